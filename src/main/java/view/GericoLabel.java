package view;

import jaldeTia.GericoViewToolTip;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

/**
 * The layout fields are only stored here and start at 0 and false until set.
 */
public class GericoLabel extends JLabel implements GericoViewLayout, GericoViewToolTip, RptComponenteStampabile {

    private int fieldAllineamentoOrizzontaleComponente = 0;

    private int fieldLarghezzaComponenteRiferimento = 0;

    private boolean fieldEspansioneOrizzontale = false;

    private String multiToolTipText[] = null;

/**
 * Every constructor sets a black foreground after the superclass constructor, replacing the
 * look-and-feel default.
 */
public GericoLabel() {
    super();
    setForeground(Color.black);
}
public GericoLabel(Icon image) {
    super(image);
    setForeground(Color.black);
}
public GericoLabel(Icon image, int horizontalAlignment) {
    super(image, horizontalAlignment);
    setForeground(Color.black);
}
public GericoLabel(String text) {
    super(text);
    setForeground(Color.black);
}
public GericoLabel(String text, int horizontalAlignment) {
    super(text, horizontalAlignment);
    setForeground(Color.black);
}
public GericoLabel(String text, Icon icon, int horizontalAlignment) {
    super(text, icon, horizontalAlignment);
    setForeground(Color.black);
}
/**
 * Crea un JToolTip standard associato a questa label.
 *
 * @return javax.swing.JToolTip
 */
public JToolTip createToolTip() {
    JToolTip tt = new JToolTip();
    tt.setComponent(this);
    return tt;
}
/**
 * Ritorna il valore della proprietà [allineamentoOrizzontaleComponente=] (valore intero).
 */
public int getAllineamentoOrizzontaleComponente() {
	return fieldAllineamentoOrizzontaleComponente;
}
public boolean getEspansioneOrizzontale() {
	return fieldEspansioneOrizzontale;
}
/**
 * Ritorna il valore della proprietà [larghezzaComponenteRiferimento=] (valore intero).
 */
public int getLarghezzaComponenteRiferimento() {
	return fieldLarghezzaComponenteRiferimento;
}
/**
 * Ritorna i testi del tooltip multiplo.
 * @return null se non impostati
 */
public String[] getMultiToolTipText() {
	return multiToolTipText;
}
/**
 * Divide il testo in due parti: sul primo spazio trovato andando indietro dalla metà,
 * oppure esattamente a metà se il testo non contiene spazi.
 * @return null se il testo contiene spazi ma nessuno nella prima metà
 */
private String[] getStringArray(String text) {
	// text must not be null.
	if (text.indexOf(" ") > -1) {
		// The loop stops at index 1, so a space only at index 0 or only past the middle gives
		// null. Example: "ab cdefgh" has length 9; the search starts at index 4 and finds the
		// space at 2, giving "ab" and "cdefgh".
		for (int i = text.length() / 2; i > 0; i--) {
			if (text.charAt(i) == ' ') {
				return new String[] { text.substring(0, i), text.substring(i + 1, text.length()) };
			}
		}
		return null;
	} else {
		// Example: "abcde" gives "ab" and "cde"; an empty string gives two empty strings.
		return new String[] {
			text.substring(0, text.length() / 2),
			text.substring(text.length() / 2, text.length()) };
	}
}
/**
 * Setta l'allineamento orizzontale riferito al componente indicato.
 * @param allineamentoOrizzontaleComponente componente da utilizzare in allineamento orizzontale
 */
public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
	fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
}
public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
	fieldEspansioneOrizzontale = espansioneOrizzontale;
}
/**
 * Setta il font a seconda del tipo di OS:
 * <ul>
 * <li>Lucida Sans con stile e dimensione indicati (Linux)
 * <li>font indicato ridotto di 2 punti (OS/2)
 * <li>font indicato (altri)
 * </ul>
 * @param f  il nuovo font
 */

public void setFont(Font f) {

	final String osName = System.getProperties().getProperty("os.name");

	// The size is reduced relative to the font passed in, e.g. 12 becomes 10. Passing getFont()
	// back in shrinks the font again on each call.
	if (osName.toLowerCase().indexOf("os/2") >= 0) {
		super.setFont(new Font(f.getName(), f.getStyle(), f.getSize() - 2));
	} else if (osName.toLowerCase().indexOf("linux") >= 0) {
		super.setFont(new Font("Lucida Sans", f.getStyle(), f.getSize()));
	} else {
		super.setFont(f);
	}
}
/**
 * Setta il componente da cui ricavare la larghezza desiderata del componente.
 * @param larghezzaComponenteRiferimento componente da cui ricavare la larghezza
 */
public void setLarghezzaComponenteRiferimento(int larghezzaComponenteRiferimento) {
	fieldLarghezzaComponenteRiferimento = larghezzaComponenteRiferimento;
}
/**
 * Setta i testi da mostrare nel tooltip multiplo.
 */
public void setMultiToolTipText(String[] text) {
	// Calls super with "" to bypass this class's override, which ignores empty text. The non-null
	// text still registers the label with the tooltip manager. A null or empty array leaves the
	// current tooltip text unchanged.
	if (text != null && text.length > 0)
		super.setToolTipText("");
	multiToolTipText = text;
}
/**
 * Setta il tooltip; se il testo non è più corto di lunghezza viene diviso in due parti.
 */
public void setMultiToolTipText(String text, int lunghezza) {
	// A lunghezza of 0 or less always splits. If the split gives null, multiToolTipText becomes
	// null and the plain tooltip is left as it was.
	if (lunghezza > 0 && text.length() < lunghezza) {
		setToolTipText(text);
	} else {
		setMultiToolTipText(getStringArray(text));
	}
}
/**
 * Setta il tooltip solo se il testo non è nullo né vuoto.
 */
public void setToolTipText(String text) {
	// Because null and empty text are ignored, this method cannot clear an existing tooltip.
	if (text != null && text.length() > 0)
		super.setToolTipText(text);
}
/**
 * Completa un RptTesto con testo, font e posizione della label.
 * @return false se obj non è un RptTesto
 */
public boolean stampa(final Object obj) {
	if (!(obj instanceof RptTesto)) {
		return false;
	}
	
	int x = getX();	
	final String text = getText();
	final Font font = getFont();

	// Text and font are filled in only when missing, so values already set on the RptTesto take
	// precedence.
	if (((RptTesto)obj).getTesto() == null) {
		((RptTesto)obj).setTesto(text);
	}
	if (((RptTesto)obj).getFont() == null) {
		((RptTesto)obj).setFont(font);
	}

	switch (getHorizontalAlignment()) {
		case SwingConstants.CENTER:
			// Example: x 10, width 100, lunghezza 60 gives 30 when centred and 50 when
			// right-aligned. Any other alignment keeps x unchanged.
			x = x + (this.getBounds().width - ((RptTesto)obj).getLunghezza()) / 2;
			break;
		case SwingConstants.RIGHT:
			x = x + this.getBounds().width - ((RptTesto)obj).getLunghezza();
			break;
		default:
			break;
	}

	((RptTesto)obj).setX(x);
	((RptTesto)obj).setY(getY());

	return true;
}
public String toString() {
	StringBuffer sb = new StringBuffer(super.toString());
	// Inserts ",text" before the closing bracket that ends Component.toString().
	sb.insert(sb.length()-1, "," + getText());
	return sb.toString();
}
}
