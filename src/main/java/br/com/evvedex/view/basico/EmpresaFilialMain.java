package br.com.evvedex.view.basico;

import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao03;
import br.com.evvedex.view.util.security.Permissoes;

import java.util.Arrays;

/**
 * Assistente: as empresas e, no painel seguinte, os estabelecimentos da empresa escolhida.
 */
public class EmpresaFilialMain extends JanelaPadrao03 {

    public EmpresaFilialMain(Permissoes permissoes, String origem, Object referencia) throws Exception {
        super(permissoes, origem, referencia);
        setPanels(Arrays.asList(
                new Object[]{JPFramePrincipal.getResourceBundle().getResString("nm.rel.EmpresaMain"), new EmpresaMain(permissoes, origem, referencia)},
                new Object[]{JPFramePrincipal.getResourceBundle().getResString("nm.rel.EstabelecimentoMain"), new EstabelecimentoMain(permissoes, origem, referencia)}));
    }

    @Override
    protected void refreshCabecalho(int indice) {
    }
}
