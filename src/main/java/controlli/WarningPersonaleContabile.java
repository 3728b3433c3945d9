package controlli;

import java.util.Hashtable;

/**
 * Warning misto: avvisa se, in presenza di almeno uno dei campi precedenti,
 * l'ultimo campo non e' presente. Stessa specifica (WPC*campo...%codice&riga...)
 * e stessi messaggi di ControlloPersonaleContabile.
 */
public class WarningPersonaleContabile extends WarningDiControllo {

	WarningPersonaleContabile(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		super(new ControlloPersonaleContabile(spec_line, componentiModel, nomeQuadro), nomeQuadro);
	}
}
