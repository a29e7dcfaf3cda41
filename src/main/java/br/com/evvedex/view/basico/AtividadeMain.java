/*
 * Configures the generic JanelaPadrao02 window for activities: the table lists four properties
 * through AtividadeCon with AtividadeForm as the edit panel, and refreshRendererToCells sizes and
 * aligns those columns.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.AtividadeCon;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class AtividadeMain extends JanelaPadrao02 {
    
    private AtividadeCon atividadeCon = new AtividadeCon();
    
    public AtividadeMain(Permissoes permissoes,String origem,Object referencia) {
        super(permissoes,origem);
        // VARS_TAB and COLS_TYPE are parallel, so position i names a property and its type, for
        // example tpPessoa is CHAR; refreshRendererToCells expects the same four columns in this
        // order.
        this.VARS_TAB = new String[]{"idAtividade", "dsAtividade", "tpPessoa", "stAtividade"};
        this.COLS_TYPE = new String[]{"INT", "STR", "CHAR", "CHAR"};
        this.dataPanel = new AtividadeForm();
        this.setControl(atividadeCon);
        setSize(740, 400);
    }
    
    public void refreshRendererToCells(Dimension sizeArea) {
        // alinhando a coluna de id a direita
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
        DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
        alignCenter.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        int column = 0;
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        // Widths are 10, 50, 20 and 20 percent of the area width with integer division, so a
        // 700-pixel area gives 70, 350, 140 and 140.
        colUm.setPreferredWidth((10 * sizeArea.width) / 100);
        colUm.setCellRenderer(alignDireita);
        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth((50 * sizeArea.width) / 100);
        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth((20 * sizeArea.width) / 100);
        // The two CHAR columns, tpPessoa and stAtividade, are centred.
        colTres.setCellRenderer(alignCenter);
        TableColumn colQuatro = getTable().getColumnModel().getColumn(column++);
        colQuatro.setPreferredWidth((20 * sizeArea.width) / 100);
        colQuatro.setCellRenderer(alignCenter);
    }
}
