package libreria.util;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Un <code>Vector</code> che conosce il tipo dei suoi elementi, sa inserirli in ordine
 * e restituirli come array del tipo richiesto.
 */
public class MyVector extends Vector
{
  /** il tipo degli elementi */
  protected Class tipo = Object.class;

  public MyVector()
  {
    super();
  }

  /**
   * Crea il vettore e lo riempie con gli elementi dell'array.
   *
   * @param vettore gli elementi da inserire.
   */
  public MyVector(Object[] vettore)
  {
    this(vettore, Object.class);
  }

  public MyVector(Class tipo)
  {
    super();
    this.tipo = tipo;
  }

  public MyVector(Object[] vettore, Class tipo)
  {
    super();
    setElementData(vettore, tipo);
  }

  public MyVector(int capacita_iniziale, int incremento, Class tipo)
  {
    super(capacita_iniziale, incremento);
    this.tipo = tipo;
  }

  /**
   * Inserisce l'elemento nella posizione data dal comparatore, dopo gli elementi uguali.
   *
   * @param elemento l'elemento da inserire.
   * @param comparatore l'ordine della lista.
   */
  public synchronized void addElementSorted(Object elemento, java.util.Comparator comparatore)
  {
    int i = elementCount;
    while(i > 0 && comparatore.compare(elementData[i - 1], elemento) > 0)
    {
      i--;
    }
    insertElementAt(elemento, i);
  }

  /**
   * Sostituisce il contenuto del vettore con gli elementi dell'array.
   *
   * @param vettore i nuovi elementi.
   * @param tipo il tipo degli elementi.
   */
  public synchronized void setElementData(Object[] vettore, Class tipo)
  {
    this.tipo = tipo;
    removeAllElements();
    for(int i = 0; vettore != null && i < vettore.length; i++)
    {
      addElement(vettore[i]);
    }
  }

  /**
   * Ritorna gli elementi in un array del tipo richiesto.
   *
   * @param tipoComponente il tipo degli elementi dell'array (ad es. <code>String.class</code>).
   * @return l'array, che si puo' convertire in <code>tipoComponente[]</code>.
   */
  public synchronized Object[] toArray(Class tipoComponente)
  {
    Object[] array = (Object[]) Array.newInstance(tipoComponente, elementCount);
    System.arraycopy(elementData, 0, array, 0, elementCount);
    return array;
  }
}
