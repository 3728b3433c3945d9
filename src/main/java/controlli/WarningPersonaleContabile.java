package controlli;

import java.util.Hashtable;

/**
 * Warning misto: avvisa se, in presenza di almeno uno dei campi precedenti,
 * l'ultimo campo non e' presente. Stessa specifica (WPC*campo...%codice&riga...)
 * e stessi messaggi di ControlloPersonaleContabile.
 */
public class WarningPersonaleContabile extends GericoWarning {

	/** Il controllo che verifica la regola. */
	private GericoControllo controllo;

	WarningPersonaleContabile(String spec_line, Hashtable componentiModel, String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		controllo = new ControlloPersonaleContabile(spec_line, componentiModel, nomeQuadro);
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
