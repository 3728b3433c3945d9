package libreria.gerico.controlli;

import libreria.gerico.util.UtilityGerico;

/**
 * Classe di controllo del tipo di reddito
 * 
 */
public class ControlloTipoReddito {
	/** Tipo di reddito */
	private int tipoReddito;

	/** Codice numerico dello studio */
	private String codiceStudio = null;

	/** Descrizione errore */
	private String descrizioneErrore = null;

	public ControlloTipoReddito(final int tipoReddito, final String codiceStudio) {
		this.tipoReddito = tipoReddito;
		this.codiceStudio = codiceStudio;
	}

	/**
	 * @return the descrizioneErrore
	 */
	public String getDescrizioneErrore() {
		return descrizioneErrore;
	}

	/**
	 * Type 2 is accepted only when hasDoppioQuadroContabile holds for codiceStudio. A later
	 * success does not clear an earlier error message.
	 */
	public boolean isCorretto() {
		if ((tipoReddito == 2)
				&& !UtilityGerico.hasDoppioQuadroContabile(codiceStudio)) {
			descrizioneErrore = "Tipoligia di reddito non ammessa per questo Posizione";

			return false;
		} else
			return true;
	}
}
