package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;
import common.TableModelHideColumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import modelEntity.MacchinaSet;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveStudio;
import modelSession.FiltraTrasferimento;
import modelSession.StrutturaTrasferimento;

import viewWin.FrmGericoFileChooser;
import viewWin.FrmListePannello;

/**
 * Controller della finestra di trasferimento degli studi.
 */
public class TrasferimentoCtrl
    extends ListeCtrl {


  /**
   * componente Gerico Table.
   */
  private GericoTable tabella = null;

  /**
   * viene memorizzato il numero di righe selezionate nella tabella.
   */
  private int numeroRigheSelezionate = 0;

  private ActionListener trasferimentoActionListener = null;
  private ActionListener tuttiActionListener = null;


  private class TrasferimentoActionListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      trasferimentoActionPerformed(e);
    }
  }

  private class TuttiActionListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      tuttiActionPerformed(e);
    }
  }

  /**
   * Costruttore
   * @param mc MainCtrl
   */
  public TrasferimentoCtrl(MainCtrl mc) {
    super(mc);
  }


  /**
   * Gestisce i comandi Stampa e Chiudi
   * @param ae ActionEvent
   */
  public void actionPerformed(ActionEvent ae) {
    super.actionPerformed(ae);
    String actionCommand = ae.getActionCommand().toString();

    if (actionCommand.equals("Stampa")) {
      stampa();
    }
    else if (actionCommand.equals("Chiudi")) {
      chiudi();
    }

  }

  /**
   * dalla lista completa di elementi letti, memorizzo solo quelli da trasferire:
   * tali elementi contengono il flag eliminato uguale a 0 e il flag trasferito uguale a 0.
   * L'utente, in questa finestra, procede al trasferimento di tali elementi.
   */
  private void caricaElencoDaTrasferire() {
    if (righeDocumento == null || righeDocumento.size() == 0) return;
    // Works on a copy so that righeDocumento can be emptied and refilled in place. Rows keep their
    // original order.
    Vector appo = (Vector)righeDocumento.clone();
    righeDocumento.removeAllElements();
    for (int i = 0; i < appo.size(); i++) {
      RigaPosizioneSet rs = (RigaPosizioneSet)appo.elementAt(i);
      // Keeps only rows with both flags equal to "0". A null flag throws NullPointerException.
      if ( (rs).getFlagTrasferito().equals("0") && (rs).getFlagEliminato().equals("0")) {
        righeDocumento.addElement(rs);
      }
    }
  }

  protected void caricaElencoRiga() {
    super.caricaElencoRiga();
    // The filter must run after the superclass has loaded the full list, otherwise it would have
    // nothing to filter.
    caricaElencoDaTrasferire();
  }

  /**
   * Chiude la finestra dei risultati della ricerca
   */
  public void chiudi() {
    owner.rimuoviPannello();
  }


  /**
   * In base alle righe della tabella creo le chiavi di riferimento per le righe selezionate.
   * @return ChiaveStudio[] l'array delle chivi di riferimento
   */
  protected ChiaveStudio[] creaChiavi() {

    int riga = 0;
    ChiaveStudio[] chiavi = (ChiaveStudio[])null;
    // Stores the table and, below, the selected-row count. rimuoviTrasferiti relies on both, so
    // the selection must not change between the two calls.
    this.tabella = ((FrmListePannello)pannelloAttivo).getTabellaEsterno();

    if (this.tabella.getModel() instanceof TableModelHideColumn) {

      numeroRigheSelezionate = this.tabella.getSelectedRowCount();
      // Returns null with no selection, and also when the model is not a TableModelHideColumn.
      // trasferimento treats null as no study selected.
      if (numeroRigheSelezionate == 0) return null;
      TableModelHideColumn model = (TableModelHideColumn)this.tabella.getModel();

      chiavi = new ChiaveStudio[numeroRigheSelezionate];
      for (int i = 0; i <= numeroRigheSelezionate - 1; i++) {
        riga = tabella.getSelectedRows()[i];

        //recupero ciascuna chiave delle righe selezionate
        Object[] valore_riga = model.getRow(riga);
        // Columns 1, 2 and 4 of the model row hold tax code, activity code and model year. A year
        // that is not decimal digits throws NumberFormatException.
        String codFisc = (String)valore_riga[1];
        String codAtt = (String)valore_riga[2];
        String annoModello = (String)valore_riga[4];
        int nAnnoModello = Integer.parseInt(annoModello, 10);
        chiavi[i] = new ChiaveStudio(codFisc, nAnnoModello, codAtt);
      }
      return chiavi;
    }
    else {
      return chiavi;
    }
  }


  /**
   * crea le righe della tabella.
   * @param righeDocumento gli elementi da cui estrarre i dati per creare le righe
   * @param listaTipoElenco la lista dei tipi di elenco
   * @param tipoElenco il tipo di elenco
   * @param codiceAttivita il codice attività
   * @return Vector con le righe della tabella
   */
  protected Vector creaRigheTabella(Vector righeDocumento, Vector listaTipoElenco,
                                    String tipoElenco, String codiceAttivita) {
    // recupero il vettore degli elementi da inserire in tabella
    Vector righe = super.creaRigheTabella(righeDocumento, listaTipoElenco, tipoElenco, codiceAttivita);
    return righe;
  }

  protected ActionListener createTrasferimentoActionListener() {
    return new TrasferimentoActionListener();
  }

  protected ActionListener createTuttiActionListener() {
    return new TuttiActionListener();
  }

  protected AbstractFiltraListe getFiltroListe() {
    return new FiltraTrasferimento(righeDocumento);
  }


  public JFrame getFinestra() {
    return MainCtrl.getFinestra();
  }


  public JComponent getPannello() {
    return pannelloAttivo;
  }

  /**
   * @inheritDoc
   */
  protected String getTestoLabel() {
    return "   Trasferimento - " + super.getTestoLabel();
  }

  /** Impostazioni da fare sulla tabella con i risultati della ricerca
   * @param tabella GericoTable (tabella)
   */
  protected void impostaTabella(GericoTable tabella) {

    TableModel modelTabella = tabella.getModel();
    ( (TableModelHideColumn)modelTabella).setColonnaVisibile(false, 3);

    // Imposto i listener
    tabella.addMouseListener(new MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent me) {
        mouseClick(me);
      }
    });


    // Imposto le dimensioni delle colonne della tabella
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(new Font("dialog", Font.PLAIN, 12));
    // Each column gets at least its minimum or its header width in 12-point dialog, whichever is
    // larger. For example, a 140-pixel header gives 140 in place of 120.
    tabella.getColumnModel().getColumn(0).setPreferredWidth(Math.max(60, fm.stringWidth(
        tabella.getColumnName(0))));
    tabella.getColumnModel().getColumn(1).setPreferredWidth(Math.max(120,
        fm.stringWidth(tabella.getColumnName(1))));
    tabella.getColumnModel().getColumn(2).setPreferredWidth(Math.max(120,
        fm.stringWidth(tabella.getColumnName(2))));
    tabella.getColumnModel().getColumn(3).setPreferredWidth(Math.max(120,
        fm.stringWidth(tabella.getColumnName(3))));

    tabella.getColumnModel().getColumn(4).setPreferredWidth(Math.max(120,
        fm.stringWidth(tabella.getColumnName(4))));

    // This controller renders every column whose class matches column 0's.
    tabella.setDefaultRenderer(tabella.getColumnClass(0), this);
    tabella.allowCustomSelection(true);
    installListener();

  }


  /**
   * Inizializza i listener.
   */
  private void installListener() {

    if (this.trasferimentoActionListener == null) {
      this.trasferimentoActionListener = createTrasferimentoActionListener();
    }

    if (this.tuttiActionListener == null) {
      this.tuttiActionListener = createTuttiActionListener();
    }

    ((FrmListePannello)pannelloAttivo).getPulsante().addActionListener(this.trasferimentoActionListener);
    ((FrmListePannello)pannelloAttivo).getTutti().addActionListener(this.tuttiActionListener);
  }



  /**
   * Imposta i JMenuItem da attivare
   * @return String[]
   */
  protected String[] menuItemsDaAttivare() {
    String[] items =
        {
        "JMenuItemChiudi", "JMenuItemStampa", "JMenuItemModalitaOperative",
        "JMenuItemIstruzioniImpresa", "JMenuItemIstruzioniProf", "JMenuItemTabellaRaccordo20072004",
        "JMenuItemTabellaRaccordo20041993", "JMenuTrasf"};

    return items;
  }


  /**
   * azione da compiere al click del mouse
   * @param me MouseEvent
   */
  private void mouseClick(MouseEvent me) {
    // Con il tasto sinistro del mouse si inverte la selezione della riga cliccata
    if (SwingUtilities.isLeftMouseButton(me)) {
      GericoTable tabella = (GericoTable)me.getSource();
      int row = tabella.getSelectedRow();
      // Acts on getSelectedRow(), the lowest selected index, and flips that row based on whether
      // its first cell is selected.
      if (tabella.isCellSelected(row, 0)) {
        tabella.setRowSelected(row, false);
      }
      else {
        tabella.setRowSelected(row, true);
      }
    }
  }

  public void rimuoviTrasferiti() {
    int[] righe_selezionate = tabella.getSelectedRows();
    int riga = 0;
    TableModelHideColumn model = (TableModelHideColumn) tabella.getModel();
    // Removes from the highest selected index down, so each removal leaves lower indexes
    // unchanged. For example, selection {2,5} removes 5 and then 2. The opposite order would shift
    // 5 to 4.
    for (int i = numeroRigheSelezionate; i > 0; i-- ) {
      riga = righe_selezionate[i - 1];
      //elimino la riga
      model.removeRow(riga);
      // righe_selezionate was read before the loop, so deselecting here does not affect which rows
      // are removed. The "Tutti" box is also cleared.
      tabella.deselectAllRow(); ( (FrmListePannello)pannelloAttivo).getTutti().setSelected(false);
    }
    tabella.deselectAllRow();
    // Restores cursor 0 after the cursor-3 state set in trasferimento.
    MetodiUtili.cambiaCursore(0, MainCtrl.getFinestra());
  }

  /**
   * esegue il trasferimento degli studi selezionati in tabella.
   */
  public void trasferimento() {

    MacchinaSet operazione = new MacchinaSet();
    ChiaveStudio[] chiavi = creaChiavi();

    if (chiavi != null) {

      String path = IConst.PATH_INIZIALE +
                    IConst.DIR_TRASFERITI.substring(0, IConst.DIR_TRASFERITI.length() - 1);
      FrmGericoFileChooser jfc = new FrmGericoFileChooser(MainCtrl.getFinestra(), JFileChooser.FILES_ONLY,
          path);
      int tastoPremuto = jfc.showSaveDialog(pannelloAttivo);

      if (tastoPremuto == JFileChooser.APPROVE_OPTION) {
        // Verifico che sia stato selezionato un file
        Messaggio mes = new Messaggio();
        if ( (jfc.getName(jfc.getSelectedFile()) == null) ||
            (jfc.getName(jfc.getSelectedFile()).trim().length() == 0)) {
          Vector v = new Vector();
          v.addElement("E");
          v.addElement("Non e' stato selezionato nessun file");
          mes.lanciaMessaggio(MainCtrl.getFinestra(), v);
          return;
        }
        // Verifico che non sia presente un file con lo stesso nome nella directory di trasferimento
        if (jfc.getSelectedFile().exists()) {
          Vector v = new Vector();
          v.addElement("Q");
          v.addElement("Il file selezionato e' gia' presente. Si vuole sovrascriverlo?");
          int esito = mes.lanciaMessaggio(MainCtrl.getFinestra(), v);
          if (esito != JOptionPane.YES_OPTION) {
            return;
          }
          else {
            // After the overwrite is confirmed, the old file is deleted at once, before the
            // machine check and the transfer run.
            jfc.getSelectedFile().delete();
          }
        }

        MetodiUtili.cambiaCursore(3, MainCtrl.getFinestra());
        // The transfer only starts if this check succeeds. Otherwise its error messages are shown
        // and nothing is written.
        if (!operazione.operazioneFileMacchine(4, null)) {
          mes.lanciaMessaggio(MainCtrl.getFinestra(), operazione.getMessaggiErrore());
          return;
        }
        operazione.registraUtente(4, null);

        StrutturaTrasferimento st = new StrutturaTrasferimento(this, chiavi,
            jfc.getSelectedFile().toString().trim());
        st.trasferimentoStudi();
      }
    }else {
      Messaggio mes = new Messaggio();
      Vector v = new Vector();
      v.addElement("E");
      v.addElement("Non e' stato selezionato nessuno studio");
      mes.lanciaMessaggio(MainCtrl.getFinestra(), v);
    }
  }


  /**
   * reazione all'azione sul pulsante "Trasferimento".
   * @param e ActionEvent
   */
  private void trasferimentoActionPerformed(ActionEvent e) {
    trasferimento();

  }


  /**
   * reazione alla selezione della casella "tutti".
   * @param e ActionEvent
   */
  private void tuttiActionPerformed(ActionEvent e) {
    GericoTable tabellaTrasf = ((FrmListePannello)pannelloAttivo).getTabellaEsterno();

    // On an empty table, toggling the box changes no selection.
    if (tabellaTrasf.getRowCount() > 0) {
      JCheckBox check = (JCheckBox)e.getSource();
      if (check.isSelected()) {
        int countRow = tabellaTrasf.getRowCount();
        for (int i = 0; i < countRow; i++) {
          tabellaTrasf.setRowSelected(i, true);
        }
      }
      else {
        tabellaTrasf.deselectAllRow();
      }
    }
  }

}
