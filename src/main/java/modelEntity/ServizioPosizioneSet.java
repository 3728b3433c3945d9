/*
 * Reads and writes key=value text files located at the working directory plus a given path plus
 * ".txt". Reads use Properties loading, and writes use its own writer. leggi strips the four
 * header keys that scrivi adds outside recovery mode, while leggiFile keeps them. Loaded entries
 * accumulate in this object, so reading a second file with the same instance merges both.
 */
package modelEntity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ServizioPosizioneSet extends Properties {

	private Hashtable h = null;
	
	private String rigastudio = null;
	
	private boolean recovery = false;
	
	private Vector errori= new Vector(1, 1);
	
	/**
	 * Set by leggi when the file's AnnoProduzione value is 2008.
	 */
	public boolean isFormatoAnnoPrecedente;
	public boolean isModificato;
	
	

	public ServizioPosizioneSet() {
		super();
	}

	/**
	 * The argument's value is ignored; only recovery mode is switched on, and scrivi overwrites it
	 * with its own flag anyway.
	 */
	public ServizioPosizioneSet(String recovery) {
		super();
		this.recovery=true;
	}

	/**
	 * Copies every entry of has into h. Outside recovery mode it also adds the header keys;
	 * RigaFileGuida comes from setRigaFileGuida, and if that was never called, Hashtable.put
	 * throws NullPointerException.
	 */
	private synchronized void enumerate(Hashtable h, Hashtable has) {
		for (Enumeration e = has.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			h.put(key, has.get(key));
			
		}
		if(!recovery){
			h.put("AnnoProduzione", String.valueOf(2009));
			h.put("NomeApplicazione",  String.valueOf(2009));
			
			h.put("RigaFileGuida",rigastudio );
			h.put("Versione","1.0");
		}
	}

	
		
	
	public Vector getMessaggioErrore() {
		return errori;
	}

	public String getTipoReddito(String path,String chiaveHashtable) throws java.io.IOException{
		// Loads the file into this object and returns the raw value for the key, or null when it
		// is absent.
		FileInputStream fis = new FileInputStream(new File(" ").getAbsolutePath().trim()+path+".txt");
		load(fis);
		fis.close();
		return getProperty(chiaveHashtable);
		 
	}
	

	public Hashtable leggi(String nomefile) throws java.io.IOException {
		// setta il file da leggere
		FileInputStream fis = new FileInputStream(new File(" ").getAbsolutePath().trim()+nomefile+".txt");
		load(fis);
		fis.close();
		if (get("AnnoProduzione")!=null && ((String)get("AnnoProduzione")).trim().equals(String.valueOf(2008))) {
			isFormatoAnnoPrecedente = true;
			
		}
		
		// elimina elementi inerenti alla
		// gestione dello stesso file
		remove("AnnoProduzione");
		remove("RigaFileGuida");
		remove("NomeApplicazione");
		remove("Versione");
		// Copies the remaining properties into a fresh Hashtable, which is also kept in h.
		h = new Hashtable(this.size());
		Enumeration e = this.keys();
		// ciclo per ogni chiave
		while(e.hasMoreElements()) {
			String key=(String)e.nextElement();
			h.put(key, this.getProperty(key));
		}
		
		return h;
	}

	public Hashtable leggiFile(String nomefile) throws java.io.IOException {
		// setta il file da leggere
		FileInputStream fis = new FileInputStream(new File(" ").getAbsolutePath().trim()+nomefile+".txt");
		load(fis);
		fis.close();
		
		h = new Hashtable(this.size());
		Enumeration e = this.keys();
		// ciclo per ogni chiave
		while(e.hasMoreElements()) {
			String key=(String)e.nextElement();
			h.put(key, this.getProperty(key));
		}
		
		return h;
	}
	
	
	/**
	 * Writes each entry as key=value on its own line in Hashtable enumeration order, so lines
	 * follow no set order, and every value must be a String. Closes out before returning and
	 * always returns true.
	 */
	private boolean list(BufferedWriter out, Hashtable contenuto)
			throws IOException {
		String key = null;
		String val = null;

		h = new Hashtable(contenuto.size()+4);

		enumerate(h, contenuto);
		// ciclo per ogni chiave
			for (Enumeration e = h.keys(); e.hasMoreElements();) {
				key = (String) e.nextElement();
				val = (String) h.get(key);
				out.write(key + "=" + val);
				out.newLine();
				out.flush();
			}

		out.close();
		return true;
	}

	/**
	 * Replaces the file's whole content, since FileWriter opens without append; with recovery
	 * true, only the given entries are written.
	 */
	public boolean scrivi(String nomefile, Hashtable has, boolean recovery) throws IOException {
		
		this.recovery=recovery;
		FileWriter fileScrittura = new FileWriter(new File(" ").getAbsolutePath().trim()+nomefile+".txt");
		BufferedWriter buff = new BufferedWriter(fileScrittura);
		
		if (!list(buff, has))
			return false;
		
		return true;
	}

	/**
	 * Accepts a RigaPosizioneSet, stored as its formatted line, or a String; any other type fails
	 * the cast.
	 */
	public void setRigaFileGuida(Object rigastudio){
		if(rigastudio instanceof RigaPosizioneSet)
		this.rigastudio = ((RigaPosizioneSet)rigastudio).getRigaFormattata();
		else
			this.rigastudio = (String)rigastudio;
	}

}
