package br.com.evvedex.view.util.controls;

import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.utilcomp.controls.JPStatusBar;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.InterfaceInitAndRelease;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.alert.CloseOperationException;
import br.com.evvedex.view.util.containers.JPDialogHelp;
import br.com.evvedex.view.util.relatorios.VisualizarRelJasper;
import br.com.evvedex.view.util.security.Permissoes;
import br.com.evvedex.view.util.tabletree.JPTreeTable;
import br.com.evvedex.view.util.tabletree.SystemModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.tree.TreePath;

/**
 * Esta classe implementa os métodos em uma tela de cadastro que possui a classe JPTreeTable ou
 * JTreeTable
 */
public abstract class JPTreeTablePanel extends JPanel implements InterfaceInitAndRelease {

    private JToolBar pnlLinks;

    /** Serve para mostrar a árvore de forma tabulada. As colunas devem estar ordenadas se 
     * possível com a chave primária na frente
     *
     * Ex.: VARS_TAB[0] = "cdUsuario";
     *      VARS_TAB[1] = "dsUsuario";
     *      VARS_TAB[2] = "cdUsuarioPai";
     */
    protected String[] VARS_TAB = null;

    /**
     * Relação dos atributos que devem ser impressos. As colunas devem estar ordenadas se 
     * possível com a chave primária na frente
     *
     * Ex.: ATTR_REL[0] = "cdUsuario";
     *      ATTR_REL[1] = "dsUsuario";
     *      ATTR_REL[2] = "cdUsuarioPai";
     */
    protected String[] ATTR_REL = null;

    /** Este nome deve ser IGUAL ao da JPTreeTable
     * 
     * Ex.: VARS_TAB[2] = "cdUsuarioPai";
     *      NOME_COL_CODIGO_PAI = "cdUsuarioPai";
    */
    protected String NOME_COL_CODIGO_PAI = null;

    /**
     * Informe o atributo x do VAR_TAB[x] que será usado como código.
     * 
     *      Ex.: VARS_TAB[0] = "cdUsuario";
     */
    protected String NOME_COL_CODIGO = null;

    /** A coluna precisa estar na posição ZERO**/
    protected String NOME_COL_ORDEM = null;

    /** A coluna precisa estar na posição ZERO**/
    protected String NOME_COL_NIVEL = null;
    private GenericCON control;
    //Esta string indica qual foi a origem do desktop que acionou este processo;
    private String origem = null;
    private Permissoes permissoes;
//Representa o objeto passado por parâmetro através do construtor, originando o processo
    private Object[] referencia;
    /**
     * The status bar and help are shown by default. The five-argument constructor can turn either
     * of them off.
     */
    private boolean isAddStatusBar = true;
    private boolean isAddAjuda = true;
    private JButton btnSelecionar = new JButton();
    private JPTreeTable treeTable;
    private SystemModel sm;
    private JPStatusBar statusBar = null;
    private String nmRel = "TreeTable";
    /**Variável que indica se as alterações da tela foram gravadas */
    private boolean gravou = false;
    private HashMap mapParametrosRel = new HashMap();

    public JPTreeTablePanel(Permissoes permissoes, String origem, Object referencia) {
        this.origem = origem;
        this.permissoes = permissoes;
        // A non-null referencia must be an Object[], otherwise this cast throws
        // ClassCastException. Null stays null.
        this.referencia = referencia != null ? (Object[]) referencia : null;
    }

    public JPTreeTablePanel(Permissoes permissoes, String origem, Object referencia, boolean addStatusBar, boolean isAddAjuda) {
        this(permissoes, origem, referencia);
        this.isAddStatusBar = addStatusBar;
        this.isAddAjuda = isAddAjuda;
    }

