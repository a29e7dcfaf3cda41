package br.com.evvedex.view.util.containers;

import br.com.evvedex.view.padroes.InterfaceInitAndRelease;
import br.com.evvedex.view.padroes.InterfaceNavigationStatus;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Esta classe possui as propriedades padrão para dialogos.
 */
public class JPDialog extends JDialog {

    //-Variáveis globais-----------------
    private JPanel panelControl = null;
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
     * Este método é o <b>construtor</b> da classe sem especicar <i>owner</i> e
     * <i>title</i>.
     */
    public JPDialog() {
    }

    /**
     * Este método é o <b>construtor</b> da classe definindo os parâmetros
     * para modificar as caracteristicas.
     * @param owner Componente que é o proprietário da janela.
     * @param title String que é o título do dialogo.
     * @param modal boolean que indica a modalidade do dialogo.
     */
    public JPDialog(Frame owner, String title, boolean modal) {
        // Only the owner constructors call setProperties; a dialog made with the no-argument
        // constructor has no texts, layout or close listener.
        super(owner, title, modal);
        setProperties();
    }

    /**
     * Este método é o <b>construtor</b> da classe definindo os parâmetros
     * para modificar as caracteristicas.
     * @param owner Componente que é o proprietário da janela.
     * @param title String que é o título do dialogo.
     * @param modal boolean que indica a modalidade do dialogo.
     */
    public JPDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        setProperties();
    }

    /**
     * Este método carrega os textos, define o layout e registra os eventos
     * de abertura e fechamento do dialogo.
     */
    private void setProperties() {
        // resources[0] is the title of the pending-work warning; the lookup order of the keys
        // fixes the index.
        resources = JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.title", "str.fechar"});
        message = JPFramePrincipal.getMessageBundle().getResString("msg.parc027");
        getContentPane().setLayout(new BorderLayout());
        // Closing is handled by fecharDialog from windowClosing, so the window manager must not
        // hide or dispose the dialog on its own; otherwise a panel with pending work would be
        // closed.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent evt) {
                //Força a redener das colunas do Jtable.
                Dimension dimension = panelControl.getSize();
                if (panelControl instanceof InterfaceInitAndRelease) {
                    ((InterfaceInitAndRelease) panelControl).refreshRendererToCells(dimension);
                }
            }

            public void windowClosing(WindowEvent evt) {
                fecharDialog();
            }

            public void windowClosed(WindowEvent evt) {
            }

            public void windowIconified(WindowEvent evt) {
            }

            public void windowDeiconified(WindowEvent evt) {
            }

            public void windowActivated(WindowEvent evt) {
            }

            public void windowDeactivated(WindowEvent evt) {
            }
        });
    }

    /**
     * Este método insere o controle no <i>painel</i> do <b>dialog</b>.
     * @param panelControl JPanel
     */
    public void addControl(JPanel panelControl) {
        this.panelControl = panelControl;
        getContentPane().add(panelControl, BorderLayout.CENTER);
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
        // The dialog stays open only when a navigation panel reports pending work; every other
        // panel, and a null panel, lets it close.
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
            invalidate();
            //Retirando da lista de dialogs.
            Container parent = null;
            // Walks up the container chain until it finds the main frame or runs out of parents;
            // the loop body is empty on purpose.
            for (parent = getParent(); parent != null && !(parent instanceof JPFramePrincipal); parent = parent.getParent());
            // Disposes before touching the frame's list, so the frame sees the dialog as gone when
            // it removes the last entry.
            super.dispose();
            //Se foi encontrado o parent removê-lo do array e decrementar
            //o controle do scroll.
            if (parent != null) {
                ((JPFramePrincipal) parent).removeLastFromArrDialogs();
            }
        } else {
            // Pending work blocks closing; the user is warned and the dialog stays as it was.
            JOptionPane.showMessageDialog(panelControl, message, resources[0], JOptionPane.WARNING_MESSAGE);
        }
    }
}
