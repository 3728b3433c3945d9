/*
 * Builds checks and warnings the way GericoControllo.getIstanza and GericoWarning.getIstanza take
 * them: a specification and a section name, plus a table from field code to model. The tests set
 * field values and then check verifica, the message and the wrong fields. creaCampi fills four
 * fresh models before each test.
 */
package controlli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;

import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;
import zaldaNo.ValutaNumericModel;

/**
 * Controlli e warning creati come li crea modelSession.Posizione.costruisciControllo:
 * getIstanza con {specifica, nomeQuadro} e la tabella codice campo -> model.
 */
public class ControlliTest {

    /**
     * A raw table keyed by each model's getCode.
     */
    private Hashtable campi;

    @Before
    public void creaCampi() {
        campi = new Hashtable();
        metti(new ValutaNumericModel("A00101", "Ricavi", 11));
        metti(new ValutaNumericModel("A00201", "Altri proventi", 11));
        metti(new DefaultNumericModel("ModelloDichiarazione", "Modello dichiarazione", 2));
        metti(new DefaultNumericModel("NaturaGiuridica", "Natura giuridica", 2));
    }

    private void metti(GericoModel gm) {
        campi.put(gm.getCode(), gm);
    }

    /**
     * An unknown code makes the cast and call throw NullPointerException.
     */
    private void valore(String codice, String valore) throws Exception {
        ((GericoModel) campi.get(codice)).setValue(valore);
    }

    @Test
    public void ilControlloCondizionatoRichiedeIlSecondoCampoSoloInPresenzaDelPrimo() throws Exception {
        GericoControllo gc = GericoControllo.getIstanza(
                new String[] {"C2*A00201^CE*A00101^CE*A00201%106&A01&A02", "A"}, campi);
        // With both fields empty, the check passes.
        assertTrue("senza A01 non si chiede A02", gc.verifica());

        valore("A00101", "5");
        assertFalse(gc.verifica());
        // The message names A01 and A02, the short names that close the specification string.
        assertEquals("--  In presenza del campo A01, il campo A02 deve essere presente.", gc.getMessaggio());
        // Only the missing second field is reported.
        assertEquals(Arrays.asList("A00201"), gc.getCampiErrati());

        valore("A00201", "3");
        assertTrue(gc.verifica());
    }

    @Test
    public void laNaturaGiuridicaManca() throws Exception {
        GericoControllo gc = GericoControllo.getIstanza(new String[] {"CNG*NaturaGiuridica%104", "Dati generali"}, campi);
        valore("ModelloDichiarazione", "2");
        // Model 2 passes, while model 5 with no natura giuridica fails.
        assertTrue("modello di persona fisica: natura giuridica non richiesta", gc.verifica());

        valore("ModelloDichiarazione", "5");
        assertFalse(gc.verifica());
        assertEquals("-- Il campo Natura Giuridica deve essere presente.", gc.getMessaggio());
        assertEquals(Arrays.asList("NaturaGiuridica"), gc.getCampiErrati());
    }

    @Test
    public void ilWarningDiSommaAvvisaSenzaBloccare() throws Exception {
        GericoWarning gw = GericoWarning.getIstanza(
                new String[] {"WT*+A00101_<=_+A00201%122&A01&A02", "A"}, campi);
        valore("A00101", "7");
        valore("A00201", "9");
        // 7 against 9 satisfies less-or-equal. With 5, the warning fails and only gives its
        // message.
        assertTrue(gw.verifica());

        valore("A00201", "5");
        assertFalse(gw.verifica());
        assertEquals("-- Il campo A01 deve essere minore o uguale al campo A02 .", gw.getMessaggio());
    }
}
