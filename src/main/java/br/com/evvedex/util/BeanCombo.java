package br.com.evvedex.util;

/**
 * Item de combo que não é uma entidade: a chave usada nos filtros e o texto mostrado.
 */
public class BeanCombo {

    private final Object key;
    private final String descricao;

    public BeanCombo(Object key, String descricao) {
        this.key = key;
        this.descricao = descricao;
    }

    public Object getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Swing combos render items through toString, so this is the visible text, while key is
        // what filters use.
        return descricao;
    }
}
