package controlli;

import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;

/**
 * Warning condizionato: avvisa se il controllo condizionante e' soddisfatto e il
 * controllo condizionato no. Stessa specifica (W2*campo...^specificaIf^specificaThen%codice&riga...)
 * e stessi messaggi di ControlloCondizionato.
 */
public class WarningCondizionato extends GericoWarning {

	/** Il controllo che verifica la regola. */
	private GericoControllo controllo;

	WarningCondizionato(String spec_line, Hashtable componentiModel, String nomeQuadro)
	throws NonCoerenzaException {
		this.nomeQuadro = nomeQuadro;
		controllo = new ControlloCondizionato(spec_line, componentiModel, nomeQuadro);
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
