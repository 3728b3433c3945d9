package controlli;

import java.util.Hashtable;

/**
 * Warning di esistenza: avvisa se nessuno dei campi passati e' presente.
 * Stessa specifica (WE*campo...%codice&riga...) e stessi messaggi di ControlloEsistenza.
 */
public class WarningEsistenza extends GericoWarning {

	/** Il controllo che verifica la regola. */
	private GericoControllo controllo;

	WarningEsistenza(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		controllo = new ControlloEsistenza(spec_line, componentiModel, nomeQuadro);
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
