package jaldeTia;

import zaldaNo.ButtonModel;
import zaldaNo.GericoModel;

import common.IConst;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.plaf.UIResource;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

/**
 * Un CheckBox con icona disegnata e segnalazione dello stato di errore.
 */
public class GericoCheckBox extends JCheckBox implements GericoView, GericoViewLayout, RptComponenteStampabile {
	//variabili d'istanza
	private static final long serialVersionUID = 1L;
	/**
	 * Listeners registered through add; duplicates are kept and remove drops only the first match.
	 */
	private Vector listaAscoltatori = new Vector();
	private int fieldAllineamentoOrizzontaleComponente = 0;
	private boolean fieldEspansioneOrizzontale = false;
	/**
	 * Set only by showErrors on an enabled box, cleared by hideErrors; the icon reads it at every
	 * paint.
	 */
	private boolean statoErrore = false; //stato di errore

	/*Inner class che implementa l'icona del CheckBox*/
	private class GericoCheckBoxIcon implements Icon, UIResource {
		//variabili d'istanza
		private int larghezza = 18;
		private JToggleButton.ToggleButtonModel model = null;
		private Color coloreVisto = null; //incapsula il colore del segno di spunta
		private Color coloreSfondoInterno = null; //incapsula il colore dello sfondo interno
		private Color coloreErrore = null; //incapsula il colore di errore
		private Color colLinIntAltSin = null; //incapsula il colore del bordo interno alto/sinistro
		private Color colLinIntBasDes = null; //incapsula il colore del bordo interno basso/destro
		private Color colLinEstAltSin = null; //incapsula il colore del bordo esterno alto/sinistro

		//Costruttori
		public GericoCheckBoxIcon() {
		}

		public GericoCheckBoxIcon(int larghezza) {
			this.larghezza = larghezza;
		}

		//Restituisce/ritorna l'altezza dell'icona
		public int getIconHeight() {
			return larghezza;
		}

		//Restituisce/ritorna la larghezza dell'icona
		public int getIconWidth() {
			return larghezza;
		}

		//Disegna un'icona (quadrato sfondo ombreggiato)
		public void paintIcon(Component c, Graphics g, int x, int y) {
			//sceglie i colori
			model = (JToggleButton.ToggleButtonModel) ((JCheckBox) c).getModel();

			// The color fields persist across paints, so they are reset here each time; otherwise
			// error colors would stay after hideErrors.
			colLinIntAltSin = Color.black;
			colLinIntBasDes = new Color(206, 206, 206);
			colLinEstAltSin = new Color(132, 132, 132);

			// Draws in icon-local coordinates; the translation is undone at the end of the method.
			g.translate(x, y);
			if (model.isEnabled()) {
				coloreSfondoInterno = new Color(254, 254, 254);
				coloreVisto = Color.black;
				// This is the check box's hasFocus, not the icon's.
				if (hasFocus()) { //se il focus è dato al bottone
					//disegna un bordo tratteggiato attorno all'icona
					g.setColor(Color.black);
					// Draws 2-pixel dashes every 3 pixels on all four sides; with larghezza 18
					// there are round(6.0) = 6 dashes, starting at 0, 3, ..., 15.
					for (int i = 0; i < Math.round(larghezza / 3f); i++) {
						g.drawLine(i * 3, 0, i * 3 + 1, 0);
						g.drawLine(larghezza - 1, i * 3, larghezza - 1, i * 3 + 1);
						g.drawLine(i * 3, larghezza - 1, i * 3 + 1, larghezza - 1);
						g.drawLine(0, i * 3, 0, i * 3 + 1);
					}
				}
			} else {
				// A disabled box takes its background from its parent, so it must already be
				// inside a container when painted.
				coloreSfondoInterno = c.getParent().getBackground();
				coloreVisto = colLinEstAltSin;
			}

			// sta in errore
			if (statoErrore) {
				// Error colors win even if the box was disabled after showErrors.
				colLinIntAltSin = coloreVisto = new Color(206, 0, 0);
				colLinIntBasDes = IConst.COLOR_ERROR;
			}

			//disegna quadrato interno
			g.setColor(coloreSfondoInterno);
			// The 3-pixel inset leaves room for two bevel rings; with 18 it fills 12x12 from
			// (3,3).
			g.fillRect(3, 3, larghezza - 6, larghezza - 6); //sfondo quadrato
			g.setColor(colLinEstAltSin);
			g.drawLine(1, 1, larghezza - 3, 1); //riga alta
			g.drawLine(1, 1, 1, larghezza - 3); //riga sinistra
			g.setColor(new Color(254, 254, 254));
			g.drawLine(1, larghezza - 2, larghezza - 2, larghezza - 2); //riga bassa
			g.drawLine(larghezza - 2, 1, larghezza - 2, larghezza - 2); //riga destra
			g.setColor(colLinIntAltSin);
			g.drawLine(2, 2, larghezza - 4, 2); //riga alta
			g.drawLine(2, 2, 2, larghezza - 4); //riga sinistra
			g.setColor(colLinIntBasDes);
			g.drawLine(2, larghezza - 3, larghezza - 3, larghezza - 3); //riga bassa
			g.drawLine(larghezza - 3, 2, larghezza - 3, larghezza - 3); //riga destra

			//disegna visto
			if (model.isSelected()) {
				// With larghezza 18, altezzaSfondo is 12: the long stroke is 6 columns at x 13..8,
				// each spanning y 4+i..7+i, and the short one is 4 columns at x 4..7, spanning y
				// 7+i..10+i.
				int altezzaSfondo = larghezza - 6;
				g.setColor(coloreVisto);
				for (int i = 0; i < altezzaSfondo / 2; i++)
					g.drawLine(larghezza - 5 - i, 4 + i, larghezza - 5 - i, altezzaSfondo / 3 + 3 + i);
				for (int i = 0; i < altezzaSfondo / 3; i++)
					g.drawLine(4 + i, altezzaSfondo / 3 + 3 + i, 4 + i, altezzaSfondo / 3 * 2 + 2 + i);
			}

			//translazione inversa
			g.translate(-x, -y);
		}
	}

