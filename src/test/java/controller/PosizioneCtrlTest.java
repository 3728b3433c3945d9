/*
 * Drives the whole program end to end. MainCtrl.main starts it, menu items are clicked on the
 * event thread, and a separate thread answers each expected dialog in the order given. rispondi
 * takes pairs of dialog title and answer (a button text or an Azione), records each dialog's text
 * in dialoghi and stores any failure in errore; attendi joins that thread and rethrows the
 * failure. The tests then check the new, save, open, delete, list, recovery, failed-check and
 * close flows through the centre panel of the main window, the studi.txt index and the saved
 * position file.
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
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

import modelSession.ApriPosizioneModel;
import prova.AlberoDiProva;
import viewWin.FrmBenvenuto;
import viewWin.FrmListePannello;
import viewWin.FrmPosizione;
import viewWin.PannelloSceltaPosizione;
import zaldaNo.CodAttModel;

/**
 * I lavori su una posizione come li unisce il programma: avvio con MainCtrl.main, poi
 * i comandi del menu, con i dialoghi a cui risponde un altro thread.
 */
public class PosizioneCtrlTest {

    /**
     * Fiscal code used for every position the tests create.
     */
    static final String CF = "RSSMRA80A01H501U";

    /** Un'azione su un dialogo. */
    interface Azione {
        /**
         * Runs on the event thread, queued by rispondi with invokeLater.
         */
        void esegui(Window w) throws Exception;
    }

    /** I testi dei dialoghi a cui si e' risposto, in ordine. */
    static final List<String> dialoghi = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Identity-based set of the windows already answered, never cleared. dialogo adds to it, so a
     * dialog still showing after its answer is not picked a second time.
     */
    private static final Set<Window> risposti = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
    /**
     * Last failure seen by the answering thread or by a queued answer. Each rispondi call resets
     * it and attendi rethrows it.
     */
    private static Throwable errore;

    @Before
    public void prepara() throws Exception {
        // Disposes every window left by an earlier test, so that dialogo and centro see only this
        // test's windows.
        for (Window w : Window.getWindows())
            w.dispose();
        AlberoDiProva.prepara();
        dialoghi.clear();
    }

    /** Avvia il programma dal suo main, rispondendo ai dialoghi indicati (titolo, risposta, ...). */
    static void avvia(Object... risposte) throws Exception {
        // The answering thread starts before main, because main may show dialogs before it
        // returns, such as the recovery prompts.
        Thread t = rispondi(risposte);
        MainCtrl.main(new String[0]);
        attendi(t);
    }

    /** Sceglie una voce del menu nel thread degli eventi, rispondendo ai dialoghi indicati. */
    static void comando(String voce, Object... risposte) throws Exception {
        // The item is looked up by "JMenuItem" plus the label, so "Salva" becomes
        // "JMenuItemSalva".
        clic((AbstractButton) MainCtrl.getFinestra().getAllMenuItems().get("JMenuItem" + voce), risposte);
    }

    static void clic(final AbstractButton b, Object... risposte) throws Exception {
        Thread t = rispondi(risposte);
        // The FutureTask lets this thread wait for doClick to end and receive any exception it
        // threw through get.
        FutureTask<Void> clic = new FutureTask<Void>(b::doClick, null);
        SwingUtilities.invokeLater(clic);
        // The first wait lets every expected dialog be answered, since a dialog opened by the
        // click can keep doClick from returning until it is answered.
        attendi(t);
        clic.get(60, TimeUnit.SECONDS);
        // The second wait rethrows a failure stored by an answer that was queued and ran after the
        // first check.
        attendi(t);
    }

