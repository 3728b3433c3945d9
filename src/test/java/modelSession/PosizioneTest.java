/*
 * Checks that building a posizione from a study key leaves a caller's code list unchanged.
 */
package modelSession;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import prova.AlberoDiProva;

/** La posizione costruita dalla chiave. */
public class PosizioneTest {

    @Test
    public void dallaChiaveNessunCodiceVieneTolto() throws Exception {
        AlberoDiProva.prepara();
        Posizione posizione = new Posizione(new ChiaveStudio("RSSMRA80A01H501U", 2009, "471140"));
        Vector codici = new Vector();
        codici.addElement("A01102");
        // A list of one code stays at one after the call.
        posizione.studiNonPacchati(codici, new Vector());
        assertEquals(1, codici.size());
    }
}
