/*
 * Static helpers shared across the program: string padding and dot grouping, accent replacement,
 * code and version formatting, Italian date text, euro and thousands-of-lire conversion, screen
 * and font measurement, opening a document with the operating system's launcher, and lookups over
 * saved study positions. The methods keep no state of their own. myReplace and space back several
 * of the text helpers, and aggiungiZeriTesta feeds prelevaValoreAliquotaIva. The position lookups
 * build a fresh PosizioneSet on each call and filter its rows; isCfGiaUsato then inspects such
 * rows and may reopen a saved document through creaChiave. Conversion and VAT failures are logged
 * and rethrown as FileEccezioni.
 */
package common;

import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;

import calcolo.FileEccezioni;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.gerico.util.UtilityGerico;
import libreria.util.MyString;
import libreria.util.MyStringBuffer;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

public class MetodiUtili {
	// Direzione
	public static final int SINISTRA = 0;

	public static final int DESTRA = 1;

	/**
	 * Inserts a dot every three characters counting from the right of the trimmed text; going
	 * right to left keeps earlier insert positions valid, so "1234567" gets a dot at 4 and then at
	 * 1, giving "1.234.567".
	 */
	public static String aggiungiPunti(String num) {
		num = num.trim();
		int l = num.length();
		for (int i = (l - 3); i > 0; i -= 3)
			num = num.substring(0, i) + "." + num.substring(i);
		return num;
	}
	
	/**
	 * Prepends spaces until the length reaches l; text already l or longer comes back unchanged,
	 * never cut.
	 */
	public static String allineaDestra(String s,int l) {
		while(s.length() < l){
			s = " "+s;
		}
		return s;
	}

	/**
	 * Appends spaces instead, so "ab" with l 4 becomes "ab  ".
	 */
	public static String allineaSinistra(String s,int l) {
		while(s.length() < l){
			s+=" ";
		}
		return s;
	}

	/**
	 * tipoCursore must be one of the java.awt.Cursor type constants; the Cursor constructor
	 * rejects other values with IllegalArgumentException.
	 */
	public static void cambiaCursore(int tipoCursore, Container oggetto) {
		oggetto.setCursor(new Cursor(tipoCursore));
	}

	/**
	 * Top-left corner that centres a window of size dim on the screen, e.g. 800x600 on 1920x1080
	 * gives (560, 240); a window larger than the screen yields negative coordinates.
	 */
	public static Point centraFinestra(Dimension dim) {
		Dimension dimSchermo = Toolkit.getDefaultToolkit().getScreenSize();
		Point p = new Point(0, 0);
		p.y = (dimSchermo.height - dim.height) / 2;
		p.x = (dimSchermo.width - dim.width) / 2;
		return p;
	}

	/**
	 * Returns code when everything after its first character parses as an int, e.g. "A123";
	 * otherwise, including codes of one character or none (the empty string fails to parse), it
	 * returns description.
	 */
	public static String controllaCodice(String code, String description) {
		try {
			Integer.parseInt(code.length() > 1 ? code.substring(1) : "");
		} catch (NumberFormatException nfe) {
			return description;
		}
		return code;
	}

	/**
	 * Expects six characters: a prefix, three digits at positions 1 to 3, two trailing characters.
	 * The number is raised by incremento and zero-padded back to three digits, e.g. "A00512" with
	 * 1 becomes "A612" and then "A00612"; a result above 999 gives seven characters and is left as
	 * is.
	 */
	public static String creaCodice(String codice, int incremento) {
		int num1;
		num1 = Integer.parseInt(codice.substring(1, 4));
		num1 = num1 + incremento;
		codice = codice.substring(0, 1) + num1 + codice.substring(4);
		if (codice.length() < 6) {
			switch (codice.length()) {
				case (4) :
					codice = codice.substring(0, 1) + "00" + codice.substring(1);
					break;
				case (5) :
					codice = codice.substring(0, 1) + "0" + codice.substring(1);
					break;
			}
		}
		return codice;
	}

	/**
	 * The name is at most the first eight digits of the absolute value of a random long, with no
	 * extension, and is not checked against existing files.
	 */
	public static String creaNomeFile() {
		Random r = new Random();
		long d = r.nextLong();
		String b = null;
		String m = String.valueOf(Math.abs(d));
		if (m.length() > 8) {
			b = m.substring(0, 8);
			return b;
		} else {
			return m;
		}
	}
	
