/*
 * A Swing UI delegate keeps a tree of saved positions and the position entry fields (tax code,
 * year, activity code, progressive) in step with each other. Field events look up the matching
 * node level by level below the root and select it. Tree selection events write parts of each node
 * label on the selected path back into the field models. installListeners uses the tree that
 * installDefaults takes from the FrmAlbero selection component. createUI hands out one shared
 * instance, so its listener fields are created once and reused.
 */
package controller;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import libreria.gerico.beans.model.DefaultComboBoxModel;

import modelSession.SceltaPosizioneModel;

import viewWin.FrmAlbero;
import viewWin.PannelloInserimentoDatiPosizione;

public class PannelloApriPosizioneUI extends PannelloSceltaPosizioneUI {

	/**
	 * Text inserts and removals go to codiceAttivitaDocumentEvent, which does nothing. Focus loss
	 * and Enter go to codiceAttivitaEvent.
	 */
	private class CodiceAttivitaListener extends FocusAdapter implements
			DocumentListener, ActionListener {
		/**
		 * Attribute changes do not alter the text, so they are ignored.
		 */
		public void changedUpdate(DocumentEvent de) {
		}

		public void insertUpdate(DocumentEvent de) {
			codiceAttivitaDocumentEvent(de);
		}

		public void removeUpdate(DocumentEvent de) {
			codiceAttivitaDocumentEvent(de);
		}

		public void focusLost(FocusEvent fe) {
			codiceAttivitaEvent(fe);
		}

		public void actionPerformed(ActionEvent ae) {
			codiceAttivitaEvent(ae);
		}

	}

	/**
	 * Focus loss and Enter both re-run the tax code normalisation and node selection.
	 */
	private class CodiceFiscaleListener extends FocusAdapter implements
			ActionListener {

		public void focusLost(FocusEvent fe) {
			codiceFiscaleEvent(fe);
		}

		public void actionPerformed(ActionEvent ae) {
			codiceFiscaleEvent(ae);
		}

	}

	private class AnnoListener extends FocusAdapter implements ActionListener {
		public void focusLost(FocusEvent fe) {
			annoEvent(fe);
		}

		public void actionPerformed(ActionEvent ae) {
			annoEvent(ae);
		}
	}

	private class ProgressivoListener extends FocusAdapter implements
			ActionListener {
		public void focusLost(FocusEvent fe) {
			progressivoEvent(fe);
		}

		public void actionPerformed(ActionEvent ae) {
			progressivoEvent(ae);
		}

	}

	/**
	 * createUI returns this single instance whatever the component is.
	 */
	private static final PannelloApriPosizioneUI ui = new PannelloApriPosizioneUI();

	private CodiceFiscaleListener codiceFiscaleListener = null;

	private AnnoListener annoListener = null;

	private CodiceAttivitaListener codiceAttivitaListener = null;

	private ProgressivoListener progressivoListener = null;

	/**
	 * Selects the "Anno" node that sits under the node for the current tax code.
	 */
	private void annoEvent(EventObject eo) {
		selezionaNodo(getNodoAnno());
	}

	private void codiceAttivitaDocumentEvent(DocumentEvent de) {

	}

	/**
	 * The source is cast to JTextField and its text goes to apriAlberoNodo. Any exception is
	 * discarded, so the event then has no further effect.
	 */
	private void codiceAttivitaEvent(EventObject fe) {
		try {
			JTextField eventSource = (JTextField) fe.getSource();

			apriAlberoNodo(eventSource.getText());
		} catch (Exception e) {
		}
	}

