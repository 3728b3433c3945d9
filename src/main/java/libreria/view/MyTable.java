package libreria.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import libreria.event.ActionColumnHeaderEvent;
import libreria.event.ActionColumnHeaderListener;
import libreria.model.TableModelSort;

/**
 * La classe <code>MyTable</code> rappresenta la tabella con la quale si può
 * interagire in modo grafico (JTable).
 */
public class MyTable extends JTable implements ActionColumnHeaderListener {

	/**
	 * MyTable costruttore
	 */
	public MyTable() {
		super();
		// initialize casts the header to MyTableHeader. That holds because the JTable constructor
		// builds the header through createDefaultTableHeader, which is overridden here.
		initialize();
	}

	/**
	 * MyTable costruttore
	 * 
	 * @param rowData
	 *            con i dati della tabella
	 * @param columnNames
	 *            con i nomi di ogni colonna
	 */
	public MyTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		initialize();
	}

	/**
	 * MyTable costruttore
	 * 
	 * @param numRows
	 *            il numero delle righe
	 * @param numColumns
	 *            il numero delle colonne
	 */
	public MyTable(int numRows, int numColumns) {
		super(numRows, numColumns);
		initialize();
	}

	/**
	 * MyTable costruttore
	 * 
	 * @param dm
	 *            con MyTableModel
	 */
	public MyTable(TableModel dm) {
		super(dm);
		initialize();
	}

	/**
	 * MyTable costruttore
	 * 
	 * @param dm
	 *            con MyTableModel
	 * @param cm
	 *            con MyTableColumnModel
	 */
	public MyTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
		initialize();
	}

	/**
	 * MyTable costruttore
	 * 
	 * @param dm
	 *            con MyTableModel
	 * @param cm
	 *            con MyTableColumnModel
	 * @param sm
	 *            con ListSelectionModel
	 */
	public MyTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		initialize();
	}

	/**
	 * MyTable costruttore
	 * 
	 * @param rowData
	 *            con i dati della tabella
	 * @param columnNames
	 *            con i nomi di ogni colonna
	 */
	public MyTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
		initialize();
	}

	/**
	 * Azione da eseguire quando viene cliccato il mouse su un'intestazione di
	 * colonna per ordinare la tabella.
	 * 
	 * @param e
	 *            action ha la colonna da ordinare.
	 */
	public void actionPerformed(ActionColumnHeaderEvent e) {
		// Sorting happens only for a TableModelSort. -1 means the event points at no column.
		if (getModel() instanceof TableModelSort) {
			final int columnIndex = e.getColumn();
			if (columnIndex != -1) {
				((TableModelSort) getModel())
						.sort(convertColumnIndexToModel(columnIndex));
			} // END IF
		}
	}

	/**
	 * Aggiorna la larghezza della colonna specificata nel parametro.
	 * 
	 * @param indiceColonna
	 *            l'indice della colonna
	 */
	public void aggiornaLarghezzaColonna(final int indiceColonna) {
		// getGraphics is null until the table is displayable, so calling this earlier does
		// nothing.
		final Graphics g = getGraphics();
		if (g != null) {
			final String columnName = getColumnName(indiceColonna);
			// The column is looked up by name, so duplicate names resolve to the first match. The
			// header renderer must be set, as createDefaultColumnsFromModel does.
			final TableCellRenderer cellRenderer = getColumn(columnName)
					.getHeaderRenderer();
			Component c = cellRenderer.getTableCellRendererComponent(this,
					getColumnName(indiceColonna), false, false, 0,
					indiceColonna);
			Insets insets = ((JComponent) c).getInsets();

			// Larghezza dell'header
			int max = c.getPreferredSize().width + insets.left + insets.right;
			for (int i = 0; i < getRowCount(); i++) {
				final Object valore = getValueAt(i, indiceColonna);
				c = getCellRenderer(i, indiceColonna)
						.getTableCellRendererComponent(this, valore, false,
								false, i, indiceColonna);
				insets = ((JComponent) c).getInsets();
				max = Math.max(max, c.getPreferredSize().width);
			}
			// Both the preferred and the current width are set so the new width is applied.
			getColumn(columnName).setPreferredWidth(max);
			getColumn(columnName).setWidth(max);
			getTableHeader().resizeAndRepaint();
			resizeAndRepaint();
		}
	}

	/**
	 * Aggiorna la larghezza di tutte le colonne.
	 */
	public void aggiornaLarghezzaColonne() {
		for (int i = 0; i < getColumnCount(); i++) {
			aggiornaLarghezzaColonna(i);
		}
	}

	/**
	 * Aggiorna la larghezza della colonna ridimensionata.
	 */
	public void columnHeaderResized(ActionColumnHeaderEvent evt) {
		aggiornaLarghezzaColonna(evt.getColumn());
	}

	/**
	 * Override abbinando il proprio <code>TableCellRenderer</code>.
	 * 
	 * @see javax.swing.JTable#createDefaultColumnsFromModel()
	 */
	public void createDefaultColumnsFromModel() {
		// Runs after the superclass has rebuilt the columns, so every fresh column gets its own
		// MyDefaultTableCellRenderer for the header.
		super.createDefaultColumnsFromModel();
		for (int i = 0; i < getColumnCount(); i++) {
			TableColumn column = getColumn(getColumnName(i));
			column.setHeaderRenderer(new MyDefaultTableCellRenderer());
		}
	}

	/**
	 * Override per collegar con propria classe il <code>TableHeader</code>.
	 * 
	 * @see JTable#createDefaultTableHeader()
	 */
	protected JTableHeader createDefaultTableHeader() {
		return new MyTableHeader(columnModel);
	}

	/**
	 * @return returns the backgroundHeaderSelected.
	 */
	public Color getBackgroundHeaderSelected() {
		JTableHeader th = getTableHeader();
		if (th instanceof MyTableHeader) {
			return ((MyTableHeader) th).getBackgroundHeaderSelected();
		}
		// This neutral grey is the fallback when the header has been replaced by one that is not a
		// MyTableHeader.
		return new Color(204, 204, 204);
	}

	/**
	 * @see javax.swing.JTable#getCellRenderer(int, int)
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		TableColumn tableColumn = getColumnModel().getColumn(column);
		TableCellRenderer renderer = tableColumn.getCellRenderer();
		// A renderer set on the column wins. Otherwise the default renderer for the column class
		// is used.
		if (renderer == null) {
			renderer = getDefaultRenderer(getColumnClass(column));
		}
		return renderer;
	}

	/**
	 * Inizializza la tabella
	 */
	private void initialize() {
		((MyTableHeader) getTableHeader()).addActionColumnHeaderListener(this);
	}

	/**
	 * @param backgroundHeaderSelected
	 *            the backgroundHeaderSelected to set
	 */
	public void setBackgroundHeaderSelected(Color backgroundHeaderSelected) {
		JTableHeader th = getTableHeader();
		if (th instanceof MyTableHeader) {
			((MyTableHeader) th)
					.setBackgroundHeaderSelected(backgroundHeaderSelected);
		}
	}

}
