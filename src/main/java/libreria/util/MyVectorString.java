package libreria.util;

/**
 * Questa classe estende <code>MyVector</code> in modo da riuscire a funzionare
 * con elementi di tipo <code>String</code>.
 *
 * @see MyVector
 */
public class MyVectorString extends MyVector
{
  /**
   *  Questo metodo crea un oggetto <code>MyVectorString</code> vuoto.
   */
  public MyVectorString()
  {
    // Every constructor hands String.class to MyVector as the element class, which is what lets
    // stringAt and toArrayString cast elements to String.
    super(String.class);
  }

  /**
   *  Questo metodo costruisce un oggetto <code>MyVectorString</code> e lo riempe con gli elementi passati nell' array
   * che viene passato nel parametro.
   * 
   *@param vettore il vettore di stringhe da inserire.
   */
  public MyVectorString(final java.lang.String[] vettore)
  {
    super(vettore,String.class);
  }

  /**
   *  Questo metodo crea un oggetto <code>MyVectorString</code> vuoto con capacita' iniziale pari a quella specificata
   * nel parametro
   * 
   *@param capacita_iniziale capacita' iniziale da assegnare
   */
  public MyVectorString(int capacita_iniziale)
  {
    super(capacita_iniziale,0,String.class);
  }

  /**
   *  Questo metodo crea un oggetto <code>MyVectorString</code> vuoto con capacita' iniziale pari alla primo parametro
   * ed un incremento della capacita' pari al secondo parametro
   * 
   *@param capacita_iniziale la capacita' iniziale del <code>Vector</code>.
   *@param incremento l'incremento della capacita' del <code>Vector</code>.
   */
  public MyVectorString(int capacita_iniziale,int incremento)
  {
    super(capacita_iniziale,incremento,String.class);
  }

  /**
   *  Questo metedo aggiunge l'elemento passato nel parametro al <code>Vector</code> avendo la certezza che alla
   * chiamata del metodo l'elemento sara' integro.
   * 
   * @param elemento l'elemento da aggiungere.
   * 
   * @see MyVector#addElement(Object) Per i dettagli su come funziona tale metodo.
   */
  public synchronized void addString(String elemento)
  {
    super.addElement(elemento);
  }

  /**
   * Questo metodo inserisce la stringa passata nel parametro in modo che la lista continua a rimanere ordinata.
   * 
   * @param s la stringa da inserire nella lista
   */
  public synchronized void addStringSorted(String s)
  {
    // The comparator casts both arguments to String, so every element already stored must be a
    // String. Ordering follows MyString.compare, and the insertion keeps the list ordered only if
    // it was already ordered by that same rule. A new comparator is built on each call.
    super.addElementSorted(s,new Comparator()
    {
      public int compare(Object o1,Object o2)
      {
        String s1 = (String)o1;
        String s2 = (String)o2;
        return MyString.compare(s1,s2);
      }
    } );
  }

  /**
   * Controlla che nel vettore ci sia l'elemento passato nel parametro ignorando maiuscole e minuscole.<br>
   * Questo metodo e' case insensitive.
   * 
   * @param elemento l'elemento da cercare.
   * @return <code>true</code> se nell'array c'e' l'elemento, <code>false</code> altrimenti.
   */
  public boolean containsIgnoreCase(java.lang.String elemento)
  {
    // Index 0 is a valid match, so the test is >= 0 and not > 0.
    if(indexOfIgnoreCase(elemento) >= 0)
    {
      return true;
    }
    return false;
  }

  /**
   *  Questo metodo fa una copia del <code>Vector</code> nell'array di <code>String</code> passato nel parametro.
   * 
   *@param vettore l'array di <code>String</code> in cui copiare il <code>Vector</code>.
   *@see #toArrayString()
   */
  public synchronized void copyInto(String[] vettore)
  {
    if(vettore != null)
    {
      // A null target is ignored. Only min(size, length) elements are copied. For example, 5
      // elements into a 3-slot array fills slots 0 to 2, and a 7-slot array keeps slots 5 and 6
      // unchanged.
      String[] copia = toArrayString();
      System.arraycopy(copia,0,vettore,0,Math.min(copia.length,vettore.length));
    }
  }

  /**
   * Ritorna l'indice del primo oggetto passato nell'oggetto <code>Vector</code>ignorando maiuscole e minuscole o
   * -1 caso in caso non si fosse trovato nulla.<br>
   * Questo metodo e' case insensitive.
   * 
   * @param elemento l'elemento da cercare.
   * @return l'indice dell'elemento, -1 se non c'e'.
   */
  public int indexOfIgnoreCase(java.lang.String elemento)
  {
    return indexOfIgnoreCase(elemento,0);
  }

  /**
   * Ritorna l'indice del primo oggetto passato nel parametro che inizia a guardare dall'indice specificato nel
   * secondo parametro.<br>
   * Questo metodo e' case insensitive.
   * 
   * @param elemento l'elemento da cercare.
   * @param indice l'indice dal quale iniziare a cerca l'elemento.
   * @return l'indice dell'elemento, -1 se non c'e'.
   */
  public int indexOfIgnoreCase(java.lang.String elemento,int indice)
  {
    // indice must not be negative. An indice at or past elementCount returns -1. A null elemento
    // throws as soon as the loop runs, while null elements stored in the vector never match.
    for(int i = indice;i < elementCount;i++)
    {
      if(elemento.equalsIgnoreCase((java.lang.String)elementData[i]))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Assegna un nuovo vettore di stringhe <code>String</code> a <code>MyVectorString</code>.
   * 
   * @param vettore l'array di <code>String[]</code> che deve essere assegnato a <code>MyVectorString</code>.
   * 
   * @see #MyVectorString(String[])
   */
  public void setStringData(java.lang.String[] vettore)
  {
    super.setElementData(vettore,String.class);
  }

  /**
   *  Questo metodo evita il cast ogni volta che si deve chiedere una stringa
   * dall'oggetto.<br/>
   * Ritorna la stringa all'indice specificato nel parametro. <br/>
   *  Tale metodo e' sincronizzato
   * 
   *@param pos la posizione dell'elemento.
   *@return la stringa all'indice specificato.
   *@see MyVector#elementAt(int)
   */
  public synchronized String stringAt(int pos)
  {
    // This throws ClassCastException if the slot holds something other than a String.
    return(java.lang.String)super.elementAt(pos);
  }

  /**
   * Questo metodo ritorna il vettore sotto forma di array di <code>String[]</code>.
   * 
   * @return l'array di <code>String[]</code>.
   */
  public java.lang.String[] toArrayString()
  {
    return(java.lang.String[])super.toArray(String.class);
  }
}
