package viewWin;

import common.IConst;

import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import modelSession.StatoElaborazione;

/**
 * Finestra di avanzamento di un'elaborazione lunga.
 * <p>
 * Osserva i passi dell'elaborazione (<code>Integer[]{passo, totale}</code>)
 * oppure, se costruita con uno <code>StatoElaborazione</code>, lo interroga
 * dal proprio thread (<code>run()</code>) e si chiude da sola quando lo stato
 * e' finale (2 completata, 4 interrotta).
 * </p>
 */
public class FrmStatoElaborazione extends JDialog implements Observer, Runnable {

	private static final long serialVersionUID = 1L;

	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjJLabelDescrizioneElaborazione = null;
	private JLabel ivjJLabelDescrizionePasso = null;
	private JProgressBar ivjJProgressBarElaborazione = null;

	/** testo che precede il numero del passo ("Posizione " o "") */
	private String prefissoPasso = "";

	private StatoElaborazione statoElaborazione = null;

	/**
	 * Costruttore per un'elaborazione a passi, notificati con update.
	 * @param owner la finestra proprietaria
	 * @param modal true se la finestra e' modale
	 * @param prefissoPasso il testo che precede il numero del passo
	 */
	public FrmStatoElaborazione(Frame owner, boolean modal, String prefissoPasso) {
		super(owner, modal);
		this.prefissoPasso = prefissoPasso;
		initialize();
	}

	/**
	 * Costruttore per un'elaborazione descritta da uno StatoElaborazione,
	 * seguito dal metodo run.
	 * @param owner la finestra proprietaria
	 * @param modal true se la finestra e' modale
	 * @param statoElaborazione lo stato dell'elaborazione
	 */
	public FrmStatoElaborazione(Frame owner, boolean modal, StatoElaborazione statoElaborazione) {
		super(owner, modal);
		this.statoElaborazione = statoElaborazione;
		initialize();
		setMaximum(100);
	}

	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setBorder(new javax.swing.border.EtchedBorder());
			ivjJDialogContentPane.setLayout(null);
			ivjJDialogContentPane.add(getJLabelDescrizioneElaborazione());
			ivjJDialogContentPane.add(getJProgressBarElaborazione());
			ivjJDialogContentPane.add(getJLabelDescrizionePasso());
		}
		return ivjJDialogContentPane;
	}

	/**
	 * Restituisce l'etichetta con la descrizione dell'elaborazione.
	 * @return l'etichetta
	 */
	public JLabel getJLabelDescrizioneElaborazione() {
		if (ivjJLabelDescrizioneElaborazione == null) {
			ivjJLabelDescrizioneElaborazione = new JLabel();
			ivjJLabelDescrizioneElaborazione.setName("JLabelDescrizioneElaborazione");
			ivjJLabelDescrizioneElaborazione.setFont(new java.awt.Font("dialog", 1, 12));
			ivjJLabelDescrizioneElaborazione.setBounds(20, 15, 340, 20);
		}
		return ivjJLabelDescrizioneElaborazione;
	}

	/**
	 * Restituisce l'etichetta con il passo corrente.
	 * @return l'etichetta
	 */
	public JLabel getJLabelDescrizionePasso() {
		if (ivjJLabelDescrizionePasso == null) {
			ivjJLabelDescrizionePasso = new JLabel();
			ivjJLabelDescrizionePasso.setName("JLabelDescrizionePasso");
			ivjJLabelDescrizionePasso.setBounds(20, 75, 340, 20);
		}
		return ivjJLabelDescrizionePasso;
	}

	/**
	 * Restituisce la barra di avanzamento.
	 * @return la barra
	 */
	public JProgressBar getJProgressBarElaborazione() {
		if (ivjJProgressBarElaborazione == null) {
			ivjJProgressBarElaborazione = new JProgressBar();
			ivjJProgressBarElaborazione.setName("JProgressBarElaborazione");
			ivjJProgressBarElaborazione.setBounds(20, 45, 340, 20);
		}
		return ivjJProgressBarElaborazione;
	}

	private void initialize() {
		setName("FrmStatoElaborazione");
		setTitle(IConst.TITOLO_FINESTRA);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setSize(390, 145);
		setContentPane(getJDialogContentPane());
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Segue lo StatoElaborazione finche' non e' finale, poi chiude la
	 * finestra. La chiude solo quando e' visibile: chi la mostra in modo
	 * modale resterebbe altrimenti bloccato.
	 */
	public void run() {
		while (true) {
			final int stato = statoElaborazione.getStato();
			final int perc = (int) statoElaborazione.getPercAvanzamento();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (stato == StatoElaborazione.VERIFICA)
						getJLabelDescrizioneElaborazione().setText("Verifica della fornitura in corso...");
					else
						getJLabelDescrizioneElaborazione().setText("Elaborazione della fornitura in corso...");
					getJProgressBarElaborazione().setValue(perc);
					getJLabelDescrizionePasso().setText(perc + "%");
				}
			});
			if ((stato == StatoElaborazione.COMPLETATA || stato == StatoElaborazione.INTERROTTA) && isShowing()) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setVisible(false);
					}
				});
				return;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Imposta il numero di passi dell'elaborazione.
	 * @param massimo il numero di passi
	 */
	public void setMaximum(int massimo) {
		getJProgressBarElaborazione().setMinimum(0);
		getJProgressBarElaborazione().setMaximum(massimo);
	}

	/**
	 * Mostra il passo notificato dall'elaborazione.
	 * @param o l'elaborazione osservata
	 * @param arg <code>Integer[]{passo, totale}</code>
	 */
	public void update(Observable o, Object arg) {
		final Integer[] dati = (Integer[]) arg;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getJProgressBarElaborazione().setValue(dati[0].intValue());
				getJLabelDescrizionePasso().setText(prefissoPasso + dati[0] + " di " + dati[1]);
			}
		});
	}
}
