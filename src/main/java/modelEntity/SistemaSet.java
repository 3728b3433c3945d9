/*
 * Checks and repairs the program's data on disk. controlloDatiSistema verifies that the required
 * directories and files exist and that each entry of the two resource index files names a real
 * file. controlloDocumentiInstallati requires a readable GRC table and the installed-document
 * list. allineamentoArchivi reconciles the studi index file (IConst.FILE_STUDI) with the archive
 * directory: it drops index lines, deletes archive files and rebuilds missing index lines. Most
 * I/O failures are not thrown but returned as false, with a severity code and message pair
 * appended to errori, which callers read through getMessaggio. Lookup tables and the archive
 * listing are loaded once per instance and then reused, so a new instance is needed to see later
 * changes on disk.
 */
package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.util.Comparator;
import libreria.util.MyString;
import libreria.util.MyVector;

// ============================================
/**
 * Questa classe gestisce tutte le operazioni di controllo del programma
 */
public class SistemaSet
	{
	// Dichiarazione Parametri
	private Hashtable listaFilesDati = null;
	/**
	 * Built lazily by getCodiciStudioGRC: keys are the lower-cased third "*"-field of each GRC
	 * record, values are MyVectors of the upper-cased records sharing that key, in file order.
	 */
	private Hashtable codiciStudioGRC = null;
	/**
	 * Built lazily by getTipoRedditoGRC in the same way as codiciStudioGRC, but keyed on the
	 * lower-cased first field.
	 */
	private Hashtable tipoRedditoGRC = null;
	/**
	 * Installed-document records kept ordered by their first five characters and free of exact
	 * duplicates; filled through addElementInRecordsFileInstallati by getRecordsFileInstallati and
	 * merge.
	 */
	private MyVector recordsFileInstallatiOrdinato = null;
	/**
	 * One entry per line of the studi index file, filled by caricaDocumenti and scanned right
	 * after by allineamentoArchivi.
	 */
	private String[] documentotxt = null;
	/**
	 * Archive directory listing taken on the first allineamentoArchivi call and never refreshed,
	 * so files deleted or added later in the same instance still appear as they were listed.
	 */
	private String[] listadocumentisalvati = null;
//Vector che memorizza i messaggi di errore di avviso emessi dal programma
	private Vector errori = new Vector();
//--------- START: addElementInRecordsFileInstallati
	private void addElementInRecordsFileInstallati(String record)
			throws IOException
		{
		// contains compares whole records, so only exact duplicates are skipped; two records with
		// the same five-character prefix but different text are both kept.
		if (!recordsFileInstallatiOrdinato.contains(record))
			{
			// The ordering key is substring(0,5), so every record must be at least five characters
			// long or substring throws StringIndexOutOfBoundsException.
			recordsFileInstallatiOrdinato.addElementSorted(record, new Comparator()
				{
					public int compare(Object obj1, Object obj2)
						{
						String s1 = ((String) obj1).substring(0, 5);
						String s2 = ((String) obj2).substring(0, 5);
						return MyString.compare(s1, s2);
						}
				}
			);
			}
		} // --------- END: addElementInRecordsFileInstallati
//--------- START: allineamentoArchivi
	public boolean allineamentoArchivi()
		{
		// flag turns true only when orphan index lines were removed in the main branch; the method
		// returns its negation, so true means nothing was removed and no error stopped the run.
		boolean flag = false;
		MyVector righe = new MyVector();
	    // Listed once per instance; a directory that cannot be listed gives null here.
	    if (listadocumentisalvati == null)
		    	listadocumentisalvati =(new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI)).list();
		  // With more than one archive entry, index lines and archive files are reconciled both
		  // ways; otherwise only the index file is cleaned.
		  if (listadocumentisalvati.length > 1)
		    {
		   	 // caricaDocumenti is false for an empty index file or a read failure, and in both
		   	 // cases the else branch rebuilds index lines from every non-"studi" archive entry.
		   	 if (caricaDocumenti())
	        {
	        //Controllo sui documenti
	         StringTokenizer st = null;
	         // token keeps each index line's first field so the file loop below can match against
	         // it without tokenizing again.
	         String[] token = new String[documentotxt.length];
	         for(int i = 0; i < documentotxt.length; i++)
	         	{
	         	boolean trovato = false;
	          st = new StringTokenizer(documentotxt[i], "*");
	          String nomefile =  st.nextToken();
	          token[i] = nomefile;
	          for(int j = 0; j < listadocumentisalvati.length; j++)
	          	{
	            // Matching is case-insensitive on the first eight characters of the file name,
	            // e.g. line "ABCD1234*..." matches both "abcd1234.txt" and "ABCD1234.ser"; a name
	            // shorter than eight characters makes substring throw.
	            if (token[i].toLowerCase().equals((listadocumentisalvati[j].substring(0,8)).toLowerCase()))
	            	 trovato = true;
	           }
	           if (!trovato)
	           	{
	            StringTokenizer tokenElimina = new StringTokenizer(documentotxt[i],"*");
	            // Skipping six fields makes the next token the seventh "*"-field; StringTokenizer
	            // merges consecutive "*", so empty fields are not counted. Example:
	            // "N*a*b*c*d*e*0*x" yields "0", so this unmatched line is queued for removal,
	            // while any other value keeps it.
	            nextTokens(tokenElimina, 6);
	            if(tokenElimina.nextToken().equals("0"))
	             	righe.addElement(documentotxt[i]);
	           	}
	         	}
	        //Controllo Inerente ai File
	        Vector fileser = new Vector(1,1);
	        StringTokenizer tokenEliminaFile = null;
	        for(int i = 0; i < listadocumentisalvati.length; i++)
	         	{
	         	boolean ser = false;
	         	// Entries starting with "studi", such as the index backup, are not archives and
	         	// are neither checked nor rebuilt.
	         	if (!(listadocumentisalvati[i].startsWith("studi")))
		         	{
			        for(int j = 0; j < documentotxt.length;j++)
			           	{
		           		if (listadocumentisalvati[i].substring(0,8).toLowerCase().equals(token[j].toLowerCase()))
			            	{
		            		tokenEliminaFile =  new StringTokenizer(documentotxt[j],"*");
		            		nextTokens(tokenEliminaFile, 6);
			             	// A seventh field of "1" deletes this archive file; either way ser
			             	// becomes true, so the file is not queued for rebuilding.
			             	if (tokenEliminaFile.nextToken().equals("1"))
			              	{
			               ser = true;
			               File cancella = new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + listadocumentisalvati[i]);
			               cancella.delete();
			              	}
			             else
										ser = true;
			             // After any match the companion name+".txt" must exist; if it is missing
			             // the whole run stops with an error, leaving deletions already made in
			             // place and the queued lines and files unprocessed.
			             File esiste = new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + listadocumentisalvati[i].substring(0,8)+ ".txt");
						       if (!esiste.exists())
						        	{
								      errori.addElement("E");
								      errori.addElement("Base informativa danneggiata: Directory archivi corrotta Reinstallare il pacchetto.");
								      return false;
								    	}
							 }
			         	}
		         	// Archive files without any index line are queued so their index line can be
		         	// regenerated.
		         	if (!ser)
		         		fileser.addElement(listadocumentisalvati[i]);
		         	}
	         	}
		  // Orphan lines are removed in a single rewrite of the index file, and flag makes the
		  // method return false to report that the index changed.
		  if (righe.size()>0)
		    {
		     cancellaRighe((String[])righe.toArray(String.class));
		     flag = true;
		    }
		    // Regenerated lines are appended to the index file after the rewrite above.
		    if (fileser.size()>0)
		     	rigeneraFileGuida(fileser);
		   }
		 else
		  {
		   // Nothing was loaded from the index, so every non-"studi" archive entry has its index
		   // line rebuilt.
		   Vector vectfile = new Vector();
		   for(int i = 0; i < listadocumentisalvati.length; i++)
		    {
		     if (!listadocumentisalvati[i].startsWith("studi"))
		      vectfile.addElement(listadocumentisalvati[i]);
		    }
		   rigeneraFileGuida(vectfile);
		  }
		 }
		else
		  {
		   //controllo che la directory archivi sia vuota
		   File f = new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
		   // File.length is 0 for an empty or missing file, so the index is only scanned when it
		   // has content.
		   if (f.length() > 0)
		     {
		      try
		        {
		         FileReader fr = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI) ;
		         BufferedReader read = new BufferedReader(fr);
		         String doc;
		         StringTokenizer tok = null;
		         doc = read.readLine();
		         while (doc!=null)
		          {
		           tok = new StringTokenizer(doc, "*");
		           // This branch tests the ninth "*"-field: e.g. "N*a*b*c*d*e*f*g*0" is removed,
		           // and the method then returns false at once.
		           nextTokens(tok, 8);
		           if (tok.nextToken().equals("0"))
		        		righe.addElement(doc);
		           doc = read.readLine();
		         	}
		           read.close();
		           if (righe.size() > 0)
		            {
		             cancellaRighe((String [])righe.toArray(String.class));
				         return false;
		            }
		          }
		     	catch(FileNotFoundException fnf)
		        {
		         errori.addElement("E");
		         errori.addElement("Base informativa danneggiata: impossibile trovare il file " +
		            "studi.txt. Reinstallare il pacchetto.");
		         return false;
		         }
		       catch(IOException io)
		        {
		          errori.addElement("E");
		          errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
		            "studi.txt. Reinstallare il pacchetto.");
		          return false;
		        }
		     }
		     }
		  // Same as returning !flag.
		  if (!flag)
		    return true;
		   else
		    return false;
		  } // --------- END: allineamentoArchivi
