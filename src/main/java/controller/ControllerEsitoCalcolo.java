/*
 * Shows the result of a calculation in a tab of a new FrmPosizione. estraiDati reads a filter
 * vector in a fixed order, builds a professional or business result panel depending on a type
 * code, and passes that panel to the PosizioneCtrl from the filter. The panel is wrapped in a
 * scroll pane, which becomes the active panel. "Chiudi" asks the owner to remove the panel, and
 * the guide commands only restore the menu of the first controller, because this handler does not
 * call the base handler. The window listener methods do nothing.
 */
package controller;

import calcolo.FileEccezioni;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import view.GericoLayout;
import view.GericoScrollPane;
import view.esito.EsitoImpresa;
import view.esito.EsitoProfessionista;

import viewWin.FrmPosizione;

public class ControllerEsitoCalcolo extends Controller implements WindowListener {

	/**
	 * Taken from the filter in estraiDati; it receives whichever result panel is built.
	 */
	private PosizioneCtrl posizioneCtrl = null;
	private FrmPosizione frmPosizione = null;
	private EsitoImpresa esitoImpresa = null;
	private EsitoProfessionista esitoProfessionista = null;

	public ControllerEsitoCalcolo(MainCtrl mcc) {
		super(mcc);
		MainCtrl.getFinestra().addWindowListener(this);
	}
	
	public void actionPerformed(ActionEvent e) {
	
		String actionCommand = e.getActionCommand().toString();
		
		if (actionCommand.equals("Chiudi")) {

			owner.rimuoviPannello();
			
		} else if (actionCommand.equals("ModalitaOperative") 
				|| actionCommand.equals("Normativa") 
				|| actionCommand.equals("IstruzioniImpresa") 
				|| actionCommand.equals("IstruzioniProf") 
				|| actionCommand.equals("Tabella2004_1993") 
				|| actionCommand.equals("Tabella2007_2004")) {

			owner.settaMenu((Controller) owner.getVecController().elementAt(0));
		}
	}

	/**
	 * After element 0 is dropped, the indices are: 0 type code, 1 Hashtable of fields, 2 Boolean
	 * currency flag, 3 PosizioneCtrl, 4 Boolean warning flag.
	 */
	protected boolean estraiDati(Vector filtro) {

		// Shifts every index down by one: [x, "1", ht, TRUE, ctrl, FALSE] becomes ["1", ht, TRUE,
		// ctrl, FALSE].
		filtro.remove(0);
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
		// The cast at index 3 runs before the type checks below, so a wrong type there throws
		// ClassCastException.
		setPosizioneCtrl((PosizioneCtrl)filtro.elementAt(3));
		
		if (! (filtro.elementAt(1) instanceof Hashtable)) return false;
		if (! (filtro.elementAt(2) instanceof Boolean)) return false;
		
		Hashtable htCampi = (Hashtable)filtro.elementAt(1);
		boolean bFlagValuta = ((Boolean)filtro.elementAt(2)).booleanValue(); 	
		// Index 4 is cast without a preceding instanceof check.
		boolean bFlagVisualizzaWarning = ((Boolean)filtro.elementAt(4)).booleanValue();

		GericoScrollPane scrollPane = null;
		JPanel pannello =null;
		
		// The code is trimmed and compared case-insensitively, so " 1 " selects the professional
		// panel.
		if(((String)filtro.elementAt(0)).trim().equalsIgnoreCase("1"))
		{
			//PROFESSIONISTA (1)
			try {
				esitoProfessionista = new EsitoProfessionista(htCampi, bFlagValuta, bFlagVisualizzaWarning);
				posizioneCtrl.setEsitoProfessionista(esitoProfessionista);
				pannello = esitoProfessionista;
			} catch (FileEccezioni fe) {
				// A FileEccezioni from the panel constructor makes the method return false without
				// building a frame.
				return false;
			}
		}
		else if(((String)filtro.elementAt(0)).trim().equalsIgnoreCase("2"))
		{
			//IMPRESA (2)
			try {
				esitoImpresa = new EsitoImpresa(htCampi, bFlagValuta, bFlagVisualizzaWarning);
				posizioneCtrl.setEsitoImpresa(esitoImpresa);
				pannello = esitoImpresa;
			} catch (FileEccezioni fe) {
				return false;
			}
		}
		else
		{
			// Any code other than "1" or "2" shows an error message, writes a log line and returns
			// false.
			Messaggio messaggio = new Messaggio();
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),"Errore calcolo.", "E");
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("ControllerEsitoCalcolo.estraiDati(): tipologia contribuente errata.");
			return false;
		}

		// The layout is built from the panel's current size.
		pannello.setLayout(new GericoLayout(pannello.getSize()));
		scrollPane = new GericoScrollPane();	
		scrollPane.setViewportBorder(IConst.DEFAULT_FLUSH_BORDER);
		scrollPane.setBorder(null);
		scrollPane.getViewport().add(pannello);
		 
		// Mette il pannello in un frame da azzerare ogni volta
		frmPosizione = new FrmPosizione();
		// The scroll pane is inserted as the first tab, titled "Esito Calcolo".
		frmPosizione.insertTab("Esito Calcolo", null, scrollPane, null, 0);
		pannelloAttivo = frmPosizione;
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
		
		return true;
	}
	
	private PosizioneCtrl getPosizioneCtrl() {
		return posizioneCtrl;
	}
	
	private void setPosizioneCtrl(PosizioneCtrl newPosizioneCtrl) {
		posizioneCtrl = newPosizioneCtrl;
	}
	
	private FrmPosizione getFrmPosizione() {
		return frmPosizione;
	}
	
	/**
	 * Builds the list in a Vector and copies it into an array of exactly the same size.
	 */
	protected String[] menuItemsDaAttivare(){

		Vector<String> app = new Vector<>();
		app.addElement("JMenuItemChiudi");
		app.addElement("JMenuItemModalitaOperative");
		app.addElement("JMenuTrasf");
		app.addElement("JMenuItemIstruzioniImpresa");
		app.addElement("JMenuItemIstruzioniProf");
		app.addElement("JMenuItemTabellaRaccordo20072004");
		app.addElement("JMenuItemTabellaRaccordo20041993");
		
		String[] temp = new String[app.size()];
		app.copyInto(temp);
		return temp;
	}

	public void windowDeactivated(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}

	public void windowActivated(WindowEvent e) {}

	public void windowClosed(WindowEvent e) {}

	public void windowClosing(WindowEvent e) {}

	/**
	 * Null until a business result has been built; a professional result does not reset it.
	 */
	public EsitoImpresa getEsitoImpresa() {
		return esitoImpresa;
	}

	/**
	 * Null until a professional result has been built; a business result does not reset it.
	 */
	public EsitoProfessionista getEsitoProfessionista() {
		return esitoProfessionista;
	}
}
