package modelEntity;

import java.io.File;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import modelSession.ChiaveStudio;

/** 
 * Classe astratta <code>DocumentoSet</code> che consente di gestire
 * l'archiviazione e l'accesso a un documento di un certo tipo, all'interno
 * di una base informativa locale.
 * */
public abstract class DocumentoSet {
	
	// Il nome della directory che contiene i file della base informativa locale.
	protected static String ARCHIVI = "archivi"
					+ System.getProperty("file.separator");
	//Il nome del file, sul file system, ove viene memorizzato il documento.
	protected String nomefile=null;
	
	// Il servizio di posizionamento del file che contiene il documento.
	protected  ServizioPosizioneSet filedocumento=null;
	
	// Il vettore di Hashtable, una per ogni istanza del documento.
	protected Vector documento=null;
	
	/**
	 * Apre un documento con un certa chiave.
	 * @param chiave la chiave della posizione di cui si vogliono i dati.
	 * @return l'Hashtable dei dati memorizzati, null se non esiste la
	 * posizione.
	 */
	public abstract Hashtable apriDocumento(ChiaveStudio chiave);
	
	/**
	 * Controlla l'esistenza di un file sul file system.
	 * @return true se il file esiste, false altrimenti 
	 */
	private boolean controlloEsistenzaFile(){
	    // The absolute path of a file named by a single space ends in that space. Trimming leaves
	    // the working directory with its trailing separator, so "/home/u/ " becomes "/home/u/".
	    String path = new File(" ").getAbsolutePath()
                 .trim();
	    // The checked path is the working directory, then archivi, then the name with ".txt", for
	    // example "/home/u/archivi/48219375.txt". It does not depend on the class path.
	    String file = path + ARCHIVI + nomefile + ".txt";
	    
	    File esame = new File(file);
	    if(esame.exists()){
	        return true;
	    }else{
	        return false;
	    }
	}
	
	
	/** 
	 * Legge la prima riga del file che contiene il documento,
	 * e la usa come chiave nel vettore di Hashtable
	 * per salvare l'elenco delle istanze del documento
	 * stesso.
	 * @return un array di stringhe. Il primo elemento è l'elenco di chiavi
	 * dell'ultima istanza del documento, 
	 * il secondo l'elenco dei tipi di dato corrispondenti.
	 */
	protected abstract String[] leggi();
	
	/** 
	 * Restituisce il valore corrispondente ad una certa etichetta 
	 * @param label l'etichetta ricercata.
	 * @return il valore associato all'etichetta come stringa.
	 */
	protected abstract String leggi(String label);
	
	/** 
	 * Salva l'istanza del documento in memoria. L'istanza del documento è
	 * passata mediante un oggetto Hashtable. È rintracciabile dalle altre
	 * istanze per la struttura chiave-valore. Sono definiti i nomi di variabili
	 * viste dall'esterno, mentre le chiavi della struttura sono interne e
	 * servono per la ricostruzione.
	 *
	 * @param chiavi l'Hashtable contenente i valori.
	 * @param tipi l'array contentente i tipi di dato dei valori.
	 * @return true se ha memorizzato qualcosa, false altrimenti.
	 */
	public abstract boolean salvaDocumento(Hashtable chiavi, String[] tipi);
	
	/** 
	 * Scrive tutto il contenuto del documento,
	 * nel file corrispondente.
	 */
	protected abstract boolean scrivi();
	
	/** Imposta il riferimento alla posizione in archivio per la lettura dei dati
	 * di riferimento.
	 * @param key la chiave del documento.
	 */	
	public abstract void setChiaveDocumento(ChiaveStudio key);
	
	/** 
	 * Imposta il documento in memoria. Il documento è una struttura chiave
	 * valore. le chiavi sono i nomi, che identificano i singoli valori con
	 * le istanze.
	 * Al documento è associata una struttura gemella, da riempire con
	 * i dati di dizionario indicati nei tipi. Ogni istanza della classe
	 * è una insieme di istanze di altri dati, eventualmente anche documenti,
	 * e questo amplia il dominio semantico del dato singolo.
	 * @param chiavi l'enumerazione che identifica il documento,
	 * @param tipi l'array contenente i tipi di dato corrispondenti.
	 */
	protected abstract void setDocumento(Hashtable chiavi, String[] tipi);
	
	/**
	 * Genera un nome di un nuovo file, che non sia già esistente.
	 */
	protected void setNomeFile(){
	    // The name is the decimal digits of a random long, without leading zeros. A value of fewer
	    // than eight digits gives a shorter name.
	    Random r = new Random();
	    long n = r.nextLong();
        String name = String.valueOf(Math.abs(n));
        // Keeps only the first eight characters, so 4821937560012 becomes "48219375".
        if(name.length()>8){
	        nomefile = name.substring(0,8);
	    }else{
	        nomefile = name;
	    }
	    // On a clash the method calls itself with a fresh random value. It returns only once
	    // nomefile names no existing file, and each clash adds one stack frame.
	    if(controlloEsistenzaFile()){
            setNomeFile();
        }
	}	
}
