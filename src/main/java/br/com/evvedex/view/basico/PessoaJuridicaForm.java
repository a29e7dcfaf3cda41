package br.com.evvedex.view.basico;

import br.com.evvedex.modelo.basico.PessoaJuridica;
import br.com.evvedex.utilcomp.components.JPCheckBox;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.GridBagLayout;

/**
 * Cartão "Jurídica" da aba de dados cadastrais: os dados da pessoa jurídica, lidos e gravados à
 * mão (o painel fica fora da ligação da tela).
 */
public class PessoaJuridicaForm extends JPPanel {

    private PessoaJuridica pessoaJuridica;
    private JPTextField txfNrContratoSocial = new JPTextField();
    private JPCheckBox chkStSimplesNacional = new JPCheckBox();

    public PessoaJuridicaForm() {
        super(new GridBagLayout());
        txfNrContratoSocial.setDocument(new LimitaTextField(20));
        txfNrContratoSocial.setColumns(20);
        FuncionarioForm.campo(this, "nrContratoSocial", txfNrContratoSocial, 0, 0);
        FuncionarioForm.campo(this, "stSimplesNacional", chkStSimplesNacional, 0, 1);
    }

    /** Mostra a pessoa jurídica; null limpa os campos. */
    public void setValue(Object value) {
        // The shown object is kept so that getValue updates the same instance.
        pessoaJuridica = (PessoaJuridica) value;
        // A null value clears the fields: the text becomes "" and the checkbox value null.
        txfNrContratoSocial.setText(value == null ? "" : pessoaJuridica.getNrContratoSocial());
        chkStSimplesNacional.setValue(value == null ? null : pessoaJuridica.getStSimplesNacional());
    }

    /** A pessoa jurídica mostrada (ou uma nova) com os valores dos campos. */
    public PessoaJuridica getValue() {
        // A new PessoaJuridica is created only when nothing has been shown.
        if (pessoaJuridica == null) {
            pessoaJuridica = new PessoaJuridica();
        }
        pessoaJuridica.setNrContratoSocial(txfNrContratoSocial.getText());
        // isSelected returns a plain boolean, so a null shown by setValue comes back as false.
        pessoaJuridica.setStSimplesNacional(chkStSimplesNacional.isSelected());
        return pessoaJuridica;
    }
}
