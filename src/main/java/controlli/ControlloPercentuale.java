/*
 * Checks that the numeric values of a list of fields add up to exactly 100. The constructor takes
 * the field names from the "*" tokens before "%", skipping the first, and the error code and
 * message groups from the "&" tokens after it. verifica sums the NumericModel values, and on any
 * other total creaMessaggioErrore fills messaggio from those groups.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo numerico sui campi, valuta se la somma delle percentuali e'
 * uguale a 100.
 */
public class ControlloPercentuale extends GericoControllo{
	/* lista dei modelli ereditati da GericoControllo*/


	ControlloPercentuale(String spec_line, Hashtable componentiModel, String nomeQuadro){

		this.nomeQuadro=nomeQuadro;
		StringTokenizer strTok= new StringTokenizer(spec_line,"%");

		StringTokenizer strTok2= new StringTokenizer(strTok.nextToken(),"*");


		/*1.Carica la lista dei modelli*/
		//prima riga
		strTok2.nextToken();
		while(strTok2.hasMoreTokens())
		{
			this.addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
		}

		//---------2.acquisizione dei parametri dalla spec_line
		try{
		  // If the error part is missing or its first token is not an integer, the exception is
		  // swallowed and codErrore keeps its previous value.
		  strTok2= new StringTokenizer(strTok.nextToken(),"&");
		  this.codErrore=Integer.parseInt(strTok2.nextToken());
		  //campi della riga messaggio
		  while(strTok2.hasMoreTokens())
		  {
		 	StringTokenizer strTok3= new StringTokenizer(strTok2.nextToken(),"*");
		 	String campiMsg[]=new String[strTok3.countTokens()];

		 	int size=campiMsg.length;
		 	for (int j = 0; j < size; j++) {
					campiMsg[j]=strTok3.nextToken();
			 }
		 	this.campiMsg.addElement(campiMsg);
		  }
		 }catch(Exception e){
		 }

	}



	/**
	 * Passes the model straight to the inherited addModel with no extra check.
	 */
	public void addModel(NumericModel ndm){
		super.addModel(ndm);

	}


	protected void creaMessaggioErrore(){

		StringBuffer appo=new StringBuffer();
		// Code 102 lists every name of group 0, so "102&A*B*C" yields "...dei campi A, B, C deve
		// essere uguale a 100.". Code 103 uses the first names of groups 0 and 1 as a range, and
		// 150 uses the first names of groups 0 to 3 as two ranges. Other codes give an empty
		// message.
		if(this.codErrore==102){
				String campi[]=(String[])this.campiMsg.elementAt(0);

				appo.append("-- La somma delle percentuali dei campi ").append(campi[0]);
				for (int i = 1; i < campi.length; i++) {
					appo.append(", ").append(campi[i]);
				}
				appo.append(" deve essere uguale a 100.");

		}else if(this.codErrore==103){
				String campi1[]=(String[])this.campiMsg.elementAt(0);
				String campi2[]=(String[])this.campiMsg.elementAt(1);

				appo.append("-- La somma delle percentuali dei campi da ").append(campi1[0]).append(" a ");
				appo.append(campi2[0]).append(" deve essere uguale a 100.");

		}else if(this.codErrore==150){
				String campo1[]=(String[])this.campiMsg.elementAt(0);
				String campo2[]=(String[])this.campiMsg.elementAt(1);
				String campo3[]=(String[])this.campiMsg.elementAt(2);
				String campo4[]=(String[])this.campiMsg.elementAt(3);

				appo.append("-- La somma delle percentuali dei campi da ").append(campo1[0]).append(" a ").append(campo2[0]);
				appo.append(" e da ").append(campo3[0]).append(" a ").append(campo4[0]).
					append(" deve essere uguale a 100.");
		}

		this.messaggio=appo.toString();
	}


	public boolean verifica() {

		int somma=0;
		int size=this.listaModel.size();
		for (int j = 0; j < size; j++) {
			// Every model must be a NumericModel or the cast throws. The += assigns back to an
			// int, so each partial sum is narrowed to int.
			somma+=((NumericModel)this.listaModel.elementAt(j)).getNumericValue();
		}

		// A=60 and B=40 give 100 and pass, while A=60 and B=50 give 110 and fail. An empty list
		// sums to 0 and fails.
		if(somma==100) this.esito=true; else this.esito=false;

		if(this.esito==false){
			this.creaMessaggioErrore();
		}
		return esito;
	}


}
