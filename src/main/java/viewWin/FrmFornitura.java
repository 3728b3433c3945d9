/*
 * Shows the results of processing positions from an input archive as a three-tab Swing panel, and
 * checks whether the selected row can be opened. The data constructor receives table rows and a
 * three-value summary. initialize builds the tabs from sub-components that are created on first
 * use and then cached, loads the rows with fixed column names, sets column widths and the hidden
 * column, and copies the counts into read-only fields. Callers can put their own components into
 * the second and third tabs through addJPInformazioni and addJPEsito. When verificaApriStudio
 * accepts a row, the key it built is read back through getChiaveRigaSelezionata, and stampa puts a
 * title and the table on a new report page.
 */
package viewWin;

import common.IConst;
import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import modelEntity.MacchinaSet;
import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Each ivj field holds one sub-component that its getter creates on first use and then returns on
 * every later call. A getter can therefore be called many times while the layout is built without
 * creating duplicate components.
 */
public class FrmFornitura extends JPanel implements RptComponenteStampabile {
    private FrmListePannello ivjScrollPaneTable = null;
    private JLabel ivjJLPosMem = null;
    private JLabel ivjJLPosNonMem = null;
    private JLabel ivjJLPosPre = null;
    private JLabel ivjJLTitolo = null;
    private JLabel ivjJLInfo = null;
    private JTextField ivjJTPosMem = null;
    private JTextField ivjJTPosNonMem = null;
    private JTextField ivjJTPosPre = null;
    private JPanel ivjJPRisultati = null;
    private JPanel ivjJPTabella = null;
    /**
     * These are positions inside datiRiepilogo: the total read from input, the number stored and
     * the number not stored. The array needs at least three entries, or caricaInfoRiassuntive
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int TOTALE_STUDI = 0;
    private static final int STUDI_MEMORIZZATI = 1;
    private static final int STUDI_NON_MEMORIZZATI = 2;
    /**
     * riempiTabella rebuilds nomiColonne. datiTabella holds one Vector per row, and
     * verificaApriStudio reads its elements by position. The row at index i must therefore be the
     * row shown at table index i.
     */
    private Vector nomiColonne;
    private Vector datiTabella;
    private int[] datiRiepilogo;
    /**
     * Passed unchanged as the first argument to MacchinaSet.operazioneFileMacchine in
     * verificaApriStudio.
     */
    private final int BATCH = 3;
    public static final int INDICE_CODICE_FISCALE = 0;
    public static final int INDICE_CODICE_ATTIVITA = 1;
    public static final int INDICE_STATO = 6;
    public static final int INDICE_ESITO = 3;
    public static final int INDICE_NOTE = 4;
    /**
     * Compared with equals, so a row can be opened only when its Note value is exactly this
     * lowercase text. Any other value, including the same word with different capitals, blocks it.
     */
    public static final String VALORE_MEMORIZZAZIONE_RIUSCITA = "memorizzato";
    /**
     * verificaApriStudio sets this from the selected row and getChiaveRigaSelezionata returns it.
     * It is null until a stored row is checked, and calls that stop before building a key leave
     * the previous value in place.
     */
    private ChiaveStudio chiave;
    private JLabel ivjJLRisultati1 = null;
    private JLabel ivjJLRisultati2 = null;
    private JPanel ivjJPanel1 = null;
    private JTabbedPane ivjTabbed = null;
    private JPanel ivjJPDatiRiepilogiativi = null;
    private JPanel ivjJPInformazioni = null;
    private JPanel ivjJPEsito = null;
    /**
     * All three tab contents use the same 788 by 450 box. The box is placed by absolute position
     * because the tab panels have no layout manager.
     */
    protected static final Dimension DATI_RIEPILOGATIVI_SIZE = new Dimension(788, 450);
    protected static final Dimension INFORMAZIONI_SIZE = new Dimension(788, 450);
    protected static final Dimension ESITO_SIZE = new Dimension(788, 450);

