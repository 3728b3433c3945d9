/*
 * Builds the fixed-width 600-character record that an external calculation batch reads, runs that
 * batch, then checks the result and copies it back into the screen's field beans. selezioneModello
 * picks a layout from the contributor type and return model and fills a vector of {key, width,
 * type} rows. componiStringaUscita walks that vector, takes each value from the shared bean table
 * or from a special key, pads it and appends it to sStringaFile600, which scritturaFile writes
 * out. After richiamaCalcoloInC, the check and copy methods reread the first 600 characters of the
 * same file and slice results at fixed offsets.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.ComboBoxModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;
import zaldaNo.ValutaNumericModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

/**
 Scrive i dati da passare al programma di calcolo in un file di lunghezza 600,
 utilizzando i dati presenti in un vettore composto da terne di stringhe, dove la
 prima contiene il codice del dato da scrivere, la seconda la lunghezza del campo
 e la terza il tipo del campo.
 La hashtable <code>htCampiParametro</code> contiene dei bean, ognuno dei quali
 possiede un campo code e un campo value.
 Il value contiene la stringa del campo, il campo code contiene il codice identificativo del
 campo ed e' usato per trovare il valore del campo da inserire nel file.
 */

public class ScriviFileCalcolo 
{
	
/** 
 * Raccoglie per ogni campo componente del file di calcolo il codice
 * e la sua lunghezza.
 * E' un vettore di String[]; la stringa 0 identifica il codice del campo,
 * la stringa 1 la lunghezza del campo, la stringa 2 il tipo del campo.
 */
private Vector vChiaviCampiCalcolo=null;

/** Hash table per i campi della videata */
private Hashtable htCampiParametro=null;

/** identifica il modello di dichiarazione, puo` essere:
 '1': UNICO PF RE
 '2': UNICO PF RF/RG
 '3': UNICO PF RF/RG
 '4': UNICO SP RE
 '5': UNICO SP RF/RG
 '6': UNICO SP RF/RG
 '7': UNICO SC
 '8': UNICO ENC RE
 */
private String sModelloDichiarazione=null;

/** identifica il tipo di contribuente che puo` essere:
 '1': PROFESSIONISTI
 '2': IMPRESE
 */
private String sTipologiaContribuente=null;

/** Stringa in uscita */
private String sStringaFile600="";

/**
 * Indexes into each layout row: key at 0, width at 1, type at 2. Type "N" is padded with leading
 * zeros. Every other type used here ("AM", "AN") is padded with trailing spaces.
 */
private static int POS_CHIAVE_CAMPO=0;
private static int POS_LUNGHEZZA_CAMPO=1;
private static int POS_TIPO_CAMPO=2;
/**
 * Keys that name no bean. gestioneChiaviParticolari builds these from an empty string padded to
 * the row's width, so a {"ZERI","11","N"} row writes eleven padding zeros.
 */
private static String FILLER_ZERI="ZERI";
private static String FILLER_SPAZI="SPAZI";
private static String NOME_FILE_ESEGUIBILE="I8COC993.EXE";

/**
 * Used only as the owner of the error dialogs shown through common.Messaggio.
 */
private JFrame framePrincipale=null;

// Identifica se l'utente ha richiesto il calcolo in valuta euro
private boolean bValutaInEuro=false;

/**
 * Leaves the layout vector, field table and both codes null, so an instance built this way cannot
 * compose, read or check a record.
 */
public ScriviFileCalcolo()
{
}

/**
 * Il costruttore.
 * @param par_sModelloDichiarazione Identifica il modello di
 * dichiarazione come indicato per la variabile membro <code>sModelloDichiarazione</code>.
 * @param par_sTipologiaContribuente Identifica la tipologia di
 * contribuente come indicato per la variabile membro <code>sTipologiaContribuente</code>.
 */
public ScriviFileCalcolo(String par_sModelloDichiarazione, 
						 String par_sTipologiaContribuente,
						 Hashtable par_campi,
						 JFrame par_FramePrincipale,
						 boolean par_bValutaInEuro)
{
	// The layout starts empty and selezioneModello fills it. The field table is kept by reference,
	// so the beans that copiaInHashTable updates with setValue are the caller's own objects.
	vChiaviCampiCalcolo= new Vector();
	htCampiParametro=par_campi;
	sModelloDichiarazione=par_sModelloDichiarazione;
	sTipologiaContribuente=par_sTipologiaContribuente;
	framePrincipale=par_FramePrincipale;
	bValutaInEuro=par_bValutaInEuro;
}

/**
 * Compone la stringa destinata al file di scambio con il programma di calcolo.
 * @throws FileEccezioni
 * 	Lanciato se una delle chiavi dei campi e` presente nel vettore alla posizione 0
 * <code>vChiaviCampiCalcolo</code> e non presente nella hashtable 
 * <code>htCampiParametro</code>.
 */
private void componiStringaUscita() throws FileEccezioni 
{
	String sChiave=null;
	String sRigaCorrente[]=null;
	int nLunghezza=0;
	String sValore=null;
	// Each row adds exactly one piece, in vector order, so vector order is record order. The
	// prefix and any of the six layouts have widths that sum to 600: 26 for the prefix, 294 for
	// the tabular area and 280 for the suffix.
	int nNumeroElementi=vChiaviCampiCalcolo.size();
	
	for(int i=0;i<nNumeroElementi;i++) 
		{
			sRigaCorrente=(String[])vChiaviCampiCalcolo.elementAt(i);
			sChiave=sRigaCorrente[POS_CHIAVE_CAMPO].trim();
			try
				{
					// If a width is not an integer, the whole record is aborted. The parse failure
					// is logged with the key and rethrown as FileEccezioni before anything is
					// appended for that row.
					nLunghezza=Integer.parseInt(sRigaCorrente[POS_LUNGHEZZA_CAMPO].trim());
					sValore=null;
				} 
			catch(Throwable trw) 
				{
					FileEccezioni fe=new FileEccezioni();
					fe.scriviLog("ScriviFileCalcolo.componiStringaUscita(): errore nella lettura della lunghezza del campo "+sChiave);
					throw fe;
				} 
			
			try
				{
					// Returns already-sized text for ZERI, SPAZI and ModelloDichiarazione. For
					// every other key it returns null, which sends the row to the bean lookup
					// below. Special values skip the type padding at the end of that branch.
					sValore=gestioneChiaviParticolari(sChiave,nLunghezza);
				} 
			catch(FileEccezioni fe)
				{
					throw fe;
				}
			
			if(sValore==null)
				{
					GericoModel gm=null;
					// se arrivo qui vuol dire che la chiave non e` speciale
					// e il valore va preso dal bean
					gm=(GericoModel)htCampiParametro.get(sChiave);
			
					// se il bean e` null vuol dire che o c'e` un errore a livello di codici
					// o la chiave e` a null
					if(gm==null)
						{
							FileEccezioni fe=new FileEccezioni();
							fe.scriviLog("ScriviFileCalcolo.componiStringaUscita(): campo "+sChiave+" non presente nell'hashtable campi.");
							throw fe;
						}
					
					// Codice fiscale beans are trimmed first. A value that isCodFisc rejects is
					// padded with trailing spaces here, and it still passes through the type
					// padding below like every bean value.
					if(gm instanceof CodFiscModel)
						{
							sValore=((CodFiscModel)gm).getValue().toString().trim();
							if(!((CodFiscModel)gm).isCodFisc())
								{
									// non e` un codice fiscale: si completa con spazi in coda
									sValore=common.MetodiUtili.aggiungiSpaziCoda(sValore,nLunghezza);
								}
						}
					else if(gm instanceof ValutaNumericModel)
						{
							// In euro mode each amount is converted before writing, except the
							// nine codes that isValueBeanOfAliquotaIva lists; those go out exactly
							// as entered. In lire mode every amount goes out as entered.
							if(bValutaInEuro)
								{
									// Il bean contiene i valori in euro, ma essendo la
									// calcolatrice in lire devono essere convertiti in migliaia di lire
									if(isValueBeanOfAliquotaIva(gm))
										sValore=((ValutaNumericModel)gm).getValue().trim();
									else
										sValore=common.MetodiUtili.trasformaEuroInMigliaiaDiLire(((ValutaNumericModel)gm).getValue().trim());
								}
							else
								sValore=((ValutaNumericModel)gm).getValue().trim();
						}
					else if(gm instanceof ComboBoxModel)
						{
							// The combo's numeric value is truncated to the selected index. For
							// P05401, index 0 writes "0", indexes 1, 2 and 4 write "1", and index
							// 3 writes "2". For Q02301, index 0 writes "0" and indexes 1 to 4
							// write "2". Any other index, or any other combo, writes the index
							// itself, so index 5 gives "5".
							int index=(int)((ComboBoxModel)gm).doubleValue();
							
							if((gm.getCode()).equals("P05401"))
								{
									if(index==0)
										sValore="0";
									else if((index==1)||(index==2)||(index==4))
										sValore="1";
									else if(index==3)
										sValore="2";
									else
										sValore=String.valueOf(index);
								}
							else if(gm.getCode().equals("Q02301"))
								{
									if(index==0)
										sValore="0";
									else if((index==1)||(index==2)||(index==3)||(index==4))
										sValore="2";
									else
										sValore=String.valueOf(index);
								}
							else
								{
									sValore=String.valueOf(index);
								}
						}
					else
						{
							// Any other bean type contributes its trimmed value with no
							// conversion.
							sValore=gm.getValue().trim();
						}
					
					String sTipoCampo=sRigaCorrente[POS_TIPO_CAMPO].trim();
					// The type decides the alignment. With "N", the value "1234" in an 11-wide row
					// becomes "00000001234", right-aligned with zeros. Text types such as the
					// codice fiscale are left-aligned with spaces.
					if(sTipoCampo.equalsIgnoreCase("N"))
						sValore=common.MetodiUtili.aggiungiZeriTesta(sValore,nLunghezza);
					else
						sValore=common.MetodiUtili.aggiungiSpaziCoda(sValore,nLunghezza);
				}
			// The field is appended to and never reset. It therefore also holds whatever earlier
			// calls on this instance composed, alongside the layout vector, which is never cleared
			// either.
			sStringaFile600+=sValore;
		}
}

/**
 * Copia i risultati del calcolo nell'hash table dei campi in videata.
 * @throws FileEccezioni:
 * - 	Lanciata quando non riesce a recuperare il value associato al campo
 * puntato dalla chiave da valorizzare.
 * - 	Lanciata quando fallisce il <code>setValue()</code> del bean.
 * - 	Lanciata se la tipologia del contribuente e` differente da 1 e 2.
 */
public void copiaDatiCalcoloInHashTableCampi() throws FileEccezioni 
{
	String sRecordCalcolo=null;
	
	try
		{
			// The record is read before any bean is touched, so a missing, blank or short result
			// file stops the copy with every bean unchanged.
			sRecordCalcolo=leggiRecordCalcolo();
		} 
	catch(FileEccezioni fe) 
		{
			throw fe;
		}
	
	// Type "1" uses the professional suffix and type "2" the business suffix. Both put
	// AliquotaIvaMedia at 387 and the flag block at 524 to 533, but they differ in the amounts
	// between those offsets.
	if(sTipologiaContribuente.equalsIgnoreCase("1"))
		{
			try 
				{
					trasferisciInHashTableCampiProfessionisti(sRecordCalcolo);
				} 
			catch(FileEccezioni fe)
				{
					throw fe;
				}	
		} 
	else if(sTipologiaContribuente.equalsIgnoreCase("2"))
		{
			try 
				{
					trasferisciInHashTableCampiImprese(sRecordCalcolo);
				} 
			catch(FileEccezioni fe) 
				{
					throw fe;
				}			
		} 
	else
		{
			// An unknown type is reported with a dialog, a log line and an exception, after the
			// record has already been read successfully.
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.copiaDatiCalcoloInHashTableCampi(): tipologia contribuente errata.");
			throw fe;
		}
}

/**
 * Recupera dalla hashtable il bean il cui nome eguaglia la chiave passata
 * come primo argomento e ne valorizza il campo value con il secondo argomento
 * passato.<br>
 * La hashtable in uscita contiene il bean modificato.
 * @param par_sChiaveCampo chiave puntatrice al bean.
 * @param par_sValoreCampo valore che si desidera inserire nel campo value del bean.
 * @throws FileEccezioni
 * 	Lanciato quando il recupero del bean dalla hashtable fallisce;
 * 	Lanciato quando il <code>setValue()</code> fallisce.
 * 	I messaggi di errore vengono scritti nel file di log.
 */
private void copiaInHashTable(String par_sChiaveCampo,
							  String par_sValoreCampo) 
							  throws FileEccezioni 
{
	// The key must already exist in the table. This method never creates beans; it only updates
	// beans the caller registered, and it fails with a dialog and a log line if the key is absent.
	GericoModel gm=(GericoModel)htCampiParametro.get(par_sChiaveCampo);
					if(gm==null)
						{
							FileEccezioni fe=new FileEccezioni();
							fe.scriviLog("ScriviFileCalcolo.copiaInHashTable(): non e' stato possibile prelevare il valore del campo "+par_sChiaveCampo);
							new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
							throw fe;
						}
		try
					{
						// setValue can reject the text with ControlloFormaleException. That
						// rejection becomes a logged FileEccezioni and an error dialog. Beans set
						// by earlier calls in the same transfer keep their new values.
						gm.setValue(par_sValoreCampo);
					} 
				catch(ControlloFormaleException cfe)
					{
						FileEccezioni fe=new FileEccezioni();
						fe.scriviLog("ScriviFileCalcolo.copiaInHashTable(): valore non previsto per il campo "+par_sChiaveCampo);
						new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
						throw fe;
					}
		// Stores the same bean object under the same key, so the table changes only through the
		// in-place setValue above.
		htCampiParametro.put(par_sChiaveCampo,gm);
}

/**
 * Esegue dei controlli sui risultati del calcolo.
 * E' possibile scegliere se emettere o no i messaggi di allerta per questi controlli
 * tramite il parametro di ingresso <code>par_bEmissioneMessaggio</code>.<br>
 * @param par_bEmissioneMessaggio se <code>true</code> vengono emessi
 * i messsaggi d'allerta altrimenti no.
 * @return <code>true</code> se i controlli sono andati a buon fine
 * <code>false</code> altrimenti.
 * @throws FileEccezioni Lanciato quando la tipologia del contribuente e`
 * differente dai tipi contemplati.
 */
public boolean eseguiControlliPostCalcolo(boolean par_bEmissioneMessaggio) throws FileEccezioni 
{
	// True means every check passed. It becomes false only when the type-specific check reports a
	// failure.
	boolean bErrori=true;
	
	String sRecordCalcolo=null;
		
	try
		{
			// Rereads the result file on its own, so this check does not depend on
			// copiaDatiCalcoloInHashTableCampi having run first.
			sRecordCalcolo=leggiRecordCalcolo();
		} 
	catch(FileEccezioni fe)
		{
			throw fe;
		}
		
	if(sTipologiaContribuente.equalsIgnoreCase("1"))
		{
			try 
				{
					if(!eseguiControlliPostCalcoloProfessionisti(par_bEmissioneMessaggio,sRecordCalcolo))
						bErrori=false;
				} 
			catch(FileEccezioni fe)
				{
					throw fe;
				}
		} 
	else if(sTipologiaContribuente.equalsIgnoreCase("2"))
		{
			try 
				{
					if(!eseguiControlliPostCalcoloImprese(par_bEmissioneMessaggio,sRecordCalcolo))
						bErrori=false;
				} 
			catch(FileEccezioni fe) 
				{
					throw fe;
				}			
		} 
	else
		{
			// Unlike the type-specific checks, an unknown type throws instead of returning false.
			// The dialog still follows the par_bEmissioneMessaggio flag.
			if(par_bEmissioneMessaggio)
				new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.eseguiControlliPostCalcolo(): tipologia contribuente errata.");
			throw fe;
		}
		
	return bErrori;
}

/**
 * Esegue i controlli specifici per le imprese.
 * @param par_bEmissioneMessaggio se <code>true</code> vengono emessi
 * i messsaggi d'allerta altrimenti no.
 * @param par_sStringaDati stringa da controllare.
 * @return <code>true</code> se i controlli sono andati a buon fine
 * <code>false</code> altrimenti.
 * @throws FileEccezioni
 * 	Non riesce a recuperare i campi dalla stringa passata come argomento;
 * 	Lanciato se la descrizione del modello di dichiarazione non e` tra
 * quelle previste. 
 */
private boolean eseguiControlliPostCalcoloImprese(boolean par_bEmissioneMessaggio,
												 String par_sStringaDati) throws FileEccezioni
{
	String sMessaggio=null;
	String sDescrizioneModelloDichiarazione=null;
	long lQuoteAmmortamento=0;
	long lRicavi=0;
		
	try
		{			
			// Characters 22 to 25 hold the four-letter model description written by the prefix: 16
			// for the codice fiscale, 5 for the activity code and 1 for the type come first. 740F
			// and 740G come from the PF RF/RG layout. 750A, 750B and 760A come from the SP RF/RG
			// and SC layouts, which place the tabular amounts 11 characters earlier, hence the
			// separate Persone and Societa extractors.
			sDescrizioneModelloDichiarazione=par_sStringaDati.substring(22,26);
			if((sDescrizioneModelloDichiarazione.equalsIgnoreCase("740F"))||
			   (sDescrizioneModelloDichiarazione.equalsIgnoreCase("740G")))
				{
					lQuoteAmmortamento=prelevaQuoteAmmortamentoPersone(par_sStringaDati);
					lRicavi=prelevaRicaviPersone(par_sStringaDati);						
				} 
			else if((sDescrizioneModelloDichiarazione.equalsIgnoreCase("750A"))||
					(sDescrizioneModelloDichiarazione.equalsIgnoreCase("750B"))||
					(sDescrizioneModelloDichiarazione.equalsIgnoreCase("760A")))
				{
					lQuoteAmmortamento=prelevaQuoteAmmortamentoSocieta(par_sStringaDati);
					lRicavi=prelevaRicaviSocieta(par_sStringaDati);							
				}
			else
				{
					FileEccezioni fe=new FileEccezioni();
					fe.scriviLog("ScriviFileCalcolo.eseguiControlliPostCalcoloImprese(): " +
								 "descrizione modello dichiarazione errato sul file <ricavi00.dat>.");
					throw fe;
				}
		}
	catch(Throwable thw)
		{
			FileEccezioni fe=new FileEccezioni();
			throw fe;			
		}
		
	long lValoreCongruita=0;
	long lValoreMaggiorRicavo=0;
	try 
		{
			// Offset 524 is the one-digit Congruita flag and 491 to 501 hold the eleven-digit
			// MaggiorRicavo in the business suffix. A space or any other non-digit in these slices
			// makes the parse fail and the method throw.
			lValoreCongruita=Long.parseLong(par_sStringaDati.substring(524,525));
			lValoreMaggiorRicavo=Long.parseLong(par_sStringaDati.substring(491,502));
		}
	catch(Throwable trw)
		{
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.eseguiControlliPostCalcoloProfessionisti(): "+trw.getMessage());
			throw fe;		
		} 
	
	// Checks run in order and stop at the first failure. Each shows its message only when
	// par_bEmissioneMessaggio is true. A negative Ricavi fails before the amortization result is
	// even looked at.
	if(lRicavi<0)
		{
			sMessaggio="Calcolo non effettuato: verificare la correttezza dei ricavi.";
			if(par_bEmissioneMessaggio)
				new common.Messaggio().lanciaMessaggio(framePrincipale,sMessaggio,"E");
			return false;			
		}
	if(lQuoteAmmortamento<0)
		{
			sMessaggio="Calcolo non effettuato: verificare la correttezza delle quote di ammortamento.";
			if(par_bEmissioneMessaggio)
				new common.Messaggio().lanciaMessaggio(framePrincipale,sMessaggio,"E");
			return false;
		}
	// The Congruita flag and MaggiorRicavo must agree: flag 0 with a zero amount fails, and flag 1
	// with a non-zero amount fails. Flag 1 with 00000000000 passes, flag 0 with 00000001500
	// passes, and any other flag digit passes both tests.
	if((lValoreCongruita==0)&&(lValoreMaggiorRicavo==0))
		{
			sMessaggio="Si e' verificato un errore nel calcolo, " +
					   "chiudere la posizione.";
			if(par_bEmissioneMessaggio)
				new common.Messaggio().lanciaMessaggio(framePrincipale,sMessaggio,"E");					
			return false;
		}
	if((lValoreCongruita==1)&&(lValoreMaggiorRicavo!=0))
		{
			sMessaggio="Si e' verificato un errore nel calcolo, " +
					   "chiudere la posizione.";
			if(par_bEmissioneMessaggio)
				new common.Messaggio().lanciaMessaggio(framePrincipale,sMessaggio,"E");
			return false;					
		}

	return true;
}

/**
 * Esegue i controlli specifici per i professionisti.<br>
 * Questi controlli sono applicati sul contenuto del file di lunghezza 600 
 * restituito dal programma di calcolo.
 * @param par_bEmissioneMessaggio se <code>true</code> vengono emessi
 * i messsaggi d'allerta altrimenti no.
 * @param par_sStringaDati stringa da controllare.
 * @return <code>true</code> se i controlli sono andati a buon fine
 * <code>false</code> altrimenti.
 * @throws FileEccezioni Non riesce a recuperare i campi dalla stringa
 * passata come argomento.
 */
private boolean eseguiControlliPostCalcoloProfessionisti(boolean par_bEmissioneMessaggio,
												 		 String par_sStringaDati) throws FileEccezioni
{
	String sMessaggio=null;
	
	long Q07=0;
	long Q08=0;
	long Q09=0;
	long lValoreCongruita=0;
	long lValoreMaggioriCompenso=0;
	try 
		{
			// Offsets 70, 81 and 92 are where the PF RE, SP RE and ENC RE areas put Q00701, Q00801
			// and Q00901. Offsets 524 and 491 hold Congruita and MaggioriCompensi in the
			// professional suffix.
			Q07=Long.parseLong(par_sStringaDati.substring(70,81));
			Q08=Long.parseLong(par_sStringaDati.substring(81,92));
			Q09=Long.parseLong(par_sStringaDati.substring(92,103));
			lValoreCongruita=Long.parseLong(par_sStringaDati.substring(524,525));
			lValoreMaggioriCompenso=Long.parseLong(par_sStringaDati.substring(491,502));
		}
	catch(Throwable trw)
		{
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.eseguiControlliPostCalcoloProfessionisti(): "+trw.getMessage());
			throw fe;		
		} 
	
	// For example, Q07 = 1000, Q08 = 200 and Q09 = 1500 give -300, which fails with the
	// amortization message.
	long lQuoteAmmortamento=Q07+Q08-Q09;
	if(lQuoteAmmortamento<0)
		{
			sMessaggio="Calcolo non effettuato: verificare la correttezza delle quote di ammortamento.";
			if(par_bEmissioneMessaggio)
				new common.Messaggio().lanciaMessaggio(framePrincipale,sMessaggio,"E");
			return false;
		}
	// The same agreement rule between the Congruita flag and the amount applies here as for
	// businesses, with MaggioriCompensi in place of MaggiorRicavo.
	if((lValoreCongruita==0)&&(lValoreMaggioriCompenso==0))
		{
			sMessaggio="Si e' verificato un errore nel calcolo, " +
					   "chiudere la posizione.";
			if(par_bEmissioneMessaggio)
				new common.Messaggio().lanciaMessaggio(framePrincipale,sMessaggio,"E");					
			return false;
		}
	if((lValoreCongruita==1)&&(lValoreMaggioriCompenso!=0))
		{
			sMessaggio="Si e' verificato un errore nel calcolo, " +
					   "chiudere la posizione.";
			if(par_bEmissioneMessaggio)
				new common.Messaggio().lanciaMessaggio(framePrincipale,sMessaggio,"E");
			return false;					
		}

	return true;
}

/**
 * Controlla se e` stato richiesto uno dei seguenti campi filler:
 * 'ZERI' o 'SPAZI' e in caso affermativo restituisce la corretta
 * stringa da scrivere nel file; inoltre controlla se la chiave risulta
 * speciale.
 * @param par_sChiave chiave da controllare.
 * @param par_nLunghezza lunghezza del campo.
 * @return la stringa valorizzata, oppure
 * <code>null</code> se la chiave non e` speciale.
 * @throws FileEccezioni se la chiave e` 'ModelloDichiarazione' e il modello
 * di dichiarazione non e` riconosciuto.
 */
private String gestioneChiaviParticolari(String par_sChiave,
										 int par_nLunghezza) throws FileEccezioni
{
	String sValore=null;
										 	
	try
		{			
			// Key matching ignores case, so "zeri" or "Spazi" also act as fillers.
			if(par_sChiave.equalsIgnoreCase(FILLER_ZERI))
				{
					sValore="";
					return common.MetodiUtili.aggiungiZeriTesta(sValore,par_nLunghezza);					
				}
			else if(par_sChiave.equalsIgnoreCase(FILLER_SPAZI))
				{
					sValore="";
					return common.MetodiUtili.aggiungiSpaziCoda(sValore,par_nLunghezza);					
				}
			else if(par_sChiave.equalsIgnoreCase("ModelloDichiarazione"))
				{
					// Returns the description without padding. Every mapped description is exactly
					// 4 characters, which matches the width 4 that the prefix declares for this
					// row.
					sValore=ricavaDescrizioneModelloDichiarazione();
					if(sValore.equalsIgnoreCase(""))
						{
							// An unmapped type and model pair yields "" and aborts the whole
							// record.
							FileEccezioni fe=new FileEccezioni();
							fe.scriviLog("ScriviFileCalcolo.componiStringaUscita(): campo "+par_sChiave+" errato");
							throw fe;
						}
					return sValore;	
				}
		} 
	catch(FileEccezioni fe)
		{
			// Catches the FileEccezioni thrown just above, logs it again and rethrows it, so that
			// case appears twice in the log.
			fe.scriviLog("ScriviFileCalcolo.componiStringaUscita(): campo "+par_sChiave+" errato");
			throw fe;
		}
										 	
	// null tells componiStringaUscita that the key names a bean in the table.
	return null;
}

/**
 * Determina se un campo fa parte dei bean relativi all'Aliquota Iva e che
 * quindi non deve essere convertito in migliaia di lire.
 * @return <code>true</code> se si e` riconosciuto che e` uno dei campi facente
 * parte della categoria con aliquota Iva, <code>false</code> altrimenti
 */
private boolean isValueBeanOfAliquotaIva(GericoModel par_Bean)
{
	boolean bIsBeanOfAliquotaIva=false;
	
	// P02801 to P03201 are the five 11-wide amounts after P02701 in the business suffix. Q01301 to
	// Q01601 are the four amounts from the professional suffix. The bean code is trimmed and
	// compared ignoring case.
	if((par_Bean.getCode().trim().equalsIgnoreCase("P02801"))||
		(par_Bean.getCode().trim().equalsIgnoreCase("P02901"))||
		(par_Bean.getCode().trim().equalsIgnoreCase("P03001"))||
		(par_Bean.getCode().trim().equalsIgnoreCase("P03101"))||
		(par_Bean.getCode().trim().equalsIgnoreCase("P03201"))||
	   (par_Bean.getCode().trim().equalsIgnoreCase("Q01301"))||
	   (par_Bean.getCode().trim().equalsIgnoreCase("Q01401"))||
	   (par_Bean.getCode().trim().equalsIgnoreCase("Q01501"))||
	   (par_Bean.getCode().trim().equalsIgnoreCase("Q01601")))
	   bIsBeanOfAliquotaIva=true;

	return bIsBeanOfAliquotaIva;	
}

/**
 * Legge il file di lunghezza 600 e ritorna la stringa di 600 caratteri che lo
 * rappresenta.
 * Se il file e` vuoto viene lanciata un'eccezione.
 * @return la stringa di lunghezza 600 che rappresenta il file di uscita dal calcolo.
 * @throws FileEccezioni Se si verifica un errore o se il file e` vuoto.
 */
private String leggiRecordCalcolo() throws FileEccezioni
{
	Vector appo=null;
	try
		{
			// Reads the file that scritturaFile wrote, as the batch left it. Only the first
			// element, the first record, is used.
			appo=GestioneArchivi.leggiFile(common.IConst.PATH_FILE_CALCOLO);
		} 
	catch(FileEccezioni fe)
		{
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
			throw fe;
		}		
	
	String sStringaCalcolo=null;	
	// A null result, or a first record that is blank once trimmed, counts as no result.
	if((appo!=null)&&(!((String)appo.elementAt(0)).trim().equals("")))
		{
			sStringaCalcolo=(String)appo.elementAt(0);
		}
	else
		{
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.leggiRecordCalcolo(): prima record file "
						 +"ricavi00.dat vuoto.");
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
			throw fe;
		}
	
