/*
 * Sets up the contact-group listing window. The constructor declares the two table columns by
 * property name and type, attaches a GrupoContatoForm as the data panel and a GrupoContatoCon as
 * the controller, then fixes the window size.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.GrupoContatoCon;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class GrupoContatoMain extends JanelaPadrao02 {

    private GrupoContatoCon grupoContatoCon = new GrupoContatoCon();

    public GrupoContatoMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);

        VARS_TAB = new String[]{"idGrupoContato", "dsGrupoContato"};
        COLS_TYPE = new String[]{"INT", "STR"};

        dataPanel = new GrupoContatoForm();
        setControl(grupoContatoCon);
        setSize(740, 400);
    }

    /**
     * Splits the given width 20/80 between the id and description columns and right-aligns the id;
     * for a width of 700 that is 140 and 560 pixels.
     */
    @Override
    public void refreshRendererToCells(Dimension sizeArea) {
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

        int column = 0;
        // COL UM
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth((sizeArea.width * 20) / 100);
        colUm.setCellRenderer(alignDireita);

        // COL DOIS
        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth((sizeArea.width * 80) / 100);
    }
}
