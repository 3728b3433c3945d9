package viewWin;

import common.IConst;

import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import modelSession.GestioneQuadroMultiplo;

import view.GericoLayout;
import view.GericoPannello;
import view.GericoScrollPane;

import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Pannello a schede di una posizione aperta: una scheda per ogni quadro.
 * Conserva le etichette dei quadri multipli il cui testo dipende dal quadro
 * selezionato nel navigatore.
 */
public class FrmPosizione extends JTabbedPane implements ChangeListener {

	private Vector pannelli = new Vector();
	private Hashtable labelsMultiplo = new Hashtable();

public FrmPosizione() {
	super();
	setName("FrmPosizione");
	addChangeListener(this);
}

/**
 * Aggiunge una scheda con il pannello del quadro, disposto da GericoLayout
 * dentro uno GericoScrollPane.
 * @param titolo il titolo della scheda
 * @param pannello il pannello del quadro
 */
public void aggiungiPannello(String titolo, GericoPannello pannello) {
	pannello.setLayout(new GericoLayout(pannello.getSize()));
	GericoScrollPane scrollPane = new GericoScrollPane();
	scrollPane.setViewportBorder(IConst.DEFAULT_FLUSH_BORDER);
	scrollPane.setBorder(null);
	scrollPane.getViewport().add(pannello);
	pannelli.addElement(pannello);
	addTab(titolo, scrollPane);
}

/**
 * @param indice l'indice della scheda aggiunta con aggiungiPannello
 * @return il pannello del quadro
 */
public GericoPannello getPannello(int indice) {
	return (GericoPannello) pannelli.elementAt(indice);
}

/**
 * @param descrizione la descrizione del campo del primo quadro multiplo
 * @return l'etichetta registrata per la descrizione, o null
 */
public JLabel getLabelMultiplo(String descrizione) {
	return (JLabel) labelsMultiplo.get(descrizione);
}

/**
 * Registra l'etichetta di un quadro multiplo il cui testo inizia con la
 * descrizione di un campo del primo quadro multiplo.
 */
public void registraLabelMultiplo(String descrizione, JLabel label) {
	labelsMultiplo.put(descrizione, label);
}

/**
 * Aggiunge al libro una pagina per ogni quadro.
 * @param libro il libro di stampa
 * @param gestioneQuadroMultiplo la posizione che contiene i quadri multipli
 */
public void stampa(RptLibro libro, GestioneQuadroMultiplo gestioneQuadroMultiplo) {
	for (int i = 0; i < pannelli.size(); i++) {
		stampaPannello(libro, getTitleAt(i), getPannello(i), gestioneQuadroMultiplo);
	}
}

/**
 * Aggiunge al libro una pagina con il titolo e il contenuto del pannello.
 */
public void stampaPannello(RptLibro libro, String titolo, GericoPannello pannello, GestioneQuadroMultiplo gestioneQuadroMultiplo) {
	RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), pannello.getSize());
	pagina.aggiungiTesto(new RptTesto(titolo, new Font("dialog", Font.BOLD, 14), 20, 20));
	pannello.stampa(new Object[] {this, pagina, gestioneQuadroMultiplo});
	libro.aggiungiPagina(pagina);
}

/**
 * Colora le schede evidenziando quella selezionata.
 */
public void stateChanged(ChangeEvent e) {
	for (int i = 0; i < getTabCount(); i++) {
		setBackgroundAt(i, i == getSelectedIndex() ? IConst.TABBED_SELECTED_COLOR : IConst.TABBED_DEFAULT_COLOR);
	}
}
}
