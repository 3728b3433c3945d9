/*
 * Filters typing into a text field so that it holds only an upper-case prefix of a progressive
 * stored in serchVector for the current codiceFiscale. insertString builds the candidate text and
 * asks ricerca, which also records in index the pair it matched. With a null serchVector, every
 * insertion is refused.
 */
package menu;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Model per la gestione del contenuto del campo progressivo
 */
public class ProgModel extends PlainDocument {

	public Vector serchVector;
	public int index = 0;  
	private boolean isCodFisc = true;
	public boolean locked = false;
	private boolean codiceValido = false;
	public String codiceFiscale = "";
	public boolean clickApri = false;
	private boolean uguale = false;

	private boolean controlloDiRicerca(String codice){
		return ricerca(codice);
	}
	/**
	 * Returns source without the character at off, e.g. "ABC" with off 1 gives "AC". An off
	 * outside the text, or a null source, is caught and yields an empty string.
	 */
	public String delete(int off, String source){
		String testo = "";
		String testoPre = "";
		String testoPost = "";					
		try{
			testoPre = source.substring(0,off); // testo prima della posizione off
			testoPost = source.substring(off+1,source.length()); // testo dopo il carattere in posizione off, che viene eliminato
			testo = new String(testoPre+testoPost);
		} catch (Exception e){
			e.printStackTrace();
		}
		return testo;
	}
private String getCodiceFiscale() {
	return codiceFiscale;
}
public int getIndex() {
	return index;
}
private java.util.Vector getSerchVector() {
	return serchVector;
}
public void insertString(int offs, String text, AttributeSet attributes) {
	if (text == null || text.length() == 0) {
		return;
	}
	if (clickApri) {
		try {
			super.remove(0, getLength());
			super.insertString(offs, text.toUpperCase() ,attributes);
			clickApri = false;
		} catch(Exception ex) { ex.printStackTrace(); }
	}
	// inserisce solo se il testo risultante e' l'inizio di un progressivo presente
	if (!locked) {
		locked = true;
		String codice = null;
		try {
			// The candidate is the current content with the new text appended, whatever offs is.
			codice = getText(0, getLength()) + text.toUpperCase();
			boolean esitoRicerca = controlloDiRicerca(codice);
			if (esitoRicerca == true) {
				super.insertString(offs, text.toUpperCase() ,attributes);
			}
		} catch (BadLocationException e) {
			e.printStackTrace();
		} finally {
			locked = false;
		}
	} else
		locked = false;
}
public boolean isValid() {
	return this.codiceValido;
}
/**
 * Runs the search only for its side effects and reports whether there was an exact match; it also
 * moves index.
 */
public boolean isValid(String codice) {
	controlloDiRicerca(codice);
	return this.uguale;
}
/**
 * Ricerca il progressivo
 * @param prog java.lang.String
 */
private  boolean ricerca(String prog) {
	if (getSerchVector() == null)
		return false;

	int indice = 0;
	boolean presente = false;
	uguale = false;		
	String progrInArchivio;
	// Controllo se il codice è vuoto
	if ((prog.length() == 0))
		return presente;

	// il vettore contiene coppie codice fiscale / progressivo
	for (int i = 0; i < getSerchVector().size();i+=2) {
		String codiceFiscale = (String) getSerchVector().elementAt(i);
		if (codiceFiscale.equalsIgnoreCase(getCodiceFiscale())) {
			progrInArchivio = (String) getSerchVector().elementAt(i + 1);
			if (progrInArchivio.equals(prog)) {
				uguale = true;
				indice = i / 2;
			}

			if (prog.length() <= progrInArchivio.length()) {
				if (progrInArchivio.indexOf(prog) == 0) {
					// index prefers an exact match. With pairs "0012" then "001" and prog "001",
					// the first is a prefix (index 0), but the second equals prog, giving index 1.
					// With only prefix matches, the first one wins.
					if (uguale == false && presente == false)
						indice = i / 2;
					presente = true;
				}
			}
		}
	}
	setIndex(indice);
	return presente;
}
public void setCodiceFiscale(String newValue) {
	codiceFiscale = newValue;
}
private void setIndex(int newValue) {
	this.index = newValue;
}
public void setSerchVector(java.util.Vector newValue) {
	this.serchVector = newValue;
}
public void setText(String text) {
	try {
		insertString(0,text,null);
	} catch (Exception e){}
}
}
