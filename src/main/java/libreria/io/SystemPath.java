package libreria.io;

/**
 * Separatori dei percorsi.
 */
public class SystemPath {
	/** separatore delle risorse nel classpath (jar), indipendente dal sistema */
	public static final String FILE_SEPARATOR_JAR = "/";
}
