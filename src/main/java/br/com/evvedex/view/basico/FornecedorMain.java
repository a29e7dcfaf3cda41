/*
 * A Swing maintenance window for supplier records, each of which wraps a Pessoa. The constructor
 * builds a tabbed form with registration, supplier, address and contact-form tabs, wires a
 * CPF/CNPJ lookup that can load an existing Pessoa into the current row, and registers every panel
 * with a SwingBean binding over a FornecedorCon that joins address and activity and sorts by name.
 * salvar writes in a fixed order: the Pessoa first, then a new EnderecoPessoa pointing to it, then
 * the Pessoa again carrying that address, and the supplier last through super.salvar. Link buttons
 * open the address and vehicle windows with the current row as reference, and refreshScreen takes
 * back the address chosen there.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.controle.basico.FornecedorCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.controle.basico.TipoPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.modelo.basico.FormaContatoPessoa;
import br.com.evvedex.modelo.basico.Fornecedor;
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
import javax.swing.UIManager;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FornecedorMain extends JanelaPadrao01 {
    /**
     * Controller behind the binding; the constructor sets its join and ordering before it is
     * handed to the SwingBean.
     */
    private FornecedorCon fornecedorCon = new FornecedorCon();
    /**
     * One PessoaCon serves both the CPF/CNPJ lookup in the focus listener and the successive
     * Pessoa writes in salvar.
     */
    private PessoaCon pessoaCon = new PessoaCon();
    /**
     * Outer tabbed form that owns the CPF/CNPJ field; registered with the binding at
     * IND_PESSOAFORM.
     */
    private FuncionarioForm funcionarioForm = new FuncionarioForm("idFornecedor");
    private FuncionarioPnlCadastroForm pnlCadastro = new FuncionarioPnlCadastroForm();
    private FuncionarioPnlEnderecoForm pnlEndereco = new FuncionarioPnlEnderecoForm();
    /**
     * Link caption read once from the message bundle; the hover handlers wrap this same text in
     * HTML, so changing it here changes both states.
     */
    private String strButton = JPFramePrincipal.getMessageBundle().getResString("msg.parc9979");
    /**
     * Popup with creation date, update date and last user of the Pessoa; it is added to the
     * binding so its named labels are filled from the current row.
     */
    private JPopupMenu popupInfo = new JPopupInfo();
    
    /**
     * Group indices given to getBinding().add; salvar passes them to gravar to choose which panels
     * go with which controller, with 0 and 1 going to pessoaCon and 2 to enderecoPessoaCon.
     */
    private final int IND_PESSOAFORM = 0;
    private final int IND_TABCADASTRO = 1;
    private final int IND_TABENDERECO = 2;
    private final int IND_TABFORMASCONTATO = 3;

    public FornecedorMain(Permissoes aPermissoes, String aOrigem, Object aReferencia) {
        super(aPermissoes, aOrigem);
        
        // These are the columns shown in the grid, with one type for each.
        VARS_TAB = new String[] {"idFornecedor", "pessoa.nmPessoa", "pessoa.cpfCnpj", "stTransportadora"};
        COLS_TYPE= new String[] {"INT", "STR", "STR", "CHAR"};
        
        FornecedorPnlFornecedorForm pnlFornecedor = new FornecedorPnlFornecedorForm();
        
        FuncionarioPnlFormaContatoForm pnlFormasContato = new FuncionarioPnlFormaContatoForm();
        
        // Address tab: the link panel sits in GridBag row 0 and the address form in row 1 beneath
        // it.
        JPPanel pnlEnderecoComSelecao = new JPPanel(new GridBagLayout());
        pnlEnderecoComSelecao.setBorder(BorderFactory.createEtchedBorder());
        JPPanel pnlSelecao = new JPPanel();
        // Built with this class name as origin, unlike the toolbar copy made with "MENU";
        // pnlSelecao, which holds it, is later added to the binding.
        JPButtonLink btnLink = createButtonEnderecoPessoa(this.getClass().getName());
        btnLink.setName("pessoa.enderecoPessoa.compEndereco");
        btnLink.setText(strButton);
        btnLink.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                
            }
            public void mousePressed(MouseEvent e) {
                
            }
            public void mouseReleased(MouseEvent e) {
                
            }
            // Underlines the caption on hover only while the button is enabled, so a disabled link
            // never shows the underline.
            public void mouseEntered(MouseEvent e) {
                if (((JButton)e.getSource()).isEnabled()) {
                    ((JButton)e.getSource()).setText("<html><body><u>" + strButton + "</u></body></html>");
                }
            }
            public void mouseExited(MouseEvent e) {
                // Restores the plain HTML caption; it keeps the same enabled check so a disabled
                // button's text is left as it is.
                if (((JButton)e.getSource()).isEnabled()) {
                    ((JButton)e.getSource()).setText("<html><body>" + strButton + "</body></html>");
                }
            }
        });
        pnlSelecao.add(btnLink);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        pnlEnderecoComSelecao.add(pnlSelecao, gridBagConstraints);
        // The same constraints object is reused, so only gridy moves to 1 and the address form
        // lands directly under the link.
        gridBagConstraints.gridy++;
        pnlEnderecoComSelecao.add(pnlEndereco, gridBagConstraints);
        
        dataPanel = new JPPanel(new BorderLayout());
        dataPanel.add(funcionarioForm, BorderLayout.CENTER);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.dadoscadastrais"), pnlCadastro);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.funcionais"), pnlFornecedor);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.EnderecoPessoaMain"), pnlEnderecoComSelecao);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.FormaContatoPessoaMain"), pnlFormasContato);
        
        // On leaving the CPF/CNPJ field, looks up an existing Pessoa with that number and narrows
        // the person-type choices to the kind of document typed.
        funcionarioForm.getCpfCnpjField().addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                // Only an edited value triggers the query, so tabbing through an unchanged field
                // costs no database round trip and no dialog.
                if (((JFormattedCpfCnpjField)e.getSource()).isModified()) {
                    // Sets an equality criterion on cpfCnpj against the root entity ("this"), then
                    // getLista runs the search.
                    pessoaCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("cpfCnpj",((JFormattedCpfCnpjField)e.getSource()).getValue())}});
                    List<Pessoa> listPessoa = pessoaCon.getLista();
                    if (!listPessoa.isEmpty()) { //Alertando para o usrio que queira usar os dados dessa pessoa
                        // On YES a fresh Fornecedor wrapping the first match replaces the current
                        // row; any further matches are ignored, and on NO the typed data stays as
                        // it was.
                        int resultado = JOptionPane.showConfirmDialog(dataPanel, 
                                                        JPFramePrincipal.getMessageBundle().getResString("msg.parc9981"), 
                                                        UIManager.get("OptionPane.titleText").toString(), JOptionPane.YES_NO_OPTION);
                        if (resultado == JOptionPane.YES_OPTION) {
                            Fornecedor fornecedor = new Fornecedor();
                            fornecedor.setPessoa(listPessoa.get(0));
                            getBinding().changeCurrentRow(fornecedor);
                        }
                    }
                    // tipo 1: CNPJ, tipo 0: CPF
                    if (((JFormattedCpfCnpjField)e.getSource()).getTipo()==JFormattedCpfCnpjField.CNPJ) {
                        // The combo narrowing below runs whether or not the user accepted the
                        // existing person: CNPJ offers two entries, CPF offers one, and any other
                        // type resets the model.
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel(JPFramePrincipal.getResourceBundle().getResObject(new Object [] {"str.juridica", "str.orgaopublico"}, true)));
                    } else if (((JFormattedCpfCnpjField)e.getSource()).getTipo()==JFormattedCpfCnpjField.CPF) {
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel(JPFramePrincipal.getResourceBundle().getResObject(new Object [] {"str.fisica"}, true)));
                    } else //Cpf/Cnpja foi alterado, reset no modelo.
                        pnlCadastro.resetModelTpPessoa();
                }
            }
        });
        // Each entry pairs a Pessoa association path with the value 1 for the controller's join.
        fornecedorCon.setJoin(new Object[] {new Object[] {"pessoa.enderecoPessoa", 1}, new Object[] {"pessoa.atividade", 1}});
        // ordena pela coluna
        fornecedorCon.setOrderByClause(new OrderBy[] {new OrderBy(Order.asc("nmPessoa"), "pessoa")});
        // grava o path para saber quais os sub-forms beans devem ser endereados
        setBinding(new SwingBean(this.getClass(), fornecedorCon, false));
        // The panels given an index can be saved as a group by gravar; pnlFornecedor and popupInfo
        // are added without one.
        getBinding().add(funcionarioForm, false, IND_PESSOAFORM);
        getBinding().add(pnlCadastro, false, IND_TABCADASTRO);
        getBinding().add(pnlFornecedor);
        getBinding().add(popupInfo);
        getBinding().add(pnlEndereco, false, IND_TABENDERECO);
        getBinding().add(pnlFormasContato, false, IND_TABFORMASCONTATO);
        getBinding().add(pnlSelecao, false);
        getBinding().setCurrentRow(getBinding().getCurrentRow());
        addButtonsLink();
        setSize(925, 600);
    }

    /**
     * Adds three toolbar buttons to the link panel: addresses (origin "MENU"), vehicles, and the
     * information popup.
     */
    private void addButtonsLink() {
        addBtnPanelLink(createButtonEnderecoPessoa("MENU"));
        JPButtonLink btnVeiculoTransp = new JPButtonLink(Imagens.IMG_OPEN02, "br.com.evvedex.view.basico.VeiculoTranspMain", "MENU", false);
        btnVeiculoTransp.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.veiculo"));
        btnVeiculoTransp.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ev) {
                if (temSelecionado()) {                	
                	System.out.println("aqui esta");
                    // Action 'I' means a row still being inserted, so the vehicle window opens
                    // only for a supplier already in the grid's data.
                    if (getBinding().getControl().getAcao() != 'I') {
                        ((JPButtonLink)ev.getSource()).setReferencia(new Object[] {((Fornecedor)getBinding().getCurrentRow()).getPessoa()});
                        ((JPButtonLink)ev.getSource()).setReferencia(new Object[] {(Fornecedor)getBinding().getCurrentRow()});
                        ((JPButtonLink)ev.getSource()).doClique();
                    }
                }
            }
        });
        addBtnPanelLink(btnVeiculoTransp);
        JButton btnInfo = new JButton(Imagens.IMG_OPEN02);
        btnInfo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.informacoes"));
        btnInfo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                if (temSelecionado()) {
                	// Reloads from the local current row before showing, so the popup labels
                	// reflect the selected supplier and not stale values.
                	getBinding().refresh(SwingBean.REFRESH_WITH_LOCAL_CURRENT_ROW);
                    // An x of minus the preferred width puts the popup's right edge at the
                    // button's left edge; with a 200-pixel popup it opens at x = -200.
                    popupInfo.show((JButton) ev.getSource(), -popupInfo.getPreferredSize().width, 0);
                }
            }
        });
        addBtnPanelLink(btnInfo);
    }

    /**
     * Shared by the address tab and the toolbar; origin tells the opened EnderecoPessoaMain which
     * caller it came from.
     */
    private JPButtonLink createButtonEnderecoPessoa(final String origem) {
        JPButtonLink btnEnderecoPessoa = new JPButtonLink(Imagens.IMG_OPEN02, "br.com.evvedex.view.basico.EnderecoPessoaMain", origem, false);
        btnEnderecoPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.enderecos"));
        btnEnderecoPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent ev) {
                // Passes the current supplier's Pessoa as reference; the chosen address comes back
                // through refreshScreen, which matches this same class name.
                if (temSelecionado() && getBinding().getControl().getAcao() != 'I') {
                    ((JPButtonLink)ev.getSource()).setReferencia(new Object [] {((Fornecedor)getBinding().getCurrentRow()).getPessoa()});
                    ((JPButtonLink)ev.getSource()).doClique();
                }
            }
        });
        return btnEnderecoPessoa;
    }
    
    /**
     * Intentionally empty, so cells keep the renderers the base window gives them.
     */
    public void refreshRendererToCells(Dimension areaTab) {
    }    
    
    @Override
    public void inserir() {
        // super.inserir runs first so the defaults below are applied to the freshly cleared
        // address tab: residential type and active status.
        super.inserir();
        pnlEndereco.getCbxTpEndereco().setSelectedItem(JPFramePrincipal.getResourceBundle().getResString("str.residencial", true));
        pnlEndereco.getLbuStEndereco().setText(JPFramePrincipal.getResourceBundle().getResString("str.ativo", true));
    }
    
    @Override
    public void salvar() {
        // Stays null on insert, which is what keeps the TipoPessoa cleanup at the end of salvar
        // limited to edits.
        Integer idTpPessoaVinculado = null;
        //atualiza informao do assuser
        ((Fornecedor) getBinding().getCurrentRow()).setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() +
                                                                      " " + DateServer.getFormatDate("dd/MM/yyyy HH:mm"));
        //atualiza informao do assuser_pessoa na pessoa
        if (getBinding().getControl().getAcao() == 'I') {
        	((Fornecedor) getBinding().getCurrentRow()).getPessoa().setAssuserInc(((Fornecedor) getBinding().getCurrentRow()).getAssuser());
        	((Fornecedor) getBinding().getCurrentRow()).getPessoa().setDtCadastro(JPFramePrincipal.getTimer().getDataHora().getTime());
        } else{ // Ao alterar um registro guarda o id do tipo que estava vinculado a pessoa antes de salvar
        	// Read before any gravar call so the old type id is still available to compare once
        	// the form's values have been written.
        	idTpPessoaVinculado = ((Fornecedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null ? 
        											((Fornecedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null; 
        }
        ((Fornecedor) getBinding().getCurrentRow()).getPessoa().setAssuserPessoa(((Fornecedor) getBinding().getCurrentRow()).getAssuser());
        ((Fornecedor) getBinding().getCurrentRow()).getPessoa().setDtAtualizacao(JPFramePrincipal.getTimer().getDataHora().getTime());
        // Resets the action and puts the controller in alter mode on the current Pessoa before the
        // binding writes groups 0 and 1 through it.
        pessoaCon.setAcao(' ');
        pessoaCon.setObjeto(((Fornecedor) getBinding().getCurrentRow()).getPessoa());
        pessoaCon.alterar();
        // Contact forms added on the form may have no owner yet; each gets the current Pessoa so
        // it is linked when the Pessoa is persisted.
        Set<FormaContatoPessoa> formasContatoPessoa = ((Fornecedor) getBinding().getCurrentRow()).getPessoa().getFormaContatoPessoa();
        if (formasContatoPessoa != null) {
        	for (FormaContatoPessoa forma: formasContatoPessoa) {
        		if (forma.getPessoa() == null) {
					forma.setPessoa(((Fornecedor) getBinding().getCurrentRow()).getPessoa());
				}
        	}
        }
        // Salva somente pessoa e pessoaEndereco a pessoF e suas dependncias sero
        //salvas depois de setado o objeto que contm a chave estrangeira da pessoa
        if (getBinding().gravar(new int[]{IND_PESSOAFORM, IND_TABCADASTRO}, pessoaCon, false)) {
            EnderecoPessoaCon enderecoPessoaCon = new EnderecoPessoaCon();
            // incluir gives the controller a new EnderecoPessoa object, which must be owned by the
            // Pessoa before the address tab is written into it.
            enderecoPessoaCon.incluir();
            ((EnderecoPessoa)enderecoPessoaCon.getObjeto()).setPessoa(((Fornecedor) getBinding().getCurrentRow()).getPessoa());
            if (getBinding().gravar(new int[]{IND_TABENDERECO}, enderecoPessoaCon, false)) {
                // Back in alter mode, the saved address is attached to the Pessoa and the Pessoa
                // is written a second time to store that link.
                pessoaCon.alterar();
                ((Pessoa)pessoaCon.getObjeto()).setEnderecoPessoa((EnderecoPessoa)enderecoPessoaCon.getObjeto());
                if (pessoaCon.gravar()) {
                    // The supplier row itself is saved only after both Pessoa writes and the
                    // address write succeeded.
                    super.salvar();
                    if (idTpPessoaVinculado != null) {
                    	// Se no selecionou o tipo pessoa no forma xlm excluir o vinculo se houver com algum tipo de pessoa
                    	Integer idTpPessoaNovo = ((Fornecedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null ? 
                    					((Fornecedor) getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null;
                    	// Old id 5 with new 7 or new null deletes type 5; old 5 with new 5 deletes
                    	// nothing.
                    	if (!idTpPessoaVinculado.equals(idTpPessoaNovo)) {
                    		TipoPessoaCon tipoPessoaCon = new TipoPessoaCon();
                            tipoPessoaCon.excluir(new Criterion[]{Restrictions.eq("idTpPessoa", idTpPessoaVinculado)});
                    	}
                    }
                }
            }
        }
    }
    
    @Override
    public void refreshScreen(final String originadoPor, final boolean alterado, final Object [] selecionado) {
        // Only the address window's callback is handled; a null first element means nothing was
        // chosen, and the address tab is then left untouched.
        if (originadoPor.equals("br.com.evvedex.view.basico.EnderecoPessoaMain")) {
            if (selecionado[0] != null) {
                pnlEndereco.setEnderecoPessoa((EnderecoPessoa)selecionado[0]);
            }
        }
    }
    
    @Override
    public void imprimir() {
        // Runs the query first so the row count reflects the current filter; with zero rows only a
        // warning is shown and no report is built.
        getBinding().executeQuery();
        if (getBinding().getRowCount() != 0) {
            try {
                // The preview gets the binding's rows plus the navigation bar's filter
                // description, and the TituloRel parameter set below is the report title.
                VisualizarRelJasper preview = new VisualizarRelJasper(getBinding(), ((JPNavigationBar)getNavigation()).frtComplementoRel(),
                                                                                    null, "ClienteMain", false);
                HashMap map = new HashMap();
                map.put("TituloRel", JPFramePrincipal.getResourceBundle().getResString("nm.rel.FornecedorMain"));
                preview.setParametros(map);
                preview.action();
            } catch (Exception ex) {
                String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                JOptionPane.showMessageDialog(this, message, UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(FornecedorMain.class.getName()).log(Level.SEVERE, message, ex);
            }
        } else {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc006"),
                                          UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
    }
    
    @Override
    public void showMainTab() {
        // The main tab is the outer person form at index 0.
        funcionarioForm.showTab(IND_PESSOAFORM);
    }
    
    /**
     * Three rows of two columns: a bold caption in column 0 and a value label in column 1, whose
     * name is the bean path the binding fills. The top inset on the first row and the bottom inset
     * on the last row pad the popup's edges.
     */
    class JPopupInfo extends JPopupMenu {
        public JPopupInfo() {
            setLayout(new GridBagLayout());
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            JPLabel lbuDtCadastro = new JPLabel(8, false);
            lbuDtCadastro.setHorizontalAlignment(JPLabel.LEFT);
            lbuDtCadastro.setName("pessoa.dtCadastro");
            lbuDtCadastro.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 0, 0, 0);
            add(lbuDtCadastro, gridBagConstraints);
            JLabel lblDtCadastro = new JLabel("dtCadastro");
            lblDtCadastro.setLabelFor(lbuDtCadastro);
            lblDtCadastro.setFont(new java.awt.Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 10, 0, 5);
            add(lblDtCadastro, gridBagConstraints);
            JPLabel lbuDtAtualizacao = new JPLabel(8, false);
            lbuDtAtualizacao.setHorizontalAlignment(JPLabel.LEFT);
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
            lblDtAtualizacao.setFont(new java.awt.Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 0, 5);
            add(lblDtAtualizacao, gridBagConstraints);
            JPLabel lbuAssuserPessoa = new JPLabel(15, false);
            lbuAssuserPessoa.setHorizontalAlignment(JPLabel.LEFT);
            lbuAssuserPessoa.setName("pessoa.assuserPessoa");
            lbuAssuserPessoa.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 5, 10);
            add(lbuAssuserPessoa, gridBagConstraints);
            JLabel lblAssuserPessoa = new JLabel("assuserPessoa");
            lblAssuserPessoa.setLabelFor(lbuAssuserPessoa);
            lblAssuserPessoa.setFont(new java.awt.Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 5, 5);
            add(lblAssuserPessoa, gridBagConstraints);
        }
    } 
}
