package viewWin;

import common.IConst;

import controller.FiltroChiaviStudio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import modelEntity.PosizioneSet;

import modelSession.ChiaveStudio;

/**
 * Panel that offers activity codes in an editable combo box placed under a "Codice attivita'"
 * label.
 */
public class FrmPannelloCodiciAttivita extends AbstractTreePane {
  private PannelloNuovaPosizione p_owner = null;

  /**
   * Reads only column 0, the code, of each row. It needs a non-null array, and restore() rewinds
   * it.
   */
  private class ExtendedEnumeration implements Enumeration {
    private int index = 0;
    private String[][] dati;
    public ExtendedEnumeration(String dati[][]) {
      this.dati = dati;
    }
    public boolean hasMoreElements() {
      if (index < dati.length)
        return true;
      else
        return false;
    }
    public Object nextElement() {
      ChiaveStudio key = new ChiaveStudio(null,0,dati[index][0]);
      index++;
      return key;
    }
    public void restore() {
	    index = 0;
    }
  }

    private class NuovaPosizioneTreeRenderer extends DefaultTreeCellRenderer {

      ImageIcon cartellaStudioApertaIcon = null; // icona della cartella di studio (aperta)
      ImageIcon cartellaStudioChiusaIcon = null; // icona della cartella di studio (chiusa)
      ImageIcon attivitaIcon = null;              // icona della posizione

      public NuovaPosizioneTreeRenderer() {
        
        cartellaStudioApertaIcon = new ImageIcon(IConst.ICONA_FOLDEROPEN);
        cartellaStudioChiusaIcon = new ImageIcon(IConst.ICONA_FOLDER);
        attivitaIcon = new ImageIcon(IConst.ICONA_POSIZIONE);
        
      }

      /**
       * The superclass call must come first. Because one component is reused for every cell, the
       * icon, font and colour are set again on each call.
       */
      public Component getTreeCellRendererComponent(JTree tree,
                                                   Object value,
                                                   boolean selected,
                                                   boolean expanded,
                                                   boolean leaf,
                                                   int row,
                                                   boolean hasFocus) {

        super.getTreeCellRendererComponent(tree, value,
                                           selected, expanded, leaf, row, hasFocus);

        DefaultMutableTreeNode temp = (DefaultMutableTreeNode)value;
        temp.toString();

        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)value;
        
	      currentNode.getPath();

        // testo bianco se selezionato, nero altrimenti
        if (selected)
          setForeground(new Color(0xFFFFFF));
        else
          setForeground(new Color(0x000000));

        // Ottiene il livello del nodo attuale
        int livello = currentNode.getLevel();
        switch(livello){
            // nodo zero
            // (nodo root "Posizioni")
            case 0:
                if (expanded)
                   setIcon(cartellaStudioApertaIcon);
                else
                  setIcon(cartellaStudioChiusaIcon);
                setFont(new Font("Verdana",Font.PLAIN,12));
                break;
            
            // nodo primo
            case 1:
                if (expanded)
                   setIcon(cartellaStudioApertaIcon);
                else
                  setIcon(cartellaStudioChiusaIcon);
                setFont(new Font("Verdana",Font.PLAIN,12));
                break;
            
            // nodo secondo (nodi attivita')
            case 2:
      			this.setIcon(attivitaIcon);
                setFont(new Font("Verdana",Font.PLAIN,12));
                break;

            default:
                break;
        }

