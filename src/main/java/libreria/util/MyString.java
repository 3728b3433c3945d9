package libreria.util;

/**
 * Una stringa con i confronti che <code>String</code> non offre.
 */
public class MyString
{
  private final String valore;

  public MyString(String valore)
  {
    this.valore = valore;
  }

  public boolean startsWith(String prefisso)
  {
    return valore.startsWith(prefisso);
  }

  public boolean startsWithIgnoreCase(String prefisso)
  {
    return valore.regionMatches(true, 0, prefisso, 0, prefisso.length());
  }

  public boolean equalsIgnoreCase(String altra)
  {
    return valore.equalsIgnoreCase(altra);
  }

  /**
   * Confronta due stringhe; <code>null</code> precede ogni stringa.
   */
  public static int compare(String s1, String s2)
  {
    if(s1 == null || s2 == null)
    {
      return (s1 == null ? 0 : 1) - (s2 == null ? 0 : 1);
    }
    return s1.compareTo(s2);
  }

  /**
   * @return <code>true</code> se la stringa non e' vuota ed e' fatta solo di cifre.
   */
  public static boolean isDigit(String s)
  {
    if(s == null || s.length() == 0)
    {
      return false;
    }
    for(int i = 0; i < s.length(); i++)
    {
      if(!Character.isDigit(s.charAt(i)))
      {
        return false;
      }
    }
    return true;
  }

  public String toString()
  {
    return valore;
  }
}
