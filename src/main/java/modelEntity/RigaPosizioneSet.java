/*
 * Holds ten string fields and renders eight of them as one "*"-separated line. The fields are
 * protected and have no setters here, so they are filled by subclasses or same-package code.
 */
package modelEntity;

public class RigaPosizioneSet extends RigaFileGuida  {

	protected String nomefilesalvato = null;

	protected String codstudio = null;

	protected String codfiscale = null;

	protected String codattivita = null;

	protected String progressivo = null;

	protected String annomodello = null;

	protected String flag_trasferito = null;

	protected String flag_eliminato = null;

	protected String euro = null;

	protected String denominazione = null;

	public RigaPosizioneSet() {
		
	}

	

	public String getAnnomodello() {
					return annomodello;
	}

	public String getCodFiscale() {
					return codfiscale;
	}

	public String getCodiceAttivita() {
					return codattivita;
	}

	

	public String getCodStudio() {
					return codstudio;
	}

	public String getDenominazione() {
					return denominazione;
	}

	public String getFlagEliminato() {
		return flag_eliminato;
	}


	public String getFlagEuro() {
		return euro;
	}


	public String getFlagTrasferito() {
		return flag_trasferito;
	}

	public String getNomeFile() {
						return nomefilesalvato;
	}

	public String getProgressivo() {
					return progressivo;
	}

	/**
	 * Joins in the order nomefilesalvato, codfiscale, codattivita, progressivo, annomodello,
	 * flag_trasferito, flag_eliminato, euro. codstudio and denominazione are left out, and a null
	 * field appears as the text "null".
	 */
	public String getRigaFormattata() {
					StringBuffer sb = new StringBuffer();
					sb.append(nomefilesalvato).append("*").append(codfiscale).append(
																		"*").append(codattivita).append("*").append(progressivo).append(
																																				"*").append(annomodello).append("*").append(
																																																							flag_trasferito)
																						.append("*").append(flag_eliminato).append("*")
																						.append(euro);
					return sb.toString();
	}

	
}
