package viewWin;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableColumnModel;

import libreria.event.*;

/**
 * Intestazione di tabella che notifica ai listener il click sinistro
 * su una colonna
 */
public class MyJTableHeader extends javax.swing.table.JTableHeader {
  /**
   * Created in initialize(); both constructors call it, so add and remove never see null.
   */
  protected EventListenerList listenerListActionColumnHeader = null;
  
  
  /**
   * Richiama il costruttore della superclasse e inizializza i listener
   */
  public MyJTableHeader() {
    super();
    initialize();
  }
  
  
  public MyJTableHeader(TableColumnModel cm) {
    super(cm);
    initialize();
  }
  
  /**
   * 
   * Aggiunge un listener a quelli che verranno notificati per l'evento
   * corrispondente al click su una colonna
   */
  public void addActionColumnHeaderListener(ActionColumnHeaderListener listener) {
    listenerListActionColumnHeader.add(ActionColumnHeaderListener.class,
    listener);
  }
    /**
   * 
   * Notifica l'evento a tutti i listener registrati
   */
  protected void fireActionColumnHeaded(ActionColumnHeaderEvent e) {
    Object[] listeners = listenerListActionColumnHeader.getListenerList();
    // The list alternates class and listener, so it is walked in pairs from the end. The listener
    // registered last is notified first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ActionColumnHeaderListener.class) {
       ((ActionColumnHeaderListener)listeners[i+1]).actionPerformed(e);
      }
    }
  }
  
  private void initialize() {
    // crea l'elenco di listener per l'evento di click su una colonna
    listenerListActionColumnHeader = new EventListenerList();
    
    addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent me) {
        mouseClickedColumn(me);
      }
    });
  }
  
   /**
   * Su click singolo sinistro notifica l'indice di modello della colonna
   */
  private void mouseClickedColumn(java.awt.event.MouseEvent me) {
    table.getModel();
    TableColumnModel columnModel = table.getColumnModel();
    // Returns -1 when the click falls past the last column, and convertColumnIndexToModel passes
    // -1 through unchanged.
    int viewColumn = columnModel.getColumnIndexAtX(me.getX());
    // The model index is reported, so the same column is identified whatever its position on
    // screen.
    int column = table.convertColumnIndexToModel(viewColumn);
            
    // The first click of a double click still fires; the second, with a click count of 2, does
    // not.
    if (SwingUtilities.isLeftMouseButton(me) &&
            me.getClickCount() == 1 &&
                    column != -1) {

      fireActionColumnHeaded(
        new ActionColumnHeaderEvent(
          this, ActionEvent.ACTION_PERFORMED, "",column));
    }
  }
  
    /**
   * 
   * Rimuove un listener da quelli che verranno notificati per l'evento
   * corrispondente al click su una colonna
   */
  public void removeActionColumnHeaderListener(ActionColumnHeaderListener listener) {
    listenerListActionColumnHeader.remove(ActionColumnHeaderListener.class, listener);

  }
}
