package zaldaNo;

/**
 * Checked exception thrown when a field value fails its formal check. The message names the field.
 */
public class ControlloFormaleException extends Exception {

	private static final long serialVersionUID = 1;

	public ControlloFormaleException() {

		super();
	}

	/**
	 * Metodo costruttore che invia un messaggio al chiamante.
	 */
	public ControlloFormaleException(String s) {

		super(s);
	}
}
