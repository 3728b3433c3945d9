package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo sul campo della natura giuridica: se il campo ModelloDichiarazione
 * soddisfa il controllo condizionante, la natura giuridica deve essere presente.
 */
public class ControlloNaturaGiuridica extends ControlloCondizionato{


	/**
	 * spec_line supplies only the error code. The models and both inner controls come from fixed
	 * names.
	 */
	ControlloNaturaGiuridica(String spec_line, Hashtable componentiModel,String nomeQuadro)
	throws NonCoerenzaException{

	//---------1.acquisizione dei parametri dalla spec_line

		this.nomeQuadro=nomeQuadro;

		this.addModel((GericoModel)componentiModel.get("ModelloDichiarazione"));
		this.addModel((GericoModel)componentiModel.get("NaturaGiuridica"));


		//2-crea le gc_If e Then, parsando direttamente la stringa
		String spec_line_controllo_if= "CR*ModelloDichiarazione*4*10%000";
		// The inner specs end in "%000", which parses to codErrore 0. The field names must be keys
		// of componentiModel.
		this.gc_If = GericoControllo.getIstanza(new String[]{spec_line_controllo_if,nomeQuadro},componentiModel);

		String spec_line_controllo_then= "CE*NaturaGiuridica%000";
		this.gc_Then = GericoControllo.getIstanza(new String[]{spec_line_controllo_then,nomeQuadro},componentiModel);

		//3-cattura il codice di errore
		try{

			// Skips the first '%' part and reads the first '&' token of the second. For example,
			// "...%104" gives 104, the only code with a message.
			StringTokenizer strTok= new StringTokenizer(spec_line,"%");
			strTok.nextToken();
			strTok= new StringTokenizer(strTok.nextToken(),"&");
			this.codErrore=Integer.parseInt(strTok.nextToken());

		}catch(Exception e){
		}
	}

	/**
	 * Any code other than 104 leaves messaggio unchanged.
	 */
	protected void creaMessaggioErrore(){
		if(this.codErrore==104){
			this.messaggio= "-- Il campo Natura Giuridica deve essere presente.";
		}
	}


	/**
	 * Reports only NaturaGiuridica, although ModelloDichiarazione is also in listaModel.
	 */
	public String[] getCampiControllati(){
		return new String[]{"NaturaGiuridica"};
	}
}
