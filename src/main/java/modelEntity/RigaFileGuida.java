/*
 * Abstract guide-file line exposing four fields and its formatted text form.
 */
package modelEntity;

public abstract class RigaFileGuida {
	
	public abstract String getAnnomodello();

	public abstract String getCodFiscale();

	public abstract String getCodiceAttivita();

	public abstract String getNomeFile();

	public abstract String getRigaFormattata();
}