	public final static String dataAStringa(Date dt){
		 DateFormat df = new SimpleDateFormat("dd MMMM yyyy",Locale.ITALIAN);
		 String ris= df.format(dt);
		 return ris;
	}
	
	public static String dataOraComplete(){
		// Formats the current moment.
		return dataOraComplete(new Date());
	}
	
	/**
	 * Ritorna la data e l'ora passate in formato:
	 *  01 febbraio 2004 12:25:48
	 */
	public static String dataOraComplete(Date dt){
		 
		DateFormat df = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss",Locale.ITALY);
		return df.format(dt);
	}
	
	/**
	 * Hands str to a platform-specific launcher and returns false on every path; errors from
	 * starting the launcher surface as IOException, and an operating system other than Windows,
	 * Mac OS X or Linux does nothing.
	 */
	public static boolean  exec(String str)  throws IOException{
	     final MyString osName = new MyString(System.getProperty( "os.name" ));
	     String paramWindows1 = "/c";
	     String paramWindows2 = "start";
	     
	     if( osName.startsWithIgnoreCase( "Windows" ) ){
	       // Each path component after the first is wrapped in quotes, e.g. C:\my docs\a.pdf
	       // becomes C:\"my docs"\"a.pdf".
	       StringTokenizer st = new StringTokenizer(str, File.separator);
	       str = st.nextToken();
	       while (st.hasMoreTokens()) { str += File.separator + "\"" + st.nextToken() + "\""; }
	       if(osName.equalsIgnoreCase("Windows 95" ) ||
	          osName.equalsIgnoreCase("Windows 98" ) ||
	          osName.equalsIgnoreCase("Windows Me" ) ){ 
	         // The three older releases go through command.com with each argument as its own array
	         // element; later ones through cmd.exe as one command string.
	         Runtime.getRuntime().exec(new String[]{"command.com" , paramWindows1, paramWindows2, str});
	       }else{  
	         Runtime.getRuntime().exec("cmd.exe " + paramWindows1 + " " + paramWindows2 + " " + str);
	       }
	     }else if(osName.equalsIgnoreCase("Mac OS X")){
	       // Spaces become %20 before the path is given to Safari.
	       str = new MyStringBuffer(str).replace(" ", "%20").toString();
	       Runtime.getRuntime().exec("/Applications/Safari.app/Contents/MacOS/Safari " + str);
	       		} else if( osName.equalsIgnoreCase("Linux") ){
	       // Same %20 encoding; the extension picks the candidate list, browsers for .htm and
	       // .html, PDF viewers then browsers for .pdf.
	       str = new MyStringBuffer(str).replace(" ", "%20").toString();
	       String[] apps = ( String[] )null;
	       int count = 0;
	       String app = null;
	       if(str.toLowerCase().endsWith(".htm") || str.toLowerCase().endsWith(".html")){
	         apps = new String[]{"firefox","opera","konqueror","epiphany","mozilla","netscape" };
	       }else if(str.toLowerCase().endsWith(".pdf")){
	         apps = new String[]{"gpdf","kpdf","acroread","xpdf","firefox","opera","konqueror","epiphany","mozilla","netscape"};
	       }
	       // per i tipi di documento non gestiti non c'e' alcuna applicazione da cercare
	       while(apps != null && count < apps.length && app == null){
	            try{
	               if( Runtime.getRuntime().exec( new String[]{"which", apps[count]} ).waitFor() == 0 ){
	                 app = apps[count];
	               }
	            }catch(final InterruptedException e){MetodiUtili.logEccezioni(e);}
	            catch(final IOException e){MetodiUtili.logEccezioni(e);}
	          ++count;
	       }
	       if(app == null){
	         System.out.println("GNU/Linux: non e' stata trovata l'applicazione per aprire il tipo di documento richiesto." );
	       }else{
	         Runtime.getRuntime().exec(new String[]{app, str});
	       }
	     }
	     
	     return false;
	   }
	
/**
 * Pads str with c up to lunghezza: SINISTRA prepends, right-aligning the text, DESTRA appends, so
 * "7", 3, SINISTRA, '0' gives "007". Any other orientation returns str unchanged; null or text
 * longer than lunghezza throws IllegalArgumentException.
 */
public static String formattaStringa(String str,int lunghezza,int orientamento,char c) {
		
		//controllo sui dati in ingresso
		if (str == null || str.length() > lunghezza) throw new IllegalArgumentException();
		
		int lunghezzaStr = str.length();
		
		for (int i = 0; i < (lunghezza - lunghezzaStr); i ++) {
			
			switch (orientamento) {	
				case SINISTRA: str = c + str; break;
				case DESTRA: str = str + c;
				default: break;
			}

	}
				
	return str;
		
}

