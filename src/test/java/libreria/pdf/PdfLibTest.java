/*
 * Writes a two-page PDF with PdfLib, opening each page with addNewPage and placing its text with
 * printText. It then reads the file back with the com.lowagie PdfReader and checks the page count
 * and each page's text, including the accented "attività".
 */
package libreria.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * PdfLib scrive le pagine come le scrive RptLibro (una pagina nuova per
 * pagina, il testo con printText come RptTesto) e un lettore PDF le ritrova.
 */
public class PdfLibTest {

    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    @Test
    public void scriveUnaPaginaPerVoltaConIlSuoTesto() throws Exception {
        File file = new File(cartella.getRoot(), "libro.pdf");

        PdfLib pdfLib = new PdfLib(file.getAbsolutePath());
        pdfLib.addNewPage();
        pdfLib.printText(40, 785 - 60, "Prima pagina: attività", 12);
        pdfLib.addNewPage();
        pdfLib.printText(40, 785 - 60, "Seconda pagina", 12);
        // The reader opens the file only after documentClose.
        pdfLib.documentClose();

        PdfReader reader = new PdfReader(file.getAbsolutePath());
        try {
            assertEquals(2, reader.getNumberOfPages());
            PdfTextExtractor estrattore = new PdfTextExtractor(reader);
            String prima = estrattore.getTextFromPage(1);
            assertTrue(prima, prima.contains("Prima pagina: attività"));
            assertTrue(estrattore.getTextFromPage(2).contains("Seconda pagina"));
        } finally {
            // Closed in finally, so the reader is released even when an assertion fails.
            reader.close();
        }
    }
}
