package br.com.evvedex.utilcomp.components.formatacao;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento que não aceita mais que o número de caracteres dado.
 */
public class LimitaTextField extends PlainDocument {

    private final int limite;

    public LimitaTextField(int limite) {
        this.limite = limite;
    }

    @Override
    public void insertString(int offset, String texto, AttributeSet atributos) throws BadLocationException {
        if (texto != null && getLength() + texto.length() > limite) {
            texto = texto.substring(0, Math.max(0, limite - getLength()));
        }
        super.insertString(offset, texto, atributos);
    }
}
