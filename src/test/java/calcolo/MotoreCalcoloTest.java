package calcolo;

import static org.junit.Assert.assertEquals;

import modelSession.ChiaveStudio;
import modelSession.Posizione;

import org.junit.Before;
import org.junit.Test;

import prova.AlberoDiProva;

/**
 * Il calcolo di una posizione con il motore installato (calcolo.bat): il record
 * scritto da ScriviFileCalcolo torna con l'esito, che la posizione riceve.
 */
public class MotoreCalcoloTest {

    @Before
    public void prepara() throws Exception {
        AlberoDiProva.prepara();
    }

    /**
     * The calcolo runs an external engine, hence the time limit.
     */
    @Test(timeout = 60000)
    public void ilMaggiorRicavoDiUnaImpresaNonCongruaTornaDalMotore() throws Exception {
        ChiaveStudio chiave = new ChiaveStudio("RSSMRA80A01H501U", 2009, "471140");
        chiave.setTipoReddito(2);
        chiave.setModelloDic("2");
        chiave.setCodice93("52114");
        Posizione posizione = new Posizione(chiave);
        posizione.getCampo("P00101").setValue("100000");
        posizione.getCampo("P02301").setValue("80000");

        // il percorso del calcolo senza finestre: record, calcolo.bat, controlli, copia dell'esito
        assertEquals("0", new CalcoloParametri(null, posizione, null).eseguiCalcoloInvisibile(false));
        // ricavo stimato 100000 * 125% contro 80000 dichiarati
        assertEquals("45000", posizione.getCampo("MaggiorRicavo").getValue());
        // "0" means not congrua, as the test name says.
        assertEquals("0", posizione.getCampo("Congruita").getValue());
    }
}
