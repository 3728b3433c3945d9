/*
 * A Swing table model that can be sorted by column without reordering its stored rows. A vector of
 * row numbers maps each displayed row to a stored row, and getValueAt, setValueAt and removeRow
 * all translate through it. sort runs a quicksort over that vector, reading cell values through
 * the same mapping, so each swap changes what later comparisons see. Each column has a comparator,
 * either supplied or chosen from the type of its first-row value, built lazily on the first sort.
 * Successive calls to sort alternate between ascending and descending order.
 */
package libreria.model;

import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import libreria.util.MyString;

public class TableModelSort extends DefaultTableModel {
  /**
   * Per-column comparators indexed by column; null until supplied or until getComparatori builds
   * them from the first row's values.
   */
  private Vector comparatori = null;
  /**
   * Direction for the next sort call; starts ascending and is flipped after every sort, whichever
   * column was sorted.
   */
  private boolean crescente = true;
  /**
   * View-to-model row map: entry i is the stored row shown at displayed row i; built lazily as the
   * identity 0..n-1.
   */
  private Vector indexes = null;
  /**
   * Defaults to false, so no cell is editable until setCellsEditable(true) is called; the flag
   * applies to every cell alike.
   */
  private boolean isCellEditable;

  public TableModelSort() {
    super();
  }

  public TableModelSort(Object[][] listaDati, Object[] nomiColonne) {
    super(listaDati, nomiColonne);
  }

  public TableModelSort(Object[][] listaDati, Object[] nomiColonne, Comparator[] comparatori) {
    super(listaDati, nomiColonne);
    this.comparatori = convertToVector(comparatori);
  }

  public TableModelSort(Object[] nomiColonne, int numeroRighe) {
    super(nomiColonne, numeroRighe);
  }

  public TableModelSort(int numeroRighe, int numeroColonne) {
    super(numeroRighe, numeroColonne);
  }

  public TableModelSort(Vector nomiColonne, int numeroRighe) {
    super(nomiColonne, numeroRighe);
  }

  /**
   * The comparator vector is kept as given; if it has fewer entries than columns, getComparatori
   * appends type-based ones for the rest.
   */
  public TableModelSort(Vector nomiColonne, int numeroRighe, Vector comparatori) {
    super(nomiColonne, numeroRighe);
    this.comparatori = comparatori;
  }

  public TableModelSort(Vector listaDati, Vector nomiColonne) {
    super(listaDati, nomiColonne);
  }

  public TableModelSort(Vector listaDati, Vector nomiColonne, Vector comparatori) {
    super(listaDati, nomiColonne);
    this.comparatori = comparatori;
  }

  /**
   * Chooses a comparator from the runtime type of a sample value: numbers by double value, strings
   * via MyString.compare, dates by millisecond time, booleans with false before true, anything
   * else (including null) by toString order.
   */
  private Comparator comparatorForType(Object obj) {
    Comparator comparator = null;
    if (obj instanceof Number) {
      comparator = new Comparator() {
        public int compare(Object o1, Object o2) {
          // In every comparator a null on either side compares as equal, so nulls never move
          // relative to the pivot.
          if ((o1 == null) || (o2 == null)) {
            return 0;
          }
          double d1 = ((Number)o1).doubleValue();
          double d2 = ((Number)o2).doubleValue();
          if (d1 < d2) {
            return -1;
          } else if (d1 > d2) {
            return 1;
          } else {
            return 0;
          }
        }
      };
    } else if (obj instanceof String) {
      comparator = new Comparator() {
        public int compare(Object o1, Object o2) {
          if ((o1 == null) || (o2 == null)) {
            return 0;
          }
          String s1 = (String)o1;
          String s2 = (String)o2;
          return MyString.compare(s1, s2);
        }
      };
    } else if (obj instanceof Date) {
      comparator = new Comparator() {
        public int compare(Object o1, Object o2) {
          if ((o1 == null) || (o2 == null)) {
            return 0;
          }
          long n1 = ((Date)o1).getTime();
          long n2 = ((Date)o2).getTime();
          if (n1 < n2) {
            return -1;
          } else if (n1 > n2) {
            return 1;
          } else {
            return 0;
          }
        }
      };
    } else if (obj instanceof Boolean) {
      comparator = new Comparator() {
        public int compare(Object o1, Object o2) {
          if ((o1 == null) || (o2 == null)) {
            return 0;
          }
          boolean b1 = ((Boolean)o1).booleanValue();
          boolean b2 = ((Boolean)o2).booleanValue();
          if (b1 == b2) {
            return 0;
          } else if (b1) {
            return 1;
          } else {
            return -1;
          }
        }
      };
    } else {
      // Fallback for null samples and unknown types; clamps String.compareTo to -1, 0 or 1.
      comparator = new Comparator() {
        public int compare(Object o1, Object o2) {
          if ((o1 == null) || (o2 == null)) {
            return 0;
          }
          String s1 = o1.toString();
          String s2 = o2.toString();
          int result = s1.compareTo(s2);
          if (result < 0) {
            return -1;
          } else if (result > 0) {
            return 1;
          } else {
            return 0;
          }
        }
      };
    }
    return comparator;
  }

