/*
 * Combo box model whose visible entries come from the inherited list and whose stored values come
 * from a parallel vector, matched by index, so value j stands for display element j. Setting a
 * value selects the display entry at that value's index, and formatted and numeric reads go back
 * through the selected index to the stored values.
 */
package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.Vector;

public class ComboBoxCustomModel extends ListModel {

	private static final long serialVersionUID = 1L;

	private Vector listaValori = null;

	private int indiceCorrente;

	private int defaultValue;

	public ComboBoxCustomModel(String pCode, String pErrorDescription,
			int pLength, Vector pListaIniziale, Vector pListaValori) {

		super(pCode, pErrorDescription, pLength, pListaIniziale);
		listaValori = pListaValori;
		defaultValue = 0;
		setDefaultValue();
	}

	/**
	 * Records the index of the first equal entry in indiceCorrente for setValue to use; a miss
	 * leaves indiceCorrente unchanged.
	 */
	public boolean controlloValore(String s) {

		boolean esiste = false;

		for (int j = 0; j < listaValori.size(); j++) {
			esiste = ((String) listaValori.elementAt(j)).equals(s);
			if (esiste) {
				indiceCorrente = j;
				break;
			}
		}

		return esiste;
	}

	public double doubleValue() {

		double indice = 0;
		// Parses the stored value, not the displayed text, so a non-numeric stored entry throws
		// NumberFormatException.
		indice = Double.valueOf((String)listaValori.elementAt(indexSelectedObject)).doubleValue();
		return indice;
	}

	public String getFormattedValue() {

		return (String)listaValori.elementAt(indexSelectedObject);
	}

	public String getValue() {

		return String.valueOf(getSelectedItem());
	}

	public boolean isDefaultValue() {

		if (indexSelectedObject == defaultValue)
			return true;
		else
			return false;
	}

	public void setDefaultValue() {

		try {
			setValue((String)listaValori.elementAt(0));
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

	/**
	 * With values "10", "20" and display "Low", "High", setValue("20") selects "High"; "x" fails
	 * as not numeric, and "30" passes the parse but fails as not admitted.
	 */
	public void setValue(String s) throws ControlloFormaleException {

		if (controlloValore(s))
			setSelectedItem(getElementAt(indiceCorrente));
		else {

			int index = 0;

			try {

				index = Integer.parseInt(s);

			} catch (NumberFormatException nfe) {

				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(code, errorDescription)
						+ " non e' numerico.");

			}

			if (!controlloValore(s))

			throw new ControlloFormaleException("Il campo "
					+ MetodiUtili.controllaCodice(code, errorDescription)
					+ " e' un valore non ammesso.");

			setSelectedItem(getElementAt(indiceCorrente));
		}

	}

	public void setCode(String code) throws ControlloFormaleException {
		this.code = code;

	}

}
