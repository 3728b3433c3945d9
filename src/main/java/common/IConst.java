/*
 * Collects the application's shared constants in one interface: menu labels, paths to data,
 * archive, image and guide files, colours, screen size, separator tokens for parsing text, and
 * fixed codes for output records. Directory prefixes are built from the platform file separator,
 * and the file and image paths are then built from those prefixes. Most paths are therefore
 * relative and resolve against the working directory, while the few built on PATH_INIZIALE are
 * absolute. Fields whose values come from method calls are set once, in declaration order, when
 * the interface is first initialized. Plain literals are compile-time constants that the compiler
 * copies into the classes that use them.
 */
package common;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Every field here is implicitly public static final; a class implementing the interface gets all
 * these names in scope, and a field of the same name in that class hides the one here.
 */
public interface IConst {

    /**
     * Menu entry labels are string literals, so each is a compile-time constant that can serve as
     * a switch case label; callers hold inlined copies, so a changed value reaches only the
     * classes that are recompiled.
     */
    public static final String VOCE_APPLICA_STUDIO = "ApplicaStudio";

    public static final String VOCE_APRI = "Apri";

    public static final String VOCE_ACQUISIZIONE = "Aquisizione";

    public static final String VOCE_BENVENUTO = "Benvenuto";

    public static final String VOCE_CHIUDI = "Chiudi";

    public static final String VOCE_ELENCHI = "Elenchi";

    public static final String VOCE_ELIMINA = "Elimina";

    public static final String VOCE_ESCI = "Esci";

    public static final String VOCE_ESITO = "Esito";

    public static final String VOCE_IMPORTA = "Importa";

    public static final String VOCE_INFOCLUSTER = "Cluster";

    public static final String VOCE_INFOINDICI = "Indici";

    public static final String VOCE_NUOVI_CODICI_ATTIVITA = "NuoviCodiciAttivita";
    
    public static final String VOCE_INFOTERR = "Territorialita";

    public static final String VOCE_INFPOSIZIONE = "InformazioniGenerali";

    public static final String VOCE_ISTRUZIONI = "Istruzioni";

    public static final String VOCE_MODALITA = "ModalitaOperative";

    public static final String VOCE_NORMATIVA = "Normativa";
    
    public static final String VOCE_ISTRUZIONI_IMPRESA = "IstruzioniImpresa";
    
    public static final String VOCE_ISTRUZIONI_PROF = "IstruzioniProf";

    // tabella raccordo 2007 - 2004
    public static final String VOCE_TABELLA_RACCORDO_2007_2004 = "Tabella2007_2004";
    
    // tabella raccordo 2004 - 1993
    public static final String VOCE_TABELLA_RACCORDO_2004_1993 = "Tabella2004_1993";

    public static final String VOCE_NUOVA = "Nuova";

    public static final String VOCE_PREDISPOSIZIONE = "Predisposizione";

    public static final String VOCE_REQUISITI = "Requisiti";

    public static final String VOCE_RIDUZIONI = "CalcoloRiduzioni"; 

    public static final String VOCE_RIPRISTINO = "RipristinoArchivi";
    
    public static final String VOCE_RECOVERY = "Recovery";

    public static final String VOCE_SALVA = "Salva";
    
    /**
     * Unlike the other labels this one contains spaces, so it cannot be matched as a single
     * whitespace-free word.
     */
    public static final String VOCE_SALVA_TEMPLATE = "Salva come nuovo Posizione";

    public static final String VOCE_SALVA_ANNO = "SalvaAnno";
    
    public static final String VOCE_SALVATAGGIO = "SalvataggioArchivi";

    public static final String VOCE_STAMPA = "Stampa";

    public static final String VOCE_TRASFERIMENTO = "Trasferimento";

    public static final String VOCE_TRASFERIMENTOTELEMATICO = "TrasferimentoTelematico";

    public static final String VOCE_VERSIONE = "Versione";

    public static final String REGISTRA_QM = "RegistraQM";

    public static final String NUOVO_QM = "NuovoQM";
    
    public static final String CANCELLA_QM = "CancellaQM";   
    
    public static final String VOCE_CALCOLO = "Calcola";    
    
