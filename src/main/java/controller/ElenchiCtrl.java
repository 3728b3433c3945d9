package controller;

import jaldeTia.GericoTable;

import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import modelEntity.MacchinaSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveStudio;
import modelSession.FiltraElenchi;

import viewWin.FrmListePannello;

/**
 * Controller dell'elenco delle Posizioni in archivio: dalla lista si puo'
 * aprire la Posizione scelta o stampare la lista.
 */
public class ElenchiCtrl extends ListeCtrl {

  /** operazione "elenchi" del file macchine.txt */
  private static final int ELENCHI = 2;

  /**
   * Costruttore
   * @param mc MainCtrl
   */
  public ElenchiCtrl(MainCtrl mc) {
    super(mc);
  }

  /**
   * Gestisce i comandi Apri, Stampa e Chiudi
   * @param ae ActionEvent
   */
  public void actionPerformed(ActionEvent ae) {
    super.actionPerformed(ae);
    String actionCommand = ae.getActionCommand().toString();

    if (actionCommand.equals("Apri")) {
      apri();
    }
    else if (actionCommand.equals("Stampa")) {
      stampa();
    }
    else if (actionCommand.equals("Chiudi")) {
      owner.rimuoviPannello();
    }
  }

  /**
   * Apre la Posizione della riga selezionata.
   */
  private void apri() {
    GericoTable tabella = ((FrmListePannello)pannelloAttivo).getTabellaEsterno();
    int riga = tabella.getSelectedRow();
    if (riga == -1) {
      Vector v = new Vector();
      v.addElement("I");
      v.addElement("Nessuna riga selezionata");
      new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), v);
      return;
    }
    Object[] valore_riga = ((TableModelHideColumn)tabella.getModel()).getRow(riga);
    Vector parametri = new Vector();
    parametri.addElement("Apri");
    parametri.addElement(new ChiaveStudio((String)valore_riga[CODICE_FISCALE],
        Integer.parseInt((String)valore_riga[ANNO_MODELLO], 10), (String)valore_riga[CODICE_ATTIVITA]));
    owner.aggiungiController(parametri);
  }

  /**
   * Controlla che nessuna operazione bloccante sia in corso, poi mostra la
   * lista scelta dall'utente.
   * @param parametri parametri per l'estrazione dati
   * @return esito dell'estrazione
   */
  protected boolean estraiDati(Vector parametri) {
    MacchinaSet macchine = new MacchinaSet();
    if (!macchine.operazioneFileMacchine(ELENCHI, null)) {
      new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), macchine.getMessaggiErrore());
      return false;
    }
    if (!super.estraiDati(parametri))
      return false;
    ((FrmListePannello)pannelloAttivo).getPannelloPulsante().setVisible(false);
    ((FrmListePannello)pannelloAttivo).getTutti().setVisible(false);
    return true;
  }

  protected AbstractFiltraListe getFiltroListe() {
    return new FiltraElenchi(righeDocumento);
  }

  /**
   * @inheritDoc
   */
  protected String getTestoLabel() {
    return "   Elenchi - " + super.getTestoLabel();
  }

  /** Impostazioni da fare sulla tabella della lista
   * @param tabella GericoTable (tabella)
   */
  protected void impostaTabella(GericoTable tabella) {
    ((TableModelHideColumn)tabella.getModel()).setColonnaVisibile(false, CODICE_STUDIO);

    // doppio click: apre la Posizione
    tabella.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        if (SwingUtilities.isLeftMouseButton(me) && me.getClickCount() > 1)
          actionPerformed(new ActionEvent(this, 0, "Apri"));
      }
    });

    // Imposto le dimensioni delle colonne della tabella
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(new Font("dialog", Font.PLAIN, 12));
    tabella.getColumnModel().getColumn(0).setPreferredWidth(Math.max(60, fm.stringWidth(
        tabella.getColumnName(0))));
    for (int i = 1; i < tabella.getColumnCount(); i++)
      tabella.getColumnModel().getColumn(i).setPreferredWidth(Math.max(120,
          fm.stringWidth(tabella.getColumnName(i))));

    tabella.setDefaultRenderer(tabella.getColumnClass(0), this);
    tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * Imposta i JMenuItem da attivare
   * @return String[]
   */
  protected String[] menuItemsDaAttivare() {
    String[] items =
        {
        "JMenuItemApri", "JMenuItemStampa", "JMenuItemChiudi", "JMenuItemModalitaOperative",
        "JMenuItemIstruzioniImpresa", "JMenuItemIstruzioniProf", "JMenuItemTabellaRaccordo20072004",
        "JMenuItemTabellaRaccordo20041993", "JMenuTrasf"};

    return items;
  }
}
