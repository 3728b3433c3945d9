/*
 * Keeps a recovery copy of a document on disk. The document's key/value content goes to a text
 * file under the "dati" folder. A shared guide file, recovery.txt, holds one line per host that
 * starts with the host name and "*" and points at that file. controllo checks whether this host
 * has a line, apriRecovery reads the saved content back, scriviRecovery saves it and registers the
 * line on first save, and cancellaRecovery removes both. The file name and the parsed line are
 * cached in fields. Subclasses supply how the line is parsed and built.
 */
package modelEntity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import java.net.InetAddress;
import java.net.UnknownHostException;

import modelSession.ChiaveStudio;

abstract class Recovery   {
	/**
	 * Relative folder for all recovery files. Guide-file paths put PATH_APPLICAZIONE in front of
	 * it, while content paths pass only PATH_INIZIALE plus the name to ServizioPosizioneSet, which
	 * adds the working directory itself.
	 */
	protected final String PATH_INIZIALE = "dati" + System.getProperty("file.separator");
	protected final String RECOVERY = "recovery.txt";
	protected final String RECOVERY_BACKUP = "recovery.bak";
	protected final String EXT = ".txt";
	/**
	 * The working directory with a trailing separator: the name " " resolves to that directory
	 * plus a space, and trim() drops the space, so /home/app/ plus a space becomes /home/app/.
	 */
	protected final String PATH_APPLICAZIONE = new File(" ").getAbsolutePath().trim();
	protected ChiaveStudio chiaveDocumento ;

	/**
	 * Parsed guide line for this host, filled lazily by the getters and set by scriviRecovery on
	 * first save.
	 */
	protected RigaFileGuida rigaRecovery = null;
	protected String nomeFile = null;

	protected boolean esistenzaRecovery = false;// imposta se esiste file
												// nell'object recovery
	protected Vector messaggio = null;

	/**
	 * Builds an instance for resuming: the recovery is assumed to exist, so getNomeFile and the
	 * getters read this host's guide line, and chiaveDocumento stays null.
	 */
	public Recovery() {
		super();
		messaggio = new Vector(1, 1);
		setEsistenzaRecovery(true);
	}

	/**
	 * Builds an instance for a new document: no recovery is assumed, so the first getNomeFile call
	 * yields a fresh random name, and scriviRecovery will register a guide line built from
	 * chiavestudio.
	 */
	public Recovery(ChiaveStudio chiavestudio) {
		super();
		messaggio = new Vector(1, 1);
		chiaveDocumento = chiavestudio;
		setEsistenzaRecovery(false);
	}

	/**
	 * Returns the saved content without the service's header keys, or null after adding an "E"
	 * message when the guide or content file cannot be read.
	 */
	public Hashtable apriRecovery() {
		Hashtable has = new Hashtable();
		try {
			nomeFile = this.getNomeFile();
			ServizioPosizioneSet servizio = new ServizioPosizioneSet();
			has = servizio.leggi(PATH_INIZIALE + nomeFile);
				return has;
		} catch (java.io.IOException ioe) {
			setMessaggio("E", "impossibile aprire recovery");
			return null;
		}
		
	}