        return this;
      }

  }


  private JPanel alberoCodiciAttivitaPane = null;
  
  private JComboBox comboCodiceAttivita = null;
  private JLabel labelCodiceAttivita = null;

  
  /**
	 * This is the default constructor
	 */
	public FrmPannelloCodiciAttivita() {
		super();
		initialize();
	}
	
	/**
	 * Costruttore con il pannello proprietario
	 *
	 */
	public FrmPannelloCodiciAttivita(PannelloNuovaPosizione i_owner) {
    
    p_owner = i_owner;

		initialize();
	}

  // -------------------------------------------------------------------------------------------
  /*
   * Pannello con la combo dei codici attivita'
   */
  private JPanel createAlberoCodiciAttivitaPane() {

    // Sets the inherited root to "Posizioni" before createTree() can build a model on it.
    rootNode = new DefaultMutableTreeNode("Posizioni");
    
    TitledBorder titledBorder =  BorderFactory.createTitledBorder(new EtchedBorder(), "Codice Attivita'");

    alberoCodiciAttivitaPane = new JPanel();
    
    alberoCodiciAttivitaPane.setBorder(titledBorder);
    alberoCodiciAttivitaPane.setLayout(new BorderLayout());
    alberoCodiciAttivitaPane.setBackground(IConst.GRIGIO_FINESTRE);
    
    this.comboCodiceAttivita = new JComboBox();
    // Editable, so the user can type a code that is not among the items. getSelectedItem() then
    // returns the typed String.
    this.comboCodiceAttivita.setEditable(true);

    labelCodiceAttivita = new JLabel("Codice attivita'");
    labelCodiceAttivita.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 12));
    labelCodiceAttivita.setForeground(new java.awt.Color(0,0,0));
    
    // pannello che contiene la label del codice attivita' e la combo box con i codici attivita'
    JPanel topLayout = new JPanel();
    topLayout.setBackground(IConst.GRIGIO_FINESTRE);
    FlowLayout flLay = new FlowLayout();

    // componenti allineati a sinistra
    flLay.setAlignment(FlowLayout.LEFT);
    topLayout.setLayout(flLay);
    topLayout.add(labelCodiceAttivita);
    topLayout.add(comboCodiceAttivita);
    
    // inseriamo il tutto dentro il pannello principale con un layout di bordo
    alberoCodiciAttivitaPane.add(topLayout,BorderLayout.NORTH);
    
    return alberoCodiciAttivitaPane;
  }
  
  /*
   * Crea l'albero dei codici attivita'
   */
  protected JTree createTree() {

    treeModel = new DefaultTreeModel(rootNode);
    JTree tree = new JTree(treeModel);

    tree.setEditable(false);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.putClientProperty("JTree.lineStyle", "Angled");
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new NuovaPosizioneTreeRenderer());

    return tree;
  }

  /*
   * Verifica se il codice e' gia' presente tra gli elementi della combo
   */
  private boolean esisteItemCombo(String codice) {
    // Exact, case-sensitive match. It assumes every item is a String, and a null code always gives
    // false.
    int comboSize = comboCodiceAttivita.getItemCount();
    for (int i = 0; i < comboSize; i++) {
      if (((String) comboCodiceAttivita.getItemAt(i)).equals(codice))
        return true;
    }
    return false;
  }

  // -------------------------------------------------------------------------------------------
  
  /*
   * Restituisce il pannello con la combo (combo con i codici attivita')
   */
  public JPanel getAlberoCodiciAttivitaPane() {

    if(alberoCodiciAttivitaPane==null)
      alberoCodiciAttivitaPane = createAlberoCodiciAttivitaPane();
    
    return alberoCodiciAttivitaPane;
  }

  // -------------------------------------------------------------------------------------------


  /* Ritorna la combo dei codici attivita' 
  */
  public JComboBox getComboCodiciAttivita() {
    return comboCodiceAttivita;
  }

  /* Ritorna il valore selezionato nella combo codiceAttivita
  */
  public String getValueComboCodiceAttivita(){
    // Returns null before the combo exists or when nothing is selected.
    if(this.comboCodiceAttivita==null) return null;
    return (String) this.comboCodiceAttivita.getSelectedItem();
  }   

  /* Ritorna true se nella combo dei codici attivita' non e' selezionato alcun valore */
  public boolean isComboCodAttivitaValueDefault(){
    // Only null counts as the default. An empty typed string counts as a value. This method
    // assumes the combo already exists.
    String val = (String) this.comboCodiceAttivita.getSelectedItem();
    if(val == null) return true;
    return false;
  }    

  /**
   * Stampa su stdout le eccezioni non gestite.
   * @param exception l'eccezione da stampare
   */

  private void handleException(Throwable exception) {

    System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
    exception.printStackTrace(System.out);
  }
  // ---------------------------------------------------------------------------------------------------------
	/**
	 * This method initializes this
	 */

	private void initialize() {
			
      BorderLayout bLayout = new BorderLayout();
      // Leaves 15 pixels between the combo pane and the button bar.
      bLayout.setVgap(15);
      this.setLayout(bLayout);
      
      this.setOpaque(false);
       
      // aggiunge il pannello con la combo dei codici attivita'
      this.add(this.getAlberoCodiciAttivitaPane(),BorderLayout.CENTER);

      // aggiunge la bottoniera del pannello di inserimento dati della posizione
      if (p_owner != null)
        this.add(p_owner.getPannelloInserimentoDatiPosizione().getBottonieraJP(),BorderLayout.SOUTH);
    
	}

  public void addActionListener(ActionListener listener){
      
  }
		
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {

		try {
      javax.swing.JFrame frame = new javax.swing.JFrame();
			FrmPannelloCodiciAttivita aFrmPannelloCodiciAttivita;
			aFrmPannelloCodiciAttivita = new FrmPannelloCodiciAttivita();

			frame.setContentPane(aFrmPannelloCodiciAttivita);
			frame.setSize(aFrmPannelloCodiciAttivita.getSize());

      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        }
      });

			frame.setVisible(true);

		} catch (Throwable exception) {
			
      System.err.println("Eccezione verificatasi in main() di JPanel");
			exception.printStackTrace(System.out);

		}

	}

  public void setDefaultValueComboCodiceAttivita(){
    // A null selection clears the combo, which is the same state visulizzaItemCombo leaves it in.
    setValueComboCodiceAttivita(null);
  }  

  /**
   * Because the combo is editable, a code that is not among the items is still shown as the
   * selection.
   */
  public void setValueComboCodiceAttivita(String codAtt){
    if(this.comboCodiceAttivita!=null)
      this.comboCodiceAttivita.setSelectedItem(codAtt);
  }

  /**
   * Only column 0 of each row is used here.
   */
  public void setDati(String[][] dati) {
  	
    ExtendedEnumeration e = new ExtendedEnumeration(dati);

    // NB: viene passata l'hashtable contenente le descrizioni delle attivita'
    visualizza(e, PosizioneSet.getAttDescrHash());
     
  }

  private void visualizza(ExtendedEnumeration e, Hashtable descrizioniAttivita) {

    // Rewinds to the first row before the combo is filled.
    e.restore();    
    visulizzaItemCombo(e);

    this.updateUI();
  }
  
  /*
   * Popola la combo con i codici attivita'
   */
  private void visulizzaItemCombo(ExtendedEnumeration e) {

    FiltroChiaviStudio filtroChiaviStudioAttivita = new FiltroChiaviStudio(e); 
    
    Enumeration enumCodAttivita = filtroChiaviStudioAttivita.codiciAttivita();    
    
    while (enumCodAttivita.hasMoreElements()) {

      String codAttivita = (String) enumCodAttivita.nextElement();
      
      // esclude dalla combo i codici attivita' che contengono "X"
	    if (codAttivita.indexOf("X") == -1)
			  this.comboCodiceAttivita.addItem(codAttivita);     
    }
    
    // default, nella combo appare vuoto
    comboCodiceAttivita.setSelectedItem(null);
		}
  
  
}
