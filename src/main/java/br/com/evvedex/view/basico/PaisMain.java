/*
 * Configures the country listing window with three columns for id, name and IBGE code, a PaisForm
 * data panel and a PaisCon controller, and sets its column widths.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class PaisMain extends JanelaPadrao02 {

    private PaisCon paisCon = new PaisCon();

    public PaisMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);

        // Incializacao dos componentes da tabela (sua ordem OBRIGATORIAMENTE deve ser a mesma).
        VARS_TAB = new String[]{"idPais", "nmPais", "cdIbgePais"};
        // Both arrays are read together by index, so adding a column means adding an entry to
        // each.
        COLS_TYPE = new String[]{"INT", "STR", "INT"};

        dataPanel = new PaisForm();
        setControl(paisCon);
        setSize(740, 400);
    }

    /**
     * Gives the id, name and code columns 15, 75 and 10 percent of the width and right-aligns only
     * the id; a width of 600 yields 90, 450 and 60 pixels.
     */
    @Override
    public void refreshRendererToCells(Dimension sizeArea) {
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

        int column = 0;
        // COL UM
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth((sizeArea.width * 15) / 100);
        colUm.setCellRenderer(alignDireita);

        // COL DOIS
        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth((sizeArea.width * 75) / 100);

        // COL TRES
        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth((sizeArea.width * 10) / 100);
    }

}
