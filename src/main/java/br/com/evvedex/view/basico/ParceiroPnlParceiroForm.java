/*
 * Partner "Funcionais" tab: a registration date chooser, a commission number field and a situation
 * combo with str.ativo and str.inativo, stacked in rows 0 to 2 of a GridBagLayout through
 * FuncionarioForm's helpers.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import com.toedter.calendar.JDateChooser;

import java.awt.Dimension;
import java.awt.GridBagLayout;

/**
 * Aba "Funcionais" da tela de parceiros: data de cadastro, comissão e situação.
 */
public class ParceiroPnlParceiroForm extends JPPanel {

    public ParceiroPnlParceiroForm() {
        super(new GridBagLayout());
        FuncionarioForm.campo(this, "dtCadastro", new JDateChooser(JPFramePrincipal.getResourceBundle().getResString("dft.dateformat"), null, '_'), 0, 0).setPreferredSize(new Dimension(150, 28));
        // campo hands back the field it placed, so its width of 6 columns can be set on it
        // directly.
        FuncionarioForm.campo(this, "peComissao", new JFormattedNumberField(3, 2), 0, 1).setColumns(6);
        FuncionarioForm.combo(this, "stParceiro", 0, 2, "str.ativo", "str.inativo");
    }
}