//--------- START: cancellaRighe
	private boolean cancellaRighe(String[] elementi)
		{
		//cancellaRighe
		try
		  {
		   // Collects the third field of each removed line, separated by spaces, for the
		   // information message.
		   String cancellati = "";
		   StringTokenizer st = null;
		   File txt  = new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
		   FileReader fr = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
		   BufferedReader br = new BufferedReader(fr);
		   File bak = new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + "studi.bak");
		   // Kept lines go to a backup file in the archive directory, which then takes the index
		   // file's place.
		   FileWriter file = new FileWriter(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI + "studi.bak");
		   BufferedWriter bw = new BufferedWriter(file);
		   String s = br.readLine();
		   boolean cancella = false;
		    while (s != null)
		     {
		      st = new StringTokenizer(s,"*");
		      String nome = st.nextToken();
		      for(int i = 0; i < elementi.length; i++)
		       {
		        // elementi holds whole index lines, so their first eight characters are compared
		        // case-sensitively with this line's first field, e.g. name "ABCD1234" matches
		        // element "ABCD1234*x*y"; an element shorter than eight characters throws.
		        if (nome.equals(elementi[i].substring(0,8)))
		         {
		          cancella = true;
		          break;
		         }
		       }
		      if (!cancella)
		       {
		        bw.write(s);
		        bw.newLine();
		       }
		      else
		       {
		        // Skips the second field so the third one is recorded.
		        st.nextToken();
		        cancellati = cancellati + st.nextToken()  + " ";
		       }
		      s = br.readLine();
		      // The match flag is shared across iterations, so it is reset for the next line.
		      cancella = false;
		     }
		    br.close();
		    bw.close();
		    // Deleting the old index first frees its name so renameTo can move the backup into
		    // place; renameTo's boolean result is not checked.
		    txt.delete();
		    bak.renameTo(new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI));
		    // errori entries come in pairs: a severity code, then the text.
		    errori.addElement("I");
		    errori.addElement("Allineamento dell'archivio correttamente effettuato e' "
		    +  "stato necessario cancellare gli Posizioni con cod fisc. " + cancellati);
		    return true;
		   }
		  catch(FileNotFoundException e)
		   {
		   }
			catch(IOException ioe)
			  {
			   System.out.println("Errore di IO");
			  }
		// Reached only after a caught exception; like the success path it returns true, and
		// allineamentoArchivi does not use the result.
		return true;
		} // --------- END: cancellaRighe
	/**Metodo richiamato all'interno della procedura principale allineamentoArchivi, il
  *suo scopo e' quello di inizializzare il vettore di strighe documentotxt i cui
  *elementi equivalgono alle righe del file studi.txt
  */
