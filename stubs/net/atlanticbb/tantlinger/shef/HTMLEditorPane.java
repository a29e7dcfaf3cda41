/*
 * Stand-in for SHEF's HTMLEditorPane (SHEF is not served by Maven Central): a small HTML editor
 * built on Swing's HTMLEditorKit, with only what JPPanelHelp uses (getText, setText, being a
 * JPanel) and bold, italic and underline buttons.
 */
package net.atlanticbb.tantlinger.shef;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;

public class HTMLEditorPane extends JPanel {

    private final JEditorPane editor = new JEditorPane();
    private String texto, lido;

    public HTMLEditorPane() {
        super(new BorderLayout());
        editor.setEditorKit(new HTMLEditorKit());
        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        barra.add(botao(new StyledEditorKit.BoldAction(), "B"));
        barra.add(botao(new StyledEditorKit.ItalicAction(), "I"));
        barra.add(botao(new StyledEditorKit.UnderlineAction(), "U"));
        add(barra, BorderLayout.NORTH);
        add(new JScrollPane(editor), BorderLayout.CENTER);
    }

    private static JButton botao(Action acao, String texto) {
        JButton botao = new JButton(acao);
        botao.setText(texto);
        botao.setFocusable(false);
        return botao;
    }

    /** The text given to setText while nothing was edited, else the edited HTML. */
    public String getText() {
        String atual = editor.getText();
        return atual.equals(lido) ? texto : atual;
    }

    public void setText(String text) {
        editor.setText(text);
        editor.setCaretPosition(0);
        texto = text;
        lido = editor.getText();
    }
}
