package br.com.evvedex.utilcomp.imagens;

import javax.swing.ImageIcon;

/**
 * Ícones da aplicação; os arquivos ficam ao lado desta classe.
 */
public class Imagens {

    public static final ImageIcon IMG_PREV = new ImageIcon(Imagens.class.getResource("prev.png"));
    public static final ImageIcon IMG_PREV_DESAB = new ImageIcon(Imagens.class.getResource("prev_desab.png"));
    public static final ImageIcon IMG_PRINT = new ImageIcon(Imagens.class.getResource("print.png"));
    public static final ImageIcon IMG_PRINT_DESAB = new ImageIcon(Imagens.class.getResource("print_desab.png"));
}
