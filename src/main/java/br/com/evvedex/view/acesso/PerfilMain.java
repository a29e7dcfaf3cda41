/*
 * Sets up the profile maintenance window on JanelaPadrao02. It uses PerfilForm as the edit panel
 * and PerfilCon as the controller, has a fixed 740 by 400 size, and splits a two-column table
 * 20/80 by width.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.PerfilCon;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class PerfilMain extends JanelaPadrao02 {
    private PerfilCon perfil;

    public PerfilMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        this.perfil = new PerfilCon();
        // Only the id (INT) and description (STR) are table columns; the hotkey field in
        // PerfilForm has no entry here.
        VARS_TAB = new String[]{"idPerfil", "dsPerfil"};
        COLS_TYPE = new String[]{"INT", "STR"};
        dataPanel = new PerfilForm();
        setControl(perfil);
        
        this.setSize(740,400);
    }


	public void refreshRendererToCells(Dimension sizeArea) {

		DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
		alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);

		TableColumn colUm = getTable().getColumnModel().getColumn(0);
		// For a sizeArea width of 740, integer math gives 148 and 592. Only the id column is
		// right-aligned.
		colUm.setPreferredWidth(20*sizeArea.width/100);
		colUm.setCellRenderer(alignDireita);

		TableColumn colDois = getTable().getColumnModel().getColumn(1);
		colDois.setPreferredWidth(80*sizeArea.width/100);
	}
}
