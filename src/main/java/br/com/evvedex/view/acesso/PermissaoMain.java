/*
 * Edits which programs a user profile may reach, using a Swing panel with two trees side by side:
 * the left tree lists programs, and the right tree holds the chosen profile's menu of permissions.
 * Picking a profile in the combo box and pressing its button loads that profile's tree. Copying
 * leaves from the left tree, removing nodes, reordering them and editing the hotkey or the five
 * read/include/alter/delete/report flags all mark the right tree as modified. Each right-tree node
 * keeps all its data in its display text: hotkey, space, program name, then five bracketed flags,
 * as in "A Clientes [L I - E -]". Several methods parse that text by fixed positions. Saving walks
 * the right tree into Permissao records, stores them on the Perfil and then deletes the profile's
 * earlier records, while the bottom bar saves, cancels or exits and reports pending work through
 * getStatus.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.PerfilCon;
import br.com.evvedex.controle.acesso.PermissaoCon;
import br.com.evvedex.controle.acesso.ProgramaCon;
import br.com.evvedex.modelo.acesso.Perfil;
import br.com.evvedex.modelo.acesso.Permissao;
import br.com.evvedex.modelo.acesso.Programa;
import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.InterfaceNavigationStatus;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.components.JPButtonLink;
import br.com.evvedex.view.util.containers.JPDialogHelp;
import br.com.evvedex.view.util.controls.JPSearchBar;
import br.com.evvedex.view.util.controls.Navigation;
import br.com.evvedex.view.util.controls.SwingBean;
import br.com.evvedex.view.util.security.Permissoes;
import br.com.evvedex.view.util.tree.JPTreePermissao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * <p/>
 * Classe para criação da arvore de permissões. Possibilita controlar os
 * menus(e os ícones da barra de ferramentas) ao qual o perfil terá acesso.
 * <p/>
 */
public class PermissaoMain extends JPanel implements TreeSelectionListener, InterfaceNavigationStatus, ActionListener {

    /**
     * Component names given to the two trees so the shared mouse listener can tell, from the event
     * source, which tree was double-clicked.
     */
    private String ARVORE1 = "Arvore1";
    private String ARVORE2 = "Arvore2";
    // Area de edição de permissões.
    private JPanel pnlCentro = new JPanel();
    // 1ª Arvore
    // Label de programas
    private JLabel lblTreeProgramas = new JLabel();
    // Árvore de programas.
    private JPTreePermissao tree1Programas = null;
    // 2ª Arvore
    // ComboBox com os perfis
    private JComboBox cbxPerfil = new JComboBox();
    // Botão para carregar o perfil selecionado no ComboBox
    private JButton btnCbxPerfil = new JButton(Imagens.IMG_OK);
    // Area de ajuste dos acessos.
    private JPTreePermissao tree2Permissoes = null;
    // Area de propriedades
    // TextField hotKey
    private JLabel lblHotKey = new JLabel();
    /**
     * Hotkey of the selected right-tree node: valueChanged fills it from the first character of
     * the node text, and atualizaProperties writes it back at the start of that text.
     */
    private JPTextField txfHotKey = new JPTextField(new LimitaTextField(1), null, 0);
    // Checkbox
    private JCheckBox chkLer = new JCheckBox();
    private JCheckBox chkIncluir = new JCheckBox();
    private JCheckBox chkAlterar = new JCheckBox();
    private JCheckBox chkExcluir = new JCheckBox();
    private JCheckBox chkRelatorio = new JCheckBox();
    /**
     * Five permission mnemonics in the order ler, incluir, alterar, excluir, relatorio;
     * atualizaProperties writes them into the bracket for checked boxes, and the parsers only test
     * whether a fixed slot is '-', so each must be one character wide for the offsets to hold.
     */
    private String[] mnemonicPer;
    // Botão atualizar da área de propriedades.
    private JButton btnProperties = new JButton();
    // Botões de transferência de nodos e ordenação.
    private JButton btnAcima = new JButton();
    private JButton btnAbaixo = new JButton();
    private JButton btnAdicionar = new JButton();
    private JButton btnRemover = new JButton();
    // Barra de opções 
    private JToolBar pnlLinks = new JToolBar(JToolBar.VERTICAL);
    private JButton btnAjuda;
    /**
     * Link para acesso ao menu de programas.
     */
    private JButton btnPrograma = null;
    /**
     * Link para acesso ao menu de perfis.
     */
    private JButton btnPerfil = null;
    /**
     * barra de navegação.
     */
    private JNavigation navBar = null;
    /**
     * indica que as permissões estão sendo gravadas.
     */
    private boolean salvando = false;
    /**
     * Permissoes desse formulário.
     */
    private Permissoes permissoes;
    /**
     * The item last loaded into the right tree: a Perfil, the placeholder text appended by
     * populaComboPerfil, or null before the first load; saving casts it and cancelling tests it.
     */
    private Object perfilSelecionado;
    /**
     * Localized text that marks a node as a menu; only a node whose text contains it, or the root,
     * may receive children, and MyRenderer draws such nodes with the folder icon.
     */
    private String STR_MENU = JPFramePrincipal.getResourceBundle().getResString("str.menu");
    private Logger logger = Logger.getLogger("br.com.evvedex.view.acesso");

    /** 
     * Construtor padrão
     */
    public PermissaoMain(Permissoes permissoes, String origem, Object referencia) {
        // Permission object handed in by the host, kept only to be returned by getPermissoes.
        this.permissoes = permissoes;

        // Loaded before jbInit so that the array is filled before any control can reach
        // atualizaProperties, which reads it by index 0 to 4.
        mnemonicPer = JPFramePrincipal.getResourceBundle().getResObject(new Object[]{
                    "mnemonic.ler", "mnemonic.incluir", "mnemonic.alterar", "mnemonic.excluir", "mnemonic.relatorio"});

        jbInit();
    }

