package libreria.io;

import java.io.File;

/**
 * Un <code>File</code> i cui metodi di navigazione restituiscono ancora
 * oggetti <code>MyFile</code>.
 */
public class MyFile extends File {

	public MyFile(File file) {
		super(file.getPath());
	}

	/**
	 * Restituisce il nome del file senza l'ultima estensione
	 * (ad es. <code>arch01.zip</code> diventa <code>arch01</code>).
	 * 
	 * @param file il file
	 * @return il nome senza estensione
	 */
	public static String getNameLessExtension(File file) {
		String nome = file.getName();
		int punto = nome.lastIndexOf('.');
		return punto == -1 ? nome : nome.substring(0, punto);
	}

	/**
	 * @return la cartella padre come <code>MyFile</code>, o <code>null</code> se non esiste
	 * @see java.io.File#getParentFile()
	 */
	public File getParentFile() {
		File padre = super.getParentFile();
		return padre == null ? null : new MyFile(padre);
	}

	/**
	 * @return il contenuto della cartella come array di <code>MyFile</code>,
	 *         o <code>null</code> se non e' una cartella
	 * @see java.io.File#listFiles()
	 */
	public File[] listFiles() {
		File[] files = super.listFiles();
		if (files == null)
			return null;
		MyFile[] myFiles = new MyFile[files.length];
		for (int i = 0; i < files.length; ++i)
			myFiles[i] = new MyFile(files[i]);
		return myFiles;
	}
}
