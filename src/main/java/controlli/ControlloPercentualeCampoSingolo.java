/*
 * Compares one field's value, taken as a percentage of a reference field, with a fixed threshold
 * through one of six relational operators. The constructor splits the part before "%" on "_" into
 * a field piece, an operator piece and a reference piece, and splits the part after "%" into the
 * error code and message groups. verifica computes the percentage and builds the message only on
 * failure. For "X*A_<=_30*B%157&A&B", A is model 0, the operator is "<=", value is 30, B is model
 * 1 and campiMsg holds {"A"} and {"B"}.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Confronta, tramite un operatore relazionale, la percentuale del primo campo
 * rispetto al secondo con un valore fissato.
 */
public class ControlloPercentualeCampoSingolo extends GericoControllo{
	/**
	 * Holds one of "<", "<=", ">", ">=", "==" or "!=", as enforced by the constructor.
	 */
	protected String relationalOp;
	/**
	 * Threshold in percent. It stays 0.0 if the reference piece holds no number.
	 */
	protected double value;



	public ControlloPercentualeCampoSingolo(String spec_line, Hashtable componentiModel, String nomeQuadro)
	throws NonCoerenzaException{

		this.nomeQuadro=nomeQuadro;


		StringTokenizer strTok= new StringTokenizer(spec_line,"%");

		StringTokenizer strTok2= new StringTokenizer(strTok.nextToken(),"_");

		//prima riga
		StringTokenizer strTok3= new StringTokenizer(strTok2.nextToken(),"*");
		strTok3.nextToken();
		// Only the second token of the first piece is read, so any further names there are
		// ignored.
		this.addModel((GericoModel)componentiModel.get(strTok3.nextToken()));

		//rapporto
		relationalOp=strTok2.nextToken();
		// Any other operator string aborts construction with NonCoerenzaException.
		if(!(relationalOp.equals("<")|| relationalOp.equals("<=")||
			   	relationalOp.equals(">")|| relationalOp.equals(">=") ||
				relationalOp.equals("==")|| relationalOp.equals("!=")))
		 	throw new NonCoerenzaException("Errore nell'operatore relazionale.");

		//seconda parte: valori numerici o nomi di campi
		strTok3= new StringTokenizer(strTok2.nextToken(),"*");
		while(strTok3.hasMoreTokens())
		{
			String token=strTok3.nextToken();
			try{
				// A token that parses as a number sets value, and the last such token wins. Any
				// other token is taken as a field name and appended to the models, so the first
				// name here becomes the reference at index 1.
				value= (new Double(token)).doubleValue();
			}catch(NumberFormatException nfe){
				this.addModel((GericoModel)componentiModel.get(token));
			}
		}


		//---------2.acquisizione dei parametri dalla spec_line
		try{
		  strTok2= new StringTokenizer(strTok.nextToken(),"&");
		  // A missing error part or a non-integer code is swallowed, leaving codErrore at its
		  // previous value.
		  this.codErrore=Integer.parseInt(strTok2.nextToken());
		  //campi della riga messaggio
		  while(strTok2.hasMoreTokens())
		  {
		 	StringTokenizer strTok4= new StringTokenizer(strTok2.nextToken(),"*");
		 	String campiMsg[]=new String[strTok4.countTokens()];

		 	int size=campiMsg.length;
		 	for (int j = 0; j < size; j++) {
					campiMsg[j]=strTok4.nextToken();
			 }
		 	this.campiMsg.addElement(campiMsg);
		  }
		 }catch(Exception e){
		 }

	}


