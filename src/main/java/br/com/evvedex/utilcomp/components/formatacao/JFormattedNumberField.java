/*
 * Numeric text field that rejects any insertion leaving the text outside the allowed shape:
 * digits, at most one comma, and no thousands separators. getValue reads the text in the Brazilian
 * format through ParseNumber, rounded to maxDecimal places, and setValue writes numbers in the
 * same format with the group dots removed, so they pass the same check.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.util.ParseNumber;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPTextField;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Campo numérico com até maxInteiro dígitos inteiros e maxDecimal casas depois da vírgula; o
 * valor é um Long sem casas decimais e um Double com elas.
 */
public class JFormattedNumberField extends JPTextField implements ComponentParceria {

    private final int maxInteiro;
    private final int maxDecimal;

    public JFormattedNumberField(int maxInteiro) {
        this(maxInteiro, 0);
    }

    public JFormattedNumberField(int maxInteiro, int maxDecimal) {
        this.maxInteiro = maxInteiro;
        this.maxDecimal = maxDecimal;
        setHorizontalAlignment(RIGHT);
        setDocument(new PlainDocument() {
            @Override
            public void insertString(int offset, String texto, AttributeSet atributos) throws BadLocationException {
                // The whole proposed text is checked, so a paste that would break the shape is
                // dropped entirely rather than trimmed.
                String novo = new StringBuilder(getText(0, getLength())).insert(offset, texto).toString();
                if (aceita(novo)) {
                    super.insertString(offset, texto, atributos);
                }
            }
        });
    }

    private boolean aceita(String texto) {
        int virgula = texto.indexOf(',');
        String inteiro = virgula == -1 ? texto : texto.substring(0, virgula);
        String decimal = virgula == -1 ? "" : texto.substring(virgula + 1);
        // With maxInteiro 5 and maxDecimal 2, 123,45 passes while 123,456, 1.234 and a second
        // comma are rejected; with maxDecimal 0 no comma is accepted.
        return inteiro.matches("\\d*") && inteiro.length() <= maxInteiro
                && (virgula == -1 || (maxDecimal > 0 && decimal.matches("\\d*") && decimal.length() <= maxDecimal));
    }

    public int getMaxDecimal() {
        return maxDecimal;
    }

    public Object getValue() {
        if (getText().length() == 0) {
            return null;
        }
        Number numero = new ParseNumber().parseStringToNumber(getText(), maxDecimal);
        if (numero == null) {
            return null;
        }
        // maxDecimal 0 yields a Long, otherwise an already rounded Double, so 12,5 with one place
        // gives 12.5.
        return maxDecimal == 0 ? (Object) numero.longValue() : (Object) numero.doubleValue();
    }

    public void setValue(Object value) {
        if (value instanceof Number) {
            // 1234.5 with two places is formatted as 1.234,50 and stored as 1234,50; setText still
            // goes through insertString, so a number with more integer digits than maxInteiro is
            // not inserted.
            setText(new ParseNumber().formatNumberToString((Number) value, maxDecimal).replace(".", ""));
        } else {
            setText(value == null ? "" : value.toString());
        }
    }
}