	/**
	 * Copies the lines of recovery.txt that do not start with this host's name and "*" into
	 * recovery.bak, which then replaces recovery.txt, and deletes the content file. Returns true
	 * and clears the existence flag on success.
	 */
	public boolean cancellaRecovery() {
		String linea = "";
		try {
			nomeFile = this.getNomeFile();
			String nomeMacchina;
			try {
				nomeMacchina = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException uo) {
				nomeMacchina = "LocalHost";
			}

			java.io.RandomAccessFile recovery_old = new java.io.RandomAccessFile(
																					PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY,
																																																																		"r");
			java.io.FileWriter fBackup = new java.io.FileWriter(
																	PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY_BACKUP,
																																																																								true);
			java.io.BufferedWriter recovery = new java.io.BufferedWriter(
																		fBackup);

			while ((linea = recovery_old.readLine()) != null) {
				// cancellazione riga recovery.txt
				if (!linea.startsWith(nomeMacchina + "*")) {
					recovery.write(linea);
					recovery.newLine();
				}
			}
			// Closing flushes the buffered lines into recovery.bak before it is renamed over
			// recovery.txt.
			recovery.close();
			fBackup.close();
			recovery_old.close();

			// se esiste recovery.txt lo cancello
			File file = new File(PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY);
			file.delete();

			// e metto recovery.bak al posto del vecchio recovery.txt
			file = new File(PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY_BACKUP);
			file.renameTo(new File(PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY));

			file = new File(PATH_APPLICAZIONE+ PATH_INIZIALE+ nomeFile+ EXT);
			file.delete();

			setEsistenzaRecovery(false);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * Returns true, after adding a "Q" message, when recovery.txt has a line for this host, and
	 * false when it has none.
	 */
	public boolean controllo() {
		try {
			String linea = "";
			String nomeMacchina;
			try {
				nomeMacchina = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException uo) {
				nomeMacchina = "LocalHost";
			}

			java.io.RandomAccessFile recovery = new java.io.RandomAccessFile(
																					PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY,
																																																																							"r");
			while ((linea = recovery.readLine()) != null) {

				if (linea.startsWith(nomeMacchina + "*")) {
					setMessaggio("Q",
										"E' presente un file di recovery. Ripristinare?");
					recovery.close();
					return true;
				}
			}
			recovery.close();
			return false;

		} catch (java.io.IOException IOE) {
			try {
				java.io.FileOutputStream fileRecovery = new java.io.FileOutputStream(
																						PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY);
				fileRecovery.close();
				return false;
			} catch (java.io.IOException e) {
				return false;
			}
		}
	}

	private boolean esistenzaFileRandom(String nomeFile) {
		File f = new File(PATH_APPLICAZIONE+ PATH_INIZIALE+ nomeFile+ EXT);
		return (f.exists());
	}

	/**
	 * Like the other two getters, returns null when no recovery exists or the line cannot be read,
	 * and otherwise reads the field from the cached or freshly parsed line.
	 */
	public String getAnnomodello() {
		try {
			if (!isEsistenzaRecovery()) {
				return null;
			}
			if (rigaRecovery == null)
				rigaRecovery = getRigaRecovery();
			return rigaRecovery.getAnnomodello();
		} catch (java.io.IOException io) {
			return null;
		}
	}

	public String getCodFiscale() {
		try {
			if (!isEsistenzaRecovery()) {
				return null;
			}
			if (rigaRecovery == null)
				rigaRecovery = getRigaRecovery();
			return rigaRecovery.getCodFiscale();
		} catch (java.io.IOException io) {
			return null;
		}
	}

	public String getCodiceAttivita() {
		try {
			if (!isEsistenzaRecovery()) {
				return null;
			}
			if (rigaRecovery == null)
				rigaRecovery = getRigaRecovery();
			return getRigaRecovery().getCodiceAttivita();
		} catch (java.io.IOException io) {
			return null;
		}
	}

	public Vector getMessaggio() {
		return messaggio;
	}

	/**
	 * Resolves the name in three steps. It returns the cached value if there is one. Otherwise,
	 * when a recovery exists, it takes the name from this host's guide line. Otherwise it
	 * generates a random name, retrying until no such .txt file exists. The random name is not
	 * cached here; callers assign the result to nomeFile.
	 */
	protected String getNomeFile() throws java.io.IOException {

		if (nomeFile == null) {
			if (isEsistenzaRecovery()) {

				nomeFile = getRigaRecovery().getNomeFile();

				return nomeFile;

			} else {
				String nome = "";
				do {
					nome = this.getNomeFileRandom();
				} while (esistenzaFileRandom(nome));

				return nome;
			}
		} else
			return nomeFile;
	}

	/**
	 * Keeps at most the first eight decimal digits of the absolute value of a random long. For
	 * example, 4821937465102 gives 48219374, while 5301 is returned as is.
	 */
	private String getNomeFileRandom() {
		Random generatore = new Random();
		long numero = generatore.nextLong();
		String prefisso = null;
		String stringaNumero = String.valueOf(Math.abs(numero));
		if (stringaNumero.length() > 8) {
			prefisso = stringaNumero.substring(0, 8);
			return prefisso;
		}
		return stringaNumero;
	}

	protected abstract RigaFileGuida getRigaRecovery() throws java.io.IOException;

	/**
	 * Returns 9999 when no recovery exists, -1 with an "E" message when the content file cannot be
	 * read, 0 when the key is absent, and otherwise the key's value parsed as an int.
	 */
	public int getTipoReddito(String codiceTipoReddito) {
		String tipoReddito = null;
		try {
			if (!this.esistenzaRecovery)
				return 9999;
			nomeFile = this.getNomeFile();
			ServizioPosizioneSet servizio = new ServizioPosizioneSet();
			tipoReddito = servizio.getTipoReddito(PATH_INIZIALE+ nomeFile,
												codiceTipoReddito);
			servizio = null;
			return tipoReddito == null ? 0 : Integer.parseInt(tipoReddito);

		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
			setMessaggio("E", "impossibile aprire recovery");
			return -1;
		}
	}

	protected boolean isEsistenzaRecovery() {
		return esistenzaRecovery;
	}

	protected abstract RigaFileGuida newRigaRecovery();

	/**
	 * Writes the content in recovery mode, so no header keys are added. On the first save of a new
	 * document, it then appends this host's guide line and sets the existence flag. On failure it
	 * adds an "E" message and returns false.
	 */
	public boolean scriviRecovery(Hashtable contenuto) {
		try {
			nomeFile = this.getNomeFile();

			ServizioPosizioneSet servizio = new ServizioPosizioneSet("Recovery");
			servizio.scrivi(PATH_INIZIALE+ nomeFile, contenuto, true);
			if(!this.isEsistenzaRecovery()){
			// nomeFile was assigned above, so the new line names the file just written.
			rigaRecovery = newRigaRecovery();
				scriviRigaRecovery(rigaRecovery.getRigaFormattata());
				this.setEsistenzaRecovery(true);
			}
			return true;
		} catch (java.io.IOException e) {
			this.setMessaggio("E", "Impossibile Effettuare il salvataggio del documento");
			return false;
		}

	}

	/**
	 * Appends one line to recovery.txt, creating the file if needed; lines of other hosts are
	 * kept.
	 */
	protected void scriviRigaRecovery(String rigaFormattata)
			throws java.io.IOException {
		
		
		FileWriter fw = new FileWriter(PATH_APPLICAZIONE+ PATH_INIZIALE+ RECOVERY, true);
		BufferedWriter bw = new BufferedWriter(fw);
		bw.write(rigaFormattata);
		bw.newLine();
		bw.close();
		fw.close();
	}

	public void setEsistenzaRecovery(boolean newEsistenzaRecovery) {
		esistenzaRecovery = newEsistenzaRecovery;
	}

	protected void setMessaggio(String tipoErrore, String messaggio) {
		this.messaggio.addElement(tipoErrore);
		this.messaggio.addElement(messaggio);
	}

}
