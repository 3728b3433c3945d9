package controlli;

import java.util.Hashtable;

/**
 * Warning sui ricavi: avvisa se la somma con segno dei campi supera 5.164.569 euro
 * (10.000.000 se gli importi non sono in euro). Stessa specifica (WRP*±campo...%codice&riga...)
 * e stessi messaggi di ControlloRicaviProventi.
 */
public class WarningRicaviProventi extends WarningDiControllo {

	WarningRicaviProventi(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		super(new ControlloRicaviProventi(spec_line, componentiModel, nomeQuadro), nomeQuadro);
	}
}
