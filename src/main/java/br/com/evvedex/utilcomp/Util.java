package br.com.evvedex.utilcomp;

import java.awt.Font;

/**
 * Constantes visuais comuns aos componentes.
 */
public class Util {

    /**
     * Each component in this package sets it in its constructor, so a change here affects every
     * one created afterwards.
     */
    public static final Font DEFAULT_FONT = new Font("Verdana", Font.PLAIN, 11);
}
