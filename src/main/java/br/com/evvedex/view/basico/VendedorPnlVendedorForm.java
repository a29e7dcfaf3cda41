package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.SupervisaoCon;
import br.com.evvedex.utilcomp.components.JPCheckBox;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.GridBagLayout;

import javax.swing.DefaultComboBoxModel;

/**
 * Aba "Funcionais" da tela de vendedores: situação, tipo, formas de venda e supervisão.
 */
public class VendedorPnlVendedorForm extends JPPanel {

    public VendedorPnlVendedorForm() {
        super(new GridBagLayout());
        // The fields fill rows 0 to 7 of column 0 in this order. Each name is a vendor property.
        FuncionarioForm.combo(this, "stVendedor", 0, 0, "str.ativo", "str.inativo");
        FuncionarioForm.combo(this, "tpVendedor", 0, 1, "str.vendedor", "str.representante");
        // Each sale kind has its own checkbox, so any combination can be set.
        FuncionarioForm.campo(this, "stVendaInterna", new JPCheckBox(), 0, 2);
        FuncionarioForm.campo(this, "stVendaExterna", new JPCheckBox(), 0, 3);
        FuncionarioForm.campo(this, "stVendaVarejo", new JPCheckBox(), 0, 4);
        FuncionarioForm.campo(this, "stVendaAtacado", new JPCheckBox(), 0, 5);
        FuncionarioForm.campo(this, "stRetencaoIRF", new JPCheckBox(), 0, 6);
        // A lista de supervisões é lida uma vez, ao montar o painel.
        FuncionarioForm.campo(this, "supervisao", new JPComboBox(), 0, 7).setModel(new DefaultComboBoxModel(new SupervisaoCon().getLista().toArray()));
    }
}
