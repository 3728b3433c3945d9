package jaldeTia;

import zaldaNo.GericoModel;
import zaldaNo.ListModel;

import javax.swing.plaf.metal.MetalComboBoxUI;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToolTip;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

/**
 * Combo box che inoltra gli eventi di mouse e focus ai propri ascoltatori.
 */
public class GericoComboBox extends JComboBox implements GericoView, GericoViewLayout, GericoViewToolTip, RptComponenteStampabile
{
 	/**
     * @serial
     */
    private static final long serialVersionUID = 1L;
	private Vector listaAscoltatori = new Vector();
	/**
	 * Nuovo EventListenerList del mouse utilizzato dal wrapper per tenere traccia
	 * dell'ascoltatore del mouse (vi).
	 */
	private EventListenerList mouseListener = null;
	/**
	 * Nuovo EventListenerList del focus utilizzato dal wrapper per tenere traccia
	 * dell'ascoltatore del focus (vi).
	 */
	private EventListenerList focusListener = null;	
	private int fieldAllineamentoOrizzontaleComponente = 0;
	private boolean fieldEspansioneOrizzontale = false;
	private String[] multiToolTipText = null;
	
	/**
	 * UI delegate di GericoComboBox: inoltra alla combo gli eventi di focus e
	 * mouse dell'editor e del pulsante tendina.
	 */
	public class GericoComboBoxUI extends MetalComboBoxUI {
	     protected MouseListener mouseListener = null;

	     /**
	      * Returns the arrow button that is part of this UI.
	      */
	     public JButton getArrowButton() {
	          return arrowButton;
           }

	     /**
	      * returns the popup used by this combobox
	      */
	     public ComboPopup getPopup() {
	          return popup;
	     }

          /**
           * Attaches focus and mouse listeners to the editor (if editable) and the button.
           */
	     protected void installComponents() {
	          super.installComponents();
	          
	          /* Il focus della JTextField di editazione della combo viene gestito separatamente */
	          if (comboBox.isEditable()) {
		         if (focusListener == null) {
		              comboBox.getEditor().getEditorComponent().addFocusListener(createFocusListener());	
		         }
		         comboBox.getEditor().getEditorComponent().addMouseListener(GericoComboBox.this.createMouseListener());
	          }
	          ((GericoComboBoxUI) comboBox.getUI()).getArrowButton().addFocusListener(createFocusListener());
	          ((GericoComboBoxUI) comboBox.getUI()).getArrowButton().addMouseListener(GericoComboBox.this.createMouseListener());
	     }

	     protected void uninstallListeners() {
	          super.uninstallListeners();
	     }
	     /**
	      * Crea un FocusHandler che, oltre al comportamento standard, inoltra
	      * l'evento di focus agli ascoltatori della combo.
	      */
	     protected  FocusListener createFocusListener() {
	          return new BasicComboBoxUI.FocusHandler() {

                   public void focusGained(FocusEvent e) {
                        super.focusGained(e);
                        fireFocusEvent(e);
                   }

                   public void focusLost(FocusEvent e) {
                        super.focusLost(e);
                        fireFocusEvent(e);
                   }
              };
	     }
	}

	/**
	 * GericoComboBox constructor comment.
	 */
	public GericoComboBox()
	{
		super();
		initialize();
	}
	
	/**
	 * GericoComboBox constructor comment.
	 * @param items java.lang.Object[]
	 */
	public GericoComboBox(Object[] items)
	{
		super(items);
	}
	
	/**
	 * GericoComboBox constructor comment.
	 * @param items java.util.Vector
	 */
	public GericoComboBox(Vector items)
	{
		super(items);
		initialize();
	}
	
	/**
	 * GericoComboBox constructor comment.
	 * @param aModel javax.swing.ComboBoxModel
	 */
	public GericoComboBox(ComboBoxModel aModel)
	{
		super(aModel);
		initialize();
	}

	private void initialize()
	{
		setFont(new Font("Dialog", Font.PLAIN, 14));

		addMouseListener(new MouseAdapter(){
					public void mouseEntered(MouseEvent e){
						String text=(String)getSelectedItem();
						if (text == null) {text = "";}
						int textLength = getFontMetrics(getFont()).stringWidth(text);
						// For example, a combo 200 pixels wide splits the tooltip for text wider
						// than 172 pixels. Items must be Strings, or the cast throws
						// ClassCastException.
						if (textLength > (getSize().width-28)){setMultiToolTipText(text,60);}
						else if (multiToolTipText != null){multiToolTipText = null;setToolTipText(null);}}});	
	}
	
