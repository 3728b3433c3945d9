/*
 * Collects report pages and writes them into a PDF file on a background thread, then passes the
 * file path to MetodiUtili.exec. stampa starts that thread once. run fixes the file extension,
 * creates the PdfLib document and lets createScriptPDF number and emit every page and its
 * follow-on pages. It then closes the document.
 */
package viewReport;

import common.MetodiUtili;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Vector;

import libreria.pdf.PdfLib;

public class RptLibro implements Runnable, RptComponenteStampabile {
	private Vector pagine = null;
	private Thread t = null;
	private File file = null;
	private Component parent = null;

public RptLibro(File file) {
	this(file, null);
}/*dichiarazione costruttore*/


public RptLibro(File file, Component parent) {
	super();
	
	this.file = file;
	this.parent = parent;

	pagine = new Vector();
}/*dichiarazione costruttore*/


public void aggiungiPagina(RptPagina pagina) {
	pagine.addElement(pagina);
}/*metodo aggiungiPagina*/


public void createScriptPDF(PdfLib pdfLib)
{
	int indicePagina = 1, newIndice;
	int numeroPagine = getNumeroPagine();
	RptPagina pagina;

	for (int i=0; i<pagine.size(); i++) {
		// Each stored page heads a chain linked by getNuovaPagina, and every page in the chain
		// gets a running 1-based index plus the grand total. For example, a first chain of two
		// pages and a second of one give indices 1, 2 and 3.
		for (pagina = (RptPagina) pagine.elementAt(i); pagina != null; pagina = pagina.getNuovaPagina()) {

			newIndice = indicePagina++;
			pagina.setIndice(newIndice);
			pagina.setNumeroPagine(numeroPagine);

			/*aggiunge una nuova pagina al documento pdf*/
			pdfLib.addNewPage();

			pagina.createScriptPDF(pdfLib);
		}/*inner for*/
	}/*outter for*/
}/*metodo*/


public Dimension getDimensioniPagina() {
	return new Dimension(595, 785);
}/*metodo getDimensioniPagina*/


public int getNumeroPagine() {
	int numeroPagine = 0;
	for (int i=0; i<pagine.size(); i++)
	{
		numeroPagine += ((RptPagina) pagine.elementAt(i)).getNumeroPagine();
	}/*for*/

	return numeroPagine;
}/*metodo getNumeroPagine*/


public void run() {
	try {
		// The test ignores case, so report.PDF is kept as it is, while report becomes report.pdf.
		if (!file.getName().toLowerCase().endsWith(".pdf"))
			file = new File(file.getPath() + ".pdf");
		PdfLib pdfLib = new PdfLib(file.getAbsolutePath());

		createScriptPDF(pdfLib);

		pdfLib.documentClose();

		MetodiUtili.exec(file.getPath());
	}
	catch (Throwable t) {
		t.printStackTrace();
	}
}/*metodo run*/


public boolean stampa()
{
	return stampa(null);
}/*metodo stampa*/


public boolean stampa(Object obj)
{
	// Only the first call starts a thread; later calls do nothing but still return true.
	if (t == null)
	{
		t = new Thread(this);
		t.start();
	}/*if (t == null)*/


	return true;
}/*metodo stampa*/
}
