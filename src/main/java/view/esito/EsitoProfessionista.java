/*
 * Builds a fixed-layout Swing page that shows a calculation result. The page has a title bar, a
 * detail panel of cost items, a compensation frame, a VAT-rate frame and a congruity banner, each
 * created lazily by its own getter and placed at absolute pixel coordinates. The four-argument
 * constructor stores a Hashtable of GericoModel values keyed by field name, plus two flags.
 * initialize then adds the components, visualizzaDati copies table values into the value labels,
 * and verificaCasiEsclusioneCampi hides parts and shrinks the page based on the Congruita and
 * Q01201 values. A missing required key shows an error dialog and reaches the constructor's caller
 * as FileEccezioni.
 */
package view.esito;

import zaldaNo.GericoModel;

import jaldeTia.GericoCheckBox;

import calcolo.FileEccezioni;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import view.GericoLabel;
import view.PannelloEsitoCalcolo;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

/**
 * Every container here uses a null layout, so each position and size set below is in absolute
 * pixels inside the 784 by 705 area that initialize gives the page.
 */
public class EsitoProfessionista extends PannelloPerTabbed{
	
	
	
	// QUADRO "A" (voci di dettaglio)
	private view.GericoLabel ivjGericoLabel1 = null;
	/**
	 * Thin green strip from y 32 to 35, just under the title, which ends at y 30.
	 */
	private view.GericoLabel ivjGericoLabel2 = null;
	/**
	 * Detail panel at (10,75) sized 764 by 370, so it ends at y 445, just above the two frames
	 * that start at y 450.
	 */
	private view.PannelloEsitoCalcolo ivjJPanel4 = null;
	
	/**
	 * Map from field key to GericoModel, read by prelevaValoreCampo and by the Q01201 and
	 * Congruita checks; it has to hold a table before initialize reaches the data step.
	 */
	private Hashtable htModelParametri = null;

	private boolean euro=false;
	
	// FLAG CHE MI DICE SE VISUALIZZARE IL WARNING SULL'ALIQUOTA IVA E QUADRO "B"
	private boolean visualizzaWarningIva = false;
	/**
	 * Result banner; its text, icon and colour are replaced in both branches of
	 * verificaCasiEsclusioneCampi, which may also move it into the VAT frame's slot.
	 */
	private view.GericoLabel ivjlblFlagCongruita = null;
	/**
	 * Read-only checkbox whose selection mirrors field Q01701: the value "0" clears it and any
	 * other value ticks it.
	 */
	private GericoCheckBox ivjchkNuoveIniziativeProduttive = null;
	/**
	 * The Label* fields are row captions at x 18 in the detail panel; the lbl* fields hold the
	 * formatted amounts shown in the same rows at x 571.
	 */
	private view.GericoLabel ivjLabelAltreSpese = null;
	private view.GericoLabel ivjLabelCompensiTerzi = null;
	private view.GericoLabel ivjLabelConsumi = null;
	private view.GericoLabel ivjLabelNuoveIniziativeProduttive = null;
	private view.GericoLabel ivjLabelQuoteAmmortamento = null;
	private view.GericoLabel ivjLabelQuoteSpettantiAgliAssociati = null;
	private view.GericoLabel ivjLabelSpeseCollaboratori = null;
	private view.GericoLabel ivjLabelSpesePersonale = null;
	private view.GericoLabel ivjLabelValoreBeniStrumentali = null;
	/**
	 * Amount boxes for the detail rows; each starts empty and is filled in visualizzaDati from the
	 * table key of the same name.
	 */
	private view.GericoLabel ivjlblAltreSpese = null;
	private view.GericoLabel ivjlblCompensiTerzi = null;
	private view.GericoLabel ivjlblConsumi = null;
	private view.GericoLabel ivjlblQuoteAmmortamento = null;
	private view.GericoLabel ivjlblQuoteImputateSoci = null;
	private view.GericoLabel ivjlblSpeseCollaboratori = null;
	private view.GericoLabel ivjlblSpesePersonale = null;
	private view.GericoLabel ivjlblValoreBeniStrumentali2 = null;
	
	// QUADRO RELATIVO AI COMPENSI
	private view.GericoLabel ivjLabelCompensiDichiarati = null;
	/**
	 * Caption for the estimated extra compensation row, hidden together with its value box when
	 * the result is congruent.
	 */
	private view.GericoLabel ivjLabelMaggiorCompensoStimato = null;
	private view.GericoLabel ivjlblCompensiDiciarati = null;
	/**
	 * Value for CompensoFinalePuntuale, shown beside the two-line caption formed by
	 * LabelCompensoPuntuale1 and LabelCompensoPuntuale2.
	 */
	private view.GericoLabel ivjlblCompensoFinalePuntuale = null;
	private view.GericoLabel ivjlblMaggioriCompensi = null;
	
	// QUADRO RELATIVO ALL'APPLICAZIONE ALIQUOTA IVA MEDIA
	private view.GericoLabel ivjLabelAliquotaIva = null;
	private view.GericoLabel ivjLabelIvaDovuta = null;
	private view.GericoLabel ivjlblAliquotaIvaMedia = null;
	/**
	 * Holds the percent sign after the rate box; blanked together with the other VAT labels when
	 * Q01201 is not "0".
	 */
	private view.GericoLabel ivjlblEtichettaPercento = null;
	private view.GericoLabel ivjlblIvaDovuta = null;
	/**
	 * Right-hand VAT frame, hidden by verificaCasiEsclusioneCampi when the result is congruent or
	 * Q01201 is not "0".
	 */
	private PannelloEsitoCalcolo ivjframeAliquota = null;
	/**
	 * Left-hand compensation frame; its height is cut from 135 to 55 when the result is congruent.
	 */
	private PannelloEsitoCalcolo ivjframeCompensi = null;
	private GericoLabel ivjLabelCompensoPuntuale1 = null;
	private GericoLabel ivjLabelCompensoPuntuale2 = null;
	/**
	 * Note line at the bottom of the VAT frame, filled only when visualizzaWarningIva is true.
	 */
	private GericoLabel ivjlblDiagnosticoWarningAliquota = null;
	
	private PannelloNavigatore pannelloNavigatore = null;
	
