package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;

/**
 * Come ControlloPersonaleContabile, ma indica come campo controllato
 * il primo della listaModel.
 */
public class ControlloPersonaleContabile2 extends ControlloPersonaleContabile{

	/**
	 * The parent constructor already runs verifica.
	 */
	ControlloPersonaleContabile2(String spec_line, Hashtable componentiModel,String nomeQuadro){
		super(spec_line,componentiModel,nomeQuadro);
	}




	/**
	 * Applies the same check as the parent but reports the first model's code instead of the last.
	 * Returns null when listaModel is empty.
	 */
	public String[] getCampiControllati(){
		if(this.listaModel.size()==0) return null;
		return  new String[]{ ((GericoModel)this.listaModel.elementAt(0)).getCode()};
	 }

}
