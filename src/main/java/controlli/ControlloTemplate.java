/*
 * Compares a signed sum of fields with either a constant or a second signed sum, using one of six
 * relational operators read from the spec. The constructor parses the left-hand models, the
 * operator, the right-hand side and the message data; unlike the sibling checks, it does not call
 * verifica itself. When a formula was given, verifica recomputes the right-hand sum through
 * calcolaValue on every call, then builds messaggio through creaMessaggioErrore on failure.
 * getCampiControllati reports the codes of the models on both sides.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Controllo di somma.
 * Confronta la somma di N campi con un valore, o con una formula,
 * tramite un operatore relazionale.
 */
public class ControlloTemplate extends GericoControllo{
	
	/**
	 * Matched to listaModel by index, one sign per left-hand model.
	 */
	private Vector 			op = new Vector();	//	operatori riferiti agli N campi
	private String			relationalOp;
	/**
	 * Holds either the constant parsed from the spec or, when listaModel2 is not empty, the latest
	 * result of calcolaValue.
	 */
	private double			value;
	/**
	 * Stays empty when the right-hand side is a constant.
	 */
	private Vector			listaModel2=new Vector();	//Models della formula a destra dell'operatore relazionale
	private Vector			op2=new Vector();				//"segni" dei termini della formula
	
	ControlloTemplate(String spec_line,Hashtable componentiModel,String nomeQuadro)throws NonCoerenzaException{
		this.nomeQuadro=nomeQuadro;
		StringTokenizer strTok		=	new StringTokenizer(spec_line,"%");

		// Creazione degli Array con gli operatori (+,-) e i Models corrispondenti
		StringTokenizer strTok2	=	new StringTokenizer(strTok.nextToken(),"_");
		// The first "_" chunk holds the skipped control code, then signed keys such as "+A". The
		// second chunk is the operator and the third is the right-hand side, e.g. "X*+A*+B_<=_+C".
		StringTokenizer strTok3=new StringTokenizer(strTok2.nextToken(),"*");
		strTok3.nextToken();
		while ( strTok3.hasMoreTokens() ) {
			String modelWithSign=strTok3.nextToken();
			op.addElement(modelWithSign.substring(0,1));
			addModel((GericoModel)componentiModel.get(modelWithSign.substring(1)));
		}
		
		// Creazione dell'operatore relazionale
		relationalOp=strTok2.nextToken();
		// Only these six operators are accepted, so the comparison chain in verifica always has a
		// matching branch. Anything else aborts construction.
		if (!(relationalOp.equals("<") || relationalOp.equals("<=") || relationalOp.equals(">")
			|| relationalOp.equals(">=") || relationalOp.equals("==") || relationalOp.equals("!="))) {
			  throw new NonCoerenzaException("Errore nell'operatore relazionale."); 
		}
		// If the text parses as a double, it is the constant. Otherwise it is read as
		// "*"-separated signed keys with no leading code token to skip, filling op2 and
		// listaModel2 in step.
		String s1=strTok2.nextToken();
		try {
			// Creazione del valore
			value=(new Double(s1)).doubleValue(); 
		} catch (NumberFormatException nfe) {
			// Il valore è una formula
			strTok3 = new StringTokenizer(s1,"*");
			while(strTok3.hasMoreTokens()) {
				String modelWithSign=strTok3.nextToken();
				op2.addElement(modelWithSign.substring(0,1));
				GericoModel gm = (GericoModel)componentiModel.get(modelWithSign.substring(1));
				listaModel2.addElement(gm);
			}
		}
		// Creazione dell'oggetto messaggio con il codice del messaggio e i token che identificano
		//il messaggio completo
		try{
			// The message section is parsed as in the sibling checks. Parse errors are swallowed
			// and leave codErrore and campiMsg unchanged.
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
		} catch(Exception e){}	
	}
	
