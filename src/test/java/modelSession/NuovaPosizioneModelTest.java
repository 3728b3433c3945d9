package modelSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import prova.AlberoDiProva;
import zaldaNo.CodAttModel;

/**
 * I controlli della nuova posizione (NuovaPosizioneModel.isCorretto) sulle tabelle
 * distribuite: atti2007.prm, raccordo19932007.prm e attivita.prm.
 */
public class NuovaPosizioneModelTest {

    private static final String CF = "RSSMRA80A01H501U";

    /**
     * Prepared once per class; the tests only read the shipped tables.
     */
    @BeforeClass
    public static void prepara() throws Exception {
        AlberoDiProva.prepara();
    }

    /**
     * Valorizza i campi come fa il pannello della nuova posizione: la combo del modello
     * e' legata a getModelloDichiarazioneModel() e il suo ascoltatore ne copia la scelta
     * in getmodelloDichiarazioneModel().
     */
    private static NuovaPosizioneModel posizione(String cf, String codice07, String codice93, int modello)
            throws Exception {
        NuovaPosizioneModel model = new NuovaPosizioneModel();
        // The codice fiscale is inserted as text at offset 0, as typing it would be.
        model.getCodiceFiscaleModel().insertString(0, cf, null);
        ((CodAttModel) model.getCodiceAttivitaModel()).setValue(codice07, false);
        ((CodAttModel) model.getCodiceAttivita93Model()).setValueSimplified(codice93, false);
        // modello counts from 1, the combo index from 0.
        model.getModelloDichiarazioneModel().setSelectedIndex(modello - 1);
        model.getmodelloDichiarazioneModel().setSelectedIndex(modello - 1);
        return model;
    }

    /**
     * Requires exactly one error, of type "E", and returns its last element, the message text.
     */
    private static String errore(NuovaPosizioneModel model) {
        assertFalse(model.isCorretto());
        assertEquals(1, model.getDescrizioniErrori().size());
        String[] errore = (String[]) model.getDescrizioniErrori().elementAt(0);
        assertEquals("E", errore[0]);
        return errore[errore.length - 1];
    }

    @Test
    public void accettaUnaPosizioneCoerente() throws Exception {
        // impresa: 47.11.40 / 52114, UNICO PF - RF
        NuovaPosizioneModel impresa = posizione(CF, "471140", "52114", 2);
        assertTrue(impresa.getDescrizioniErrori().toString(), impresa.isCorretto());
        ChiaveStudio chiave = impresa.getChiaveSelezionata();
        assertEquals("471140", chiave.getCodiceAttivita());
        assertEquals("52114", chiave.getCodice93());
        // The chosen model number, 2, becomes the key's tipo reddito.
        assertEquals(2, chiave.getTipoReddito());

        // professionista: 69.10.10 / 74111, UNICO PF - RE
        assertTrue(posizione(CF, "691010", "74111", 1).isCorretto());
    }

    @Test
    public void rifiutaUnCodiceFiscaleErrato() throws Exception {
        // Same as CF except the last character.
        assertEquals("Si deve valorizzare correttamente il codice fiscale",
                errore(posizione("RSSMRA80A01H501V", "471140", "52114", 2)));
    }

    @Test
    public void rifiutaUnaCoppiaDiCodiciNonDiRaccordo() throws Exception {
        // 52471 exists but is not paired with 471140; 99999 does not exist at all.
        assertEquals("Il codice ATECOFIN 1993 inserito non \u00E8 congruente.",
                errore(posizione(CF, "471140", "52471", 2)));
        assertEquals("Il codice ATECOFIN 1993 inserito \u00E8 inesistente.",
                errore(posizione(CF, "471140", "99999", 2)));
    }

    @Test
    public void rifiutaUnModelloNonAdattoAlContribuente() throws Exception {
        // persona fisica con UNICO SP - RF
        assertEquals("Modello dichiarazione non congruente con il codice fiscale specificato.",
                errore(posizione(CF, "471140", "52114", 5)));
        // partita IVA con UNICO PF - RF
        assertEquals("Modello dichiarazione non congruente con il codice fiscale specificato.",
                errore(posizione("00743110157", "471140", "52114", 2)));
        // attivita' d'impresa con il modello dei professionisti (UNICO PF - RE)
        assertEquals("Codice attivita' non congruente con il modello dichiarazione.",
                errore(posizione(CF, "471140", "52114", 1)));
    }
}
