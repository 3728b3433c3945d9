/*
 * Runs SistemaSet's two startup checks on the tree built by AlberoDiProva.prepara, first intact
 * and then with dati/atti2007.prm deleted. A check reports failure by returning false and leaving
 * in getMessaggio a Vector with a type code and a text.
 */
package modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import prova.AlberoDiProva;

/**
 * I controlli di avvio di SistemaSet (MainCtrl.main) sulla base informativa
 * distribuita: dati/risorse.ini elenca i file di dati/ (prefisso "dati\" letterale).
 */
public class SistemaSetTest {

    @Before
    public void prepara() throws Exception {
        AlberoDiProva.prepara();
    }

    @Test
    public void laBaseInformativaDistribuitaSuperaIControlliDiAvvio() {
        SistemaSet sistema = new SistemaSet();
        boolean dati = sistema.controlloDatiSistema();
        assertTrue(sistema.getMessaggio().toString(), dati);
        boolean documenti = sistema.controlloDocumentiInstallati();
        assertTrue(sistema.getMessaggio().toString(), documenti);
    }

    @Test
    public void unFileElencatoInRisorseIniCheMancaFermaLAvvio() {
        // delete returns true only if the file existed and was removed, so the test stops early if
        // the tree lacks it.
        assertTrue(new File("dati/atti2007.prm").delete());

        SistemaSet sistema = new SistemaSet();
        assertFalse(sistema.controlloDatiSistema());
        // The path has the backslash from risorse.ini, so the Java literal "dati\\atti2007.prm" is
        // dati\atti2007.prm.
        assertEquals(messaggio("E", "Base informativa danneggiata: impossibile trovare il file "
                + "dati\\atti2007.prm. Reinstallare il pacchetto."), sistema.getMessaggio());

        // A fresh instance, so getMessaggio holds only this check's message.
        sistema = new SistemaSet();
        assertFalse(sistema.controlloDocumentiInstallati());
        assertEquals("E", sistema.getMessaggio().elementAt(0));
        // Only the start of the text is fixed, because the text goes on with a path.
        assertTrue(sistema.getMessaggio().toString(),
                ((String) sistema.getMessaggio().elementAt(1)).startsWith(
                        "Base informativa danneggiata: impossibile accedere al file "));
    }

    /**
     * Vector equality compares element by element, so the expected value has the type first and
     * the text second.
     */
    private static Vector messaggio(String tipo, String testo) {
        Vector v = new Vector();
        v.addElement(tipo);
        v.addElement(testo);
        return v;
    }
}
