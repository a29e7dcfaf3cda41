/*
 * Multi-line text area in the default font that wraps at word boundaries and is read and written
 * by value.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.Util;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.Document;

/**
 * Área de texto ligada pelo valor (o texto) a um atributo.
 */
public class JPTextArea extends JTextArea implements ComponentParceria {

    public JPTextArea(int linhas, int colunas) {
        super(linhas, colunas);
        init();
    }

    public JPTextArea(Document documento, String texto, int linhas, int colunas) {
        super(documento, texto, linhas, colunas);
        init();
    }

    /**
     * Shared by both constructors; the text field border makes the area look like the single-line
     * fields.
     */
    private void init() {
        setFont(Util.DEFAULT_FONT);
        setLineWrap(true);
        setWrapStyleWord(true);
        setBorder(UIManager.getBorder("TextField.border"));
    }

    public Object getValue() {
        return getText();
    }

    public void setValue(Object value) {
        // null shows as an empty area, and getValue then returns "".
        setText(value == null ? "" : value.toString());
    }
}
