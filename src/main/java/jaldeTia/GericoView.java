package jaldeTia;

import controlli.GericoControllo;

import zaldaNo.GericoModel;

/**
 * Vista di un campo: legata ad un GericoModel, ne mostra gli errori
 * segnalati dai controlli.
 */
public interface GericoView {

	public void add(GericoControllo gc);

	public void remove(GericoControllo gc);

	public void removeAllListeners();

	public void hideErrors();

	public void showErrors();

	public void setGericoModel(GericoModel gm);

}