    /**
     * Método para definição da classe de negócio. Monta os componentes da tela.
     *
     * @param control classe GenericCON
     */
    public void setControl(GenericCON control) {
        // Builds the whole screen, so VARS_TAB, ATTR_REL and the NOME_COL_* fields must be
        // assigned before this call, because jbInit reads them once while it creates the model.
        // Any exception during construction is logged and not rethrown, so the caller gets no
        // signal that the screen is incomplete.
        this.control = control;
        try {
            jbInit();
        } catch (Exception ex) {
            Logger.getLogger(JPTreeTablePanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jbInit() throws Exception {

        // When no report columns were given, the report prints the same attributes the tree table
        // shows.
        if (ATTR_REL == null) {
            ATTR_REL = VARS_TAB;
        }

        setLayout(new BorderLayout());

        JToolBar tlbBotoesTabela = new JToolBar();
        tlbBotoesTabela.setFloatable(false);
        tlbBotoesTabela.setLayout(new FlowLayout(FlowLayout.LEFT));

        JButton btnAcima = new JButton(JPFramePrincipal.getResourceBundle().getResString("str.acima"));
        btnAcima.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.acima"));
        btnAcima.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                moverAcima();
            }
        });

        JButton btnAbaixo = new JButton(JPFramePrincipal.getResourceBundle().getResString("str.abaixo"));
        btnAbaixo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.abaixo"));
        btnAbaixo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                moverAbaixo();
            }
        });

        JButton btnIdentar = new JButton(JPFramePrincipal.getResourceBundle().getResString("str.identar"));
        btnIdentar.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.identar"));
        btnIdentar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                identar();
            }
        });

        JButton btnRecuar = new JButton(JPFramePrincipal.getResourceBundle().getResString("str.recuar"));
        btnRecuar.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.recuar"));
        btnRecuar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                recuar();
            }
        });

        JButton btnAdicionar = new JButton(JPFramePrincipal.getResourceBundle().getResString("str.adicionar"));
        btnAdicionar.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.adicionar"));
        btnAdicionar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                adicionar();
            }
        });
        // Each action button is enabled from its own permission, so a user may be able to add rows
        // but not delete them, or the reverse.
        btnAdicionar.setEnabled(permissoes.isIncluir());

        JButton btnExcluir = new JButton(JPFramePrincipal.getResourceBundle().getResString("str.excluir"));
        btnExcluir.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.excluir"));
        btnExcluir.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                excluir();
            }
        });
        btnExcluir.setEnabled(permissoes.isExcluir());

        tlbBotoesTabela.add(btnAcima);
        tlbBotoesTabela.add(btnAbaixo);
        tlbBotoesTabela.add(btnIdentar);
        tlbBotoesTabela.add(btnRecuar);
        tlbBotoesTabela.add(btnAdicionar);
        tlbBotoesTabela.add(btnExcluir);

        add(tlbBotoesTabela, BorderLayout.NORTH);

        // The model is built from the column names and the control passed to setControl. After a
        // removal it calls aposExcluir with the parent node, so subclasses can react by overriding
        // that hook.
        sm = new SystemModel(VARS_TAB, control, NOME_COL_CODIGO, NOME_COL_CODIGO_PAI, NOME_COL_ORDEM, NOME_COL_NIVEL) {

            @Override
            protected void afterRemove(Object nodoPai) {
                JPTreeTablePanel.this.aposExcluir(nodoPai);
            }
        };

        treeTable = new JPTreeTable(sm) {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The superclass runs first so the selection is already updated when the status
                // bar reads the selected row.
                super.valueChanged(e);
                JPTreeTablePanel.this.atualizaStatus();
            }
        };

        JScrollPane scrollpane = new JScrollPane(treeTable);
        // The first row is selected only when the model has rows, because
        // setRowSelectionInterval(0, 0) on an empty table would fail.
        if (treeTable.getRowCount() > 0) {
            treeTable.setRowSelectionInterval(0, 0);
        }

        add(scrollpane, BorderLayout.CENTER);

        //Aqui são adicionados os botões de confirmação
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JButton btnSalvar = new JButton(Imagens.IMG_SAVE);
        btnSalvar.setFont(Util.DEFAULT_FONT);
        btnSalvar.setText(JPFramePrincipal.getResourceBundle().getResString("str.salvar"));
        btnSalvar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                salvar();
            }
        });

        JButton btnCancelar = new JButton(Imagens.IMG_CANCEL);
        btnCancelar.setFont(Util.DEFAULT_FONT);
        btnCancelar.setText(JPFramePrincipal.getResourceBundle().getResString("str.cancelar"));
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancelar();
            }
        });

        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnCancelar);

        //Adiciona ao painel o botão de selecionar a opção atual
        btnSelecionar.setText(JPFramePrincipal.getResourceBundle().getResString("str.selecionar"));
        btnSelecionar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnSelecionar_doClick();
            }
        });

        JPanel pnlSelecionar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlSelecionar.add(btnSelecionar);
        btnSelecionar.setVisible(false);

        if (isAddAjuda) {
            final String strAjuda = JPFramePrincipal.getResourceBundle().getResString("str.ajuda");
            Action fireDoHelp = new AbstractAction() {

                public void actionPerformed(ActionEvent e) {
                    JPDialogHelp dlgAjuda = new JPDialogHelp(JPFramePrincipal.getLastFromArrDialogs(), strAjuda + " - " + UIManager.get("OptionPane.titleText").toString(),
                            true, getNmArqAjuda());
                    dlgAjuda.setVisible(true);
                }
            };

            JButton btnAjuda = new JButton();

//Mapeando o F1 para abir o Help
            this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"), "fireDoHelp");

            this.getActionMap().put("fireDoHelp", fireDoHelp);

            btnAjuda.setAction(fireDoHelp);
            btnAjuda.setIcon(Imagens.IMG_AJUDA);
            btnAjuda.setToolTipText(strAjuda + " (F1)");

            addBtnPanelLink(btnAjuda);
        }

