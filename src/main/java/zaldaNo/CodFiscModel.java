package zaldaNo;

import common.CheckDigit;
import common.CkPartitaIva;
import common.MetodiUtili;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document for a field holding either a 16-character codice fiscale or a partita IVA of up to 11
 * digits. The first character inserted decides which, and each edit is validated before it is
 * committed.
 */
public class CodFiscModel extends DocumentModel
{

	/**
	 * Field width for both kinds of code. A partita IVA is padded to it with blanks by
	 * getFormattedValue.
	 */
	private static final int LENGTH = 16;
	private boolean obbligatorio;
	private boolean omoCodiceImpostato;
	private boolean omoCodice;
	private static final long serialVersionUID = 1L;

    private int modelloDich; 

	private boolean isCodFisc;
	   
	private Vector searchVector; 
  
	/**
	 * Mirrors the text last accepted by insertString. The coherence checks in messaggioDiErrore
	 * examine this value.
	 */
	private String codice; 
   
	private CheckDigit checkCF = new CheckDigit();

	private CkPartitaIva checkPIVA = new CkPartitaIva();

	private boolean nuovo;  

	public CodFiscModel(String code,String errorDescription,short lunghezzaMax,boolean nuovo) 
	{
		super(code,errorDescription,LENGTH);
		
		this.obbligatorio = true;
		this.nuovo = nuovo;
		this.omoCodice=false;
		this.omoCodiceImpostato=false;
		this.isCodFisc = false;
		this.codice="";
		this.modelloDich=0;
	}

	/**
	 * Here omoCodice starts on and nuovo is true, unlike the other constructor.
	 */
	public CodFiscModel(String code,String errorDescription,boolean obbligatorio) {
		super(code,errorDescription,LENGTH);
		
		this.obbligatorio = obbligatorio;
		this.omoCodice=true;
		this.omoCodiceImpostato=false;
		this.isCodFisc = false;
		this.codice="";
		this.nuovo = true;
		this.modelloDich = 0;
	}

	/**
	 * Controlla se il codice passato come parametro valido
	 * @param codice Contiene il codice da controllare.
	 * @return boolean true se il codice valido, false altrimenti.
	 */
	public boolean codiceValido(String codice) {
		if (codice == null || codice.length() == 0)
			return false;

		codice = codice.trim();
		
		if (!controlloPosizionale(0,codice))
			return false;
		
		// imposta la cifra di controllo giusta a seconda del codice fiscale o partita iva
		if (isCodFisc()) {
			if (codice.length() < 16)
				return false;
			// With omoCodice the check digit is not verified.
			if (getOmoCodice())
				return true;
			return (getCheckCF().checkcontrol(codice));
		}
		// Short partite IVA are left-padded to 11, e.g. "123" becomes "00000000123", whose office
		// digits "012" give 12.
		while (codice.length() < 11)
			codice = "0" + codice;
		
		// Digits 8-10 are the office code; only 1-100, 120 and 121 pass. The positional check
		// above guarantees digits, so parseInt does not throw.
		String codiceUfficioIVA = codice.substring(7,10);
		int cod = (Integer.parseInt(codiceUfficioIVA));
		if (!((cod >= 1 && cod <= 100) || cod == 120 || cod == 121))
			return false;
		
		return (getCheckPIVA().controlPartIva(codice));
	}
	
	/**
	 * Controllo sul campo codice fiscale / Partita IVA fornito
	 * @param value
	 * @return boolean
	 */
	public boolean controllaSpazi(String value)
	{
		String ch;
		// Only a 16-character value, as produced by getFormattedValue, is inspected here; any
		// other length passes.
		if(value.length()==16){
		 // An all-blank value is acceptable only for an optional field.
		 if(value.trim().length()==0){
			 if (!obbligatorio)return true;
			 else
				 return false;
		 }
		 else if(isCodFisc()){
			return codiceValido(value);
		 }
		 else if (!isCodFisc()){
		 // A padded partita IVA must have 11 non-blank characters followed by exactly 5 blanks.
		 for(int o = 1; o <= 11; o++){ 
		 		ch = value.substring(o - 1,o);
                        	
		 		if(ch.equals(" "))return false;
			}
		 for(int o = 12; o <= 16; o++){
		 			ch = value.substring(o - 1,o);
		 			if(!ch.equals(" "))return false;
		 		}
		return codiceValido(value.trim());
			}
		}
		return true;
		}

