package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.Util;

import javax.swing.JComboBox;

/**
 * Combo com a fonte padrão.
 */
public class JPComboBox extends JComboBox {

    public JPComboBox() {
        // Only the font; unlike the check box, it does not implement ComponentParceria.
        setFont(Util.DEFAULT_FONT);
    }
}
