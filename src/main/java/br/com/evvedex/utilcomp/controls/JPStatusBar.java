package br.com.evvedex.utilcomp.controls;

import br.com.evvedex.utilcomp.Util;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Barra de status: a mensagem à esquerda e "linha n de N" à direita.
 */
public class JPStatusBar extends JPanel {

    private final JLabel lblMensagem = new JLabel(" ");
    private final JLabel lblLinha = new JLabel(" ");
    private int currentRowIndex;
    private int rowCount;

    public JPStatusBar() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder());
        lblMensagem.setFont(Util.DEFAULT_FONT);
        lblLinha.setFont(Util.DEFAULT_FONT);
        add(lblMensagem, BorderLayout.CENTER);
        add(lblLinha, BorderLayout.EAST);
    }

    public void setMessage(String mensagem) {
        lblMensagem.setText(mensagem == null || mensagem.length() == 0 ? " " : mensagem);
    }

    public void setCurrentRowIndex(int currentRowIndex) {
        this.currentRowIndex = currentRowIndex;
        lblLinha.setText(currentRowIndex + " / " + rowCount + " ");
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
        lblLinha.setText(currentRowIndex + " / " + rowCount + " ");
    }
}
