package view;

import jaldeTia.GericoViewToolTip;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolTip;

 /**
  A determined implementation of a <code>GericoViewToolTip</code> interface
 */

public class GericoButton extends JButton implements GericoViewLayout,GericoViewToolTip
{

  /** Fissa l'allineamento orizzontale nel pannello dove l'oggetto è posto.
    0 Sinistra, 1 Centrato e 2 a Destra. */
  private int fieldAllineamentoOrizzontaleComponente = 0;
  /** Indica se l'oggetto può espandersi orizontalmente */
  private boolean fieldEspansioneOrizzontale = false;
  /** Array di stringhe utilizzato per i multitoltip */
  private String[] multiToolTipText=null;

  /**
    costruisce un oggetto senza proprietà
  */
  public GericoButton()
  {
  }

  public GericoButton(Icon icon)
  {
    super(icon);
  }

  public GericoButton(String text)
  {
    super(text);
  }

  public GericoButton(String text, Icon icon)
  {
    super(text,icon);
  }

  /**
   * A plain JToolTip bound to this button.
   */
  public JToolTip createToolTip()
  {
    JToolTip tip = new JToolTip();
    tip.setComponent(this);
    return tip;
  }

  /**
    <BR>
    restituisce l'indice di ciò che indica se l'oggetto è allineato a destra,sinistra o
    centrato rispetto alla colonna del pannello in cui è contenuto
    */
  public int getAllineamentoOrizzontaleComponente()
  {
    return fieldAllineamentoOrizzontaleComponente;
  }

  /**
    <BR>
    Restituisce un valore booleano che indica se l'oggetto si deve espandere a destra e utilizzare lo spazio tra esso e l'oggetto GericoViewLayout posto a sua sinistra.
    Se restituisce false e l'oggetto GericoViewLayout posto alla sua sinistra non ha un'etichetta e coincide in larghezza
    con l'oggetto GericoViewLayout posto a destra allora tra esso e l'oggetto GericoViewLayout posto a sua sinistra viene inserito
    uno spazio di dimensione standard di pixel 5 e l'oggetto non si espande anche se rispetta il principio di allineamento orizontale
  */
  public boolean getEspansioneOrizzontale()
  {
    return fieldEspansioneOrizzontale;
  }

  /** Ottiene il Array di stringhe utilizzato per i multitoltip */
  public String[] getMultiToolTipText() {
    return this.multiToolTipText;
  }

  /** divide il testo in due parti: sull'ultimo spazio non oltre la metà, oppure a metà se non ci sono spazi;
    restituisce null se gli spazi si trovano solo nella seconda metà */
  private String[] getStringArray(String testo)
  {
    // For example, "abc def ghi" (length 11) is scanned down from index 5 and splits at index 3
    // into "abc" and "def ghi". Text with no spaces is cut at the middle, so "abcde" gives "ab"
    // and "cde".
    if(testo.indexOf(" ")>-1)
    {
      for (int i=testo.length()/2;i>0;i--)
      {
        if(testo.charAt(i)==' ')
        {
          return new String[]{testo.substring(0,i),testo.substring(i+1,testo.length())};
        }
      }
      // Reached when the only spaces are past the middle or at index 0, for example "abcdefg h".
      return null;
    }
    else
      return new String[]{testo.substring(0,testo.length()/2),testo.substring(testo.length()/2,testo.length())};
  }


  /**
    Imposta l'indice che indica se l'oggetto è allineato a destra,sinistra o
    centrato rispetto alla colonna del pannello in cui è contenuto.
  */
  public void setAllineamentoOrizzontaleComponente(int indice)
  {
    fieldAllineamentoOrizzontaleComponente=indice;
  }

  /**
    Passa un valore booleano che indica se l'oggetto si deve espandere a destra e utilizzare lo spazio tra esso e l'oggetto GericoViewLayout posto a sua sinistra.
    Se si passa false e l'oggetto GericoViewLayout posto alla sua sinistra non ha un'etichetta e coincide in larghezza
    con l'oggetto GericoViewLayout posto a destra allora tra esso e l'oggetto GericoViewLayout posto a sua sinistra viene inserito
    uno spazio di dimensione standard di pixel 5 e l'oggetto non si espande nel caso in cui rispetta il principio di allineamento orizzontale
  */
  public void setEspansioneOrizzontale(boolean valore)
  {
    fieldEspansioneOrizzontale=valore;
  }

  public void setFont(Font f)
  {
    String osName= System.getProperties().getProperty("os.name");
    // On OS/2 the size drops by two points, so 12 becomes 10. On Linux the family is replaced by
    // Lucida Sans, keeping style and size.
    if(osName.toLowerCase().indexOf("os/2")>=0)
      super.setFont(new Font(f.getName(),f.getStyle(),f.getSize()-2));
    else if (osName.toLowerCase().indexOf("linux")>=0)
      super.setFont(new Font("Lucida Sans",f.getStyle(),f.getSize()));
    else
      super.setFont(f);
  }

  /** riceve un Array di Stringhe da assegnare alle differenti componenti di un elemento visualizzato come
    multitoltip */
  public void setMultiToolTipText(String[] array) {
    // A non-empty array also sets the ordinary tooltip text to a non-null value so Swing shows a
    // tooltip. A null or empty array leaves it unchanged.
    if (array!=null && array.length>0)
      super.setToolTipText("");
    multiToolTipText = array;
  }

  /**
     * Imposta il testo mostrato da questo componente nel caso di una multi tooltip
     * @param text Stringa da inserire nella multiToolTip
     */
  public void setMultiToolTipText(String text,int lunghezzaMassimaToolTip)
  {
    // Text shorter than a positive limit is shown as a single tooltip. Otherwise it is split in
    // two, and if the split gives null the multi tooltip is cleared.
    if ( lunghezzaMassimaToolTip>0 && text.length()<lunghezzaMassimaToolTip )
      setToolTipText(text);
    else
      setMultiToolTipText(getStringArray(text));
  }

}
