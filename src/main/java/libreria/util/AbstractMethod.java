package libreria.util;

import java.lang.reflect.InvocationTargetException;

/**
 * Base comune di <code>MyMethod</code> e <code>MyConstructor</code>.
 */
public abstract class AbstractMethod {

  /**
   * @return un vettore di <code>Class</code> che rappresentano la firma (ordinati in base agli argomenti).
   */
  public abstract Class[] getParameterTypes();

  /**
   * Converte gli argomenti, dati come stringhe, nei valori dei tipi dei parametri:
   * ogni valore e' costruito con il costruttore <code>(String)</code> del tipo
   * (per i tipi primitivi, della classe wrapper).
   *
   * @param args gli argomenti come stringhe.
   * @return i valori dei parametri.
   */
  protected Object[] getValoriParametri(String[] args) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException, IllegalArgumentException {
    Class[] tipi = getParameterTypes();
    if (args.length != tipi.length)
      throw new IllegalArgumentException("numero di argomenti errato");
    Object[] valori = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      Class tipo = tipi[i].isPrimitive() ? (Class)MyClass.CLASS_WRAP.get(tipi[i].getName()) : tipi[i];
      if (tipo == null)
        throw new IllegalArgumentException("tipo non gestito: " + tipi[i].getName());
      valori[i] = tipo.getConstructor(new Class[] {String.class}).newInstance(new Object[] {args[i]});
    }
    return valori;
  }

}