	try
		{
			// Records longer than 600 characters are cut. Shorter ones throw from substring, and
			// that is reported as a length error, so every later offset, up to 578, lies inside
			// the string.
			sStringaCalcolo=sStringaCalcolo.substring(0,600);
		} 
	catch(Throwable t)
		{
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.leggiRecordCalcolo(): errore lunghezza record.");
			
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
			throw fe;
		}
	
	return sStringaCalcolo;
}

/**
 * Reads the six 11-wide slots from 125 to 190, where the PF RF/RG area writes P01801, P01901,
 * P02001, P02201, P02301 and P02401 in that order. For example, 100, 10, 20, 5, 5 and 30 give
 * 100-10-20+5+5-30 = 50. A non-numeric slot is logged and thrown.
 */
private long prelevaQuoteAmmortamentoPersone(String par_sStringaDati) throws FileEccezioni
{
	long P18=0;
	long P19=0;
	long P20=0;
	long P22=0;
	long P23=0;
	long P24=0;
	
	try
		{
			P18=Long.parseLong(par_sStringaDati.substring(125,136));
			P19=Long.parseLong(par_sStringaDati.substring(136,147));
			P20=Long.parseLong(par_sStringaDati.substring(147,158));
			P22=Long.parseLong(par_sStringaDati.substring(158,169));
			P23=Long.parseLong(par_sStringaDati.substring(169,180));
			P24=Long.parseLong(par_sStringaDati.substring(180,191));
		}
	catch(Throwable thw) 
		{
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.prelevaQuoteAmmortamentoPersone(): "+thw.getMessage()); 
			throw fe;				
		}
	
	long lQuoteAmmortamento=P18-P19-P20+P22+P23-P24;
	return lQuoteAmmortamento;
}

