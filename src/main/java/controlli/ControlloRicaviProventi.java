/*
 * Checks that a signed sum of numeric fields stays within a ceiling that depends on
 * ValutaNumericModel.flagEuro. The constructor parses the spec line into parallel lists of signs
 * and models, plus an error code and message rows, then runs verifica once. verifica totals the
 * fields and, on failure, fills messaggio through creaMessaggioErrore according to codErrore.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloRicaviProventi extends GericoControllo{
	/**
	 * Holds one "+" or "-" per model. verifica reads it by the same index as listaModel, so each
	 * sign is added in the same step as its model.
	 */
	private Vector op=new Vector();
	ControlloRicaviProventi(String spec_line,Hashtable componentiModel,String nomeQuadro){
		this.nomeQuadro=nomeQuadro;
		StringTokenizer strTok		=	new StringTokenizer(spec_line,"%");

		// Creazione degli Array con gli operatori (+,-) e i Models corrispondenti
		StringTokenizer strTok2	=	new StringTokenizer(strTok.nextToken(),"*");
		strTok2.nextToken();
		while ( strTok2.hasMoreTokens() ) {
			// Each token after the skipped control code is a one-character sign followed by the
			// model key, e.g. "+R1" gives sign "+" and key "R1".
			String modelWithSign=strTok2.nextToken();
			op.addElement(modelWithSign.substring(0,1));
			addModel((GericoModel)componentiModel.get(modelWithSign.substring(1)));
		}
		// Creazione dell'oggetto messaggio con il codice del messaggio 
		//e i token che identificano il messaggio completo
		try{
			// The part after "%" holds the error code, then "&"-separated rows, each split on "*"
			// into a String[]. Any exception here is swallowed, leaving codErrore and campiMsg as
			// already set.
			strTok2=new StringTokenizer
				(strTok.nextToken(),"&");
			codErrore=Integer.parseInt(
				strTok2.nextToken());
			while (strTok2.hasMoreTokens()) {
				StringTokenizer strTok3=new StringTokenizer(strTok2.nextToken(),"*");
				String campiMsg[]=new String[strTok3.countTokens()];
				int size=campiMsg.length;
				for (int j = 0; j < size; j++) {
					campiMsg[j]=strTok3.nextToken();
				}
				this.campiMsg.addElement(campiMsg);
			}
		}catch(Exception e){}
		// Runs the check at construction so esito and messaggio are already set; the returned
		// value is dropped.
		this.verifica();
	}
	protected void creaMessaggioErrore() {
		StringBuffer	appo=new StringBuffer();
		// Codes without a branch leave messaggio empty. Only code 130 reads campiMsg, so it needs
		// at least one row.
		if(codErrore==110){
			appo.append("-- La somma dei ricavi, degli aggi e degli altri proventi non deve essere maggiore di 5.164.569 euro.");
		}
		else if(codErrore==130){
			String[] campi=(String[])campiMsg.elementAt(0);
			appo.append("-- I compensi dichiarati ( ").append(campi[0]).append(" ) non devono essere maggiori di 5.164.569 euro.");	
		}
		else if(codErrore==148){
			appo.append("-- La somma dei ricavi, degli aggi, degli altri proventi e la variazione delle rimanenze non deve essere maggiore di 5.164.569 euro.");
		}
		else if(codErrore==151){
			appo.append("-- La somma dei ricavi, degli aggi, degli altri proventi e e dell'ammontare delle accise rimborsate dal U.T.F. non deve essere maggiore di 5.164.569 euro.");
		}
		else if(codErrore==159){
			appo.append("--  La somma dei ricavi e degli altri proventi non deve essere maggiore di E. 5164569");
		}
		messaggio=appo.toString();	
	}
	public boolean verifica(){
		// Any model whose sign is not "+" is subtracted. Example: "+A" = 6,000,000 and "-B" =
		// 1,000,000 give 5,000,000.
		double somma=0;
		int size=listaModel.size();
		for (int j = 0; j <size; j++) {
			if(((String)op.elementAt(j)).equals("+"))
				somma+=
					((NumericModel)listaModel.elementAt(j)).getNumericValue();
			else
				somma-=
					((NumericModel)listaModel.elementAt(j)).getNumericValue();
		}
		// The limit is 5164569 when flagEuro is set and 10000000 otherwise, both inclusive. The
		// 5,000,000 example passes either way.
		if((ValutaNumericModel.flagEuro && somma<=5164569) ||
		(!(ValutaNumericModel.flagEuro) && somma<=10000000))
			esito=true;
		else
			esito=false;
		if(!esito){
			creaMessaggioErrore();
		}
		return esito;
	}
}