    /**
     * Builds the full panel without data. datiRiepilogo stays null, so the three count fields stay
     * empty.
     */
    public FrmFornitura() {
        super();
        initialize();
    }

    /**
     * Only the no-argument constructor and the data constructor call initialize. This constructor
     * and the other layout or buffering ones leave the panel without tabs, table or count fields.
     */
    public FrmFornitura(LayoutManager layout) {
        super(layout);
    }

    public FrmFornitura(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /**
     * Both fields must be set before initialize runs, because initialize passes datiTabella to the
     * list panel and reads datiRiepilogo for the counts.
     */
    public FrmFornitura(Vector datiTabella, int[] datiRiepilogo) {
        super();
        this.datiTabella = datiTabella;
        this.datiRiepilogo = datiRiepilogo;
        initialize();
    }

    public FrmFornitura(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Metodo per introdurre il suo argomento come componente del tabbed
     * @param i_esito java.awt.Component
     */
    public void addJPEsito(Component i_esito) {
        // Wraps the component in a transparent box of fixed size. The tab panel has a null layout,
        // so the position chosen below is final: (0, 30) on screens narrower than 1024 pixels,
        // otherwise (60, 60).
        BorderLayout layout = new BorderLayout();
        layout.setVgap(20);
        JPanel hidden = new JPanel(layout);
        hidden.setOpaque(false);
        hidden.setSize(ESITO_SIZE);
        if (IConst.SCREEN_WIDTH < 1024)
            hidden.setLocation(0, 30);
        else
            hidden.setLocation(60, 60);
        hidden.add(i_esito, BorderLayout.CENTER);
        // Reads the field directly instead of calling getJPEsito. The tabs must therefore already
        // exist, which is the case after the no-argument or data constructor.
        ivjJPEsito.add(hidden);
    }

    /**
     * Metodo per introdurre il suo argomento come componente del tabbed
     * @param i_informazioni java.awt.Component
     */
    public void addJPInformazioni(Component i_informazioni) {
        BorderLayout layout = new BorderLayout();
        layout.setVgap(20);
        JPanel hidden = new JPanel(layout);
        hidden.setOpaque(false);
        hidden.setSize(INFORMAZIONI_SIZE);
        if (IConst.SCREEN_WIDTH < 1024)
            hidden.setLocation(0, 30);
        else
            hidden.setLocation(60, 60);
        hidden.add(i_informazioni, BorderLayout.CENTER);
        // Unlike addJPEsito, this goes through the lazy getter, which creates the panel if it does
        // not exist yet.
        getJPInformazioni().add(hidden);
    }

    private void caricaInfoRiassuntive() {
        // When no summary was supplied, as with the no-argument constructor, the method returns
        // without touching the fields.
        if (datiRiepilogo == null)
            return;
        // Example: a summary of {120, 115, 5} puts 120 in the input total field, 115 in the stored
        // field and 5 in the not-stored field.
        getJTPosPre().setText(Integer.toString(datiRiepilogo[TOTALE_STUDI]));
        getJTPosMem().setText(Integer.toString(datiRiepilogo[STUDI_MEMORIZZATI]));
        getJTPosNonMem().setText(Integer.toString(datiRiepilogo[STUDI_NON_MEMORIZZATI]));
    }

    public ChiaveStudio getChiaveRigaSelezionata() {
        return chiave;
    }

    /**
     * Return the JLInfo property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLInfo() {
        // Every getJ... method here follows the same lazy pattern: create the component once,
        // configure it, cache it. handleException has an empty body, so any Throwable during setup
        // is dropped and the getter returns whatever the field holds at that moment.
        if (ivjJLInfo == null) {
            try {
                ivjJLInfo = new JLabel();
                ivjJLInfo.setName("JLInfo");
                ivjJLInfo.setPreferredSize(new Dimension(100, 20));
                ivjJLInfo.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                ivjJLInfo.setOpaque(true);
                ivjJLInfo.setText("  " + "Per accedere alla visualizzazione delle informazioni sull'Posizione occorre selezionarne uno");
                ivjJLInfo.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLInfo;
    }

    /**
     * Return the JLPosMem property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLPosMem() {
        if (ivjJLPosMem == null) {
            try {
                ivjJLPosMem = new JLabel();
                ivjJLPosMem.setName("JLPosMem");
                ivjJLPosMem.setPreferredSize(new Dimension(180, 20));
                ivjJLPosMem.setText("Posizioni memorizzati");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLPosMem;
    }

    /**
     * Return the JLPosNonMem property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLPosNonMem() {
        if (ivjJLPosNonMem == null) {
            try {
                ivjJLPosNonMem = new JLabel();
                ivjJLPosNonMem.setName("JLPosNonMem");
                ivjJLPosNonMem.setPreferredSize(new Dimension(180, 20));
                ivjJLPosNonMem.setText("Posizioni non memorizzati");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLPosNonMem;
    }

    /**
     * Return the JLPosPre property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLPosPre() {
        if (ivjJLPosPre == null) {
            try {
                ivjJLPosPre = new JLabel();
                ivjJLPosPre.setName("JLPosPre");
                ivjJLPosPre.setPreferredSize(new Dimension(100, 20));
                ivjJLPosPre.setText("   Posizioni presenti sull'archivio di input");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLPosPre;
    }

    /**
     * Return the JLRisultati1 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLRisultati1() {
        if (ivjJLRisultati1 == null) {
            try {
                ivjJLRisultati1 = new JLabel();
                ivjJLRisultati1.setName("JLRisultati1");
                ivjJLRisultati1.setText("Per informazioni relative all'esito di tutte le");
                ivjJLRisultati1.setVerticalAlignment(SwingConstants.TOP);
                ivjJLRisultati1.setForeground(new java.awt.Color(230, 0, 0));
                ivjJLRisultati1.setVerticalTextPosition(SwingConstants.TOP);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLRisultati1;
    }

    /**
     * Return the JLRisultati2 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLRisultati2() {
        if (ivjJLRisultati2 == null) {
            try {
                ivjJLRisultati2 = new JLabel();
                ivjJLRisultati2.setName("JLRisultati2");
                ivjJLRisultati2.setText("Posizioni elaborati consultare il file esito.txt");
                ivjJLRisultati2.setVerticalAlignment(SwingConstants.CENTER);
                ivjJLRisultati2.setForeground(new java.awt.Color(230, 0, 0));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLRisultati2;
    }

    /**
     * Return the JLTitolo property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLTitolo() {
        if (ivjJLTitolo == null) {
            try {
                ivjJLTitolo = new JLabel();
                ivjJLTitolo.setName("JLTitolo");
                ivjJLTitolo.setOpaque(true);
                ivjJLTitolo.setText("  " + "Dati riepilogativi");
                ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
                // Minimum, preferred and maximum sizes all have zero width and a fixed height of
                // 26. The NORTH slot of the enclosing BorderLayout can then stretch the label
                // across the full width while its height stays 26.
                ivjJLTitolo.setMaximumSize(new Dimension(0, 26));
                ivjJLTitolo.setForeground(SystemColor.textHighlight);
                ivjJLTitolo.setPreferredSize(new Dimension(0, 26));
                // Style 0 is Font.PLAIN.
                ivjJLTitolo.setFont(new Font("dialog", 0, 18));
                ivjJLTitolo.setMinimumSize(new Dimension(0, 26));
                ivjJLTitolo.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLTitolo;
    }

    /**
     * Return the JPanel1 property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
        if (ivjJPanel1 == null) {
            try {
                // The field is assigned before it is configured. The later getJPanel1() calls
                // inside this method therefore return this same panel instead of recursing.
                ivjJPanel1 = new JPanel();
                ivjJPanel1.setName("JPanel1");
                ivjJPanel1.setPreferredSize(new Dimension(800, 160));
                BorderLayout blayout = new BorderLayout();
                blayout.setHgap(10);
                blayout.setVgap(0);
                ivjJPanel1.setLayout(blayout);
                ivjJPanel1.setBackground(IConst.AZZURRO_CHIARO);
                // labelPanel has no layout manager, so the two count groups below depend on
                // explicit bounds: the first at x 0 and the second at x 240, each 240 by 30.
                JPanel labelPanel = new JPanel(null);
                labelPanel.setOpaque(false);
                FlowLayout tempLayout = new FlowLayout();
                JPanel temp = new JPanel(tempLayout);
                // Each count group is a left-aligned FlowLayout panel with a 2-pixel vertical gap
                // that holds its label and its read-only field.
                tempLayout = new FlowLayout();
                tempLayout.setVgap(2);
                tempLayout.setAlignment(FlowLayout.LEFT);
                temp = new JPanel(tempLayout);
                temp.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                temp.setBounds(0, 0, 240, 30);
                temp.add(getJLPosMem());
                temp.add(getJTPosMem());
                labelPanel.add(temp);
                tempLayout = new FlowLayout();
                tempLayout.setVgap(2);
                tempLayout.setAlignment(FlowLayout.LEFT);
                temp = new JPanel(tempLayout);
                temp.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                temp.setBounds(240, 0, 240, 30);
                temp.add(getJLPosNonMem());
                temp.add(getJTPosNonMem());
                labelPanel.add(temp);
                // The input total goes in the WEST slot. Its label sits in the centre of an inner
                // panel with the field at the east edge, and the inner panel is pinned to the top
                // with NORTH so it does not stretch inside the 300 by 320 preferred size.
                JPanel posizioniPresenti = new JPanel(new BorderLayout());
                posizioniPresenti.setOpaque(false);
                BorderLayout tempLayout1 = new BorderLayout();
                JPanel temp1 = new JPanel(tempLayout1);
                temp1.setOpaque(false);
                temp1.add(getJLPosPre(), BorderLayout.CENTER);
                temp1.add(getJTPosPre(), BorderLayout.EAST);
                posizioniPresenti.add(temp1, BorderLayout.NORTH);
                posizioniPresenti.setPreferredSize(new Dimension(300, 320));
                // A dark strip, 20 pixels high, runs across the bottom of the summary area.
                JPanel endPanel = new JPanel();
                endPanel.setBackground(IConst.AZZURRO_SCURO);
                endPanel.setPreferredSize(new Dimension(800, 20));
                getJPanel1().add(posizioniPresenti, BorderLayout.WEST);
                getJPanel1().add(labelPanel, BorderLayout.CENTER);
                getJPanel1().add(endPanel, BorderLayout.SOUTH);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    /**
     * Return the JPDatiRiepilogiativi property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJPDatiRiepilogiativi() {
        if (ivjJPDatiRiepilogiativi == null) {
            try {
                ivjJPDatiRiepilogiativi = new JPanel();
                ivjJPDatiRiepilogiativi.setName("JPDatiRiepilogiativi");
                // The null layout lets the inner box keep the fixed size and position set below; a
                // layout manager would override them.
                ivjJPDatiRiepilogiativi.setLayout(null);
                ivjJPDatiRiepilogiativi.setBackground(IConst.AZZURRO_CHIARO);
                // Draws a 12-pixel top band in the selected-tab colour; the other two tabs use the
                // same border.
                ivjJPDatiRiepilogiativi.setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
                BorderLayout layout = new BorderLayout();
                layout.setVgap(20);
                JPanel hidden = new JPanel(layout);
                hidden.setOpaque(false);
                hidden.setSize(DATI_RIEPILOGATIVI_SIZE);
                if (IConst.SCREEN_WIDTH < 1024)
                    hidden.setLocation(0, 30);
                else
                    hidden.setLocation(60, 60);
                // The box stacks the title at the top, the table with its hint in the middle and
                // the counts panel at the bottom.
                hidden.add(getJLTitolo(), BorderLayout.NORTH);
                hidden.add(getJPTabella(), BorderLayout.CENTER);
                hidden.add(getJPanel1(), BorderLayout.SOUTH);
                ivjJPDatiRiepilogiativi.add(hidden);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPDatiRiepilogiativi;
    }

    /**
     * Return the JPEsito property value.
     * @return javax.swing.JPanel
     */
    public JPanel getJPEsito() {
        if (ivjJPEsito == null) {
            try {
                ivjJPEsito = new JPanel();
                ivjJPEsito.setName("JPEsito");
                // Left without a layout manager so that boxes added by addJPEsito keep the size
                // and location they were given.
                ivjJPEsito.setLayout(null);
                ivjJPEsito.setBackground(IConst.AZZURRO_CHIARO);
                ivjJPEsito.setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPEsito;
    }

    /**
     * Return the JPInformazioni property value.
     * @return javax.swing.JPanel
     */
    public JPanel getJPInformazioni() {
        if (ivjJPInformazioni == null) {
            try {
                ivjJPInformazioni = new JPanel();
                ivjJPInformazioni.setName("JPInformazioni");
                // The null layout lets boxes added through addJPInformazioni keep their set size
                // and position.
                ivjJPInformazioni.setLayout(null);
                ivjJPInformazioni.setBackground(IConst.AZZURRO_CHIARO);
                ivjJPInformazioni.setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPInformazioni;
    }

    /**
     * Return the JPRisultati property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJPRisultati() {
        if (ivjJPRisultati == null) {
            try {
                ivjJPRisultati = new JPanel();
                ivjJPRisultati.setName("JPRisultati");
                ivjJPRisultati.setBorder(IConst.DEFAULT_FLUSH_BORDER);
                ivjJPRisultati.setLayout(new GridBagLayout());
                ivjJPRisultati.setBackground(new java.awt.Color(200, 255, 200));
                GridBagConstraints constraintsJLRisultati1 = new GridBagConstraints();
                constraintsJLRisultati1.gridx = 0;
                constraintsJLRisultati1.gridy = 0;
                constraintsJLRisultati1.fill = GridBagConstraints.BOTH;
                // Both rows have weighty 1.0, so any extra height is split equally between the two
                // labels. The insets add 10 pixels above the first label and 10 below the second.
                constraintsJLRisultati1.weighty = 1.0;
                constraintsJLRisultati1.insets = new java.awt.Insets(10, 0, 0, 0);
                // This self-call does not recurse, because the field was set above and the getter
                // returns the panel being built.
                getJPRisultati().add(getJLRisultati1(), constraintsJLRisultati1);
                GridBagConstraints constraintsJLRisultati2 = new GridBagConstraints();
                constraintsJLRisultati2.gridx = 0;
                constraintsJLRisultati2.gridy = 1;
                constraintsJLRisultati2.fill = GridBagConstraints.BOTH;
                constraintsJLRisultati2.weighty = 1.0;
                constraintsJLRisultati2.insets = new java.awt.Insets(0, 0, 10, 0);
                getJPRisultati().add(getJLRisultati2(), constraintsJLRisultati2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPRisultati;
    }

    /**
     * Return the JPTabella property value.
     * @return javax.swing.JPanel
     */
    private JPanel getJPTabella() {
        if (ivjJPTabella == null) {
            try {
                ivjJPTabella = new JPanel();
                ivjJPTabella.setName("JPTabella");
                BorderLayout layout = new BorderLayout();
                layout.setVgap(5);
                ivjJPTabella.setLayout(layout);
                ivjJPTabella.setOpaque(false);
                ivjJPTabella.setPreferredSize(new Dimension(800, 300));
                // The table fills the centre and the hint label sits in the south slot, separated
                // by the layout's 5-pixel vertical gap.
                ivjJPTabella.add(getScrollPaneTable(), BorderLayout.CENTER);
                ivjJPTabella.add(getJLInfo(), BorderLayout.SOUTH);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPTabella;
    }

    /**
     * Return the JTPosMem property value.
     * @return javax.swing.JTextField
     */
    private JTextField getJTPosMem() {
        if (ivjJTPosMem == null) {
            try {
                ivjJTPosMem = new JTextField();
                ivjJTPosMem.setName("JTPosMem");
                ivjJTPosMem.setBackground(java.awt.Color.white);
                ivjJTPosMem.setMaximumSize(new Dimension(43, 20));
                ivjJTPosMem.setPreferredSize(new Dimension(43, 20));
                ivjJTPosMem.setMinimumSize(new Dimension(43, 20));
                // Read-only, because only caricaInfoRiassuntive sets the value. Right alignment
                // lines the numbers up against the field's edge.
                ivjJTPosMem.setEditable(false);
                ivjJTPosMem.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJTPosMem;
    }

    /**
     * Return the JTPosNonMem property value.
     * @return javax.swing.JTextField
     */
    private JTextField getJTPosNonMem() {
        if (ivjJTPosNonMem == null) {
            try {
                ivjJTPosNonMem = new JTextField();
                ivjJTPosNonMem.setName("JTPosNonMem");
                ivjJTPosNonMem.setBackground(java.awt.Color.white);
                ivjJTPosNonMem.setMaximumSize(new Dimension(43, 20));
                ivjJTPosNonMem.setPreferredSize(new Dimension(43, 20));
                ivjJTPosNonMem.setMinimumSize(new Dimension(43, 20));
                ivjJTPosNonMem.setEditable(false);
                ivjJTPosNonMem.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJTPosNonMem;
    }

    /**
     * Return the JTPosPre property value.
     * @return javax.swing.JTextField
     */
    private JTextField getJTPosPre() {
        if (ivjJTPosPre == null) {
            try {
                ivjJTPosPre = new JTextField();
                ivjJTPosPre.setName("JTPosPre");
                ivjJTPosPre.setText("");
                ivjJTPosPre.setBackground(java.awt.Color.white);
                ivjJTPosPre.setMaximumSize(new Dimension(43, 20));
                ivjJTPosPre.setDisabledTextColor(new java.awt.Color(153, 153, 153));
                ivjJTPosPre.setPreferredSize(new Dimension(43, 20));
                ivjJTPosPre.setMinimumSize(new Dimension(43, 20));
                ivjJTPosPre.setEditable(false);
                ivjJTPosPre.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJTPosPre;
    }

    /**
     * Return the ScrollPaneTable property value.
     * @return FrmListePannello
     */
    private FrmListePannello getScrollPaneTable() {
        if (ivjScrollPaneTable == null) {
            try {
                ivjScrollPaneTable = new FrmListePannello();
                ivjScrollPaneTable.setName("ScrollPaneTable");
                // A zero preferred and minimum size lets the centre slot of the surrounding
                // BorderLayout decide the size, so the table's contents cannot push the layout
                // wider.
                ivjScrollPaneTable.setPreferredSize(new Dimension(0, 0));
                ivjScrollPaneTable.setMinimumSize(new Dimension(0, 0));
                ivjScrollPaneTable.getJScrollPane().getViewport().setBackground(java.awt.Color.white);
                // Single selection means getSelectedRow in verificaApriStudio refers to the one
                // row the user picked.
                ivjScrollPaneTable.getTabellaEsterno().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                ivjScrollPaneTable.getTabellaEsterno().setBackground(java.awt.Color.white);
                // Hides the list panel's button and top areas, leaving only the scrolling table.
                ivjScrollPaneTable.getPannelloPulsante().setVisible(false);
                ivjScrollPaneTable.getPannelloSuperiore().setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjScrollPaneTable;
    }

    /**
     * Return the Tabbed property value.
     * @return javax.swing.JTabbedPane
     */
    public JTabbedPane getTabbed() {
        if (ivjTabbed == null) {
            try {
                ivjTabbed = new JTabbedPane();
                ivjTabbed.setName("Tabbed");
                ivjTabbed.setBackground(IConst.TABBED_DEFAULT_COLOR);
                // The tab order fixes index 0 for the summary, 1 for information and 2 for the
                // result file. setBackgroundAt(0, ...) gives the first tab, which is shown at
                // start, the selected colour.
                ivjTabbed.addTab("Dati riepilogativi", getJPDatiRiepilogiativi());
                ivjTabbed.addTab("Informazioni", getJPInformazioni());
                ivjTabbed.addTab("Visualizzazione file Esito.txt", getJPEsito());
                ivjTabbed.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTabbed;
    }

    /**
     * Metodo che restituisce il pannello con la tabella della lista.
     * @return FrmListePannello
     */
    public FrmListePannello getTabellaEsterna() {
        // Returns the same cached instance that this panel uses, so changes the caller makes
        // affect the table on screen.
        return getScrollPaneTable();
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Metodo per settare le colonne della jtable.
     */
    protected void impostaTabella(FrmListePannello lista) {
        // Hides model column 5, "Indice riga", only when the model supports hiding; any other
        // model keeps all six columns visible.
        TableModel modelTabella = lista.getTabellaEsterno().getModel();
        if (modelTabella instanceof TableModelHideColumn)
            ((TableModelHideColumn) modelTabella).setColonnaVisibile(false, 5);
        // Sets widths of 180, 110, 151, 151 and 151 for the first five columns. The column model
        // must hold at least five columns here, and initialize calls this after setDatiTabella has
        // received the data and names.
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(0).setPreferredWidth(180);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(1).setPreferredWidth(110);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(2).setPreferredWidth(151);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(3).setPreferredWidth(151);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(4).setPreferredWidth(151);
    }

    /**
     * Initializes the panel and fills the table.
     */
    private void initialize() {
        // Only the layout setup is inside this try. The table and count loading below run outside
        // it, so their exceptions reach the constructor's caller.
        try {
            setName("ArchiviEsterniJP");
            BorderLayout layout = new BorderLayout();
            layout.setVgap(0);
            setLayout(layout);
            setBackground(IConst.TABBED_SELECTED_COLOR);
            setSize(750, 550);
            add(getTabbed(), BorderLayout.CENTER);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The order matters: riempiTabella must fill nomiColonne before setDatiTabella receives
        // it, the column settings follow the data load, and the counts come last.
        riempiTabella();
        getScrollPaneTable().setDatiTabella(datiTabella, nomiColonne);
        impostaTabella(getScrollPaneTable());
        caricaInfoRiassuntive();
    }

    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Runs the panel on its own with the no-argument constructor, so the table has no rows and
        // the count fields stay empty. The frame takes the 750 by 550 size set in initialize.
        try {
            JFrame frame = new javax.swing.JFrame();
            FrmFornitura aFrmFornitura;
            aFrmFornitura = new FrmFornitura();
            frame.getContentPane().add("Center", aFrmFornitura);
            frame.setSize(aFrmFornitura.getSize());
            frame.setVisible(true);

        } catch (java.lang.Throwable exception) {
            // The error text goes to standard error, while the stack trace goes to standard
            // output.
            System.err.println("Eccezione occorsa in main() di com.sun.java.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Metodo che imposta i nomi delle colonne della JTable.
     */
    private void riempiTabella() {
        // Six column names whose positions must match the element order in each datiTabella row.
        // verificaApriStudio reads 0 as the progressive number, 1 as the activity code, 2 as the
        // position code and 3 as the year. The Note value comes from column 4, and column 5 is the
        // one impostaTabella hides.
        nomiColonne = new Vector();
        nomiColonne.addElement("Progressivo");
        nomiColonne.addElement("Codice Attivita'");
        nomiColonne.addElement("Codice Posizione");
        nomiColonne.addElement("Anno");
        nomiColonne.addElement("Note");
        nomiColonne.addElement("Indice riga");
    }

    public boolean stampa(Object obj) {
        // Only an RptLibro is handled; any other argument is ignored and the method returns false.
        if (!(obj instanceof RptLibro))
            return false;
        RptLibro libro = (RptLibro) obj;
        // The page is sized from the book's page dimensions and this panel's current size. It gets
        // a bold 18-point title at (20, 20) before the table draws its rows on it.
        RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), this.getSize());
        RptTesto testo = new RptTesto("Posizioni elaborati da archivi esterni", new Font("dialog", Font.BOLD, 18), 20, 20);
        pagina.aggiungiTesto(testo);
        getScrollPaneTable().getTabellaEsterno().stampa(pagina);
        // The page is added to the book only after the table has been drawn on it.
        libro.aggiungiPagina(pagina);
        return false;
    }

    /**
     * Metodo che controlla se e' possibile aprire la posizione della riga selezionata.
     * Se la riga e' stata memorizzata correttamente allora e' possibile aprirla,
     * altrimenti viene mostrato un messaggio.
     * @return boolean
     * In particolare viene restituito:
     *  true : se e' possibile aprirla
     *  false: se non e' possibile aprirla
     */
    public boolean verificaApriStudio() {
        // ritorno starts as true, and each failed check sets it to false without returning. Later
        // checks still run, so one call can show several messages.
        boolean ritorno = true;
        MacchinaSet macchine = new MacchinaSet();
        // Checks the machine file first; on failure it shows the errors that MacchinaSet
        // collected.
        boolean esito = macchine.operazioneFileMacchine(BATCH, null);
        Messaggio messaggio = new Messaggio();
        if (!esito) {
            messaggio.lanciaMessaggio(this, macchine.getMessaggiErrore());
            ritorno = false;
        }
        // getSelectedRow returns -1 when no row is selected, which leads to the "Nessuna riga
        // selezionata" message in the else branch.
        int indiceRiga = getScrollPaneTable().getTabellaEsterno().getSelectedRow();
        if (indiceRiga != -1) {
            // Reads the Note column of the selected row through the table's view.
            String mem = (String) ivjScrollPaneTable.getTabellaEsterno().getValueAt(indiceRiga, INDICE_NOTE);
            if (!mem.equals(VALORE_MEMORIZZAZIONE_RIUSCITA)) {
                Vector vetMessaggioErrore = new Vector();
                vetMessaggioErrore.addElement("I");
                vetMessaggioErrore.addElement("La Posizione selezionata non e' presente sulla base dati, " + "impossibile aprirla.");
                messaggio.lanciaMessaggio(this, vetMessaggioErrore);
                ritorno = false;
            } else {
                PosizioneSet pos = new PosizioneSet();
                RigaPosizioneSet riga = new RigaPosizioneSet();
                // The same row index picks the raw row from datiTabella. Its elements 0 to 3 are
                // the progressive number, activity code, position code and year, all held as
                // strings.
                Vector vetChiave = (Vector) datiTabella.elementAt(indiceRiga);
                String codFisc = "";
                // The year and the progressive number are parsed in base 10, so "0042" gives 42. A
                // non-numeric string throws NumberFormatException, which this method does not
                // catch.
                int anno = Integer.parseInt((String) vetChiave.elementAt(3), 10);
                String codAtt = (String) vetChiave.elementAt(1);
                int nProg = Integer.parseInt((String) vetChiave.elementAt(0), 10);
                String num = String.valueOf(nProg);
                String codStudio = (String) vetChiave.elementAt(2);
                // The key is stored in chiave before the deleted check. getChiaveRigaSelezionata
                // therefore returns it even when this call ends with false.
                chiave = new ChiaveStudio(codStudio, anno, codAtt);
                riga = pos.getDocumento(chiave);
                String eliminato = riga.getFlagEliminato();
                // A deleted flag equal to "1" blocks opening and shows the error message held by
                // PosizioneSet.
                if (eliminato.equalsIgnoreCase("1")) {
                    messaggio.lanciaMessaggio(this, pos.getMessaggioErrore());
                    ritorno = false;
                }
            }
        } else {
            Vector v = new Vector();
            v.addElement("I");
            v.addElement("Nessuna riga selezionata");
            messaggio.lanciaMessaggio(this, v);
            ritorno = false;
        }
        return ritorno;
    }
}
