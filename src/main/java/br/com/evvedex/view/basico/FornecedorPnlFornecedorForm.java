package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPCheckBox;
import br.com.evvedex.utilcomp.components.JPTextArea;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.GridBagLayout;

/**
 * Aba "Funcionais" da tela de fornecedores: situação, indicadores, frete e observação.
 */
public class FornecedorPnlFornecedorForm extends JPPanel {

    public FornecedorPnlFornecedorForm() {
        super(new GridBagLayout());
        FuncionarioForm.combo(this, "stFornecedor", 0, 0, "str.ativo", "str.inativo");
        FuncionarioForm.campo(this, "stRazao", new JPCheckBox(), 0, 1);
        FuncionarioForm.campo(this, "stIpiBaseCalcIcms", new JPCheckBox(), 0, 2);
        FuncionarioForm.campo(this, "stTransportadora", new JPCheckBox(), 0, 3);
        FuncionarioForm.campo(this, "peFrete", new JFormattedNumberField(3, 2), 0, 4).setColumns(6);
        FuncionarioForm.campo(this, "vlFrete", new JFormattedNumberField(15, 2), 0, 5).setColumns(12);
        FuncionarioForm.campo(this, "obsFornecedor", new JPTextArea(new LimitaTextField(500), "", 3, 40), 0, 6);
    }
}
