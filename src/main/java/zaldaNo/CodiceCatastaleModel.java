/*
 * Validates a four-character cadastral code against the set loaded from cc.txt at class load, and
 * links it to its comune, provincia and territorial cluster read from a '*'-separated data file.
 * The lookup maps and lists are static, so every instance shares them, and constructing one with a
 * different file name reloads them for all. Outside batch mode the model drives an uppercase text
 * model holding the comune name. Each edit there reaches modelChanged, whose verifica matches the
 * typed text to a "COMUNE (PR)" entry and either sets the code or falls back to the blank default.
 * Listeners get a ModelEvent after value changes.
 */
package zaldaNo;

import common.IConst;
import common.MetodiUtili;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;

import modelEntity.ModelloSet;

public class CodiceCatastaleModel implements GericoModel, ModelListener {

	private String descrizioneProvincia;

	private String defaultValue = "";

	/**
	 * Comune names from the data file, each mapped to the marker "OK"; setDefaultValue uses it to
	 * tell whether the text model holds a complete comune name.
	 */
	private static Hashtable comuni;

	private int indiceVett = 0;

	/**
	 * One "COMUNE (PR)" entry per data line, in file order; verifica relies on the last five
	 * characters being a space, two parentheses and a two-letter provincia.
	 */
	private static Vector comuniProvince;

	private String codCat = null;

	private UpperCaseLettersModel uclm;

	private String codiceCat;

	private String code;

	private String description;

	/**
	 * Codes read from cc.txt in the static block; setCodiceCatastaleModel scans it ignoring case.
	 */
	private static Vector elencoCC;

	/**
	 * Width that getFormattedValue pads the value to with trailing spaces.
	 */
	private int length = 4;

	private final String DEFAULT_CODICE_CATASTALE = "";

	protected EventListenerList listaAscoltatori = new EventListenerList();

	protected String oldValue;

	/**
	 * Name of the data file last loaded, compared in the constructor so the shared maps are not
	 * reloaded for the same file.
	 */
	private static String fileTerr;

	private boolean batch = false;

	private boolean onlyWrite = false;

	private static String fileName;

	/**
	 * Code to Localizzazione; getComune and getProvincia read it.
	 */
	private static Hashtable ht_CCLoca = null;

	/**
	 * Key is the comune immediately followed by the provincia, with no separator, mapped to the
	 * code.
	 */
	private static Hashtable ht_LocaCC;

	/**
	 * Same comune-plus-provincia key mapped to the cluster, kept as a string and parsed on lookup.
	 */
	private static Hashtable ht_LocaCT;

	/**
	 * Filled by verifica and setCodiceCatastaleModel; getPrintValue shows comune and provincia
	 * from these fields rather than from the code.
	 */
	public String valueComune;

	public String valueProvincia;

	public String valueCodiceCatastale;

	private EventListenerList listaAscoltatoriComune = new EventListenerList();

	int stato;

	final static int COMUNE_PROVINCIA_MANCANTI = 0;

	/**
	 * Every code from elencoCC mapped to "CC_VALIDO"; setValue accepts only uppercased values
	 * found here.
	 */
	static Hashtable elencoCodiciCatastali;

	/**
	 * Classe interna
	 */
	public static class Localizzazione {

		private String comune;

		private String provincia;

		public Localizzazione(String l_comune, String l_provincia) {

			comune = l_comune;
			provincia = l_provincia;
		}

		public String getComune() {

			return comune;
		}

		public String getProvincia() {

			return provincia;
		}
	}

	public CodiceCatastaleModel(String pCode, String pDescription,
			String fileTerr, boolean pBatch) {

		// A null code or a single space is stored as null.
		code = pCode != null && !pCode.equals(" ") ? pCode : null;

		description = pDescription;

		// Reloads the shared maps only when a different file name is given than the last one
		// loaded.
		if (CodiceCatastaleModel.fileTerr == null || !CodiceCatastaleModel.fileTerr.equals(fileTerr)) {

			CodiceCatastaleModel.fileTerr = fileTerr;

			caricaInformazioni(CodiceCatastaleModel.fileTerr);
		}
		batch = pBatch;
		if (!batch) {
			creaDescrizioneProvincia();

			uclm = new UpperCaseLettersModel(code, description, 40) {
				private static final long serialVersionUID = 1L;

				// Deleting any range truncates the text at offs, dropping everything after it
				// regardless of len; a ControlloFormaleException from the truncation is ignored.
				public void remove(int offs, int len)
						throws BadLocationException {

					try {
						super.setValue(getValue().substring(0, offs));
					} catch (ControlloFormaleException cfe) {
					}

				}

			};

			// Registers for changes to the typed comune text, which come back through modelChanged
			// to verifica.
			uclm.addModelListener(this, true);

		}
		setDefaultValue();

	}