  /**
   * Converts a displayed row to its stored row, refreshing the index map first so rows added or
   * removed since the last call are accounted for.
   */
  private int elementAtIndexes(int index) {
    return ((Integer)getIndexes().elementAt(index)).intValue();
  }

  /**
   * Returns -1 when no column has that name; on a match, setting i to the column count ends the
   * loop at the first match.
   */
  private int getColumnIndex(String nomeColonna) {
    int index = -1;
    for (int i = 0; i < getColumnCount(); i++) {
      if (getColumnName(i).equals(nomeColonna)) {
        index = i;
        i = getColumnCount();
      }
    }
    return index;
  }

  /**
   * Builds comparators on first use and pads with new ones when columns were added. The type comes
   * from row 0 as currently displayed; with no rows every column gets the toString fallback.
   */
  private Vector getComparatori() {
    if (comparatori == null) {
      comparatori = new Vector();
      for (int i = 0; i < getColumnCount(); i++) {
        comparatori.addElement(comparatorForType(getRowCount() > 0 ? getValueAt(0, i) : null));
      }
    } else if (comparatori.size() < getColumnCount()) {
      for (int i = comparatori.size(); i < getColumnCount(); i++) {
        comparatori.addElement(comparatorForType(getRowCount() > 0 ? getValueAt(0, i) : null));
      }
    }
    return comparatori;
  }

  /**
   * Keeps the map in step with the row count: if rows were lost, entries pointing past the end are
   * dropped; if rows were added, their numbers are appended at the end, so new rows appear last
   * regardless of sort order.
   */
  private Vector getIndexes() {
    if (indexes == null) {
      indexes = new Vector();
      for (int row = 0; row < getRowCount(); row++) {
        indexes.addElement(new Integer(row));
      }
    } else if (indexes.size() > getRowCount()) {
      for (int i = indexes.size() - 1; i >= 0; i--) {
        if (((Integer)indexes.elementAt(i)).intValue() >= getRowCount()) {
          indexes.removeElementAt(i);
        }
      }
    } else {
      for (int row = indexes.size(); row < getRowCount(); row++) {
        indexes.addElement(new Integer(row));
      }
    }
    return indexes;
  }

  /**
   * Every read goes through the map, so the renderer and the quicksort both see rows in sorted
   * order.
   */
  public Object getValueAt(int indiceRiga, int indiceColonna) {
    return super.getValueAt(elementAtIndexes(indiceRiga), indiceColonna);
  }

  public boolean isCellEditable(int riga, int colonna) {
    return this.isCellEditable;
  }

