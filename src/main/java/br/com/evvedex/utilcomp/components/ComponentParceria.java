package br.com.evvedex.utilcomp.components;

/**
 * Componente que o SwingBean lê e grava pelo valor, e não pelo texto.
 */
public interface ComponentParceria {

    /**
     * The value may differ from the text shown: a Boolean for a check box, Long or Double for a
     * number field, null for an empty field.
     */
    Object getValue();

    void setValue(Object value);
}
