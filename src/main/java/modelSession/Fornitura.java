package modelSession;

import common.IConst;
import common.MetodiUtili;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import modelEntity.ElaboraRecord;
import modelEntity.FornituraSet;

/**
 * Thread che acquisisce un file di fornitura.
 * <p>
 * Verifica che il file sia una fornitura (il primo record e' il record di
 * testa "A"), poi passa uno per uno i record delle Posizioni (Q e R) a un
 * <code>ElaboraRecord</code>, che controlla e memorizza ogni Posizione, e
 * scrive la diagnostica nel file esito.txt accanto alla fornitura.
 * </p>
 * <p>
 * Lo stato dell'elaborazione e la percentuale dei byte letti sono tenuti in
 * uno <code>StatoElaborazione</code>, i cui osservatori sono avvisati a ogni
 * cambiamento. Il thread termina sempre nello stato 2 (completata) o 4
 * (interrotta): i chiamanti lo avviano finche' non vedono uno di questi stati.
 * </p>
 */
public class Fornitura extends Thread {

	private static final String NOME_FILE_ESITO = "esito.txt";

	/**
	 * ElaboraRecord conta la posizione nel file esito.txt dei messaggi di
	 * ciascuna Posizione a partire da 70 caratteri: tanti ne occupano
	 * l'intestazione e i due separatori di riga che aprono il blocco di ogni
	 * Posizione. Cosi' FornituraSet.getEsito(long, String) si posiziona sulla
	 * riga "Posizione n" (che salta) e legge i messaggi che la seguono.
	 */
	private static final int LUNGHEZZA_INTESTAZIONE = 70;

	private static final String RECORD_CODA = "Z";

	private StatoElaborazione statoElaborazione;

	private String pathFile;

	private ElaboraRecord elaboraRecord = null;

	private FornituraSet fornituraSet = null;

	private Vector messaggiErrore = new Vector();

	private Osservabile osservabile = new Osservabile();

	/**
	 * Gli osservatori dell'avanzamento dell'elaborazione.
	 */
	private class Osservabile extends Observable {

		private void notifica() {
			setChanged();
			try {
				notifyObservers();
			} catch (RuntimeException e) {
				// un osservatore difettoso non deve interrompere l'acquisizione
			}
		}
	}

	/**
	 * Costruttore.
	 * @param statoElaborazione lo stato dell'elaborazione da aggiornare
	 * @param pathFile il percorso completo del file di fornitura
	 */
	public Fornitura(StatoElaborazione statoElaborazione, String pathFile) {
		this.statoElaborazione = statoElaborazione;
		this.pathFile = pathFile;
	}

	/**
	 * Aggiunge un osservatore dell'avanzamento dell'elaborazione.
	 * @param o l'osservatore
	 */
	public void addObserver(Observer o) {
		osservabile.addObserver(o);
	}

	/**
	 * Aggiorna la percentuale di avanzamento e, se cambia, avvisa gli
	 * osservatori.
	 * @param letti i byte letti
	 * @param dimensione la dimensione del file
	 */
	private void aggiornaPercentuale(long letti, long dimensione) {
		long perc = dimensione > 0 ? Math.min(100, letti * 100 / dimensione) : 100;
		if (perc != statoElaborazione.getPercAvanzamento()) {
			statoElaborazione.setPercAvanzamento(perc);
			osservabile.notifica();
		}
	}

	/**
	 * Passa a ElaboraRecord i record del file, saltando i record di testa e
	 * di coda della fornitura.
	 * @param file il file di fornitura
	 * @throws IOException se il file non puo' essere letto
	 */
	private void elabora(File file) throws IOException {
		long dimensione = file.length();
		long letti = 0;
		BufferedReader buffer = new BufferedReader(new FileReader(file));
		try {
			String record = buffer.readLine();
			while (record != null) {
				letti += record.length() + IConst.SEPARATORE_RECORD.length();
				if (record.length() > 0 && !record.startsWith(IConst.CODICE_RECORD_TESTA)
						&& !record.startsWith(RECORD_CODA))
					elaboraRecord.elabora(record);
				aggiornaPercentuale(letti, dimensione);
				record = buffer.readLine();
			}
		} finally {
			buffer.close();
		}
	}

