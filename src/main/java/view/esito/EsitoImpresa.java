/*
 * Builds a fixed-coordinate Swing panel that shows the result of a business calculation, reading
 * every figure from a Hashtable of GericoModel entries keyed by field name. Each component is
 * created on first use by a private getter that caches it in an ivj field, and the container
 * getters pull their children in through those getters. initialize lays out the title, cost panel,
 * revenue and IVA frames and outcome banner, then visualizzaDati fills the value labels, and only
 * then verificaCasiEsclusioneCampi hides or resizes parts by the Congruita and P02701 values. A
 * missing field or unparsable figure leaves the constructor as FileEccezioni.
 */
package view.esito;

import zaldaNo.GericoModel;

import jaldeTia.GericoCheckBox;

import calcolo.FileEccezioni;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.LayoutManager;
import java.util.Hashtable;

import view.GericoLabel;
import view.PannelloEsitoCalcolo;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

/**
* Classe inerente l'applicativo GERICO per la gestione del calcolo
* delle imprese.
* Il pannello nel suo aspetto, rappresenta la stampa sotto forma di video del risultato del 
*	calcolo eseguito.
***/

public class EsitoImpresa extends PannelloPerTabbed {
	/**
	 * Each ivj field caches one component built by its matching getter; null means the getter has
	 * not yet run. Once built, the same instance is returned on every later call, so
	 * visualizzaDati and verificaCasiEsclusioneCampi change the very labels that initialize added
	 * to the panel.
	 */
	private GericoLabel ivjGericoLabel1 = null;
	private GericoLabel ivjGericoLabel2 = null;
	private GericoCheckBox ivjchkNuoveIniziativeProduttive = null;
	private PannelloEsitoCalcolo ivjJPanel4 = null;
	private GericoLabel ivjLabelCostoVenduto = null;
	private GericoLabel ivjLabelNuoveIniziativeProduttive = null;
	private GericoLabel ivjLabelQuoteAmmortamento = null;
	private GericoLabel ivjLabelQuoteSpettantiCollaboratoriFamiliari = null;
	private GericoLabel ivjlblAcquistiServizi = null;
	private GericoLabel ivjlblCostoVenduto = null;
	private GericoLabel ivjlblEtichettaPartecipazioneUtili = null;
	private GericoLabel ivjlblEtichettaQuoteSoci = null;
	private GericoLabel ivjlblEtichettaSpeseAcquistiServizi = null;
	private GericoLabel ivjlblEtichettaSpesePersonale = null;
	private GericoLabel ivjlblEtichettaValoreBeniStrumentali = null;
	private GericoLabel ivjlblPartecipazioneUtili2 = null;
	private GericoLabel ivjlblQuoteAmmortamento = null;
	private GericoLabel ivjlblQuoteImputateSoci = null;
	private GericoLabel ivjlblQuoteSpettantiCollaboratori = null;
	private GericoLabel ivjlblSpesePersonale = null;
	private GericoLabel ivjlblValoreBeniStrumentali2 = null;
	/* Tabella necessaria per mantenere le informazioni
		 * riguardanti i campi del calcolo.
		 * Chiave -> nome del campo
		 * Valore -> oggetto di tipo Model
		 *           contenente i suoi dati (valore e tipo_dato).
		 */
	private Hashtable htModelParametri = null;
	private boolean euro = false;
	/**
	 * Assigned only by the Hashtable constructor. When true, visualizzaDati puts the fixed 20%
	 * notice into lblDiagnosticoWarningAliquota; otherwise it clears that label. The notice sits
	 * inside frameAliquote, so it disappears whenever that frame is hidden.
	 */
	private boolean visualizzaWarningIva = false;
	private GericoLabel ivjLabelAliquotaIva = null;
	private GericoLabel ivjLabelIvaDovuta = null;
	private GericoLabel ivjlblAliquotaIvaMedia = null;
	private GericoLabel ivjlblEtichettaMaggiorRicavoStimato = null;
	private GericoLabel ivjlblEtichettaPercento = null;
	private GericoLabel ivjlblEtichettaRicavoDichiarato = null;
	private GericoLabel ivjlblEtichettaRicavoPuntuale1 = null;
	private GericoLabel ivjlblIvaDovuta = null;
	private GericoLabel ivjlblMaggiorRicavo = null;
	private GericoLabel ivjlblRicavoDichiarato = null;
	private GericoLabel ivjlblRicavoFinalePuntuale = null;
	private GericoLabel ivjlblFlagCongruita = null;
	/**
	 * Right-hand lower frame holding the average IVA rate, IVA due and the rate notice;
	 * verificaCasiEsclusioneCampi hides it for the congruous case and for a non-zero P02701.
	 */
	private PannelloEsitoCalcolo ivjframeAliquote = null;
	/**
	 * Left-hand lower frame holding declared revenue, the parameter-derived revenue and the
	 * estimated extra revenue; shrunk to its first row in the congruous case.
	 */
	private PannelloEsitoCalcolo ivjframeRicavi = null;
	private GericoLabel ivjlblEtichettaRicavoPuntuale2 = null;
	private GericoLabel ivjlblEtichettaHelpRicavo = null;
	private GericoLabel ivjlblDiagnosticoWarningAliquota = null;
	
