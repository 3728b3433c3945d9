package controlli;

import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;

/**
 * Warning condizionato: avvisa se il controllo condizionante e' soddisfatto e il
 * controllo condizionato no. Stessa specifica (W2*campo...^specificaIf^specificaThen%codice&riga...)
 * e stessi messaggi di ControlloCondizionato.
 */
public class WarningCondizionato extends WarningDiControllo {

	WarningCondizionato(String spec_line, Hashtable componentiModel, String nomeQuadro)
	throws NonCoerenzaException {
		super(new ControlloCondizionato(spec_line, componentiModel, nomeQuadro), nomeQuadro);
	}
}
