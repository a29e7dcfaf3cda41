package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.MunicipioCon;
import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.controle.basico.UnidadeFederativaCon;
import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.utilcomp.components.JPCheckBox;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.components.JPComboBoxGroup;

import java.awt.GridBagLayout;

/**
 * Aba "Funcionais" da tela de dados do estabelecimento: situação, tipos, atividades, inscrições,
 * CNAE, logotipo e o município (começa no do estabelecimento da sessão).
 */
public class EstabelecimentoPessoaPnlEstabelecimentoPessoaForm extends JPPanel {

    public EstabelecimentoPessoaPnlEstabelecimentoPessoaForm() {
        super(new GridBagLayout());
        FuncionarioForm.combo(this, "stEstabelecimento", 0, 0, "str.ativo", "str.inativo");
        FuncionarioForm.combo(this, "tpEstabelecimento", 0, 1, "str.matriz", "str.filial");
        FuncionarioForm.combo(this, "tpTributacao", 0, 2, "str.simplesnacional", "str.lucropresumido", "str.lucroreal");
        FuncionarioForm.combo(this, "tpVendaEstabelecimento", 0, 3, "str.naovende", "str.atacado", "str.varejo", "str.atacadovarejo", "str.varejoatacado");
        FuncionarioForm.campo(this, "stIndustria", new JPCheckBox(), 2, 0);
        FuncionarioForm.campo(this, "stDistribuidora", new JPCheckBox(), 2, 1);
        FuncionarioForm.campo(this, "stConstrutora", new JPCheckBox(), 2, 2);
        FuncionarioForm.campo(this, "stPosto", new JPCheckBox(), 2, 3);
        FuncionarioForm.texto(this, "inscEstaduaSt", 18, 0, 4);
        FuncionarioForm.texto(this, "inscMunicipal", 18, 0, 5);
        FuncionarioForm.campo(this, "cnae", new JFormattedNumberField(7), 0, 6).setColumns(7);
        FuncionarioForm.texto(this, "logo", 60, 0, 7);
        FuncionarioForm.campo(this, "municipio", new JPComboBoxGroup(new GenericController[]{new MunicipioCon(), new UnidadeFederativaCon(), new PaisCon()}, new String[]{null, "unidadeFederativa", "pais"}, JPFramePrincipal.getSessionLogin().getEstabelecimento().getEstabelecimentoPessoa().getMunicipio()), 0, 8);
    }
}
