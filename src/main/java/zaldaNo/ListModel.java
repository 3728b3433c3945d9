package zaldaNo;

import common.MetodiUtili;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.event.EventListenerList;

/**  Classe che serve a gestire un modello di liste per un combobox. Setta le seguenti proprieta': <b>String code</b> il codice interno
 * del campo, <b>Vector objects</b> la lista dei valori, <b>Object selectedObject</b> l'oggetto selezionato.<br>
 */
	public abstract class ListModel extends AbstractListModel implements GericoModel, javax.swing.ComboBoxModel {

	/**Lista degli ascoltatori di modello. */
		protected EventListenerList listaAscoltatori;

/** lista con tutti gli elementi del combo. */
		protected Vector objects;

/** l'oggetto selezionato. */
		protected Object selectedObject;

/** indice dell'oggetto selezionato. */
		protected int indexSelectedObject;

/** stringa codice univoco del campo. */
		protected String code;

/** stringa che viene visualizzata in caso di errore. */
		protected String errorDescription;

/** dimensione massima del list model. */
		protected int length;

/** variabile che contiene il vecchio valore del campo di modello. */
		protected String oldValue;

/** Serve a tenere la variabile solo in lettura. */
		private boolean onlyWrite;

/** Costruisce il modello con la lista iniziale degli elementi.
 * @param code il codice univoco del campo.
 * @param errorDescription la stringa che viene visualizzata in caso il formale non funzioni.
 * @param length la lunghezza del modello.
 * @param listaIniziale la lista degli elementi.
 */
		public ListModel(String code, String errorDescription, int length, Vector listaIniziale) {
			// listaIniziale is kept by reference, not copied, so later changes to it show up
			// without a list event; with null, getSize and getElementAt throw.
			super();
		// al difetto e' false, cioe' che si possa lavorare con il campo x tutti.
			onlyWrite=false;
		// Creo la struttura che contiene gli ascoltatori
			listaAscoltatori = new EventListenerList();
		// setto il codice.
			this.code = (code == null || code.equals(" ")) ? null : code;
		// setto l'errore.
			this.errorDescription = errorDescription;
		// inserisco la lunghezza del modello.
			this.length = length;
		// mi attacco al vettore passato.
			objects = listaIniziale;
		}




		public void addModelListener(ModelListener l, boolean sync) {
			listaAscoltatori.add(ModelListener.class, l);
		// Se richiesta la sincronizzazione, esegui
			if(sync) {
				ModelEvent me = new ModelEvent(this);
				l.modelChanged(me);
			}
		}

/** @return l'indice dell'oggetto selezionato.
 */
		public double doubleValue() {
			// The selected index as a double: 0 before any selection, -1 when the selection is not
			// in the list.
			return indexSelectedObject;
		}

	/** Confronta due modelli.
      * @param gm modello per fare un controllo.
	  * @return true se e' lo stesso modello con lo stesso valore, false se no o se e' null.
	  */
		public boolean equals(GericoModel gm) {
			// Compares indexes, not items: two lists of the same class with different items at the
			// same index are equal.
			return (gm == null)?false:(getClass().equals(gm.getClass()))?getFormattedValue().equals(gm.getFormattedValue()):false;
		}


	/** fira l'evento di lista e quello di modello.
      */
		protected  void fireContentsChanged(java.lang.Object source, int index0, int index1) {
			// List data listeners run before model listeners.
			super.fireContentsChanged(source, index0, index1);
			fireModelEvent();
		}

	/** Fa firare l'evento del modello se non e' uguale al precedente.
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

	/** @return la stringa con il codice univoco del campo.
	 */
		public String getCode() {
			return code;
		}


	/** @return la stringa di errore.
	 */
		public String getDescription() {
			return errorDescription;
		}


		public Object getElementAt(int index) {
				// Out-of-range indexes give null instead of throwing.
				if (index >= 0 && index<objects.size())
					return objects.elementAt(index);
				else
					return null;
		}

	/** Ritorna l'indice dell'oggetto selezionato come stringa.
	 * @return Stringa che rappresenta il campo formattato.
	 */
		public String getFormattedValue() {
				String settMerc="999";
				// l'elemento di indice 357 che inizia con "999" viene restituito come "999"
				if (this.indexSelectedObject==357){
					// Index 357 is special: when its entry's text starts with "999", the value is
					// "999" instead of "357". That entry's text needs at least three characters,
					// otherwise substring throws.
					if(String.valueOf(this.selectedObject).substring(0,3).equals(settMerc))return settMerc;
				}
					// Otherwise the index as text, such as "12", or "-1" if the selection is not
					// in the list.
					return String.valueOf(indexSelectedObject);
		}

	/** @return Stringa che rappresenta il valore del campo.
	 */
		public String getPrintValue() {
			return getValue();
		}

/** Metodo che da l'oggetto selezionato nel combo.
 * @return l'oggetto dentro il combo.
 */
		public Object getSelectedItem() {
		return selectedObject;
		}

	/** @return la dimensione del combo.
	 */
		public int getSize(){
				return objects.size();
		}

/** Il metodo restituisce il valore in testo del modello.
 * @return l'oggetto selezionato come stringa.
 */
		public String getValue() {
			// A null selection reads as the text "null".
			return String.valueOf(getSelectedItem());
		}

/** @return la proprieta' onlyWrite.
  **/
		public boolean isOnlyWrite() {
			return onlyWrite;
		}


/** @return la lunghezza del modello.
 */
		public int length() {
			return length;
		}


		public void removeAllListeners() {
			listaAscoltatori = new EventListenerList();
			// Also replaces listenerList inherited from AbstractListModel, so list data listeners,
			// such as a combo box's, are dropped as well.
			this.listenerList = new EventListenerList();
		}


		public void removeModelListener(ModelListener l) {
			listaAscoltatori.remove(ModelListener.class, l);
		}



 /** Metodo che attacca al modello il nuovo valore.
  * @param anObject il valore da attaccare all'oggetto.
  */
		public void setSelectedItem(Object anObject) {
	// porto indietro il vecchio valore x il confronto.
			oldValue=getValue();
		// mi setto l'oggetto passato.
			selectedObject = anObject;
			// indexOf uses equals: a value not in the list gives -1, and duplicates resolve to the
			// first match. The range -1,-1 below is the usual ComboBoxModel signal that the
			// selection changed.
			indexSelectedObject=objects.indexOf(selectedObject);
		// firo che il mio modello e' cambiato.

			fireContentsChanged(this, -1, -1);
        }


 /** Metodo che setta la modalita' di sola scrittura.
  * @param mode il nuovo valore della proprieta'.
  */
		public void setOnlyWrite(boolean mode) {
			onlyWrite=mode;
		}



  /** Il metodo seleziona l'elemento uguale alla stringa o, se non presente, quello con l'indice indicato.
  * @param s l'elemento o il suo indice.
  */
		public void setValue(String s) throws ControlloFormaleException {
		// controllo che il valore sia nella lista.
				if(objects.contains(s) )
				{
		// se c'e' setto il valore.
					setSelectedItem(s);
				}
				else
				{
				// Reached only when s is not itself an entry, so an entry "2" is selected before
				// index 2 is tried.
				int index = 0;
		// mando il valore a int.
			try
			{
				// A leading sign parses, so "-1" gets here and is rejected by the range check.
				index = Integer.parseInt(s);
			}
			catch(NumberFormatException nfe)
			{
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' numerico.");
			}
			// Valid indexes run from 0 to getSize()-1; on an empty list every index is rejected.
			if (index < 0 || index >= getSize())
			{
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " e' fuori range.");
			}
			else
			{
			 // setto il valore e firo le modifiche al suo interno.
				setSelectedItem(getElementAt(index));
			}
		}
	} // setValue



/** Metodo toString.
 * @return stringa con classe, codice, descrizione e valore formattato del modello.
 */
		public String toString() {
			// The value shown is the selected index, not the item text.
			return this.getClass().getName() + "[codice=" + this.getCode() + ", descrizione= " + this.getDescription()
			+ ", valore= " + this.getFormattedValue() + "]";
		}
	}
