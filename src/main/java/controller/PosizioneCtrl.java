package controller;

import zaldaNo.GericoModel;

import jaldeTia.GericoView;

import calcolo.CalcoloParametri;
import calcolo.FileEccezioni;

import common.IConst;
import common.Messaggio;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import modelEntity.MacchinaSet;
import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;
import modelEntity.RecoverySet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;
import modelSession.EliminaPosizioneModel;
import modelSession.Posizione;
import modelSession.SceltaPosizioneModel;

import view.CreaPannello;
import view.GericoPannello;
import view.PannelloBase;
import view.PannelloNavigatore;
import view.esito.EsitoImpresa;
import view.esito.EsitoProfessionista;

import viewReport.RptLibro;

import viewWin.AbstractTreePane;
import viewWin.FrmPosizione;
import viewWin.PannelloApriPosizione;
import viewWin.PannelloNuovaPosizione;
import viewWin.PannelloSceltaPosizione;

/**
 * Controller della posizione aperta: la crea, la apre, la elimina o la
 * ripristina dal file di recovery, e ne gestisce il salvataggio, il calcolo,
 * la stampa, i quadri multipli e la chiusura.
 */
public class PosizioneCtrl extends Controller implements ChangeListener, ListSelectionListener
{
	/** Esito di salva() quando la posizione e' stata salvata. */
	private static final int SALVATA = -1;

	private Posizione posizione = null;
	private FrmPosizione frm = null;
	private MacchinaSet macchina = null;
	private RecoverySet recovery = null;
	/** Viste dei campi della posizione, per codice. */
	private Hashtable campiView = new Hashtable();
	/** Dati della posizione all'apertura o all'ultimo salvataggio (null se mai salvati). */
	private Hashtable studioSalvato = null;
	private int indiceTab = 0;
	private PannelloNavigatore pannelloNavigatore = null;
	private int indiceQM = 0;
	private EsitoImpresa esitoImpresa = null;
	private EsitoProfessionista esitoProfessionista = null;

	public PosizioneCtrl(MainCtrl mcc)
	{
		super(mcc);
	}

	/**
	 * Esegue i comandi del menu, della toolbar e del navigatore dei quadri
	 * multipli sulla posizione aperta.
	 */
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		String ac = e.getActionCommand();

