package viewWin;

import jaldeTia.GericoTable;

import common.IConst;
import common.TableModelHideColumn;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Pannello con la tabella di una lista di Posizioni.
 * <p>
 * In alto la descrizione della lista e la casella "Tutti", al centro la
 * tabella (il cui modello e' un <code>TableModelHideColumn</code>), in basso
 * il pulsante di trasferimento. Chi lo usa nasconde le parti che non servono.
 * </p>
 */
public class FrmListePannello extends JPanel implements RptComponenteStampabile {

	private static final long serialVersionUID = 1L;

	private JPanel ivjPannelloSuperiore = null;
	private JLabel ivjJLabelDescrizione = null;
	private JCheckBox ivjTutti = null;
	private JScrollPane ivjJScrollPane = null;
	private GericoTable ivjTabellaEsterno = null;
	private JPanel ivjPannelloPulsante = null;
	private JButton ivjPulsante = null;

	/**
	 * Costruttore di un pannello con la tabella vuota; i dati si impostano
	 * con setDatiTabella.
	 */
	public FrmListePannello() {
		super();
		initialize();
	}

	/**
	 * Costruttore.
	 * @param dati le righe della tabella (vettori delle colonne)
	 * @param nomiColonne i nomi delle colonne
	 * @param testoLabel la descrizione della lista
	 */
	public FrmListePannello(Vector dati, Vector nomiColonne, String testoLabel) {
		super();
		initialize();
		setDatiTabella(dati, nomiColonne);
		getJLabelDescrizione().setText(testoLabel);
	}

	private JLabel getJLabelDescrizione() {
		if (ivjJLabelDescrizione == null) {
			ivjJLabelDescrizione = new JLabel();
			ivjJLabelDescrizione.setName("JLabelDescrizione");
			ivjJLabelDescrizione.setFont(new Font("dialog", Font.BOLD, 12));
		}
		return ivjJLabelDescrizione;
	}

	/**
	 * Restituisce il pannello con lo scorrimento della tabella.
	 * @return il pannello
	 */
	public JScrollPane getJScrollPane() {
		if (ivjJScrollPane == null) {
			ivjJScrollPane = new JScrollPane(getTabellaEsterno());
			ivjJScrollPane.setName("JScrollPane");
		}
		return ivjJScrollPane;
	}

	/**
	 * Restituisce il pannello del pulsante di trasferimento.
	 * @return il pannello
	 */
	public JPanel getPannelloPulsante() {
		if (ivjPannelloPulsante == null) {
			ivjPannelloPulsante = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			ivjPannelloPulsante.setName("PannelloPulsante");
			ivjPannelloPulsante.add(getPulsante());
		}
		return ivjPannelloPulsante;
	}

	/**
	 * Restituisce il pannello con la descrizione della lista e la casella
	 * "Tutti".
	 * @return il pannello
	 */
	public JPanel getPannelloSuperiore() {
		if (ivjPannelloSuperiore == null) {
			ivjPannelloSuperiore = new JPanel(new BorderLayout());
			ivjPannelloSuperiore.setName("PannelloSuperiore");
			ivjPannelloSuperiore.add(getJLabelDescrizione(), BorderLayout.CENTER);
			ivjPannelloSuperiore.add(getTutti(), BorderLayout.EAST);
		}
		return ivjPannelloSuperiore;
	}

	/**
	 * Restituisce il pulsante di trasferimento.
	 * @return il pulsante
	 */
	public JButton getPulsante() {
		if (ivjPulsante == null) {
			ivjPulsante = new JButton();
			ivjPulsante.setName("Pulsante");
			ivjPulsante.setText("Trasferisci");
			ivjPulsante.setIcon(new ImageIcon(IConst.ICONA_TRASFERISCI));
			ivjPulsante.setRolloverIcon(new ImageIcon(IConst.ICONA_TRASFERISCI_ROLL));
		}
		return ivjPulsante;
	}

	/**
	 * Restituisce la tabella della lista.
	 * @return la tabella
	 */
	public GericoTable getTabellaEsterno() {
		if (ivjTabellaEsterno == null) {
			ivjTabellaEsterno = new GericoTable(new TableModelHideColumn());
			ivjTabellaEsterno.setName("TabellaEsterno");
			ivjTabellaEsterno.getTableHeader().setReorderingAllowed(false);
		}
		return ivjTabellaEsterno;
	}

	/**
	 * Restituisce la casella che seleziona tutte le righe.
	 * @return la casella
	 */
	public JCheckBox getTutti() {
		if (ivjTutti == null) {
			ivjTutti = new JCheckBox("Tutti");
			ivjTutti.setName("Tutti");
		}
		return ivjTutti;
	}

	private void initialize() {
		setName("FrmListePannello");
		setLayout(new BorderLayout());
		add(getPannelloSuperiore(), BorderLayout.NORTH);
		add(getJScrollPane(), BorderLayout.CENTER);
		add(getPannelloPulsante(), BorderLayout.SOUTH);
	}

	/**
	 * Imposta le righe e le colonne della tabella.
	 * @param dati le righe della tabella (vettori delle colonne)
	 * @param nomiColonne i nomi delle colonne
	 */
	public void setDatiTabella(Vector dati, Vector nomiColonne) {
		getTabellaEsterno().setModel(new TableModelHideColumn(dati, nomiColonne));
	}

	/**
	 * Stampa la lista su una pagina del libro.
	 * @param obj il libro (RptLibro)
	 * @return false
	 */
	public boolean stampa(Object obj) {
		if (!(obj instanceof RptLibro))
			return false;
		RptLibro libro = (RptLibro) obj;
		RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), this.getSize());
		RptTesto testo = new RptTesto(getJLabelDescrizione().getText().trim(), new Font("dialog", Font.BOLD, 18), 20, 20);
		pagina.aggiungiTesto(testo);
		getTabellaEsterno().stampa(pagina);
		libro.aggiungiPagina(pagina);
		return false;
	}
}
