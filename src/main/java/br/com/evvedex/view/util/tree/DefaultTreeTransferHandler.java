/*
 * Decides and carries out drops of nodes into the permission tree. canPerformAction is the
 * drag-over test: it finds the node under the pointer and rejects moves that would change nothing
 * or would put a node inside its own subtree. executeDrop works on a deep copy of the dragged
 * node. It turns a raw program label into the labelled form and refuses the copy if that program
 * already sits above or beside the drop point. It inserts the copy only under a menu node or the
 * root.
 */
package br.com.evvedex.view.util.tree;

import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.Point;
import java.awt.dnd.DnDConstants;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class DefaultTreeTransferHandler extends AbstractTreeTransferHandler {

	public DefaultTreeTransferHandler(JPTreePermissao tree, int action) {
		super(tree, action, true);
	}

	public boolean canPerformAction(JPTreePermissao target,
			DefaultMutableTreeNode draggedNode, int action, Point location) {
		DefaultMutableTreeNode parentNode;
		TreePath pathTarget = target.getPathForLocation(location.x, location.y);

		if (pathTarget == null) {
			return false;
		}
		// The row under the pointer is selected before the action is checked, so the hovered row
		// is highlighted whether or not the drop is allowed.
		target.setSelectionPath(pathTarget);
		if (action == DnDConstants.ACTION_COPY) {
			return true;
		} else if (action == DnDConstants.ACTION_MOVE) {
			parentNode = (DefaultMutableTreeNode) pathTarget
					.getLastPathComponent();
			// A move is refused for the root, onto the node's current parent where nothing would
			// change, or onto a node inside the dragged subtree, which would make the node its own
			// ancestor.
			if (draggedNode.isRoot() || (parentNode == draggedNode.getParent())
					|| draggedNode.isNodeDescendant(parentNode)) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	public boolean executeDrop(JPTreePermissao target,
			DefaultMutableTreeNode draggedNode,
			DefaultMutableTreeNode newParentNode) {

		DefaultMutableTreeNode newNodo = target.makeDeepCopy(draggedNode);
		DefaultMutableTreeNode parentNodo = newParentNode;
		Object[][] strProperties;
		String strParent;
		// The two roots are compared by their labels, and equal labels count as a drop inside the
		// same tree; that later turns the insert into a move.
		String strDragRoot = String.valueOf(draggedNode.getRoot());
		String strParentRoot = String.valueOf(newParentNode.getRoot());

		// Walks up from the drop parent, one step per level, and refuses a program whose name
		// matches an ancestor label between index 2 and the first '['; labels with no '[' (the
		// program tree's) hold no program and are skipped.
		for (int i = 0; i < newParentNode.getLevel(); i++) {
			strParent = parentNodo.getUserObject().toString();
			if (strParent.indexOf('[') > 0 && strParent.substring(2, strParent.indexOf('[')).trim()
					.equals(newNodo.getUserObject().toString())) {
				return false;
			}
			parentNodo = (DefaultMutableTreeNode) parentNodo.getParent();
		}
		// Only a label that still equals a raw catalogue entry in column 0 is labelled, e.g.
		// "Clientes" with hotkey "C" becomes "C Clientes [...]" with the five mnemonics in the
		// brackets; a label already in that form matches no row and stays as it is.
		strProperties = target.getNodoProperties();
		for (int i = 0; i < strProperties.length; i++) {
			if (strProperties[i][0].equals(newNodo.getUserObject())) {
				newNodo.setUserObject(strProperties[i][1] + " "
						+ newNodo.getUserObject() + " [" + strProperties[i][2]
						+ " " + strProperties[i][3] + " " + strProperties[i][4]
						+ " " + strProperties[i][5] + " " + strProperties[i][6]
						+ "]");
				break;
			}
		}
		for (int k = 0; k < newParentNode.getChildCount(); k++) {
			parentNodo = (DefaultMutableTreeNode) newParentNode.getChildAt(k);
			strParent = parentNodo.getUserObject().toString();
			// The prefix and bracket are cut from both sides before comparing, so one program
			// cannot sit twice under the same parent; a side with no '[' is no program, and the
			// checks below decide.
			if (strParent.indexOf('[') > 0
					&& newNodo.getUserObject().toString().indexOf('[') > 0
					&& strParent
					.substring(2, strParent.indexOf('['))
					.trim()
					.equals(newNodo
							.getUserObject()
							.toString()
							.substring(2,
									newNodo.getUserObject().toString()
											.indexOf('[')).trim())) {
				return false;
			}
		}
		// Only a node whose label contains the menu word, or the root, may take the new node.
		String title = String.valueOf(newParentNode.getUserObject());
		if ((title.indexOf(JPFramePrincipal.getResourceBundle().getResString(
				"str.menu")) < 0)
				&& (!newParentNode.isRoot())) {
			return false;
		}
		// Only leaves are dropped, so a menu cannot be carried over together with its
		// sub-programs.
		if (!newNodo.isLeaf()) {
			return false;
		}
		// The tree named Arvore1 reports the drop as done but is left unchanged, so the catalogue
		// keeps all its nodes.
		if (target.getName().equals("Arvore1")) {
			return true;
		}
		// Within the same tree the original is removed first, which makes the drop a move; from
		// another tree the source is kept and only the copy is added, always as the parent's last
		// child.
		if (strDragRoot.equals(strParentRoot)) 
			((DefaultTreeModel) target.getModel()).removeNodeFromParent(draggedNode);
		((DefaultTreeModel) target.getModel()).insertNodeInto(newNodo,
				newParentNode, newParentNode.getChildCount());

		// The new node is scrolled into view and then the selection moves on to its parent, so the
		// parent ends up selected.
		TreePath treePath = new TreePath(newNodo.getPath());
		target.scrollPathToVisible(treePath);
		target.setSelectionPath(treePath);
		TreePath treePath1 = new TreePath(newParentNode.getPath());
		target.setSelectionPath(treePath1);
		return true;
	}
}
