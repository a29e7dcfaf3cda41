/*
 * Swing window for keeping sellers, where each seller is tied to a person record. The constructor
 * builds a four-tab form and registers each panel with a SwingBean binding. Some panels are
 * registered under a group index so that salvar can write only their fields into a chosen
 * controller. A focus listener on the CPF/CNPJ field looks up an existing person and narrows the
 * person-type choices. salvar saves the person, then a new address, then the person again with
 * that address, each step only when the one before returns true. After that it saves the seller
 * and the seller–establishment link. Link buttons open the address window for the current person,
 * and refreshScreen receives the chosen address back.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.controle.basico.TipoPessoaCon;
import br.com.evvedex.controle.basico.VendedorCon;
import br.com.evvedex.controle.basico.VendedorEstabelecimentoCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.modelo.basico.FormaContatoPessoa;
import br.com.evvedex.modelo.basico.Pessoa;
import br.com.evvedex.modelo.basico.Vendedor;
import br.com.evvedex.modelo.basico.VendedorEstabelecimento;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedCpfCnpjField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.DateServer;
import br.com.evvedex.view.util.components.JPButtonLink;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.SwingBean;
import br.com.evvedex.view.util.relatorios.VisualizarRelJasper;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Builds on the standard window's binding, navigation and link-panel hooks, and overrides the
 * navigation events to add the person and address writes around the seller save.
 */
public class VendedorMain extends JanelaPadrao01 {

    //<editor-fold defaultstate="collapsed" desc="CONTROLES">
    private VendedorCon vendedorCon = new VendedorCon();
    /**
     * Serves both the CPF/CNPJ lookup in the focus listener and every person write in salvar, so
     * the same controller instance carries criteria and the edited object.
     */
    private PessoaCon pessoaCon = new PessoaCon();
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="COMPONENTES">
    private FuncionarioForm funcionarioForm = new FuncionarioForm("idVendedor");
    /**
     * Registration tab; the focus listener swaps its person-type combo model depending on whether
     * the typed document is a CNPJ, a CPF or neither.
     */
    private FuncionarioPnlCadastroForm pnlCadastro = new FuncionarioPnlCadastroForm();
    /**
     * Address tab; inserir fills its default type and status, and refreshScreen loads an address
     * picked in the address window into it.
     */
    private FuncionarioPnlEnderecoForm pnlEndereco = new FuncionarioPnlEnderecoForm();
    /**
     * Plain link text; the hover listener wraps it in HTML, with or without underline, so the
     * button text is rebuilt from this value on every enter and exit.
     */
    private String strButton = JPFramePrincipal.getMessageBundle().getResString("msg.parc9979");
    /**
     * Registered with the binding like the panels, so its labels named with property paths show
     * the current row's data when the popup is refreshed.
     */
    private JPopupMenu popupInfo = new JPopupInfo();
    //</editor-fold>

    private final int IND_PESSOAFORM = 0;
    /**
     * Group indexes passed to getBinding().add and later to gravar; salvar writes groups 0 and 1
     * into the person controller and group 2 into the address controller, so a panel's index
     * decides which record its fields land in.
     */
    private final int IND_TABCADASTRO = 1;
    private final int IND_TABENDERECO = 2;
    private final int IND_TABFORMASCONTATO = 3;

