/*
 * Immutable set of five rights over one screen, fixed when built and only read afterwards.
 */
package br.com.evvedex.view.util.security;

/**
 * Direitos do usuário sobre uma tela, vindos da sua permissão no menu.
 */
public class Permissoes {

    private final boolean ler;
    private final boolean incluir;
    private final boolean alterar;
    private final boolean excluir;
    private final boolean relatorio;

    /**
     * Arguments come in the order ler, incluir, alterar, excluir, relatorio; since all are
     * boolean, a swapped pair still compiles, so callers must keep this order.
     */
    public Permissoes(boolean ler, boolean incluir, boolean alterar, boolean excluir, boolean relatorio) {
        this.ler = ler;
        this.incluir = incluir;
        this.alterar = alterar;
        this.excluir = excluir;
        this.relatorio = relatorio;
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
