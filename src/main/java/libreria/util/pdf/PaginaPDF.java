package libreria.util.pdf;

/**
 * Una pagina di un <code>LibroPDF</code>.
 */
public interface PaginaPDF {
	/**
	 * @return le istruzioni che descrivono la pagina
	 */
	public String format();
}
