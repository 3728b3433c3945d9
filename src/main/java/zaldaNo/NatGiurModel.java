/*
 * Combo-box model of legal-nature codes read from the "nat_giur.txt" list through ModelloSet; the
 * chosen code is kept as a string in indiceReale. setSelectedItem takes the code from the first
 * two characters of the selected entry and notifies listeners. setValue accepts either a whole
 * list entry or a bare number, which it checks and turns into a list position.
 * setModelloDichiarazione reloads the list and selects the entry matching the current code, first
 * installing the default "0" if no code has been set yet.
 */
package zaldaNo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.ModelloSet;

public class NatGiurModel extends ListModel {
	private static final long serialVersionUID = 1L;

	private final int MOD_DICH_NON_INSERITO = -1;

	private final String NAT_GIUR_NON_INSERITA = new String("-1");

	private final int M740 = 3;

	private final int M750 = 6;

	private final int M760 = 10;

	private int modelloDich;

	private String defaultValue = new String("0");

	private String indiceReale = null;

	private Vector vettoreNatGiur = new Vector();

	public NatGiurModel(String code, String errorDescripton) {
		super(code, errorDescripton, 2, null);

		modelloDich = MOD_DICH_NON_INSERITO;
		// Starting at "-1" lets setModelloDichiarazione tell that no code has been chosen yet.
		indiceReale = NAT_GIUR_NON_INSERITA;

		ModelloSet mSet = new ModelloSet();
		vettoreNatGiur = mSet.getInformazioniModel("nat_giur.txt");
		caricaLista();
		setDefaultValue();
	}

	private void caricaLista() {
		setObjectList(vettoreNatGiur);
	}

	/**
	 * Returns null for non-numeric input or when no entry matches; entries are compared by the
	 * integer value of their first "-"-separated field, so "7" and "07" find the same entry.
	 */
	private Object cercaElemento(String naturaGiuridica) {
		int ng;

		try {
			ng = Integer.parseInt(naturaGiuridica);
		} catch (NumberFormatException ex) {
			return null;
		}

		for (int i = 0; i < getObjectList().size(); i++) {
			String sNatG = MetodiUtili.getElementAt((String) getObjectList()
					.elementAt(i), 0, "-");

			int iNatG = Integer.parseInt(sNatG.trim());

			if (ng == iNatG) {
				return getObjectList().elementAt(i);
			}
		}

		return null;
	}

	public String getFormattedValue() {
		// Zero-pads on the left up to length, e.g. "7" with length 2 gives "07".
		StringBuffer sb = new StringBuffer(length);

		sb.append(indiceReale);
		while (sb.length() < length)
			sb.insert(0, 0);

		return sb.toString();
	}

	private Vector getObjectList() {
		return objects;
	}

	public String getPrintValue() {
		return (String) getSelectedItem();
	}

	public Object getSelectedItem() {
		return selectedObject;
	}

	public int getSize() {
		return objects.size();
	}

	public String getValue() {
		return indiceReale;
	}

	public boolean isDefaultValue() {
		return getValue().trim().equalsIgnoreCase(defaultValue.trim());
	}

	public void setDefaultValue() {
		// The default "0" is used as a list position, so the first entry is selected; indiceReale
		// is left unchanged.
		selectedObject = getElementAt(Integer.parseInt(defaultValue));
		indexSelectedObject = objects.indexOf(selectedObject);
	}

	public void setModelloDichiarazione(int modelloDich) {
		boolean nuovoStudio = this.getValue().equals(NAT_GIUR_NON_INSERITA);

		if (nuovoStudio) {
			try {
				setValue(defaultValue);
			} catch (ControlloFormaleException ex) {
				ex.printStackTrace();
			}
		}

		caricaLista();
		setSelectedItem(cercaElemento(getValue()));
	}

	private void setObjectList(Vector v) {
		objects = v;
	}

	public void setSelectedItem(Object anObject) {
		oldValue = this.getValue();

		selectedObject = anObject;
		indexSelectedObject = objects.indexOf(selectedObject);

		try {
			// A null selection gives "-1". If the first two characters are not numeric, the
			// exception is printed and indiceReale keeps its old value, but listeners are still
			// notified below.
			String natGiur = selectedObject == null ? NAT_GIUR_NON_INSERITA
					: ((String) selectedObject).substring(0, 2).trim();
			int index = 0;


			try {
				index = Integer.parseInt(natGiur);
			} catch (NumberFormatException nfe) {
				throw new ControlloFormaleException("Il campo "
						+ this.errorDescription + " non e' numerico.");
			}


			indiceReale = natGiur;
		} catch (ControlloFormaleException e) {
			e.printStackTrace();
		}

		fireContentsChanged(this, -1, -1);
	}

	public void setValue(String s) throws ControlloFormaleException {
		if (objects.contains(s)) {
			setSelectedItem(s);
		} else {
			int value = 0;

			try {
				value = Integer.parseInt(s);
			} catch (NumberFormatException nfe) {
				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(this.code,
								this.errorDescription) + " non e' numerico.");
			}


			// Accepted codes are 0 to 43 and 50; 50 maps to position 44, so "50" selects element
			// 44 while other codes select the position equal to their value.
			if (value < 0 || (value > 43 && value != 50)) {
				throw new ControlloFormaleException("Il campo "
						+ MetodiUtili.controllaCodice(this.code,
								this.errorDescription) + " e' fuori range.");
			} else if (value == 50) {
				value = 44;
			}

			setSelectedItem(getElementAt(value));
		}

		oldValue = this.getValue();
		if (!objects.contains(s)) {
			// For a bare number, the code is stored in normalised form, replacing the one
			// setSelectedItem took from the entry, e.g. "07" becomes "7". When s was a whole
			// entry, the code from the entry is kept.
			indiceReale = Integer.toString(Integer.parseInt(s));
		}
	}

	public void setCode(String code) throws ControlloFormaleException {
		this.code = code;

	}
}
