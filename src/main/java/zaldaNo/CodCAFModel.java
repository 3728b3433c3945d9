/*
 * Document model for a tax-code field that uppercases input and accepts it only when each
 * character fits its position's class, using a 16-character alphanumeric layout or an 11-digit
 * layout depending on isCodFisc().
 */
package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;

public class CodCAFModel extends CodFiscModel {
	private static final long	serialVersionUID	= 1L;
	public CodCAFModel(String code,String errorDescription,short lunghezzaMax,boolean nuovo) {
		super(code,errorDescription,lunghezzaMax,nuovo);
	}

	public CodCAFModel(String code,String errorDescription,boolean obbligatorio) {
		super(code,errorDescription,obbligatorio);
	}

	public boolean controlloPosizionale(int offs,String s) {
		int i,e,o;
		String ch;
		boolean ok;

		o = offs;

		e = s.length();
		ok = true;
		if (isCodFisc()) {
			if (e > 16) return false;
			for (i = 1; i <= e; i ++) {
				ch = s.substring(i - 1,i);
				o = i;
				// Positions 1-6 and 9 need letters, positions 7, 8, 10 and 11 need digits, and
				// positions 12-15 accept letters or digits. Position 16 passes this loop unchecked
				// and is tested after it.
				if (o > 6 && o != 9 && o != 12) {
					if (o == 7 || o == 8 || o == 10 || o == 11 || o == 13 || o == 14 ||
							o == 15)
						if (o == 13 || o == 14 || o == 15) {
							if (!lettere_numeri(ch)) {
								ok = false;
								break;
							}
						}
						else if (!numeri(ch)) {
							ok = false;
							break;
						}
				}
				else if (o == 12) {
					if (!lettere_numeri(ch)) {
						ok = false;
						break;
					}
				}
				else {
					if (!lettere(ch)) {
						ok = false;
						break;
					}
				}

			}
			if (ok && e == 16)
				ok = lettere_numeri(s.substring(15,16));
			return ok;
		}
		// Numeric layout: at most 11 characters, each one a digit.
		if (e > 11) return false;
		for (i = 1; i <= e; i ++) {
			o = i;
			ch = s.substring(i - 1,i);
			if (!numeri(ch)) {
				ok = false;
				break;
			}
		}
		return ok;
	}

	public void insertString(int offset,String str,AttributeSet a) {
		// Every inserted string is uppercased before the parent's checks and insertion.
		super.insertString(offset,str.toUpperCase(),a);
	}

	/*
	 * @see DocumentModel#setValue(String)
	 */
	public void setValue(String value) throws ControlloFormaleException {
		removeAllText();
		insertString(0,value.trim(),null);
		// These tests use the untrimmed length, so a failing code is rejected only at exactly 16
		// characters. A 10-character partial code passes, and anything over 16 characters always
		// fails.
		if (!controlloPosizionale(0,value.trim()) && value.length()==16)
			throw new ControlloFormaleException("Il codice impostato non e' un " +
					MetodiUtili.controllaCodice(code,errorDescription) + " valido");
		if (value.length()>16)// piu' di 16 caratteri
			throw new ControlloFormaleException("Il codice impostato non e' un " +
					MetodiUtili.controllaCodice(code,errorDescription) + " valido");
	}
}
