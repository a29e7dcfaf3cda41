/*
 * Configures the municipality listing window. It has four table columns named by property path,
 * with the state name reached through the unidadeFederativa association, a MunicipioForm as the
 * data panel and a MunicipioCon controller. Before the controller is handed to the window it gets
 * a default three-level ordering, and the window overrides the column widths and the main-tab
 * display.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.MunicipioCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Order;

public class MunicipioMain extends JanelaPadrao01 {

    private MunicipioCon municipioCon = new MunicipioCon();

    public MunicipioMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);

       VARS_TAB  = new String[]{"idMunicipio", "nmMunicipio", "unidadeFederativa.nmUf", "cepGeral"};
       // Types line up by index with VARS_TAB, so the postal-code column is typed LONG while the
       // id is INT.
       COLS_TYPE = new String[]{    "INT",        "STR",             "STR",          "LONG"     };

        dataPanel = new MunicipioForm();
        // Ordena por pais, unidade federativa e nome do municipio.
        municipioCon.setDefaultOrderBy(new OrderBy[]{ new OrderBy(Order.asc("nmPais"),"unidadeFederativa.pais")
                                                     ,new OrderBy(Order.asc("nmUf") ,"unidadeFederativa")
                                                     ,new OrderBy(Order.asc("nmMunicipio") ) });
        setControl(municipioCon);
        setSize(740, 400);
    }

    /**
     * Widths are 10/55/20/15 percent, which sum to 100, but integer division floors each one: a
     * width of 745 gives 74, 409, 149 and 111, a total of 743.
     */
    public void refreshRendererToCells(Dimension sizeArea) {
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

        int column = 0;
        // COL UM
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth((sizeArea.width * 10) / 100);
        colUm.setCellRenderer(alignDireita);

        // COL DOIS
        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth((sizeArea.width * 55) / 100);

        // COL TRES
        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth((sizeArea.width * 20) / 100);

        // COL QUATRO
        TableColumn colQuatro = getTable().getColumnModel().getColumn(column++);
        colQuatro.setPreferredWidth((sizeArea.width * 15) / 100);
    }

    /**
     * The empty body replaces the inherited showMainTab, so any call to it on this window does
     * nothing.
     */
    @Override
    public void showMainTab() {
        // Esta janela nao exibe a aba principal.
    }
    
}
