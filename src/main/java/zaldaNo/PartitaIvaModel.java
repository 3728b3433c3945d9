/*
 * Backs an 11-digit numeric text field. insertString only inserts text that parses as a
 * non-negative long and fits within the length, and it records the outcome in isValid as one of
 * three codes. setValue turns a wrong or too-long code into a ControlloFormaleException.
 * isPartitaIVA separately checks the digits, an office-code range and CkPartitaIva.
 */
package zaldaNo;

import common.CkPartitaIva;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;


public class PartitaIvaModel extends DocumentModel {
	private static final long serialVersionUID = 1L;

	private static final int LENGTH = 11;

	private Vector searchVector;

	private boolean nuovo;

	private long defaultValue = 0;

	private final short CAMPO_CORRETTO = 0;

	private final short CAMPO_ERRATO = 1;

	private final short CAMPO_PIU_LUNGO = 2;

	private CkPartitaIva checkPIVA = new CkPartitaIva();

	public PartitaIvaModel(String code, String errorDescription, boolean nuovo) {
		super(code, errorDescription, LENGTH);

		this.nuovo = nuovo;

		setDefaultValue();
	}

	public String getFormattedValue() {
		String s = getValue().trim();

		// Left-pads with zeros up to length, so "123" becomes "00000000123", while a blank value
		// becomes "0".
		if (!s.equals("")) {
			for (int j = s.length(); j < length; j++)
				s = "0" + s;
		} else
			s = "0";


		try {
			// The padded text is written back unless it is all zeros.
			if (!s.equals("00000000000")) {
				setValue(s);
			}
		} catch (ControlloFormaleException e) {
			e.printStackTrace();
		}

		return s;
	}

	private Vector getSearchVector() {
		return searchVector;
	}

	private String getTesto(int off, String ch) {
		String testo = "";
		String testoPre = "";
		String testoPost = "";

		try {
			testo = getText(0, getLength());
			testoPre = testo.substring(0, off);
			testoPost = testo.substring(off, this.getLength());

			testo = testoPre + ch.toUpperCase() + testoPost;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return testo;
	}

	public String getValue() {
		String value = super.getValue().trim();

		return value;
	}

	public void insertString(int offset, String s, AttributeSet a)
			throws BadLocationException {
		isValid = CAMPO_CORRETTO;

		// If the combined length would exceed length, nothing is inserted and the code becomes
		// CAMPO_PIU_LUNGO.
		if ((getLength() + s.length()) <= length) {
			try {
				// parseLong throws on an empty string or on text such as "1a", which marks
				// CAMPO_ERRATO. A negative number such as "-5" also gets CAMPO_ERRATO, and in
				// every error case nothing is inserted.
				if (Long.parseLong(s) < 0) {
					isValid = CAMPO_ERRATO;
				} else {
					checkChanged();
					super.insertString(offset, s, a);

					if (s.length() == 0) {
						this.fireModelEvent();
					}
				}
			} catch (NumberFormatException nfe) {
				isValid = CAMPO_ERRATO;
			}
		} else
			isValid = CAMPO_PIU_LUNGO;
	}

	public boolean isDefaultValue() {
		// Calling getFormattedValue here can also rewrite the stored value as a side effect.
		if (Long.parseLong(getFormattedValue()) == defaultValue) {
			return true;
		}
		else
			return false;
	}

	public int length() {
		return LENGTH;
	}

	/**
	 * Returns null for a valid code and an error message otherwise.
	 */
	private String messaggioDiErrore(String codice) {
		String s = null;
		boolean partitaIvaValida = isPartitaIVA(codice);

		if (!partitaIvaValida)
			s = "Il codice impostato non e' una " + errorDescription
					+ " valida";

		return s;
	}

	public boolean isPartitaIVA(String codice) {

		if (codice == null)
			return false;

		if (codice.length() != LENGTH)
			return false;

		boolean esito = true;
		String ch;
		String codiceUfficioIVA;
		int cod;
		boolean ufficioIVA;

		for (int offset = 1; offset <= LENGTH; offset++) {
			ch = codice.substring((offset - 1), offset);

			if (!numeri(ch.toUpperCase())) {
				esito = false;
				break;
			}
		}

		if (esito) {
			// Characters 8 to 10 must read 1–100 or 120–121, so "045" passes and "000" fails. The
			// earlier digit check keeps parseInt from throwing.
			codiceUfficioIVA = codice.substring(7, 10);
			cod = Integer.parseInt(codiceUfficioIVA);
			ufficioIVA = ((cod >= 1) && (cod <= 100))
					|| ((cod >= 120) && (cod <= 121));

			if (!ufficioIVA) {
				esito = false;
			}
		}

		if (esito) {
			esito = getCheckPIVA().controlPartIva(codice);
		}

		return esito;
	}

	protected boolean numeri(String c) {
		if ("0123456789".indexOf(c.toUpperCase()) != -1) {
			return true;
		}
		else
			return false;
	}	

	private CkPartitaIva getCheckPIVA() {
		return checkPIVA;
	}

	public void setDefaultValue() {
		try {
			// A failure is ignored, and isValid is then forced back to correct.
			super.setValue(String.valueOf(defaultValue));
		} catch (ControlloFormaleException e) {
		}

		isValid = CAMPO_CORRETTO;
	}

	public void setSearchVector(Vector newValue) {
		this.searchVector = newValue;
	}

	public void setText(String s) {
		try {
			removeAllText();
			// Too-long or non-numeric text leaves the field empty, with isValid holding the error
			// code.
			insertString(0, s, null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	public void setValue(String codice) throws ControlloFormaleException {
		String messaggioErrore = null;
		// An all-zero code is stored as "0", the default.
		if (codice.equals("00000000000")) {
			codice = "0";
		}
		super.setValue(codice.trim());

		// Turns the isValid code into a thrown message. CAMPO_CORRETTO returns normally.
		switch (isValid) {
		case CAMPO_CORRETTO:
			break;

		case CAMPO_ERRATO:
			messaggioErrore = "Il campo " + errorDescription + " e' errato.";

			throw new ControlloFormaleException(messaggioErrore);

		case CAMPO_PIU_LUNGO:
			messaggioErrore = "Il campo " + errorDescription
					+ " ha lunghezza errata.";

			throw new ControlloFormaleException(messaggioErrore);
		}
	}	
}
