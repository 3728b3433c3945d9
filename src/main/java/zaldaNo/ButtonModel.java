/*
 * Adapts a Swing toggle-button model to GericoModel, exposing the selection as the string "1" or
 * "0". setSelected first snapshots the current value into oldValue and then lets Swing change
 * state. The resulting item event runs fireItemStateChanged, which calls fireModelEvent.
 * ModelListeners are notified only when the value differs from that snapshot. setValue is the text
 * entry point and rejects any other string with a ControlloFormaleException.
 */
package zaldaNo;

import common.MetodiUtili;

import java.awt.event.ItemEvent;

import javax.swing.JToggleButton;
import javax.swing.event.EventListenerList;

public abstract class ButtonModel extends JToggleButton.ToggleButtonModel
		implements GericoModel {

	public static final String ON_VALUE = "1", OFF_VALUE = "0";

	protected EventListenerList listaAscoltatori = new EventListenerList();

	protected String code;

	protected String errorDescription;

	protected int length = 1;

	protected String oldValue;
	private boolean onlyWrite = false;

	public ButtonModel(String code, String errorDescription) {
		// Both null and a single space store null.
		this.code = (code == null || code.equals(" ") ? null : code);
		this.errorDescription = errorDescription;
	}

	public void addModelListener(ModelListener listener, boolean sync) {
		listaAscoltatori.add(ModelListener.class, listener);
		// With sync the new listener receives the current state at once, before any change occurs.
		if (sync)
			listener.modelChanged(new ModelEvent(this));
	}

	public double doubleValue() {
		// The value is always "1" or "0", so this yields 1.0 or 0.0.
		return new Double(getValue()).doubleValue();
	}

	public boolean equals(GericoModel altro) {
		if (altro == null)
			return false;
		if (!(this.getClass().equals(altro.getClass())))
			return false;
		return (this.getFormattedValue()).equals(altro.getFormattedValue());
	}

	protected void fireItemStateChanged(ItemEvent evento) {
		super.fireItemStateChanged(evento);
		fireModelEvent();
	}

	protected void fireModelEvent() {
		// Skips notification when nothing changed; getValue is never null, so a null oldValue
		// before the first setSelected never blocks it.
		if (getValue().equals(oldValue))
			return;
		try {
			Object[] ascoltatori = listaAscoltatori.getListenerList();
			// The listener array stores class/listener pairs, hence the step of two over even
			// indexes.
			for (int i = 0; i <= ascoltatori.length - 2; i += 2) {
				if (ascoltatori[i] == ModelListener.class)
					((ModelListener) ascoltatori[i + 1])
							.modelChanged(new ModelEvent(this));
			}
		} catch (NullPointerException e) {
		}
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return errorDescription;
	}

	public String getFormattedValue() {
		return getValue();
	}

	public String getPrintValue() {
		// Any value other than "0" prints as "Si".
		return getValue().equals(OFF_VALUE) ? "No" : "Si";
	}

	public String getValue() {
		return (isSelected() ? ON_VALUE : OFF_VALUE);
	}

	public boolean isOnlyWrite() {
		return onlyWrite;
	}

	public int length() {
		return length;
	}

	public void removeAllListeners() {
		// Also replaces the inherited Swing listener list, dropping change, item and action
		// listeners registered on the base model.
		listaAscoltatori = new EventListenerList();
		listenerList = new EventListenerList();
	}

	public void removeModelListener(ModelListener listener) {
		listaAscoltatori.remove(ModelListener.class, listener);
	}

	public void setOnlyWrite(boolean mode) {
		this.onlyWrite = mode;
	}

	public void setSelected(boolean selezionato) {
		// Must be captured before the base call, which fires the item event that reaches
		// fireModelEvent.
		oldValue = getValue();
		super.setSelected(selezionato);
	}

	public void setValue(String valore) throws ControlloFormaleException {
		// Only "0" and "1" are accepted; e.g. "2" or "" fail as "e' errato", while "x" fails as
		// "non e' numerico".
		if (valore.equals(OFF_VALUE))
			setSelected(false);
		else if (valore.equals(ON_VALUE))
			setSelected(true);
		else if (valore.length() == 0 || Character.isDigit(valore.charAt(0)))
			throw new ControlloFormaleException("Il campo "
					+ MetodiUtili.controllaCodice(code, errorDescription)
					+ " e' errato.");
		else
			throw new ControlloFormaleException("Il campo "
					+ MetodiUtili.controllaCodice(code, errorDescription)
					+ " non e' numerico.");
	}

	public String toString() {
		return ("" + this.getClass().getName() + "[codice=" + getCode()
				+ ", descrizione= " + getDescription() + ", valore= "
				+ getFormattedValue() + "]");
	}
}
