package libreria.util;

import java.util.StringTokenizer;

/**
 * Uno <code>StringTokenizer</code> che sa restituire il token di un dato indice.
 */
public class MyStringTokenizer extends StringTokenizer
{
  private final String stringa;
  private final String separatori;

  public MyStringTokenizer(String stringa, String separatori)
  {
    super(stringa, separatori);
    this.stringa = stringa;
    this.separatori = separatori;
  }

  /**
   * @param indice l'indice del token, contato da 0 dall'inizio della stringa.
   * @return il token, o <code>null</code> se la stringa ne ha di meno.
   */
  public String getTokenAt(int indice)
  {
    StringTokenizer st = new StringTokenizer(stringa, separatori);
    for(int i = 0; i < indice && st.hasMoreTokens(); i++)
    {
      st.nextToken();
    }
    return st.hasMoreTokens() ? st.nextToken() : null;
  }
}
