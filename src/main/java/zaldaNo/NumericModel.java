/*
 * Abstract document model for numeric fields. It reads the text through Long or Double parsing,
 * zero-pads it when formatting, and restores the default after a removal that leaves a leading "-"
 * or a multi-digit zero.
 */
package zaldaNo;

import javax.swing.text.BadLocationException;


public abstract class NumericModel extends DocumentModel {
	public NumericModel(String code, String errorDescription, int length) {
		super(code, errorDescription, length);
	}

	public double doubleValue() {
		return new Double(getValue()).doubleValue();
	}

	public String getFormattedValue() {
		String s = "";

		// Left-pads with zeros, e.g. "42" with length 5 gives "00042".
		for (int j = this.getValue().length(); j < this.length; j++)
			s = "0" + s;

		return s + getValue();
	}

	public long getNumericValue() {
		return Long.parseLong(getValue());
	}

	public boolean isNumeric(String num) {
		try {
			Long.parseLong(num);

		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}

	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);

		// Since && binds tighter than ||, the default is restored when the text starts with "-",
		// or when it is zero with more than one digit, such as "00".
		if (getValue().startsWith("-") || getNumericValue() == 0
				&& getValue().length() > 1)
			setDefaultValue();
	}

	public void setCode(String code) throws ControlloFormaleException {
		this.code = code;

	}	
}
