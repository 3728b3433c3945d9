/*
 * Saves two positions directly through Posizione, then drives the running program's windows to
 * transfer both into one file and checks its layout. The file is expected to hold four
 * 1898-character records separated by CRLF: an A header carrying a CRC32 seal of the file, one U
 * record per position, and a Z tail that counts the U records. The helpers from AcquisizioneTest
 * open menu entries and answer dialogs, while the Azione lambdas here press buttons or pick a tree
 * leaf. Afterwards the test checks the index lines and the warning shown when a transferred
 * position is opened.
 */
package modelSession;

import static controller.AcquisizioneTest.attendi;
import static controller.AcquisizioneTest.centro;
import static controller.AcquisizioneTest.dialoghi;
import static controller.AcquisizioneTest.premi;
import static controller.AcquisizioneTest.rispondi;
import static controller.AcquisizioneTest.trova;
import static controller.AcquisizioneTest.trovaTipo;
import static controller.AcquisizioneTest.voce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import controller.AcquisizioneTest.Azione;
import controller.MainCtrl;
import prova.AlberoDiProva;
import viewWin.FrmBenvenuto;
import viewWin.FrmListePannello;
import viewWin.FrmPosizione;
import viewWin.PannelloSceltaPosizione;

/**
 * La predisposizione del file di trasferimento (menu Trasferimento,
 * TrasferimentoCtrl e StrutturaTrasferimento) per due posizioni salvate.
 */
public class StrutturaTrasferimentoTest {

    /** Salva una posizione come fa il programma. */
    private static void salva(String cf, String codice, String codice93, int tipo, String modello, String campo)
            throws Exception {
        // Both positions get the year 2009, which is why every index line is later expected to
        // carry *2009*.
        ChiaveStudio chiave = new ChiaveStudio(cf, 2009, codice);
        chiave.setTipoReddito(tipo);
        chiave.setModelloDic(modello);
        chiave.setCodice93(codice93);
        Posizione posizione = new Posizione(chiave);
        // assertU later finds this value, 12345, zero-padded to 11 digits as the first amount of
        // the U record.
        posizione.getCampo(campo).setValue("12345");
        posizione.salva();
    }

