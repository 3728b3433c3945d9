/*
 * Checks field models: a rejected date leaves the previous value, a new value replaces the old
 * one, and text inserted into a document model becomes its value.
 */
package zaldaNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import libreria.gerico.beans.model.CodiceFiscaleModel;
import prova.AlberoDiProva;

/** I modelli dei campi: valori impostati, incollati e rifiutati. */
public class ModelliTest {

    @BeforeClass
    public static void prepara() throws Exception {
        // Runs once for the class, before any test builds a model.
        AlberoDiProva.prepara();
    }

    @Test
    public void unaDataRifiutataNonRestaNelModello() throws Exception {
        DateModel data = new DateModel("D00101", "Data");
        data.setValue("01012009");
        try {
            // 31 February does not exist, so the model throws ControlloFormaleException and fail()
            // is not reached.
            data.setValue("31022009");
            fail();
        } catch (ControlloFormaleException e) {
            // The rejected value is not kept; the last accepted one remains.
            assertEquals("01012009", data.getValue());
        }
    }

    @Test
    public void ilNuovoValoreSostituisceQuelloDiPrima() throws Exception {
        PartitaIvaModel partitaIva = new PartitaIvaModel("PartitaIva", "Partita IVA", true);
        // Setting the text alone updates the value the model reports.
        partitaIva.setText("00743110157");
        assertEquals("00743110157", partitaIva.getValue());

        CodiceFiscaleModel codiceFiscale = new CodiceFiscaleModel();
        codiceFiscale.setValue("RSSMRA80A01H501U");
        codiceFiscale.setValue("BNCGNN60C03L219S");
        assertEquals("BNCGNN60C03L219S", codiceFiscale.getValue());
    }

    @Test
    public void unCodiceIncollatoDiventaIlValore() throws Exception {
        CodAttModel codice = new CodAttModel("CodiceAttivita", "Codice attivita'");
        // Inserting at offset 0 into the empty document, as a paste does, sets the value directly.
        codice.insertString(0, "471140", null);
        assertEquals("471140", codice.getValue());
    }
}
