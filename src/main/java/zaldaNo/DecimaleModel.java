package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/** Classe che gestisce un modello di parte decimale. Esteso da NumericModel. Accetta solo caratteri numerici
 * entro la lunghezza consentita; il valore di default e' "00".
  */

public class DecimaleModel extends NumericModel
{
  private static final long serialVersionUID = 1L;

	/**
	 * getValue returns this as "0" only when the text is empty; setDefaultValue stores "00"
	 * instead.
	 */
	private long defaultValue = 0;

// flag per vedere se tutto va bene.
	private final short CAMPO_CORRETTO=0;
	private final short CAMPO_NON_NUMERICO=1;
	private final short LUNGHEZZA_ERRATA=2;


	public DecimaleModel(String code, String errorDescription, int length)
  {
		super(code,errorDescription, length);
    // A new model starts with the two-character text "00".
    setDefaultValue();
  }



  public void formattaDecimale()
   {
       // A single digit such as "7" becomes "07"; longer or non-numeric text is passed on
       // unchanged. Errors from setValue are discarded.
       String valoreFormattato = super.getValue().toString();
       // se e' un numero di una sola cifra metto lo zero davanti
       if (isNumeric(valoreFormattato) && valoreFormattato.length()==1)
          valoreFormattato="0"+valoreFormattato;
       try
       {
         setValue(valoreFormattato);
       }
       catch(ControlloFormaleException ex)
       {}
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
		// isValid is reset on every insert; setValue reads it afterwards to choose which exception
		// to throw.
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
				    // checkChanged above must run before this insert so oldValue still holds the
				    // previous text when the model event fires.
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
				 // il campo vale "00" quindi lo sostituisco con il carattere inserito
				if (this.getValue().equals("00") && offset>0)
         {
					// When a full field holds "00" and the insert is after the start, the text is
					// replaced instead of rejected: with length 2, typing "5" after "00" leaves
					// "5".
					this.removeAllText();
					super.insertString(0, s, attributes);
					return;
				}
				 else
         {
					// lunghezza non consentita
					isValid=LUNGHEZZA_ERRATA;
				}
			}
  } // insertString

	public boolean isDefaultValue()
  {
    if (this.getNumericValue()==defaultValue) return true; return false;
  }

/** Imposta il valore di default "00" per il modello.
 */
	public void setDefaultValue()
  {
    try
    {
      // Any ControlloFormaleException is discarded, and isValid is forced back to CAMPO_CORRETTO
      // below.
      super.setValue(String.valueOf("00"));
    }
    catch (ControlloFormaleException cfe)
    {}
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
	} // setValue


}