	public void addModelListener(ModelListener l, boolean sync) {

		listaAscoltatori.add(ModelListener.class, l);

		// With sync true the new listener is notified at once, so it sees the current state
		// without waiting for a change.
		if (sync)
			l.modelChanged(new ModelEvent(this));
	}

	/**
	 * Rebuilds all shared lookups and comuniProvince from scratch, discarding data from an earlier
	 * file. Each line needs four '*'-separated tokens (comune, provincia, cluster, code), or
	 * nextToken throws NoSuchElementException. For example "ABC*XY*3*Z999" maps Z999 to ABC/XY,
	 * maps "ABCXY" to Z999 and to "3", and appends "ABC (XY)". A later line with the same key
	 * overwrites the earlier mapping. An IOException only prints a message and keeps the lines
	 * already read.
	 */
	private static void caricaInformazioni(String fileTerr) {

		CodiceCatastaleModel.fileName = fileTerr;

		CodiceCatastaleModel.ht_CCLoca = new Hashtable(8500);
		CodiceCatastaleModel.ht_LocaCC = new Hashtable(8500);
		CodiceCatastaleModel.ht_LocaCT = new Hashtable(8500);
		CodiceCatastaleModel.comuni = new Hashtable(8500);
		CodiceCatastaleModel.comuniProvince = new Vector(8500);

		try {
			FileReader fre = new FileReader(IConst.PATH_INIZIALE + IConst.DIR_DATI + fileTerr);
			BufferedReader bin = new BufferedReader(fre, 300000);
			String comune = new String("");
			String comunePrecedente = new String("");
			String provincia = new String("");
			String clusterTerritoriale = new String("");
			String codiceCatastale = new String("");
			String riga = bin.readLine();

			while (riga != null) {

				StringTokenizer strTok = new StringTokenizer(riga, "*");

				comune = strTok.nextToken();
				provincia = strTok.nextToken();
				clusterTerritoriale = strTok.nextToken();
				codiceCatastale = strTok.nextToken();

				// creazione oggetti, array e hashtable per la localizzazione
				Localizzazione l = new Localizzazione(comune, provincia);

				// codice catastale, localizzazione
				CodiceCatastaleModel.ht_CCLoca.put(codiceCatastale, l);

				// localizzazione, codice catastale
				CodiceCatastaleModel.ht_LocaCC.put(comune + provincia,
						codiceCatastale);

				// localizzazione, cluster territoriale
				CodiceCatastaleModel.ht_LocaCT.put(comune + provincia,
						clusterTerritoriale);

				// creazione dell hashtable contenente solamente il nome del
				// comune, oltre che della relativa provincia
				// utilizzata per la validazione della selezione da parte
				// dell'utente

				if (comune.equals(comunePrecedente)) {

					CodiceCatastaleModel.comuniProvince
							.addElement(comunePrecedente + " (" + provincia
									+ ")");

				} else {

					// Both branches append the entry; comuni gets a put only when the name differs
					// from the previous line.
					comunePrecedente = comune;
					CodiceCatastaleModel.comuni.put(comune, "OK");
					CodiceCatastaleModel.comuniProvince
							.addElement(comunePrecedente + " (" + provincia
									+ ")");

				}

				riga = bin.readLine();

			}
			bin.close(); // Chiusura del BufferedReader
			fre.close(); // Chiusura del FileReader

		} catch (IOException e) {
			System.out
					.println("IOException in carica informazioni di CodiceCatastaleModel");
		}
	}

