package viewWin;

import common.IConst;

import controller.FiltroChiaviStudio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import modelEntity.PosizioneSet;

import modelSession.ChiaveStudio;

/**
 * Panel that lists activity descriptions under two text fields, one for the ATECOFIN 1993 code and
 * one for the ATECO 2007 code.
 */
public class FrmNuovoPannelloCodiciAttivita extends AbstractTreePane {
  private PannelloNuovaPosizione p_owner = null;

  /**
   * One-pass enumeration over rows of dati, where each row is {code, description}. It needs a
   * non-null array, and restore() rewinds it so it can be walked again.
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
      // Column 0 is the activity code and column 1 its description. A row with fewer than two
      // columns throws ArrayIndexOutOfBoundsException here.
      ChiaveStudio key = new ChiaveStudio(null,0,dati[index][0]);
      key.setDescrCodAtt(dati[index][1]);
      index++;
      return key;
    }
    public void restore() {
	    index = 0;
    }
  }

    /**
     * Picks the icon from the node depth. Levels 0 and 1 are folders that show an open or closed
     * icon depending on expansion, and level 2 nodes are activities.
     */
    private class NuovaPosizioneTreeRenderer extends DefaultTreeCellRenderer {

      ImageIcon cartellaStudioApertaIcon = null; // icona della cartella di studio (aperta)
      ImageIcon cartellaStudioChiusaIcon = null; // icona della cartella di studio (chiusa)
      ImageIcon attivitaIcon = null;              // icona della posizione

      public NuovaPosizioneTreeRenderer() {

        cartellaStudioApertaIcon = new ImageIcon(IConst.ICONA_FOLDEROPEN);
        cartellaStudioChiusaIcon = new ImageIcon(IConst.ICONA_FOLDER);
        attivitaIcon = new ImageIcon(IConst.ICONA_POSIZIONE);
      
      }

      public Component getTreeCellRendererComponent(JTree tree,
                                                   Object value,
                                                   boolean selected,
                                                   boolean expanded,
                                                   boolean leaf,
                                                   int row,
                                                   boolean hasFocus) {

        // The superclass call must come first, because it sets the text, colours and default icon
        // that the lines below then override.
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

            // Deeper nodes keep the icon and font chosen by the superclass.
            default:
                break;
        }

