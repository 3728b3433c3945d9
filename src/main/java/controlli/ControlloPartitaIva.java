package controlli;

import zaldaNo.GericoModel;
import zaldaNo.PartitaIvaModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo sulla partita iva.
 * Va applicato al modello "PartitaIva", di tipo PartitaIvaModel.
 */
public class ControlloPartitaIva extends GericoControllo{


	/**
	 * The model is always the "PartitaIva" entry. Only the error code comes from spec_line.
	 */
	ControlloPartitaIva(String spec_line, Hashtable componentiModel,String nomeQuadro){

	//---------1.acquisizione dei parametri dalla spec_line

		this.nomeQuadro=nomeQuadro;


		this.addModel((GericoModel)componentiModel.get("PartitaIva"));



		//3-cattura il codice di errore
		try{
			StringTokenizer strTok= new StringTokenizer(spec_line,"%");
			strTok.nextToken();
			strTok= new StringTokenizer(strTok.nextToken(),"&");
			this.codErrore=Integer.parseInt(strTok.nextToken());

		}catch(Exception e){
			// On a parse failure the trace is printed and codErrore keeps its previous value.
			e.printStackTrace();
		}


	}

	protected void creaMessaggioErrore(){
		if(this.codErrore==113){
			this.messaggio= "-- Il campo Partita Iva non e' corretto. ";
		}
	}


	/**
	 * The format check runs first. A value that passes it still fails if it is the default value.
	 */
	public boolean verifica() {

		this.esito=false;


		// Element 0 must be a PartitaIvaModel, or the cast throws ClassCastException.
		PartitaIvaModel piModel=(PartitaIvaModel)this.listaModel.elementAt(0);

		this.esito=piModel.isPartitaIVA(piModel.getFormattedValue());

		if(this.esito){//il campo deve anche essere valorizzato.
			this.esito=!piModel.isDefaultValue();
		}

		if(this.esito==false){
			this.creaMessaggioErrore();
		}


		return esito;
	}
}
