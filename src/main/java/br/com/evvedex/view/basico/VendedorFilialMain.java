/*
 * Wizard window listing the sellers and then the establishments of the chosen seller, giving both
 * panels the permissions, origin and reference it was built with.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao03;
import br.com.evvedex.view.util.security.Permissoes;

import java.util.Arrays;

/**
 * Assistente: os vendedores e, no painel seguinte, os estabelecimentos do vendedor escolhido.
 */
public class VendedorFilialMain extends JanelaPadrao03 {

    public VendedorFilialMain(Permissoes permissoes, String origem, Object referencia) throws Exception {
        super(permissoes, origem, referencia);
        // Pairs of resource-bundle title and panel; the seller list comes first.
        setPanels(Arrays.asList(
                new Object[]{JPFramePrincipal.getResourceBundle().getResString("nm.rel.VendedorMain"), new VendedorMain(permissoes, origem, referencia)},
                new Object[]{JPFramePrincipal.getResourceBundle().getResString("nm.rel.VendedorEstabelecimentoMain"), new VendedorEstabelecimentoMain(permissoes, origem, referencia)}));
    }

    /**
     * Left empty: no header refresh for any panel index.
     */
    @Override
    protected void refreshCabecalho(int indice) {
    }
}