/**
 * Uses the same sum as the Persone variant, but reads from 114 to 179. The SP RF/RG and SC areas
 * have no P01302 slot, so P01801 through P02401 sit there, 11 characters earlier.
 */
private long prelevaQuoteAmmortamentoSocieta(String par_sStringaDati) throws FileEccezioni
{
	long P18=0;
	long P19=0;
	long P20=0;
	long P22=0;
	long P23=0;
	long P24=0;
	
	try
		{
			P18=Long.parseLong(par_sStringaDati.substring(114,125));
			P19=Long.parseLong(par_sStringaDati.substring(125,136));
			P20=Long.parseLong(par_sStringaDati.substring(136,147));
			P22=Long.parseLong(par_sStringaDati.substring(147,158));
			P23=Long.parseLong(par_sStringaDati.substring(158,169));
			P24=Long.parseLong(par_sStringaDati.substring(169,180));
		}
	catch(Throwable thw) 
		{
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.prelevaQuoteAmmortamentoSocieta(): "+thw.getMessage()); 
			throw fe;				
		}
	
	long lQuoteAmmortamento=P18-P19-P20+P22+P23-P24;
	return lQuoteAmmortamento;
}

/**
 * Reads seven slots from 191 to 267, where the PF RF/RG area writes P02501, P02601, P02602,
 * P00701, P00801, P00301 and P00401 in that order. For example, 1000 + 50 - 20 + 10 - 5 - (300 -
 * 100) = 835.
 */
