/*
 * Combo box model over the inherited list with index 0 as its default: isDefaultValue compares the
 * selected index with it, and setDefaultValue passes it as the string "0" to the inherited
 * setValue.
 */
package zaldaNo;

import java.util.Date;
import java.util.Vector;

public class ComboBoxModel extends ListModel {

	private static final long serialVersionUID = 1L;

	private int defaultValue = 0;

	public ComboBoxModel(String pCode, String pErrorDescription, int pLength,
			Vector pListaIniziale) {

		super(pCode, pErrorDescription, pLength, pListaIniziale);
		setDefaultValue();
	}

	public boolean isDefaultValue() {

		if (indexSelectedObject == defaultValue)
			return true;
		else
			return false;
	}

	/**
	 * A rejected default is printed and ends the program with System.exit(0).
	 */
	public void setDefaultValue() {

		try {

			super.setValue(String.valueOf(defaultValue));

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

	public void setCode(String code) throws ControlloFormaleException {
		this.code = code;

	}

}
