/*
 * Builds a tree panel of stored positions: each fiscal code becomes a child of the root, and each
 * activity code found for it becomes a leaf under it, labelled with the description from
 * NuovaPosizioneModel. setDati wraps a table of rows in an Enumeration of ChiaveStudio keys.
 * visualizzaChiavi groups those keys through FiltroChiaviStudio, rebuilds the JTree with
 * createTree and replaces the panel contents with a scroll pane holding it. MyRenderer picks icons
 * by node depth.
 */
package viewWin;

import common.IConst;
import common.MetodiUtili;

import controller.FiltroChiaviStudio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import modelSession.ChiaveStudio;
import modelSession.NuovaPosizioneModel;

public class FrmAlbero extends AbstractTreePane {
		private Toolkit toolkit = Toolkit.getDefaultToolkit();
		private String anno = null;
		private String codiceAttivita = null;
		private NuovaPosizioneModel nuovaModel = null;
		/**
		 * Maps an activity code to a "*"-separated line whose element 1 isModificato reads as a
		 * save-format flag.
		 */
		private Hashtable htGrcNoFile = new Hashtable();

	/*
	  * classe che si occupa di modificare l'aspetto dei nodi dell'albero
	 */
	private class MyRenderer extends DefaultTreeCellRenderer {
		ImageIcon cartellaApertaIcon = new ImageIcon(IConst.ICONA_FOLDEROPEN);
		ImageIcon cartellaChiusaIcon = new ImageIcon(IConst.ICONA_FOLDER);
		ImageIcon progressivoIcon = new ImageIcon(IConst.ICONA_POSIZIONE);

		public MyRenderer() {
		}


		/**
		 * Applies colour, icon and font on top of the default rendering and returns this same
		 * component. Depths 0 and 1 show an open or closed folder depending on expansion, and
		 * depths 2 and 3 show the position icon.
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value, 
				boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			// Must run first because it sets the label text and the default icon, which the code
			// below then overrides.
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

			((DefaultMutableTreeNode) value).toString();
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)value;
			currentNode.getPath();

			if (selected) {
				setForeground(new Color(255, 255, 255));
			} else {
				setForeground(new Color(0, 0, 0));
			}/*if (sel)*/


			int livello = currentNode.getLevel();

			switch(livello) {
			case 0://root
				if (expanded) {
					setIcon(cartellaApertaIcon);
				} else {
					setIcon(cartellaChiusaIcon);
				}
				setFont(new Font("Verdana", Font.PLAIN, 12));
				break;
			case 1://nodo codice fiscale
				if (expanded) {
					setIcon(cartellaApertaIcon);
				} else {
					setIcon(cartellaChiusaIcon);
				}
				setFont(new Font("Verdana", Font.PLAIN, 12));
				break;
			case 2://nodo attivita'
				setIcon(progressivoIcon);
				setFont(new Font("Verdana", Font.PLAIN, 12));
				break;
			case 3:
				setIcon(progressivoIcon);
				setFont(new Font("Verdana", Font.PLAIN, 12));
				break;
			}