//--------- START: caricaDocumenti
	private boolean caricaDocumenti()
		{
		try
		  {
			File f = new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
			// An empty or missing index file gives false without touching documentotxt, which
			// keeps any array from an earlier call.
			if (f.length() > 0)
			  {
				String s;
				FileReader file = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
				BufferedReader buffer = new BufferedReader(file);
				s = buffer.readLine();
				// Lines are gathered in a Vector because their count is unknown, then copied into
				// an array of exactly that size.
				Vector vector = new Vector();
				while (s!=null)
				  {
					vector.addElement(s);
					s = buffer.readLine();
				  }
				   buffer.close();
				   int i = 0;
				   documentotxt = new String[vector.size()];
				   Enumeration enumeration = vector.elements();
				   while (enumeration.hasMoreElements())
				  		{
						  String riga = (String) enumeration.nextElement();
						  documentotxt[i] = riga;
						  i++;
				  		}
			    return true;
			  }
			 else
					return false;
			}
			catch(FileNotFoundException fnfe)
			 {
			  errori.addElement("E");
				errori.addElement("Base informativa danneggiata: impossibile trovare il file " +
				 "studi.txt. Reinstallare il pacchetto.");
				return false;
			 }
			catch(IOException ioe)
				{
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
				  "studi.txt. Reinstallare il pacchetto.");
				return false;
			}
		} // --------- END: caricaDocumenti
