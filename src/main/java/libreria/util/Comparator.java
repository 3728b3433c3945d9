package libreria.util;

/**
 * Comparatore degli elementi di un <code>MyVector</code>.
 */
public interface Comparator extends java.util.Comparator
{
}