    /**
     * Risponde in ordine ai dialoghi attesi: ciascuno e' indicato dal titolo e dalla risposta,
     * il testo di un pulsante o un'Azione.
     */
    static Thread rispondi(final Object... passi) {
        // Clearing errore makes each call report only its own failures.
        errore = null;
        Thread t = new Thread(() -> {
            try {
                // The steps are read in pairs. An odd count makes passi[i + 1] throw, and that
                // error ends up in errore.
                for (int i = 0; i < passi.length; i += 2) {
                    Window w = dialogo((String) passi[i]);
                    Object risposta = passi[i + 1];
                    // The text is recorded with invokeAndWait before the answer is queued. This
                    // keeps dialoghi in dialog order, so get(0) is the first dialog of the test,
                    // get(1) the second, and so on.
                    SwingUtilities.invokeAndWait(() -> dialoghi.add(testo(w)));
                    // l'azione puo' aprire altri dialoghi modali: non la si attende
                    SwingUtilities.invokeLater(() -> {
                        try {
                            if (risposta instanceof Azione)
                                ((Azione) risposta).esegui(w);
                            else
                                pulsante(w, (String) risposta).doClick();
                        } catch (Exception e) {
                            // Failures of the answer itself, such as a missing button.
                            errore = e;
                        }
                    });
                }
            } catch (Throwable e) {
                // Throwable is caught so that the AssertionError from dialogo also reaches
                // attendi.
                errore = e;
            }
        });
        t.start();
        return t;
    }

    static void attendi(Thread t) throws Exception {
        // Waits at most 60 s. A thread still alive means some expected dialog has not been
        // reached.
        t.join(60000);
        assertFalse("dialoghi senza risposta dopo " + dialoghi, t.isAlive());
        if (errore != null)
            throw new AssertionError(errore);
    }