//--------- START: controlloAllineamentoFileINI
	private boolean controlloAllineamentoFileINI(File directory, File fileINI)
		{
		return controlloAllineamentoFileINI(directory, directory.list(), "", fileINI);
		} // --------- END: controlloAllineamentoFileINI
//--------- START: controlloAllineamentoFileINI
	private boolean controlloAllineamentoFileINI(File directory, String[] lista, String prefisso, File fileINI)
		{
		try
			{
			FileReader fr = new FileReader(fileINI);
			BufferedReader br = new BufferedReader(fr);
			// Each line of the INI-style file is read in turn; the first line naming an absent
			// file ends the check.
			for (String record = br.readLine(); record != null; record = br.readLine())
				{
				boolean trovato = false;
				// Lines beginning with "[" are section headers and are not checked.
				if (!record.startsWith("["))
					{
					for (int i = 0; (i < lista.length) && !trovato; i++)
						{
						// Case-insensitive whole-line match of prefix plus entry name: with prefix
						// "dati\" and entry "A.PRM", record "dati\a.prm" is accepted, while a line
						// with extra spaces or a blank line matches nothing.
						trovato = record.equalsIgnoreCase(prefisso + lista[i]);
						}
					if (!trovato)
						{
						br.close();
						errori.addElement("E");
						errori.addElement("Base informativa danneggiata: impossibile trovare il file " +
							   	record + ". Reinstallare il pacchetto.");
						return false;
						}
					}
				}
			br.close();
			}
		catch(FileNotFoundException fnf)
			{
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile trovare il file " +
				fileINI + ". Reinstallare il pacchetto.");
			return false;
			}
		catch(IOException ioe)
			{
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
				fileINI + ". Reinstallare il pacchetto.");
			return false;
			}
		return true;
		} // --------- END: controlloAllineamentoFileINI
//--------- START: controlloAllineamentoFileINI
	private boolean controlloAllineamentoFileINI(File directory, String prefisso, File fileINI)
		{
		return controlloAllineamentoFileINI(directory, directory.list(), prefisso, fileINI);
		} // --------- END: controlloAllineamentoFileINI
