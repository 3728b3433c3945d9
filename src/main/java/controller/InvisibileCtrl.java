package controller;

import common.IConst;

import java.io.File;
import java.io.PrintStream;
import java.util.Observable;
import java.util.Observer;

import libreria.io.MyFile;
import libreria.util.MyString;

import modelEntity.MacchinaSet;

import modelSession.Fornitura;
import modelSession.StatoElaborazione;

/**
 * Controller dell' oggetto che gestisce l'acquisiione invisibile: processo di
 * verifica dell'intero archivio dall'inizio alla fine senza alcuna interazione
 * con l'utente.
 */
public class InvisibileCtrl implements Observer
{

	private String fileFornitura; // percorso completo dell'archivio
	private boolean inizioElab = false;
	private MacchinaSet macchinaSet;
	private boolean memorizza;
	private String messaggioErrore;
	private static long percentualeAvanzamento = 0;
	private StatoElaborazione statoElab;
	private boolean multitasking = false;

	class Barrette extends Thread
	{
		
		public synchronized void run()
		{
			while (inizio)
			{
				try
				{
					p.print(new char[]
					{perc[j], '\b'});
					j++;
					Thread.sleep(300);
					p.print(new char[]
					{perc[j], '\b'});
					j++;
					Thread.sleep(300);
					p.print(new char[]
					{perc[j], '\b'});
					j++;					
					Thread.sleep(300);
					p.print(new char[]
					{perc[j], '\b'});
					j++;					
					Thread.sleep(300);
					p.print(new char[]
					{perc[j], '\b'});
					j=0;
					
					Thread.sleep(300);
				}
				catch (InterruptedException ex)
				{
					ex.printStackTrace();
				}			
			}
		}//fine run
		
		public void percentuale(int i){								
			String testo= new StringBuilder().append(i).toString();
			char [] caratteriTesto=testo.toCharArray();
			
			char [] barra={'\b', ' '};
			System.out.print(barra);
			
			String testoAttuale= new StringBuilder().append(i).toString();
			char [] caratteriAttuali=testoAttuale.toCharArray();
			
			if(caratteriAttuali.length > 2)
			{
				barra=null;
				barra= new char[]{};
				
			}else if(caratteriAttuali.length > 1)
			{
				barra=null;
				barra= new char[]{};
				
			}else{
				barra[1] = caratteriAttuali[0];
			}
			
			System.out.print(barra);
		}
		//fine percentuale
	}
	//fine Barrette
	
	Barrette barrette=null ;


	PrintStream p=System.out;

	private char [] perc= {'|', '/', '-', '\\', '|'};
	int j=0;

	boolean inizio=true;
	

	/**
	 * Costruttore vuoto.
	 */
	public InvisibileCtrl()
	{
	}

	/**
	 * Costruttore che odifica l'acquisizione invisibile <i>(ossia su file di
	 * configurazione)</i>.
	 * 
	 * @param fileFornitura
	 *            file di cui verificare la correttezza formale
	 * @param memo
	 *            le modalità di memorizzazione
	 */
	public InvisibileCtrl(String fileFornitura, boolean memo, boolean multiTasking)
	{
		this.fileFornitura = fileFornitura;
		memorizza = memo;
		this.multitasking = multiTasking;

		acquisizione();

		System.exit(0);
	}//end Costruttore

	/**
	 * Elabora il file da processare e riporta su console l'esito
	 * dell'elaborazione dei <code>Posizioni</code> contenuti al suo interno.
	 */
	private void acquisizione()
	{
		macchinaSet = new MacchinaSet();
		statoElab = new StatoElaborazione(StatoElaborazione.VERIFICA);
		Fornitura fornitura = new Fornitura(statoElab, fileFornitura);
		fornitura.addObserver(this);

// controllo consistenza formale  
		
		if (!controllaFileFornitura())
		{
			macchinaSet.chiudiOperazione();
			return;
		}
		else
		{
			System.out.println("Verifica della fornitura in corso");
		}// end if

			
			//avvia il thread che mostra l'avanzamento su console

			barrette= new Barrette();
			barrette.start();			
//recupera lo stato delle operazioni eseguite (2 = completata, 4 = interrotta)
				
			while (!(statoElab.getStato() == StatoElaborazione.COMPLETATA) && !(statoElab.getStato() == StatoElaborazione.INTERROTTA))
			{
					
				if (fornitura.getState() == Thread.State.NEW)
					fornitura.start();
					
			}
			
			inizio=false;
						
		// l'elaborazione non si e' conclusa correttamente
		if (statoElab.getStato() == StatoElaborazione.INTERROTTA)
		{
			
			inizio=false;
			
			if (!fornitura.getMessaggiErrore().isEmpty())
			{
				System.out.println("");
				System.out.println("Attenzione! L'elaborazione e' stata interrotta. Controllare il file esito.txt");
				macchinaSet.chiudiOperazione();
				return;
			}//end if
		}

// verifico che l' elaborazione si sia conclusa in maniera corretta 
		if (statoElab.getStato() == StatoElaborazione.COMPLETATA)
		{
			inizio=false;
			
			if (!fornitura.getElaboraRecord().getConsuntivoStudi().isEmpty())
			{
				
				System.out.println();
				System.out.println("Posizioni presenti in archivio: " + fornitura.getElaboraRecord().contaStudi());			

				if (memorizza)
				{
					int studiMemo = (fornitura.getElaboraRecord().contaStudi() - fornitura.getElaboraRecord()
							.contaStudiNonMemorizzati());
					
					System.out.println("Posizioni memorizzati: " + studiMemo);
					System.out.println();
				}//end if		
				
				macchinaSet.chiudiOperazione();
				return;
								 					
			}//end if				
			else
			{
				System.out.println();
				System.out.println("Attenzione! Non e' stato individuato nessun Posizione da elaborare. Controllare il file esito.txt");
				macchinaSet.chiudiOperazione();
				return;
			}//end else
		}//end if
		macchinaSet.chiudiOperazione();
	}

