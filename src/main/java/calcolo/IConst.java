/*
 * Collects the program's shared constants in one interface: file and folder paths built from
 * system properties, action command strings, icon paths, record and message separators, dialog and
 * operation codes, and the fixed header values for the produced file. Classes that implement or
 * reference the interface all read the same values. Paths come in two kinds: names prefixed with
 * PATH_INIZIALE are absolute, fixed against the working directory when the interface is first
 * loaded, while the CARTELLA_ prefixes are relative and resolved against the current directory
 * when a file is opened.
 */
package calcolo;

import java.awt.Color;

/**
 * Every field is implicitly public static final, so each value is computed once at interface
 * initialisation; changing user.dir later does not update PATH_INIZIALE or anything built from it.
 */
public interface IConst {


	
	/**
	 * Platform dependent, unlike SEPARATORE_RECORD below, which is always CR LF whatever system
	 * the program runs on.
	 */
	String LINE_SEPARATOR = System.getProperty("line.separator");
	String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * Ends with the separator, so file names can be appended directly, e.g. "/home/u" + "/" +
	 * "parlck.prm" gives "/home/u/parlck.prm".
	 */
	String PATH_INIZIALE = System.getProperty("user.dir")+FILE_SEPARATOR;
	
	String FILE_CONTROLLO_ISTANZA = PATH_INIZIALE+"parlck.prm";
	/**
	 * Each CARTELLA_ prefix ends with the separator so a file name can follow it; the DIRECTORY_
	 * names below are the same folders without the trailing separator.
	 */
	String CARTELLA_ARCHIVI = "archivi"+FILE_SEPARATOR;
	String CARTELLA_DATI = "dati"+FILE_SEPARATOR;
	String CARTELLA_IMMAGINI = "immagini"+FILE_SEPARATOR;
	String CARTELLA_GUIDA = "guida"+FILE_SEPARATOR;
	/**
	 * Nested prefix: on Windows it yields "guida\generali\", to which a file name is appended.
	 */
	String CARTELLA_GUIDA_GENERALI = "guida"+FILE_SEPARATOR+"generali"+FILE_SEPARATOR;
	String CARTELLA_TRASF = "trasferiti"+FILE_SEPARATOR;
	String CARTELLA_CALCOLO = "calcolo"+FILE_SEPARATOR;
	
	String DIRECTORY_ARCHIVI = "archivi";
	String DIRECTORY_DATI = "dati";
	String DIRECTORY_IMMAGINI = "immagini";
	String DIRECTORY_GUIDA = "guida";
	String DIRECTORY_CALCOLO = "calcolo";
	String DIRECTORY_TRASFERITI = "trasferiti";
	

	String FILE_CODICI_ATTIVITA = CARTELLA_DATI + "attivita.prm";  
	String FILE_CODICI_ATTIVITA_2004 = CARTELLA_DATI + "atti2004.prm";  
	String FILE_TABELLA_RACCORDO = CARTELLA_DATI + "raccordo.prm";  
	
	/**
	 * Unlike the entries above it, this name carries no folder prefix, so the caller decides where
	 * it is looked up.
	 */
	String FILE_SPECIFICHE_TESTA = "filetesta.prm";
	
	String FILE_ISTR_IMPR = PATH_INIZIALE+CARTELLA_GUIDA_GENERALI+"parimpresa.pdf";
	String FILE_ISTR_PROF = PATH_INIZIALE+CARTELLA_GUIDA_GENERALI+"parprofessioni.pdf";
	String FILE_RACCORDO = PATH_INIZIALE+CARTELLA_GUIDA_GENERALI+"raccordo.pdf";

	String CARTELLA_PROFESSIONISTI = "prof";
	String CARTELLA_IMPRESA = "impr";
	
	/**
	 * These values join a fully qualified class name and an operation name with '*', the same
	 * character as TOKEN_FIELD_SEPARATOR; entries ending in '*' leave the operation part empty.
	 */
	String AZIONE_NUOVO = "sogei.parametri.document.ControllerQuestionario*Nuovo";
	String AZIONE_APRI = "sogei.parametri.document.ControllerQuestionario*Apri";
	String AZIONE_INFO_POSIZIONE = "sogei.parametri.archest.ControllerInfo*";
	String AZIONE_PRED_TRASF = "sogei.parametri.archest.ControllerPredTrasf*";

	/**
	 * Plain class name with no '*', so it has no operation part.
	 */
	String CONTROLLER_ESITO = "sogei.parametri.calcolo.ControllerEsitoCalcolo";
	
