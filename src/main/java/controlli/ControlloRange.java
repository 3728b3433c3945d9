package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo di range sul valore di un singolo campo.
 */
public class ControlloRange extends GericoControllo {
	/** Minimo valore ammesso. */
	long		minimo;
	/** Massimo valore ammesso. */
	long		massimo;
	
	ControlloRange(String spec_line,Hashtable componentiModel,String nomeQuadro){
		this.nomeQuadro=nomeQuadro;
		StringTokenizer strTok		=	new StringTokenizer(spec_line,"%");
		// Lettura del Model controllato e dei limiti del range
		StringTokenizer strTok2	=	new StringTokenizer(strTok.nextToken(),"*");
		strTok2.nextToken();
		// una sola componente, in quanto il controllo di range
		// agisce su ogni singola componente
		addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
		// Both limits are inclusive longs. They are parsed outside the try, so a malformed limit
		// makes the constructor throw.
		minimo=Long.parseLong(strTok2.nextToken());
		massimo=Long.parseLong(strTok2.nextToken());
		// Creazione dell'oggetto messaggio con il codice del messaggio e i token
		//che identificano il messaggio completo
		try{
			strTok2=new StringTokenizer(strTok.nextToken(),"&");
			codErrore=Integer.parseInt(strTok2.nextToken());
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
		// The check runs once during construction, so esito and messaggio already describe the
		// initial value.
		this.verifica();
	}
	protected void creaMessaggioErrore() {
		StringBuffer	appo=new StringBuffer();
		if(codErrore==113){
			String[] campi=(String[])campiMsg.elementAt(0);
			appo.append("-- Il campo ").append(campi[0]).append(" non e' corretto.");
		}
		messaggio=appo.toString();	
	}
	public boolean verifica(){
		// The formatted text must be a plain integer for Long.parseLong; anything else throws
		// NumberFormatException.
		long value=Long.parseLong(((GericoModel)listaModel.elementAt(0)).getFormattedValue());
		esito=(value>=minimo && value<=massimo);
		if(!esito) this.creaMessaggioErrore();
		return esito;
	}
}
