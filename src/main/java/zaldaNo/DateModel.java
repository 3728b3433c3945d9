package zaldaNo;

import common.MetodiUtili;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.event.EventListenerList;

/** Classe che gestisce un modello di data nel formato ggmmaaaa. <br>
 * Il valore di default e' la data corrente. Il metodo setValue controlla che la data inserita
 * sia valorizzata, numerica e valida (mese e giorno in relazione al mese) e poi fa firare
 * l'evento di modello.
 * Il metodo getValue() ritorna la stringa con la data completa, il metodo getFormattedValue ritorna la data ggmmaaaa.
  */
public class DateModel extends Object implements GericoModel {
// Lista che tiene gli ascoltatori
	protected EventListenerList listaAscoltatori;

// lunghezza totale della data.
	protected int length;
// codice univoco del campo.
	protected String code;
// stringa con il valore della data.
	protected String valore;
// stringa che viene visualizzata in caso di errore.
	protected String errorDescription;

	private final String defaultValue;

/** variabile che tiene il vecchio valore del modello. */
	protected String oldValue;

/** Serve a tenere la variabile solo in lettura. */
	private boolean onlyWrite;

	private int giorno, mese, anno;

/** Al modello si attacca il codice univoco e la stringa di errore.
 * @param code il codice univoco del campo.
 * @param errorDescription la stringa che viene visualizzata in caso il formale non funzioni. */

	public DateModel(String code, String errorDescription) {
		super();
// Creo la struttura che contiene gli ascoltatori
		listaAscoltatori = new EventListenerList();

		SimpleDateFormat dtFormat = (SimpleDateFormat)DateFormat.getDateInstance();
		dtFormat.applyPattern("ddMMyyyy") ;
		defaultValue = dtFormat.format(new Date());
// Dimostra che il modello e' modificabile
		onlyWrite = false;
// setto il codice e la descrizione dell'errore.
		this.code = (code == null || code.equals(" ")) ? null : code;
		this.errorDescription = errorDescription;
// imposto la lunghezza fissa.
		length = 8;
		setDefaultValue();
	}

	public void addModelListener(ModelListener l, boolean sync) {}

	public int daStringaaIntero(String elemData) {
// converte la stringa in intero.
	  return new Integer(elemData).intValue();
	}

	public boolean equals(GericoModel gm) {
		return (gm == null)?false:(getClass().equals(gm.getClass()))?getFormattedValue().equals(gm.getFormattedValue()):false;
	}

/** Di default fa firare un evento di modello.
 */
	protected void fireModelEvent() {
// Se i modelli non sono cambiati non fare niente
		if (getValue().equals(oldValue))
			return; // il valore rimane inalterato.
		try {
// Recupero la lista degli ascoltatori
			Object[] ascoltatori = listaAscoltatori.getListenerList();
			// Suppongo che gli oggetti della lista siano sempre a valori pari
			// (cioe' i nomi delle classi) ed i successivi (cioe' dispari) siano
			// gli ascoltatori registrati
			for (int i = 0; i <= ascoltatori.length-2; i += 2) {
				if (ascoltatori[i] == ModelListener.class) {
					((ModelListener)ascoltatori[i+1]).modelChanged(new ModelEvent(this));
				}
			}
		} catch (NullPointerException npe) {}
	}

/** Da il valore dell'anno con 4 numeri.
 * @return la stringa con l anno con 4 cifre.
 */
	public String getAnno() {
		String text = new Integer(valore.substring(4,8)).toString();
		for (int i = text.length();i<4;i++)
			text = "0" + text;
		return text;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return errorDescription;
	}

	public String getFormattedValue() {
    return this.getGiorno()+this.getMese()+this.getAnno();
  }

/** Da il valore del giorno con 2 numeri.
 * @return la stringa con il giorno con 2 cifre.
 */
	public String getGiorno() {
		String text = new Integer(valore.substring(0,2)).toString();
		if (text.length() < 2)
			text = "0" + text;
		return text;
	}

/** Da il valore del mese con 2 numeri.
 * @return la stringa con il mese con 2 cifre.
 */
	public String getMese() {
		String text = new Integer(valore.substring(2,4)).toString();
		if (text.length() < 2)
			text = "0" + text;
		return text;
	}

