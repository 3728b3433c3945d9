package viewWin;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Finestra di scelta di un percorso (salvataggio e ripristino degli archivi,
 * acquisizione di una fornitura): un commento, il campo del percorso e i
 * pulsanti Sfoglia, OK e Annulla.
 * <p>
 * Non ha logica propria: chi la usa (SceltaFile) ascolta i pulsanti e il
 * campo del percorso e ne imposta titolo, modalita', dimensioni e visibilita'.
 * </p>
 */
public class FrmSfoglia extends JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjCommentoLabel = null;
	private JTextField ivjPercorsoJT = null;
	private JButton ivjSfogliaButton = null;
	private JButton ivjOKButton = null;
	private JButton ivjAnnullaButton = null;

	/**
	 * Costruttore.
	 * @param owner la finestra proprietaria
	 * @param titolo il titolo della finestra
	 */
	public FrmSfoglia(Frame owner, String titolo) {
		super(owner, titolo);
		initialize();
	}

	/**
	 * Restituisce il pulsante Annulla (comando "Annulla").
	 * @return il pulsante
	 */
	public JButton getAnnullaButton() {
		if (ivjAnnullaButton == null) {
			ivjAnnullaButton = new JButton();
			ivjAnnullaButton.setName("AnnullaButton");
			ivjAnnullaButton.setText("Annulla");
			ivjAnnullaButton.setActionCommand("Annulla");
			ivjAnnullaButton.setBounds(180, 80, 90, 25);
		}
		return ivjAnnullaButton;
	}

	/**
	 * Restituisce l'etichetta di commento sopra il campo del percorso.
	 * @return l'etichetta
	 */
	public JLabel getCommentoLabel() {
		if (ivjCommentoLabel == null) {
			ivjCommentoLabel = new JLabel();
			ivjCommentoLabel.setName("CommentoLabel");
			ivjCommentoLabel.setText("Digita il percorso completo del file :");
			ivjCommentoLabel.setBounds(10, 10, 340, 20);
		}
		return ivjCommentoLabel;
	}

	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(null);
			ivjJDialogContentPane.add(getCommentoLabel());
			ivjJDialogContentPane.add(getPercorsoJT());
			ivjJDialogContentPane.add(getSfogliaButton());
			ivjJDialogContentPane.add(getOKButton());
			ivjJDialogContentPane.add(getAnnullaButton());
		}
		return ivjJDialogContentPane;
	}

	/**
	 * Restituisce il pulsante di conferma (comando "OK").
	 * @return il pulsante
	 */
	public JButton getOKButton() {
		if (ivjOKButton == null) {
			ivjOKButton = new JButton();
			ivjOKButton.setName("OKButton");
			ivjOKButton.setText("OK");
			ivjOKButton.setActionCommand("OK");
			ivjOKButton.setBounds(80, 80, 90, 25);
		}
		return ivjOKButton;
	}

	/**
	 * Restituisce il campo del percorso.
	 * @return il campo
	 */
	public JTextField getPercorsoJT() {
		if (ivjPercorsoJT == null) {
			ivjPercorsoJT = new JTextField();
			ivjPercorsoJT.setName("PercorsoJT");
			ivjPercorsoJT.setBounds(10, 38, 240, 22);
		}
		return ivjPercorsoJT;
	}

	/**
	 * Restituisce il campo del percorso (stesso campo di getPercorsoJT).
	 * @return il campo
	 */
	public JTextField getpercorsoJT() {
		return getPercorsoJT();
	}

	/**
	 * Restituisce il pulsante Sfoglia (comando "Sfoglia").
	 * @return il pulsante
	 */
	public JButton getSfogliaButton() {
		if (ivjSfogliaButton == null) {
			ivjSfogliaButton = new JButton();
			ivjSfogliaButton.setName("SfogliaButton");
			ivjSfogliaButton.setText("Sfoglia");
			ivjSfogliaButton.setActionCommand("Sfoglia");
			ivjSfogliaButton.setBounds(258, 38, 90, 22);
		}
		return ivjSfogliaButton;
	}

	private void initialize() {
		setName("FrmSfoglia");
		setContentPane(getJDialogContentPane());
	}
}
