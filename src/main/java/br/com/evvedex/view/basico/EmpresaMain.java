package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EmpresaCon;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Cadastro de empresas (EmpresaForm); primeiro painel do assistente EmpresaFilialMain.
 */
public class EmpresaMain extends JanelaPadrao02 {

    public EmpresaMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        VARS_TAB = new String[]{"idEmpresa", "nmEmpresa"};
        COLS_TYPE = new String[]{"INT", "STR"};
        dataPanel = new EmpresaForm();
        setControl(new EmpresaCon());
        setSize(740, 400);
    }

    @Override
    public void refreshRendererToCells(Dimension sizeArea) {
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
        TableColumn colUm = getTable().getColumnModel().getColumn(0);
        colUm.setPreferredWidth((sizeArea.width * 20) / 100);
        colUm.setCellRenderer(alignDireita);
        getTable().getColumnModel().getColumn(1).setPreferredWidth((sizeArea.width * 80) / 100);
    }
}
