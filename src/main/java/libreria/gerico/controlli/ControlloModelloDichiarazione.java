package libreria.gerico.controlli;

/**
 * Classe per i controlli sul modello di dichiarazione
 * 
 */
public class ControlloModelloDichiarazione {
	private boolean isCodiceFIscale;

	/** Modello di dichiarazione */
	private int modelloDichiarazione;

	/** Codice numerico dello studio */
	private String codiceStudio = null;

	/** Descrizione errore */
	private String descrizioneErrore = null;

	/**
	 * Only stores its arguments. Nothing in this class assigns descrizioneErrore, so
	 * getDescrizioneErrore returns null.
	 */
	public ControlloModelloDichiarazione(final boolean isCodiceFIscale,
			final int modelloDichiarazione, final String codiceStudio) {
		this.isCodiceFIscale = isCodiceFIscale;
		this.modelloDichiarazione = modelloDichiarazione;
		this.codiceStudio = codiceStudio;
	}

	/**
	 * @return the descrizioneErrore
	 */
	public String getDescrizioneErrore() {
		return descrizioneErrore;
	}
}