//Adiciona o botão de imprimir aos links
        JButton btnImprimir = new JButton(Imagens.IMG_PRINT);
        btnImprimir.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.imprimir"));
        btnImprimir.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Printing is refused while there are unsaved changes, so the report never shows
                // rows that have not been recorded.
                if (sm.isModificado()) {
                    JOptionPane.showMessageDialog(treeTable, JPFramePrincipal.getMessageBundle().getResString("msg.parc027"),
                            UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                imprimir();

            }
        });
        // The print button is enabled only when the user has report permission.
        btnImprimir.setEnabled(permissoes.isRelatorio());
        addBtnPanelLink(btnImprimir);

        JPanel pSul = new JPanel(new BorderLayout());
        pSul.add(pnlBotoes, BorderLayout.CENTER);
        pSul.add(pnlSelecionar, BorderLayout.EAST);

        if (isAddStatusBar) {
            pSul.add(createStatusBar(), BorderLayout.SOUTH);
        }

        add(pSul, BorderLayout.SOUTH);

//caso o usuario não tenha permissão para alterar - disabilita botões
        if (!permissoes.isAlterar()) {
            btnAcima.setEnabled(false);
            btnAbaixo.setEnabled(false);
            btnIdentar.setEnabled(false);
            btnRecuar.setEnabled(false);
            getTreeTable().setCanEditableCells(false);
        }

        setVisibleAsOrigem(origem, referencia);
    }

    private void btnSelecionar_doClick() {
//        Capturando o Container de JPFrames de Desktop;
        Container parent = this.getParent();
        // Climbs the container chain to the enclosing JPFramePrincipal. If the panel is not inside
        // one, parent ends as null and the click does nothing.
        while (parent != null) {
            if (parent instanceof JPFramePrincipal) {
                break;
            }
            parent = parent.getParent();
        }
//Se foi encontrado um JPanePrincipal bem sucedido
        if (parent != null) {
            // The array always has one slot. It stays null when no row is selected, and the frame
            // still receives the gravou flag.
            Object[] ref = new Object[1];
            Object linhaSelecionada = getTreeTable().getSelectedNode();
            if (linhaSelecionada != null) {
                ref[0] = getTreeTable().getLinha(linhaSelecionada);
            }
            ((JPFramePrincipal) parent).trocaDados(this.getClass().getName(), origem, ref, gravou);
        }
    }

    public void addBtnPanelLink(JButton btn) {
//        pnlLInks será criado caso ele não exista
        if (pnlLinks == null) {
            pnlLinks = new JToolBar(JToolBar.VERTICAL);
            pnlLinks.setFloatable(false);
            add(pnlLinks, BorderLayout.EAST);
        }

//        adiciona o botão ao pnlLInks
        pnlLinks.add(btn);
    }

    /**
     * A failed write keeps the modified flag set, so releaseObjects will ask the user again before
     * closing.
     */
    private void salvar() {
        if (control.gravar()) {
            sm.setModificado(false);
            gravou = true;
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("02532"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);

        } else {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc012"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(JPTreeTablePanel.class.getName()).log(Level.SEVERE, "Não foi possível gravar as alterações");
        }
    }

    public JPTreeTable getTreeTable() {
        return treeTable;
    }

    public void moverAcima() {
        treeTable.moveUpSelectedRow();
    }

    public void moverAbaixo() {
        treeTable.moveDownSelectedRow();
    }

    public boolean identar() {
        return treeTable.identSelectedRow();
    }

    public boolean recuar() {
        return treeTable.backSelectedRow();
    }

    public boolean adicionar() {
        // When the table has rows, a selection is required. When the table is empty, row -1 gives
        // no path, and the model receives null for both node and parent.
        if (treeTable.getSelectedRow() < 0 && treeTable.getRowCount() > 0) {
            return false;
        }
        int linhaSelecionada = treeTable.getSelectedRow();
        TreePath path = treeTable.getPathForRow(linhaSelecionada);
        Object nodo = null;
        Object nodoPai = null;
        if (path != null) {
            nodo = path.getLastPathComponent();
            nodoPai = path.getParentPath().getLastPathComponent();
        }
        sm.geraNovaLinha(nodo, nodoPai);
        treeTable.updateUI();
        // The new line is expected right after the selected one. For example, with row 3 selected
        // the selection moves to row 4, and with an empty table it moves from -1 to 0.
        treeTable.setRowSelectionInterval(linhaSelecionada + 1, linhaSelecionada + 1);
        return true;
    }

    public boolean excluir() {
        // On failure the model holds the reason, and it is shown to the user.
        if (!treeTable.removeSelectedRow()) {
            JOptionPane.showMessageDialog(this, sm.getMensagem(), UIManager.get("OptionPane.titleText").toString(),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * This hook is empty here. The model calls it after each removal with the parent of the
     * removed node.
     */
    protected void aposExcluir(Object nodoPai) {

    }

    public void cancelar() {
        // A blank action clears the pending operation on the control before the model flag is
        // reset and the tree is rebuilt.
        control.setAcao(' ');
        sm.setModificado(false);
        treeTable.reformular();
    }

    public void imprimir() {
        if (getTreeTable().getRowCount() > 0) {
            List listaOrdenada = new ArrayList();
            try {

                // The traversal starts at the root's children, so the root itself is never
                // printed. Lines follow display order: for root → A(A1, A2), B, the list is A, A1,
                // A2, B.
                addFilhos(sm.getRoot(), listaOrdenada);

                VisualizarRelJasper preview = new VisualizarRelJasper(listaOrdenada, this.getClass(), "",
                        ATTR_REL, getNmArquivoRel(), false);

                // This key is written on every print, so a value a caller stored under the same
                // key with addParametroParaRelatorio is replaced.
                mapParametrosRel.put("REPORT_RESOURCE_BUNDLE", control.getResourceBundle());
                preview.setParametros(mapParametrosRel);

                preview.action();
            } catch (Exception exception) {
                String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                JOptionPane.showMessageDialog(this, message, UIManager.get("OptionPane.titleText").toString(),
                        JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(JPTreeTablePanel.class.getName()).log(Level.SEVERE, message, exception);
            }
        } else {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc006"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
    }

    // Percorre a árvore em profundidade adicionando as linhas na ordem de exibição
    private void addFilhos(Object nodo, List nova) {
        // A null children array is treated as a leaf and ends the recursion for that node.
        Object[] filhos = getTreeTable().getChildren(nodo);
        if (filhos != null) {
            for (Object filho : filhos) {
                nova.add(getTreeTable().getLinha(filho));
                addFilhos(filho, nova);
            }
        }
    }

/**
 * Adiciona parâmetros para o relatório. Tem que ser chamado antes do método imprimir
 * ser executado
 * @param chave definida no iReport.
 * @param valor para a chave
 */
    public void addParametroParaRelatorio(String chave, Object valor) {
        mapParametrosRel.put(chave, valor);
    }

    /**
     * Retorna o nome do arquivo jhm de ajuda
     * @return o nome do arquivo
     */
    public String getNmArqAjuda() {
        return "hlp_dft_janelapadrao02";
    }

    private JPStatusBar createStatusBar() {
        statusBar = new JPStatusBar();
        atualizaStatus();
        return statusBar;
    }

    /**
     * The status bar is optional, so this does nothing when it was not created. The row index
     * becomes one-based: a selected row 0 shows as 1, and no selection (-1) shows as 0.
     */
    public void atualizaStatus() {
        if (statusBar != null) {
            int linhaSelecionada = treeTable.getSelectedRow();
            linhaSelecionada++;
            statusBar.setCurrentRowIndex(linhaSelecionada);
            statusBar.setRowCount(treeTable.getRowCount());
        }
    }

    /**
     * Visibility and enablement always change together, so a hidden select button cannot be
     * triggered through its action.
     */
    public void setVisibleBtnSelecionar(boolean status) {
        btnSelecionar.setVisible(status);
        btnSelecionar.setEnabled(status);
    }

    public void setEditableColumns(int[] colunas) {
        treeTable.setEditableColumns(colunas);
    }

    public void setColumnsType(Class[] columns) {
        treeTable.setColumnsType(columns);
    }

    public String getNmArquivoRel() {
        return nmRel;
    }

    public void setNomeRelatorio(String nmRel) {
        this.nmRel = nmRel;
    }

    public void releaseObjects() {
        // Only a modified model asks the user. Yes saves and No discards. Cancel, closing the
        // dialog or a failed save throws CloseOperationException to stop the close, and in that
        // case the references below are kept.
        if (sm.isModificado()) {
            int resposta = JOptionPane.showConfirmDialog(this,
                    JPFramePrincipal.getMessageBundle().getResString("msg.parc9884"),
                    UIManager.get("OptionPane.titleText").toString(),
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if (resposta == JOptionPane.YES_OPTION) {
                salvar();
                if (sm.isModificado()) {
                    throw new CloseOperationException();
                }
            } else if (resposta == JOptionPane.NO_OPTION) {
                cancelar();
            } else {
                throw new CloseOperationException();
            }
        }
        // After this point the panel can no longer be used: any action reaching treeTable,
        // statusBar or control would fail.
        treeTable = null;
        statusBar = null;
        control = null;
    }

    public SwingBean getBinding() {
        return null;
    }

    public JPSearchBar getSearchBar() {
        return null;
    }

    public void setVisibleAsOrigem(String origem, Object[] referencia) {
        this.origem = origem;
        this.referencia = referencia;

        // origem must not be null. Only the "MENU" origin hides the select button; any other
        // origin shows it so the chosen row can be returned to the caller.
        if (origem.equals("MENU")) {
            setVisibleBtnSelecionar(false);
        } else {
            setVisibleBtnSelecionar(true);
        }
    }

    /**
     * Método que será executado por JPFramePrincipal ao retornar da exeução de um form filho
     *
     * Este método deverá ser Override na classe filha para implementar a forma diferenciada
     * de chamar o negócio que deve ser executado após este form dordenar.
     *
     * @param originadoPor
     * @param alterado indica se houve alteração nos dados de um registro
     * @param selecionado array com os objetos referênicados por esta tela de forma cronológica
     */
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
    }
}
