package br.com.evvedex.utilcomp.components;

import javax.swing.JCheckBox;

/**
 * Caixa de marcação ligada a um atributo Boolean.
 */
public class JPCheckBox extends JCheckBox implements ComponentParceria {

    public Object getValue() {
        return isSelected();
    }

    public void setValue(Object value) {
        // Anything but Boolean.TRUE, including null, leaves the box unchecked.
        setSelected(Boolean.TRUE.equals(value));
    }
}
