/*
 * Document model for province names. A static initializer loads "traspro.txt", where each line is
 * "province*cluster", into a shared list that starts with an empty entry and a shared map from
 * province to cluster. insertString accepts letters, whitespace, apostrophes and hyphens, stored
 * uppercased. setValue accepts either the empty default or a province found in the map, then
 * throws ControlloFormaleException according to the status.
 */
package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import modelEntity.ModelloSet;


public class ProvinciaModel extends DocumentModel {
	private static final long serialVersionUID = 1L;

	private final short CAMPO_CORRETTO = 0;

	private final short CAMPO_ERRATO = 1;

	private final short LUNGHEZZA_ERRATA = 2;

	private String defaultValue = "";

	/**
	 * Static, so every instance shares the same list and map.
	 */
	private static Vector listaProvince = new Vector();

	private static Hashtable ht_CT = new Hashtable();

	static {
		ModelloSet mSet = new ModelloSet();
		Vector v = mSet.getInformazioniModel("traspro.txt");

		listaProvince.addElement("");
		int size = v.size();

		for (int j = 0; j < size; j++) {
			StringTokenizer strTok = new StringTokenizer((String) v
					.elementAt(j), "*");
			// Each line needs two "*"-separated tokens; otherwise nextToken throws during class
			// initialisation.
			String provincia = strTok.nextToken();
			String clusterTerritoriale = strTok.nextToken();

			ht_CT.put(provincia, clusterTerritoriale);
			listaProvince.addElement(provincia);
		}
	}

	public ProvinciaModel(String code, String errorDescription, int length) {
		super(code, errorDescription, length);

		setDefaultValue();
	}

	public static String getClusterTerritoriale(String provincia) {
		try {
			// A null province returns "0"; an unknown one returns null from the Hashtable. The
			// lookup is uppercased but keys are stored as read from the file.
			return (String) ht_CT.get(provincia.toUpperCase());
		} catch (NullPointerException npe) {
			return "0";
		}
	}

	public String getFormattedValue() {
		String s = getValue();


		// Right-pads with spaces to length.
		for (int j = s.length(); j < length; j++)
			s += " ";

		return s;
	}

	public String getValue() {
		String value = super.getValue();

		if (value.equals(""))
			value = String.valueOf(defaultValue);

		return value;
	}

	public Vector getVettoreProvince() {
		return listaProvince;
	}

	public void insertString(int offset, String s, AttributeSet a)
			throws BadLocationException {
		isValid = CAMPO_CORRETTO;

		if ((getLength() + s.length()) <= length) {
			try {
				for (int j = 0; j < s.length(); j++) {
					char c = s.charAt(j);

					// One bad character rejects the whole string and nothing is inserted.
					if (!Character.isLetter(c) && !Character.isWhitespace(c)
							&& (c != '\'') && (c != '-')) {
						isValid = CAMPO_ERRATO;

						break;
					}
				}

				if (isValid == CAMPO_CORRETTO) {
					checkChanged();
					super.insertString(offset, s.toUpperCase(), a);

					if (s.length() == 0)
						this.fireModelEvent();
				}
			} catch (IndexOutOfBoundsException iobe) {
				MetodiUtili.logEccezioni(iobe);
			}
		} else
			isValid = LUNGHEZZA_ERRATA;
	}

	public boolean isDefaultValue() {
		// Any value not in the map, including the empty default, counts as default.
		if (ht_CT.get(this.getValue()) == null) {
			return true;
		}
		else
			return this.getValue().equals(defaultValue);
	}

	public void setDefaultValue() {
		try {
			super.setValue(String.valueOf(defaultValue));
		} catch (ControlloFormaleException cfe) {
			// A failure to set the default prints the error and ends the whole JVM with exit
			// status 0.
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

	/**
	 * Repeats the static load, appending to the shared list without clearing it (another empty
	 * entry plus all provinces) and putting the map entries again.
	 */
	public void setInformazioni() {
		ModelloSet mSet = new ModelloSet();
		Vector v = mSet.getInformazioniModel("traspro.txt");

		listaProvince.addElement("");
		int size = v.size();

		for (int j = 0; j < size; j++) {
			StringTokenizer strTok = new StringTokenizer((String) v
					.elementAt(j), "*");
			String provincia = strTok.nextToken();
			String clusterTerritoriale = strTok.nextToken();


			ht_CT.put(provincia, clusterTerritoriale);
			listaProvince.addElement(provincia);
		}
	}

	public void setValue(String s) throws ControlloFormaleException {
		// Input is trimmed and uppercased, and must be a map key to be stored; otherwise the
		// status becomes CAMPO_ERRATO and the switch below throws.
		if (s.trim().equals(defaultValue)) {
			setDefaultValue();
		} else {
			boolean found = false;

			if (ht_CT.get(s.trim().toUpperCase()) != null)
				found = true;

			if (found)
				super.setValue(s.trim().toUpperCase());
			else
				isValid = CAMPO_ERRATO;
		}

		String messaggioErrore = null;

		switch (isValid) {
		case CAMPO_CORRETTO:
			break;

		case CAMPO_ERRATO:
			messaggioErrore = "Il campo "
					+ MetodiUtili.controllaCodice(this.code, this.errorDescription)
					+ " non e' valido.";
			throw new ControlloFormaleException(messaggioErrore);

		case LUNGHEZZA_ERRATA:
			messaggioErrore = "Il campo "
					+ MetodiUtili.controllaCodice(this.code, this.errorDescription)
					+ " ha lunghezza errata.";
			throw new ControlloFormaleException(messaggioErrore);
		}
	}	
}
