/*
 * Lists data in a single-selection table inside a scroll pane, below a Nuovo button and a Cancella
 * button placed with a GridBagLayout. The panel attaches no action to either button. Callers fetch
 * them through getAggiungi and getRimuovi, supply the table model, column names and selection
 * listeners, and call aggiorna or selezionaRiga to keep a row selected after the data changes.
 * Components are created lazily by their getters, and only the no-argument constructor lays them
 * out. The nested classes define a selection model that tags each change with an operation code
 * and the abandoned row, delivered as a MyListSelectionEvent.
 */
package viewWin;

import jaldeTia.GericoTable;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;

import view.PannelloLayout;

/**
 * Navigatore per un elenco di dati.
 */
public class Navigatore extends PannelloLayout {
	/**
	 * Operation codes that MyDefaultListSelectionModel stores in id and that listeners read
	 * through MyListSelectionEvent.getId.
	 */
	public static final int AGGIUNTA = 0;
	public static final int INSERITA = 1;
	public static final int SELEZIONATA = 2;
	public static final int DESELEZIONATA = 3;

  /**
   * Modello di selezione che notifica anche il tipo di operazione
   * eseguita e la riga abbandonata
   */
  public class MyDefaultListSelectionModel extends javax.swing.DefaultListSelectionModel {
    /**
     * id holds the code of the latest call among the four overrides. indiceRigaAbbandonata holds
     * the row captured at the last removal, 0 before any removal, so later events still carry that
     * older value.
     */
    private int id,indiceRigaAbbandonata,indiceRigaSelezionata;

    /**
     * Registra l'operazione come aggiunta
     */
    public void addSelectionInterval(int index0, int index1) {
      id = AGGIUNTA;
      super.addSelectionInterval(index0, index1);
    }
    
    /**
     * Registra l'operazione come inserimento
     */
    public void insertIndexInterval(int index, int length, boolean beforeOrAfter) {
      id = INSERITA;
      super.insertIndexInterval(index, length, beforeOrAfter);
    }
    
    /**
     * Registra l'operazione come selezione e memorizza la riga selezionata
     */
    public void setSelectionInterval(int index0, int index1) {
      id = SELEZIONATA;
      // This resolves to the enclosing Navigatore's method, so it reads the table's current
      // selection. It runs before super, so it sees the row held before the change.
      indiceRigaSelezionata = getIndiceRigaSelezionata();
      super.setSelectionInterval(index0, index1);
    }
     
    public void removeSelectionInterval(int index0, int index1) {
      id = DESELEZIONATA;
      indiceRigaAbbandonata = getIndiceRigaSelezionata();
      super.removeSelectionInterval(index0, index1);
    }
    
