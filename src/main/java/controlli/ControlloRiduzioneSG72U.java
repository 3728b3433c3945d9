/*
 * Checks that the first field equals the second reduced by half of whatever exceeds a threshold,
 * within a tolerance of 1. The threshold and the error code depend on ValutaNumericModel.flagEuro.
 * Parsing of the spec line is left to the superclass constructor.
 */
package controlli;

import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import java.util.Hashtable;

public class ControlloRiduzioneSG72U extends ControlloPercentualeCampoSingolo{
	
	public ControlloRiduzioneSG72U(String spec_line,Hashtable componentiModel,String nomeQuadro)throws NonCoerenzaException{
		super(spec_line,componentiModel,nomeQuadro);
	}
	protected void creaMessaggioErrore(){
		StringBuffer appo=new StringBuffer();
		// Both branches need at least three message rows: the field to fill, the percentage text
		// and the source field.
		if(codErrore==162){
			String[] campo1=(String[])campiMsg.elementAt(0);
			String[] percentuale=(String[])campiMsg.elementAt(1);
			String[] campo2=(String[])campiMsg.elementAt(2);
			appo.append("-- Calcolare il ").append(percentuale[0]).append("% del valore del campo ").append(campo2[0]).append(" eccedente i 12.911 euro.");
			appo.append("Riportare sul campo ").append(campo1[0]).append(" il valore del campo ").append(campo2[0]).append(" al netto del valore sopra calcolato.");
		}
		else if(codErrore==163){
			String[] campo1=(String[])campiMsg.elementAt(0);
			String[] percentuale=(String[])campiMsg.elementAt(1);
			String[] campo2=(String[])campiMsg.elementAt(2);
			appo.append("-- Calcolare il ").append(percentuale[0]).append("% del valore del campo ").append(campo2[0]).append(" eccedente i 25 milioni di lire.");
			appo.append("Riportare sul campo ").append(campo1[0]).append(" il valore del campo ").append(campo2[0]).append(" al netto del valore sopra calcolato.");
		}
		messaggio=appo.toString();
	}
	/*
	** Il primo campo deve valere il secondo ridotto del 50% della parte eccedente la soglia
	** (12.911 euro o 25.000 in lire), con tolleranza di 1.
	*/
	public boolean verifica(){
		esito=true;
		ValutaNumericModel model=((ValutaNumericModel)listaModel.elementAt(0));
		boolean euro=ValutaNumericModel.flagEuro;
		double id=((NumericModel)listaModel.elementAt(0)).getNumericValue();
		double id1=((NumericModel)listaModel.elementAt(1)).getNumericValue();
		double id2=0;
		// With flagEuro the threshold is 12911 and codErrore keeps the value set while parsing.
		// Example: id1 = 20911 gives id2 = 20911 - 8000*0.50 = 16911, so any id from 16910 to
		// 16912 passes.
		if(euro){
			if(id1>=12911)
				id2=id1-((id1-12911)*0.50);
			else
				id2=id1;
			if(id>(id2+1) || id<(id2-1))
				esito=false;
		}
		else{
			// Without flagEuro the code is forced to 163, so the message names the other
			// threshold. Values of id1 below 25000 must be matched by id within 1.
			codErrore=163;
			if(id1>=25000)
				id2=id1-((id1-25000)*0.50);
			else
				id2=id1;
			if(id>(id2+1) || id<(id2-1))
				esito=false;
		}
		if(!esito)
			this.creaMessaggioErrore();		
		return esito;
		
	}
}
