/*
 * Wraps a File and records the names along its path from the file up to the root. exist first
 * checks the exact path, then falls back to a case-insensitive lookup in the parent folder. On a
 * match it replaces the wrapped File, so later calls use the name as found on disk.
 */
package libreria.gerico.io;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import libreria.io.MyFile;
import libreria.util.MyStack;

public class BasicGericoFile implements GericoFile {
	private File file = null;

	private String[] percorso = null;
	
	public BasicGericoFile(File file) {
		this.file = file;

		MyStack temp = new MyStack();

		// Pushes the file's own name first, then each parent's, until getParentFile gives null at
		// the root.
		for (MyFile myFile = new MyFile(file); myFile != null; myFile = (MyFile)myFile.getParentFile())
			temp.push(myFile.getName());
		
		this.percorso = (String[])temp.toArray(String.class);		
	}
	
	/* (non-Javadoc)
	 * @see libreria.gerico.io.GericoFile#delete()
	 */
	public boolean delete() {
		return false;
	}

	/* (non-Javadoc)
	 * @see libreria.gerico.io.GericoFile#exist()
	 */
	public boolean exist() {
		if (file.exists())
			return true;
		else {
			// Reached only when the exact path is missing; a case-insensitive match replaces file
			// for later calls.
			File trovato = find();
			
			if (trovato != null) {
				file = trovato;
				return true;
			}
		}
		
		return false;
	}

	// cerca nella cartella padre un file con lo stesso nome, ignorando maiuscole e minuscole
	protected File find() {
		MyFile myFile = new MyFile(file);
		
		MyFile[] files = (MyFile[])myFile.getParentFile().listFiles();
		
		// A null listing means there is nothing to compare, so no match.
		if (files == null)
			return null;
		
		// Returns the first entry whose name equals the target ignoring case; with several such
		// names the listing order decides.
		for (int i = 0; i < files.length; ++i)
			if (files[i].getName().equalsIgnoreCase(myFile.getName()))
				return files[i];
		
		return null;
	}

	protected File getFile() {
		return null;
	}	
	
	/* (non-Javadoc)
	 * @see libreria.gerico.io.GericoFile#getInputStream()
	 */
	public InputStream getInputStream() {
		return null;
	}

	/* (non-Javadoc)
	 * @see libreria.gerico.io.GericoFile#getOutputStream()
	 */
	public OutputStream getOutputStream() {
		return null;
	}

	/* (non-Javadoc)
	 * @see libreria.gerico.io.GericoFile#intern()
	 */
	public File intern() {
		return null;
	}
}
