package viewReport;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import libreria.pdf.PdfLib;

/**
 * Pagina di stampa: raccoglie gli RptTesto in un'unica coordinata verticale che continua oltre il
 * fondo della pagina. I testi che non ci stanno vanno nella catena delle pagine nuove
 * (getNuovaPagina), ognuna delle quali stampa la propria parte con il numero di pagina.
 */
public class RptPagina
{
	private static final int MARGINE_SINISTRO = 20;
	private static final int MARGINE_SUPERIORE = 20;
	private static final int MARGINE_INFERIORE = 40;
	private static final int SPAZIO_COLONNE = 10;

	private Dimension dimensioniPagina = null;
	private Dimension dimensioniPannello = null;
	/** i testi di tutta la catena di pagine, con la y continua */
	private Vector testi = null;
	/** la y da cui parte questa pagina */
	private int inizio = 0;
	private RptPagina nuovaPagina = null;
	private int indice = 0;
	private int numeroPagine = 0;

public RptPagina(Dimension dimensioniPagina, Dimension dimensioniPannello)
{
	super();

	this.dimensioniPagina = dimensioniPagina;
	this.dimensioniPannello = dimensioniPannello;
	testi = new Vector();
}/*dichiarazione costruttore*/


/** pagina successiva di una catena: condivide i testi e parte dove finisce la precedente */
private RptPagina(RptPagina precedente)
{
	this(precedente.dimensioniPagina, precedente.dimensioniPannello);

	testi = precedente.testi;
	inizio = precedente.inizio + getAltezzaUtile();
}/*dichiarazione costruttore*/


/**
 * Aggiunge un testo alla pagina. La x, se il pannello stampato e' piu' largo della pagina, viene
 * riportata in proporzione alla larghezza della pagina.
 */
public void aggiungiTesto(RptTesto testo)
{
	if (dimensioniPannello != null && dimensioniPannello.width > dimensioniPagina.width)
		testo.setX(testo.getX() * dimensioniPagina.width / dimensioniPannello.width);

	testi.addElement(testo);
}/*metodo aggiungiTesto*/


/**
 * Aggiunge una tabella sotto l'ultimo testo: la riga 0 e' l'intestazione. Ogni colonna e' larga
 * quanto il suo testo piu' lungo; se la tabella non entra nella pagina le colonne piu' larghe si
 * restringono e i loro testi vanno a capo (RptTesto.dividi).
 */
public void aggiungiTesti(RptTesto[][] righe)
{
	if (righe.length == 0)
		return;

	int colonne = righe[0].length;
	int[] larghezze = new int[colonne];
	int totale = 0;

	for (int c=0; c<colonne; c++) {
		for (int r=0; r<righe.length; r++)
			larghezze[c] = Math.max(larghezze[c], righe[r][c].getLunghezza());
		totale += larghezze[c];
	}/*for*/

	int disponibile = dimensioniPagina.width - 2 * MARGINE_SINISTRO - (colonne - 1) * SPAZIO_COLONNE;
	if (totale > disponibile) {
		/*le colonne strette restano intere, quelle larghe si dividono lo spazio che resta*/
		int limite = disponibile / colonne;
		for (int giro=0; giro<colonne; giro++) {
			int strette = 0, larghe = 0;
			for (int c=0; c<colonne; c++) {
				if (larghezze[c] <= limite)
					strette += larghezze[c];
				else
					larghe++;
			}/*for*/
			if (larghe == 0)
				break;
			limite = (disponibile - strette) / larghe;
		}/*for*/
		for (int c=0; c<colonne; c++)
			larghezze[c] = Math.min(larghezze[c], limite);
	}/*if*/

	RptTesto ultimo = getUltimoTesto();
	int y = (ultimo != null) ? ultimo.getY() + SPAZIO_COLONNE : MARGINE_SUPERIORE;

	for (int r=0; r<righe.length; r++) {
		int x = MARGINE_SINISTRO;
		int righeTesto = 1;

		y += righe[r][0].getAltezza();
		for (int c=0; c<colonne; c++) {
			RptTesto cella = righe[r][c];
			cella.setPosizione(x, y);

			RptTesto[] pezzi = { cella };
			if (cella.getLunghezza() > larghezze[c])
				pezzi = cella.dividi(larghezze[c], 0);

			for (int i=0; i<pezzi.length; i++)
				testi.addElement(pezzi[i]);

			righeTesto = Math.max(righeTesto, pezzi.length);
			x += larghezze[c] + SPAZIO_COLONNE;
		}/*for colonne*/

		y += (righeTesto - 1) * righe[r][0].getAltezza();
	}/*for righe*/
}/*metodo aggiungiTesti*/


/** stampa i testi che cadono in questa pagina e il numero di pagina */
public void createScriptPDF(PdfLib pdfLib)
{
	for (int i=0; i<testi.size(); i++) {
		RptTesto testo = (RptTesto) testi.elementAt(i);

		if (testo.getTesto() != null && isInPagina(testo)) {
			RptTesto copia = (RptTesto) testo.clone();
			copia.setY(testo.getY() - inizio);
			copia.createScriptPDF(pdfLib);
		}/*if*/
	}/*for*/

	if (numeroPagine > 0) {
		RptTesto numero = new RptTesto("Pagina " + indice + " di " + numeroPagine, new Font("dialog", Font.PLAIN, 8));
		numero.setPosizione(dimensioniPagina.width - MARGINE_SINISTRO - numero.getLunghezza(), dimensioniPagina.height - 15);
		numero.createScriptPDF(pdfLib);
	}/*if*/
}/*metodo createScriptPDF*/


/** @return l'altezza di testo che ogni pagina della catena aggiunge */
private int getAltezzaUtile()
{
	return getLimite() - MARGINE_SUPERIORE;
}/*metodo getAltezzaUtile*/


/** @return la y, rispetto alla pagina, oltre la quale un testo va nella pagina nuova */
private int getLimite()
{
	return dimensioniPagina.height - MARGINE_INFERIORE;
}/*metodo getLimite*/


/** @return la pagina successiva della catena, o null se i testi entrano tutti fino a questa */
public RptPagina getNuovaPagina()
{
	if (nuovaPagina == null) {
		for (int i=0; i<testi.size(); i++) {
			if (((RptTesto) testi.elementAt(i)).getY() - inizio > getLimite()) {
				nuovaPagina = new RptPagina(this);
				break;
			}/*if*/
		}/*for*/
	}/*if*/

	return nuovaPagina;
}/*metodo getNuovaPagina*/


/** @return il numero delle pagine: questa e quelle della sua catena */
public int getNumeroPagine()
{
	int n = 1;
	for (RptPagina pagina = getNuovaPagina(); pagina != null; pagina = pagina.getNuovaPagina())
		n++;

	return n;
}/*metodo getNumeroPagine*/


/** @return i testi della pagina (il Vector stesso) */
public Vector getTesti()
{
	return testi;
}/*metodo getTesti*/


/** @return l'ultimo testo aggiunto, o null */
public RptTesto getUltimoTesto()
{
	if (testi.isEmpty())
		return null;

	return (RptTesto) testi.lastElement();
}/*metodo getUltimoTesto*/


private boolean isInPagina(RptTesto testo)
{
	int y = testo.getY() - inizio;

	return y <= getLimite() && (inizio == 0 || y > getLimite() - getAltezzaUtile());
}/*metodo isInPagina*/


public void setIndice(int indice)
{
	this.indice = indice;
}/*metodo setIndice*/


public void setNumeroPagine(int numeroPagine)
{
	this.numeroPagine = numeroPagine;
}/*metodo setNumeroPagine*/
}
