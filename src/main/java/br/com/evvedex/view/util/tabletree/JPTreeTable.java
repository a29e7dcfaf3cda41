/*
 * Shows a SystemModel as a single-selection tree table without node icons, and turns row commands
 * (move, indent, outdent, remove, rebuild) into model calls. Each command reads the selected row,
 * resolves its TreePath, and passes the node with its parent (and its grandparent when outdenting)
 * to the model. It then calls updateUI so the view re-reads the changed structure, and selects a
 * row again. The same model object is held by the superclass and by the field, so the view and the
 * edits share one structure.
 */
package br.com.evvedex.view.util.tabletree;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import javax.swing.ListSelectionModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

public class JPTreeTable extends JXTreeTable {

	/**
	 * The same instance given to the superclass, kept with its SystemModel type for the editing
	 * calls.
	 */
	private SystemModel model;
	/**
	 * When false, setEditableColumns drops the request; starts as true.
	 */
	private boolean canEditableCells 			= true;
	
	public JPTreeTable(SystemModel modelo) {
		super(modelo);
		this.model = modelo;
		this.setRowHeight(25);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setRowSelectionAllowed(true);
		this.setLeafIcon(null);
		this.setClosedIcon(null);
		this.setOpenIcon(null);
	}

	public void moveUpSelectedRow(){
		TreePath path = this.getPathForRow(this.getSelectedRow());
		if(path == null) return;
		this.model.moveUp(path.getParentPath().getLastPathComponent(), path.getLastPathComponent());
		this.updateUI();
	}

	public void moveDownSelectedRow(){
		TreePath path = this.getPathForRow(this.getSelectedRow());
		if(path == null) return;
		this.model.moveDown(path.getParentPath().getLastPathComponent(), path.getLastPathComponent());
		this.updateUI();
	}
	
	public boolean identSelectedRow(){
		this.updateUI();
		int linhaSelecionada = this.getSelectedRow();
		if(linhaSelecionada <= 0) return false; // não há como identar a primeira linha
		TreePath path = this.getPathForRow(linhaSelecionada);
		if(path == null) return false;
		boolean retorno = this.model.identRow(path.getParentPath().getLastPathComponent(), path.getLastPathComponent());
		this.updateUI();
		// After updateUI has redrawn the model change, the row just above the original index is
		// expanded and the original index is selected again.
		this.expandRow(linhaSelecionada-1);
		this.setRowSelectionInterval(linhaSelecionada, linhaSelecionada);
		return retorno;
	}

	public boolean backSelectedRow(){
		this.updateUI();
		int linhaSelecionada = this.getSelectedRow();
		if(linhaSelecionada <= 0) return false; // não há como jogar para trás a primeira linha
		TreePath path = this.getPathForRow(linhaSelecionada);
		if(path == null) return false;
		
		Object nodoAtual = path.getLastPathComponent();
		Object nodoPai	 = path.getParentPath().getLastPathComponent();
		Object nodoAvo	 = null;
		
		// The grandparent stays null when the parent is the first element of the path, and backRow
		// receives that null.
		if(path.getParentPath().getParentPath() != null){ // existe um elemento acima deste
			nodoAvo = path.getParentPath().getParentPath().getLastPathComponent();
		}
		
		boolean retorno = this.model.backRow(nodoAvo, nodoPai, nodoAtual);
		this.updateUI();
		this.expandRow(linhaSelecionada);
		this.setRowSelectionInterval(linhaSelecionada, linhaSelecionada);
		return retorno;
	}

	public boolean removeSelectedRow(){
		int linhaSelecionada = this.getSelectedRow();
		TreePath path = this.getPathForRow(linhaSelecionada);
		// Having no resolvable row counts as success, with nothing removed.
		if(path == null) return true;

		Object nodoPai = null;
		if(path != null){
			nodoPai = path.getParentPath().getLastPathComponent();
		}
		
		boolean retorno = this.model.removeRow(nodoPai, path.getLastPathComponent());
		if(retorno){
			this.updateUI();
			// Keeps the same index if enough rows remain, otherwise the last row: removing row 4
			// of 5 leaves 4 rows, so row 3 is selected; an empty table gets no selection.
			int quantidadeLinhas = this.getRowCount();
			if(quantidadeLinhas > linhaSelecionada) {
				this.setRowSelectionInterval(linhaSelecionada, linhaSelecionada);
			}else if(quantidadeLinhas > 0) {
				this.setRowSelectionInterval(quantidadeLinhas - 1, quantidadeLinhas - 1);
			}
		}
		return retorno;
	}
	
	public void reformular(){
		this.model.reformular();
		this.updateUI();
		int quantidadeLinhas = this.getRowCount();
		if(quantidadeLinhas > 0){
			// After the rebuild, the first row is selected whenever any rows exist.
			this.setRowSelectionInterval(0, 0);
		}
	}
	
	public void setEditableColumns(int[] colunas){
		if(this.canEditableCells){
			this.model.setEditableColumns(colunas);
		}
	}
	
	public void setColumnsType(Class[] columns){
		this.model.setColumnsType(columns);
	}
	
	public boolean isCanEditableCells() {
		return canEditableCells;
	}

	public void setCanEditableCells(boolean canEditableCells) {
		this.canEditableCells = canEditableCells;
	}
	
	public Object getNode(int row){
		// getSelectedRow returns -1 when nothing is selected, so getSelectedNode then yields null.
		return (row < 0)?null:this.getPathForRow(row).getLastPathComponent();
	}

	public Object getSelectedNode(){
		return getNode(this.getSelectedRow());
	}
	
	public void setValueAt(Object value, Object node, int column){
		this.model.setValueAt(value, node, column);
	}
	
	public Object[] getChildren(Object node){
		return this.model.getChildren(node);
	}

	public Bean getLinha(Object node){
		return this.model.getLinha(node);
	}
	
}