    public static final String VOCE_INFO_STUDIO_SETTORE = "StudioDiSettore";  
    
    public static final String VOCE_UTILITA = "Utilita";  
    
    public static final String VOCE_SOGEI = "Sogei"; 

    /**
     * Both year bounds hold the same value as written, so changing the accepted years means moving
     * at least one of them while keeping ANNO_MIN no larger than ANNO_MAX.
     */
    public static final int ANNO_MIN = 2009;
    public static final int ANNO_MAX = 2009;

    public static final int PROG_MIN = 1;
    /**
     * 999999 is the largest six-digit number, so any progressive from PROG_MIN to PROG_MAX fits in
     * six characters when written out, and zero lies outside the range.
     */
    public static final int PROG_MAX = 999999;
    
    /**
     * Read from system properties once, at initialization: the line separator is \r\n on Windows
     * and \n on Unix-like systems, whereas SEPARATORE_RECORD at the end is always \r\n.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    
    /**
     * Takes the absolute path of a file named by a single space and trims the space, leaving the
     * working directory with a trailing separator; for example, a working directory of /home/u/app
     * gives "/home/u/app/ " and then "/home/u/app/".
     */
    public static final String PATH_INIZIALE = new File(" ").getAbsolutePath().trim();

    /**
     * Relative guide folder prefix ending in the separator, so a name can be appended directly.
     */
    public static final String GERICO_GUIDA = new StringBuilder("guida").append( FILE_SEPARATOR ).toString(); //$NON-NLS-1$
    /**
     * Each guide entry joins the prefix, the generale subfolder and a file name; on a Unix-like
     * system GERICO_GUIDA_GEN_NORMATIVA becomes guida/generale/norm.htm, and on Windows
     * guida\generale\norm.htm.
     */
    public static final String GERICO_GUIDA_GEN_GUIDAOPERATIVA = GERICO_GUIDA + "generale"
    										+ FILE_SEPARATOR + "modope.htm";
    public static final String GERICO_GUIDA_GEN_NORMATIVA = GERICO_GUIDA + "generale"
    										+ FILE_SEPARATOR + "norm.htm";
    public static final String GERICO_GUIDA_GEN_IMPRESA = GERICO_GUIDA + "generale"
    										+ FILE_SEPARATOR + "Istruzioni_Impresa.pdf";
    public static final String GERICO_GUIDA_GEN_PROF = GERICO_GUIDA + "generale"
    										+ FILE_SEPARATOR + "Istruzioni_Professionisti.pdf";
    public static final String GERICO_GUIDA_GEN_RACCORDO_2007_2004 = GERICO_GUIDA + "generale"
    										+ FILE_SEPARATOR + "Tabella_raccordo_Atecofin2004_ATECO2007_sei_cifre.pdf";
    
    public static final String GERICO_GUIDA_GEN_RACCORDO_2004_1993 = GERICO_GUIDA + "generale"
    										+ FILE_SEPARATOR + "ATECOFIN2004_Tavola_di_raccordo.pdf";
    
    /**
     * Held as a web address in plain text rather than a local path, so no directory prefix is
     * applied to it.
     */
    public static final String GERICO_LINK_NUOVI_CODICI_ATTIVITA = "http://www.agenziaentrate.gov.it/documentazione/atecofin/";
    
    /**
     * Each directory prefix ends with the file separator so file names can be appended directly;
     * because they are built with method calls they are not compile-time constants and cannot
     * serve as switch case labels.
     */
    public static final String DIR_ARCHIVI = new StringBuilder( "archivi" ).append( FILE_SEPARATOR ).toString(); //$NON-NLS-1$
    public static final String DIR_DATI = new StringBuilder( "dati" ).append( FILE_SEPARATOR ).toString(); //$NON-NLS-1$
    public static final String DIR_IMMAGINI = new StringBuilder( "immagini" ).append( FILE_SEPARATOR ).toString(); //$NON-NLS-1$
    public static final String DIR_STAMPE = new StringBuilder( "stampe" ).append( FILE_SEPARATOR ).toString(); //$NON-NLS-1$
    public static final String DIR_TRASFERITI = new StringBuilder( "trasferiti" ).append( FILE_SEPARATOR ).toString(); //$NON-NLS-1$