			return this;
		}
	}//class MyRenderer extends DefaultTreeCellRenderer


	public FrmAlbero() {
		// Must be created before any call to visualizzaChiavi, which asks it for activity
		// descriptions.
		nuovaModel = new NuovaPosizioneModel();

		// Creates rootNode, which createTree needs later.
		initialize();
	}


	public FrmAlbero(Vector chiaviPresenti) {
		this();
	}


	/**
	 * Each call builds a new model and a new tree over the current rootNode, so earlier tree
	 * objects are not reused.
	 */
	protected javax.swing.JTree createTree() {		
		treeModel = new DefaultTreeModel(rootNode);
		JTree tree = new JTree(treeModel);

		tree.setEditable(false);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.putClientProperty ("JTree.lineStyle", "Angled");
		tree.setShowsRootHandles(true);

		tree.setCellRenderer(new MyRenderer());

		return tree;
	}


	private void initialize() {
		rootNode = new DefaultMutableTreeNode("Posizioni presenti in archivio");

		this.setPreferredSize(new Dimension(218, 338));
		this.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), "Posizioni presenti in archivio"));
		this.setOpaque(false);
	}


	/**
	 * Returns true only when the activity code has an entry, codiceStudio is not "sk27u" (ignoring
	 * case) and the flag equals "0" (ignoring case); a missing entry gives false.
	 */
	public boolean isModificato(String i_sCodiceAttivita2003, String codiceStudio) {
		String line=null, flagSalvaFormato=null;

		if(this.htGrcNoFile.containsKey(i_sCodiceAttivita2003)) {
			line = (String) this.htGrcNoFile.get(i_sCodiceAttivita2003);
			flagSalvaFormato = MetodiUtili.getElementAt(line, 1, "*");
			if((codiceStudio != null) && codiceStudio.equalsIgnoreCase("sk27u"))
				return false;

			if(flagSalvaFormato.equalsIgnoreCase("0")){
				return true;
			}
		}
		
		return false;
	}


	/**
	 * Each row needs a fiscal code at index 0, a numeric string at 1 and a value at 2. Rows are
	 * turned into keys lazily, so a non-numeric second value throws NumberFormatException only
	 * when that row is reached.
	 */
	public void setDati(final String[][] dati) {
		Enumeration e = new Enumeration() {
			private int index = 0;

			public boolean hasMoreElements() {
				if(index < dati.length) {
					return true;
				}
				else {
					return false;
				}
			}/* hasMoreElements */


			public Object nextElement() {
				ChiaveStudio c = new ChiaveStudio(dati[index][0], Integer.parseInt(dati[index][1]), dati[index][2]);
				index ++;
				return c;
			}/* nextElement */
		};

		this.visualizzaChiavi(e);
	}/* setDati */


	private void visualizzaChiavi(Enumeration chiaviPresenti) {
		FiltroChiaviStudio filtroChiaviStudio = null;
		String codiceF = null, codiceA = null;
		// Clearing first keeps repeated calls from piling up duplicate nodes.
		rootNode.removeAllChildren();
		tree = this.createTree();
		tree.setSelectionPath(new TreePath(rootNode));

		DefaultMutableTreeNode parentFiscale = null;
		Enumeration enumCodFisc = null;

		// creo il filtro che mi seleziona le chiavi
		filtroChiaviStudio = new FiltroChiaviStudio(chiaviPresenti);

		// recupero i codici fiscali e li inserisco come figli di root
		enumCodFisc = filtroChiaviStudio.codiciFiscali();
		while (enumCodFisc.hasMoreElements()) {
			codiceF = (String) enumCodFisc.nextElement();

			// An 11-character code is labelled "(P.IVA)"; any other length, for example a
			// 16-character one, is labelled "(CF)".
			if ( codiceF.length() == 11 ) {
				parentFiscale = this.addObject(rootNode, codiceF + " (P.IVA)", true);
			}else{
				parentFiscale = this.addObject(rootNode, codiceF + " (CF)", true);
			}/* if ( codiceF.length() == 11 ) */

			// setto la chiave di filtro
			filtroChiaviStudio.setFiltro(new ChiaveStudio(codiceF, 0, null));

			// recupero le attivita' associate al cod fiscale e le inserisco
			// come figlie del rispettivo cod fiscale
			Enumeration enumCodAtt = filtroChiaviStudio.codiciAttivita();
			while (enumCodAtt.hasMoreElements()) {
				// String.valueOf accepts whatever type the filter yields, not only String.
				codiceA = String.valueOf(enumCodAtt.nextElement());
				this.addObject(parentFiscale,
						nuovaModel.getDescrizione(codiceA), false);
			}/* while (enumCodAtt.hasMoreElements()) */
		}

		scrollPane = new JScrollPane(tree);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);

		// GridLayout(1,0) with a single component makes the scroll pane fill the panel.
		setLayout(new java.awt.GridLayout(1,0));
		// Removes the previous scroll pane so only the newly built tree is shown.
		removeAll();
		add(scrollPane);
	}
}
