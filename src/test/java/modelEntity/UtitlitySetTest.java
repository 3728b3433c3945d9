/*
 * Backs up the archivi folder into salvataggi/backup through SceltaFile, then restores it, while
 * the test thread drives each window that SceltaFile opens. prepara rebuilds the working tree and
 * writes an index, studi.txt, with two lines plus one file for each line. The test saves, empties
 * the archive, restores, and checks what came back. esegui opens SceltaFile on the event thread
 * and polls the open windows every 150 ms. It fills in the folder, answers the questions and reads
 * the final message, which it returns once a result dialog appears.
 */
package modelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import modelSession.SceltaFile;

import org.junit.Before;
import org.junit.Test;

import prova.AlberoDiProva;
import viewWin.FrmSfoglia;

/**
 * Salvataggio della cartella archivi e suo ripristino (SceltaFile e
 * UtitlitySet, come dal menu Utilita').
 */
public class UtitlitySetTest {

    /**
     * The two index lines differ in their fifth field, 2009 against 2008; after the restore only
     * the 2009 line is expected back.
     */
    private static final String RIGA_2009 = "11111111*RSSMRA80A01H501U*471140*1*2009*0*0*1";
    private static final String RIGA_2008 = "22222222*VRDLGU70B02F205X*476100*1*2008*0*0*1";

    private File cwd;

    @Before
    public void prepara() throws Exception {
        cwd = AlberoDiProva.prepara();
        scrivi("archivi/studi.txt", RIGA_2009 + "\n" + RIGA_2008 + "\n");
        scrivi("archivi/11111111.txt", "CodiceFiscale=RSSMRA80A01H501U\n");
        scrivi("archivi/22222222.txt", "CodiceFiscale=VRDLGU70B02F205X\n");
        // Target folder for the backup; the test inspects the backup subfolder created inside it.
        new File(cwd, "salvataggi").mkdir();
    }

    @Test(timeout = 120000)
    public void salvataggioERipristino() throws Exception {
        String cartella = new File(cwd, "salvataggi").getPath();

        assertEquals("Operazione Correttamente eseguita", esegui(SceltaFile.SALVATAGGIO, cartella));
        File backup = new File(cwd, "salvataggi/backup");
        // The names go through a TreeSet so the comparison does not depend on the order File.list
        // returns; besides the three archive files, the backup holds a log.txt.
        assertEquals("[11111111.txt, 22222222.txt, log.txt, studi.txt]", new TreeSet<String>(Arrays.asList(backup.list())).toString());
        assertEquals("3", leggi("salvataggi/backup/log.txt").get(2));

        // Emptying the archive means the later checks prove that the restore wrote the files back,
        // rather than finding them left in place.
        new File(cwd, "archivi/11111111.txt").delete();
        new File(cwd, "archivi/22222222.txt").delete();
        scrivi("archivi/studi.txt", "");

        assertEquals("Operazione Correttamente eseguita", esegui(SceltaFile.RIPRISTINO, cartella));
        assertEquals("[CodiceFiscale=RSSMRA80A01H501U]", leggi("archivi/11111111.txt").toString());
        // The log kept in the backup must not be copied back into archivi.
        assertFalse(new File(cwd, "archivi/log.txt").exists());
        assertEquals("[" + RIGA_2009 + "]", leggi("archivi/studi.txt").toString());
    }

    /**
     * Apre la finestra di SceltaFile dal thread degli eventi, come il menu, vi
     * sceglie la cartella, conferma le domande e restituisce il testo del
     * messaggio finale. Ogni finestra e' premuta solo dopo averla vista aperta
     * per un giro: una finestra modale chiusa appena mostrata bloccherebbe chi
     * l'ha aperta.
     */
    private String esegui(final int operazione, final String cartella) throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new SceltaFile(operazione, null);
            }
        });
        // An AtomicReference is used because the value is written on the event thread and read by
        // this polling thread.
        final AtomicReference<String> finale = new AtomicReference<String>();
        Set<Window> viste = new HashSet<Window>();
        // The loop ends only when a result dialog has put its text in finale; otherwise the JUnit
        // timeout stops it.
        while (finale.get() == null) {
            Set<Window> aperte = new HashSet<Window>();
            for (final Window w : Window.getWindows()) {
                if (!w.isShowing())
                    continue;
                aperte.add(w);
                if (!viste.contains(w))
                    continue;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // The task runs later on the event thread, and the same window may have
                        // been queued in several passes, so a window that has closed meanwhile is
                        // skipped.
                        if (!w.isShowing())
                            return;
                        if (w instanceof FrmSfoglia) {
                            ((FrmSfoglia) w).getPercorsoJT().setText(cartella);
                            ((FrmSfoglia) w).getOKButton().doClick();
                        } else if (w instanceof Dialog && "Domanda".equals(((Dialog) w).getTitle())) {
                            premi(w, "  Si  ");
                        } else if (w instanceof Dialog && ("Informazione".equals(((Dialog) w).getTitle())
                                || "Errore".equals(((Dialog) w).getTitle()))) {
                            // The message is the first element of the first JList found in the
                            // dialog. An Errore dialog ends the loop too, so a failure reaches the
                            // assertion as its own text.
                            finale.set(((JList) trova(w, JList.class)).getModel().getElementAt(0).toString());
                            premi(w, "  Ok  ");
                        }
                    }
                });
            }
            // Only windows still showing carry over to the next pass, so closed dialogs drop out
            // of viste.
            viste = aperte;
            Thread.sleep(150);
        }
        // Surrounding blanks are dropped before the caller compares the text.
        return finale.get().trim();
    }

    /**
     * Depth-first walk that clicks every button whose text equals testo exactly, spaces included,
     * in any nested container; it does not stop at the first match.
     */
    private static void premi(Container c, String testo) {
        for (Component figlio : c.getComponents()) {
            if (figlio instanceof AbstractButton && testo.equals(((AbstractButton) figlio).getText()))
                ((AbstractButton) figlio).doClick();
            else if (figlio instanceof Container)
                premi((Container) figlio, testo);
        }
    }

    /**
     * Pre-order depth-first search that returns the first component of the given type, or null
     * when the tree holds none.
     */
    private static Component trova(Container c, Class<?> tipo) {
        for (Component figlio : c.getComponents()) {
            if (tipo.isInstance(figlio))
                return figlio;
            if (figlio instanceof Container) {
                Component trovato = trova((Container) figlio, tipo);
                if (trovato != null)
                    return trovato;
            }
        }
        return null;
    }

    private void scrivi(String nome, String testo) throws Exception {
        // Encodes with the platform default charset and replaces any existing file; names are
        // resolved against the working tree.
        Files.write(new File(cwd, nome).toPath(), testo.getBytes());
    }

    private List<String> leggi(String nome) throws Exception {
        return Files.readAllLines(new File(cwd, nome).toPath());
    }
}
