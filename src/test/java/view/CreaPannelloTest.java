/*
 * Writes a small layout file for a quadro and checks the panel that CreaPannello builds from it.
 * The first line gives the panel's type, name, bounds and background, and each further line gives
 * one component, except the text-field line, which yields two fields. The second test adds a towns
 * table and binds a CodiceCatastaleModel to the Comune component on a visible frame. It then sets
 * a value and checks that the province label and the print value follow it.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jaldeTia.Comune;
import jaldeTia.ComuneProvinciaComboBox;
import jaldeTia.GericoTextField;
import zaldaNo.CodiceCatastaleModel;

/**
 * CreaPannello costruisce il pannello di un quadro dal suo file di layout
 * (dati/&lt;pkg&gt;/&lt;Nome&gt;.txt) e il campo Comune, legato al suo
 * CodiceCatastaleModel, mostra la provincia del comune scelto.
 */
public class CreaPannelloTest {

    private static void scrivi(String percorso, String testo) throws Exception {
        File file = new File(percorso);
        // Relative paths land in the working directory; parent folders are created first so that
        // dati/prova can be new.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), testo.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static GericoPannello creaPannello() throws Exception {
        scrivi("dati/prova/QuadroProva.txt",
                "view.PannelloBase*QuadroProva*0*0*600*400*198*198*198\n"
                + "view.GericoLabel*lblRicavi*10*20*150*20*Ricavi*0*false*false*198*198*198*0*0*0*Dialog*0*12*2*20\n"
                + "jaldeTia.GericoTextField*P00101*170*20*120*20*0*Dialog*0*12*4*P00102*300*20*120*20*0*Dialog*0*12*2\n"
                + "jaldeTia.Comune*P00201*10*50*250*25*0\n");
        // The dotted name prova.QuadroProva selects the layout file written just above.
        return new CreaPannello("prova.QuadroProva").getPannello();
    }

    @Test
    public void costruisceIlPannelloDalFileDiLayout() throws Exception {
        GericoPannello pannello = creaPannello();

        assertTrue(pannello instanceof PannelloBase);
        assertEquals("QuadroProva", pannello.getName());
        assertEquals(new Rectangle(0, 0, 600, 400), pannello.getBounds());
        assertEquals(new Color(198, 198, 198), pannello.getBackground());

        Component[] c = pannello.getComponents();
        // Three component lines give four components, because the GericoTextField line describes
        // two fields, P00101 and P00102.
        assertEquals(4, c.length);
        assertEquals("lblRicavi", c[0].getName());
        assertEquals("Ricavi", ((GericoLabel) c[0]).getText());
        assertEquals(new Rectangle(10, 20, 150, 20), c[0].getBounds());

        assertEquals("P00101", c[1].getName());
        assertEquals(new Rectangle(170, 20, 120, 20), c[1].getBounds());
        // The 4 and the 2 in the two halves of the text-field line match the Swing values of RIGHT
        // and LEFT asserted here.
        assertEquals(JTextField.RIGHT, ((GericoTextField) c[1]).getHorizontalAlignment());
        assertEquals("P00102", c[2].getName());
        assertEquals(new Rectangle(300, 20, 120, 20), c[2].getBounds());
        assertEquals(JTextField.LEFT, ((GericoTextField) c[2]).getHorizontalAlignment());

        assertEquals("P00201", c[3].getName());
        assertEquals(new Rectangle(10, 50, 250, 25), c[3].getBounds());
        assertTrue(((Comune) c[3]).getComponent(0) instanceof ComuneProvinciaComboBox);
    }

    @Test
    public void ilComuneMostraLaProvinciaDelComuneScelto() throws Exception {
        // cc.txt and comuniprova.txt list the same two codes; the combo is expected to hold one
        // entry per comuniprova line.
        scrivi("dati/cc.txt", "F205\nH501\n");
        scrivi("dati/comuniprova.txt", "MILANO*MI*1*F205\nROMA*RM*2*H501\n");
        final GericoPannello pannello = creaPannello();
        final Comune comune = (Comune) pannello.getComponent(3);
        final CodiceCatastaleModel modello = new CodiceCatastaleModel("P00201", "P02", "comuniprova.txt", false);
        final JFrame frame = new JFrame();

        // The frame is shown and the model bound on the event thread, since both touch live Swing
        // components.
        SwingUtilities.invokeAndWait(() -> {
            frame.setContentPane(pannello);
            frame.setSize(600, 400);
            frame.setVisible(true);
            comune.setGericoModel(modello);
        });
        assertEquals(2, ((ComuneProvinciaComboBox) comune.getComponent(0)).listData.size());
        // No province shows until a code is set.
        assertEquals("", comune.getProvincia().getText());

        SwingUtilities.invokeAndWait(() -> {
            try {
                // setValue throws a checked exception that a Runnable cannot pass on, so it is
                // wrapped, and invokeAndWait then reports it to the test.
                modello.setValue("H501");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // H501 is the ROMA line, so the province label reads RM and the print value joins the name
        // with the province.
        assertEquals("RM", comune.getProvincia().getText());
        assertEquals("ROMA (RM)", modello.getPrintValue());
        SwingUtilities.invokeAndWait(frame::dispose);
    }
}