	/**
	 * Sums the right-hand models with their signs and stores the result in value; any sign other
	 * than "+" subtracts. Example: "+C*-D" with C = 20 and D = 5 yields 15.
	 */
	private void calcolaValue() {
		double somma=0;
		NumericModel nm;
		value=0;
		int size=listaModel2.size();
		for (int j = 0; j <size; j++) {
			nm = (NumericModel)	listaModel2.elementAt(j);
			if(((String)op2.elementAt(j)).equals("+"))
				somma += nm.getNumericValue(); 	
			else
				somma -= nm.getNumericValue();
		}
		value = somma;
	}
		
	protected void creaMessaggioErrore() {
		StringBuffer	appo=new StringBuffer();
		// Each branch reads campiMsg rows at fixed positions, so the spec must supply that many
		// rows. Codes without a branch leave messaggio empty.
		if(codErrore==120){
			String[] campi1=(String[])campiMsg.elementAt(0);
			String[] campi2=(String[])campiMsg.elementAt(1);
			appo.append("-- La somma dei campi ").append(campi1[0]);
			appo.append(" deve essere uguale a uno dei seguenti campi: ").append(campi2[0]);
			for (int i = 1; i < campi2.length; i++) {
				appo.append(", ").append(campi2[i]);
			}
			appo.append(" .");
		}
		else if(codErrore==121){
			String[] campo1=(String[])campiMsg.elementAt(0);
			String[] campo2=(String[])campiMsg.elementAt(1);
			appo.append("-- Il campo ").append(campo1[0]);
			appo.append(" deve essere minore o uguale della somma dei campi ").append(campo2[0]).append(" .");
		}
		else if(codErrore==122){
			String[] campo1=(String[])campiMsg.elementAt(0);
			String[] campo2=(String[])campiMsg.elementAt(1);
			appo.append("-- Il campo ").append(campo1[0]).append(" deve essere minore o uguale al campo ");
			appo.append(campo2[0]).append(" .");
		}
		else if(codErrore==128){
			String[]  campo1=(String [])campiMsg.elementAt(0);
			String[]  campo2=(String [])campiMsg.elementAt(1);
			String[]  campo3=(String [])campiMsg.elementAt(2);
			// This local string shadows the field. Its placeholders are replaced by the first
			// entries of rows 0, 1 and 2 before it is appended.
			String messaggio="-- --  Il campo ## deve essere compreso tra @@ e &&.";
			messaggio = messaggio.replace("##",campo1[0]);
			messaggio = messaggio.replace("@@",campo2[0]);
			messaggio = messaggio.replace("&&",campo3[0]);
			appo.append(messaggio);
		}
		else if(codErrore==136){
			String[]  campo=(String [])campiMsg.elementAt(0);
			String[]  valore=(String [])campiMsg.elementAt(1);
			appo.append("-- Il campo ").append(campo[0]).append(" deve essere maggiore di ");
			appo.append(valore[0]).append(" .");
		}
		else if(codErrore==137){
			String[]  campi1=(String [])campiMsg.elementAt(0);
			String[]  campo2=(String [])campiMsg.elementAt(1);
			appo.append("-- La somma dei campi ").append(campi1[0]).append(" deve essere minore o uguale al campo ");
			appo.append(campo2[0]).append(" .");
		}
		else if(codErrore==139){
			String[]  campo1=(String [])campiMsg.elementAt(0);
			String[]  campi2=(String [])campiMsg.elementAt(1);
			appo.append("-- Il campo ").append(campo1[0]).append(" deve essere maggiore o uguale alla somma dei campi ");
			appo.append(campi2[0]).append(" .");
		}
		else if(codErrore==140){
			String[]  campi1=(String [])campiMsg.elementAt(0);
			appo.append("-- La somma dei campi ").append(campi1[0]).append(" deve essere maggiore di 0.");
		}
		else if(codErrore==143){
			String[]  campo1=(String [])campiMsg.elementAt(0);
			String[]  campo2=(String [])campiMsg.elementAt(1);
			String[]  campo3=(String [])campiMsg.elementAt(2);
			appo.append("-- La somma dei campi da ").append(campo1[0]).append(" a ").append(campo2[0]);
			appo.append(" deve essere uguale al campo ").append(campo3[0]).append(".");
		}
		else if(codErrore==144){
			String[]  campo1=(String [])campiMsg.elementAt(0);
			String[]  campo2=(String [])campiMsg.elementAt(1);
			String[]  campo3=(String [])campiMsg.elementAt(2);
			appo.append("-- La somma dei campi da ").append(campo1[0]).append(" a ").append(campo2[0]);
			appo.append(" deve essere minore del campo ").append(campo3[0]).append(".");
		} 
		else if(codErrore==155){
			String[]  campo = (String [])campiMsg.elementAt(0);
			appo.append("-- Il campo ").append(campo[0]).append(" deve essere minore o uguale all'anno corrente.");
		}
		else if(codErrore==156){
			// Code 156 needs no message rows.
			appo.append("-- Per effettuare il salvataggio deve essere presente almeno una riga nel Modello M.");
		}  
  		else if(codErrore==164){
			String[]  campo1=(String [])campiMsg.elementAt(0);
			String[]  campo2=(String [])campiMsg.elementAt(1);
			appo.append("-- Il campo ").append(campo1[0]).append(" deve essere uguale al campo ").append(campo2[0]);
		} 
  		else if(codErrore==174){
  			String[]  campo1=(String [])campiMsg.elementAt(0);  		 			 
  			String[]	campo2=(String [])campiMsg.elementAt(1);
  			appo.append("-- La somma dei campi ").append(campo1[0]).append(" deve essere maggiore o uguale a ").append(campo2[0]);
  		}
		else if(codErrore==320){										//il messaggio e' preso dalla riga 0 della lista campi
			appo.append(((String[])campiMsg.elementAt(0))[0]);
		}
		messaggio=appo.toString();		
	}
	public String[] getCampiControllati() {
		// Left-hand codes fill the first positions and right-hand codes follow, so the array
		// length is the sum of both list sizes.
		String[] arr= new String[listaModel.size()+listaModel2.size()];
		int size=listaModel.size();
		for (int j = 0; j < size; j++) {
			arr[j] = ((GericoModel)listaModel.elementAt(j)).getCode();
		}		
		// k continues from the end of the left-hand part.
		int k=listaModel.size(), j=0;
		size=listaModel2.size();
		for(; j < size; j++, k++) {
			arr[k] = ((GericoModel)listaModel2.elementAt(j)).getCode();
		}
		return arr;
	}
	
