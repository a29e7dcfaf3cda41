package br.com.evvedex.utilcomp.containers;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;

/**
 * Painel base dos formulários: habilitá-lo ou desabilitá-lo faz o mesmo com os componentes que
 * ele contém (como o SwingBean, deixa os rótulos e as abas como estão, e as barras de rolagem),
 * o que desabilita o formulário inteiro de uma vez e os campos feitos de vários componentes.
 */
public class JPPanel extends JPanel {

    public JPPanel() {
    }

    public JPPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        habilita(this, enabled);
    }

    private static void habilita(Container container, boolean enabled) {
        for (Component componente : container.getComponents()) {
            if (componente instanceof JLabel || componente instanceof JScrollBar) {
                continue;
            }
            if (!(componente instanceof JTabbedPane)) {
                componente.setEnabled(enabled);
            }
            if (componente instanceof Container && !(componente instanceof JPPanel)) {
                habilita((Container) componente, enabled);
            }
        }
    }
}
