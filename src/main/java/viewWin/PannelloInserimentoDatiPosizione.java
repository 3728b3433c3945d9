/*
 * Builds a Swing form panel with absolute positioning: a data area holding labels, text fields,
 * combo boxes and a check box captioned Codice Fiscale, Codice Attivita', Anno Di Imposta,
 * Progressivo, Codice Studio, Modello Dichiarazione, Tipo Reddito and Omocodice, plus a
 * right-aligned bar with two icon buttons. Each component lives in a field that its getter creates
 * on first call, configures and caches, so initialize builds the whole tree just by calling those
 * getters. Many getters read the os.name property to choose Linux or other coordinates and fonts.
 * Callers reach the components through the public getters and show or hide each label and input
 * pair with the set...Visible methods.
 */
package viewWin;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;

import common.IConst;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The panel uses a null layout, so every child needs explicit bounds or a size; a child without
 * them has zero size and is not drawn.
 */
public class PannelloInserimentoDatiPosizione extends JPanel {
	private JPanel bottonieraJP = null;
	private JButton buttonAnnulla = null;
	private JButton buttonFine = null;
	private JPanel campiDatiJP = null;
	private JLabel labelAnno = null;
	private JLabel labelCodiceAttivita = null;
	private JLabel labelCodiceFiscale = null;
	private JLabel labelProgressivo = null;
	private JTextField textFieldAnno = null;
	private JTextField textFieldCodiceAttivita = null;
	private JTextField textFieldCodiceFiscale = null;
	private JTextField textFieldProgressivo = null;
	private GericoCheckBox checkBoxOmoCodice = null;
	private JComboBox comboBoxCodiceStudio = null;
	private GericoComboBox comboBoxModelloDichiarazione = null;
	private GericoComboBox comboBoxTipoReddito = null;
	private JLabel labelCodiceStudio = null;
	private JLabel labelModelloDichiarazione = null;
	private JLabel labelTipoReddito = null;
	private JLabel labelOmocodice = null;

	private boolean nuovoStudio = false;

	/**
	 * Construcs a new view
	 */
	public PannelloInserimentoDatiPosizione() {
		super();
		// Runs in the constructor, so the data area, the button bar and all their children exist
		// as soon as the panel is created. The list and the two activity-code labels and fields
		// below are created only when their own getters are called.
		initialize();
	}

	/**
	 * Return the anno TextField
	 * 
	 * @return a JTextField
	 */
	public JTextField getAnno() {
		// Returns the cached field, creating it if needed; the field starts hidden until
		// setAnnoVisible(true).
		return getTextFieldAnno();
	}

	/**
	 * Return the JButton Annulla
	 * 
	 * @return a JbuttonAnnulla
	 */
	public JButton getAnnulla() {
		return getButtonAnnulla();
	}

	// jList Lista Codici Attivita
	private JList lstCodiciAttivita;

