/*
 * Checks the panel that paints a background image: a missing image file must not hang
 * construction, and child components must still paint over the background.
 */
package common;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.Test;

/** Il pannello con un'immagine di sfondo. */
public class ImageJPTest {

    @Test(timeout = 20000)
    public void unImmagineMancanteNonBloccaIlPannello() {
        // Passes if the constructor returns without throwing within the 20-second timeout, even
        // though the file does not exist.
        new ImageJP("immagini/non_esiste.gif");
    }

    @Test
    public void iComponentiSopraLoSfondoSiDisegnano() {
        ImageJP sfondo = new ImageJP();
        JLabel etichetta = new JLabel();
        etichetta.setOpaque(true);
        etichetta.setBackground(Color.RED);
        etichetta.setBounds(0, 0, 10, 10);
        sfondo.add(etichetta);
        sfondo.setSize(20, 20);
        BufferedImage immagine = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        sfondo.paint(immagine.getGraphics());
        // Pixel (5,5) lies inside the label's 10x10 bounds, so red there shows the child painted
        // on top of the background.
        assertEquals(Color.RED.getRGB(), immagine.getRGB(5, 5));
    }
}