private long prelevaRicaviPersone(String par_sStringaDati) throws FileEccezioni
{
	long P25campo3=0;
	long P26campo2=0;
	long P26campo1=0;
	long P07=0;
	long P08=0;
	long P03=0;
	long P04=0;
	
	try
		{
			P25campo3=Long.parseLong(par_sStringaDati.substring(191,202));
			P26campo2=Long.parseLong(par_sStringaDati.substring(202,213));
			P26campo1=Long.parseLong(par_sStringaDati.substring(213,224));
			P07=Long.parseLong(par_sStringaDati.substring(224,235));
			P08=Long.parseLong(par_sStringaDati.substring(235,246));
			P03=Long.parseLong(par_sStringaDati.substring(246,257));
			P04=Long.parseLong(par_sStringaDati.substring(257,268));
		} 
	catch(Throwable thw)
		{
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.prelevaRicaviPersone(): "+thw.getMessage()); 
			throw fe;
		}
	
	long lRicavi=P25campo3+P26campo2-P26campo1+P07-P08-(P03-P04);
	return lRicavi;
}

/**
 * Uses the same formula read 11 characters earlier, from 180 to 256, matching the SP RF/RG and SC
 * areas.
 */
private long prelevaRicaviSocieta(String par_sStringaDati) throws FileEccezioni
{
	long P25campo3=0;
	long P26campo2=0;
	long P26campo1=0;
	long P07=0;
	long P08=0;
	long P03=0;
	long P04=0;
	try
		{
			P25campo3=Long.parseLong(par_sStringaDati.substring(180,191));
			P26campo2=Long.parseLong(par_sStringaDati.substring(191,202));
			P26campo1=Long.parseLong(par_sStringaDati.substring(202,213));
			P07=Long.parseLong(par_sStringaDati.substring(213,224));
			P08=Long.parseLong(par_sStringaDati.substring(224,235));
			P03=Long.parseLong(par_sStringaDati.substring(235,246));
			P04=Long.parseLong(par_sStringaDati.substring(246,257));
		}
	catch(Throwable thw)
		{
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.prelevaRicaviSocieta(): "+thw.getMessage()); 
			throw fe;
		}
	
	long lRicavi=P25campo3+P26campo2-P26campo1+P07-P08-(P03-P04);
	return lRicavi;
}

/**
 * The ENC RE tabular area is 294 characters. It has fifteen 11-wide slots, five of them zero
 * fillers, then a 77-wide filler, Q01701, Q02302 and Q02301 with widths 1, 3 and 1, a 25-wide
 * filler, Q00401 and a last 11-wide filler. It is entry for entry the same as the PF RE area.
 */
private void prepara_area_tabellare_UNICO_ENC_RE() 
{
			String[] appo = { "Q00101","11","N" };
			vChiaviCampiCalcolo.addElement(appo);
			
			String[] appo1 = { "Q00201","11","N" };
			vChiaviCampiCalcolo.addElement(appo1);
			
			String[] appo2 = { "ZERI", "11" ,"N"};
			vChiaviCampiCalcolo.addElement(appo2);
			
			String[] appo3 = { "ZERI", "11" ,"N"}; 
			vChiaviCampiCalcolo.addElement(appo3);
			
			String[] appo4 = { "Q00701","11","N" };
			vChiaviCampiCalcolo.addElement(appo4);
			
			String[] appo5 = { "Q00801","11","N" };
			vChiaviCampiCalcolo.addElement(appo5);
			
			String[] appo6 = { "Q00901","11","N" };
			vChiaviCampiCalcolo.addElement(appo6);
			
			String[] appo7 = { "Q00601","11","N" };
			vChiaviCampiCalcolo.addElement(appo7);
			
			String[] appo8 = { "Q00501","11","N" };
			vChiaviCampiCalcolo.addElement(appo8);
			
			String[] appo9 = { "Q00301","11","N" };
			vChiaviCampiCalcolo.addElement(appo9);
			
			String[] appo10 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo10);
			
			String[] appo11 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo11);
			
			String[] appo12 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo12);
			
			String[] appo13 = { "Q01001","11","N" };
			vChiaviCampiCalcolo.addElement(appo13);
			
			String[] appo14 = { "Q01101","11","N" };
			vChiaviCampiCalcolo.addElement(appo14);
			
			String[] appo15 = { "ZERI", "77","N" };
			vChiaviCampiCalcolo.addElement(appo15); 
			
			String[] appo16 = { "Q01701","1","N" };
			vChiaviCampiCalcolo.addElement(appo16);
			
			String[] appo17 = { "Q02302","3","N" };
			vChiaviCampiCalcolo.addElement(appo17);
			
			// Q02301 is a combo. componiStringaUscita turns its index into "0" or "2" for indexes
			// 0 to 4, which fits this width of 1.
			String[] appo18 = { "Q02301","1","N" };
			vChiaviCampiCalcolo.addElement(appo18);
			
			String[] appo19 = { "ZERI", "25","N" };
			vChiaviCampiCalcolo.addElement(appo19);
			
			String[] appo20 = { "Q00401","11","N" };
			vChiaviCampiCalcolo.addElement(appo20);
			
			String[] appo21 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo21);
}
	
/**
 * The same 294-character area as ENC RE. Its first slots put Q00701, Q00801 and Q00901 at record
 * offsets 70, 81 and 92, which the professional checks read back.
 */
private void prepara_area_tabellare_UNICO_PF_RE() 
{
			String[] appo = { "Q00101","11","N" };
			vChiaviCampiCalcolo.addElement(appo);
			
			String[] appo1 = { "Q00201","11","N" };
			vChiaviCampiCalcolo.addElement(appo1);
			
			String[] appo2 = { "ZERI", "11" ,"N"};
			vChiaviCampiCalcolo.addElement(appo2);
			
			String[] appo3 = { "ZERI", "11"  ,"N"};
			vChiaviCampiCalcolo.addElement(appo3);
			
			String[] appo4 = { "Q00701","11","N" };
			vChiaviCampiCalcolo.addElement(appo4);
			
			String[] appo5 = { "Q00801","11","N" };
			vChiaviCampiCalcolo.addElement(appo5);
			
			String[] appo6 = { "Q00901","11","N" };
			vChiaviCampiCalcolo.addElement(appo6);
			
			String[] appo7 = { "Q00601","11","N" };
			vChiaviCampiCalcolo.addElement(appo7);
			
			String[] appo8 = { "Q00501","11","N" };
			vChiaviCampiCalcolo.addElement(appo8);
			
			String[] appo9 = { "Q00301","11","N" };
			vChiaviCampiCalcolo.addElement(appo9);
			
			String[] appo10 = { "ZERI", "11" ,"N"};
			vChiaviCampiCalcolo.addElement(appo10);
			
			String[] appo11 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo11);
			
			String[] appo12 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo12);
			
			String[] appo13 = { "Q01001","11","N" };
			vChiaviCampiCalcolo.addElement(appo13);
			
			String[] appo14 = { "Q01101","11","N" };
			vChiaviCampiCalcolo.addElement(appo14);
			
			String[] appo15 = { "ZERI", "77","N" };
			vChiaviCampiCalcolo.addElement(appo15); 
			
			String[] appo16 = { "Q01701","1" ,"N" };
			vChiaviCampiCalcolo.addElement(appo16);
			
			String[] appo17 = { "Q02302","3","N" };
			vChiaviCampiCalcolo.addElement(appo17);
			
			String[] appo18 = { "Q02301","1","N" };
			vChiaviCampiCalcolo.addElement(appo18);
			
			String[] appo19 = { "ZERI", "25" ,"N"};
			vChiaviCampiCalcolo.addElement(appo19);
			
			String[] appo20 = { "Q00401","11","N" };
			vChiaviCampiCalcolo.addElement(appo20);
			
			String[] appo21 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo21);
}

/**
 * The PF RF/RG business area is 294 characters. It has 22 amounts of width 11 from offset 26 to
 * 267, then P03301 (1), P05402 (3), P05401 (1), P01401 and P01301 (5 each), a 15-wide zero filler,
 * and P01601 and P01701.
 */
