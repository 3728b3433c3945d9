/*
 * Holds the fields of a position-selection form (tax code, year, 2007 and 1993 activity codes,
 * progressive number, declaration model, study codes) as models created on first use and checks
 * their values. Each public getter builds its model once through an overridable create method, so
 * subclasses can substitute their own models. The check methods read values back from those models
 * and add error rows to descrizioniErrori, which both isCorretto variants empty first. Subclasses
 * decide how a row of dati yields an activity code and a study code. Saved positions are looked up
 * by building a new PosizioneSet and scanning its documents.
 */
package modelSession;

import zaldaNo.AlfaNumericModel;
import zaldaNo.Cod0493Model;
import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.RangeNumericModel;

import common.IConst;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.Document;

import libreria.gerico.beans.model.DefaultComboBoxModel;
import libreria.gerico.beans.model.ModelloDichiarazioneModel;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

public abstract class SceltaPosizioneModel {

	/**
	 * Raw rows; only the abstract getCodiceAttivita(String[]) and getCodiceStudio(String[]) give
	 * meaning to a row's elements.
	 */
	protected String[][] dati = null;
	
	private Document codiceFiscaleModel = null;
	
	private Document annoModel = null;
	
	private Document codiceAttivitaModel = null;
	
	private Document codiceAttivita93Model = null;
	
	private ModelloDichiarazioneModel modelloDichiarazioneModel = null;
	
	private DefaultComboBoxModel codiciStudioModel = null;
	
	private Document progressivoModel = null;
	
	/**
	 * Error entries, each a String[] starting with "E"; some checks add three elements with a
	 * blank middle one, others add only two.
	 */
	protected Vector descrizioniErrori = null;
	
	/**
	 * Built once by getCodiciAttivita and never reset afterwards, so later changes to dati are not
	 * reflected in it.
	 */
	private Hashtable codiciAttivita = null;
	
	public SceltaPosizioneModel(String[][] dati) {

		this.dati = dati;
		// The error list is created here because every check method appends to it without testing
		// for null.
		descrizioniErrori = new Vector();
	}

	protected Document createAnnoModel() {

		// Four-character year model preset to 2009; a formal-check failure on the preset is
		// swallowed.
		AlfaNumericModel am = new AlfaNumericModel("Anno", "Anno",4);
		try {
			am.setValue(String.valueOf(2009));
		} catch (ControlloFormaleException e) {
		}
		return am;
	}

	protected Document createCodiceAttivitaModel() {

		// Anonymous subclass whose getValue returns the raw document text, or null if reading
		// fails; resetting to default clears all text.
		return new CodAttModel("CodAttModel", "codice attivita'") {
			public String getValue() {
				try {
					return getText(0, getLength());
				} catch (Exception exc) {
					return null;
				}
			}
			public void setDefaultValue() {
				removeAllText();
			}

		};
	}

	protected Document createCodiceFiscaleModel() {

		// Resetting to default sets an empty value, ignoring any formal-check failure.
		return new CodFiscModel("CodFiscModel", "codice fiscale", (short) 5, false) {
				public void setDefaultValue() {
					try {
						super.setValue("");
					} catch (ControlloFormaleException exc) {
					}
				}

			};
	}
	
	/**
	 * Groups rows by the code the subclass extracts, keeping row order within each group: rows A
	 * and B with code X and row C with code Y give {X=[A, B], Y=[C]}. Because Hashtable rejects
	 * null keys, a row whose extracted code is null throws NullPointerException.
	 */
	protected Hashtable createCodiciAttivita() {
		
		Hashtable codiciAttivita = new Hashtable();
		String[] valori;
		String codiceAttivita;
		for (int i = 0; i < dati.length; i++) {
			valori = dati[i];
			codiceAttivita = getCodiceAttivita(valori);
			if (codiciAttivita.containsKey(codiceAttivita)) {
				((Vector)codiciAttivita.get(codiceAttivita)).addElement(valori);
			}
			else {
				Vector righe = new Vector();
				righe.addElement(valori);
				codiciAttivita.put(codiceAttivita, righe);
			}
		}
		return codiciAttivita;
	}

