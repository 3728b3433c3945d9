package zaldaNo;

/** Modello di un importo: un DefaultNumericModel che sa se gli importi sono in euro.
 */

public class ValutaNumericModel extends DefaultNumericModel
{

  private static final long serialVersionUID = 1L;

  /** true se gli importi sono espressi in euro, un booleano globale sulla classe */
  public static boolean flagEuro = true;

  public ValutaNumericModel(String code, String errorDescription, int length)
  {
    super(code, errorDescription, length);
  }

}
