/*
 * Runs the position window end to end with helpers from PosizioneCtrlTest. Each test starts from a
 * prepared tree and a running GUI, creates or opens a position, and then uses Calcola, Stampa or
 * the multi-row navigator. It checks the labels on screen, the saved properties, the engine's
 * record and the PDF. Two tests replace or delete calcolo.bat, to check that a failing calculation
 * leaves the entered values intact.
 */
package controller;

import static controller.PosizioneCtrlTest.CF;
import static controller.PosizioneCtrlTest.avvia;
import static controller.PosizioneCtrlTest.centro;
import static controller.PosizioneCtrlTest.clic;
import static controller.PosizioneCtrlTest.comando;
import static controller.PosizioneCtrlTest.dialoghi;
import static controller.PosizioneCtrlTest.nuova;
import static controller.PosizioneCtrlTest.nuovaImpresa;
import static controller.PosizioneCtrlTest.salvata;
import static controller.PosizioneCtrlTest.scegli;
import static controller.PosizioneCtrlTest.scheda;
import static controller.PosizioneCtrlTest.scrivi;
import static controller.PosizioneCtrlTest.trova;
import static controller.PosizioneCtrlTest.valore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import viewWin.FrmPosizione;
import viewWin.Navigatore;

/**
 * Calcola e il suo esito, la Stampa della posizione e i quadri multipli, dalla
 * posizione aperta come la unisce il programma.
 */
public class CalcolaStampaTest {

    @Before
    public void prepara() throws Exception {
        // Reuses PosizioneCtrlTest's preparation, then avvia starts the application.
        new PosizioneCtrlTest().prepara();
        avvia();
    }

    private static String etichetta(String nome) {
        // Labels are found by component name in the centre panel and compared trimmed.
        return ((JLabel) trova((Container) centro(), nome)).getText().trim();
    }

    /** Il maggior ricavo scritto dal motore nel record di ricavi00.dat, in euro come lo mostra l'esito. */
    private static String maggiorRicavoDelMotore() throws Exception {
        // Reads the first line as ISO-8859-1, so each byte is one char and fixed offsets hold. The
        // eleven characters 491 to 501 go through trasformaLireInEuro and aggiungiPunti, and ,00
        // is appended, matching how the result label shows the amount.
        String record = Files.readAllLines(new File("ricavi00.dat").toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).get(0);
        return common.MetodiUtili.aggiungiPunti(calcolo.MetodiUtili.trasformaLireInEuro(record.substring(491, 502), true)) + ",00";
    }

    @Test(timeout = 120000)
    public void calcolaUnImpresaCongrua() throws Exception {
        comando("Nuova", "Nuova Posizione", nuova(CF, "471140", "52114", 2));
        scrivi("P00101", "1000");
        scrivi("P02301", "2000");
        comando("Calcola");
        // After Calcola the first tab is the result; Chiudi brings back the accounting tab.
        assertEquals("Esito Calcolo", ((FrmPosizione) centro()).getTitleAt(0));
        assertEquals("CONGRUO", etichetta("lblFlagCongruita"));
        // la barra di stato, dove il calcolo scrive il suo avanzamento, e' nella finestra
        assertTrue(trova(MainCtrl.getFinestra().getContentPane(), "JStatusBar").isShowing());
        assertEquals("0,00", etichetta("lblMaggiorRicavo"));
        comando("Chiudi");
        assertEquals("Elementi contabili", ((FrmPosizione) centro()).getTitleAt(0));
    }

    @Test(timeout = 120000)
    public void calcolaUnImpresaNonCongruaMostraIlMaggiorRicavoDelMotore() throws Exception {
        comando("Nuova", "Nuova Posizione", nuova(CF, "471140", "52114", 2));
        scrivi("P00101", "10000");
        scrivi("P02301", "1000");
        comando("Calcola");
        assertEquals("NON CONGRUO", etichetta("lblFlagCongruita"));
        String maggiorRicavo = maggiorRicavoDelMotore();
        // The amount is not hard-coded: it is taken from the engine's record and only has to
        // differ from 0,00.
        assertTrue(maggiorRicavo, !maggiorRicavo.equals("0,00"));
        assertEquals(maggiorRicavo, etichetta("lblMaggiorRicavo"));
    }

    @Test(timeout = 120000)
    public void calcolaUnProfessionista() throws Exception {
        comando("Nuova", "Nuova Posizione", nuova(CF, "691010", "74111", 1));
        scrivi("Q00101", "10000");
        scrivi("Q01101", "1000");
        comando("Calcola");
        assertEquals("Esito Calcolo", ((FrmPosizione) centro()).getTitleAt(0));
        assertEquals("NON CONGRUO", etichetta("lblFlagCongruita"));
        // For a professional, the same record amount must appear in lblMaggioriCompensi.
        assertEquals(maggiorRicavoDelMotore(), etichetta("lblMaggioriCompensi"));
    }