	public GericoCheckBox() {
		super();
		initialize();
	}

	/**
	 * Every constructor calls initialize, which replaces any icon passed in.
	 */
	public GericoCheckBox(Icon icon) {
		super(icon);
		initialize();
	}

	public GericoCheckBox(Icon icon, boolean selected) {
		super(icon, selected);
		initialize();
	}

	public GericoCheckBox(String text) {
		super(text);
		initialize();
	}

	public GericoCheckBox(String text, Icon icon) {
		super(text, icon);
		initialize();
	}

	public GericoCheckBox(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		initialize();
	}

	public GericoCheckBox(String text, boolean selected) {
		super(text, selected);
		initialize();
	}

	/**
	 * 'add' di GericoControllo
	 * @see controlli.GericoControllo
	 */
	public void add(GericoControllo gc) {
		//registra l'ascoltatore
		listaAscoltatori.addElement(gc);
	}

	public int getAllineamentoOrizzontaleComponente() {
		return this.fieldAllineamentoOrizzontaleComponente;
	}

	public boolean getEspansioneOrizzontale() {
		return this.fieldEspansioneOrizzontale;
	}

	public void hideErrors() {
		statoErrore = false; //stato di errore
		repaint();
	}

	private void initialize() {
		setIcon(new GericoCheckBoxIcon());
		// Sized to the icon only (18x18); any text is not counted.
		setSize(getIcon().getIconWidth(), getIcon().getIconHeight());
	}

	/**
	 * 'remove' di GericoControllo
	 * @see controlli.GericoControllo
	 */
	public void remove(GericoControllo gc) {
		int pos = listaAscoltatori.indexOf(gc);
		//cancella l'ascoltatore
		if (pos != -1) {
			listaAscoltatori.removeElementAt(pos);
		}
	}

	public void removeAllListeners() {
		listaAscoltatori.removeAllElements();
	}

	public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
		this.fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
	}

	public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
		this.fieldEspansioneOrizzontale = espansioneOrizzontale;
	}

	/**
	 * 'set' del gericoModel di GericoCheckBox
	 * @param gm Il gericoModel di GericoCheckBox
	 * @see zaldaNo.GericoModel
	 */
	public void setGericoModel(GericoModel gm) {
		// gm must also be a zaldaNo.ButtonModel or this throws ClassCastException; the icon also
		// casts the model to ToggleButtonModel when painting.
		setModel((ButtonModel) gm);
	}

	public void showErrors() {
		// A call on a disabled box is ignored.
		if (isEnabled()) {
			statoErrore = true; //stato di errore
			repaint();
		}
	}

	public boolean stampa(Object obj) {
		// verifica del tipo di obj
		if (!(obj instanceof RptTesto))
			return false;
		String str = null;
		// controllo sul tipo di ButtonModel memorizzato nella classe
		javax.swing.ButtonModel buttonModel = getModel();
		if (buttonModel instanceof GericoModel) {
			str = ((GericoModel) buttonModel).getPrintValue();
		} else {
			// Without a GericoModel the printed text is "true" or "false".
			str = String.valueOf(isSelected());
		}
		// setting del testo
		((RptTesto) obj).setTesto(str);
		// sistemazione del font standard
		((RptTesto) obj).setFont(new Font("dialog", Font.PLAIN, 12));
		// sistemazione della posizione
		((RptTesto) obj).setPosizione(this.getLocation());
		// restituzione dal metodo
		return true;
	}
}