		if (ac.equals(IConst.VOCE_SALVA))
			salva();
		else if (ac.equals(IConst.VOCE_CALCOLO))
			calcola();
		else if (ac.equals(IConst.VOCE_STAMPA))
			stampa();
		else if (ac.equals(IConst.VOCE_CHIUDI))
			chiudi();
		else if (ac.equals(IConst.NUOVO_QM))
			nuovoQM();
		else if (ac.equals(IConst.CANCELLA_QM))
			cancellaQM();
		else if (ac.equals("ModalitaOperative") || ac.equals("Normativa")
				|| ac.equals("IstruzioniImpresa") || ac.equals("IstruzioniProf")
				|| ac.equals("Tabella2004_1993") || ac.equals("Tabella2007_2004"))
			owner.settaMenu((Controller) owner.getVecController().elementAt(0));
	}

	/**
	 * Riceve l'esito del calcolo da CalcoloParametri: lo mostra nel controller
	 * dell'esito, oppure, per la stampa, lo prepara soltanto.
	 */
	public void aggiungiControllerPerEsito(String ac, Vector parametri, boolean isStampa)
	{
		// Puts the command at element 0, the layout that estraiDati reads; the caller's vector is
		// changed in place.
		parametri.insertElementAt(ac, 0);
		// For printing, the result is only prepared and never added as a panel of the main window.
		if (isStampa)
			new ControllerEsitoCalcolo(owner).estraiDati(parametri);
		else
			owner.aggiungiController(parametri);
	}

	/**
	 * Apre la finestra della posizione: blocca il documento, costruisce la
	 * posizione e i suoi pannelli e vi lega i campi.
	 * @param chiave la chiave della posizione
	 * @param salvata true se i dati si leggono dall'archivio
	 * @param dati i dati da caricare (recovery), o null
	 * @return true se la finestra e' stata aperta
	 */
	private boolean apriFinestra(ChiaveStudio chiave, boolean salvata, Hashtable dati)
	{
		macchina = new MacchinaSet();
		// Registers the document for this user; on failure nothing is built and the window stays
		// closed.
		if (!macchina.registraUtente(1, chiave))
		{
			new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), macchina.getMessaggiErrore());
			return false;
		}
		posizione = new Posizione(chiave);
		if ((salvata && !posizione.apriPosizione(chiave)) || (dati != null && !posizione.leggi(dati)))
		{
			// Releases the registration taken above, so a failed open does not leave the document
			// held.
			macchina.chiudiOperazione();
			new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), "Impossibile aprire la posizione.", "E");
			return false;
		}
		frm = new FrmPosizione();
		Vector pannelli = new ModelloSet().getView(chiave.getTipoReddito(), false, null);
		for (int i = 0; i < pannelli.size(); i++)
		{
			String[] riga = (String[]) pannelli.elementAt(i);
			// Whichever of the first two entries contains a dot goes to CreaPannello and the other
			// becomes the tab title; if riga[0] has no dot, riga[1] is used whatever it holds.
			int id = riga[0].indexOf('.') != -1 ? 0 : 1;
			GericoPannello pannello = new CreaPannello(riga[id]).getPannello();
			frm.aggiungiPannello(riga[1 - id], pannello);
			// Fields must be bound as each panel is added, before creaLabelsDecimale reads
			// campiView.
			collegaViste(pannello);
			// If several panels have a navigator, the last one wins.
			if (pannello instanceof PannelloBase && ((PannelloBase) pannello).getPannelloNavigatore() != null)
				pannelloNavigatore = ((PannelloBase) pannello).getPannelloNavigatore();
		}
		if (pannelloNavigatore != null)
			apriNavigatore();
		creaLabelsDecimale(chiave.getTipoReddito(), posizione.getCampi(), campiView, null, chiave.getEuro());
		frm.addChangeListener(this);
		// Null for a new or recovered position, so chiudi always asks whether to save it.
		studioSalvato = salvata ? posizione.getStudioDaSalvare() : null;
		// Kept when estraiDati already set it from the recovery command; otherwise a new one is
		// made for this key.
		if (recovery == null)
			recovery = new RecoverySet(chiave);
		MainCtrl.getFinestra().settaTitolo(IConst.TITOLO_FINESTRA + " - " + chiave.getCodiceFiscale() + " - " + chiave.getCodiceAttivita());
		pannelloAttivo = frm;
		return true;
	}

	/**
	 * Prepara il navigatore dei quadri multipli: la tabella dei quadri, i
	 * comandi, le etichette che dipendono dal quadro e il legame al primo quadro.
	 */
	private void apriNavigatore()
	{
		pannelloNavigatore.getNavigatore().setTableModel(new AbstractTableModel() {
			public int getRowCount() {
				// At least one row, even with zero quadri multipli; nuovoQM and cancellaQM also
				// treat a count of 0 as 1.
				return Math.max(1, posizione.getNumeroQuadriMultipli());
			}
			public int getColumnCount() {
				return pannelloNavigatore.getNavigatore().getNomiColonne().length;
			}
			public String getColumnName(int colonna) {
				return pannelloNavigatore.getNavigatore().getNomiColonne()[colonna];
			}
			public Object getValueAt(int riga, int colonna) {
				// Columns are matched by code against the codes of quadro 0 (type 2); a column
				// whose code is missing shows an empty cell.
				int j = posizione.getQuadroMultiplo(0, 2).indexOf(pannelloNavigatore.getNavigatore().getCampiColonne()[colonna]);
				GericoModel gm = j == -1 ? null : (GericoModel) posizione.getQuadroMultiplo(riga, 5).elementAt(j);
				return gm == null ? "" : gm.getPrintValue();
			}
		});
		pannelloNavigatore.getNavigatore().getAggiungi().addActionListener(this);
		pannelloNavigatore.getNavigatore().getRimuovi().addActionListener(this);
		pannelloNavigatore.getNavigatore().addListSelectionListener(this);
		Vector modelli = posizione.getQuadroMultiplo(0, 5);
		Component[] componenti = pannelloNavigatore.getPannelloMultiplo().getComponents();
		for (int i = 0; i < componenti.length; i++)
		{
			// The instanceof test is in the loop condition, so components that are not labels skip
			// the inner loop.
			for (int j = 0; componenti[i] instanceof JLabel && j < modelli.size(); j++)
			{
				String descrizione = ((GericoModel) modelli.elementAt(j)).getDescription();
				// Only labels reading "description - ..." are registered; collegaQM relies on that
				// " - " to swap the prefix.
				if (((JLabel) componenti[i]).getText().startsWith(descrizione + " - "))
					frm.registraLabelMultiplo(descrizione, (JLabel) componenti[i]);
			}
		}
		// The first quadro starts out selected and bound.
		aggiornaNavigatore(0);
	}

	/**
	 * Aggiorna la tabella del navigatore e seleziona il quadro indicato.
	 */
	private void aggiornaNavigatore(int indice)
	{
		((AbstractTableModel) pannelloNavigatore.getNavigatore().getJTableQuadri().getModel()).fireTableDataChanged();
		// collegaQM sets indiceQM before the row is selected, so the resulting valueChanged sees
		// riga == indiceQM and skips the checks.
		collegaQM(indice);
		pannelloNavigatore.getNavigatore().selezionaRiga(indice);
	}

	/**
	 * Esegue il calcolo della posizione; l'esito arriva in aggiungiControllerPerEsito.
	 */
	private void calcola()
	{
		try
		{
			new CalcoloParametri(owner, posizione, this).eseguiCalcolo(true, false);
		}
		catch (FileEccezioni fe)
		{
			// A null message is replaced by a generic one.
			new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), fe.getMessage() == null ? "Errore calcolo." : fe.getMessage(), "E");
		}
	}

	/**
	 * Cancella il quadro multiplo selezionato, dopo la conferma.
	 */
	private void cancellaQM()
	{
		if (new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), "Si vuole cancellare il quadro selezionato?", "Q") != Messaggio.SI)
			return;
		// A count of 0 is raised to 1, because the table always shows at least one quadro.
		posizione.setNumeroQuadriMultipli(Math.max(1, posizione.getNumeroQuadriMultipli()));
		posizione.rimuoviQuadroMultiplo(indiceQM);
		// Keeps the selection in range, e.g. removing index 2 of 3 leaves 2 quadri and selects
		// index 1; with no quadri left it selects 0.
		aggiornaNavigatore(Math.max(0, Math.min(indiceQM, posizione.getNumeroQuadriMultipli() - 1)));
	}

	/**
	 * Chiude la posizione; se ci sono modifiche non salvate chiede se salvarle.
	 */
	private void chiudi()
	{
		// With no saved snapshot, or data differing from it, the user is asked before closing.
		if (studioSalvato == null || !studioSalvato.equals(posizione.getStudioDaSalvare()))
		{
			int risposta = new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), "Si vogliono salvare le modifiche alla posizione?", "Q");
			// Only a failed save answered with CORREGGI stops the close; answering no, or any
			// other button on the error message, closes and drops the changes.
			if (risposta == Messaggio.SI && salva() == Messaggio.CORREGGI)
				return;
		}
		macchina.chiudiOperazione();
		// The data is now saved or discarded, so the recovery copy goes.
		recovery.cancellaRecovery();
		MainCtrl.getFinestra().settaTitolo(IConst.TITOLO_FINESTRA);
		owner.rimuoviPannello();
	}

	/**
	 * Lega le viste del pannello multiplo, e le sue etichette, al quadro
	 * multiplo indicato.
	 */
	private void collegaQM(int indice)
	{
		indiceQM = indice;
		Vector modelliPrimo = posizione.getQuadroMultiplo(0, 5);
		Vector modelli = posizione.getQuadroMultiplo(indice, 5);
		Component[] componenti = pannelloNavigatore.getPannelloMultiplo().getComponents();
		// Views carry the codes of the first quadro, so that quadro drives the loop; every quadro
		// must have at least as many models as quadro 0.
		for (int j = 0; j < modelliPrimo.size(); j++)
		{
			GericoModel primo = (GericoModel) modelliPrimo.elementAt(j);
			GericoModel gm = (GericoModel) modelli.elementAt(j);
			for (int i = 0; i < componenti.length; i++)
			{
				if (componenti[i] instanceof GericoView && primo.getCode().equals(componenti[i].getName()))
					((GericoView) componenti[i]).setGericoModel(gm);
			}
			JLabel label = frm.getLabelMultiplo(primo.getDescription());
			if (label != null)
				label.setText(gm.getDescription() + label.getText().substring(label.getText().indexOf(" - ")));
		}
	}

	/**
	 * Lega ai campi della posizione le viste del pannello che ne portano il
	 * codice come nome.
	 */
	private void collegaViste(Container contenitore)
	{
		Component[] componenti = contenitore.getComponents();
		for (int i = 0; i < componenti.length; i++)
		{
			// Components without a name are never looked up.
			GericoModel gm = componenti[i].getName() == null ? null : posizione.getCampo(componenti[i].getName());
			// A matched view is not descended into; any other container is searched recursively.
			if (componenti[i] instanceof GericoView && gm != null)
			{
				((GericoView) componenti[i]).setGericoModel(gm);
				// Keyed by field code; a later view with the same code replaces the earlier one.
				campiView.put(gm.getCode(), componenti[i]);
			}
			else if (componenti[i] instanceof Container)
				collegaViste((Container) componenti[i]);
		}
	}

	/**
	 * Evidenzia gli errori sui campi indicati, togliendo quelli precedenti.
	 */
	private void evidenziaErrori(Vector campiErrati)
	{
		// Every highlight is cleared first, so fields that have been corrected lose theirs.
		Enumeration viste = campiView.elements();
		while (viste.hasMoreElements())
			((GericoView) viste.nextElement()).hideErrors();
		for (int i = 0; i < campiErrati.size(); i++)
		{
			// Codes without a bound view are ignored.
			GericoView vista = (GericoView) campiView.get(campiErrati.elementAt(i));
			if (vista != null)
				vista.showErrors();
		}
	}

	/**
	 * Prepara la posizione secondo il comando ricevuto: Nuova, Importa, Apri,
	 * ApriElenchi, Recovery, Elimina.
	 * @return true se la finestra della posizione e' stata aperta
	 */
	protected boolean estraiDati(Vector filtro)
	{
		String ac = filtro.elementAt(0).toString();
		ChiaveStudio chiave;

		if (ac.equals(IConst.VOCE_NUOVA) || ac.equals(IConst.VOCE_IMPORTA))
		{
			JDialog dialogo = new JDialog(MainCtrl.getFinestra(), "Nuova Posizione", true);
			chiave = scegli(dialogo, new PannelloNuovaPosizione(dialogo));
			// Importa takes the same path as Nuova; a cancelled choice returns false without
			// opening anything.
			return chiave != null && apriFinestra(chiave, false, null);
		}
		else if (ac.equals(IConst.VOCE_APRI))
		{
			chiave = scegli(new JDialog(MainCtrl.getFinestra(), "Apri Posizione", true), new PannelloApriPosizione());
			return chiave != null && apriFinestra(chiave, true, null);
		}
		else if (ac.equals("ApriElenchi"))
		{
			chiave = (ChiaveStudio) filtro.elementAt(1);
			PosizioneSet posizioneSet = new PosizioneSet();
			RigaPosizioneSet riga = posizioneSet.getDocumento(chiave);
			// A document flagged "1" as deleted counts as absent.
			if (riga == null || riga.getFlagEliminato().equals("1"))
			{
				new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), "Posizione non presente in archivio", "E");
				return false;
			}
			// getView and creaLabelsDecimale need the reddito type, so it is read from the saved
			// file before the window opens.
			chiave.setTipoReddito(posizioneSet.getTipoReddito(riga.getNomeFile(), "TipologiaContribuente"));
			chiave.setModelloDic(posizioneSet.getCampo(riga.getNomeFile(), Posizione.CODE_MODELLO_DICHIARAZIONE));
			chiave.setCodice93(posizioneSet.getCampo(riga.getNomeFile(), Posizione.CODE_ATTIVITA93));
			return apriFinestra(chiave, true, null);
		}
		else if (ac.equals(IConst.VOCE_RECOVERY))
		{
			recovery = (RecoverySet) filtro.elementAt(1);
			// Integer.parseInt throws on a non-numeric year.
			chiave = new ChiaveStudio(recovery.getCodFiscale(), Integer.parseInt(recovery.getAnnomodello()), recovery.getCodiceAttivita());
			chiave.setTipoReddito(recovery.getTipoReddito("TipologiaContribuente"));
			Hashtable dati = recovery.apriRecovery();
			if (dati != null)
				return apriFinestra(chiave, false, dati);
			// A recovery that cannot be read is deleted and nothing is opened.
			recovery.cancellaRecovery();
			return false;
		}
		else if (ac.equals(IConst.VOCE_ELIMINA))
		{
			PannelloApriPosizione pannello = new PannelloApriPosizione(new EliminaPosizioneModel());
			((AbstractTreePane) pannello.getComponentSelezione()).setDati(pannello.getModel().getDati());
			pannello.updateUI();
			chiave = scegli(new JDialog(MainCtrl.getFinestra(), "Elimina Posizione", true), pannello);
			if (chiave != null)
			{
				MacchinaSet macchine = new MacchinaSet();
				PosizioneSet posizioneSet = new PosizioneSet();
				// Deletion goes ahead only once operazioneFileMacchine succeeds.
				if (!macchine.operazioneFileMacchine(1, chiave))
					new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), macchine.getMessaggiErrore());
				else if (posizioneSet.eliminaStudio(chiave))
					new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), "La Posizione e' stata eliminata.", "I");
				else
					new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), posizioneSet.getMessaggioErrore());
			}
		}
		// Elimina never opens a window, so it also ends here with false.
		return false;
	}

	protected String[] menuItemsDaAttivare()
	{
		String[] temp = {"JMenuItemSalva", "JMenuItemCalcola", "JMenuItemStampa", "JMenuItemChiudi",
				"JMenuItemModalitaOperative", "JMenuTrasf", "JMenuItemIstruzioniImpresa",
				"JMenuItemIstruzioniProf", "JMenuItemTabellaRaccordo20072004", "JMenuItemTabellaRaccordo20041993"};
		return temp;
	}

	/**
	 * Mostra un messaggio di errori o di avvertimenti della posizione.
	 * @return il pulsante scelto
	 */
	private int mostra(String tipo, Vector messaggi)
	{
		// The type goes at index 0 of the vector passed in, which is changed in place.
		messaggi.insertElementAt(tipo, 0);
		return new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), messaggi);
	}

	/**
	 * Aggiunge un quadro multiplo dopo aver controllato quello selezionato.
	 */
	private void nuovoQM()
	{
		if (!registraQM())
			return;
		// 0 or 1 quadri both give index 1 for the new one; no quadro is added at or beyond
		// getNumeroMaxQuadri.
		int numero = Math.max(1, posizione.getNumeroQuadriMultipli());
		if (numero >= posizione.getNumeroMaxQuadri())
		{
			new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), "E' stato raggiunto il numero massimo di quadri.", "I");
			return;
		}
		posizione.setNumeroQuadriMultipli(numero);
		posizione.getModelNuovoQuadroMultiplo();
		posizione.costruisciControlloQM(numero);
		// Selects the quadro just added.
		aggiornaNavigatore(numero);
	}

	/**
	 * Controlla il quadro multiplo selezionato e ne aggiorna la riga nel navigatore.
	 * @return false se i controlli hanno rilevato errori
	 */
	private boolean registraQM()
	{
		// A quadro with no control entry is not checked.
		if (indiceQM < posizione.getControlliQM().size() && !posizione.eseguiControlloQM(indiceQM))
		{
			mostra("E", posizione.getVecMsgErrori());
			return false;
		}
		// Redraws the row so it shows the edited values.
		pannelloNavigatore.getNavigatore().getJTableQuadri().repaint();
		return true;
	}

	/**
	 * Salva la posizione se supera i controlli; altrimenti ne mostra gli errori.
	 * @return SALVATA, oppure il pulsante scelto sul messaggio degli errori
	 */
	private int salva()
	{
		boolean corretta = posizione.eseguiControlliDocumento();
		// Highlights are refreshed whether or not the checks pass.
		evidenziaErrori(posizione.getCampiErrati());
		if (!corretta)
			return mostra("S", posizione.getVecMsgErrori());
		posizione.salva();
		recovery.cancellaRecovery();
		// The snapshot taken after saving makes chiudi skip its question until the data changes
		// again.
		studioSalvato = posizione.getStudioDaSalvare();
		return SALVATA;
	}

	/**
	 * Mostra il pannello di scelta della posizione in un dialogo modale.
	 * @return la chiave scelta, o null se la scelta e' stata annullata
	 */
	private ChiaveStudio scegli(final JDialog dialogo, final PannelloSceltaPosizione pannello)
	{
		// A one-slot array lets the listener hand back the key; the modal setVisible blocks until
		// dispose, and the slot stays null on Annulla or when the window is closed.
		final ChiaveStudio[] scelta = new ChiaveStudio[1];
		pannello.getPannelloInserimentoDatiPosizione().getFine().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (verificaScelta(dialogo, pannello.getModel()))
				{
					scelta[0] = pannello.getModel().getChiaveSelezionata();
					dialogo.dispose();
				}
			}
		});
		pannello.getPannelloInserimentoDatiPosizione().getAnnulla().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialogo.dispose();
			}
		});
		dialogo.setContentPane(pannello);
		dialogo.setSize(600, 420);
		dialogo.setLocationRelativeTo(MainCtrl.getFinestra());
		dialogo.setVisible(true);
		return scelta[0];
	}

	public void setEsitoImpresa(EsitoImpresa esito)
	{
		esitoImpresa = esito;
	}

	public void setEsitoProfessionista(EsitoProfessionista esito)
	{
		esitoProfessionista = esito;
	}

	/**
	 * Al cambio di scheda esegue i controlli e gli avvertimenti del quadro
	 * lasciato e aggiorna la copia di recovery.
	 */
	public void stateChanged(ChangeEvent e)
	{
		// Ignores events that do not change the tab, including the one fired by setSelectedIndex
		// below once indiceTab has been restored.
		if (frm.getSelectedIndex() == indiceTab)
			return;
		int lasciato = indiceTab;
		// The title is taken from the tab being left, before indiceTab moves.
		String quadro = frm.getTitleAt(lasciato);
		indiceTab = frm.getSelectedIndex();
		boolean corretto = posizione.eseguiControlliQuadro(quadro);
		evidenziaErrori(posizione.getCampiErrati());
		// On errors the tab still changes; only a warning answered with CORREGGI sends the user
		// back.
		if (!corretto)
			mostra("E", posizione.getVecMsgErrori());
		else if (!posizione.eseguiWarning(quadro) && mostra("W", posizione.getVecMsgWarning()) == Messaggio.CORREGGI)
		{
			indiceTab = lasciato;
			frm.setSelectedIndex(lasciato);
		}
		// The recovery copy is written on every tab change, errors included.
		recovery.scriviRecovery(posizione.getStudioDaSalvare());
	}

	/**
	 * Stampa in stampe/posizione.pdf i quadri della posizione e, se il
	 * calcolo riesce, il suo esito.
	 */
	private void stampa()
	{
		RptLibro libro = new RptLibro(new File(System.getProperty("user.dir") + File.separator + IConst.DIR_STAMPE + "posizione.pdf"), MainCtrl.getFinestra());
		frm.stampa(libro, posizione);
		// Cleared so that only a result from this calcolo is printed.
		esitoImpresa = null;
		esitoProfessionista = null;
		try
		{
			new CalcoloParametri(owner, posizione, this).eseguiCalcolo(false, true);
		}
		catch (FileEccezioni fe)
		{
			// la posizione si stampa senza l'esito
		}
		if (esitoImpresa != null || esitoProfessionista != null)
			frm.stampaPannello(libro, "Esito Calcolo", esitoImpresa != null ? (GericoPannello) esitoImpresa : esitoProfessionista, posizione);
		libro.stampa();
	}

	/**
	 * Al cambio di quadro multiplo nel navigatore controlla quello lasciato e
	 * lega le viste a quello selezionato.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		int riga = pannelloNavigatore.getNavigatore().getJTableQuadri().getSelectedRow();
		// Skips adjusting events, an empty selection and reselection of the current quadro.
		if (e.getValueIsAdjusting() || riga == -1 || riga == indiceQM)
			return;
		if (registraQM())
			collegaQM(riga);
		else
			pannelloNavigatore.getNavigatore().selezionaRiga(indiceQM);
	}

	/**
	 * Verifica la scelta fatta nel pannello: mostra il primo errore, oppure
	 * chiede conferma per ciascuna domanda.
	 * @return true se la scelta e' accettata
	 */
	private boolean verificaScelta(JDialog dialogo, SceltaPosizioneModel model)
	{
		// Emptied first so only the descriptions from this check are shown.
		model.getDescrizioniErrori().removeAllElements();
		if (model.isCorretto())
			return true;
		Vector errori = model.getDescrizioniErrori();
		for (int i = 0; i < errori.size(); i++)
		{
			// Any "E" entry rejects the choice and only that first error is shown; the rest are
			// questions, and each must be answered SI.
			if (((String[]) errori.elementAt(i))[0].equals("E"))
			{
				new Messaggio().lanciaMessaggio(dialogo, (String[]) errori.elementAt(i));
				return false;
			}
		}
		for (int i = 0; i < errori.size(); i++)
		{
			if (new Messaggio().lanciaMessaggio(dialogo, (String[]) errori.elementAt(i)) != Messaggio.SI)
				return false;
		}
		// A choice that is not correct but has no descriptions is rejected.
		return !errori.isEmpty();
	}
}