	/**
	 * Returns the token at zero-based position indice, splitting on any character in token, e.g.
	 * "a;b;c", 1, ";" gives "b"; StringTokenizer skips empty tokens, and an out-of-range index
	 * returns null.
	 */
	public static String getElementAt(String riga, int indice, String token) {
		String cod = new String();
		StringTokenizer st = new StringTokenizer(riga, token);
		if (st.countTokens() < indice + 1 || indice < 0)
			return null;
		else {
			// Discards the first indice tokens.
			for (int i = 0; i < indice; i++)
				cod = st.nextToken();
			return st.nextToken();
		}
	}

	/**
	 * Every element must be a Double or a ClassCastException follows; the maximum starts at 0, so
	 * an empty vector or one of only negative values yields 0.
	 */
	public final static double getMaxValue(Vector par_vValori) {
		double maxVal = 0;
		int nNumeroElementi = par_vValori.size();
		double dato;

		for (int i = 0; i < nNumeroElementi; i++) {
			dato = ((Double) par_vValori.elementAt(i)).doubleValue();
			maxVal = Math.max(dato, maxVal);
		}
		return maxVal;
	}

	/**
	 * Writes to standard output: a banner, the current time, the message, the stack trace and a
	 * closing banner.
	 */
	public static void logEccezioni(Throwable exception) {
		System.out.println(" ");
		System.out.println("---- Si e' verificata una eccezione.");
		System.out.println("---- " + new Date());
		System.out.println("---- " + exception.getMessage());
		exception.printStackTrace(System.out);
		System.out.println("---- Fine ");
		System.out.println(" ");
	}

	/**
	 * A negative length makes the StringBuffer constructor throw NegativeArraySizeException.
	 */
	public static String space(int length) {
		StringBuffer sb = new StringBuffer(length);

		for (int j = 0; j < length; j++)
			sb.append(' ');

		String ret = new String(sb);
		return ret;
	}

	/**
	 * E.g. "1.234,56" becomes "123456".
	 */
	public static String togliVirgoleOPunti(String s) {
		s = myReplace(s, ",", "");
		s = myReplace(s, ".", "");
		return s;
	}

	/**
	 * Each element must be a String[] holding a code at index 1; characters 2 and 3 of adjacent
	 * codes are compared as numbers. A step of exactly 2 counts in the first slot of the result,
	 * an equal pair in the second, other steps nowhere; codes with digits 03, 05, 05 give {1, 1},
	 * fewer than two codes give {0, 0}.
	 */
	public static int[] verificaIncremento(Vector beanMultipli) {
		String[] codici = new String[beanMultipli.size()];
		for (int i = 0; i < beanMultipli.size(); i++)
			codici[i] = ((String[]) beanMultipli.elementAt(i))[1];

		int incremento = 0;
		int decremento = 0;
		int codiceA = 0, codiceB = 0;

		for (int i = 0; i < codici.length; i++) {
			if ((i + 1) < codici.length) {
				codiceA = Integer.parseInt(codici[i].substring(2, 4));
				codiceB = Integer.parseInt(codici[i + 1].substring(2, 4));
				if ((codiceB - codiceA) == 2)
					incremento++;
				if ((codiceB - codiceA) == 0)
					decremento++;
			}
		}
		int[] incrDecr = { incremento, decremento };
		return incrDecr;
	}

