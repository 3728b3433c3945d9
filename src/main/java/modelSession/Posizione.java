/*
 * Builds, fills, checks and serializes one position: a table of field models keyed by field code,
 * plus the checks and warnings that run on them, all created from the specification tables of a
 * ModelloSet. initialize creates the header fields, the body fields and the checks. It then copies
 * the check specifications of the first repeated group (quadro multiplo) to every later group by
 * shifting the field codes they name. Data comes in from a saved Hashtable (leggi,
 * leggiDatiPosizione) or from fixed-width S and T records (leggiRecords). It goes out as a
 * Hashtable (getStudioDaSalvare) or as a positional record. The number of groups in use is stored
 * as the value of the field named by codiceNumeroQM, so readers must set that count before group
 * values, because the count is what creates the group models.
 */
package modelSession;

import zaldaNo.AlfaNumericModel;
import zaldaNo.AlfaNumericModelMultiLine;
import zaldaNo.CodAttModel;
import zaldaNo.CodCAFModel;
import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;
import zaldaNo.ComboBoxCustomModel;
import zaldaNo.ComboBoxModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.DateModel;
import zaldaNo.DecimaleModel;
import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;
import zaldaNo.ListModel;
import zaldaNo.NatGiurModel;
import zaldaNo.PartitaIvaModel;
import zaldaNo.ProgressivoStudioModel;
import zaldaNo.ProvinciaModel;
import zaldaNo.RangeNumericModel;
import zaldaNo.SettMercModel;
import zaldaNo.SettMercModelAmb;
import zaldaNo.SettMercModelB;
import zaldaNo.SettMercModelC;
import zaldaNo.StringConstantModel;
import zaldaNo.StringModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.UpperCaseLettersModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;
import controlli.GericoWarning;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;
import modelEntity.ServizioPosizioneSet;

/**
 * Holds mutable per-position state in plain Vectors and Hashtables with no synchronization, and
 * expects initialize to have run before any other method.
 */
public final class Posizione implements GestioneQuadroMultiplo {
	/**
	 * Key of the position; stays null with the (String, int) constructor, and completaChiave
	 * replaces it with a new key built from the current field values.
	 */
	private ChiaveStudio chiave;
	/**
	 * Passed to every CodiceCatastaleModel created by costruisciCampo, so it must be set before
	 * initialize runs.
	 */
	private boolean batchComune;
	//parametri
	private String codiceStudio = "";
	/**
	 * Copied into the key by completaChiave; only the ChiaveStudio constructors assign it, so with
	 * the (String, int) constructor null is written into the key.
	 */
	private String codiceFiscale;
	private int tipoReddito;
	
	//componenti
  private Vector controlli_2; 			    //oggetti che rappresentano i controlli
  private Vector controlliComuneProvincia;
  /**
   * Filled by the eseguiControlli* methods with the fields reported by failing checks; an empty
   * vector after a run is what makes those methods return true.
   */
  private Vector   campiErrati;                   //campi segnalati dai controlli eseguiti
  												                  //che hanno prodotto un messaggio di errore
  private Vector specificheControlliQM;
  /**
   * Vector of Vectors, one per repeated group in index order, each holding the GericoControllo
   * objects for that group.
   */
  private Vector controlliQM;
  /**
   * Signed models met while reading a saved Hashtable, kept so their sign can be applied after
   * every value, sign flags included, has been set.
   */
  private Vector vettoreSNM;
  
 //campi che costituiscono il record
  private Vector vecTesta; //per le chiavi dei campi della testa del record
  /**
   * Body field codes in fixed record order (specification kind Q or X); the record layout depends
   * on this order.
   */
  private Vector chiaviCampiPosizionali;
  /**
   * Codes written as code/value pairs rather than by position: kinds R, F and NQ, plus the codes
   * of every possible repeated group added by initialize.
   */
  private Vector chiaviCampiNonPosizionali;

  /**
   * Flat list over all possible groups: the spec of field j of group i is at index i * (fields per
   * group) + j.
   */
  private Vector quadroMultiplo;  //specifiche dei campi di tutti i quadri multipli possibili:
  								                //ogni elemento è un String[] con il tipo del campo
  								                //e la riga di specifica
  private Vector vecMsgErrori;
  private Vector vecMsgWarning;
  private Vector warning;     //contiene tutti i controlli warning

  /**
   * Shared by every method and by the checks, which receive it in getIstanza; removing or
   * replacing an entry changes what those checks see.
   */
  private Hashtable campi; 	//contiene l'insieme di tutti i GericoModel

  private ModelloSet specifiche = new ModelloSet();

  // var per modificare calcoli

  private int inizioAreaCalcolo;

  private final String CODE_PROB1 = "Prob1";

  /**
   * Taken from the last "*" token of the NQ specification line; it bounds group indices and sets
   * how many groups of specs exist.
   */
  private int numeroMaxQuadri;
  /**
   * Code of the field whose value is the number of repeated groups in use; empty until an NQ field
   * is built.
   */
  private String codiceNumeroQM;

  /**
   * Codes whose value failed a formal check while a T record was read in group mode; used to tell
   * a group that was left empty from one whose values were rejected.
   */
  private Hashtable codiciErratiQM = null;
  /**
   * Lazily loaded cache; stays null after a failed load so that the next call tries again.
   */
  private Hashtable studiEuro = null;

  /**
   * Collects formal errors found while parsing S and T records; leggiRecords resets it and reports
   * failure when it is not empty.
   */
  private StringBuffer messaggioErrore;
  /**
   * Non-null only while T-record pairs are being read in group mode, after the group count field
   * was set; errors for group fields are buffered here until the group section ends.
   */
  private StringBuffer messaggioErroreQM = null; //buffer usato nei messaggi

  /**
   * Number of trailing characters of a T record that sezionaRecordT never reads as code/value
   * pairs.
   */
  private final int CODA_RECORD = 	15;
  private final String RETURN = "\n";

  /**
   * Offset at which sezionaRecordT starts reading pairs of a 6-character code and an 11-character
   * value.
   */
  private final int LUNGHEZZA_TESTA = 111;

  /**
   * Indexes into the "*"-split token list of a field specification: field code, error description,
   * length, and an optional file name.
   */
  private final int MODEL_CODE = 					0;
  private final int MODEL_ERRORDESCRIPTION = 		1;
  private final int MODEL_LENGTH = 				2;
  private final int MODEL_FILENAME = 				3;

  // *******************costanti per richiedere valore di un campo ************
  public static final String CODE_CAMPO_DI_SERVIZIO1 = "campoDiServizio1";
  public static final String CODE_CAMPO_DI_SERVIZIO2 = "campoDiServizio2";
  public static final String CODE_FLAG_DI_SERVIZIO = "flagDiServizio";

  public static final String CODE_STUDIO = "CodiceStudio";
  public static final String CODE_FISCALE = "CodiceFiscale";
  public static final String CODE_ATTIVITA = "CodiceAttivita";
  public static final String CODE_ATTIVITA93= "CodiceAttivita93";
  public static final String CODE_PROGRESSIVO = "Progressivo";
  public static final String CODE_MODELLO_DICHIARAZIONE = "ModelloDichiarazione";
  public static final String CODE_ANNO = "AnnoImposta";
  public static final String CODE_EURO = "FlagEuro";
  public static final String CODE_OMOCODICE =	"FlagOmocodice";
  public static final String CODE_COGNOME = 		"Cognome";
  public static final String CODE_NOME = 		"Nome";
  public static final String CODE_DENOMINAZIONE = 		"Denominazione";
  public static final String CODE_DESCRIZIONE = "DescrCodAtt";
  public static final String CODE_TIPO_REDDITO = 		"TipRedd";
	public static final String CODE_CALCOLABILE = 		"FlagCalcolabilita";
  
  /**
   * Builds a position with no key, so creaBeanDiServizio leaves the year and omocodice unset and
   * every CRP check is built.
   */
  public Posizione(String codice, int tipRedd) {
    codiceStudio = codice;
    tipoReddito = tipRedd;
    initialize();
  }

  /**
   * Costruisce la posizione a partire dalla chiave. I campi della chiave
   * vengono valorizzati solo se il modello di dichiarazione è indicato.
   * @param chiaveStudio ChiaveStudio
   */
  public Posizione(ChiaveStudio chiaveStudio) {
    chiave = chiaveStudio;
    codiceFiscale = chiave.getCodiceFiscale();
    tipoReddito = chiave.getTipoReddito();
    initialize();
	// Header fields are copied from the key only when it names a declaration model; otherwise they
	// keep their initial values.
	if (!chiaveStudio.getModelloDic().equals(""))
		valorizzaBean(chiave);
  }

  /**
   * Sets the comune flag before initialize because costruisciCampo reads it; unlike the other key
   * constructor, it never copies key values into the fields.
   */
  public Posizione(ChiaveStudio chiaveStudio, boolean comune) {
	chiave = chiaveStudio;
	codiceFiscale = chiave.getCodiceFiscale();
	tipoReddito = chiave.getTipoReddito();
	batchComune = comune;

	initialize();
  }

  //metodi di interesse generale
	  
  /*
   * fa delle operazioni su un codice che deve essere sostituito o aggiunto ad un quadro multiplo 
   */
  private String[] aggiornaCodici(String codice, String descrizione) {

    // preleviamo i caratteri dalla posizione 1 alla 3
  	String sigla = codice.trim().substring(1,4);

    return null;
  }

  public void aggiornaControlliModelQM(int indiceQM) {
  }