    // <editor-fold defaultstate="collapsed" desc=" MONTA TELA ">
    public void jbInit() {

        // Ajustes gerais
        setSize(840, 500);
        // Fills the profile combo first; its last item, the placeholder, ends up selected, so no
        // real Perfil is chosen when the screen opens.
        populaComboPerfil();
        setLayout(new BorderLayout());
        pnlCentro.setLayout(new GridBagLayout());
        pnlCentro.setBorder(BorderFactory.createEtchedBorder());
        // One listener instance serves both trees and relies on the names set below to know which
        // tree raised the click.
        MouseListener ml = mouseAdapter();

        // 1ª ÁRVORE
        // ajustes do título
        lblTreeProgramas.setText(JPFramePrincipal.getResourceBundle().getResString("str.programas"));

        // 1ª ÁRVORE
        // ajustes da árvore
        tree1Programas = new JPTreePermissao(JPTreePermissao.ARVORE_PROGRAMA, new ProgramaCon());
        tree1Programas.setName(ARVORE1);
        // Selects the first row so tree1 already has a selection, which valueChanged and
        // moveToArvore2 read before anything can be added.
        tree1Programas.setSelectionRow(0);
        tree1Programas.setCellRenderer(new MyRenderer());
        tree1Programas.addMouseListener(ml);
        tree1Programas.addTreeSelectionListener(this);

        // 2ª ÁRVORE
        // Ajustes de permissões
        tree2Permissoes = new JPTreePermissao(JPTreePermissao.ARVORE_PERMISSAO, new PerfilCon());
        tree2Permissoes.setName(ARVORE2);
        tree2Permissoes.setCellRenderer(new MyRenderer());
        // Shares the left tree's property matrix with the right tree; findPrograma looks names up
        // in it during a save, and refreshScreen renews this link when programs change.
        tree2Permissoes.setNodoProperties(tree1Programas.getNodoProperties());
        tree2Permissoes.addMouseListener(ml);
        tree2Permissoes.addTreeSelectionListener(this);

        // define o painel de links
        pnlLinks.setFloatable(false);
        pnlLinks.setBackground(Color.WHITE);
        pnlLinks.setBorder(BorderFactory.createEtchedBorder());

        // Ícone - HELP
        btnAjuda = new JButton(Imagens.IMG_AJUDA);
        btnAjuda.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.ajuda"));
        btnAjuda.addActionListener(this);
        pnlLinks.add(btnAjuda);

        // links 
        add(pnlLinks, BorderLayout.EAST);

        // Ícone - Perfil
        btnPerfil = new JPButtonLink("", "br.com.evvedex.view.acesso.PerfilMain", getClass().getName());
        // Both link buttons pass this class name as their origin; refreshScreen later compares the
        // same class names to decide what to reload.
        btnPerfil.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.perfil"));
        pnlLinks.add(btnPerfil);

        // Ícone - Programa
        btnPrograma = new JPButtonLink("", "br.com.evvedex.view.acesso.ProgramaMain", getClass().getName());
        btnPrograma.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.programas"));
        pnlLinks.add(btnPrograma);

        // 3ª ÁREA
        // Barra de navegação
        navBar = new JNavigation();

        // Checks e textField desabilitados até que um nó seja selecionado.
        txfHotKey.setEnabled(false);
        chkLer.setEnabled(false);
        chkIncluir.setEnabled(false);
        chkAlterar.setEnabled(false);
        chkExcluir.setEnabled(false);
        chkRelatorio.setEnabled(false);

        // Cria Labels
        lblHotKey.setText(JPFramePrincipal.getResourceBundle().getResString("str.hotkey"));
        // Two columns leave room for the single hotkey character.
        txfHotKey.setColumns(2);
        // Nomes dos Checks e dos botões do painel.
        String[] resChecks = JPFramePrincipal.getResourceBundle().getResObject(new Object[]{
                    "str.ler", "str.incluir", "str.alterar", "str.excluir", "str.relatorios"});
        // The resource array is read by position, so the order of the keys above fixes which check
        // gets which label.
        chkLer.setText(resChecks[0]);
        chkIncluir.setText(resChecks[1]);
        chkAlterar.setText(resChecks[2]);
        chkExcluir.setText(resChecks[3]);
        chkRelatorio.setText(resChecks[4]);

        // monta a área inferior
        JPanel pnlProperties = new JPanel(new GridBagLayout());
        // Properties grid: hotkey on row 0; ler, incluir and alterar on row 1; excluir, relatorio
        // and the update button on row 2. Everything from column 1 on lines up under the text
        // field.
        pnlProperties.add(lblHotKey, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnlProperties.add(txfHotKey, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
        pnlProperties.add(chkLer, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnlProperties.add(chkIncluir, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnlProperties.add(chkAlterar, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnlProperties.add(chkExcluir, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnlProperties.add(chkRelatorio, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnlProperties.add(btnProperties, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));

        // monta a área central
        pnlCentro.add(new JScrollPane(tree1Programas), new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 300, 250));
        pnlCentro.add(new JScrollPane(tree2Permissoes), new GridBagConstraints(2, 1, 5, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 300, 250));
        pnlCentro.add(lblTreeProgramas, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        pnlCentro.add(cbxPerfil, new GridBagConstraints(2, 0, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
        pnlCentro.add(btnCbxPerfil, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 10, 0), 0, 0));
        pnlCentro.add(btnAdicionar, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 1));
        pnlCentro.add(btnRemover, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 1));
        pnlCentro.add(btnAcima, new GridBagConstraints(7, 1, 0, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(100, 0, 0, 0), 1, 1));
        pnlCentro.add(btnAbaixo, new GridBagConstraints(7, 2, 0, 0, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 1));
        // The properties panel goes under tree2 on row 3.
        pnlCentro.add(pnlProperties, new GridBagConstraints(2, 3, 4, 0, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 1));

        // ajusta botão atualização
        btnCbxPerfil.setMargin(new Insets(0, 2, 0, 2));
        // Only this button, not a combo selection event, triggers loadPerfil, so changing the
        // combo alone does nothing.
        btnCbxPerfil.addActionListener(this);

        // ajustes dos botões adicionar e remover
        btnAdicionar.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.adicionar"));
        // Each arrow button starts disabled; valueChanged enables it once the selections in both
        // trees allow it.
        btnAdicionar.setEnabled(false);
        btnAdicionar.addActionListener(this);
        btnAdicionar.setIcon(Imagens.IMG_SETA_DIREITA);
        btnAdicionar.setDisabledIcon(Imagens.IMG_SETA_DIR_DESAB);

        btnRemover.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.remover"));
        btnRemover.setEnabled(false);
        btnRemover.addActionListener(this);
        btnRemover.setIcon(Imagens.IMG_SETA_ESQUERDA);
        btnRemover.setDisabledIcon(Imagens.IMG_SETA_ESQ_DESAB);

        // ajustes dos botões subir e descer da árvore
        btnAcima.setMargin(new Insets(0, 0, 0, 0));
        btnAcima.setEnabled(false);
        btnAcima.addActionListener(this);
        btnAcima.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.movercima"));
        btnAcima.setIcon(Imagens.IMG_MOVE_CIMA);
        btnAcima.setDisabledIcon(Imagens.IMG_MOVE_CIMA_DESAB);

        btnAbaixo.setMargin(new Insets(0, 0, 0, 0));
        btnAbaixo.setEnabled(false);
        btnAbaixo.addActionListener(this);
        btnAbaixo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.moverbaixo"));
        btnAbaixo.setIcon(Imagens.IMG_MOVE_BAIXO);
        btnAbaixo.setDisabledIcon(Imagens.IMG_MOVE_BAIXO_DESAB);

        btnProperties.setText(JPFramePrincipal.getResourceBundle().getResString("str.atualizar"));
        btnProperties.setMargin(new Insets(0, 2, 0, 2));
        // The update button applies the hotkey field and checks to the selected node through
        // atualizaProperties.
        btnProperties.addActionListener(this);

        add(pnlLinks, BorderLayout.EAST);
        add(pnlCentro, BorderLayout.CENTER);
        // The navigation bar at the bottom carries save, cancel and exit.
        add(navBar, BorderLayout.SOUTH);
    }

    /**
     * Builds the double-click handler shared by both trees: double-clicking a program leaf copies
     * it under the node selected in tree2, and double-clicking a tree2 leaf removes it.
     */
    protected MouseListener mouseAdapter() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // By the time mouseClicked runs, the press has already selected the clicked row,
                // so these are the nodes under the pointer.
                DefaultMutableTreeNode nodoSelTree1 = (DefaultMutableTreeNode) tree1Programas.getLastSelectedPathComponent();
                DefaultMutableTreeNode nodoSelTree2 = (DefaultMutableTreeNode) tree2Permissoes.getLastSelectedPathComponent();
                // Both rows are computed from the same event coordinates, but only the one for the
                // tree that raised the event is used; -1 means the click fell outside every row.
                int posicao1 = tree1Programas.getRowForLocation(e.getX(), e.getY());
                int posicao2 = tree2Permissoes.getRowForLocation(e.getX(), e.getY());

                // Leva Nodo somente com um duplo click (Selecao que chamou) e se estiver seleciona nodo 2
                if (e.getClickCount() == 2) {
                    // valida para árvore 1
                    if (e.getComponent().getName().equals(ARVORE1)) {
                        if (posicao1 == -1) {
                            return;
                        }
                        // Copying needs a target selected in tree2 and a leaf in tree1;
                        // moveToArvore2 repeats the remaining checks itself.
                        if (nodoSelTree2 != null && nodoSelTree1.isLeaf()) {
                            moveToArvore2();
                        }
                    } else if (e.getComponent().getName().equals(ARVORE2)) {
                        if (posicao2 == -1) {
                            return;
                        }
                        // Only leaves are removed by double-click, so a menu node with children is
                        // left in place.
                        if (nodoSelTree2.isLeaf()) {
                            removeFromArvore2();
                        }
                    }
                }
            }
        };
    }

    // </editor-fold>
    public void actionPerformed(ActionEvent event) {
        // Routes the editing-area buttons, the help icon and the profile load button by comparing
        // the event source with each field.
        if (event.getSource() == btnAdicionar) {
            moveToArvore2();
        } else if (event.getSource() == btnProperties) {
            atualizaProperties();
        } else if (event.getSource() == btnRemover) {
            removeFromArvore2();
        } else if (event.getSource() == btnAcima) {
            moveAcima();
        } else if (event.getSource() == btnAbaixo) {
            moveAbaixo();
        } else if (event.getSource() == btnCbxPerfil) {
            // This is a reference comparison: a reload happens only when a different item object
            // is chosen, so pressing the button again on the loaded profile keeps unsaved edits on
            // screen.
            if (cbxPerfil.getSelectedItem() != perfilSelecionado) {
                loadPerfil(cbxPerfil.getSelectedItem());
            }
        } else if (event.getSource() == btnAjuda) {
            // Opens the modal help page for this screen over the frame's most recent dialog.
            JPDialogHelp dlgAjuda = new JPDialogHelp(JPFramePrincipal.getLastFromArrDialogs(),
                    JPFramePrincipal.getResourceBundle().getResString("str.ajuda")
                    + " - " + UIManager.get("OptionPane.titleText").toString(), true, "hlp_men_permissao.html");
            dlgAjuda.setVisible(true);
        }
    }

    /**
     * Replaces tree2 with the given item's permissions. If tree2 holds unsaved changes, the user
     * is first asked whether to save them into the profile still loaded, which is why the prompt
     * and save come before perfilSelecionado changes.
     */
    private void loadPerfil(Object perfil) {
        // verifica se gravou as informações da alteração anterior (se houver), no perfil anterior.
        if (tree2Permissoes.isModify()) {
            int result = JOptionPane.showConfirmDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc008"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            // Answering no discards the pending changes, since the tree is rebuilt below.
            if (result == JOptionPane.YES_OPTION) {
                salvarPermissoes();
            }
        }
        perfilSelecionado = perfil;

        tree2Permissoes.removeAll();
        // Any item that is not a Perfil, such as the placeholder text, is passed on to the tree as
        // null.
        if (perfilSelecionado instanceof Perfil) {
            tree2Permissoes.setPerfilToTree2((Perfil) perfilSelecionado);
            // Selecting row 0 gives tree2 a selection, so valueChanged refreshes the buttons.
            tree2Permissoes.setSelectionRow(0);
        } else {
            tree2Permissoes.setPerfilToTree2(null);
        }
        tree2Permissoes.setVisible(true);
        // Freshly loaded content counts as unmodified.
        tree2Permissoes.setModify(false);
    }

    /**
     * Writes tree2 into the loaded profile. Row 0 is selected so that getLastSelectedPathComponent
     * returns the root for loadPermissoes to walk; with no rows there is nothing to save. The old
     * permissions are read before the new array is set and are deleted only after gravar succeeds,
     * so a failed save never reaches the delete.
     */
    public void salvarPermissoes() {
        // Abaixo injeta a primeira linha para não ficar null.
        tree2Permissoes.setSelectionRow(0);

        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree2Permissoes.getLastSelectedPathComponent();
        if (root == null) {
            return;
        }

        try {
            // alterar is called with perfilSelecionado as the object before its permissions are
            // replaced; a cast of the placeholder text fails here and goes to the catch below.
            PerfilCon control = new PerfilCon();
            control.setObjeto((Perfil) perfilSelecionado);
            control.alterar();

            Permissao[] anteriores = ((Perfil) control.getObjeto()).getPermissao();
            ArrayList<Permissao> arrPermissao = new ArrayList<Permissao>();
            // Depth-first walk from the root with antecessor 0, so top-level entries get no parent
            // program.
            loadPermissoes(root, 0, arrPermissao);
            Permissao[] permissao = arrPermissao.<Permissao>toArray(new Permissao[arrPermissao.size()]);
            ((Perfil) control.getObjeto()).setPermissao(permissao);

            // A failed gravar becomes an exception carrying the controller's message, so it takes
            // the same log-and-alert path as any other error.
            if (!control.gravar()) {
                throw new IllegalStateException(control.getMensagem());
            }

            new PermissaoCon().excluir(anteriores);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Erro ao persistir as alterações para Perfil "
                    + perfilSelecionado, ex);
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc012") + " "
                    + perfilSelecionado,
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
            // On error tree2 keeps its modified flag, so the user can still save again or cancel.
            return;
        }

        // Reloads tree2 from the saved profile, clears the modified flag and selects the root
        // again.
        tree2Permissoes.setPerfilToTree2((Perfil) perfilSelecionado);
        tree2Permissoes.setModify(false);
        tree2Permissoes.setSelectionRow(0);

        // Mostra mensagem de confirmação
        JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("02532"),
                UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Turns the children of nodo, and then their children, into Permissao records appended to
     * arrPermissao in depth-first order. antecessor is 0 only for the first call on the root, and
     * each recursive call passes 1, so children of the root get idProgramaAnterior 0 while deeper
     * nodes get their parent's program id. A leaf has nothing below it and returns at once.
     */
    public void loadPermissoes(DefaultMutableTreeNode nodo, int antecessor, ArrayList arrPermissao) {
        if (nodo.isLeaf()) {
            return;
        }

        // Monta uma permissão para cada filho do nó
        for (int i = 0; i < nodo.getChildCount(); i++) {
            // Recebe o filho na posíção [i] para pegar o nome completo.
            DefaultMutableTreeNode filho = (DefaultMutableTreeNode) nodo.getChildAt(i);
            // Node text layout: character 0 is the hotkey, the program name runs from index 2 up
            // to '[', and the five flags sit at offsets 1, 3, 5, 7 and 9 from '['. For "A Clientes
            // [L I - E -]" the name is Clientes and the hotkey A; ler, incluir and excluir are
            // true, while alterar and relatorio are false.
            String nmNodoFilho = filho.getUserObject().toString();
            // The parent's name is cut out only when antecessor is not 0, so the root's text is
            // never parsed.
            String nmNodoPai = nodo.getUserObject().toString();

            int idProgramaAnterior = 0;
            // Busca o programa pelo nome do nó.
            Programa programa = findPrograma(nmNodoFilho.substring(2, nmNodoFilho.indexOf('[')).trim());

            if (antecessor != 0) {
                idProgramaAnterior = findPrograma(nmNodoPai.substring(2, nmNodoPai.indexOf('[')).trim()).getIdPrograma();
            }

            Permissao permissao = new Permissao();

            //Define propriedades.
            permissao.setIdProgramaAnterior(idProgramaAnterior);
            permissao.setPrograma(programa);
            // seqVertical is the 1-based position among siblings, and seqHorizontal is the
            // parent's depth, so children of the root get 0 and their children get 1. For example,
            // the third child of a top-level menu gets seqVertical 3 and seqHorizontal 1.
            permissao.setSeqVertical(i + 1);
            permissao.setSeqHorizontal(nodo.getLevel());
            // The hotkey is the first character of the text, a blank when atualizaProperties found
            // the field empty.
            permissao.setHotkey(nmNodoFilho.charAt(0));

            nmNodoFilho = nmNodoFilho.substring(nmNodoFilho.indexOf('['));
            permissao.setLer(nmNodoFilho.charAt(1) != '-');
            permissao.setIncluir(nmNodoFilho.charAt(3) != '-');
            permissao.setAlterar(nmNodoFilho.charAt(5) != '-');
            permissao.setExcluir(nmNodoFilho.charAt(7) != '-');
            permissao.setRelatorio(nmNodoFilho.charAt(9) != '-');

            // Each record points back to the loaded profile.
            permissao.setPerfil((Perfil) perfilSelecionado);

            arrPermissao.add(permissao);

            // Recursividade
            loadPermissoes(filho, 1, arrPermissao);
        }
    }

    /**
     * Linear search of the shared property matrix by program name in column 0; it returns the
     * Programa kept in column 7, or null when no row matches.
     */
    public Programa findPrograma(String nmNodo) {
        Object[][] nodoProperties = tree2Permissoes.getNodoProperties();
        for (int i = 0; i < nodoProperties.length; i++) {
            if (nmNodo.equals(nodoProperties[i][0])) {
                return (Programa) nodoProperties[i][7];
            }
        }

        return null;
    }

    /**
     * Discards unsaved edits by reloading the current item. When no Perfil is loaded, it first
     * asks the main frame to close the internal frame; loadPerfil then runs in both cases and, if
     * tree2 is modified, asks whether to save before rebuilding.
     */
    public void cancelarAlteracoes() {
        if (!(perfilSelecionado instanceof Perfil)) {
            JPFramePrincipal.closeInternalFrame();
        }

        loadPerfil(perfilSelecionado);
    }

    /**
     * Coloca/Atualiza todos os perfis salvos no BD
     */
    private void populaComboPerfil() {
        // Rebuilds the model from the stored profiles, then appends the localized placeholder and
        // selects it as the last item; the placeholder is the non-Perfil item that loadPerfil
        // hands on as null.
        cbxPerfil.setModel(new DefaultComboBoxModel(new PerfilCon().getLista().toArray()));
        cbxPerfil.addItem(JPFramePrincipal.getResourceBundle().getResString("str.selperfil"));
        cbxPerfil.setSelectedIndex(cbxPerfil.getItemCount() - 1);
    }

    /**
     * Recomputes the buttons and property controls whenever either tree's selection changes.
     * Adding requires a non-root leaf in tree1 and, in tree2, either the root or a node whose text
     * contains STR_MENU. The two loops further down then block a program that already appears on
     * the target's path or among its children. Up and down depend on the node's index among its
     * siblings, and the property controls are filled from the parsed node text.
     */
    public void valueChanged(TreeSelectionEvent evt) {

        DefaultMutableTreeNode nodoSelTree1 = (DefaultMutableTreeNode) tree1Programas.getLastSelectedPathComponent();
        DefaultMutableTreeNode nodoSelTree2 = (DefaultMutableTreeNode) tree2Permissoes.getLastSelectedPathComponent();

        if (nodoSelTree1 != null && nodoSelTree2 != null) {
            // Só folhas da árvore de programas podem ser adicionadas.
            if (!nodoSelTree1.isRoot() && nodoSelTree1.isLeaf()) {
                btnAdicionar.setEnabled(true);
            } else {
                btnAdicionar.setEnabled(false);
            }

            String title = nodoSelTree2.toString();
            // A non-menu node other than the root cannot receive children.
            if (title.indexOf(STR_MENU) < 0 && !nodoSelTree2.isRoot()) {
                btnAdicionar.setEnabled(false);
            }

            // The root has no permissions to edit, so all property controls are cleared and
            // disabled.
            if (nodoSelTree2.isRoot()) {
                btnRemover.setEnabled(false);
                btnAbaixo.setEnabled(false);
                btnAcima.setEnabled(false);

                chkLer.setSelected(false);
                chkIncluir.setSelected(false);
                chkAlterar.setSelected(false);
                chkExcluir.setSelected(false);
                chkRelatorio.setSelected(false);

                chkLer.setEnabled(false);
                chkIncluir.setEnabled(false);
                chkAlterar.setEnabled(false);
                chkExcluir.setEnabled(false);
                chkRelatorio.setEnabled(false);
                txfHotKey.setText("");
                txfHotKey.setEnabled(false);
                btnProperties.setEnabled(false);
            } else {
                btnRemover.setEnabled(true);
                txfHotKey.setEnabled(true);
                chkLer.setEnabled(true);
                chkIncluir.setEnabled(true);
                chkAlterar.setEnabled(true);
                chkExcluir.setEnabled(true);
                chkRelatorio.setEnabled(true);
                btnProperties.setEnabled(true);

                // Posição do nó no pai.
                if (nodoSelTree2.getParent().getIndex(nodoSelTree2) > 0) {
                    btnAcima.setEnabled(true);
                } else {
                    btnAcima.setEnabled(false);
                }

                if (nodoSelTree2.getParent().getIndex(nodoSelTree2) + 1 < nodoSelTree2.getParent().getChildCount()) {
                    btnAbaixo.setEnabled(true);
                } else {
                    btnAbaixo.setEnabled(false);
                }

                // Same fixed-position parse as in loadPermissoes, here filling the hotkey field
                // and the five checks.
                String strNmNodo = nodoSelTree2.toString();
                txfHotKey.setText(String.valueOf(strNmNodo.charAt(0)));
                strNmNodo = strNmNodo.substring(strNmNodo.indexOf('['));
                chkLer.setSelected(strNmNodo.charAt(1) != '-');
                chkIncluir.setSelected(strNmNodo.charAt(3) != '-');
                chkAlterar.setSelected(strNmNodo.charAt(5) != '-');
                chkExcluir.setSelected(strNmNodo.charAt(7) != '-');
                chkRelatorio.setSelected(strNmNodo.charAt(9) != '-');
            }

            // Valida as consistências para a Adição do nó selecionado.
            if (btnAdicionar.isEnabled()) {
                DefaultMutableTreeNode nodoAux = nodoSelTree2;
                // Runs level times starting at the target itself, which covers the target and each
                // ancestor below the root; a match would put a program under itself.
                for (int i = 0; i < nodoSelTree2.getLevel(); i++) {
                    String strNodoAux = nodoAux.getUserObject().toString();
                    if (strNodoAux.substring(2, strNodoAux.indexOf('[')).trim().equals(nodoSelTree1.getUserObject().toString())) {
                        btnAdicionar.setEnabled(false);
                    }

                    nodoAux = (DefaultMutableTreeNode) nodoAux.getParent();
                }

                // A direct child with the same program name would duplicate the entry.
                for (int k = 0; k < nodoSelTree2.getChildCount(); k++) {
                    nodoAux = (DefaultMutableTreeNode) nodoSelTree2.getChildAt(k);
                    String strNodoTree2 = nodoAux.getUserObject().toString();
                    if (strNodoTree2.substring(2, strNodoTree2.indexOf('[')).trim().equals(nodoSelTree1.getUserObject().toString())) {
                        btnAdicionar.setEnabled(false);
                    }
                }
            }
        } else if (nodoSelTree2 == null) {
            // With nothing selected in tree2 there is nothing to move.
            btnAbaixo.setEnabled(false);
            btnAcima.setEnabled(false);
        }
    }

    /**
     * Applies the hotkey field and checks to the selected tree2 node by rewriting its text, then
     * marks the tree modified; the root and an empty selection are ignored.
     */
    private void atualizaProperties() {
        // Atualiza informações do nó
        DefaultMutableTreeNode nodoSelecionado = (DefaultMutableTreeNode) tree2Permissoes.getLastSelectedPathComponent();
        if (nodoSelecionado == null || nodoSelecionado.isRoot()) {
            return;
        }

        // Rebuilds the node text from the hotkey field and checkboxes in the same fixed layout
        // that loadPermissoes and valueChanged parse; an empty hotkey keeps its place as a blank.
        String user = nodoSelecionado.getUserObject().toString();
        // With hotkey B and only ler and excluir checked, the text becomes B, the name, then a
        // bracket holding mnemonicPer[0], '-', '-', mnemonicPer[3] and '-', separated by spaces.
        String userName = user.substring(2, user.indexOf('[')).trim();
        tree2Permissoes.makeDeepCopy(nodoSelecionado);
        nodoSelecionado.setUserObject((txfHotKey.getText().length() == 0 ? " " : txfHotKey.getText()) + " " + userName
                + " [" + (chkLer.isSelected() ? mnemonicPer[0] : "-")
                + " " + (chkIncluir.isSelected() ? mnemonicPer[1] : "-")
                + " " + (chkAlterar.isSelected() ? mnemonicPer[2] : "-")
                + " " + (chkExcluir.isSelected() ? mnemonicPer[3] : "-")
                + " " + (chkRelatorio.isSelected() ? mnemonicPer[4] : "-") + "]");

        // Scrolls to the edited node and repaints so the new text shows at once.
        TreePath treePath = new TreePath(nodoSelecionado.getPath());
        tree2Permissoes.scrollPathToVisible(treePath);
        tree2Permissoes.repaint();
        tree2Permissoes.setModify(true);
    }

    /**
     * Copies the program leaf selected in tree1 under the node selected in tree2. It stops for a
     * root or non-leaf source, a target whose path already names the program, a target that is
     * neither the root nor a menu, and a target that already has a child of that name; any
     * exception is only logged.
     */
    private void moveToArvore2() {
        // Declara matrix
        Object[][] properties = tree1Programas.getNodoProperties();

        try {
            // newNodo é o nó Copiado do nó 1. Deve ser clonado (novo objeto para nó pai).
            DefaultMutableTreeNode newNodo = (DefaultMutableTreeNode) tree1Programas.getLastSelectedPathComponent();
            // novoParent é o lastSelectedPathComponente (nó) do nó pai.
            DefaultMutableTreeNode novoParent = (DefaultMutableTreeNode) tree2Permissoes.getLastSelectedPathComponent();
            // Leva o mesmo valor para usar em outro caso.
            DefaultMutableTreeNode nodoAux = novoParent;

            if (!newNodo.isLeaf() || newNodo.isRoot()) {
                return;
            }

            // Same ancestor check as in valueChanged, repeated because a double-click reaches this
            // method without passing through the add button's enabled state.
            for (int i = 0; i < novoParent.getLevel(); i++) {
                String strNodoAux = nodoAux.getUserObject().toString();
                if (strNodoAux.substring(2, strNodoAux.indexOf('[')).trim().equals(newNodo.getUserObject().toString())) {
                    return;
                }
                nodoAux = (DefaultMutableTreeNode) nodoAux.getParent();
            }

            String title = novoParent.getUserObject().toString();
            if (title.indexOf(STR_MENU) < 0 && !novoParent.isRoot()) {
                return;
            }

            // Clona o objeto para remover vinculo com o pai.        
            DefaultMutableTreeNode novoNodo = tree1Programas.makeDeepCopy(newNodo);

            // Procura na matriz as propriedades do programa do nó copiado.
            for (int i = 0; i < properties.length; i++) {
                // A tree1 leaf's text is the bare program name, matched against column 0; columns
                // 1 to 6 supply the default hotkey and five flags. For example, a row with
                // Clientes, A and L, I, -, E, - yields "A Clientes [L I - E -]".
                if (properties[i][0].equals(novoNodo.getUserObject())) {

                    // Monta o texto do nó com hotkey, nome e permissões
                    novoNodo.setUserObject(properties[i][1] + " " + novoNodo.getUserObject() + " ["
                            + properties[i][2] + " " + properties[i][3] + " " + properties[i][4] + " "
                            + properties[i][5] + " " + properties[i][6] + "]");
                    break;
                }
            }

            // Caso exista o mesmo nó será ignorado
            for (int k = 0; k < novoParent.getChildCount(); k++) {
                // Compares parsed names so a program already directly under the target is not
                // added twice.
                nodoAux = (DefaultMutableTreeNode) novoParent.getChildAt(k);
                String strNodoAux = nodoAux.getUserObject().toString();
                String strNovoNodo = novoNodo.getUserObject().toString();

                if (strNodoAux.substring(2, strNodoAux.indexOf('[')).trim().equals(strNovoNodo.substring(2, strNovoNodo.indexOf('[')).trim())) {
                    return;
                }
            }

            ((DefaultTreeModel) tree2Permissoes.getModel()).insertNodeInto(novoNodo, novoParent, novoParent.getChildCount());

            // Torna o nó visível
            TreePath treePath = new TreePath(novoNodo.getPath());
            // The new node is selected to reveal it, and then the selection returns to the parent
            // so valueChanged reads the parent's text and more programs can be added to the same
            // menu.
            tree2Permissoes.scrollPathToVisible(treePath);
            tree2Permissoes.setSelectionPath(treePath);
            // Volta ao nó pai - Necesário ao trabalhar com string do nó pai (SELECION_CHANGED - nm_nodo).
            TreePath treePath1 = new TreePath(novoParent.getPath());
            tree2Permissoes.setSelectionPath(treePath1);
            tree2Permissoes.setModify(true);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Erro ao adicionar nodo para árvore 2.", ex);
        }
    }

    // remove o nó selecionado da árvore de permissões
    public void removeFromArvore2() {
        try {
            // Removing a node also removes its whole subtree from the model.
            DefaultMutableTreeNode nodoRemover = (DefaultMutableTreeNode) tree2Permissoes.getLastSelectedPathComponent();

            //Busca o nó selecionado na Tree.
            if (nodoRemover == null) {
                JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc013"),
                        UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
                return;
            }


            // Não pode remover root.
            if (nodoRemover.isRoot()) {
                return;
            }

            // Define em qual nó vai ficar o foco.
            DefaultMutableTreeNode nodoFocus = (DefaultMutableTreeNode) nodoRemover.getParent();

            // Focus choice: a last child with siblings hands focus to the previous sibling, any
            // other node with siblings to the next one, and an only child to its parent. For
            // example, removing index 2 of three focuses index 1, and removing index 0 focuses the
            // former index 1.
            if (nodoFocus.getIndex(nodoRemover) == nodoFocus.getChildCount() - 1 && nodoFocus.getChildCount() > 1) {
                nodoFocus = (DefaultMutableTreeNode) nodoFocus.getChildBefore(nodoRemover);
            } else if (nodoFocus.getChildCount() != 1) {
                nodoFocus = (DefaultMutableTreeNode) nodoFocus.getChildAfter(nodoRemover);
            }

            ((DefaultTreeModel) tree2Permissoes.getModel()).removeNodeFromParent(nodoRemover);

            // Torna o nó visível.
            TreePath treePath = new TreePath(nodoFocus.getPath());
            tree2Permissoes.scrollPathToVisible(treePath);
            tree2Permissoes.setModify(true);
            tree2Permissoes.setSelectionPath(treePath);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Erro ao remover o nodo selecionado.", ex);
        }
    }

    /**
     * Moves the selected tree2 node one place up among its siblings.
     */
    private void moveAcima() {
        reposicionaNodo(-1);
    }

    /**
     * Moves the selected tree2 node one place down among its siblings.
     */
    private void moveAbaixo() {
        reposicionaNodo(1);
    }

    /**
     * Moves the selected node by direcao inside its parent by removing it and reinserting it at
     * the new index, carrying its subtree along. Going up from index 0 gives -1 and does nothing,
     * and the down button is enabled only when a next sibling exists. For example, moving index 1
     * down removes it and inserts it at 2, after the node that held index 2.
     */
    private void reposicionaNodo(int direcao) {
        try {
            DefaultMutableTreeNode newNodo = (DefaultMutableTreeNode) tree2Permissoes.getLastSelectedPathComponent();
            tree2Permissoes.makeDeepCopy(newNodo);
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) newNodo.getParent();
            int posFutura = root.getIndex(newNodo) + direcao;

            //verifica se a posição futura existe.
            if (posFutura >= 0) {
                // Move para a determinada posição.
                ((DefaultTreeModel) tree2Permissoes.getModel()).removeNodeFromParent(newNodo);
                ((DefaultTreeModel) tree2Permissoes.getModel()).insertNodeInto(newNodo, root, posFutura);

                // Foca no nó selecionado.
                TreePath treePath = new TreePath(newNodo.getPath());
                tree2Permissoes.scrollPathToVisible(treePath);
                tree2Permissoes.setSelectionPath(treePath);
                tree2Permissoes.setModify(true);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Erro ao reposicionar nodo selecionado.", ex);
        }
    }

    /**
     * Reacts to the screen named in originadoPor: a changed profile list refills the combo, and
     * changed programs rebuild tree1 and pass its new property matrix to tree2 so findPrograma
     * reads the same data.
     */
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
        if (originadoPor.equals("br.com.evvedex.view.acesso.PerfilMain") && alterado) {
            populaComboPerfil();
        } else if (originadoPor.equals("br.com.evvedex.view.acesso.ProgramaMain") && alterado) {
            tree1Programas.setTreeModel(tree1Programas.montaArvore1());
            tree2Permissoes.setNodoProperties(tree1Programas.getNodoProperties());
        }
    }

