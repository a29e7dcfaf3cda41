package br.com.evvedex.view.util.security;

import br.com.evvedex.modelo.acesso.Perfil;
import br.com.evvedex.modelo.acesso.Permissao;
import br.com.evvedex.modelo.acesso.Programa;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.util.properties.UIResourceBundle;
import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.view.util.security.components.JPMenuItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Monta os menus do usuário a partir das permissões dos seus perfis, como a PermissaoMain as
 * grava: idProgramaAnterior é o programa do menu pai (0 no topo), seqHorizontal a profundidade,
 * seqVertical a ordem e hotkey o mnemônico; programas do tipo "MEN" são menus. Os perfis se
 * somam: um programa aparece uma vez, com a soma dos direitos.
 */
public class MontaMenu {

    private static final String TIPO_MENU = "MEN";
    private final List<JPMenuItem> menuItens = new ArrayList<>();

    /**
     * usuario.getPerfil() must not be null. Profiles with no permissions and null permission
     * entries are skipped.
     */
    public List getMenu(Usuario usuario) {
        List<Permissao> permissoes = new ArrayList<>();
        for (Perfil perfil : usuario.getPerfil()) {
            if (perfil.getPermissao() != null) {
                for (Permissao permissao : perfil.getPermissao()) {
                    if (permissao != null) {
                        permissoes.add(permissao);
                    }
                }
            }
        }
        // The list is sorted only here. monta keeps this order through a LinkedHashMap, so
        // siblings appear by seqVertical. The sort is stable, so ties keep profile order.
        permissoes.sort(Comparator.comparingInt(Permissao::getSeqVertical));
        List<JMenu> menus = new ArrayList<>();
        // This is the top level: parent 0, depth 0. Only menus are kept, so a plain item at the
        // top level does not appear.
        for (JMenuItem item : monta(permissoes, 0, 0)) {
            if (item instanceof JMenu) {
                menus.add((JMenu) item);
            }
        }
        return menus;
    }

    private List<JMenuItem> monta(List<Permissao> permissoes, int idProgramaAnterior, int seqHorizontal) {
        // A program whose stPrograma differs from this str.ativo text is skipped, and so is its
        // whole subtree.
        String ativo = ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
        Map<Integer, JMenuItem> itens = new LinkedHashMap<>();
        for (Permissao permissao : permissoes) {
            Programa programa = permissao.getPrograma();
            if (permissao.getIdProgramaAnterior() != idProgramaAnterior || permissao.getSeqHorizontal() != seqHorizontal
                    || !ativo.equals(programa.getStPrograma())) {
                continue;
            }
            // The same program can arrive from several profiles. The program id is the key that
            // merges them.
            JMenuItem item = itens.get(programa.getIdPrograma());
            // tpPrograma is trimmed first, so a padded value still counts as a menu.
            if (TIPO_MENU.equals(programa.getTipoPrograma().getTpPrograma().trim())) {
                // A menu that was already built is not rebuilt. Its text and mnemonic come from
                // the first permission seen. Its children already include every profile, because
                // the recursion scans the full list.
                if (item == null) {
                    JMenu menu = new JMenu(programa.getDsPrograma());
                    menu.setMnemonic(permissao.getHotkey());
                    menu.setFont(Util.DEFAULT_FONT);
                    itens.put(programa.getIdPrograma(), menu);
                    // Each level scans the whole list again with depth + 1. Only permissions whose
                    // parent is this program and whose depth matches become children.
                    for (JMenuItem filho : monta(permissoes, programa.getIdPrograma(), seqHorizontal + 1)) {
                        menu.add(filho);
                    }
                }
            } else if (item == null) {
                JPMenuItem menuItem = new JPMenuItem(permissao);
                // menuItens is kept across calls to getMenu, so it holds every item this instance
                // has built.
                menuItens.add(menuItem);
                itens.put(programa.getIdPrograma(), menuItem);
            } else {
                ((JPMenuItem) item).somaDireitos(permissao);
            }
        }
        return new ArrayList<>(itens.values());
    }

    public List getMenuItens() {
        return menuItens;
    }

    /**
     * O item da classe, aberto como janela ou, com '#' à frente do nome, como diálogo.
     */
    public JPMenuItem getMenuItem(String classe) {
        for (JPMenuItem item : menuItens) {
            // The first match wins. classe must not be null.
            if (classe.equals(item.getName()) || ("#" + classe).equals(item.getName())) {
                return item;
            }
        }
        return null;
    }
}
