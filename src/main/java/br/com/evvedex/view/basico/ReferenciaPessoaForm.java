/*
 * Form for one reference of a person: an id label, a type combo with str.comercial, str.bancaria
 * and str.pessoal, name and phone text fields and a notes area, one per row from 0 to 4 through
 * FuncionarioForm's helpers.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextArea;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.GridBagLayout;

/**
 * Formulário de uma referência (comercial, bancária ou pessoal) da pessoa.
 */
public class ReferenciaPessoaForm extends JPPanel {

    public ReferenciaPessoaForm() {
        super(new GridBagLayout());
        FuncionarioForm.campo(this, "idReferenciaPessoa", new JPLabel(8), 0, 0);
        FuncionarioForm.combo(this, "tpReferencia", 0, 1, "str.comercial", "str.bancaria", "str.pessoal");
        FuncionarioForm.texto(this, "nmReferenciaPessoa", 60, 0, 2);
        // The phone passes the same 60 to texto as the name.
        FuncionarioForm.texto(this, "foneReferenciaPessoa", 60, 0, 3);
        FuncionarioForm.campo(this, "obsReferenciaPessoa", new JPTextArea(new LimitaTextField(500), "", 3, 40), 0, 4);
    }
}