private void prepara_area_tabellare_UNICO_PF_RF_RG() 
{
			String[] appo = { "P00101","11","N" };
			vChiaviCampiCalcolo.addElement(appo);
			
			String[] appo1 = { "P00901","11","N" };
			vChiaviCampiCalcolo.addElement(appo1);
			
			String[] appo2 = { "P00501","11","N"};
			vChiaviCampiCalcolo.addElement(appo2);
			
			String[] appo3 = { "P01001","11","N" };
			vChiaviCampiCalcolo.addElement(appo3);
			
			String[] appo4 = { "P01101","11","N" };
			vChiaviCampiCalcolo.addElement(appo4);
			
			String[] appo5 = { "P01201","11","N" };
			vChiaviCampiCalcolo.addElement(appo5);
			
			String[] appo6 = { "P01501","11","N" };
			vChiaviCampiCalcolo.addElement(appo6);
			
			String[] appo7 = { "P01302","11","N" };
			vChiaviCampiCalcolo.addElement(appo7);
			
			String[] appo8 = { "P01402","11","N" };
			vChiaviCampiCalcolo.addElement(appo8);
			
			String[] appo9 = { "P01801","11","N" };
			vChiaviCampiCalcolo.addElement(appo9);
			
			String[] appo10 = { "P01901","11","N" };
			vChiaviCampiCalcolo.addElement(appo10);
			
			String[] appo11 = { "P02001","11","N" };
			vChiaviCampiCalcolo.addElement(appo11);
			
			String[] appo12 = { "P02201","11","N" };
			vChiaviCampiCalcolo.addElement(appo12);
			
			String[] appo13 = { "P02301","11","N" };
			vChiaviCampiCalcolo.addElement(appo13);
			
			String[] appo14 = { "P02401","11","N" };
			vChiaviCampiCalcolo.addElement(appo14);
			
			String[] appo15 = { "P02501","11","N" };
			vChiaviCampiCalcolo.addElement(appo15);
			
			String[] appo16 = { "P02601","11","N" };
			vChiaviCampiCalcolo.addElement(appo16);
			
			String[] appo17 = { "P02602","11","N" };
			vChiaviCampiCalcolo.addElement(appo17);
			
			String[] appo18 = { "P00701","11","N" };
			vChiaviCampiCalcolo.addElement(appo18);
			
			String[] appo19 = { "P00801","11","N" };
			vChiaviCampiCalcolo.addElement(appo19);
			
			String[] appo20 = { "P00301","11","N" };
			vChiaviCampiCalcolo.addElement(appo20);
			
			String[] appo21 = { "P00401","11","N" };
			vChiaviCampiCalcolo.addElement(appo21);
			
			String[] appo22 = { "P03301","1","N" };
			vChiaviCampiCalcolo.addElement(appo22);
			
			String[] appo23 = { "P05402","3","N" };
			vChiaviCampiCalcolo.addElement(appo23);
			
			// P05401 is a combo mapped to "0", "1" or "2" for indexes 0 to 4, which fits this
			// width of 1.
			String[] appo24 = { "P05401","1","N" };
			vChiaviCampiCalcolo.addElement(appo24);
			
			String[] appo25 = { "P01401","5","N" };
			vChiaviCampiCalcolo.addElement(appo25);
			
			String[] appo26 = { "P01301","5","N" };
			vChiaviCampiCalcolo.addElement(appo26);
			
			String[] appo27 = { "ZERI", "15","N" };
			vChiaviCampiCalcolo.addElement(appo27);
			
			String[] appo28 = { "P01601","11","N"};
			vChiaviCampiCalcolo.addElement(appo28);
			
			String[] appo29 = { "P01701","11","N" };
			vChiaviCampiCalcolo.addElement(appo29);
}

/**
 * The SC area drops P01302 from the PF RF/RG amounts, so everything from P01801 on sits 11
 * characters earlier. A zero slot after P00401 restores the length, and one 20-wide filler
 * replaces P01301 and the 15-wide filler, keeping the total at 294.
 */
private void prepara_area_tabellare_UNICO_SC() 
{
			String[] appo = { "P00101","11","N" };
			vChiaviCampiCalcolo.addElement(appo);
			
			String[] appo1 = { "P00901","11","N" };
			vChiaviCampiCalcolo.addElement(appo1);
			
			String[] appo2 = { "P00501","11","N"};
			vChiaviCampiCalcolo.addElement(appo2);
			
			String[] appo3 = { "P01001","11","N" };
			vChiaviCampiCalcolo.addElement(appo3);
			
			String[] appo4 = { "P01101","11","N" };
			vChiaviCampiCalcolo.addElement(appo4);
			
			String[] appo5 = { "P01201","11","N" };
			vChiaviCampiCalcolo.addElement(appo5);
			
			String[] appo6 = { "P01501","11","N" };
			vChiaviCampiCalcolo.addElement(appo6);
			
			String[] appo7 = { "P01402","11","N" };
			vChiaviCampiCalcolo.addElement(appo7);
			
			String[] appo8 = { "P01801","11","N" };
			vChiaviCampiCalcolo.addElement(appo8);
			
			String[] appo9 = { "P01901","11","N" };
			vChiaviCampiCalcolo.addElement(appo9);
			
			String[] appo10 = { "P02001","11","N" };
			vChiaviCampiCalcolo.addElement(appo10);
			
			String[] appo11 = { "P02201","11","N" };
			vChiaviCampiCalcolo.addElement(appo11);
			
			String[] appo12 = { "P02301","11","N" };
			vChiaviCampiCalcolo.addElement(appo12);
			
			String[] appo13 = { "P02401","11","N" };
			vChiaviCampiCalcolo.addElement(appo13);
			
			String[] appo14 = { "P02501","11","N" };
			vChiaviCampiCalcolo.addElement(appo14);
			
			String[] appo15 = { "P02601","11","N" };
			vChiaviCampiCalcolo.addElement(appo15);
			
			String[] appo16 = { "P02602","11","N" };
			vChiaviCampiCalcolo.addElement(appo16);
			
			String[] appo17 = { "P00701","11","N" };
			vChiaviCampiCalcolo.addElement(appo17);
			
			String[] appo18 = { "P00801","11","N" };
			vChiaviCampiCalcolo.addElement(appo18);
			
			String[] appo19 = { "P00301","11","N" };
			vChiaviCampiCalcolo.addElement(appo19);
			
			String[] appo20 = { "P00401","11","N" };
			vChiaviCampiCalcolo.addElement(appo20);
			
			String[] appo21 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo21);
			
			String[] appo22 = { "P03301","1","N" };
			vChiaviCampiCalcolo.addElement(appo22);
			
			String[] appo23 = { "P05402","3","N" };
			vChiaviCampiCalcolo.addElement(appo23);
			
			String[] appo24 = { "P05401","1","N" };
			vChiaviCampiCalcolo.addElement(appo24);
			
			String[] appo25 = { "P01401","5" ,"N"};
			vChiaviCampiCalcolo.addElement(appo25);
			
			String[] appo26 = { "ZERI", "20","N" };
			vChiaviCampiCalcolo.addElement(appo26);
			
			String[] appo27 = { "P01601","11","N"};
			vChiaviCampiCalcolo.addElement(appo27);
			
			String[] appo28 = { "P01701","11","N" };
			vChiaviCampiCalcolo.addElement(appo28);
}

/**
 * The SP RE area shares its first 19 rows with PF RE. In place of the 25-wide filler it has a
 * 5-wide filler and Q01801 to Q02101 at width 5 each, still 294 characters in total.
 */
private void prepara_area_tabellare_UNICO_SP_RE() 
{
			String[] appo = { "Q00101","11","N" };
			vChiaviCampiCalcolo.addElement(appo);
			
			String[] appo1 = { "Q00201","11","N" };
			vChiaviCampiCalcolo.addElement(appo1);
			
			String[] appo2 = { "ZERI", "11" ,"N"};
			vChiaviCampiCalcolo.addElement(appo2);
			
			String[] appo3 = { "ZERI", "11"  ,"N"};
			vChiaviCampiCalcolo.addElement(appo3);
			
			String[] appo4 = { "Q00701","11","N" };
			vChiaviCampiCalcolo.addElement(appo4);
			
			String[] appo5 = { "Q00801","11","N" };
			vChiaviCampiCalcolo.addElement(appo5);
			
			String[] appo6 = { "Q00901","11","N" };
			vChiaviCampiCalcolo.addElement(appo6);
			
			String[] appo7 = { "Q00601","11","N" };
			vChiaviCampiCalcolo.addElement(appo7);
			
			String[] appo8 = { "Q00501","11","N" };
			vChiaviCampiCalcolo.addElement(appo8);
			
			String[] appo9 = { "Q00301","11","N" };
			vChiaviCampiCalcolo.addElement(appo9);
			
			String[] appo10 = { "ZERI", "11" ,"N"};
			vChiaviCampiCalcolo.addElement(appo10);
			
			String[] appo11 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo11);
			
			String[] appo12 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo12);
			
			String[] appo13 = { "Q01001","11","N" };
			vChiaviCampiCalcolo.addElement(appo13);
			
			String[] appo14 = { "Q01101","11","N" };
			vChiaviCampiCalcolo.addElement(appo14);
			
			String[] appo15 = { "ZERI", "77","N" };
			vChiaviCampiCalcolo.addElement(appo15); 
			
			String[] appo16 = { "Q01701","1","N" };
			vChiaviCampiCalcolo.addElement(appo16);
			
			String[] appo17 = { "Q02302","3","N" };
			vChiaviCampiCalcolo.addElement(appo17);
			
			String[] appo18 = { "Q02301","1","N" };
			vChiaviCampiCalcolo.addElement(appo18);
			
			String[] appo19 = { "ZERI", "5","N" };
			vChiaviCampiCalcolo.addElement(appo19); 
			
			String[] appo20 = { "Q01801","5" ,"N"};
			vChiaviCampiCalcolo.addElement(appo20);
			
			String[] appo21 = { "Q01901","5" ,"N"};
			vChiaviCampiCalcolo.addElement(appo21);
			
			String[] appo22 = { "Q02001","5" ,"N"};
			vChiaviCampiCalcolo.addElement(appo22);
			
			String[] appo23 = { "Q02101","5" ,"N"};
			vChiaviCampiCalcolo.addElement(appo23);
			
			String[] appo24 = { "Q00401","11","N" };
			vChiaviCampiCalcolo.addElement(appo24);
			
			String[] appo25 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo25);
}

/**
 * Identical to the SC area up to P01401. P03401 to P03701, width 5 each, replace SC's 20-wide
 * filler, so the amount offsets match SC and the Societa extractors serve both layouts.
 */