	/**
	 * Controlla la correttezza del codice.
	 * @param offs int
	 * @param s 	 Contiene il codice da controllare.
	 * @return boolean true se il codice e' posizionalmente corretto, false altimenti.
	 */
	public boolean controlloPosizionale(int offs,String s) {
		int i,e,o;
		String ch;
		boolean ok;

		o = offs;
		e = s.length();
		ok = true;
		
		// Codice fiscale layout: positions 1-6 and 9 are letters, 7, 8, 10 and 11 digits. Position
		// 12 is a letter and 13-15 are digits, or letters or digits at all four with omoCodice.
		// Position 16 is checked after the loop.
		if (isCodFisc()) {
			if (e > 16)
				return false;
			
			for (i = 1; i <= e; i ++) {
				ch = s.substring(i - 1,i);
				o = i;
				
				if (o > 6 && o != 9 && o != 12) {
					if (o == 7 || o == 8 || o == 10 || o == 11 || o == 13 || o == 14 ||
							o == 15)
						if ((o == 13 || o == 14 || o == 15) && omoCodice) {
							if (!lettere_numeri(ch)) {
								ok = false;
								break;
							}
						} else if (!numeri(ch)) {
							ok = false;
							break;
						}
				}
				else if (o == 12) {
					if (omoCodice && !lettere_numeri(ch)) {
						ok = false;
						break;
					}
					if (!omoCodice && !lettere(ch)) {
						ok = false;
						break;
					}
				}
				else {
					if (!lettere(ch)) {
						ok = false;
						break;
					}
				}
			}
			// A complete code without omoCodice must pass the check digit. With omoCodice the last
			// character only needs to be a letter or digit.
			if (ok && e == 16) {
				if (!omoCodice)
					return getCheckCF().checkcontrol(s.toUpperCase());
				
				ok = lettere_numeri(s.substring(15,16));
			}
			return ok;
		}
		
		// altrimenti e' partita iva
		if (e > 11)
			return false;
		
		// Partita IVA: at most 11 characters, all digits. Partial input passes so the user can
		// keep typing.
		for (i = 1; i <= e; i ++) {
			o = i;
			ch = s.substring(i - 1,i);
			if (!numeri(ch)) {
				ok = false;
				break;
			}
		}
		
		return ok;
	}

	/**
	 * L'oggetto che serve per controllare il codice fiscale.
	 * @return l'oggetto di controllo
	 */
	private CheckDigit getCheckCF() {
		return checkCF;
	}

	/**
	 * L'oggetto che serve per controllare la partita iva.
	 * @return l'oggetto di controllo
	 */
	private CkPartitaIva getCheckPIVA() {
		return checkPIVA;
	}

	/**
	 * Restituisce il codice fiscale formattato.
	 * @return String il codice formattato.
	 */
	public String getFormattedValue() {
		// Pads with blanks to 16, e.g. an 11-digit partita IVA gets 5 trailing blanks, the shape
		// controllaSpazi expects.
		StringBuffer codiceFormattato = new StringBuffer(LENGTH);
	
		codiceFormattato.append(getValue());
		while (codiceFormattato.length() < LENGTH)
			codiceFormattato.append(' ');
		return codiceFormattato.toString();
	}

	public int getModelloDichiarazione() {
		return this.modelloDich;
	}

	private boolean getOmoCodice() {
		return this.omoCodice;
	}

	private Vector getSearchVector() {
		return searchVector;
	}

