package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Checks two numeric fields together. When the first is non-zero, the second must also be non-zero
 * and must not exceed the first multiplied by 100.
 */
public class ControlloPersonalePercentuale extends GericoControllo{
	ControlloPersonalePercentuale(String spec_line,Hashtable componentiModel,String nomeQuadro){
		this.nomeQuadro=nomeQuadro;
		StringTokenizer strTok		=	new StringTokenizer(spec_line,"%");

		// Creazione della lista dei Models controllati (il primo token e' il codice del controllo)
		StringTokenizer strTok2	=	new StringTokenizer(strTok.nextToken(),"*");
		// Skips the control code. The remaining tokens are model keys in order: index 0 is the
		// reference field and index 1 is the field checked against it.
		strTok2.nextToken();
		while ( strTok2.hasMoreTokens() ) {
			addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
		}
		// Creazione dell'oggetto messaggio con il codice del messaggio 
		//e i token che identificano il messaggio completo
		try{
			// Any exception while reading the message segment is swallowed. Construction still
			// completes, and codErrore and campiMsg keep what they held before.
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
	}
	public void addModel(NumericModel ndm) {
		super.addModel(ndm);
	}
	protected void creaMessaggioErrore() {
		StringBuffer	appo=new StringBuffer();
		// Only code 142 builds any text. Any other code leaves messaggio as an empty string.
		if(codErrore==142){
			String[] campo1=(String[])campiMsg.elementAt(0);
			String[] campo2=(String[])campiMsg.elementAt(1);
			appo.append("-- In presenza del campo ").append(campo1[0]).append(", il campo ").append(campo2[0]);
			appo.append(" deve essere presente e il suo valore deve essere minore o uguale al valore del campo ");
			appo.append(campo1[0]).append(", moltiplicato per 100.");
		}
		messaggio=appo.toString();	
	}
	public boolean verifica(){
		esito=true;
		// se il primo campo e' valorizzato, il secondo deve esserlo e non superare il primo moltiplicato per 100
		double id1=((NumericModel)listaModel.elementAt(0)).getNumericValue();
		double id2=((NumericModel)listaModel.elementAt(1)).getNumericValue();
		// Example: id1=3 accepts any non-zero id2 up to 300. When id1 is 0, id2 is never checked.
		if(id1!=0){
			if(id2==0) esito=false;
			else if(!(id2<=(id1*100))) esito=false;	
		}
		if(!esito){
			creaMessaggioErrore();
		}
		return esito;
	}

}