	protected void creaMessaggioErrore(){
		StringBuffer appo=new StringBuffer();
		// Code 157 reads groups 0 and 1, and its text fixes the figure at 30%. Codes 159, 160 and
		// 161 read the field from group 0, the percentage text from group 1 and the reference from
		// group 2, so "159&A&50&B" gives "...non inferiore al 50% del campo B.". Other codes give
		// an empty message.
		if(this.codErrore==157){
			String campo1[]=(String[])this.campiMsg.elementAt(0);
			String campo2[]=(String[])this.campiMsg.elementAt(1);
			appo.append("-- Il  campo ").append(campo1[0]);
			appo.append(" non deve superare il 30% del campo ").append(
					campo2[0]).append(".");

		}else if(this.codErrore==159){
			String campo1[]=(String[])this.campiMsg.elementAt(0);
			String percentuale[]=(String[])this.campiMsg.elementAt(1);

			String campo2[]=(String[])this.campiMsg.elementAt(2);


			appo.append("-- Il  campo ").append(campo1[0]);
			appo.append(" deve essere non inferiore al ").append(percentuale[0]);
			appo.append("% del campo ").append(campo2[0]).append(".");

		}else if(this.codErrore==160){
			String campo1[]=(String[])this.campiMsg.elementAt(0);
			String percentuale[]=(String[])this.campiMsg.elementAt(1);

			String campo2[]=(String[])this.campiMsg.elementAt(2);


			appo.append("-- Il  campo ").append(campo1[0]);
			appo.append(" deve essere uguale all'").append(percentuale[0]);
			appo.append("% del campo ").append(campo2[0]).append(".");

		}else if(this.codErrore==161){
			String campo1[]=(String[])this.campiMsg.elementAt(0);
			String percentuale[]=(String[])this.campiMsg.elementAt(1);

			String campo2[]=(String[])this.campiMsg.elementAt(2);


			appo.append("-- Il  campo ").append(campo1[0]);
			appo.append(" deve essere uguale al ").append(percentuale[0]);
			appo.append("% del campo ").append(campo2[0]).append(".");
		}


		this.messaggio=appo.toString();

	}


	public boolean verifica() {


		this.esito=true;

        double valoreCampo=((NumericModel)this.listaModel.elementAt(0)).getNumericValue();
		double valoreRiferimento=((NumericModel)this.listaModel.elementAt(1)).getNumericValue();

        // A zero reference always passes and returns before the division, so no message is built.
        if (valoreRiferimento==0.0){
			this.esito=true;
			return this.esito;
		}

		// A=40 and B=160 give 25.0.
		double percentualeCalcolata=  ( valoreCampo /  valoreRiferimento)*100;


		// Each operator fails on the opposite comparison and also on a NaN or infinite percentage.
		// "==" accepts anything within one point of value: with value 50, 50.8 passes and 51.5
		// fails. "!=" compares exactly. With "<=" and 30, A=40 and B=100 give 40 > 30, so the
		// check fails and code 157 names A and B.
		if(     (this.relationalOp.equals("<") && (percentualeCalcolata>=this.value  || Double.isNaN(percentualeCalcolata) || Double.isInfinite(percentualeCalcolata)) ) ||
				(this.relationalOp.equals("<=") && (percentualeCalcolata>this.value || Double.isNaN(percentualeCalcolata) || Double.isInfinite(percentualeCalcolata)) )||
				(this.relationalOp.equals(">") && (percentualeCalcolata<=this.value || Double.isNaN(percentualeCalcolata) || Double.isInfinite(percentualeCalcolata)) ) ||
				(this.relationalOp.equals(">=") && (percentualeCalcolata<this.value || Double.isNaN(percentualeCalcolata) || Double.isInfinite(percentualeCalcolata)) ) ||
				(this.relationalOp.equals("==") && (percentualeCalcolata>this.value+1 || percentualeCalcolata<this.value-1|| Double.isNaN(percentualeCalcolata) || Double.isInfinite(percentualeCalcolata)) ) ||
				(this.relationalOp.equals("!=") && (percentualeCalcolata==this.value || Double.isNaN(percentualeCalcolata) || Double.isInfinite(percentualeCalcolata)) )
		  ){

		  	this.esito=false;
		}



		if(this.esito==false){
			this.creaMessaggioErrore();
		}

		return this.esito;
	}

}
