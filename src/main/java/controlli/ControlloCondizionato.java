package controlli;

import common.IMess;
import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Controllo condizionato: se il controllo condizionante (gc_If) e' soddisfatto
 * deve esserlo anche il controllo condizionato (gc_Then).
 * Specifica: C2*campo*...^specificaIf^specificaThen%codice&riga&riga...
 * I campi che seguono C2 sono quelli segnalati in caso di errore; se mancano
 * sono segnalati i campi del controllo condizionato.
 */
public class ControlloCondizionato extends GericoControllo{

	protected GericoControllo gc_If;
	protected GericoControllo gc_Then;

	/** Per le sottoclassi che creano da se' gc_If e gc_Then. */
	ControlloCondizionato(){
	}

	ControlloCondizionato(String spec_line, Hashtable componentiModel, String nomeQuadro)
	throws NonCoerenzaException{

		this.nomeQuadro=nomeQuadro;
		StringTokenizer strTok= new StringTokenizer(spec_line,"%");
		StringTokenizer strTok2= new StringTokenizer(strTok.nextToken(),"^");

		//campi segnalati
		StringTokenizer strTok3= new StringTokenizer(strTok2.nextToken(),"*");
		strTok3.nextToken();
		while(strTok3.hasMoreTokens())
		{
			this.addModel((GericoModel)componentiModel.get(strTok3.nextToken()));
		}

		//controllo condizionante e controllo condizionato
		this.gc_If = GericoControllo.getIstanza(new String[]{strTok2.nextToken(),nomeQuadro},componentiModel);
		this.gc_Then = GericoControllo.getIstanza(new String[]{strTok2.nextToken(),nomeQuadro},componentiModel);

		//codice e righe del messaggio
		try{
		  strTok2= new StringTokenizer(strTok.nextToken(),"&");
		  this.codErrore=Integer.parseInt(strTok2.nextToken());
		  while(strTok2.hasMoreTokens())
		  {
			strTok3= new StringTokenizer(strTok2.nextToken(),"*");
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
	 * Sostituisce in un messaggio di IMess ##, @@ e && con le righe 0, 1 e 2
	 * del messaggio (i token di una riga separati da virgola).
	 */
	protected String riempi(String msg){
		String[] segnaposto={"##","@@","&&"};
		for (int i = 0; i < segnaposto.length && i < this.campiMsg.size(); i++) {
			String campi[]=(String[])this.campiMsg.elementAt(i);
			StringBuffer appo=new StringBuffer(campi[0]);
			for (int j = 1; j < campi.length; j++) {
				appo.append(", ").append(campi[j]);
			}
			msg=msg.replace(segnaposto[i],appo.toString());
		}
		return msg;
	}

	protected void creaMessaggioErrore(){
		if(this.codErrore==106){
			this.messaggio=riempi(IMess.MSG_106);
		}else if(this.codErrore==107){
			this.messaggio=riempi(IMess.MSG_107);
		}else if(this.codErrore==114){
			this.messaggio=riempi(IMess.MSG_114);
		}else if(this.codErrore==115){
			this.messaggio=riempi(IMess.MSG_115);
		}else if(this.codErrore==152){
			this.messaggio=riempi(IMess.MSG_152);
		}else if(this.codErrore==320){	//il messaggio e' la riga 0
			this.messaggio=((String[])this.campiMsg.elementAt(0))[0];
		}else{
			this.messaggio=this.gc_Then.getMessaggio();
		}
	}

	public String[] getCampiControllati(){
		if(this.listaModel.size()==0) return this.gc_Then.getCampiControllati();
		return super.getCampiControllati();
	}

	public boolean verifica(){
		this.esito= !this.gc_If.verifica() || this.gc_Then.verifica();
		if(this.esito==false){
			this.creaMessaggioErrore();
		}
		return this.esito;
	}
}