private void prepara_area_tabellare_UNICO_SP_RF_RG() 
{
			String[] appo = { "P00101","11","N" };
			vChiaviCampiCalcolo.addElement(appo);
			
			String[] appo1 = { "P00901","11","N" };
			vChiaviCampiCalcolo.addElement(appo1);
			
			String[] appo2 = { "P00501","11","N"};
			vChiaviCampiCalcolo.addElement(appo2);
			
			String[] appo3 = { "P01001","11","N" };
			vChiaviCampiCalcolo.addElement(appo3);
			
			String[] appo4 = { "P01101","11","N" };
			vChiaviCampiCalcolo.addElement(appo4);
			
			String[] appo5 = { "P01201","11","N" };
			vChiaviCampiCalcolo.addElement(appo5);
			
			String[] appo6 = { "P01501","11","N" };
			vChiaviCampiCalcolo.addElement(appo6);
			
			String[] appo7 = { "P01402","11","N" };
			vChiaviCampiCalcolo.addElement(appo7);
			
			String[] appo8 = { "P01801","11","N" };
			vChiaviCampiCalcolo.addElement(appo8);
			
			String[] appo9 = { "P01901","11","N" };
			vChiaviCampiCalcolo.addElement(appo9);
			
			String[] appo10 = { "P02001","11","N" };
			vChiaviCampiCalcolo.addElement(appo10);
			
			String[] appo11 = { "P02201","11","N" };
			vChiaviCampiCalcolo.addElement(appo11);
			
			String[] appo12 = { "P02301","11","N" };
			vChiaviCampiCalcolo.addElement(appo12);
			
			String[] appo13 = { "P02401","11","N" };
			vChiaviCampiCalcolo.addElement(appo13);
			
			String[] appo14 = { "P02501","11","N" };
			vChiaviCampiCalcolo.addElement(appo14);
			
			String[] appo15 = { "P02601","11","N" };
			vChiaviCampiCalcolo.addElement(appo15);
			
			String[] appo16 = { "P02602","11","N" };
			vChiaviCampiCalcolo.addElement(appo16);
			
			String[] appo17 = { "P00701","11","N" };
			vChiaviCampiCalcolo.addElement(appo17);
			
			String[] appo18 = { "P00801","11","N" };
			vChiaviCampiCalcolo.addElement(appo18);
			
			String[] appo19 = { "P00301","11","N" };
			vChiaviCampiCalcolo.addElement(appo19);
			
			String[] appo20 = { "P00401","11","N" };
			vChiaviCampiCalcolo.addElement(appo20);
			
			String[] appo21 = { "ZERI", "11","N" };
			vChiaviCampiCalcolo.addElement(appo21);
			
			String[] appo22 = { "P03301","1","N" };
			vChiaviCampiCalcolo.addElement(appo22);
			
			String[] appo23 = { "P05402","3","N" };
			vChiaviCampiCalcolo.addElement(appo23);
			
			String[] appo24 = { "P05401","1","N" };
			vChiaviCampiCalcolo.addElement(appo24);
			
			String[] appo25 = { "P01401","5","N" };
			vChiaviCampiCalcolo.addElement(appo25);
			
			String[] appo26 = { "P03401","5","N" };
			vChiaviCampiCalcolo.addElement(appo26);
			
			String[] appo27 = { "P03501","5","N" };
			vChiaviCampiCalcolo.addElement(appo27);
			
			String[] appo28 = { "P03601","5","N" };
			vChiaviCampiCalcolo.addElement(appo28);
			
			String[] appo29 = { "P03701","5","N" };
			vChiaviCampiCalcolo.addElement(appo29);
			
			String[] appo30 = { "P01601","11","N"};
			vChiaviCampiCalcolo.addElement(appo30);
			
			String[] appo31 = { "P01701","11","N" };
			vChiaviCampiCalcolo.addElement(appo31);
}

/**
 * Prefix, area and suffix are added in record order: 26 + 294 + 280 = 600 characters. All three RE
 * layouts take the professional suffix.
 */
private void prepara_UNICO_ENC_RE() 
{
				preparaPrefix();
				prepara_area_tabellare_UNICO_ENC_RE();
				preparaSufixProfessionisti();
		}
	
private void prepara_UNICO_PF_RE() 
{
				preparaPrefix();
				prepara_area_tabellare_UNICO_PF_RE();
				preparaSufixProfessionisti();	
}
	
/**
 * All three business layouts take the business suffix, whose amounts and flags
 * trasferisciInHashTableCampiImprese reads back from offset 387.
 */
private void prepara_UNICO_PF_RF_RG() 
{
				preparaPrefix();
				prepara_area_tabellare_UNICO_PF_RF_RG();
				preparaSufixImprese();	
}
	
private void prepara_UNICO_SC() 
{
				preparaPrefix();
				prepara_area_tabellare_UNICO_SC();
				preparaSufixImprese();
}

private void prepara_UNICO_SP_RE() 
{
				preparaPrefix();
				prepara_area_tabellare_UNICO_SP_RE();
				preparaSufixProfessionisti();
}
	
private void prepara_UNICO_SP_RF_RG() 
{
				preparaPrefix();
				prepara_area_tabellare_UNICO_SP_RF_RG();
				preparaSufixImprese();
}


/**
 * The first 26 characters are shared by all six layouts: CodiceFiscale, CodiceAttivita93,
 * TipologiaContribuente and ModelloDichiarazione start at offsets 0, 16, 21 and 22.
 * ModelloDichiarazione is filled by gestioneChiaviParticolari, not from a bean, and offset 22 is
 * what the business check reads.
 */
private void preparaPrefix() 
{
				String[] appo = { "CodiceFiscale","16","AM" };
				vChiaviCampiCalcolo.addElement(appo);
				
				String[] appo1 = { "CodiceAttivita93","5","AM" };
				vChiaviCampiCalcolo.addElement(appo1);
				
				String[] appo2 = { "TipologiaContribuente","1","AM" };
				vChiaviCampiCalcolo.addElement(appo2);
				
				String[] appo3 = { "ModelloDichiarazione","4","AM"  };
				vChiaviCampiCalcolo.addElement(appo3);
}

/**
 * The business suffix is 280 characters starting at offset 320. AliquotaIvaMedia falls at 387 to
 * 390, CostoVendutoSegno at 391, CostoVenduto at 392 and Congruita at 524, and
 * QuoteCollaboratoriFamiliari ends at 578, followed by 22 spaces. These are the slices the copy
 * method reads back.
 */
private void preparaSufixImprese()
{
		String[] appo = { "ZERI", "11","N" };
		vChiaviCampiCalcolo.addElement(appo);
				
		String[] appo1 = { "P02701","1","AN" };
		vChiaviCampiCalcolo.addElement(appo1);
				
		// P02801 to P03201 are among the codes that isValueBeanOfAliquotaIva exempts from euro
		// conversion.
		String[] appo2 = { "P02801","11","N" };
		vChiaviCampiCalcolo.addElement(appo2);
				
		String[] appo3 = { "P02901","11","N" };
		vChiaviCampiCalcolo.addElement(appo3);
				
		String[] appo4 = { "P03001","11","N" };
		vChiaviCampiCalcolo.addElement(appo4);
				
		String[] appo5 = { "P03101","11","N" };
		vChiaviCampiCalcolo.addElement(appo5);
				
		String[] appo6 = { "P03201","11","N" };
		vChiaviCampiCalcolo.addElement(appo6);
				
		String[] appo7 = { "AliquotaIvaMedia","4","N" };
		vChiaviCampiCalcolo.addElement(appo7);

		String[] appo8 = { "CostoVendutoSegno","1","AN" };
		vChiaviCampiCalcolo.addElement(appo8);

		String[] appo9 = { "CostoVenduto","11","N" };
		vChiaviCampiCalcolo.addElement(appo9);

		String[] appo10 = { "CostoProduzioneServizi","11","N" };
		vChiaviCampiCalcolo.addElement(appo10);

		String[] appo11 = { "SpesePersonale","11","N" };
		vChiaviCampiCalcolo.addElement(appo11);

		String[] appo12 = { "AcquistiServizi","11","N" };
		vChiaviCampiCalcolo.addElement(appo12);

		String[] appo13 = { "ValoreBeniStrumentali1","11","N" };
		vChiaviCampiCalcolo.addElement(appo13);

		String[] appo14 = { "QuoteSpettantiCollaboratori","11","N" };
		vChiaviCampiCalcolo.addElement(appo14);

		String[] appo15 = { "PartecipazioneUtili1","11","N" };
		vChiaviCampiCalcolo.addElement(appo15);

		String[] appo16 = { "QuoteAmmortamento","11","N" };
		vChiaviCampiCalcolo.addElement(appo16);

		String[] appo17 = { "Ricavi","11","N" };
		vChiaviCampiCalcolo.addElement(appo17);

		String[] appo18 = { "MaggiorRicavo","11","N" };
		vChiaviCampiCalcolo.addElement(appo18);

		String[] appo19 = { "IvaDovuta","11","N" };
		vChiaviCampiCalcolo.addElement(appo19);

		String[] appo20 = { "RicavoFinalePuntuale","11","N" };
		vChiaviCampiCalcolo.addElement(appo20);

		String[] appo21 = { "Congruita","1","N" };
		vChiaviCampiCalcolo.addElement(appo21);

		String[] appo22 = { "CodiceFiscaleErrato","1","N" };
		vChiaviCampiCalcolo.addElement(appo22);

		String[] appo23 = { "AttivitaEsclusa","1","N" };
		vChiaviCampiCalcolo.addElement(appo23);

		String[] appo24 = { "AttivitaErrata","1","N" };
		vChiaviCampiCalcolo.addElement(appo24);

		String[] appo25 = { "TipoContribuenteErrato","1","N" };
		vChiaviCampiCalcolo.addElement(appo25);

		String[] appo26 = { "ModelloQuadroErrato","1","N" };
		vChiaviCampiCalcolo.addElement(appo26);

		String[] appo27 = { "FlagRicavo","1","N" };
		vChiaviCampiCalcolo.addElement(appo27);

		String[] appo28 = { "ErroreGenerico","2","N" };
		vChiaviCampiCalcolo.addElement(appo28);

		String[] appo29 = { "VariabiliNegative","1","N" };
		vChiaviCampiCalcolo.addElement(appo29);
		
		String[] appo30 = { "QuoteImputateSoci","11","N" };
		vChiaviCampiCalcolo.addElement(appo30); 

		String[] appo31 = { "ValoreBeniStrumentali2","11","N" };
		vChiaviCampiCalcolo.addElement(appo31); 

		String[] appo32 = { "PartecipazioneUtili2","11","N" };
		vChiaviCampiCalcolo.addElement(appo32);

		String[] appo33 = { "QuoteCollaboratoriFamiliari","11","N" };
		vChiaviCampiCalcolo.addElement(appo33); 

		String[] appo34 = { "SPAZI", "22","AN" };
		vChiaviCampiCalcolo.addElement(appo34);
}

