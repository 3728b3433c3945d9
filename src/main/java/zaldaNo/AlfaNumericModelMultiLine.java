/*
 * Behaves like the single-line fixed-width text model, except that insertString refuses any
 * inserted text containing a line-feed byte. This keeps the field from gaining a line break by
 * typing Enter or pasting. Length errors go into isValid, and setValue trims its input and reports
 * them as a ControlloFormaleException.
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class AlfaNumericModelMultiLine extends DocumentModel {

	private static final long serialVersionUID = 1L;

	private String defaultValue = "";
	
	@SuppressWarnings("unused")
	private final short CAMPO_CORRETTO = 0, CAMPO_ERRATO = 1, LUNGHEZZA_ERRATA = 2; 
	
	public AlfaNumericModelMultiLine(String code, String errorDescription, int length) {
		super(code, errorDescription, length);
		setDefaultValue();
	}
	
	public String getFormattedValue() {
		String s = getValue();
		int i;
		
		for (i = s.length(); i < length; i++)
			s += " ";
		return s;
	}
	
	public String getValue() {
		String value = super.getValue();
		
		if (value.equals(""))
			return "" + defaultValue;
		return value;
	}
	
	public void insertString(int offset, String testo, AttributeSet attributi) throws BadLocationException {
		Byte byteCodiceTastoPremuto = null;
		int i;
		if (getLength() + testo.length() <= length) {
			// The text is encoded with the platform default charset and scanned byte by byte. One
			// byte of value 10 discards the whole insertion, leaves isValid untouched and skips
			// both checkChanged and fireModelEvent.
			byte[] codiceTastoPremuto = testo.getBytes();
			for (i = 0; i < codiceTastoPremuto.length; i++) {
				byteCodiceTastoPremuto = new Byte(codiceTastoPremuto[i]);
				if (byteCodiceTastoPremuto.toString().equals("10"))	// Invio
					return;
			}
			checkChanged();
			super.insertString(offset, testo, attributi);
			if (testo.length() == 0)
				fireModelEvent();
		} else
			isValid = LUNGHEZZA_ERRATA;
	}
	
	public boolean isDefaultValue() {
		return getValue().equals(defaultValue);
	}
	
	public void setDefaultValue() {
		try {
			super.setValue(defaultValue);
		} catch (ControlloFormaleException e) { }
		// Reset to valid after writing the default, since an exception from the base setValue is
		// ignored here.
		isValid = CAMPO_CORRETTO;
	}
	
	public void setValue(String valore) throws ControlloFormaleException {
		super.setValue(valore.trim());
		// isValid is read after the base setValue, so the error reported comes from that call and
		// any insertion it made; any other state returns normally.
		switch (isValid) {
			case CAMPO_ERRATO: throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code,errorDescription) + " e' errato.");
			case LUNGHEZZA_ERRATA: throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code,errorDescription) + " ha lunghezza errata.");
			default: return;
		}
	}
}