	/**
	 * Runs only when description is shorter than five characters and has digits at positions 1 and
	 * 2, so it needs at least three characters. It increments the number after the first character
	 * and pads a one-digit result to two digits: "A05" becomes "A06", "A09" becomes "A10", "A99"
	 * becomes "A100". Otherwise descrizioneProvincia stays null.
	 */
	private void creaDescrizioneProvincia() {
		if (description.length() < 5 && Character.isDigit(description.charAt(1))
				&& Character.isDigit(description.charAt(2))) {
			descrizioneProvincia = description;
			int num1 = Integer.parseInt(descrizioneProvincia.substring(1));
			num1++;
			descrizioneProvincia = descrizioneProvincia.substring(0, 1) + num1;
			switch (descrizioneProvincia.length()) {
			case 2:
				descrizioneProvincia = descrizioneProvincia.substring(0, 1)
						+ "0" + descrizioneProvincia.substring(1);
				break;

			}

		}

	}

	/**
	 * Equal only for the same runtime class and matching space-padded values; this overloads
	 * equals with a GericoModel parameter rather than overriding Object.equals.
	 */
	public boolean equals(GericoModel gm) {

		if (gm == null)
			return false;

		if (!(this.getClass().equals(gm.getClass())))
			return false;

		return this.getFormattedValue().equals(gm.getFormattedValue());
	}

	protected void fireModelEvent() {

		if (getValue().equals(oldValue))
			return;

		try {
			// EventListenerList stores class and listener in alternating slots, so the loop steps
			// by two and notifies only ModelListener entries, each with a fresh event; a
			// NullPointerException ends the loop silently.
			Object[] ascoltatori = listaAscoltatori.getListenerList();

			for (int i = 0; i <= ascoltatori.length - 2; i += 2) {

				if (ascoltatori[i] == ModelListener.class)
					((ModelListener) ascoltatori[i + 1])
							.modelChanged(new ModelEvent(this));

			}

		} catch (NullPointerException npe) {

		}

	}

	/**
	 * Metodo che restituisce il cluster territoriale relativo al codice
	 * catastale.
	 */
	public static int getClusterTerritoriale(String codiceCat) {

		// Resolves the code to its comune and provincia, joins them into the ht_LocaCT key and
		// parses the stored cluster; an unknown or null code leads to a NullPointerException that
		// returns 0.
		try {
			return Integer.parseInt((String) CodiceCatastaleModel.ht_LocaCT
					.get(getComune(codiceCat.toUpperCase().toUpperCase())
							+ getProvincia(codiceCat.toUpperCase())
									.toUpperCase()));
		} catch (NullPointerException npe) {

			return 0;
		}
	}

	public String getCode() {

		return code;
	}

	/**
	 * Metodo che sulla base della coppia comune provincia, restitiusce il
	 * relativo codice catastale.
	 */
	public static String getCodiceCatastale(String comuneprovincia) {

		try {

			// An unknown key gives null; a null argument makes Hashtable.get throw, which is
			// caught and also gives null.
			return (String) CodiceCatastaleModel.ht_LocaCC
					.get(comuneprovincia);
		} catch (NullPointerException npe) {

			return null;
		}

	}

	/**
	 * Metodo che restituisce il comune relativo al codice catastale.
	 */
	public static String getComune(String codiceCat) {

		// Null when the code is absent; the lookup is case-sensitive, and setValue passes the
		// uppercased value.
		Localizzazione l = (Localizzazione) CodiceCatastaleModel.ht_CCLoca
				.get(codiceCat);

		try {
			return l.comune;
		} catch (NullPointerException npe) {

			return null;
		}

	}

	public String getDescription() {

		return description;
	}

	public String getDescriptionProvincia() {

		return descrizioneProvincia;
	}

	public String getFormattedValue() {

		String s = getValue();

		// Pads on the right to four characters, so "A1" becomes "A1  "; longer values are returned
		// unchanged.
		for (int j = s.length(); j < length; j++)
			s += " ";

		return s;
	}

	public static Hashtable getHashtableComuni() {

		return CodiceCatastaleModel.comuni;
	}

	public String getPrintValue() {
		// Gestiamo la stampa con poppup di comune, provincia avendo come
		// riferimento il valore del codice catastale.
		if (!isDefaultValue())
			return valueComune + " (" + valueProvincia + ")";
		else
			return getValue();
	}

	/**
	 * Metodo che restituisce la provincia relativa al codice catastale.
	 */
	public static String getProvincia(String codiceCat) {

		Localizzazione l = (Localizzazione) CodiceCatastaleModel.ht_CCLoca
				.get(codiceCat);

		try {
			return l.provincia;
		} catch (NullPointerException npe) {

			return null;
		}

	}

