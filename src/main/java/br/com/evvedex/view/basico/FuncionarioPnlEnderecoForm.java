package br.com.evvedex.view.basico;

import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPLabel;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Aba de endereço das telas de pessoas: os campos do EnderecoPessoaForm, com os nomes vistos da
 * entidade da tela (pessoa.enderecoPessoa.*).
 */
public class FuncionarioPnlEnderecoForm extends EnderecoPessoaForm {

    private static final String PREFIXO = "pessoa.enderecoPessoa.";

    public FuncionarioPnlEnderecoForm() {
        // Only the panel's direct children are renamed, each gets the prefix once, and unnamed
        // ones stay unnamed. For example, a field named x becomes pessoa.enderecoPessoa.x.
        for (Component componente : getComponents()) {
            if (componente.getName() != null) {
                componente.setName(PREFIXO + componente.getName());
            }
        }
    }

    /**
     * Mostra nos campos o endereço escolhido na tela de endereços; o código dele faz a gravação
     * apontar a pessoa para esse endereço.
     */
    public void setEnderecoPessoa(EnderecoPessoa endereco) {
        for (Component componente : getComponents()) {
            if (componente.getName() != null) {
                // This strips the prefix that the constructor added, so every named child must
                // still carry it. endereco must not be null.
                Object valor = endereco.getAttribute(componente.getName().substring(PREFIXO.length()));
                // The types are tried in this order. A child that matches none of them is left
                // unchanged.
                if (componente instanceof JPLabel) {
                    ((JPLabel) componente).setText(valor == null ? null : valor.toString());
                } else if (componente instanceof JComboBox) {
                    ((JComboBox) componente).setSelectedItem(valor);
                } else if (componente instanceof ComponentParceria) {
                    ((ComponentParceria) componente).setValue(valor);
                } else if (componente instanceof JTextField) {
                    ((JTextField) componente).setText(valor == null ? null : valor.toString());
                }
            }
        }
    }
}