/**
 * The professional suffix is also 280 characters from offset 320, so AliquotaIvaMedia (387) and
 * the flag block (524 to 533) line up with the business suffix. The 1-wide filler at 391 takes the
 * place of the cost sign, and the 11-wide filler at 469 is skipped when results are copied.
 */
private void preparaSufixProfessionisti()
{
		String[] appo = { "ZERI", "11","N" };
		vChiaviCampiCalcolo.addElement(appo);
				
		String[] appo1 = { "Q01201","1","AN" };
		vChiaviCampiCalcolo.addElement(appo1);
				
		String[] appo2 = { "Q01301","11","N" };
		vChiaviCampiCalcolo.addElement(appo2);
				
		String[] appo3 = { "Q01401","11","N" };
		vChiaviCampiCalcolo.addElement(appo3);
				
		String[] appo4 = { "Q01501","11","N" };
		vChiaviCampiCalcolo.addElement(appo4);
				
		String[] appo5 = { "ZERI", "11","N" };
		vChiaviCampiCalcolo.addElement(appo5); 
				
		String[] appo6 = { "Q01601","11","N" };
		vChiaviCampiCalcolo.addElement(appo6);
				
		String[] appo7 = { "AliquotaIvaMedia","4","N" };
		vChiaviCampiCalcolo.addElement(appo7);

		// ZERI is recognized before the type is looked at, so this slot is padded with zeros even
		// though its type is AN.
		String[] appo8 = { "ZERI", "1","AN" }; 
		vChiaviCampiCalcolo.addElement(appo8);

		String[] appo9 = { "CompensiTerzi","11","N" };
		vChiaviCampiCalcolo.addElement(appo9);

		String[] appo10 = { "Consumi","11","N" };
		vChiaviCampiCalcolo.addElement(appo10);

		String[] appo11 = { "QuoteAmmortamento","11","N" };
		vChiaviCampiCalcolo.addElement(appo11);

		String[] appo12 = { "SpesePersonale","11","N" };
		vChiaviCampiCalcolo.addElement(appo12);

		String[] appo13 = { "SpeseCollaboratori","11","N" };
		vChiaviCampiCalcolo.addElement(appo13);

		String[] appo14 = { "ValoreBeniStrumentali1","11","N" };
		vChiaviCampiCalcolo.addElement(appo14);

		String[] appo15 = { "AltreSpese","11","N" };
		vChiaviCampiCalcolo.addElement(appo15);

		String[] appo16 = { "ZERI", "11","N" };
		vChiaviCampiCalcolo.addElement(appo16);
				
		String[] appo17 = { "Compensi","11","N" };
		vChiaviCampiCalcolo.addElement(appo17);

		String[] appo18 = { "MaggioriCompensi","11","N" };
		vChiaviCampiCalcolo.addElement(appo18);

		String[] appo19 = { "IvaDovuta","11","N" };
		vChiaviCampiCalcolo.addElement(appo19);

		String[] appo20 = { "CompensoFinalePuntuale","11","N" };
		vChiaviCampiCalcolo.addElement(appo20);

		String[] appo21 = { "Congruita","1","N" };
		vChiaviCampiCalcolo.addElement(appo21);

		String[] appo22 = { "CodiceFiscaleErrato","1","N" };
		vChiaviCampiCalcolo.addElement(appo22);

		String[] appo23 = { "AttivitaEsclusa","1","N" };
		vChiaviCampiCalcolo.addElement(appo23);

		String[] appo24 = { "AttivitaErrata","1","N" };
		vChiaviCampiCalcolo.addElement(appo24);

		String[] appo25 = { "TipoContribuenteErrato","1","N" };
		vChiaviCampiCalcolo.addElement(appo25);

		String[] appo26 = { "ModelloQuadroErrato","1","N" };
		vChiaviCampiCalcolo.addElement(appo26);

		String[] appo27 = { "FlagRicavo","1","N" };
		vChiaviCampiCalcolo.addElement(appo27);

		String[] appo28 = { "ErroreGenerico","2","N" };
		vChiaviCampiCalcolo.addElement(appo28);

		String[] appo29 = { "VariabiliNegative","1","N" };
		vChiaviCampiCalcolo.addElement(appo29); 
		
		String[] appo30 = { "QuoteImputateSoci","11","N" }; 

		vChiaviCampiCalcolo.addElement(appo30); 

		String[] appo31 = { "ValoreBeniStrumentali2","11","N" };
		vChiaviCampiCalcolo.addElement(appo31); 

		// This 22-wide zero filler occupies the place where the business suffix has
		// PartecipazioneUtili2 and QuoteCollaboratoriFamiliari.
		String[] appo32 = { "ZERI", "22","N" };
		vChiaviCampiCalcolo.addElement(appo32); 

		String[] appo33 = { "SPAZI", "22" ,"AN"};
		vChiaviCampiCalcolo.addElement(appo33);
}

/**
 * Descrive il nome del modello da inviare al programma di calcolo a partire dai codici
 * della tipologia di contribuente e del modello di dichiarazione.
 * @return il nome del modello se la tipologia e` stata riconosciuta altrimenti
 *  "" (<code>String</code> vuota).
 */
private String ricavaDescrizioneModelloDichiarazione() 
{
	// Type 2 with models 2, 3, 5, 6 and 7 maps to 740F, 740G, 750A, 750B and 760A. Type 1 with
	// models 1, 4 and 8 maps to 740E, 750C and 760I. Any other pair, such as type 1 with model 2,
	// gives "". These are exactly the pairs selezioneModello accepts.
	String sDescrizioneModello="";
	
	if(sTipologiaContribuente.equalsIgnoreCase("2")&& 
	   	   (sModelloDichiarazione.equalsIgnoreCase("2")))
			{
				sDescrizioneModello="740F";
			}
	else if(sTipologiaContribuente.equalsIgnoreCase("2")&& 
			(sModelloDichiarazione.equalsIgnoreCase("3")))
			{
				sDescrizioneModello="740G";
			}
	else if(sTipologiaContribuente.equalsIgnoreCase("2")&& 
			(sModelloDichiarazione.equalsIgnoreCase("5")))
			{
				sDescrizioneModello="750A";
			}
	else if(sTipologiaContribuente.equalsIgnoreCase("2")&& 
			(sModelloDichiarazione.equalsIgnoreCase("6")))
			{
				sDescrizioneModello="750B";
			}
	else if(sTipologiaContribuente.equalsIgnoreCase("2")&& 
			(sModelloDichiarazione.equalsIgnoreCase("7")))
			{
				sDescrizioneModello="760A";
			}
	else if(sTipologiaContribuente.equalsIgnoreCase("1")&& 
			(sModelloDichiarazione.equalsIgnoreCase("1")))
			{
				sDescrizioneModello="740E";
			}
	else if(sTipologiaContribuente.equalsIgnoreCase("1")&& 
			(sModelloDichiarazione.equalsIgnoreCase("4")))
			{
				sDescrizioneModello="750C";
			}
	else if(sTipologiaContribuente.equalsIgnoreCase("1")&& 
			(sModelloDichiarazione.equalsIgnoreCase("8")))
			{
				sDescrizioneModello="760I";
			}
	
	return sDescrizioneModello;
}

public void richiamaCalcoloInC() throws FileEccezioni
{
	Process p=null;
		
	try
		{
			// Starts calcolo.bat from PATH_INIZIALE as a separate process. If the launch fails,
			// for example because the batch is missing, the method shows a dialog, logs and
			// throws.
			p=Runtime.getRuntime().exec(common.IConst.PATH_INIZIALE+"calcolo.bat");
		} 
	catch (IOException io)
		{
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.richiamaCalcoloInC(): "+io.getMessage());
			throw fe;
		}
	
	try
		{
			// Blocks until the process ends, so the later reads see the finished file. An
			// interrupt while waiting is reported like a launch failure. The exit value is not
			// inspected; the checks on the record decide the outcome.
			p.waitFor();
		}
	catch(InterruptedException x)
		{
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo.","E");
			FileEccezioni fe=new FileEccezioni();
			fe.scriviLog("ScriviFileCalcolo.richiamaCalcoloInC(): "+x.getMessage());
			throw fe;
		}
		
}

private void scritturaFile() throws FileEccezioni
{	
	File fileRicavi=new File(common.IConst.PATH_FILE_CALCOLO);
	// Both files are removed before writing, so a result left by an earlier run cannot be read
	// back if the new calculation produces nothing. delete on a missing file just returns false.
	fileRicavi.delete();
	
	File fileResult=new File(common.IConst.PATH_FILE_RESULT);
	fileResult.delete();
	
	try
		{
			scriviFile(sStringaFile600,common.IConst.PATH_FILE_CALCOLO);
		} 
	catch(FileEccezioni fe)
		{
			fe.scriviLog("ScriviFileCalcolo.scritturaFile(): errore nella scrittura del file "+common.IConst.PATH_FILE_CALCOLO);
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo","E");
			throw fe;
		}		
}

private static void scriviFile(String par_sStringa,String par_sNomeFile) throws FileEccezioni
{
	FileWriter fw=null;
	PrintWriter pw=null;
	
	try
		{
			// FileWriter creates or truncates the file. println writes the record followed by the
			// platform line separator, so the file holds a single line.
			fw=new FileWriter(par_sNomeFile);
			pw=new PrintWriter(fw);
			// PrintWriter does not throw on write errors, so only opening the file can produce the
			// FileEccezioni here.
			pw.println(par_sStringa);
		} 
	catch(IOException e)
		{ 
			FileEccezioni fe=new FileEccezioni(e.getMessage());
			throw fe;
		}
	finally 
		{
			// Closing the PrintWriter also closes the FileWriter. The second close then has no
			// effect, and any IOException it raises is ignored.
			if(pw!=null)
				pw.close();
			if(fw!=null)
				try
					{
						fw.close();
					}
				catch(IOException e)
					{
					}
		}	
}

