package controlli;

import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;

/**
 * Controllo condizionato di esclusione: se il controllo condizionante (gc_If)
 * e' soddisfatto, il controllo condizionato (gc_Then) non deve esserlo
 * (es. "In presenza del campo X i campi Y non devono essere presenti", codice 115).
 * Stessa specifica di ControlloCondizionato: CC2*campo*...^specificaIf^specificaThen%codice&riga...
 */
public class ControlloCondizionato2 extends ControlloCondizionato{

	ControlloCondizionato2(String spec_line, Hashtable componentiModel, String nomeQuadro)
	throws NonCoerenzaException{
		super(spec_line,componentiModel,nomeQuadro);
	}

	public boolean verifica(){
		this.esito= !this.gc_If.verifica() || !this.gc_Then.verifica();
		if(this.esito==false){
			this.creaMessaggioErrore();
		}
		return this.esito;
	}
}