    /**
     * Drops this panel's references to both trees.
     */
    public void releaseObjects() {
        tree1Programas = null;
        tree2Permissoes = null;
    }

    public void setVisibleAsOrigem(String origem, Object[] referencia) {
    }

    public void refreshRendererToCells(Dimension sizeArea) {
    }

    public Navigation getNavigation() {
        return navBar;
    }

    public Permissoes getPermissoes() {
        return permissoes;
    }

    /**
     * This screen offers no data binding or search bar; both getters throw.
     */
    public SwingBean getBinding() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public JPSearchBar getSearchBar() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Bottom bar wired to the outer panel's save, cancel and exit; saving with nothing modified
     * only shows an informational message.
     */
    class JNavigation extends JPanel implements Navigation, ActionListener {

        private JButton btnSalvar = new JButton(Imagens.IMG_SAVE);
        private JButton btnCancelar = new JButton(Imagens.IMG_CANCEL);
        private JButton btnSair = new JButton(Imagens.IMG_EXIT);

        /** 
         * Construtor padrão
         */
        public JNavigation() {
            // define layout
            setLayout(new FlowLayout(FlowLayout.LEFT));

            //botão Salvar
            btnSalvar.setFont(Util.DEFAULT_FONT);
            btnSalvar.setText(JPFramePrincipal.getResourceBundle().getResString("str.salvar"));
            btnSalvar.addActionListener(this);
            add(btnSalvar);

            //botão Cancelar
            btnCancelar.setFont(Util.DEFAULT_FONT);
            btnCancelar.setText(JPFramePrincipal.getResourceBundle().getResString("str.cancelar"));
            btnCancelar.addActionListener(this);
            add(btnCancelar);

            //botão Sair
            btnSair.setFont(Util.DEFAULT_FONT);
            btnSair.setText(JPFramePrincipal.getResourceBundle().getResString("str.sair"));
            btnSair.addActionListener(this);
            add(btnSair);
        }

