package calcolo;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.CollationKey;
import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class MetodiUtili
{     
  public static String aggiungiPunti(String num)
  {
    num = num.trim();
    
    int l = num.length();
    // Inserts dots from the right so earlier insertion points stay valid, e.g. "1234567" becomes
    // "1.234.567". Since i must be above 0, no dot is placed at the front, and strings of three
    // characters or fewer come back unchanged.
    for (int i=l -3; i > 0; i = i - 3)
      num = num.substring(0,i)+"."+num.substring(i);
    return num;
  } //aggiungiPunti
  
  public static String aggiungiSpaziCoda(String par_sStringa, int par_nCaratteri)
  // Aggiunge tanti spazi al termine di una stringa quanti ne sono necessari per comporre un numero di
  // caratteriTot pari a par_nCaratteri
  {
    // Tolgo eventuali spazi aggiuntivi inseriti per errore:
    String sStringaEsame = par_sStringa.trim();
    
    // Determino la lunghezza della stringa in esame privata di spazi eccedenti:
    int nLunghezzaReale = sStringaEsame.length();
    
    // Determino il numero di spazi da aggiungere per raggiungere le dimensioni di nCaratteri:
    int nSpaziDaAggiungere = par_nCaratteri - nLunghezzaReale;
    
    // Aggiungo gli spazi determinati:
    for(int i = 0; i < nSpaziDaAggiungere; i++)
    {
      sStringaEsame = sStringaEsame + space(1);
    }
    
    return sStringaEsame;
  }// aggiungiSpaziCoda()
  
  public static String aggiungiZeriTesta(String par_sStringa, int par_nCaratteri)
  {
    // Tolgo eventuali spazi aggiuntivi inseriti per errore:
    String sStringaEsame = par_sStringa.trim();
    
    // Determino la lunghezza della stringa in esame privata di spazi eccedenti:
    int nLunghezzaReale = sStringaEsame.length();
    
    // Determino il numero di zeri da aggiungere per raggiungere le dimensioni di nCaratteri:
    int nZeriDaAggiungere = par_nCaratteri - nLunghezzaReale;
    
    // Aggiungo gli zeri determinati:
    for(int i = 0; i < nZeriDaAggiungere; i++)
    {
      // For example, "5" with 4 becomes "0005". Longer inputs are returned trimmed and uncut.
      sStringaEsame = "0" + sStringaEsame;
    }
    
    return sStringaEsame;
  }// aggiungiZeriTesta()
  
  public static String allineaSinistra(String s, int l)
  {
    // Unlike aggiungiSpaziCoda, this does not trim and does not truncate.
    while(s.length()<l)
      s = s + " ";
    return s;
  } //allineaSinistra  
  
  public static void cambiaCursore(int tipoCursore, Container oggetto)
  {   
    oggetto.setCursor(new Cursor(tipoCursore));
  } //cambiaCursore
  
  public static java.awt.Point centraFinestra(Dimension par_dimensioni)
  // Calcola la posizione che centra sullo schermo una finestra delle dimensioni date
  {  
    Dimension dimSchermo = Toolkit.getDefaultToolkit().getScreenSize();
    
    Point point = new Point(0,0);
    
    // A window larger than the screen gets negative coordinates.
    point.y = (dimSchermo.height - par_dimensioni.height) / 2;
    point.x = (dimSchermo.width - par_dimensioni.width) / 2;
        
    return point;
  } //centraFinestra
  
  public static String componiStringaToken(Vector elementi, String separatore)
  {
    // Null and empty vectors both give "". A null element throws.
    if(elementi == null)
      return "";
    
    String outStringa = "";
    
    for(int i=0; i<elementi.size(); i++)
    {
      if(i != 0)
        outStringa += separatore;
      
      outStringa += elementi.elementAt(i).toString();
    } //for
    
    return outStringa;
  } //componiStringaToken
  
  public static int contaSpaziOPunti(String s)
  {
    int cont = 0;
    
    for(int i=0; i<s.length(); i++)
    {
      char c = s.charAt(i);
      
      if(c==' '||c=='.')
        cont++;      
    }    
    return cont;
  } //contaSpaziOPunti()
  
  public static final String dataAStringa(Date dt){
    // A new formatter is made on every call because SimpleDateFormat instances are not
    // thread-safe. Month names are in Italian.
    DateFormat df =
        new SimpleDateFormat("dd MMMM yyyy",Locale.ITALIAN);
    String ris = df.format(dt);
    return ris;
  } //dataAStringa
  
  public static String dataOraComplete() {
    return(dataOraComplete(new Date()));
  } //dataOraComplete
  
  public static String dataOraComplete(Date dt) {
    DateFormat df =
        new SimpleDateFormat("dd MMMM yyyy HH:mm:ss",Locale.ITALY);	
    return(df.format(dt));
  } //dataOraComplete(Date)
  
  public static int determinaLunghezzaStringa(Font font, String par_sStringaInput)
  {
    int max = 0;
    
    // Null or blank input gives 0. Otherwise the untrimmed string is measured in pixels.
    if(par_sStringaInput == null || par_sStringaInput.trim().equals(""))
      return max;
    
    
    // Genero l'oggetto metrics utilizzando come base il Toolkit di default:
    FontMetrics metrics  = Toolkit.getDefaultToolkit().getFontMetrics(font);
    max = metrics.stringWidth(par_sStringaInput);
    
    return max;
  }
  
  public static String getElementAt(String riga, int indice, String token)
  {
    String nuovoElemento = new String();
    StringTokenizer st = new StringTokenizer(riga,token);
    
    // indice is zero-based, and token is a set of delimiter characters. Consecutive delimiters
    // count as one, so empty fields are not counted. An index out of range returns null.
    if(st.countTokens() < indice+1 || indice < 0)
      return null;
    
    for(int i = 0; i < indice; i++)
      st.nextToken();
    
    nuovoElemento = st.nextToken();    
    
    return nuovoElemento;
  } //getElementAt()
  
  public static int getMaxLunghezzaStringa(Font font, String[] righe) 
  {    
    int max = 0;
    
    if(righe==null)
      return max;
    
    // Genero l'oggetto fontMetrics utilizzando come base il Toolkit di default:
    FontMetrics metrics  = Toolkit.getDefaultToolkit().getFontMetrics(font);
    
    for(int i = 0; i < righe.length; i++) {
      // Null rows are skipped instead of measured.
      if(righe[i]!=null)
        max = Math.max(max, metrics.stringWidth(righe[i]));
    }
    
    return max;
  } //getMaxLunghezzaStringa()
    
  public static void logEccezioni(Throwable exception){
    System.out.println(" ");
    System.out.println("---- Si é verificata una eccezione.");
    System.out.println("---- "+(new Date()));  
    // getMessage may be null, and then "---- null" is printed. All output goes to System.out.
    System.out.println("---- "+exception.getMessage());
    exception.printStackTrace(System.out);  
    System.out.println("---- Fine ");
    System.out.println(" ");
  } //logEccezioni
  
    /**
   * Metodo che rimuove gli eventuali zeri iniziali da un numero 
   * se presenti.
   * @param   stringa la stringa che rappresenta il valore numerico
   * @return  la stringa numerica, priva di zeri iniziali
   */
  public static String ntrim(String stringa){
    long valore = 0;
    
    try {
      // For example, "007" becomes "7" and "-05" becomes "-5". Non-numeric text, or values outside
      // the long range, are returned trimmed but otherwise unchanged.
      valore = Long.parseLong(stringa.trim());
    }
    catch (NumberFormatException nfe) {
      return stringa.trim();
    }//catch
    
    return Long.toString(valore);
  } //ntrim
  
  /**
   ****************************************************************************
   *
   * Metodo che serve per eliminare gli spazi in coda alle stringhe
   *
   * @param stringa stringa da ripulire
   * @return stringa ripulita dagli spazi in coda
   *
   ****************************************************************************
   */
  public static String rtrim(String stringa) 
  {
    StringBuffer strBuff = new StringBuffer(stringa);
    
    // Only ' ' is removed, so trailing tabs and leading spaces stay.
    for (int j = (stringa.length() - 1); ((j >= 0) && (stringa.charAt(j) == ' ')); j--)
      strBuff.setLength(j);
    
    return strBuff.toString();
  } //rtrim()
  
  public static String space(int length) 
  { 
    // A negative length throws NegativeArraySizeException.
    StringBuffer sb = new StringBuffer(length);
    
    for (int j=0; j<length; j++)
      sb.append(' '); 
    
    return new String(sb);
  } //space
  
  public static Vector scomponiStringaToken(String riga, String separatore)
  {
    Vector elementi = null;
    
    // This returns null, not an empty Vector, for null or blank input and when no token is found,
    // e.g. a line made only of separators.
    if(riga == null)
      return elementi;
    
    if(separatore == null)
      return elementi;
    
    if(riga.trim().equals(""))
      return elementi;
    
    // A separator made only of spaces trims to "" and is rejected, so a space cannot be used as a
    // separator.
    if(separatore.trim().equals(""))
      return elementi;
    
    StringTokenizer st = new StringTokenizer(riga,separatore);
    
    while(st.hasMoreTokens())
    {
      if(elementi == null)
        elementi = new Vector();
      
      elementi.addElement(st.nextToken().trim());
    }
    
    return elementi;    
  } //scomponiStringaToken()
  
  public static Vector sortVector(Vector toSort)
  {
    int dim = toSort.size();
    String temp = null;
    
    // Sorts in place using the default locale's collation and returns the same vector. Keys are
    // built from trimmed strings, but the stored strings keep their spaces. Elements must be
    // Strings.
    Collator myCollator = Collator.getInstance();    
    CollationKey keys[] = new CollationKey[dim];
    
    for (int i=0; i<dim; i++) 
    {
      keys[i] = myCollator.getCollationKey(((String)toSort.elementAt(i)).trim());
    }
    
    for(int i=0; i<(dim-1); i++)
    {
      for(int j = i+1; j<dim; j++)
      {
        // Swapping on equal keys means the order of equivalent entries is not preserved.
        if(keys[i].compareTo(keys[j]) >= 0)
        {
          temp = (String)toSort.elementAt(i);
          toSort.setElementAt(toSort.elementAt(j),i);
          toSort.setElementAt(temp,j);
          // Le chiavi seguono gli elementi scambiati
          CollationKey tempKey = keys[i];
          keys[i] = keys[j];
          keys[j] = tempKey;
        }
      }
    }
    return toSort;
  } //sortVector

  public static final String trasformaEuroInMigliaiaDiLire(String par_sImportoInEuro)  throws FileEccezioni
  {
    long lImportoInEuro = 0;
    
    try
    {
      // Only plain integers are accepted, so decimals, dots and empty strings are logged and
      // rethrown as FileEccezioni.
      lImportoInEuro = Long.parseLong(par_sImportoInEuro);
    }
    catch(Throwable trw)
    {
      FileEccezioni fe = new FileEccezioni();
      fe.scriviLog("MetodiUtili.trasformaEuroInMigliaiaDiLire: campo valuta non numerico.");
      throw fe;
    }
    
    // The result is rounded to the nearest thousand lire.
    long lImportoMigliaiaInLire = Math.round((lImportoInEuro * IConst.VALORE_EURO) / 1000.0); 
      
    String sImportoInMigliaiaDiLire = String.valueOf(lImportoMigliaiaInLire);
    
    return sImportoInMigliaiaDiLire;
  }// trasformaEuroInMigliaiaDiLire()

  public static final String trasformaLireInEuro(String par_sImportoInMigliaiaDiLire, boolean par_bEuro)  throws FileEccezioni
  {  
    // With par_bEuro false the input is returned untouched, even if it is not numeric.
    if(par_bEuro == false)
      return par_sImportoInMigliaiaDiLire;
    
    long lImportoInMigliaiaDiLire = 0;
    
    try
    {
      lImportoInMigliaiaDiLire = Long.parseLong(par_sImportoInMigliaiaDiLire);
    }
    catch(Throwable trw)
    {
      FileEccezioni fe = new FileEccezioni();
      fe.scriviLog("MetodiUtili.trasformaMigliaiaDiLireInEuro: campo valuta non numerico.");
      throw fe;
    }
    
    long lImportoInLire = lImportoInMigliaiaDiLire * 1000L;
    
    long lImportoInEuro = Math.round(lImportoInLire / IConst.VALORE_EURO);
      
    String sImportoInEuro = String.valueOf(lImportoInEuro);
    
    return sImportoInEuro;
  }// trasformaLireInEuro()

  public static final String prelevaValoreAliquotaIva(String par_sValore)  throws FileEccezioni
  {
    String sAliquotaIva = "";
    
    try
    {
      // Padded to four digits, with the last two read as decimals. For example, "2000" becomes
      // "20,00" and "400" becomes "04,00". Inputs longer than four digits keep all extra digits
      // after the comma. Null or non-numeric input is rethrown as FileEccezioni.
      par_sValore = aggiungiZeriTesta(par_sValore, 4);
      
      int nAliquota = Integer.parseInt(par_sValore);
      
      // Zero is returned as "0", not as "00,00".
      if(nAliquota == 0)
      {
        return "0";
      }
                  
      sAliquotaIva = par_sValore.substring(0, 2) + "," + par_sValore.substring(2);
    
      return sAliquotaIva;
    }
    catch(Throwable thw)
    {
      FileEccezioni fe = new FileEccezioni();
      fe.scriviLog("MetodiUtili.prelevaValoreAliquotaIva(): errore nella trasformazione del campo <Aliquota IVA>. - Valore in input al metodo: " + par_sValore);
      throw fe;
    }
    
  }// prelevaValoreAliquotaIva()  

  public static final String rilevaSistemaOperativo()  
  {
    String sSistemaOperativo = "";
    
    sSistemaOperativo = System.getProperty("os.name");

    return sSistemaOperativo;
  }// rilevaSistemaOperativo() 
}
