/*
 * Loads "code*description" lines from a text file once into a static list of "code - description"
 * entries, and lets callers select one entry by its numeric code. setValue normalises the number,
 * finds the entry whose code part matches and selects it; otherwise it throws
 * ControlloFormaleException. getFormattedValue and doubleValue read the selected code back. The
 * constructor selects code 0 and ends the process if that fails.
 */
package zaldaNo;

import java.util.StringTokenizer;

import modelEntity.ModelloSet;

public class SettMercModel extends ListModel {

	private static final long serialVersionUID = 1L;
	private int defaultValue = 0;
	private static java.util.Vector listaIniziale = new java.util.Vector();
	/**
	 * Used only to pick the message for an unmatched code: below 0, or 999 and up, is out of
	 * range; anything else is not allowed.
	 */
	private int ultimoValore = 999;

	static {

		// each line of the file is "code*description"; the list holds "code - description"
		ModelloSet mSet = new ModelloSet();
		java.util.Vector v = mSet.getInformazioniModel("settmerctg61.txt");

		int size = v.size();

		for (int j = 0; j < size; j++) {

			String s = (String) v.elementAt(j);
			StringTokenizer st = new StringTokenizer(s, "*");
			// A line with no second '*' token makes nextToken throw during class initialisation.
			listaIniziale.addElement(st.nextToken().trim() + " - "
					+ st.nextToken().trim());
		}
	}


	public SettMercModel(String code, String errorDescription) {

		super(code, errorDescription, 3, listaIniziale);
		setDefaultValue();
	}

	public boolean isDefaultValue() {

		// Compares the selected index with 0, so this is true when the first entry is selected,
		// whatever its code.
		if (indexSelectedObject == defaultValue)
			return true;
		return false;
	}

	public void setDefaultValue() {

		try {
			setValue(String.valueOf(defaultValue));

		} catch (ControlloFormaleException cfe) {
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + new java.util.Date());
			System.out.println("---- " + cfe.getMessage());
			cfe.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}
	}

	public void setValue(String str) throws ControlloFormaleException {

		try {
			int valore = Integer.parseInt(str);
			// Re-rendering the number drops leading zeros and a plus sign, so "007" and "+7" are
			// both looked up as "7".
			str = String.valueOf(valore);
			int indiceElemento = getIndexElementContained(str);

			if (indiceElemento != -1) {

				setSelectedItem(objects.elementAt(indiceElemento));

			} else {

				if ((valore < 0) || (valore >= ultimoValore)) {
					throw new ControlloFormaleException("Il campo "
							+ common.MetodiUtili.controllaCodice(code,
									errorDescription) + " e' fuori range.");
				} else if (indiceElemento == -1) {

					throw new ControlloFormaleException("Il campo "
							+ common.MetodiUtili.controllaCodice(code,
									errorDescription)
							+ " assume un valore non ammesso.");
				}
			}

		} catch (NumberFormatException nfe) {
			throw new ControlloFormaleException("Il campo "
					+ common.MetodiUtili
							.controllaCodice(code, errorDescription)
					+ " non e' numerico.");
		}
	}

	private int getIndexElementContained(String valSetMerc) {

		int indiceElemento = 0;

		while (indiceElemento < objects.size()) {

			String elemento = (String) objects.elementAt(indiceElemento);
			// The code is the trimmed text before the first '-'; entries built in the static block
			// always contain " - ".
			String codSetMerc = elemento.substring(0, elemento.indexOf('-')).trim();

			if (codSetMerc.equalsIgnoreCase(valSetMerc.trim())){
				return indiceElemento;
			}
			indiceElemento++;
		}
		return -1;
	}

	private String convertiIndiceInSettMerc() {

		return (String) objects.elementAt(indexSelectedObject);
	}

	public String getFormattedValue() {

		String stringaComboBox = convertiIndiceInSettMerc();
		return stringaComboBox.substring(0, stringaComboBox.indexOf('-'))
				.trim();
	}

	public double doubleValue() {

		return (new Double(getFormattedValue())).doubleValue();
	}
	
	 public void setCode(String code) throws ControlloFormaleException{		
			
				this.code = code;
			}
}