	// ritorna le righe non eliminate degli studi salvati con il codice fiscale indicato
	public static Vector getRigaQuestionarioV(String codiceFiscale) {
		// Reloads every saved position on each call. A null document list gives null, no match an
		// empty vector; the code comparison ignores case and only a flag of exactly "0" counts as
		// not deleted.
		PosizioneSet posizioneSet = new PosizioneSet();
		Vector studiSalvati = posizioneSet.getDocumenti();
		Vector vRigaStudio = new Vector();
		if(studiSalvati!=null){
			for (int i = 0; i < studiSalvati.size(); i++) {
				RigaPosizioneSet rigaStudio =(RigaPosizioneSet) studiSalvati.elementAt(i);
				if (rigaStudio.getCodFiscale().equalsIgnoreCase(codiceFiscale) && rigaStudio.getFlagEliminato().equalsIgnoreCase("0") ){
					vRigaStudio.add(rigaStudio);
				}
			}
		} else {
			return null;
		}
		return vRigaStudio;
	}
	
	// ritorna le righe non eliminate degli studi salvati con progressivo e anno indicati
	public static Vector getRigaGevaV(String progressivo, String anno) {
		// Same scan as getRigaQuestionarioV, matching progressivo and year, both ignoring case.
		PosizioneSet posizioneSet = new PosizioneSet();
		Vector studiSalvati = posizioneSet.getDocumenti();
		Vector vRigaStudio = new Vector();
		if(studiSalvati!=null){
			for (int i = 0; i < studiSalvati.size(); i++) {
				RigaPosizioneSet rigaStudio =(RigaPosizioneSet) studiSalvati.elementAt(i);
				if (rigaStudio.getProgressivo().equalsIgnoreCase(progressivo) && rigaStudio.getAnnomodello().equalsIgnoreCase(anno) && rigaStudio.getFlagEliminato().equalsIgnoreCase("0") ){
					vRigaStudio.add(rigaStudio);
				}
			}
		} else {
			return null;
		}
		return vRigaStudio;
	}
	
	/**
	 * Null or empty rows give true and exactly two rows give false; otherwise only the first row
	 * is read, and a different fiscal code gives true. When UtilityGerico.hasDoppioQuadroContabile
	 * is false for its study, the result is false only for tipoRedditoNew "1"; when true, the
	 * saved document is opened and the result is false only if its TipRedd equals tipoRedditoNew,
	 * true if it differs or is absent.
	 */
	public static boolean isCfGiaUsato(Vector vRigheStudio,String codiceFiscaleNew,String tipoRedditoNew) {	
		if(vRigheStudio!=null && vRigheStudio.size()!=0){
			if(vRigheStudio.size()==2){
				return false;
			}else{
				RigaPosizioneSet rigaStudio =(RigaPosizioneSet) vRigheStudio.elementAt(0);
				String codStudioRigaStudio = rigaStudio.getCodStudio();
				String cfRigaStudio = "";
				cfRigaStudio = rigaStudio.getCodFiscale();
				if (codiceFiscaleNew.equalsIgnoreCase(cfRigaStudio)) {
					if (!UtilityGerico.hasDoppioQuadroContabile(codStudioRigaStudio)) {
						if (tipoRedditoNew.equalsIgnoreCase("1")) {
							return false;
						} else {
							return true;
						}
					} else { // si tratta di un doppio quadro contabile: e' necessario controllare il tipo di reddito
						PosizioneSet fileDocumento = new PosizioneSet();
						// The saved document is located through a key rebuilt from the row.
						Hashtable hash = fileDocumento.apriDocumento(creaChiave(rigaStudio));
						String tipoRedditoSalvato = "";
						if (hash.containsKey("TipRedd")) {
							tipoRedditoSalvato = (String) hash.get("TipRedd");
							if (tipoRedditoNew.equalsIgnoreCase(tipoRedditoSalvato)) {
								return false;
							} else {												 
								return true;
							}
						}
					}
				} 
			}
		}
		return true;
	}
	
	public static boolean isProgressivoAnnoGiaUsato(Vector vRigheStudio,String progressivo, String anno) {	
		if(vRigheStudio!=null){
			vRigheStudio.size();
		}
		return true;
	}
	
