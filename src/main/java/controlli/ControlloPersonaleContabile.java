package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo misto, in dipendenza ad un campo opzionale
 * (Ultimo campo della listaModel), controlla la compilazione dei campi
 * immessi in precedenza (i modelli precedenti).
 * In pratica, se c'e' il personale, l'ultimo campo deve essere presente.
 */
public class ControlloPersonaleContabile extends GericoControllo{


	/**
	 * The last model named is the field required when any earlier one is filled. The earlier
	 * models are the personale fields.
	 */
	ControlloPersonaleContabile(String spec_line, Hashtable componentiModel,String nomeQuadro){

	//---------1.acquisizione dei parametri dalla spec_line

		this.nomeQuadro=nomeQuadro;
		StringTokenizer strTok= new StringTokenizer(spec_line,"%");

		StringTokenizer strTok2= new StringTokenizer(strTok.nextToken(),"*");

		//1.1 Carica la lista dei modelli se ce ne sono altri.
		//prima riga
		strTok2.nextToken();
		while(strTok2.hasMoreTokens())
		{
			this.addModel((GericoModel)componentiModel.get(strTok2.nextToken()));
		}


		//---------2.acquisizione dei parametri dalla spec_line
		try{
		  //seconda riga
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

		 // verifica runs once here, so esito and messaggio are already set after construction.
		 // This also holds for subclasses.
		 verifica();

	}

	/**
	 * Code 108 lists every name of the first group. Code 109 needs three groups: range start,
	 * range end and the required field.
	 */
	protected void creaMessaggioErrore(){
		StringBuffer appo=new StringBuffer();
		if(this.codErrore==106){
			String campi1[]=(String[])this.campiMsg.elementAt(0);
			String campi2[]=(String[])this.campiMsg.elementAt(1);
			appo.append("-- In presenza del campo ").append(campi1[0]).
				append(" il campo ")
				.append(campi2[0]).append(" deve essere presente.");


		}else if(this.codErrore==108){
			String campi1[]=(String[])this.campiMsg.elementAt(0);
			String campi2[]=(String[])this.campiMsg.elementAt(1);
			appo.append("-- In presenza di almeno uno tra i campi  ").
				append(campi1[0]);
			for (int i = 1; i < campi1.length; i++) {
				appo.append(", ").append(campi1[i]);
			}
			appo.append(" del quadro Personale deve essere presente il campo ").
				append(campi2[0]).append(".");


		}else if(this.codErrore==109){
			String campo1[]=(String[])this.campiMsg.elementAt(0);
			String campo2[]=(String[])this.campiMsg.elementAt(1);
			String campo3[]=(String[])this.campiMsg.elementAt(2);
			appo.append("-- In presenza di almeno uno tra i campi da ")
				.append(campo1[0]).append(" a ").append(campo2[0]);
			appo.append(" del Personale deve essere presente il campo ").
					append(campo3[0]).append(".");

		}
		this.messaggio=appo.toString();
	}



	/**
	 * Returns null when there are no models. Otherwise it returns the code of the last model, the
	 * field that must be filled.
	 */
	public String[] getCampiControllati(){
		if(this.listaModel.size()==0) return null;
		return  new String[]{ ((GericoModel)this.listaModel.lastElement()).getCode()};
    }



	/**
	 * Only the first size-1 models count as personale. With 0 or 1 model the loop does not run and
	 * the check passes, so lastElement is reached only when at least two models exist.
	 */
	public boolean verifica(){
		this.esito=true; //se non c'e' personale e' sempre vero.
		boolean esistePersonale=false;
		int size=this.listaModel.size()-1;
		for (int j = 0; j < size; j++) {
			esistePersonale=!((GericoModel)this.listaModel.elementAt(j)).isDefaultValue();
			if(esistePersonale) break;
		}
		//a termine del ciclo esistePersonale indica se e' popolato almeno un personale
		//se questo e' true occorre che sia popolato il campo 'Contabile'
		if(esistePersonale)
			if(	((GericoModel)this.listaModel.lastElement()).isDefaultValue())

				this.esito=false;

		if(this.esito==false){
			this.creaMessaggioErrore();
		}


		return this.esito;

	}
}