	/**
	 * Looks up the current activity code in the model's code map and refills the study code combo
	 * with the distinct study codes found. With more than one code, the code shown on the current
	 * node is selected. With one code or none, or an unknown activity code, the combo is hidden.
	 */
	protected void codiceAttivitaKeyReleased(EventObject e) {
		PannelloInserimentoDatiPosizione pannello = view
				.getPannelloInserimentoDatiPosizione();

		SceltaPosizioneModel model = view.getModel();

		String codiceAttivita = ((CodAttModel) model.getCodiceAttivitaModel())
				.getValue();

		if (model.getCodiciAttivita().containsKey(codiceAttivita)) {
			Vector<String[]> temp = (Vector<String[]>) model
					.getCodiciAttivita().get(codiceAttivita);

			DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) pannello
					.getCodiciStudio().getModel();
			comboBoxModel.removeAllItems();

			for (int i = 0; i < temp.size(); i++) {
				String[] valori = temp.elementAt(i);
				String codiceStudio = model.getCodiceStudio(valori);

				// An index of -1 means the code is not yet in the combo, so repeated study codes
				// are added once.
				if (comboBoxModel.indexItem(codiceStudio) == -1) {
					comboBoxModel.addItem(codiceStudio);
				}
			}

			// The code is taken from the current node, or from its parent when the node is a leaf,
			// as the text between the first '[' and the first ']'. For example, "Studio [AB12]"
			// gives "AB12". A label without brackets makes substring throw.
			if (comboBoxModel.getSize() > 1) {
				if (currentNode != null) {
					DefaultMutableTreeNode nodo = currentNode;
					if (currentNode.isLeaf()) {
						nodo = (DefaultMutableTreeNode) currentNode.getParent();
					}

					String value = nodo.toString();
					String studio = value.substring(value.indexOf("[") + 1,
							value.indexOf("]"));

					comboBoxModel.setSelectedItem(studio);
				}
			} else {
				pannello.setCodiciStudioVisible(false);
				comboBoxModel.setSelectedIndex(0);
			}
		} else {
			pannello.setCodiciStudioVisible(false);
		}
	}

	/**
	 * Replaces the tax code with its trimmed formatted form, but only when the value is not blank.
	 * It then selects the matching root-level node. Exceptions are discarded.
	 */
	private void codiceFiscaleEvent(EventObject fe) {
		SceltaPosizioneModel model = view.getModel();
		CodFiscModel codiceFiscaleModel = (CodFiscModel) model
				.getCodiceFiscaleModel();

		try {
			// The formatted value is read before setValue, so it reflects the value as it was
			// before this write.
			String formattedValue = codiceFiscaleModel.getFormattedValue()
					.trim();

			if (codiceFiscaleModel.getValue().trim().length() != 0) {
				codiceFiscaleModel.setValue(formattedValue);
			}

			selezionaNodo(getNodoCodiceFiscale());
		} catch (Exception e) {
		}
	}

	/**
	 * The listener factories are protected, so subclasses can override them to supply other
	 * listeners.
	 */
	protected AnnoListener createAnnoListener() {
		return new AnnoListener();
	}

	protected CodiceAttivitaListener createCodiceAttivitaListener() {
		return new CodiceAttivitaListener();
	}

	protected CodiceFiscaleListener createCodiceFiscaleListener() {
		return new CodiceFiscaleListener();
	}

	protected ProgressivoListener createProgressivoListener() {
		return new ProgressivoListener();
	}

	public static ComponentUI createUI(JComponent c) {
		return ui;
	}

	/**
	 * Each getNodo method rebuilds the chain from the root: tax code, then year, then activity
	 * code, then progressive. A lookup therefore walks every ancestor level again.
	 */
	private DefaultMutableTreeNode getNodoAnno() {
		String valore = view.getPannelloInserimentoDatiPosizione().getAnno()
				.getText();
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();

		return ricercaNodo(model, getNodoCodiceFiscale(), "Anno " + valore);
	}

	/**
	 * Searches under the year node for the exact activity code text.
	 */
	private DefaultMutableTreeNode getNodoCodiceAttivita() {
		String valore = view.getPannelloInserimentoDatiPosizione()
				.getCodiceAttivita().getText();
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		return ricercaNodo(model, getNodoAnno(), valore);
	}

	/**
	 * Searches directly under the root for the exact tax code text.
	 */
	private DefaultMutableTreeNode getNodoCodiceFiscale() {
		String valore = view.getPannelloInserimentoDatiPosizione()
				.getCodiceFiscale().getText();
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		return ricercaNodo(model, (DefaultMutableTreeNode) model.getRoot(),
				valore);
	}

	/**
	 * The label is "Progressivo " followed by the field text, so the text "3" searches for
	 * "Progressivo 3".
	 */
	private DefaultMutableTreeNode getNodoProgressivo() {
		String valore = view.getPannelloInserimentoDatiPosizione()
				.getProgressivo().getText();
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		return ricercaNodo(model, getNodoCodiceAttivita(), "Progressivo "
				+ valore);
	}

	/**
	 * Shows only the tax code and activity code fields. The tree is then taken from the selection
	 * component, and the cast fails if that component is not an FrmAlbero.
	 */
	protected void installDefaults() {
		super.installDefaults();
		view.getPannelloInserimentoDatiPosizione()
				.setProgressivoVisible(false);

		view.getPannelloInserimentoDatiPosizione().setCodiceFiscaleVisible(true);
		view.getPannelloInserimentoDatiPosizione().setOmoCodiceVisible(false);
		view.getPannelloInserimentoDatiPosizione().setModelloDichiarazioneVisible(
				false);
		view.getPannelloInserimentoDatiPosizione().setTipoRedditoVisible(false);
		view.getPannelloInserimentoDatiPosizione().setCodiceAttivitaVisible(true);
		view.getPannelloInserimentoDatiPosizione().setAnnoVisible(false);

		FrmAlbero component = (FrmAlbero) view.getComponentSelezione();
		tree = component.getTree();
	}

	/**
	 * Each listener is created only on first install and reused afterwards. The activity code
	 * listener is registered on the document, for focus and for actions.
	 */
	protected void installListeners() {
		super.installListeners();

		if (treeSelectionListener == null) {
			treeSelectionListener = createTreeSelectionListener();
		}

		if (codiceFiscaleListener == null) {
			codiceFiscaleListener = createCodiceFiscaleListener();
		}

		if (annoListener == null) {
			annoListener = createAnnoListener();
		}

		if (codiceAttivitaListener == null) {
			codiceAttivitaListener = createCodiceAttivitaListener();
		}

		if (progressivoListener == null) {
			progressivoListener = createProgressivoListener();
		}

		// tree must already be set here, or this call throws.
		tree.addTreeSelectionListener(treeSelectionListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceFiscale()
				.addFocusListener(codiceFiscaleListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceFiscale()
				.addActionListener(codiceFiscaleListener);

		view.getPannelloInserimentoDatiPosizione().getAnno().addFocusListener(
				annoListener);
		view.getPannelloInserimentoDatiPosizione().getAnno().addActionListener(
				annoListener);

		view.getPannelloInserimentoDatiPosizione().getCodiceAttivita()
				.getDocument().addDocumentListener(codiceAttivitaListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceAttivita()
				.addFocusListener(codiceAttivitaListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceAttivita()
				.addActionListener(codiceAttivitaListener);

		view.getPannelloInserimentoDatiPosizione().getProgressivo()
				.addFocusListener(progressivoListener);
		view.getPannelloInserimentoDatiPosizione().getProgressivo()
				.addActionListener(progressivoListener);
	}

	private void progressivoEvent(EventObject eo) {
		selezionaNodo(getNodoProgressivo());
	}

	/**
	 * Resets the first indice models, in the order tax code, activity code, year. A value of 2
	 * clears the tax code and activity code but keeps the year. A value above 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void ripulisciCampi(int indice) {
		SceltaPosizioneModel model = view.getModel();
		Document[] models = { model.getCodiceFiscaleModel(),
				model.getCodiceAttivitaModel(),
				model.getAnnoModel() };

		for (int i = 0; i < indice; i++) {
			((GericoModel) models[i]).setDefaultValue();
		}
	}

	/**
	 * When nothing is selected, the tax code and activity code are cleared. Otherwise each path
	 * component from the root down to the selected node's depth writes its label into the model
	 * for that depth.
	 */
	protected void treeValueChanged(TreeSelectionEvent tse) {
		TreePath treePath = tse.getPath();
		TreePath selectionPath = tree.getSelectionPath();
		if (selectionPath == null) {
			ripulisciCampi(2);
			return;
		}

		currentNode = ((DefaultMutableTreeNode) selectionPath
				.getLastPathComponent());

		SceltaPosizioneModel model = view.getModel();

		int livello = currentNode.getLevel();
		try {
			// The depth comes from the selection path, but the labels are read from the event
			// path. A path shorter than the depth throws, and the outer catch handles it.
			for (int i = 0; i < livello + 1; i++) {
				String nomeNodo = treePath.getPathComponent(i).toString();

				switch (i) {
				case 0:
					ripulisciCampi(2);
					break;

				case 1:
					try {
						// A 21-character label keeps its first 16 characters. Any other label
						// keeps its first 11.
						if (nomeNodo.length() == 21) {
							nomeNodo = nomeNodo.substring(0, 16);
						} else {
							nomeNodo = nomeNodo.substring(0, 11);
						}
						((CodFiscModel) model.getCodiceFiscaleModel())
								.setValue(nomeNodo);
					} catch (ControlloFormaleException cfe) {
						((CodFiscModel) model.getCodiceFiscaleModel())
								.setOmo(true);
						((CodFiscModel) model.getCodiceFiscaleModel())
								.setValue(nomeNodo);
					}
					// On a formal check failure, the omo flag is set and the same value is written
					// again. A second failure reaches the outer catch.
					break;

				case 2:
					// The first 8 characters are kept with the dots removed, so "12.34.56 x"
					// becomes "123456". It is passed with false.
					nomeNodo = nomeNodo.substring(0, 8);
					nomeNodo = nomeNodo.replace(".", "");
					((CodAttModel) model.getCodiceAttivitaModel()).setValue(
							nomeNodo, false);
					break;

				// The first 5 characters are written with the flag set to true.
				case 3: {
					boolean controllo = true;

					((CodAttModel) model.getCodiceAttivitaModel()).setValue(
							nomeNodo.substring(0, 5), controllo);
				}
					break;

				default:
				}
			}
		} catch (Exception e) {
			// The first failure stops the loop, and models already written keep their new values.
			e.printStackTrace();
		}
	}

	/**
	 * The tree is fetched again from the selection component rather than taken from the tree field
	 * before its listener is removed.
	 */
	protected void uninstallListeners() {
		super.uninstallListeners();
		((FrmAlbero) view.getComponentSelezione()).getTree()
				.removeTreeSelectionListener(treeSelectionListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceFiscale()
				.removeFocusListener(codiceFiscaleListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceFiscale()
				.removeActionListener(codiceFiscaleListener);

		view.getPannelloInserimentoDatiPosizione().getAnno()
				.removeFocusListener(annoListener);
		view.getPannelloInserimentoDatiPosizione().getAnno()
				.removeActionListener(annoListener);

		view.getPannelloInserimentoDatiPosizione().getCodiceAttivita()
				.getDocument().removeDocumentListener(codiceAttivitaListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceAttivita()
				.removeFocusListener(codiceAttivitaListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceAttivita()
				.removeActionListener(codiceAttivitaListener);
		view.getPannelloInserimentoDatiPosizione().getProgressivo()
				.removeFocusListener(progressivoListener);
		view.getPannelloInserimentoDatiPosizione().getProgressivo()
				.removeActionListener(progressivoListener);
	}
}
