package br.com.evvedex.view.basico;

import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao03;
import br.com.evvedex.view.util.security.Permissoes;

import java.util.Arrays;

/**
 * Assistente: os clientes e, no painel seguinte, os estabelecimentos do cliente escolhido.
 */
public class ClienteFilialMain extends JanelaPadrao03 {

    public ClienteFilialMain(Permissoes permissoes, String origem, Object referencia) throws Exception {
        super(permissoes, origem, referencia);
        setPanels(Arrays.asList(
                new Object[]{JPFramePrincipal.getResourceBundle().getResString("nm.rel.ClienteMain"), new ClienteMain(permissoes, origem, referencia)},
                new Object[]{JPFramePrincipal.getResourceBundle().getResString("nm.rel.ClienteEstabelecimentoMain"), new ClienteEstabelecimentoMain(permissoes, origem, referencia)}));
    }

    @Override
    protected void refreshCabecalho(int indice) {
    }
}
