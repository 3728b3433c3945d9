/*
 * Checked exception with an optional message and no behaviour beyond java.lang.Exception.
 */
package zaldaNo;

public class NonCoerenzaException extends java.lang.Exception {
	private static final long serialVersionUID = 1L;
public NonCoerenzaException() {
	super();
}
public NonCoerenzaException(String s) {
	super(s);
}
}