	/**
	 * Runs initialize with htModelParametri and both flags still at their field initial values;
	 * main builds the page through this form.
	 */
	public EsitoProfessionista() throws FileEccezioni {
		super();
		initialize();
	}
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public EsitoProfessionista(java.awt.LayoutManager layout) {
		// Passes the layout to the superclass only; initialize is not called, so no children, data
		// or sizing are applied.
		super(layout);
	}
	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public EsitoProfessionista(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		// Superclass construction only; as with the layout-only form, nothing on the page is built
		// or filled.
		super(layout, isDoubleBuffered);
	}
	/**
	 * Main constructor: the table and flags are stored before initialize because visualizzaDati
	 * reads htModelParametri and visualizzaWarningIva while filling the labels.
	 */
	public EsitoProfessionista(Hashtable par_Campi, boolean par_bEuro, boolean par_bVisualizzaWarning) throws FileEccezioni{
		super();
		htModelParametri = par_Campi;
		euro = par_bEuro;
		visualizzaWarningIva = par_bVisualizzaWarning;
		// A FileEccezioni from data loading or from the exclusion checks leaves the panel partly
		// built and is passed on unchanged to the caller.
		try{
			initialize();
		}
		catch(FileEccezioni fe){
			throw fe;
		}
	}
	/**
	 * @param isDoubleBuffered boolean
	 */
	public EsitoProfessionista(boolean isDoubleBuffered) {
		// Superclass construction only; no children or data are set up.
		super(isDoubleBuffered);
	}
	/**
	 * Return the chkNuoveIniziativeProduttive property value.
	 * @return jaldeTia.GericoCheckBox
	 */
	private GericoCheckBox getchkNuoveIniziativeProduttive() {
		// Every get* builder follows one pattern: it creates the component only on the first call,
		// configures it, caches it in its field and returns the cached instance afterwards.
		// Repeated calls from initialize and from the data methods therefore all touch one object.
		// A Throwable during configuration goes to handleException, and the field is still
		// returned, possibly only partly configured.
		if (ivjchkNuoveIniziativeProduttive == null) {
			try {
				ivjchkNuoveIniziativeProduttive = new jaldeTia.GericoCheckBox();
				ivjchkNuoveIniziativeProduttive.setName("chkNuoveIniziativeProduttive");
				// x 662 plus width 18 ends at 680, the same right edge as the amount boxes (571
				// plus 109). The tick box lines up with the amounts column, and y 335 sits one
				// pixel under its caption at 334, like the other rows.
				ivjchkNuoveIniziativeProduttive.setBounds(662, 335, 18, 18);
				// Disabled so the user cannot toggle it; visualizzaDati disables it again and sets
				// the selection from Q01701.
				ivjchkNuoveIniziativeProduttive.setEnabled(false);
				ivjchkNuoveIniziativeProduttive.setAllineamentoOrizzontaleComponente(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkNuoveIniziativeProduttive;
	}
	/**
	 * Return the frameAliquota property value.
	 * @return view.PannelloEsitoCalcolo
	 */
	private PannelloEsitoCalcolo getframeAliquota() {
		// The compensation frame spans x 10 to 385, so x 399 leaves a 14-pixel gap, and 399 plus
		// 375 ends at 774, the same right edge as the 764-wide title and detail panel.
		if (ivjframeAliquota == null) {
			try {
				ivjframeAliquota = new view.PannelloEsitoCalcolo();
				ivjframeAliquota.setName("frameAliquota");
				ivjframeAliquota.setBorder(new javax.swing.border.EtchedBorder());
				ivjframeAliquota.setLayout(null);
				ivjframeAliquota.setEspansioneOrizzontale(true);
				ivjframeAliquota.setBackground(java.awt.Color.white);
				ivjframeAliquota.setBounds(399, 450, 375, 135);
				ivjframeAliquota.setAllineamentoOrizzontaleComponente(2);
				// Children are added through the getter rather than the field. On this first call
				// the field is already assigned, so the nested call returns the frame under
				// construction instead of recursing.
				getframeAliquota().add(getLabelAliquotaIva(),getLabelAliquotaIva().getName());
				getframeAliquota().add(getLabelIvaDovuta(),getLabelIvaDovuta().getName());
				getframeAliquota().add(getlblAliquotaIvaMedia(),getlblAliquotaIvaMedia().getName());
				getframeAliquota().add(getlblEtichettaPercento(),getlblEtichettaPercento().getName());
				getframeAliquota().add(getlblIvaDovuta(),getlblIvaDovuta().getName());
				// The warning label at y 100 is the last row; with height 20 it ends at 120,
				// inside the frame's 135 pixels.
				getframeAliquota().add(getlblDiagnosticoWarningAliquota(),getlblDiagnosticoWarningAliquota().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjframeAliquota;
	}
	/**
	 * Return the frameCompensi property value.
	 * @return view.PannelloEsitoCalcolo
	 */
	private PannelloEsitoCalcolo getframeCompensi() {
		// Left frame at (10,450), the same size as the VAT frame, so the two sit side by side
		// below the detail panel.
		if (ivjframeCompensi == null) {
			try {
				ivjframeCompensi = new view.PannelloEsitoCalcolo();
				ivjframeCompensi.setName("frameCompensi");
				ivjframeCompensi.setOpaque(true);
				ivjframeCompensi.setBorder(new javax.swing.border.EtchedBorder());
				ivjframeCompensi.setLayout(null);
				ivjframeCompensi.setEspansioneOrizzontale(true);
				ivjframeCompensi.setBackground(java.awt.Color.white);
				// The initial height of 135 holds four rows; verificaCasiEsclusioneCampi may cut
				// it to 55, leaving only the first row.
				ivjframeCompensi.setBounds(10, 450, 375, 135);
				// Caption rows sit at y 15, 45 and 65 (two-line caption) and 95; the value boxes
				// at x 218 are one pixel lower than their captions.
				getframeCompensi().add(getLabelCompensiDichiarati(),getLabelCompensiDichiarati().getName());
				getframeCompensi().add(getLabelCompensoPuntuale1(),getLabelCompensoPuntuale1().getName());
				getframeCompensi().add(getLabelMaggiorCompensoStimato(),getLabelMaggiorCompensoStimato().getName());
				getframeCompensi().add(getLabelCompensoPuntuale2(),getLabelCompensoPuntuale2().getName());
				getframeCompensi().add(getlblCompensiDiciarati(),getlblCompensiDiciarati().getName());
				getframeCompensi().add(getlblCompensoFinalePuntuale(),getlblCompensoFinalePuntuale().getName());
				getframeCompensi().add(getlblMaggioriCompensi(),getlblMaggioriCompensi().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjframeCompensi;
	}
	/**
	 * Return the GericoLabel1 property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getGericoLabel1() {
		// Title banner across the full 764-pixel width at the top of the page.
		if (ivjGericoLabel1 == null) {
			try {
				ivjGericoLabel1 = new view.GericoLabel();
				ivjGericoLabel1.setName("GericoLabel1");
				ivjGericoLabel1.setOpaque(true);
				ivjGericoLabel1.setText("ESITO DEL CALCOLO");
				// The same green (0,153,51) is used for the strip beneath and for the CONGRUO
				// banner text.
				ivjGericoLabel1.setBackground(new Color(0,153,51));
				ivjGericoLabel1.setEspansioneOrizzontale(true);
				ivjGericoLabel1.setForeground(java.awt.Color.white);
				// Style 1 is Font.BOLD, so the title is bold 16-point Dialog.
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
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getGericoLabel2() {
		if (ivjGericoLabel2 == null) {
			try {
				ivjGericoLabel2 = new view.GericoLabel();
				ivjGericoLabel2.setName("GericoLabel2");
				ivjGericoLabel2.setOpaque(true);
				// With empty text, the label shows only as a filled opaque bar, so a height of 3
				// is enough.
				ivjGericoLabel2.setText("");
				ivjGericoLabel2.setEspansioneOrizzontale(true);
				ivjGericoLabel2.setBackground(new Color(0,153,51));
				ivjGericoLabel2.setForeground(java.awt.Color.black);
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
	 * @return view.PannelloEsitoCalcolo
	 */
	private PannelloEsitoCalcolo getJPanel4() {
		// Container for the cost items; built with its own null layout so the rows below keep
		// exact positions.
		if (ivjJPanel4 == null) {
			try {
				ivjJPanel4 = new view.PannelloEsitoCalcolo();
				ivjJPanel4.setName("JPanel4");
				ivjJPanel4.setOpaque(true);
				ivjJPanel4.setLayout(null);
				ivjJPanel4.setEspansioneOrizzontale(true);
				ivjJPanel4.setBackground(java.awt.Color.white);
				ivjJPanel4.setBounds(10, 75, 764, 370);
				ivjJPanel4.setAllineamentoOrizzontaleComponente(1);
				// Rows are 40 pixels apart: captions at x 18 with y 14, 54, 94 up to 334, and
				// amount boxes at x 571 one pixel lower, so each amount lines up with its caption.
				getJPanel4().add(getLabelCompensiTerzi(), getLabelCompensiTerzi().getName());
				getJPanel4().add(getLabelConsumi(), getLabelConsumi().getName());
				getJPanel4().add(getLabelValoreBeniStrumentali(), getLabelValoreBeniStrumentali().getName());
				getJPanel4().add(getLabelSpeseCollaboratori(), getLabelSpeseCollaboratori().getName());
				getJPanel4().add(getLabelSpesePersonale(), getLabelSpesePersonale().getName());
				getJPanel4().add(getLabelQuoteAmmortamento(), getLabelQuoteAmmortamento().getName());
				getJPanel4().add(getLabelQuoteSpettantiAgliAssociati(), getLabelQuoteSpettantiAgliAssociati().getName());
				getJPanel4().add(getLabelAltreSpese(), getLabelAltreSpese().getName());
				getJPanel4().add(getLabelNuoveIniziativeProduttive(), getLabelNuoveIniziativeProduttive().getName());
				// The last row, at y 334, shows the checkbox instead of an amount box.
				getJPanel4().add(getchkNuoveIniziativeProduttive(), getchkNuoveIniziativeProduttive().getName());
				getJPanel4().add(getlblAltreSpese(), getlblAltreSpese().getName());
				getJPanel4().add(getlblQuoteImputateSoci(), getlblQuoteImputateSoci().getName());
				getJPanel4().add(getlblQuoteAmmortamento(), getlblQuoteAmmortamento().getName());
				getJPanel4().add(getlblSpesePersonale(), getlblSpesePersonale().getName());
				getJPanel4().add(getlblSpeseCollaboratori(), getlblSpeseCollaboratori().getName());
				getJPanel4().add(getlblValoreBeniStrumentali2(), getlblValoreBeniStrumentali2().getName());
				getJPanel4().add(getlblConsumi(), getlblConsumi().getName());
				getJPanel4().add(getlblCompensiTerzi(), getlblCompensiTerzi().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel4;
	}
	/**
	 * Return the LabelAliquotaIva property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelAliquotaIva() {
		// visualizzaDati resets this caption: it is blanked when Q01201 is not "0" and given the
		// same text again otherwise.
		if (ivjLabelAliquotaIva == null) {
			try {
				ivjLabelAliquotaIva = new view.GericoLabel();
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
	 * Return the LabelAltreSpese property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelAltreSpese() {
		if (ivjLabelAltreSpese == null) {
			try {
				ivjLabelAltreSpese = new view.GericoLabel();
				ivjLabelAltreSpese.setName("LabelAltreSpese");
				ivjLabelAltreSpese.setText("Altre spese");
				ivjLabelAltreSpese.setBounds(18, 294, 154, 20);
				ivjLabelAltreSpese.setForeground(java.awt.Color.black);
				ivjLabelAltreSpese.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAltreSpese;
	}
	/**
	 * Return the LabelCompensiDichiarati property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelCompensiDichiarati() {
		if (ivjLabelCompensiDichiarati == null) {
			try {
				ivjLabelCompensiDichiarati = new view.GericoLabel();
				ivjLabelCompensiDichiarati.setName("LabelCompensiDichiarati");
				ivjLabelCompensiDichiarati.setText("Compensi dichiarati");
				ivjLabelCompensiDichiarati.setBounds(18, 15, 197, 20);
				ivjLabelCompensiDichiarati.setForeground(java.awt.Color.black);
				ivjLabelCompensiDichiarati.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCompensiDichiarati;
	}
	/**
	 * Return the LabelCompensiTerzi property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelCompensiTerzi() {
		if (ivjLabelCompensiTerzi == null) {
			try {
				ivjLabelCompensiTerzi = new view.GericoLabel();
				ivjLabelCompensiTerzi.setName("LabelCompensiTerzi");
				ivjLabelCompensiTerzi.setText("Compensi a terzi");
				// At 360 pixels, this caption is wider than the 154 used by most other rows.
				ivjLabelCompensiTerzi.setBounds(18, 14, 360, 20);
				ivjLabelCompensiTerzi.setForeground(java.awt.Color.black);
				ivjLabelCompensiTerzi.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCompensiTerzi;
	}
	/**
	 * Return the LabelCompensoPuntuale1 property value.
	 * @return view.GericoLabel
	 */
	private GericoLabel getLabelCompensoPuntuale1() {
		if (ivjLabelCompensoPuntuale1 == null) {
			try {
				ivjLabelCompensoPuntuale1 = new view.GericoLabel();
				ivjLabelCompensoPuntuale1.setName("LabelCompensoPuntuale1");
				// First half of a two-line caption; the text continues in LabelCompensoPuntuale2
				// twenty pixels lower, where the value box sits.
				ivjLabelCompensoPuntuale1.setText("Compenso derivante");
				ivjLabelCompensoPuntuale1.setBounds(18, 45, 197, 20);
				ivjLabelCompensoPuntuale1.setForeground(java.awt.Color.black);
				ivjLabelCompensoPuntuale1.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCompensoPuntuale1;
	}
	/**
	 * Return the LabelCompensoPuntuale2 property value.
	 * @return view.GericoLabel
	 */
	private GericoLabel getLabelCompensoPuntuale2() {
		if (ivjLabelCompensoPuntuale2 == null) {
			try {
				ivjLabelCompensoPuntuale2 = new view.GericoLabel();
				ivjLabelCompensoPuntuale2.setName("LabelCompensoPuntuale2");
				ivjLabelCompensoPuntuale2.setText("dall'applicazione dei parametri");
				ivjLabelCompensoPuntuale2.setBounds(18, 65, 194, 20);
				ivjLabelCompensoPuntuale2.setForeground(java.awt.Color.black);
				ivjLabelCompensoPuntuale2.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCompensoPuntuale2;
	}
	/**
	 * Return the LabelConsumi property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelConsumi() {
		if (ivjLabelConsumi == null) {
			try {
				ivjLabelConsumi = new view.GericoLabel();
				ivjLabelConsumi.setName("LabelConsumi");
				ivjLabelConsumi.setText("Consumi");
				ivjLabelConsumi.setBounds(18, 54, 135, 20);
				ivjLabelConsumi.setForeground(java.awt.Color.black);
				ivjLabelConsumi.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelConsumi;
	}
	/**
	 * Return the LabelIvaDovuta property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelIvaDovuta() {
		if (ivjLabelIvaDovuta == null) {
			try {
				ivjLabelIvaDovuta = new view.GericoLabel();
				ivjLabelIvaDovuta.setName("LabelIvaDovuta");
				ivjLabelIvaDovuta.setText("IVA dovuta");
				ivjLabelIvaDovuta.setBounds(15, 60, 193, 20);
				ivjLabelIvaDovuta.setForeground(java.awt.Color.black);
				ivjLabelIvaDovuta.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelIvaDovuta;
	}
	/**
	 * Return the LabelMaggiorCompensoStimato property value.
	 * @return view.GericoLabel
	 */
	private GericoLabel getLabelMaggiorCompensoStimato() {
		if (ivjLabelMaggiorCompensoStimato == null) {
			try {
				ivjLabelMaggiorCompensoStimato = new view.GericoLabel();
				ivjLabelMaggiorCompensoStimato.setName("LabelMaggiorCompensoStimato");
				ivjLabelMaggiorCompensoStimato.setText("Maggior compenso stimato");
				// Row at y 95 in the compensation frame, paired with lblMaggioriCompensi at y 96.
				ivjLabelMaggiorCompensoStimato.setBounds(18, 95, 197, 20);
				ivjLabelMaggiorCompensoStimato.setForeground(java.awt.Color.black);
				ivjLabelMaggiorCompensoStimato.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelMaggiorCompensoStimato;
	}
	/**
	 * Return the LabelNuoveIniziativeProduttive property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelNuoveIniziativeProduttive() {
		if (ivjLabelNuoveIniziativeProduttive == null) {
			try {
				ivjLabelNuoveIniziativeProduttive = new view.GericoLabel();
				ivjLabelNuoveIniziativeProduttive.setName("LabelNuoveIniziativeProduttive");
				ivjLabelNuoveIniziativeProduttive.setText("Nuove iniziative produttive");
				// Caption for the checkbox row, the last row of the detail panel.
				ivjLabelNuoveIniziativeProduttive.setBounds(18, 334, 154, 20);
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
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelQuoteAmmortamento() {
		if (ivjLabelQuoteAmmortamento == null) {
			try {
				ivjLabelQuoteAmmortamento = new view.GericoLabel();
				ivjLabelQuoteAmmortamento.setName("LabelQuoteAmmortamento");
				ivjLabelQuoteAmmortamento.setText("Quote di ammortamento");
				ivjLabelQuoteAmmortamento.setBounds(18, 214, 154, 20);
				ivjLabelQuoteAmmortamento.setForeground(java.awt.Color.black);
				ivjLabelQuoteAmmortamento.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelQuoteAmmortamento;
	}
	/**
	 * Return the LabelQuoteSpettantiAgliAssociati property value.
	 * @return view.GericoLabel
	 */
	private GericoLabel getLabelQuoteSpettantiAgliAssociati() {
		if (ivjLabelQuoteSpettantiAgliAssociati == null) {
			try {
				ivjLabelQuoteSpettantiAgliAssociati = new view.GericoLabel();
				ivjLabelQuoteSpettantiAgliAssociati.setName("LabelQuoteSpettantiAgliAssociati");
				ivjLabelQuoteSpettantiAgliAssociati.setText("Quote spettanti agli associati con occupazione prevalente");
				// Widened to 336 pixels because this caption text is much longer than the others.
				ivjLabelQuoteSpettantiAgliAssociati.setBounds(18, 254, 336, 20);
				ivjLabelQuoteSpettantiAgliAssociati.setForeground(java.awt.Color.black);
				ivjLabelQuoteSpettantiAgliAssociati.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelQuoteSpettantiAgliAssociati;
	}
	/**
	 * Return the LabelSpeseCollaboratori property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelSpeseCollaboratori() {
		if (ivjLabelSpeseCollaboratori == null) {
			try {
				ivjLabelSpeseCollaboratori = new view.GericoLabel();
				ivjLabelSpeseCollaboratori.setName("LabelSpeseCollaboratori");
				ivjLabelSpeseCollaboratori.setText("Spese per i collaboratori");
				ivjLabelSpeseCollaboratori.setBounds(18, 134, 154, 20);
				ivjLabelSpeseCollaboratori.setForeground(java.awt.Color.black);
				ivjLabelSpeseCollaboratori.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSpeseCollaboratori;
	}
	/**
	 * Return the LabelSpesePersonale property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelSpesePersonale() {
		if (ivjLabelSpesePersonale == null) {
			try {
				ivjLabelSpesePersonale = new view.GericoLabel();
				ivjLabelSpesePersonale.setName("LabelSpesePersonale");
				ivjLabelSpesePersonale.setText("Spese per il personale");
				ivjLabelSpesePersonale.setBounds(18, 174, 154, 20);
				ivjLabelSpesePersonale.setForeground(java.awt.Color.black);
				ivjLabelSpesePersonale.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSpesePersonale;
	}
	/**
	 * Return the LabelValoreBeniStrumentali property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getLabelValoreBeniStrumentali() {
		if (ivjLabelValoreBeniStrumentali == null) {
			try {
				ivjLabelValoreBeniStrumentali = new view.GericoLabel();
				ivjLabelValoreBeniStrumentali.setName("LabelValoreBeniStrumentali");
				ivjLabelValoreBeniStrumentali.setText("Valore dei beni strumentali");
				ivjLabelValoreBeniStrumentali.setBounds(18, 94, 154, 20);
				ivjLabelValoreBeniStrumentali.setForeground(java.awt.Color.black);
				ivjLabelValoreBeniStrumentali.setAllineamentoOrizzontaleComponente(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelValoreBeniStrumentali;
	}
	/**
	 * Return the lblAliquotaIvaMedia property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblAliquotaIvaMedia() {
		// Narrow 44-pixel box from x 280 to 324, followed by the percent label at x 329. Its text
		// comes from MetodiUtili.prelevaValoreAliquotaIva rather than aggiungiPunti, so no ",00"
		// suffix is added.
		if (ivjlblAliquotaIvaMedia == null) {
			try {
				ivjlblAliquotaIvaMedia = new view.GericoLabel();
				ivjlblAliquotaIvaMedia.setName("lblAliquotaIvaMedia");
				ivjlblAliquotaIvaMedia.setOpaque(true);
				ivjlblAliquotaIvaMedia.setBorder(null);
				ivjlblAliquotaIvaMedia.setText("");
				ivjlblAliquotaIvaMedia.setBackground(java.awt.Color.white);
				ivjlblAliquotaIvaMedia.setForeground(java.awt.Color.black);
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
	 * Return the lblAltreSpese property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblAltreSpese() {
		// Amount boxes start empty, opaque and right-aligned; visualizzaDati writes each value
		// with a ",00" suffix.
		if (ivjlblAltreSpese == null) {
			try {
				ivjlblAltreSpese = new view.GericoLabel();
				ivjlblAltreSpese.setName("lblAltreSpese");
				ivjlblAltreSpese.setOpaque(true);
				ivjlblAltreSpese.setBorder(null);
				ivjlblAltreSpese.setText("");
				ivjlblAltreSpese.setBackground(java.awt.Color.white);
				ivjlblAltreSpese.setForeground(java.awt.Color.black);
				ivjlblAltreSpese.setBounds(571, 295, 109, 19);
				ivjlblAltreSpese.setAllineamentoOrizzontaleComponente(2);
				ivjlblAltreSpese.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblAltreSpese;
	}
	/**
	 * Return the lblCompensiDiciarati property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblCompensiDiciarati() {
		// Receives the declared compensation after visualizzaDati scales it to a full year, not
		// the raw Q01101 value.
		if (ivjlblCompensiDiciarati == null) {
			try {
				ivjlblCompensiDiciarati = new view.GericoLabel();
				ivjlblCompensiDiciarati.setName("lblCompensiDiciarati");
				ivjlblCompensiDiciarati.setOpaque(true);
				ivjlblCompensiDiciarati.setBorder(null);
				ivjlblCompensiDiciarati.setText("");
				ivjlblCompensiDiciarati.setBackground(java.awt.Color.white);
				ivjlblCompensiDiciarati.setForeground(java.awt.Color.black);
				ivjlblCompensiDiciarati.setBounds(218, 16, 109, 19);
				ivjlblCompensiDiciarati.setAllineamentoOrizzontaleComponente(2);
				ivjlblCompensiDiciarati.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblCompensiDiciarati;
	}
	/**
	 * Return the lblCompensiTerzi property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblCompensiTerzi() {
		if (ivjlblCompensiTerzi == null) {
			try {
				ivjlblCompensiTerzi = new view.GericoLabel();
				ivjlblCompensiTerzi.setName("lblCompensiTerzi");
				ivjlblCompensiTerzi.setOpaque(true);
				ivjlblCompensiTerzi.setBorder(null);
				ivjlblCompensiTerzi.setText("");
				ivjlblCompensiTerzi.setBackground(java.awt.Color.white);
				ivjlblCompensiTerzi.setForeground(java.awt.Color.black);
				ivjlblCompensiTerzi.setBounds(571, 15, 109, 19);
				ivjlblCompensiTerzi.setAllineamentoOrizzontaleComponente(2);
				ivjlblCompensiTerzi.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblCompensiTerzi;
	}
	/**
	 * Return the lblCompensoFinalePuntuale property value.
	 * @return view.GericoLabel
	 */
	private GericoLabel getlblCompensoFinalePuntuale() {
		// Hidden, together with both caption lines, when the result is congruent.
		if (ivjlblCompensoFinalePuntuale == null) {
			try {
				ivjlblCompensoFinalePuntuale = new view.GericoLabel();
				ivjlblCompensoFinalePuntuale.setName("lblCompensoFinalePuntuale");
				ivjlblCompensoFinalePuntuale.setOpaque(true);
				ivjlblCompensoFinalePuntuale.setBorder(null);
				ivjlblCompensoFinalePuntuale.setText("");
				ivjlblCompensoFinalePuntuale.setBackground(java.awt.Color.white);
				ivjlblCompensoFinalePuntuale.setForeground(java.awt.Color.black);
				ivjlblCompensoFinalePuntuale.setBounds(218, 66, 109, 19);
				ivjlblCompensoFinalePuntuale.setAllineamentoOrizzontaleComponente(2);
				ivjlblCompensoFinalePuntuale.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblCompensoFinalePuntuale;
	}
	/**
	 * Return the lblConsumi property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblConsumi() {
		if (ivjlblConsumi == null) {
			try {
				ivjlblConsumi = new view.GericoLabel();
				ivjlblConsumi.setName("lblConsumi");
				ivjlblConsumi.setOpaque(true);
				ivjlblConsumi.setBorder(null);
				ivjlblConsumi.setText("");
				ivjlblConsumi.setBackground(java.awt.Color.white);
				ivjlblConsumi.setForeground(java.awt.Color.black);
				ivjlblConsumi.setBounds(571, 55, 109, 19);
				ivjlblConsumi.setAllineamentoOrizzontaleComponente(2);
				ivjlblConsumi.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblConsumi;
	}
	/**
	 * Return the lblDiagnosticoWarningAliquota property value.
	 * @return view.GericoLabel
	 */
	private GericoLabel getlblDiagnosticoWarningAliquota() {
		// Starts empty; visualizzaDati writes the fixed VAT note here only when
		// visualizzaWarningIva is true, and clears it otherwise.
		if (ivjlblDiagnosticoWarningAliquota == null) {
			try {
				ivjlblDiagnosticoWarningAliquota = new view.GericoLabel();
				ivjlblDiagnosticoWarningAliquota.setName("lblDiagnosticoWarningAliquota");
				ivjlblDiagnosticoWarningAliquota.setText("");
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
	 * Return the lblEtichettaPercento property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblEtichettaPercento() {
		// Bold percent sign that follows the rate box; visualizzaDati blanks or restores it
		// together with the rate.
		if (ivjlblEtichettaPercento == null) {
			try {
				ivjlblEtichettaPercento = new view.GericoLabel();
				ivjlblEtichettaPercento.setName("lblEtichettaPercento");
				ivjlblEtichettaPercento.setText("%");
				ivjlblEtichettaPercento.setForeground(java.awt.Color.black);
				ivjlblEtichettaPercento.setFont(new java.awt.Font("dialog", 1, 14));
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
	 * Return the lblFlagCongruita property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblFlagCongruita() {
		// The initial text, icon and colour here are replaced by verificaCasiEsclusioneCampi in
		// both of its branches. The bounds put the banner 10 pixels below the frames, which end at
		// 450 plus 135 = 585, and its 70-pixel height ends at 665, within the 705-pixel page.
		if (ivjlblFlagCongruita == null) {
			try {
				ivjlblFlagCongruita = new view.GericoLabel();
				ivjlblFlagCongruita.setName("lblFlagCongruita");
				ivjlblFlagCongruita.setEspansioneOrizzontale(true);
				// Text to the right of the icon, so the state icon set later appears before the
				// word.
				ivjlblFlagCongruita.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjlblFlagCongruita.setBounds(10, 595, 764, 70);
				ivjlblFlagCongruita.setOpaque(true);
				ivjlblFlagCongruita.setBorder(new javax.swing.border.EtchedBorder());
				ivjlblFlagCongruita.setText("CONGRUO");
				ivjlblFlagCongruita.setBackground(java.awt.Color.white);
				ivjlblFlagCongruita.setForeground(java.awt.Color.red);
				ivjlblFlagCongruita.setIcon(new ImageIcon(IConst.ICONA_ATTENZIONE));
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
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblIvaDovuta() {
		// IVA amount box beside its caption at y 60, blanked when Q01201 is not "0".
		if (ivjlblIvaDovuta == null) {
			try {
				ivjlblIvaDovuta = new view.GericoLabel();
				ivjlblIvaDovuta.setName("lblIvaDovuta");
				ivjlblIvaDovuta.setOpaque(true);
				ivjlblIvaDovuta.setBorder(null);
				ivjlblIvaDovuta.setText("");
				ivjlblIvaDovuta.setBackground(java.awt.Color.white);
				ivjlblIvaDovuta.setForeground(java.awt.Color.black);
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
	 * Return the lblMaggioriCompensi property value.
	 * @return view.GericoLabel
	 */
	private GericoLabel getlblMaggioriCompensi() {
		// Extra compensation amount; it is filled even when the result is congruent and is then
		// hidden by verificaCasiEsclusioneCampi.
		if (ivjlblMaggioriCompensi == null) {
			try {
				ivjlblMaggioriCompensi = new view.GericoLabel();
				ivjlblMaggioriCompensi.setName("lblMaggioriCompensi");
				ivjlblMaggioriCompensi.setOpaque(true);
				ivjlblMaggioriCompensi.setBorder(null);
				ivjlblMaggioriCompensi.setText("");
				ivjlblMaggioriCompensi.setBackground(java.awt.Color.white);
				ivjlblMaggioriCompensi.setForeground(java.awt.Color.black);
				ivjlblMaggioriCompensi.setBounds(218, 96, 109, 19);
				ivjlblMaggioriCompensi.setAllineamentoOrizzontaleComponente(2);
				ivjlblMaggioriCompensi.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblMaggioriCompensi;
	}
	/**
	 * Return the lblQuoteAmmortamento property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblQuoteAmmortamento() {
		if (ivjlblQuoteAmmortamento == null) {
			try {
				ivjlblQuoteAmmortamento = new view.GericoLabel();
				ivjlblQuoteAmmortamento.setName("lblQuoteAmmortamento");
				ivjlblQuoteAmmortamento.setOpaque(true);
				ivjlblQuoteAmmortamento.setBorder(null);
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
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblQuoteImputateSoci() {
		// Paired with the LabelQuoteSpettantiAgliAssociati caption in row y 254, but filled from
		// table key QuoteImputateSoci.
		if (ivjlblQuoteImputateSoci == null) {
			try {
				ivjlblQuoteImputateSoci = new view.GericoLabel();
				ivjlblQuoteImputateSoci.setName("lblQuoteImputateSoci");
				ivjlblQuoteImputateSoci.setOpaque(true);
				ivjlblQuoteImputateSoci.setBorder(null);
				ivjlblQuoteImputateSoci.setText("");
				ivjlblQuoteImputateSoci.setBackground(java.awt.Color.white);
				ivjlblQuoteImputateSoci.setForeground(java.awt.Color.black);
				ivjlblQuoteImputateSoci.setBounds(571, 255, 109, 19);
				ivjlblQuoteImputateSoci.setAllineamentoOrizzontaleComponente(2);
				ivjlblQuoteImputateSoci.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblQuoteImputateSoci;
	}
	/**
	 * Return the lblSpeseCollaboratori property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblSpeseCollaboratori() {
		if (ivjlblSpeseCollaboratori == null) {
			try {
				ivjlblSpeseCollaboratori = new view.GericoLabel();
				ivjlblSpeseCollaboratori.setName("lblSpeseCollaboratori");
				ivjlblSpeseCollaboratori.setOpaque(true);
				ivjlblSpeseCollaboratori.setBorder(null);
				ivjlblSpeseCollaboratori.setText("");
				ivjlblSpeseCollaboratori.setBackground(java.awt.Color.white);
				ivjlblSpeseCollaboratori.setForeground(java.awt.Color.black);
				ivjlblSpeseCollaboratori.setBounds(571, 135, 109, 19);
				ivjlblSpeseCollaboratori.setAllineamentoOrizzontaleComponente(2);
				ivjlblSpeseCollaboratori.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblSpeseCollaboratori;
	}	
	/**
	 * Return the lblSpesePersonale property value.
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblSpesePersonale() {
		if (ivjlblSpesePersonale == null) {
			try {
				ivjlblSpesePersonale = new view.GericoLabel();
				ivjlblSpesePersonale.setName("lblSpesePersonale");
				ivjlblSpesePersonale.setOpaque(true);
				ivjlblSpesePersonale.setBorder(null);
				ivjlblSpesePersonale.setText("");
				ivjlblSpesePersonale.setBackground(java.awt.Color.white);
				ivjlblSpesePersonale.setForeground(java.awt.Color.black);
				ivjlblSpesePersonale.setBounds(571, 175, 109, 19);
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
	 * @return view.GericoLabel
	 */
	private view.GericoLabel getlblValoreBeniStrumentali2() {
		// Filled from key ValoreBeniStrumentali2 and paired with the LabelValoreBeniStrumentali
		// caption in row y 94.
		if (ivjlblValoreBeniStrumentali2 == null) {
			try {
				ivjlblValoreBeniStrumentali2 = new view.GericoLabel();
				ivjlblValoreBeniStrumentali2.setName("lblValoreBeniStrumentali2");
				ivjlblValoreBeniStrumentali2.setOpaque(true);
				ivjlblValoreBeniStrumentali2.setBorder(null);
				ivjlblValoreBeniStrumentali2.setText("");
				ivjlblValoreBeniStrumentali2.setBackground(java.awt.Color.white);
				ivjlblValoreBeniStrumentali2.setForeground(java.awt.Color.black);
				ivjlblValoreBeniStrumentali2.setBounds(571, 95, 109, 19);
				ivjlblValoreBeniStrumentali2.setAllineamentoOrizzontaleComponente(2);
				ivjlblValoreBeniStrumentali2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblValoreBeniStrumentali2;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initializes the panel and fills in the data.
	 * @exception FileEccezioni if a required field is missing
	 */
	private void initialize() throws FileEccezioni {
		// Layout step. Children are added before any data is loaded because the later steps write
		// into, and measure, the components created here. A failure in this block goes to
		// handleException and does not stop the data step.
		try {
			setName("Calcolo");
			setLayout(null);
			setBackground(java.awt.Color.white);
			// A width of 784 leaves 10 pixels on each side of the 764-wide title and panels;
			// verificaCasiEsclusioneCampi may later reduce the height.
			setSize(784, 705);
			add(getGericoLabel1(), getGericoLabel1().getName());
			add(getGericoLabel2(), getGericoLabel2().getName());
			add(getJPanel4(), getJPanel4().getName());
			add(getframeCompensi(), getframeCompensi().getName());
			add(getframeAliquota(), getframeAliquota().getName());
			add(getlblFlagCongruita(), getlblFlagCongruita().getName());
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		try{
			// Order matters: visualizzaDati fills every label first, then
			// verificaCasiEsclusioneCampi hides frames and rows, rewrites the banner and shrinks
			// the page using the positions configured above.
			visualizzaDati();
			verificaCasiEsclusioneCampi();
		}
		catch(FileEccezioni fe){
			throw fe;
		}
	}
	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		// Runs the page on its own in a JFrame that exits the JVM when the window closes. Any
		// Throwable from construction, checked or not, is caught here, and its stack trace is
		// printed to standard output.
		try {
			JFrame frame = new javax.swing.JFrame();
			EsitoProfessionista aCalcolo = new EsitoProfessionista();
			frame.setContentPane(aCalcolo);
			// getSize is read after construction, so the frame takes any reduced height set by
			// verificaCasiEsclusioneCampi.
			frame.setSize(aCalcolo.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di PannelloPerTabbed");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Questo metodo restituisce il valore del campo indicato, letto dalla tabella dei parametri.
	 */
	private String prelevaValoreCampo(String par_sChiaveCampo)throws FileEccezioni{
		
		// Looks up the key and returns the model's value trimmed, so " 0 " compares equal to "0"
		// in callers. An absent key is logged through scriviLog and thrown as FileEccezioni; no
		// dialog is shown here, which leaves that to the catch in visualizzaDati.
		GericoModel gm = (GericoModel)htModelParametri.get(par_sChiaveCampo);
		if(gm == null){
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("sogei.parametri.professionisti.Calcolo.prelevaValoreCampo(): non e' stato possibile prelevare il valore del campo "+par_sChiaveCampo);
			throw fe;
		}
		return gm.getValue().trim();
	}

	/**
	 * Questa procedura serve per verificare le casistiche in cui devono essere escluse intere sezioni del 
	 * calcolo.
	 */
	private void verificaCasiEsclusioneCampi()throws FileEccezioni{
		
		// Chooses what stays visible from two fields: Congruita trimmed and equal to "1" marks the
		// result congruent; otherwise Q01201 decides whether the VAT frame is kept. A missing key
		// is logged, shown in an error dialog through Messaggio and thrown as FileEccezioni.
		GericoModel gm = null;
		
		gm = (GericoModel)htModelParametri.get("Congruita");
		if(gm == null){
			FileEccezioni fe = new FileEccezioni();
			fe.scriviLog("imprese.Calcolo.verificaCongruita(): nome campo <Congruita> non e' previsto.");
			new Messaggio().lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.", "E");
			throw fe;
		}
		
		String sCongruita = gm.getValue().trim();

		String sControlloEsenzioneIVA = "";
		int nDimensioniFrame = 0;
		int nAltezzaPannello = 0;
		
		// Congruent branch: green banner with the info icon, the VAT frame removed, and only the
		// declared-compensation row kept.
		if(sCongruita.equalsIgnoreCase("1")){	
			
			getlblFlagCongruita().setIcon(new ImageIcon(IConst.ICONA_INFO));
			getlblFlagCongruita().setText("    CONGRUO");
			getlblFlagCongruita().setForeground(new Color(0,153,51));
			
			// Nascondo il pannello dell'aliquota IVA e ridimensiono il pannello dei compensi.
			getframeAliquota().setVisible(false);
			// Setto il label al contorno della congruita'.
			getlblFlagCongruita().setAllineamentoOrizzontaleComponente(2);
			getlblFlagCongruita().setEspansioneOrizzontale(true);
			// LabelCompensiDichiarati is at y 15, so the compensation frame becomes 15 + 40 = 55
			// pixels high and keeps only its first row. The banner takes the slot at (399,450)
			// freed by the hidden VAT frame, with the same 55-pixel height.
			nDimensioniFrame = getLabelCompensiDichiarati().getY() + 40;
			getframeCompensi().setSize(getframeCompensi().getWidth(), nDimensioniFrame);
			getlblFlagCongruita().setBounds(399,450,375, nDimensioniFrame);
			// Nascondo le labels relative al compenso puntuale e al maggior compenso stimato
			getLabelCompensoPuntuale1().setVisible(false);
			getLabelCompensoPuntuale2().setVisible(false);
			getlblCompensoFinalePuntuale().setVisible(false);
			getLabelMaggiorCompensoStimato().setVisible(false);
			getlblMaggioriCompensi().setVisible(false);
			// Ridimensiono il pannello
			nAltezzaPannello = getframeCompensi().getY() + getframeCompensi().getHeight() + 40;
			this.setSize(getWidth(), nAltezzaPannello);
		}
		else{
			// Non-congruent branch: red banner with the warning icon; whether the VAT frame stays
			// depends on Q01201.
			getlblFlagCongruita().setIcon(new ImageIcon(IConst.ICONA_ATTENZIONE));
			getlblFlagCongruita().setText("    NON CONGRUO");
			getlblFlagCongruita().setForeground(Color.red);
			
			// Q01201 is read again after visualizzaDati has used it to blank or fill the VAT
			// labels, so both methods make the same choice about the VAT frame.
			gm = (GericoModel)htModelParametri.get("Q01201");
			if(gm == null){
				FileEccezioni fe = new FileEccezioni();
				fe.scriviLog("imprese.Calcolo.verificaCasiEsclusioneCampi(): nome campo <P02701> non e' previsto.");
				new Messaggio().lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.", "E");
				throw fe;
			}
			
			sControlloEsenzioneIVA = gm.getValue().trim();
			// Any value other than "0" removes the VAT frame and moves the banner into its 375 by
			// 135 slot. With "0", the frame stays visible, the banner stays at (10,595) and the
			// page keeps its 705-pixel height.
			if(!sControlloEsenzioneIVA.equalsIgnoreCase("0")){
				
				// Nascondo il pannello dell'aliquota IVA.
				getframeAliquota().setVisible(false);
				// Setto il label al contorno della congruita'.
				getlblFlagCongruita().setAllineamentoOrizzontaleComponente(2);
				getlblFlagCongruita().setEspansioneOrizzontale(true);
				getlblFlagCongruita().setBounds(399,450,375,135);
				// Ridimensiono il pannello
				nAltezzaPannello = getframeCompensi().getY() + getframeCompensi().getHeight() + 40;
				this.setSize(getWidth(), nAltezzaPannello);
			}	
		}
	}
	/**
	 * Questo metodo serve per inserire tutte le caselle di testo della pagina. Viene così preparata tutta la pagina da visualizzare.
	 */
	private void visualizzaDati()throws FileEccezioni{
		
		
		// Fills the value labels from the table in a fixed order. The first missing key stops the
		// fill, so the labels after it keep their empty initial text.
		try{
		
			// QUADRO A.RELATIVO ALLE VOCI DI PRODOTTOO
			
			// RECUPERO SINGOLO DELLE VOCI DI PRODOTTO (passando per i parametri in input al programma)
			
			getlblCompensiTerzi().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("CompensiTerzi"))+",00");
	   		getlblConsumi().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("Consumi"))+",00");
	   		getlblValoreBeniStrumentali2().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("ValoreBeniStrumentali2"))+",00");
	   		getlblSpeseCollaboratori().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("SpeseCollaboratori"))+",00");
			getlblSpesePersonale().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("SpesePersonale"))+",00");
			getlblQuoteAmmortamento().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("QuoteAmmortamento"))+",00");
			getlblQuoteImputateSoci().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("QuoteImputateSoci"))+",00");
			getlblAltreSpese().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("AltreSpese"))+",00");
			
			// Repeats the disabled state set by the builder; Q01701 equal to "0" clears the box
			// and any other value ticks it.
			getchkNuoveIniziativeProduttive().setEnabled(false);
			if(prelevaValoreCampo("Q01701").equalsIgnoreCase("0")){
				getchkNuoveIniziativeProduttive().setSelected(false);
			}
			else{
				getchkNuoveIniziativeProduttive().setSelected(true);
			}
			// Q01101 and Q02302 have to be whole numbers. Otherwise Long.parseLong throws
			// NumberFormatException, which is not a FileEccezioni, so it passes this method's
			// catch without a dialog and leaves the constructor unchecked.
			long lCompensi = Long.parseLong(prelevaValoreCampo("Q01101"));
			long numGiorni = Long.parseLong(prelevaValoreCampo("Q02302"));
			// A non-zero day count scales the amount to 365 days. For example, 50000 over 180 days
			// gives 50000 × 365.0/180 = 101388.9, rounded by Math.round to 101389; integer
			// division 365/180 would give 2 and 100000 instead. A zero count leaves the amount
			// unscaled, so no division by zero occurs.
			if(numGiorni != 0){
				double pondNumGiorni = 365.0/numGiorni;
				lCompensi = Math.round(lCompensi*pondNumGiorni);
			}
			getlblCompensiDiciarati().setText(MetodiUtili.aggiungiPunti(String.valueOf(lCompensi))+",00");
			// CompensoFinalePuntuale and MaggioriCompensi are needed in the table and filled even
			// when the result is congruent; verificaCasiEsclusioneCampi hides those rows
			// afterwards.
			getlblCompensoFinalePuntuale().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("CompensoFinalePuntuale"))+",00");
	   		getlblMaggioriCompensi().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("MaggioriCompensi"))+",00");
			
			// Q01201 is looked up directly rather than through prelevaValoreCampo, so its absence
			// shows the dialog before the exception leaves this block.
			GericoModel gm = (GericoModel)htModelParametri.get("Q01201");
			if(gm == null){
				FileEccezioni fe = new FileEccezioni();
				fe.scriviLog("imprese.Calcolo.visualizzaDati(): nome campo <P02701> non e' previsto.");
				new Messaggio().lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Annullare il calcolo.", "E");
				throw fe;
			}
			String sControlloEsenzioneIVA = gm.getValue().trim();
			// Any Q01201 value other than "0" blanks all five VAT labels, captions included. "0"
			// restores the captions, fills the rate through MetodiUtili.prelevaValoreAliquotaIva,
			// and fills the IVA amount with the ",00" suffix.
			if(!sControlloEsenzioneIVA.equalsIgnoreCase("0")){
				getLabelAliquotaIva().setText("");
		   		getlblAliquotaIvaMedia().setText("");
				getlblEtichettaPercento().setText("");
				getLabelIvaDovuta().setText("");
				getlblIvaDovuta().setText("");		   		
			}
			else{
				
					getLabelAliquotaIva().setText("Aliquota IVA media calcolata");
					
					// AliquotaIvaMedia and IvaDovuta are read only in this branch, so the table
					// needs them only when Q01201 is "0".
					getlblAliquotaIvaMedia().setText(MetodiUtili.prelevaValoreAliquotaIva(prelevaValoreCampo("AliquotaIvaMedia")));
					getlblEtichettaPercento().setText("%");
					getLabelIvaDovuta().setText("IVA dovuta");
					getlblIvaDovuta().setText(MetodiUtili.aggiungiPunti(prelevaValoreCampo("IvaDovuta"))+",00");
				
			}
			// Gestisco il warning dell'aliquota IVA applicata dal sistema
			if(visualizzaWarningIva)
				getlblDiagnosticoWarningAliquota().setText("NB: Aliquota IVA applicata dal sistema 20%");
			else
				getlblDiagnosticoWarningAliquota().setText("");
		}catch(FileEccezioni fe){
			// Reached for any FileEccezioni above, including one from prelevaValoreCampo, which
			// shows no dialog of its own; the exception is then passed on to initialize unchanged.
			new Messaggio().lanciaMessaggio(this, "Errore nella creazione del pannello esito calcolo. Il calcolo sara' annullato.", "E");
			throw fe;
		}
		
	}
	/**
	 * Implements the supertype's accessor by returning this instance's pannelloNavigatore field as
	 * it currently stands.
	 */
	@Override
	public PannelloNavigatore getPannelloNavigatore() {
		return this.pannelloNavigatore;
	}
}
