package view;

/**
 * Proprieta' di layout di un componente disposto da GericoLayout.
 */
public interface GericoViewLayout {

	/** @return l'allineamento orizzontale: 0 sinistra, 1 centro, 2 destra */
	public int getAllineamentoOrizzontaleComponente();

	public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente);

	/** @return true se il componente si espande in orizzontale */
	public boolean getEspansioneOrizzontale();

	public void setEspansioneOrizzontale(boolean espansioneOrizzontale);

}
