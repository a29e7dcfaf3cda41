/*
 * Configures JanelaPadrao02 for database entries with BaseDadosCon and BaseDadosForm, sizes and
 * aligns its three columns, and adds a warning dialog when a save fails.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.BaseDadosCon;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class BaseDadosMain extends JanelaPadrao02 {
    
    private BaseDadosCon baseDadosCon = new BaseDadosCon();
    
    public BaseDadosMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        // Property names and types are parallel arrays of three, matching the three columns that
        // refreshRendererToCells configures.
        this.VARS_TAB = new String[]{"idBaseDados", "dsBaseDados", "stBaseMestre"};
        this.COLS_TYPE = new String[]{"INT", "STR", "CHAR"};
        this.dataPanel = new BaseDadosForm();
        this.setControl(baseDadosCon);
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
        // Columns take 20, 50 and 30 percent of the area width, truncated by integer division; for
        // 740 pixels that is 148, 370 and 222.
        colUm.setPreferredWidth((20 * sizeArea.width) / 100);
        colUm.setCellRenderer(alignDireita);
        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth((50 * sizeArea.width) / 100);
        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth((30 * sizeArea.width) / 100);
        colTres.setCellRenderer(alignCenter);
    }
    
    /**
     * Delegates the save to the parent and, when it returns false, shows the controller's message
     * as a warning over the form; the result is returned unchanged so callers still see the
     * failure.
     */
    @Override
    public boolean salvar() {
        boolean retorno = super.salvar();
        if(!retorno){
            JOptionPane.showMessageDialog(dataPanel, baseDadosCon.getMensagem(), 
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
        return retorno;
    }
}