	public UpperCaseLettersModel getuclmModel() {

		return uclm;
	}

	public String getValue() {

		return codiceCat;
	}

	public static Vector getVettComuniProvince() {

		return CodiceCatastaleModel.comuniProvince;
	}

	public boolean isDefaultValue() {

		// A value made only of spaces also counts as the default.
		return getValue().trim().equals(defaultValue);
	}

	public boolean isOnlyWrite() {

		return onlyWrite;
	}

	public int length() {

		return length;
	}

	public void modelChanged(ModelEvent me) {

		// Every change of the text model runs verifica, which does not read the event.
		verifica(me);
	}

	// GESTIONE DEL LISTENERLIST PER COMUNE E PROVINCIA
	// Metodi tipici dell'architettura ascoltatori - generatore

	public void removeAllListeners() {

		// Replacing the list drops every listener in one step.
		listaAscoltatori = new EventListenerList();

	}

	public void removeModelListener(ModelListener l) {

		listaAscoltatori.remove(ModelListener.class, l);

	}

	/**
	 * The argument is a comune-plus-provincia key, not a code: it is converted with
	 * getCodiceCatastale and accepted only if the resulting code appears in elencoCC, ignoring
	 * case. When accepted, the printed fields and the value are set. An unknown key changes
	 * nothing, and an empty argument only sets valueCodiceCatastale.
	 */
	public void setCodiceCatastaleModel(String codicecatastale) {
		if (!codicecatastale.equals("")) {
			boolean found = false;
			for (int j = 0, size = elencoCC.size(); j < size; j++) {
				if (((String) elencoCC.elementAt(j))
						.equalsIgnoreCase(getCodiceCatastale(codicecatastale))) {
					found = true;
					codCat = codicecatastale;
					break;
				}
			}
			if (found) {
				valueCodiceCatastale = getCodiceCatastale(codicecatastale);
				valueComune = getComune(getCodiceCatastale(codicecatastale));
				valueProvincia = getProvincia(getCodiceCatastale(codicecatastale));
				try {
					setValue(getCodiceCatastale(codicecatastale));
				} catch (ControlloFormaleException cfe) {
					System.out.println("Il campo " + description
							+ " non e' valido.");
				}
			}
		} else
			valueCodiceCatastale = codicecatastale;

	}

