/*
 * Checks that at least one field in a list is filled in. The constructor parses a spec line into
 * the inherited model list, the error code and the message field groups. verifica scans the models
 * and, only when all are still at their default value, builds an Italian error message through
 * creaMessaggioErrore. For "X*A*B%104&A" the leading "X" is skipped, models A and B are added,
 * codErrore becomes 104 and campiMsg gets {"A"}.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo di esistenza di uno dei campi passati.
 */
public class ControlloEsistenza extends GericoControllo{

	ControlloEsistenza(String spec_line, Hashtable componentiModel, String nomeQuadro){

		this.nomeQuadro=nomeQuadro;
		// The text before the first "%" names the fields, and the text after it holds the error
		// code and the message groups.
		StringTokenizer strTok= new StringTokenizer(spec_line,"%");

		StringTokenizer strTok2= new StringTokenizer(strTok.nextToken(),"*");


		//prima riga
		strTok2.nextToken();
		while(strTok2.hasMoreTokens())
		{
			this.addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
		}


		//seconda riga
		try{
          strTok2= new StringTokenizer(strTok.nextToken(),"&");
  		  // The first "&" token is the code. Each later token becomes one String[] of
  		  // "*"-separated names, so "104&A*B&C" stores {"A","B"} then {"C"}. If the error part is
  		  // missing or the code is not an integer, the exception is swallowed and codErrore keeps
  		  // its previous value.
  		  this.codErrore=Integer.parseInt(strTok2.nextToken());
  		  //terza riga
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

	protected void creaMessaggioErrore(){
		StringBuffer appo=new StringBuffer();
		// Each code reads names from fixed positions in campiMsg. 104 needs group 0, and 105 and
		// 106 need groups 0 and 1. 112 joins every name of group 0, so {"A","B"} gives "Almeno uno
		// dei campi A, B deve essere presente.". Any other code leaves an empty message.
		if(codErrore==104){
			String campo[]=(String[])this.campiMsg.elementAt(0);
			appo.append("-- Il campo ").append(campo[0]).append(" deve essere presente.");

		}else if(codErrore==105){
			String campi1[]=(String[])this.campiMsg.elementAt(0);
			String campi2[]=(String[])this.campiMsg.elementAt(1);
			appo.append("-- Almeno uno dei campi da ").append(campi1[0]).append(" a ").
				append(campi2[0]).append(" deve essere presente.");

		}else if(codErrore==106){
			String campi1[]=(String[])this.campiMsg.elementAt(0);
			String campi2[]=(String[])this.campiMsg.elementAt(1);
			appo.append("-- In presenza del campo ").append(campi1[0]).
				append(" il campo ")
				.append(campi2[0]).append(" deve essere presente.");

		}else if(codErrore==110){
			appo.append("-- Il campo Provincia deve essere valorizzato correttamente.");

		}else if(codErrore==111){
			appo.append("-- Il campo Comune deve essere valorizzato" +
				" correttamente (il comune errato viene rimosso).");
		}else if(codErrore==112){
			String campi[]=(String[])this.campiMsg.elementAt(0);
			appo.append("-- Almeno uno dei campi ").append(campi[0]);
			for (int i = 1; i < campi.length; i++) {

				appo.append(", ").append(campi[i]);
			}
			appo.append(" deve essere presente.");

		}else if(codErrore==126){
			appo.append("-- Nessun campo del quadro 'Luoghi destinati all'Attivita' di Vendita' e' stato riempito.");
		}else if(codErrore==151){
			String campo[]=(String[])this.campiMsg.elementAt(0);
			appo.append("-- Il campo ").append(campo[0]).append(" deve essere valorizzato" +
					" correttamente (il comune errato viene rimosso).");
		}
		this.messaggio=appo.toString();
	}


	public boolean verifica() {
		esito=false;
		int size=this.listaModel.size();
		for (int j = 0; j < size; j++) {
			// The loop stops at the first model that is not at its default value. An empty list
			// leaves esito false.
			esito=!((GericoModel)this.listaModel.elementAt(j)).isDefaultValue();
			if(esito==true)	break;
		}

		if(esito==false){
			this.creaMessaggioErrore();
		}
		return esito;
	}

}