	/**
	 * Restituisce il testo entrato inserendo nella porzione sopra restituita il carattere passato
	 * come secondo parametro ed alla posizione corretta.
	 * @param off int posizione all'interno del buffer.
	 * @param ch java.lang.String il carattere da aggiungere al buffer.
	 */
	private String getTesto(int off, String ch) {
		// Builds the text the document would hold after inserting ch at off, so the result can be
		// validated before the insert. On error it returns the text built so far.
		String testo = "";
		String testoPre  = "";
		String testoPost = "";
		try {
			testo = getText(0,getLength());
			testoPre = testo.substring(0,off);
			testoPost = testo.substring(off,getLength());
			testo = testoPre + ch.toUpperCase() + testoPost;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return testo;
	}

	/**
	 * Restituisce la stringa che rappresenta l'oggetto.
	 */
	public String getValue() {
		// A partita IVA shorter than 11 digits is returned left-padded with zeros; empty text
		// stays empty.
		if ((isCodFisc() == false && super.getValue().length() == 11) || isCodFisc() == true)
			return super.getValue();
		else {
			String cod = super.getValue();
			int lunghezza = cod.length();
			if (lunghezza == 0) {
				return cod;
			}
			else {
				for(int i = 1;i <= 11 - lunghezza; i++) {
					cod = "0" + cod;
				}
				return cod;
			}
		}
	}

	/**
	 * Aggiunge una stringa all'oggetto.
	 * @param offset java.lang.int posizione iniziale.
	 * @param str java.lang.String stringa da aggiungere.
	 * @param a javax.swing.text.AttributeSet parte da aggiungere.
	 */
	public void insertString(int offset,String str,AttributeSet a) {
		if (str == null || str.length() == 0)
			return;
		// Into an empty document the inserted text sets the type: digits mean partita IVA, letters
		// codice fiscale.
		if (getLength()==0) {
			if (numeri(str))
				setCodFisc(false);
			else if (lettere(str))
				setCodFisc(true);
		}

		// A multi-character insert replaces the whole content from position 0 whatever the offset,
		// and its first character resets the type.
		if (str.length() > 1 ) {
			try {
				String primoCar = str.substring(0,1);
				if (numeri(primoCar))
					setCodFisc(false);
				else if (lettere(primoCar))
					setCodFisc(true);
				// The check runs on the inserted string alone. If it fails, the existing text is
				// left as it was.
				if (!controlloPosizionale(offset,str))
					return;
				if (isCodFisc()==false && str.length()<11) {
					int lunghezza = str.length();
					for(int i = 1; i <= 11 - lunghezza; i++) {
						str = "0" + str;
					}
				}
				// codice is set before the text is inserted. Any exception ends the insert
				// silently, and one raised after remove leaves the field empty.
				super.remove(0,getLength());
				checkChanged();
				codice = str.toUpperCase();
				super.insertString(0,str.toUpperCase(),a);
			} catch (Exception e) {
				return;
			}
			return;
		}
		// A single character is validated within the full resulting text, so e.g. a letter typed
		// at position 7 of a codice fiscale is refused.
		String cod = getTesto(offset,str);
		if (controlloPosizionale(offset,cod)) {
			try {
				checkChanged();
				codice = cod.toUpperCase();
				super.insertString(offset,str.toUpperCase(),a);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Restituisce vero se l'oggetto e' di tipo codice fiscale.
	 * @return boolean true se codice fiscale false altrimenti.
	 */
	public boolean isCodFisc() {
		return this.isCodFisc;
	}
	
	/**
	 * Controlla se il codice passato come parametro e' di tipo codice
	 * fiscale.
	 * @param codice Contiene il codice da controllare.
	 * @return boolean true se il codice e' un codice fiscale altrimenti false.
	 */
	private boolean isCodFisc(String codice) {
		// True only for exactly 16 characters matching the layout for positions 1-15, plus the
		// check digit when omoCodice is off.
		if (codice == null)
			return false;
		
		// controllo lunghezza
		if (codice.length() != 16)
			return false;
		
		int i,o;
		String ch;
		boolean esito = true;
		
		for(i = 1;i <= 15; i++) {
			ch = codice.substring(i - 1,i);
			o = i;
			if (o > 6 && o != 9 && o != 12) {
				if ((o == 13 || o == 14 || o == 15) && omoCodice) {
					if (!(lettere_numeri(ch.toUpperCase()))) {
						esito = false;
						break;
					}
				} else if (!numeri(ch.toUpperCase())) {
					esito = false;
					break;
				}
			} else if (o == 12 && omoCodice) {
				if (!(lettere_numeri(ch.toUpperCase()))) {
					esito = false;
					break;
				}
			} else if (!lettere(ch.toUpperCase())) {
				esito = false;
				break;
			}
		}
		if (!omoCodice && esito) {
			esito = getCheckCF().checkcontrol(codice.toUpperCase());
		}
		return esito;
	}

	/**
	 * Restituisce sempre false.
	 * @return false
	 */
	public boolean isDefaultValue() {
		return false;
	}
	
	public boolean isOmoCodice() {
		return this.omoCodice;
	}
	
	/**
	 * Controlla se il codice passato come parametro e' di tipo partita
	 * iva.
	 * @param codice Contiene il codice da controllare.
	 * @return boolean true se il codice e' un partita iva altrimenti false.
	 */
	private boolean isPartitaIVA(String codice) {
		// Requires exactly 11 digits, an office code (digits 8-10) in 1-100 or 120-121, and a
		// valid check digit.
		if (codice == null)
			return false;
		
		if (codice.length() != 11)
			return false;
		
		int i,o;
		String ch;
		boolean esito = true;
		
		for(i = 1;i <= 11; i++) {
			ch = codice.substring(i - 1,i);
			o = i;
			if (!numeri(ch.toUpperCase())) {
				esito = false;
				break;
			}	
		}
		// verifica se ufficio IVA e' compreso nel range 1-100,120,121
		if (esito) {
			String codiceUfficioIVA = codice.substring(7,10);
			int cod = (Integer.parseInt(codiceUfficioIVA));
			boolean ufficioIVA = ((cod >= 1 && cod <= 100) || (cod >= 120 && cod <= 121));
			if (!ufficioIVA)
				esito = false;
		}
		if (esito)
			esito = getCheckPIVA().controlPartIva(codice);
		return esito;
	}

	/**
	 * Restituisce il numero di caratteri consentiti per l'oggetto.
	 * @return 	int il numero di caratteri consentiti.
	 */
	public int length() {
		return LENGTH;
	}
	
	/**
	 * Controlla se nella stringa possono essere presenti caratteri
	 * letterali.
	 * @param carattere 	   Contiene la stringa da controllare.
	 * @return boolean true se la stringa e' letterale, false altrimenti.
	 */
	protected boolean lettere(String carattere) {
		String lettereValide = "ABCDEFGHIJKLMNOPQSRTUVXYWZ";
		
		// indexOf matches a substring, so a multi-character argument passes only when it appears
		// contiguously in the list above.
		if (lettereValide.indexOf(carattere.toUpperCase()) != -1)
			return true;
		return false;
	}

	/**
	 * Controlla se nella stringa possono essere presenti caratteri
	 * letterali o numerici.
	 * @param carattere 	   Contiene la stringa da controllare.
	 * @return boolean true se la stringa e' alfanumerica,false altrimenti.
	 */
	protected boolean lettere_numeri(String carattere) {
		String lettereNumeriValidi = "0123456789ABCDEFGHIJKLMNOPQSRTUVXYWZ";
		
		if (lettereNumeriValidi.indexOf(carattere.toUpperCase()) != -1)
			return true;
		return false;
	}

	/**
	 * Controlla se il codice impostato L'oggetto e' valido.
	 * @param codice Il codice da controllare.
	 * @param modelloDich Il modello di dichiarazione da controllare
	 * @param omoCodice se il flag omoCodice e' stato impostato
	 * @return La stringa contenente il messaggio di errore (se presente)
	 */
	private String messaggioDiErrore(String codice,int modelloDich,boolean omoCodice)
	{
		// The order of checks matters. The model/omoCodice conflict is reported even for an
		// optional field, which otherwise skips every later check. Returns null when coherent.
		if (omoCodiceImpostato && omoCodice && modelloDich > 3)
			return " Il modello di dichiarazione non e' coerente con il flag omoCodice ";
		if (!obbligatorio) // campo facoltativo
			return null;
		
		boolean codiceFiscaleValido = isCodFisc(codice);
		boolean partitaIvaValida = isPartitaIVA(codice);
		
		// nessuno schema e' valido
		if (!codiceFiscaleValido && !partitaIvaValida)
			return "Il codice impostato non e' un " + errorDescription + " valido";
		
		//  e' partita iva ma e' stato impostato il flag omoCodice
		if (omoCodiceImpostato && partitaIvaValida && omoCodice)
			return "Il campo " + errorDescription + " non e' coerente con il flag omoCodice";
		
		// e' codice fiscale ma modello non coerente
		if (codiceFiscaleValido && modelloDich >= 4)
			return "Il campo "+errorDescription+" non e' coerente "+"il modello di dichiarazione";
		
		// e' partita iva ma modello non coerente
		if (partitaIvaValida && modelloDich >= 1 && modelloDich <= 3)
			return "Il campo "+errorDescription+" non e' coerente "+"il modello di dichiarazione";
		return null;
	}

	/**
	 * Controlla se nella stringa possono essere presenti caratteri
	 * numerici.
	 * @param carattere 	   Contiene la stringa da controllare.
	 * @return boolean true se la stringa e' numerica,false altrimenti.
	 */
	protected boolean numeri(String carattere) {
		String numeriValidi = "0123456789";
		
		if (numeriValidi.indexOf(carattere.toUpperCase()) != -1)
			return true;
		return false;
	}

	/**
	 *Imposta se l'oggetto e' un codice fiscale o partita iva.
	 *@param isCodFisc boolean true se e' un codice fiscale, false altrimenti.
	 */
	private void setCodFisc(boolean isCodFisc) {
		this.isCodFisc = isCodFisc;
	}

	/*
	 * @see DocumentModel#setDefaultValue()
	 */
	public void setDefaultValue() {
		// nothing to do...
	}
	
	public void setModelloDichiarazione(int modelloDichiarazione) throws NonCoerenzaException {
		// Only models 1-10 are accepted. The model is stored only after the coherence check, so on
		// NonCoerenzaException the previous one stays.
		if (modelloDichiarazione>= 1 && modelloDichiarazione<=10){
		String messaggio = messaggioDiErrore(codice,modelloDichiarazione,omoCodice);
		if (messaggio != null)
			throw new NonCoerenzaException(messaggio);
		this.modelloDich= modelloDichiarazione;
		}
		else
			throw new IllegalArgumentException("Il campo ModelloDichiarazione e' fuori range.");
		}

	/**
	 * Changes the flag without marking it as set and without coherence checks, so the two
	 * omoCodice-conflict rules in messaggioDiErrore do not apply.
	 */
	public void setOmo(boolean omo) {
		this.omoCodice=omo;
	}

	public void setOmoCodice(boolean omoCodice) throws NonCoerenzaException {
		// The flag is stored before the check, so it stays changed even when NonCoerenzaException
		// is thrown.
		this.omoCodiceImpostato=true;
		this.omoCodice=omoCodice; 
		String messaggio = messaggioDiErrore(codice,modelloDich,omoCodice); 
		if (messaggio != null)
			throw new NonCoerenzaException("Il campo "+errorDescription+" non e' coerente con il flag omoCodice");
	}

	public void setSearchVector(Vector newValue) {
		this.searchVector = newValue;
	}

	/**
	 * Aggiunge/sostituisce la stringa passata all'oggetto.
	 * @param s java.lang.String.
	 */
	public void setText(String s) {
		insertString(0,s,null);
	}

	/*
	 * @see DocumentModel#setValue(String)
	 */
	public void setValue(String value) throws ControlloFormaleException {
		// The text is replaced first, so a value that fails the positional check leaves the field
		// empty. The length tests use the untrimmed value, so a 16-character padded value reaches
		// controllaSpazi.
		removeAllText();
		codice = "";
		insertString(0,value.trim(),null);
		if (!controlloPosizionale(0,value.trim()) && value.length()==16)
			throw new ControlloFormaleException("Il codice impostato non e' un " +
					MetodiUtili.controllaCodice(code,errorDescription) + " valido");
		if (value.length()>16)// piu' di 16 caratteri
			throw new ControlloFormaleException("Il codice impostato non e' un " +
					MetodiUtili.controllaCodice(code,errorDescription) + " valido");
		String messaggio = messaggioDiErrore(codice,modelloDich,omoCodice);
		if (messaggio != null)
			throw new ControlloFormaleException(messaggio);
		if(!controllaSpazi(value))
			throw new ControlloFormaleException("Il codice impostato non e' un " +
					MetodiUtili.controllaCodice(code,errorDescription) + " valido");
		}
}
