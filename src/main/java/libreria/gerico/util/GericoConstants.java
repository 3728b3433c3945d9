package libreria.gerico.util;

/**
 * Le voci delle liste di scelta di una nuova posizione: la voce di indice i ha codice i+1.
 */
public class GericoConstants
{
  public static final String[] TIPO_REDDITO = {"1 - Impresa", "2 - Lavoro autonomo"};

  public static final String[] MODELLI_DICHIARAZIONE = {
    "UNICO PF - RE", "UNICO PF - RF", "UNICO PF - RG",
    "UNICO SP - RE", "UNICO SP - RF", "UNICO SP - RG",
    "UNICO SC",
    "UNICO ENC - RE", "UNICO ENC - RF", "UNICO ENC - RG"};
}
