package viewWin;

import common.IConst;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Finestra di presentazione mostrata durante l'avvio dell'applicazione.
 * Le dimensioni sono quelle dell'immagine, gia' valide dopo la costruzione.
 */
public class FrmSplash extends JWindow {

public FrmSplash() {
	super();
	initialize();
}

/**
 * Inizializza la finestra con l'immagine di presentazione.
 */
private void initialize() {
	JLabel immagine = new JLabel(new ImageIcon(IConst.IMMAGINE_SPLASH));
	immagine.setName("ImmagineSplash");
	immagine.setBorder(BorderFactory.createLineBorder(IConst.TABBED_SELECTED_COLOR));
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(immagine, BorderLayout.CENTER);
	pack();
}
}