	 /**
	  * Builds the study key from the row's fiscal and activity codes with a fixed year and euro
	  * set; the omocodice flag comes from parsing the fiscal code with CodFiscModel, and if that
	  * check throws, the trace is printed and the flag is still read from the model.
	  */
	 public static ChiaveStudio creaChiave(RigaPosizioneSet rigaPosizione) {
		 ChiaveStudio key = null;
		 String codiceFiscale = rigaPosizione.getCodFiscale();
		 String codiceAttivita = rigaPosizione.getCodiceAttivita();
		 int anno = 2009;
		 String progressivo = "01";
		 boolean omocodice = false;
		 boolean euro = true;
		 
		 key = new ChiaveStudio(codiceFiscale, anno, codiceAttivita);
		 key.setEuro(true);
		 CodFiscModel cfModel = new CodFiscModel("","",true);
		 try {
			 cfModel.setValue(codiceFiscale);
		 } catch (ControlloFormaleException e) {
			 e.printStackTrace();
		 }
		 key.setOmocodice(cfModel.isOmoCodice());
		 return key;
	 }
	 
		/**
		 * Replaces lowercase à, è, é, ù, ì, ò with the plain vowel plus an apostrophe, e.g.
		 * "perché" becomes "perche'"; uppercase accented letters stay.
		 */
		public static String eliminaAccenti(String str) {
			str = myReplace(str, "à", "a'");
			str = myReplace(str, "è", "e'");
			str = myReplace(str, "é", "e'");
			str = myReplace(str, "ù", "u'");
			str = myReplace(str, "ì", "i'");
			str = myReplace(str, "ò", "o'");

			return str;
		}
		
		/**
		 * Replaces every occurrence, searching again from the start after each one, e.g.
		 * "1.000.000" with "." to "" gives "1000000".
		 */
		public static String myReplace(String temp, String oldValue, String newValue) {
			int testa = temp.indexOf(oldValue);
			while (testa != -1) {
				temp = temp.substring(0, testa).concat(newValue).concat(temp.substring(testa + oldValue.length()));
				testa = temp.indexOf(oldValue);
			}
			return temp;
		}

		/**
		 * Parses a whole number, multiplies it by calcolo.IConst.VALORE_EURO, divides by 1000 and
		 * rounds with Math.round. Text that is not a plain long, decimals included, is written
		 * through scriviLog and that FileEccezioni is thrown.
		 */
		public final static String trasformaEuroInMigliaiaDiLire(String par_sImportoInEuro) throws FileEccezioni{

			long lImportoInEuro = 0;
			try{
				lImportoInEuro = Long.parseLong(par_sImportoInEuro);
			} catch (Throwable trw){
				FileEccezioni fe = new FileEccezioni();
				fe.scriviLog("MetodiUtili.trasformaEuroInMigliaiaDiLire: campo valuta non numerico.");
				throw fe;
			}

			long lImportoMigliaiaInLire = Math.round(lImportoInEuro * calcolo.IConst.VALORE_EURO / 1000);
			String sImportoInMigliaiaDiLire = String.valueOf(lImportoMigliaiaInLire);
			return sImportoInMigliaiaDiLire;
		}
		
		/**
		 * With par_bEuro false the input returns untouched and unvalidated; otherwise the amount
		 * times 1000 is divided by calcolo.IConst.VALORE_EURO and rounded, with non-numeric input
		 * logged and thrown as FileEccezioni.
		 */
		public final static String trasformaLireInEuro(String par_sImportoInMigliaiaDiLire, boolean par_bEuro) throws FileEccezioni{

			if (!par_bEuro){
				// conversione non richiesta, ritorno la stringa passata in ingresso
				return par_sImportoInMigliaiaDiLire;
			}
			
			long lImportoInMigliaiaDiLire = 0;
			try{
				lImportoInMigliaiaDiLire = Long.parseLong(par_sImportoInMigliaiaDiLire);
			} catch (Throwable trw){
				FileEccezioni fe = new FileEccezioni();
				fe.scriviLog("MetodiUtili.trasformaMigliaiaDiLireInEuro: campo valuta non numerico.");
				throw fe;
			}

			long lImportoInLire = lImportoInMigliaiaDiLire * 1000;
			long lImportoInEuro = Math.round(lImportoInLire / calcolo.IConst.VALORE_EURO);
			String sImportoInEuro = String.valueOf(lImportoInEuro);
			return sImportoInEuro;
		}
		