/**
 * Scrive i dati passati da videata in un file di lunghezza 600.<br>
 * Il file generato sara` quello prelevato dal programma di calcolo e presente
 * nel percorso <code>IConst.PATH_FILE_CALCOLO</code>.
 * Crea i dati secondo il tracciato richiesto dal programma di calcolo.
 * @throws FileEccezioni
 *durante la scrittura del file in uscita o durante la composizione della stringa
 * per quanto riguarda i valori presenti nei vari bean.
 */
public final void scriviFileLunghezza600() throws FileEccezioni
{
	// Fills the layout for the current type and model pair. It throws nothing, so an unmatched
	// pair reaches composition with whatever the vector already holds.
	selezioneModello();
				
	try 
		{
			// The record is composed in full before any file is deleted, so a bean or layout error
			// leaves the previous files in place.
			componiStringaUscita();
		} 
	catch (FileEccezioni fe)
		{
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo","E");
			throw fe;
		}		
				
	try
		{
			scritturaFile();
		} 
	catch(FileEccezioni fe)
		{
			new common.Messaggio().lanciaMessaggio(framePrincipale,"Errore calcolo","E");
			throw fe;
		}
}

private void selezioneModello()
{
	// Picks one of six layouts from the two codes, comparing both ignoring case. Models 3 and 6
	// share layouts with 2 and 5. Any other pair, such as type 1 with model 5, matches no branch
	// and adds nothing.
	if((sTipologiaContribuente.equalsIgnoreCase("2"))&& 
	   ((sModelloDichiarazione.equalsIgnoreCase("2"))||
	    (sModelloDichiarazione.equalsIgnoreCase("3"))))
			{
				// UNICO PF_RF_RG
				prepara_UNICO_PF_RF_RG();	
			}
		else if((sTipologiaContribuente.equalsIgnoreCase("2"))&& 
				(sModelloDichiarazione.equalsIgnoreCase("5")||
				 (sModelloDichiarazione.equalsIgnoreCase("6"))))
			{
				// UNICO SP_RF_RG
				prepara_UNICO_SP_RF_RG();	
			}
		else if((sTipologiaContribuente.equalsIgnoreCase("2"))&& 
				(sModelloDichiarazione.equalsIgnoreCase("7")))
			{
				// UNICO SC
				prepara_UNICO_SC();	
			}
		else if((sTipologiaContribuente.equalsIgnoreCase("1"))&& 
				(sModelloDichiarazione.equalsIgnoreCase("1")))
			{
				// UNICO PF_RE
				prepara_UNICO_PF_RE();
			}
		else if((sTipologiaContribuente.equalsIgnoreCase("1"))&& 
				(sModelloDichiarazione.equalsIgnoreCase("4")))
			{
				// UNICO SP_RE
				prepara_UNICO_SP_RE();
			}
		else if((sTipologiaContribuente.equalsIgnoreCase("1"))&& 
				(sModelloDichiarazione.equalsIgnoreCase("8")))
			{
				// UNICO ENC_RE
				prepara_UNICO_ENC_RE();	
			}	
}

private void trasferisciInHashTableCampiImprese(String par_sRecordCalcolo) throws FileEccezioni
{
	try
		{
			// Slices follow the business suffix from 387. The rate and sign are copied as text,
			// amounts go through trasformaLireInEuro with the euro flag, and flags go as single
			// characters, with ErroreGenerico taking two. Beans are updated one by one, so a
			// failure midway leaves earlier beans already set.
			copiaInHashTable("AliquotaIvaMedia",par_sRecordCalcolo.substring(387,391));
			
			String sSegnoCostoVenduto=par_sRecordCalcolo.substring(391,392);
			copiaInHashTable("CostoVendutoSegno",sSegnoCostoVenduto);
			
			String sCostoVenduto=common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(392,403),bValutaInEuro);
			// The converted costs are also parsed to longs so the signed total can be built at the
			// end.
			long lCostoVenduto=Long.parseLong(sCostoVenduto);
			copiaInHashTable("CostoVenduto",sCostoVenduto);
			
			String sCostoProduzioneServizi=common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(403,414),bValutaInEuro);
			long lProduzioneServizi=Long.parseLong(sCostoProduzioneServizi);
			copiaInHashTable("CostoProduzioneServizi",sCostoProduzioneServizi);
			
			copiaInHashTable("SpesePersonale",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(414,425),bValutaInEuro));
			copiaInHashTable("AcquistiServizi",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(425,436),bValutaInEuro));
			copiaInHashTable("ValoreBeniStrumentali1",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(436,447),bValutaInEuro));
			
			copiaInHashTable("QuoteSpettantiCollaboratori",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(447,458),bValutaInEuro));
			copiaInHashTable("PartecipazioneUtili1",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(458,469),bValutaInEuro));
			copiaInHashTable("QuoteAmmortamento",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(469,480),bValutaInEuro));
			copiaInHashTable("Ricavi",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(480,491),bValutaInEuro));
			copiaInHashTable("MaggiorRicavo",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(491,502),bValutaInEuro));
			copiaInHashTable("IvaDovuta",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(502,513),bValutaInEuro));
			copiaInHashTable("RicavoFinalePuntuale",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(513,524),bValutaInEuro));
			
			copiaInHashTable("Congruita",par_sRecordCalcolo.substring(524,525));
			copiaInHashTable("CodiceFiscaleErrato",par_sRecordCalcolo.substring(525,526));
			copiaInHashTable("AttivitaEsclusa",par_sRecordCalcolo.substring(526,527));
			copiaInHashTable("AttivitaErrata",par_sRecordCalcolo.substring(527,528));
			copiaInHashTable("TipoContribuenteErrato",par_sRecordCalcolo.substring(528,529));
			copiaInHashTable("ModelloQuadroErrato",par_sRecordCalcolo.substring(529,530));
			copiaInHashTable("FlagRicavo",par_sRecordCalcolo.substring(530,531));
			copiaInHashTable("ErroreGenerico",par_sRecordCalcolo.substring(531,533));
			copiaInHashTable("VariabiliNegative",par_sRecordCalcolo.substring(533,534));
			
			copiaInHashTable("QuoteImputateSoci",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(534,545),bValutaInEuro));
			copiaInHashTable("ValoreBeniStrumentali2",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(545,556),bValutaInEuro));
			copiaInHashTable("PartecipazioneUtili2",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(556,567),bValutaInEuro));
			copiaInHashTable("QuoteCollaboratoriFamiliari",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(567,578),bValutaInEuro));
	
			// Only a minus sign negates; any other character, a space included, leaves the cost
			// positive. For example, sign "-", CostoVenduto 500 and CostoProduzioneServizi 200
			// give -300. CostoVendutoCostoProduzioneServizi receives 300 and the ConSegno bean
			// receives -300.
			if(sSegnoCostoVenduto.equalsIgnoreCase("-"))
				lCostoVenduto*=-1;
	
			long lTotale=Math.abs(lCostoVenduto+lProduzioneServizi);			
			String sTotale=String.valueOf(lTotale);
			copiaInHashTable("CostoVendutoCostoProduzioneServizi",sTotale);
			copiaInHashTable("CostoVendutoCostoProduzioneServiziConSegno",String.valueOf(lCostoVenduto+lProduzioneServizi));
		} 
	catch(FileEccezioni fe)
		{
			throw fe;
		}
}

private void trasferisciInHashTableCampiProfessionisti(String par_sRecordCalcolo) throws FileEccezioni
{
	try 
		{
			// Uses the same AliquotaIvaMedia and flag offsets as the business transfer. Amounts
			// are read from 392 to 468 and from 480 to 523, skipping the fillers at 391 and 469.
			// Nothing past 556 is copied, because the rest of the professional suffix is filler.
			copiaInHashTable("AliquotaIvaMedia",par_sRecordCalcolo.substring(387,391));		
			copiaInHashTable("CompensiTerzi",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(392,403),bValutaInEuro));
			copiaInHashTable("Consumi",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(403,414),bValutaInEuro));
			copiaInHashTable("QuoteAmmortamento",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(414,425),bValutaInEuro));
			copiaInHashTable("SpesePersonale",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(425,436),bValutaInEuro));
			copiaInHashTable("SpeseCollaboratori",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(436,447),bValutaInEuro));
			copiaInHashTable("ValoreBeniStrumentali1",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(447,458),bValutaInEuro));
			copiaInHashTable("AltreSpese",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(458,469),bValutaInEuro));
			copiaInHashTable("Compensi",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(480,491),bValutaInEuro));
			copiaInHashTable("MaggioriCompensi",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(491,502),bValutaInEuro));
			copiaInHashTable("IvaDovuta",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(502,513),bValutaInEuro));
			copiaInHashTable("CompensoFinalePuntuale",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(513,524),bValutaInEuro));
			
			copiaInHashTable("Congruita",par_sRecordCalcolo.substring(524,525));
			copiaInHashTable("CodiceFiscaleErrato",par_sRecordCalcolo.substring(525,526));
			copiaInHashTable("AttivitaEsclusa",par_sRecordCalcolo.substring(526,527));
			copiaInHashTable("AttivitaErrata",par_sRecordCalcolo.substring(527,528));
			copiaInHashTable("TipoContribuenteErrato",par_sRecordCalcolo.substring(528,529));
			copiaInHashTable("ModelloQuadroErrato",par_sRecordCalcolo.substring(529,530));
			copiaInHashTable("FlagRicavo",par_sRecordCalcolo.substring(530,531));
			copiaInHashTable("ErroreGenerico",par_sRecordCalcolo.substring(531,533));
			copiaInHashTable("VariabiliNegative",par_sRecordCalcolo.substring(533,534));
	
			copiaInHashTable("QuoteImputateSoci",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(534,545),bValutaInEuro));
			copiaInHashTable("ValoreBeniStrumentali2",common.MetodiUtili.trasformaLireInEuro(par_sRecordCalcolo.substring(545,556),bValutaInEuro));
		} 
	catch(FileEccezioni fe)
		{
			throw fe;
		}
}

}
