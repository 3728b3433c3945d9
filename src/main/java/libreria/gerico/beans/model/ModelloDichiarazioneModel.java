/*
 * Combo model over GericoConstants.MODELLI_DICHIARAZIONE, first entry preselected, whose selected
 * index counts from 1, while no match stays -1.
 */
package libreria.gerico.beans.model;

import libreria.gerico.util.GericoConstants;

public class ModelloDichiarazioneModel extends DefaultComboBoxModel {
	public ModelloDichiarazioneModel() {
		super(GericoConstants.MODELLI_DICHIARAZIONE);

		setSelectedIndex(0);
	}

	@Override
	public int getSelectedIndex() {
		final int selectedIndex = super.getSelectedIndex();

		if (selectedIndex == -1)
			return selectedIndex;
		else
			return selectedIndex + 1;
	}
}
