/*
 * Modal dialog that asks for a progressive number and a year before saving as a new example, and
 * reports which button closed it. The caller uses visualizzaDialog, which attaches the two button
 * listeners and blocks in setVisible. It stays blocked until okActionPerformed or
 * annullaActionPerformed stores a code in tastoPremuto and hides the dialog. Components are built
 * lazily by their getters and placed with absolute bounds on a null-layout content pane. The myGet
 * methods hand out the same instances to outside code.
 */
package viewWin;

import zaldaNo.AlfaNumericModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.RangeNumericModel;

import common.IConst;
import common.Messaggio;

import controller.MainCtrl;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class DlgSalvaTemplate extends JDialog {
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private JLabel ivjProgLB = null;
	private JTextField ivjProgTF = null;
	private JLabel ivjAnnoLB = null;
	private JTextField ivjAnnoTF = null;
	private JButton ivjOKJB = null;
	private JButton ivjAnnullaJB = null;
	/**
	 * Result read by visualizzaDialog: 0 after a valid Ok and 2 after Annulla. As an int field it
	 * also starts at 0.
	 */
	private int tastoPremuto;

	/**
	 * Forwards button clicks to the private handlers; these listeners are attached only in
	 * visualizzaDialog.
	 */
	private class OkActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			okActionPerformed(e);
		}
	}


	private class AnnullaActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			annullaActionPerformed(e);
		}
	}


	/**
	 * @param owner java.awt.Frame
	 */
	public DlgSalvaTemplate(java.awt.Frame owner) {
		super(owner);
		initialize();
	}


	/**
	 * Each getter builds its component on the first call and returns the same instance afterwards.
	 * A Throwable during setup goes to handleException, which ignores it, so the field may come
	 * back null or only partly configured.
	 */
	private JButton getAnnullaJB() {
		if (ivjAnnullaJB == null) {
			try {
				ivjAnnullaJB = new javax.swing.JButton();
				ivjAnnullaJB.setName("AnnullaJB");
				ivjAnnullaJB.setText("Annulla");
				ivjAnnullaJB.setBounds(130, 120, 100, 34);
				ivjAnnullaJB.setActionCommand("annulla");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnnullaJB;
	}


	private JLabel getProgLB() {
		if (ivjProgLB == null) {
			try {
				ivjProgLB = new javax.swing.JLabel();
				ivjProgLB.setName("ProgLB");
				ivjProgLB.setText("Progressivo");
				ivjProgLB.setBounds(18, 36, 85, 19);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProgLB;
	}


	private JTextField getProgTF() {
		if (ivjProgTF == null) {
			try {
				ivjProgTF = new javax.swing.JTextField();
				ivjProgTF.setName("ProgTF");
				ivjProgTF.setFont(new java.awt.Font("dialog", 1, 12));
				ivjProgTF.setBounds(158, 36, 72, 19);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProgTF;
	}


	private javax.swing.JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new javax.swing.JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setBorder(new javax.swing.border.EtchedBorder());
				// With a null layout, the bounds set in each getter fix where each child appears.
				// Calling getJDialogContentPane again inside this block does not recurse, because
				// the field is already assigned and the lazy check is skipped.
				ivjJDialogContentPane.setLayout(null);
				getJDialogContentPane().add(getProgLB(), getProgLB().getName());
				getJDialogContentPane().add(getProgTF(), getProgTF().getName());
				getJDialogContentPane().add(getAnnoLB(), getAnnoLB().getName());
				getJDialogContentPane().add(getAnnoTF(), getAnnoTF().getName());
				getJDialogContentPane().add(getOKJB(), getOKJB().getName());
				getJDialogContentPane().add(getAnnullaJB(), getAnnullaJB().getName());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}


	private JLabel getAnnoLB() {
		if (ivjAnnoLB == null) {
			try {
				ivjAnnoLB = new javax.swing.JLabel();
				ivjAnnoLB.setName("AnnoLB");
				ivjAnnoLB.setText("Anno");
				ivjAnnoLB.setBounds(18, 80, 80, 19);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnnoLB;
	}


	private JTextField getAnnoTF() {
		if (ivjAnnoTF == null) {
			try {
				ivjAnnoTF = new javax.swing.JTextField();
				ivjAnnoTF.setName("AnnoTF");
				ivjAnnoTF.setFont(new java.awt.Font("dialog", 1, 12));
				ivjAnnoTF.setBounds(158, 80, 72, 19);
				ivjAnnoTF.setEditable(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnnoTF;
	}


	private JButton getOKJB() {
		if (ivjOKJB == null) {
			try {
				ivjOKJB = new javax.swing.JButton();
				ivjOKJB.setName("OKJB");
				ivjOKJB.setText("Ok");
				ivjOKJB.setBounds(18, 120, 100, 34);
				ivjOKJB.setActionCommand("ok");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOKJB;
	}


	/* le eccezioni vengono ignorate */
	private void handleException(java.lang.Throwable exception) {		
	}


	private void impostaIconePulsanti() {
		this.getAnnullaJB().setIcon(new ImageIcon(IConst.ICONA_DLG_TRSF_ANNULLA));
		this.getOKJB().setIcon(new ImageIcon(IConst.ICONA_DLG_TRSF_OK));
	}


	private void impostaToolTips() {
		this.getOKJB().setToolTipText("Avvia il salvataggio come nuovo esempio");
		this.getAnnullaJB().setToolTipText("Annulla l'operazione e chiude la dialog");
	}


	private void initialize() {		
		/* set title */
		try {
			setName("SalvaTemplateJD");
			// The window's close button does nothing, so the dialog can only be left through Ok or
			// Annulla.
			setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
			setResizable(false);
			setSize(256, 200);
			setModal(true);
			setTitle("Salva come nuovo Posizione");
			setContentPane(getJDialogContentPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The documents are set after the content pane exists. AlfaNumericModel receives the field
		// label and a length: 6 for the progressive and 4 for the year.
		getProgTF().setDocument(new AlfaNumericModel("Progressivo", "", 6));
		getAnnoTF().setDocument(new AlfaNumericModel("Anno", "", 4));

		/* centra la finestra di dialog rispetto al frame proprietario */
		Rectangle rect = getOwner().getBounds();
		// Centres on the owner. For example, an owner at (100, 50) sized 800x600 puts this 256x200
		// dialog at (100 + 272, 50 + 200) = (372, 250); integer division drops a half pixel when
		// the difference is odd.
		Point p = new Point(rect.x + ((rect.width - this.getWidth())/2), rect.y + ((rect.height - this.getHeight())/2));
		this.setLocation(p);

		/* imposta l'icona sui pulsanti */
		impostaIconePulsanti();

		/* imposta i relativi tooltips sui pulsanti */
		impostaToolTips();

		// addNotify makes the dialog displayable before it is shown, so requestFocus on the
		// progressive field has a native peer to act on.
		addNotify();
		getProgTF().requestFocus();
	}


	public int visualizzaDialog() {
		// Each call adds one more listener to each button.
		getOKJB().addActionListener(new DlgSalvaTemplate.OkActionListener());
		getAnnullaJB().addActionListener(new DlgSalvaTemplate.AnnullaActionListener());
		// Because the dialog is modal, setVisible(true) blocks until a handler hides it, so the
		// value returned is the one that handler stored.
		setVisible(true);

		return tastoPremuto;
	}


	public JButton myGetAnnullaJB() {
		return getAnnullaJB();
	}


	public JTextField myGetProgTF() {
		return getProgTF();
	}


	public JTextField myGetAnnoTF() {
		return getAnnoTF();
	}


	public JButton myGetOKJB() {
		return getOKJB();
	}


	private void annullaActionPerformed(java.awt.event.ActionEvent e) {
		// Cancelling skips validation entirely.
		tastoPremuto = 2;
		setVisible(false);
	}


	private void okActionPerformed(java.awt.event.ActionEvent e) {
		Messaggio messaggio = null;
		// The first two entries, "E" and a blank, are always present before any error, so size() >
		// 2 below means at least one check failed.
		Vector msg = new Vector();
		msg.addElement("E");
		msg.addElement(" ");

		String anno = myGetAnnoTF().getText();
		String progressivo = myGetProgTF().getText();

		// RangeNumericModel.setValue throws ControlloFormaleException when it rejects the text for
		// the given length and IConst bounds. Both fields are checked before anything is reported,
		// so every error is listed together.
		RangeNumericModel rnm = new RangeNumericModel("anno", "", 4 , IConst.ANNO_MIN, IConst.ANNO_MAX);
		try {
			rnm.setValue(anno);
		}
		catch (ControlloFormaleException controlloFormaleException) {
			msg.addElement("- L'Anno deve essere un numero compreso tra 2009 e 2009");
		}

        rnm = new RangeNumericModel("progressivo", "", 6, IConst.PROG_MIN, IConst.PROG_MAX);
        try {
            rnm.setValue(progressivo);
        }
        catch (ControlloFormaleException controlloFormaleException) {
            msg.addElement("- Il Progressivo deve essere un numero compreso tra 1 e 999999");
        }

        // On any error the list is shown over the main window and the dialog stays open, with
        // tastoPremuto unchanged.
        if(msg.size() > 2) {
        	messaggio = new Messaggio();
        	messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg);
			return;
        }

		tastoPremuto = 0;
		setVisible(false);
	}
}
