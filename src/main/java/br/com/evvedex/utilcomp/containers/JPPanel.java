package br.com.evvedex.utilcomp.containers;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Painel base dos formulários.
 */
public class JPPanel extends JPanel {

    public JPPanel() {
    }

    public JPPanel(LayoutManager layout) {
        super(layout);
    }
}
