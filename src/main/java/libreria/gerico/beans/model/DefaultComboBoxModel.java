/*
 * Combo box model that keeps the items in a MyVector and the selection in a separate field, firing
 * the list event that matches each change so attached views stay in sync. The selection need not
 * be one of the items, and removing items leaves it as it is.
 */
package libreria.gerico.beans.model;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import libreria.util.MyVector;

public class DefaultComboBoxModel extends AbstractListModel implements
		ComboBoxModel {
	private MyVector items = null;
	private Object selectedItem = null;

	public DefaultComboBoxModel() {
		items = new MyVector();
	}

	public DefaultComboBoxModel(final Object[] items) {
		this.items = new MyVector(items);
	}

	public void addItem(final Object anObject) {
		items.addElement(anObject);

		// The new item is appended, so the event range is its index, size - 1.
		fireIntervalAdded(this, items.size() - 1, items.size() - 1);
	}

	public Object getElementAt(final int index) {
		return items.elementAt(index);
	}

	public int getSelectedIndex() {
		// Linear search comparing each element to the selection with equals; it returns -1 when
		// the selection is null or not in the list.
		for (int i = 0; i < getSize(); ++i)
			if (getElementAt(i).equals(getSelectedItem()))
				return i;

		return -1;
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	public int getSize() {
		return items.size();
	}

	public int indexItem(final Object item) {
		return items.indexOf(item);
	}

	public void insertItemAt(final Object item, final int index) {
		items.insertElementAt(item, index);

		fireIntervalAdded(this, index, index);
	}

	public void removeAllItems() {
		// The size is read before clearing so the removal event covers the old range 0..size-1; no
		// event fires for an already empty list.
		final int size = items.size();
		items.removeAllElements();

		if (size > 0)
			fireIntervalRemoved(this, 0, size - 1);
	}

	public void removeItem(final Object item) {
		final int index = items.indexOf(item);

		// Items that are not present are ignored and fire no event.
		if (index != -1)
			removeItemAt(index);
	}

	public void removeItemAt(final int index) {
		items.removeElementAt(index);

		fireIntervalRemoved(this, index, index);
	}

	public void setSelectedIndex(final int index) {
		setSelectedItem(getElementAt(index));
	}

	public void setSelectedItem(final Object anItem) {
		selectedItem = anItem;

		// The indices -1, -1 follow the Swing convention for a selection change rather than an
		// item change.
		fireContentsChanged(this, -1, -1);
	}
}
