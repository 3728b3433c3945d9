package zaldaNo;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/** Modello di un importo con segno (ad esempio una perdita). Esteso da ValutaNumericModel. Accetta un
 * '-' iniziale seguito da al piu' <b>length</b> cifre, evita gli zeri iniziali e mette a disposizione i metodi:
 * <b>boolean isNegative()</b> indica se l'importo e' negativo, <b>String valoreAssoluto()</b> l'importo senza segno.
 * Il solo '-' (importo in digitazione) vale 0.
 */

public class ValutaNumericModelConSegno extends ValutaNumericModel
{

  private static final long serialVersionUID = 1L;

// flag per vedere se tutto va bene (stessi valori di DefaultNumericModel).
  private final short CAMPO_CORRETTO=0;
  private final short CAMPO_NON_NUMERICO=1;
  private final short LUNGHEZZA_ERRATA=2;

// true mentre si cancella del testo: un importo negativo non va riportato al default.
  private boolean rimozione = false;

  public ValutaNumericModelConSegno(String code, String errorDescription, int length)
  {
    super(code, errorDescription, length);
  }

/** @return il valore del modello; il solo segno vale 0.
 */
  public String getValue()
  {
    String value = super.getValue();
    if (value.equals("-"))
      return "0";
    return value;
  }

  public void insertString(int offset, String s, AttributeSet attributes) throws BadLocationException
  {
    isValid=CAMPO_CORRETTO;
    String testo = getText(0, getLength());
    String nuovo = testo.substring(0, offset) + s + testo.substring(offset);
    boolean negativo = nuovo.startsWith("-");
    String cifre = negativo ? nuovo.substring(1) : nuovo;

    if (cifre.length() > length)
    {
      // lunghezza non consentita (il segno non conta)
      isValid=LUNGHEZZA_ERRATA;
      return;
    }
    if (cifre.length() > 0 && (!isNumeric(cifre) || cifre.startsWith("-") || cifre.startsWith("+")))
    {
      // carattere non consentito
      isValid=CAMPO_NON_NUMERICO;
      return;
    }
    if (s.length() == 0)
      return;

    checkChanged();
    // cancella gli eventuali zeri iniziali, anche dopo il segno (lo zero con segno resta il solo segno)
    String valore = "-";
    if (cifre.length() > 0)
    {
      long value = Long.parseLong(cifre);
      valore = (negativo ? "-" : "") + ((value == 0 && negativo) ? "" : String.valueOf(value));
    }
    if (valore.equals(nuovo))
      inserisciTesto(offset, s, attributes);
    else
    {
      this.removeAllText();
      inserisciTesto(0, valore, attributes);
    }
  } // insertString

/** Inserisce il testo nel documento senza passare dal controllo di DefaultNumericModel, che non
 * accetta il segno: un DocumentFilter passa direttamente al documento.
 */
  private void inserisciTesto(int offset, String s, AttributeSet attributes) throws BadLocationException
  {
    setDocumentFilter(new DocumentFilter());
    try
    {
      super.replace(offset, 0, s, attributes);
    }
    finally
    {
      setDocumentFilter(null);
    }
  }

/** @return true se l'importo e' negativo.
 */
  public boolean isNegative()
  {
    return getNumericValue() < 0;
  }

/** Cancella il testo: togliere una cifra ad un importo negativo non lo riporta al valore di default.
 */
  public void remove(int offs, int len) throws BadLocationException
  {
    rimozione = true;
    try
    {
      super.remove(offs, len);
    }
    finally
    {
      rimozione = false;
    }
  }

/** Imposta il valore di default, tranne che per un importo negativo a cui si sta togliendo una cifra.
 */
  public void setDefaultValue()
  {
    if (rimozione && getNumericValue() < 0)
      return;
    super.setDefaultValue();
  }

/** @return l'importo senza segno.
 */
  public String valoreAssoluto()
  {
    return String.valueOf(Math.abs(getNumericValue()));
  }

}
