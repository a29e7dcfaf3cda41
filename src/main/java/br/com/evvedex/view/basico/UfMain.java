/*
 * A JanelaPadrao02 window listing and editing federative units: it pairs a UnidadeFederativaCon
 * controller with a UfForm data panel. The constructor declares the grid's four columns and their
 * types, sorts the rows by country name and then by UF, and registers the controller.
 * refreshRendererToCells divides the available width among those four columns by fixed
 * percentages.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.UnidadeFederativaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Order;

public class UfMain extends JanelaPadrao02 {

    private UnidadeFederativaCon ufCon = new UnidadeFederativaCon();

    public UfMain(final Permissoes permissoes, final String origem, final Object referencia) {
        super(permissoes, origem);
        // VARS_TAB and COLS_TYPE are read in parallel: index 3, cdIbgeUf, is the only INT column.
        // Both arrays have four entries, and refreshRendererToCells fetches exactly four columns,
        // so adding a column means changing all three.
        VARS_TAB = new String[]{"pais.nmPais", "uf", "nmUf", "cdIbgeUf"};
        COLS_TYPE = new String[]{"STR", "STR", "STR", "INT"};
        dataPanel = new UfForm();
        // The first key sorts on nmPais through the pais association and the second on uf, so
        // units are grouped by country and then alphabetised by code.
        ufCon.setDefaultOrderBy(new OrderBy[]{new OrderBy(Order.asc("nmPais"), "pais"), new OrderBy(Order.asc("uf"))});
        setControl(ufCon);
        setSize(740, 400);
    }

    /**
     * The shares add up to 100 percent, and integer division truncates each one. For a 740-pixel
     * area this gives 148, 74, 407 and 111, in the order country, UF, name, IBGE code.
     */
    public void refreshRendererToCells(final Dimension sizeArea) {
        final DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);
        int column = 0;
        final TableColumn col10 = getTable().getColumnModel().getColumn(column++);
        col10.setPreferredWidth(20 * sizeArea.width / 100);
        final TableColumn col20 = getTable().getColumnModel().getColumn(column++);
        col20.setPreferredWidth(10 * sizeArea.width / 100);
        final TableColumn col30 = getTable().getColumnModel().getColumn(column++);
        col30.setPreferredWidth(55 * sizeArea.width / 100);
        final TableColumn col40 = getTable().getColumnModel().getColumn(column++);
        col40.setPreferredWidth(15 * sizeArea.width / 100);
    }

    @Override
    public String getNmArqAjuda() {
        return "hlp_bas_uf";
    }
}
