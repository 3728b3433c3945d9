package libreria.gerico.util;

/**
 * Metodi di utilita' sui dati delle posizioni.
 */
public class UtilityGerico
{
  /**
   * @param flag un flag dell'archivio ("0"/"1").
   * @return <code>true</code> per "1" o "true".
   */
  public static boolean toBoolean(String flag)
  {
    return flag != null && (flag.trim().equals("1") || flag.trim().equalsIgnoreCase("true"));
  }

  /**
   * @param codiceStudio il codice dello studio, che puo' mancare.
   * @return <code>true</code> se lo studio ha due quadri contabili (impresa e lavoro autonomo):
   * nessuno degli studi gestiti li ha.
   */
  public static boolean hasDoppioQuadroContabile(String codiceStudio)
  {
    return false;
  }

  /**
   * @param codiceStudio il codice dello studio, che puo' mancare.
   * @return <code>true</code> se lo studio e' di lavoro autonomo: la seconda lettera del codice e' 'K'.
   */
  public static boolean isLavoroAutonomo(String codiceStudio)
  {
    return codiceStudio != null && codiceStudio.length() > 1 && Character.toUpperCase(codiceStudio.charAt(1)) == 'K';
  }

  /**
   * @param modelloDichiarazione il modello di dichiarazione (1-10).
   * @return la tipologia di reddito: 2 lavoro autonomo (modelli 1, 4, 8), 1 impresa.
   */
  public static int modelloDichiarazioneToTipologiaReddito(int modelloDichiarazione)
  {
    switch(modelloDichiarazione)
    {
      case 1:
      case 4:
      case 8:
        return 2;
      default:
        return 1;
    }
  }
}
