/*
 * JTable that can keep its own set of selected row indices instead of using the Swing selection
 * model, and can print itself onto a report page. When allowCustomSelection(true) is on,
 * getSelectedRowCount, getSelectedRows and isCellSelected answer from the selectedRow vector,
 * which setRowSelected and deselectAllRow maintain; otherwise they defer to JTable. stampa turns
 * the headers and cell texts into a bracketed RptTesto grid.
 */
package jaldeTia;

import java.awt.Font;

import modelSession.AbstractFiltraListe;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

public class GericoTable extends javax.swing.JTable implements RptComponenteStampabile
{
  private static final long serialVersionUID = 1L;
  private boolean isCustomSelection = false;
  /**
   * Boxed row indices without duplicates; setRowSelected edits it even when custom selection is
   * off, but it is read only while the flag is on.
   */
  private java.util.Vector selectedRow = new java.util.Vector();
  /**
   * Stored and returned only; nothing in this class reads it.
   */
  private int oldRow = 0;
  
  public GericoTable()
  {
    super();
  }
  
  public GericoTable(Object[][] rowData, Object[] columnNames)
  {
    super(rowData, columnNames);
  }
  
  public GericoTable(int numRows, int numColumns)
  {
    super(numRows, numColumns);
  }
  
  public GericoTable(javax.swing.table.TableModel dm)
  {
    super(dm);
  }
  
  public GericoTable(javax.swing.table.TableModel dm, javax.swing.table.TableColumnModel cm)
  {
    super(dm, cm);
  }
  
  public GericoTable(javax.swing.table.TableModel dm, javax.swing.table.TableColumnModel cm, javax.swing.ListSelectionModel sm)
  {
    super(dm, cm, sm);
  }
  
  public GericoTable(java.util.Vector rowData, java.util.Vector columnNames)
  {
    super(rowData, columnNames);
  }
  
  public void allowCustomSelection(boolean flag)
  {
    isCustomSelection = flag;
  }
  
  public void deselectAllRow()
  {
    // With custom selection off, the Swing selection is left as is and only a repaint happens.
    if (isCustomSelection) selectedRow.removeAllElements();
    repaint();
  }
  
  public int getSelectedRowCount()
  {
    if (isCustomSelection) return selectedRow.size();
    else return super.getSelectedRowCount();
  }
  
  public int[] getSelectedRows()
  {
    if (isCustomSelection)
    {
      // The indices come back in the order of the Vector returned by
      // AbstractFiltraListe.ordinaInteri, each parsed from its string form.
      java.util.Vector ordRow = AbstractFiltraListe.ordinaInteri(selectedRow);
      int[] result = new int[ordRow.size()];
      for (int i = 0;i < ordRow.size();i++)
      {
        result[i] = new Integer(ordRow.elementAt(i).toString()).intValue();
      }
      return result;
    }
    else
      return super.getSelectedRows();
  }
  
  public boolean isCellSelected(int row,int column)
  throws IllegalArgumentException
  {
    // In custom mode a selected row highlights every cell of that row, whatever the column.
    if (isCustomSelection)
    {
      return selectedRow.contains(new Integer(row));
    }
    else
      return super.isCellSelected(row, column);
  }
  
  public void setRowSelected(int row,boolean flag)
  {
    Integer oRow = new Integer(row);
    // Adding an index already present, or removing one that is absent, changes nothing, so the
    // vector never holds duplicates.
    if (flag && !selectedRow.contains(oRow))
    {
      selectedRow.addElement(oRow);
    }
    else if (!flag && selectedRow.contains(oRow))
    {
      selectedRow.removeElement(oRow);
    }
    repaint();
  }
  
  /**
   * Accepts only an RptPagina; other targets return false.
   */
  public boolean stampa(Object obj)
  {
    if (!(obj instanceof RptPagina)) return false;
    
    RptPagina pagina = (RptPagina)obj;
    // The report font is the table font four points smaller, e.g. 12 becomes 8.
    Font font = new Font(this.getFont().getName(), this.getFont().getStyle(), this.getFont().getSize()-4);
    // first row holds the column headers
    RptTesto[][] matrice = new RptTesto[this.getRowCount()+1][this.getColumnCount()];
    
    for (int riga = 0;riga < matrice.length;riga++)
    {
      RptTesto[] array = new RptTesto[this.getColumnCount()];
      for (int colonna = 0;colonna < this.getColumnCount();colonna++)
      {
        // Row 0 takes the column names; later rows read model row riga-1, and any cell that is not
        // a String prints as an empty text.
        if (riga == 0)
          array[colonna] = new RptTesto(this.getColumnName(colonna), font);
        else if (this.getValueAt(riga-1, colonna) instanceof String)
          array[colonna] = new RptTesto((String)this.getValueAt(riga-1, colonna), font);
        else array[colonna] = new RptTesto("", font);
        
        array[colonna].setTesto("[" + array[colonna].getTesto());
        
        if (colonna == 0) array[colonna].setTesto("\u00AF" + array[colonna].getTesto());
        if (colonna == (this.getColumnCount() - 1)) array[colonna].setTesto(array[colonna].getTesto() + "]");
      }
      
      matrice[riga] = array;
    }
    
    pagina.aggiungiTesti(matrice);
    
    return true;
  }

  public int getOldRow() {
    return oldRow;
  }

  public void setOldRow(int oldRow) {
    this.oldRow = oldRow;
  }
}