//--------- START: controlloDatiSistema
	public boolean controlloDatiSistema()
		{
	    	File dati = new File(IConst.PATH_INIZIALE + IConst.DIR_DATI);
		File archivi = new File(IConst.PATH_INIZIALE + IConst.DIR_ARCHIVI);
		File immagini = new File(IConst.PATH_INIZIALE + IConst.DIR_IMMAGINI);
	    	File guida = new File(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA);
	    	File stampe = new File(IConst.PATH_INIZIALE + IConst.DIR_STAMPE);
	    	File traferiti =  new File(IConst.PATH_INIZIALE + IConst.DIR_TRASFERITI);
		File pathIniziale = new File(IConst.PATH_INIZIALE);
		FileReader fr = null;
		// Checks run in a fixed order and stop at the first failure, so errori gets only that
		// failure's message.
		if (!controlloDirectory(dati))
			return false;
		File risorse  = new File(IConst.FILE_RISORSE);
		if (!controlloFile(risorse))
			return false;
		// Every non-header line of the resource file must be "dati\" plus the name of a file in
		// the data directory.
		if (!controlloAllineamentoFileINI(dati, "dati\\", risorse))
			return false;
		File risorseCalcolo  = new File(IConst.FILE_RISORSE_CALCOLO);
		if (!controlloFile(risorseCalcolo))
			return false;
		// Entries of the calculation resource file must name entries directly under the
		// installation root, with no prefix.
		if (!controlloAllineamentoFileINI(pathIniziale, "", risorseCalcolo))
			return false;
		if (!controlloDirectory(archivi))
			return false;
		File studi = new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
		if (!controlloFile(studi))
			return false;
		// These four directories must exist but may be empty.
		if (!controlloDirectory(immagini, false))
			return false;
		if (!controlloDirectory(guida, false))
			return false;
		if (!controlloDirectory(stampe, false))
			return false;
		if (!controlloDirectory(traferiti, false))
			return false;

		// The MacchinaSet steps run only after every check above has passed.
		MacchinaSet macchinaSet = new MacchinaSet();
		macchinaSet.chiudiOperazione();
		macchinaSet.controlloWinFornitura();

		return true;
		} // --------- END: controlloDatiSistema
//--------- START: controlloDirectory
	private boolean controlloDirectory(File directory)
		{
		return controlloDirectory(directory, directory.getPath(), true);
		} // --------- END: controlloDirectory
//--------- START: controlloDirectory
	private boolean controlloDirectory(File directory, String messaggio)
		{
		return controlloDirectory(directory, messaggio, true);
		} // --------- END: controlloDirectory
//--------- START: controlloDirectory
	private boolean controlloDirectory(File directory, String messaggio, boolean ancheContenuto)
		{
		// A missing path fails whatever ancheContenuto says.
		if (!directory.exists())
			{
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile trovare la directory " +
				directory + ". Reinstallare il pacchetto.");
			return false;
			}
		// The emptiness check runs only when requested and only on an actual directory, so an
		// existing plain file passes.
		if (ancheContenuto)
			{
			if (directory.isDirectory())
				{
				String[] lista = directory.list();
				// messaggio appears only in the "empty" message; the "missing" message prints the
				// File itself.
				if (lista.length == 0)
					{
					errori.addElement("E");
					errori.addElement("Base informativa danneggiata: la directory " +
						messaggio + " risulta essere vuota. Reinstallare il pacchetto.");
					return false;
					}
				}
			}
		return true;
		} // --------- END: controlloDirectory
//--------- START: controlloDirectory
	private boolean controlloDirectory(File directory, boolean ancheContenuto)
		{
		return controlloDirectory(directory, directory.getPath(), ancheContenuto);
		} // --------- END: controlloDirectory
//--------- START: controlloDocumentiInstallati
	public boolean controlloDocumentiInstallati()
		{
		boolean esito = false;
		// getTipoRedditoGRC returns null only when reading the GRC file failed; an empty or
		// missing GRC file gives an empty table and passes this test.
		if (this.getTipoRedditoGRC() != null)
			{
			// controllo che sia presente il prm dei documenti
			Vector recordsFileInstallati = null;
			try
				{
				// A missing installed-records file surfaces here as an IOException, since
				// FileNotFoundException is one.
				recordsFileInstallati = this.getRecordsFileInstallati();
				esito = true;
				}
			catch(IOException e)
				{
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
					IConst.PATH_INIZIALE + IConst.DIR_DATI + "installati.txt. " +
					"Reinstallare il pacchetto.");
				return false;
				}
			}

		// esito is false only when the GRC table was null, so both the error from
		// getTipoRedditoGRC and this information message are queued.
		if (!esito)
			{
			errori.addElement("I");
			errori.addElement("Non e' possibile avviare il prodotto senza aver installato almeno uno" +
		    		" Studio di Settore");
			return false;
			}
		return true;
		} // --------- END: controlloDocumentiInstallati
