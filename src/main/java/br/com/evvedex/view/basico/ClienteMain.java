/*
 * Swing maintenance window for clients, where each client wraps a person record edited across
 * several tabs. The constructor assembles the tabs and registers them with a SwingBean binding
 * over ClienteCon, which lists clients joined to the person's address and activity and ordered by
 * person name. Leaving the CPF/CNPJ field looks up an existing person, can load it into a new
 * client, and narrows the person-type choices. Saving writes the person, then its address, then
 * the client through super.salvar, then the client-establishment links, and each step runs only if
 * the previous write succeeded. Link buttons open related windows, passing the selected client's
 * person as the reference.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.ClienteCon;
import br.com.evvedex.controle.basico.ClienteEstabelecimentoCon;
import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.controle.basico.TipoPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.Cliente;
import br.com.evvedex.modelo.basico.ClienteEstabelecimento;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.modelo.basico.FormaContatoPessoa;
import br.com.evvedex.modelo.basico.Pessoa;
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
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Window that edits a client together with its person, address and contact forms, built on the
 * standard window base.
 */
public class ClienteMain extends JanelaPadrao01 {

    /**
     * Controller behind the binding; after super.salvar its current object is the client given to
     * every establishment link.
     */
    private ClienteCon clienteCon = new ClienteCon();
    /**
     * Shared by the CPF/CNPJ lookup in the focus handler and by salvar, which uses it to write the
     * person before the client.
     */
    private PessoaCon pessoaCon = new PessoaCon();
    private FuncionarioForm funcionarioForm = new FuncionarioForm("idCliente");
    private FuncionarioPnlCadastroForm pnlCadastro = new FuncionarioPnlCadastroForm();
    private FuncionarioPnlEnderecoForm pnlEndereco = new FuncionarioPnlEnderecoForm();
    /**
     * Link caption kept in a field so the hover handlers can rebuild the HTML text around the same
     * words.
     */
    private String strButton = JPFramePrincipal.getMessageBundle().getResString("msg.parc9979");
    /**
     * Registered with the binding below, so its named labels are filled from the current row.
     */
    private JPopupMenu popupInfo = new JPopupInfo();
    
    /**
     * Group indexes given to the binding when components are registered; salvar passes them to
     * gravar to write each group through its own controller.
     */
    private final int IND_PESSOAFORM = 0;
    private final int IND_TABCADASTRO = 1;
    private final int IND_TABENDERECO = 2;
    private final int IND_TABFORMASCONTATO = 3;

    public ClienteMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        //validadores..
        VARS_TAB = new String[]{"idCliente", "pessoa.nmPessoa", "pessoa.cpfCnpj"};		
        COLS_TYPE = new String[]{"INT", "STR", "STR"};
        //buid's
        ClientePnlClienteForm pnlCliente = new ClientePnlClienteForm();
        FuncionarioPnlFormaContatoForm pnlFormasContato = new FuncionarioPnlFormaContatoForm();
        // Address tab: the selection link sits in row 0 and the address panel in row 1 of one grid
        // column.
        JPPanel pnlEnderecoComSelecao = new JPPanel(new GridBagLayout());
        pnlEnderecoComSelecao.setBorder(BorderFactory.createEtchedBorder());
        JPPanel pnlSelecao = new JPPanel();
        // This link is created with this class name as its origin, unlike the one added to the
        // link panel, which uses MENU.
        final JPButtonLink btnLink = createButtonEnderecoPessoa(this.getClass().getName());
        btnLink.setName("pessoa.enderecoPessoa.compEndereco");
        btnLink.setText(strButton);
        // Only mouseEntered and mouseExited act: they add or remove an underline while the pointer
        // is over the link, and only when it is enabled, so a disabled link keeps its plain look.
        btnLink.addMouseListener(new MouseListener() {
        
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                
            }
        
            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                
            }
        
            @Override
            public void mouseReleased(java.awt.event.MouseEvent e) {
                
            }
        
