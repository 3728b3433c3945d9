package viewReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import jaldeTia.GericoTable;

/**
 * Una pagina che non basta continua nella pagina nuova: RptLibro scrive un PDF
 * con una pagina in piu', ognuna con i suoi testi e il numero di pagina.
 */
public class RptPaginaTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    private static PdfTextExtractor leggi(File file, int pagine) throws Exception {
        PdfReader reader = new PdfReader(file.getAbsolutePath());
        // The page count is asserted before any text is extracted.
        assertEquals(pagine, reader.getNumberOfPages());
        return new PdfTextExtractor(reader);
    }

    @Test
    public void iTestiOltreIlFondoVannoNellaSecondaPagina() throws Exception {
        File file = new File(cartella.getRoot(), "libro.pdf");
        RptLibro libro = new RptLibro(file);
        RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), libro.getDimensioniPagina());
        for (int i = 1; i <= 50; i++) {
            // Line i sits at y = 20 * i, from 20 up to 1000. The test expects Riga 37, at 740, to
            // be the last line on the first page and Riga 38, at 760, to open the second.
            pagina.aggiungiTesto(new RptTesto("Riga " + i, new Font("dialog", Font.PLAIN, 10), 20, 20 * i));
        }
        libro.aggiungiPagina(pagina);

        // The extra page is already counted once the page is added, before run writes the file.
        assertEquals(2, libro.getNumeroPagine());
        libro.run();

        // Each page must also carry its own footer, Pagina n di 2.
        PdfTextExtractor testo = leggi(file, 2);
        String prima = testo.getTextFromPage(1);
        String seconda = testo.getTextFromPage(2);
        assertTrue(prima, prima.contains("Riga 37") && prima.contains("Pagina 1 di 2"));
        assertFalse(prima, prima.contains("Riga 38"));
        assertTrue(seconda, seconda.contains("Riga 38") && seconda.contains("Riga 50") && seconda.contains("Pagina 2 di 2"));
    }

    @Test
    public void unaTabellaLungaContinuaNellaPaginaNuova() throws Exception {
        Object[][] righe = new Object[100][];
        for (int i = 0; i < righe.length; i++) {
            righe[i] = new Object[] {"Posizione " + (i + 1), "471100", "Memorizzazione riuscita"};
        }
        GericoTable tabella = new GericoTable(righe, new Object[] {"Progressivo", "Codice Attivita'", "Note"});
        File file = new File(cartella.getRoot(), "tabella.pdf");
        RptLibro libro = new RptLibro(file);
        RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), libro.getDimensioniPagina());
        pagina.aggiungiTesto(new RptTesto("Posizioni", new Font("dialog", Font.BOLD, 18), 20, 20));
        // The table draws its header and rows into the page below the title; with 100 rows it runs
        // past the first page.
        tabella.stampa(pagina);
        libro.aggiungiPagina(pagina);
        libro.run();

        PdfTextExtractor testo = leggi(file, 2);
        String prima = testo.getTextFromPage(1);
        // The header must appear on the first page, and the last row only on the second.
        assertTrue(prima, prima.contains("Progressivo") && !prima.contains("Posizione 100"));
        assertTrue(testo.getTextFromPage(2).contains("Posizione 100"));
    }
}
