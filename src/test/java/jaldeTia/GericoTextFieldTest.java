/*
 * Types a signed amount into a GericoTextField bound to a ValutaNumericModelConSegno by
 * dispatching key events on the event thread. It then deletes one digit with Backspace and checks
 * that both the field text and the model keep the minus sign.
 */
package jaldeTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import zaldaNo.ValutaNumericModelConSegno;

/**
 * Un importo con segno (una perdita) digitato in un GericoTextField legato ad
 * un ValutaNumericModelConSegno: togliere una cifra non azzera l'importo.
 */
public class GericoTextFieldTest {

    /**
     * The event has no modifiers. KEY_TYPED carries the character, and KEY_PRESSED carries the key
     * code.
     */
    private static void premi(GericoTextField campo, int id, int tasto, char carattere) throws Exception {
        SwingUtilities.invokeAndWait(() -> campo.dispatchEvent(
                new KeyEvent(campo, id, System.currentTimeMillis(), 0, tasto, carattere)));
    }

    @Test
    public void unaPerditaDigitataRestaNegativaTogliendoUnaCifra() throws Exception {
        final ValutaNumericModelConSegno modello = new ValutaNumericModelConSegno("P01302", "P13", 11);
        final GericoTextField campo = new GericoTextField();
        final JFrame frame = new JFrame();

        SwingUtilities.invokeAndWait(() -> {
            campo.setGericoModel(modello);
            frame.add(campo);
            frame.setSize(200, 60);
            frame.setVisible(true);
            campo.requestFocusInWindow();
        });
        // entrando nel campo si seleziona il valore di default "0"
        for (int i = 0; i < 50 && !"0".equals(campo.getSelectedText()); i++) {
            Thread.sleep(100);
        }
        for (char c : "-1234".toCharArray()) {
            // KEY_TYPED events carry VK_UNDEFINED as their key code.
            premi(campo, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
        }
        assertEquals("-1234", campo.getText());
        assertEquals(-1234L, modello.getNumericValue());

        // Backspace removes the last character, so -1234 becomes -123, and the model must stay
        // negative with absolute value "123".
        premi(campo, KeyEvent.KEY_PRESSED, KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED);
        assertEquals("-123", campo.getText());
        assertEquals(-123L, modello.getNumericValue());
        assertTrue(modello.isNegative());
        assertEquals("123", modello.valoreAssoluto());
        SwingUtilities.invokeAndWait(frame::dispose);
    }
}