    //<editor-fold defaultstate="collapsed" desc="CONSTRUTOR">
    public VendedorMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);

        // Parallel arrays: entry i of VARS_TAB is a property path and entry i of COLS_TYPE is its
        // type tag, so both must keep the same length and order (three entries each here).
        VARS_TAB = new String[]{
            "idVendedor", "pessoa.nmPessoa", "pessoa.cpfCnpj"};
        COLS_TYPE = new String[]{
            "INT", "STR", "STR"};

        //<editor-fold defaultstate="collapsed" desc="CRIAÇÃO DOS COMPONENTES">
        VendedorPnlVendedorForm pnlVendedor = new VendedorPnlVendedorForm();
        // Contact-methods tab; its FormaContatoPessoa entries are tied to the current person in
        // salvar when they have no person yet.
        FuncionarioPnlFormaContatoForm pnlFormasContato = new FuncionarioPnlFormaContatoForm();
        // Etched panel that stacks the address-selection link above the address panel in one
        // GridBag column.
        JPPanel pnlEnderecoComSelecao = new JPPanel(new GridBagLayout());
        pnlEnderecoComSelecao.setBorder(BorderFactory.createEtchedBorder());

        //<editor-fold defaultstate="collapsed" desc="Panel de Seleção">
        JPPanel pnlSelecao = new JPPanel();

        // The class name is passed as origem, which is what refreshScreen later compares against
        // when the address window answers. The component name is a property path like the other
        // bound components, and pnlSelecao is registered with the binding.
        JPButtonLink btnLink = createButtonEnderecoPessoa(this.getClass().getName());
        btnLink.setName("pessoa.enderecoPessoa.compEndereco");
        btnLink.setText(strButton);
        // Underlines the link on hover by rewriting its text as HTML; only enter and exit matter,
        // so the other handlers are empty.
        btnLink.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                // A disabled link keeps its current text, so hovering does not make it look
                // clickable.
                if (((JButton) e.getSource()).isEnabled()) {
                    ((JButton) e.getSource()).setText("<html><body><u>" + strButton + "</u></body></html>");
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                if (((JButton) e.getSource()).isEnabled()) {
                    ((JButton) e.getSource()).setText("<html><body>" + strButton + "</body></html>");
                }
            }
        });
        pnlSelecao.add(btnLink);

        // One constraints object is reused: the selection panel goes to row 0, then only gridy is
        // changed to 1 for the address panel. This works because GridBagLayout keeps its own copy
        // of the constraints on each add.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        pnlEnderecoComSelecao.add(pnlSelecao, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        pnlEnderecoComSelecao.add(pnlEndereco, gridBagConstraints);
        //</editor-fold>

        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="ADICIONANDO OS COMPONENTES NA ÁREA DE DADOS">
        dataPanel = new JPPanel(new BorderLayout());
        // dataPanel is the standard window's data area; the tabbed form fills its centre.
        dataPanel.add(funcionarioForm, BorderLayout.CENTER);
        // Tabs appear in this order: registration, functional data, addresses and contact methods,
        // with titles taken from resource-bundle keys.
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.dadoscadastrais"), pnlCadastro);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.funcionais"), pnlVendedor);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.EnderecoPessoaMain"), pnlEnderecoComSelecao);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.FormaContatoPessoaMain"), pnlFormasContato);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="CONFIGURANDO O BINDING">
        funcionarioForm.getCpfCnpjField().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // isModified keeps a plain tab-through from querying the database or resetting the
                // person-type combo.
                if (((JFormattedCpfCnpjField) e.getSource()).isModified()) {// MODIFICOU A COLUNA
                    //<editor-fold defaultstate="collapsed" desc="SE EXISTIR UMA PESSOA COM O MESMO CPFCNPJ, PERGUNTAR SE DESEJA ATUALIZAR OS DADOS">
                    pessoaCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("cpfCnpj", ((JFormattedCpfCnpjField) e.getSource()).getValue())}});
                    List<Pessoa> listPessoa = pessoaCon.getLista();
                    // On a match, the user is asked whether to load that person. Yes builds a new
                    // Vendedor around the first matching Pessoa and makes it the current row, so
                    // the form shows that person's data and the later save updates it instead of
                    // creating another. No keeps the typed data.
                    if (!listPessoa.isEmpty()) {
                        String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc9981");
                        int resultado = JOptionPane.showConfirmDialog(dataPanel, message, UIManager.get("OptionPane.titleText").toString(), JOptionPane.YES_NO_OPTION);
                        if (resultado == JOptionPane.YES_OPTION) {
                            Vendedor vendedor = new Vendedor();
                            vendedor.setPessoa(listPessoa.get(0));
                            getBinding().changeCurrentRow(vendedor);
                        }
                    }
