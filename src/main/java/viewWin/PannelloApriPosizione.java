package viewWin;

import javax.swing.JComponent;

import modelSession.ApriPosizioneModel;
import modelSession.SceltaPosizioneModel;

/**
 * Pannello per l'apertura di una posizione esistente
 */
public class PannelloApriPosizione extends PannelloSceltaPosizione {
   
   /**
    * The key under which UIManager looks up the UI delegate class for this panel.
    */
   private static final String uiClassID = "PannelloApriPosizioneUI";
	

    static {
    	// Registra la UI dentro il sistema. Usa la reflection
      javax.swing.UIManager.put(uiClassID, "controller."+uiClassID);

    }

	
	/**
	 * Crea il pannello con un nuovo modello e ne carica i dati nell'albero
	 */
	public PannelloApriPosizione() {
		// The cast expects the selection component to be the FrmAlbero returned by
		// createComponentSelezione.
		super(new ApriPosizioneModel());
		((FrmAlbero)getComponentSelezione()).setDati(getModel().getDati());
		// Runs after the data is loaded. The static block has already registered the UI class by
		// then, because it runs when the class is initialised.
		updateUI();
  }
  
/**
 * @param n_model gestisce la correttezza delle informazioni
 */
public PannelloApriPosizione(SceltaPosizioneModel n_model) {
	// Loads no data and does not call updateUI.
	super(n_model);
}

/**
 * Viene sovrascritto il metodo gestore del componente di selezione per il caso
 * dell'apertura di una posizione.
 */
protected JComponent createComponentSelezione() {
	return new FrmAlbero();
}

/**
 * @return interfaccia univoca per l'apertura della posizione
 */
public String getUIClassID() {
	return uiClassID;
}

/**
 * Avvia l'applicazione.
 * @param args un array di argomenti da riga di comando
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PannelloApriPosizione aPannelloApriPosizione = 
			new PannelloApriPosizione(); 
		frame.setContentPane(aPannelloApriPosizione);
		frame.setSize(aPannelloApriPosizione.getSize());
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

/**
 * @param n_model
 */
public void setModel(SceltaPosizioneModel n_model) {
	// The superclass runs first; afterwards the activity-code field shares the model's document,
	// so typed text goes to the model.
	super.setModel(n_model);
	// aggancio il modello al campo per la gestione della validità
	getPannelloInserimentoDatiPosizione().getCodiceAttivita().setDocument(n_model.getCodiceAttivitaModel());
}
}