    /**
     * Relative path under DIR_ARCHIVI, so it is opened against the JVM working directory.
     */
    public static final String FILE_STUDI = new StringBuilder(DIR_ARCHIVI).append("studi.txt").toString(); //$NON-NLS-1$
    
    public static final String FILE_TESTA = new StringBuilder(DIR_DATI).append("testa.txt").toString(); //$NON-NLS-1$
    public static final String FILE_NATGIUR = new StringBuilder(DIR_DATI).append("nat_giur.txt").toString(); //$NON-NLS-1$
    public static final String FILE_GENTR = new StringBuilder(DIR_DATI).append("gentr.txt").toString(); //$NON-NLS-1$
    public static final String FILE_GRC = new StringBuilder(DIR_DATI).append("atti2007.prm").toString(); //$NON-NLS-1$
    public static final String FILE_ATTINST = new StringBuilder(DIR_DATI).append("attiv.txt").toString(); //$NON-NLS-1$
    public static final String FILE_CODATTVAR = new StringBuilder(DIR_DATI).append("codattvar.txt").toString(); //$NON-NLS-1$
    public static final String FILE_SETTMERC = new StringBuilder(DIR_DATI).append("settmerc.txt").toString(); //$NON-NLS-1$
    public static final String FILE_CC = new StringBuilder(DIR_DATI).append("cc.txt").toString(); //$NON-NLS-1$
    
    public static final String FILE_SCONTI_APPRENDISTI =  new StringBuilder(DIR_DATI).append("appr.txt").toString();

    /**
     * This one is relative to the working directory, while FILE_RISORSE_CALCOLO just below is
     * built on PATH_INIZIALE and is absolute; the two share an extension but live in different
     * folders.
     */
    public static final String FILE_RISORSE =  new StringBuilder(DIR_DATI).append("risorse.ini").toString();

    // Risorse di file ausiliari per calcolo
    public static final String FILE_RISORSE_CALCOLO =  new StringBuilder(PATH_INIZIALE).append("risorsecalcolo.ini").toString();
    
    public static final int VALORE_EURO = 1;
      
    public static final int POSIZIONE_CF = 1;
    public static final int POSIZIONE_COD_ATT = 105;
    public static final int POSIZIONE_FLAG_OMOCODICE = 127;
    public static final int POSIZIONE_PROGRESSIVO = 99;
    public static final int POSIZIONE_ANNO = 95;
    
    public static final int POSIZIONE_TIPO_REDDITO_ANAG04 = 360;  // posiz. tipo red anag 2004
    public static final int POSIZIONE_TIPO_REDDITO_ANAG01 = 379;  // posiz. tipo red anag 2001
    public static final int POSIZIONE_TIPO_REDDITO_ANAG02 = 386;  // posiz. tipo red anag 2002

