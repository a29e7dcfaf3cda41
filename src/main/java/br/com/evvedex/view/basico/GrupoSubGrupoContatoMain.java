/*
 * Wizard window that shows the contact groups and then the subgroups, handing both panels the same
 * permissions, origin and reference it received.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao03;
import br.com.evvedex.view.util.security.Permissoes;

import java.util.Arrays;

/**
 * Assistente: os grupos de contato e, no painel seguinte, os subgrupos do grupo escolhido.
 */
public class GrupoSubGrupoContatoMain extends JanelaPadrao03 {

    public GrupoSubGrupoContatoMain(Permissoes permissoes, String origem, Object referencia) throws Exception {
        super(permissoes, origem, referencia);
        // Each entry pairs a title read from the resource bundle with its panel; list order is
        // step order, groups first.
        setPanels(Arrays.asList(
                new Object[]{JPFramePrincipal.getResourceBundle().getResString("nm.rel.GrupoContatoMain"), new GrupoContatoMain(permissoes, origem, referencia)},
                new Object[]{JPFramePrincipal.getResourceBundle().getResString("nm.rel.SubGrupoContatoMain"), new SubGrupoContatoMain(permissoes, origem, referencia)}));
    }

    /**
     * Left empty, so this window refreshes no header for any index.
     */
    @Override
    protected void refreshCabecalho(int indice) {
    }
}
