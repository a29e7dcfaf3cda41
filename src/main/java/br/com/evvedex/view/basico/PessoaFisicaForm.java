package br.com.evvedex.view.basico;

import br.com.evvedex.modelo.basico.PessoaFisica;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Cartão "Física" da aba de dados cadastrais: os dados da pessoa física, lidos e gravados à mão
 * (o painel fica fora da ligação da tela).
 */
public class PessoaFisicaForm extends JPPanel {

    private PessoaFisica pessoaFisica;

    public PessoaFisicaForm() {
        super(new GridBagLayout());
        FuncionarioForm.texto(this, "ci", 20, 0, 0);
        FuncionarioForm.texto(this, "orgaoExpedidor", 20, 2, 0);
        FuncionarioForm.combo(this, "sexo", 0, 1, "str.masculino", "str.feminino");
        FuncionarioForm.combo(this, "estadoCivil", 2, 1, "str.solteiro", "str.casado", "str.separado", "str.divorciado", "str.viuvo", "str.uniao", "str.outros");
        FuncionarioForm.texto(this, "nmPai", 60, 0, 2).setColumns(25);
        FuncionarioForm.texto(this, "nmMae", 60, 2, 2).setColumns(25);
    }

    /** Mostra a pessoa física; null limpa os campos. */
    public void setValue(Object value) {
        // The shown object is kept so that getValue writes back into the same instance.
        pessoaFisica = (PessoaFisica) value;
        for (Component componente : getComponents()) {
            if (componente.getName() != null) {
                // A null value clears every field: combos select null and text fields get "".
                Object valor = value == null ? null : pessoaFisica.getAttribute(componente.getName());
                // Every named child that is not a combo is cast to JTextField. Any other named
                // component type added here would fail this cast, here and in getValue.
                if (componente instanceof JComboBox) {
                    ((JComboBox) componente).setSelectedItem(valor);
                } else {
                    ((JTextField) componente).setText(valor == null ? "" : valor.toString());
                }
            }
        }
    }

    /** A pessoa física mostrada (ou uma nova) com os valores dos campos. */
    public PessoaFisica getValue() {
        // A new PessoaFisica is created only when nothing is shown. After that it is kept and
        // reused.
        if (pessoaFisica == null) {
            pessoaFisica = new PessoaFisica();
        }
        for (Component componente : getComponents()) {
            if (componente.getName() != null) {
                // An empty text field writes "" rather than null.
                pessoaFisica.setAttribute(componente.getName(), componente instanceof JComboBox ? ((JComboBox) componente).getSelectedItem() : ((JTextField) componente).getText());
            }
        }
        return pessoaFisica;
    }
}