	String AZIONE_SALVATAGGIO = "sogei.parametri.basedati.ControllerSalvataggio*";
	String AZIONE_RIPRISTINO = "sogei.parametri.basedati.ControllerRipristino*";

	String AZIONE_ELIMINA = "sogei.parametri.document.ControllerQuestionario*Elimina";

	/**
	 * Ends with a dot so a simple class name can be appended to form a fully qualified name.
	 */
	String PATH_PACCHETTO_CONTROLLI="sogei.parametri.controlli.";
	String AZIONE_CHIUDI = "Chiudi";
	String AZIONE_ESCI = "Esci";

	String AZIONE_INFORMAZIONI_GENERALI = "InformazioniGenerali";
	String AZIONE_MODALITA_OPERATIVE = "ModelitaOperative";
	String AZIONE_NORMATIVA = "Normativa";
	String AZIONE_INFOSIS = "Info";

	String AZIONE_OK_INFO = "InfoOk";

	String AZIONE_REQUISITI = "Requisiti";
	String AZIONE_OK_REQUISITI = "RequisitiOk";
	
	String AZIONE_OK_VERSIONE = "VersioneOK";

	String AZIONE_OK_INFO_WIN_VISTA = "InfoGuidaWinVistaOK";
	String AZIONE_VERSIONE = "InformazioniVersione";

	/**
	 * Same text as COMANDO_SALVA, so a string comparison cannot tell the two commands apart.
	 */
	String AZIONE_SALVA = "Salva";
	String AZIONE_CALCOLA = "Calcola";
	
	String AZIONE_STAMPA_QUESTIONARIO = "Stampa posizione";
	String AZIONE_STAMPA_ELENCHI = "Stampa elenchi";
	String AZIONE_SELEZIONATUTTO = "Seleziona tutto";

	String AZIONE_TRASFERIMENTO_POSIZIONI = "Trasferimento";
	String AZIONE_STOP_THREAD = "Interrompi";
	String AZIONE_OK_THREAD = "ElabFinita";
	
	String AZIONE_ISTRUZIONI_IMPRESA="Modelloimpresa";
	String AZIONE_ISTRUZIONI_PROFESSIONISTI="Modelloprofessionisti";

	String AZIONE_TAVOLA_RACCORDO="Tavolaraccordo";

	String SEPARATORE_RECORD = "\r\n";;
	
	/**
	 * Starts with the separator rather than ending with one, so it is meant to follow a path that
	 * lacks a trailing separator.
	 */
	String DIR_BACKUP = FILE_SEPARATOR+"backup";

	
	String FILE_RISORSE = CARTELLA_DATI+"risorse.ini";
	String FILE_RISORSE_CALCOLO = "risorsecalcolo.ini";
	String FILE_MACCHINE = CARTELLA_DATI+"macchine.txt";
	String FILE_QUESTIO = CARTELLA_ARCHIVI+"questio.txt";
	String FILENEW_QUESTIO = CARTELLA_ARCHIVI+"questio.new";
	String FILE_LOG_SISTEMA = "logsist.txt";
	String FILE_LOG = "log.txt";

	String FILE_ESITO_IMP = PATH_INIZIALE+"esitoImp.txt";
	String FILE_ESITO_EXP = PATH_INIZIALE+"esitoExp.txt";

	String FILE_COMUNI = "comuni.qst";
	String FILE_PROVINCIE = "provinc.qst";

	String FILE_CC = CARTELLA_DATI+"cc.qst";
	String FILE_NATGIUR = CARTELLA_DATI+"nat_giur.qst";

	String FILE_QUESTIOTMP = CARTELLA_ARCHIVI+"questio.tmp";
	String FILE_QUESTIOREC = CARTELLA_ARCHIVI+"questio.rec";
	String FILE_MACCHINE_TMP = CARTELLA_DATI+"macchine.tmp";

	String PATH_FILE_CALCOLO = PATH_INIZIALE+"ricavi00.dat";
	String PATH_FILE_RESULT = PATH_INIZIALE+"result.out";

	String IMMAGINE_SFONDO = CARTELLA_IMMAGINI+"welcome.gif";
	String IMMAGINE_SPLASH = CARTELLA_IMMAGINI+"splash.gif";
	String LOGO_MINISTERO = CARTELLA_IMMAGINI+"logomin.gif";
	
