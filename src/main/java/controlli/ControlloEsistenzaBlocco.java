/*
 * Checks that every listed field is filled in. The spec line is parsed as in the single-field
 * existence check: "*"-separated names before "%", then the "&"-separated error code and message
 * groups. verifica counts the models that are not at their default value and passes only when that
 * count equals the list size.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo di esistenza di tutti i campi passati.
 */
public class ControlloEsistenzaBlocco extends GericoControllo{

	ControlloEsistenzaBlocco(String spec_line, Hashtable componentiModel, String nomeQuadro){

		this.nomeQuadro=nomeQuadro;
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

	/**
	 * Builds no text, so a failed check leaves messaggio unchanged.
	 */
	protected void creaMessaggioErrore(){
	}


	public boolean verifica() {

		boolean esitoSingolo=false;
		this.esito=false;
		int cont=0;

		int size=this.listaModel.size();
        for (int j = 0; j < size; j++) {

             esitoSingolo=!((GericoModel)this.listaModel.elementAt(j)).isDefaultValue();
             if(esitoSingolo) cont++;
        }

        // With A filled and B empty, cont is 1 and size is 2, so the check fails. An empty list
        // gives 0 == 0 and passes.
        if(cont==size) this.esito=true;

		if(esito==false){
			this.creaMessaggioErrore();
		}
		return esito;
	}

}
