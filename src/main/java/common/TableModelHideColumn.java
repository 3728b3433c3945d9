/*
 * Hides columns of a sortable table model by routing each visible column position through a Vector
 * of underlying indexes. getColumnCount subtracts the hidden count, and getColumnName and
 * getValueAt translate the position before delegating. Only hiding is handled; passing true just
 * fires a structure change.
 */
package common;

import java.util.Comparator;
import java.util.Vector;

import libreria.model.TableModelSort;

public class TableModelHideColumn extends TableModelSort {
  private static final int SINISTRA = 0;
  private static final int DESTRA = 1;
  private int totaleColonneNonVisibili = 0;
  private Vector indexes = null;

  public TableModelHideColumn() {
    super();
    initialize();
  }

  public TableModelHideColumn(Object[][] listaDati, Object[] nomiColonne) {
    super(listaDati,nomiColonne);
    initialize();
  }

  public TableModelHideColumn(Object[][] listaDati, Object[] nomiColonne,Comparator[] comparatori) {
    super(listaDati,nomiColonne,comparatori);
    initialize();
  }
  public TableModelHideColumn(Object[] nomiColonne, int numeroRighe) {
    super(nomiColonne,numeroRighe);
    initialize();
  }
  public TableModelHideColumn(int numeroRighe, int numeroColonne) {
    super(numeroRighe,numeroColonne);
    initialize();
  }
  public TableModelHideColumn(Vector nomiColonne, int numeroRighe) {
    super(nomiColonne,numeroRighe);
    initialize();
  }
  public TableModelHideColumn(Vector nomiColonne, int numeroRighe,Vector comparatori) {
    super(nomiColonne,numeroRighe,comparatori);
    initialize();
  }

  public TableModelHideColumn(Vector listaDati, Vector nomiColonne) {
    super(listaDati,nomiColonne);
    initialize();
  }

  /**
   * Maps a visible column position to its underlying column index.
   */
  private int elementAtIndexes(int index) {
    return ( (Integer) getIndexes().elementAt(index)).intValue();
  }

  @Override
  public int getColumnCount() {
    return super.getColumnCount() - totaleColonneNonVisibili;
  }

  @Override
  public String getColumnName(int indiceColonna) {
    return super.getColumnName(elementAtIndexes(indiceColonna));
  }


  /**
   * Built lazily as an identity mapping over the currently visible columns; when shorter than the
   * visible count, the last visible position is appended.
   */
  private Vector getIndexes() {
    if (indexes == null) {
      indexes = new Vector();
      for (int i = 0; i < this.getColumnCount(); i++) {
        indexes.addElement(new Integer(i));
      }
    }
    // Vector indexes esiste, dovrebbe contenere tanti elementi quanto il
    // numero di colonne
    else if (indexes.size() < this.getColumnCount()) {
      // Nel vettore indici aggiungo l'indice dell'ultima colonna
      indexes.addElement(new Integer(this.getColumnCount() - 1));
    }
    return indexes;
  }

  /**
   * The argument is used as the row index; the array holds that row's value in every underlying
   * column, hidden ones included.
   */
  public Object[] getRow(int indiceColonna) {
    Object[] row = new Object[super.getColumnCount()];
    for (int i = 0; i < row.length; i++) {
      row[i] = super.getValueAt(indiceColonna, i);
    }
    return row;
  }

  @Override
  public Object getValueAt(int indiceRiga, int indiceColonna) {
    return super.getValueAt(indiceRiga, elementAtIndexes(indiceColonna));
  }

  private void initialize() {
    totaleColonneNonVisibili = 0;
  }

  /**
   * indiceColonna is a visible position. getIndexes runs before the counter rises so a first build
   * covers every column; with four columns [0,1,2,3], hiding 1 leaves [0,2,3,3], three visible
   * columns mapping to 0, 2 and 3.
   */
  public void setColonnaVisibile(boolean isVisibile, int indiceColonna) {
    if (!isVisibile) {
      Vector indici = getIndexes();
      // Incremento il numero di colonne che non verranno visualizzate
      totaleColonneNonVisibili++;
      sposta(indici, indiceColonna, SINISTRA);
    }
    fireTableStructureChanged();
  }

  /**
   * Entries after index shift down one; the final entry stays as a duplicate beyond the visible
   * count.
   */
  private void sposta(Vector indexes, int index, int direzione) {
    switch (direzione) {
      case (SINISTRA):
        for (int i = index; i < indexes.size() - 1; i++) {
          indexes.setElementAt(indexes.elementAt(i + 1), i);
        }
        break;
      default:
        break;
    }
  }
}