	/**
	 * Several icon constants share one file: these two both use studio2.gif, ICONA_SFOGLIA reuses
	 * open.gif, and ICONA_ATTENZIONE equals ICONA_ATTENZ.
	 */
	String ICONA_SELEZIONE = CARTELLA_IMMAGINI+"studio2.gif";
	String ICONA_STUDIO = CARTELLA_IMMAGINI+"studio2.gif";
	String ICONA_PULS_AVANTI = CARTELLA_IMMAGINI+"avanti.gif";
	String ICONA_PULS_AVANTI_SEL = CARTELLA_IMMAGINI+"avantisel.gif";
	String ICONA_PULS_INDIETRO = CARTELLA_IMMAGINI+"indietro.gif";
	String ICONA_PULS_INDIETRO_SEL = CARTELLA_IMMAGINI+"indietrosel.gif";
	String ICONA_PULS_ANNULLA = CARTELLA_IMMAGINI+"annulla.gif";

	String ICONA_NUOVO = CARTELLA_IMMAGINI+"new.gif";
	String ICONA_APRI = CARTELLA_IMMAGINI+"open.gif";
	String ICONA_SALVA = CARTELLA_IMMAGINI+"save.gif";
	String ICONA_STAMPA_STUDIO = CARTELLA_IMMAGINI+"stampas.gif";
	String ICONA_STAMPA_ELENCHI = CARTELLA_IMMAGINI+"stampae.gif";
	String ICONA_CHIUDI = CARTELLA_IMMAGINI+"uscita.gif";
	String ICONA_INVIO = CARTELLA_IMMAGINI+"ok.gif";
	String ICONA_ANNULLA = CARTELLA_IMMAGINI+"chiudi.gif";
	String ICONA_RIPETI = CARTELLA_IMMAGINI+"ripeti.gif";
	String ICONA_CALCOLA = CARTELLA_IMMAGINI+"calcola.gif";
	String ICONA_ELIMINA = CARTELLA_IMMAGINI+"elimina.gif";
	String ICONA_ELENCHI = CARTELLA_IMMAGINI+"elenchi.gif";
	String ICONA_TRASFERIMENTO = CARTELLA_IMMAGINI+"trasf.gif";
	String ICONA_PREDISPOSIZIONE_TRASFERIMENTO = CARTELLA_IMMAGINI+"predtras.gif";

	String ICONA_GUIDA = CARTELLA_IMMAGINI+"guida.gif";
	String ICONA_INFO = CARTELLA_IMMAGINI+"info.gif";
	String ICONA_ATTENZ = CARTELLA_IMMAGINI+"attenz.gif";
	String ICONA_COERENTE = CARTELLA_IMMAGINI+"coere.gif";
	String ICONA_NCOERENTE = CARTELLA_IMMAGINI+"noncoere.gif";
	String ICONA_NONCALC = CARTELLA_IMMAGINI+"noncalc.gif";
	String ICONA_CART_CHIUSA = CARTELLA_IMMAGINI+"cartellac.gif";
	String ICONA_CART_APERTA = CARTELLA_IMMAGINI+"cartellap.gif";
	String ICONA_PROGRESSIVO = CARTELLA_IMMAGINI+"progressivo.gif";
	String ICONA_STUDI = CARTELLA_IMMAGINI+"studi.gif";
	String ICONA_SFOGLIA = CARTELLA_IMMAGINI+"open.gif";
	String ICONA_LOGO_MINISTERO =  CARTELLA_IMMAGINI+"logomin.gif";
	String ICONA_SELEZIONA_TUTTO =  CARTELLA_IMMAGINI+"seltutto.gif";
	String TOKEN_MESSAGGI = "##";
	String TOKEN1_MESSAGGI = "@@";
	String TOKEN2_MESSAGGI = "&&";

	String ICONA_ERRORE = CARTELLA_IMMAGINI+"errore.gif";
	String ICONA_ATTENZIONE = CARTELLA_IMMAGINI+"attenz.gif";
	String ICONA_INFORMAZIONE = CARTELLA_IMMAGINI+"info.gif";
	String ICONA_DOMANDA = CARTELLA_IMMAGINI+"domanda.gif";

	/**
	 * Integer codes 0 to 2, separate from the string operation codes further down.
	 */
	int SALVA_DOCUMENTO = 0;
	int RECOVERY_DOCUMENTO = 1;
	int CANCELLA_DOCUMENTO = 2;

