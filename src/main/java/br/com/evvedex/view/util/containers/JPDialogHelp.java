package br.com.evvedex.view.util.containers;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Esta classe possui os auxiliadors de estilos de propriedades para um dialogos de ajuda
 * previamente definido.
 */
public class JPDialogHelp extends JDialog {

    /**
     * Construtor da Classe.
     * @param parent
     * @param title
     * @param modal
     */
    public JPDialogHelp(Frame parent, String title, boolean modal, String helpfile) {
        super(parent, title, modal);
        setProperties(helpfile);
    }

    /**
     * Construtor da Classe.
     * @param parent
     * @param title
     * @param modal
     */
    public JPDialogHelp(Dialog parent, String title, boolean modal, String helpfile) {
        super(parent, title, modal);
        setProperties(helpfile);
    }

    /**
     * Construtor da Classe.
     * @param parent
     * @param title
     * @param modal
     */
    public JPDialogHelp(Window parent, String title, boolean modal, String helpfile) {
        // A Window owner takes a modality type, so the boolean maps to application-modal or
        // modeless.
        super(parent, title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        setProperties(helpfile);
    }

    private void setProperties(String helpfile) {
        // Fixed size of 390 by 420 pixels and not resizable, so the help layout stays as designed.
        setSize(new Dimension(390, 420));
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());

        // If the help panel cannot be built, the error is printed and the dialog opens empty
        // rather than failing the caller.
        try {
            getContentPane().add(new JPPanelHelp(helpfile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
