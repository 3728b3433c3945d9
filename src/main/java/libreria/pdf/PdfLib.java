/*
 * Writes text onto PDFs in two modes, chosen by constructor. The first two constructors open a new
 * Document through a PdfWriter; their writer-based printText, addBozza and addNewPage draw on the
 * current page, and documentClose finishes the file. The list constructor copies template files
 * into one output through a PdfStamper; the page-numbered printText and addBozza then draw over a
 * given page, and close writes the result. Each method touches only the writer or the stamper, and
 * the other is null for that instance.
 */
package libreria.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.util.Vector;

public class PdfLib {
  /**
   * Set only by the template constructor; used by the page-numbered methods and close.
   */
  private PdfStamper stamper;
  private BaseFont bf;
  /**
   * Starts at 12 and is only read by getFontSize; the drawing methods take their size as an
   * argument.
   */
  private int fontSize;
  private Document document;
  private PdfWriter writer;

  /**
   * Opens the document immediately so text can be drawn on page 1 straight away, using Helvetica
   * in CP1252.
   */
  public PdfLib(String outFileName) throws Exception {
    document = new Document();
    writer = PdfWriter.getInstance(document, new FileOutputStream(outFileName));
    document.open();
    bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.EMBEDDED);
    fontSize = 12;
  }

  public PdfLib(String outFileName, String nomeFontDaUsare) throws Exception {
    document = new Document();
    writer = PdfWriter.getInstance(document, new FileOutputStream(outFileName));
    document.open();
    bf = BaseFont.createFont(nomeFontDaUsare, BaseFont.CP1252, BaseFont.EMBEDDED);
    fontSize = 12;
  }

  /**
   * Uses the first template as the base and inserts every page of each later template after its
   * first page, in list order. Example: base with 3 pages plus one file with 2 pages gives base
   * page 1, the two imported pages as pages 2 and 3, then base pages 2 and 3 as pages 4 and 5.
   */
  public PdfLib(Vector<String> listaTemplate, String outFileName) throws Exception {
    bf = BaseFont.createFont(BaseFont.COURIER_BOLD, BaseFont.CP1252, BaseFont.EMBEDDED);
    fontSize = 12;
    PdfReader reader = new PdfReader(listaTemplate.elementAt(0));
    stamper = new PdfStamper(reader, new FileOutputStream(outFileName));
    // currentPage is not reset between files, so the pages of each file follow the pages imported
    // from the previous one.
    for (int indexFile=1, currentPage=2, nTotalPage=0; indexFile<listaTemplate.size(); indexFile++) {
      String nomeFile=listaTemplate.elementAt(indexFile);
      reader = new PdfReader(nomeFile);
      int numberOfPages=reader.getNumberOfPages();
      nTotalPage += numberOfPages;
      // pages are inserted in order, each right after the previously inserted page
      for (int indexImportedPage=1; indexImportedPage<=numberOfPages;) {
        stamper.insertPage(currentPage, PageSize.A4);
        stamper.replacePage(reader, indexImportedPage++, currentPage++);
      }
    }
  }

  /**
   * Writes the stamped output; only valid after the template constructor.
   */
  public void close() throws Exception {
    stamper.close();
  }

  public void documentClose() throws Exception {
    document.close();
  }

  public void printText(float x, float y, String text, int sizeFont) {
    PdfContentByte cb = writer.getDirectContent();
    cb.beginText();
    cb.setFontAndSize(bf, sizeFont);
    cb.moveText(x, y);
    cb.showText(text);
    cb.endText();
  }

  /**
   * 'D' draws with left alignment and 'S' with right alignment at x, y; any other character places
   * text at x, y as the plain printText does.
   */
  public void printText(float x, float y, String text, int sizeFont, char alignment) {
    PdfContentByte cb = writer.getDirectContent();
    cb.setTextRenderingMode(PdfContentByte.TEXT_RENDER_MODE_FILL);
    cb.beginText();
    cb.setFontAndSize(bf, sizeFont);
    if (alignment=='D' || alignment=='S')
      cb.showTextAligned(alignment=='D' ? PdfContentByte.ALIGN_LEFT : PdfContentByte.ALIGN_RIGHT, text, x, y, 0);
    else {
      cb.moveText(x, y);
      cb.showText(text);
    }
    cb.endText();
  }

  public void setFontType(String font) throws Exception {
    bf = BaseFont.createFont(font, BaseFont.CP1252, BaseFont.EMBEDDED);
  }

  /**
   * page is a 1-based page number in the merged output, counting inserted template pages.
   */
  public void printText(int page, float x, float y, String text, int sizeFont) {
    PdfContentByte over = stamper.getOverContent(page);
    over.setTextRenderingMode(PdfContentByte.TEXT_RENDER_MODE_FILL);
    over.beginText();
    over.setFontAndSize(bf, sizeFont);
    over.moveText(x, y);
    over.showText(text);
    over.endText();
  }

  public void printText(int page, float x, float y, String text, int sizeFont, char alignment) {
    PdfContentByte over = stamper.getOverContent(page);
    over.setTextRenderingMode(PdfContentByte.TEXT_RENDER_MODE_FILL);
    over.beginText();
    over.setFontAndSize(bf, sizeFont);
    if (alignment=='D' || alignment=='S')
      over.showTextAligned(alignment=='D' ? PdfContentByte.ALIGN_LEFT : PdfContentByte.ALIGN_RIGHT, text, x, y, 0);
    else {
      over.moveText(x, y);
      over.showText(text);
    }
    over.endText();
  }

  /**
   * Draws text rotated 45 degrees anticlockwise at x, y. Render mode 1 strokes the glyph outlines
   * instead of filling them.
   */
  public void addBozza(int page, float x, float y, String text, int sizeFont) {
    PdfContentByte over = stamper.getOverContent(page);
    over.beginText();
    over.setTextMatrix((float)Math.cos(Math.PI/4), (float)Math.sin(Math.PI/4), (float)-Math.sin(Math.PI/4), (float)Math.cos(Math.PI/4), x, y);
    over.setTextRenderingMode(1);
    over.setFontAndSize(bf, sizeFont);
    over.showText(text);
    over.endText();
  }

  public void addBozza(float x, float y, String text, int sizeFont) {
    PdfContentByte cb = writer.getDirectContent();
    cb.beginText();
    cb.setTextMatrix((float)Math.cos(Math.PI/4), (float)Math.sin(Math.PI/4), (float)-Math.sin(Math.PI/4), (float)Math.cos(Math.PI/4), x, y);
    cb.setTextRenderingMode(1);
    cb.setFontAndSize(bf, sizeFont);
    cb.showText(text);
    cb.endText();
  }

  /**
   * Demonstrates both modes: stamping two lines onto page 2 of merged templates, then writing
   * aligned text across two pages of a new document.
   */
  public static void main(String args[]) {
    System.out.println("PdfLib example");
    try {
      Vector<String> listaTemplate = new Vector<String>();
      listaTemplate.add("PRIVACY.pdf");
      listaTemplate.add("AN1.pdf");
      PdfLib pdfTemplate = new PdfLib(listaTemplate, "out.pdf");
      pdfTemplate.printText(2, 546.0f, 737.0f, "0 1", 12);
      pdfTemplate.printText(2, 103.0f, 677.0f, "X Y Z A B C 7 0 A 0 1 F 2 0 5 X", 12);
      pdfTemplate.close();
      PdfLib pdfLib = new PdfLib("out2.pdf");
      pdfLib.printText(100f, 700f, "DOCUMENT POSITION", 18);
      pdfLib.printText(100f, 650f, "DOCUMENT RIGHT", 18, 'S');
      pdfLib.addNewPage();
      pdfLib.printText(100f, 550f, "DOCUMENT LEFT", 18, 'D');
      pdfLib.documentClose();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public int getFontSize() {
    return fontSize;
  }

  public void setFontSize(int fontSize) {
    this.fontSize = fontSize;
  }

  /**
   * Later writer-based drawing goes onto the new page.
   */
  public void addNewPage() {
    document.newPage();
  }
}