//--------- START: controlloFile
	private boolean controlloFile(File file)
		{
		return controlloFile(file, file.getPath());
		} // --------- END: controlloFile
//--------- START: controlloFile
	private boolean controlloFile(File file, String messaggio)
		{
		// Only existence is tested, so an empty file or a directory passes.
		if (!file.exists())
			{
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile trovare il file " +
				messaggio + ". Reinstallare il pacchetto.");
			return false;
			}
		return true;
		} // --------- END: controlloFile
//--------- START: getTipoRedditoGRC
	private Hashtable getTipoRedditoGRC()
		{
		if (tipoRedditoGRC == null)
			{
			try
				{
				// The table is assigned before reading so later calls reuse it instead of
				// rereading the file.
				tipoRedditoGRC = new Hashtable();
				File file = new File(IConst.PATH_INIZIALE + IConst.FILE_GRC);
				// Length 0 covers both an empty and a missing file: the table stays empty and no
				// reader is opened.
				if (file.length() > 0)
					{
					FileReader fr = new FileReader(file);
					BufferedReader br = new BufferedReader(fr);
					for (String record = br.readLine(); record != null; record = br.readLine())
						{
						StringTokenizer st = new StringTokenizer(record, "*");
						// The key is lower-cased while the stored record is upper-cased, e.g.
						// "Ab*x*Cd" gives key "ab" and record "AB*X*CD".
						String tipoReddito = st.nextToken().toLowerCase();
						record = record.toUpperCase();
						if (tipoRedditoGRC.containsKey(tipoReddito))
							{
							((Vector) tipoRedditoGRC.get(tipoReddito)).addElement(record);
							}
						else
							{
							// The first record for a key starts a new MyVector; later ones are
							// appended in file order.
							tipoRedditoGRC.put(tipoReddito, new MyVector(new String[] {record}));
							}
						}
					br.close();
					}
				}
			catch(IOException ioe)
				{
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
					"grcfile.txt. Reinstallare il pacchetto.");
				return null;
				}
			}
		return tipoRedditoGRC;
		} // --------- END: getTipoRedditoGRC
//--------- START: getCodiciStudioGRC
	private Hashtable getCodiciStudioGRC()
		{
		if (codiciStudioGRC == null)
			{
			try
				{
				codiciStudioGRC = new Hashtable();
				File file = new File(IConst.PATH_INIZIALE + IConst.FILE_GRC);
				if (file.length() > 0)
					{
					FileReader fr = new FileReader(file);
					BufferedReader br = new BufferedReader(fr);
					for (String record = br.readLine(); record != null; record = br.readLine())
						{
						StringTokenizer st = new StringTokenizer(record, "*");
						// Skipping two fields makes the key the third "*"-field, e.g. "Ab*x*Cd"
						// gives "cd"; a line with fewer than three fields throws
						// NoSuchElementException, which is not caught.
						nextTokens(st, 2);
						String codiceStudio = st.nextToken().toLowerCase();
						record = record.toUpperCase();
						if (codiciStudioGRC.containsKey(codiceStudio))
							{
							((Vector) codiciStudioGRC.get(codiceStudio)).addElement(record);
							}
						else
							{
							codiciStudioGRC.put(codiceStudio, new MyVector(new String[] {record}));
							}
						}
					br.close();
					}
				}
			catch(IOException ioe)
				{
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
					"grcfile.txt. Reinstallare il pacchetto.");
				return null;
				}
			}
		return codiciStudioGRC;
		} // --------- END: getCodiciStudioGRC
//--------- START: getListaFilesDati
	private Hashtable getListaFilesDati()
		{
		if (listaFilesDati == null)
			{
			listaFilesDati = new Hashtable();
			File dati = new File(IConst.PATH_INIZIALE + IConst.DIR_DATI);
			String[] lista = dati.list();
			for (int i = 0; i < lista.length; i++)
				{
				// File names are keys with empty values, so the table works as a set for lookups
				// by name.
				listaFilesDati.put(lista[i], "");
				}
			}
		return listaFilesDati;
		} // --------- END: getListaFilesDati
