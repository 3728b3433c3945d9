package libreria.view;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Renderer delle intestazioni di colonna di <code>MyTable</code>: testo
 * centrato e colore di sfondo proprio per la colonna selezionata.
 */
public class MyDefaultTableCellRenderer extends DefaultTableCellRenderer {

	public MyDefaultTableCellRenderer() {
		super();
		setHorizontalAlignment(JLabel.CENTER);
	}

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		JTableHeader header = table != null ? table.getTableHeader() : null;
		if (header != null) {
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setFont(header.getFont());
			if (header instanceof MyTableHeader
					&& ((MyTableHeader) header).getSelectedColumnIndex() == column)
				setBackground(((MyTableHeader) header).getBackgroundHeaderSelected());
		}
		setText(value == null ? "" : value.toString());
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return this;
	}
}