	protected DefaultComboBoxModel createCodiciStudioModel() {
		
		return new DefaultComboBoxModel();
	}

	protected Document createProgressivoModel() {

		AlfaNumericModel am = new AlfaNumericModel("Progressivo", "Progressivo",6);
		return am;
	}
	
	protected String getAnno() {

		// The cast requires any override of createAnnoModel to return an AlfaNumericModel.
		AlfaNumericModel model = (AlfaNumericModel) getAnnoModel();
		return model.getValue();
	}
	
	public Document getAnnoModel() {

		if (annoModel == null) {
			annoModel = createAnnoModel();
		}
		return annoModel;
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException on an empty or non-numeric year, so this
	 * should only run after the checks pass. The euro flag is always set to true.
	 */
	public ChiaveStudio getChiaveSelezionata() {

		String codiceFiscale = ((CodFiscModel)getCodiceFiscaleModel()).getValue();
		int anno = Integer.parseInt(((AlfaNumericModel)getAnnoModel()).getValue());
		String codiceAttivita = ((CodAttModel)getCodiceAttivitaModel()).getValue();
		String  codice93 = ((CodAttModel)getCodiceAttivita93Model()).getValue();
		ChiaveStudio chiave = new ChiaveStudio(codiceFiscale, anno, codiceAttivita);
		chiave.setCodice93(codice93);
		chiave.setEuro(true);
		chiave.setOmocodice(((CodFiscModel)getCodiceFiscaleModel()).isOmoCodice());
		return chiave;
	}
	
	/**
	 * Returns the unformatted text; on any failure it prints the stack trace and returns null.
	 */
	protected String getCodiceAttivita() {

		try {
			CodAttModel model = (CodAttModel) getCodiceAttivitaModel();
			return model.getText(0, model.getLength());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}
	
	protected abstract String getCodiceAttivita(String[] valori);

	public Document getCodiceAttivitaModel() {

		if (codiceAttivitaModel == null) {
			codiceAttivitaModel = createCodiceAttivitaModel();
		}
		return codiceAttivitaModel;
	}
	
	protected String getCodiceFiscale() {

		try {
			CodFiscModel model = (CodFiscModel) getCodiceFiscaleModel();
			return model.getValue();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}
	
	public Document getCodiceFiscaleModel() {

		if (codiceFiscaleModel == null) {
			codiceFiscaleModel = createCodiceFiscaleModel();
		}
		return codiceFiscaleModel;
	}
	
	protected String getCodiceStudio() {

		DefaultComboBoxModel model = getCodiciStudioModel();
		return (String) model.getSelectedItem();
	}
	
	public abstract String getCodiceStudio(String[] valori);
	
	public Hashtable getCodiciAttivita() {

		if (codiciAttivita == null) {
			codiciAttivita = createCodiciAttivita();
		}
		return codiciAttivita;
	}
	
	public DefaultComboBoxModel getCodiciStudioModel() {

		if (codiciStudioModel == null) {
			codiciStudioModel = createCodiciStudioModel();
		}
		return codiciStudioModel;
	}
	
	public String[][] getDati() {

		return dati;
	}
	
	public Vector getDescrizioniErrori() {

		return descrizioniErrori;
	}
	protected String getProgressivo() {

		try {
			AlfaNumericModel model = (AlfaNumericModel) getProgressivoModel();
			return model.getText(0, model.getLength());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}
	
	public Document getProgressivoModel() {

		if (progressivoModel == null) {
			progressivoModel = createProgressivoModel();
		}
		return progressivoModel;
	}
	
	protected RigaPosizioneSet getRigaPosizione(){
		
		PosizioneSet posizioneSet = new PosizioneSet();
		Vector studiSalvati = posizioneSet.getDocumenti();
		
		if (studiSalvati != null){
			for(int i = 0; i < studiSalvati.size(); i++){
				RigaPosizioneSet rigaStudio = (RigaPosizioneSet)studiSalvati.elementAt(i);
				// getCodiceFiscale is called again for each saved row; the first row whose tax
				// code matches, ignoring case, is returned.
				if (rigaStudio.getCodFiscale().equalsIgnoreCase(getCodiceFiscale())){
					return rigaStudio;
				}
			}
		}
		else{
			return null;
		}
		return null;
	}

	/**
	 * Returns null when the set has no documents, and an empty vector when no row matches. A row
	 * matches when its progressivo and model year equal the form's values, ignoring case, and its
	 * deletion flag is "0".
	 */
	protected Vector getRigaQuestionarioV(){
		
		PosizioneSet posizioneSet = new PosizioneSet();
		Vector studiSalvati = posizioneSet.getDocumenti();
		Vector vRigaStudio = new Vector();
		
		if (studiSalvati != null){
			for(int i = 0; i < studiSalvati.size(); i++){
				RigaPosizioneSet rigaStudio = (RigaPosizioneSet)studiSalvati.elementAt(i);
				if ((rigaStudio.getProgressivo()).equalsIgnoreCase(getProgressivo()) 
						&& (rigaStudio.getAnnomodello()).equalsIgnoreCase(getAnno())
						&& (rigaStudio.getFlagEliminato()).equalsIgnoreCase("0")){
					vRigaStudio.add(rigaStudio);
				}
			}
		}
		else{
			return null;
		}
		return vRigaStudio;
	}
	
	protected boolean isAnnoCorretto() {

		String anno = getAnno();
		if (anno == null || anno.length() == 0) {
			descrizioniErrori.addElement(new String[] {"E", " ", "Si deve valorizzare correttamente l'anno di riferimento"});
			return false;
		}
		// The width is four and the bounds come from IConst; setValue throws when the year falls
		// outside them.
		RangeNumericModel model = new RangeNumericModel("Anno", "Anno",4, IConst.ANNO_MIN, IConst.ANNO_MAX);
		try {
			model.setValue(anno);
			return true;
		} catch (ControlloFormaleException exc) {
			descrizioniErrori.addElement(new String[] {"E", " ", "L'anno di riferimento deve essere un numero compreso tra 2009 e 2009"});
			return false;
		}
	}
	
	protected boolean isCodiceAttivitaCorretto() {

		String codiceAttivita = getCodiceAttivita();
		CodAttModel model = (CodAttModel) getCodiceAttivitaModel();
		// When the year is "2009", this check passes whatever the activity code is, even when it
		// is empty.
		if ((codiceAttivita == null || codiceAttivita.length() == 0 || !model.codiceValido(codiceAttivita)) && !getAnno().equalsIgnoreCase("2009")) {
			descrizioniErrori.addElement(new String[] {"E", "Si deve valorizzare correttamente il codice attivita'"});
			return false;
		}
		else {	
			return true;
		}
		
	}
	
	protected boolean isCodiceFiscaleCorretto() {

		String codiceFiscale = getCodiceFiscale();
		CodFiscModel model = (CodFiscModel) getCodiceFiscaleModel();
		if (codiceFiscale == null || codiceFiscale.length() == 0 || !model.codiceValido(codiceFiscale)) {
			descrizioniErrori.addElement(new String[] {"E", "Si deve valorizzare correttamente il codice fiscale"});
			return false;
		}
		else {
			return true;
		}
	}
	
	public boolean isCorretto() {

		descrizioniErrori.removeAllElements();
		// Short-circuit evaluation stops at the first failing check, so at most one check adds
		// errors per call. The checks run in this order: activity code, tax code, year, 1993/2007
		// congruence, tax code against declaration model, declaration model against activity code.
		if (!(isCodiceAttivitaCorretto()) || !isCodiceFiscaleCorretto() || !isAnnoCorretto()|| !isCodice93_07Congruente() || !isCF_ModDichiarazioneCongruente() || !isModDichiarazione_Codice07Congruente()) {
			return false;
		}
		else {
			return true;
		}
	}

	public boolean isCorretto(FrmAlbero alberoStudi) {

		descrizioniErrori.removeAllElements();
		// This variant checks only the activity code, the progressivo and the year, in that order,
		// and stops at the first failure.
		if (!isCodiceAttivitaCorretto() || !isProgressivoCorretto() || !isAnnoCorretto()) {
			return false;
		}
		else {
			return true;
		}
	}
	
	private boolean isCodice93_07Congruente(){
		
		String codice07 = getCodice07();
		String codice93 = getCodice93();
		// Uses the formatted values of both codes.
		Cod0493Model cod0493Model = new Cod0493Model(codice07,codice93);
		
		try {
			// The static link table must load before the codes can be compared; a failed load or
			// incongruent codes return false without adding an error message.
			if (!(Cod0493Model.estraiTabellaRaccordo())){
				return false;
			}
			boolean esito = cod0493Model.codiciCongruenti();
			if (!esito){
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (ControlloFormaleException e) {
			// Only a formal-check failure turns into a visible error, using the exception's
			// message.
			descrizioniErrori.addElement(new String[]{"E",e.getMessage()});
			return false;
		}
		
		return true;
	}
	
	private boolean isCF_ModDichiarazioneCongruente(){
		/*
		 * Si effettua il controllo di congruenza tra modello dichiarazione e tipo di codice fiscale:
		 * 1)i modelli con indice da 1 a 3 richiedono un codice fiscale
		 * 2)i modelli con indice da 4 a 10 richiedono una partita IVA
		 * 3)qualsiasi altro indice e' un errore interno
		 */
		
		CodFiscModel CFmodel = (CodFiscModel) getCodiceFiscaleModel();
		// se il modello dichiarazioni seleziona un codice fiscale (dall'indice 1 all'indice 3 compresi)
		if (getmodelloDichiarazioneModel().getSelectedIndex() <= 3 && getmodelloDichiarazioneModel().getSelectedIndex() >= 1) {
			if (!CFmodel.isCodFisc()) {
					descrizioniErrori.addElement(new String[]{"E","Modello dichiarazione non congruente con il codice fiscale specificato."});
					return false;
			}
		}
		// se il modello dichiarazioni seleziona partita IVA (dall'indice 4 all'indice 10 compresi)
		else {
			if (getmodelloDichiarazioneModel().getSelectedIndex() <= 10 && getmodelloDichiarazioneModel().getSelectedIndex() >= 4){
				if (CFmodel.isCodFisc()) {
					descrizioniErrori.addElement(new String[]{"E","Modello dichiarazione non congruente con il codice fiscale specificato."});
					return false;
				}
			}
			else{
				descrizioniErrori.addElement(new String[]{"E","ERRORE INTERNO: errore sugli indici."});
				return false;	
			}
		}
		
		return true;
	}
	
	private boolean isModDichiarazione_Codice07Congruente(){
		
		// The formatted 2007 code is read but its result is not used.
		getCodice07();
		String codice93 = getCodice93();
		// Se il codice93 non e' richiesto, allora il controllo e' superato.
		if ((codice93.compareTo(""))==0) return true;
		
		// la tipologia del modello dichiarazione deve essere compatibile con la
		// tipologia di reddito definita dal codice attivita'93
		Cod0493Model.getRaccordoCodAtt1993();
		Cod0493Model.getRaccordoCodAtt2007();
		
		String codice93Confronto = codice93;
		// The income type is the first element of the description array stored under the 1993 code
		// and must parse as an integer.
		String sTipoReddito = ((String[]) PosizioneSet.getReddAttDescrHash().get(codice93Confronto))[0];
		int tipoReddito = Integer.parseInt(sTipoReddito);
	
		// Income type 4 is rejected whatever declaration model is selected.
		if (tipoReddito == 4){
			descrizioniErrori.addElement(new String[]{"E","Per il codice attivita' indicato e' prevista l'applicazione degli studi di settore."});
			return false;
		}
		
		int modelloDichiarazioneIndex = getmodelloDichiarazioneModel().getSelectedIndex();
		// Type 1 allows declaration indices 1, 4 and 8, and type 2 allows 2, 3, 5, 6 and 7. For
		// example, type 1 with index 2 fails, while other income types pass without an index
		// check.
		if (tipoReddito==1){
			if (modelloDichiarazioneIndex != 1 && modelloDichiarazioneIndex != 4 && modelloDichiarazioneIndex != 8){
				descrizioniErrori.addElement(new String[]{"E","Codice attivita' non congruente con il modello dichiarazione."});
				return false;
			}
		}else if (tipoReddito == 2){
			if (modelloDichiarazioneIndex != 2 && modelloDichiarazioneIndex != 3 && modelloDichiarazioneIndex != 5 && modelloDichiarazioneIndex != 6  && modelloDichiarazioneIndex != 7){
				descrizioniErrori.addElement(new String[]{"E","Codice attivita' non congruente con il modello dichiarazione."});
				return false;
			}
		}
		
		
		return true;
	}
	
	public ModelloDichiarazioneModel getmodelloDichiarazioneModel() {

		if (modelloDichiarazioneModel == null) {
			modelloDichiarazioneModel = createModelloDichiarazioneModel();
		}
		return modelloDichiarazioneModel;
	}
	
	protected ModelloDichiarazioneModel createModelloDichiarazioneModel() {
		
		return new ModelloDichiarazioneModel();
	}
	
	/**
	 * Unlike getCodiceAttivita, this returns the model's formatted value; on failure it prints the
	 * trace and returns null.
	 */
	protected String getCodice07(){
		try {
			CodAttModel model = (CodAttModel) getCodiceAttivitaModel();
			return model.getFormattedValue();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}

	protected String getCodice93(){
		try {
			CodAttModel model = (CodAttModel) getCodiceAttivita93Model();
			return model.getFormattedValue();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}
	
	public Document getCodiceAttivita93Model() {

		if (codiceAttivita93Model == null) {
			codiceAttivita93Model = createCodiceAttivita93Model();
		}
		return codiceAttivita93Model;
	}
	
	protected Document createCodiceAttivita93Model() {

		// Same behaviour as the 2007 activity-code model, but kept as a separate document for the
		// 1993 code.
		return new CodAttModel("CodAttModel", "codice attivita'93") {
			public String getValue() {
				try {
					return getText(0, getLength());
				} catch (Exception exc) {
					return null;
				}
			}
			public void setDefaultValue() {
				removeAllText();
			}

		};
	}
	
	private boolean isProgressivoCorretto() {
		
		String progressivo = getProgressivo();
		// An empty progressivo is reported before the range check, so each failure adds exactly
		// one error.
		if (progressivo == null || progressivo.length() == 0 ) {
			descrizioniErrori.addElement(new String[] {"E", " ", "Si deve valorizzare correttamente il progressivo"});
			return false;
		}
		// Six-character field checked against IConst.PROG_MIN and IConst.PROG_MAX; a value outside
		// them adds the range message.
		RangeNumericModel rnm = new RangeNumericModel("Progressivo", "Progressivo",6, IConst.PROG_MIN, IConst.PROG_MAX);
		try {
			rnm.setValue(progressivo);
			return true;
		} catch (ControlloFormaleException e1) {
			descrizioniErrori.addElement(new String[] {"E", " ", "Il Progressivo deve essere un numero compreso tra 1 e 999999"});
			return false;
		}
	}
}