	public String getPrintValue() {
		return getValue();
	}

/** Da il valore completo della data.
 * @return stringa valore completo della data.
 */
	public String getValue() {
		return valore;
	}

/** Indica se l anno introdotto e' bisestile.
 * @return true se e' bisestile se no falso.
  */
	public boolean isBisestile() {
// osservo se l anno e' bisestile.
		return (((anno % 4 == 0) && (anno % 100 != 0)) || ((anno % 400 == 0)));
	}

	public boolean isDefaultValue() { return valore.equals(defaultValue); }

	public boolean isOnlyWrite() {
		return onlyWrite;
	}

/** Da la lunghezza del modello.
 * @return la lunghezza.
 */
	public int length() {
		return length;
	}

	public void removeAllListeners() {
		listaAscoltatori = new EventListenerList();
	}

	public void removeModelListener(ModelListener l) {}

	public void setDefaultValue() {
		try {
			setValue(defaultValue);
		} catch (ControlloFormaleException cfe) {
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + new Date());
			System.out.println("---- " + cfe.getMessage());
			cfe.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}

	}

/** Setta solo la propieta' di possibilita' di lavorare con il campo solo in lettura
 * @param mode se trova falso lavora normalmente se trova vero lo mette in sola scrittura.
 */
	public void setOnlyWrite(boolean mode) {
		onlyWrite = mode;
	}

/** Setta il valore della data dopo averne fatto il controllo formale.
 * @param s il valore da inserire.
 */
	public void setValue(String s) throws ControlloFormaleException {
// recupero il valore vecchio per l'evento di modello.
		oldValue = getValue();
// setto il nuovo valore.
		valore = s;
// controllo se e' vuoto.
		if ("".equals(valore)) {
			valore = oldValue;
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' valorizzato!");
		}
// controllo se ho solo numeri
		try
		{
// provo a mandare il campo in long.
			Long.parseLong(valore);
		}// eseguo se va tutto bene
		catch (NumberFormatException nfe)
		{
// setto che il numero e sbagliato.
			valore = oldValue;
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " contiene caratteri alfanumerici!");
		}// eseguo se non va.
// controllo la correttezza della data inserita.
		giorno = daStringaaIntero(this.getGiorno());
		mese = daStringaaIntero(this.getMese());
		anno = daStringaaIntero(this.getAnno());
// recupero il valore del mese e vedo quanti giorni ci sono.
		int limGiorni = 0;
// controllo che il mese sia un numero corretto.
		if (mese >= 1 && mese <= 12) {
// controllo il numero di giorni in relazione al mese.
			switch (mese) {
				case 1 :
				case 3 :
				case 5 :
				case 7 :
				case 8 :
				case 10 :
				case 12 :
					limGiorni = 31;
              break;
				case 2 :
					limGiorni = 28;
					if (isBisestile())
						limGiorni = 29;
              break;
				case 4 :
				case 6 :
				case 9 :
				case 11 :
					limGiorni = 30;
              break;
			} // switch
		} else {
// setto che la data inserita e' sbagliata.
// faccio scattare l eccezione
			valore = oldValue;
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' conforme nel mese inserito!");
		}// eseguo se e sbagliato.
// controllo i giorni in relazione ai mesi.
		if (giorno < 1 || giorno > limGiorni) {
// setto che la data inserita e' sbagliata.
// faccio scattare l eccezione
			valore = oldValue;
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' conforme nel giorno inserito!");
		}   // eseguo se e' sbagliato.
// se e andato tutto bene mando l'evento di modello.
		fireModelEvent();
	}

/** Metodo per stampare le informazioni relative all'oggetto.
 *@return la Stringa generata con tipo, codice, descrizione e valore formattato.
 */
	public String toString() {
		return this.getClass().getName() + "[codice=" + this.getCode() + ", descrizione= " + this.getDescription()
		+ ", valore= " + this.getFormattedValue() + "]";
	}

	public void setCode(String codice) {
		this.code = codice;
	}

}
