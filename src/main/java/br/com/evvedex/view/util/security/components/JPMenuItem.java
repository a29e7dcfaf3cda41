package br.com.evvedex.view.util.security.components;

import br.com.evvedex.modelo.acesso.Permissao;
import br.com.evvedex.utilcomp.Util;

import javax.swing.JMenuItem;

/**
 * Item de menu de um programa: o nome é a classe da tela (Programa.classPrograma) e ele leva os
 * direitos da permissão.
 */
public class JPMenuItem extends JMenuItem {

    private boolean ler;
    private boolean incluir;
    private boolean alterar;
    private boolean excluir;
    private boolean relatorio;

    public JPMenuItem(Permissao permissao) {
        super(permissao.getPrograma().getDsPrograma());
        // The name holds the screen's class name, which is how an item is found and opened.
        setName(permissao.getPrograma().getClassPrograma());
        setFont(Util.DEFAULT_FONT);
        setMnemonic(permissao.getHotkey());
        somaDireitos(permissao);
    }

    /**
     * Acrescenta os direitos de outra permissão do mesmo programa (outro perfil do usuário).
     */
    public void somaDireitos(Permissao permissao) {
        ler |= permissao.isLer();
        incluir |= permissao.isIncluir();
        alterar |= permissao.isAlterar();
        excluir |= permissao.isExcluir();
        relatorio |= permissao.isRelatorio();
        // Rights only accumulate (OR), so another profile can grant a right but never remove one.
        // The item is enabled only while reading is allowed.
        setEnabled(ler);
    }

    public boolean isLer() {
        return ler;
    }

    public boolean isIncluir() {
        return incluir;
    }

    public boolean isAlterar() {
        return alterar;
    }

    public boolean isExcluir() {
        return excluir;
    }

    public boolean isRelatorio() {
        return relatorio;
    }
}