//--------- START: getMessaggio
	public Vector getMessaggio()
		{
		// Returns the live vector of alternating severity codes ("E" or "I") and texts, so callers
		// see later additions.
		return errori;
		} // --------- END: getMessaggio
//--------- START: getRecordsFileInstallati
	private Vector getRecordsFileInstallati()
			throws IOException
		{
		if (recordsFileInstallatiOrdinato == null)
			{
			recordsFileInstallatiOrdinato = new MyVector();
			// Loaded once; every line goes through the sorted, duplicate-skipping insert.
			File fileInstallati = new File(IConst.PATH_INIZIALE + IConst.DIR_DATI + "atti2007.prm");
			FileReader fr = new FileReader(fileInstallati);
			BufferedReader br = new BufferedReader(fr);
			for (String record = br.readLine(); record != null; record = br.readLine())
				{
				addElementInRecordsFileInstallati(record);
				}
			br.close();
			}
		return recordsFileInstallatiOrdinato;
		} // --------- END: getRecordsFileInstallati
//--------- START: merge
	private void merge(File file)
			throws IOException
		{
		BufferedReader br = new BufferedReader(new FileReader(file));
		for (String record = br.readLine(); record != null; record = br.readLine())
			{
			// Adds another file's records to the same ordered list with the same duplicate rule;
			// nothing is written back to disk.
			addElementInRecordsFileInstallati(record);
			}
		br.close();
		} // --------- END: merge
//--------- START: nextTokens
	private static void nextTokens(StringTokenizer st, int numeroTokens)
		{
		// Throws NoSuchElementException when fewer than numeroTokens tokens remain.
		for (int i = 0; i < numeroTokens; i++)
			{
			st.nextToken();
			}
		} // --------- END: nextTokens
//--------- START: rigeneraFileGuida
	private void rigeneraFileGuida(Vector nomifile)
		{
		int j = 0;
		String[] elementi = new String[nomifile.size()];
		Enumeration e = nomifile.elements();
		while (e.hasMoreElements())
			{
			String stringa = (String) e.nextElement();
			elementi[j] = stringa;
			j++;
			}
		try
			{
			for (int i = 0; i < elementi.length; i++)
				{
				FileInputStream file = new FileInputStream(IConst.PATH_INIZIALE +
					IConst.DIR_ARCHIVI + elementi[i]);
				// Each archive file is loaded into a ServizioPosizioneSet, and its "RigaFileGuida"
				// value is the ready-made index line.
				ServizioPosizioneSet s = new ServizioPosizioneSet();
				s.load(file);
				file.close();
				String rigafileguida = s.getProperty("RigaFileGuida");
				if (rigafileguida != null)
					{
					// The writer is opened in append mode for each file, so existing index lines
					// stay and each rebuilt line goes at the end.
					FileWriter fw = new FileWriter(IConst.PATH_INIZIALE +
						IConst.FILE_STUDI, true);
					BufferedWriter bw = new BufferedWriter(fw);
					bw.write(rigafileguida);
					bw.newLine();
					bw.close();
					}
				else
					{
					// An archive file without that value is deleted rather than indexed.
					File filedelete = new File(IConst.PATH_INIZIALE +
						IConst.DIR_ARCHIVI + elementi[i]);
					filedelete.delete();
					}
				}
			}
		catch(FileNotFoundException fnfe)
			{
			// Any exception ends the loop, so the remaining files are neither indexed nor deleted.
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile trovare il file " +
				"studi.txt. Reinstallare il pacchetto.");
			}
		catch(IOException ioe)
			{
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
			"studi.txt. Reinstallare il pacchetto.");
			}
		} // --------- END: rigeneraFileGuida
//--------- START: write
	private static void write(File file, Vector records, boolean append)
			throws IOException
		{
		// append true adds to the end of the file, false replaces its content; every record must
		// be a String or the cast below fails.
		FileWriter fw = new FileWriter(file.getPath(), append);
		BufferedWriter bw = new BufferedWriter(fw);
		for (int i = 0; i < records.size(); i++)
			{
			bw.write((String) records.elementAt(i));
			bw.newLine();
			}
		bw.close();
		} // --------- END: write
	}
