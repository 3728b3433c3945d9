/*
 * Checks that a signed sum of fields equals one of a list of allowed integers. The constructor
 * reads the signed models and the allowed values from the first "%" part, and the error code and
 * message rows from the second, then runs verifica once. On failure, creaMessaggioErrore builds
 * the text for code 117 or 123.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloSomma extends GericoControllo{
	private Vector op=new Vector();
	private Vector values=new Vector();
	ControlloSomma(String spec_line,Hashtable componentiModel,String nomeQuadro)throws NonCoerenzaException{
		this.nomeQuadro=nomeQuadro;
		StringTokenizer strTok		=	new StringTokenizer(spec_line,"%");

		// Creazione degli Array con gli operatori (+,-) e i Models corrispondenti
		StringTokenizer strTok2	=	new StringTokenizer(strTok.nextToken(),"_");
		// The chunk before the first "_" lists the skipped control code and the signed model keys.
		// Each later "_" chunk is one allowed total, e.g. "..._0_100" allows 0 and 100.
		StringTokenizer strTok3=new StringTokenizer(strTok2.nextToken(),"*");
		strTok3.nextToken();
		while ( strTok3.hasMoreTokens() ) {
			String modelWithSign=strTok3.nextToken();
			op.addElement(modelWithSign.substring(0,1));
			addModel((GericoModel)componentiModel.get(modelWithSign.substring(1)));
		}
		// Valori ammessi per la somma
		while(strTok2.hasMoreTokens()){
			// new Integer rejects non-integer text with NumberFormatException, which is not caught
			// here, so construction fails.
			values.addElement(new Integer(strTok2.nextToken()));
		}

		// Creazione dell'oggetto messaggio con il codice del messaggio e i token che identificano
		//il messaggio completo
		try{
			strTok2=new StringTokenizer
				(strTok.nextToken(),"&");
			codErrore=Integer.parseInt(
				strTok2.nextToken());
			while (strTok2.hasMoreTokens()) {
				strTok3=new StringTokenizer
					(strTok2.nextToken(),"*");
				String campiMsg[]=new String[strTok3.countTokens()];
				int size=campiMsg.length;
				for (int j = 0; j < size; j++) {
					campiMsg[j]=strTok3.nextToken();
				}
				this.campiMsg.addElement(campiMsg);
			}
		}catch(Exception e){}
		this.verifica();
	}
	protected void creaMessaggioErrore() {
		StringBuffer	appo=new StringBuffer();
		if(codErrore==117){
			String[] campi=(String[])campiMsg.elementAt(0);
			appo.append("-- La somma dei campi ").append(campi[0]);
			// Lists every field name from the first row, separated by commas.
			for (int i = 1; i < campi.length; i++) {
				appo.append(", ").append(campi[i]);
			}
			appo.append(" deve essere uguale a 0 o a 100.");
		}
		else if(codErrore==123){
			String[] campo1=(String[])campiMsg.elementAt(0);
			String[] campo2=(String[])campiMsg.elementAt(1);
			appo.append("-- La somma delle percentuali dei campi da ").append(campo1[0]).append(" a ");
			appo.append(campo2[0]).append(" deve essere uguale a 0 o 100.");
		}
		messaggio=appo.toString();
	}
	public boolean verifica(){
		// Starts false, so a sum that matches none of the values, or an empty value list, fails.
		esito=false;
		double somma=0;
		int size=listaModel.size();
		for (int j = 0; j <size; j++) {	
			// Reads the raw string value, which must parse as a double, rather than a numeric
			// accessor.
			GericoModel gm=(GericoModel)listaModel.elementAt(j);
			if(((String)op.elementAt(j)).equals("+"))
				somma+=new Double(gm.getValue()).doubleValue();
			else
				somma-=new Double(gm.getValue()).doubleValue();
		}
		int size1=values.size();
		for (int j = 0; j < size1; j++) {
			// Uses exact comparison: fields 30 and 70 with "+" signs give 100 and pass against
			// 0/100, while a total of 99.5 fails.
			if(somma==((Integer)values.elementAt(j)).intValue()){
				esito=true;
				break;
			}
		}
		if(!esito){
			creaMessaggioErrore();
		}
		return esito;
	}
}