        // Swing reuses this one component for every cell, so each call must set the icon, font and
        // foreground again.
        return this;
      }

  }
  
  private Hashtable descrAttHashtable;

  private JPanel alberoCodiciAttivitaPane = null;
  private JPanel ivjlstCodiciAttivitaPane = null;
  
  private javax.swing.JList ivjlstCodiciAttivita = null;
  private JLabel ivjlblCodice93 = null;
  /**
	 * This is the default constructor
	 */
	public FrmNuovoPannelloCodiciAttivita() {
		super();
		initialize();
	}
	
	/**
	 * Costruttore con il pannello proprietario
	 *
	 */
	public FrmNuovoPannelloCodiciAttivita(PannelloNuovaPosizione i_owner) {
    
    // The owner must be set before initialize(), which reads it to decide whether to add the
    // button bar.
    p_owner = i_owner;
    
		initialize();
	}

  // -------------------------------------------------------------------------------------------
  private  JPanel createListaCodiciAttivitaPane() {
    
    // Builds the list pane once, and also creates txtCodice93 and txtCodice04. Their getters
    // return null until this has run.
    TitledBorder titledBorder =  BorderFactory.createTitledBorder(new EtchedBorder(), "Codice Attivita'");
    
    ivjlstCodiciAttivitaPane = new JPanel();
    
    ivjlstCodiciAttivitaPane.setBorder(titledBorder);
    ivjlstCodiciAttivitaPane.setLayout(new BorderLayout());
    ivjlstCodiciAttivitaPane.setBackground(IConst.GRIGIO_FINESTRE);
    
    // pannello che contiene i pannelli dei codici 93 e 04
    JPanel topLayout = new JPanel();
    topLayout.setBackground(IConst.GRIGIO_FINESTRE);

    // pannello interno che contiene la label e il campo del codice 93
    JPanel Codice93Pane = new JPanel();
    Codice93Pane.setBackground(IConst.GRIGIO_FINESTRE);

    // label CODICE 93
    ivjlblCodice93 = new JLabel("Codice ATECOFIN 1993");
    ivjlblCodice93.setForeground(new Color(0x000000));
    // Ten columns wide. The width only sets the preferred size and does not limit the text length.
    this.txtCodice93 = new JTextField(10);
    
    // inserisce label e campo dentro il pannello interno
    Codice93Pane.add(ivjlblCodice93,BorderLayout.NORTH);
    Codice93Pane.add(txtCodice93,BorderLayout.SOUTH);

    // pannello interno che contiene la label e il campo del codice 04
    JPanel Codice04Pane = new JPanel();
    Codice04Pane.setBackground(IConst.GRIGIO_FINESTRE);

    // label CODICE 04
    ivjlblCodice04 = new JLabel("Codice ATECO 2007");
    ivjlblCodice04.setForeground(new Color(0x000000));
    this.txtCodice04 = new JTextField(10);
    
    // inserisce label e campo dentro il pannello interno
    Codice04Pane.add(ivjlblCodice04,BorderLayout.NORTH);
    Codice04Pane.add(this.txtCodice04,BorderLayout.SOUTH);

    // inserisce i pannelli interni dentro il pannello contenitore
    topLayout.add(Codice04Pane,BorderLayout.EAST);
    // topLayout keeps JPanel's default FlowLayout, which ignores the BorderLayout constraint. The
    // two panes appear left to right in the order they were added, so the 2007 code comes first.
    topLayout.add(Codice93Pane,BorderLayout.EAST);
    
    // inseriamo il tutto dentro il pannello principale con un layout di bordo
    ivjlstCodiciAttivitaPane.add(topLayout,BorderLayout.NORTH);
    
    return ivjlstCodiciAttivitaPane;
  }

  /**
   * Field initializers run before the constructor body, so these nulls never overwrite the fields
   * that initialize() assigns.
   */
  private JTextField txtCodice04 = null;
  private JLabel ivjlblCodice04 = null;
  private JTextField txtCodice93 = null;
  
  // -------------------------------------------------------------------------------------------
  /*
   * Albero dei codici attivita'
   */
  private JPanel createAlberoCodiciAttivitaPane() {
    
    TitledBorder titledBorder =  BorderFactory.createTitledBorder(new EtchedBorder(), "Codice Attivita'");

    alberoCodiciAttivitaPane = new JPanel();
    
    alberoCodiciAttivitaPane.setBorder(titledBorder);
    alberoCodiciAttivitaPane.setLayout(new BorderLayout());
    alberoCodiciAttivitaPane.setBackground(IConst.GRIGIO_FINESTRE);
    
    JPanel topLayout = new JPanel();
    topLayout.setBackground(IConst.GRIGIO_FINESTRE);
    FlowLayout flLay = new FlowLayout();

    // componenti allineati a sinistra
    flLay.setAlignment(FlowLayout.LEFT);
    topLayout.setLayout(flLay);
    
    // inseriamo il tutto dentro il pannello principale con un layout di bordo
    alberoCodiciAttivitaPane.add(topLayout,BorderLayout.NORTH);
    
    return alberoCodiciAttivitaPane;
  }
  
  /*
   * Crea l'albero dei codici attivita'
   */
  protected JTree createTree() {

    // Builds the tree on the inherited rootNode and treeModel. Selection is limited to one node
    // and cells cannot be edited.
    treeModel = new DefaultTreeModel(rootNode);
    JTree tree = new JTree(treeModel);

    tree.setEditable(false);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // Client property read by the Metal look and feel. "Angled" draws lines that connect parents
    // to their children.
    tree.putClientProperty("JTree.lineStyle", "Angled");
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new NuovaPosizioneTreeRenderer());

    return tree;
  }

  /**
   * Returns a new empty list on every call and drops any earlier list held in the field.
   */
  protected JList createList() {

    // creazione del lista dei codici attivita'
    // ----------------------------------------
    ivjlstCodiciAttivita = new JList();

    return ivjlstCodiciAttivita;
  }

  // -------------------------------------------------------------------------------------------
  
  /*
   * Restituisce la lista delle attivita'
   */  
  public JList getListaCodiciAttivita() {

    if(ivjlstCodiciAttivita==null)
      ivjlstCodiciAttivita = createList();
    
    return ivjlstCodiciAttivita;
  }

  // -------------------------------------------------------------------------------------------

  /**
   * Return the JTextFieldCodice07 property value.
   * @return javax.swing.JTextField
   */

  public JTextField getCodice07() {
	// Returns the field behind the "Codice ATECO 2007" label.
	return txtCodice04;
  }

  /**
   * Return the JTextFieldCodice93 property value.
   * @return javax.swing.JTextField
   */
  
  public JTextField getCodice93() {
	return txtCodice93;
  }
	
  /*
   * Restituisce il pannello dei codici attivita'
   */  
  public JPanel getListaCodiciAttivitaPane() {

    if(ivjlstCodiciAttivitaPane==null)
      ivjlstCodiciAttivitaPane = createListaCodiciAttivitaPane();
    
    return ivjlstCodiciAttivitaPane;
  }

  /*
   * Restituisce l'albero dei codici attivita'
   */  
  public JPanel getAlberoCodiciAttivitaPane() {

    if(alberoCodiciAttivitaPane==null)
      alberoCodiciAttivitaPane = createAlberoCodiciAttivitaPane();
    
    return alberoCodiciAttivitaPane;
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
      // Leaves 15 pixels between the list pane in CENTER and the button bar in SOUTH.
      bLayout.setVgap(15);
      this.setLayout(bLayout);
      
      // Not opaque, so the parent's background shows around the child panes.
      this.setOpaque(false);

      // aggiungo la lista codici attivita'
      this.add(this.getListaCodiciAttivitaPane(),BorderLayout.CENTER);

      // aggiunge la bottoniera del pannello di inserimento dati della posizione
      if (p_owner != null)
        this.add(p_owner.getPannelloInserimentoDatiPosizione().getBottonieraJP(),BorderLayout.SOUTH);
    
	}
  
	
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {

		try {
			
      
      javax.swing.JFrame frame = new javax.swing.JFrame();
			FrmNuovoPannelloCodiciAttivita aFrmNuovoPannelloCodiciAttivita;
			aFrmNuovoPannelloCodiciAttivita = new FrmNuovoPannelloCodiciAttivita();

			frame.setContentPane(aFrmNuovoPannelloCodiciAttivita);
			frame.setSize(aFrmNuovoPannelloCodiciAttivita.getSize());

      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          // Closing the window ends the JVM, because this frame is the whole test application.
          System.exit(0);
        }
      });

			frame.setVisible(true);

		} catch (Throwable exception) {
			
      System.err.println("Eccezione verificatasi in main() di JPanel");
			exception.printStackTrace(System.out);

		}
    
	}

  /**
   * Each row of dati is {code, description}. The list text is looked up by code in PosizioneSet's
   * description table and does not come from column 1.
   */
  public void setDati(String[][] dati) {
  	
    ExtendedEnumeration e = new ExtendedEnumeration(dati);
 
    // NB: viene passata l'hashtable contenente le descrizioni delle attivita'
    visualizza(e, PosizioneSet.getAttDescrHash());
    
  }

  private void visualizza(ExtendedEnumeration e, Hashtable descrizioniAttivita) {
    
    visualizzaLista(e, descrizioniAttivita);
    
    // Rewinds the enumeration after it has been consumed so the same rows can be walked again.
    e.restore();
    this.updateUI();
  }
  
  private void visualizzaLista(ExtendedEnumeration e, Hashtable descrizioniAttivita) {

    // istanziamento lista dei codici attivita'
    // ----------------------------------------
	  this.ivjlstCodiciAttivita = createList();
	  this.ivjlstCodiciAttivita.setBounds(10, 10, 20, 20);
    Vector JListLines = new Vector();
	    
    // crea un elenco di stringhe relative ai codici attivita'
    FiltroChiaviStudio filtroChiaviStudio = new FiltroChiaviStudio(e);
   
	  // The cast below relies on this enumeration yielding Strings.
	  Enumeration enumCodAttivita = filtroChiaviStudio.codiciAttivita();
    while (enumCodAttivita.hasMoreElements()) {

      // prende il codice attivita
      String codiceAttivita = (String)enumCodAttivita.nextElement();
		  			
			// recupera dall'hashtable la descrizione del codice attivita
			String descrizioneAttivita = (String)descrizioniAttivita.get(codiceAttivita);
			
			// A code with no entry in the table adds null here, which the default list renderer
			// draws as an empty row.
			JListLines.addElement(descrizioneAttivita);
    }
     
    // inserisce dentro la lista la linea/i
    // ------------------------------------

    ivjlstCodiciAttivita.setListData(JListLines);
    scrollPane = new JScrollPane(ivjlstCodiciAttivita);
    
    // The horizontal bar is always shown so long descriptions can be scrolled. Each arrow click
    // moves 10 pixels.
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
    scrollPane.getVerticalScrollBar().setUnitIncrement(10);
    // CENTER sits below the code fields, which are in NORTH.
    this.getListaCodiciAttivitaPane().add(scrollPane,BorderLayout.CENTER);  
  }
  
  /**
   * @return Returns the descrAttHashtable.
   */
  public Hashtable getDescrAttHashtable() {
    return descrAttHashtable;
  }
}
