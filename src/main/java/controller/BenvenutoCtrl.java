/*
 * Welcome-screen controller that handles the main menu commands and the close button of the main
 * window. Each menu command is split on "*": guide, transfer and new-codes commands only reset the
 * menu to the first controller in the owner's list, after the base class has run. "Esci" deletes
 * the user record and ends the process, and the archive save and restore commands open a
 * SceltaFile in mode 1 or 2. Any other command hands all of its tokens to the owner so that a new
 * controller is added.
 */
package controller;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import modelEntity.UtentiSet;

import modelSession.SceltaFile;

import viewWin.FrmBenvenuto;

public class BenvenutoCtrl extends Controller implements WindowListener {

	/**
	 * Registers itself as a listener on the shared main window, so every BenvenutoCtrl built
	 * receives window events.
	 */
	public BenvenutoCtrl(MainCtrl mcc) {
		super(mcc);
		MainCtrl.getFinestra().addWindowListener(this);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Scelta voce di Menu
	///////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent e) {
		// The base handler runs first and compares the whole command string against the guide
		// names, opening the matching document if its file exists.
		super.actionPerformed(e);
		
		owner.spegniMenu();
		// For "X*a*b" the tokens are X, a and b, and app becomes [X, a, b]; an empty command makes
		// nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer(e.getActionCommand(),"*");
		Vector<String> app = new Vector<>();
		String StringaApp = st.nextToken();
		app.addElement(StringaApp);
		
		if (StringaApp.equals("ModalitaOperative") ||
			StringaApp.equals("Normativa") ||	
			StringaApp.equals("IstruzioniImpresa") ||		
			StringaApp.equals("IstruzioniProf") ||	
			StringaApp.equals("Tabella2004_1993") ||	
			StringaApp.equals("Tabella2007_2004")) {

			// Element 0 of the owner's controller list is the one whose menu is restored.
			owner.settaMenu((Controller) owner.getVecController().elementAt(0));
			
		} else if (StringaApp.equals("TrasferimentoTelematico")) {	

			owner.settaMenu((Controller) owner.getVecController().elementAt(0));

		} else if (StringaApp.equals("NuoviCodiciAttivita")) {
			
			owner.settaMenu((Controller) owner.getVecController().elementAt(0));
			
		} else if (StringaApp.equals("Esci")) {
			
			esci();
			owner.settaMenu((Controller) owner.getVecController().elementAt(0));
			
		} else if (StringaApp.equals("SalvataggioArchivi")) {
			
			// Mode 1 is passed for the save command and mode 2 for restore, both with the main
			// window as parent.
			new SceltaFile(1,MainCtrl.getFinestra());
			owner.settaMenu((Controller) owner.getVecController().elementAt(0));
		
		} else if (StringaApp.equals("RipristinoArchivi")) {
			
			new SceltaFile(2,MainCtrl.getFinestra());
			owner.settaMenu((Controller) owner.getVecController().elementAt(0));
			
		} else {
			// Only unrecognised commands collect the remaining tokens, so the vector passed on
			// keeps the command name at index 0.
			while (st.hasMoreTokens()) {
				app.addElement(st.nextToken());
			}
			owner.aggiungiController(app);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Esci
	///////////////////////////////////////////////////////////////////////////
	
	private void esci() {
	
		// Deletes the user record through UtentiSet before System.exit, which ends the process.
		UtentiSet utentiSet = new UtentiSet();
		utentiSet.cancellaUtente();
		
		System.exit(0);
	}

	/**
	 * The filter is ignored; a new FrmBenvenuto becomes the active panel and the result is always
	 * true.
	 */
	protected boolean estraiDati(Vector filtro) {
		
		pannelloAttivo = new FrmBenvenuto();
		
		return true;
	}

	/**
	 * Names of the menu items switched on while this controller is active.
	 */
	protected String[] menuItemsDaAttivare() {
		
		String[] temp={"JMenuItemNuova", "JMenuItemApri", "JMenuItemElimina", "JMenuItemEsci", "JMenuItemPredisposizione", 
					   "JMenuItemElenchi", "JMenuItemAcquisizione",
					   "JMenuItemSalvataggioArchivi", "JMenuItemRipristinoArchivi", 
					   "JMenuItemModalitaOperative",
					   "JMenuTrasf", "JMenuItemIstruzioniImpresa", "JMenuItemIstruzioniProf",
					   "JMenuItemTabellaRaccordo20072004", "JMenuItemTabellaRaccordo20041993"};
		return temp;
	}
	
	public void windowActivated(WindowEvent e) {}
	
	public void windowClosed(WindowEvent e) {}
	
	public void windowClosing(WindowEvent e) {
					
		// Exits only when the first controller in the owner's list is this class, compared by
		// fully qualified class name; otherwise an information dialog is shown and the window
		// stays open.
		if (owner.getVecController().elementAt(0).getClass().getName().equals("controller.BenvenutoCtrl")) {
		
			UtentiSet utentiSet = new UtentiSet();
			utentiSet.cancellaUtente();
			System.exit(0);
			
		} else {
			
			JOptionPane.showMessageDialog(MainCtrl.getFinestra(), "Per uscire dall'applicazione chiudere prima l'Posizione aperto.","Attenzione!!", JOptionPane.INFORMATION_MESSAGE);
		}		
	}
	
	public void windowDeactivated(WindowEvent e) {}
	
	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}
	
	public void windowOpened(WindowEvent e) {}
}