            @Override
            public void mouseEntered(java.awt.event.MouseEvent e) {
                if (((JButton) e.getSource()).isEnabled()) {
                    ((JButton) e.getSource()).setText("<html><body><u>" + strButton + "</u></body></html>");
                }
            }
        
            @Override
            public void mouseExited(java.awt.event.MouseEvent e) {
                if (((JButton) e.getSource()).isEnabled()) {
                    ((JButton) e.getSource()).setText("<html><body>" + strButton + "</body></html>");
                }
            }
        });
        pnlSelecao.add(btnLink);
        
        // The same constraints object is reused; only gridy changes for the second component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        pnlEnderecoComSelecao.add(pnlSelecao, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        pnlEnderecoComSelecao.add(pnlEndereco, gridBagConstraints);
        //containers.
        dataPanel = new JPPanel(new BorderLayout());
        dataPanel.add(funcionarioForm, BorderLayout.CENTER);
        // Tabs appear in this order: registration data, client data, addresses, contact forms.
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.dadoscadastrais"), pnlCadastro);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.funcionais"), pnlCliente);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.EnderecoPessoaMain"), pnlEnderecoComSelecao);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.FormaContatoPessoaMain"), pnlFormasContato);
        
        funcionarioForm.getCpfCnpjField().addFocusListener(new FocusListener() {
        
            @Override
            public void focusGained(FocusEvent e) {
            
            }
        
            @Override
            public void focusLost(FocusEvent e) {
                // The lookup runs only when the field's value was modified, so moving focus
                // through an unchanged field does not query again.
                if (((JFormattedCpfCnpjField) e.getSource()).isModified()) {
                    // Searches persons whose cpfCnpj equals the typed value.
                    pessoaCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("cpfCnpj", ((JFormattedCpfCnpjField) e.getSource()).getValue())}});
                    List<Pessoa> listPessoa = pessoaCon.getLista();
                    
                    // On a match the user is asked to confirm; answering yes replaces the current
                    // row with a new client holding the first matching person, so the form shows
                    // that person's data instead of a duplicate.
                    if (!listPessoa.isEmpty()) {
                        int resultado = JOptionPane.showConfirmDialog(dataPanel, JPFramePrincipal.getMessageBundle().getResString("msg.parc9981"), UIManager.get("OptionPane.titleText").toString(), JOptionPane.YES_NO_OPTION);
                        
                        if (resultado == JOptionPane.YES_OPTION) {
                            Cliente cliente = new Cliente();
                            cliente.setPessoa(listPessoa.get(0));
                            
                            getBinding().changeCurrentRow(cliente);
                        }
                    }
                    
                    // tipo 1: CNPJ, tipo 0: CPF
                    if (((JFormattedCpfCnpjField) e.getSource()).getTipo() == JFormattedCpfCnpjField.CNPJ) {
                        // The person-type choices are narrowed whatever the answer was: a CNPJ
                        // offers two options, a CPF one, and any other type restores the full
                        // list.
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.juridica", "str.orgaopublico"}, true)));
                    } else if (((JFormattedCpfCnpjField) e.getSource()).getTipo() == JFormattedCpfCnpjField.CPF) {
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.fisica"}, true)));
                    } else {
                        pnlCadastro.resetModelTpPessoa();
                    }
                }
            }
        });
        //binding.
        clienteCon.setJoin(new Object[]{new Object[]{"pessoa.enderecoPessoa", 1}, new Object[]{"pessoa.atividade", 1}});
        // Sorting is on nmPessoa through the pessoa association, so the list is in person-name
        // order.
        clienteCon.setOrderByClause(new OrderBy[]{new OrderBy(Order.asc("nmPessoa"), "pessoa")});
        setBinding(new SwingBean(this.getClass(), clienteCon, false));
        // Components with an index form the groups that salvar writes one by one; pnlCliente and
        // popupInfo are added without an index.
        getBinding().add(funcionarioForm, false, IND_PESSOAFORM);
        getBinding().add(pnlCadastro, false, IND_TABCADASTRO);
        getBinding().add(pnlCliente);
        getBinding().add(popupInfo);
        getBinding().add(pnlEndereco, false, IND_TABENDERECO);
        getBinding().add(pnlFormasContato, false, IND_TABFORMASCONTATO);
        getBinding().add(pnlSelecao, false);
        
        getBinding().setCurrentRow(getBinding().getCurrentRow());
        
        //addLinkButtons
        this.addButtonsLink();
        
        //tamanho diferenciado.
        setSize(925, 600);
    }

    /**
     * Adds four buttons to the link panel: addresses, references, the information popup and
     * contacts.
     */
    private void addButtonsLink() {
        addBtnPanelLink(createButtonEnderecoPessoa("MENU"));
        
        JPButtonLink btnReferenciaPessoa = new JPButtonLink(Imagens.IMG_OPEN02, "br.com.evvedex.view.basico.ReferenciaPessoaMain", "MENU", false);
        btnReferenciaPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.referencia"));
        btnReferenciaPessoa.addActionListener(new ActionListener() {
        
            @Override
            public void actionPerformed(ActionEvent ev) {
                // The reference and contact windows open only for a selected row whose action is
                // not 'I', the mode salvar treats as a new client, and receive the client's person
                // as a one-element reference array.
                if (temSelecionado() && getBinding().getControl().getAcao() != 'I') {
                    ((JPButtonLink) ev.getSource()).setReferencia(new Object[]{((Cliente) getBinding().getCurrentRow()).getPessoa()});
                    ((JPButtonLink) ev.getSource()).doClique();
                }
            }
        });
        addBtnPanelLink(btnReferenciaPessoa);
        
        //Informações da pessoa
        JButton btnInfo = new JButton(Imagens.IMG_OPEN02);
        btnInfo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.informacoes"));
        btnInfo.addActionListener(new ActionListener() {
        
            @Override
            public void actionPerformed(ActionEvent ev) {
                // The binding is refreshed before the popup is shown, so the labels bound
                // by name inside JPopupInfo show the selected row. A negative x offset of the
                // popup's width places it to the left of the button.
                if (temSelecionado()) {
                    getBinding().refresh(SwingBean.REFRESH_WITH_LOCAL_CURRENT_ROW);
                    popupInfo.show((JButton) ev.getSource(), -popupInfo.getPreferredSize().width, 0);
                }
            }
        });
        addBtnPanelLink(btnInfo);
        
        //PessoaContatoPessoaMain
        JPButtonLink btnContatoPessoa = new JPButtonLink(Imagens.IMG_OPEN02, "br.com.evvedex.view.basico.PessoaContatoPessoaMain", "MENU", false);
        btnContatoPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.contato"));
        btnContatoPessoa.addActionListener(new ActionListener() {
        
            @Override
            public void actionPerformed(ActionEvent ev) {
                if (temSelecionado() && getBinding().getControl().getAcao() != 'I') {
                    ((JPButtonLink) ev.getSource()).setReferencia(new Object[]{((Cliente) getBinding().getCurrentRow()).getPessoa()});
                    ((JPButtonLink) ev.getSource()).doClique();
                }
            }
        });
        addBtnPanelLink(btnContatoPessoa);
    }

    /**
     * Builds an address link that opens EnderecoPessoaMain for the selected client's person;
     * origin is passed through to the link and differs between the tab link and the menu link.
     */
    private JPButtonLink createButtonEnderecoPessoa(String origem) {
        JPButtonLink btnEnderecoPessoa = new JPButtonLink(Imagens.IMG_OPEN02, "br.com.evvedex.view.basico.EnderecoPessoaMain", origem, false);

        btnEnderecoPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.enderecos"));
        btnEnderecoPessoa.addActionListener(new ActionListener() {
        
            @Override
            public void actionPerformed(ActionEvent ev) {
                // Nothing opens while no row is selected or while the action is 'I'.
                if (temSelecionado() && getBinding().getControl().getAcao() != 'I') {
                    ((JPButtonLink) ev.getSource()).setReferencia(new Object[]{((Cliente) getBinding().getCurrentRow()).getPessoa()});
                    ((JPButtonLink) ev.getSource()).doClique();
                }
            }
        });
        
        return btnEnderecoPessoa;
    }

    public void refreshRendererToCells(Dimension sizeArea) {
    
    }

    /**
     * After the base insert, the address tab is reset to the bundle's residential type and active
     * status.
     */
    @Override
    public void inserir() {
        super.inserir();
        //reset default values.
        pnlEndereco.getCbxTpEndereco().setSelectedItem(JPFramePrincipal.getResourceBundle().getResString("str.residencial", true));
        pnlEndereco.getLbuStEndereco().setText(JPFramePrincipal.getResourceBundle().getResString("str.ativo", true));
    }
    
    /**
     * Runs the binding's query first; with no rows a warning is shown, otherwise a Jasper preview
     * of the rows is built with the navigation bar's report complement and the bundle's report
     * title.
     */
    @Override
    public void imprimir() {
        getBinding().executeQuery();
        if (getBinding().getRowCount() != 0) {
            try {
                VisualizarRelJasper preview = new VisualizarRelJasper(getBinding(), ((JPNavigationBar) getNavigation()).frtComplementoRel(), null, "ClienteMain", false);
                HashMap map = new HashMap();
                map.put("TituloRel", JPFramePrincipal.getResourceBundle().getResString("nm.rel.ClienteMain"));
                preview.setParametros(map);
                preview.action();
            } catch (Exception ex) {
                String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                JOptionPane.showMessageDialog(this, message, UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(FornecedorMain.class.getName()).log(Level.SEVERE, message, ex);
            }
        } else {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc006"), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Writes a client in stages: person, address, person again with the address link, client, then
     * establishment links; each gravar must return true for the following stages to run.
     */
    @Override
    public void salvar() {
        Integer idTpPessoaVinculado = null;
        ClienteEstabelecimentoCon clienteEstabelecimentoCon = new ClienteEstabelecimentoCon();
        EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
        ((Cliente) getBinding().getCurrentRow()).setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDate("dd/MM/yyyy HH:mm"));
        
        // On insert, links are prepared to every other establishment of the session's company with
        // the base flag off, then one to the session's establishment with the base flag on; for a
        // company with establishments A, B and C and a session at B, this queues A and C as
        // non-base and B as base.
        if (getBinding().getControl().getAcao() == 'I') {
            //cliente_estabelecimento.
            estabelecimentoCon.setCriterions(new Object[]{
                new Object[]{"this", Restrictions.eq("empresa", JPFramePrincipal.getSessionLogin().getEmpresa())},
                new Object[]{"this", Restrictions.ne("idEstabelecimento", JPFramePrincipal.getSessionLogin().getEstabelecimento().getIdEstabelecimento())}
            });
            //demais estabelecimentos da empresa.
            List<Estabelecimento> listEstabelecimento = estabelecimentoCon.getLista();
            
            // If the company has no other establishment, the loop adds nothing and only the base
            // link below is written.
            for (Estabelecimento estabelecimento : listEstabelecimento) {
                //estabelecimentos do cliente.
                clienteEstabelecimentoCon.incluir();
                ((ClienteEstabelecimento) clienteEstabelecimentoCon.getObjeto()).setStEstabelecimentoBase(Boolean.FALSE);
                ((ClienteEstabelecimento) clienteEstabelecimentoCon.getObjeto()).setEstabelecimento(estabelecimento);
            }
            //inclui o estabelecimento que criou o cliente.
            clienteEstabelecimentoCon.incluir();
            ((ClienteEstabelecimento) clienteEstabelecimentoCon.getObjeto()).setStEstabelecimentoBase(Boolean.TRUE);
            ((ClienteEstabelecimento) clienteEstabelecimentoCon.getObjeto()).setEstabelecimento(JPFramePrincipal.getSessionLogin().getEstabelecimento());
            //pessoa.
            ((Cliente) getBinding().getCurrentRow()).setAssuserInc(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDate("dd/MM/yyyy HH:mm"));
            ((Cliente) getBinding().getCurrentRow()).getPessoa().setAssuserInc(((Cliente) getBinding().getCurrentRow()).getAssuser());
            ((Cliente) getBinding().getCurrentRow()).getPessoa().setDtCadastro(JPFramePrincipal.getTimer().getDataHora().getTime());
        } else {
            // On edit the person's current type id is kept, or null when there is no type, to
            // compare with the type after the save.
            idTpPessoaVinculado = ((Cliente) getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null ? ((Cliente) getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null;
        }
        
        ((Cliente) getBinding().getCurrentRow()).getPessoa().setAssuserPessoa(((Cliente) getBinding().getCurrentRow()).getAssuser());
        ((Cliente) getBinding().getCurrentRow()).getPessoa().setDtAtualizacao(JPFramePrincipal.getTimer().getDataHora().getTime());
        // pessoaCon is pointed at the current row's person and put in edit mode, so gravar below
        // writes that person.
        pessoaCon.setAcao(' ');
        pessoaCon.setObjeto(((Cliente) getBinding().getCurrentRow()).getPessoa());
        pessoaCon.alterar();
        
        //seta a pessoa nas formas de contato que ainda nao a tem.
        Set<FormaContatoPessoa> formasContatoPessoa = ((Cliente) getBinding().getCurrentRow()).getPessoa().getFormaContatoPessoa();
        // A null contact set is skipped; contacts without a person are given the current one
        // before the write.
        if (formasContatoPessoa != null) {
            for (FormaContatoPessoa forma : formasContatoPessoa) {
                if (forma.getPessoa() == null) {
                    forma.setPessoa(((Cliente) getBinding().getCurrentRow()).getPessoa());
                }
            }
        }
        
        // The person form and the registration tab are saved through pessoaCon first, so the
        // person exists before its address and the client are written.
        if (getBinding().gravar(new int[]{IND_PESSOAFORM, IND_TABCADASTRO}, pessoaCon, false)) { //pessoaform, cadastro
            //endereco da pessoa inicial.
            EnderecoPessoaCon enderecoPessoaCon = new EnderecoPessoaCon();
            enderecoPessoaCon.incluir();
            ((EnderecoPessoa) enderecoPessoaCon.getObjeto()).setPessoa(((Cliente) getBinding().getCurrentRow()).getPessoa());
            
            if (getBinding().gravar(new int[]{IND_TABENDERECO}, enderecoPessoaCon, false)) {
                // The person is edited again to point at the address just written, then saved once
                // more.
                pessoaCon.alterar();
                ((Pessoa) pessoaCon.getObjeto()).setEnderecoPessoa((EnderecoPessoa) enderecoPessoaCon.getObjeto());
                
                if (pessoaCon.gravar()) {
                    //gravando de fato o cliente.
                    super.salvar();
                    
                    //cliente_estabelecimento.
                    List listCliEstabelecimento = clienteEstabelecimentoCon.getAllObjects();
                    
                    // The queued establishment links get the client from clienteCon, set after
                    // super.salvar, and are written together.
                    for (Object cliEstabelecimento : listCliEstabelecimento) {
                        ((ClienteEstabelecimento) cliEstabelecimento).setCliente((Cliente) clienteCon.getObjeto());
                    }
                    clienteEstabelecimentoCon.gravar();
                    
                    // Runs only on edit with a previous type; if the new type id differs or is
                    // null, the old type row is deleted by its id, so a change from type 3 to type
                    // 5 deletes type 3.
                    if (idTpPessoaVinculado != null) {
                        Integer idTpPessoaNovo = ((Cliente) getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null ? ((Cliente) getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null;
                        
                        if (!idTpPessoaVinculado.equals(idTpPessoaNovo)) {
                            TipoPessoaCon tipoPessoaCon = new TipoPessoaCon();
                            tipoPessoaCon.excluir(new Criterion[]{Restrictions.eq("idTpPessoa", idTpPessoaVinculado)});
                        }
                    }
                }
            }
        }
    }

    /**
     * Only results from the address window are used: a non-null first selected element is loaded
     * into the address panel; results from other windows are ignored.
     */
    @Override
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
        if (originadoPor.equals("br.com.evvedex.view.basico.EnderecoPessoaMain")) {
            if (selecionado[0] != null) {
                pnlEndereco.setEnderecoPessoa((EnderecoPessoa) selecionado[0]);
            }
        }
    }

    /**
     * Returns the form to the index of the person form.
     */
    @Override
    public void showMainTab() {
        funcionarioForm.showTab(IND_PESSOAFORM);
    }

    /**
     * Popup showing the person's registration date, last update and audit stamp in two columns: a
     * bold fixed caption in column 0 and the value label in column 1.
     */
    class JPopupInfo extends JPopupMenu {

        public JPopupInfo() {
            setLayout(new GridBagLayout());
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            //dt cadastro.
            JPLabel lbuDtCadastro = new JPLabel(8, false);
            lbuDtCadastro.setHorizontalAlignment(SwingConstants.LEFT);
            // The value labels are named with the person's property paths, so the binding fills
            // them from the current row; salvar sets these same properties.
            lbuDtCadastro.setName("pessoa.dtCadastro");
            lbuDtCadastro.setFont(new Font("Verdana", Font.PLAIN, 10));
    
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            // Top inset on the first row and bottom inset on the last give the popup a margin
            // above and below its three rows.
            gridBagConstraints.insets = new Insets(5, 0, 0, 0);
            add(lbuDtCadastro, gridBagConstraints);    
            //label dt cadastro
            JLabel lblDtCadastro = new JLabel("dtCadastro");
            // Each caption is attached to its value label with setLabelFor.
            lblDtCadastro.setLabelFor(lbuDtCadastro);
            lblDtCadastro.setFont(new Font("Verdana", Font.BOLD, 9));
    
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 10, 0, 5);
            add(lblDtCadastro, gridBagConstraints);
            //dt atualizacao.
            JPLabel lbuDtAtualizacao = new JPLabel(8, false);
            lbuDtAtualizacao.setHorizontalAlignment(SwingConstants.LEFT);
            lbuDtAtualizacao.setName("pessoa.dtAtualizacao");
            lbuDtAtualizacao.setFont(new Font("Verdana", Font.PLAIN, 10));
    
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            add(lbuDtAtualizacao, gridBagConstraints);
            //label dt atualizacao
            JLabel lblDtAtualizacao = new JLabel("dtAtualiacao");
            lblDtAtualizacao.setLabelFor(lbuDtAtualizacao);
            lblDtAtualizacao.setFont(new Font("Verdana", Font.BOLD, 9));
    
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 0, 5);
            add(lblDtAtualizacao, gridBagConstraints);
            //assuser pessoa.
            JPLabel lbuAssuserPessoa = new JPLabel(15, false);
            lbuAssuserPessoa.setHorizontalAlignment(SwingConstants.LEFT);
            // The audit stamp label is created wider than the two date labels.
            lbuAssuserPessoa.setName("pessoa.assuserPessoa");
            lbuAssuserPessoa.setFont(new Font("Verdana", Font.PLAIN, 10));
    
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            // The last row also gets a right inset, keeping the longer stamp value off the popup's
            // edge.
            gridBagConstraints.insets = new Insets(0, 0, 5, 10);
            add(lbuAssuserPessoa, gridBagConstraints);    
            //label assuser pessoa.
            JLabel lblAssuserPessoa = new JLabel("assuserPessoa");
            lblAssuserPessoa.setLabelFor(lbuAssuserPessoa);
            lblAssuserPessoa.setFont(new Font("Verdana", Font.BOLD, 9));
    
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 5, 5);
            add(lblAssuserPessoa, gridBagConstraints);
        }
    }
}
