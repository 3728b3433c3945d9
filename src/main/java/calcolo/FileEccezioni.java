package calcolo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.Date;

/**
 * classe apposita per lanciare le eccezioni sui file.
 */
public class FileEccezioni extends Exception {
	// L'array messaggio deve essere utilizzato per fornire all'utilizzatore finale, 
	// messaggi grafici pre-impostati. Bisogna usare il metodo setMessaggio(String icona, String testo).
	private static String[] messaggio = new String[2];
	public FileEccezioni(String msg)	{
		super(msg);
	}	
	
	public FileEccezioni()	{

	}
	// Questo metodo viene usato per accedere all'array privato "messaggio"
	public static String[] getMessaggio()	{
		// This returns the shared static array itself. Whatever setMessaggio stored last is seen
		// by every caller, and edits made by a caller are seen by all.
		return messaggio;
	}
	// Questo metodo effettua una sovrascrizione del file di LOG (path del file e righe del file)
	public static void scriviLog(String[] righe, String percorso)	{
		// Viene creato l'oggetto File di tipo "log" nella cartella indicata da percorso
		String nomeFileLog = "log.txt";
		// percorso is concatenated with no separator, so it must already end with one: "/dati/"
		// gives "/dati/log.txt".
		File log = new File(percorso+nomeFileLog);
		FileWriter fwri = null;
		BufferedWriter bout = null;
		// FileWriter without the append flag truncates, so each call replaces the whole log with
		// just these righe.
		try {
			// Viene aperto (creato) il file di testo ( OK se esiste; se non esiste viene creato)
			fwri = new FileWriter(log);
			bout = new BufferedWriter(fwri);
			// Scrittura delle righe di commento all'interno del file di log.
			for(int i=0; i<righe.length; i++)	{
				bout.write(righe[i]);
				bout.newLine();
			}
		}	catch(IOException e)	{
			// A failure is only logged here, so the caller gets no sign that the log was not
			// written.
			common.MetodiUtili.logEccezioni(e);
		}	finally	{
			// Chiusura del Buffered-Writer.	
			if( bout != null ){
				try {
					bout.close();
				}	catch(IOException e){}
			}
		}
	}
	public void scriviLog(String testolog)	{
		// Viene creato l'oggetto File di tipo "log"
		File log = new File(common.IConst.PATH_INIZIALE+"logsist.txt");
		FileWriter fwri = null;
		// 	Uso come stream di output un PrintWriter (veloce e facile da usare, 
		// 	in quanto sincronizzato e con metodi write "generici" e println)
		PrintWriter bout = null;
		try {
			// Viene aperto il file di testo in append ( OK se esiste; se non esiste viene creato)
			fwri = new FileWriter(log.toString(), true);
			bout = new PrintWriter(fwri);
			// Tiriamo fuori la data per scriverla nel file di log:
			Date today = new Date();
			// getLocalHost can throw UnknownHostException, an IOException, so an unresolvable host
			// name loses the whole line.
			bout.println(today.toString()+" - "+"nome computer: "+InetAddress.getLocalHost().getHostName()+" - "+testolog);
			bout.close();
		}	catch(IOException e)	{
			common.MetodiUtili.logEccezioni(e);
		}	finally	{
			// Chiusura del Print-Writer.	
			if( bout != null ){
				// This also closes the writer when println failed before the close in the try. A
				// second close on a PrintWriter has no effect.
				bout.close();
			}
		}
	}

	// Questo è il metodo per settare l'array messaggio che verrà usato per mostrare messaggi grafici all'utente
	public static void setMessaggio(String iconaMessaggio, String testoMessaggio)	{
		messaggio[0]=iconaMessaggio;
		messaggio[1]=testoMessaggio;
	}
}
