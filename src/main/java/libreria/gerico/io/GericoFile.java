package libreria.gerico.io;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Un file di Gerico.
 */
public interface GericoFile {
	public boolean delete();

	/**
	 * @return <code>true</code> se il file esiste
	 */
	public boolean exist();

	public InputStream getInputStream();

	public OutputStream getOutputStream();

	/**
	 * @return il <code>File</code> sottostante
	 */
	public File intern();
}
