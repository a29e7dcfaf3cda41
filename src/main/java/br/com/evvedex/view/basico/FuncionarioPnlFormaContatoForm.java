package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.BorderLayout;
import java.util.Arrays;

/**
 * Aba de formas de contato das telas de pessoas: a tabela ligada ao conjunto de formas de contato
 * da pessoa, gravadas junto com ela.
 */
public class FuncionarioPnlFormaContatoForm extends JPPanel {

    public FuncionarioPnlFormaContatoForm() {
        super(new BorderLayout());
        // The list gives the table's properties in the order they are passed.
        FormaContatoPessoaFormInTable formaContatoInTable = new FormaContatoPessoaFormInTable(Arrays.asList("excluir", "subGrupoContato", "dsFormaContatoPessoa"));
        // This name is the path from the screen entity to the person's set of contact forms.
        formaContatoInTable.setName("pessoa.formaContatoPessoa");
        add(formaContatoInTable, BorderLayout.CENTER);
    }
}
