package zaldaNo;

import java.util.Date;

import javax.swing.event.DocumentEvent;
import javax.swing.event.EventListenerList;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Classe che gestisce un modello di documento. Esteso da PlainDocument. Fa automaticamente firare anche
 * gli eventi di modello ad ogni cambiamento del testo. Mette a disposizione i metodi:
 * <b>String getCode()</b> da il codice univoco del campo, <b>String getValue()</b> la stringa contenuta nel documento,
 * <b>void removeAllText()</b> metodo che rimuove tutto il testo nel modello senza far firare eventi di modello,
 * <b>void setValue(String s)</b> metodo che cancella tutto il testo presente e poi inserisce quello nuovo,
 * <b>void setCode(String code)</b> scrive il codice univoco del campo. Inoltre setta le seguenti
 * proprieta': <b>EventListenerList listaAscoltatori</b> la lista degli ascoltatori di modello, <b>String errorDescription</b> la descrizione per gli errori,
 * <b>String code</b> il codice interno del campo, <b>int length</b> il numero di caratteri
 * consentiti, <b>boolean removeBeforeInsert</b> indica se la cancellazione avviene prima di un inserimento,
 * <b>String oldValue</b> la stringa prima della modifica.
 */

public abstract class DocumentModel extends PlainDocument implements GericoModel
{
// Lista che tiene gli ascoltatori
	protected EventListenerList listaAscoltatori = new EventListenerList();
  
// lunghezza massima del documento.
	protected int length;
// flag per vedere se tutto va bene.
	protected short isValid;
// codice univoco del campo.
	protected String code;
// stringa che viene visualizzata in caso di errore.
	protected String errorDescription;

/** variabile che tiene il vecchio valore del modello. */
	protected String oldValue;

/** la variabile che mi indica la rimozione del testo prima di un inserimento. */
	protected boolean remove;

// variabile che indica al modello se stiamo rimuovendo per inserire
	public boolean  removeBeforeInsert=false;

/** Serve a tenere la variabile solo in lettura. Di default e' false. */
	private boolean onlyWrite = false;

	/** Al modello si attacca il codice univoco, la lunghezza e la stringa di errore.
	 * @param code il codice univoco del campo.
	 * @param errorDescription la stringa che viene visualizzata in caso il formale non funzioni.
	 * @param length la lunghezza del documento.
	 */
	public DocumentModel(String code, String errorDescription, int length) {
		super();
	// setto il codice.
		this.code = (code == null || code.equals(" ")) ? null : code;
	// setto l'errore.
		this.errorDescription = errorDescription;
	// imposto la lunghezza massima.
		this.length = length;
	}

	public void addModelListener(ModelListener l, boolean sync) {
		listaAscoltatori.add(ModelListener.class, l);

		// Se richiesta la sincronizzazione, esegui
		if(sync) {
			// With sync, the new listener is called once at once, even if the value has not
			// changed, so it can align with the current state.
			ModelEvent me = new ModelEvent(this);
			l.modelChanged(me);
		}
	}

/** Memorizza il vecchio valore per l'evento di modello, a meno che il testo sia appena stato
 * rimosso prima di un inserimento (in tal caso il vecchio valore e' gia' stato memorizzato).
 */
	protected void checkChanged() {
		// remove is set by removeUpdate during removeAllText; the first checkChanged after it
		// keeps the oldValue saved before the removal, so a full replace reports the text from
		// before the whole operation.
		if (remove) {
			remove=false;
		}
		else oldValue=getValue(); // serve per l evento di modello.
	}

	public boolean equals(GericoModel gvm) {
		if(gvm == null)
			return false;

		// Different classes never compare equal, even with the same formatted value.
		if(!this.getClass().equals(gvm.getClass()))
			return false;

		return this.getFormattedValue().equals(gvm.getFormattedValue());
	}

	protected void fireChangedUpdate(DocumentEvent de) {
		// Invocato dalla superclasse
		super.fireChangedUpdate(de);
		// Document listeners are notified first, then model listeners.
		fireModelEvent();
	}

