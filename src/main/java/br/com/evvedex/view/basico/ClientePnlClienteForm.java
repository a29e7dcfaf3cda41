package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPTextArea;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.GridBagLayout;

/**
 * Aba "Funcionais" da tela de clientes: crédito, tipo, situação e observação do cliente.
 */
public class ClientePnlClienteForm extends JPPanel {

    public ClientePnlClienteForm() {
        super(new GridBagLayout());
        FuncionarioForm.combo(this, "tpCreditoCliente", 0, 0, "str.liberado", "str.restrito", "str.sustado", "str.vista", "str.novo", "str.bloquear");
        FuncionarioForm.campo(this, "vlCredito", new JFormattedNumberField(15, 2), 0, 1).setColumns(12);
        FuncionarioForm.campo(this, "nrDiasBloqCredito", new JFormattedNumberField(3), 0, 2).setColumns(3);
        FuncionarioForm.combo(this, "tpCliente", 0, 3, "str.usoconsumo", "str.revenda", "str.industria");
        FuncionarioForm.combo(this, "stCliente", 0, 4, "str.ativo", "str.inativo");
        FuncionarioForm.campo(this, "obsCliente", new JPTextArea(new LimitaTextField(200), "", 3, 40), 0, 5);
    }
}
