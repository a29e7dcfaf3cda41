/*
 * A Swing toolbar that holds seven record buttons: insert, edit, delete, commit, rollback, print
 * and exit. It can also put the SwingBean's four record-navigation buttons in front of them.
 * Clicks and the F2, F3, F4, F8 and F9 keys run AbstractAction objects; the default KeysAction
 * hands the button to trataEventos, which picks the matching operation. Each operation delegates
 * to the SwingBean and, on success, moves the bar between browse mode and edit mode, with
 * permissions then disabling more buttons. The flags insert_or_edit, isEdit and alterou record the
 * current mode and whether data was changed. Printing re-runs the bean query and opens a Jasper
 * preview titled with the active filters.
 */
package br.com.evvedex.view.util.controls;

import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.relatorios.VisualizarRelJasper;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class JPNavigationBar extends JToolBar implements Navigation {

    /**
     * Indexed by the INSERT..EXIT constants; imgIcon, imgDisabled and labelButtons must keep this
     * same order.
     */
    private JButton[] buttons = { new JButton(), new JButton(), new JButton(), new JButton(), new JButton(), new JButton(), new JButton() };
    private ImageIcon[] imgIcon = { Imagens.IMG_ADD, Imagens.IMG_EDIT, Imagens.IMG_DELETE, Imagens.IMG_SAVE, Imagens.IMG_CANCEL, Imagens.IMG_PRINT, Imagens.IMG_EXIT };
    private ImageIcon[] imgDisabled = { Imagens.IMG_ADD_DESAB, Imagens.IMG_EDIT_DESAB, Imagens.IMG_DELETE_DESAB, Imagens.IMG_SAVE_DESAB, Imagens.IMG_CANCEL_DESAB, Imagens.IMG_PRINT_DESAB, Imagens.IMG_EXIT_DESAB };
    /**
     * Labels are looked up by resource key in constant order, so labelButtons[EXIT] is the exit
     * label.
     */
    private String[] labelButtons = JPFramePrincipal.getResourceBundle().getResObject(new Object[] { "str.adicionar", "str.editar", "str.excluir", "str.gravar", "str.cancelar", "str.imprimir", "str.sair" });
    /**
     * These values are array indexes and also the left-to-right order that addButton uses to place
     * buttons.
     */
    public static final int INSERT = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;
    public static final int COMMIT = 3;
    public static final int ROLLBACK = 4;
    public static final int PRINT = 5;
    public static final int EXIT = 6;
    /**
     * Set to true after a successful delete or save and read through getModify; no shown code sets
     * it back to false.
     */
    private boolean alterou = false;
    /**
     * True while an insert or edit is in progress; isEdit tells an edit apart from an insert and
     * is cleared whenever setStatus(false) runs.
     */
    private boolean insert_or_edit = false;
    private boolean isEdit = false;
    private Permissoes permissoes;
    private SwingBean swingBean;
    private boolean modalReport = false;
    private String msgDeletarYesNo = null;
    private String msgPrintNoElement = null;
    private String msgEditarNoDados = null;
    /**
     * Passed unchanged to the report preview by imprimir.
     */
    private String[] atributosRel = null;
    private Logger logger = Logger.getLogger("br.com.evvedex.view.util.controls");
    /**
     * Appended after the filter text by frtComplementoRel.
     */
    private String complementoRel = "";

    /**
     * With every action null, each button gets its own KeysAction that routes through
     * trataEventos.
     */
    public JPNavigationBar(SwingBean swingBean, Permissoes permissoes) {
        this(swingBean, permissoes, null, null, null, null, null, null);
    }

    /**
     * swingBean and permissoes must be non-null, because the setHas calls read bean buttons and
     * updateButtonStates calls methods on permissoes. Exit is configured here because
     * addButtonsProperty does not touch it.
     */
    public JPNavigationBar(SwingBean swingBean, Permissoes permissoes, AbstractAction actionInsert, AbstractAction actionDelete, AbstractAction actionCommit, AbstractAction actionRollback, AbstractAction actionUpdate, AbstractAction actionPrint) {
        super();
        this.permissoes = permissoes;
        this.swingBean = swingBean;
        this.msgDeletarYesNo = JPFramePrincipal.getMessageBundle().getResString("msg.parc003");
        this.msgPrintNoElement = JPFramePrincipal.getMessageBundle().getResString("msg.parc006");
        this.msgEditarNoDados = JPFramePrincipal.getMessageBundle().getResString("msg.parc083");
        //************ prepara o botão sair ******************//
        setActionNavButton(getButton(EXIT), new KeysAction(), "Exit", null);
        setButtonIcons(getButton(EXIT), imgIcon[EXIT], imgDisabled[EXIT]);
        getButton(EXIT).setToolTipText(labelButtons[EXIT]);
        // On an empty bar these calls build the order nav(0-3), insert 4, edit 5, delete 6, commit
        // 7, rollback 8, print 9, exit 10.
        setHasNavigationButtons(true);
        setHasInsertButton(true);
        setHasEditButton(true);
        setHasDeleteButton(true);
        setHasTransactionButtons(true);
        setHasPrintButton(true);
        setHasExitButton(true);
        setFloatable(false);
        setBorderPainted(false);
        // Runs last so the bar starts in browse mode with permissions applied to buttons that are
        // already in place.
        addButtonsProperty(actionInsert, actionDelete, actionCommit, actionRollback, actionUpdate, actionPrint);
    }

    /**
     * Can be called again to swap actions; each call overwrites the key bindings under the same
     * names and resets the bar to browse mode. A null action falls back to a new KeysAction.
     */
    public void addButtonsProperty(AbstractAction actionInsert, AbstractAction actionDelete, AbstractAction actionCommit, AbstractAction actionRollback, AbstractAction actionUpdate, AbstractAction actionPrint) {
        //******* Prepara os botões padrão ********************//
        setActionNavButton(getButton(INSERT), (actionInsert == null ? new KeysAction() : actionInsert), "Insert", KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        setActionNavButton(getButton(DELETE), (actionDelete == null ? new KeysAction() : actionDelete), "Delete", KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        setActionNavButton(getButton(COMMIT), (actionCommit == null ? new KeysAction() : actionCommit), "Commit", KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        setActionNavButton(getButton(ROLLBACK), (actionRollback == null ? new KeysAction() : actionRollback), "RollBack", KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
        setActionNavButton(getButton(UPDATE), (actionUpdate == null ? new KeysAction() : actionUpdate), "Update", KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
        setActionNavButton(getButton(PRINT), (actionPrint == null ? new KeysAction() : actionPrint), "Print", null);
        // Icons and tooltips are set after setActionNavButton because AbstractButton.setAction
        // reconfigures icon and tooltip from the action's own properties.
        setButtonIcons(getButton(INSERT), imgIcon[INSERT], imgDisabled[INSERT]);
        setButtonIcons(getButton(UPDATE), imgIcon[UPDATE], imgDisabled[UPDATE]);
        setButtonIcons(getButton(DELETE), imgIcon[DELETE], imgDisabled[DELETE]);
        setButtonIcons(getButton(COMMIT), imgIcon[COMMIT], imgDisabled[COMMIT]);
        setButtonIcons(getButton(ROLLBACK), imgIcon[ROLLBACK], imgDisabled[ROLLBACK]);
        setButtonIcons(getButton(PRINT), imgIcon[PRINT], imgDisabled[PRINT]);
        getButton(INSERT).setToolTipText(labelButtons[INSERT] + " (F2)");
        getButton(UPDATE).setToolTipText(labelButtons[UPDATE] + " (F3)");
        getButton(DELETE).setToolTipText(labelButtons[DELETE] + " (F4)");
        getButton(COMMIT).setToolTipText(labelButtons[COMMIT] + " (F8)");
        getButton(ROLLBACK).setToolTipText(labelButtons[ROLLBACK] + " (F9)");
        getButton(PRINT).setToolTipText(labelButtons[PRINT]);
        updateButtonStates(true);
    }

    /**
     * Associa uma ação a um botão específico. Através do objeto Action evita-se que para cada botão seja registrado tanto o {@link ActionListener} quanto o {@link KeyListener}, também é possível habilitar e ou desabilitar um botão juntamente com a action referente ao mesmo. Decorrente do uso de um mesmo objeto que acabou criando um relacionamento entre eles.
     *
     * @param button
     * @param action
     * @param nmAction
     * @param keyStroke
     * @see JButton
     * @see Action
     */
    private void setActionNavButton(JButton button, AbstractAction action, String nmAction, KeyStroke keyStroke) {
        // Stores the button in the action under "Botao" so KeysAction can find the button it
        // serves.
        action.putValue("Botao", button);
        button.setAction(action);
        if (keyStroke != null) {
            // The binding is registered on the toolbar with WHEN_IN_FOCUSED_WINDOW, so the
            // function key works anywhere in the window, not only when the toolbar has focus.
            // Permissions and edit mode disable only the button, so the key runs the action
            // only while the button is enabled.
            getInputMap(WHEN_IN_FOCUSED_WINDOW).put(keyStroke, nmAction);
            // The wrapper captures this button and action; registering a later binding under the
            // same nmAction replaces it.
            getActionMap().put(nmAction, new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (button.isEnabled())
                        action.actionPerformed(e);
                }
            });
        }
    }

    /**
     * Método responsável por habilitar/desabilitar os botões de navegação entre registros do {@link SwingBean}. Caso seja necessário realizar simples consultas este método evita a exibição destes botões.
     *
     * @param status
     */
    public void setHasNavigationButtons(boolean status) {
        // Adding puts the bean buttons at indexes 0-3 so they always come before the record
        // buttons; revalidate re-lays out the bar after either change.
        if (!status) {
            this.remove(swingBean.getButton(SwingBean.FIRST));
            this.remove(swingBean.getButton(SwingBean.PREV));
            this.remove(swingBean.getButton(SwingBean.NEXT));
            this.remove(swingBean.getButton(SwingBean.LAST));
        }
        else if (!getHasNavigationButtons()) {
            this.add(swingBean.getButton(SwingBean.FIRST), 0);
            this.add(swingBean.getButton(SwingBean.PREV), 1);
            this.add(swingBean.getButton(SwingBean.NEXT), 2);
            this.add(swingBean.getButton(SwingBean.LAST), 3);
        }
        this.revalidate();
    }

    public boolean getHasNavigationButtons() {
        // Presence is judged only by the FIRST button; the other three are assumed to be added and
        // removed with it.
        return getComponentIndex(swingBean.getButton(SwingBean.FIRST)) != -1;
    }

    public void setHasInsertButton(boolean status) {
        if (!status) {
            removeButton(getButton(INSERT));
        }
        else if (!getHasInsertButton()) {
            addButton(getButton(INSERT), INSERT);
        }
    }

    public boolean getHasInsertButton() {
        return getComponentIndex(getButton(INSERT)) != -1;
    }

    public void setHasEditButton(boolean status) {
        if (!status) {
            removeButton(getButton(UPDATE));
        }
        else if (!getHasEditButton()) {
            addButton(getButton(UPDATE), UPDATE);
        }
    }

    public boolean getHasEditButton() {
        return getComponentIndex(getButton(UPDATE)) != -1;
    }

    public void setHasDeleteButton(boolean status) {
        if (!status) {
            removeButton(getButton(DELETE));
        }
        else if (!getHasDeleteButton()) {
            addButton(getButton(DELETE), DELETE);
        }
    }

    public boolean getHasDeleteButton() {
        return getComponentIndex(getButton(DELETE)) != -1;
    }

    public void setHasTransactionButtons(boolean status) {
        if (!status) {
            removeButton(getButton(COMMIT));
            removeButton(getButton(ROLLBACK));
        }
        else if (!getHasTransactionButtons()) {
            // Rollback goes in first, then commit at the same index pushes it right, so commit
            // ends up before rollback. Presence is judged by COMMIT alone.
            addButton(getButton(ROLLBACK), COMMIT);
            addButton(getButton(COMMIT), COMMIT);
        }
    }

    public boolean getHasTransactionButtons() {
        return getComponentIndex(getButton(COMMIT)) != -1;
    }

    public void setHasPrintButton(boolean status) {
        if (!status) {
            removeButton(getButton(PRINT));
        }
        else if (!getHasPrintButton()) {
            addButton(getButton(PRINT), PRINT);
        }
    }

    public boolean getHasPrintButton() {
    	return getComponentIndex(getButton(PRINT)) != -1;
    }

    public void setHasExitButton(boolean status) {
        if (!status) {
            removeButton(getButton(EXIT));
        }
        else if (!getHasExitButton()) {
            addButton(getButton(EXIT), EXIT);
        }
    }

    public boolean getHasExitButton() {
        return getComponentIndex(getButton(EXIT)) != -1;
    }

    /**
     * The switch falls through from the target's case downward, taking one off the logical index
     * for each absent button that comes before it (two for the commit/rollback pair); the four nav
     * buttons are then added on. Example: the bar holds nav, insert and exit, and PRINT (5) is
     * added: no transactions gives 3, no delete gives 2, no edit gives 1, insert is present so 1
     * stays, nav gives 5, placing print between insert and exit.
     */
    private void addButton(JButton button, int indice) {
        int pos = indice;
        switch (indice) {
            case EXIT:
                pos = (getHasPrintButton() ? pos : pos - 1);
            case PRINT:
                pos = (getHasTransactionButtons() ? pos : pos - 2);
            case COMMIT:
                pos = (getHasDeleteButton() ? pos : pos - 1);
            case DELETE:
                pos = (getHasEditButton() ? pos : pos - 1);
            case UPDATE:
                pos = (getHasInsertButton() ? pos : pos - 1);
        }
        pos = (getHasNavigationButtons() ? pos + 4 : pos);
        // If the computed index passes the component count, -1 makes Container.add append at the
        // end.
        pos = (pos > getComponentCount() ? -1 : pos);
        add(button, pos);
        repaint();
    }

    private void removeButton(JButton button) {
        // Container.remove does nothing when the button is not a child, so removing twice is
        // harmless.
        remove(button);
        repaint();
    }

    /**
     * Buttons are matched by identity against the array; exit closes the internal frame without
     * checking whether an insert or edit is pending.
     */
    protected void trataEventos(Object button) {
        if (button == getButton(INSERT))
            inserir();
        else if (button == getButton(UPDATE))
            editar();
        else if (button == getButton(DELETE))
            deletar();
        else if (button == getButton(COMMIT))
            salvar();
        else if (button == getButton(ROLLBACK))
            cancelar();
        else if (button == getButton(PRINT))
            imprimir();
        else if (button == getButton(EXIT))
            JPFramePrincipal.closeInternalFrame();
    }

    /**
     * Returns false when the user answers No or the bean fails, showing msg.parc004 in the failure
     * case. The mode and button states do not change either way.
     */
    public boolean deletar() {
        int result = JOptionPane.showConfirmDialog(this, msgDeletarYesNo, UIManager.get("OptionPane.titleText").toString(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (result == JOptionPane.YES_OPTION) {
            if (swingBean.excluir()) {
                alterou = true;
                return true;
            }
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc004"), UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
        }
        return false;
    }

    public boolean inserir() {
        boolean status = false;
        // The assignment keeps the bean's result for the return value. On success, edit mode
        // leaves only commit and rollback enabled; isEdit stays false, which marks this as an
        // insert.
        if (status = swingBean.inserir()) {
            updateButtonStates(false);
            setStatus(true);
        }
        return status;
    }

    public boolean salvar() {
        boolean status = false;
        // On failure nothing changes, so the bar stays in edit mode and the user can correct the
        // data or cancel.
        if (status = swingBean.gravar()) {
            alterou = true;
            setStatus(false);
            updateButtonStates(true);
        }
        return status;
    }

    public boolean cancelar() {
        boolean status = false;
        // Same as salvar except that alterou is left as it is, because nothing was saved.
        if (status = swingBean.cancelar()) {
            setStatus(false);
            updateButtonStates(true);
        }
        
        return status;
    }

    public boolean editar() {
    	// With no rows the bean is never asked to edit; a warning is shown instead.
    	if (swingBean.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, msgEditarNoDados, UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (swingBean.editar()) {
            // setStatus(true) does not touch isEdit, so isEdit must be set after it.
            setStatus(true);
            isEdit = true;
            updateButtonStates(false);
            return true;
        }
        return false;
    }

    public void setModalReport(boolean modal) {
        this.modalReport = modal;
    }

    public boolean isModalReport() {
        return modalReport;
    }

    /**
     *
     * Executa a consulta do {@link SwingBean} e exibe o relatório com os registros retornados.
     */
    public void imprimir() {
        if (this.swingBean != null) {
            // The query runs first so the row-count check and the report use current data.
            swingBean.executeQuery();
            if (swingBean.getRowCount() != 0) {
                // Any exception while building or showing the preview is reported with msg.parc005
                // and logged as SEVERE instead of being propagated.
                try {
                    VisualizarRelJasper preview = new VisualizarRelJasper(swingBean, frtComplementoRel(), atributosRel, isModalReport());
                    preview.action();
                }
                catch (Exception ex) {
                    String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                    JOptionPane.showMessageDialog(this, message, UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
                    logger.log(Level.SEVERE, message, ex);
                }
            }
            else {
                JOptionPane.showMessageDialog(this, msgPrintNoElement, UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            }
        }
        else {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc005"), UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
            logger.severe("Objeto SwingBean não informado!");
        }
    }

    /**
     *
     * @param attrRel
     */
    public void setAtributosRel(String[] attrRel) {
        this.atributosRel = attrRel;
    }

    /**
     *
     * Concatena a descrição dos filtros do formulário com o complemento geral do relatório.
     */
    public String frtComplementoRel() {
        // Each filter entry is read as a String[] whose first two elements are a name and a value.
        // Example: entries {"code","10"} and {"status","A"} with an empty complement give
        // "<str.filtro>: code = 10 + status = A"; with the complement "Totals" the trailing " + "
        // is kept, giving "... status = A + Totals". An empty list returns only the complement.
        if (swingBean.getFilterDescription() == null)
            return getComplementoRel();

        String[] values = null;
        StringBuilder strFormatada = new StringBuilder();

        if (swingBean.getFilterDescription().size() >= 1) {
            strFormatada.insert(0, JPFramePrincipal.getResourceBundle().getResString("str.filtro") + ": ");
            for (int i = 0; i < swingBean.getFilterDescription().size(); i++) {
                values = (String[]) swingBean.getFilterDescription().get(i);
                strFormatada.append(values[0]).append(" = ").append(values[1]).append(" + ");
            }
        }

        // sem complemento, remove o " + " final
        if (strFormatada.length() > 0)
            if (getComplementoRel() == null || getComplementoRel().length() == 0)
                strFormatada.delete(strFormatada.length() - 3, strFormatada.length());

        return strFormatada.append(getComplementoRel()).toString();
    }

    /**
     *
     * Define os parâmetros gerais para os complementos de relatórios gerais.
     *
     * @param complementoRel
     */
    public void setComplementoRel(String complementoRel) {
        this.complementoRel = complementoRel;
    }

    public String getComplementoRel() {
        return this.complementoRel;
    }

    /**
     * Se for {@code TRUE} indica edição ou inserção de dados.<br>
     *
     * @param status
     */
    public void setStatus(boolean status) {
        // false also clears isEdit; true leaves isEdit unchanged.
        this.insert_or_edit = status;
        if (!status) {
            this.isEdit = status;
        }
    }

    /**
     * Indica se há edição ou inserção de dados em andamento.
     */
    public boolean getStatus() {
        return this.insert_or_edit;
    }

    public boolean isEdit() {
        return this.isEdit;
    }

    /**
     * true means browse mode and false means edit mode; commit and rollback always take the
     * opposite state. The bean's nav buttons follow the same flag. setPermissao runs last so
     * denied permissions override the enabling.
     */
    protected void updateButtonStates(boolean status) {
    	swingBean.updateNavButtonsStates(status);
        getButton(INSERT).setEnabled(status);
        getButton(UPDATE).setEnabled(status);
        getButton(DELETE).setEnabled(status);
        getButton(COMMIT).setEnabled(!status);
        getButton(ROLLBACK).setEnabled(!status);
        getButton(PRINT).setEnabled(status);
        getButton(EXIT).setEnabled(status);
        setPermissao(permissoes);
    }

    /**
     * Only disables buttons, so granting a permission takes effect only on the next
     * updateButtonStates call. Commit, rollback and exit are never affected. The stored
     * permissions are reused by later updateButtonStates calls.
     */
    public void setPermissao(Permissoes permissoes) {
        if (!permissoes.isIncluir())
            getButton(INSERT).setEnabled(false);
        if (!permissoes.isAlterar())
            getButton(UPDATE).setEnabled(false);
        if (!permissoes.isExcluir())
            getButton(DELETE).setEnabled(false);
        if (!permissoes.isRelatorio())
            getButton(PRINT).setEnabled(false);
        this.permissoes = permissoes;
    }

    public boolean getModify() {
        return this.alterou;
    }

    public JButton getButton(int button) {
        // Valid indexes are 0 to 6 (INSERT..EXIT); anything else throws
        // ArrayIndexOutOfBoundsException.
        return buttons[button];
    }

    private void setButtonIcons(JButton button, ImageIcon icon, ImageIcon disabled) {
        button.setIcon(icon);
        button.setDisabledIcon(disabled);
    }

    /**
     * Default action for every button. It dispatches only if its button is enabled, visible and
     * still on the toolbar, so a key binding left behind after setHas(false) removes a button does
     * nothing. Custom actions passed in do not get the on-toolbar check.
     */
    class KeysAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (((JButton)getValue("Botao")).isEnabled() && (((JButton)getValue("Botao")).isVisible())  )
                if(getComponentIndex((JButton)getValue("Botao"))!=-1)
                    trataEventos(getValue("Botao"));
        }
    }
}