    @Test(timeout = 120000)
    public void ilFileHaIlRecordAConIlSuoSigilloEUnRecordUPerPosizione() throws Exception {
        File cwd = AlberoDiProva.prepara();
        salva("RSSMRA80A01H501U", "471140", "52114", 2, "2", "P00101");
        salva("VRDLGU70B02F205X", "691010", "74111", 1, "1", "Q00101");
        File file = new File(cwd, "trasferiti/prova.txt");

        MainCtrl.main(new String[0]);
        voce("Predisposizione", "Visualizzazione", premiNome("OKJB"));
        FrmListePannello lista = (FrmListePannello) centro();
        // Pressed through invokeAndWait so that the selection is in place before the transfer
        // button is pressed.
        SwingUtilities.invokeAndWait(lista.getTutti()::doClick);
        // The responder starts before the button is pressed because the button's handler opens a
        // modal JFileChooser. doClick inside invokeAndWait does not return until that chooser and
        // the final message have been answered from another thread.
        Thread t = rispondi(JFileChooser.class, (Azione) w -> {
            JFileChooser jfc = (JFileChooser) trovaTipo(w, JFileChooser.class);
            jfc.setSelectedFile(file);
            jfc.approveSelection();
        }, "Sono stati trasferiti con successo", premi("Ok"));
        SwingUtilities.invokeAndWait(lista.getPulsante()::doClick);
        attendi(t);
        // alla fine il trasferimento chiude la lista
        for (int i = 0; i < 100 && !(centro() instanceof FrmBenvenuto); i++)
            Thread.sleep(100);
        assertTrue(centro() instanceof FrmBenvenuto);

        byte[] contenuto = Files.readAllBytes(file.toPath());
        // The offsets below assume one byte per character, so a position in record A is also a
        // position in the file.
        String[] record = new String(contenuto).split("\r\n");
        assertEquals(4, record.length);
        for (String r : record)
            assertEquals(1898, r.length());
        String a = record[0];
        assertEquals("A              PAR10", a.substring(0, 20));
        // Fifteen fixed characters at offsets 1697 to 1711 of the header.
        assertEquals("010000" + "29052008" + "1", a.substring(1697, 1712));
        assertEquals("10", a.substring(1786, 1788));
        // il CRC32 del file con lo spazio del sigillo vuoto
        byte[] senzaSigillo = contenuto.clone();
        // The seal takes bytes 1712 to 1719 of record A, which starts the file. Blanking them to
        // spaces and hashing the whole file must give the same eight uppercase hex digits stored
        // there.
        Arrays.fill(senzaSigillo, 1712, 1720, (byte) ' ');
        CRC32 crc = new CRC32();
        crc.update(senzaSigillo);
        assertEquals(String.format("%08X", crc.getValue()), a.substring(1712, 1720));
        assertU(record, "URSSMRA80A01H501U", "471140");
        assertU(record, "UVRDLGU70B02F205X", "691010");
        // la coda conta i due record U
        assertEquals("Z" + " ".repeat(14) + "000000002", record[3].substring(0, 24));

        List<String> studi = Files.readAllLines(new File(cwd, "archivi/studi.txt").toPath());
        assertEquals(2, studi.size());
        // After the transfer, both saved positions must end their index line with *2009*1*0*1.
        for (String riga : studi)
            assertTrue(riga, riga.endsWith("*2009*1*0*1"));

        // Apri avverte prima di aprire una posizione trasferita
        voce("Apri", "Apri Posizione", scegli("471140"), "Domanda", premi("Si"));
        // The last entry of dialoghi is the newest dialog text, here the question Apri asked.
        String domanda = dialoghi.get(dialoghi.size() - 1);
        assertTrue(domanda, domanda.contains("La Posizione e' stata trasferita"));
        assertTrue(centro() instanceof FrmPosizione);
    }

    /** Il record U della posizione: la testa, il primo importo e la coda in 1898 caratteri. */
    private static void assertU(String[] record, String inizio, String codice) {
        for (String u : record)
            if (u.startsWith(inizio)) {
                // Characters 105 to 110 hold the six-digit activity code, and 111 to 121 hold the
                // first amount, 12345 right-aligned in 11 digits.
                assertEquals(codice, u.substring(105, 111));
                assertEquals("00000012345", u.substring(111, 122));
                assertTrue(u.endsWith("A"));
                return;
            }
        // Reached only when no record starts with the expected type letter and fiscal code.
        throw new AssertionError(inizio + " assente");
    }

    private static Azione premiNome(String nome) {
        // Looks the button up by component name, not by its text.
        return w -> ((AbstractButton) trova(w, nome)).doClick();
    }

    /** Sceglie nell'albero delle posizioni salvate la foglia del codice attivita' e preme Fine. */
    private static Azione scegli(final String codice) {
        return w -> {
            JTree albero = (JTree) trovaTipo(w, JTree.class);
            DefaultMutableTreeNode radice = (DefaultMutableTreeNode) albero.getModel().getRoot();
            // Dots are stripped from each leaf label before the prefix test, so a label written
            // 47.11.40 matches 471140; if several leaves match, the last one stays selected.
            for (DefaultMutableTreeNode n = radice.getFirstLeaf(); n != null; n = n.getNextLeaf())
                if (n.toString().replace(".", "").startsWith(codice))
                    albero.setSelectionPath(new TreePath(n.getPath()));
            ((PannelloSceltaPosizione) ((JDialog) w).getContentPane()).getPannelloInserimentoDatiPosizione()
                    .getFine().doClick();
        };
    }
}
