/*
 * Checks the combo model's behaviour with no selection and the removal events it fires to
 * listeners.
 */
package libreria.gerico.beans.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

/** Il modello delle combo dei codici studio e dei modelli di dichiarazione. */
public class DefaultComboBoxModelTest {

    @Test
    public void leRimozioniSonoAnnunciateEUnaComboSenzaSceltaNonHaIndice() {
        DefaultComboBoxModel modello = new DefaultComboBoxModel(new Object[] {"SG68U", "SG69U", "SG71U"});
        // Built from an array with nothing selected, so the index is -1 instead of 0.
        assertEquals(-1, modello.getSelectedIndex());
        final List<String> eventi = new ArrayList<String>();
        modello.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) {
            }

            public void intervalRemoved(ListDataEvent e) {
                eventi.add(e.getIndex0() + "-" + e.getIndex1());
            }

            public void contentsChanged(ListDataEvent e) {
            }
        });
        modello.removeItem("SG69U");
        modello.removeAllItems();
        // Removing SG69U at index 1 fires 1-1; clearing the two remaining items fires one event
        // covering 0-1.
        assertEquals("[1-1, 0-1]", eventi.toString());
    }
}