	/**
	 * Puts the value back to blank through setValue, then resets the text model only when it holds
	 * a complete comune name, so a partly typed name is kept. A ControlloFormaleException is
	 * printed and ends the program through System.exit(0).
	 */
	public void setDefaultValue() {

		try {

			setValue(DEFAULT_CODICE_CATASTALE);
			if ((!batch) && (comuni.get(uclm.getValue()) != null))
				uclm.setDefaultValue();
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

	public void setOnlyWrite(boolean mode) {

		onlyWrite = mode;
	}

	public void setValue(String s) throws ControlloFormaleException {

		// Blank input is stored as given, neither trimmed nor uppercased.
		if (s.trim().equals(""))
			codiceCat = s;
		else {

			String codiceOld = "";

			boolean found = false;

			if (CodiceCatastaleModel.elencoCodiciCatastali.get(s.toUpperCase()) != null) {

				found = true;

				codiceOld = s.toUpperCase();

			}

			// Any other input must be a key of elencoCodiciCatastali once uppercased; the message
			// names the field through MetodiUtili.controllaCodice.
			if (!found)
				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(code, description)
						+ " non e' valido.");

			codiceCat = s.toUpperCase();
			// Outside batch mode the comune for the code is written into the text model and
			// valueProvincia is updated. If valueCodiceCatastale is still null at that point,
			// setDefaultValue resets the value to blank instead of keeping the code.
			if (!batch) {
				uclm.setValue(getComune(codiceCat));
				if (valueCodiceCatastale != null) {
					if (!valueCodiceCatastale.equals(codiceOld))
						codiceCat = codiceOld;
					fireModelEvent();
				} else
					setDefaultValue();

				valueProvincia = getProvincia(s.toUpperCase());

			}
		}

		// Runs for blank and batch input too; non-batch calls may already have notified above.
		fireModelEvent();
	}

	public void setValueCodiceCatastale(String comuneProvincia) {

		// Expects the same comune-plus-provincia key as getCodiceCatastale; an unknown key stores
		// null.
		valueCodiceCatastale = getCodiceCatastale(comuneProvincia);
	}

	private String space(int length) {

		StringBuffer sb = new StringBuffer(length);

		for (int j = 0; j < this.length; j++)
			sb.append(' ');
		return new String(sb);
	}

	public String toString() {

		return super.toString() + "[" + "codice=" + getCode()
				+ ", descrizione= " + getDescription() + ", valore= "
				+ getFormattedValue() + "]";
	}

	/**
	 * Scans comuniProvince in file order for the first entry that starts with the typed text and
	 * stops there, so when a comune name appears in several provinces the earliest line wins. If
	 * no entry matches, all three value fields end null and the default is set. The result is
	 * always true.
	 */
	protected boolean verifica(ModelEvent me) {

		boolean valido = false;

		for (int i = 0; i < comuniProvince.size(); i++) {
			if (!((String) comuniProvince.elementAt(i)).startsWith(uclm
					.getValue())) {
				valueComune = null;
				valueCodiceCatastale = null;
				valueProvincia = null;
				continue;
			} else {
				valido = true;
				// The name part is the entry minus its last five characters: for "ABC (XY)",
				// length 8, substring(0, 3) gives "ABC" and substring(5, 7) gives "XY".
				if (((String) comuniProvince.elementAt(i)).substring(0,
						((String) comuniProvince.elementAt(i)).length() - 5)
						.equals(uclm.getValue())) {
					// Both branches extract the same parts, so neighbouring duplicate entries are
					// handled like single ones.
					if (((i + 1 < comuniProvince.size())
							&& (comuniProvince.elementAt(i + 1) != null) && ((String) comuniProvince
							.elementAt(i + 1))
							.equals((String) comuniProvince.elementAt(i)))
							|| ((i != 0)
									&& (comuniProvince.elementAt(i - 1) != null) && ((String) comuniProvince
									.elementAt(i - 1))
									.equals((String) comuniProvince.elementAt(i)))) {
						valueComune = ((String) comuniProvince
								.elementAt(i))
								.substring(
										0,
										((String) comuniProvince
												.elementAt(i)).length() - 5);
						valueProvincia = ((String) comuniProvince
								.elementAt(i))
								.substring(
										((String) comuniProvince
												.elementAt(i)).length() - 3,
										((String) comuniProvince.elementAt(i))
												.length() - 1);
					} else {

						valueComune = ((String) comuniProvince
								.elementAt(i))
								.substring(
										0,
										((String) comuniProvince
												.elementAt(i)).length() - 5);
						valueProvincia = ((String) comuniProvince
								.elementAt(i))
								.substring(
										((String) comuniProvince.elementAt(i))
												.length() - 3,
										((String) comuniProvince.elementAt(i))
												.length() - 1);

					}
					// Joins name and provincia without a separator to match the ht_LocaCC key.
					valueCodiceCatastale = getCodiceCatastale(valueComune
							+ valueProvincia);
				} else { // valuteremo se impostare il valore di default per la
			// provincia
					valueCodiceCatastale = null;
					valueProvincia = null;
				}
				// Only an exact name match, not a prefix such as "AB", changes codiceCat and
				// notifies listeners; otherwise the value goes back to blank.
				if (valueCodiceCatastale != null) {
					codiceCat = valueCodiceCatastale;
					fireModelEvent();
				} else
					setDefaultValue();
				break;
			}
		}
		if (valueCodiceCatastale == null)
			setDefaultValue();

		return true;

	}

	static {

		// Runs once at class load, before any territorial file is read, and builds the set of
		// valid codes from cc.txt through ModelloSet.
		if (CodiceCatastaleModel.ht_CCLoca == null) {
			ModelloSet mSet = new ModelloSet();
			CodiceCatastaleModel.elencoCC = mSet
					.getInformazioniModel("cc.txt");
			CodiceCatastaleModel.elencoCodiciCatastali = new Hashtable(8500);
			for (int i = 0; i < CodiceCatastaleModel.elencoCC.size(); i++)
				CodiceCatastaleModel.elencoCodiciCatastali.put(
						(String) CodiceCatastaleModel.elencoCC.elementAt(i),
						"CC_VALIDO");
		}
	}

	public void setCode(String code) throws ControlloFormaleException {
		// Only replaces the field; nothing is revalidated and no event is fired.
		this.code = code;

	}

}
