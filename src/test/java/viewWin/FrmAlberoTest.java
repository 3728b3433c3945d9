/*
 * Checks that loading data into the archive tree twice replaces the tree instead of adding a
 * second one.
 */
package viewWin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Vector;

import javax.swing.tree.TreeNode;

import org.junit.Test;

import prova.AlberoDiProva;

/** L'albero delle posizioni in archivio del pannello Apri. */
public class FrmAlberoTest {

    @Test
    public void ricaricareIDatiSostituisceLAlbero() throws Exception {
        AlberoDiProva.prepara();
        FrmAlbero albero = new FrmAlbero(new Vector());
        String[][] dati = {{"RSSMRA80A01H501U", "2009", "471140"}};
        albero.setDati(dati);
        // The same data is loaded a second time.
        albero.setDati(dati);
        assertEquals(1, albero.getComponentCount());
        // One component and one root child after two loads show the first tree was replaced.
        assertEquals(1, ((TreeNode) albero.getTree().getModel().getRoot()).getChildCount());
        assertFalse(albero.isModificato("52114", null));
    }
}
