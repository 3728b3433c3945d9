/*
 * Checks an arithmetic relation between two expressions over numeric field models, for example
 * whether A - B x C is at most 100. The constructor parses the spec line into operator and operand
 * lists for the left side, a relational operator, and either a numeric constant or a second
 * expression for the right side, plus an error code and message field groups. verifica evaluates
 * each side with calcolaValue, which resolves operands through getValue, then compares them and
 * builds the message on failure. Field codes found in componentiModel are kept so
 * getCampiControllati can report both sides.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloTemplate2 extends GericoControllo {
      
	/**
	 * One of <, <=, >, >=, == or !=; the constructor throws on anything else.
	 */
	private String relationalOp;
	/**
	 * Right-hand constant, used only when listaOperandi2 is empty; it stays 0 when the right side
	 * is an expression.
	 */
	private double value;
	/**
	 * Models found for right-side operands; codes missing from componentiModel are left out here
	 * but stay in listaOperandi2.
	 */
	private Vector listaModel2 = new Vector();
	/**
	 * Left-side operand strings, parallel to op: operand i is combined with operator i.
	 */
	private Vector listaOperandi1 = new Vector(); 
	private Vector listaOperandi2 = new Vector(); 
	private Vector op = new Vector();
	private Vector op2 = new Vector();
	/**
	 * Maps field codes to models; getValue reads it on every evaluation, so values are taken at
	 * verifica time.
	 */
	private Hashtable componentiModel;
	
	ControlloTemplate2(String spec_line, Hashtable componentiModel, String nomeQuadro) throws NonCoerenzaException {
		this.nomeQuadro = nomeQuadro;
		this.componentiModel = componentiModel;
		StringTokenizer strTok, strTok2, strTok3, strTok4;
		// Spec layout: type and left expression, relational operator and right side joined by _,
		// then % and the error part, e.g. CT2*+A*-B_<=_100%320&msg.
		strTok = new StringTokenizer(spec_line, "%");
		String modelWithSign = null;
		String valoreStr;
		String operatore = null;

		strTok2 = new StringTokenizer(strTok.nextToken(), "_");
		
		strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
		// Drops the type token; each remaining token is a one-character operator followed by an
		// operand code or number.
		strTok3.nextToken(); // string
	
		while (strTok3.hasMoreTokens()) {
			modelWithSign = strTok3.nextToken();
			operatore = modelWithSign.substring(0, 1);
			
			if ( operatore.equals("+")
				||operatore.equals("-")
				||operatore.equals("x")
				||operatore.equals("/")  ) {
			
				op.addElement(operatore);
				listaOperandi1.addElement(modelWithSign.substring(1)); //listaCodiciModel
				
				// Numeric literals and unknown codes are not registered as controlled fields, but
				// they stay in listaOperandi1 for getValue.
				if(componentiModel.get(modelWithSign.substring(1)) != null)
					addModel((GericoModel) componentiModel.get(modelWithSign.substring(1))) ;
			 }
			else{
				throw new NonCoerenzaException("Errore nell'uso degli operatori algebrici prima espressione."); 
			 }
		 }
	
		relationalOp = strTok2.nextToken();
		 
		if ( relationalOp.equals("<")
			 || relationalOp.equals("<=")
			|| relationalOp.equals(">")
			|| relationalOp.equals(">=") 	
			|| relationalOp.equals("==")
			 || relationalOp.equals("!=")  ) {
			;
			} 
		else{
			 throw new NonCoerenzaException("Errore nell'operatore relazionale."); 
		 }
		
		valoreStr = strTok2.nextToken();
		 
		try {
			// A right side that parses as a number is a constant; otherwise it is read as a second
			// expression with the same sign-prefixed tokens but no type token.
			value = (new Double(valoreStr)).doubleValue();
		}  catch (NumberFormatException nfe){
			strTok4 = new StringTokenizer(valoreStr, "*");
			while (strTok4.hasMoreTokens()) {
						modelWithSign = strTok4.nextToken();
						operatore = modelWithSign.substring(0, 1);
					 	
						 if ( operatore.equals("+") 
						  || operatore.equals("-")
						  || operatore.equals("x") 
						  || operatore.equals("/")  ) {
						
							 op2.addElement(operatore);
							 listaOperandi2.addElement(modelWithSign.substring(1)); //listaCodiciModel
							 GericoModel gm  =(GericoModel) componentiModel.get(modelWithSign.substring(1));
							 if (gm !=null)
							  	listaModel2.addElement(gm);
						  }
						else{
							throw new NonCoerenzaException("Errore nell'uso degli operatori algebrici seconda espressione."); 
						  }
					 }
		}
		 
		// First & token is the error code, each later one a *-separated group of message fields
		// stored as a String[]. Any exception here, such as a missing % part, is swallowed,
		// leaving codErrore at 0 and campiMsg with whatever was read.
		try {
			strTok2 = new StringTokenizer(strTok.nextToken(),"&"); //...&1&10&5*161&...
			codErrore = Integer.parseInt(strTok2.nextToken());
						while (strTok2.hasMoreTokens()) {
							strTok3 = new StringTokenizer(strTok2.nextToken(), "*");
							String[] campiMsg = new String[strTok3.countTokens()];
							int size = campiMsg.length;
							for (int j = 0; j < size; j++) {
								campiMsg[j] = strTok3.nextToken();
							}
										
							this.campiMsg.addElement(campiMsg);
						}
		} catch(Exception e) {}
	}
	
	/**
	 * A known code is read as a NumericModel, anything else is parsed as a double, so literals and
	 * the intermediate results written by calcolaValue both resolve; other text throws
	 * NumberFormatException.
	 */
	private double getValue(String s) {
		if(componentiModel.get(s)!=null) {
			NumericModel nm = (NumericModel) componentiModel.get(s);
			return nm.getNumericValue();	
		}
		else{
			return Double.parseDouble(s);
		}
	}
		
	/**
	 * x and / bind tighter than + and -: the first loop folds each run of products and quotients
	 * into tempVal and collects additive terms, the second adds or subtracts them. Example:
	 * operators [+,-,x,+] with operands [10,2,3,1] give terms [10, 6.0, 1] with signs [+,-,+],
	 * result 5. Needs at least one operator.
	 */
	private double calcolaValue(Vector operandi, Vector operatori){
		/*
		 * operandi e operatori hanno lo stesso numero di elementi
		 */
		Vector listaOperatoriNew = new Vector();
		Vector listaOperandiNew = new Vector();
			
		double val = 0;
		double tempVal = 0;
		// sw is true while a multiplication or division run is open, so the next x or / continues
		// from tempVal instead of the previous operand.
		boolean sw = false;
		String s = null;
	
		listaOperatoriNew.add((String) operatori.elementAt(0));
		
		for (int i = 1; i < operatori.size(); i++) {
			if (((String) operatori.elementAt(i)).equals("x")){
				if(sw)
					tempVal = tempVal * getValue((String) operandi.elementAt(i));
				else
					tempVal = getValue((String) operandi.elementAt(i-1)) * getValue((String) operandi.elementAt(i));
			
				sw = true;
			} else if (((String) operatori.elementAt(i)).equals("/")) {
				if(sw)
					tempVal = tempVal / getValue((String) operandi.elementAt(i));
				else
					tempVal = getValue((String) operandi.elementAt(i-1)) / getValue((String) operandi.elementAt(i));
			
				sw = true;
			} else {
				if(sw){
					listaOperandiNew.add(Double.toString(tempVal));
					listaOperatoriNew.add((String) operatori.elementAt(i));
				}
				else{
					listaOperandiNew.add((String)operandi.elementAt(i-1));
					listaOperatoriNew.add((String) operatori.elementAt(i));
				}
				sw = false;
				tempVal = 0;
			}
		}
		// Closes the trailing term: an open run contributes tempVal, otherwise the last operand
		// itself.
		if(sw)
			listaOperandiNew.add(Double.toString(tempVal));
		else
			listaOperandiNew.add((String)operandi.lastElement());
	
			// somma/sottrazione degli operandi
		for (int i = 0; i <listaOperandiNew.size(); i++) {
			tempVal = getValue((String) listaOperandiNew.elementAt(i));	
			// Any operator other than + subtracts.
			if (((String) listaOperatoriNew.elementAt(i)).equals("+"))
				val = val + tempVal;	
			else
				val = val - tempVal;	
		}
	
		return val;
	}
	
	
	protected void creaMessaggioErrore() {
		StringBuffer appo = new StringBuffer();
		// Only error code 320 produces text, taken from the first field of the first message
		// group; messaggio is assigned on every call and is empty for other codes.
		if(codErrore == 320)
			appo.append(((String[])campiMsg.elementAt(0))[0]);
			messaggio = appo.toString();
	}

	public String[] getCampiControllati() {
		// Left-side codes first, then right-side codes, so the length is the sum of both model
		// lists.
		String[] arr = new String[listaModel.size()+listaModel2.size()];
		int size = listaModel.size();
		for (int j = 0; j < size; j++)
			arr[j] = ((GericoModel) listaModel.elementAt(j)).getCode();
		int j=0, k = listaModel.size();
		size= listaModel2.size();
		while(j<size){
			arr[k] = ((GericoModel) listaModel2.elementAt(j)).getCode();
			j++;k++;
		}
		return arr;

	}

	public boolean verifica() {
		double val1 = 0;
		// val2 starts as the constant and is replaced only when a right expression was parsed.
		double val2 = value;
		esito = false;
		val1 = calcolaValue(listaOperandi1, op);
		if(listaOperandi2.size()>0)
			val2 = calcolaValue(listaOperandi2, op2);
						 	 	
		// Comparison is exact on doubles, so == and != depend on rounding in calcolaValue.
		if (relationalOp.equals("<")&& val1 < val2 
			 ||  relationalOp.equals("<=")&& val1 <= val2
			||	relationalOp.equals(">") && val1 > val2 
			|| relationalOp.equals(">=") && val1 >= val2
			|| relationalOp.equals("==")&& val1 == val2
			|| relationalOp.equals("!=")&& val1 != val2)
			esito = true;
			
		if (!esito)
			creaMessaggioErrore();
			return esito;
		}
}
