package libreria.util;

/**
 * Una pila di oggetti su <code>MyVector</code>.
 */
public class MyStack extends MyVector {

  /**
   * Mette l'elemento in cima alla pila.
   *
   * @param elemento l'elemento da inserire.
   * @return l'elemento inserito.
   */
  public Object push(Object elemento) {
    addElement(elemento);
    return elemento;
  }

}
