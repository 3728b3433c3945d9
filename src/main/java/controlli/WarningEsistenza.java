package controlli;

import java.util.Hashtable;

/**
 * Warning di esistenza: avvisa se nessuno dei campi passati e' presente.
 * Stessa specifica (WE*campo...%codice&riga...) e stessi messaggi di ControlloEsistenza.
 */
public class WarningEsistenza extends WarningDiControllo {

	WarningEsistenza(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		super(new ControlloEsistenza(spec_line, componentiModel, nomeQuadro), nomeQuadro);
	}
}