  /**
   * Turns the group-0 check specifications into those of groups 1 to numeroMaxQuadri-1 by shifting
   * every field code in them by a per-group increment. It appends one Vector per group to
   * specificheControlliQM, so element i matches group i. A line has the form
   * "type*codes...%description&field*field&...". The part before "%" is rewritten by the
   * creaSpecifica* helper for its type, and message field references are shifted with
   * creaCodCampoMsg.
   */
  private void aggiornaSpecificheControlliQM() {
    int inc, decr,i,k,y,z,j;
    Vector specPrimoQM, specificheCtrlQ;

	String appo,descrizione,primaParte;
    String[] campi, campiMsg;
    StringTokenizer strTok,strTok2,strTok3,strTok4;
    String tipoControllo;
    int incremento;
    Vector descrizioneQM = new Vector();

    // inc and decr come from MetodiUtili.verificaIncremento over the group-0 specifications and
    // adjust the per-group step added to every code.
    descrizioneQM = getQuadroMultiplo(0,4);
    inc = MetodiUtili.verificaIncremento(descrizioneQM)[0];
    decr = MetodiUtili.verificaIncremento(descrizioneQM)[1];
    specPrimoQM = (Vector)specificheControlliQM.firstElement();
    for (i = 1; i <= getNumeroMaxQuadri() - 1; i++) {
		specificheCtrlQ = new Vector();
		// Step for group i. For example, with 10 fields per group and inc equal to decr, group 2
		// gets 20, and creaCodCampoMsg turns message code "A101" into "A121".
		incremento = i * (getNumeroCampiMultiplo() + inc - decr);
		for (k = 0; k < specPrimoQM.size(); k++) {
		    appo = "";
		    // "%" separates the check definition from its message; the first "*" token of the
		    // definition is the check type and is copied as is.
		    strTok = new StringTokenizer((String) specPrimoQM.elementAt(k),"%");
		    primaParte = strTok.nextToken();
		    strTok2 = new StringTokenizer(primaParte,"*");
		    tipoControllo = strTok2.nextToken();
		    appo += tipoControllo; // aggiungiamo il primo token che generalmente fa parte del codice del controllo 
		    // CE, CEB and CP share the same format, a list of codes, so they use the same
		    // rewriting.
		    if (tipoControllo.equalsIgnoreCase("CE") ||
		    		tipoControllo.equalsIgnoreCase("CEB") ||
		    		tipoControllo.equalsIgnoreCase("CP")) {
		    	appo += creaSpecificaCE(strTok2,incremento);
		    }

		    if (tipoControllo.equalsIgnoreCase("CUI")) {
		    	appo += creaSpecificaCUI(strTok2, incremento);
		    }

		    if (tipoControllo.equalsIgnoreCase("CR")) {
		     	appo+=creaSpecificaCR(strTok2,incremento);
		    }

		    // CT and CT2 get the whole first part because creaSpecificaCT splits it on "_" itself.
		    if (tipoControllo.equalsIgnoreCase("CT")) {
		   	    appo+= creaSpecificaCT(primaParte,incremento);
		    }

		    if (tipoControllo.equalsIgnoreCase("CT2")) {
				appo+= creaSpecificaCT(primaParte,incremento);
		    }

		    if (tipoControllo.equalsIgnoreCase("C2")) {
		   	    appo+= creaSpecificaC2(primaParte,incremento);
		    }
	
		    appo+="%";
		    // After "&" splitting, the first token is the check description and each later token
		    // is a group of field references for the message.
		    strTok3 = new StringTokenizer(strTok.nextToken(),"&"); //contiene i token del messaggio di errore
		    appo+=strTok3.nextToken(); //descrizione del controllo
		    Vector descrizioni = new Vector();
			boolean chek=false;
	    	while (strTok3.hasMoreTokens()){
			    strTok4 = new StringTokenizer(strTok3.nextToken(),"*");
		    	int numTok=strTok4.countTokens();
		    	String str="";
				// For CT, the first one-token message element is read raw; if it holds "+", each
				// "+"-joined code is shifted and the list is written at once, and chek keeps this
				// from happening again.
				if (numTok==1 && tipoControllo.equalsIgnoreCase("CT") && !chek)
				    str=strTok4.nextToken();
				if (numTok==1 && str.indexOf("+")!=-1 && str.indexOf("*")==-1 && !chek ){
					StringTokenizer tok=new StringTokenizer(str,"+");
					String cod_descr=tok.nextToken();
					appo +="&"+creaCodCampoMsg(cod_descr,incremento)+"+";
					while (tok.hasMoreTokens()) {
						 String cod_desc = tok.nextToken();
						 appo +=creaCodCampoMsg(cod_desc,incremento);
					}
				 chek=true;
				}else{
					if(tipoControllo.equalsIgnoreCase("CT") && !chek){
						 campiMsg=new String[numTok];
						 campiMsg[0]=str;
						 descrizioni.addElement(campiMsg);					 
					}else{
						 campiMsg = new String[numTok]; //memorizza i token della specifica errore
						 for(j=0;j<campiMsg.length;j++)
						    campiMsg[j] = strTok4.nextToken(); 
						 descrizioni.addElement(campiMsg);				   
					}		 
				}
			}
			// Rebuilds each message element after "&". An unquoted token with a space is split so
			// that only the code before the space is shifted and the text after it is kept. A
			// token in single quotes is copied without its quotes and is not shifted. The tokens
			// of one element are joined again with "*".
			if (!descrizioni.isEmpty()) { //creiamo una stringa con tutta la descrizione del controllo
				String descAggiornata="";
				descrizione = "";
		    	for (y = 0; y < descrizioni.size(); y++) {
			    	appo +="&";
			    	campi = (String[])descrizioni.elementAt(y);
			    	for (z = 0; z < campi.length; z++) {
				    	if (campi[z].indexOf(" ") != -1 && !campi[z].startsWith("'")) {
							descrizione = campi[z].substring(campi[z].indexOf(" "));
							campi[z]=campi[z].substring(0,campi[z].indexOf(" "));
				    	}
				    	if (!campi[z].startsWith("'"))
				    		descAggiornata = creaCodCampoMsg(campi[z],incremento);
				    	else
				    		descAggiornata=campi[z].substring(1,campi[z].length()-1);
				    	appo+= descAggiornata;
				    	appo+=descrizione;
				    	if (campi.length > 1 && z < campi.length - 1)
							appo+="*";
		        	}
				}
			} else {
		    	// An empty message still gets its "&", so that every rebuilt line keeps the same
		    	// "%...&" shape as the original.
		    	appo+="&";
			}
		   specificheCtrlQ.addElement(appo);
		}
		//si aggiunge il vettore specificheCtrlQ
	    specificheControlliQM.addElement(specificheCtrlQ);  //aggiornato il gruppo dei controlli QM
    }
  }

  /**
   * Returns false when PosizioneSet finds no document for the key; otherwise the result of leggi,
   * which also rebuilds the key and the group checks.
   */
  public boolean apriPosizione(ChiaveStudio chiave){
	PosizioneSet fileDocumento=new PosizioneSet();
	Hashtable hash=fileDocumento.apriDocumento(chiave);

	if(hash==null)
	 return false;

	return leggi(hash);
  }

  /**
   * Rebuilds the key from the current field values, so later saves use what the fields hold. It
   * throws NumberFormatException if the year field is not numeric. The euro and omocodice flags
   * are true only for the value "1". The income type and the tax code come from instance fields,
   * not from models.
   */
  private void completaChiave() {
  	chiave = new ChiaveStudio(getCampo(CODE_FISCALE).getValue(),
  			Integer.parseInt(getCampo(CODE_ANNO).getValue()),
    			getCampo(CODE_ATTIVITA).getValue());

  	String modDic = getCampo(CODE_MODELLO_DICHIARAZIONE).getValue();
  	boolean eu=false;
  	boolean omo=false;

  	if(getCampo(CODE_EURO).getValue().equalsIgnoreCase("1"))
  		eu=true;

  	if(getCampo(CODE_OMOCODICE).getValue().equalsIgnoreCase("1"))
  		omo=true;

  	chiave.setEuro(eu);
  	chiave.setModelloDic(modDic);
  	chiave.setOmocodice(omo);
  	chiave.setTipoReddito(tipoReddito);
  	chiave.setCodiceFiscale(codiceFiscale);

  String codAtt93=getCampo(CODE_ATTIVITA93).getValue();
  chiave.setCodice93(codAtt93);

  }

/**
 * Metodo usato per verificare se la chiave del documento è presente nel
 * Documento e restituisce vero se non ha trovato corrispondenza della chiave.
 * @param chiave ChiaveStudio
 * @return boolean
 */
public boolean controllaPresenzaChiave(ChiaveStudio chiave){
  PosizioneSet posizioneSet = new PosizioneSet();
  boolean esito = false;

  // The lookup uses this position's own key from getChiave(); true means PosizioneSet holds no
  // document for it.
  if (posizioneSet.getDocumento(getChiave()) == null)
  esito = true;

  return esito;
}

  /**
   * Returns {in a declared group, in any possible group} by scanning the codes of every possible
   * group. For example, with 3 groups declared, a code of group index 4 gives {false, true} and an
   * unknown or blank code gives {false, false}.
   */
  private boolean[] controllaValiditaCodice(String codice) {
    Vector vecCodici;

    for (int i = 0; i < numeroMaxQuadri; i++) {
      vecCodici = getQuadroMultiplo(i, 2);
      for (int j = 0; j < vecCodici.size(); j++) {
        if (vecCodici.elementAt(j).equals(codice)) {
          if (i < getNumeroQuadriMultipli())
            return new boolean[] {true,true};
          else
             return new boolean[] {false,true};
        }
      }
    }
    return new boolean[] {false,false};
  }

  /**
   * A spec array of length 2 is a header field and length 3 a body field whose third element is
   * its kind. The line splits on "#": the "*" tokens of block 1 go to creaBeanModel, and an
   * optional block 2 of "O" makes the field write-only while "I" resets it to its default. Any
   * failure, including a null model from an unknown type, is caught, printed and logged, and the
   * field is then missing from campi.
   */
  private void costruisciCampo(String[] specificaCampo) {
    GericoModel gm = null;
    String type;
    String spec_line;
    String spec_block1,spec_block2;
    StringTokenizer strTok;
    Vector specif_lineVet = new Vector();

    try {
		type = specificaCampo[0];
		spec_line = specificaCampo[1];
		//si esegue in due passi: nel primo si ottiene
		//un oggetto Vector buono per le specifiche campo.
		//Nel secondo, vengono eseguite le operazioni
		//manuali richieste dal campo.
		strTok = new StringTokenizer(spec_line, "#");
		spec_block1 = strTok.nextToken();
		spec_block2 = strTok.hasMoreTokens()? strTok.nextToken() : null;
	       //spec_block2 contiene l'ultima parte delle specifiche del campo
	       //che è opzionale.
    	strTok = new StringTokenizer(spec_block1, "*");
   	while (strTok.hasMoreTokens())
      		specif_lineVet.addElement(strTok.nextToken());
      //non resta che formare il componente
      gm = creaBeanModel(type, specif_lineVet);
      
      if (spec_block2 != null) {             	
		 if(spec_block2.equalsIgnoreCase("O"))
				       	gm.setOnlyWrite(true);
		 else if (spec_block2.equalsIgnoreCase("I"))
		  				  gm.setDefaultValue();
		else 
			MetodiUtili.logEccezioni(new Exception("Errore in tabella: blocco 2 della riga "+spec_line)); 
      }
      
      // Registered before being classified, so even kind "M" fields, which take the early return
      // below, are reachable by code.
      campi.put(gm.getCode(), gm);
	  if (specificaCampo.length == 2)
	    vecTesta.addElement(gm.getCode());
	  else if (specificaCampo.length == 3) {
	    if (specificaCampo[2].equalsIgnoreCase("Q")||specificaCampo[2].equalsIgnoreCase("X")) {
	      chiaviCampiPosizionali.addElement(gm.getCode());
	    } else if (specificaCampo[2].equalsIgnoreCase("R")) {
            chiaviCampiNonPosizionali.addElement(gm.getCode());
	    } else if (specificaCampo[2].equalsIgnoreCase("M")) {
	        // Kind M is a repeated-group field: it goes into no code list here, because initialize
	        // adds the codes of every group to the non-positional list.
	        return;
	    } else if (specificaCampo[2].equalsIgnoreCase("NQ")) {
    		// The NQ field both counts groups and, through the last "*" token of its line, gives
    		// the maximum: for example a line "X*descr*2*10" sets numeroMaxQuadri to 10.
    		codiceNumeroQM = gm.getCode();
    		chiaviCampiNonPosizionali.addElement(codiceNumeroQM);
  			numeroMaxQuadri = Integer.parseInt(estraiNumMaxQuadri(spec_line));
	    } else if (specificaCampo[2].equalsIgnoreCase("F")) {
            chiaviCampiNonPosizionali.addElement(gm.getCode());
	    }
	  }
	}
    catch(Exception ex) {
      		System.out.print("Riga errata: ");
      		for (int i = 0; i<specificaCampo.length;i++)
		          System.out.print(specificaCampo[i] +"*");
	      System.out.println(" ");
    		MetodiUtili.logEccezioni(ex);
    	}
  }

