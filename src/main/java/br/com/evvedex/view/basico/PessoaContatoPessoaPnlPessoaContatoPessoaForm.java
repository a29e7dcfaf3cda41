/*
 * Contact "Funcionais" tab: contact type and situation combos, an authorized-limit number field
 * and a notes area, one per row from 0 to 3 of a GridBagLayout.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPTextArea;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.GridBagLayout;

/**
 * Aba "Funcionais" da tela de contatos: tipo, situação, limite autorizado e observação.
 */
public class PessoaContatoPessoaPnlPessoaContatoPessoaForm extends JPPanel {

    public PessoaContatoPessoaPnlPessoaContatoPessoaForm() {
        super(new GridBagLayout());
        FuncionarioForm.combo(this, "tpContato", 0, 0, "str.conjuge", "str.trabalho", "str.outros");
        FuncionarioForm.combo(this, "stContato", 0, 1, "str.ativo", "str.inativo");
        FuncionarioForm.campo(this, "vlLimiteAutorizado", new JFormattedNumberField(13, 2), 0, 2).setColumns(12);
        // The notes area is built on a LimitaTextField of 500, with empty starting text, 3 rows
        // and 40 columns.
        FuncionarioForm.campo(this, "obsPessoaContato", new JPTextArea(new LimitaTextField(500), "", 3, 40), 0, 3);
    }
}