	/**
	 * Creates the list on the first call and returns the same instance afterwards. initialize adds
	 * it to neither sub-panel, so it appears only where a caller adds it; its bounds at 28,313
	 * apply only in a container with a null layout.
	 */
	public JList getListaCodiciAttivita() {
		if (lstCodiciAttivita == null) {
			try {
				lstCodiciAttivita = new JList();
				lstCodiciAttivita.setName("JlistCodiciAttivita");
				lstCodiciAttivita.setPreferredSize(new Dimension(0, 45));
				lstCodiciAttivita.setBounds(28, 313, 565, 45);
				lstCodiciAttivita.setOpaque(false);

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return lstCodiciAttivita;
	}

	private JTextField txtCodice93 = null;

	/**
	 * Created lazily and not added by initialize. On Linux it sits 20 pixels further right (x 168
	 * instead of 148), the same shift used for the progressive-number field.
	 */
	public JTextField getCodice93() {
		if (txtCodice93 == null) {

			try {
				txtCodice93 = new JTextField();
				txtCodice93.setName("TextFieldCodice93");
				// If os.name is not set, getProperty returns null and equalsIgnoreCase throws a
				// NullPointerException; the catch passes it to handleException, which does
				// nothing, so the field keeps its default zero bounds. Because the field was
				// assigned first, later calls return that component and never retry.
				String osName = System.getProperties().getProperty("os.name");
				// Matches only the exact value linux in any letter case; every other os.name value
				// takes the else branch.
				if (osName.equalsIgnoreCase("linux")) {
					txtCodice93.setBounds(168, 55, 100, 19); // per linux
				} else {
					txtCodice93.setBounds(148, 55, 100, 19); // per windows
				}

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return txtCodice93;
	}

	private JLabel lblCodice93 = null;

	/**
	 * On Linux the label is 10 pixels further left and 10 wider, so its right edge stays at 454 on
	 * both systems (329 + 125 and 339 + 115).
	 */
	public JLabel getLabelCodice93() {
		if (lblCodice93 == null) {
			try {
				lblCodice93 = new JLabel();
				lblCodice93.setName("LabelCodice93");
				lblCodice93.setText("Codice attivit\u00e0 ATECOFIN 93");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					lblCodice93.setFont(new Font("Lucida Sans", Font.BOLD, 11));
					lblCodice93.setBounds(329, 18, 125, 15);
				} else {
					lblCodice93.setBounds(339, 18, 115, 15);
				}
				lblCodice93.setForeground(new Color(0, 0, 0));
				lblCodice93.setVisible(true);

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return lblCodice93;
	}

	private JLabel lblCodice04 = null;

	/**
	 * Uses exactly the same bounds as the ATECOFIN 93 label, so if both are placed in one
	 * container they cover the same rectangle.
	 */
	public JLabel getLabelCodice04() {
		if (lblCodice04 == null) {

			try {
				lblCodice04 = new JLabel();
				lblCodice04.setName("LabelCodice04");
				lblCodice04.setText("Codice attivit\u00e0 ATECOFIN 04");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					lblCodice04.setFont(new Font("Lucida Sans", Font.BOLD, 11));
					lblCodice04.setBounds(329, 18, 125, 15);
				} else {
					lblCodice04.setBounds(339, 18, 115, 15);
				}
				lblCodice04.setForeground(new Color(0, 0, 0));
				lblCodice04.setVisible(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return lblCodice04;
	}

	private JTextField txtCodice04 = null;

	/**
	 * Same bounds as the ATECOFIN 93 text field on each system.
	 */
	public JTextField getCodice04() {
		if (txtCodice04 == null) {
			try {
				txtCodice04 = new JTextField();
				txtCodice04.setName("TextFieldCodice04");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					txtCodice04.setBounds(168, 55, 100, 19); // per linux
				} else {
					txtCodice04.setBounds(148, 55, 100, 19); // per windows
				}

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return txtCodice04;
	}

	/**
	 * Return the bottonieraJP
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getBottonieraJP() {
		// With a FlowLayout, the buttons' preferred sizes decide where they go inside the bar,
		// while the bar's own place in this panel comes from setBounds.
		if (bottonieraJP == null) {
			try {
				bottonieraJP = new JPanel();
				bottonieraJP.setName("BottonieraJP");
				// The preferred size matters only to a layout manager; here setBounds decides,
				// putting the bar from y 313 to 358 inside the panel's height of 368.
				bottonieraJP.setPreferredSize(new Dimension(0, 45));
				// getBottonieraJPFlowLayout builds a new FlowLayout on every call, so no layout is
				// shared.
				bottonieraJP.setLayout(getBottonieraJPFlowLayout());
				bottonieraJP.setBounds(8, 313, 565, 45);
				bottonieraJP.setOpaque(false);
				// The field was assigned above, so these nested getBottonieraJP calls return the
				// same panel; moving the assignment after them would make the getter recurse
				// without end. Fine is added first, and because FlowLayout keeps add order even
				// when right-aligned, Fine sits to the left of Annulla.
				getBottonieraJP().add(getButtonFine(),
						getButtonFine().getName());
				getBottonieraJP().add(getButtonAnnulla(),
						getButtonAnnulla().getName());
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return bottonieraJP;
	}

	private FlowLayout bottonieraJPFlowLayout = null;

	/**
	 * This method initializes bottonieraJPFlowLayout
	 * 
	 * @return java.awt.FlowLayout
	 */
	private FlowLayout getBottonieraJPFlowLayout() {
		// Not cached; returns a new layout each time, or null if construction threw.
		FlowLayout flowLayout = null;
		try {
			flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.RIGHT);
			// With a vertical gap of 1, the 35-pixel buttons run from y 1 to 36 inside the
			// 45-pixel bar.
			flowLayout.setVgap(1);
		} catch (Throwable exc) {
			handleException(exc);
		}
		return flowLayout;
	}

	/**
	 * Return the JButton Annulla
	 * 
	 * @return a JbuttonAnnulla
	 */
	private JButton getButtonAnnulla() {
		// No border, zero margins and opacity off mean only the icon is drawn, swapped for the
		// rollover icon while the pointer is over the button. getAnnulla returns this same
		// instance.
		if (buttonAnnulla == null) {
			try {
				buttonAnnulla = new JButton();
				buttonAnnulla.setName("ButtonAnnulla");
				buttonAnnulla.setPreferredSize(new Dimension(75, 35));
				buttonAnnulla.setBorder(null);
				buttonAnnulla.setFont(new Font("serif", Font.PLAIN, 10));
				buttonAnnulla.setMargin(new Insets(0, 0, 0, 0));
				buttonAnnulla.setOpaque(false);
				// buttonAnnulla is already assigned, so this call returns it instead of recursing.
				getButtonAnnulla().setIcon(
						new ImageIcon(IConst.ICONA_ANNULLARE));
				getButtonAnnulla().setRolloverIcon(
						new ImageIcon(IConst.ICONA_ANNULLARE_ROLL));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return buttonAnnulla;
	}

	/**
	 * This method initializes buttonFine
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getButtonFine() {
		// Built like the Annulla button but with the OK icon pair; getFine returns this same
		// instance.
		if (buttonFine == null) {
			try {
				buttonFine = new JButton();
				buttonFine.setName("ButtonFine");
				buttonFine.setPreferredSize(new Dimension(75, 35));
				buttonFine.setBorder(null);
				buttonFine.setFont(new Font("serif", Font.PLAIN, 10));
				buttonFine.setMargin(new Insets(0, 0, 0, 0));
				buttonFine.setOpaque(false);
				getButtonFine().setIcon(new ImageIcon(IConst.ICONA_OK));
				getButtonFine()
						.setRolloverIcon(new ImageIcon(IConst.ICONA_OK_ROLL));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return buttonFine;
	}

	/**
	 * Return the campiDatiJP
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getCampiDatiJP() {
		// Null layout, so every child's setBounds decides where it goes; no location is set, so
		// the panel sits at 0,0 in the outer panel.
		if (campiDatiJP == null) {
			try {
				campiDatiJP = new JPanel();
				campiDatiJP.setName("CampiDatiJP");
				campiDatiJP.setPreferredSize(new Dimension(562, 120));
				// The outer panel has no layout manager to apply the preferred size, so it is
				// copied into the real size; without this the panel would be 0x0 and none of its
				// children would show.
				campiDatiJP.setSize(campiDatiJP.getPreferredSize());
				campiDatiJP.setLayout(null);
				campiDatiJP.setOpaque(false);
				// Each child is created by its getter at this moment. The order of these adds also
				// decides which child paints over another where bounds overlap, such as the Tipo
				// Reddito and Codice Attivita' labels, both at 14,55.
				getCampiDatiJP().add(getLabelCodiceFiscale(),
						getLabelCodiceFiscale().getName());
				getCampiDatiJP().add(getLabelCodiceAttivita(),
						getLabelCodiceAttivita().getName());
				getCampiDatiJP().add(getLabelAnno(), getLabelAnno().getName());
				getCampiDatiJP().add(getLabelProgressivo(),
						getLabelProgressivo().getName());
				getCampiDatiJP().add(getTextFieldCodiceFiscale(),
						getTextFieldCodiceFiscale().getName());
				getCampiDatiJP().add(getTextFieldCodiceAttivita(),
						getTextFieldCodiceAttivita().getName());
				getCampiDatiJP().add(getTextFieldAnno(),
						getTextFieldAnno().getName());
				getCampiDatiJP().add(getTextFieldProgressivo(),
						getTextFieldProgressivo().getName());
				getCampiDatiJP().add(getLabelModelloDichiarazione(),
						getLabelModelloDichiarazione().getName());
				getCampiDatiJP().add(getLabelTipoReddito(),
						getLabelTipoReddito().getName());
				getCampiDatiJP().add(getComboBoxCodiceStudio(),
						getComboBoxCodiceStudio().getName());
				getCampiDatiJP().add(getLabelCodiceStudio(),
						getLabelCodiceStudio().getName());
				getCampiDatiJP().add(getCheckBoxOmoCodice(),
						getCheckBoxOmoCodice().getName());
				getCampiDatiJP().add(getLabelOmocodice(),
						getLabelOmocodice().getName());
				getCampiDatiJP().add(getComboBoxModelloDichiarazione(),
						getComboBoxModelloDichiarazione().getName());
				getCampiDatiJP().add(getComboBoxTipoReddito(),
						getComboBoxTipoReddito().getName());

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return campiDatiJP;
	}

	/**
	 * This method initializes checkBoxOmoCodice
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private GericoCheckBox getCheckBoxOmoCodice() {
		// Empty text and centered alignment in a 20x20 box leave only the tick box, at 200,25; its
		// centre x of 210 matches the centre of the Omocodice label (160 + 100 / 2), which sits
		// just above it.
		if (checkBoxOmoCodice == null) {
			try {
				checkBoxOmoCodice = new GericoCheckBox();
				checkBoxOmoCodice.setName("CheckBoxOmoCodice");
				checkBoxOmoCodice.setText("");
				checkBoxOmoCodice.setForeground(new Color(0, 0, 130));
				checkBoxOmoCodice.setHorizontalTextPosition(SwingConstants.CENTER);
				checkBoxOmoCodice.setVerticalTextPosition(SwingConstants.TOP);
				checkBoxOmoCodice.setVerticalAlignment(SwingConstants.TOP);
				checkBoxOmoCodice.setOpaque(false);
				checkBoxOmoCodice.setBounds(200, 25, 20, 20);
				checkBoxOmoCodice.setMargin(new Insets(0, 0, 0, 0));
				checkBoxOmoCodice.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return checkBoxOmoCodice;
	}

	/**
	 * Return the codiceAttivita TextField
	 * 
	 * @return JTextField
	 */
	public JTextField getCodiceAttivita() {
		return getTextFieldCodiceAttivita();
	}

	/**
	 * Return the codiceFiscale TextField
	 * 
	 * @return JTextField
	 */
	public JTextField getCodiceFiscale() {
		return getTextFieldCodiceFiscale();
	}

	/**
	 * Return the codiceStudio ComboBox
	 * 
	 * @return JComboBox
	 */
	public JComboBox getCodiciStudio() {
		return getComboBoxCodiceStudio();
	}

	/**
	 * This method initializes comboBoxCodiceStudio
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboBoxCodiceStudio() {
		// Created with no items and the same bounds on every system; nothing here fills it.
		if (comboBoxCodiceStudio == null) {
			try {
				comboBoxCodiceStudio = new JComboBox();
				comboBoxCodiceStudio.setName("ComboBoxCodiceStudio");
				comboBoxCodiceStudio.setBounds(104, 90, 130, 20);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return comboBoxCodiceStudio;
	}

	/**
	 * This method initializes comboBoxModelloDichiarazione
	 * 
	 * @return javax.swing.JComboBox
	 */
	private GericoComboBox getComboBoxModelloDichiarazione() {
		// Unlike most getters, the catch also prints the stack trace, so a failure here reaches
		// standard error before handleException ignores it.
		if (comboBoxModelloDichiarazione == null) {
			try {
				comboBoxModelloDichiarazione = new GericoComboBox();
				comboBoxModelloDichiarazione
						.setName("ComboBoxModelloDichiarazione");
				comboBoxModelloDichiarazione.setFont(new Font("Arial",
						Font.PLAIN, 12));
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					// On Linux the box starts 20 pixels further right and is 120 narrower,
					// spanning 34 to 309 instead of 14 to 409.
					comboBoxModelloDichiarazione.setBounds(34, 76, 275, 20); // per
																				// linux
				} else {
					comboBoxModelloDichiarazione.setBounds(14, 76, 395, 20); // per
																				// windows
				}
			} catch (Throwable exc) {
				exc.printStackTrace();
				handleException(exc);
			}
		}
		return comboBoxModelloDichiarazione;
	}

	/**
	 * This method initializes comboBoxTipoReddito
	 * 
	 * @return javax.swing.JComboBox
	 */
	private GericoComboBox getComboBoxTipoReddito() {
		// The Linux and other bounds end at the same right edge, 543 (168 + 375 and 148 + 395).
		if (comboBoxTipoReddito == null) {
			try {
				comboBoxTipoReddito = new GericoComboBox();
				comboBoxTipoReddito.setName("ComboBoxTipoReddito");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					comboBoxTipoReddito.setBounds(168, 49, 375, 27); // per
					// linux
				} else {
					comboBoxTipoReddito.setBounds(148, 49, 395, 27); // per
					// windows
				}
			} catch (Throwable exc) {
				exc.printStackTrace();
				handleException(exc);
			}
		}
		return comboBoxTipoReddito;
	}

	/**
	 * Return the fine JButton
	 * 
	 * @return JButton
	 */
	public JButton getFine() {
		return getButtonFine();
	}

	/**
	 * This method initializes labelAnno
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelAnno() {
		// Starts hidden; setAnnoVisible shows it together with the text field. On both systems the
		// right edge is 420 (295 + 125 and 305 + 115).
		if (labelAnno == null) {
			try {
				labelAnno = new JLabel();
				labelAnno.setName("LabelAnno");
				labelAnno.setText("Anno Di Imposta ");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					labelAnno.setFont(new Font("Lucida Sans", Font.BOLD, 11));
					labelAnno.setBounds(295, 10, 125, 15);
				} else {
					labelAnno.setBounds(305, 10, 115, 15);
				}
				labelAnno.setForeground(new Color(0, 0, 0));
				labelAnno.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return labelAnno;
	}

	/**
	 * This method initializes labelCodiceAttivita
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelCodiceAttivita() {
		// Only the font depends on the system; the bounds are fixed, and they are the same as
		// those of the Tipo Reddito label.
		if (labelCodiceAttivita == null) {
			try {
				labelCodiceAttivita = new JLabel();
				labelCodiceAttivita.setName("LabelCodiceAttivita");
				labelCodiceAttivita.setText("Codice Attivita'");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					labelCodiceAttivita.setFont(new Font("Lucida Sans",
							Font.BOLD, 11));
				}
				labelCodiceAttivita.setBounds(14, 55, 85, 15);
				labelCodiceAttivita.setForeground(new Color(0, 0, 0));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return labelCodiceAttivita;
	}

	/**
	 * This method initializes labelCodiceFiscale
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelCodiceFiscale() {
		// Sits at 14,10, directly above the fiscal-code text field at 14,25.
		if (labelCodiceFiscale == null) {
			try {
				labelCodiceFiscale = new JLabel();
				labelCodiceFiscale.setName("LabelCodiceFiscale");
				labelCodiceFiscale.setText("Codice Fiscale");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					labelCodiceFiscale.setFont(new Font("Lucida Sans",
							Font.BOLD, 11));
				}
				labelCodiceFiscale.setBounds(14, 10, 88, 15);
				labelCodiceFiscale.setForeground(new Color(0, 0, 0));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return labelCodiceFiscale;
	}

	/**
	 * This method initializes labelCodiceStudio
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelCodiceStudio() {
		// Placed at 13,93, to the left of the study-code combo box at 104,90.
		if (labelCodiceStudio == null) {
			try {
				labelCodiceStudio = new JLabel();
				labelCodiceStudio.setName("LabelCodiceStudio");
				labelCodiceStudio.setText("Codice Studio");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					labelCodiceStudio.setFont(new Font("Lucida Sans",
							Font.BOLD, 11));

				}
				labelCodiceStudio.setBounds(13, 93, 79, 15);
				labelCodiceStudio.setForeground(new Color(0, 0, 0));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return labelCodiceStudio;
	}

	/**
	 * This method initializes labelModelloDichiarazione
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelModelloDichiarazione() {
		// Placed at y 60, above the declaration-model combo box at y 76; Linux widens it from 132
		// to 140 for the bold font.
		if (labelModelloDichiarazione == null) {
			try {
				labelModelloDichiarazione = new JLabel();
				labelModelloDichiarazione.setName("LabelModelloDichiarazione");
				labelModelloDichiarazione.setText("Modello Dichiarazione");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					labelModelloDichiarazione.setFont(new Font("Lucida Sans",
							Font.BOLD, 11));
					labelModelloDichiarazione.setBounds(14, 60, 140, 15);
				} else {
					labelModelloDichiarazione.setBounds(14, 60, 132, 15);
				}
				labelModelloDichiarazione.setForeground(new Color(0, 0, 0));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return labelModelloDichiarazione;
	}

	/**
	 * This method initializes labelTipoReddito
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelTipoReddito() {
		if (labelTipoReddito == null) {
			try {
				labelTipoReddito = new JLabel();
				labelTipoReddito.setName("LabelTipoReddito");
				labelTipoReddito.setText("Tipo Reddito");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					labelTipoReddito.setFont(new Font("Lucida Sans", Font.BOLD,
							11));
					labelTipoReddito.setBounds(14, 55, 140, 15);
				} else {
					labelTipoReddito.setBounds(14, 55, 132, 15);
				}
				labelTipoReddito.setForeground(new Color(0, 0, 0));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return labelTipoReddito;
	}

	/**
	 * This method initializes labelOmocodice
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelOmocodice() {
		// Text is centered within its 100-pixel width so it lines up with the check box beneath
		// it.
		if (labelOmocodice == null) {
			try {
				labelOmocodice = new JLabel();
				labelOmocodice.setName("LabelOmocodice");
				labelOmocodice.setText("Omocodice");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					labelOmocodice
							.setFont(new Font("Lucida Sans", Font.BOLD, 11));
				}
				labelOmocodice.setBounds(160, 10, 100, 15);
				labelOmocodice.setForeground(new Color(0, 0, 0));
				labelOmocodice.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return labelOmocodice;
	}

	/**
	 * This method initializes labelProgressivo
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelProgressivo() {
		// Starts hidden, while getTextFieldProgressivo does not hide its field;
		// setProgressivoVisible sets both to the same state.
		if (labelProgressivo == null) {
			try {
				labelProgressivo = new JLabel();
				labelProgressivo.setName("LabelProgressivo");
				labelProgressivo.setText("Progressivo");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					labelProgressivo.setFont(new Font("Lucida Sans", Font.BOLD,
							11));
				}
				labelProgressivo.setBounds(14, 20, 73, 15);
				labelProgressivo.setForeground(new Color(0, 0, 0));
				labelProgressivo.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return labelProgressivo;
	}

	/**
	 * Return the modelloDichiarazione ComboBox
	 * 
	 * @return JComboBox
	 */
	public GericoComboBox getModelloDichiarazione() {
		return getComboBoxModelloDichiarazione();
	}

	/**
	 * Return the tipoReddito ComboBox
	 * 
	 * @return JComboBox
	 */
	public GericoComboBox getTipoReddito() {
		return getComboBoxTipoReddito();
	}

	/**
	 * Return the checkBoxOmoCodice
	 * 
	 * @return JCheckBox
	 */
	public GericoCheckBox getOmoCodice() {
		return getCheckBoxOmoCodice();
	}

	/**
	 * Return the labelOmoCodice
	 * 
	 * @return JLabel
	 */
	public JLabel getOmocodiceLabel() {
		return getLabelOmocodice();
	};

	/**
	 * Return the progressivo TextField
	 * 
	 * @return JTextField
	 */
	public JTextField getProgressivo() {
		return getTextFieldProgressivo();
	}

	/**
	 * This method initializes textFieldAnno
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldAnno() {
		// Starts hidden along with its label; the bounds are the same on every system, and the
		// field can be edited once shown.
		if (textFieldAnno == null) {
			try {
				textFieldAnno = new JTextField();
				textFieldAnno.setName("TextFieldAnno");
				textFieldAnno.setBounds(305, 24, 60, 20);
				textFieldAnno.setEditable(true);
				textFieldAnno.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return textFieldAnno;
	}

	/**
	 * This method initializes textFieldCodiceAttivita
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldCodiceAttivita() {
		// On Linux the field starts 20 pixels further right (x 34 instead of 14); its width is 100
		// on both systems.
		if (textFieldCodiceAttivita == null) {
			try {
				textFieldCodiceAttivita = new JTextField();
				textFieldCodiceAttivita.setName("TextFieldCodiceAttivita");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					textFieldCodiceAttivita.setBounds(34, 70, 100, 19); // per
																		// linux
				} else {
					textFieldCodiceAttivita.setBounds(14, 70, 100, 19); // per
																		// windows
				}
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return textFieldCodiceAttivita;
	}

	/**
	 * This method initializes textFieldCodiceFiscale
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldCodiceFiscale() {
		// Bounds are fixed on every system, placing the field under its label at 14,10.
		if (textFieldCodiceFiscale == null) {
			try {
				textFieldCodiceFiscale = new JTextField();
				textFieldCodiceFiscale.setName("TextFieldCodiceFiscale");
				textFieldCodiceFiscale.setBounds(14, 25, 125, 20);

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return textFieldCodiceFiscale;
	}

	/**
	 * This method initializes textFieldProgressivo
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldProgressivo() {
		// Uses the same x positions as the ATECOFIN fields (168 on Linux, 148 otherwise) at y 20.
		if (textFieldProgressivo == null) {
			try {
				textFieldProgressivo = new JTextField();
				textFieldProgressivo.setName("TextFieldProgressivo");
				String osName = System.getProperties().getProperty("os.name");
				if (osName.equalsIgnoreCase("linux")) {
					textFieldProgressivo.setBounds(168, 20, 100, 19); // per linux
				} else {
					textFieldProgressivo.setBounds(148, 20, 100, 19); // per windows
				}
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return textFieldProgressivo;
	}

	// Exceptions raised while building the components are ignored
	private void handleException(Throwable exc) {

	}

	/**
	 * Initializes the instance
	 */
	private void initialize() {
		// Names are passed as add constraints, but with a null layout they do not affect
		// placement. If a getter fails before assigning its field, getName on the null result
		// throws; the catch swallows it, and whatever was not yet added stays out of the panel.
		try {
			
			this.setName("NuovoPannelloInserimentoDatiPosizione");
			this.setLayout(null);
			// Fixed size, large enough for the data area (562x120 at 0,0) and the button bar
			// ending at y 358.
			this.setSize(585, 368);	
			this.setOpaque(false);
			add(getCampiDatiJP(), getCampiDatiJP().getName());
			add(getBottonieraJP(), getBottonieraJP().getName());
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * This method set the codiceAttivita visible
	 */
	public void setCodiceAttivitaVisible(boolean visible) {
		// Goes through the getters, so it works whether or not the components were built yet, and
		// the label and its field always end up in the same state.
		getLabelCodiceAttivita().setVisible(visible);
		getCodiceAttivita().setVisible(visible);
	}

	/**
	 * This method set the codiceStudio visible
	 */
	public void setCodiciStudioVisible(boolean visible) {
		getLabelCodiceStudio().setVisible(visible);
		getComboBoxCodiceStudio().setVisible(visible);
	}

	/**
	 * This method set the modelloDichiarazione visible
	 */
	public void setModelloDichiarazioneVisible(boolean visible) {
		getLabelModelloDichiarazione().setVisible(visible);
		getModelloDichiarazione().setVisible(visible);
	}

	/**
	 * This method set the omoCodice visible
	 */
	public void setOmoCodiceVisible(boolean visible) {
		getLabelOmocodice().setVisible(visible);
		getOmoCodice().setVisible(visible);
	}

	/**
	 * This method set the progressivo visible
	 */
	public void setProgressivoVisible(boolean visible) {
		// Also the way to show the hidden progressive label; both parts follow the single flag.
		getLabelProgressivo().setVisible(visible);
		getProgressivo().setVisible(visible);
	}

	/**
	 * This method set the codiceFiscale visible
	 */
	public void setCodiceFiscaleVisible(boolean visible) {
		getLabelCodiceFiscale().setVisible(visible);
		getCodiceFiscale().setVisible(visible);
	}

	/**
	 * This method set the tipoReddito visible
	 */
	public void setTipoRedditoVisible(boolean visible) {
		getLabelTipoReddito().setVisible(visible);
		getTipoReddito().setVisible(visible);
	}

	/**
	 * This method set the anno visible
	 */
	public void setAnnoVisible(boolean visible) {
		// The only way in this class to reveal the year label and field, which both start hidden.
		getLabelAnno().setVisible(visible);
		getAnno().setVisible(visible);
	}


 
}