	/**
	 * Returned unchanged by getPannelloNavigatore; no code in this class assigns it, so its value
	 * comes only from the field initializer.
	 */
	private PannelloNavigatore pannelloNavigatore = null;
/**
 * Calcolo constructor comment.
 */
public EsitoImpresa() throws FileEccezioni {
	// Runs the same initialize as the Hashtable constructor, but leaves htModelParametri, euro and
	// visualizzaWarningIva at their field defaults.
	super();
	initialize();
}
/**
 * Calcolo constructor comment.
 * @param layout java.awt.LayoutManager
 */
public EsitoImpresa(LayoutManager layout) {
	// Only hands the layout to the superclass: initialize is not called, so no components are
	// added and no data is read.
	super(layout);
}
/**
 * Calcolo constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public EsitoImpresa(LayoutManager layout, boolean isDoubleBuffered) {
	// Like the layout-only constructor, this builds an empty panel with no components and no
	// table.
	super(layout, isDoubleBuffered);
}
/**
 * Calcolo constructor comment.
 */
public EsitoImpresa(Hashtable par_Campi, 
								boolean par_bEuro, 
								boolean par_bVisualizzaWarning) throws FileEccezioni{

	super();
	// These assignments must come before initialize, because visualizzaDati reads htModelParametri
	// through prelevaValoreCampo and tests visualizzaWarningIva while the panel is being built.
	htModelParametri = par_Campi;
	euro = par_bEuro;
	visualizzaWarningIva = par_bVisualizzaWarning;
	// A FileEccezioni from the data or exclusion step is rethrown unchanged, so the caller gets no
	// panel object when a required field is missing or malformed.
	try {
		initialize();
	}
	catch(FileEccezioni fe) {
			throw fe;
	}
}
/**
 * Calcolo constructor comment.
 * @param isDoubleBuffered boolean
 */
public EsitoImpresa(boolean isDoubleBuffered) {
	// Passes only the double-buffering flag to the superclass; no components or data are set up.
	super(isDoubleBuffered);
}
/**
 * Return the chkNuoveIniziativeProduttive property value.
 * @return javax.swing.JCheckBox
 */
private GericoCheckBox getchkNuoveIniziativeProduttive() {
	// Lazy getter pattern shared by every component getter: build and configure once inside a try,
	// hand any Throwable to handleException, then return the cached field. The checkbox is
	// disabled, so it only shows state, which visualizzaDati sets from P03301.
	if (ivjchkNuoveIniziativeProduttive == null) {
		try {
			ivjchkNuoveIniziativeProduttive = new GericoCheckBox();
			ivjchkNuoveIniziativeProduttive.setName("chkNuoveIniziativeProduttive");
			ivjchkNuoveIniziativeProduttive.setBackground(java.awt.Color.white);
			// Sits in JPanel4 on the same row as LabelNuoveIniziativeProduttive (y 334), near the
			// right end where the value column of the other rows lies.
			ivjchkNuoveIniziativeProduttive.setBounds(662, 335, 18, 18);
			ivjchkNuoveIniziativeProduttive.setEnabled(false);
			ivjchkNuoveIniziativeProduttive.setAllineamentoOrizzontaleComponente(2);
			ivjchkNuoveIniziativeProduttive.setForeground(java.awt.Color.white);
		} catch (Throwable ivjExc) {
			// handleException has an empty body, so a Throwable raised here is dropped and the
			// getter returns whatever the field holds at that point, which is null if the
			// constructor itself threw.
			handleException(ivjExc);
		}
	}
	return ivjchkNuoveIniziativeProduttive;
}
/**
 * Return the frameAliquote property value.
 * @return PannelloEsitoCalcolo
 */
private PannelloEsitoCalcolo getframeAliquote() {
	// The frame starts at x 399, to the right of frameRicavi, which spans x 10 to 385; both start
	// at y 450, just under JPanel4.
	if (ivjframeAliquote == null) {
		try {
			ivjframeAliquote = new PannelloEsitoCalcolo();
			ivjframeAliquote.setName("frameAliquote");
			ivjframeAliquote.setBorder( new javax.swing.border.EtchedBorder());
			ivjframeAliquote.setLayout(null);
			ivjframeAliquote.setEspansioneOrizzontale(true);
			ivjframeAliquote.setBackground(java.awt.Color.white);
			ivjframeAliquote.setBounds(399, 450, 375, 135);
			ivjframeAliquote.setAllineamentoOrizzontaleComponente(2);
			// Calling getframeAliquote() here returns the field already assigned above rather than
			// recursing. With the null layout each child keeps the bounds its own getter set,
			// measured from this frame's corner; the name is passed only as the add constraint.
			getframeAliquote().add(getLabelAliquotaIva(), getLabelAliquotaIva().getName());
			getframeAliquote().add(getLabelIvaDovuta(), getLabelIvaDovuta().getName());
			getframeAliquote().add(getlblAliquotaIvaMedia(), getlblAliquotaIvaMedia().getName());
			getframeAliquote().add(getlblEtichettaPercento(), getlblEtichettaPercento().getName());
			getframeAliquote().add(getlblIvaDovuta(), getlblIvaDovuta().getName());
			// The rate notice is a child of this frame, so whatever visibility
			// verificaCasiEsclusioneCampi gives the frame also applies to the notice.
			getframeAliquote().add(getlblDiagnosticoWarningAliquota(), getlblDiagnosticoWarningAliquota().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjframeAliquote;
}
/**
 * Return the frameRicavi property value.
 * @return PannelloEsitoCalcolo
 */
private PannelloEsitoCalcolo getframeRicavi() {
	if (ivjframeRicavi == null) {
		try {
			ivjframeRicavi = new PannelloEsitoCalcolo();
			ivjframeRicavi.setName("frameRicavi");
			ivjframeRicavi.setOpaque(true);
			ivjframeRicavi.setBorder( new javax.swing.border.EtchedBorder());
			ivjframeRicavi.setLayout(null);
			ivjframeRicavi.setEspansioneOrizzontale(true);
			ivjframeRicavi.setBackground(java.awt.Color.white);
			// The 135 height holds the help line and three value rows; in the congruous case
			// verificaCasiEsclusioneCampi cuts it down so only the declared-revenue row stays
			// inside.
			ivjframeRicavi.setBounds(10, 450, 375, 135);
			getframeRicavi().add(getlblEtichettaRicavoDichiarato(), getlblEtichettaRicavoDichiarato().getName());
			getframeRicavi().add(getlblEtichettaRicavoPuntuale1(), getlblEtichettaRicavoPuntuale1().getName());
			getframeRicavi().add(getlblEtichettaMaggiorRicavoStimato(), getlblEtichettaMaggiorRicavoStimato().getName());
			getframeRicavi().add(getlblEtichettaRicavoPuntuale2(), getlblEtichettaRicavoPuntuale2().getName());
			getframeRicavi().add(getlblRicavoDichiarato(), getlblRicavoDichiarato().getName());
			getframeRicavi().add(getlblRicavoFinalePuntuale(), getlblRicavoFinalePuntuale().getName());
			getframeRicavi().add(getlblMaggiorRicavo(), getlblMaggiorRicavo().getName());
			// The help formula at y 5 sits above the declared-revenue row at y 25 and stays
			// visible in the shrunk congruous layout, since the cut height of 65 still covers it.
			getframeRicavi().add(getlblEtichettaHelpRicavo(), getlblEtichettaHelpRicavo().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjframeRicavi;
}
/**
 * Return the GericoLabel1 property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getGericoLabel1() {
	if (ivjGericoLabel1 == null) {
		try {
			ivjGericoLabel1 = new GericoLabel();
			ivjGericoLabel1.setName("GericoLabel1");
			ivjGericoLabel1.setOpaque(true);
			ivjGericoLabel1.setText("ESITO DEL CALCOLO");
			// The same green (0,153,51) is reused for the 3-pixel rule below and for the CONGRUO
			// banner text set in verificaCasiEsclusioneCampi.
			ivjGericoLabel1.setBackground(new java.awt.Color(0,153,51));
			ivjGericoLabel1.setEspansioneOrizzontale(true);
			ivjGericoLabel1.setForeground(java.awt.Color.white);
			ivjGericoLabel1.setFont(new java.awt.Font("Dialog", 1, 16));
			ivjGericoLabel1.setBounds(10, 10, 764, 20);
			ivjGericoLabel1.setAllineamentoOrizzontaleComponente(1);
			ivjGericoLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGericoLabel1;
}
/**
 * Return the GericoLabel2 property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getGericoLabel2() {
	if (ivjGericoLabel2 == null) {
		try {
			ivjGericoLabel2 = new GericoLabel();
			ivjGericoLabel2.setName("GericoLabel2");
			ivjGericoLabel2.setOpaque(true);
			ivjGericoLabel2.setText("");
			ivjGericoLabel2.setEspansioneOrizzontale(true);
			ivjGericoLabel2.setBackground(new java.awt.Color(0,153,51));
			ivjGericoLabel2.setForeground(java.awt.Color.black);
			// A 3-pixel-high opaque bar with no text, drawn 2 pixels under the 20-pixel title that
			// starts at y 10, so it works as a green rule across the full 764 width.
			ivjGericoLabel2.setBounds(10, 32, 764, 3);
			ivjGericoLabel2.setAllineamentoOrizzontaleComponente(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGericoLabel2;
}
/**
 * Return the JPanel4 property value.
 * @return javax.swing.JPanel
 */
private PannelloEsitoCalcolo getJPanel4() {
	// Setting the layout to null before adding children means every row must carry explicit bounds
	// from its getter; a layout manager here would ignore those coordinates.
	if (ivjJPanel4 == null) {
		try {
			ivjJPanel4 = new PannelloEsitoCalcolo();
			ivjJPanel4.setName("JPanel4");
			ivjJPanel4.setOpaque(true);
			ivjJPanel4.setLayout(null);
			ivjJPanel4.setEspansioneOrizzontale(true);
			ivjJPanel4.setBackground(java.awt.Color.white);
			// Spans y 70 to 440, leaving a 10-pixel gap above the lower frames at y 450.
			ivjJPanel4.setBounds(10, 70, 764, 370);
			ivjJPanel4.setAllineamentoOrizzontaleComponente(1);
			// Rows are 40 pixels apart (y 14, 54, 94 through 334): each caption sits at x 18 with
			// width 360, and its value label at x 571, one pixel lower, with width 109.
			getJPanel4().add(getLabelCostoVenduto(), getLabelCostoVenduto().getName());
			getJPanel4().add(getlblCostoVenduto(), getlblCostoVenduto().getName());
			getJPanel4().add(getlblEtichettaSpesePersonale(), getlblEtichettaSpesePersonale().getName());
			getJPanel4().add(getlblSpesePersonale(), getlblSpesePersonale().getName());
			getJPanel4().add(getlblAcquistiServizi(), getlblAcquistiServizi().getName());
			getJPanel4().add(getlblEtichettaSpeseAcquistiServizi(), getlblEtichettaSpeseAcquistiServizi().getName());
			getJPanel4().add(getlblEtichettaValoreBeniStrumentali(), getlblEtichettaValoreBeniStrumentali().getName());
			getJPanel4().add(getlblValoreBeniStrumentali2(), getlblValoreBeniStrumentali2().getName());
			getJPanel4().add(getlblPartecipazioneUtili2(), getlblPartecipazioneUtili2().getName());
			getJPanel4().add(getlblEtichettaPartecipazioneUtili(), getlblEtichettaPartecipazioneUtili().getName());
			getJPanel4().add(getLabelQuoteAmmortamento(), getLabelQuoteAmmortamento().getName());
			getJPanel4().add(getlblQuoteAmmortamento(), getlblQuoteAmmortamento().getName());
			getJPanel4().add(getlblQuoteSpettantiCollaboratori(), getlblQuoteSpettantiCollaboratori().getName());
			getJPanel4().add(getLabelQuoteSpettantiCollaboratoriFamiliari(), getLabelQuoteSpettantiCollaboratoriFamiliari().getName());
			getJPanel4().add(getlblEtichettaQuoteSoci(), getlblEtichettaQuoteSoci().getName());
			getJPanel4().add(getLabelNuoveIniziativeProduttive(), getLabelNuoveIniziativeProduttive().getName());
			getJPanel4().add(getlblQuoteImputateSoci(), getlblQuoteImputateSoci().getName());
			getJPanel4().add(getchkNuoveIniziativeProduttive(), getchkNuoveIniziativeProduttive().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel4;
}
/**
 * Return the LabelAliquotaIva property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getLabelAliquotaIva() {
	// Its caption text is cleared or restored by visualizzaDati depending on P02701, so the text
	// set here is replaced once the data step runs.
	if (ivjLabelAliquotaIva == null) {
		try {
			ivjLabelAliquotaIva = new GericoLabel();
			ivjLabelAliquotaIva.setName("LabelAliquotaIva");
			ivjLabelAliquotaIva.setText("Aliquota IVA media calcolata");
			ivjLabelAliquotaIva.setBounds(15, 20, 210, 20);
			ivjLabelAliquotaIva.setForeground(java.awt.Color.black);
			ivjLabelAliquotaIva.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelAliquotaIva;
}
/**
 * Return the LabelCostoVenduto property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getLabelCostoVenduto() {
	if (ivjLabelCostoVenduto == null) {
		try {
			ivjLabelCostoVenduto = new GericoLabel();
			ivjLabelCostoVenduto.setName("LabelCostoVenduto");
			ivjLabelCostoVenduto.setText("Costo del venduto e/o costo per la produzione di servizi");
			ivjLabelCostoVenduto.setBounds(18, 14, 360, 20);
			ivjLabelCostoVenduto.setForeground(java.awt.Color.black);
			ivjLabelCostoVenduto.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelCostoVenduto;
}
/**
 * Return the LabelIvaDovuta property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getLabelIvaDovuta() {
	if (ivjLabelIvaDovuta == null) {
		try {
			ivjLabelIvaDovuta = new GericoLabel();
			ivjLabelIvaDovuta.setName("LabelIvaDovuta");
			ivjLabelIvaDovuta.setText("IVA dovuta");
			// Caption for the IVA-due row at y 60 in frameAliquote; like the rate caption it is
			// blanked when P02701 is not "0".
			ivjLabelIvaDovuta.setBounds(15, 60, 184, 20);
			ivjLabelIvaDovuta.setForeground(java.awt.Color.black);
			ivjLabelIvaDovuta.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelIvaDovuta;
}
/**
 * Return the LabelNuoveIniziativeProduttive property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getLabelNuoveIniziativeProduttive() {
	if (ivjLabelNuoveIniziativeProduttive == null) {
		try {
			ivjLabelNuoveIniziativeProduttive = new GericoLabel();
			ivjLabelNuoveIniziativeProduttive.setName("LabelNuoveIniziativeProduttive");
			ivjLabelNuoveIniziativeProduttive.setText("Nuove iniziative produttive");
			ivjLabelNuoveIniziativeProduttive.setBounds(18, 334, 360, 20);
			ivjLabelNuoveIniziativeProduttive.setForeground(java.awt.Color.black);
			ivjLabelNuoveIniziativeProduttive.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelNuoveIniziativeProduttive;
}
/**
 * Return the LabelQuoteAmmortamento property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getLabelQuoteAmmortamento() {
	if (ivjLabelQuoteAmmortamento == null) {
		try {
			ivjLabelQuoteAmmortamento = new GericoLabel();
			ivjLabelQuoteAmmortamento.setName("LabelQuoteAmmortamento");
			ivjLabelQuoteAmmortamento.setText("Quote di ammortamento");
			ivjLabelQuoteAmmortamento.setBounds(18, 214, 360, 20);
			ivjLabelQuoteAmmortamento.setForeground(java.awt.Color.black);
			ivjLabelQuoteAmmortamento.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelQuoteAmmortamento;
}
/**
 * Return the LabelQuoteSpettantiCollaboratoriFamiliari property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getLabelQuoteSpettantiCollaboratoriFamiliari() {
	if (ivjLabelQuoteSpettantiCollaboratoriFamiliari == null) {
		try {
			ivjLabelQuoteSpettantiCollaboratoriFamiliari = new GericoLabel();
			ivjLabelQuoteSpettantiCollaboratoriFamiliari.setName("LabelQuoteSpettantiCollaboratoriFamiliari");
			ivjLabelQuoteSpettantiCollaboratoriFamiliari.setText("Quote spettanti ai collaboratori familiari");
			ivjLabelQuoteSpettantiCollaboratoriFamiliari.setBounds(18, 254, 360, 20);
			ivjLabelQuoteSpettantiCollaboratoriFamiliari.setForeground(java.awt.Color.black);
			ivjLabelQuoteSpettantiCollaboratoriFamiliari.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelQuoteSpettantiCollaboratoriFamiliari;
}
/**
 * Return the lblAcquistiServizi property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblAcquistiServizi() {
	if (ivjlblAcquistiServizi == null) {
		try {
			ivjlblAcquistiServizi = new GericoLabel();
			ivjlblAcquistiServizi.setName("lblAcquistiServizi");
			ivjlblAcquistiServizi.setOpaque(true);
			ivjlblAcquistiServizi.setBorder( null);
			ivjlblAcquistiServizi.setText("");
			ivjlblAcquistiServizi.setBackground(java.awt.Color.white);
			ivjlblAcquistiServizi.setForeground(java.awt.Color.black);
			// Value labels start empty, opaque and right-aligned; visualizzaDati writes their
			// text, so the ",00" suffix lines up against the right edge at x 680.
			ivjlblAcquistiServizi.setBounds(571, 95, 109, 19);
			ivjlblAcquistiServizi.setAllineamentoOrizzontaleComponente(2);
			ivjlblAcquistiServizi.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblAcquistiServizi;
}
/**
 * Return the lblAliquotaIvaMedia property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblAliquotaIvaMedia() {
	if (ivjlblAliquotaIvaMedia == null) {
		try {
			ivjlblAliquotaIvaMedia = new GericoLabel();
			ivjlblAliquotaIvaMedia.setName("lblAliquotaIvaMedia");
			ivjlblAliquotaIvaMedia.setOpaque(true);
			ivjlblAliquotaIvaMedia.setBorder( null);
			ivjlblAliquotaIvaMedia.setText("");
			ivjlblAliquotaIvaMedia.setBackground(java.awt.Color.white);
			ivjlblAliquotaIvaMedia.setForeground(java.awt.Color.black);
			// Narrow 44-pixel field for the rate, ending at x 324 so the percent sign at x 329
			// follows it on the same line.
			ivjlblAliquotaIvaMedia.setBounds(280, 21, 44, 19);
			ivjlblAliquotaIvaMedia.setAllineamentoOrizzontaleComponente(2);
			ivjlblAliquotaIvaMedia.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblAliquotaIvaMedia;
}
/**
 * Return the lblCostoVenduto property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblCostoVenduto() {
	if (ivjlblCostoVenduto == null) {
		try {
			ivjlblCostoVenduto = new GericoLabel();
			ivjlblCostoVenduto.setName("lblCostoVenduto");
			ivjlblCostoVenduto.setOpaque(true);
			ivjlblCostoVenduto.setBorder( null);
			ivjlblCostoVenduto.setText("");
			ivjlblCostoVenduto.setBackground(java.awt.Color.white);
			ivjlblCostoVenduto.setForeground(java.awt.Color.black);
			ivjlblCostoVenduto.setBounds(571, 15, 109, 19);
			ivjlblCostoVenduto.setAllineamentoOrizzontaleComponente(2);
			ivjlblCostoVenduto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblCostoVenduto;
}
/**
 * Return the lblDiagnosticoWarningAliquota property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblDiagnosticoWarningAliquota() {
	if (ivjlblDiagnosticoWarningAliquota == null) {
		try {
			ivjlblDiagnosticoWarningAliquota = new GericoLabel();
			ivjlblDiagnosticoWarningAliquota.setName("lblDiagnosticoWarningAliquota");
			ivjlblDiagnosticoWarningAliquota.setText("");
			// Placed at y 100 under the IVA rows, width 310 inside the 375-wide frame; its text is
			// chosen by visualizzaWarningIva in visualizzaDati.
			ivjlblDiagnosticoWarningAliquota.setBounds(15, 100, 310, 20);
			ivjlblDiagnosticoWarningAliquota.setForeground(java.awt.Color.black);
			ivjlblDiagnosticoWarningAliquota.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblDiagnosticoWarningAliquota;
}
/**
 * Return the lblEtichettaHelpRicavo property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaHelpRicavo() {
	if (ivjlblEtichettaHelpRicavo == null) {
		try {
			ivjlblEtichettaHelpRicavo = new GericoLabel();
			ivjlblEtichettaHelpRicavo.setName("lblEtichettaHelpRicavo");
			ivjlblEtichettaHelpRicavo.setFont(new java.awt.Font("dialog", 1, 10));
			// Written-out form of the sum that visualizzaDati computes for the declared revenue,
			// shown in a smaller bold font above that row.
			ivjlblEtichettaHelpRicavo.setText("P23 (ricavi) + P24 (altri prov.) - P24 (di cui) + P07 - P08 - P03 + P04");
			ivjlblEtichettaHelpRicavo.setBounds(18, 5, 345, 20);
			ivjlblEtichettaHelpRicavo.setForeground(java.awt.Color.black);
			ivjlblEtichettaHelpRicavo.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaHelpRicavo;
}
/**
 * Return the lblEtichettaMaggiorRicavoStimato property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaMaggiorRicavoStimato() {
	if (ivjlblEtichettaMaggiorRicavoStimato == null) {
		try {
			ivjlblEtichettaMaggiorRicavoStimato = new GericoLabel();
			ivjlblEtichettaMaggiorRicavoStimato.setName("lblEtichettaMaggiorRicavoStimato");
			ivjlblEtichettaMaggiorRicavoStimato.setText("Maggior ricavo stimato");
			ivjlblEtichettaMaggiorRicavoStimato.setBounds(18, 105, 191, 20);
			ivjlblEtichettaMaggiorRicavoStimato.setForeground(java.awt.Color.black);
			ivjlblEtichettaMaggiorRicavoStimato.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaMaggiorRicavoStimato;
}
/**
 * Return the lblEtichettaPartecipazioneUtili property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaPartecipazioneUtili() {
	if (ivjlblEtichettaPartecipazioneUtili == null) {
		try {
			ivjlblEtichettaPartecipazioneUtili = new GericoLabel();
			ivjlblEtichettaPartecipazioneUtili.setName("lblEtichettaPartecipazioneUtili");
			ivjlblEtichettaPartecipazioneUtili.setText("Partecipazione agli utili");
			ivjlblEtichettaPartecipazioneUtili.setBounds(18, 174, 360, 20);
			ivjlblEtichettaPartecipazioneUtili.setForeground(java.awt.Color.black);
			ivjlblEtichettaPartecipazioneUtili.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaPartecipazioneUtili;
}
/**
 * Return the lblEtichettaPercento property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaPercento() {
	if (ivjlblEtichettaPercento == null) {
		try {
			ivjlblEtichettaPercento = new GericoLabel();
			ivjlblEtichettaPercento.setName("lblEtichettaPercento");
			ivjlblEtichettaPercento.setText("%");
			ivjlblEtichettaPercento.setForeground(java.awt.Color.black);
			ivjlblEtichettaPercento.setFont(new java.awt.Font("dialog", 1, 14));
			// Blanked together with the rate caption and value when P02701 is not "0", and set
			// back to "%" otherwise.
			ivjlblEtichettaPercento.setBounds(329, 20, 14, 20);
			ivjlblEtichettaPercento.setAllineamentoOrizzontaleComponente(0);
			ivjlblEtichettaPercento.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaPercento;
}
/**
 * Return the lblEtichettaQuoteSoci property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaQuoteSoci() {
	if (ivjlblEtichettaQuoteSoci == null) {
		try {
			ivjlblEtichettaQuoteSoci = new GericoLabel();
			ivjlblEtichettaQuoteSoci.setName("lblEtichettaQuoteSoci");
			ivjlblEtichettaQuoteSoci.setText("Quote spettanti ai soci con occupazione prevalente");
			ivjlblEtichettaQuoteSoci.setBounds(18, 294, 360, 20);
			ivjlblEtichettaQuoteSoci.setForeground(java.awt.Color.black);
			ivjlblEtichettaQuoteSoci.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaQuoteSoci;
}
/**
 * Return the lblEtichettaRicavoDichiarato property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaRicavoDichiarato() {
	if (ivjlblEtichettaRicavoDichiarato == null) {
		try {
			ivjlblEtichettaRicavoDichiarato = new GericoLabel();
			ivjlblEtichettaRicavoDichiarato.setName("lblEtichettaRicavoDichiarato");
			ivjlblEtichettaRicavoDichiarato.setText("Ricavo dichiarato");
			ivjlblEtichettaRicavoDichiarato.setBounds(18, 25, 186, 20);
			ivjlblEtichettaRicavoDichiarato.setForeground(java.awt.Color.black);
			ivjlblEtichettaRicavoDichiarato.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaRicavoDichiarato;
}
/**
 * Return the lblEtichettaRicavoPuntuale1 property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaRicavoPuntuale1() {
	if (ivjlblEtichettaRicavoPuntuale1 == null) {
		try {
			ivjlblEtichettaRicavoPuntuale1 = new GericoLabel();
			ivjlblEtichettaRicavoPuntuale1.setName("lblEtichettaRicavoPuntuale1");
			ivjlblEtichettaRicavoPuntuale1.setText("Ricavo derivante");
			ivjlblEtichettaRicavoPuntuale1.setBounds(18, 55, 189, 20);
			ivjlblEtichettaRicavoPuntuale1.setForeground(java.awt.Color.black);
			ivjlblEtichettaRicavoPuntuale1.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaRicavoPuntuale1;
}
/**
 * Return the lblEtichettaRicavoPuntuale2 property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaRicavoPuntuale2() {
	if (ivjlblEtichettaRicavoPuntuale2 == null) {
		try {
			ivjlblEtichettaRicavoPuntuale2 = new GericoLabel();
			ivjlblEtichettaRicavoPuntuale2.setName("lblEtichettaRicavoPuntuale2");
			ivjlblEtichettaRicavoPuntuale2.setText("dall'applicazione dei parametri");
			ivjlblEtichettaRicavoPuntuale2.setBounds(18, 75, 197, 20);
			ivjlblEtichettaRicavoPuntuale2.setForeground(java.awt.Color.black);
			ivjlblEtichettaRicavoPuntuale2.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaRicavoPuntuale2;
}
/**
 * Return the lblEtichettaSpeseAcquistiServizi property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaSpeseAcquistiServizi() {
	if (ivjlblEtichettaSpeseAcquistiServizi == null) {
		try {
			ivjlblEtichettaSpeseAcquistiServizi = new GericoLabel();
			ivjlblEtichettaSpeseAcquistiServizi.setName("lblEtichettaSpeseAcquistiServizi");
			ivjlblEtichettaSpeseAcquistiServizi.setText("Spese per acquisti di servizi");
			ivjlblEtichettaSpeseAcquistiServizi.setBounds(18, 94, 360, 20);
			ivjlblEtichettaSpeseAcquistiServizi.setForeground(java.awt.Color.black);
			ivjlblEtichettaSpeseAcquistiServizi.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaSpeseAcquistiServizi;
}
/**
 * Return the lblEtichettaSpesePersonale property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaSpesePersonale() {
	if (ivjlblEtichettaSpesePersonale == null) {
		try {
			ivjlblEtichettaSpesePersonale = new GericoLabel();
			ivjlblEtichettaSpesePersonale.setName("lblEtichettaSpesePersonale");
			ivjlblEtichettaSpesePersonale.setText("Spese per il personale");
			ivjlblEtichettaSpesePersonale.setBounds(18, 54, 360, 20);
			ivjlblEtichettaSpesePersonale.setForeground(java.awt.Color.black);
			ivjlblEtichettaSpesePersonale.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaSpesePersonale;
}
/**
 * Return the lblEtichettaValoreBeniStrumentali property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblEtichettaValoreBeniStrumentali() {
	if (ivjlblEtichettaValoreBeniStrumentali == null) {
		try {
			ivjlblEtichettaValoreBeniStrumentali = new GericoLabel();
			ivjlblEtichettaValoreBeniStrumentali.setName("lblEtichettaValoreBeniStrumentali");
			ivjlblEtichettaValoreBeniStrumentali.setText("Valore dei beni strumentali");
			ivjlblEtichettaValoreBeniStrumentali.setBounds(18, 134, 360, 20);
			ivjlblEtichettaValoreBeniStrumentali.setForeground(java.awt.Color.black);
			ivjlblEtichettaValoreBeniStrumentali.setAllineamentoOrizzontaleComponente(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblEtichettaValoreBeniStrumentali;
}
/**
 * Return the lblFlagCongruita property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblFlagCongruita() {
	// The text, colour and icon set here are placeholders: verificaCasiEsclusioneCampi overwrites
	// all three in both of its branches.
	if (ivjlblFlagCongruita == null) {
		try {
			ivjlblFlagCongruita = new GericoLabel();
			ivjlblFlagCongruita.setName("lblFlagCongruita");
			ivjlblFlagCongruita.setEspansioneOrizzontale(true);
			ivjlblFlagCongruita.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			// Starts at y 595, ten pixels below the lower frames that end at 585, and spans the
			// full 764 width with height 70.
			ivjlblFlagCongruita.setBounds(10, 595, 764, 70);
			ivjlblFlagCongruita.setOpaque(true);
			ivjlblFlagCongruita.setBorder( new javax.swing.border.EtchedBorder());
			ivjlblFlagCongruita.setText("CONGRUO");
			ivjlblFlagCongruita.setBackground(java.awt.Color.white);
			ivjlblFlagCongruita.setForeground(java.awt.Color.blue);
			// Icon built from the IConst.ICONA_ATTENZIONE path; the congruous branch swaps it for
			// IConst.ICONA_INFO.
			ivjlblFlagCongruita.setIcon(new javax.swing.ImageIcon(IConst.ICONA_ATTENZIONE));
			ivjlblFlagCongruita.setFont(new java.awt.Font("dialog", 1, 16));
			ivjlblFlagCongruita.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			ivjlblFlagCongruita.setAllineamentoOrizzontaleComponente(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblFlagCongruita;
}
/**
 * Return the lblIvaDovuta property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblIvaDovuta() {
	if (ivjlblIvaDovuta == null) {
		try {
			ivjlblIvaDovuta = new GericoLabel();
			ivjlblIvaDovuta.setName("lblIvaDovuta");
			ivjlblIvaDovuta.setOpaque(true);
			ivjlblIvaDovuta.setBorder( null);
			ivjlblIvaDovuta.setText("");
			ivjlblIvaDovuta.setBackground(java.awt.Color.white);
			ivjlblIvaDovuta.setForeground(java.awt.Color.black);
			// Same 109 width as the rate value's column end at x 324, placed on the IVA-due row at
			// y 61.
			ivjlblIvaDovuta.setBounds(215, 61, 109, 19);
			ivjlblIvaDovuta.setAllineamentoOrizzontaleComponente(2);
			ivjlblIvaDovuta.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblIvaDovuta;
}
/**
 * Return the lblMaggiorRicavo property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblMaggiorRicavo() {
	if (ivjlblMaggiorRicavo == null) {
		try {
			ivjlblMaggiorRicavo = new GericoLabel();
			ivjlblMaggiorRicavo.setName("lblMaggiorRicavo");
			ivjlblMaggiorRicavo.setOpaque(true);
			ivjlblMaggiorRicavo.setBorder( null);
			ivjlblMaggiorRicavo.setText("");
			ivjlblMaggiorRicavo.setBackground(java.awt.Color.white);
			ivjlblMaggiorRicavo.setForeground(java.awt.Color.black);
			// Value column of frameRicavi at x 218, one pixel under its caption row at y 105.
			ivjlblMaggiorRicavo.setBounds(218, 106, 109, 19);
			ivjlblMaggiorRicavo.setAllineamentoOrizzontaleComponente(2);
			ivjlblMaggiorRicavo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblMaggiorRicavo;
}
/**
 * Return the lblPartecipazioneUtili2 property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblPartecipazioneUtili2() {
	if (ivjlblPartecipazioneUtili2 == null) {
		try {
			ivjlblPartecipazioneUtili2 = new GericoLabel();
			ivjlblPartecipazioneUtili2.setName("lblPartecipazioneUtili2");
			ivjlblPartecipazioneUtili2.setOpaque(true);
			ivjlblPartecipazioneUtili2.setBorder( null);
			ivjlblPartecipazioneUtili2.setText("");
			ivjlblPartecipazioneUtili2.setBackground(java.awt.Color.white);
			ivjlblPartecipazioneUtili2.setForeground(java.awt.Color.black);
			ivjlblPartecipazioneUtili2.setBounds(571, 175, 109, 19);
			ivjlblPartecipazioneUtili2.setAllineamentoOrizzontaleComponente(2);
			ivjlblPartecipazioneUtili2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblPartecipazioneUtili2;
}
/**
 * Return the lblQuoteAmmortamento property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblQuoteAmmortamento() {
	if (ivjlblQuoteAmmortamento == null) {
		try {
			ivjlblQuoteAmmortamento = new GericoLabel();
			ivjlblQuoteAmmortamento.setName("lblQuoteAmmortamento");
			ivjlblQuoteAmmortamento.setOpaque(true);
			ivjlblQuoteAmmortamento.setBorder( null);
			ivjlblQuoteAmmortamento.setText("");
			ivjlblQuoteAmmortamento.setBackground(java.awt.Color.white);
			ivjlblQuoteAmmortamento.setForeground(java.awt.Color.black);
			ivjlblQuoteAmmortamento.setBounds(571, 215, 109, 19);
			ivjlblQuoteAmmortamento.setAllineamentoOrizzontaleComponente(2);
			ivjlblQuoteAmmortamento.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblQuoteAmmortamento;
}
/**
 * Return the lblQuoteImputateSoci property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblQuoteImputateSoci() {
	if (ivjlblQuoteImputateSoci == null) {
		try {
			ivjlblQuoteImputateSoci = new GericoLabel();
			ivjlblQuoteImputateSoci.setName("lblQuoteImputateSoci");
			ivjlblQuoteImputateSoci.setOpaque(true);
			ivjlblQuoteImputateSoci.setBorder( null);
			ivjlblQuoteImputateSoci.setText("");
			ivjlblQuoteImputateSoci.setBackground(java.awt.Color.white);
			ivjlblQuoteImputateSoci.setForeground(java.awt.Color.black);
			ivjlblQuoteImputateSoci.setBounds(571, 295, 109, 19);
			ivjlblQuoteImputateSoci.setAllineamentoOrizzontaleComponente(2);
			ivjlblQuoteImputateSoci.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblQuoteImputateSoci;
}
/**
 * Return the lblQuoteSpettantiCollaboratori property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblQuoteSpettantiCollaboratori() {
	if (ivjlblQuoteSpettantiCollaboratori == null) {
		try {
			ivjlblQuoteSpettantiCollaboratori = new GericoLabel();
			ivjlblQuoteSpettantiCollaboratori.setName("lblQuoteSpettantiCollaboratori");
			ivjlblQuoteSpettantiCollaboratori.setOpaque(true);
			ivjlblQuoteSpettantiCollaboratori.setBorder( null);
			ivjlblQuoteSpettantiCollaboratori.setText("");
			ivjlblQuoteSpettantiCollaboratori.setBackground(java.awt.Color.white);
			ivjlblQuoteSpettantiCollaboratori.setForeground(java.awt.Color.black);
			ivjlblQuoteSpettantiCollaboratori.setBounds(571, 255, 109, 19);
			ivjlblQuoteSpettantiCollaboratori.setAllineamentoOrizzontaleComponente(2);
			ivjlblQuoteSpettantiCollaboratori.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblQuoteSpettantiCollaboratori;
}
/**
 * Return the lblRicavoDichiarato property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblRicavoDichiarato() {
	if (ivjlblRicavoDichiarato == null) {
		try {
			ivjlblRicavoDichiarato = new GericoLabel();
			ivjlblRicavoDichiarato.setName("lblRicavoDichiarato");
			ivjlblRicavoDichiarato.setOpaque(true);
			ivjlblRicavoDichiarato.setBorder( null);
			ivjlblRicavoDichiarato.setText("");
			ivjlblRicavoDichiarato.setBackground(java.awt.Color.white);
			ivjlblRicavoDichiarato.setForeground(java.awt.Color.black);
			// Filled by visualizzaDati with the computed sum, not with a value read directly from
			// the table.
			ivjlblRicavoDichiarato.setBounds(218, 26, 109, 19);
			ivjlblRicavoDichiarato.setAllineamentoOrizzontaleComponente(2);
			ivjlblRicavoDichiarato.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblRicavoDichiarato;
}
/**
 * Return the lblRicavoFinalePuntuale property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblRicavoFinalePuntuale() {
	if (ivjlblRicavoFinalePuntuale == null) {
		try {
			ivjlblRicavoFinalePuntuale = new GericoLabel();
			ivjlblRicavoFinalePuntuale.setName("lblRicavoFinalePuntuale");
			ivjlblRicavoFinalePuntuale.setOpaque(true);
			ivjlblRicavoFinalePuntuale.setBorder( null);
			ivjlblRicavoFinalePuntuale.setText("");
			ivjlblRicavoFinalePuntuale.setBackground(java.awt.Color.white);
			ivjlblRicavoFinalePuntuale.setForeground(java.awt.Color.black);
			ivjlblRicavoFinalePuntuale.setBounds(218, 76, 109, 19);
			ivjlblRicavoFinalePuntuale.setAllineamentoOrizzontaleComponente(2);
			ivjlblRicavoFinalePuntuale.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblRicavoFinalePuntuale;
}
/**
 * Return the lblSpesePersonale property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblSpesePersonale() {
	if (ivjlblSpesePersonale == null) {
		try {
			ivjlblSpesePersonale = new GericoLabel();
			ivjlblSpesePersonale.setName("lblSpesePersonale");
			ivjlblSpesePersonale.setOpaque(true);
			ivjlblSpesePersonale.setBorder( null);
			ivjlblSpesePersonale.setText("");
			ivjlblSpesePersonale.setBackground(java.awt.Color.white);
			ivjlblSpesePersonale.setForeground(java.awt.Color.black);
			ivjlblSpesePersonale.setBounds(571, 55, 109, 19);
			ivjlblSpesePersonale.setAllineamentoOrizzontaleComponente(2);
			ivjlblSpesePersonale.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblSpesePersonale;
}
/**
 * Return the lblValoreBeniStrumentali2 property value.
 * @return javax.swing.JLabel
 */
private GericoLabel getlblValoreBeniStrumentali2() {
	if (ivjlblValoreBeniStrumentali2 == null) {
		try {
			ivjlblValoreBeniStrumentali2 = new GericoLabel();
			ivjlblValoreBeniStrumentali2.setName("lblValoreBeniStrumentali2");
			ivjlblValoreBeniStrumentali2.setOpaque(true);
			ivjlblValoreBeniStrumentali2.setBorder( null);
			ivjlblValoreBeniStrumentali2.setText("");
			ivjlblValoreBeniStrumentali2.setBackground(java.awt.Color.white);
			ivjlblValoreBeniStrumentali2.setForeground(java.awt.Color.black);
			ivjlblValoreBeniStrumentali2.setBounds(571, 135, 109, 19);
			ivjlblValoreBeniStrumentali2.setAllineamentoOrizzontaleComponente(2);
			ivjlblValoreBeniStrumentali2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblValoreBeniStrumentali2;
}
/**
 * Metodo per la gestione delle eccezioni interne alla classe
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Inizializza il pannello e visualizza i dati del calcolo.
 * @exception FileEccezioni se un campo richiesto non e' disponibile.
 */
private void initialize() throws FileEccezioni{
	try {
		// Fixed size of 784 by 705: the banner ends at 595 + 70 = 665, leaving 40 pixels below it.
		// verificaCasiEsclusioneCampi may later shrink the height.
		setName("Calcolo");
		setLayout(null);
		setBackground(java.awt.Color.white);
		setSize(784, 705);
		// Adding through the getters triggers the lazy builds, so the containers gather their
		// children here in one pass.
		add(getGericoLabel1(), getGericoLabel1().getName());
		add(getGericoLabel2(), getGericoLabel2().getName());
		add(getJPanel4(), getJPanel4().getName());
		add(getframeRicavi(), getframeRicavi().getName());
		add(getframeAliquote(), getframeAliquote().getName());
		// The banner is added last among the top-level components; its bounds may be moved onto
		// the lower frames' area by verificaCasiEsclusioneCampi.
		add(getlblFlagCongruita(), getlblFlagCongruita().getName());
	} catch (java.lang.Throwable ivjExc) {
		// Layout errors are passed to the empty handleException, so this block never stops
		// construction; only the data steps below can.
		handleException(ivjExc);
	}
		try
		{	
			// Values must be written before verificaCasiEsclusioneCampi runs, since that step
			// decides which of the filled labels remain visible and resizes frames whose contents
			// already exist.
			visualizzaDati();
			verificaCasiEsclusioneCampi();
		}
		catch(FileEccezioni fe)
		{
			// Rethrown so that the constructors that call initialize pass the failure on to their
			// caller.
			throw fe;
		}

}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		// Stand-alone launcher: the panel becomes the frame's content pane and the frame takes the
		// panel's 784 by 705 size.
		javax.swing.JFrame frame = new javax.swing.JFrame();
		EsitoImpresa aCalcolo;
		aCalcolo = new EsitoImpresa();
		frame.setContentPane(aCalcolo);
		frame.setSize(aCalcolo.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Closing the window ends the whole JVM rather than just disposing the frame.
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {

		// Any Throwable from construction or display is reported: a message to standard error and
		// the stack trace to standard output.
		System.err.println("Eccezione verificatasi in main() di view.PannelloPerTabbed");
		exception.printStackTrace(System.out);
	}
}
/**
 * Looks up a field by key and returns its value with surrounding whitespace trimmed. A key that is
 * absent from the table is logged through FileEccezioni.scriviLog and raised as FileEccezioni.
 * htModelParametri must be set, and only the Hashtable constructor sets it.
 */
private String prelevaValoreCampo(String par_sChiaveCampo) throws FileEccezioni
{
	GericoModel gm = (GericoModel)htModelParametri.get(par_sChiaveCampo);
	
	if( gm == null )
	{
		FileEccezioni fe = new FileEccezioni();
		fe.scriviLog("imprese.Calcolo.prelevaValoreCampo(): non e' stato " +
		"possibile prelevare il valore del campo "+par_sChiaveCampo);
		throw fe;
	}
	// getValue must return non-null for this trim to succeed; the result, such as "1234" for a
	// stored " 1234 ", is what the callers format or parse.
	return gm.getValue().trim();
}
/**
 * Metodo per verificare i casi di esclusione di visualizzazione dei campi
 */
private void verificaCasiEsclusioneCampi() throws FileEccezioni {

	GericoModel gm = null;

	// Read directly instead of through prelevaValoreCampo, so a missing Congruita key also shows
	// an error dialog to the user besides writing the log entry.
	gm = (GericoModel)htModelParametri.get("Congruita");
	if( gm == null )
	{
		FileEccezioni fe = new FileEccezioni();
		fe.scriviLog("view.imprese.Calcolo.verificaCasiEsclusioneCampi(): "+
		      "nome campo <Congruita> non e' previsto.");
		new Messaggio().lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. "+
		                                      "Annullare il calcolo.", "E");
		throw fe;
	}

	String sCongruita = gm.getValue().trim();
	// Only the exact trimmed value "1" (case-insensitivity has no effect on a digit) counts as
	// congruous; any other value, including "01" or an empty string, takes the non-congruous
	// branch.
	if (sCongruita.equalsIgnoreCase("1")) 
	{
		getlblFlagCongruita().setIcon(new javax.swing.ImageIcon(IConst.ICONA_INFO));
		getlblFlagCongruita().setText("    CONGRUO");
		getlblFlagCongruita().setForeground(new Color(0,153,51));
		// In the congruous case the IVA frame is hidden, and the banner is moved into its spot on
		// the right.
		getframeAliquote().setVisible(false);

		getlblFlagCongruita().setAllineamentoOrizzontaleComponente(2);
		getlblFlagCongruita().setEspansioneOrizzontale(true);

		// Height for the shrunk revenue frame: caption y 25 + 40 = 65, which keeps the help line
		// and declared-revenue row and drops the rows from y 55 down.
		int nDimensioniFrame = getlblEtichettaRicavoDichiarato().getY() + 40;

		getframeRicavi().setSize(getframeRicavi().getWidth(), nDimensioniFrame);
		// The banner takes the hidden IVA frame's place at x 399, y 450, with the same 375 width
		// and the new height of 65, matching the cut revenue frame.
		getlblFlagCongruita().setBounds(399, 450, 375, nDimensioniFrame);

		// Visualizzazione etichette
		getlblEtichettaRicavoPuntuale1().setVisible(false);
		// These labels sit below y 65 in frameRicavi and are hidden as well as clipped, so nothing
		// of them shows through the cut frame.
		getlblEtichettaRicavoPuntuale2().setVisible(false);
		getlblRicavoFinalePuntuale().setVisible(false);
		getlblEtichettaMaggiorRicavoStimato().setVisible(false);
		getlblMaggiorRicavo().setVisible(false);

		// Panel height for this layout: frame y 450 + height 65 + 40 = 555, down from 705, since
		// the old banner row at y 595 is no longer used.
		int nAltezzaPannello =  getframeRicavi().getY() + getframeRicavi().getHeight() + 40;
		setSize(getWidth(), nAltezzaPannello);

	}
	else{
		// Non-congruous outcome: banner in red with the attention icon; layout changes below
		// depend only on P02701.
		getlblFlagCongruita().setIcon(new javax.swing.ImageIcon(IConst.ICONA_ATTENZIONE));
		getlblFlagCongruita().setText("    NON CONGRUO");
		getlblFlagCongruita().setForeground(Color.red);

		// The same key is checked in visualizzaDati, which runs first, with the same log, dialog
		// and exception on absence.
		gm = (GericoModel)htModelParametri.get("P02701");
		if( gm == null )
		{
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("view.imprese.Calcolo.verificaCasiEsclusioneCampi(): "+
			      "nome campo <P02701> non e' previsto.");
			new Messaggio().lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. "+
			                                      "Annullare il calcolo.", "E");
			throw fe;
		}

		String sEsenzioneIVA = gm.getValue().trim();
		// Any trimmed value other than "0" hides the IVA frame; "0" leaves the full original
		// layout, with the banner at y 595 and height 705.
		if(!sEsenzioneIVA.equalsIgnoreCase("0"))
		{
			getframeAliquote().setVisible(false);
			getlblFlagCongruita().setAllineamentoOrizzontaleComponente(2);
			getlblFlagCongruita().setEspansioneOrizzontale(true);

			// The banner fills the hidden IVA frame's full original box of 375 by 135.
			getlblFlagCongruita().setBounds(399, 450, 375, 135);

			// The revenue frame keeps its height of 135, so the panel becomes 450 + 135 + 40 = 625
			// pixels high.
			int nAltezzaPannello =  getframeRicavi().getY() + getframeRicavi().getHeight() + 40;
			setSize(getWidth(), nAltezzaPannello);
		}
	}
}
/**
 * Metodo per la visualizzazione dei dati dell'esito del calcolo.
 */
private void visualizzaDati() throws FileEccezioni {
	// Every FileEccezioni raised in this body, whether from prelevaValoreCampo, the parse block or
	// the P02701 check, reaches the catch at the end, which shows the error dialog and rethrows.
	try {
 		// Costo venduto. Controllo il segno algebrico del campo.
		String sCostoVenduto = null;
		// The amount and its sign are stored as separate fields; the amount is tested as a string
		// against "0".
		String sValoreAssolutoCampo = prelevaValoreCampo("CostoVendutoCostoProduzioneServizi");
	
		// For the exact value "0" the sign field is not read at all, so CostoVendutoSegno only
		// needs to exist when the amount is non-zero.
		if(!sValoreAssolutoCampo.trim().equalsIgnoreCase("0"))
		{
			// Only the exact trimmed value "-" gives a negative display; any other sign value,
			// including "+" or an empty string, shows the amount unsigned.
			String sSegnoCostoVenduto = prelevaValoreCampo("CostoVendutoSegno").trim();
			if (sSegnoCostoVenduto.equalsIgnoreCase("-")) 
					sCostoVenduto = "-"+ MetodiUtili.aggiungiPunti(sValoreAssolutoCampo);
			else 	sCostoVenduto = MetodiUtili.aggiungiPunti(sValoreAssolutoCampo);
	
			// Example: amount "1500" with sign "-" gives "-" followed by aggiungiPunti's
			// formatting of "1500", then ",00".
			getlblCostoVenduto().setText(sCostoVenduto+",00");
		}
		else
			getlblCostoVenduto().setText("0,00");
	
	
		// Spese per il personale
		getlblSpesePersonale().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("SpesePersonale"))+",00");
	
	
		// Spese per l'acquisto dei servizi
		getlblAcquistiServizi().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("AcquistiServizi"))+",00");
	
	
		// Valore dei beni strumentali
		getlblValoreBeniStrumentali2().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("ValoreBeniStrumentali2"))+",00");
	
	
		// Partecipazioni
		getlblPartecipazioneUtili2().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("PartecipazioneUtili2"))+",00");
	
	
		// Quote ammortamento
		getlblQuoteAmmortamento().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("QuoteAmmortamento"))+",00");
	
	
		// Quote spettanti ai collaboratori familiari e soci
		getlblQuoteSpettantiCollaboratori().setText(MetodiUtili.aggiungiPunti(
		                     prelevaValoreCampo("QuoteCollaboratoriFamiliari"))+",00");
	
		// Each of these lines reads its key through prelevaValoreCampo, so the first missing key
		// stops the whole fill and skips every label after it.
		getlblQuoteImputateSoci().setText(MetodiUtili.aggiungiPunti(
		                  prelevaValoreCampo("QuoteImputateSoci"))+",00");
	
		
		// Nuove iniziative produttive
		getchkNuoveIniziativeProduttive().setEnabled(false);
		// Only the exact trimmed value "0" leaves the box unticked; any other value, numeric or
		// not, ticks it.
		if(prelevaValoreCampo("P03301").equalsIgnoreCase("0"))
			getchkNuoveIniziativeProduttive().setSelected(false);
		else
			getchkNuoveIniziativeProduttive().setSelected(true);
	
	
		// Ricavo dichiarato
		// P23 (ricavi) + P24 (altri prov.) - P24 (di cui) + P07 - P08 - P03 + P04
		long P25campo3=0, P26campo1=0, P26campo2=0, P07=0, P08=0, P03=0, P04=0;
		// The seven terms of the declared-revenue sum are parsed as long; a missing key or a
		// non-numeric value stops the panel.
		try
		{
			// Long.parseLong accepts an optional leading sign but no separators or decimals, so a
			// stored value must be a plain integer string.
			P25campo3 = Long.parseLong(prelevaValoreCampo("P02501"));
			P26campo1 = Long.parseLong(prelevaValoreCampo("P02601"));
			P26campo2 = Long.parseLong(prelevaValoreCampo("P02602"));
			P07 = Long.parseLong(prelevaValoreCampo("P00701"));
			P08 = Long.parseLong(prelevaValoreCampo("P00801"));
			P03 = Long.parseLong(prelevaValoreCampo("P00301"));
			P04 = Long.parseLong(prelevaValoreCampo("P00401"));
		}
		catch(Throwable thw)
		{
			// A failed parse shows the dialog here and then throws a fresh FileEccezioni with no
			// log line, which the outer catch also handles.
			new Messaggio().lanciaMessaggio(this,
			              "Errore nella creazione del pannello esito calcolo. Il calcolo sara' annullato.",
			              "E");
			FileEccezioni fe = new FileEccezioni();
			throw fe;
		}

		// Example: 1000 + 200 - 50 + 300 - 100 - (400 - 150) = 1100. Writing P03 - P04 in brackets
		// gives the same result as the help text's "- P03 + P04".
		long lRicavi = P25campo3 + P26campo1 - P26campo2 + P07 - P08 - (P03 - P04) ;
	
	
		// Per le ditte con periodo annuale diverso
		long numGiorni = Long.parseLong(prelevaValoreCampo("P05402"));
		// A day count of 0 leaves the sum unscaled; otherwise the sum is scaled to a 365-day year.
		// P05402 is parsed outside the guarded block above, so it is not covered by that block's
		// dialog.
		if(numGiorni != 0)
		{
			double pondNumGiorni = 365. / numGiorni;
			// Example: 1100 over 146 days gives 365 / 146 = 2.5, so 1100 * 2.5 = 2750, and
			// Math.round returns 2750 as a long.
			lRicavi = Math.round(lRicavi * pondNumGiorni);
		}
	
		// The computed long is turned back into a decimal string before the same formatting used
		// for the stored amounts.
		getlblRicavoDichiarato().setText(MetodiUtili.aggiungiPunti(String.valueOf(lRicavi))+",00");
	
		// Ricavo finale puntuale
		getlblRicavoFinalePuntuale().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("RicavoFinalePuntuale"))+",00");
		// Both figures come straight from the table as stored strings; unlike the declared revenue
		// they are not parsed or scaled here.
		getlblMaggiorRicavo().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("MaggiorRicavo"))+",00");
	
	
		// Aliquota e Iva
		GericoModel gm = (GericoModel)htModelParametri.get("P02701");
		// Missing P02701 is reported with its own log line and dialog here, then the outer catch
		// handles the same exception.
		if( gm == null )
		{
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("view.imprese.Calcolo.visualizzaDati(): nome campo <P02701> non e' previsto.");
			new Messaggio().lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. "+
			                                      "Annullare il calcolo.", "E");
			throw fe;
		}

		String sEsenzioneIVA = gm.getValue().trim();
		// Any value other than "0" blanks the captions and values of the IVA frame, and
		// verificaCasiEsclusioneCampi hides that frame in the non-congruous case; with "0" the
		// captions set in the getters are restored.
		if(!sEsenzioneIVA.equalsIgnoreCase("0"))
		{
			getLabelAliquotaIva().setText("");
			getlblAliquotaIvaMedia().setText("");
			getlblEtichettaPercento().setText("");

			getLabelIvaDovuta().setText("");
			getlblIvaDovuta().setText("");

		}
		else{
			getLabelAliquotaIva().setText("Aliquota IVA media calcolata");
			// The rate is passed through MetodiUtili.prelevaValoreAliquotaIva instead of
			// aggiungiPunti, and gets no ",00" suffix since the percent label follows it.
			getlblAliquotaIvaMedia().setText(MetodiUtili.prelevaValoreAliquotaIva(prelevaValoreCampo("AliquotaIvaMedia")));
			getlblEtichettaPercento().setText("%");

			getLabelIvaDovuta().setText("IVA dovuta");
			// AliquotaIvaMedia and IvaDovuta are read only in this branch, so they need to exist
			// only when P02701 is "0".
			getlblIvaDovuta().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("IvaDovuta"))+",00");

		}

		// Avviso sull'aliquota IVA applicata dal sistema
		if( visualizzaWarningIva )
			getlblDiagnosticoWarningAliquota().setText("NB: Aliquota IVA applicata dal sistema 20%");
		else
			getlblDiagnosticoWarningAliquota().setText("");
	}		
	catch(FileEccezioni fe) {
		// The dialog says the calculation will be cancelled; the rethrow then leaves initialize
		// and the constructor before verificaCasiEsclusioneCampi runs.
		new Messaggio().lanciaMessaggio(this, 
		                              "Errore nella creazione del pannello esito calcolo. Il calcolo sara' annullato.", 
		                              "E");
		throw fe;
	}		
}
/**
 * Metodo per restituire il riferimento al pannello di navigazione
 * @return PannelloNavigatore
 */
@Override
public PannelloNavigatore getPannelloNavigatore() {
	// Fulfils the superclass contract by handing back the stored navigator reference as it stands.
	return pannelloNavigatore;
}
}
