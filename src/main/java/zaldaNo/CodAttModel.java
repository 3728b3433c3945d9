package zaldaNo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import modelEntity.PosizioneSet;

/** Classe che gestisce i campi dei codici di attivita'
 */
public class CodAttModel extends DocumentModel {

	private static final long serialVersionUID = 1L;

	private static Vector searchVector;
	
	private int index = 0;
	
	@SuppressWarnings("unused")
	private boolean controllo = false;
	
	private String codice = "";

	private static Hashtable tabellaCodiciNomiDescr = null;

//	vettore di tutte le righe presenti nel file GRC
	private static Vector vettoreRigheGRC = null;
	
	/** Costruttore della classe
	 * @param code
	 * @param errorDescription
	 */
	public CodAttModel(String code, String errorDescription) {
		super(code, errorDescription, 5);

//		preparo il vettore di TUTTE le definizioni scritte nel file GRC
		vettoreRigheGRC = new Vector();
		
//		dalle righe lette dal file GRC selezioniamo il codice
//		per costruire il vettore dei codici attivita'
		Vector vettoreCodiciAttivita = new Vector(); //Vector che contiene SOLO i codici delle attivita'
		
		PosizioneSet posizioneSet = new PosizioneSet();
		
//		seleziono tutte le righe lette dal file GRC
		vettoreRigheGRC = posizioneSet.getDocumentiInstallati();

		int cont = 0;
		if (vettoreRigheGRC != null)
			cont = vettoreRigheGRC.size();
		
		for (int i = 0; i < cont; i++) {
			String[] riga = (String[]) vettoreRigheGRC.elementAt(i);
//			inserisco il codice nel vettore dei codici attivita'
			String codiceAtt = new String(riga[0].toString());
			vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
		}

//		costruiamo la Hashtable
		getTabellaCodiciNomiDescr();
		
		setSearchVector(vettoreCodiciAttivita);
	}

	/** Costruttore della classe
	 * @param code
	 * @param errorDescription
	 * @param nomeFile
	 */
	public CodAttModel(String code, String errorDescription, String nomeFile) {
		super(code, errorDescription, 5);
		vettoreRigheGRC = new Vector();
//		dalle righe lette dal file GRC selezioniamo il codice
//		per costruire il vettore dei codici attivita'
		Vector vettoreCodiciAttivita = new Vector();
		PosizioneSet posizioneSet = new PosizioneSet();

//		seleziono tutte le righe lette dal file GRC
		vettoreRigheGRC = posizioneSet.getDocumentiInstallati(nomeFile);
		vettoreCodiciAttivita = new Vector();
		int cont = 0;
		if (vettoreRigheGRC != null)
			cont = vettoreRigheGRC.size();
		for (int i = 0; i < cont; i++) {
			String[] riga = (String[]) vettoreRigheGRC.elementAt(i);
//			inserisco il codice nel vettore dei codici attivita'
			String codiceAtt = new String(riga[0].toString());
			vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
		}
//		costruiamo la Hashtable
		getTabellaCodiciNomiDescr();
		setSearchVector(vettoreCodiciAttivita);
	}
	/**
	 * Metodo che controlla se il codice è tra quelli previsti
	 * @param s
	 */
	public boolean codiceValido(String s) {
		if (s.length() < 5)
			return false;
		else
			return controlloDiRicerca(s);
	}

	/**
	 * @param s
	 */
	private boolean controlloDiRicerca(String s) {
		return ricerca(s);
	}

