package controller;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import viewWin.AbstractTreePane;
import viewWin.PannelloSceltaPosizione;

/**
 * Delegato di interfaccia del pannello di scelta della posizione.
 */
public abstract class PannelloSceltaPosizioneUI extends ComponentUI{

  /**
   * Classe interna associata al campo codice attività; il rilascio del tasto non produce azioni.
   */
  private class CodiceAttivitaKeyListener extends KeyAdapter {

    public void keyReleased(KeyEvent e) {
    }
  }


  /**
   * Classe interna per scrivere la descrizione del pulsante "Fine"
   * nell'area testo della barra di stato
   */
  protected class FineMouseListener extends MouseAdapter {

    public void mouseEntered(MouseEvent e) {
      fineMouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
      fineMouseExited(e);
    }
  }

  /**
   * Classe interna per scrivere la descrizione del pulsante (bottone)
   * nell'area testo della barra di stato
   */
  private class AnnullaMouseListener extends MouseAdapter {

    public void mouseEntered(MouseEvent e) {
      annullaMouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
      annullaMouseExited(e);
    }
  }

  /**
   * Classe interna per gestire la selezione di un nodo dell'albero
   */
  private class PosizioneTreeSelectionListener implements TreeSelectionListener {

    public void valueChanged(TreeSelectionEvent e) {
      treeValueChanged(e);
    }
  }


  /**
   * Classe interna per gestire il cambio di valore della combo degli studi
   */
  private class ComboStudiItemListener implements ItemListener {

    public void itemStateChanged(ItemEvent ie) {
      comboValueChanged(ie);
    }
  }

  /**
   * tree che rappresenta il modello dell'albero
   */
  protected JTree tree = null;


  /**
   * Listener del tree
   */
  protected TreeSelectionListener treeSelectionListener = null;

  /**
   * Listener della combo
   */
  private ComboStudiItemListener comboStudiItemListener = null;


  /**
   * Memorizza l'oggetto view
   */
  protected PannelloSceltaPosizione view = null;

  private KeyListener codiceAttivitaKeyListener = null;

  /**
   * Mouse Listener associato al pulsante Fine: servo per possare il puntatore
   * sull'oggetto
   */
  protected MouseListener fineMouseListener = null;

  /**
   * Mouse Listener associato al pulsante Annulla: servo per possare il puntatore
   * sull'oggetto
   */
  protected MouseListener annullaMouseListener = null;


  /**
   * Memorizza il vecchio messaggio della barra di stato
   */
  private String oldStatusBarText = null;

  protected DefaultMutableTreeNode currentNode = null;
  protected boolean treeChanged = false;


  private String comboStudiValue = "";

  /**
   * si memorizza il codice attività della combo per selezionare il nodo corrispondente nell'albero
   */
  protected String comboCodiciAttivitaValue = "";


  public PannelloSceltaPosizioneUI() {
    oldStatusBarText = "";
  }


  /**
   * Reazione all'evento di posizionamento su annulla.
   * Scrive  nella  barra  di  stato  della  finestra  principale,
   * la descrizione del bottone.
   * @param e MouseEvent
   */
  private void annullaMouseEntered(MouseEvent e) {
    // Saves the status-bar text before overwriting it so the exit handler can restore it. Fine and
    // Annulla share this field, so the saved text is whatever was shown before the last button was
    // entered.
    oldStatusBarText = view.getTextStatusBar();
    view.setTextStatusBar("Premere il pulsante per uscire da questa finestra");
  }


  /**
   * Reazione all'evento l'uscita del mouse dal bottone esci
   * @param e MouseEvent
   */
  private void annullaMouseExited(MouseEvent e) {
    view.setTextStatusBar(oldStatusBarText);
  }

  /**
   * Seleziona il nodo dell'albero la cui etichetta inizia con nodoLabel.
   * @param nodoLabel la label del nodo da aprire
   * @return true se il nodo è stato trovato
   */
  protected boolean apriAlberoNodo(String nodoLabel) throws Exception {
    DefaultMutableTreeNode nodoRicerca = null;
    // Casts the model to DefaultTreeModel and the root to DefaultMutableTreeNode, so any other
    // model throws ClassCastException. The match is a label prefix, and the first hit in
    // depth-first order wins.
    nodoRicerca = ricercaNodo((DefaultTreeModel)tree.getModel(), (DefaultMutableTreeNode)tree.getModel().getRoot(), nodoLabel);
    if (nodoRicerca == null) {
      return false;
    }
    selezionaNodo(nodoRicerca);
    return true;
  }

