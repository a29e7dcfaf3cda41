package br.com.evvedex.view;

import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Janela de abertura, mostrada enquanto a janela principal é montada.
 */
public class SplashScreen extends JWindow {

    private static SplashScreen instance;

    private SplashScreen() {
        JLabel logo = new JLabel(JPFramePrincipal.getResourceBundle().getResString("str.title"),
                new ImageIcon(SplashScreen.class.getResource("imagens/parceria_logo.jpg")), SwingConstants.CENTER);
        logo.setHorizontalTextPosition(SwingConstants.CENTER);
        logo.setVerticalTextPosition(SwingConstants.BOTTOM);
        logo.setFont(new Font("Verdana", Font.BOLD, 16));
        JProgressBar progresso = new JProgressBar();
        progresso.setIndeterminate(true);
        getContentPane().add(logo, BorderLayout.CENTER);
        getContentPane().add(progresso, BorderLayout.SOUTH);
        getRootPane().setBorder(BorderFactory.createLineBorder(Color.GRAY));
        setSize(360, 200);
        setLocationRelativeTo(null);
        setVisible(true);
        // desenha já: a janela principal ocupa a thread de eventos até fechar esta
        getToolkit().sync();
        getRootPane().paintImmediately(getRootPane().getBounds());
    }

    public static synchronized SplashScreen getInstance() {
        if (instance == null) {
            instance = new SplashScreen();
        }
        return instance;
    }

    public void finish() {
        setVisible(false);
        dispose();
    }
}
