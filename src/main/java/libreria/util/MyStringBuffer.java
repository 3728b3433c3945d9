package libreria.util;

/**
 * Uno <code>StringBuffer</code> che sa sostituire tutte le occorrenze di una stringa.
 */
public class MyStringBuffer
{
  private final StringBuffer buffer;

  public MyStringBuffer(String s)
  {
    buffer = new StringBuffer(s);
  }

  /**
   * Sostituisce ogni occorrenza di <code>vecchia</code> con <code>nuova</code>.
   */
  public MyStringBuffer replace(String vecchia, String nuova)
  {
    int i = buffer.indexOf(vecchia);
    while(i >= 0)
    {
      buffer.replace(i, i + vecchia.length(), nuova);
      i = buffer.indexOf(vecchia, i + nuova.length());
    }
    return this;
  }

  public MyStringBuffer insert(int offset, String s)
  {
    buffer.insert(offset, s);
    return this;
  }

  public String toString()
  {
    return buffer.toString();
  }
}
