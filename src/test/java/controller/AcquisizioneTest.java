/*
 * Tests acquisition of a supply file two ways: through the main window, driven from the test
 * thread, and through a separate JVM running the batch controller. Menu items are clicked on the
 * event thread with invokeAndWait, so a modal dialog would block that call. For this reason `voce`
 * first starts a responder thread (`rispondi`) that waits for each expected dialog, records its
 * text in `dialoghi` and queues its `Azione` back on the event thread. The static `risposti` set
 * ensures no dialog window is answered twice. Responder failures go to the volatile `errore`,
 * which `attendi` rethrows after joining the thread.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import prova.AlberoDiProva;
import viewWin.FrmFornitura;
import viewWin.FrmPosizione;

/**
 * L'acquisizione del file di fornitura di esempio (esempi/fornitura.txt: una
 * posizione giusta e una sbagliata) dalla finestra (menu Acquisizione,
 * FornituraCtrl) e dal programma batch controller.InvisibileCtrl.
 */
public class AcquisizioneTest {

    /** Un'azione su un dialogo. */
    public interface Azione {
        /**
         * Runs on the event thread against the matched dialog window.
         */
        void esegui(Window w) throws Exception;
    }

    /** I testi dei dialoghi a cui si e' risposto, in ordine. */
    public static final List<String> dialoghi = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Identity set of dialogs already answered, shared by every test in the JVM and never cleared,
     * so `dialogo` cannot match the same window again.
     */
    private static final Set<Window> risposti = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
    /**
     * Written by the responder thread or by a queued action and read by `attendi`, hence volatile;
     * reset to null by each `rispondi`.
     */
    private static volatile Throwable errore;

    private File fornitura;

    @Before
    public void prepara() throws Exception {
        fornitura = new File(AlberoDiProva.prepara(), "esempi/fornitura.txt");
        dialoghi.clear();
    }

