/*
 * Moves tree nodes by drag and drop between permission trees. A drag gesture stores the tree's
 * selected node in a static field shared by every handler, so the handler of the target tree can
 * see it. dragOver and drop both ask the subclass's canPerformAction. An accepted drop passes the
 * node, together with the node under the cursor as its new parent, to executeDrop. The stored node
 * is cleared when the drag ends.
 */
package br.com.evvedex.view.util.tree;

import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Arrastar e soltar nós entre as árvores de permissão: o nó arrastado fica guardado enquanto o
 * arraste dura, e a subclasse decide se a árvore de destino aceita o nó e como ele entra nela.
 */
public abstract class AbstractTreeTransferHandler extends DropTargetAdapter implements DragGestureListener {

    /**
     * The field is static so that a node dragged from one tree is visible to the handler of
     * another tree. While it is null, no drag from these trees is running, and every drop is
     * rejected.
     */
    private static DefaultMutableTreeNode draggedNode;
    private final JPTreePermissao tree;
    private final DragSource dragSource = new DragSource();

    protected AbstractTreeTransferHandler(JPTreePermissao tree, int action, boolean drawImage) {
        this.tree = tree;
        // a árvore remontada (setTreeModel) ganha outro tratador; o arraste fica com o primeiro
        if (tree.getClientProperty(AbstractTreeTransferHandler.class) == null) {
            tree.putClientProperty(AbstractTreeTransferHandler.class, this);
            dragSource.createDefaultDragGestureRecognizer(tree, action, this);
        }
        // Each handler registers itself as the tree's drop target, even when the drag recognizer
        // stays with the first handler.
        new DropTarget(tree, action, this);
    }

    public abstract boolean canPerformAction(JPTreePermissao target, DefaultMutableTreeNode draggedNode, int action, Point location);

    public abstract boolean executeDrop(JPTreePermissao target, DefaultMutableTreeNode draggedNode, DefaultMutableTreeNode newParentNode);

    public void dragGestureRecognized(DragGestureEvent dge) {
        TreePath path = tree.getSelectionPath();
        if (path != null) {
            draggedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
            dragSource.startDrag(dge, DragSource.DefaultMoveDrop, new StringSelection(draggedNode.toString()), new DragSourceAdapter() {
                @Override
                public void dragDropEnd(DragSourceDropEvent dsde) {
                    // Clearing here, whether or not the drop succeeded, stops a later drag from
                    // outside these trees from reusing a stale node.
                    draggedNode = null;
                }
            });
        }
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        if (draggedNode != null && canPerformAction(tree, draggedNode, dtde.getDropAction(), dtde.getLocation())) {
            dtde.acceptDrag(dtde.getDropAction());
        } else {
            dtde.rejectDrag();
        }
    }

    public void drop(DropTargetDropEvent dtde) {
        Point ponto = dtde.getLocation();
        // The drop is checked before it is accepted, so a foreign drag or a refused spot rejects
        // the drop and changes nothing.
        if (draggedNode == null || !canPerformAction(tree, draggedNode, dtde.getDropAction(), ponto)) {
            dtde.rejectDrop();
            return;
        }
        dtde.acceptDrop(dtde.getDropAction());
        DefaultMutableTreeNode novoPai = (DefaultMutableTreeNode) tree.getPathForLocation(ponto.x, ponto.y).getLastPathComponent();
        boolean executado = executeDrop(tree, draggedNode, novoPai);
        // A successful drop marks the target tree as modified, except on the tree named "Arvore1".
        if (executado && !"Arvore1".equals(tree.getName())) {
            tree.setModify(true);
        }
        // The drag source is told whether executeDrop actually moved the node.
        dtde.dropComplete(executado);
    }
}