	/**
	 * Restituisce l'oggetto che ha elaborato i record della fornitura.
	 * @return l'ElaboraRecord, null se l'elaborazione non e' iniziata
	 */
	public ElaboraRecord getElaboraRecord() {
		return elaboraRecord;
	}

	/**
	 * Restituisce l'oggetto che ha scritto il file esito.txt.
	 * @return il FornituraSet, null se il file esito.txt non e' stato scritto
	 */
	public FornituraSet getFornituraset() {
		return fornituraSet;
	}

	/**
	 * Restituisce i messaggi di errore dell'elaborazione (tipo e testo, come
	 * li vuole Messaggio).
	 * @return i messaggi, vuoto se non ci sono errori
	 */
	public Vector getMessaggiErrore() {
		return messaggiErrore;
	}

	/**
	 * Restituisce l'intestazione del file esito.txt: una riga che, con i due
	 * separatori di riga che aprono il blocco di ogni Posizione, occupa
	 * LUNGHEZZA_INTESTAZIONE caratteri.
	 * @return l'intestazione
	 */
	private String intestazione() {
		int lunghezza = LUNGHEZZA_INTESTAZIONE - 3 * IConst.LINE_SEPARATOR.length();
		String titolo = "Esito elaborazione fornitura del " + MetodiUtili.dataOraComplete();
		return MetodiUtili.allineaSinistra(titolo, lunghezza).substring(0, lunghezza) + IConst.LINE_SEPARATOR;
	}

	/**
	 * Verifica che il file sia una fornitura: il primo record deve essere il
	 * record di testa.
	 * @param file il file da verificare
	 * @return true se il file e' una fornitura
	 * @throws IOException se il file non puo' essere letto
	 */
	private boolean isFornitura(File file) throws IOException {
		BufferedReader buffer = new BufferedReader(new FileReader(file));
		try {
			String record = buffer.readLine();
			return record != null && record.startsWith(IConst.CODICE_RECORD_TESTA);
		} finally {
			buffer.close();
		}
	}

	/**
	 * Esegue l'acquisizione della fornitura e termina nello stato 2
	 * (completata) o 4 (interrotta).
	 */
	public void run() {
		boolean completata = false;
		try {
			statoElaborazione.setStato(StatoElaborazione.VERIFICA);
			osservabile.notifica();
			File file = new File(pathFile);
			if (!isFornitura(file)) {
				String testo = "Il file selezionato non e' una fornitura valida";
				scriviEsito(new StringBuffer(IConst.LINE_SEPARATOR).append(IConst.LINE_SEPARATOR).append(testo));
				messaggiErrore.addElement("E");
				messaggiErrore.addElement(testo);
				return;
			}
			elaboraRecord = new ElaboraRecord(IConst.TIPO_RECORD_POSIZIONALE.charAt(0),
					IConst.TIPO_RECORD_TABELLARE.charAt(0));
			statoElaborazione.setStato(StatoElaborazione.ELABORAZIONE);
			statoElaborazione.setPercAvanzamento(0);
			osservabile.notifica();
			elabora(file);
			elaboraRecord.processaRecordResidui();
			completata = scriviEsito(elaboraRecord.getDiagnosticaSB());
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			messaggiErrore.addElement("E");
			messaggiErrore.addElement("Impossibile completare l'elaborazione della fornitura");
		} finally {
			statoElaborazione.setStato(completata ? StatoElaborazione.COMPLETATA : StatoElaborazione.INTERROTTA);
			osservabile.notifica();
		}
	}

	/**
	 * Scrive il file esito.txt nella cartella della fornitura.
	 * @param diagnostica i messaggi dell'elaborazione
	 * @return true se il file e' stato scritto
	 */
	private boolean scriviEsito(StringBuffer diagnostica) {
		String cartella = new File(pathFile).getAbsoluteFile().getParent() + File.separator;
		StringBuffer esito = new StringBuffer(intestazione()).append(diagnostica);
		fornituraSet = new FornituraSet();
		if (!fornituraSet.scrivi(esito, cartella + NOME_FILE_ESITO, false)) {
			messaggiErrore.addAll(fornituraSet.getMessaggioErrore());
			return false;
		}
		return true;
	}
}
