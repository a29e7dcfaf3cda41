package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.Util;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Rótulo que mostra um valor somente para leitura, com a largura de um campo de colunas
 * caracteres e, se pedido, com a borda de um campo.
 */
public class JPLabel extends JLabel {

    private int colunas;

    public JPLabel() {
        this(0, false);
    }

    public JPLabel(int colunas) {
        // Giving a width also turns the field border on.
        this(colunas, true);
    }

    public JPLabel(int colunas, boolean borda) {
        this.colunas = colunas;
        setFont(Util.DEFAULT_FONT);
        setHorizontalAlignment(SwingConstants.RIGHT);
        if (borda) {
            // An etched line plus 2 pixels of padding on each side, so the label looks like a
            // field.
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 2, 0, 2)));
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension tamanho = super.getPreferredSize();
        if (colunas > 0) {
            // Example: 10 columns with an 'm' 7 pixels wide make at least 70 pixels. Height is at
            // least 20. With 0 columns, Swing's own size is kept.
            tamanho.width = Math.max(tamanho.width, colunas * getFontMetrics(getFont()).charWidth('m'));
            tamanho.height = Math.max(tamanho.height, 20);
        }
        return tamanho;
    }
}