  /**
   * Reazione all'evento del rilascio del tasto.
   * @param e l'evento
   */
  protected abstract void codiceAttivitaKeyReleased(EventObject e);

  /**
   * Reazione all'evento del cambio di valore della combo.
   * @param ie l'evento
   */
  private void comboValueChanged(ItemEvent ie) {
    try {
      JComboBox comboStudi = view.getPannelloInserimentoDatiPosizione().getCodiciStudio();

      String codStudio = (String)ie.getItem();

      // An ItemListener gets both a DESELECTED event (old item) and a SELECTED event (new item).
      // Comparing with the last code handled drops the deselect of an already-handled value. While
      // treeChanged is set, combo changes never move the tree, and a hidden combo is ignored.
      if (!treeChanged && !comboStudiValue.equals(codStudio) && comboStudi.isVisible()) {
        comboStudiValue = codStudio;
        DefaultMutableTreeNode nodoRicerca = null;
        nodoRicerca = ricercaNodo((DefaultTreeModel)tree.getModel(), (DefaultMutableTreeNode)tree.getModel().getRoot(), codStudio);

        // si cerca il codice attività memorizzato sotto il nodo dello studio
        nodoRicerca = ricercaNodo((DefaultTreeModel)tree.getModel(), nodoRicerca, comboCodiciAttivitaValue);
        selezionaNodo(nodoRicerca);
      }

    }
    catch (Exception e) {
      // The exception is printed and swallowed, so the listener stays registered and later combo
      // changes are still handled.
      e.printStackTrace();
    }
  }

  protected MouseListener createAnnullaMouseListener() {
    return new AnnullaMouseListener();
  }

  protected KeyListener createCodiceAttivitaKeyListener() {
    return new CodiceAttivitaKeyListener();
  }

  protected ComboStudiItemListener createComboStudiItemListener() {
    return new ComboStudiItemListener();
  }

  protected MouseListener createFineMouseListener() {
    return new FineMouseListener();
  }


  /**
   * Ritorna il TreeSelectionListener utilizzato da documento di posizione
   * @return il proprio TreeSelectionListener
   */
  protected TreeSelectionListener createTreeSelectionListener() {
    return new PosizioneTreeSelectionListener();
  }


  /**
   * Reazione all'evento input associato all mouse
   * @param e MouseEvent
   */
  private void fineMouseEntered(MouseEvent e) {
    oldStatusBarText = view.getTextStatusBar();
    view.setTextStatusBar("Premere il pulsante per confermare i dati inseriti");
  }


  /**
   * Reazione all'evento uscita mouse
   * @param e MouseEvent
   */
  private void fineMouseExited(MouseEvent e) {
    view.setTextStatusBar(oldStatusBarText);
  }


  //**************************************************************************************************
  //METODI CONCRETI
  //**************************************************************************************************

  public DefaultMutableTreeNode getCurrentNode() {
    return currentNode;
  }


  /**
   * Ritorna il codice corrispondente a un codice attività che termina con X;
   * stringa vuota se il codice non è tra quelli previsti.
   * @param codiceAttivita String
   * @return String
   */
  public static String getXCodice(String codiceAttivita) {
    // Exact, case-sensitive match on six codes only, for example "7210X" gives "72100" and "7412X"
    // gives "7412C". Any other code, including one already without X, gives "". A null argument
    // throws NullPointerException.
    if (codiceAttivita.equals("7210X")) {
      codiceAttivita = "72100";
      return "72100";
    } else if (codiceAttivita.equals("7221X")) {
      codiceAttivita = "72210";
      return "72210";
    } else if (codiceAttivita.equals("7222X")) {
      codiceAttivita = "72220";
      return "72220";
    } else if (codiceAttivita.equals("7230X")) {
      codiceAttivita = "72300";
      return "72300";
    } else if (codiceAttivita.equals("7260X")) {
      codiceAttivita = "72600";
      return "72600";
    } else if (codiceAttivita.equals("7412X")) {
      codiceAttivita = "7412C";
      return "7412C";
    }
    else {
      return "";
    }
  }


  /**
   * Inizializza i componenti di interfaccia.
   */
  protected void installDefaults() {
    // The study combo starts hidden, and comboValueChanged ignores it until it becomes visible.
    view.getPannelloInserimentoDatiPosizione().setCodiciStudioVisible(false);
    view.setTextStatusBar("Posizioni presenti in archivio");
  }


