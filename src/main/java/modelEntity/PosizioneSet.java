/*
 * Manages an archive of positions: the guide file studi.txt holds one '*'-separated line per
 * document (file name, fiscal code, activity code, progressive, model year, transferred flag,
 * deleted flag, euro flag), and each document's fields live in a separate file read and written
 * through ServizioPosizioneSet. Lookups build the key "fiscal code*activity code" with
 * setChiaveDocumento or setDocumento, find the matching guide line with leggi(String), and take
 * the document file name from that line's first field. Saving runs setDocumento, then scrivi,
 * which appends a new guide line or replaces the old one, and only then writes the field file
 * under the name scrivi settled. On first construction the activity tables from atti2007.prm and
 * attivita.prm are loaded into static caches and indexed by code. I/O failures are not thrown but
 * appended to a static vector as a severity code followed by a message.
 */
package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.util.MyVector;

import modelSession.ChiaveStudio;

public class PosizioneSet extends DocumentoSet {

	/**
	 * Current guide row, filled by setDocumento or getDocumento and then written by scrivi;
	 * several methods replace it, so it only holds the row of the last call.
	 */
	private RigaPosizioneSet rigastudio				= null;	//rappresenta una riga nel file guida

	/**
	 * Key searched in studi.txt, in the form "fiscal code*activity code" (for example "ABC*123");
	 * set by setChiaveDocumento, setDocumento or getDocumento and read by scrivi and cancellaRiga.
	 */
	private String chiavedocumento		= null;			// chiave di ricerca documento

	/**
	 * Shared by every instance: each problem adds two entries, a severity ("E" for errors, "I" for
	 * information) followed by the message text.
	 */
	private static Vector errori				= new Vector();

	private Hashtable hashCorrispondenza=null;

	/**
	 * Static cache of atti2007.prm rows as two-field arrays; stays null until a load succeeds, so
	 * the constructor retries on each new instance until then.
	 */
	private static MyVector documentiInstallati = null; //documenti installati (atti2007.prm)

	/**
	 * Static cache of attivita.prm rows as three-field arrays, loaded and retried the same way as
	 * documentiInstallati.
	 */
	private static MyVector documenti93 = null; //documenti architettura 93 (attivita.prm)

	/**
	 * Activity code to description, built from documentiInstallati by creaAttDescrHash.
	 */
	private static Hashtable attDescrHash;
	/**
	 * Activity code to a two-element array (first and third field of attivita.prm), built by
	 * creaReddAttDescrHash.
	 */
	private static Hashtable reddAttDescrHash;

	public PosizioneSet() {
		super();
		// The tables are loaded once per class, and the lookup hashes are built only when loading
		// produced data, because the builders read the caches without checking for null.
		if(documentiInstallati==null){
			getStudiInstallatiToArray();
			if(documentiInstallati!=null){
				creaAttDescrHash();
			}
		}
		if(documenti93==null){
			getStudi93ToArray();
			if(documenti93!=null){
				creaReddAttDescrHash();
			}
		}

	}