    @Test(timeout = 120000)
    public void unMotoreCheScriveUnRecordCortoDaErroreCalcolo() throws Exception {
        File bat = new File("calcolo.bat");
        // Replaces the engine with a shell script that writes a too-short record. setExecutable
        // lets it run as a program.
        Files.write(bat.toPath(), "#!/bin/sh\necho corto > ricavi00.dat\n".getBytes());
        bat.setExecutable(true);
        nuovaImpresa();
        // The Errore dialog is answered with Ok. The second recorded dialog text must hold the
        // calculation error, and the window stays on the accounting tab.
        comando("Calcola", "Errore", "Ok");
        assertTrue(dialoghi.get(1), dialoghi.get(1).contains("Errore calcolo"));
        assertEquals("Elementi contabili", ((FrmPosizione) centro()).getTitleAt(0));
        comando("Salva");
        // The failed calculation must not change the value saved for P02301.
        assertEquals("20000", salvata().getProperty("P02301"));
    }

    @Test(timeout = 120000)
    public void senzaMotoreLaPerditaRestaComEra() throws Exception {
        // With no engine at all, the calculation fails. The negative amount must still be saved as
        // typed, sign included.
        new File("calcolo.bat").delete();
        nuovaImpresa();
        scrivi("P01302", "-500");
        comando("Calcola", "Errore", "Ok");
        comando("Salva");
        assertEquals("-500", salvata().getProperty("P01302"));
    }

    @Test(timeout = 120000)
    public void stampaScriveUnPdfConIValoriDelModulo() throws Exception {
        nuovaImpresa();
        scrivi("Denominazione", "ROSSI MARIO");
        comando("Stampa");
        File pdf = new File("stampe", "posizione.pdf");
        String testo = "";
        // Tries up to 100 times, 100 ms apart, rereading every page. While the other thread is
        // still writing, reading throws, and that try is skipped.
        for (int i = 0; i < 100 && !testo.contains("ROSSI MARIO"); i++) {
            Thread.sleep(100);
            try {
                PdfReader reader = new PdfReader(pdf.getPath());
                for (int p = 1; p <= reader.getNumberOfPages(); p++)
                    testo += new PdfTextExtractor(reader).getTextFromPage(p);
                reader.close();
            } catch (Exception incompleto) {
                // il libro si scrive in un altro thread
            }
        }
        assertTrue(testo, testo.contains("ROSSI MARIO"));
        // The printed book must also contain the result section.
        assertTrue(testo, testo.contains("Esito Calcolo"));
    }

    @Test(timeout = 120000)
    public void quadroMultiploConDueRigheSalvatoERiaperto() throws Exception {
        nuovaImpresa();
        // Tab 4 holds the multi-row section with its navigator.
        scheda(4);
        Navigatore navigatore = (Navigatore) trova((Container) centro(), "Navigatore");
        scrivi("M00101", "VIA ROMA 1");
        // Adding a row gives two rows and an empty form for the new one.
        clic(navigatore.getAggiungi());
        assertEquals(2, navigatore.getJTableQuadri().getRowCount());
        assertEquals("", valore("M00101"));
        scrivi("M00101", "VIA PO 2");
        // Selecting row 0 reloads its value into the form.
        SwingUtilities.invokeAndWait(() -> navigatore.selezionaRiga(0));
        assertEquals("VIA ROMA 1", valore("M00101"));
        comando("Salva");
        Properties p = salvata();
        // N00101 saves the row count. The second row's field is saved under M00301, not M00101.
        assertEquals("2", p.getProperty("N00101"));
        assertEquals("VIA ROMA 1", p.getProperty("M00101"));
        assertEquals("VIA PO 2", p.getProperty("M00301"));

        comando("Chiudi");
        comando("Apri", "Apri Posizione", scegli("471140"));
        scheda(4);
        Navigatore riaperto = (Navigatore) trova((Container) centro(), "Navigatore");
        assertEquals(2, riaperto.getJTableQuadri().getRowCount());
        assertEquals("VIA ROMA 1", valore("M00101"));
        SwingUtilities.invokeAndWait(() -> riaperto.selezionaRiga(1));
        assertEquals("VIA PO 2", valore("M00101"));
        // Removal asks a question that is answered Si. Afterwards only row 0 remains, and it is
        // shown.
        clic(riaperto.getRimuovi(), "Domanda", "Si");
        assertEquals(1, riaperto.getJTableQuadri().getRowCount());
        assertEquals("VIA ROMA 1", valore("M00101"));
    }
}