	public String delete(int off, String valore) {
		String testo = "";
		String testoPre = "";
		String testoPost = "";

		try {
			testoPre = valore.substring(0, off);
			testoPost = valore.substring(off + 1, valore.length());
			testo = new String(testoPre + testoPost);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return testo;
	}

	public double doubleValue() {
		return 0.0;
	}

	public String getCodiceStudio() {
		String s = "";
		Vector v = new Vector();
		Hashtable h = getTabellaCodiciNomiDescr();
		
		if (h.size() != 0) {
			boolean trovato = false;
			for (int i = 0; i < searchVector.size(); i++) {
				String elemento = (String) searchVector.elementAt(i);
				if ((elemento.indexOf(s.toUpperCase())) == 0) {
					trovato = true;
					break;
				}
			}
			if (trovato == true)
				v = (Vector) h.get(getValue());
		}
		if (v != null && v.size() > 0)
			s = (String)v.elementAt(0);
		return s;
	}

	public static String getCodiceStudio(String codiceAtt) {
		String s = "";
		Vector v = new Vector();
		Hashtable h = getTabellaCodiciNomiDescr();
		
		if (h.size() != 0) {
			boolean trovato = false;
			for (int i = 0; i < searchVector.size(); i++) {
				String elemento = (String) searchVector.elementAt(i);
				if ((elemento.indexOf(s.toUpperCase())) == 0) {
					trovato = true;
					break;
				}
			}
			if (trovato == true)
				v = (Vector) h.get(codiceAtt);
		}
		if (v != null && v.size() > 0)
			s = (String)v.elementAt(0);
		return s;
	}

	public String getDescrizione() {
		Hashtable h = getTabellaCodiciNomiDescr();
		Vector v = (Vector) h.get(codice);
		if (v != null && v.size() > 0)
			return ((String) v.elementAt(1)).trim();
		else
			return null;
	}
	
	public static String getDescrizione(String codiceAtt) {
		Hashtable h = getTabellaCodiciNomiDescr();
		Vector v = (Vector) h.get(codiceAtt);
		if (v != null && v.size() > 0)
			return ((String) v.elementAt(1)).trim();
		else
			return null;
	}

	public String getFormattedValue() {
		return codice;
	}

	public int getIndex() {
		return index;
	}

	public Vector getSearchVector() {
		return searchVector;
	}

	public static Hashtable getTabellaCodiciNomiDescr() {
		tabellaCodiciNomiDescr = new Hashtable();
		
		int cont = 0;
		if (vettoreRigheGRC != null)
			cont = vettoreRigheGRC.size();
		
		for (int i = 0; i < cont; i++) {
			String[] riga = (String[]) vettoreRigheGRC.elementAt(i);
			String codiceAttivita = riga[0];
			String descrizione = riga[1];
			String tipoReddito = "";
			
			Vector tipoRedditoDescrizione = new Vector(2);
				
			tipoRedditoDescrizione.addElement(tipoReddito);
			tipoRedditoDescrizione.addElement(descrizione);
			tabellaCodiciNomiDescr.put(codiceAttivita, tipoRedditoDescrizione);
		}
				
		return tabellaCodiciNomiDescr;
	}
	
	public String getValue() {
		return this.codice;
	}

	public void insertString(int offs,String testoInserito,AttributeSet attributi) {
//		essendo un campo a val. limitati controllo se il codice inserito è tra quelli presenti in memoria
		if(testoInserito == null || testoInserito.length() == 0){
//			Se il testo da inserire è vuoto vuol dire che l'utente ha fatto BackSpace o canc
//			anche se abbiamo una selezione in entrambi i casi deve essere rimosso un carattere 
//			quindi non possiamo sostituire la selezione
			return;
		}
		if(testoInserito.length() > 1){
//			Se il testo da inserire ha una lunghezza maggiore di 1 si è fatto un CUT-PASTE
//			in questo caso si deve sostituire il testo totale con quello inserito
			try{
				codice = testoInserito.toUpperCase();
				super.remove(0,this.getLength());
				super.insertString(0, testoInserito.toUpperCase(), attributi); //rimetto quello inserito
				return;
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
//		Se il testo è di un carattere (o la sostituzione non è riuscita) si controlla
//		non il solo testo da inserire ma tutto il campo totale.
		boolean esitoRicerca = false;
		String codicePrima = null;
		String codiceDopo = null;
		codice = testoInserito.toUpperCase();
//		Spostiamo il testo già presente a destra e a sinistra del punto inserimento 
//		al fine di ottenere il testo totale del campo
		try {
			codicePrima =  offs == 0 ?null :this.getText(0,offs);
			codiceDopo =   offs == this.getLength() ?null :this.getText(offs,this.getLength() - offs);
			codice =  codicePrima != null ? codicePrima + codice:codice;
			codice =  codiceDopo != null ? codice + codiceDopo:codice;
//			controllo se il nuovo codice è tra quelli presenti nella tabella d ricerca
			esitoRicerca = controlloDiRicerca(codice);
			if (esitoRicerca)
//				Se il codice è ammesso viene visualizzato
				super.insertString(offs, testoInserito.toUpperCase(), attributi);
		}catch(BadLocationException e){
			e.printStackTrace();
		}
	}

	public boolean isDefaultValue() {
		return false;
	}

	public int length() {
		return 5;
	}

	/**
	 * @param s
	 */
	private boolean ricerca(String s) {
		if (this.getSearchVector() == null)
			return false;
		int lunghezza = s.trim().length();
		if (lunghezza > 6) {
			return false;
		} else {
			int indice = 0;
			for (int i = 0; i < this.getSearchVector().size(); i++) {
				String elemento = (String) this.getSearchVector().elementAt(i);
				elemento = elemento.substring(0, Math.min(lunghezza, elemento.length()));
				elemento = elemento.toUpperCase();
				if ((elemento.indexOf(s.toUpperCase())) == 0) {
//					ritorno l'indice del vettore nel quale ho trovato l'oggetto
					indice = i;
					this.setIndex(indice);
					return true; //l'utente ha usato un codice valido
				}
			}
			return false;
		}
	}

	public void setDefaultValue() {
	}

	/**
	 * @param newValue
	 */
	private void setIndex(int newValue) {
		this.index = newValue;
	}

	public void setSearchVector(Vector newValue) {
		this.searchVector = newValue;
	}

	public void setText(String s) {
		removeAllText();
		this.insertString(0, s.toUpperCase(), null);
	}

	public void setValue(String s) throws ControlloFormaleException {
		setValue(s, true);
	}
	
	public void setValueSimplified(String s, boolean eseguiControllo) throws ControlloFormaleException {
		if (!ricerca(s.toUpperCase()) && eseguiControllo)
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' valido.");
		codice = s.toUpperCase();
		setTextSimplified(s.toUpperCase());
	}

	public void setTextSimplified(String s) {
		this.insertStringSimplified(0, s.toUpperCase(), null);
	}
	
	public void insertStringSimplified(int offs,String testoInserito,AttributeSet attributi) {
		try {
			super.remove(0,this.getLength());
			super.insertString(offs, testoInserito.toUpperCase(), attributi);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}	
	
	public void setValue(String s, boolean eseguiControllo) throws ControlloFormaleException {
		if (!ricerca(s.toUpperCase()) && eseguiControllo)
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code,errorDescription) + " non e' valido.");
		codice = s.toUpperCase();
		this.setText(s.toUpperCase());
	}
}