    /**
     * Three distinct status codes; the error value is the only negative one, so a sign test
     * separates it from the empty and full states.
     */
    public static final int GRCFILE_VUOTO = 0;
    public static final int GRCFILE_PIENO = 1;
    public static final int GRCFILE_ERRATO = -1;
    public static final Color COLORE_SFONDO = Color.white;
    /**
     * Image paths are relative under DIR_IMMAGINI; building the string never touches the disk, so
     * a missing image shows up only when something tries to load it.
     */
    public static final String IMMAGINE_SFONDO = new StringBuilder(DIR_IMMAGINI).append("cover.gif").toString(); //$NON-NLS-1$
    public static final String IMMAGINE_SFONDO_1024 = new StringBuilder(DIR_IMMAGINI).append("cover1024.gif").toString();
    public static final String IMMAGINE_SPLASH = new StringBuilder(DIR_IMMAGINI).append("splash.gif").toString(); //$NON-NLS-1$
    public static final String LOGO_MINISTERO = new StringBuilder(DIR_IMMAGINI).append("logomin.gif").toString();
    public static final String ATTIV2 = new StringBuilder(DIR_IMMAGINI).append("attiv2.txt").toString(); //$NON-NLS-1$
    /**
     * ICONA_SELEZIONE and ICONA_STUDIO name the same image file, so replacing that file changes
     * both icons.
     */
    public static final String ICONA_SELEZIONE = new StringBuilder(DIR_IMMAGINI).append("studio2.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_STUDIO = new StringBuilder(DIR_IMMAGINI).append("studio2.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_FINE = new StringBuilder(DIR_IMMAGINI).append("fine.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_PULS_AVANTI = new StringBuilder(DIR_IMMAGINI).append("avanti.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_PULS_AVANTI_SEL = new StringBuilder(DIR_IMMAGINI).append("avantisel.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_PULS_INDIETRO = new StringBuilder(DIR_IMMAGINI).append("indietro.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_PULS_INDIETRO_SEL = new StringBuilder(DIR_IMMAGINI).append("indietrosel.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_PULS_ANNULLA = new StringBuilder(DIR_IMMAGINI).append("annulla.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_NUOVO = new StringBuilder(DIR_IMMAGINI).append("new.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_APRI = new StringBuilder(DIR_IMMAGINI).append("open.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_SALVA = new StringBuilder(DIR_IMMAGINI).append("save.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_STAMPA_STUDIO = new StringBuilder(DIR_IMMAGINI).append("stampas.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_STAMPA_ELENCHI = new StringBuilder(DIR_IMMAGINI).append("stampae.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_CHIUDI = new StringBuilder(DIR_IMMAGINI).append("exit.gif").toString(); //$NON-NLS-1$
    /**
     * Same file as ICONA_PULS_ANNULLA above; the two icons cannot differ unless one of these names
     * is changed.
     */
    public static final String ICONA_ANNULLA = new StringBuilder(DIR_IMMAGINI).append("annulla.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_RIPETI = new StringBuilder(DIR_IMMAGINI).append("ripeti.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_CALCOLA = new StringBuilder(DIR_IMMAGINI).append("calcola.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_ELIMINA = new StringBuilder(DIR_IMMAGINI).append("elimina.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_ELENCHI = new StringBuilder(DIR_IMMAGINI).append("elenchi.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_TRASFERIMENTO = new StringBuilder(DIR_IMMAGINI).append("trasf.gif").toString(); //$NON-NLS-1$ 
    public static final String ICONA_TRASFERIMENTO_POSIZIONI = new StringBuilder(DIR_IMMAGINI).append("trasf2.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_GUIDA = new StringBuilder(DIR_IMMAGINI).append("guida.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_INFO = new StringBuilder(DIR_IMMAGINI).append("info.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_ATTENZ = new StringBuilder(DIR_IMMAGINI).append("attenz.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_COERENTE = new StringBuilder(DIR_IMMAGINI).append("coere.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_NCOERENTE = new StringBuilder(DIR_IMMAGINI).append("noncoere.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_NONCALC = new StringBuilder(DIR_IMMAGINI).append("noncalc.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_CART_CHIUSA = new StringBuilder(DIR_IMMAGINI).append("cartellac.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_CART_APERTA = new StringBuilder(DIR_IMMAGINI).append("cartellap.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_PROGRESSIVO = new StringBuilder(DIR_IMMAGINI).append("progressivo.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_STUDI = new StringBuilder(DIR_IMMAGINI).append("studi.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_DLG_TRSF_OK = new StringBuilder(DIR_IMMAGINI).append("invio.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_DLG_TRSF_ANNULLA = new StringBuilder(DIR_IMMAGINI).append("esci.gif").toString(); //$NON-NLS-1$
    public static final String ICONA_DLG_TRSF_APRI = new StringBuilder(DIR_IMMAGINI).append("apriTrasp.gif").toString(); //$NON-NLS-1$
    /**
     * A bare file name with no directory prefix, so it resolves straight against the working
     * directory; FILE_LOG below works the same way.
     */
    public static final String FILE_LOG_SISTEMA = "logsist.txt"; //$NON-NLS-1$
    
    
    /**
     * Button images come in pairs: a base image and a rollover image whose file name adds a
     * leading h, as in p_ok.gif and hp_ok.gif; keep both files when adding or renaming a button.
     */
    public static final String ICONA_OK = new StringBuilder(DIR_IMMAGINI).append("p_ok.gif").toString();
    public static final String ICONA_OK_ROLL = new StringBuilder(DIR_IMMAGINI).append("hp_ok.gif").toString();
    public static final String ICONA_ANNULLARE = new StringBuilder(DIR_IMMAGINI).append("p_annulla.gif").toString();
    public static final String ICONA_ANNULLARE_ROLL = new StringBuilder(DIR_IMMAGINI).append("hp_annulla.gif").toString();   
    public static final String ICONA_RICERCA = new StringBuilder(DIR_IMMAGINI).append("p_ricerca.gif").toString();
    public static final String ICONA_RICERCA_ROLL = new StringBuilder(DIR_IMMAGINI).append("hp_ricerca.gif").toString();
    public static final String ICONA_FOLDER = new StringBuilder(DIR_IMMAGINI).append("ico_folder.gif").toString();
    public static final String ICONA_FOLDEROPEN = new StringBuilder(DIR_IMMAGINI).append("ico_folderopen.gif").toString();
    public static final String ICONA_POSIZIONE = new StringBuilder(DIR_IMMAGINI).append("ico_posizione.gif").toString();
    public static final String ICONA_CONFERMA = new StringBuilder(DIR_IMMAGINI).append("p_conferma.gif").toString();
    public static final String ICONA_CONFERMA_ROLL = new StringBuilder(DIR_IMMAGINI).append("hp_conferma.gif").toString();
    public static final String ICONA_DETTAGLI = new StringBuilder(DIR_IMMAGINI).append("p_dettagli.gif").toString();
    public static final String ICONA_DETTAGLI_ROLL = new StringBuilder(DIR_IMMAGINI).append("hp_dettagli.gif").toString();
    public static final String ICONA_SOGEI = new StringBuilder(DIR_IMMAGINI).append("ico_sogei.gif").toString();
    public static final String ICONA_APRIMODIFICA = new StringBuilder(DIR_IMMAGINI).append("p_aprimodifica.gif").toString();
    public static final String ICONA_APRIMODIFICA_ROLL = new StringBuilder(DIR_IMMAGINI).append("hp_aprimodifica.gif").toString();
    public static final String ICONA_TRASFERISCI = new StringBuilder(DIR_IMMAGINI).append("p_trasferimento.gif").toString();
    public static final String ICONA_TRASFERISCI_ROLL = new StringBuilder(DIR_IMMAGINI).append("hp_trasferimento.gif").toString();
   
    public static final String ATECO_FILE = new StringBuilder(DIR_DATI).append("ateco1.txt").toString();
    public static final String GRCFILE2003_FILE = new StringBuilder(DIR_DATI).append("grcfile2003.txt").toString();
    
    /**
     * 0xC6 is 198 and 0xA7 is 167, so the default tab grey equals GRIGIO_FINESTRE and the selected
     * tab grey is darker.
     */
    public static final Color TABBED_DEFAULT_COLOR = new Color( 0xC6,0xC6,0xC6 );
    public static final Color TABBED_SELECTED_COLOR = new Color( 0xA7,0xA7,0xA7 );
    
    public static final String IMMAGINE_ARROWDOWN = new StringBuilder(DIR_IMMAGINI).append("ScrollDownArrowActive.gif").toString();
    
    /**
     * Absolute, because it is built on PATH_INIZIALE: with a working directory of /home/u/app this
     * is /home/u/app/ricavi00.dat, and PATH_FILE_RESULT below follows the same pattern.
     */
    public static final String PATH_FILE_CALCOLO = new StringBuilder(PATH_INIZIALE).append("ricavi00.dat").toString();
    public static final String PATH_FILE_RESULT = new StringBuilder(PATH_INIZIALE).append("result.out").toString();
    
    /**
     * The screen size is captured once, when the interface is initialized, so later resolution
     * changes are not seen; in a headless JVM getScreenSize throws HeadlessException, which makes
     * the first use of any non-constant field here fail.
     */
    public static final int SCREEN_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
    public static final int SCREEN_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;
    
    public static final Color AZZURRO_SCURO = new Color(138,179,243);
    public static final Color AZZURRO_INTERMEDIO_SCURO = new Color(177,210,255);    
    public static final Color AZZURRO_INTERMEDIO_CHIARO = new Color(211,225,251);    
    public static final Color AZZURRO_CHIARO = new Color(243,248,254);
    public static final Color GRIGIO_FINESTRE = new Color(198,198,198);
    public static final Color GRIGIO_TOOLBAR = new Color(224,224,224);
    /**
     * This must stay below TABBED_SELECTED_COLOR, because fields are initialized in textual order
     * and referring to a later field by simple name in an initializer is an illegal forward
     * reference; the one Border instance is shared by every component that uses it.
     */
    public static final Border DEFAULT_FLUSH_BORDER = BorderFactory.createLineBorder(TABBED_SELECTED_COLOR);
    
    
 // Inizio costanti finestra messaggi

    public static final String FILE_MESSAGGI =  new StringBuilder(DIR_DATI).append("messaggi.txt").toString(); //$NON-NLS-1$

    /**
     * Each of these two-character markers doubles a single-character separator from the parser
     * group below (#, @, &), so splitting the same text on the single character would cut these
     * markers apart.
     */
    public static final String TOKEN_MESSAGGI = "##"; 
    
    public static final String TOKEN1_MESSAGGI = "@@"; 
    
    public static final String TOKEN2_MESSAGGI = "&&"; 
    
    public static final String ICONA_ERRORE = new StringBuilder(DIR_IMMAGINI).append("errore.gif").toString(); 
    
    /**
     * Same file as ICONA_ATTENZ, and ICONA_INFORMAZIONE below matches ICONA_INFO, so each pair
     * points to one image.
     */
    public static final String ICONA_ATTENZIONE = new StringBuilder(DIR_IMMAGINI).append("attenz.gif").toString(); //$NON-NLS-1$

    public static final String ICONA_INFORMAZIONE = new StringBuilder(DIR_IMMAGINI).append("info.gif").toString(); //$NON-NLS-1$

    public static final String ICONA_DOMANDA = new StringBuilder(DIR_IMMAGINI).append("domanda.gif").toString(); //$NON-NLS-1$

    public static final String FILE_LOG = "log.txt"; //$NON-NLS-1$
    
 // Fine costanti finestra messaggi

 // inizio costanti di stringParser
	public static final String TOKEN_FIELD_SEPARATOR = "*"; //$NON-NLS-1$
	/**
	 * These parser separators are single characters, all distinct from one another and from
	 * TOKEN_FIELD_SEPARATOR. Among them, "*", "$", "^" and "|" are regex metacharacters, so
	 * passing them to String.split or replaceAll needs Pattern.quote, whereas StringTokenizer and
	 * indexOf treat them literally.
	 */
	public static final String TOKEN_BLOCK_SEPARATOR = "#"; //$NON-NLS-1$
	public static final String TOKEN_ID_PANNELLO = "$"; //$NON-NLS-1$
	public static final String TOKEN_CONTROLLI_SEPARATOR = "@"; //$NON-NLS-1$
	public static final String TOKEN_MODEL_PANNELLO = "!"; //$NON-NLS-1$
	public static final String TOKEN_CONTROLLI_MSG="%"; //$NON-NLS-1$
	public static final String TOKEN_CONTROLLI_MSG_CAMPI="&"; //$NON-NLS-1$
	public static final String TOKEN_CONTROLLI_RE_SEPARATOR="^"; //$NON-NLS-1$
	public static final String TOKEN_CONTROLLI_CT_SEPARATOR="_"; //$NON-NLS-1$
	public static final String TOKEN_CONTROLLI_LREC_SEPARATOR="|"; //$NON-NLS-1$

	public static final long DIM_DRIVE = 1400000;

	/**
	 * Equals the -1 that String.indexOf and List.indexOf return, so their results can be compared
	 * with it directly; it also equals GRCFILE_ERRATO, so a bare -1 does not tell the two apart.
	 */
	public static final int ELEMENT_NOT_FOUND = -1;
	public static final String ZERO_STRING = "0"; //$NON-NLS-1$	
	public static final Color COLOR_ERROR = Color.red;
	public static final Color COLOR_NO_ERROR = Color.black;
	
// Fine costanti per StringParser	
	
	public static final String INTESTAZIONE_CODA = "Coda"; //$NON-NLS-1$	
	/**
	 * A one-letter record type that is distinct from Q, R, U and the header code A declared below.
	 */
	public static final String TIPO_RECORD_QUADRO_NOTE = "X";
	
// COSTANTI PER IL FILE di RITORNo
	public static final String VERSIONE = "1.0"; //$NON-NLS-1$	
	/**
	 * Header record values kept as fixed text; REC_A_VERSIONE keeps its leading zero only because
	 * it is a string rather than a number.
	 */
	public static final String REC_A_CODICE_FORNITURA = "PAR10";
	public static final String REC_A_VERSIONE = "010000";   
	public static final String REC_A_DATA_VERSIONE = "29052008";
	public static final String REC_A_FLAG_CONTROLLO = "1";
	/**
	 * These two flags are ints while REC_A_FLAG_CONTROLLO is a string, so code writing the header
	 * must turn them into text itself.
	 */
	public static final int REC_A_FLAG_INTERNET = 1;
	public static final int REC_A_FLAG_COMPILAZIONE = 0;

	/**
	 * Single-letter record types; together with TIPO_RECORD_QUADRO_NOTE and CODICE_RECORD_TESTA
	 * they make five distinct letters, so a single character is enough to tell these records
	 * apart.
	 */
	public static final String  TIPO_RECORD_POSIZIONALE = "Q";
	public static final String  TIPO_RECORD_TABELLARE = "R";
	public static final String  TIPO_RECORD_UNICO = "U";
	
	public static final String TITOLO_FINESTRA = "Parametri 2010";
	public static final String IDENTIFICATORE_POSIZIONE = "Posizione";
    public static final String IDENTIFICATORE_TRASFERIMENTO = "Trasferimento";
    public static final String IDENTIFICATORE_INFORMAZIONI = "Informazioni";

    /**
     * A bare file name with no directory prefix, unlike the DIR_DATI entries, so whoever opens it
     * decides the folder.
     */
    public static final String FILE_RACCORDO_2007 = "raccordo19932007.prm";  //$NON-NLS-1$
    /**
     * Twelve six-digit codes separated by a comma and a space; splitting on "," alone leaves a
     * leading space on every code after the first, and codes such as 011400 keep their leading
     * zero only as text.
     */
    public static final String CODICI_ATTIVITA_2007_VUOTI = "641920, 641930, 662901, 970000, 981000, 982000, 011400, 014400, 661910, 661930, 661950, 960905";  //$NON-NLS-1$
    /**
     * A compile-time constant copied from IDENTIFICATORE_POSIZIONE, so changing that literal
     * changes this one as well.
     */
    public static final String IDENTIFICATORE_APP_SINGOLARE =IDENTIFICATORE_POSIZIONE;
	public static final String IDENTIFICATORE_APP_PLURALE = "Posizioni"; 
	public static final int INDICE_TOKEN_FLAG_ELIMINATO = 7;
	public static final int INDICE_TOKEN_ANNO = 5;
	/**
	 * Category codes are strings, so they must be compared with equals rather than ==, and "1" and
	 * "2" are not numbers here.
	 */
	public static final String CATEGORIA_IMPRESE = "2";
	public static final String CATEGORIA_PROFESSIONISTI = "1";
	public static final String NOME_PROGRAMMA = "PARAMETRI 2010";
	/**
	 * A fully qualified class name held as text, so the compiler does not check it: moving or
	 * renaming that class without updating this string is not caught at compile time.
	 */
	public static final String CONTROLLER_ESITO = "parametri.calcolo.ControllerEsitoCalcolo";
	
	public static final String CODICE_RECORD_TESTA = "A";
	
	/**
	 * Fixed at \r\n on every platform, unlike LINE_SEPARATOR, so records written with it have the
	 * same line endings on any operating system.
	 */
	public static final String SEPARATORE_RECORD = "\r\n";
}
