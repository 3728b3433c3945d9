/*
 * Abstract base for the screen controllers, sharing the owning MainCtrl and the panel that a
 * subclass builds in estraiDati. Its action handler opens guide and table documents by command
 * name, first checking that the file exists and otherwise showing an information message. An
 * IOException from launching a document is logged. creaLabelsDecimale places a read-only ",00"
 * field to the right of every currency text field. Subclasses must supply estraiDati, which builds
 * pannelloAttivo from a filter vector, and menuItemsDaAttivare, which lists the menu items to
 * enable.
 */
package controller;

import zaldaNo.GericoModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;

public abstract class Controller implements ActionListener {

	/**
	 * Main controller shared by every screen controller; it gives access to the controller list
	 * and the menu.
	 */
	protected MainCtrl owner = null;
	/**
	 * Panel built by estraiDati; it stays null until a subclass assigns it.
	 */
	protected JComponent pannelloAttivo = null;

	public Controller(MainCtrl mcc) {
	
		owner = mcc; 
	}

	public void actionPerformed(ActionEvent e) {
	
		try {
			
			String ac = e.getActionCommand().toString();

			// The tests are separate ifs, not an else chain, but the command names are distinct,
			// so at most one branch runs.
			if (ac.equals("ModalitaOperative")) {
				
				// Existence is tested on the constant path as given, while the launched path is
				// prefixed with PATH_INIZIALE.
				if ( (new File(IConst.GERICO_GUIDA_GEN_GUIDAOPERATIVA)).exists() ) { 
					MetodiUtili.exec(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA_GEN_GUIDAOPERATIVA);
				} else {
					Messaggio m = new Messaggio();
					Vector<String> v = new Vector<>();
					// The message vector holds the code "I" at index 0 and the text at index 1.
					v.addElement("I");
					v.addElement("Componente non presente. Installare la guida operativa.");
					m.lanciaMessaggio(MainCtrl.getFinestra(),v);
				}
			}

			if (ac.equals("Normativa")) {
				
				if ( (new File(IConst.GERICO_GUIDA_GEN_NORMATIVA)).exists() ) {	
					MetodiUtili.exec(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA_GEN_NORMATIVA);
				} else {
					Messaggio m = new Messaggio();
					Vector<String> v = new Vector<>();
					v.addElement("I");
					v.addElement("Componente non presente. Installare la guida operativa.");
					m.lanciaMessaggio(MainCtrl.getFinestra(),v);
				}
			}

			if (ac.equals("IstruzioniImpresa")) {

				if ( (new File(IConst.GERICO_GUIDA_GEN_IMPRESA)).exists() ) {	
					MetodiUtili.exec(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA_GEN_IMPRESA);
				} else {
					Messaggio m = new Messaggio();
					Vector<String> v = new Vector<>();
					v.addElement("I");
					v.addElement("Componente non presente. Installare la guida operativa.");
					m.lanciaMessaggio(MainCtrl.getFinestra(),v);
				}
			}

			if (ac.equals("IstruzioniProf")) {
				
				if ( (new File(IConst.GERICO_GUIDA_GEN_PROF)).exists() ) {	
					MetodiUtili.exec(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA_GEN_PROF);
				} else {
					Messaggio m = new Messaggio();
					Vector<String> v = new Vector<>();
					v.addElement("I");
					v.addElement("Componente non presente. Installare la guida operativa.");
					m.lanciaMessaggio(MainCtrl.getFinestra(),v);
				}
			}

			if (ac.equals("Tabella2007_2004")) {
				
				if ( (new File(IConst.GERICO_GUIDA_GEN_RACCORDO_2007_2004)).exists() ) {	
					MetodiUtili.exec(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA_GEN_RACCORDO_2007_2004);
				} else {
					Messaggio m = new Messaggio();
					Vector<String> v = new Vector<>();
					v.addElement("I");
					v.addElement("Componente non presente. Installare la guida operativa.");
					m.lanciaMessaggio(MainCtrl.getFinestra(),v);
				}
			}

			if (ac.equals("Tabella2004_1993")) {
				
				if ( (new File(IConst.GERICO_GUIDA_GEN_RACCORDO_2004_1993)).exists() ) {	
					MetodiUtili.exec(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA_GEN_RACCORDO_2004_1993);
				} else {
					Messaggio m = new Messaggio();
					Vector<String> v = new Vector<>();
					v.addElement("I");
					v.addElement("Componente non presente. Installare la guida operativa.");
					m.lanciaMessaggio(MainCtrl.getFinestra(),v);
				}
			}		
			
		} catch (IOException ioe) {
			
			MetodiUtili.logEccezioni(ioe);
		}
	}

	/**
	 * For each model in campiModel, the view is looked up by the model's code, and a decimal field
	 * is added only if that view is a GericoTextField whose document is ValutaNumericModel or
	 * ValutaNumericModelConSegno. Fields with no matching view are skipped.
	 */
	protected void creaLabelsDecimale(int tipoReddito, Hashtable campiModel, Hashtable campiView, Hashtable studi, boolean isEuro){

		try {
			GericoModel model;
			String codice;
			GericoView componenteView;
			Container container;
			GericoTextField textField;
			Enumeration codiciCampi = campiModel.keys(); 
			while (codiciCampi.hasMoreElements()) {

				model = (GericoModel)campiModel.get(codiciCampi.nextElement());
				codice = model.getCode();
				componenteView = (GericoView)campiView.get(codice);
				
				if ((componenteView != null) 
						&& (componenteView instanceof GericoTextField)
					 			  && (( ((GericoTextField)componenteView).getDocument() instanceof ValutaNumericModel) 
					 				|| (((GericoTextField)componenteView).getDocument() instanceof ValutaNumericModelConSegno))) {
					
					textField = (GericoTextField)componenteView;
					container = textField.getParent();
					Component component = createComponentDecimale((GericoTextField)componenteView);
					// The new component goes into the text field's own parent, so it shares the
					// field's coordinate space.
					container.add(component);
					component.setVisible(true);
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a non-interactive ",00" field placed just right of the given field. For example, a
	 * field at x=100 with width 80 gives x=180, with the same y and height and a width of the
	 * string's pixel width plus 5.
	 */
	private Component createComponentDecimale(GericoTextField textField) {
		
		String text = ",00";
		GericoTextField component = new GericoTextField(text);
		// The name is derived from the field, so a field named "importo" gives "importoDecimale".
		component.setName(textField.getName()+"Decimale"); 

		// The metrics come from the source field's font, so the width matches the font that is set
		// a few lines below.
		FontMetrics fm = component.getFontMetrics(textField.getFont());
		int width = fm.stringWidth(text)+5;
		component.setBounds(textField.getX()+textField.getWidth(), textField.getY(), width, textField.getHeight());

		component.setAllineamentoOrizzontaleComponente(0);
		component.setFont(textField.getFont());
		component.setHorizontalAlignment(JTextField.LEFT);
		// Because the component is disabled, the disabled text colour is set to the field's
		// foreground so the text looks like normal text.
		component.setDisabledTextColor(textField.getForeground());
		// The selection colour matches the parent background, which keeps any selection invisible.
		component.setSelectionColor(textField.getParent().getBackground());		
		component.setEditable(false);
		component.setEnabled(false);
		component.setOpaque(false);
		component.setBorder(BorderFactory.createEmptyBorder());
		component.setRequestFocusEnabled(false);
		return component;
	}
	
	protected abstract boolean estraiDati(Vector filtro);
	protected abstract String[] menuItemsDaAttivare();
}
