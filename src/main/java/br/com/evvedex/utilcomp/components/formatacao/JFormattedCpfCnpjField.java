/*
 * Text field for a CPF or CNPJ that works on the digits alone: getTipo counts them, getValue
 * rebuilds the formatted number from them, and losing focus rewrites the text with that value.
 * textoInicial records the text when focus is gained or when setValue runs, and isModified
 * compares the current text against it.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.utilcomp.components.ComponentParceria;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Campo de CPF ou CNPJ: guarda o número formatado (999.999.999-99 ou 99.999.999/9999-99) e diz
 * de que tipo ele é e se foi alterado desde que o campo recebeu o foco.
 */
public class JFormattedCpfCnpjField extends JTextField implements ComponentParceria {

    public static final int CPF = 0;
    public static final int CNPJ = 1;

    private String textoInicial = "";

    public JFormattedCpfCnpjField() {
        setFont(Util.DEFAULT_FONT);
        // 18 is the length of a formatted CNPJ such as 99.999.999/9999-99.
        setDocument(new LimitaTextField(18));
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                textoInicial = getText();
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Text that is neither a CPF nor a CNPJ is written back unchanged, and an empty
                // field is left alone; textoInicial is not updated here, so reformatting typed
                // digits counts as a modification.
                if (getValue() != null) {
                    setText((String) getValue());
                }
            }
        });
    }

    private String getDigitos() {
        return getText().replaceAll("\\D", "");
    }

    /**
     * 0 para CPF, 1 para CNPJ e -1 quando o número não tem 11 nem 14 dígitos.
     */
    public int getTipo() {
        switch (getDigitos().length()) {
            case 11:
                return CPF;
            case 14:
                return CNPJ;
            default:
                return -1;
        }
    }

    public boolean isModified() {
        return !getText().equals(textoInicial);
    }

    public Object getValue() {
        // For the digits 12345678901 this yields 123.456.789-01; separators typed by the user are
        // ignored because only digits are kept.
        String d = getDigitos();
        switch (getTipo()) {
            case CPF:
                return d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9);
            case CNPJ:
                return d.substring(0, 2) + "." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-" + d.substring(12);
            default:
                return getText().length() == 0 ? null : getText();
        }
    }

    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
        // A value set by code becomes the baseline, so isModified starts out false.
        textoInicial = getText();
    }
}
