package br.com.evvedex.view.util.containers;

import br.com.evvedex.view.padroes.InterfaceInitAndRelease;
import br.com.evvedex.view.padroes.InterfaceNavigationStatus;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Esta classe possui as propriedades para carregar o <i>JInternalFrame</i>.
 * <br/>
 * <b>Observações:</b>Ao fechar a janela será removido do DesktopPane automaticamente a instancia da
 * janela.
 */
public class JPInternalFrame extends JInternalFrame {

    //-Variáveis Globais---------------------------
    /**
     * Este atributo armazena o nome do controle, usado como título quando minimizado.<br/>
     */
    private String titleMin = null;
    /**
     * Este atributo armazena o título da janela restaurada.<br/>
     */
    private String titleRes = null;
    /**
     * Este atributo de painel é o controle do painel em uso no formulário
     */
    private JPanel panelControl = null;
    /**
     * Este atributo do botão serve para criar o botão de fechar,
     */
    private JButton btnClose = null;
    /**
     * Este atributo array de String armazena os textos configurados nos arquivos
     * do pacote <i>properties</i>, onde contém informações referente a todo o <b>app</b>.
     */
    private String[] resources = null;
    /**
     * Esta varíável possui o texto resgatado do arquivo <i>Messages_xx.properties</i>,
     * referente a mensagem na <I> chave msg.parc027</I>.
     */
    private String message = null;

    /**
     * Este método é o <b>construtor</b> da classe.
     * @param title Strings que são o título da janela e o título quando minimizada.
     * @param control Painel que deverá abrir no conteudo deste internalFrame.
     */
    public JPInternalFrame(String[] title, JPanel control) {
        // title must hold at least two entries: index 0 is the restored title and index 1 the
        // minimized title and component name.
        super(title[0], true, true, true, true);
        titleRes = title[0];
        titleMin = title[1];
        this.setName(titleMin);
        panelControl = control;
        // resources[0] is the warning title and resources[1] the close button tooltip, in the
        // order of the keys asked for.
        resources = JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.title", "str.fechar"});
        message = JPFramePrincipal.getMessageBundle().getResString("msg.parc027");
        // Closing goes through fecharDialog from internalFrameClosing, so pending work can keep
        // the frame open.
        this.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);

        this.addInternalFrameListener(new InternalFrameListener() {

            public void internalFrameOpened(InternalFrameEvent evt) {
                //Força a redener das colunas do Jtable.
                Dimension dimension = panelControl.getSize();
                if (panelControl instanceof InterfaceInitAndRelease) {
                    ((InterfaceInitAndRelease) panelControl).refreshRendererToCells(dimension);
                }
            }

            public void internalFrameClosing(InternalFrameEvent evt) {
                fecharDialog();
            }

            public void internalFrameClosed(InternalFrameEvent evt) {
            }

            public void internalFrameIconified(InternalFrameEvent evt) {
                //Minimizado muda o Titulo
                JPInternalFrame.this.setTitle(titleMin);
            }

            public void internalFrameDeiconified(InternalFrameEvent evt) {
                //Desminimizado volta o Título
                JPInternalFrame.this.setTitle(titleRes);
            }

            public void internalFrameActivated(InternalFrameEvent evt) {
            }

            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
        });

        createButtonClose();
        getContentPane().add(control, BorderLayout.CENTER);
    }

    /**
     * Este método cria o botão de fechar a JInternalFrame.
     */
    private void createButtonClose() {
        // The button starts hidden and shows only while the mouse is over it; the frame itself
        // does not place it, callers get it through getButtonClose.
        btnClose = new JButton("x");
        btnClose.setName(titleMin);
        btnClose.setToolTipText(resources[1]);
        btnClose.setForeground(Color.RED);
        btnClose.setBorderPainted(true);
        btnClose.setMargin(new Insets(0, 0, 0, 0));
        btnClose.setVisible(false);

        btnClose.addMouseListener(new MouseListener() {

            public void mouseReleased(MouseEvent evt) {
            }

            public void mousePressed(MouseEvent evt) {
            }

            public void mouseExited(MouseEvent evt) {
                ((JButton) evt.getSource()).setVisible(false);
            }

            public void mouseEntered(MouseEvent evt) {
                ((JButton) evt.getSource()).setVisible(true);
            }

            public void mouseClicked(MouseEvent evt) {
                // Routes through the default close action so the same pending-work check in
                // fecharDialog applies.
                doDefaultCloseAction();
            }
        });

    }

    /**
     * Este método retorna o botão de fechar a JInternalFrame.
     * @return JButton
     */
    public JButton getButtonClose() {
        return btnClose;
    }

    /**
     * Este método retorna o controle <i>JPanel</i>.
     * @return JPanel
     */
    public JPanel getControl() {
        return panelControl;
    }

    /**
     * Este método principal serve para desativar e manter a instancio para consultas
     * ou tem um <i>dispose</i> no objeto por completo.
     */
    public void fecharDialog() {
        // Same rule as the dialog: only a navigation panel with pending work keeps the frame open.
        boolean fechar = true;
        if (panelControl instanceof InterfaceNavigationStatus) {
            //Se o dialogo control for manutenção e tiver pendencias, não fecha.
            if (((InterfaceNavigationStatus) panelControl).getNavigation().getStatus()) {
                fechar = false;
            } else {
                ((InterfaceNavigationStatus) panelControl).releaseObjects();
            }
        } else if (panelControl instanceof InterfaceInitAndRelease) {
            //Esta rotina só ocorre quando o painel não implementa a interface
            //InterfaceNavigationStatus, isto significa que é um painel como consulta.
            ((InterfaceInitAndRelease) panelControl).releaseObjects();
        }

        if (fechar) {
            // Unlike JPDialog, nothing is removed from the main frame's dialog list here.
            super.dispose();
        } else {
            JOptionPane.showMessageDialog(panelControl, message, resources[0], JOptionPane.WARNING_MESSAGE);
        }
    }
}
