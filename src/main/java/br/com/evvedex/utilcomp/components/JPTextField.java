/*
 * Text field whose two constructors both apply the default font after Swing's own setup.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.Util;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Campo de texto com a fonte padrão.
 */
public class JPTextField extends JTextField {

    public JPTextField() {
        setFont(Util.DEFAULT_FONT);
    }

    public JPTextField(Document documento, String texto, int colunas) {
        super(documento, texto, colunas);
        setFont(Util.DEFAULT_FONT);
    }
}
