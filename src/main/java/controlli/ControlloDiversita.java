package controlli;

import java.util.Hashtable;

/**
 * Controllo di diversita', il contrario di ControlloUguaglianza:
 * CD*valore*campo*... e' soddisfatto se nessuno dei campi vale valore.
 */
public class ControlloDiversita extends ControlloUguaglianza {

	ControlloDiversita(
		String spec_line,
		Hashtable componentiModel,
		String nomeQuadro) {
		super(spec_line, componentiModel, nomeQuadro);
	}

	protected void creaMessaggioErrore() {
		messaggio = "Controllo Diversita'";
	}

	public boolean verifica() {
		esito = !super.verifica();
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