	protected void fireInsertUpdate(DocumentEvent de) {
		// Invocato dalla superclasse
		super.fireInsertUpdate(de);
		fireModelEvent();
	}



/** Di default fa firare un evento di modello.
 */
	protected void fireModelEvent() {
	// Se i modelli non sono cambiati non fare niente
		if (getValue().equals(oldValue))
			return; // il valore rimane inalterato.

		// A NullPointerException from any listener is swallowed and stops delivery to the
		// listeners after it.
		try {
		// Recupero la lista degli ascoltatori
			Object[] ascoltatori = listaAscoltatori.getListenerList();
		// Suppongo che gli oggetti della lista siano sempre a valori pari
		// (cioe' i nomi delle classi) ed i successivi (cioe' dispari) siano
		// gli ascoltatori registrati
			for (int i = 0; i <= ascoltatori.length-2; i += 2) {
				if (ascoltatori[i] == ModelListener.class) {
		// lancio l'evento modello
					((ModelListener)ascoltatori[i+1]).modelChanged(new ModelEvent(this));
				}
			}
		} catch (NullPointerException npe) {}
	}

	protected void fireRemoveUpdate(DocumentEvent de) {
		// Invocato dalla superclasse
		super.fireRemoveUpdate(de);
		fireModelEvent();
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return errorDescription;
	}

/** Ritorna la lista degli ascoltatori attaccati al modello.
 * @return la lista degli ascoltatori.
 */
	public EventListenerList getModelListeners() {
		return listaAscoltatori;
	}

	/** @return la stringa con il contenuto attuale del modello.
	 */
	public String getPrintValue() {
		return getValue();
	}

/** Ritorna il testo del documento.
 * @return la stringa del documento.
 */
	public String getValue() {
		try {
			// Reads the whole text; a BadLocationException reads as an empty string.
			return this.getText(0,this.getLength());
		} catch(BadLocationException ble) {
			return "";
		}
	} // fine getValue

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
		// Also replaces listenerList inherited from AbstractDocument, so document listeners added
		// through addDocumentListener are dropped as well.
		this.listenerList = new EventListenerList();
	}

	/** Metodo che cancella il documento senza far firare eventi di modello.
	 */
	protected void removeAllText() {
	// memorizzo la lista attuale
		EventListenerList temp = listaAscoltatori;
	// setto che sto cancellando per l'inserimento.
		removeBeforeInsert=true;
	// tolgo gli ascoltatori per non far fireare il modello.
		listaAscoltatori = new EventListenerList();
		try {
			// fireRemoveUpdate still runs and notifies document listeners, but finds an empty
			// model listener list, so no model event is sent. An empty document removes nothing
			// and removeUpdate is not called.
			super.remove(0,getLength());
		} catch (BadLocationException ble) {
		}
	// ricopio di nuovo la lista per il modello.
		listaAscoltatori = temp;
		// Reset so that later plain removals are not taken as the first half of a replace; remove
		// stays set until the next checkChanged consumes it.
		removeBeforeInsert = false;
	}

	public void removeModelListener(ModelListener l) {
		listaAscoltatori.remove(ModelListener.class, l);
	}

	protected void removeUpdate(AbstractDocument.DefaultDocumentEvent chng) {
		// AbstractDocument calls this before the text is removed, so getValue still returns the
		// text being deleted.
		oldValue=getValue();
		// se si sta cancellando prima di un inserimento lo segnalo a checkChanged
		if (removeBeforeInsert)
			remove=true;
		super.removeUpdate(chng);
	}

	public void setModelListeners(EventListenerList listaAscoltatori) {
		this.listaAscoltatori=listaAscoltatori;
	}

	/** Setta il modello in sola scrittura.
	 * @param mode il nuovo valore della proprieta'.
	 */
	public void setOnlyWrite(boolean mode) {
		onlyWrite=mode;
	}

	/** Sostituisce tutto il testo del documento con il valore passato.
	 * @param s il valore da inserire.
	 */
	public void setValue(String s) throws ControlloFormaleException
   {
      try
      {
       // codice per inserire il nuovo valore
       removeAllText();
       // The text is already gone here, so an insert the subclass rejects leaves the document
       // empty.
       insertString(0,s,null);
      } catch (BadLocationException ble) {
      System.out.println(" ");
      System.out.println("---- Si e' verificata una eccezione.");
      System.out.println("---- " + new Date());
      System.out.println("---- " + ble.getMessage());
      ble.printStackTrace(System.out);
      System.out.println("---- Fine ");
      System.out.println(" ");
      // A bad location ends the whole process, with exit status 0.
      System.exit(0);
      } // catch
	} // fine setValue

    public void setCode(String code)
      throws ControlloFormaleException
    {
      // Stored as given; unlike the constructor, " " is not turned into null.
      this.code = code;
    }

	public String toString() {
		return this.getClass().getName() + "[codice=" + this.getCode() + ", descrizione= " + this.getDescription()
		+ ", valore= " + this.getFormattedValue() + "]";
	}

}