	public boolean verifica(){
		// Starts false, so only a satisfied comparison sets it true.
		esito=false;
		double somma=0;
		GericoModel gm;
		int size=listaModel.size();
		// Left-hand values are read as strings and parsed with new Double, so each must hold
		// numeric text.
		for (int j = 0; j <size; j++) {	
			gm=(GericoModel)listaModel.elementAt(j);
			if(((String)op.elementAt(j)).equals("+"))
				somma+=new Double(gm.getValue()).doubleValue();
			else
				somma-=new Double(gm.getValue()).doubleValue();
		}
		// Verifica se il valore e' costituito da una formula    
		if (listaModel2.size() > 0) {
			// Refreshes value from the current right-hand fields. With a constant, value keeps the
			// parsed number.
			calcolaValue();
		}	
		// Uses exact double comparison. Example: A = 10 and B = 5 with "<=" against C = 20 give 15
		// <= 20, so esito is true. With "==" the same values fail and messaggio is built.
		if(((relationalOp.equals("<")) && (somma<value))
								|| ((relationalOp.equals("<=")) && (somma<=value))
								|| ((relationalOp.equals(">")) && (somma>value))
								|| ((relationalOp.equals(">=")) && (somma>=value))
								|| ((relationalOp.equals("==")) && (somma==value))
								|| ((relationalOp.equals("!=")) && (somma!=value))) {
				esito=true;
		}
		if(!esito) {
			this.creaMessaggioErrore();
		}	

		return esito;
	}
}
