package zaldaNo;

import common.IConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Checks an ATECO 2007 code against an ATECOFIN 1993 code using a static, shared link table, so
 * estraiTabellaRaccordo must run before codiciCongruenti.
 */
public class Cod0493Model {
	
	String cod07;
	String cod93;
	private static Vector raccordoCodAtt1993;
	private static Vector raccordoCodAtt2007;

	public Cod0493Model(String code07, String code93) {
		super();
		cod07 = code07;
		cod93 = code93;
	}
	
	/**
	 * Legge la tabella di raccordo tra i codici ATECO 2007 e ATECOFIN 1993
	 * e ne carica i codici nei rispettivi vettori
	 * 
	 * @return boolean
	 * @throws IOException
	 */
	public static final boolean estraiTabellaRaccordo() throws IOException{
		
		Vector vettTabRac = null;
		vettTabRac = leggiFileRaccordo(IConst.PATH_INIZIALE
				+ IConst.DIR_DATI + "raccordo19932007.prm");
		// Vengono istanziati i vettori per contenere i due tipi di codici
		// ATECOFIN
		raccordoCodAtt1993 = new Vector();
		raccordoCodAtt2007 = new Vector();
		/*
		 * Vengono scanditi i campi delle stringhe del vettore di stringhe tramite
		 * uno StringTokenizer. Questo separerà le stringhe in token basandosi su
		 * un asterisco: il primo token e' il codice ATECO 2007, il secondo il
		 * codice ATECOFIN 1993.
		 */
		int nDimensioneVettore = vettTabRac.size();
		for (int i = 0; i < nDimensioneVettore; i++) {
			// Each line needs at least two '*'-separated fields, otherwise nextToken throws
			// NoSuchElementException.
			StringTokenizer st = new StringTokenizer((String) vettTabRac.elementAt(i), "*");
			// Cod. ATECO 2007
			String codiceAtt2007 = st.nextToken().trim();
			// Cod. ATECOFIN 1993
			String codiceAtt1993 = st.nextToken().trim();
			// Vengono inseriti quindi nei rispettivi vettori i codici
			raccordoCodAtt2007.addElement(codiceAtt2007);
			raccordoCodAtt1993.addElement(codiceAtt1993);
		}
		// Both vectors were created just above, so this returns true whenever the loop completes.
		if((raccordoCodAtt1993 != null) && (raccordoCodAtt2007 != null))
			return true;
		return false;
	}
	
	/** Legge un file dal quale costruisce un Vettore
	 * @return Vector un vettore con le righe lette dal file
	 * @param nomeFile File il nome del file da leggere
	 * @throws IOException lanciata se non e' stato possibile accedere al file
	 */
	public static Vector leggiFileRaccordo(String nomeFile) throws IOException {
		Vector vett = null;
		File f = new File(nomeFile);
		if (vett == null)
			vett = new Vector();
		// A missing file yields an empty vector, which leaves both tables empty instead of
		// failing.
		if (!f.exists())
			return vett;
		String riga;
		BufferedReader bin = null;
		FileReader fre = null;
		try {
			fre = new FileReader(f);
			// The buffer is sized to the whole file; BufferedReader rejects a size of zero, so an
			// empty file uses the default size.
			if (f.length() == 0)
				bin = new BufferedReader(fre);
			else
				bin = new BufferedReader(fre,(int)f.length());
			// Lines read before a read error are kept and returned.
			while((riga = bin.readLine())!=null) {
				vett.addElement(riga);
			}
		} catch (IOException e) {
		} finally {
			//	rilascio le risorse occupate
			try {
				if (bin != null)
					bin.close();
				 if (fre != null)
					fre.close();
			} catch (IOException e) {}
		}
		return vett;
	}
	
	
	/**
	 * Controllo la congruenza dei due codici ATECO inseriti 
	 * e restituisco un messaggio
	 * 
	 * @return boolean
	 * @throws ControlloFormaleException
	 */
	public boolean codiciCongruenti() throws ControlloFormaleException {
		// Only rows from the first to the last occurrence of cod07 are checked, so rows for one
		// 2007 code must be adjacent; occurrences at 4 and 6 give intervallo 3 and indexes 4, 5,
		// 6.
		int indice2007min = raccordoCodAtt2007.indexOf(cod07);
		int indice2007max = raccordoCodAtt2007.lastIndexOf(cod07);
		
		
		// When cod07 is absent both indexes are -1 and intervallo is 1; the check below throws
		// before the array is read.
		int intervallo = indice2007max - indice2007min +1;
		
		int indici2007[] = new int[intervallo];
		for (int i = 0; i < indici2007.length; i++) {
			indici2007[i] = indice2007min +i;
		}
		
		if(indice2007min == -1){
			throw new ControlloFormaleException("Il codice ATECO 2007 inseri"+
					"to \u00E8 inesistente.");
		}
		// Membership is tested with indexOf on this joined text, not by comparing whole codes.
		String codiciNomiDescr641920_641930_662901_970000_981000_982000 = 
			"641920, 641930, 662901, 970000, 981000, 982000, "
			+ "011400, 014400, "
			+ "661910, 661930, 661950, "
			+ "960905";
		
		/*Se il codice ATECO 2007 e' tra quelli elencati,
		il codice ATECOFIN 1993 non deve essere inserito */
		if(codiciNomiDescr641920_641930_662901_970000_981000_982000
				.indexOf(cod07) < 0){
			
			if(cod93.length() == 0){
				throw new ControlloFormaleException("Il codice ATECOFIN 1993" +
						" non \u00E8 stato inserito.");
			}
			int indice1993 = raccordoCodAtt1993.indexOf(cod93);
			
			if(indice1993 == -1)
				throw new ControlloFormaleException("Il codice ATECOFIN 1993" +
						" inserito \u00E8 inesistente.");
			
//			Attraverso l'indice restituito per il codice ATECO 2007
//			evitiamo di scandire l'intero vettore ma solo una porzione di esso
			for (int i = 0; i < indici2007.length; i++) {
				String codAtt93DiControllo = (String)raccordoCodAtt1993.elementAt(indici2007[i]);
				if(cod93.equals(codAtt93DiControllo)){
					return true;
				}
			}
			throw new ControlloFormaleException("Il codice ATECOFIN 1993" +
					" inserito non \u00E8 congruente.");
		}
		else{
			// For the listed codes any non-empty cod93 is refused.
			if(cod93.compareTo("") > 0){
				throw new ControlloFormaleException("Il codice ATECOFIN 1993" +
						" non dev'essere inserito.");
			}
			
			return true;
		}
	}
	public static Vector getRaccordoCodAtt1993() {
		return raccordoCodAtt1993;
	}
	public static void setRaccordoCodAtt1993(Vector raccordoCodAtt1993) {
		Cod0493Model.raccordoCodAtt1993 = raccordoCodAtt1993;
	}
	
	public static Vector getRaccordoCodAtt2007() {
		return raccordoCodAtt2007;
	}
	public static void setRaccordoCodAtt2007(Vector raccordoCodAtt2007) {
		Cod0493Model.raccordoCodAtt2007 = raccordoCodAtt2007;
	}
}