		/**
		 * Trims both ends before padding; longer text is not cut, e.g. " ab " with 4 gives "ab  ".
		 */
		public static String aggiungiSpaziCoda(String par_sStringa, int par_nCaratteri){

			// Aggiunge alla destra della stringa passata in input, l'opportuno numero di spazi fino a raggiungere
			// la lunghezza richiesta.

			String sStringaEsame = par_sStringa.trim();
			int nLunghezzaReale = sStringaEsame.length();
			int nSpaziDaAggiungere = par_nCaratteri - nLunghezzaReale;
			
			for (int i=0; i < nSpaziDaAggiungere; i++ ){
				sStringaEsame += space(1);
			}

			return sStringaEsame;
		}
		
		/**
		 * Trims, then left-pads with "0", e.g. " 7" with 3 gives "007"; longer text is not cut.
		 */
		public static String aggiungiZeriTesta(String par_sStringa, int par_nCaratteri){

			// Aggiunge alla sinistra della stringa passata in input, l'opportuno numero di "0" per raggiungere
			// la lunghezza richiesta.

			String sStringaEsame = par_sStringa.trim();
			int nLunghezzaReale = sStringaEsame.length();
			int nZeriDaAggiungere = par_nCaratteri - nLunghezzaReale;
			
			for (int i = 0; i < nZeriDaAggiungere; i++ ){
				sStringaEsame = "0" + sStringaEsame;
			}

			return sStringaEsame;

		}

		/**
		 * Input is zero-padded to four digits first, so "400" becomes "04,00" and "2000" becomes
		 * "20,00"; zero returns "0", longer input still splits after two characters ("12345" gives
		 * "12,345"), and non-numeric input is logged with the padded value and thrown as
		 * FileEccezioni.
		 */
		public final static String prelevaValoreAliquotaIva(String par_sValore) throws FileEccezioni{
			// Nel campo "Aliquota IVA" la <virgola> risulta implicita, dopo il secondo carattere.
			// Pertanto, nel caso esempio di una "Aliquota IVA" 20% il campo riporta l'informazione 2000

			String sAliquotaIva = "";
			
			try{
				par_sValore = aggiungiZeriTesta(par_sValore, 4);
				int nAliquota = Integer.parseInt(par_sValore);

				if (nAliquota == 0){
					return "0";
				}

				sAliquotaIva = par_sValore.substring(0, 2) + "," + par_sValore.substring(2);
			} catch (Throwable thw){
				FileEccezioni fe = new FileEccezioni();
				fe.scriviLog("MetodiUtili.prelevaValoreAliquotaIva(): errore nella trasformazione del campo <Aliquota IVA>. - Valore in input al metodo: " + par_sValore);
				throw fe;
			}

			return sAliquotaIva;
		}

		/**
		 * Pixel width from the default toolkit's metrics for font; null or blank input returns 0
		 * without touching the toolkit.
		 */
		public static int determinaLunghezzaStringa(Font font, String par_sStringaInput){

			int max = 0;
			
			if (par_sStringaInput == null || par_sStringaInput.trim().equals("")){
				return max;
			}

			FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

			max = metrics.stringWidth(par_sStringaInput);

			return max;
		}

		/**
		 * E.g. "010203" gives "1.2.3". An odd length throws StringIndexOutOfBoundsException on the
		 * last pair, fewer than two characters on the first, and non-digits throw
		 * NumberFormatException.
		 */
		public static String formattaVersione(String vNonFormattata){
			//La stringa vNonFormattata nn deve contenere punti e contiene una sequenza di value di 2 cifre
			//ogni 2 cifre corrispondono ad 1 value,
			//Nella stringa formattata ogni value è separato da un punto anche se è composto da 1 solo
			//carattere
			int n = 2;
			String tmp ="";
			int nInt = Integer.parseInt(vNonFormattata.substring(0, n),10);
			StringBuffer sbVFormattata = new StringBuffer(String.valueOf(nInt));
			for (int i = 2; i < vNonFormattata.length(); i=i+n) {
				sbVFormattata.append('.');
				tmp = vNonFormattata.substring(i, i+n);
				nInt = Integer.parseInt(tmp,10);
				sbVFormattata.append(nInt);
			}
			return sbVFormattata.toString();

		}
}
