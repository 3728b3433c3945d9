/*
 * Keeps a typed object array whose component type is fixed at construction, and rebuilds it by
 * reflection on each edit so that its length always equals the element count. insert and append
 * are replace calls over an empty range, while delete builds its own copy. These edits change this
 * object and return it, whereas subArray and clone return a new MyArray. Static helpers decode
 * bytes to chars and join arrays as comma-separated text.
 */
package libreria.util;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class MyArray implements Cloneable {

  /**
   * Component type of every array built here; storing an element of another type throws
   * ArrayStoreException.
   */
  private Class type = null;
  private Object[] array = null;

  public MyArray() {
    this(new Object[0]);
  }

  public MyArray(Object[] array) {
    this(array, array.getClass().getComponentType());
  }

  public MyArray(Object[] array, Class type) {
    this.type = type;
    this.array = newInstance(type, array.length);
    // The caller's array is copied, so later changes to it do not reach this object.
    System.arraycopy(array, 0, this.array, 0, array.length);
  }

  public MyArray(String[] array) {
    this(array, String.class);
  }

  public MyArray(Class type) {
    // The type must be a reference type; a primitive class yields an array that is not an
    // Object[], and the cast fails.
    this(newInstance(type, 0));
  }

  public MyArray append(Object[] anotherArray) {
    return this.insert(anotherArray, array.length);
  }

  public MyArray append(Object anotherElement) {
    return this.append(new Object[]{anotherElement});
  }

  public Object[] arrayValue() {
    // Returns the stored array itself, so writes through it change this object until the next edit
    // swaps in a new array.
    return array;
  }

  public static char[] byteToChar(byte[] bytes) {
    return byteToChar(bytes, 0, bytes.length);
  }

  /**
   * Converte i byte in caratteri con la codifica di default.
   * In caso di errore di conversione restituisce i caratteri convertiti fino a quel punto.
   */
  public static char[] byteToChar(byte[] bytes, int offset, int length) {
    CharsetDecoder dec = Charset.defaultCharset().newDecoder();
    // ceil(maxCharsPerByte * length) is the most the decoder can write, so the buffer never runs
    // out of room.
    CharBuffer out = CharBuffer.allocate((int) Math.ceil(dec.maxCharsPerByte() * length));
    // On malformed or unmappable input decoding stops, flush is skipped, and the chars decoded so
    // far are returned.
    if (!dec.decode(ByteBuffer.wrap(bytes, offset, length), out, true).isError()) dec.flush(out);
    char[] value = new char[out.position()];
    System.arraycopy(out.array(), 0, value, 0, value.length);
    return value;
  }

  public Object clone() {
    return new MyArray(array);
  }

  public MyArray delete(int start, int end) {
    if (start > end) {
      throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere maggiore dell'indice della posizione finale");
    }
    int dimensioneFinale = array.length - (end - start);
    Object[] temp = newInstance(type, dimensioneFinale);
    // Copying the first dimensioneFinale elements keeps the prefix before start, and the tail then
    // overwrites the rest. Example: [a,b,c,d,e] with delete(1, 3) first gives [a,b,c], then
    // [a,d,e].
    System.arraycopy(array, 0, temp, 0, temp.length);
    // sovrascrive a partire da start con gli elementi successivi a end
    System.arraycopy(array, start + end - start, temp, start, array.length - end);
    array = temp;
    return this;
  }

  public Object get(int indice) {
    return array[indice];
  }

  public static Object[] getCopy(Object[] anotherArray) {
    Object[] temp = new Object[anotherArray.length];
    System.arraycopy(anotherArray, 0, temp, 0, temp.length);
    return temp;
  }

  public static Object[] getCopy(Object[] anotherArray, Class type) {
    Object[] temp = newInstance(type, anotherArray.length);
    System.arraycopy(anotherArray, 0, temp, 0, temp.length);
    return temp;
  }

  public int indexOf(Object obj) {
    for (int i = 0; i < array.length; i++) {
      // equals is called on the stored element, so a null slot reached before a match throws
      // NullPointerException.
      if (array[i].equals(obj)) {
        return i;
      }
    }
    return -1;
  }

  public MyArray insert(Object[] anotherArray, int index) {
    if (index < 0) {
      throw new IllegalArgumentException("L'indice non puo' essere minore di zero");
    }
    if (index > array.length) {
      throw new IllegalArgumentException("L'indice non puo' essere maggiore al numero degli elementi dell'array corrente");
    }
    // An empty range at index removes nothing, so this is a pure insertion.
    return this.replace(index, index, anotherArray);
  }

  public MyArray insert(Object anotherElement, int index) {
    return this.insert(new Object[]{anotherElement}, index);
  }

  public int lastIndexOf(Object obj) {
    for (int i = array.length - 1; i >= 0; i--) {
      if (array[i].equals(obj)) {
        return i;
      }
    }
    return -1;
  }

  public int length() {
    return array.length;
  }

  // crea un array del tipo indicato
  private static Object[] newInstance(Class type, int length) {
    return (Object[]) Array.newInstance(type, length);
  }

  public MyArray replace(int start, int end, Object[] anotherArray) {
    if (start > end) {
      throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere maggiore dell'indice della posizione finale");
    }
    // The new length is the old length minus the range [start, end) plus the new elements.
    // Example: [a,b,c] with replace(1, 2, [x,y]) gives 3 - 1 + 2 = 4.
    int dimensioneFinale = array.length - (end - start) + anotherArray.length;
    Object[] temp = newInstance(type, dimensioneFinale);
    System.arraycopy(array, 0, temp, Math.max(0, start - array.length), start);
    System.arraycopy(anotherArray, 0, temp, start, anotherArray.length);
    // The tail from end fills the remaining slots, giving [a,x,y,c] in the example.
    System.arraycopy(array, end, temp, start + anotherArray.length, temp.length - (start + anotherArray.length));
    array = temp;
    return this;
  }

  public void set(int indice, Object obj) {
    array[indice] = obj;
  }

  public MyArray subArray(int start) {
    return this.subArray(start, this.length());
  }

  public MyArray subArray(int start, int end) {
    if (start < 0) {
      throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere minore di zero");
    }
    if (end < 0) {
      throw new IllegalArgumentException("L'indice della posizione finale non puo' essere minore di zero");
    }
    if (start > end) {
      throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere maggiore dell'indice della posizione finale");
    }
    if (start > array.length) {
      throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere maggiore o uguale al numero degli elementi dell'array corrente");
    }
    if (end > array.length) {
      throw new IllegalArgumentException("L'indice della posizione finale non puo' essere maggiore o uguale al numero degli elementi dell'array corrente");
    }
    // The checks allow start == end == length, which yields an empty MyArray; this object is not
    // changed.
    Object[] temp = newInstance(type, end - start);
    System.arraycopy(array, start, temp, 0, temp.length);
    return new MyArray(temp);
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < array.length; i++) {
      sb.append(",").append(array[i]);
    }
    // Each element gets a leading comma and the first one is cut off; an empty array gives an
    // empty string.
    return sb.length() > 0 ? sb.toString().substring(1) : "";
  }

  public static String toString(Object[] array) {
    return toString(array, 0, array.length);
  }

  public static String toString(Object[] array, int start) {
    return toString(array, start, array.length);
  }

  public static String toString(Object[] array, int start, int end) {
    if (start == end) {
      return "";
    }
    // The early return above avoids reading array[start] on an empty range; toString is called on
    // each element in [start, end).
    StringBuffer sb = new StringBuffer(array[start].toString());
    for (int i = start + 1; i < end; i++) {
      sb.append(",").append(array[i].toString());
    }
    return sb.toString();
  }
}
