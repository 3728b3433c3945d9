package viewWin;

import javax.swing.JComponent;
import javax.swing.JDialog;

import modelSession.NuovaPosizioneModel;
import modelSession.SceltaPosizioneModel;

/**
 * Pannello per la creazione di una nuova posizione
 */
public class PannelloNuovaPosizione extends PannelloSceltaPosizione {

    /**
     * The key under which UIManager looks up the UI delegate class for this panel.
     */
    private static final String uiClassID = "PannelloNuovaPosizioneUI";
    private JDialog p_owner = null;
    
    static {
    	// Registra la UI dentro il sistema. Usa la reflection
      javax.swing.UIManager.put(uiClassID, "controller."+uiClassID);

    }
    

    	/**
	 * @param i_owner: finestra padre
	 */
        public PannelloNuovaPosizione(JDialog i_owner) {
            // p_owner is still null while the superclass constructor runs. Anything that calls
            // getOwner then, including the component built from this in createComponentSelezione,
            // sees null.
            super(new NuovaPosizioneModel());
            p_owner = i_owner;
            FrmNuovoPannelloCodiciAttivita tmp = (FrmNuovoPannelloCodiciAttivita)getComponentSelezione();
            tmp.setDati(getModel().getDati());
            updateUI();
        }
  
/**
 * @param n_model gestisce la correttezza delle informazioni
 */
public PannelloNuovaPosizione(SceltaPosizioneModel n_model) {
	// Leaves p_owner null and loads no data.
	super(n_model);
}

/**
 * Viene sovrascritto il metodo gestore del componente di selezione per il caso
 * di una nuova posizione.
 */
protected JComponent createComponentSelezione() {
            return new FrmNuovoPannelloCodiciAttivita(this);
}

/**
 * @return la finestra proprietaria del pannello
 */
public JDialog getOwner() {
	return p_owner;
}

/**
 * @return interfaccia univoca per la nuova posizione
 */
public String getUIClassID() {
	return uiClassID;
}

/**
 * @param n_model
 */
public void setModel(SceltaPosizioneModel n_model) {
	// The model must be a NuovaPosizioneModel, or the casts below throw a ClassCastException.
	super.setModel(n_model);
	// aggancio il modello al campo per la gestione della validità
	getPannelloInserimentoDatiPosizione().getModelloDichiarazione().setModel(((NuovaPosizioneModel)n_model).getModelloDichiarazioneModel());
        getPannelloInserimentoDatiPosizione().getTipoReddito().setModel(((NuovaPosizioneModel)n_model).getTipoRedditoModel());
}
}
