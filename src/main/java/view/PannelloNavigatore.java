package view;

import java.awt.Font;
import java.awt.LayoutManager;

import modelSession.GestioneQuadroMultiplo;

import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.FrmPosizione;
import viewWin.Navigatore;

/**
 * Questa già realizza tutta la stampa del pannello di navigazione
 *
 */
public abstract class PannelloNavigatore extends PannelloLayout {

	/**
	 * Costruisce un pannello con il {@link FlowLayout FlowLayout} come default
	 * single buffered.
	 */
	public PannelloNavigatore() {
		super();
	};


	/**
	 * Costruisce un pannello dal layout manager specificato con la competenza
	 * double buffered.
	 * 
	 * @param layout -
	 *            il {@link LayoutManager LayoutManager}
	 */
	public PannelloNavigatore(LayoutManager layout) {
		super(layout);
	};


	/**
	 * Costruisce un pannello dal layout manager specificato e se si vuole la
	 * competenza double buffered.
	 * 
	 * @param layout -
	 *            il {@link LayoutManager LayoutManager} specificato
	 * @param isDoubleBuffered -
	 *            <code>false</code> significa che il pannello non usa la
	 *            double buffered
	 */
	public PannelloNavigatore(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	};


	/**
	 * Costruisce un pannello con il {@link FlowLayout FlowLayout} come default
	 * layout manager e se si vuole la competenza double buffered.
	 * 
	 * @param isDoubleBuffered -
	 *            <code>false</code> significa che il pannello non usa la
	 *            double buffered
	 */
	public PannelloNavigatore(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	};

	/**
	 * Both must be non-null when stampa runs with at least one quadro, because stampa calls them
	 * without checks.
	 */
	public abstract Navigatore getNavigatore();
	public abstract PannelloMultiplo getPannelloMultiplo();
	/**
	 * Nella passata <code>obj</code> (di tipo Object[]) devono essere presenti:
	 * <ul>
	 *    <li>la frame
	 *    <li>la pagina di destinazione
	 *    <li>il {@link GestioneQuadroMultiplo GestioneQuadroMultiplo} contenente i models dei quadri inseriti 
	 * </ul>
	 */
	public boolean stampa(Object obj) {
		if (!(obj instanceof Object[]))
			return false;
		Object[] parametri = (Object[])obj;
		boolean ret = false;
		// Expects exactly FrmPosizione, RptPagina and GestioneQuadroMultiplo. Any other shape
		// prints nothing and returns false.
		if (parametri.length == 3 && 
			parametri[0] instanceof FrmPosizione &&
			parametri[1] instanceof RptPagina &&
			parametri[2] instanceof GestioneQuadroMultiplo) {
			RptPagina pagina = (RptPagina)parametri[1];
			GestioneQuadroMultiplo gestioneQuadroMultiplo = (GestioneQuadroMultiplo)parametri[2];
			
			int numeroQM=gestioneQuadroMultiplo.getNumeroQuadriMultipli();
			String nomeNavigatore=getNavigatore().getNome();
			
			RptTesto ultimoTesto = pagina.getUltimoTesto();
			// Printing continues below the last text already on the page, so the page must contain
			// at least one text.
			int y = ultimoTesto.getY()+ultimoTesto.getAltezza();
			// The count line is printed only for a non-empty navigator name.
			if (nomeNavigatore!=null && nomeNavigatore.length()>0) {
				String s = "Numero "+nomeNavigatore+": "+numeroQM;
				Font font = new Font("dialog", Font.PLAIN, 10);
				y+=20;
				RptTesto numero = new RptTesto(s,font,20, y);
				pagina.aggiungiTesto(numero);
			}
			for(int i=0; i<numeroQM; i++) {
				// The argument order must match the six-element contract of
				// PannelloMultiplo.stampa. Each quadro starts 20 points below the current y.
				getPannelloMultiplo().stampa(new Object[] {parametri[0], pagina, gestioneQuadroMultiplo, new Integer(i), new Integer(y+20),nomeNavigatore});
				// The next quadro starts from the Y of the last text that this quadro added.
				y=pagina.getUltimoTesto().getY();
			}
			ret = true;
		}
		return ret;
	};

}
