/*
 * Combo model over GericoConstants.TIPO_REDDITO, first entry preselected, reporting the selected
 * index from 1: the first entry gives 1, no match -1.
 */
package libreria.gerico.beans.model;

import libreria.gerico.util.GericoConstants;

public class TipoRedditoModel extends DefaultComboBoxModel {
	public TipoRedditoModel() {
		super(GericoConstants.TIPO_REDDITO);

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