				/**
	 * Viene data la possibilità al focus di posizionarsi sul componente con la tipica modalità tabulazione
	 */
	public boolean isFocusTraversable() {
		return true;
	}
	
	
	/**
	 * Imposta il modello della combo.
	 * @param gm GericoModel
	 */
	public void setGericoModel(GericoModel gm) {
		// gm must be a zaldaNo.ListModel, or the cast throws ClassCastException.
		setModel((ListModel) gm);
	}





	/**
	 * Sets the data model that the <code>JComboBox</code> uses to obtain the list of items.
	 * If the model is a <code>ListModel</code>, its value is selected after the change.
	 *
	 * @param aModel	the <code>ComboBoxModel</code> that provides the current list of items in this combo box
	 * @see ComboBoxModel
	 */
	public void setModel(ComboBoxModel aModel)
	{
		// The value is read from the new model and selected after the model is installed. A null
		// value keeps the model's own selection.
		String value = null;
		
		if (aModel instanceof ListModel) {
			value = ((ListModel) aModel).getValue();
		}
		super.setModel(aModel);
		if (value != null) {
			setSelectedItem(value);
		}
	}
	
	
	public void remove(GericoControllo gc){
		// indexOf matches with equals and only the first occurrence is removed, so a controller
		// added twice needs two calls.
		int pos = listaAscoltatori.indexOf(gc);
		if (pos != -1)
			listaAscoltatori.removeElementAt(pos);
	}
	
	public void removeAllListeners(){
		listaAscoltatori.removeAllElements();
	}
	
	public void add(GericoControllo gc) {
		listaAscoltatori.addElement(gc);
	}
	
	/**
	 * Registers the specified mouse listener. Listeners belonging to Swing classes are
	 * registered on the component itself, the others in this component's own mouse listener list.
	 * 
	 * @param  listener  the mouse listener. 
	 * @see MouseEvent
	 * @see MouseListener
	 */
	public void addMouseListener(MouseListener listener) {
		// Only listeners whose class is under javax.swing, such as the look and feel handlers, get
		// events directly. Every other listener, including the tooltip adapter from initialize, is
		// reached only through fireMouseEvent from the editor and the arrow button. A null
		// listener throws NullPointerException here.
		if (listener.getClass().getName().startsWith("javax.swing"))
			super.addMouseListener(listener);
		else
			getMouseListener().add(MouseListener.class, listener);
    }
	
	/**
     * Adds the specified focus listener. Listeners belonging to Swing classes are
     * registered on the component itself, the others in this component's own
     * focus listener list.
     *
     * @param	listener		the focus listener
	 * @see		FocusListener
     */
    public void addFocusListener(FocusListener listener) {
        String className = listener.getClass().getName();
        // The UI delegate registers its own FocusHandler subclass on the combo. That class name is
        // not under javax.swing, so the instanceof test keeps it on the component, where it gets
        // real focus events and not only the re-fired ones.
        if (className.startsWith("javax.swing") || listener instanceof BasicComboBoxUI.FocusHandler) {
             super.addFocusListener(listener);
        }
        else {
             getFocusListener().add(FocusListener.class, listener);
        }
    }
     /**
      * Notifies this component that it now has a parent component
      * and reinstalls the UI delegate.
      */
     public void addNotify() {
          super.addNotify();
          // Every time the combo gets a parent a new delegate is built, with fresh listeners on
          // the new arrow button and editor.
          updateUI();
     }
	
	/**
	 * Viene chiamato per visualizzare un eventuale allerta di controllo errore
	 * @param errore boolean
	 */
	private void aggiornaStatoErrore(boolean errore)
	{
		if(errore)
		{
			setForeground(Color.red);
		}
		else
		{
			setForeground(Color.black);
		}
		repaint();
	}
	
	/**
	 * This method is called when the items in the list are modified.
	 *
	 * @param e  a ListDataEvent encapsulating the event information
	 */
	public void contentsChanged(ListDataEvent e) {
		super.contentsChanged(e);
		// Changed items can change the preferred width, so layout is redone.
		revalidate();
		repaint();
	}
		
	protected  FocusListener createFocusListener() {
		return new FocusListener() {

				public void focusGained(FocusEvent e) {
						fireFocusEvent(e);
				}

				public void focusLost(FocusEvent e) {
						fireFocusEvent(e);
				}
		};
	}
	
