/*
 * Swing UI delegate that drives the "new position" form: a single shared instance, returned by
 * createUI, extends PannelloSceltaPosizioneUI and works on the inherited view, tree, currentNode
 * and treeChanged. installDefaults sets which fields of the data-entry panel are visible, and
 * installListeners creates the listeners and attaches them to the activity-code selection pane and
 * the data-entry panel. Each inner listener forwards its event to a private method, which writes
 * the typed or selected value into the models returned by view.getModel(). Tree selection stores
 * currentNode, and codiceAttivitaKeyReleased later reads it to preselect the study code, so a tree
 * selection decides which study appears in the combo.
 */
package controller;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import libreria.gerico.beans.model.DefaultComboBoxModel;
import libreria.gerico.beans.model.ModelloDichiarazioneModel;

import modelSession.SceltaPosizioneModel;

import viewWin.FrmNuovoPannelloCodiciAttivita;
import viewWin.PannelloInserimentoDatiPosizione;

public class PannelloNuovaPosizioneUI extends PannelloSceltaPosizioneUI {
	private class CodiceAttivitaActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			codiceAttivitaActionPerformed(e);
		}
	}

	private class CodiceFiscaleKeyListener extends KeyAdapter {
		public void keyReleased(KeyEvent e) {
			codiceFiscaleKeyListener(e);
		}
	}

	/**
	 * Registered only as a key listener, so keyTyped is the method that acts: it sends each
	 * character typed in the Codice07 field to Codice07KeyListener.
	 */
	private class Codice07EventListener extends KeyAdapter
	{
		public void keyTyped(KeyEvent e) {
			Codice07KeyListener(e);
		}

		public void focusGained(FocusEvent e) {}

		public void focusLost(FocusEvent e) {}
	}

	/**
	 * Same forwarding as the Codice07 listener, for the Codice93 field.
	 */
	private class Codice93EventListener extends KeyAdapter {
		public void keyTyped(KeyEvent e) {
			Codice93KeyListener(e);
		}

		public void focusGained(FocusEvent e) {}

		public void focusLost(FocusEvent e) {}
	}

	private class ComboNuovaKeyListener extends FocusAdapter implements KeyListener {
		public void keyPressed(KeyEvent e) {}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {}

		public void focusGained(FocusEvent e) {}
	}

	/**
	 * Only mouseClicked acts, so the activity code is set by clicking a list row, not by moving
	 * the selection with the keyboard.
	 */
	private class ListaCodiciAttivitaListener implements MouseListener {
	
		public void valueChanged(ListSelectionEvent le) {
		}

		public void mouseClicked(MouseEvent e) {
			ListaCodiciValueChanged(e);
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e){}
		public void mousePressed(MouseEvent e) {
		
		}
		public void mouseReleased(MouseEvent e){}

	}

	/**
	 * itemStateChanged fires for both the deselected and the selected item, and comboValueChanged
	 * reads the combo's current index each time, so both events write the same value.
	 */
	private class ModelloDichiarazioneListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			comboValueChanged(e);
		}
	};

	private class OmoCodiceActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			omoCodiceActionPerformed(e);
		}
	}

	private class ProgressivoEventListener extends KeyAdapter implements FocusListener
	{
		public void keyTyped(KeyEvent e) {
			progressivoKeyListener(e);
		}

		public void focusGained(FocusEvent e) {}

		public void focusLost(FocusEvent e) {
			progressivoFocusLost(e);
		}

	}

	

	private class RicercaKeyListener extends KeyAdapter {
	}

	/**
	 * A single instance serves every component, so listener fields created on the first install
	 * are reused by later installs through the null checks in installListeners.
	 */
	private static final PannelloNuovaPosizioneUI ui = new PannelloNuovaPosizioneUI();

	private ModelloDichiarazioneListener modelloDichiarazioneListener = null;

	private ComboNuovaKeyListener comboNuovaKeyListener = null;

	private ProgressivoEventListener progressivoEventListener = null;

	/**
	 * Kept in a field so that uninstallListeners can remove the same instance it added.
	 */
	private ActionListener omoCodiceActionListener = null;
	
	private ActionListener codiceAttivitaActionListener =  null;

	private KeyListener codiceFiscaleKeyListener = null;

	private KeyListener ricercaKeyListener = null;

	/**
	 * The source component's name is used as the activity code and its tooltip as the status-bar
	 * text. codiceAttivitaKeyReleased reads the code from the model's CodAttModel, not from the
	 * text field set just above.
	 */
	private void codiceAttivitaActionPerformed(ActionEvent e)
	{
     ((FrmNuovoPannelloCodiciAttivita)view.getComponentSelezione()).repaint();
    String codiceAttivita = ((JComponent)e.getSource()).getName();
    view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().setText(codiceAttivita);

    this.codiceAttivitaKeyReleased(e);

    view.setTextStatusBar(((JComponent)e.getSource()).getToolTipText());
		
	}


	
	/**
	 * Looks up the model's current activity code in getCodiciAttivita(), whose values are Vectors
	 * of String[] rows. It fills the study combo with the distinct study codes of those rows, and
	 * adds the rows of the matching "X" key when getXCodice maps that key back to this code. If
	 * the code is absent, the combo is hidden.
	 */
	protected void codiceAttivitaKeyReleased(EventObject e) {
		PannelloInserimentoDatiPosizione pannello = view.getPannelloInserimentoDatiPosizione();
	    SceltaPosizioneModel model = view.getModel();

	    String codiceAttivita = ((CodAttModel) model.getCodiceAttivitaModel()).getValue();

	    if (model.getCodiciAttivita().containsKey(codiceAttivita)) {
	    	
	      Vector temp = (Vector) model.getCodiciAttivita().get(codiceAttivita);
	      // The code must have at least 4 characters or substring throws; for example "12345"
	      // gives the key "1234X".
	      String codiceAttivitaX = codiceAttivita.substring(0, 4) + "X";
	     
	      if (model.getCodiciAttivita().containsKey(codiceAttivitaX) && 
	        (codiceAttivita.equalsIgnoreCase(getXCodice(codiceAttivitaX)))) {
	        Vector temp1 = (Vector) model.getCodiciAttivita().get(codiceAttivitaX);
	        // The X key's rows go after the code's own rows, so their study codes appear later in
	        // the combo.
	        for (int i = 0; i < temp1.size(); i++) temp.addElement(temp1.elementAt(i));
	      }
	      DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) pannello.getCodiciStudio().getModel();
	      comboBoxModel.removeAllItems();
	      for (int i = 0; i < temp.size(); i++) {
	        String[] valori = (String[]) temp.elementAt(i);
	        String codiceStudio = model.getCodiceStudio(valori);
	        // indexItem returns -1 only for a missing entry, so two rows with the same study code
	        // give one combo item.
	        if (comboBoxModel.indexItem(codiceStudio) == -1) comboBoxModel.addItem(codiceStudio);
	      }

	      // The combo is shown and preselected only when a tree node is current. For a leaf, the
	      // parent's label is used, so selecting a leaf under "S01 " preselects "S01".
	      if (comboBoxModel.getSize() > 1) {	    	  
	        if (currentNode != null) {
	          String studio = currentNode.toString();
	          if (currentNode.isLeaf()) studio = currentNode.getParent().toString();
	          pannello.setCodiciStudioVisible(true);
	          comboBoxModel.setSelectedItem(studio.trim());
	        }	        
	      } else {	     
	        pannello.setCodiciStudioVisible(false);
	        comboBoxModel.setSelectedIndex(0);
	      }
	    } 
	    else pannello.setCodiciStudioVisible(false);	    

	 
	  }


	
	/**
	 * Runs on every key release, so the omo codice checkbox is enabled exactly while CodFiscModel
	 * reports a valid fiscal code.
	 */
	private void codiceFiscaleKeyListener(KeyEvent e) {
		SceltaPosizioneModel model = view.getModel();
		CodFiscModel codiceFiscaleModel = (CodFiscModel) model.getCodiceFiscaleModel();
		view.getPannelloInserimentoDatiPosizione().getOmoCodice().setEnabled(codiceFiscaleModel.isCodFisc());
	}

	/**
	 * The first 8 characters of the row hold the dotted code, and removing the dots gives the
	 * value sent to the model; for example "12.34.56 text" becomes "123456". A null selection or a
	 * shorter row throws, and the exception is caught and printed.
	 */
	private void ListaCodiciValueChanged(MouseEvent le) {    
		try {
			String selectedValue = (String) ((JList) le.getSource()).getSelectedValue();
			String codAttivita = selectedValue.substring(0, 8);
			codAttivita = codAttivita.replace(".", "");
			this.codice07SetValue(codAttivita);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * keyTyped runs before the field inserts the character, so the code is predicted from the old
	 * text plus the key. For example, "12345" plus '6' gives "123456". Non-digits are consumed,
	 * and a digit typed into a field that already holds 6 characters is consumed and then cut away
	 * by the 6-character limit.
	 */
	private void Codice07KeyListener(KeyEvent ke) {
		try {

			if (ke.getKeyChar() >= '0' && ke.getKeyChar() <= '9') {
				String oldText = ((JTextField) ke.getSource()).getText();
				if (oldText.length() >= 6) {
					ke.consume();
					((JTextField) ke.getSource()).setText(oldText);
				}
			} else {
				ke.consume();
			}
			String cod07 = modificaStringaConCarattereInserito(ke, 6, true);

			SceltaPosizioneModel model = view.getModel();
			if (model.getCodiciAttivita().containsKey(cod07)) {
				// Selects the description (element 1) of the code's first row, so the list scrolls
				// to the matching activity.
				String descr = ((String[]) ((Vector) model.getCodiciAttivita().get(cod07)).elementAt(0))[1];
				((FrmNuovoPannelloCodiciAttivita) view.getComponentSelezione()).getListaCodiciAttivita().setSelectedValue(descr, true);
			}

			this.codice07SetListValue(cod07);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts letters and digits up to 5 characters, predicting the new text the same way as
	 * Codice07KeyListener, and passes it to codice93SetValue.
	 */
	private void Codice93KeyListener(KeyEvent ke) {

		try {

			if (	(ke.getKeyChar() >= '0' && ke.getKeyChar() <= '9') || 
					(ke.getKeyChar() >= 'a' && ke.getKeyChar() <= 'z') ||
					(ke.getKeyChar() >= 'A' && ke.getKeyChar() <= 'Z')
			    ) 
			{
				String oldText = ((JTextField) ke.getSource()).getText();
				if (oldText.length() >= 5) {
					ke.consume();
					((JTextField) ke.getSource()).setText(oldText);
				}
				
				
			} else {
				ke.consume();
			}
			String cod93 = modificaStringaConCarattereInserito(ke, 5, false);
			

			
			this.codice93SetValue(cod93);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the current text plus the typed character when that character is a digit, or a
	 * letter with isSoloNumerico false; in every other case, backspace included, it returns the
	 * text unchanged. The result is then cut to massimaLunghezzaConsentita, so "1234" plus 'A'
	 * with a limit of 5 and letters allowed gives "1234A".
	 */
	private String modificaStringaConCarattereInserito(KeyEvent ke, int massimaLunghezzaConsentita, boolean isSoloNumerico) {
		String result = ((JTextField) ke.getSource()).getText();

		if (ke.getKeyChar() != KeyEvent.VK_BACK_SPACE && ke.getKeyChar() != KeyEvent.VK_BACK_SPACE &&
		// questo controllo entra in gioco se sono digitati caratteri alfabetici
		// mentre si richiede campo numerico
		!((((ke.getKeyChar() >= 'a' && ke.getKeyChar() <= 'z') || (ke.getKeyChar() >= 'A' && ke.getKeyChar() <= 'Z')) && isSoloNumerico))) {

			if ((ke.getKeyChar() >= 'a' && ke.getKeyChar() <= 'z') || (ke.getKeyChar() >= 'A' && ke.getKeyChar() <= 'Z')) {
				if (!isSoloNumerico) {
					result = aggiungiCarattereInserito(result, ke);
				}
			} else if (ke.getKeyChar() >= '0' && ke.getKeyChar() <= '9') {
				result = aggiungiCarattereInserito(result, ke);
			}

		}

		if (result.length() > massimaLunghezzaConsentita) {
			result = result.substring(0, massimaLunghezzaConsentita);
		}

		return result;
	}

	/**
	 * Sets the field back to its current text; the typed character appears only in the returned
	 * string.
	 */
	private String aggiungiCarattereInserito(String testoDaModificare, KeyEvent ke) {
		String testoResult = testoDaModificare + ke.getKeyChar();
		((JTextField) ke.getComponent()).setText(testoDaModificare);
		return testoResult;
	}

	/**
	 * ControlloFormaleException is caught and ignored, so a partial code typed so far produces no
	 * error output.
	 */
	private void codice07SetListValue(String codAttivita) {
		try {
			SceltaPosizioneModel model = view.getModel();
			((CodAttModel) model.getCodiceAttivitaModel()).setValue(codAttivita, false);
		} catch (ControlloFormaleException e) {

		}
	}

	/**
	 * After validation, the model's stored value is written back into the Codice07 field, so the
	 * field shows the model's form of the code.
	 */
	private void codice07SetValue(String codAttivita) {
		try {
			SceltaPosizioneModel model = view.getModel();
			FrmNuovoPannelloCodiciAttivita codAttPane = (FrmNuovoPannelloCodiciAttivita) view.getComponentSelezione();
			((CodAttModel) model.getCodiceAttivitaModel()).setValue(codAttivita);
			codAttPane.getCodice07().setText(((CodAttModel) model.getCodiceAttivitaModel()).getValue());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void codice93SetValue(String codice93) {
		try {
			SceltaPosizioneModel model = view.getModel();
			((CodAttModel) model.getCodiceAttivita93Model()).setValueSimplified(codice93, false);
		} catch (ControlloFormaleException e) {}
	}

	/**
	 * Copies the view combo's selected index into ModelloDichiarazioneModel, keeping the two in
	 * the same position.
	 */
	private void comboValueChanged(ItemEvent ie) {
		int selectedIndex = view.getPannelloInserimentoDatiPosizione().getModelloDichiarazione().getSelectedIndex();
		ModelloDichiarazioneModel model = view.getModel().getmodelloDichiarazioneModel();
		model.setSelectedIndex(selectedIndex);
	}

	/**
	 * The factory methods are protected so that a subclass can substitute its own listener types.
	 */
	protected KeyListener createCodiceFiscaleKeyListener() {
		return new CodiceFiscaleKeyListener();
	}

	protected ActionListener createCodiceAttivitaActionListener() {
		return new CodiceAttivitaActionListener();
	}

	protected ModelloDichiarazioneListener createModelloDichiarazioneListener() {
		return new ModelloDichiarazioneListener();
	}

	protected ComboNuovaKeyListener createComboNuovaKeyListener() {
		return new ComboNuovaKeyListener();
	}

	protected ActionListener createOmoCodiceActionListener() {
		return new OmoCodiceActionListener();
	}

	protected ProgressivoEventListener createProgressivoEventListener() {
		return new ProgressivoEventListener();
	}

	protected KeyListener createRicercaKeyListener() {
		return new RicercaKeyListener();
	}

	/**
	 * Ignores c and always returns the shared instance.
	 */
	public static ComponentUI createUI(JComponent c) {
		return ui;
	}

	/**
	 * Returns the index of the first item that starts with text, or -1 if none does. Items must be
	 * Strings; an empty text matches index 0 when the combo has items.
	 */
	private int getFirstElementIndex(JComboBox combo, String text) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			String el = (String) combo.getItemAt(i);
			if (el.startsWith(text)) return i;
		}
		return -1;
	}

	/**
	 * Runs after super.installDefaults, so these visibility settings replace any that the
	 * superclass set for the same fields.
	 */
	protected void installDefaults() {
		super.installDefaults();
		view.getPannelloInserimentoDatiPosizione().setCodiceAttivitaVisible(false);
		view.getPannelloInserimentoDatiPosizione().setProgressivoVisible(false);
		view.getPannelloInserimentoDatiPosizione().setCodiceFiscaleVisible(true);
		view.getPannelloInserimentoDatiPosizione().setOmoCodiceVisible(true);
		view.getPannelloInserimentoDatiPosizione().setModelloDichiarazioneVisible(true);
		view.getPannelloInserimentoDatiPosizione().setTipoRedditoVisible(false);
		view.getPannelloInserimentoDatiPosizione().setAnnoVisible(true);
		FrmNuovoPannelloCodiciAttivita component =  (FrmNuovoPannelloCodiciAttivita) view.getComponentSelezione(); 
		component.setVisible(true);
	}

	protected void installListeners() {
		super.installListeners();
		if (treeSelectionListener == null) {
			treeSelectionListener = createTreeSelectionListener();
		}
		
		if (modelloDichiarazioneListener == null) {
	      modelloDichiarazioneListener = createModelloDichiarazioneListener();
	    }
		if (comboNuovaKeyListener == null) {
	      comboNuovaKeyListener = createComboNuovaKeyListener();
	    }
		if (progressivoEventListener == null) {
	      progressivoEventListener = createProgressivoEventListener();
	    }
	
		if (codiceFiscaleKeyListener == null) {
	      codiceFiscaleKeyListener = createCodiceFiscaleKeyListener();
	    }
		if (ricercaKeyListener == null) {
	      ricercaKeyListener = createRicercaKeyListener();
	    }
 		
		if (omoCodiceActionListener == null) { 
	      omoCodiceActionListener = createOmoCodiceActionListener();
	    }  
		if (codiceAttivitaActionListener == null) { 
		  codiceAttivitaActionListener = createCodiceAttivitaActionListener();
		} 
	    // The selection component must be a FrmNuovoPannelloCodiciAttivita, or the cast throws
	    // ClassCastException.
	    FrmNuovoPannelloCodiciAttivita codAttivitaPane =  (FrmNuovoPannelloCodiciAttivita) view.getComponentSelezione();	

	    // The list, Codice93 and Codice07 listeners are new objects on each call, unlike the
	    // field-cached listeners above.
	    codAttivitaPane.getListaCodiciAttivita().addMouseListener(new ListaCodiciAttivitaListener());
	
		codAttivitaPane.getCodice93().addKeyListener(new Codice93EventListener());
		codAttivitaPane.getCodice07().addKeyListener(new Codice07EventListener());
		codAttivitaPane.getCodice07().addKeyListener(ricercaKeyListener);
	  view.getPannelloInserimentoDatiPosizione().getModelloDichiarazione().addItemListener(modelloDichiarazioneListener);
	  view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().addKeyListener(codiceFiscaleKeyListener);
	  view.getPannelloInserimentoDatiPosizione().getOmoCodice().addActionListener(omoCodiceActionListener);

	}

	/**
	 * Copies the checkbox state into CodFiscModel.setOmo each time it is toggled.
	 */
	private void omoCodiceActionPerformed(ActionEvent e) {
		JCheckBox checkBox = (JCheckBox) e.getSource();
		((CodFiscModel) view.getModel().getCodiceFiscaleModel()).setOmo(checkBox.isSelected());
	}

	private void progressivoFocusLost(FocusEvent e) {
		try {
			view.getModel();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Consumes every typed character that is not a digit, so only digits reach the progressivo
	 * field.
	 */
	private void progressivoKeyListener(KeyEvent e) {
		if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9') {
		} else e.consume();
	}

	private void ricercaKeyListener(KeyEvent ke) {
		JTextField tf = (JTextField) ke.getSource();
	}

	/**
	 * treeChanged stays true while the selection is being handled. Only a leaf selection rebuilds
	 * the study combo, and any exception is caught and printed before the flag is reset.
	 */
	protected void treeValueChanged(TreeSelectionEvent tse) {
		tse.getPath();
		TreePath selectionPath = tree.getSelectionPath();
		treeChanged = true;
		if (selectionPath == null) return;

		// currentNode is stored before the leaf check, so selecting a non-leaf still changes what
		// codiceAttivitaKeyReleased preselects later, using that node's own label.
		currentNode = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();

		view.getModel();
		try {
			if (currentNode.isLeaf()) {
				String nomeNodo = currentNode.toString();
				// fails for leaf names without a space, skipping the update below
				nomeNodo.substring(0, nomeNodo.indexOf(" "));
                
			    this.codiceAttivitaKeyReleased(tse);
			
		    }

		} catch (Exception e) {
			e.printStackTrace();
		}
		treeChanged = false;
	}

	/**
	 * Removes the codice fiscale key listener and the omo codice action listener, the same
	 * instances stored in fields by installListeners.
	 */
	protected void uninstallListeners() {
		super.uninstallListeners();
		view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().removeKeyListener(codiceFiscaleKeyListener);
		view.getPannelloInserimentoDatiPosizione().getOmoCodice().removeActionListener(omoCodiceActionListener);
	}

}
