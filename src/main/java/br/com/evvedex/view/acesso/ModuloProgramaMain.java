/*
 * Sets up the module maintenance window on JanelaPadrao02. It declares three table columns with
 * their types, supplies ModuloProgramaForm as the edit panel and ModuloProgramaCon as the
 * controller, and sizes the table columns from the area it is given.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.ModuloProgramaCon;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ModuloProgramaMain extends JanelaPadrao02 {

    private ModuloProgramaCon moduloProg;

    public ModuloProgramaMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        this.moduloProg = new ModuloProgramaCon();
        // VARS_TAB and COLS_TYPE are parallel, index for index: idModulo is INT, and dsModulo and
        // nmModulo are STR. The referencia argument is not read.
        VARS_TAB = new String[]{"idModulo", "dsModulo", "nmModulo"};
        COLS_TYPE = new String[]{"INT", "STR", "STR"};
        dataPanel = new ModuloProgramaForm();
        setControl(moduloProg);
    }


	public void refreshRendererToCells(Dimension sizeArea) {
		
		DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
		alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);

		// Widths are 10, 60 and 30 percent of sizeArea.width in integer math; a width of 700 gives
		// 70, 420 and 210. Only column 0 gets a right-aligned renderer.
		TableColumn colUm = getTable().getColumnModel().getColumn(0);
		colUm.setPreferredWidth(10*sizeArea.width/100);
		colUm.setCellRenderer(alignDireita);

		TableColumn colDois = getTable().getColumnModel().getColumn(1);
		colDois.setPreferredWidth(60*sizeArea.width/100);
		
		TableColumn colTres = getTable().getColumnModel().getColumn(2);
		colTres.setPreferredWidth(30*sizeArea.width/100);
	}
}
