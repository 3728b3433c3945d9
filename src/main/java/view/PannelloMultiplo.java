package view;

import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;

import jaldeTia.Comune;
import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import modelSession.GestioneQuadroMultiplo;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.FrmPosizione;

/**
 * Pannello particolare che contiene i dati dei quadri che non sono mai singoli,
 * cioè non esiste solo un quadro ma almeno ne esistono due.
 * Questa classe è progettata appositamente per essere inserita all'interno di un {@link Navigatore Navigatore}.
 *
 */
public abstract class PannelloMultiplo extends PannelloLayout {


	/**
	 * Costruisce un pannello con il {@link FlowLayout FlowLayout} come default
	 * single buffered.
	 */
	public PannelloMultiplo() {
		super();
	};


	/**
	 * Costruisce un pannello dal layout manager specificato con la competenza
	 * double buffered.
	 * 
	 * @param layout -
	 *            il {@link LayoutManager LayoutManager}
	 */
	public PannelloMultiplo(LayoutManager layout) {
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
	public PannelloMultiplo(LayoutManager layout, boolean isDoubleBuffered) {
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
	public PannelloMultiplo(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	};
	
	/**
	 * Finds the position j of the component's code in the first quadro and returns the print value
	 * at the same position j in the current quadro's models.
	 */
	private String getValore(Component component, Vector modelsPrimoQuadroMultiplo, Vector models) {
		String valore=null;
		for(int j=0; j<modelsPrimoQuadroMultiplo.size(); j++) {
			GericoModel gm=(GericoModel)modelsPrimoQuadroMultiplo.elementAt(j);
			if (component.getName().equals(gm.getCode())) {
				valore=((GericoModel)models.elementAt(j)).getPrintValue();
				j=models.size();
			}
		}
		return valore;
	}
	
	/**
	 * Stampa il contenuto del pannello sulla pagina passata.
	 * Le altre informazioni necessarie sono:
	 * <ul>
	 *    <li>la frame su cui si trova il pannello perchè alcune labels componenti il pannello sono nella
	 *    			frame e non nel pannello, infatti possono stare con ogni caso dei navigatori
	 *    <li>l'indice rispetto a tutti i quadri multipli di quel tipo
	 *    <li>l'altezza corrente di stampa
	 *    <li>il nome del navigatore che contiene questo pannello
	 * </ul>
	 */
	public boolean stampa(Object obj) {
		// Expects exactly six elements, in this order: FrmPosizione, RptPagina,
		// GestioneQuadroMultiplo, the quadro index, the starting Y and the navigator name. Any
		// other shape prints nothing and returns false.
		if (!(obj instanceof Object[]))
			return false;
		Object[] parametri = (Object[])obj;
		boolean ret = false;
		if (parametri.length == 6 &&
				parametri[0] instanceof FrmPosizione &&
				parametri[1] instanceof RptPagina &&
				parametri[2] instanceof GestioneQuadroMultiplo &&
				parametri[3] instanceof Integer &&
				parametri[4] instanceof Integer &&
				parametri[5] instanceof String) {
			FrmPosizione frmPosizione = (FrmPosizione)parametri[0];
			RptPagina pagina = (RptPagina)parametri[1];
			GestioneQuadroMultiplo gestioneQuadroMultiplo = (GestioneQuadroMultiplo)parametri[2];
			int indiceQuadroMultiplo  = ((Integer)parametri[3]).intValue();
			int startY = ((Integer)parametri[4]).intValue();
			String nomeNavigatore = (String)parametri[5];
			
			// Models are paired by position. Element j of the current quadro corresponds to
			// element j of quadro 0, whose codes match the component names.
			Vector models = gestioneQuadroMultiplo.getQuadroMultiplo(indiceQuadroMultiplo, 5);
			Vector modelsPrimoQuadroMultiplo = gestioneQuadroMultiplo.getQuadroMultiplo(0, 5);
			int spazioRighe = 20;
			int x = 25;
			int y = startY+spazioRighe;
			if (nomeNavigatore != null && nomeNavigatore.length() > 0) {
				// The printed number is the index plus 1, so the quadro at index 0 prints as
				// "nr.1". The heading is placed so that its bottom edge sits at y.
				RptTesto unita = new RptTesto(nomeNavigatore+" nr."+(indiceQuadroMultiplo+1), new Font("dialog", Font.BOLD, 10), 20,0);
				unita.setY(y-unita.getAltezza());
				pagina.aggiungiTesto(unita);
			}
			if (getComponentCount() > 0) {
				for(int i=0; i<getComponentCount(); i++) {
					Component component = getComponent(i);
					if (component.isVisible()) {
						if (component instanceof RptComponenteStampabile) {
							String valore=null;
							RptTesto testo = new RptTesto();
							RptComponenteStampabile componenteStampabile = (RptComponenteStampabile)component;
							// A Comune field prints from its catastale code. Nothing is printed
							// when the code is null or blank.
							if (componenteStampabile instanceof Comune) {
								GericoModel gm=null;
								for(int j=0; j<modelsPrimoQuadroMultiplo.size(); j++) {
									GericoModel gmTemp=(GericoModel)modelsPrimoQuadroMultiplo.elementAt(j);
									if (component.getName().equals(gmTemp.getCode())) {
										gm=(GericoModel)models.elementAt(j);
										// Setting j to models.size() stops the scan at the first
										// matching code.
										j=models.size();
									}
								}
								if (gm!=null && gm instanceof CodiceCatastaleModel) {
									CodiceCatastaleModel ccm=(CodiceCatastaleModel)gm;
									if (ccm.getValue()!=null && ccm.getValue().trim().length()>0) {
										componenteStampabile.stampa(new Object[] {
																		pagina,
																		CodiceCatastaleModel.getComune(ccm.getValue()),
																		CodiceCatastaleModel.getProvincia(ccm.getValue()),
																		new Integer(y+spazioRighe)
																	});
									}
								}
							}else {
								componenteStampabile.stampa(testo);
								
								if (componenteStampabile instanceof JLabel) {
									String textLabel = ((JLabel)componenteStampabile).getText();
									// Labels of the form "prefix - rest" keep the rest. The prefix
									// is replaced with the current quadro's description, and the
									// +3 skips the " - " separator. Example: with description
									// "Due", "Uno - Superficie" prints as "Due - Superficie".
									int index = textLabel.indexOf(" - ");
									if (index != -1) {
										testo.setX(x);
										for(int j=0; j<models.size(); j++) {
											GericoModel gm=(GericoModel)modelsPrimoQuadroMultiplo.elementAt(j);
											GericoModel gm2=(GericoModel)models.elementAt(j);
											if (gm instanceof CodiceCatastaleModel && 
												componenteStampabile == frmPosizione.getLabelMultiplo(((CodiceCatastaleModel)gm).getDescriptionProvincia())) {
												valore = textLabel;
												valore = ((CodiceCatastaleModel)gm2).getDescriptionProvincia()+" - "+valore.substring(index+3,valore.length());
											}else if (componenteStampabile == frmPosizione.getLabelMultiplo(gm.getDescription())) {
												valore = textLabel;
												valore = gm2.getDescription()+" - "+valore.substring(valore.indexOf(" - ")+3,valore.length());
												j=models.size();
											}
										}
									}
								} else if (component instanceof GericoView) {
									for(int j=0; j<modelsPrimoQuadroMultiplo.size(); j++) {
										GericoModel gm=(GericoModel)modelsPrimoQuadroMultiplo.elementAt(j);
										if (component.getName().equals(gm.getCode())) {
											valore=((GericoModel)models.elementAt(j)).getPrintValue();
											j=models.size();
										}
									}
								} 
								if (valore != null) {
									testo.setTesto(valore);
								}
								if (component instanceof GericoTextField) {
									GericoTextField gt = (GericoTextField)component;
									if (gt.getHorizontalAlignment() == SwingConstants.RIGHT) {
										// Right-aligned fields are printed flush to the field's
										// right edge. Example: with x=100, width=80 and text
										// length 30, the text starts at 150.
										testo.setX(gt.getX()+gt.getWidth()-testo.getLunghezza());
									}
								}
								// Printed text is 4 points smaller than the component's font.
								testo.setFont(new Font(testo.getFont().getName(), testo.getFont().getStyle(), testo.getFont().getSize()-4));
								// Scales the component's Y into page space below y. Example: with
								// component Y=10 and spazioRighe=20, (10+40)/2.5 gives 20, so the
								// text prints at y+20.
								testo.setY((int)((testo.getY()+(double)2*spazioRighe)/2.5)+y);
								
								pagina.aggiungiTesto(testo);
							}
						}
					}
				}	
			}
			ret = true;
		}
		return ret;
	};
}