  /**
   * Installa tutti i listener necessari.
   */
  protected void installListeners() {

    // Listeners are created once and reused, so uninstallListeners can remove the same instances
    // that were added.
    if (codiceAttivitaKeyListener == null) {
      codiceAttivitaKeyListener = createCodiceAttivitaKeyListener();
    }

    if (fineMouseListener == null) {
      fineMouseListener = createFineMouseListener();
    }

    if (annullaMouseListener == null) {
      annullaMouseListener = createAnnullaMouseListener();
    }

    if (comboStudiItemListener == null) {
      comboStudiItemListener = createComboStudiItemListener();
    }

    view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().addKeyListener(codiceAttivitaKeyListener);
    view.getPannelloInserimentoDatiPosizione().getFine().addMouseListener(fineMouseListener);
    view.getPannelloInserimentoDatiPosizione().getAnnulla().addMouseListener(annullaMouseListener);
    view.getPannelloInserimentoDatiPosizione().getCodiciStudio().addItemListener(comboStudiItemListener);

  }


  /**
   * Effettua l'inizializzazione del componente.
   * <br>Inizializza i valori di default e inizializza i listener
   */
  public void installUI(JComponent c) {
    // view must be assigned first, because installDefaults and installListeners both read it. c
    // must be a PannelloSceltaPosizione.
    view = (PannelloSceltaPosizione)c;
    installDefaults();
    installListeners();
  }


  /**
   * Ricerca, a partire dal nodo parent, il primo nodo la cui etichetta inizia con nome.
   * @param model il modello dell'albero
   * @param parent nodo di partenza della ricerca
   * @param nome l'inizio dell'etichetta da ricercare
   * @return il nodo trovato oppure null
   */
  protected DefaultMutableTreeNode ricercaNodo(DefaultTreeModel model, DefaultMutableTreeNode parent, String nome) {
    int i;

    if (parent != null) {
      // The starting node is tested before its children, so the search can return parent itself. A
      // null start returns null instead of throwing.
      if (parent.toString().startsWith(nome)) {
        return parent;
      }
    }
    else {
      return null;
    }

    DefaultMutableTreeNode nodo = null;


    //ricerca tutti i figli
    int numeroFigli = model.getChildCount(parent);
    // Children are visited in model order and recursion goes depth-first, so the first prefix
    // match in pre-order is returned.
    for (i = 0; i < numeroFigli; i++) {
      nodo = (DefaultMutableTreeNode)model.getChild(parent, i);
      nodo = ricercaNodo(model, nodo, nome);
      if (nodo != null) {
        return nodo;
      }
    }

    return null;
  }


  /**
   * Seleziona il nodo dell'albero
   * @param nodo DefaultMutableTreeNode
   */
  protected void selezionaNodo(DefaultMutableTreeNode nodo) {

    if (nodo != null) {
      TreePath tp = new TreePath(nodo.getPath());
      // Expanding before selecting makes sure the parents of the path are open, so the selected
      // row can be shown and scrolled to.
      tree.expandPath(tp);
      tree.setSelectionPath(tp);
      tree.scrollPathToVisible(tp);

      Point point = ( (AbstractTreePane)view.getComponentSelezione()).getScrollPaneAlbero().getViewport().getViewPosition();
      // scrollPathToVisible may also scroll sideways to reach a deep node. Forcing x to 0 keeps
      // the vertical position but shows the left edge again, for example (140, 300) becomes (0,
      // 300).
      point.x = 0;
      ( (AbstractTreePane)view.getComponentSelezione()).getScrollPaneAlbero().getViewport().setViewPosition(point);
    }
  }


  /**
   * Rreazione all'evento click sull'albero.
   * @param e TreeSelectionEvent
   */
  protected abstract void treeValueChanged(TreeSelectionEvent e);


  /**
   * Disinstalla tutti i listeners.
   */
  protected void uninstallListeners() {
    view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().removeKeyListener(codiceAttivitaKeyListener);
    view.getPannelloInserimentoDatiPosizione().getFine().removeMouseListener(fineMouseListener);
    view.getPannelloInserimentoDatiPosizione().getAnnulla().removeMouseListener(annullaMouseListener);
  }


  /**
   * Disinstalla tutti i listeners
   * @param c JComponent
   */
  public void uninstallUI(JComponent c) {
    uninstallListeners();
  }
}
