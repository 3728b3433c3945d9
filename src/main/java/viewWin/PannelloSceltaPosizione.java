package viewWin;

import common.IConst;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPanelUI;

import modelSession.SceltaPosizioneModel;

/**
 * Pannello base per la scelta di una posizione (nuova, apertura, eliminazione).
 * Il delegato di interfaccia (controller.Pannello*PosizioneUI) viene installato da
 * updateUI solo a costruzione avvenuta: le sottoclassi caricano prima i dati del
 * componente di selezione (setDati) e poi chiamano updateUI.
 */
public abstract class PannelloSceltaPosizione extends JPanel {

	private SceltaPosizioneModel model = null;
	private JComponent componentSelezione = null;
	private PannelloInserimentoDatiPosizione pannelloInserimentoDatiPosizione = null;
	private JLabel statusBar = null;
	private boolean inizializzato = false;

	/**
	 * @param n_model gestisce la correttezza delle informazioni
	 */
	public PannelloSceltaPosizione(SceltaPosizioneModel n_model) {
		super();
		setModel(n_model);
		initialize();
		inizializzato = true;
	}

	/**
	 * Crea il componente di selezione (albero delle posizioni o codici attivita')
	 */
	protected abstract JComponent createComponentSelezione();

	/**
	 * @return il componente di selezione, creato alla prima richiesta
	 */
	public JComponent getComponentSelezione() {
		if (componentSelezione == null) {
			componentSelezione = createComponentSelezione();
		}
		return componentSelezione;
	}

	/**
	 * @return il modello
	 */
	public SceltaPosizioneModel getModel() {
		return model;
	}

	/**
	 * @return il pannello con i campi e i pulsanti, creato alla prima richiesta
	 */
	public PannelloInserimentoDatiPosizione getPannelloInserimentoDatiPosizione() {
		if (pannelloInserimentoDatiPosizione == null) {
			pannelloInserimentoDatiPosizione = new PannelloInserimentoDatiPosizione();
		}
		return pannelloInserimentoDatiPosizione;
	}

	private JLabel getStatusBar() {
		if (statusBar == null) {
			statusBar = new JLabel(" ");
			statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
		}
		return statusBar;
	}

	/**
	 * @return il testo della barra di stato
	 */
	public String getTextStatusBar() {
		return getStatusBar().getText();
	}

	/**
	 * Dispone i campi in alto, il componente di selezione al centro, i pulsanti
	 * (se il componente di selezione non li contiene gia') e la barra di stato in basso
	 */
	private void initialize() {
		PannelloInserimentoDatiPosizione pannello = getPannelloInserimentoDatiPosizione();

		setLayout(new BorderLayout());
		setBackground(IConst.GRIGIO_FINESTRE);
		add(pannello.getCampiDatiJP(), BorderLayout.NORTH);
		add(getComponentSelezione(), BorderLayout.CENTER);

		JPanel sud = new JPanel(new BorderLayout());
		sud.setOpaque(false);
		if (pannello.getBottonieraJP().getParent() == pannello) {
			sud.add(pannello.getBottonieraJP(), BorderLayout.CENTER);
		}
		sud.add(getStatusBar(), BorderLayout.SOUTH);
		add(sud, BorderLayout.SOUTH);
	}

	/**
	 * Aggancia il modello ai campi codice fiscale, anno, progressivo e alla combo degli studi
	 * @param n_model
	 */
	public void setModel(SceltaPosizioneModel n_model) {
		model = n_model;
		PannelloInserimentoDatiPosizione pannello = getPannelloInserimentoDatiPosizione();
		pannello.getCodiceFiscale().setDocument(n_model.getCodiceFiscaleModel());
		pannello.getAnno().setDocument(n_model.getAnnoModel());
		pannello.getProgressivo().setDocument(n_model.getProgressivoModel());
		pannello.getCodiciStudio().setModel(n_model.getCodiciStudioModel());
	}

	/**
	 * @param testo il testo della barra di stato
	 */
	public void setTextStatusBar(String testo) {
		getStatusBar().setText(testo);
	}

	/**
	 * Prima della costruzione dei componenti installa la UI di base del pannello
	 * (getUIClassID() indica gia' il delegato, che non puo' ancora essere installato),
	 * poi il delegato registrato per getUIClassID()
	 */
	public void updateUI() {
		if (!inizializzato) {
			setUI(BasicPanelUI.createUI(this));
		} else {
			setUI(UIManager.getUI(this));
		}
	}
}