  /**
   * Hoare-style quicksort over the index vector between start and end inclusive. Values are
   * fetched with getValueAt, which reads through that same vector, so swapping two entries swaps
   * the rows being compared.
   */
  private void quickSort(Vector array, int start, int end, int colonna, boolean crescente, Comparator comparator) {
    int lo = start;
    int hi = end;
    Object mid;
    if (end > start) {
      // The pivot is captured as a value rather than a position, so it stays fixed while swaps
      // move its row.
      mid = getValueAt((start + end) / 2, colonna);
      while (lo <= hi) {
        if (crescente) {
          while ((lo < end) && (comparator.compare(getValueAt(lo, colonna), mid) < 0)) {
            lo++;
          }
          while ((hi > start) && (comparator.compare(getValueAt(hi, colonna), mid) > 0)) {
            hi--;
          }
        } else {
          while ((lo < end) && (comparator.compare(getValueAt(lo, colonna), mid) > 0)) {
            lo++;
          }
          while ((hi > start) && (comparator.compare(getValueAt(hi, colonna), mid) < 0)) {
            hi--;
          }
        }
        if (lo <= hi) {
          // Equal values are not swapped, though lo and hi still advance past them.
          if (comparator.compare(getValueAt(lo, colonna), getValueAt(hi, colonna)) != 0) {
            swap(array, lo, hi);
          }
          lo++;
          hi--;
        }
      }
      if (start < hi) {
        quickSort(array, start, hi, colonna, crescente, comparator);
      }
      if (lo < end) {
        quickSort(array, lo, end, colonna, crescente, comparator);
      }
    }
  }

  /**
   * Removes by displayed position. Entries above the removed stored row are shifted down by one to
   * match the renumbering done by the superclass. Example: map [1,2,0], remove displayed row 0
   * gives temp 1, map [2,0] becomes [1,0], then stored row 1 is deleted.
   */
  public void removeRow(int indiceRiga) {
    int temp = elementAtIndexes(indiceRiga);
    getIndexes().removeElementAt(indiceRiga);
    for (int i = 0; i < indexes.size(); i++) {
      int valore = ((Integer)indexes.elementAt(i)).intValue();
      if (valore > temp) {
        indexes.setElementAt(new Integer(valore - 1), i);
      }
    }
    super.removeRow(temp);
    fireTableDataChanged();
  }

  public void setCellsEditable(boolean isCellEditable) {
    this.isCellEditable = isCellEditable;
  }

  /**
   * Out-of-range indexes at or above the column count are ignored; calling getComparatori first
   * ensures the vector exists.
   */
  public void setComparator(Comparator comparatore, int indiceColonna) {
    if (indiceColonna < getComparatori().size())
      getComparatori().setElementAt(comparatore, indiceColonna);
  }

  public void setComparator(Comparator comparatore, String nomeColonna) {
    setComparator(comparatore, getColumnIndex(nomeColonna));
  }

  public void setComparators(Comparator[] comparatori) {
    this.comparatori = convertToVector(comparatori);
  }

  public void setComparators(Vector comparatori) {
    this.comparatori = comparatori;
  }

  public void setDataVector(Object[][] listaDati, Object[] nomiColonne, Comparator[] comparatori) {
    super.setDataVector(listaDati, nomiColonne);
    this.comparatori = convertToVector(comparatori);
  }

  public void setDataVector(Vector listaDati, Vector nomiColonne, Vector comparatori) {
    super.setDataVector(listaDati, nomiColonne);
    this.comparatori = comparatori;
  }

  public void setValueAt(Object valore, int indiceRiga, int indiceColonna) {
    super.setValueAt(valore, elementAtIndexes(indiceRiga), indiceColonna);
  }

  /**
   * Sorts the whole map on one column, then flips the direction, so calling sort twice on a column
   * reverses it.
   */
  public void sort(int indiceColonna) {
    quickSort(getIndexes(), 0, getIndexes().size() - 1, indiceColonna, crescente, (Comparator)getComparatori().elementAt(indiceColonna));
    crescente = !crescente;
    fireTableDataChanged();
  }

  private void swap(Vector array, int i, int j) {
    Object tmp = array.elementAt(i);
    array.setElementAt(array.elementAt(j), i);
    array.setElementAt(tmp, j);
  }
}