	@Override
	public Hashtable apriDocumento(ChiaveStudio chiaveDocumento) {
		// The first field of the guide line is the document file name; the field file is then read
		// from ARCHIVI plus that name and returned as a Hashtable, or null with an "E" message if
		// it cannot be read.
		setChiaveDocumento(chiaveDocumento);
		String linea = leggi(chiavedocumento);
		if (linea != null) {
			StringTokenizer st = new StringTokenizer(linea, "*");
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();
			try {
				Hashtable documento = filedocumento.leggi(ARCHIVI + nomefile);
				return documento;
			}
			catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile trovare il file " + ARCHIVI + nomefile
						+ ".txt");
				return null;
			}
		}
		return null;
	}

	/**
	 * Rewrites studi.txt without the current key: every line that does not contain chiavedocumento
	 * is copied to studi.bak, then the original is deleted and the copy renamed in its place.
	 */
	private boolean cancellaRiga() {
		try {
			// The absolute path of " " is the working directory plus a separator and a space;
			// trimming removes the space, so with working directory /app the path becomes "/app/"
			// + ARCHIVI + "studi.txt".
			File txt = new File(((new File(" ")).getAbsolutePath()).trim()
					+ ARCHIVI + "studi.txt");
			FileReader fr = new FileReader(txt);
			BufferedReader br = new BufferedReader(fr);
			File bak = new File(((new File(" ")).getAbsolutePath()).trim()
					+ ARCHIVI + "studi.bak");
			FileWriter file = new FileWriter(bak);
			BufferedWriter bw = new BufferedWriter(file);
			String s = br.readLine();
			while (s != null) {
				// A line is dropped when the key appears anywhere in it, so every line carrying
				// the key is removed, not just the first.
				if (s.indexOf(chiavedocumento) < 0) {
					bw.write(s);
					bw.newLine();
				}
				s = br.readLine();
			}
			// Both streams must be closed before the delete and rename, or the files may still be
			// held open.
			br.close();
			bw.close();
			txt.delete();
			bak.renameTo(new File(((new File(" ")).getAbsolutePath()).trim()
					+ ARCHIVI + "studi.txt"));
			return true;
		}
		catch (IOException ioe) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
	}

	/**
	 * Renames fields by the correspondence table: keys without an entry keep their value under the
	 * same key, keys mapped to a non-empty name move to that name, and keys mapped to an empty
	 * string are dropped. For example a field F01701 ends up as F03401 while F01402 takes the name
	 * F01701, with no clash because the result goes into a new table.
	 */
	private Hashtable convertiInFormatoAttuale(Hashtable documento,
			Hashtable hashCorrispondenza) {
		Enumeration chiavi = documento.keys();
		Hashtable nuovaHash = new Hashtable();
		String nuovaChiave = null;
		String chiaveCampo = null;
		hashCorrispondenza.put("F01402", "F01701");
		hashCorrispondenza.put("F01701", "F03401");
		hashCorrispondenza.put("F01801", "F03501");
		hashCorrispondenza.put("F01901", "F03601");
		hashCorrispondenza.put("F02001", "F03701");
		hashCorrispondenza.put("F02101", "F03801");
		hashCorrispondenza.put("F02201", "F03901");

		while (chiavi.hasMoreElements()) {
			chiaveCampo = (String) chiavi.nextElement(); //nel doc da convertire
			nuovaChiave = (String) hashCorrispondenza.get(chiaveCampo);
			if (nuovaChiave == null) {
				nuovaHash.put(chiaveCampo, ((String) documento.get(chiaveCampo))); //mantieni intanto
				continue;
			}
			else {
				if (nuovaChiave.length() > 0) {
					nuovaHash.put(nuovaChiave, ((String) documento
							.get(chiaveCampo)));
					nuovaChiave = null;
				}
			}
		}
		return nuovaHash;
	}

	/**
	 * Same renaming as convertiInFormatoAttuale, but it builds a fresh correspondence table into
	 * the field instead of taking one as a parameter.
	 */
	private Hashtable convertiNonModInFormatoAttuale(Hashtable documento) {
		Enumeration chiavi = documento.keys();
		Hashtable nuovaHash = new Hashtable();
		String nuovaChiave = null;
		String chiaveCampo = null;
		hashCorrispondenza = new Hashtable();
		hashCorrispondenza.put("F01402", "F01701");
		hashCorrispondenza.put("F01701", "F03401");
		hashCorrispondenza.put("F01801", "F03501");
		hashCorrispondenza.put("F01901", "F03601");
		hashCorrispondenza.put("F02001", "F03701");
		hashCorrispondenza.put("F02101", "F03801");
		hashCorrispondenza.put("F02201", "F03901");

		while (chiavi.hasMoreElements()) {
			chiaveCampo = (String) chiavi.nextElement(); //nel doc da convertire
			nuovaChiave = (String) hashCorrispondenza.get(chiaveCampo);
			if (nuovaChiave == null) {
				nuovaHash.put(chiaveCampo, ((String) documento.get(chiaveCampo))); //mantieni intanto
				continue;
			}
			else {
				if (nuovaChiave.length() > 0) {
					nuovaHash.put(nuovaChiave, ((String) documento
							.get(chiaveCampo)));
					nuovaChiave = null;
				}
			}
		}
		return nuovaHash;
	}

	/**
	 * Indexes attivita.prm rows by their second field, keeping the first and third fields as the
	 * value; a later row with the same code replaces an earlier one.
	 */
	public void creaReddAttDescrHash(){
		String [] reddDescr;
		reddAttDescrHash  = new Hashtable();
		String [][] dati = (String[][]) documenti93.toArray(String[].class);
		for(int i = 0;i<dati.length;i++){
			String codiceAttivita = dati[i][1];
			reddDescr = new String[2];
			reddDescr[0] = dati[i][0];
			reddDescr[1] = dati[i][2];
			reddAttDescrHash.put(codiceAttivita,reddDescr);

		}
	}

	/**
	 * Indexes atti2007.prm rows as first field (activity code) to second field (description);
	 * duplicate codes keep the last row.
	 */
	public void creaAttDescrHash(){

		attDescrHash  = new Hashtable();
		String [][] dati = (String[][]) documentiInstallati.toArray(String[].class);
		for(int i = 0;i<dati.length;i++){
			String codiceAttivita = dati[i][0];
			String descrAttivita = dati[i][1];
			attDescrHash.put(codiceAttivita,descrAttivita);

		}
	}

	private RigaPosizioneSet creaRigaStudio(String linea) {
		StringTokenizer str = new StringTokenizer(linea, "*");
		while (str.hasMoreTokens()) {}
		return null;
	}

	public boolean eliminaStudio(ChiaveStudio ChiaveDocumento) {
		// getDocumento also sets chiavedocumento, which cancellaRiga then uses to drop the guide
		// line after the field file is deleted.
		rigastudio = getDocumento(ChiaveDocumento);
		if (rigastudio != null) {
			// Unlike the other paths, this one joins the working directory with
			// IConst.FILE_SEPARATOR before ARCHIVI and adds the ".txt" extension to the stored
			// file name.
			File f = new File(((new File(""))).getAbsolutePath().trim()
					+ IConst.FILE_SEPARATOR + ARCHIVI + rigastudio.getNomeFile()
					+ ".txt");
			f.delete();
			rigastudio.flag_eliminato = "1";
			cancellaRiga();
			return true;
		}
		else {
			errori.addElement("I");
			errori.addElement("Non vi sono studi presenti con chiave "
					+ chiavedocumento);
			return false;
		}
	}

	public static Hashtable getReddAttDescrHash() {
		return reddAttDescrHash;
	}

	public static Hashtable getAttDescrHash() {
		return attDescrHash;
	}

	/**
	 * Il nuovo file degli atti non contiene la descrizione, 
	 * va recuperata da grcfile.txt
	 * @param codAtt String
	 * @return String
	 */
	public String getDescrizioneCodAtt(String codAtt) {
		// Takes the first line of grcfile.txt that contains codAtt anywhere and returns its second
		// '*'-separated field; null if no line matches or the file cannot be read.
		String descrizione = null;
		try {
			FileReader file = new FileReader( IConst.PATH_INIZIALE + IConst.DIR_DATI
					+ "grcfile.txt");
			BufferedReader buffer = new BufferedReader(file);
			String linea = buffer.readLine();
			StringTokenizer st = null;
			while (linea != null) {
				if (linea.indexOf(codAtt) != -1) {
					st = new StringTokenizer(linea, "*");
					st.nextToken();
					descrizione = st.nextToken();
					break;
				}
				linea = buffer.readLine();
			}
			buffer.close();
			return descrizione;
		}
		catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}
	
	/**
	 * Il nuovo file degli atti non contiene la descrizione, 
	 * va recuperata da grcfile.txt
	 * @param codAtt String
	 * @return String
	 */
	public String getDescrizioneCodAtt(String codAtt, int anno) {
		// Differs from the one-argument version in matching only lines that start with codAtt, so
		// a code found in a later field does not match.
		String descrizione = null;
		String fileLeggere = null;
		try {
			fileLeggere = "grcfile"+".txt";
			FileReader file = new FileReader( IConst.PATH_INIZIALE + IConst.DIR_DATI
					+ fileLeggere);
			BufferedReader buffer = new BufferedReader(file);
			String linea = buffer.readLine();
			StringTokenizer st = null;
			while (linea != null) {
				if (linea.startsWith(codAtt)) {
						st = new StringTokenizer(linea, "*");
						st.nextToken();
						descrizione = st.nextToken();
						break;
				}
				linea = buffer.readLine();
			}
			buffer.close();
			return descrizione;
		}
		catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}
	
	

	public Vector getDocumenti() {
		// Each parsed line gets its own RigaPosizioneSet, created fresh after each iteration so
		// rows added to the vector are not overwritten.
		rigastudio = new RigaPosizioneSet();
		String[] riga = leggi();

		// leggi() returns null when studi.txt is missing and an empty array when it is empty; both
		// cases give null here.
		if (riga != null && riga.length > 0) {
			StringTokenizer st = null;
			Vector righeguida = new Vector(riga.length);
			int countToken = 0;
			for (int i = 0; i < riga.length; i++) {
				st = new StringTokenizer(riga[i], "*");
				countToken = st.countTokens();
				// Each guide line must have at least eight fields, in this order, or nextToken
				// throws NoSuchElementException.
				rigastudio.nomefilesalvato = st.nextToken();
				rigastudio.codfiscale = st.nextToken();
				rigastudio.codattivita = st.nextToken();
				rigastudio.progressivo = st.nextToken();
				rigastudio.annomodello = st.nextToken();
				rigastudio.flag_trasferito = st.nextToken();
				rigastudio.flag_eliminato = st.nextToken();
				rigastudio.euro = st.nextToken();
				// Rows whose deleted flag is anything other than "0" are left out of the result.
				if (rigastudio.flag_eliminato.equalsIgnoreCase("0")) {
					righeguida.addElement(rigastudio);
				}
				rigastudio = new RigaPosizioneSet();
			}
			return righeguida;
		}
		else {
			return null;
		}
	}

	/**
	 * Reads attivita.prm afresh on every call without touching the static cache, returning
	 * three-field arrays or null on read failure.
	 */
	public Vector getDocumenti93() {

		String[] doc = (String[]) null;
		Vector grc = null;
		try {
			FileReader file = new FileReader( IConst.PATH_INIZIALE
					+ IConst.DIR_DATI + "attivita.prm");

			BufferedReader buffer = new BufferedReader(file);
			String linea = buffer.readLine();

			StringTokenizer st = null;
			grc = new Vector();

			while (linea != null) {

				doc = new String[3];
				st = new StringTokenizer(linea, "*");
				doc[0] = st.nextToken();
				doc[1] = st.nextToken();
				doc[2] = st.nextToken();
				grc.addElement(doc);
				linea = buffer.readLine();
			}
			buffer.close();
		}
		catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		return grc;
	}
	
	/**
	 * Reads atti2007.prm afresh on every call, keeping the first two fields of each line.
	 */
	public Vector getDocumentiInstallati() {

		String[] doc = (String[]) null;
		Vector grc = null;
		
		try {
			FileReader file = new FileReader( IConst.PATH_INIZIALE
					+ IConst.DIR_DATI + "atti2007.prm");

			BufferedReader buffer = new BufferedReader(file);
			String linea = buffer.readLine();

			StringTokenizer st = null;
			grc = new Vector();

			while (linea != null) {

				doc = new String[2];
				st = new StringTokenizer(linea, "*");
				doc[0] = st.nextToken();
				doc[1] = st.nextToken();
				grc.addElement(doc);
				linea = buffer.readLine();
			}
			buffer.close();
		}
		catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		return grc;
	}
	
	/**
	 * Same as getDocumentiInstallati() but for any file in the data directory, and each line must
	 * supply three fields.
	 */
	public Vector getDocumentiInstallati(String nomeFile) {

		String[] doc = (String[]) null;
		Vector grc = null;
		try {
			FileReader file = new FileReader( IConst.PATH_INIZIALE
					+ IConst.DIR_DATI + nomeFile);

			BufferedReader buffer = new BufferedReader(file);
			String linea = buffer.readLine();

			StringTokenizer st = null;
			grc = new Vector();

			while (linea != null) {

				doc = new String[3];
				st = new StringTokenizer(linea, "*");
				doc[0] = st.nextToken();
				doc[1] = st.nextToken();
				doc[2] = st.nextToken();
				grc.addElement(doc);
				linea = buffer.readLine();
			}
			buffer.close();
		}
		catch (FileNotFoundException fnf) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		return grc;
	}


	public RigaPosizioneSet getDocumento(ChiaveStudio ChiaveDocumento) {
		setChiaveDocumento(ChiaveDocumento);
		// The key is searched in studi.txt; on a miss leggi also records an "I" message.
		String riga = leggi(chiavedocumento);
		if (riga != null) {
			rigastudio = new RigaPosizioneSet();
			StringTokenizer st = new StringTokenizer(riga, "*");
			// The returned count is not used; the fields are then read in the guide-line order.
			st.countTokens();
			rigastudio.nomefilesalvato = st.nextToken();
			rigastudio.codfiscale = st.nextToken();
			rigastudio.codattivita = st.nextToken();
			rigastudio.progressivo = st.nextToken();
			rigastudio.annomodello = st.nextToken();
			rigastudio.flag_trasferito = st.nextToken();
			rigastudio.flag_eliminato = st.nextToken();
			rigastudio.euro = st.nextToken();
			return rigastudio;
		}
		else {
			return null;
		}
	}

	public Vector getMessaggioErrore() {
		return errori;
	}

	/**
	 * Reads attivita.prm only while the cache is null; once filled, later calls just convert the
	 * cached vector to an array.
	 */
	public static String[][] getStudi93ToArray() {

		String record = null;
		String[] valori = null;

		if (documenti93 == null) {

			try {
				FileReader file = new FileReader( IConst.PATH_INIZIALE
						+ IConst.DIR_DATI + "attivita" + ".prm");

				BufferedReader buffer = new BufferedReader(file);
				record = buffer.readLine();
				while (record != null) {
					// The cache is created on the first record, so it is assigned only once the
					// file has at least one line.
					if (documenti93 == null) {
						documenti93 = new MyVector();
					}
					StringTokenizer st = new StringTokenizer(record, "*");
					valori = new String[] { st.nextToken(), st.nextToken(),
							st.nextToken() };
					documenti93.addElement(valori);
					record = buffer.readLine();
				}
				buffer.close();
				return (String[][]) documenti93.toArray(String[].class);
			}
			catch (FileNotFoundException fnf) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
			}
			catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
			}
			return null;
		}
		else {
			return (String[][]) documenti93.toArray(String[].class);
		}
	}

	/**
	 * Same caching scheme as getStudi93ToArray, for atti2007.prm with two fields per row.
	 */
	public static String[][] getStudiInstallatiToArray() {
		String record = null;
		String[] valori = null;

		if (documentiInstallati == null) {
			try {
				FileReader file = new FileReader( IConst.PATH_INIZIALE
						+ IConst.DIR_DATI + "atti2007" + ".prm");
				BufferedReader buffer = new BufferedReader(file);
				record = buffer.readLine();
				while (record != null) {
					if (documentiInstallati == null) {
						documentiInstallati = new MyVector();
					}
					StringTokenizer st = new StringTokenizer(record, "*");
					valori = new String[] { st.nextToken(), st.nextToken() };
					documentiInstallati.addElement(valori);
					record = buffer.readLine();
				}
				buffer.close();
				return (String[][]) documentiInstallati.toArray(String[].class);
			}
			catch (FileNotFoundException fnf) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
			}
			catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
			}
			return null;
		}
		else {
			return (String[][]) documentiInstallati.toArray(String[].class);
		}
	}

	/**
	 * Returns the raw value stored under chiaveHashtable in the named field file, or null when it
	 * is absent or the file cannot be read.
	 */
	public String getCampo(String nomeFile, String chiaveHashtable) {
		filedocumento = new ServizioPosizioneSet();
		String tipoReddito = null;
		try {
			tipoReddito = filedocumento.getTipoReddito(ARCHIVI + nomeFile,
					chiaveHashtable);
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file " + ARCHIVI
					+ nomeFile);
			return tipoReddito;
		}

		return tipoReddito;
	}
	
	/**
	 * Returns -1 on a read failure, 0 when the key has no value, otherwise the value as an int; a
	 * non-numeric value throws NumberFormatException.
	 */
	public int getTipoReddito(String nomeFile, String chiaveHashtable) {
		filedocumento = new ServizioPosizioneSet();
		String tipoReddito = null;
		try {
			tipoReddito = filedocumento.getTipoReddito(ARCHIVI + nomeFile,
					chiaveHashtable);
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file " + ARCHIVI
					+ nomeFile);
			return -1;
		}
		if (tipoReddito == null) {
			return 0;
		}
		return Integer.parseInt(tipoReddito);
	}

	/**
	 * Looks up the document's file name through studi.txt first; a missing guide line also gives
	 * -1, so -1 cannot tell a missing document from a read failure.
	 */
	public int getTipoReddito(ChiaveStudio keyStudio, String chiaveHashtable) {
		setChiaveDocumento(keyStudio);
		String linea = leggi(chiavedocumento);
		if (linea != null) {
			StringTokenizer st = new StringTokenizer(linea, "*");
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();
			String tipoReddito = null;
			try {
				tipoReddito = filedocumento.getTipoReddito(ARCHIVI + nomefile,
						chiaveHashtable);
			}
			catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile accedere al file " + ARCHIVI
						+ nomefile);
				return -1;
			}
			if (tipoReddito == null) {
				return 0;
			}

			return Integer.parseInt(tipoReddito);
		}
		return -1;
	}

	@Override
	protected String[] leggi() {
		String[] linee = (String[]) null;
		try {
			FileReader file = new FileReader( IConst.PATH_INIZIALE
					+ IConst.DIR_ARCHIVI + "studi.txt");

			BufferedReader buffer = new BufferedReader(file);
			String riga = buffer.readLine();
			Vector v = new Vector();
			while (riga != null) { //legge fino al termine del file
				v.addElement(riga);
				riga = buffer.readLine();
			}
			buffer.close();
			if (v.size() == 0) {
				errori.addElement("I");
				errori.addElement("Non e' presente nessun documento in archivio");
			}
			linee = new String[v.size()];
			int j = 0;
			String s = null;
			Enumeration e = v.elements();
			while (e.hasMoreElements()) {
				s = (String) e.nextElement();
				linee[j] = s;
				j++;
			}
			return linee;
		}

		catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	/**
	 * Same as leggi() but reads the file at the given full path.
	 */
	protected String[] leggiFileStudi(String pathFileStudi) {
		String[] linee = (String[]) null;
		try {
			FileReader file = new FileReader( pathFileStudi);

			BufferedReader buffer = new BufferedReader(file);
			String riga = buffer.readLine();
			Vector v = new Vector();
			while (riga != null) { //legge fino al termine del file
				v.addElement(riga);
				riga = buffer.readLine();
			}
			buffer.close();
			if (v.size() == 0) {
				errori.addElement("I");
				errori.addElement("Non e' presente nessun documento in archivio");
			}
			linee = new String[v.size()];
			int j = 0;
			String s = null;
			Enumeration e = v.elements();
			while (e.hasMoreElements()) {
				s = (String) e.nextElement();
				linee[j] = s;
				j++;
			}
			return linee;
		}

		catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	@Override
	protected String leggi(String chiavedocumento) {
		String linea = null;
		try {
			FileReader file = new FileReader( IConst.PATH_INIZIALE
					+ IConst.DIR_ARCHIVI + "studi.txt");

			BufferedReader buffer = new BufferedReader(file);
			String riga = buffer.readLine();
			while (riga != null) { //legge fino al termine del file
				if (riga.indexOf(chiavedocumento) > 0) {
					linea = riga;
					break;
				}
				riga = buffer.readLine();
			}
			buffer.close();
			if (linea == null) {
				errori.addElement("I");
				errori.addElement("La Posizione selezionata non e' presente in archivio");
			}
			return linea;
		}
		catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	/**
	 * Loads a properties file from a per-code subfolder of the data directory, using the
	 * lower-cased code for both folder and file name, so "XY1" reads xy1/xy1old.txt, and copies
	 * its entries into a Hashtable.
	 */
	private Hashtable leggiOld(String codStudio) {
		Properties prop = new Properties();
		Hashtable h = null;
		try { // carica la base informativa in memoria centrale
			FileInputStream fis = new FileInputStream( IConst.PATH_INIZIALE
					+ IConst.DIR_DATI + codStudio.toLowerCase()
					+ IConst.FILE_SEPARATOR + codStudio.toLowerCase()
					+ "old.txt");
			prop.load(fis);
			fis.close();
			h = new Hashtable(prop.size());
			Enumeration e = prop.keys();
			while (e.hasMoreElements()) { //carica la base informativa in memoria centrale
				String key = (String) e.nextElement();
				h.put(key, (prop.getProperty(key)));
			}
			return h;
		}

		catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	/**
	 * Case-insensitive search for the code anywhere in a line of studi2005.txt; true on the first
	 * match, false when none matches or the file cannot be read.
	 */
	private boolean leggiStudiModificati(String codStudio) {
		String linea = null;
		try {
			FileReader file = new FileReader( IConst.PATH_INIZIALE
					+ IConst.DIR_DATI + "studi2005.txt");

			BufferedReader buffer = new BufferedReader(file);
			String riga = buffer.readLine();
			while (riga != null) { //legge fino al termine del file
				if (riga.toLowerCase().indexOf(codStudio.toLowerCase()) != -1) {
					linea = riga;
					break;
				}
				riga = buffer.readLine();
			}
			buffer.close();
			if (linea == null)
				return false;
			else
				return true;
		}
		catch (FileNotFoundException f) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
		catch (IOException io) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
	}

	public boolean posizioneInArchivio(ChiaveStudio ChiaveDocumento) {
		setChiaveDocumento(ChiaveDocumento);
		// A miss here also appends an "I" message to errori.
		if (leggi(chiavedocumento) == null) {
			return false;
		}
		return true;
	}

	public boolean salvaDocumento(Hashtable campi) {
		// scrivi must run before the field file is written, because it decides nomefile, either a
		// new name or the one already on the guide line.
		setDocumento(campi, null);
		if (scrivi()) {
			filedocumento = new ServizioPosizioneSet();
			filedocumento.setRigaFileGuida(rigastudio);
			try {
				filedocumento.scrivi(ARCHIVI + nomefile, campi, false);
			}
			catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile creare il file " + ARCHIVI
						+ nomefile);
				return false;
			}
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean salvaDocumento(Hashtable campi, String[] flag) {
		// Same sequence as the one-argument salvaDocumento, with the flag array passed on to
		// setDocumento.
		setDocumento(campi, flag);
		if (scrivi()) {
			filedocumento = new ServizioPosizioneSet();
			filedocumento.setRigaFileGuida(rigastudio);
			try {
				filedocumento.scrivi(ARCHIVI + nomefile, campi, false);
			}
			catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile creare il file " + ARCHIVI
						+ nomefile);
				return false;
			}
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	protected boolean scrivi() {
		String linea = null;
		// An existing guide line for the key means an update, otherwise this is the first save.
		String rigaStudiTxt = leggi(chiavedocumento);
		/* ----------------PRIMA SALVATAGGIO------------------*/
		if (rigaStudiTxt == null) {
			// setNomeFile assigns the new document's file name, which is stored in the row before
			// the row is formatted and appended.
			setNomeFile();
			rigastudio.nomefilesalvato = nomefile;
			linea = rigastudio.getRigaFormattata();
			try {
				// Opened in append mode, so the new line goes at the end of studi.txt.
				FileWriter file = new FileWriter((new File(" ")
						.getAbsolutePath()).trim()
						+ ARCHIVI + "studi.txt", true);
				BufferedWriter buffer = new BufferedWriter(file);
				buffer.write(linea);
				buffer.newLine();
				buffer.close();
			}
			catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile salvare il file");
				return false;
			}
		}
		else {
			/*---------------- AGGIORNAMENTO -------------------*/
			cancellaRiga();
			// The first eight characters of the old line are taken as the file name, so the
			// updated row keeps pointing at the same field file; the row is removed first and
			// appended again, which moves it to the end of studi.txt.
			nomefile = rigaStudiTxt.substring(0, 8);
			rigastudio.nomefilesalvato = nomefile;
			linea = rigastudio.getRigaFormattata();
			try {
				FileWriter file = new FileWriter((new File(" ")
						.getAbsolutePath()).trim()
						+ ARCHIVI + "studi.txt", true);
				BufferedWriter buffer = new BufferedWriter(file);
				buffer.write(linea);
				buffer.newLine();
				buffer.close();
			}
			catch (IOException io) {
				errori.addElement("E");
				errori.addElement("Impossibile salvare il file");
				return false;
			}
		}
		return true;
	}

	@Override
	public void setChiaveDocumento(ChiaveStudio ChiaveDocumento) {
		try {
			// If reading the key parts throws NumberFormatException, the key is rebuilt with the
			// year appended as a third '*'-separated part.
			chiavedocumento = ChiaveDocumento.getCodiceFiscale() + "*"
					+ ChiaveDocumento.getCodiceAttivita();
		}
		catch (NumberFormatException nbe) {
			chiavedocumento = ChiaveDocumento.getCodiceFiscale() + "*"
					+ ChiaveDocumento.getCodiceAttivita() + "*"
					+ ChiaveDocumento.getAnno();
		}
	}

	@Override
	public void setDocumento(Hashtable campi, String[] s) {
		rigastudio = new RigaPosizioneSet();
		// Fields are taken from fixed Hashtable keys; a missing key gives a null field in the row.
		rigastudio.codfiscale = (String) campi.get("CodiceFiscale");
		rigastudio.codattivita = (String) campi.get("CodiceAttivita");
		rigastudio.progressivo = (String) campi.get("Progressivo");
		rigastudio.annomodello = (String) campi.get("AnnoImposta");
		// A saved document always starts as not transferred and not deleted.
		rigastudio.flag_trasferito = "0";
		rigastudio.flag_eliminato = "0";
		// in assenza del flag si assume euro
		if ((String) campi.get("FlagEuro") == null) {
			rigastudio.euro = "1";
		}
		else {
			rigastudio.euro = (String) campi.get("FlagEuro");
		}
		// The key is rebuilt from the row so the following scrivi looks up the same guide line.
		chiavedocumento = rigastudio.codfiscale + "*" + rigastudio.codattivita;
	}

	/**
	 * Sets the transferred flag to "1" for every key in chiavi and to "0" for every key in
	 * chiaviNonTrasf, rewriting each guide line through scrivi; each key must already be in
	 * studi.txt, since the row from getDocumento is used directly.
	 */
	public boolean trasferimento(ChiaveStudio[] chiavi, Vector chiaviNonTrasf) {
		for (int i = 0; i < chiavi.length; i++) {
			// getDocumento also sets chiavedocumento, which is the key scrivi uses to replace this
			// row.
			rigastudio = getDocumento(chiavi[i]);
			rigastudio.flag_trasferito = "1";
			scrivi();
		}
		for (int i = 0; i < chiaviNonTrasf.size(); i++) {
			rigastudio = getDocumento((ChiaveStudio) chiaviNonTrasf.elementAt(i));
			rigastudio.flag_trasferito = "0";
			scrivi();
		}

		return true;
	}

	/**
	 * Resets the transferred flag to "0" for each given key, rewriting each guide line through
	 * scrivi.
	 */
	public boolean reimpostaFlagTrasf(Vector chiavi) {
		for (int i = 0; i < chiavi.size(); i++) {
			rigastudio = getDocumento((ChiaveStudio) chiavi.elementAt(i));
			rigastudio.flag_trasferito = "0";
			scrivi();
		}
		return true;
	}

	public boolean verificaPresenzaSuStudiTxt(String progressivo, String anno) {
		// verifica se progressivo e anno sono presenti su studi.txt
		Vector righeStudiTxt = getDocumenti();
		if (righeStudiTxt == null) {
			return false;
		}
		for (int i = 0; i < righeStudiTxt.size(); i++) {
			RigaPosizioneSet rigaPosizioneSet = (RigaPosizioneSet) righeStudiTxt
					.elementAt(i);
			// Stored values are trimmed before the comparison, but the arguments are compared as
			// passed, so they must carry no surrounding spaces; only rows not marked deleted are
			// checked.
			String progressivoSuStudiTxt = rigaPosizioneSet.getProgressivo().trim();
			if (progressivoSuStudiTxt.equals(progressivo)) {
				String annoSuStudiTxt = rigaPosizioneSet.getAnnomodello().trim();
				if (annoSuStudiTxt.equals(anno))
					return true;
			}
		}
		return false;
	}

}
