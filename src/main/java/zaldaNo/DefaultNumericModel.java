package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/** Classe che gestisce un modello numerico con valore di default 0. Esteso da NumericModel. Accetta solo
 * caratteri numerici entro la lunghezza consentita ed evita gli zeri iniziali.
  */

public class DefaultNumericModel extends NumericModel
{

  private static final long serialVersionUID = 1L;

	/**
	 * An empty text reads back as "0" through getValue.
	 */
	private long defaultValue = 0;

// flag per vedere se tutto va bene.
	private final short CAMPO_CORRETTO=0;
	private final short CAMPO_NON_NUMERICO=1;
  private final short LUNGHEZZA_ERRATA=2;

	public DefaultNumericModel(String code, String errorDescription, int length)
  {
		super(code,errorDescription, length);
    // A new model starts with the text "0".
    setDefaultValue();
  } 


	public String getValue()
  {
    String value = super.getValue();
    if (value.equals(""))
      return String.valueOf(defaultValue);
    return value;
  }

	public void insertString(int offset, String s, AttributeSet attributes) throws BadLocationException
  {
		// isValid is reset on every insert and read by setValue once the superclass setter
		// returns.
		isValid=CAMPO_CORRETTO;
			// controllo nuova lunghezza
			if((this.getLength()+s.length())<=length)
      {
			// ok lunghezza corretta
				long value = 0;
        if (isNumeric(s))
        {
          try
          {
            // provo nuovo nuovo numero
				    if (offset == getLength())
              value = Long.parseLong(super.getValue()+s);
				    else if (offset == 0)
              value = Long.parseLong(s+super.getValue());
				    else
              value = Long.parseLong(getText(0, offset) + s + getText(offset, getLength() - offset));
          }
          catch (NumberFormatException nfe)
          {
            isValid=CAMPO_NON_NUMERICO;
          }
          // A parse failure leaves value at 0, so this returns only for a parsed negative number,
          // leaving the text unchanged.
          if (value < 0) return; // se non e' accettabile ritorna ed usa il vecchio valore

          if (isValid==CAMPO_CORRETTO)
          {
            // numero accettabile
				    checkChanged();

            // cancella l' eventuale "0" iniziale
            if (s.length()>1)
            {
              // A multi-character insert replaces the whole text with the parsed number, dropping
              // leading zeros: "1" plus "05" at the end gives "105", and "0" plus "05" gives "5".
              this.removeAllText();
              super.insertString(0, String.valueOf(value), attributes);
              return;
             }
             else if (this.getValue().equals("0") && offset>0)
            {
					     // A lone "0" is replaced by the typed digit rather than kept as a leading
					     // zero: "0" then "5" gives "5".
					     this.removeAllText();
					     super.insertString(0, s, attributes);
					     return;
				    }
				    else if (s.equals("0") && offset==0  && this.getLength()>0)
            {
					      // A zero typed in front of existing digits is ignored, so no leading
					      // zero appears.
					      return;
				     }
            super.insertString(offset, s, attributes);
          }
        }// if isNumeric
        else// s non e' numerico, carattere non consentito.
        {
          isValid=CAMPO_NON_NUMERICO;
        }// if s non e' numerico, carattere non consentito.
			}// if lunghezza consentita
			else
      {
				 // lunghezza non consentita
        isValid=LUNGHEZZA_ERRATA;
			}// else
  } // insertString

	public boolean isDefaultValue()
  {
    if (this.getNumericValue()==defaultValue) return true; return false;
  }

/** Imposta il valore di default per il modello.
 */
	public void setDefaultValue()
  {
    try
    {
      super.setValue(String.valueOf(defaultValue));
    }
    catch (ControlloFormaleException cfe)
    {}
    // Forced back to CAMPO_CORRETTO whatever the default insert left.
    isValid=CAMPO_CORRETTO;
	} // setDefaultValue()


	public void setValue(String s) throws ControlloFormaleException
  {
		// isValid, as left after the superclass setter, decides the exception; the text has
		// already been changed when it is thrown.
		super.setValue(s);
		switch(isValid) {
			case (CAMPO_NON_NUMERICO):
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' numerico.");
			case (LUNGHEZZA_ERRATA):
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " ha lunghezza errata.");
			default: // Valore corretto, non faccio niente.
		}
	} 


}
