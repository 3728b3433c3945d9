package viewWin;

import controller.ListeCtrl;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Finestra modale che chiede quale lista di Posizioni visualizzare.
 * <p>
 * Ogni riga della lista di scelta e' <code>{etichetta, codici}</code>: la
 * riga 0 e' la lista completa (senza codici), la riga 1 la lista per codice
 * attivita', la riga 2 (se c'e') la lista per codice fiscale. Le righe si
 * riconoscono per posizione, non per testo.
 * </p>
 */
public class FrmListeDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private static final int PER_CODICE_ATTIVITA = 1;
	private static final int PER_CODICE_FISCALE = 2;

	private JPanel ivjJDialogContentPane = null;
	private JComboBox ivjTipoListaCB = null;
	private JComboBox ivjCodiceCB = null;
	private JButton ivjOKJB = null;
	private JButton ivjAnnullaJB = null;

	private Object[][] lista = null;

	/** 0 = OK, 1 = Annulla */
	private int tastoPremuto = 1;

	/**
	 * Costruttore.
	 * @param owner la finestra proprietaria
	 * @param titolo il titolo della finestra
	 * @param ctrl il controller della lista
	 * @param lista le scelte: righe {etichetta, Vector dei codici o null}
	 */
	public FrmListeDialog(Frame owner, String titolo, ListeCtrl ctrl, Object[][] lista) {
		super(owner, titolo, true);
		this.lista = lista;
		initialize();
	}

	private JButton getAnnullaJB() {
		if (ivjAnnullaJB == null) {
			ivjAnnullaJB = new JButton("Annulla");
			ivjAnnullaJB.setName("AnnullaJB");
			ivjAnnullaJB.setBounds(175, 100, 90, 25);
			ivjAnnullaJB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tastoPremuto = 1;
					dispose();
				}
			});
		}
		return ivjAnnullaJB;
	}

	/**
	 * Restituisce il codice attivita' scelto.
	 * @return il codice, null se la lista scelta non e' per codice attivita'
	 */
	public String getCodiceAttivita() {
		return getCodice(PER_CODICE_ATTIVITA);
	}

	/**
	 * Restituisce il codice fiscale scelto.
	 * @return il codice, null se la lista scelta non e' per codice fiscale
	 */
	public String getCodiceFiscale() {
		return getCodice(PER_CODICE_FISCALE);
	}

	private String getCodice(int riga) {
		if (getTipoListaCB().getSelectedIndex() != riga || getCodiceCB().getSelectedItem() == null)
			return null;
		return getCodiceCB().getSelectedItem().toString();
	}

	private JComboBox getCodiceCB() {
		if (ivjCodiceCB == null) {
			ivjCodiceCB = new JComboBox();
			ivjCodiceCB.setName("CodiceCB");
			ivjCodiceCB.setBounds(150, 55, 170, 22);
		}
		return ivjCodiceCB;
	}

	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(null);
			JLabel tipoLB = new JLabel("Visualizza");
			tipoLB.setBounds(20, 20, 120, 22);
			JLabel codiceLB = new JLabel("Codice");
			codiceLB.setBounds(20, 55, 120, 22);
			ivjJDialogContentPane.add(tipoLB);
			ivjJDialogContentPane.add(getTipoListaCB());
			ivjJDialogContentPane.add(codiceLB);
			ivjJDialogContentPane.add(getCodiceCB());
			ivjJDialogContentPane.add(getOKJB());
			ivjJDialogContentPane.add(getAnnullaJB());
		}
		return ivjJDialogContentPane;
	}

	private JButton getOKJB() {
		if (ivjOKJB == null) {
			ivjOKJB = new JButton("OK");
			ivjOKJB.setName("OKJB");
			ivjOKJB.setBounds(75, 100, 90, 25);
			ivjOKJB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tastoPremuto = 0;
					dispose();
				}
			});
		}
		return ivjOKJB;
	}

	/**
	 * Restituisce l'etichetta della lista scelta.
	 * @return l'etichetta
	 */
	public String getPosizione() {
		return (String) getTipoListaCB().getSelectedItem();
	}

	/**
	 * Restituisce le etichette di tutte le liste, nell'ordine delle righe.
	 * @return le etichette
	 */
	public Vector getPosizioni() {
		Vector posizioni = new Vector(lista.length);
		for (int i = 0; i < lista.length; i++)
			posizioni.addElement(lista[i][0]);
		return posizioni;
	}

	/**
	 * Restituisce il tasto premuto per chiudere la finestra.
	 * @return 0 OK, 1 Annulla (anche se la finestra e' chiusa)
	 */
	public int getTastoPremuto() {
		return tastoPremuto;
	}

	private JComboBox getTipoListaCB() {
		if (ivjTipoListaCB == null) {
			ivjTipoListaCB = new JComboBox(getPosizioni());
			ivjTipoListaCB.setName("TipoListaCB");
			ivjTipoListaCB.setBounds(150, 20, 170, 22);
			ivjTipoListaCB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					riempiCodici();
				}
			});
		}
		return ivjTipoListaCB;
	}

	private void initialize() {
		setName("FrmListeDialog");
		setResizable(false);
		setSize(350, 175);
		setContentPane(getJDialogContentPane());
		riempiCodici();
	}

	/**
	 * Carica nella seconda lista i codici della lista scelta.
	 */
	private void riempiCodici() {
		getCodiceCB().removeAllItems();
		Vector codici = (Vector) lista[getTipoListaCB().getSelectedIndex()][1];
		for (int i = 0; codici != null && i < codici.size(); i++)
			getCodiceCB().addItem(codici.elementAt(i));
		getCodiceCB().setEnabled(codici != null);
	}
}
