package controlli;

import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;

/**
 * Warning di somma: stessa specifica (WT*±campo..._op_valore o formula%codice&riga...)
 * e stessi messaggi di ControlloTemplate, che verifica la regola; se non e' soddisfatta
 * avvisa invece di bloccare.
 */
public class WarningTemplate extends GericoWarning {

	/** Il controllo che verifica la regola. */
	private GericoControllo controllo;

	WarningTemplate(String spec_line, Hashtable componentiModel, String nomeQuadro)
	throws NonCoerenzaException {
		this.nomeQuadro = nomeQuadro;
		controllo = new ControlloTemplate(spec_line, componentiModel, nomeQuadro);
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
