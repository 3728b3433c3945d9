/*
 * Numeric document model bounded by minValue and maxValue, whose default is the minimum and which
 * keeps NumericModel's zero-padded formatting. insertString works out the number the insertion
 * would produce and records the result in isValid; setValue passes its input unchanged to the
 * superclass and turns a bad status into ControlloFormaleException. Values below the minimum may
 * still be typed while more digits can follow.
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;


public class RangeNumericModel extends NumericModel {
	private static final long serialVersionUID = 1L;

	private long minValue = Long.MIN_VALUE;

	private long maxValue = Long.MAX_VALUE;

	private long defaultValue;

	private final short CAMPO_CORRETTO = 0;

	private final short CAMPO_NON_NUMERICO = 1;

	private final short CAMPO_FUORI_RANGE = 2;

	private final short LUNGHEZZA_ERRATA = 3;

	public RangeNumericModel(String code, String errorDescription, int length,
			long minValue, long maxValue) {
		super(code, errorDescription, length);

		this.minValue = minValue;
		this.maxValue = maxValue;

		// The default follows the minimum; setMinValue moves it as well.
		this.defaultValue = minValue;

		setDefaultValue();
	}

	public long getMaxValue() {
		return this.maxValue;
	}

	public long getMinValue() {
		return this.minValue;
	}

	public String getValue() {
		String value = super.getValue();

		// An empty document reads as the default, so getNumericValue still parses.
		if (value.equals(""))
			value = String.valueOf(defaultValue);

		return value;
	}

	public void insertString(int offset, String s, AttributeSet a)
			throws BadLocationException {
		isValid = CAMPO_CORRETTO;

		if ((this.getLength() + s.length()) <= this.length) {
			long value = 0;

			if (!isNumeric(s)) {
				isValid = CAMPO_NON_NUMERICO;

				return;
			}

			try {
				// Splices s into the current text at offset, e.g. text "12", offset 1, s "5" gives
				// 152.
				if (offset == getLength())
					value = Long.parseLong(super.getValue() + s);
				else if (offset == 0)
					value = Long.parseLong(s + super.getValue());
				else
					value = Long.parseLong(this.getText(0, offset) + s
							+ this.getText(offset, this.getLength() - offset));
				if (value < this.minValue || value > this.maxValue)
					isValid = CAMPO_FUORI_RANGE;
			} catch (NumberFormatException nfe) {
				isValid = CAMPO_NON_NUMERICO;
			}

			if (value < 0)
				return;

			// A value below the minimum is still inserted if the text stays shorter than length,
			// so it can grow into range. E.g. with min 10 and length 3, "1" is inserted and "15"
			// then follows; isValid still reports out of range for that step.
			if (isValid == CAMPO_CORRETTO || (isValid == CAMPO_FUORI_RANGE
					&& value < this.minValue
					&& (this.getLength() + s.length()) < this.length)) {
				checkChanged();

				// Multi-character input replaces the text with the parsed number, e.g. "007"
				// becomes "7"; a lone "0" is replaced by the next digit, and a leading "0" in
				// front of existing digits is ignored.
				if (s.length() > 1) {
					removeAllText();

					super.insertString(0, String.valueOf(value), a);
				} else {
					if (this.getValue().equals("0") && offset > 0) {
						removeAllText();

						super.insertString(0, s, a);
					} else if (s.equals("0") && offset == 0
							&& this.getLength() > 0) {
						return;
					} else
						super.insertString(offset, s, a);
				}
			}
		} else
			isValid = LUNGHEZZA_ERRATA;
	}	

	public boolean isDefaultValue() {
		// Compares the parsed text, or the default when the text is empty, with defaultValue.
		if (getNumericValue() == defaultValue)
			return true;
		else
			return false;
	}

	public void setDefaultValue() {
		try {
			super.setValue(String.valueOf(defaultValue));
		} catch (ControlloFormaleException e) {
		}

		isValid = CAMPO_CORRETTO;
	}

	public void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(long minValue) {
		this.minValue = minValue;

		this.defaultValue = minValue;
	}

	public void setValue(String s) throws ControlloFormaleException {
		// Unlike ProgressivoStudioModel, s is not trimmed before being passed on.
		super.setValue(s);

		String messaggioErrore = null;

		switch (isValid) {
		case CAMPO_CORRETTO:
			break;

		case CAMPO_NON_NUMERICO:
			messaggioErrore = "Il campo "
					+ MetodiUtili.controllaCodice(this.code, errorDescription)
					+ " non e' numerico.";

			throw new ControlloFormaleException(messaggioErrore);

		case CAMPO_FUORI_RANGE:
			messaggioErrore = "Il campo "
					+ MetodiUtili.controllaCodice(this.code, errorDescription)
					+ " e' fuori range.";

			throw new ControlloFormaleException(messaggioErrore);

		case LUNGHEZZA_ERRATA:
			messaggioErrore = "Il campo "
					+ MetodiUtili.controllaCodice(this.code, errorDescription)
					+ " ha lunghezza errata.";

			throw new ControlloFormaleException(messaggioErrore);
		}
	}
}