	/**
	 * Creates the tool tip for this component.
	 * @return javax.swing.JToolTip
	 */
	public JToolTip createToolTip() {
			JToolTip tip = new JToolTip();
			tip.setComponent(this);
			return tip;
	}
	/**
	 * Attached to the editor and the arrow button, it forwards every mouse event to this combo's
	 * own listener list.
	 */
	protected  MouseListener createMouseListener() {
			return new MouseListener() {
				public void mouseClicked(MouseEvent e) {
						fireMouseEvent(e);
				}
				
				public void mouseEntered(MouseEvent e) {
						fireMouseEvent(e);
				}
				
				public void mouseExited(MouseEvent e) {
						fireMouseEvent(e);
				}
				
				public void mousePressed(MouseEvent e) {
						fireMouseEvent(e);
				}
				
				public void mouseReleased(MouseEvent e) {
						fireMouseEvent(e);
				}
			};
	}
	/**
	 * Inoltra l'evento di focus, con questa combo come sorgente, agli ascoltatori registrati.
	 * @param e FocusEvent
	 */
	protected void fireFocusEvent(FocusEvent e) {
		  // Guaranteed to return a non-null array
          Object[] listeners = getFocusListener().getListenerList();
          // Process the listeners last to first, notifying
          // those that are interested in this event
          for (int i = listeners.length-2; i >=0; i-=2) {
              // Entries come as class/listener pairs, hence the step of two. The new event carries
              // only this combo and the id, so the opposite component and the temporary flag are
              // not passed on.
              if (listeners[i] == FocusListener.class) {
                   switch(e.getID()) {
                        case FocusEvent.FOCUS_GAINED:
                             ((FocusListener)listeners[i+1]).focusGained(
                                  new FocusEvent(this,FocusEvent.FOCUS_GAINED));
                             break;
                        case FocusEvent.FOCUS_LOST:
                             ((FocusListener)listeners[i+1]).focusLost(
                                  new FocusEvent(this,FocusEvent.FOCUS_LOST));
                             break;
                   }
              }
          }
	}
	
	/**
	 * Inoltra l'evento del mouse, con questa combo come sorgente, agli ascoltatori registrati.
	 * @param e java.awt.event.MouseEvent
	 */
	protected void fireMouseEvent(MouseEvent e) {
		  // Guaranteed to return a non-null array
          Object[] listeners = getMouseListener().getListenerList();
          // Process the listeners last to first, notifying
          // those that are interested in this event
          for (int i = listeners.length-2; i >=0; i-=2) {
              if (listeners[i] == MouseListener.class) {
                   switch(e.getID()) {
                        // The copy keeps the coordinates of the original event, which are relative
                        // to the editor or arrow button, not to the combo. Other mouse event types
                        // are dropped.
                        case MouseEvent.MOUSE_CLICKED:
                             ((MouseListener)listeners[i+1]).mouseClicked(
								new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
								);
                             break;
                        case MouseEvent.MOUSE_PRESSED:
                             ((MouseListener)listeners[i+1]).mousePressed(
								new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
								);
                             break;
                        case MouseEvent.MOUSE_RELEASED:
                             ((MouseListener)listeners[i+1]).mouseReleased(
								new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
								);
                             break;
                        case MouseEvent.MOUSE_ENTERED:
                             ((MouseListener)listeners[i+1]).mouseEntered(
								new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
								);
                             break;
                        case MouseEvent.MOUSE_EXITED:
                             ((MouseListener)listeners[i+1]).mouseExited(
								new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
								);
                             break;
                        default:
                             break;
                   }
              }
          }
	}
	/**
	 * Toglie la segnalazione di errore.
	 */
	public void hideErrors() {
		aggiornaStatoErrore(false);
	}
/**
 * @param allineamentoOrizzontaleComponente int
 */
public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
}
/**
 * @return int
 */