        /*
         * Método implementado para dar o efeito de clicar no botão.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == btnSalvar) {
                if (tree2Permissoes.isModify()) {
                    // salvando is raised for the duration of the save, so getStatus reports
                    // pending work while salvarPermissoes and its dialogs run.
                    salvando = true;
                    // Atualiza permissoes para o perfil selecionado.
                    salvarPermissoes();
                    salvando = false;
                } else {
                    JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc9996"),
                            UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
                }
            } else if (evt.getSource() == btnCancelar) {
                cancelarAlteracoes();
            } else if (evt.getSource() == btnSair) {
                JPFramePrincipal.closeInternalFrame();
            }
        }

        /**
         * True while tree2 has unsaved changes or a save is running.
         */
        public boolean getStatus() {
            return tree2Permissoes.isModify() || PermissaoMain.this.salvando;
        }
    }

    /**
     * Renderer for both trees: it swaps leaf icons by node kind and uses a monospaced font so the
     * bracketed flags line up from row to row.
     */
    class MyRenderer extends DefaultTreeCellRenderer {

        private ImageIcon imgFolder = Imagens.IMG_TREE_FOLDER;
        private ImageIcon imgFile = Imagens.IMG_TREE_FILE;

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // aplica a renderização padrão antes de ajustar o ícone
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            // A leaf that is a menu still gets the folder icon, so an empty menu looks like a
            // folder; a non-menu leaf gets the file icon, and nodes with children keep the default
            // icon.
            if (leaf && getTipoNodo(value) == 1) {
                setIcon(imgFolder);
            } else if (leaf && getTipoNodo(value) == 2) {
                setIcon(imgFile);
            }

            // fonte monoespaçada para alinhar as permissões
            setFont(new Font("Courier", Font.PLAIN, 11));

            return this;
        }

        /**
         * Classifies a node: 1 for the root or any node whose text contains STR_MENU, 2 for any
         * other leaf, and 0 for any other node with children.
         */
        protected int getTipoNodo(Object value) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            // String.valueOf turns a null user object into text instead of throwing.
            String title = String.valueOf(node.getUserObject());

            if (title.indexOf(STR_MENU) < 0 && !node.isRoot()) {
                if (node.isLeaf()) {
                    return 2;
                }
                return 0;
            } else {
                return 1;
            }
        }
    }
}