//</editor-fold>
                    if (((JFormattedCpfCnpjField) e.getSource()).getTipo() == JFormattedCpfCnpjField.CNPJ) {// SE FOR CNPJ, DEVE-SE SETAR O CB DE TPPESSOA SOMENTE PARA JURIDICA
                        // Runs whatever the user answered above: a CNPJ limits the type combo to
                        // legal entity and public body, a CPF limits it to natural person, and any
                        // other result restores all options.
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.juridica", "str.orgaopublico"}, true)));
                    } else if (((JFormattedCpfCnpjField) e.getSource()).getTipo() == JFormattedCpfCnpjField.CPF) {// SE FOR CPF, DEVE-SE SETAR O CB DE TPPESSOA SOMENTE PARA FISICA
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.fisica"}, true)));
                    } else {// PARA CPF QUE NÃO É VALIDO, FORNECE TODAS AS OPCOES
                        pnlCadastro.resetModelTpPessoa();
                    }
                }
            }
        });

        // Left joins keep sellers in the list even when their person has no address or no
        // activity.
        vendedorCon.setJoin(new Object[]{
            new Object[]{"pessoa.enderecoPessoa", CriteriaSpecification.LEFT_JOIN},
            new Object[]{"pessoa.atividade", CriteriaSpecification.LEFT_JOIN}});
        // Orders by nmPessoa on the joined "pessoa" association, so the list is alphabetical by
        // person name.
        vendedorCon.setOrderByClause(new OrderBy[]{new OrderBy(Order.asc("nmPessoa"), "pessoa")});
        // The binding must exist before the add calls below, since every panel and the popup are
        // registered on it.
        setBinding(new SwingBean(getClass(), vendedorCon, false));
        // Panels added with an index join a write group used by gravar in salvar; pnlVendedor and
        // popupInfo are added without one.
        getBinding().add(funcionarioForm, false, IND_PESSOAFORM);
        getBinding().add(pnlCadastro, false, IND_TABCADASTRO);
        getBinding().add(pnlVendedor);
        getBinding().add(popupInfo);
        getBinding().add(pnlEndereco, false, IND_TABENDERECO);
        getBinding().add(pnlFormasContato, false, IND_TABFORMASCONTATO);
        getBinding().add(pnlSelecao, false);
        // Sets the current row again after all components are registered.
        getBinding().setCurrentRow(getBinding().getCurrentRow());
        //</editor-fold>

        addButtonsLink();

        // Window size in pixels: 925 wide, 600 high.
        setSize(925, 600);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="MÉTODOS INTERNOS">
    private void addButtonsLink() {
        // Second copy of the address link, this time on the link panel with origem "MENU", sharing
        // the same selection and insert checks.
        addBtnPanelLink(createButtonEnderecoPessoa("MENU"));
        // Info button on the link panel that opens popupInfo for the selected row.
        JButton btnInfo = new JButton(Imagens.IMG_OPEN02);
        //<editor-fold defaultstate="collapsed" desc="CONFIGURAÇÃO">
        btnInfo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.informacoes"));
        btnInfo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // The info popup needs a selected row. The binding is refreshed before the popup is
                // shown, so the dates and the audit shown are those of the current row.
                if (temSelecionado()) {
                    getBinding().refresh(SwingBean.REFRESH_WITH_LOCAL_CURRENT_ROW);
                    // The x offset is minus the popup's preferred width, so the popup opens to the
                    // left of the button with its right edge at the button's left edge; for a
                    // popup 200 pixels wide, x is -200.
                    popupInfo.show((JButton) ev.getSource(), -popupInfo.getPreferredSize().width, 0);
                }
            }
        });
        //</editor-fold>
        addBtnPanelLink(btnInfo);
    }

    /**
     * Both address links come from here and differ only in origem. A click does nothing unless a
     * row is selected and the window is not inserting. Otherwise it hands the current person to
     * the button as its reference and opens EnderecoPessoaMain through doClique.
     */
    private JPButtonLink createButtonEnderecoPessoa(String origem) {
        JPButtonLink btnEnderecoPessoa = new JPButtonLink(Imagens.IMG_OPEN02, "br.com.evvedex.view.basico.EnderecoPessoaMain", origem, false);
        //<editor-fold defaultstate="collapsed" desc="Configuração">
        btnEnderecoPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.enderecos"));
        btnEnderecoPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                if (temSelecionado()) {
                    if (getBinding().getControl().getAcao() != 'I') {// PERMITIR ABRIR EnderecoPessoaMain SOMENTE SE NÃO ESTIVER INSERINDO
                        ((JPButtonLink) ev.getSource()).setReferencia(new Object[]{((Vendedor) getBinding().getCurrentRow()).getPessoa()});
                        ((JPButtonLink) ev.getSource()).doClique();
                    }
                }
            }
        });
        //</editor-fold>
        return btnEnderecoPessoa;
    }
    //</editor-fold>

    @Override
    public void refreshRendererToCells(Dimension sizeArea) {
    }

    //<editor-fold defaultstate="collapsed" desc="EVENTOS DA NAVIGATION BAR">
    @Override
    public void imprimir() {
        // Runs the query first, so the row count checked next reflects the current filter; with
        // zero rows only a warning is shown and no report is built.
        getBinding().executeQuery();
        if (getBinding().getRowCount() != 0) {
            try {
                // Builds the Jasper preview from the binding's rows plus the navigation bar's
                // report complement, and passes the window title under the TituloRel parameter.
                VisualizarRelJasper preview = new VisualizarRelJasper(getBinding(), ((JPNavigationBar) getNavigation()).frtComplementoRel(), null, "ClienteMain", false);
                HashMap map = new HashMap();
                map.put("TituloRel", JPFramePrincipal.getResourceBundle().getResString("nm.rel.VendedorMain"));
                preview.setParametros(map);
                preview.action();
            } catch (Exception ex) {
                // Any failure while building or showing the report ends in an error dialog and a
                // SEVERE log entry with the same message.
                String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                JOptionPane.showMessageDialog(this, message, UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(FornecedorMain.class.getName()).log(Level.SEVERE, message, ex);
            }
        } else {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc006"), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
    }

    @Override
    public void inserir() {
        // After the standard insert clears the row, the address tab defaults to the residential
        // type and active status.
        super.inserir();
        pnlEndereco.getCbxTpEndereco().setSelectedItem(JPFramePrincipal.getResourceBundle().getResString("str.residencial", true));
        pnlEndereco.getLbuStEndereco().setText(JPFramePrincipal.getResourceBundle().getResString("str.ativo", true));
    }

    @Override
    public void salvar() {
        //<editor-fold defaultstate="collapsed" desc="INICIALIZAÇÃO">
        Integer idTpPessoaVinculado = null;
        // Local to this save: it only gets a new object when the binding is inserting, and that
        // action later decides whether the new link is completed with the saved seller.
        VendedorEstabelecimentoCon vendedorEstabelecimentoCon = new VendedorEstabelecimentoCon();
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="DATASERVER && SET CON VENDEDOR">
        ((Vendedor) getBinding().getCurrentRow()).setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId()
                + " " + DateServer.getFormatDate("dd/MM/yyyy HH:mm"));
        //<editor-fold defaultstate="collapsed" desc="SET VENDEDORESTABELECIMENTO">
        if (getBinding().getControl().getAcao() == 'I') {//cria vendedorestabelecimento
            // On insert, the new seller–establishment link is marked as the base establishment and
            // points at the session's establishment. The person also gets its creation stamp and
            // registration date.
            vendedorEstabelecimentoCon.incluir();
            ((VendedorEstabelecimento) vendedorEstabelecimentoCon.getObjeto()).setStEstabelecimentoBase(true);
            ((VendedorEstabelecimento) vendedorEstabelecimentoCon.getObjeto()).setEstabelecimento(
                    JPFramePrincipal.getSessionLogin().getEstabelecimento());
            ((Vendedor) getBinding().getCurrentRow()).getPessoa().setAssuserInc(
                    ((Vendedor) getBinding().getCurrentRow()).getAssuser());
            ((Vendedor) getBinding().getCurrentRow()).getPessoa().setDtCadastro(
                    JPFramePrincipal.getTimer().getDataHora().getTime());
        } else {//vai alterar
            // On edit, remembers the person-type id from before this save so it can be compared
            // after the save; a person with no type gives null.
            idTpPessoaVinculado = ((Vendedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null
                    ? ((Vendedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null;
        }
        //</editor-fold>
        ((Vendedor) getBinding().getCurrentRow()).getPessoa().setAssuserPessoa(
                ((Vendedor) getBinding().getCurrentRow()).getAssuser());
        ((Vendedor) getBinding().getCurrentRow()).getPessoa().setDtAtualizacao(
                JPFramePrincipal.getTimer().getDataHora().getTime());
//</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="GRAVA A PESSOA">
        pessoaCon.setAcao(' ');
        // Puts the person controller into edit mode on the current row's Pessoa, so the grouped
        // write below fills that object.
        pessoaCon.setObjeto(((Vendedor) getBinding().getCurrentRow()).getPessoa());
        pessoaCon.alterar();
        // Contact methods added in the form may not point to their person yet; each one without a
        // person is tied to the current one before saving.
        Set<FormaContatoPessoa> formasContatoPessoa = ((Vendedor) getBinding().getCurrentRow()).getPessoa().getFormaContatoPessoa();
        if (formasContatoPessoa != null) {
            for (FormaContatoPessoa forma : formasContatoPessoa) {
                if (forma.getPessoa() == null) {
                    forma.setPessoa(((Vendedor) getBinding().getCurrentRow()).getPessoa());
                }
            }
        }
        // Writes groups 0 and 1 (form header and registration tab) through the person controller.
        // A false result stops the whole chain, so no address, seller or link is saved.
        if (getBinding().gravar(new int[]{IND_PESSOAFORM, IND_TABCADASTRO}, pessoaCon, false)) {
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="GRAVA O ENDEREÇO DA PESSOA, SE NECESSÁRIO">
            EnderecoPessoaCon enderecoPessoaCon = new EnderecoPessoaCon();
            // A new address object is created on every save and tied to the current person; group
            // 2 (the address tab) is written into it next.
            enderecoPessoaCon.incluir();
            ((EnderecoPessoa) enderecoPessoaCon.getObjeto()).setPessoa(((Vendedor) getBinding().getCurrentRow()).getPessoa());
            if (getBinding().gravar(new int[]{IND_TABENDERECO}, enderecoPessoaCon, false)) {
                // Reopens the person for editing and attaches the address just saved, so the
                // second person write stores the link to it.
                pessoaCon.alterar();
                ((Pessoa) pessoaCon.getObjeto()).setEnderecoPessoa((EnderecoPessoa) enderecoPessoaCon.getObjeto());
                //</editor-fold>
                //<editor-fold defaultstate="collapsed" desc="GRAVA A PESSOA COM O ENDEREÇO">
                if (pessoaCon.gravar()) {
                    //<editor-fold defaultstate="collapsed" desc="GRAVA O VENDEDOR">
                    super.salvar();
                    //</editor-fold>
                    //<editor-fold defaultstate="collapsed" desc="GRAVA O VENDEDORESTABELECIMENTO">
                    if (vendedorEstabelecimentoCon.getAcao() == 'I') {//vai inserir
                        ((VendedorEstabelecimento) vendedorEstabelecimentoCon.getObjeto()).setVendedor((Vendedor) vendedorCon.getObjeto());
                        //<editor-fold defaultstate="collapsed" desc="SE MOMENTAMENTE NÃO FOI VINCULADO UM TPPESSOA, EXCLUIR O TPPESSOA QUE NÃO ESTA SENDO USADO">
                        if (idTpPessoaVinculado != null) {// JA EXISTE UM VINCULO COM TPPESSOA SEJA CASO SEJA O MESMO OU OUTRO, COMPARAS SE OS DOIS SÃO IGUAIS
                            Integer idTpPessoaNovo = ((Vendedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null
                                    ? ((Vendedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null;
                            if (!idTpPessoaVinculado.equals(idTpPessoaNovo)) {// NÃO SÃO IGUAIS, DEVE-SE EXCLUIR O TPPESSOA QUE NÃO ESTA SENDO USADO
                                TipoPessoaCon tipoPessoaCon = new TipoPessoaCon();
                                tipoPessoaCon.excluir(new Criterion[]{Restrictions.eq("idTpPessoa", idTpPessoaVinculado)});
                            }
                        }
                        //</editor-fold>
                    }
                    // Called whether or not the link was created in this save.
                    vendedorEstabelecimentoCon.gravar();

                    //<editor-fold defaultstate="collapsed" desc="SE MOMENTAMENTE NÃO FOI VINCULADO UM TPPESSOA, EXCLUIR O TPPESSOA QUE NÃO ESTA SENDO USADO">
                    if (idTpPessoaVinculado != null) {// JA EXISTE UM VINCULO COM TPPESSOA SEJA CASO SEJA O MESMO OU OUTRO, COMPARAS SE OS DOIS SÃO IGUAIS
                        // Cleans up a person type that was replaced. Old id 4 and new id 9 delete
                        // type 4. Old id 4 and no new type also delete 4, since equals(null) is
                        // false. No old id skips the block, as after an insert.
                        Integer idTpPessoaNovo = ((Vendedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null
                                ? ((Vendedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null;
                        if (!idTpPessoaVinculado.equals(idTpPessoaNovo)) {// NÃO SÃO IGUAIS, DEVE-SE EXCLUIR O TPPESSOA QUE NÃO ESTA SENDO USADO
                            TipoPessoaCon tipoPessoaCon = new TipoPessoaCon();
                            tipoPessoaCon.excluir(new Criterion[]{Restrictions.eq("idTpPessoa", idTpPessoaVinculado)});
                        }
                    }
                    //</editor-fold>
                    //</editor-fold>
                }
                //</editor-fold>
            }
        }
    }

    @Override
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
        // Only an answer from the address window with a non-null first element is used;
        // selecionado must have at least one element and originadoPor must not be null, or this
        // line throws.
        if (originadoPor.equals("br.com.evvedex.view.basico.EnderecoPessoaMain") && selecionado[0] != null) {
            pnlEndereco.setEnderecoPessoa((EnderecoPessoa) selecionado[0]);
        }
    }

    @Override
    public void showMainTab() {
        // Brings the form back to the tab registered under index 0.
        funcionarioForm.showTab(IND_PESSOAFORM);
    }
    //</editor-fold>

    class JPopupInfo extends JPopupMenu {

        /**
         * Three rows, each with a bold label in column 0 and a bound value label in column 1. The
         * value labels are named with person property paths, so the binding refresh fills
         * registration date, update date and audit user.
         */
        public JPopupInfo() {
            setLayout(new GridBagLayout());

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            //<editor-fold defaultstate="collapsed" desc="DTCADASTRO">
            JPLabel lbuDtCadastro = new JPLabel(8, false);
            lbuDtCadastro.setHorizontalAlignment(JLabel.LEFT);
            lbuDtCadastro.setName("pessoa.dtCadastro");
            lbuDtCadastro.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            // Top inset 5 on the first row and bottom inset 5 on the last row give the popup a
            // margin above and below its rows.
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 0, 0, 0);
            add(lbuDtCadastro, gridBagConstraints);
            // Label texts are literal field names, not resource-bundle strings.
            JLabel lblDtCadastro = new JLabel("dtCadastro");
            lblDtCadastro.setLabelFor(lbuDtCadastro);
            lblDtCadastro.setFont(new Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 10, 0, 5);
            add(lblDtCadastro, gridBagConstraints);
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="DTATUALIZACAO">
            JPLabel lbuDtAtualizacao = new JPLabel(8, false);
            lbuDtAtualizacao.setHorizontalAlignment(JLabel.LEFT);
            lbuDtAtualizacao.setName("pessoa.dtAtualizacao");
            lbuDtAtualizacao.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            add(lbuDtAtualizacao, gridBagConstraints);
            JLabel lblDtAtualizacao = new JLabel("dtAtualiacao");
            lblDtAtualizacao.setLabelFor(lbuDtAtualizacao);
            lblDtAtualizacao.setFont(new Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 0, 5);
            add(lblDtAtualizacao, gridBagConstraints);
            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc="ASSUSERPESSOA">
            JPLabel lbuAssuserPessoa = new JPLabel(15, false);
            lbuAssuserPessoa.setHorizontalAlignment(JLabel.LEFT);
            lbuAssuserPessoa.setName("pessoa.assuserPessoa");
            lbuAssuserPessoa.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            // Last row; its right inset of 10 keeps the longest value, the audit stamp, off the
            // popup's right edge.
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 5, 10);
            add(lbuAssuserPessoa, gridBagConstraints);
            JLabel lblAssuserPessoa = new JLabel("assuserPessoa");
            lblAssuserPessoa.setLabelFor(lbuAssuserPessoa);
            lblAssuserPessoa.setFont(new Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 5, 5);
            add(lblAssuserPessoa, gridBagConstraints);
            //</editor-fold>
        }

    }

}
