package controlli;

import java.util.Hashtable;

/**
 * Warning sui ricavi: avvisa se la somma con segno dei campi supera 5.164.569 euro
 * (10.000.000 se gli importi non sono in euro). Stessa specifica (WRP*±campo...%codice&riga...)
 * e stessi messaggi di ControlloRicaviProventi.
 */
public class WarningRicaviProventi extends GericoWarning {

	/** Il controllo che verifica la regola. */
	private GericoControllo controllo;

	WarningRicaviProventi(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		controllo = new ControlloRicaviProventi(spec_line, componentiModel, nomeQuadro);
		codErrore = controllo.getCodErrore();
		campiMsg = controllo.getCampiErrati_Msg();
	}

	protected void creaMessaggioErrore() {
		messaggio = controllo.getMessaggio();
	}

	public String[] getCampiControllati() {
		return controllo.getCampiControllati();
	}

	public boolean verifica() {
		esito = controllo.verifica();
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
