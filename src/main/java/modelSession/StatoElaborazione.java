package modelSession;

/**
 * Stato di un'elaborazione lunga (ad esempio l'acquisizione di una fornitura)
 * e percentuale del suo avanzamento.
 * <p>
 * Lo stato e' scritto dal thread che esegue l'elaborazione e letto da altri
 * thread (controller, finestra di avanzamento) che ne attendono la fine:
 * per questo i metodi di accesso sono sincronizzati.
 * </p>
 */
public class StatoElaborazione {

	/** Verifica del file in corso. */
	public static final int VERIFICA = 1;

	/** Elaborazione completata. */
	public static final int COMPLETATA = 2;

	/** Elaborazione interrotta. */
	public static final int INTERROTTA = 4;

	/** Elaborazione in corso. */
	public static final int ELABORAZIONE = 5;

	private int stato;

	private long percAvanzamento = 0;

	/**
	 * Costruttore.
	 * @param statoIniziale lo stato di partenza dell'elaborazione
	 */
	public StatoElaborazione(int statoIniziale) {
		stato = statoIniziale;
	}

	/**
	 * Restituisce lo stato corrente dell'elaborazione.
	 * @return 1 verifica, 5 elaborazione, 2 completata, 4 interrotta
	 */
	public synchronized int getStato() {
		return stato;
	}

	/**
	 * Imposta lo stato dell'elaborazione.
	 * @param stato il nuovo stato
	 */
	public synchronized void setStato(int stato) {
		this.stato = stato;
	}

	/**
	 * Restituisce la percentuale di avanzamento dell'elaborazione.
	 * @return la percentuale (da 0 a 100)
	 */
	public synchronized long getPercAvanzamento() {
		return percAvanzamento;
	}

	/**
	 * Imposta la percentuale di avanzamento dell'elaborazione.
	 * @param percAvanzamento la percentuale (da 0 a 100)
	 */
	public synchronized void setPercAvanzamento(long percAvanzamento) {
		this.percAvanzamento = percAvanzamento;
	}
}
