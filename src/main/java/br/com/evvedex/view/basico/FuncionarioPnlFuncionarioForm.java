/*
 * Builds the "Funcionais" tab of the employee screen on a GridBagLayout, adding through
 * FuncionarioForm's helpers two situation combos, the registration number and two date choosers;
 * the two trailing numbers of each call give its place, here column 0 and rows 0 to 4.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import com.toedter.calendar.JDateChooser;

import java.awt.Dimension;
import java.awt.GridBagLayout;

/**
 * Aba "Funcionais" da tela de funcionários: situações, matrícula, admissão e desligamento.
 */
public class FuncionarioPnlFuncionarioForm extends JPPanel {

    public FuncionarioPnlFuncionarioForm() {
        super(new GridBagLayout());
        FuncionarioForm.combo(this, "stFuncionario", 0, 0, "str.ativo", "str.inativo");
        FuncionarioForm.combo(this, "stFuncionario2", 0, 1, "str.trabalhando", "str.laudo", "str.desligado", "str.ferias", "str.licenca", "str.ausente");
        FuncionarioForm.texto(this, "nrMatricula", 30, 0, 2);
        // The date pattern comes from the "dft.dateformat" resource entry, with no mask and '_' as
        // the placeholder; the 150 by 28 preferred size is what the layout sizes each chooser by.
        FuncionarioForm.campo(this, "dtAdmissao", new JDateChooser(JPFramePrincipal.getResourceBundle().getResString("dft.dateformat"), null, '_'), 0, 3).setPreferredSize(new Dimension(150, 28));
        FuncionarioForm.campo(this, "dtDesligamento", new JDateChooser(JPFramePrincipal.getResourceBundle().getResString("dft.dateformat"), null, '_'), 0, 4).setPreferredSize(new Dimension(150, 28));
    }
}