    @Test(timeout = 120000)
    public void laFinestraMemorizzaLaPosizioneGiustaEMostraLEsito() throws Exception {
        // Opens the main window; later steps find it through `MainCtrl.getFinestra()`.
        MainCtrl.main(new String[0]);
        // in archivio c'e' gia' la posizione di un altro contribuente con lo stesso codice attivita'
        PosizioneCtrlTest.comando("Nuova", "Nuova Posizione", PosizioneCtrlTest.nuova("00743110157", "471140", "52114", 6));
        // 999 here differs from the 12345 checked at the end, so that final check proves the
        // window opened the acquired posizione, not this one.
        PosizioneCtrlTest.scrivi("P00101", "999");
        PosizioneCtrlTest.scrivi("P02301", "1");
        PosizioneCtrlTest.comando("Salva");
        PosizioneCtrlTest.comando("Chiudi");
        // The first dialog has its path field and OK button found by component name; the second is
        // matched by part of its text and answered with its first button.
        voce("Acquisizione", "Acquisizione Archivi esterni", (Azione) w -> {
            ((JTextComponent) trova(w, "PercorsoJT")).setText(fornitura.getAbsolutePath());
            ((AbstractButton) trova(w, "OKButton")).doClick();
        }, "il completamento dell'operazione", premi(0));
        // After acquisition the main window's centre panel is expected to be the supply form.
        FrmFornitura f = (FrmFornitura) centro();
        JTable t = f.getTabellaEsterna().getTabellaEsterno();
        assertEquals(2, t.getRowCount());
        assertEquals("471140", t.getValueAt(0, FrmFornitura.INDICE_CODICE_ATTIVITA));
        assertEquals("memorizzato", t.getValueAt(0, FrmFornitura.INDICE_NOTE));
        assertEquals("RSSMRA80A01H501U", t.getValueAt(0, 2)); // Codice Posizione
        assertEquals("non memorizzato", t.getValueAt(1, FrmFornitura.INDICE_NOTE));
        // Two lines: the one saved by hand above plus the single acquired posizione.
        assertStudi(2);
        assertEsito();
        // perche' la seconda non e' stata memorizzata: le sue informazioni e il file esito.txt
        SwingUtilities.invokeAndWait(() -> {
            t.setRowSelectionInterval(1, 1);
            f.getTabbed().setSelectedIndex(1);
        });
        assertTrue(testo(f.getJPInformazioni()), testo(f.getJPInformazioni()).contains("Il campo P00101 non e' numerico"));
        // rivederle non cambia la riga della tabella
        SwingUtilities.invokeAndWait(() -> {
            f.getTabbed().setSelectedIndex(0);
            f.getTabbed().setSelectedIndex(1);
        });
        // Six cells in row 1 after switching tabs back and forth.
        assertEquals(6, ((Vector<?>) ((DefaultTableModel) t.getModel()).getDataVector().elementAt(1)).size());
        SwingUtilities.invokeAndWait(() -> f.getTabbed().setSelectedIndex(2));
        // Tab 2 shows the esito text for the same rejected row.
        assertTrue(testo(f.getJPEsito()), testo(f.getJPEsito()).contains("Il campo P00101 non e' numerico"));

        // No responses are passed, so the responder thread ends at once and `attendi` returns
        // immediately.
        voce("Stampa");
        // RptLibro scrive il pdf in un suo thread
        File pdf = new File("stampe", "fornitura.pdf");
        // Polls up to 200 times at 100 ms (about 20 s) until the file exists and contains the PDF
        // end-of-file marker, meaning writing has finished.
        for (int i = 0; i < 200 && !(pdf.exists() && new String(Files.readAllBytes(pdf.toPath())).contains("%%EOF")); i++)
            Thread.sleep(100);
        // If the file never appeared, `readAllBytes` throws here instead of the assertion failing.
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).contains("%%EOF"));

        SwingUtilities.invokeAndWait(() -> t.setRowSelectionInterval(0, 0));
        // Row 0 is the stored posizione, so Apri must show its form and put its code in the window
        // title.
        voce("Apri");
        assertTrue(centro() instanceof FrmPosizione);
        assertTrue(MainCtrl.getFinestra().getTitle(), MainCtrl.getFinestra().getTitle().contains("RSSMRA80A01H501U"));
        assertEquals("12345", ((JTextComponent) trova((Container) centro(), "P00101")).getText());
    }

    @Test(timeout = 120000)
    public void ilProgrammaBatchMemorizzaLaPosizioneGiusta() throws Exception {
        // The batch run starts from a fresh archive prepared in `prepara`, so only one line ends
        // up in studi.txt.
        String testo = batch(fornitura);
        assertTrue(testo, testo.contains("Posizioni presenti in archivio: 2"));
        assertTrue(testo, testo.contains("Posizioni memorizzati: 1"));
        assertStudi(1);
        Properties salvata = PosizioneCtrlTest.salvata();
        assertEquals("12345", salvata.getProperty("P00101"));
        assertEquals("20000", salvata.getProperty("P02301"));
        assertEquals("VIA ROMA 1", salvata.getProperty("M00101"));
        assertEsito();
    }

    @Test(timeout = 120000)
    public void unProfessionistaELettoConIlModelloDeiProfessionisti() throws Exception {
        // la posizione giusta dell'esempio fatta professionista: ATECOFIN 74111, tipologia 1,
        // modello 01, ATECO 691010, Q00101 = 4321 e Q01101 = 50000 nella parte posizionale
        List<String> righe = Files.readAllLines(fornitura.toPath());
        String q = righe.get(1), r = righe.get(2);
        // 11 + 99 + 11 = 121 digits: 4321 zero-padded to 11, 99 zeros, then 50000 zero-padded to
        // 11.
        String zona = String.format("%011d%099d%011d", 4321, 0, 50000);
        // Characters 17 to 24 become "74111101", 105 to 110 become "691010", and the 121-digit
        // zone fills 111 to 231, so the line resumes at 232 with its length unchanged.
        q = q.substring(0, 17) + "74111101" + q.substring(25, 105) + "691010" + zona + q.substring(111 + zona.length());
        // `%1772s` right-aligns "A" in 1772 characters, so the line keeps its first 111 characters
        // followed by 1771 spaces and an A.
        r = r.substring(0, 17) + "74111101" + r.substring(25, 105) + "691010" + String.format("%1772s", "A");
        // Each "000000002" run in the last kept line becomes "000000001", to agree with a file
        // that now holds one posizione.
        Files.write(fornitura.toPath(), (righe.get(0) + "\r\n" + q + "\r\n" + r + "\r\n"
                + righe.get(5).replace("000000002000000002", "000000001000000001") + "\r\n").getBytes());
        String testo = batch(fornitura);
        assertTrue(testo, testo.contains("Posizioni memorizzati: 1"));
        Properties salvata = PosizioneCtrlTest.salvata();
        assertEquals("1", salvata.getProperty("TipologiaContribuente"));
        assertEquals("4321", salvata.getProperty("Q00101"));
        assertEquals("50000", salvata.getProperty("Q01101"));
        // Opens the window after the batch run so the stored values can be read back through the
        // form.
        MainCtrl.main(new String[0]);
        PosizioneCtrlTest.comando("Apri", "Apri Posizione", PosizioneCtrlTest.scegli("691010"));
        assertEquals("4321", PosizioneCtrlTest.valore("Q00101"));
        assertEquals("50000", PosizioneCtrlTest.valore("Q01101"));
    }

    /** Acquisisce la fornitura con il programma batch e ne restituisce l'uscita. */
    private static String batch(File fornitura) throws Exception {
        File uscita = new File("uscita.txt");
        // Launches the same JVM binary with this test's class path; stdout and stderr are merged
        // into uscita.txt in the working directory.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "controller.InvisibileCtrl",
                "x", "-memorizza", fornitura.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(uscita).start();
        // Fails if the batch process runs longer than 60 seconds; exitValue would otherwise throw
        // on a live process.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String testo = new String(Files.readAllBytes(uscita.toPath()));
        // The whole output is the failure message, so a nonzero exit shows what the batch program
        // printed.
        assertEquals(testo, 0, p.exitValue());
        return testo;
    }

    /** In archivio, dopo le righe che c'erano, c'e' solo la posizione giusta. */
    private static void assertStudi(int righe) throws Exception {
        // `righe` is the expected line count; the last line must be the acquired posizione's
        // record, with eight leading digits and asterisk-separated fields.
        List<String> studi = Files.readAllLines(new File("archivi", "studi.txt").toPath());
        assertEquals(righe, studi.size());
        assertTrue(studi.get(righe - 1), studi.get(righe - 1).matches("\\d{8}\\*RSSMRA80A01H501U\\*471140\\*1\\*2009\\*0\\*0\\*1"));
    }

    /** esito.txt, accanto alla fornitura, dice perche' la seconda posizione non e' stata memorizzata. */
    private void assertEsito() throws Exception {
        // esito.txt is read from the same folder as the supply file.
        String esito = new String(Files.readAllBytes(new File(fornitura.getParentFile(), "esito.txt").toPath()));
        assertTrue(esito, esito.contains("Posizione 2, Cod. att : 476100"));
        // Only the text from the second posizione's heading onward is searched, so both messages
        // must follow that heading.
        String seconda = esito.substring(esito.indexOf("Posizione 2, Cod. att : 476100"));
        assertTrue(esito, seconda.contains("(*) Posizione non conforme alle specifiche"));
        assertTrue(esito, seconda.contains("Il campo P00101 non e' numerico"));
    }

    /** Sceglie una voce del menu nel thread degli eventi, rispondendo ai dialoghi indicati. */
    public static void voce(String nome, Object... risposte) throws Exception {
        // Menu items are looked up by "JMenuItem" plus the item name; an unknown name gives null
        // and a NullPointerException on the click.
        AbstractButton b = (AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get("JMenuItem" + nome);
        // Started before the click, because a modal dialog makes invokeAndWait wait until it is
        // closed.
        Thread t = rispondi(risposte);
        SwingUtilities.invokeAndWait(b::doClick);
        attendi(t);
    }

    /**
     * Risponde in ordine ai dialoghi attesi, ciascuno indicato dal titolo, da una parte
     * del testo o dalla classe di un suo componente, seguito dall'Azione.
     */
    public static Thread rispondi(final Object... passi) {
        errore = null;
        Thread t = new Thread(() -> {
            try {
                // Steps come in pairs of key and action; an odd count throws when reading the
                // missing action, and that is stored in `errore`.
                for (int i = 0; i < passi.length; i += 2) {
                    Window w = dialogo(passi[i]);
                    Azione azione = (Azione) passi[i + 1];
                    dialoghi.add(testo(w));
                    // l'azione puo' aprire un altro dialogo modale, a cui risponde il passo seguente
                    SwingUtilities.invokeLater(() -> {
                        try {
                            azione.esegui(w);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            errore = e;
                        }
                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
                errore = e;
            }
        });
        t.start();
        return t;
    }

    public static void attendi(Thread t) throws Exception {
        // Waits at most 60 seconds; a thread still alive then means an expected dialog never
        // appeared or never matched.
        t.join(60000);
        assertFalse("dialoghi senza risposta dopo " + dialoghi, t.isAlive());
        if (errore != null)
            throw new AssertionError(errore);
    }

    /** Preme il pulsante con il testo indicato. */
    public static Azione premi(String testo) {
        // Presses the first button anywhere in the window whose trimmed text equals `testo`; with
        // no match, get(0) throws inside the queued action.
        return w -> pulsanti(w, testo).get(0).doClick();
    }

    /** Preme un pulsante del messaggio per posizione (0 = il primo, ad esempio Si'). */
    public static Azione premi(int indice) {
        // Only buttons with nonblank text inside the window's JOptionPane count, so index 0 is the
        // first visible option.
        return w -> pulsanti((Container) trovaTipo(w, JOptionPane.class), null).get(indice).doClick();
    }

    private static Window dialogo(Object chiave) throws InterruptedException {
        // Scans all showing dialogs every 50 ms, up to 1200 times (about 60 s).
        for (int i = 0; i < 1200; i++) {
            // A dialog matches if its title equals the key, or if the key is a Class and the
            // dialog contains such a component, or if its text contains the key; adding it to
            // `risposti` must also succeed.
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && (chiave.equals(((Dialog) w).getTitle())
                        || (chiave instanceof Class ? trovaTipo(w, (Class<?>) chiave) != null : testo(w).contains((String) chiave)))
                        && risposti.add(w))
                    return w;
            Thread.sleep(50);
        }
        throw new AssertionError("nessun dialogo \"" + chiave + "\" dopo " + dialoghi);
    }

    /**
     * Depth-first collection of label texts, text-field contents and list items, each followed by
     * a space, from every nested container.
     */
    public static String testo(Container c) {
        StringBuilder s = new StringBuilder();
        for (Component f : c.getComponents()) {
            if (f instanceof JLabel)
                s.append(((JLabel) f).getText()).append(' ');
            if (f instanceof JTextComponent)
                s.append(((JTextComponent) f).getText()).append(' ');
            if (f instanceof JList)
                for (int i = 0; i < ((JList<?>) f).getModel().getSize(); i++)
                    s.append(((JList<?>) f).getModel().getElementAt(i)).append(' ');
            if (f instanceof Container)
                s.append(testo((Container) f));
        }
        return s.toString();
    }

    /**
     * Depth-first search; a null `testo` selects every button with nonblank trimmed text,
     * otherwise only buttons whose trimmed text equals it.
     */
    private static List<AbstractButton> pulsanti(Container c, String testo) {
        List<AbstractButton> l = new ArrayList<>();
        for (Component f : c.getComponents()) {
            if (f instanceof AbstractButton && (testo == null ? ((AbstractButton) f).getText().trim().length() > 0
                    : testo.equals(((AbstractButton) f).getText().trim())))
                l.add((AbstractButton) f);
            if (f instanceof Container)
                l.addAll(pulsanti((Container) f, testo));
        }
        return l;
    }

    /**
     * Depth-first search by component name; `c` itself is not checked, and null is returned when
     * nothing matches.
     */
    public static Component trova(Container c, String nome) {
        for (Component f : c.getComponents()) {
            if (nome.equals(f.getName()))
                return f;
            Component t = f instanceof Container ? trova((Container) f, nome) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    /**
     * Returns the first descendant, depth first, that is an instance of `tipo`, or null; `c`
     * itself is not tested.
     */
    public static Component trovaTipo(Container c, Class<?> tipo) {
        for (Component f : c.getComponents()) {
            Component t = tipo.isInstance(f) ? f : f instanceof Container ? trovaTipo((Container) f, tipo) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    /** Il pannello al centro della finestra principale. */
    public static Component centro() {
        Container c = MainCtrl.getFinestra().getContentPane();
        // Assumes the content pane uses BorderLayout; any other layout fails the cast.
        return ((BorderLayout) c.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }
}