	/**
	 * Single-character separators, all distinct; "*", "$", "^" and "|" are regular-expression
	 * metacharacters, so String.split needs them quoted, e.g. Pattern.quote.
	 */
	String TOKEN_FIELD_SEPARATOR = "*";
	String TOKEN_BLOCK_SEPARATOR = "#";
	String TOKEN_ID_PANNELLO = "$";
	String TOKEN_CONTROLLI_SEPARATOR = "@";
	String TOKEN_MODEL_PANNELLO = "!";
	String TOKEN_CONTROLLI_MSG = "%";
	String TOKEN_CONTROLLI_MSG_CAMPI = "&";
	String TOKEN_CONTROLLI_RE_SEPARATOR = "^";
	String TOKEN_CONTROLLI_CT_SEPARATOR = "_";
	String TOKEN_CONTROLLI_LREC_SEPARATOR = "|";
	
	
	long DIM_DRIVE = 1100000L;

	Color COLOR_ERROR = Color.red;
	Color COLOR_NO_ERROR = Color.black;
	
	String COMANDO_ANNULLA = "Annulla";
	String COMANDO_SALVA = "Salva";
	String COMANDO_SFOGLIA = "Sfoglia";
	String COMANDO_RIPRISTINA = "Ripristina";
	String COMANDO_OK = "OK";
	
	/**
	 * SI aliases OK, so both are 0 and NO is 1.
	 */
	int OK = 0;
	int SI = OK;
	int NO = 1;
	
	int TASTO_RIPROVA=0;
	int TASTO_ANNULLA=1;
	/**
	 * Shares the value -1 with NESSUN_ELEMENTO_TROVATO, so a result of -1 alone does not say which
	 * case occurred.
	 */
	int CHIUDI_CON_X=-1;
	int NESSUN_ELEMENTO_TROVATO=-1;
	
	/**
	 * Codes are strings "1" to "10" and must be compared with equals; a prefix test would confuse
	 * CHIUDI ("10") with DOCUMENTO_NUOVO ("1").
	 */
	String DOCUMENTO_NUOVO = "1";
	String EXPORT = "2";
	String SALVATAGGIO = "3";
	String RIPRISTINO = "4";
	String IMPORT = "5";
	String ALLINEAMENTO_ARCHIVI = "6";
	String RECOVERY = "7";
	String CANCDOC ="8";
	String DOCUMENTO_APRI = "9";
	String CHIUDI = "10";

	int CAMPO_NON_CORRETTO=113;

	int Q_XX=700;
	int Q_QUADRO_NAVIG_VUOTO=704;
	int Q_CONF_ELIM_QUADRO_NAVIG=707;

	
	String NOME_QUADRO_MULTIPLO="LOCALI";
	String NOME_QUADRO_ANAGRAFICO="ANAGRAFICO";
	
	String DESCRIZIONE_REDDITO_IMPRESA = "1 - Impresa";
	String DESCRIZIONE_REDDITO_AUTONOMO = "2 - Lavoro autonomo";
    
	String NOME_PROGRAMMA = "PARAMETRI 2007";

	/**
	 * REDDITO_IMPRESA and REDDITO_AUTONOMO match the leading digit of the two descriptions above
	 * ("1 - Impresa", "2 - Lavoro autonomo"), and "0" has no description of its own.
	 */
	String DOPPIA_REDDITO = "0";
	String REDDITO_IMPRESA = "1";
	String REDDITO_AUTONOMO = "2";	

	double VALORE_EURO=1936.27;
	
	//flag di avvio e di chiusura dell'applicazione
	int FLAG_AVVIO_APPLICAZIONE=0;
	int FLAG_CHIUSURA_APPLICAZIONE=1;
	
	String CODICE_RECORD_TESTA="A";
	String CODICE_FORNITURA="PAR07";
	int ANNO_IMPOSTA_MIN=1999;
	int ANNO_IMPOSTA_MAX=2006;
	
	//Versione del programma
	String NUMERO_VERSIONE="  -  Versione 1.0.0";	
	/**
	 * Holds the same release as NUMERO_VERSIONE in six digits, two per part: 1.0.0 gives 01 00 00.
	 */
	String VERSIONE="010000";
	String DATA_VERSIONE="28032007";
		
	/**
	 * Numbered the other way round from REDDITO_IMPRESA and REDDITO_AUTONOMO (impresa is "2" here
	 * and "1" there), so values from the two groups cannot be swapped for each other.
	 */
	String CATEGORIA_IMPRESE="2";
	String CATEGORIA_PROFESSIONISTI="1";

	
}
