package jaldeTia;

/**
 * Componente con un tooltip su piu' righe.
 */
public interface GericoViewToolTip {

	public String[] getMultiToolTipText();

	public void setMultiToolTipText(String[] text);

	public void setMultiToolTipText(String text, int lunghezza);

}