	/**
	 * Verifica lo stato dell'avanzamento dell'elaborazione .
	 */

	private void aggiornaAvanzamento(int nuovaPerc, int stato)
	{
		if (percentualeAvanzamento == nuovaPerc)
			return;
		
		// 5 = fase di elaborazione
		if (stato == 5 && !inizioElab)
		{
			percentualeAvanzamento = 0;
			System.out.println();
			System.out.println("Elaborazione della fornitura in corso");
			inizioElab = true;
		}//end if
		
		for( int i=0; i < (nuovaPerc - percentualeAvanzamento); i++)
		barrette.percentuale(nuovaPerc);
		
		percentualeAvanzamento = nuovaPerc;
	}
	

	private boolean controllaFileFornitura()
	{

		File fileTemp = new File(fileFornitura);

//controllo esistenza del file

		if (!fileTemp.exists())
		{
			System.out.println("Il file digitato e' inesistente");
			return false;
		}//end if

		// controllo il percorso completo del file sia quello di un file e non
		// di
		//una diretory

		if (fileTemp.isDirectory())
		{
			System.out.println("Il file digitato e' inesistente");
			return false;
		}//end if

		return true;
	}//end controllaFile

	/**
	 * Attiva l'acquisizione invisibile dopo una serie di controlli sulle
	 * "opzioni" impartite.
	 * @param args opzione costituita dai parametri di impostazione.
	 */
	public static void main(String[] args)
	{
		String memorizza = "-memorizza";

		String istruzioni = new StringBuilder( "").append(args[0]) .append( "") .append("dove le opzioni possibili sono:\n") .append
									("    -memorizza    memorizza gli ") .append( "Posizioni") .append(" su base informativa locale\n\n") .append
									( "per archivio si intende il percorso completo del file da processare").toString();
		
		boolean isMemorizza = false;
		boolean isMultiTasking = false;

//controllo se sono stati digitati tutti i parametri da console		
		
		if (args.length == 0)
		{
			throw new IllegalArgumentException("Comando batch non indicato");			
		}			
		
		//controlla se sono stati digitati i parametri richiesti

		if (args.length == 1)
		{
			System.out.println(istruzioni);
			return;
		}
//Controllo se l'utimo del percorso del tipo non inizi con il carattere "-"		
		String archivio = args[args.length-1];

		if (archivio.charAt(0) == '-')
		{
			System.out.println(new StringBuilder("Archivio mancante\n")
			.append(istruzioni)	.toString());
							
			return;
		}
		
// Controllo se è stato inserito il percorso completo del file digitato.	

		if (archivio.lastIndexOf(File.separator) == -1) 
		{
			System.out.println( new StringBuilder( "Inserire il percorso completo del file.") .append(IConst.LINE_SEPARATOR)
							.append(istruzioni).toString());

			return;
		}//end if		

// Controllo esistenza del file inserito

		if (!(new File(archivio)).exists())
		{
			
			System.out.println(new StringBuilder("Il file di archivio e' inesistente.").
							append(IConst.LINE_SEPARATOR).append(istruzioni).toString());
			return;
		}//end if

//estrae dall'opzione impartita (array) l'istruzione di memorizzare su base	Dati Locale.

		for (int i = 1,
			j = args.length - 1; i < j; i++)
		{			
			String parametro = args[i];

			if (parametro.equalsIgnoreCase(memorizza))
			{
				isMemorizza = true;
			}//end if
			else

			{
				System.out.println(new StringBuilder(parametro) .append(": opzione non valida\n").append(istruzioni)
								.toString());	
				return;
			}//end if
		}//end for
									

		if (!isMemorizza)
		{
			System.out.println(new StringBuilder( "") .append(istruzioni).toString());
			return;
		}//end if
//controlla se l'operatore può accedere ad una modalità multitasking 

	String nomeArchivio=MyFile.getNameLessExtension(new File(archivio));
		
	boolean isFineNumerica=MyString.isDigit(nomeArchivio.substring(nomeArchivio.length()-2));
		
		if(isMemorizza && isFineNumerica)
			   isMultiTasking=true;
		else{
			MacchinaSet macchinaSet = new MacchinaSet();
			
			if(!macchinaSet.operazioneFileMacchine(3,null))
			{
				System.out.println("Sono in corso operazioni bloccanti presso un'altra postazione. Impossibile eseguire l'operazione");
				return;		
			}//end if
			else
				macchinaSet.registraUtente(3,null);
		}//end if				
// attiva acquisizione invisibile					

		new InvisibileCtrl(archivio, isMemorizza, isMultiTasking);
	}
	//fine main

	/* (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable observable, Object arg)
	{
		int nuovaPercentuale = (int) statoElab.getPercAvanzamento();
		int stato = statoElab.getStato();
		aggiornaAvanzamento(nuovaPercentuale, stato);
	}
}