  /**
   * The spec array is [line, section name, flag]. Lines starting with 'W' become GericoWarning
   * objects in warning, whatever the flag. Other lines become GericoControllo objects. Flag "M"
   * routes a check to group 0 and adds its line to specificheControlliQM[0]. A null instance from
   * getIstanza triggers the outer catch, which prints and logs the line.
   */
  private void costruisciControllo(String[] specificaControllo) {
    GericoControllo gc = null;
    GericoWarning gw = null;
    String spec_line ;
    String[] specificaContr = new String[2];
    String nomeQuadroControllo ;
    String strQuadroMultiplo ;
    try {
		spec_line = specificaControllo[0];
		nomeQuadroControllo = specificaControllo[1]; //quadro che gestisce il controllo
        strQuadroMultiplo = specificaControllo[2];  //indica se appartiene a un quadro multiplo
		specificaContr[0] = spec_line;
		specificaContr[1] = nomeQuadroControllo;
		if(spec_line.charAt(0)=='W'){
			try{
	            gw = GericoWarning.getIstanza(specificaContr,campi);
		    	warning.addElement(gw);
		    }catch (Exception e) { e.printStackTrace(); }
		    
		 	if (gw == null) throw new Exception();
		 	
		 }else{
             try {
	         	gc=GericoControllo.getIstanza(specificaContr,campi);
	       	}catch (Exception e){ e.printStackTrace(); }
			
			if (gc == null) throw new Exception();

			// The first group check creates the group-0 lists and puts the section name as a
			// String marker into controlli_2 once; later group checks only join the group-0 lists.
			if (specificaControllo[2].equalsIgnoreCase("M") && controlliQM.isEmpty()) {    //se e' il primo controllo del primo quadro multiplo
				//allora si aggiunge anche un vettore in
				Vector primoMultiplo = new Vector();   //controlliQM
				controlliQM.addElement(primoMultiplo); //in modo che ci siano gia' dei vettori per i controlli QM
				// Group checks get the name "section 1"; costruisciControlloQM later strips the
				// trailing " 1" to name the other groups.
				gc.setNomeQuadro(nomeQuadroControllo + " " + 1);
  				((Vector) controlliQM.firstElement()).addElement(gc);
		    	controlli_2.addElement(nomeQuadroControllo);
			//determina che si tratta di un controllo su quadro multiplo
			specificheControlliQM.addElement(new Vector()); //per le specifiche dello stesso controllo con tutti i vari quadri multipli
			((Vector) specificheControlliQM.firstElement()).addElement(spec_line);
			} else if (specificaControllo[2].equalsIgnoreCase("M")) {
			  	gc.setNomeQuadro(nomeQuadroControllo + " " + 1);
			  	((Vector) controlliQM.firstElement()).addElement(gc);
				((Vector) specificheControlliQM.firstElement()).addElement(spec_line);
			} else {
			try{
		    	controlli_2.addElement(gc);
		}catch (Exception e) { e.printStackTrace(); }
		    }
		}
    } catch(Exception ex){
	      System.out.print("Riga errata: ");
	      for (int i = 0; i<specificaControllo.length;i++)
	          System.out.print(specificaControllo[i] + " ");
	      System.out.println(" ");
      MetodiUtili.logEccezioni(ex);
    }
  }

  /**
   * Builds the checks of group indiceQuadro from specificheControlliQM[indiceQuadro] and appends
   * them to controlliQM. The list's position is therefore the group index only when the calls are
   * made in order 1, 2, 3... after group 0 exists. Each check is named "base n" with n = index +
   * 1. Errors are printed and logged, and the group's checks are then not added.
   */
  public void costruisciControlloQM(int indiceQuadro) {
    try {
      Vector specificheSingoloQ = new Vector();
      GericoControllo gc = null;
      String nomePrimoQuadro;
      String nomeQuadro;
      String[] specificaContr;
      Vector appoggio = new Vector();

      if (!controlliQM.isEmpty()) {
        nomePrimoQuadro =
            ( (GericoControllo) ( (Vector) controlliQM.firstElement()).
             firstElement()).getNomeQuadro();
        // Strips the last two characters, the " 1" set by costruisciControllo, to get the section
        // base name.
        nomeQuadro = nomePrimoQuadro.substring(0,
                                               nomePrimoQuadro.length() - 2);
        specificheSingoloQ = (Vector) specificheControlliQM.elementAt(
            indiceQuadro);
        for (int i = 0; i < specificheSingoloQ.size(); i++) {
          specificaContr = new String[2];
          specificaContr[0] = (String) specificheSingoloQ.elementAt(i);
          specificaContr[1] = nomeQuadro + " " + (indiceQuadro + 1);
          try {
	          gc=GericoControllo.getIstanza (specificaContr,campi);
	      }catch (Exception e){ e.printStackTrace(); }
	      if (gc == null) throw new Exception();
	      
          appoggio.addElement(gc);
        }
        controlliQM.addElement(appoggio);
      }
    }
    catch (Exception ex) {
      System.out.println(
          "GericoControllo su QM non e' stato istanziato ");
      MetodiUtili.logEccezioni(ex);
    }
  }