    /**
     * Replaces the inherited notification so every listener receives a MyListSelectionEvent.
     * listenerList holds class and listener pairs, walked backwards so the latest listener is
     * called first. One event is built lazily and shared by all listeners, and none is built when
     * no listener is registered.
     */
    protected void fireValueChanged(int firstIndex, int lastIndex,
                                    boolean isAdjusting) {
      Object[] listeners = listenerList.getListenerList();
      ListSelectionEvent e = null;
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
        if (listeners[i] == ListSelectionListener.class) {
          if (e == null) {
            e = new MyListSelectionEvent(this, firstIndex, lastIndex,
                                       isAdjusting, id, indiceRigaAbbandonata);
          }
          ((ListSelectionListener) listeners[i + 1]).valueChanged(e);
        }
      }        
    }
    
  }
 
  /**
   * MyListSelectionEvent capace di riportare il modo in cui è stata selezionata la
   * riga del Navigatore
   */
  public class MyListSelectionEvent extends ListSelectionEvent {
    private int id;
    private int indiceRigaAbbandonata;
    
    /**
     * Carries the operation code and the abandoned row alongside the standard first index, last
     * index and adjusting flag.
     */
    public MyListSelectionEvent(Object source, int firstIndex, int lastIndex, 
                                boolean isAdjusting, int id, 
                                int indiceRigaAbbandonata) {
       super(source, firstIndex, lastIndex, isAdjusting);
       this.id = id;
       this.indiceRigaAbbandonata = indiceRigaAbbandonata;
    }
    
    public int getId() {
      return id;
    }
    
    public int getIndiceRigaAbbandonata() {
      return indiceRigaAbbandonata;
    }
    
  }
  

  private JButton ivjJButtonAggiungi = null;
  private JButton ivjJButtonRimuovi = null;
	private GericoTable ivjJTableQuadri = null;
	private JScrollPane ivjJScrollPaneQuadri = null;
 
 	/**
 	 * Identifier used to tell navigators apart. This class only stores it and returns it.
 	 */
 	private String fieldNome = null;
	/**
	 * Stored column headers and field names. Only setNomiColonne passes the headers to the table
	 * model, and only when that model is a DefaultTableModel.
	 */
	private String[] fieldNomiColonne = null;
	private String[] fieldCampiColonne = null;

	public Navigatore() {
		super();
		initialize();
	}

	/**
	 * @param n_constraints
	 */
	public Navigatore(java.awt.LayoutManager n_constraints) {
		// Like the two constructors below, this only forwards to PannelloLayout and skips
		// initialize, so the buttons and the table are not added to the panel.
		super(n_constraints);
	}
	
	/**
	 * @param n_layout java.awt.LayoutManager
	 * @param n_opaque boolean
	 */
	public Navigatore(java.awt.LayoutManager n_layout, boolean n_opaque) {
		super(n_layout, n_opaque);
	}
	/**
	 * @param n_opaque
	 */
	public Navigatore(boolean n_opaque) {
		super(n_opaque);
	}
	
	/**
	 * Aggiunge listener per pilotare le azioni di navigazione
	 * 
	 * @param listener:	il listener
	 */
	public void addListSelectionListener (ListSelectionListener listener) {
		// Listeners are added to the selection model the table holds at this moment.
		getJTableQuadri().getSelectionModel().addListSelectionListener(listener);
	}
	
	/**
	   * Aggiorna la tabella e riseleziona la riga corrente
	   */
	public void aggiorna() {
		// The selection is read before the repaint. After the data shrinks, a selection past the
		// end moves to the last row: row 5 with 3 rows left selects row 2. With no selection, row
		// 0 is selected.
		int indice = getJTableQuadri().getSelectedRow();
		getJTableQuadri().revalidate();
		getJTableQuadri().repaint();
		if (indice != -1) {
			if (indice < getJTableQuadri().getRowCount()) {
				selezionaRiga(indice);	
			} else {
				selezionaRiga(getJTableQuadri().getRowCount()-1);
			}
		} else {
			// The table needs at least one row here. With none, selezionaRiga clamps 0 to -1, and
			// JTable.setRowSelectionInterval throws IllegalArgumentException.
			selezionaRiga(0);
		}
	}
	
	/**
	 * @return bottone che attiva il comando di aggiunta
	 */
	public JButton getAggiungi() {
		return getJButtonAggiungi();
	}
	
	/**
	 * @return campi a contenuto delle colonne
	 */
	public String[] getCampiColonne() {
		return fieldCampiColonne;
	}
	
	/**
	 * @return indice della riga selezionata o eventualmente il più alto disponibile
	 */
	public int getIndiceRigaSelezionata() {
		// Clamps the selection to the last row: selection 7 with 5 rows gives 4. With no
		// selection, getSelectedRow is -1 and the result stays -1.
		return Math.min(getJTableQuadri().getSelectedRow(), getJTableQuadri().getRowCount()-1);
	}
	
	/**
	 * @return bottone attivazione comando aggiunta
	 */
	private JButton getJButtonAggiungi() {
		if (ivjJButtonAggiungi == null) {
			try {
				ivjJButtonAggiungi = new JButton();
				ivjJButtonAggiungi.setName("JButtonAggiungi");
				ivjJButtonAggiungi.setToolTipText("Nuovo quadro");
				ivjJButtonAggiungi.setText("Nuovo");
				ivjJButtonAggiungi.setMaximumSize(new java.awt.Dimension(85,25));
				// The action command lets a shared ActionListener tell this button apart from the
				// Cancella one, which uses CancellaQM.
				ivjJButtonAggiungi.setActionCommand("NuovoQM");
				ivjJButtonAggiungi.setPreferredSize(new java.awt.Dimension(69,25));
				ivjJButtonAggiungi.setMinimumSize(new java.awt.Dimension(85,25));
				// Clicking the button does not take the keyboard focus.
				ivjJButtonAggiungi.setRequestFocusEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonAggiungi;
	}
  
    /**
     * @return bottone attivazione comando rimozione selezione
     */
    private JButton getJButtonRimuovi() {
        if (ivjJButtonRimuovi == null) {
            try {
                ivjJButtonRimuovi = new JButton();
                ivjJButtonRimuovi.setName("JButtonRimuovi");
                ivjJButtonRimuovi.setToolTipText("Cancella quadro selezionato");
                ivjJButtonRimuovi.setText("Cancella");
                ivjJButtonRimuovi.setMaximumSize(new java.awt.Dimension(83,25));
                ivjJButtonRimuovi.setActionCommand("CancellaQM");
                ivjJButtonRimuovi.setPreferredSize(new java.awt.Dimension(83,25));
                ivjJButtonRimuovi.setMinimumSize(new java.awt.Dimension(83,25));
                ivjJButtonRimuovi.setRequestFocusEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButtonRimuovi;
    }

	/**
	 * @return scroll pannello dei nomi quadri/dichiarazioni modello
	 */
	private JScrollPane getJScrollPaneQuadri() {
		if (ivjJScrollPaneQuadri == null) {
			try {
				ivjJScrollPaneQuadri = new JScrollPane();
				ivjJScrollPaneQuadri.setName("JScrollPaneQuadri");
				ivjJScrollPaneQuadri.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPaneQuadri.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPaneQuadri.setOpaque(false);
				// The small preferred size matters little, because initialize stretches the pane
				// with fill BOTH.
				ivjJScrollPaneQuadri.setPreferredSize(new java.awt.Dimension(28,28));
				ivjJScrollPaneQuadri.setMinimumSize(new java.awt.Dimension(28,28));
				ivjJScrollPaneQuadri.setRequestFocusEnabled(false);
				// getJScrollPaneQuadri and getJTableQuadri call each other, and each assigns its
				// field before the call. Whichever runs first gets the existing object back
				// instead of recursing.
				getJScrollPaneQuadri().setViewportView(getJTableQuadri());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPaneQuadri;
	}
	
	/**
	 * @return Tabella dei nomi quadri
	 */
	public GericoTable getJTableQuadri() {
		if (ivjJTableQuadri == null) {
			try {
				ivjJTableQuadri = new GericoTable();
				ivjJTableQuadri.setName("JTableQuadri");
				getJScrollPaneQuadri().setColumnHeaderView(ivjJTableQuadri.getTableHeader());
				getJScrollPaneQuadri().getViewport().setBackingStoreEnabled(true);
				ivjJTableQuadri.setBounds(0, 0, 200, 200);
				ivjJTableQuadri.setRequestFocusEnabled(false);
				// Columns are rebuilt from any model set later through setTableModel.
				ivjJTableQuadri.setAutoCreateColumnsFromModel(true);
				// una sola riga selezionabile
				ivjJTableQuadri.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// non vogliamo il rimontaggio di colonne
				ivjJTableQuadri.getTableHeader().setReorderingAllowed(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTableQuadri;
	}
	
	/**
	 * @return il nome proprio del navigatore
	 */
	public String getNome() {
		return fieldNome;
	}

	/**
	 * @return nomi colonne
	 */
	public String[] getNomiColonne() {
		return fieldNomiColonne;
	}
	
	/**
	 * @return bottone attivazione comando rimozione selezione
	 */
	public JButton getRimuovi() {
		return getJButtonRimuovi();
	}

	/**
	 * Le eccezioni dei componenti vengono ignorate.
	 */
	private void handleException(Throwable exception) {
	}
	
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("Navigatore");
			setLayout(new java.awt.GridBagLayout());
			setEspansioneOrizzontale(true);
			// Preferred and minimum size are 572x93. The 732x378 size is what main uses for the
			// frame.
			setPreferredSize(new java.awt.Dimension (572,93));
			setSize(732, 378);
			setMinimumSize(new java.awt.Dimension (572,93));
			// allineamento di default
			setAllineamentoOrizzontaleComponente(1);
		
			// Nuovo sits in column 0 and Cancella in column 2, leaving column 1 empty. Their equal
			// weightx of 20 shares spare width between the two columns, and with fill VERTICAL
			// each button keeps its width, centred in its cell.
			java.awt.GridBagConstraints constraintsJButtonAggiungi = new java.awt.GridBagConstraints();
			constraintsJButtonAggiungi.gridx = 0;
			constraintsJButtonAggiungi.gridy = 0;
			constraintsJButtonAggiungi.fill = java.awt.GridBagConstraints.VERTICAL;
			constraintsJButtonAggiungi.weightx = 20;
			constraintsJButtonAggiungi.ipadx = 10;
			constraintsJButtonAggiungi.ipady = 10;
			constraintsJButtonAggiungi.insets = new java.awt.Insets(10, 10, 0, 10);
			add(getJButtonAggiungi(), constraintsJButtonAggiungi);
      
      java.awt.GridBagConstraints constraintsJButtonRimuovi = new java.awt.GridBagConstraints();
      constraintsJButtonRimuovi.gridx = 2;
      constraintsJButtonRimuovi.gridy = 0;
      constraintsJButtonRimuovi.fill = java.awt.GridBagConstraints.VERTICAL;
      constraintsJButtonRimuovi.weightx = 20;
      constraintsJButtonRimuovi.ipadx = 10;
      constraintsJButtonRimuovi.ipady = 10;
      constraintsJButtonRimuovi.insets = new java.awt.Insets(10, 10, 0, 10);
      add(getJButtonRimuovi(), constraintsJButtonRimuovi);

      // The table spans all three columns in row 1. As the only component with a weighty, it takes
      // all spare height.
      java.awt.GridBagConstraints constraintsJScrollPaneQuadri = new java.awt.GridBagConstraints();
			constraintsJScrollPaneQuadri.gridx = 0;
			constraintsJScrollPaneQuadri.gridy = 1;
			constraintsJScrollPaneQuadri.gridwidth = 3;
			constraintsJScrollPaneQuadri.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJScrollPaneQuadri.weighty = 95;
			constraintsJScrollPaneQuadri.insets = new java.awt.Insets(10, 0, 10, 0);
			add(getJScrollPaneQuadri(), constraintsJScrollPaneQuadri);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			Navigatore aNavigatore;
			aNavigatore = new Navigatore();
			frame.setContentPane(aNavigatore);
			frame.setSize(aNavigatore.getSize());
			frame.addWindowListener(
				new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						// Closing the window ends the whole JVM.
						System.exit(0);
					}
				});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di view.PannelloLayout");
			exception.printStackTrace(System.out);
		}
	}
	
	
	/**
	 * Seleziona la riga indicata e la rende visibile
	 * 
	 * @param indiceRiga: riga da selezionare
	 */
	public void selezionaRiga(int indiceRiga) {
		// controllo dello stesso genere di quello effettuato per il cambio
		indiceRiga = Math.min(indiceRiga, getJTableQuadri().getRowCount()-1);
		// Same clamp as getIndiceRigaSelezionata: selezionaRiga(10) with 4 rows selects row 3. A
		// negative index is left as it is, and setRowSelectionInterval rejects it.
		getJTableQuadri().setRowSelectionInterval(indiceRiga, indiceRiga);
		java.awt.Rectangle rect = getJTableQuadri().getCellRect(indiceRiga, 0, false);
		if (rect != null) {
			// Scrolls the viewport so the first cell of the selected row is visible.
			getJTableQuadri().scrollRectToVisible(rect);
		}
	}
		


	/**
	 * @param campiColonne nuovi campi a contenuto delle colonne
	 */
	public void setCampiColonne(String[] campiColonne) {
		fieldCampiColonne = campiColonne;
		// An event built from the model alone means all row data changed but the column structure
		// did not, so the table redraws every row.
		getJTableQuadri().tableChanged(new TableModelEvent(getJTableQuadri().getModel()));
	}
	
	/**
	 * @param string identificatore di distinzione
	 */
	public void setNome (String string) {
		fieldNome = string;
	}

	/**
	 * @param nomiColonne nuovi nomi colonne
	 */
	public void setNomiColonne(String[] nomiColonne) {
		fieldNomiColonne = nomiColonne;
		javax.swing.table.TableModel tm = getJTableQuadri().getModel();
		// Other model types never receive the names. With autoCreateColumnsFromModel on,
		// setColumnIdentifiers makes the table rebuild its columns with these headers.
		if (tm instanceof javax.swing.table.DefaultTableModel) {
			((javax.swing.table.DefaultTableModel)tm).setColumnIdentifiers(fieldNomiColonne);
		}
	}
	
	/**
	 * @param itemN modello tabella
	 */
	public void setTableModel(javax.swing.table.TableModel itemN) {
		// Column names set earlier through setNomiColonne are not reapplied to the new model.
		getJTableQuadri().setModel(itemN);
	}

}
