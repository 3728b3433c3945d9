/*
 * Checks which rows the positions list shows for each choice in its filter dialog. prepara
 * rebuilds the test tree and writes a four-row studi.txt. righe starts a helper thread that waits
 * for the FrmListeDialog, sets the list type and code combos and clicks OK. Meanwhile the event
 * thread runs ElenchiCtrl.estraiDati, which opens that dialog. When both have finished, each row
 * of the outer table model is read back as "fiscal code, activity code, column 5".
 */
package controller;

import static org.junit.Assert.assertEquals;

import common.TableModelHideColumn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import prova.AlberoDiProva;
import viewWin.FrmListeDialog;
import viewWin.FrmListePannello;

/**
 * Le righe della lista delle Posizioni (ListeCtrl con FiltraElenchi, cioe'
 * ElenchiCtrl) per ciascuna scelta della finestra di filtro.
 */
public class ListeCtrlTest {

    @Before
    public void prepara() throws Exception {
        AlberoDiProva.prepara();
        FileWriter w = new FileWriter(new File("archivi", "studi.txt"));
        // Rows are '*'-separated. The second row is the only one with 1 in the sixth field and is
        // the one listed as "trasferito". The fourth is the only one with 1 in the seventh field,
        // and no expected list contains it.
        w.write("11111111*RSSMRA80A01H501U*471140*1*2009*0*0*1\n"
                + "22222222*VRDLGU70B02F205X*476100*1*2009*1*0*1\n"
                + "33333333*RSSMRA80A01H501U*476100*2*2009*0*0*1\n"
                + "44444444*BNCGNN60C03L219Y*471140*1*2009*0*1*1\n");
        w.close();
    }

    @Test(timeout = 60000)
    public void righePerCiascunaScelta() throws Exception {
        // Choice 0 with no code gives the three remaining rows in file order. Choice 1 with 476100
        // keeps the two rows of that activity. Choice 2 with RSSMRA80A01H501U keeps that fiscal
        // code's two rows.
        assertEquals("[RSSMRA80A01H501U 471140 non trasferito, VRDLGU70B02F205X 476100 trasferito, "
                + "RSSMRA80A01H501U 476100 non trasferito]", righe(0, null).toString());
        assertEquals("[VRDLGU70B02F205X 476100 trasferito, RSSMRA80A01H501U 476100 non trasferito]",
                righe(1, "476100").toString());
        assertEquals("[RSSMRA80A01H501U 471140 non trasferito, RSSMRA80A01H501U 476100 non trasferito]",
                righe(2, "RSSMRA80A01H501U").toString());
    }

    /** Apre l'elenco, sceglie nella finestra di filtro la riga e il codice, e restituisce le righe della tabella. */
    private List<String> righe(final int scelta, final String codice) throws Exception {
        // The answering thread is started before estraiDati is called, because the dialog appears
        // during that call and the event thread is busy inside it until it returns.
        Thread risposta = new Thread() {
            public void run() {
                try {
                    final FrmListeDialog d = attendiDialogo();
                    // The combo and button changes run on the event thread, which keeps
                    // dispatching events while the dialog is showing.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            ((JComboBox) trova(d, "TipoListaCB")).setSelectedIndex(scelta);
                            // A null codice leaves the code combo as it is, as for choice 0.
                            if (codice != null)
                                ((JComboBox) trova(d, "CodiceCB")).setSelectedItem(codice);
                            ((AbstractButton) trova(d, "OKJB")).doClick();
                        }
                    });
                } catch (Exception e) {
                    // An error is only printed here, so the test then fails on the later checks or
                    // on its timeout.
                    e.printStackTrace();
                }
            }
        };
        risposta.start();
        // come dal menu: la lista si apre nel thread degli eventi
        final ElenchiCtrl ctrl = new ElenchiCtrl(null);
        // A one-element array lets the anonymous Runnable hand the result back to this thread.
        final boolean[] esito = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                esito[0] = ctrl.estraiDati(new java.util.Vector());
            }
        });
        // Joining makes sure the dialog has been answered before the table is read.
        risposta.join();
        assertEquals(true, esito[0]);
        // pannelloAttivo is read after invokeAndWait has returned, so it is the panel that
        // estraiDati left in place.
        TableModelHideColumn model =
                (TableModelHideColumn) ((FrmListePannello) ctrl.pannelloAttivo).getTabellaEsterno().getModel();
        List<String> righe = new ArrayList<String>();
        for (int i = 0; i < model.getRowCount(); i++) {
            Object[] r = model.getRow(i);
            // Column 5 holds the transfer text, for example "trasferito" or "non trasferito".
            righe.add(r[ListeCtrl.CODICE_FISCALE] + " " + r[ListeCtrl.CODICE_ATTIVITA] + " " + r[5]);
        }
        return righe;
    }

    /**
     * Polls 100 times, 100 ms apart (about ten seconds), for a showing FrmListeDialog. When one is
     * found, it waits 200 ms more before returning it.
     */
    private static FrmListeDialog attendiDialogo() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof FrmListeDialog && w.isShowing()) {
                    Thread.sleep(200);
                    return (FrmListeDialog) w;
                }
            Thread.sleep(100);
        }
        throw new IllegalStateException("la finestra di filtro non si e' aperta");
    }

    /**
     * Depth-first search by component name that returns the first match or null. With null, the
     * caller's cast and method call fail with NullPointerException.
     */
    private static Component trova(Container c, String nome) {
        for (Component figlio : c.getComponents()) {
            if (nome.equals(figlio.getName()))
                return figlio;
            if (figlio instanceof Container) {
                Component trovato = trova((Container) figlio, nome);
                if (trovato != null)
                    return trovato;
            }
        }
        return null;
    }
}
