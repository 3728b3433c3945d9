/*
 * Checks both validators by example. Each must accept well-formed codes and return false, not
 * throw, for a changed control character or digit, swapped digits, lower case, letters where
 * digits belong, a short value, and null.
 */
package common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Il carattere di controllo del codice fiscale (CheckDigit) e la cifra di
 * controllo della partita IVA (CkPartitaIva).
 */
public class CodiceFiscalePartitaIvaTest {

    @Test
    public void codiceFiscaleValidoSeIlCarattereDiControlloTorna() {
        CheckDigit cf = new CheckDigit();
        assertTrue(cf.checkcontrol("RSSMRA80A01H501U"));
        // This second code has letters in place of some trailing digits, and it must pass too.
        assertTrue("omocodico", cf.checkcontrol("RSSMRA80A01H50MM"));

        assertFalse("carattere di controllo errato", cf.checkcontrol("RSSMRA80A01H501V"));
        assertFalse("una cifra cambiata", cf.checkcontrol("RSSMRA81A01H501U"));
        assertFalse("minuscole: i chiamanti passano toUpperCase()", cf.checkcontrol("rssmra80a01h501u"));
        assertFalse("troppo corto", cf.checkcontrol("RSSMRA80A01H501"));
        assertFalse(cf.checkcontrol(null));
    }

    @Test
    public void partitaIvaValidaSeLaCifraDiControlloTorna() {
        CkPartitaIva piva = new CkPartitaIva();
        assertTrue(piva.controlPartIva("00743110157"));
        // When the weighted sum is a multiple of 10, the check digit is 0, so this code must
        // validate.
        assertTrue("somma multipla di 10: cifra 0", piva.controlPartIva("10000070010"));

        assertFalse("cifra di controllo errata", piva.controlPartIva("00743110158"));
        assertFalse("due cifre scambiate", piva.controlPartIva("07043110157"));
        assertFalse("lettere", piva.controlPartIva("0074311015A"));
        assertFalse("troppo corta", piva.controlPartIva("0074311015"));
        assertFalse(piva.controlPartIva(null));
    }
}
