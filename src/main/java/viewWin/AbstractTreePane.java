package viewWin;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Pannello base dei componenti di selezione ad albero (posizioni in archivio,
 * codici attivita'). Le sottoclassi creano l'albero (createTree) e lo caricano (setDati).
 */
public abstract class AbstractTreePane extends JPanel {
	protected DefaultMutableTreeNode rootNode = null;
	protected DefaultTreeModel treeModel = null;
	protected JTree tree = null;
	protected JScrollPane scrollPane = null;

	/**
	 * Crea l'albero sul modello treeModel con radice rootNode
	 * @return l'albero
	 */
	protected abstract JTree createTree();

	/**
	 * Carica i dati nel componente
	 * @param dati le righe da visualizzare
	 */
	public abstract void setDati(String[][] dati);

	/**
	 * Aggiunge un nodo figlio al nodo parent (alla radice se parent e' nullo)
	 * @param parent il nodo padre
	 * @param child l'oggetto del nuovo nodo
	 * @param visibile se true l'albero scorre fino a rendere visibile il nodo
	 * @return il nodo aggiunto
	 */
	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child, boolean visibile) {
		DefaultMutableTreeNode nodo = new DefaultMutableTreeNode(child);

		if (parent == null) {
			parent = rootNode;
		}
		treeModel.insertNodeInto(nodo, parent, parent.getChildCount());
		if (visibile) {
			tree.scrollPathToVisible(new TreePath(nodo.getPath()));
		}
		return nodo;
	}

	/**
	 * @return l'albero
	 */
	public JTree getTree() {
		return tree;
	}

	/**
	 * @return lo scroll pane che contiene l'albero
	 */
	public JScrollPane getScrollPaneAlbero() {
		return scrollPane;
	}
}
