/*
 * Opens the supervisor maintenance window on the JanelaPadrao01 base. It declares four list
 * columns with their types, uses SupervisorForm as the data panel and SupervisorCon as the
 * control, and sizes and aligns those columns as percentages of the available width.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.SupervisorCon;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class SupervisorMain extends JanelaPadrao01 {

	private SupervisorCon supervisorCon = new SupervisorCon();
	
	public SupervisorMain(Permissoes permissoes, String origem, Object referencia) {
		super(permissoes, origem);

		// VARS_TAB and COLS_TYPE are parallel: position i pairs a property path with its type, in
		// the same order that refreshRendererToCells sizes the columns.
		this.VARS_TAB = new String[] {"idSupervisor", "vendedor.pessoa.nmPessoa", "dtInicio", "dtFim"};
		this.COLS_TYPE = new String[] {"INT", "STR", "DAT", "DAT"};

		// Creating the form runs its seller query for the session's establishment, so opening this
		// window performs that query.
		dataPanel = new SupervisorForm();
		setControl(supervisorCon);
		
		// Dimensionamento básico
		setSize(800, 500);
	}

	/**
	 * Left empty, so this window does nothing when this hook is called.
	 */
	@Override
	public void showMainTab() {
	}

	
	public void refreshRendererToCells(Dimension sizeArea) {

		// Cria os alinhadores de coluna
		DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
        alignCenter.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();        
        alignDireita.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

        int column = 0;
		TableColumn colUm = this.getTable().getColumnModel().getColumn(column++);
		// Widths are 20, 40, 20 and 20 percent, adding up to 100; for an area 800 wide, integer
		// arithmetic gives 160, 320, 160 and 160. The id column is right-aligned and both date
		// columns centred, and the name column keeps the default renderer.
		colUm.setPreferredWidth((sizeArea.width * 20) / 100);
		colUm.setCellRenderer(alignDireita);
		
		TableColumn colDois = this.getTable().getColumnModel().getColumn(column++);
		colDois.setPreferredWidth((sizeArea.width * 40) / 100);
		
		TableColumn colTres = this.getTable().getColumnModel().getColumn(column++);
		colTres.setPreferredWidth((sizeArea.width * 20) / 100);
		colTres.setCellRenderer(alignCenter);		

		TableColumn colQuatro = this.getTable().getColumnModel().getColumn(column++);
		colQuatro.setPreferredWidth((sizeArea.width * 20) / 100);
		colQuatro.setCellRenderer(alignCenter);				
	}
}
