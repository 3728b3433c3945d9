package libreria.ui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import libreria.event.ActionColumnHeaderEvent;
import libreria.view.MyTableHeader;

/**
 * 	Viene gestita la ridimensione delle colonne e la selezione.
 * 	selectedColumnIndex e' relativo alla vista.
 * 	Se e' stato trovato un MouseEvent di tipo "clicked" (doppio click):
 * 		Se il cursore e' un Cursor.E_RESIZE_CURSOR:
 * 			notifica il ridimensionamento della colonna
 *  La selezione della colonna e' notificata quando e' trovato un MouseEvent di tipo "released".
 *  
 * @see MyTableHeader
 */
public class MyTableHeaderUI extends BasicTableHeaderUI{
	
  /**
   * Metodo standard per ricreare l'ui del componente gestito.
   * 
   * @param c - componente da gestire
   * @return una classe MyTableHeaderUI
   */	
  public static ComponentUI createUI(JComponent c) {
    // A new instance is created on each call, so no state is shared between headers.
    return new MyTableHeaderUI();
  }
  
//*************************************************** Eventi MouseListener/MouseMotionListener ***************************************************//
  
  /**
   * Calcola l'indice della colonna in resizing.
   * Se il punto e' interno alla colonna (a piu' di 3 pixel dai bordi) restituisce l'indice della colonna,
   * altrimenti restituisce l'indice della colonna precedente se il punto e' nella meta' sinistra,
   * o quello della colonna stessa se e' nella meta' destra.
   *
   * @param p - punto ubicato in cui effettuare la ricerca dell'indice del resizing della colonna
   * @param column - indice della colonna in cui effettuare la ricerca del resizing
   * @return indice della colonna in cui si trova il resizing
   */
  private int getResizingColumnIndex(Point p, int column){
  	
		// -1 means the point lies outside every column, and it passes through unchanged.
		if (column == -1)
			return -1;
		
	  // -- Calcola l'indice del resize in base al punto passato --
	  Rectangle r = header.getHeaderRect(column); 
	  
	  // Shrinks the rectangle by 3 pixels on each side, so only the outer 3 pixels of each edge
	  // count as a border.
	  r.grow(-3, 0);
	  if (r.contains(p))
	    return column;
	  
	  // Example: a column at x=100 with width 80 becomes x=103, width 74, with midpoint 140. A
	  // point at x=101 gives column-1 and a point at x=178 gives column. On the left border of
	  // column 0 the result is -1.
	  int midPoint = r.x + r.width / 2;
	  int columnIndex = p.x < midPoint ? column-1 : column;

	  return columnIndex;
  }
  
  /**
   * Gestisce il MouseEvent generato dal componente.
   * Con un doppio click sul bordo di una colonna viene notificato il ridimensionamento della colonna.
   * 
   * @param evt - evento di MouseEvent
   */
  public void mouseClicked(MouseEvent evt) {
    Point p = evt.getPoint();
    int columnAdressed = this.getResizingColumnIndex(p, header.getColumnModel().getColumnIndexAtX(p.x));
    // -1 covers both a point outside the columns and the left border of the first column.
    if (columnAdressed != -1){
		  // Fires only for a left-button double click while the header shows the resize cursor.
		  if (SwingUtilities.isLeftMouseButton(evt) && header.getCursor().getType() == Cursor.E_RESIZE_CURSOR && evt.getClickCount() == 2)
			  ((MyTableHeader)header).fireActionColumnHeadedResized(new ActionColumnHeaderEvent(this, ActionEvent.ACTION_FIRST, "", columnAdressed));
    }
  }
  
  /**
   * Gestisce il MouseEvent generato dal componente.
   * 
   * @param evt - evento di MouseEvent
   */
  public void mouseDragged(MouseEvent evt) {
    // With the resize cursor a column edge is being dragged, so the selection stays as it is.
    if (SwingUtilities.isLeftMouseButton(evt) && header.getCursor().getType() != Cursor.E_RESIZE_CURSOR) { // mouse drag 
      TableColumn column = header.getDraggedColumn();
      // The model index of the dragged column is converted to a view index, because the selected
      // index is kept relative to the view.
      if (column != null) {
        ((MyTableHeader)header).setSelectedColumnIndex(header.getTable().convertColumnIndexToView(column.getModelIndex()));
      }
    }
  }

  /**
   * Gestisce il MouseEvent generato dal componente.
   * 
   * @param evt - evento di MouseEvent
   */
  public void mousePressed(MouseEvent evt) {
    // A press on a column border does not change the selection.
    if (SwingUtilities.isLeftMouseButton(evt) && header.getCursor().getType() != Cursor.E_RESIZE_CURSOR){
    	TableColumnModel columnModel = header.getColumnModel();
    	((MyTableHeader)header).setSelectedColumnIndex(columnModel.getColumnIndexAtX(evt.getX()));
    	header.repaint();
    }
  }

  /**
   * Gestisce il MouseEvent generato dal componente.
   * 
   * @param evt - evento di MouseEvent
   */
  public void mouseReleased(MouseEvent evt) {
    TableColumnModel columnModel = header.getColumnModel();
		int viewColumn = columnModel.getColumnIndexAtX(evt.getX()); // Ottiene l'indice della colonna in base al punto passato
		if (viewColumn != -1){ // Verifica che il punto non sia al di fuori delle colonne
		  // Acts only with the default cursor. The selection is cleared before the event fires, so
		  // listeners see no selected column.
		  if (SwingUtilities.isLeftMouseButton(evt) && header.getCursor().getType() == Cursor.DEFAULT_CURSOR){
				// -- Selezione -- //
				((MyTableHeader)header).setSelectedColumnIndex(-1);
				
				 // -- Selezione della colonna desiderata --//
				((MyTableHeader)header).fireActionColumnHeaded(new ActionColumnHeaderEvent(this, ActionEvent.ACTION_FIRST, "", viewColumn));
				header.repaint();
		  }
		}
  }
  
//*************************************************** Eventi MouseListener/MouseMotionListener ***************************************************//
  
}
