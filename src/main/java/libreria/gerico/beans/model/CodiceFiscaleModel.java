/*
 * Holds a 16-character code in a Swing text document and rejects any insertion that would break
 * its format. Positions 0-5, 8, 11 and 15 must be letters and the rest digits, and a full code
 * must end in a check letter derived from its first 15 characters. The static checks serve both
 * the document and outside callers, and the omocodice flag relaxes them. insertString, which
 * setValue also goes through, validates the text only up to the end of the inserted piece.
 */
package libreria.gerico.beans.model;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import libreria.util.MyStringBuffer;
import libreria.util.MyVector;

public class CodiceFiscaleModel extends PlainDocument {
	/**
	 * Lookup table for letters at even indices (0, 2, ... 14): such a letter adds its position in
	 * this list to the sum.
	 */
	private static final MyVector CARATTERI_DISPARI = new MyVector(
			new String[] { "B", "A", "K", "P", "L", "C", "Q", "D", "R", "E",
					"V", "O", "S", "F", "T", "G", "U", "H", "M", "I", "N", "J",
					"W", "Z", "Y", "X" });

	/**
	 * Per-position rule used by isValido: true means the character there must be a letter, false a
	 * digit; the unset entries (6, 7, 9, 10, 12, 13, 14) default to false.
	 */
	private static final boolean controlli[];
	static {
		controlli = new boolean[16];

		controlli[0] = true;
		controlli[1] = true;
		controlli[2] = true;
		controlli[3] = true;
		controlli[4] = true;
		controlli[5] = true;
		controlli[8] = true;
		controlli[11] = true;
		controlli[15] = true;
	}

	/**
	 * Digit counterpart of CARATTERI_DISPARI for even indices: a digit adds the position where it
	 * appears in this list, and the blank entries never equal a one-digit string.
	 */
	private static final MyVector NUMERI_DISPARI = new MyVector(new String[] {
			"1", "0", " ", " ", " ", "2", " ", "3", " ", "4", " ", " ", " ",
			"5", " ", "6", " ", "7", " ", "8", " ", "9" });

	private static final boolean LETTERA = true;

	private static final boolean NUMERO = false;