public int getAllineamentoOrizzontaleComponente(){
	return fieldAllineamentoOrizzontaleComponente;
}
	
	/**
	 * A informa il ContainerPanel se deve dare tutto lo spazio alla colonna interessata ad uno o
	 * più componenti come in un griglia HTML messa con attributo colspan
	 * @return boolean
	 */
	public boolean getEspansioneOrizzontale() {
		return fieldEspansioneOrizzontale;
	}

	/**
	 * Serve al ContainerPanel per storizzare se il componente cui appartiene deve assumersi
	 * lo spazio orizzontale rimanente com colspan delle tabelle HTML
	 * @param espansioneOrizzontale boolean
	 */
	public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
		fieldEspansioneOrizzontale = espansioneOrizzontale;
	}
	
	/**
	 * Adatta il font al sistema operativo e, se la UI è già installata, la reinstalla.
	 */
	public void setFont(Font f)
	{
		 String osName = (System.getProperties()).getProperty("os.name");
		 
		 // On OS/2 the size drops by two points, so 14 becomes 12. On Linux the face is replaced
		 // by Lucida Sans, keeping style and size.
		 if(osName.toLowerCase().indexOf("os/2") >= 0) {
			 super.setFont(new java.awt.Font(f.getName(),f.getStyle(),f.getSize()-2));
		 } else if(osName.toLowerCase().indexOf("linux") >= 0) {
			super.setFont(new java.awt.Font("Lucida Sans",f.getStyle(),f.getSize()));
		 } else {
			super.setFont(f);
		 }		 
		 // While the look and feel installs its defaults the arrow button does not exist yet, so a
		 // font set during UI installation does not start a nested updateUI. After that, each font
		 // change rebuilds the whole delegate.
		 if (getUI() instanceof GericoComboBoxUI)
		 if ((((GericoComboBoxUI) getUI()).getPopup() != null) && (((GericoComboBoxUI) getUI()).getArrowButton() != null)) {
			updateUI();
			validate();
		 } 
	}
	
    /**
     * Restituisce, creandola se serve, la lista degli ascoltatori del focus.
     *
     * @return <code>EventListenerList</code> la lista degli eventi per focus
     */
    private  EventListenerList getFocusListener() {
        if (focusListener == null) {
           focusListener = new EventListenerList();
        }
        return focusListener;
    }
	
	/**
	 * Restituisce, creandola se serve, la lista degli ascoltatori del mouse.
	 * @return javax.swing.event.EventListenerList
	 */
	private EventListenerList getMouseListener() {
		if (mouseListener == null) {
			mouseListener = new EventListenerList();
		}
			return mouseListener;
	}
	
	/**
	 * Viene chiamato per visualizzare un eventuale allerta di controllo errore
	 */
	public void showErrors()
	{
		aggiornaStatoErrore(true);
	}
	/**
	 * @return String[]
	 */
	public String[] getMultiToolTipText() {
		return multiToolTipText;
	}
	
	/**
	 * @param text java.String
	 * @param lunghezza int se è scritto più di questo numero 
	 */
	public void setMultiToolTipText(String text,int lunghezza) {
		// A limit of zero or less always splits. Null text throws NullPointerException.
		if (lunghezza>0 && text.length()<lunghezza){
			setMultiToolTipText(new String[] {text});
		}
		else{
			setMultiToolTipText(getStringArray(text));
		}

	}
	
	/**
	 * @param text String[]
	 */
	public void setMultiToolTipText(String[] text) {
		if (text!=null && text.length>0){
			// An empty text registers the combo for tooltips without visible text. It calls super
			// because the override below ignores an empty string; the lines themselves are kept in
			// multiToolTipText.
			super.setToolTipText("");
		}
		multiToolTipText = text;
	}
	
	/**
	 * Ignora l'indice -1.
	 * @param anIndex int
	 */
	public void setSelectedIndex(int anIndex) {
		// Other out-of-range indexes still reach JComboBox, which rejects them.
		if(anIndex != -1){
			super.setSelectedIndex(anIndex);
		}
	}
	
	/**
	 * Ignora il testo vuoto.
	 * @param text String
	 */
	public void setToolTipText(String text){
		// An empty string leaves the current tooltip unchanged; only null clears it.
		if(text != null && text.length() > 0){
			super.setToolTipText(text);
		}else if(text == null){
			super.setToolTipText(null);
		}
	}
	
	/**
	 * Splits at the last space at or before the middle, so "alpha beta gamma" gives "alpha" and
	 * "beta gamma". Without spaces it halves the text, so "abcde" gives "ab" and "cde". If every
	 * space lies after the middle or at index 0, the result is null.
	 */
	private String[] getStringArray(String text){
		if (text.indexOf(" ")>-1){
			for (int i = text.length()/2;i>0;i--){
				if (text.charAt(i)==' '){
					return new String[]{text.substring(0,i),text.substring(i+1,text.length())};
				}
			}
			return null;
		}
		else{return new String[]{text.substring(0,text.length()/2),text.substring(text.length()/2,text.length())};}
	}
	/**
	 * Metodo di controllo per la stampa
	 */
	public boolean stampa(Object toStore){
		// Any other target is left untouched. The selected item must be a String. The position is
		// the location in the parent, and the font is always Dialog 12.
		if ( ! (toStore instanceof RptTesto)){
			return false;
		}
		((RptTesto)toStore).setTesto((String)getSelectedItem());
		((RptTesto)toStore).setFont(new Font("dialog",Font.PLAIN,12));
		((RptTesto)toStore).setPosizione(getLocation());
		return true;
	}
	
	/**
	 * Installa sempre la GericoComboBoxUI.
	 */
	public void updateUI() {
		//Settiamo il mouse listener per il pulsante tendina che si occupa anche del focus.
		setUI(new GericoComboBoxUI());}
}
