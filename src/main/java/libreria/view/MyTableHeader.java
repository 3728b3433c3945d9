package libreria.view;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import libreria.event.ActionColumnHeaderEvent;
import libreria.event.ActionColumnHeaderListener;
import libreria.ui.MyTableHeaderUI;

/**
 * La classe <code>MyTableHeader</code> the header for <code>Table</code>
 * objects.
 */
public class MyTableHeader extends JTableHeader {

	/**
	 * The Constant uiClassID.
	 */
	private static final String uiClassID = "MyTableHeaderUI";
	static {
		/* Specify the UI class to use in place of a default UIView. */
		UIManager.put(uiClassID, MyTableHeaderUI.class.getName());
	}

	/** The index of current selected column. */
	private int selectedColumnIndex;

	/** The Background color of the selected header. */
	private Color backgroundHeaderSelected = null;

	/**
	 * This stays null while the JTableHeader constructor runs and is created only in initialize.
	 */
	protected EventListenerList listenerListActionColumnHeader = null;

	/**
	 * Instantiates a new my table header.
	 */
	public MyTableHeader() {
		super();
		initialize();
	}

	/**
	 * Instantiates a new my table header.
	 * 
	 * @param cm
	 *            the cm
	 */
	public MyTableHeader(TableColumnModel cm) {
		super(cm);
		initialize();
	}

	/**
	 * Add a listener of type <code>ActionColumnHeaderListener</code> on the TableColumnHeader.
	 * 
	 * @see libreria.event.ActionColumnHeaderEvent
	 * @see libreria.event.ActionColumnHeaderListener
	 */
	public void addActionColumnHeaderListener(ActionColumnHeaderListener listener) {
		listenerListActionColumnHeader.add(ActionColumnHeaderListener.class,
				listener);
	}

	/**
	 * Fires an event precizing which is the column index on which the mouse was
	 * clicked.
	 * 
	 * @param e
	 *            the action event which has the column index.
	 */
	public void fireActionColumnHeaded(ActionColumnHeaderEvent e) {
		Object[] listeners = listenerListActionColumnHeader.getListenerList();
		// EventListenerList stores pairs of class and listener, so the loop steps by 2. Walking
		// backwards notifies the last added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionColumnHeaderListener.class) {
				((ActionColumnHeaderListener) listeners[i + 1])
						.actionPerformed(e);
			}
		}
	}

	/**
	 * Fires a action telling the column index resized.
	 * 
	 * @param e
	 *            the action with the column index resized.
	 */
	public void fireActionColumnHeadedResized(ActionColumnHeaderEvent e) {
		Object[] listeners = listenerListActionColumnHeader.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionColumnHeaderListener.class) {
				((ActionColumnHeaderListener) listeners[i + 1])
						.columnHeaderResized(e);
			}
		}
	}

	/**
	 * Restituisce il colore dell'intestazione della colonna selezionata.
	 * 
	 * @return returns the backgroundHeaderSelected.
	 */
	public Color getBackgroundHeaderSelected() {
		return backgroundHeaderSelected;
	}

	/**
	 * Returns the index of the selected column of this MyTableHeader.
	 * 
	 * @return Returns the index of the selected column of this
	 *         <code>MyTableHeader</code>.
	 */
	public int getSelectedColumnIndex() {
		return selectedColumnIndex;
	}

	/**
	 * Restituisce la classe IU.
	 * 
	 * @see javax.swing.JComponent#getUIClassID()
	 */
	public String getUIClassID() {
		// This returns the key registered in the static block, so that updateUI makes UIManager
		// build a MyTableHeaderUI. The registration runs at class load, before any instance
		// exists.
		return uiClassID;
	}

	/**
	 * Inizializza questa JTableHeader.
	 */
	private void initialize() {
		// -1 means no column is selected.
		selectedColumnIndex = -1;
		listenerListActionColumnHeader = new EventListenerList();
		// This takes the look-and-feel colour "Button.pressed", which is null when the current
		// look and feel does not define it.
		backgroundHeaderSelected = UIManager.getColor("Button.pressed");
	}

	/**
	 * Remove a listener on the TableColumnHeader.
	 * 
	 * @see libreria.event.ActionColumnHeaderEvent
	 * @see libreria.event.ActionColumnHeaderListener
	 */
	public void removeActionColumnHeaderListener(
			ActionColumnHeaderListener listener) {
		listenerListActionColumnHeader.remove(ActionColumnHeaderListener.class,
				listener);
	}

	/**
	 * @param backgroundHeaderSelected
	 *            the backgroundHeaderSelected to set.
	 */
	public void setBackgroundHeaderSelected(Color backgroundHeaderSelected) {
		this.backgroundHeaderSelected = backgroundHeaderSelected;
	}

	/**
	 * @param selectedColumnIndex
	 *            the selectedColumnIndex to set.
	 */
	public void setSelectedColumnIndex(int selectedColumnIndex) {
		this.selectedColumnIndex = selectedColumnIndex;
	}

}