	/**
	 * Metodo che calcola l'ultima lettera del Codice Fiscale in base alle altre
	 * 15 precedenti
	 * 
	 * @param codiceFiscale
	 *            contenente le prime 15 lettere
	 * 
	 * @return la lettera corretta del codice fiscale
	 */
	public static char calcolaUltimaLettera(final String codiceFiscale) {
		// Sums a value for each of the first 15 characters and maps the sum modulo 26 to a letter.
		// Any exception, such as a string shorter than 15, yields char 0 instead, and a 16th
		// character does not affect the result.
		try {
			int temp = 0;

			for (int i = 0; i < 15; ++i) {
				final char carattere = codiceFiscale.charAt(i);
				switch (i % 2) {
				case 0:
					if (Character.isDigit(carattere))
						temp += NUMERI_DISPARI.indexOf(String.valueOf(carattere));
					else
						temp += CARATTERI_DISPARI.indexOf(String
								.valueOf(carattere));
					break;
				// Odd indices add a digit's own value or a letter's offset from 'A', so 'C' adds 2
				// and '7' adds 7.
				case 1:
					if (Character.isDigit(carattere))
						temp += Integer.parseInt(String.valueOf(carattere));
					else
						temp += carattere - 65;
					break;
				}
			}
			// For example, a sum of 27 gives 27 % 26 = 1, and 1 + 65 is 'B'.
			return (char) (temp % 26 + 65);
		} catch (final Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * When true, only the first 12 characters get the letter/digit check, and the 16th may be any
	 * letter or digit rather than the computed one.
	 */
	private boolean omocodice;

	public CodiceFiscaleModel() {
		this(false);
	}

	/**
	 * @param omocodice
	 *            booleano che indica se consentire omocodici
	 */
	public CodiceFiscaleModel(final boolean omocodice) {
		this.omocodice = omocodice;
	}

	public String getValue() {
		try {
			return getText(0, getLength());
		} catch (final Exception e) {
			e.printStackTrace();
			// Returns null only if reading the text fails.
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.text.PlainDocument#insertString(int,
	 * java.lang.String, javax.swing.text.AttributeSet)
	 */
	public void insertString(final int offs, String testo,
			final AttributeSet attributi) throws BadLocationException {
		// Blank or whitespace-only input is ignored, and input is uppercased before the check, so
		// the document stores uppercase text.
		testo = testo.trim();

		if (testo.length() == 0)
			return;

		testo = testo.toUpperCase();
		// Builds what the document would contain after the insertion and validates, in partial
		// mode, only the prefix ending at the inserted text. Typing 'D' after 'ABC' checks 'ABCD'
		// and is accepted, while typing '1' there is rejected because index 3 must be a letter; a
		// rejected insertion is dropped silently.
		final String text = new MyStringBuffer(getText(0, getLength()))
				.insert(offs, testo).toString();

		if (isValido(text.substring(0, offs + testo.length()), omocodice, true))
			super.insertString(offs, testo, attributi);
	}

	public boolean isOmocodice() {
		return omocodice;
	}

	/**
	 * Metodo che verifica se l'ultima lettera del Codice Fiscale è corretta in
	 * base al conteggio definito
	 * 
	 * @param codiceFiscale
	 *            contenente le prime 15 lettere
	 * @param ammettiOmocodice
	 *            boolean che indica se consentire gli omocodici
	 * 
	 * @return true se l'ultima lettera è corretta, false altrimenti
	 */
	public static boolean isUltimaLetteraCorretta(final String codiceFiscale,
			final boolean ammettiOmocodice) {
		try {
			// A string shorter than 16 throws inside this block and returns false.
			if (ammettiOmocodice) {
				if (!Character.isLetter(codiceFiscale.charAt(15))
						&& !Character.isDigit(codiceFiscale.charAt(15)))
					return false;
				else
					return true;
			} else {
				if (calcolaUltimaLettera(codiceFiscale) == codiceFiscale
						.charAt(15))
					return true;
				else
					return false;
			}
		} catch (final Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isValido() {
		return isValido(getValue(), omocodice);
	}

	public static boolean isValido(final String codiceFiscale,
			final boolean ammettiOmovodice) {
		return isValido(codiceFiscale, ammettiOmovodice, false);
	}

	private static boolean isValido(String codiceFiscale,
			final boolean ammettiOmocodice, final boolean parziale) {
		// Partial mode accepts any length from 1 to 16, while full mode needs exactly 16.
		if (((parziale == false) && (codiceFiscale.length() != 16))
				|| (codiceFiscale.length() == 0)
				|| (codiceFiscale.length() > 16))
			return false;

		int numeroCaratteri = codiceFiscale.length();

		// With omocodice, indices 12-15 skip the per-position check.
		if (ammettiOmocodice)
			numeroCaratteri = Math.min(numeroCaratteri, 12);

		codiceFiscale = codiceFiscale.toUpperCase();

		for (int i = 0; i < numeroCaratteri; ++i)
			if (controlli[i]) {
				if (!Character.isLetter(codiceFiscale.charAt(i)))
					return false;
			} else {
				if (!Character.isDigit(codiceFiscale.charAt(i)))
					return false;
			}

		// The check letter is verified only once all 16 characters are present, so partial input
		// is never rejected for it.
		if (codiceFiscale.length() == 16)
			return isUltimaLetteraCorretta(codiceFiscale, ammettiOmocodice);
		else
			return true;
	}

	public void setOmocodice(final boolean omocodice) {
		this.omocodice = omocodice;
	}

	/**
	 * Imposta il Codice Fiscale al valore fornito
	 * 
	 * @param testo
	 *            contenente il nuovo valore
	 */
	public void setValue(final String testo) {
		try {
			// Clears first, then inserts through the validating insertString, so an invalid value
			// leaves the document empty and a null value throws inside and is only printed.
			remove(0, getLength());
			insertString(0, testo, null);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
