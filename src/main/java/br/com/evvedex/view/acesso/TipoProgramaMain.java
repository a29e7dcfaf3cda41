/*
 * Sets up the program-type maintenance window on JanelaPadrao02. It has two STR table columns,
 * uses TipoProgramaForm as the edit panel and TipoProgramaCon as the controller, and sizes the
 * columns from the area it is given.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.TipoProgramaCon;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.table.TableColumn;

public class TipoProgramaMain extends JanelaPadrao02 {

	private TipoProgramaCon tipoProgramaCon;
    public TipoProgramaMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        this.tipoProgramaCon = new TipoProgramaCon();
        // The key tpPrograma is typed STR here, not INT, and this constructor sets no window size.
        VARS_TAB = new String[]{"tpPrograma", "dsTpPrograma"};
        COLS_TYPE = new String[]{"STR", "STR"};
        dataPanel = new TipoProgramaForm();
        setControl(tipoProgramaCon);
    }


	public void refreshRendererToCells(Dimension sizeArea) {

		// Both columns keep the default renderer. Widths are 20 and 80 percent, for example 140
		// and 560 for a width of 700.
		TableColumn colUm = getTable().getColumnModel().getColumn(0);
		colUm.setPreferredWidth(20*sizeArea.width/100);

		TableColumn colDois = getTable().getColumnModel().getColumn(1);
		colDois.setPreferredWidth(80*sizeArea.width/100);
	}
}
