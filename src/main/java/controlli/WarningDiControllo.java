package controlli;

/**
 * Warning che verifica la regola di un controllo: ne prende la specifica, i messaggi
 * e i campi, ma avvisa invece di bloccare.
 */
abstract class WarningDiControllo extends GericoWarning {

	/** Il controllo che verifica la regola. */
	private GericoControllo controllo;

	WarningDiControllo(GericoControllo controllo, String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		this.controllo = controllo;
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