  /**
   * Uses code, error description and length, tokens 0 to 2 of the field specification.
   */
  private GericoModel creaAlfaNumericModel(Vector v) {

	String codiceCampo = (String)v.elementAt(MODEL_CODE);
	String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	
	int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));
	
	return new AlfaNumericModel(codiceCampo, descrErrore, lunghezza);
  }
  
  private GericoModel creaAlfaNumericModelMultiLine(Vector v) {
	String codiceCampo = (String)v.elementAt(MODEL_CODE);
	String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));
	 
	return new AlfaNumericModelMultiLine(codiceCampo, descrErrore, lunghezza);
  }

  /**
   * Il metodo principale con cui si producono i Bean. In base al tipo
   * indicato nella specifica del campo crea il Bean corrispondente.
   * Se il tipo non è riconosciuto restituisce null.
   *
   * Non riceve una stringa, ma un vettore contenente le specifiche, in modo
   * tale che sia più facile la loro rielaborazione.
   * @param type String
   * @param specif_lineVet Vector
   * @return GericoModel
   */
  public GericoModel creaBeanModel(String type, Vector specif_lineVet) {

	  GericoModel gm = null;

	  if(type.equalsIgnoreCase("DNM"))
		  gm = creaNumericModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("RNM"))
		  gm = creaRangeModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("PSM"))
		  gm = creaProgressivoModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("VNM"))
		  gm = creaValutaModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("SM"))
		  gm = creaStringModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("UCLM"))
		  gm = creaUpperCaseLettersModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("AM"))
		  gm = creaAlfaNumericModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("AMML"))
		  gm = creaAlfaNumericModelMultiLine(specif_lineVet);
	  else if(type.equalsIgnoreCase("CBM"))
		  gm = creaComboModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("CBCM"))
		  gm = creaComboCustomModel(specif_lineVet);
 	 else if(type.equalsIgnoreCase("PBM"))
		  gm = creaProvinciaModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("TBM"))
		  gm = creaToggleModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("CCM"))
		  gm = creaCodiceCatastaleModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("SCM"))
		  gm = creaStringaKModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("SMM"))
		  gm = creaSettMercModel("SMM",specif_lineVet);
	  else if(type.equalsIgnoreCase("SMA"))
		  gm = creaSettMercModel("SMA",specif_lineVet);	  
	  else if(type.equalsIgnoreCase("SMB"))
		  gm = creaSettMercModel("SMB",specif_lineVet);
	  else if(type.equalsIgnoreCase("SMC"))
		  gm = creaSettMercModel("SMC",specif_lineVet);
	  else if(type.equalsIgnoreCase("CFM"))
		  gm = creaCodiceFiscaleModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("PIM"))
		  gm = creaPartitaIvaModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("CAFM"))
		  gm = creaCodiceCAFModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("CAM"))
		  gm = creaCodiceAttivitaModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("NGM"))
		  gm = creaNaturaGiuridicaModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("DM"))
		  gm = creaDataModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("DEM"))
		  gm = creaDecimalModel(specif_lineVet);
	  else if(type.equalsIgnoreCase("SNM"))
		  gm = creaSegnoNumericModel(specif_lineVet);
	  return gm;

  }

  /**
   * Le specifiche dei controlli che sono relative a quadri multipli hanno
   * la caratteristica di avere i codici dei vari quadri multipli a partire
   * da un costante. Per ottenere, quindi, le specifiche degli altri controlli
   * uguali a questi basta incrementare il numero di tale costante.
   * Quello che fa questo metodo è prendere un codice e creare
   * un nuovo codice con lo stesso prefisso del quadro, ma con numero incrementato.
   * @param codice String
   * @param incremento int
   * @return String
   */
  private String creaCodCampoMsg(String codice, int incremento) {

	   	int num1=Integer.parseInt(codice.substring(1, codice.length()));
	   	num1+=incremento;
		return codice=codice.substring(0,1)+num1;
  }

  private GericoModel creaCodiceAttivitaModel(Vector v) {
	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);

	  // A fourth token, when present, is the file name passed to CodAttModel.
	  if(v.size()==4) {
		  String nomeFile = (String)v.elementAt(MODEL_FILENAME);
		  return new CodAttModel(codiceCampo, descrErrore, nomeFile);
	  }
	  return new CodAttModel(codiceCampo, descrErrore);
  }
  private GericoModel creaCodiceCAFModel(Vector v) {
	  final int MODEL_CFM_FLAGOBB = 2;
	  final String FLAGOBB_ON = "1";
	  final String FLAGOBB_OFF = "0";

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  String flagobb = (String)v.elementAt(MODEL_CFM_FLAGOBB);

	  // Flag token "1" makes the field mandatory and "0" optional; any other value returns null,
	  // which costruisciCampo then fails on.
	  if(flagobb.equals(FLAGOBB_OFF))
		  return new CodCAFModel(codiceCampo, descrErrore, false);
	  else if(flagobb.equals(FLAGOBB_ON))
		  return new CodCAFModel(codiceCampo, descrErrore, true);
	  return null;
  }

  private GericoModel creaCodiceCatastaleModel(Vector v) {
	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  String fileTerritorialita = (String)v.elementAt(2);

	  return new CodiceCatastaleModel(codiceCampo, descrErrore, fileTerritorialita, batchComune);
  }

  private GericoModel creaCodiceFiscaleModel(Vector v) {
	  final int MODEL_CFM_FLAGOBB = 2;
	  final String FLAGOBB_ON = "1";
	  final String FLAGOBB_OFF = "0";

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  String flagobb = (String)v.elementAt(MODEL_CFM_FLAGOBB);

	  if(flagobb.equals(FLAGOBB_OFF))
		  return new CodFiscModel(codiceCampo, descrErrore, false);
	  else if(flagobb.equals(FLAGOBB_ON))
		  return new CodFiscModel(codiceCampo, descrErrore, true);
	  return null;
  }

  private GericoModel creaPartitaIvaModel(Vector v) {
	  final int MODEL_CFM_FLAGOBB = 2;
	  final String FLAGOBB_ON = "1";

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  String flagobb = (String)v.elementAt(MODEL_CFM_FLAGOBB);

	  // Only flag "1" yields a model; any other flag returns null.
	  if(flagobb.equals(FLAGOBB_ON))
		  return new PartitaIvaModel(codiceCampo, descrErrore, true);
	  return null;
  }

  private GericoModel creaComboCustomModel(Vector v) {
	  final int MODEL_CBM_ELEMENT1 = 3;

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));

	  // The tokens after the length are two halves of equal size: display elements, then stored
	  // values. For example, 7 tokens give 2 pairs: elements at indices 3 and 4, values at 5 and
	  // 6.
	  int numValori = (v.size() - MODEL_CBM_ELEMENT1) / 2;

	  Vector listaElementi = new Vector();

	  for (int j = MODEL_CBM_ELEMENT1; j < v.size() - numValori; j++)
		  listaElementi.addElement(v.elementAt(j));

	  Vector listaValori = new Vector();

	  for (int j = MODEL_CBM_ELEMENT1 + numValori; j < v.size(); j++)
		  listaValori.addElement(v.elementAt(j));

	  return new ComboBoxCustomModel(codiceCampo, descrErrore, lunghezza, listaElementi, listaValori);
  }

  private GericoModel creaComboModel(Vector v) {
	  final int MODEL_CBM_ELEMENT1 = 3;

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));

	  Vector lista = new Vector();

	  // Every token from index 3 onward is a list entry.
	  for (int j = MODEL_CBM_ELEMENT1; j < v.size(); j++)
		  lista.addElement(v.elementAt(j));

	  return new ComboBoxModel(codiceCampo, descrErrore, lunghezza, lista);
 }
 
  private GericoModel creaDataModel(Vector v) {
	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);

	  return new DateModel(codiceCampo, descrErrore);
  }

  private GericoModel creaDecimalModel(Vector v) {
	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));

	  return new DecimaleModel(codiceCampo, descrErrore, lunghezza);
 }



	/**
	 * Sets the count to 1, then calls getModelNuovoQuadroMultiplo numeroQuadri-1 times. Each call
	 * builds the group at the current count and raises it by one. For example, 3 builds groups 1
	 * and 2 and ends with a count of 3; 0 or 1 leave the count at 1. The models of group 0 are not
	 * built here.
	 */
	private void creaModelQM(int numeroQuadri) {
		// setta il numero di quadri multipli e tiene conto di quello
		// con Default
		setNumeroQuadriMultipli(1);
	    for(int i = 1; i < numeroQuadri; i++) {
	           getModelNuovoQuadroMultiplo();
	        }
    }

  /**
  * Crea un insieme di model in modo indipendente rispetto
  * all'insieme dei model strutturati in un record.
  * @param spec_model Vector
  * @return Hashtable
  */
	public Hashtable creaModelRiduzioni(Vector spec_model) {

	Hashtable componentiModelSconti = new Hashtable();

    String spec_campo[];

    Vector v = new Vector();

    GericoModel gm;
    String type;

    Enumeration en_spec_campi=spec_model.elements();
    while(en_spec_campi.hasMoreElements()){
	  spec_campo = (String[]) en_spec_campi.nextElement();
      v = elaboraSpecificheDiLinea(spec_campo[1]);

      gm = null;
      type = spec_campo[0];

      if(type.equalsIgnoreCase("DNM"))
		  gm = creaNumericModel(v);
	  else if(type.equalsIgnoreCase("RNM"))
		  gm = creaRangeModel(v);
	  else if(type.equalsIgnoreCase("VNM"))
		  gm = creaValutaModel(v);
	  else if(type.equalsIgnoreCase("DM"))
		  gm = creaDataModel(v);
	  else if(type.equalsIgnoreCase("TBM"))
		  gm = creaToggleModel(v);

	  if(gm==null) {
      MetodiUtili.logEccezioni(new IOException("Errore in tabella: "+spec_campo));
	  }
      if (gm != null)
         componentiModelSconti.put(gm.getCode(),gm);
    }
    return componentiModelSconti;
  }

  private GericoModel creaNaturaGiuridicaModel(Vector v) {
	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);

	  return new NatGiurModel(codiceCampo, descrErrore);
  }

  private GericoModel creaNumericModel(Vector v) {

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));
	  return new DefaultNumericModel(codiceCampo, descrErrore, lunghezza);
  }

  private GericoModel creaSegnoNumericModel(Vector v) {

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));
	  return new ValutaNumericModelConSegno(codiceCampo, descrErrore, lunghezza);
  }

  private GericoModel creaProgressivoModel(Vector v) {
	  final int MODEL_RDM_MINVALUE = 3;
	  final int MODEL_RDM_MAXVALUE = 4;

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));
	  // Tokens 3 and 4 are the minimum and maximum, parsed as long; a missing token throws
	  // ArrayIndexOutOfBoundsException.
	  long valoreMinimo=Long.parseLong((String)v.elementAt(3));
	  long valoreMassimo=Long.parseLong((String)v.elementAt(4));
	  return new ProgressivoStudioModel(codiceCampo, descrErrore, lunghezza, valoreMinimo, valoreMassimo);
  }

  private GericoModel creaProvinciaModel(Vector v) {
	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));

	  return new ProvinciaModel(codiceCampo, descrErrore, lunghezza);
  }

  private GericoModel creaRangeModel(Vector v) {
	  final int MODEL_RDM_MINVALUE = 3;
	  final int MODEL_RDM_MAXVALUE = 4;

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));
	  long valoreMinimo=Long.parseLong((String)v.elementAt(MODEL_RDM_MINVALUE));
	  long valoreMassimo=Long.parseLong((String)v.elementAt(MODEL_RDM_MAXVALUE));
	  return new RangeNumericModel(codiceCampo, descrErrore, lunghezza, valoreMinimo, valoreMassimo);
  }

  private GericoModel creaSettMercModel(String tipoSMM, Vector v) {

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);

	  if(tipoSMM.equals("SMM"))
		  return new SettMercModel(codiceCampo, descrErrore);
	  else if(tipoSMM.equals("SMA"))
	  				return new SettMercModelAmb(codiceCampo, descrErrore);	  
	  else if(tipoSMM.equals("SMB"))
		  return new SettMercModelB(codiceCampo, descrErrore);
	  else if(tipoSMM.equals("SMC"))
		  return new SettMercModelC(codiceCampo, descrErrore);
	  return null;
  }

  /**
   * Handles a compound check whose sub-checks are separated by "^". Each part is rewritten as its
   * own type would be, and every part is followed by "^". The leading C2 part gets no type token
   * because the caller has already written "C2". CU parts are copied unchanged.
   */
  private String creaSpecificaC2(String primaParte,int incremento){
	  String controllo;
	  StringBuffer appo = new StringBuffer();
	  StringTokenizer strTok = new StringTokenizer(primaParte,"^");
	  while (strTok.hasMoreElements()) {
	    controllo = strTok.nextToken();
	    StringTokenizer strTok2 = new StringTokenizer(controllo,"*");
	    String tipoControllo=strTok2.nextToken();
	    if (tipoControllo.equalsIgnoreCase("C2")){
	            appo.append(creaSpecificaCE(strTok2,incremento));
	    }
	    if (tipoControllo.equalsIgnoreCase("CE") || tipoControllo.equalsIgnoreCase("CEB") ||
	    		tipoControllo.equalsIgnoreCase("CP")) {
	      appo.append(tipoControllo).append(creaSpecificaCE(strTok2,incremento));
	    }

	    if (tipoControllo.equalsIgnoreCase("CR")) {
	      appo.append(tipoControllo).append(creaSpecificaCR(strTok2,incremento));
    	  }

	    if (tipoControllo.equalsIgnoreCase("CT")) {
	      appo.append(tipoControllo).append(creaSpecificaCT(controllo,incremento));
	    }

		if (tipoControllo.equalsIgnoreCase("CT2")) {
		  appo.append(tipoControllo).append(creaSpecificaCT(controllo,incremento));
		}
	    if (tipoControllo.equalsIgnoreCase("CUI")) {
	      appo.append(tipoControllo).append(creaSpecificaCUI(strTok2,incremento));
	    }
	    if (tipoControllo.equalsIgnoreCase("CU"))
	            appo.append(controllo);
	    appo.append("^");
	  }
	  return appo.toString();
	}

  /**
   * Tokens of exactly 6 characters are taken as field codes and shifted with
   * MetodiUtili.creaCodice. Longer tokens are copied unchanged, and shorter ones are dropped with
   * a console message. Each output token starts with "*".
   */
  private String creaSpecificaCE(StringTokenizer strTok, int incremento) {
    String codAggiornato;
  	StringBuffer appo = new StringBuffer();
    Vector codici = new Vector();
    while (strTok.hasMoreTokens()) { //contiene tutti i codici indicati nella specifica del controllo CE
      codici.addElement(strTok.nextToken());
    }
    for (int x = 0; x < codici.size(); x++) {
      if ( ( (String) codici.elementAt(x)).length() == 6) { //si tratta di un codice dell'altra area
        codAggiornato = MetodiUtili.creaCodice( (String) codici.elementAt(x),
          incremento);
        appo.append("*").append(codAggiornato);
      }
      else
        if ( ( (String) codici.elementAt(x)).length() > 6) { //altro valore
          appo.append("*").append( (String) codici.elementAt(x));
        }
        else
          System.out.println(
              "Valore non corrispondente a codice di bean: lunghezza minore di 6!");
    }
    return appo.toString();
  }

  private String creaSpecificaCR(StringTokenizer strTok, int incremento) {
    String codAggiornato;
	StringBuffer appo = new StringBuffer();
    // The first token is always treated as a code and shifted; every token after it is copied as
    // is.
    codAggiornato = MetodiUtili.creaCodice(strTok.nextToken(), incremento);
    appo.append("*").append(codAggiornato);
    while (strTok.hasMoreTokens()) {
      appo.append("*").append(strTok.nextToken());
    }
    return appo.toString();
  }

  /**
   * Expects "CT*codes_middle_codes". A 7-character token is a one-character prefix plus a
   * 6-character code: the prefix is kept and the code shifted. Shorter tokens are copied, and
   * longer ones are dropped with a message. The middle part is copied between "_" separators.
   */
  private String creaSpecificaCT(String primaParte, int incremento) {
    String codAggiornato;
    StringBuffer appo = new StringBuffer();
    Vector codici1 = new Vector();
    Vector codici2 = new Vector();
    StringTokenizer strTok = new StringTokenizer(primaParte,"_");
    StringTokenizer strTok2 = new StringTokenizer(strTok.nextToken(),"*");
    strTok2.nextToken(); //scarta
    while (strTok2.hasMoreTokens()) {
      codici1.addElement(strTok2.nextToken());
    }
    for (int x = 0; x < codici1.size(); x++) {
      if ( ( (String) codici1.elementAt(x)).length() == 7) {
        codAggiornato = MetodiUtili.creaCodice( ( (String) codici1.elementAt(x)).substring(1,
          7),
          incremento);
        appo.append("*").append( ( (String) codici1.elementAt(x)).substring(0,
            1)).append(codAggiornato);
      }
      else
        if ( ( (String) codici1.elementAt(x)).length() < 7) {
          appo.append("*").append( (String) codici1.elementAt(x));
        }
        else
          System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
    }
    appo.append("_").append(strTok.nextToken()).append("_");
    StringTokenizer strTok3 = new StringTokenizer(strTok.nextToken(), "*");
    while (strTok3.hasMoreTokens()) {
      codici2.addElement(strTok3.nextToken());
    }
    for (int x = 0; x < codici2.size(); x++) {
      if ( ( (String) codici2.elementAt(x)).length() == 7) {
        appo.append( ( (String) codici2.elementAt(x)).substring(0, 1));
        codAggiornato = MetodiUtili.creaCodice( ( (String) codici2.elementAt(x)).substring(1,
          7),
          incremento);
        appo.append(codAggiornato);
        if (codici1.size() > 1)
          appo.append("*");
      }
      else
        if ( ( (String) codici2.elementAt(x)).length() < 7) {
          appo.append( (String) codici2.elementAt(x));
        }
        else
          System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
    }

    return appo.toString();
  }

  /**
   * Only the first token is treated as a code (shifted if it has 6 characters); the rest are
   * copied unchanged.
   */
  private String creaSpecificaCUI(StringTokenizer strTok,int incremento){
	    String codAggiornato;
	    StringBuffer appo = new StringBuffer();
	    Vector codici = new Vector();
	    codici.addElement(strTok.nextToken()); //contiene il primo codice indicato nella specifica del controllo CUI
	    for (int x = 0; x < codici.size(); x++) {
	      if ( ( (String) codici.elementAt(x)).length() == 6) { //si tratta di un codice dell'altra area
	        codAggiornato = MetodiUtili.creaCodice( (String) codici.elementAt(x),
	          incremento);
	        appo.append("*").append(codAggiornato);
	      }
	      else
	        if ( ( (String) codici.elementAt(x)).length() > 6) { //altro valore
	          appo.append("*").append( (String) codici.elementAt(x));
	        }
	        else
	          System.out.println(
	              "Valore non corrispondente a codice di bean: lunghezza minore di 6!");
	    }
	    while(strTok.hasMoreTokens())
	    	appo.append("*").append(strTok.nextToken());
	    return appo.toString();
  }

  private GericoModel creaStringaKModel(Vector v) {
	final int MODEL_SCM_VALUE = 3;

 	String codiceCampo = (String)v.elementAt(MODEL_CODE);
	String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));
	// Token 3 is the constant default value handed to StringConstantModel.
	String defValue = (String)v.elementAt(MODEL_SCM_VALUE);

	return new StringConstantModel(codiceCampo, descrErrore, lunghezza, defValue);
  }

  private GericoModel creaStringModel(Vector v) {
	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));
	  return new StringModel(codiceCampo, descrErrore, lunghezza);
  }

  private GericoModel creaToggleModel(Vector v) {
	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  return new ToggleButtonModel(codiceCampo, descrErrore);
  }

  private GericoModel creaUpperCaseLettersModel(Vector v) {

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza = Integer.parseInt((String)v.elementAt(MODEL_LENGTH));

	  return new UpperCaseLettersModel(codiceCampo, descrErrore, lunghezza);
  }

  private GericoModel creaValutaModel(Vector v) {

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);
	  int lunghezza= Integer.parseInt((String)v.elementAt(MODEL_LENGTH));

 	  return new ValutaNumericModel(codiceCampo, descrErrore, lunghezza);
  }

  /**
   * Una sola stringa può avere due blocchi di specifiche. Ogni blocco di specifiche
   * a sua volta è composto da sottoblocchi. Ogni blocco di specifica è separato
   * dal carattere '#'. il sottoblocco dal carattere '*'.
   * Il metodo restituisce i sotto blocchi di specifiche del primo blocco (quindi anche
   * se vi sono due blocchi restituisce solo il primo).
   * @param specLine String
   * @return Vector
   */
  private Vector elaboraSpecificheDiLinea(String specLine) {
		Vector specLineVet = new Vector();
		StringTokenizer strTok;
	    String spec_block1, spec_block2;

	    strTok = new StringTokenizer(specLine,"#");
	    spec_block1 = strTok.nextToken();
	    spec_block2 = strTok.hasMoreTokens() ? strTok.nextToken() : null;
	    strTok = new StringTokenizer(spec_block1,"*");
	    while(strTok.hasMoreTokens())
	      specLineVet.addElement(strTok.nextToken());

	    return specLineVet;
	  }

  /**
   * Adds the year (4 digits, 1000 to 3000), euro and omocodice models. Euro is always set to "1",
   * and year and omocodice are set only when a key exists. A formal error is printed and the
   * models are stored anyway. It runs last in initialize, so these entries replace any table field
   * with the same code.
   */
  private void creaBeanDiServizio() {
    ToggleButtonModel euro = new ToggleButtonModel(CODE_EURO, "euro");
    RangeNumericModel anno = new RangeNumericModel(CODE_ANNO, "Anno", 4, 1000L, 3000L);
    ToggleButtonModel omocodice = new ToggleButtonModel(CODE_OMOCODICE, "omocodice");

    try {
		euro.setValue("1");
		if (chiave != null) {
			omocodice.setValue(chiave.getOmocodice()?"1":"0");
			anno.setValue(String.valueOf(chiave.getAnno()));
		}
    } catch (ControlloFormaleException e) {
		e.printStackTrace();
    }
    campi.put(CODE_ANNO,anno);
    campi.put(CODE_EURO, euro);
    campi.put(CODE_OMOCODICE, omocodice);
  }

  /**
   * Runs every check in controlli_2 order; the String marker expands into every check of every
   * group. A failing check adds its message, preceded by the section name when the section changes
   * and by a blank line between sections. The result depends only on campiErrati, so a failing
   * check that reports no fields leaves it true.
   */
  public boolean eseguiControlliDocumento() {
    Vector singoloQuadro;
    GericoControllo gc;
    String nomeQuadro = "";
    boolean risultato = false;

    campiErrati.removeAllElements();
    vecMsgErrori.removeAllElements();
    for (int cont = 0; cont < controlli_2.size(); cont++) {
      if (controlli_2.elementAt(cont) instanceof String) { //si tratta del nome di un
        //controllo su un quadro multiplo: si eseguono
        //tutti i controlli dei quadri multipli
        for (int contQM = 0; contQM < controlliQM.size(); contQM++) {
          singoloQuadro = new Vector();
          singoloQuadro = (Vector) controlliQM.elementAt(contQM);
          for (int contSingoloQ = 0; contSingoloQ < singoloQuadro.size(); contSingoloQ++) {
          	gc=(GericoControllo)singoloQuadro.elementAt(contSingoloQ);
            risultato = gc.verifica();
            if (risultato == false) {
	    		if(!nomeQuadro.equalsIgnoreCase(gc.getNomeQuadro())){
				//se il controllo e' di un altro quadro
					nomeQuadro = gc.getNomeQuadro();
					if (!vecMsgErrori.isEmpty())
						vecMsgErrori.addElement(" ");
					vecMsgErrori.addElement(nomeQuadro);
	    		}
				vecMsgErrori.addElement(gc.getMessaggio());
	            for (int i = 0; i < gc.getCampiErrati().size(); i++) {
					campiErrati.addElement(gc.getCampiErrati().elementAt(i));
	            }
			}
          }
        }
      }
      else {//si tratta di un controllo di altri tipi di quadri
      	gc=(GericoControllo) controlli_2.elementAt(cont);
      	risultato = gc.verifica();
        if (risultato == false) {
        if(!nomeQuadro.equalsIgnoreCase(gc.getNomeQuadro())) { //se il controllo e' di un altro quadro
				nomeQuadro = gc.getNomeQuadro();
				if (!vecMsgErrori.isEmpty())
					vecMsgErrori.addElement(" ");
				vecMsgErrori.addElement(nomeQuadro);
		}
		vecMsgErrori.addElement(gc.getMessaggio());
		for (int j = 0; j < gc.getCampiErrati().size(); j++) {
		    campiErrati.addElement(gc.getCampiErrati().elementAt(j));
		}
      }
    }
  }
  if (getCampiErrati().isEmpty())
    return true;
  return false;
}

  /**
   * Both message lists are cleared first. An exception in verifica is printed and risultato keeps
   * the previous check's value. The size test before the name comparison means nomeQ is read only
   * after a first header has set it.
   */
  public boolean eseguiControlliQuadro(String nomeQuadro) {
    Vector vetControlli = new Vector();
    String nomeQ = null;
    GericoControllo gc;
    boolean risultato=false;

    campiErrati.removeAllElements();
    vecMsgErrori.removeAllElements();
    try {
      vetControlli = getControlliQuadro(nomeQuadro);

      for (int cont = 0; cont < vetControlli.size(); cont++) {
		gc=(GericoControllo) vetControlli.elementAt(cont);
	
			try {	
				risultato = gc.verifica();
			}catch (Exception ex){
	            System.out.println(gc.toString());
	            System.out.print("Campi controllati nel metodo verifica: ");
		    		for (int i = 0; i<gc.getCampiControllati().length;i++)
			      	System.out.print(gc.getCampiControllati()[i] + " ");
	
			}
			if (risultato == false) {
	    		if (vecMsgErrori.size()==0 || !nomeQ.equalsIgnoreCase(gc.getNomeQuadro())) {
					//se il controllo e' di un altro quadro
			    	if (vecMsgErrori.size()!=0) //se non e' il primo messaggio
						vecMsgErrori.addElement(" ");
			    	vecMsgErrori.addElement(gc.getNomeQuadro()+":");
		    		nomeQ=gc.getNomeQuadro();
		        }
				vecMsgErrori.addElement(gc.getMessaggio());
				Vector campiErr=new Vector();
				campiErr = gc.getCampiErrati();
				for (int j = 0; j< campiErr.size(); j++){
		    		campiErrati.addElement(campiErr.elementAt(j));
				}
			} 
		}
    }catch (Exception ex){
            System.out.println("Potrebbe essere errato il messaggio. Campi errati: ");
            for (int i = 0; i< getCampiErrati().size(); i++){
				System.out.print(getCampiErrati().elementAt(i) + " ");
			}
      MetodiUtili.logEccezioni(ex);
    }
    if (getCampiErrati().isEmpty())
      return true;
    return false;
  }

  /*
   * Esegue i controlli del quadro multiplo di indice dato e restituisce
   * vero se non sono stati rilevati errori.
   */
  public boolean eseguiControlloQM(int indice) {
    Vector vetControlli = new Vector();
    GericoControllo gc;

    campiErrati.removeAllElements();
    vecMsgErrori.removeAllElements();
    vetControlli = getControlliQM(indice);
    if (!vetControlli.isEmpty()) {
      for (int i = 0; i < vetControlli.size(); i++) {
	      gc=(GericoControllo) vetControlli.elementAt(i);
	      boolean esito = gc.verifica();
	      if (esito == false) {
					if (vecMsgErrori.size() == 0)
						vecMsgErrori.addElement(gc.getNomeQuadro()+":");
					vecMsgErrori.addElement(gc.getMessaggio());
					Vector campiErr=new Vector();
					campiErr=gc.getCampiErrati();
					for (int j=0;j< campiErr.size();j++)
						campiErrati.addElement(campiErr.elementAt(j));
	      }
      }
    }
    if (getCampiErrati().isEmpty())
      return true;
    return false;
  }
  /*
   * Esegue i Warning di un determinato quadro.
   * @param nomeQuadro String
   */
  public boolean eseguiWarning(String nomeQuadro) {
    Vector vetWarning = new Vector();
    GericoWarning gw;
    boolean assenzaWarning = true;
    vetWarning = getWarning();
    vecMsgWarning.removeAllElements();
      for (int i = 0; i < vetWarning.size(); i++) {
        gw = (GericoWarning) vetWarning.elementAt(i);
        if(nomeQuadro.equalsIgnoreCase(gw.getNomeQuadro())) {
          if (gw.verifica() == false) {
            if (vecMsgWarning.size() == 0)
              vecMsgWarning.addElement("Quadro " + nomeQuadro + ":");
            vecMsgWarning.addElement(gw.getMessaggio());
            assenzaWarning = false;
          }
		}
      }
    return assenzaWarning;
  }

  /**
   * Returns the last "*" token of the whole line; for example "X*descr*2*10" gives "10".
   */
  private String estraiNumMaxQuadri(String specLine) {
    StringTokenizer st = new StringTokenizer(specLine,"*");
    int countTokens = st.countTokens();
    for (int i = 0; i < countTokens-1; i++) st.nextToken();
    return st.nextToken();
  }

  /**
   * On the first successful search, caches where "Prob1" sits in the positional list. It then
   * resets every positional field from there on, except the study code, to its default. If "Prob1"
   * is absent the index stays 0, so every positional field is reset and the search repeats next
   * time.
   */
  public void formattaAreaCalcolo(){
	if(inizioAreaCalcolo==0){
	  for(int i=0;i<chiaviCampiPosizionali.size();i++){
		if(((String)chiaviCampiPosizionali.elementAt(i)).equalsIgnoreCase(CODE_PROB1)){
		  inizioAreaCalcolo=i;
		  break;
		}
	  }
	}

	GericoModel gm;

	for(int j=inizioAreaCalcolo;j<chiaviCampiPosizionali.size();j++){
	  gm=getCampo((String)chiaviCampiPosizionali.elementAt(j));
	  if(!gm.getCode().equals(CODE_STUDIO))
		gm.setDefaultValue();
	}
  }

  /**
   * Il controllo Euro è gestito dai GericoModel impostando un booleano
   * globale sulla classe ValutaNumericModel.
   */
  public void gestisciEuro() {
    // toBoolean("1") is always true, so every ValutaNumericModel in campi gets flagEuro true.
    boolean euro = toBoolean("1");

	Object valore;

	Enumeration valori=campi.elements();
	while(valori.hasMoreElements()){
	  valore=valori.nextElement();
	  if(valore instanceof ValutaNumericModel){
		ValutaNumericModel model=(ValutaNumericModel)valore;
		model.flagEuro=euro;
	  }
	}
  }

  public Hashtable getCampi() {
    return campi;
  }

  public Vector getCampiErrati() {
    return campiErrati;
  }

  public GericoModel getCampo(String chiave) {
    return (GericoModel) campi.get(chiave);
  }

  // tipoCampo: 0 valore, 1 tipo, 2 codice, 3 caratteri 7-9 della specifica, 6 valore di stampa
  private String getCampoMultiplo(int indiceCampo, int tipoCampo) {
    switch (tipoCampo) {
    case 0: {
      return getCampo(getCampoMultiplo(indiceCampo, 2)).getValue();
    }
    case 1: {
      return ( (String[]) quadroMultiplo.elementAt(indiceCampo))[0];
    }
    case 2: {
      return ( (String[]) quadroMultiplo.elementAt(indiceCampo))[1].substring(0, 6);
    }
    case 3: {
      return ( (String[]) quadroMultiplo.elementAt(indiceCampo))[1].substring(7, 10);
    }
    case 6: {
  		return getCampo(getCampoMultiplo(indiceCampo, 2)).
  				getPrintValue();
	} 
    default: {
      return null;
    }
    }
  }

  /**
   * Flat index = group index * fields per group + field index; for example, with 12 fields per
   * group, group 2 field 3 gives 27. Type 4 returns the String[] spec and type 5 the model, which
   * is null when not built; other types delegate.
   */
  private Object getCampoMultiplo(int indiceCampo, int indiceQuadroMultiplo,
                                  int tipoCampo) {
    int indice;
    if (indiceCampo > getNumeroCampiMultiplo()) {
      throw new ArrayIndexOutOfBoundsException(indiceCampo);
    }
    if (indiceQuadroMultiplo > this.numeroMaxQuadri) {
      throw new ArrayIndexOutOfBoundsException(indiceQuadroMultiplo);
    }

    indice = indiceQuadroMultiplo * getNumeroCampiMultiplo() + indiceCampo;
    switch (tipoCampo) {
    case 4: {
      return quadroMultiplo.elementAt(indice);
    }
    case 5: {
      return getCampo(getCampoMultiplo(indice, 2));
    }
    default: {
      return getCampoMultiplo(indice, tipoCampo);
    }
    }
  }

  public ChiaveStudio getChiave(){
		return chiave;
  }

  public Vector getControlliComuneProvincia() {
    return controlliComuneProvincia;
  }

  public Vector getControlliQM() {
    return controlliQM;
  }

  public Vector getControlliQM(int indice) {
    Vector vec = (Vector) controlliQM.elementAt(indice);
    return vec;
  }

  /**
   * Vengono restituiti solo i controlli validi per il quadro.
   * @param nomeQuadro String
   * @return Vector
   */
  private Vector getControlliQuadro(String nomeQuadro) {

    GericoControllo gm = null;
    Vector controlliQuadroVet = new Vector();
    int cont = 0, contQM = 0;

    if (controlli_2.size() == 0)
    return controlliQuadroVet;

    Vector vecSingoloQ;
    for (cont = 0; cont < controlli_2.size(); cont++) {
      if (controlli_2.elementAt(cont) instanceof String) { //si tratta di un controllo che fa riferimento a un quadro multiplo
        for (contQM = 0; contQM < controlliQM.size(); contQM++) {
          vecSingoloQ = new Vector();
          vecSingoloQ = (Vector) controlliQM.elementAt(contQM);
          for (int contSingoloQ = 0; contSingoloQ < vecSingoloQ.size(); contSingoloQ++) {
            gm = (GericoControllo) vecSingoloQ.elementAt(contSingoloQ);
            if (gm.getNomeQuadro().equalsIgnoreCase(nomeQuadro + " " +
                (contQM + 1))) {
              controlliQuadroVet.addElement(gm);
            }
          }
        }
      }
      else { //si tratta di un controllo di un quadro non multiplo
        gm = (GericoControllo) controlli_2.elementAt(cont);
        if (gm.getNomeQuadro().equalsIgnoreCase(nomeQuadro))
          controlliQuadroVet.addElement(gm);
      }
    }

    return controlliQuadroVet;
  }

  public int getIndiceAssenzaQM() {
    // Always examines index 0, even when the count is 0, and returns the first group with every
    // model at its default, or -1.
    for (int i = 0; i < Math.max(getNumeroQuadriMultipli(), 1); i++) {
      if (isQuadroMultiploAssente(i))
        return i;
    }
    return -1;
  }

  public StringBuffer getMessaggioErrore(){
	return messaggioErrore;
  }

  /**
   * Questo metodo ha una funzionalità doppia. Serve a creare in modo
   * programmatico un nuovo quadro multiplo, ma anche a restituire l'insieme
   * degli oggetti che sono i Model relativi a tale quadro.
   * I component non vengono inseriti direttamente in modo grafico.
   * @return Vector
   */

  public Vector getModelNuovoQuadroMultiplo() {

    Vector codici;
    Vector models;
    String codice;
    String[] specifiche;

    int numeroQuadriMultipli = getNumeroQuadriMultipli();

    for (int i = 0; i < getNumeroCampiMultiplo(); i++) {
      specifiche = (String[]) getCampoMultiplo(i, numeroQuadriMultipli, 4);
      costruisciCampo(specifiche);
    }
    codici = getQuadroMultiplo(numeroQuadriMultipli, 2);
    models = new Vector();
    for (int i = 0; i < codici.size(); i++) {
      codice = (String) codici.elementAt(i);
      models.addElement(campi.get(codice));
    }
    numeroQuadriMultipli++;
    setNumeroQuadriMultipli(numeroQuadriMultipli);
    return models;
  }

  private int getNumeroCampiMultiplo() {
    try {
      // With no NQ field, numeroMaxQuadri is 0 and the division throws; the catch returns 0, so
      // every group loop does nothing.
      return quadroMultiplo.size() / numeroMaxQuadri;

    }
    catch (Exception e) {
      return 0;
    }
  }

  public int getNumeroMaxQuadri() {
    return numeroMaxQuadri;
  }

  public int getNumeroQuadriMultipli() {
    try {
      // A missing count field or a non-numeric value gives 0.
      return Integer.parseInt(getCampo(codiceNumeroQM).getValue());
    }
    catch (Exception e) {
      return 0;
    }
  }

  private boolean[] getQuadriMultipliAssenti() {
    boolean[] quadriAssenti;
    quadriAssenti = new boolean[getNumeroQuadriMultipli()];
    for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
      quadriAssenti[i] = isQuadroMultiploAssente(i);
    }
    return quadriAssenti;
  }

  public Vector getQuadroMultiplo(int indiceQuadro, int tipoCampo) {
    Vector riga = new Vector();
    for (int i = 0; i < getNumeroCampiMultiplo(); i++) {
      riga.addElement(getCampoMultiplo(i, indiceQuadro, tipoCampo));
    }
    return riga;
  }

  /**
   * Writes the formatted header values, then the positional values except "V00101", and finally
   * puts "Q" in front; non-positional fields never appear here.
   */
  public StringBuffer getRecordPosizionale() {

    StringBuffer recordS = new StringBuffer();

    for (int i = 0; i < vecTesta.size(); i++) {
      String chiave = (String) vecTesta.elementAt(i);
      GericoModel gm = (GericoModel) campi.get(chiave);

      recordS.append(gm.getFormattedValue());
    }

    for (int i = 0; i < chiaviCampiPosizionali.size(); i++) {
      String chiave = (String) chiaviCampiPosizionali.elementAt(i);
      if (!chiave.equalsIgnoreCase("V00101")) {
        GericoModel gm = (GericoModel) campi.get(chiave);

        recordS.append(gm.getFormattedValue());
      }
    }
    //alla fine il metodo restituisce tutto il record giusto preparato da
    //passare nella sezione dei record della fornitura
    recordS.insert(0, "Q"); //tipo del record

    return recordS;
  }

    /**
     * @return Vector
     */
    public Vector getSpecificheControlliQM() {
        return specificheControlliQM;
    }
    public Hashtable getStudiEuro(){
      try{
        if(studiEuro==null){
          ServizioPosizioneSet sPSet=new ServizioPosizioneSet();
          studiEuro=sPSet.leggiFile(IConst.DIR_DATI+"studi_euro");
        }
      }catch(IOException ioe){
        ioe.printStackTrace();
      }
    return studiEuro;
  }

   /**
   * Torna una struttura di dati pronta per essere salvata sul disco
   * @return Hashtable
   */
  public Hashtable getStudioDaSalvare() {
	Hashtable campiDaSalvare = new Hashtable();
	String chiave;
	GericoModel gericoModel;
	Vector chiaviSegno;

	Enumeration chiavi=vecTesta.elements();
	while(chiavi.hasMoreElements()){
	  chiave=(String)chiavi.nextElement();
	  gericoModel=(GericoModel)campi.get(chiave);
	  if(gericoModel instanceof ListModel)
		campiDaSalvare.put(chiave, gericoModel.getFormattedValue());
	  else
		campiDaSalvare.put(chiave, gericoModel.getValue());
	}

	chiavi =chiaviCampiPosizionali.elements();
	while(chiavi.hasMoreElements()){
	  chiave=(String)chiavi.nextElement();
	  gericoModel=(GericoModel)campi.get(chiave);
	  if((gericoModel instanceof ListModel) || (gericoModel instanceof PartitaIvaModel))
	    campiDaSalvare.put(chiave, gericoModel.getFormattedValue());
	  else
	    campiDaSalvare.put(chiave, gericoModel.getValue());
	}
	chiaviSegno=new Vector();

	chiavi=chiaviCampiNonPosizionali.elements();		
	while(chiavi.hasMoreElements()){
	  chiave=(String)chiavi.nextElement();
	  gericoModel=(GericoModel)campi.get(chiave);

	  if(gericoModel!=null){
		if(!gericoModel.isDefaultValue()){
		  if(gericoModel instanceof ListModel)
		    campiDaSalvare.put(chiave, gericoModel.getFormattedValue());
		  else if(gericoModel instanceof ValutaNumericModelConSegno){

		  // il segno di QM ad esempio ad A017 deve essere modificata perchè A01702...etc
		  // la traduzione del campo viene fatta allora nel punto in cui ho il dato

		 	String chiave02 = chiave.substring(0, 4)+"02";
		 	chiaviSegno.addElement(chiave02);
		  	if(((ValutaNumericModelConSegno)gericoModel).isNegative()==true)
				campiDaSalvare.put(chiave02, "1");
		 	else campiDaSalvare.put(chiave02, "0");

		 	 campiDaSalvare.put(chiave, ((ValutaNumericModelConSegno)gericoModel).valoreAssoluto());
		  } else{
			  // Companion sign codes are recorded so that, if their own model comes later in the
			  // list, it does not overwrite the flag just written.
			  if(!chiaviSegno.contains(chiave))
			 	campiDaSalvare.put(chiave, gericoModel.getValue());
		 		}
		 	}
		}
	}

	// The year is always added, so a saved Hashtable carries it even if it is not in any code
	// list.
	campiDaSalvare.put(CODE_ANNO,((GericoModel)campi.get(CODE_ANNO)).getValue());
	return campiDaSalvare;
  }

  /**
   * Copies the messages into a new Vector, empties the old one and keeps the new one as the live
   * list. A Vector returned earlier is therefore emptied by the next call, while the one returned
   * now is cleared by the next check run.
   */
  public Vector getVecMsgErrori() {
    if (!vecMsgErrori.isEmpty()) {
      Vector vec = new Vector();
      for (int i = 0; i < vecMsgErrori.size(); i++)
        vec.addElement(vecMsgErrori.elementAt(i));
      vecMsgErrori.removeAllElements();
      vecMsgErrori = vec;
    }
    return vecMsgErrori;
  }

  public Vector getVecMsgWarning() {
    if (!vecMsgWarning.isEmpty()) {
      Vector vec = new Vector();
      for (int i = 0; i < vecMsgWarning.size(); i++)
        vec.addElement(vecMsgWarning.elementAt(i));
      vecMsgWarning.removeAllElements();
      vecMsgWarning = vec;
    }
    return vecMsgWarning;
  }

  public Vector getWarning() {
    return warning;
  }

  /**
   * The order matters. Header fields come first, then body fields for this income type; the NQ
   * field among them sets numeroMaxQuadri and codiceNumeroQM. The group spec list is loaded next
   * and its codes registered, then the applicable checks are built. Group checks are copied only
   * after that, because they need the maximum count. The service models come last.
   */
  private void initialize() {
    Vector vecSpecifiche = null;
    String[] strSpecifiche = new String[2];
    codiceNumeroQM = "";

    campi = new Hashtable();
    chiaviCampiNonPosizionali = new Vector();
    chiaviCampiPosizionali = new Vector();
    vecTesta = new Vector();

    controlli_2 = new Vector();
    controlliComuneProvincia = new Vector();
    warning = new Vector();

    campiErrati = new Vector();
    specificheControlliQM = new Vector();
    controlliQM = new Vector();
    messaggioErrore = new StringBuffer();

    vecMsgErrori = new Vector();
    vecMsgWarning = new Vector();

    //creo i componenti relativi alla testa
    vecSpecifiche = specifiche.getTesta();
    for (int i = 0; i < vecSpecifiche.size(); i++) {
    strSpecifiche = (String[])vecSpecifiche.elementAt(i);
    costruisciCampo(strSpecifiche);
    }

    //creo i componenti relativi alla struttura posizionale
    strSpecifiche = new String[3];
    String tipoRedditoStringa = String.valueOf(tipoReddito);
    vecSpecifiche = specifiche.getModel(tipoRedditoStringa, true, tipoRedditoStringa);

    for (int i = 0; i < vecSpecifiche.size(); i++) {
      strSpecifiche = (String[])vecSpecifiche.elementAt(i);
      costruisciCampo(strSpecifiche);
    }

    quadroMultiplo = specifiche.getVectorMultipli();

    //inseriamo i campi del multiplo nel vettore chiaviCampiNonPosizionali
    for (int i = 0; i < quadroMultiplo.size(); i++) {
      // Registers the codes of every possible group, not only the groups in use, so this list can
      // name codes without a model.
      chiaviCampiNonPosizionali.addElement(getCampoMultiplo(i, 2));
    }
    //creo i controlli applicabili

    strSpecifiche = new String[3];
    boolean bApplicabile;
    vecSpecifiche = specifiche.getControlli();

    for (int i = 0; i < vecSpecifiche.size(); i++) {
      strSpecifiche = (String[]) vecSpecifiche.elementAt(i);
      bApplicabile = verificaApplicabilitaControllo(strSpecifiche);
      if (bApplicabile)
        costruisciControllo(strSpecifiche);
    }

    if (!specificheControlliQM.isEmpty()) {
      aggiornaSpecificheControlliQM();
    }

	creaBeanDiServizio();

  }

  /**
   * I controlli CRP non vengono costruiti per alcuni codici attività.
   *
   * @param par_aSpecificaControllo String[]
   * @return boolean true se controllo è da costruire
   */
  private boolean verificaApplicabilitaControllo(String[] par_aSpecificaControllo) {

	StringTokenizer strTok;
	String sCodiceControllo;
	String sCodiceAttivita;
	String aSpecificaControllo[] = par_aSpecificaControllo;

	strTok = new StringTokenizer(aSpecificaControllo[0].trim(), "*");
	sCodiceControllo = strTok.nextToken();

	if (sCodiceControllo.equalsIgnoreCase("CRP") && chiave != null) {
	    sCodiceAttivita = chiave.getCodiceAttivita().trim();
		if (sCodiceAttivita.equalsIgnoreCase("476210") || sCodiceAttivita.equalsIgnoreCase("464920") ||
	     	sCodiceAttivita.equalsIgnoreCase("476100") || sCodiceAttivita.equalsIgnoreCase("473000"))
	   		return false;
	}
	return true;
  }


  /**
   * Restituisce true se nessun model del quadro multiplo di indice dato
   * ha un valore diverso da quello di default
   */
  public boolean isQuadroMultiploAssente(int indice) {
    GericoModel gm;
    boolean esito = true;
    Vector models = getQuadroMultiplo(indice, 5);
    for (int i = 0; i < models.size(); i++) {
      gm = (GericoModel) models.elementAt(i);
      if (gm != null && !gm.isDefaultValue()) {
        return false;
      }
    }
    return esito;
  }

  /**
   * Inserisce i dati all'interno di un bean posizione, grazie ad un hashtable.
   * La chiave ed il suo valore corrispondente logico dell'hashtable
   * contiene la chiave di un campo di posizione e il dato corrispondente,
   * sottoforma di Stringa.
   * @param hash Hashtable
   */
  public boolean leggi(Hashtable hash) {
	boolean esitoLettura = leggiDatiPosizione(hash);
	completaChiave();
	gestisciEuro();
	setControlliQM();
	return esitoLettura;
  }

  /**
   * Esegue la lettura delle informazioni salvate sul disco privo della preliminare
   * verifica sul tipo di studio di settore.
   * @param hash Hashtable
   * @return boolean
   */
   private boolean leggiDatiPosizione(Hashtable hash) {
	String chiaveCampo = null;
	String valoreCampo = null;
	long SNMValore1;
	GericoModel gm;

	 String val = (String)hash.get(codiceNumeroQM);
	 if(val!=null) {
	 	try {
		int n = Integer.parseInt(val);
		creaModelQM(n);
	 	} catch (NumberFormatException ex){
	 		return false;
	 	}
	 }
    Enumeration chiavi=hash.keys();

    vettoreSNM=new Vector();

    while(chiavi.hasMoreElements()){
	  chiaveCampo=(String)chiavi.nextElement();
	  valoreCampo=(String)hash.get(chiaveCampo);
	  if(!setValoreCampo(chiaveCampo,valoreCampo))
		return false;
	}
//questa parte applica il segno ai campi con segno
	for (int i = 0; i < vettoreSNM.size(); i++) {
		String SNMCodice = ( (ValutaNumericModelConSegno) vettoreSNM.elementAt(i)).getCode();
		String SNMValore = ( (ValutaNumericModelConSegno) vettoreSNM.elementAt(i)).getValue();
		String SNMSegno = SNMCodice.substring(0, 4) + "02";

		// The companion at code[0..4)+"02" holding "1" negates the value; for example A01701 "150"
		// with A01702 "1" becomes "-150".
		if (( ( (GericoModel) campi.get(SNMSegno))).getValue().equals("1")) {
			SNMValore1 = ( (new Long(SNMValore)).longValue()) * ( -1);
			gm = ( (GericoModel) campi.get(SNMCodice));
			try {
				gm.setValue( (new Long(SNMValore1)).toString());
			}
			catch (Exception e) {
				return false;
			}

			campi.remove(SNMCodice);
			campi.put(SNMCodice, gm);
		}
	}
		return true;
	}

	/**
	 * Like apriPosizione for the current key, but it only loads values: the key, euro flag and
	 * group checks are not updated.
	 */
	public boolean leggiEsito() {
	PosizioneSet fileDocumento=new PosizioneSet();
	Hashtable hash=fileDocumento.apriDocumento(chiave);

	if(hash==null)
	    return false;

	return leggiDatiPosizione(hash);
	}

  /**
   * La lettura dei dati della posizione è fatta leggendo prima i dati del record S
   * e poi di quelli del record T.
   *
   * Il return serve a riportare il successo o l'insuccesso della lettura e quindi a riportare
   * un eventuale messaggioErrore
   *
   * @param records Vector
   */
  public boolean leggiRecords(Vector records) {

    String recT = new String();
    boolean esito = true;
    messaggioErrore = new StringBuffer();
    String recS = (String) records.elementAt(0);
    sezionaRecordS(recS);

    int nNumeroRecordT = records.size();
    for (int i = 1; i < nNumeroRecordT; i++) {
      recT = (String) records.elementAt(i);
      sezionaRecordT(recT);
    }

    int numeroQm = getNumeroQuadriMultipli();
    for (int i = 1; i < numeroQm; i++) {
      costruisciControlloQM(i);
    }

    if (messaggioErrore.length() != 0)
      esito = false;
    return esito;
  }

  public void rimuoviControlliMultiplo() {
  }

  /**
   * Drops the group's models from campi; their codes stay in the code lists, and
   * getStudioDaSalvare skips them because their model is null.
   */
  private void rimuoviModelQuadroMultiplo(int indice) {
    Vector codici = getQuadroMultiplo(indice, 2);
    for (int i = 0; i < codici.size(); i++) {
      campi.remove(codici.elementAt(i));
    }
  }

  /**
  * Il metodo non può fare riferimenti nè ad i tab Pane, nè ai bean
  * ma deve lavorare al loro livello.
  */
  public void rimuoviQuadroMultiplo(int indice) {
    int numeroQuadriMultipli = getNumeroQuadriMultipli();

    if (numeroQuadriMultipli == 1) {
      Vector models = getQuadroMultiplo(0, 5);
      for (int i = 0; i < models.size(); i++) {
        ( (GericoModel) models.elementAt(i)).setDefaultValue(); //imposta il valore di default a tutti i Model dello 0
      }
    }
    else {
      if (getControlliQM().size() > 0)
        getControlliQM().removeElementAt(getControlliQM().size() -
                                         1);
      for (int i = indice; i < numeroQuadriMultipli - 1; i++) {
        Vector valori = getQuadroMultiplo(i + 1, 0);
        Vector models = getQuadroMultiplo(i, 5);
        for (int j = 0; j < valori.size(); j++) { //assegna il valore successivo a quello precedente
          try {
            GericoModel gm = (GericoModel) models.elementAt(j);
            gm.setValue( (String) valori.elementAt(j));
          }
          catch (ControlloFormaleException e) {} //non sono previsti controlli
        }
      }
      rimuoviModelQuadroMultiplo(numeroQuadriMultipli - 1);
    }
    numeroQuadriMultipli--;
    setNumeroQuadriMultipli(numeroQuadriMultipli);
  }

  /**
   * Salva il documento Studio corrente chiamando il metodo salvaDocumento della classe PosizioneSet.
   * Tutte le informazioni relative allo studio vengono raccolte in un oggetto Hashtable.
   * @see modelEntity.PosizioneSet
   */
  public void salva() {
	// Rebuilds the key from the fields first, so the saved document is filed under the values
	// shown.
	completaChiave();

	PosizioneSet posizioneSet = new PosizioneSet();
	Hashtable campi = getStudioDaSalvare();
	posizioneSet.salvaDocumento(campi);
  }

  /**
   * Ricostruisce i controlli dei quadri multipli successivi al primo
   * dopo che sono stati letti i relativi componenti.
   */
  private void setControlliQM(){
    // Starts at 1 because group 0's checks come from the table; it relies on controlliQM holding
    // only group 0 beforehand, as costruisciControlloQM appends.
    int numQ = getNumeroQuadriMultipli();
    for (int i = 1; i < numQ; i++) {
	  costruisciControlloQM(i);
	}
  }

  public void setNumeroQuadriMultipli(int numero) {
    try {
      // A formal error on the count is ignored, and the previous count is kept.
      getCampo(codiceNumeroQM).setValue(String.valueOf(numero));
    }catch (ControlloFormaleException e) {
    }
  }

  /**
   * Fa' la traduzione di un codice di un campo di posizione in
   * un oggetto bean e setta il relativo valore, restituendo un booleano
   * che diventa vero se l'operazione non è bloccata dall'inserimento
   * di un dato in un Bean non ammesso.
   * I campi AM vuoti e il campo F01502 vengono ignorati.
   * @param chiave String
   * @param valore String
   * @return boolean
   */
  private boolean setValoreCampo(String chiave, String valore) {
    GericoModel gm;

	if((chiave.startsWith("AM") && valore.trim().equals("")) || chiave.equalsIgnoreCase("F01502"))
          return true;

    gm = (GericoModel) campi.get(chiave);
    if (gm != null){
	  try {

		if(gm instanceof ValutaNumericModelConSegno)
		  vettoreSNM.addElement(gm);
		  else if((gm instanceof SettMercModel) && (getChiave().getAnno() == 2004)) { //conversione istatControCodiceOA
			if(valore.trim().equals("357")) valore = "400";
			else if(valore.trim().equals("358")) valore = "401";
			else if(valore.trim().equals("359")) valore = "999";
			}
   		gm.setValue(valore);
		return true;

	  }catch(ControlloFormaleException cfe){
			return false;
	  }
    }
    return false;
  }

  /**
   * Setta il valore di uno specifico campo di record.
   *
   * Non propaga l'errore catturato, ma crea un messaggio di errore aggiungendolo al
   * buffer varibile di classe errore.
   *
   * Il buffer serve a riportare eventuali errori formali che possono essere poi comunicati
   * all'utente.
   *
   * @param codice String
   * @param valore String
   */
  private void setValoreCampoFornitura(String codice,String valore) {
   	setValoreCampoFornitura(codice, valore, messaggioErrore,
   			"Il campo " + codice + " e' inesistente" + RETURN);
   }

  /**
   * Sets one T-record value. Write-only fields are skipped, a field that already holds a
   * non-default value yields a duplicate message, and formal errors are appended to messaggio. The
   * count field switches reading into group mode: its value creates the groups, or 0 removes group
   * 0's models.
   */
  private void setValoreCampoFornitura(String codice, String valore,
					    StringBuffer messaggio, String msg) {

    GericoModel gm;
    int segno = 1;
    gm = (GericoModel) campi.get(codice);

	// Sign already known: if the companion code[0..4)+"02" holds 1, the value arriving now is
	// stored negative.
	if (gm!=null && gm instanceof ValutaNumericModelConSegno) {
	 	GericoModel gm2 = (GericoModel) campi.get(codice.substring(0, 4) + "02");
	 	if (gm2 != null ) {
	   		try {
		      	int k = Integer.parseInt(gm2.getValue().trim());
		      	if (k == 1)
		        	segno = -1;
	    	}catch (Exception ex) {
	    		segno = 1;
		    }
	  	}
	}

    //	 riportare l'elemento valutabile di quadro alla forma negativa
	if (gm!=null && gm instanceof RangeNumericModel) {
		int lastChar = Integer.parseInt(codice.substring(5, 6)) - 1;
		GericoModel gm2 = (GericoModel) campi.get(codice.substring(0, 5) +	lastChar);

		if (gm2 != null && gm2 instanceof ValutaNumericModelConSegno) {
			if (valore.trim().equals("1")) {
				try {
					gm2.setValue("-" + gm2.getValue());
				} catch (ControlloFormaleException e) {}
			}
		}

	}


    if (gm != null) {
	if(!gm.isOnlyWrite()){ // evita di valorizzare i campi di sola scrittura
	  try {
	    if (!gm.isDefaultValue()) //se non e' un valore di default
	      messaggio.append("Il campo " + gm.getDescription() +" e' gia' presente" + RETURN);
	    else {
		  if(codice.equals(codiceNumeroQM)) {
		  	messaggioErroreQM = new StringBuffer();
		  	codiciErratiQM = new Hashtable();
		  	try {
		  		gm.setValue(valore.trim());
		  		if(Integer.parseInt(valore.trim())==0) rimuoviModelQuadroMultiplo(0);
		  		else  creaModelQM(Integer.parseInt(valore.trim()));
		  	} catch (ControlloFormaleException cfe){
		  		rimuoviModelQuadroMultiplo(0);
		  	}
		  } else {

    	  	if (gm instanceof ValutaNumericModelConSegno && (segno == -1))
	  		      valore = "-" + valore.trim();
              gm.setValue(valore.trim());
          }
	    }
	  } catch (ControlloFormaleException ex) {
		  // In group mode, a rejected code is recorded so that sezionaRecordT can later tell an
		  // empty group from one whose values were rejected.
		  if(messaggioErroreQM!=null)
		  	codiciErratiQM.put(codice, "");
	      messaggio.append(ex.getMessage() + RETURN);

	  }
    }
	} else {
      messaggio.append(msg);
    }
  }

  /**
   * Skips character 0 (the record type) and reads the header fields, then the positional fields,
   * each taking as many characters as its model's length. Write-only fields still use up their
   * width, so the offsets stay aligned. Formal errors go to messaggioErrore. For example, header
   * lengths 16 and 2 take characters 1 to 18.
   */
  private void sezionaRecordS(String recordS) {
    String codice = new String();
    String risSub = new String();
    GericoModel gm = null;
    int inizio = 1;
    int lunghezza = 0;

    Hashtable componentiErrati = new Hashtable();

    for (int i = 0; i < vecTesta.size(); i++) {
      codice = (String) vecTesta.elementAt(i);
      gm = (GericoModel) campi.get(codice);
      lunghezza = gm.length();
      risSub = recordS.substring(inizio, inizio + lunghezza);
      inizio += lunghezza;
      if(!gm.isOnlyWrite()){ // evita di valorizzare i campi di sola scrittura
    	
      try {
        gm.setValue(risSub);
      }catch (ControlloFormaleException ex) {
		messaggioErrore.append(ex.getMessage() + RETURN);
      }
    }
    }
    for (int i = 0; i < chiaviCampiPosizionali.size(); i++) {
      codice = (String) chiaviCampiPosizionali.elementAt(i);
      gm = (GericoModel) campi.get(codice);
      lunghezza = gm.length();
      risSub = recordS.substring(inizio, inizio + lunghezza);
      inizio += lunghezza;

      if(!gm.isOnlyWrite()){
	try {
	  gm.setValue(risSub);
	} catch (ControlloFormaleException ex) {
		componentiErrati.put(gm.getCode(),gm);
		messaggioErrore.append(ex.getMessage() + RETURN);
    }
    }
    }
	//qui ho già dentro i componenti posizionali
	gestisciEuro();
  }

    /**
     * Legge le coppie codice=valore del record a partire dalla fine della testa.
     * Il codice è lungo 6 caratteri e il valore 11. La lettura termina
     * quando viene trovato un codice vuoto.
     *
     * @param record String
     */
  private void sezionaRecordT(String record) {
    int inizio = LUNGHEZZA_TESTA; //la stringa del record è indicizzata a partire da 0
    String codice = new String();
    String valore = new String();

    while ( (record.length() - CODA_RECORD) > inizio) {
      codice = record.substring(inizio, inizio + 6);

      inizio += 6;
      valore = record.substring(inizio, inizio + 11);
      inizio += 11;

      //tutte queste condizioni sono necessarie solo in un contesto di eccezione di un supposto
      //codice errato in stringa del quadro multiplo.
      if(messaggioErroreQM!=null){
		boolean[] flag=controllaValiditaCodice(codice); //stabilisce se è un codice del quadro multiplo giusto
		if(flag[0]){
	  		setValoreCampoFornitura(codice, valore, messaggioErroreQM, "");
		} else if(!flag[0] && flag[1]){ //codice di un quadro multiplo oltre quelli dichiarati
			messaggioErrore.append("Incongruenza tra numero di quadri multipli dichiarati e numero di quadri multipli inseriti" + RETURN);
			setValoreCampoFornitura(codice, valore);
			messaggioErroreQM = null;
		} else {
			if(getIndiceAssenzaQM() != -1) {
				boolean trovatoErrato = false;
                //cerca se ci sono dei quadri multipli assenti
                boolean[] quadriAssenti = getQuadriMultipliAssenti();
                for (int i = 0; i < quadriAssenti.length; i++)
                  if (quadriAssenti[i]) {
	                trovatoErrato = false;
	                Vector codici = getQuadroMultiplo(i, 2);
					for (int j = 0; j < codici.size(); j++)
						if (codiciErratiQM.get(codici.elementAt(j))!=null) {
	    					trovatoErrato = true;
	    					break;
						}
                    if(!trovatoErrato){
						messaggioErroreQM = null;
						messaggioErrore.append("Incongruenza tra numero di quadri multipli dichiarati e numero di quadri multipli inseriti" + RETURN);
						break;
					}
                 }
                 if (trovatoErrato) {
					messaggioErrore.append(messaggioErroreQM);
					messaggioErroreQM = null;
				 }

				} else {
					messaggioErrore.append(messaggioErroreQM);
					messaggioErroreQM = null;
				}

	    	    if (codice.trim().length() != 0){
					setValoreCampoFornitura(codice, valore);
	    	    }
			}
			if(codice.trim().length()!=0) continue;
			else break;
      } else if(codice.trim().length()!=0){
    	  	messaggioErroreQM=null;
	  	  	setValoreCampoFornitura(codice, valore);
      } else break;
    }
  }

  // Rimuove dai codici le voci non presenti nei valori di alcuni studi
    public void studiNonPacchati(Vector codici, Vector valori){
	Vector v=new Vector();
	String appo="";

	if((codiceStudio.compareTo("SG68U")==0) && (valori.size() <=377)) {
 	 for(int i=0;i<codici.size();i++){
	   appo=(String)codici.elementAt(i);
	   if(appo.compareTo("A01102")!=0 && appo.compareTo("A01502")!=0 && !appo.startsWith("Z") && i!=52 && i!=53)
	     	v.addElement(appo);
	    }
	   codici.removeAllElements();
	   for(int i=0;i<v.size();i++)
	     codici.addElement(v.elementAt(i));
 	}


 	if((codiceStudio.compareTo("SG71U")==0) || codiceStudio.startsWith("SG69")) {

 	 if(valori.size()!=codici.size()) {
	  for(int i=0;i<codici.size();i++){
		 appo=(String)codici.elementAt(i);
	 	 if(appo.compareTo("A01102")!=0 && appo.compareTo("A01502")!=0 && !appo.startsWith("Z") && !(i==45 && codiceStudio.startsWith("SG69")))
	  	  v.addElement(appo);
	  }
	  codici.removeAllElements();
	   for(int i=0;i<v.size();i++)
	     codici.addElement(v.elementAt(i));
	 }
	}
	v.removeAllElements();
	v=null;
  }

  private boolean toBoolean(String value) {
    if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1"))
      return true;
    return false;
  }

  /**
   * Copies tax code, activity code, declaration model, the second activity code and, if that field
   * exists, the income type from the key into the fields. The first formal error is printed and
   * stops the remaining assignments, including gestisciEuro.
   */
  private void valorizzaBean(ChiaveStudio chiave){
	GericoModel gm=null;
	try{
	  gm=(GericoModel)campi.get(CODE_FISCALE);
	  gm.setValue(chiave.getCodiceFiscale());
	  gm=(GericoModel)campi.get(CODE_ATTIVITA);
	  gm.setValue(chiave.getCodiceAttivita());
	  gm=(GericoModel)campi.get(CODE_MODELLO_DICHIARAZIONE);
	  gm.setValue(chiave.getModelloDic());
	  gm=(GericoModel)campi.get(CODE_ATTIVITA93);
	  gm.setValue(chiave.getCodice93());
	  gm=(GericoModel)campi.get("TipologiaContribuente");
		if(gm!=null)
		  gm.setValue(String.valueOf(chiave.getTipoReddito()));
	  gestisciEuro();
	}catch(ControlloFormaleException e){
	  e.printStackTrace();
	}
  }

  /**
   * Crea un SettMercModelAmb
   * @param v Vector
   * @return GericoModel
   */
  private GericoModel creaSettMercModelAmb(Vector v) {

	  String codiceCampo = (String)v.elementAt(MODEL_CODE);
	  String descrErrore = (String)v.elementAt(MODEL_ERRORDESCRIPTION);

	  return new SettMercModelAmb(codiceCampo, descrErrore);
  }
  
public ModelloSet getSpecifiche() {
	return specifiche;
}
/**
 * Replaces the model table as a whole; the code lists built by initialize stay as they are, so the
 * record and save methods look their codes up in the new table.
 */
public void setCampi(Hashtable hash) {
	campi = hash;
}  
}