    /**
     * Polls 600 times, 50 ms apart (about 30 s), for a showing Dialog whose title is exactly
     * titolo and that has not been answered yet. The failure message lists the answered dialogs
     * and the title and text of each dialog still showing.
     */
    private static Window dialogo(String titolo) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && titolo.equals(((Dialog) w).getTitle()) && risposti.add(w))
                    return w;
            Thread.sleep(50);
        }
        List<String> aperti = new ArrayList<String>();
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing())
                aperti.add(((Dialog) w).getTitle() + ": " + testo(w));
        throw new AssertionError("nessun dialogo \"" + titolo + "\" dopo " + dialoghi + "; aperti: " + aperti);
    }

    /**
     * Concatenates, depth-first, every label text and every JList element, each followed by a
     * space. Tests search this string with contains.
     */
    private static String testo(Container c) {
        StringBuilder s = new StringBuilder();
        for (Component f : c.getComponents()) {
            if (f instanceof JLabel)
                s.append(((JLabel) f).getText()).append(' ');
            if (f instanceof JList)
                for (int i = 0; i < ((JList) f).getModel().getSize(); i++)
                    s.append(((JList) f).getModel().getElementAt(i)).append(' ');
            if (f instanceof Container)
                s.append(testo((Container) f));
        }
        return s.toString();
    }

    /**
     * Matches buttons by their trimmed text. It returns null when no button matches, so the
     * caller's doClick throws and the error lands in errore.
     */
    private static AbstractButton pulsante(Container c, String testo) {
        for (Component f : c.getComponents()) {
            if (f instanceof AbstractButton && testo.equals(((AbstractButton) f).getText().trim()))
                return (AbstractButton) f;
            AbstractButton b = f instanceof Container ? pulsante((Container) f, testo) : null;
            if (b != null)
                return b;
        }
        return null;
    }

    /**
     * Depth-first search by component name that returns the first match or null.
     */
    static Component trova(Container c, String nome) {
        for (Component f : c.getComponents()) {
            if (nome.equals(f.getName()))
                return f;
            Component t = f instanceof Container ? trova((Container) f, nome) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    /** Il pannello al centro della finestra principale. */
    static Component centro() {
        Container c = MainCtrl.getFinestra().getContentPane();
        // Relies on the content pane using BorderLayout. The centre component is FrmBenvenuto,
        // FrmPosizione or FrmListePannello, depending on what is open.
        return ((BorderLayout) c.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }

    /** Scrive il valore nel campo della posizione aperta. */
    static void scrivi(String campo, String valore) throws Exception {
        // Runs on the event thread and waits, so the value is in place before the next command.
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) trova((Container) centro(), campo)).setText(valore));
    }

    static String valore(String campo) {
        return ((JTextComponent) trova((Container) centro(), campo)).getText();
    }

    /** Seleziona una scheda della posizione aperta, rispondendo ai dialoghi indicati. */
    static void scheda(final int indice, Object... risposte) throws Exception {
        Thread t = rispondi(risposte);
        // Changing the tab may show dialogs, which t answers.
        SwingUtilities.invokeAndWait(() -> ((FrmPosizione) centro()).setSelectedIndex(indice));
        attendi(t);
    }

    /** Compila il dialogo della nuova posizione e preme Fine. */
    static Azione nuova(final String cf, final String codice07, final String codice93, final int modello) {
        return w -> {
            // Relies on the dialog's content pane being a PannelloSceltaPosizione.
            PannelloSceltaPosizione p = (PannelloSceltaPosizione) ((javax.swing.JDialog) w).getContentPane();
            p.getPannelloInserimentoDatiPosizione().getCodiceFiscale().setText(cf);
            ((CodAttModel) p.getModel().getCodiceAttivitaModel()).setValue(codice07, false);
            ((CodAttModel) p.getModel().getCodiceAttivita93Model()).setValueSimplified(codice93, false);
            // modello counts from 1, so 2 selects the entry at index 1.
            p.getPannelloInserimentoDatiPosizione().getModelloDichiarazione().setSelectedIndex(modello - 1);
            p.getPannelloInserimentoDatiPosizione().getFine().doClick();
        };
    }

    /** Sceglie nell'albero delle posizioni salvate la foglia del codice attivita' e preme Fine. */
    static Azione scegli(final String codice) {
        return w -> {
            JTree albero = (JTree) trovaTipo(w, JTree.class);
            DefaultMutableTreeNode radice = (DefaultMutableTreeNode) albero.getModel().getRoot();
            // Walks every leaf, and the last leaf whose text without dots starts with codice stays
            // selected; a leaf "47.11.40" would match "471140". If no leaf matches, nothing is
            // selected before Fine is pressed.
            for (DefaultMutableTreeNode n = radice.getFirstLeaf(); n != null; n = n.getNextLeaf())
                if (n.toString().replace(".", "").startsWith(codice))
                    albero.setSelectionPath(new TreePath(n.getPath()));
            ((PannelloSceltaPosizione) ((javax.swing.JDialog) w).getContentPane())
                    .getPannelloInserimentoDatiPosizione().getFine().doClick();
        };
    }

    /**
     * Returns the first component of the given type, depth-first. A component that matches is
     * returned without searching inside it.
     */
    private static Component trovaTipo(Container c, Class<?> tipo) {
        for (Component f : c.getComponents()) {
            Component t = tipo.isInstance(f) ? f : f instanceof Container ? trovaTipo((Container) f, tipo) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    /** Nuova posizione di impresa (UNICO PF, 47.11.40) con P00101 e i ricavi P02301. */
    static void nuovaImpresa() throws Exception {
        // The new position uses 471140 as activity code, 52114 as the second code and model 2, and
        // its dialog is the only one answered.
        comando("Nuova", "Nuova Posizione", nuova(CF, "471140", "52114", 2));
        scrivi("P00101", "12345");
        scrivi("P02301", "20000");
    }

    static List<String> studi() throws Exception {
        // Each line of studi.txt is one saved position, with fields separated by '*'.
        return Files.readAllLines(new File("archivi", "studi.txt").toPath());
    }

    /** Il file salvato della posizione della prima riga di studi.txt. */
    static Properties salvata() throws Exception {
        Properties p = new Properties();
        // The saved file is named after the first 8 characters of the first row, so a row
        // "11111111*..." gives archivi/11111111.txt, loaded as a Properties file.
        try (FileInputStream in = new FileInputStream(new File("archivi", studi().get(0).substring(0, 8) + ".txt"))) {
            p.load(in);
        }
        return p;
    }

    @Test(timeout = 120000)
    public void avvioFinestraPrincipaleSulBenvenutoConIMenuDelBenvenuto() throws Exception {
        // No answers are given, so the startup on a fresh tree is expected to show no dialog.
        avvia();
        assertTrue(MainCtrl.getFinestra().isShowing());
        assertTrue(centro() instanceof FrmBenvenuto);
        // On the welcome screen, the four items that start work must be enabled and the four that
        // act on an open position disabled.
        for (String voce : new String[] {"JMenuItemNuova", "JMenuItemApri", "JMenuItemElimina", "JToolBarButtonNuova"})
            assertTrue(voce, ((Component) MainCtrl.getFinestra().getAllMenuItems().get(voce)).isEnabled());
        for (String voce : new String[] {"JMenuItemSalva", "JMenuItemCalcola", "JMenuItemChiudi", "JToolBarButtonSalva"})
            assertFalse(voce, ((Component) MainCtrl.getFinestra().getAllMenuItems().get(voce)).isEnabled());
    }

    @Test(timeout = 120000)
    public void nuovaESalvaScriveLaRigaEIValori() throws Exception {
        avvia();
        nuovaImpresa();
        assertTrue(centro() instanceof FrmPosizione);
        assertTrue(((Component) MainCtrl.getFinestra().getAllMenuItems().get("JMenuItemSalva")).isEnabled());
        comando("Salva");
        assertEquals(1, studi().size());
        // An 8-digit key, the fiscal code and 471140, then any fields up to a row ending in
        // 2009*0*0*1.
        assertTrue(studi().get(0), studi().get(0).matches("\\d{8}\\*" + CF + "\\*471140\\*.*\\*2009\\*0\\*0\\*1"));
        Properties p = salvata();
        assertEquals("12345", p.getProperty("P00101"));
        assertEquals("20000", p.getProperty("P02301"));
        assertEquals("52114", p.getProperty("CodiceAttivita93"));
    }

    @Test(timeout = 120000)
    public void apriRiportaIValoriSalvati() throws Exception {
        avvia();
        nuovaImpresa();
        comando("Salva");
        comando("Chiudi");
        assertTrue(centro() instanceof FrmBenvenuto);
        comando("Apri", "Apri Posizione", scegli("471140"));
        assertTrue(centro() instanceof FrmPosizione);
        assertEquals("12345", valore("P00101"));
        assertEquals("20000", valore("P02301"));
    }

    @Test(timeout = 120000)
    public void eliminaTogliLaPosizioneDaQuelleDaAprire() throws Exception {
        avvia();
        nuovaImpresa();
        comando("Salva");
        comando("Chiudi");
        // ApriPosizioneModel lists the saved positions, one before the deletion and none after.
        assertEquals(1, new ApriPosizioneModel().getDati().length);
        // Deleting shows the choice dialog, a confirmation answered Si, and then an information
        // dialog answered Ok.
        comando("Elimina", "Elimina Posizione", scegli("471140"), "Domanda", "Si", "Informazione", "Ok");
        assertEquals(0, new ApriPosizioneModel().getDati().length);
        assertTrue(studi().isEmpty());
    }

    @Test(timeout = 120000)
    public void apriEdEliminaDiUnaChiaveNonInArchivioLoDicono() throws Exception {
        avvia();
        // Both commands take the same path. The fiscal code 00743110157 has no saved position, so
        // an Errore dialog follows. After Ok, the choice dialog is closed with Annulla.
        for (String voce : new String[] {"Apri", "Elimina"}) {
            // The array carries the choice panel from the first answer to the second, which
            // cancels it.
            final PannelloSceltaPosizione[] scelta = new PannelloSceltaPosizione[1];
            comando(voce, voce + " Posizione", (Azione) w -> {
                scelta[0] = (PannelloSceltaPosizione) ((javax.swing.JDialog) w).getContentPane();
                scelta[0].getPannelloInserimentoDatiPosizione().getCodiceFiscale().setText("00743110157");
                ((CodAttModel) scelta[0].getModel().getCodiceAttivitaModel()).setValue("471140", false);
                scelta[0].getPannelloInserimentoDatiPosizione().getFine().doClick();
            }, "Errore", (Azione) w -> {
                pulsante(w, "Ok").doClick();
                scelta[0].getPannelloInserimentoDatiPosizione().getAnnulla().doClick();
            });
            // The last recorded text is that of the Errore dialog.
            assertTrue(dialoghi.toString(), dialoghi.get(dialoghi.size() - 1).contains("Posizione non presente in archivio"));
        }
        assertTrue(centro() instanceof FrmBenvenuto);
    }

    @Test(timeout = 120000)
    public void elenchiApreLaPosizioneScelta() throws Exception {
        avvia();
        nuovaImpresa();
        comando("Salva");
        comando("Chiudi");
        // Elenchi shows the Visualizzazione filter dialog, accepted with OK and its default
        // choice.
        comando("Elenchi", "Visualizzazione", "OK");
        final JTable tabella = ((FrmListePannello) centro()).getTabellaEsterno();
        assertEquals(1, tabella.getRowCount());
        SwingUtilities.invokeAndWait(() -> tabella.setRowSelectionInterval(0, 0));
        // With a row selected, Apri opens that position with no choice dialog to answer.
        comando("Apri");
        assertTrue(centro() instanceof FrmPosizione);
        assertEquals("12345", valore("P00101"));
    }

    @Test(timeout = 120000)
    public void recoveryRiapreLaCopiaConISuoiValori() throws Exception {
        avvia();
        nuovaImpresa();
        // After the tab switch, the windows are disposed without Chiudi or Salva, so the restart
        // must bring the values back.
        scheda(1);
        // il programma si interrompe senza chiudere la posizione; al nuovo avvio
        for (Window w : Window.getWindows())
            w.dispose();
        // The dialogs recorded so far are the new-position dialog at index 0, Attenzione at 1 and
        // Domanda at 2, the one expected to mention recovery.
        avvia("Attenzione", "Procedi", "Domanda", "Si");
        assertTrue(dialoghi.toString(), dialoghi.get(2).contains("recovery"));
        assertTrue(centro() instanceof FrmPosizione);
        assertEquals("12345", valore("P00101"));
        assertEquals("20000", valore("P02301"));
    }

    @Test(timeout = 120000)
    public void salvaRifiutataDaUnControlloConIlSuoMessaggio() throws Exception {
        avvia();
        comando("Nuova", "Nuova Posizione", nuova(CF, "471140", "52114", 2));
        scrivi("P00101", "12345");
        comando("Salva", "Attenzione", "Correggi");
        // Index 1 is the Attenzione dialog raised by Salva, naming the empty P02301. Answering
        // Correggi saves nothing and leaves the position open.
        assertTrue(dialoghi.get(1), dialoghi.get(1).contains("P02301"));
        assertTrue(studi().isEmpty());
        assertTrue(centro() instanceof FrmPosizione);
    }

    @Test(timeout = 120000)
    public void chiudiConModificheNonSalvateChiede() throws Exception {
        avvia();
        nuovaImpresa();
        comando("Chiudi", "Domanda", "No");
        // Index 1 is the question about saving. Answering No closes without writing studi.txt.
        assertTrue(dialoghi.get(1), dialoghi.get(1).contains("salvare"));
        assertTrue(centro() instanceof FrmBenvenuto);
        assertTrue(studi().isEmpty());
        // Once closed, the title no longer shows the fiscal code.
        assertFalse(MainCtrl.getFinestra().getTitle().contains(CF));
    }
}
