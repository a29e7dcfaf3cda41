/*
 * A Swing maintenance window for employees, built on JanelaPadrao01. A four-tab form
 * (registration, job data, address, contact forms) is bound through a SwingBean to a
 * FuncionarioCon, which loads employees joined to their person's address and activity and sorted
 * by person name. Leaving the CPF/CNPJ field can offer to reuse an existing person with that
 * document, and it narrows the person-type choices. Saving runs as a chain: the person is written
 * from the form and registration groups, then an address record from the address group, then the
 * person again with that address linked, and only then the inherited save. Link buttons open the
 * address window for the current person, and a popup shows the person's audit fields.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.controle.basico.FuncionarioCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.controle.basico.TipoPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.modelo.basico.FormaContatoPessoa;
import br.com.evvedex.modelo.basico.Funcionario;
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

/**
 * pessoaCon is shared by the CPF/CNPJ lookup and by salvar, so each use sets its criteria or
 * object again before calling it.
 */
public class FuncionarioMain extends JanelaPadrao01 {
    private FuncionarioCon funcionarioCon = new FuncionarioCon();
    private PessoaCon pessoaCon           = new PessoaCon();
    private FuncionarioForm funcionarioForm = new FuncionarioForm ("idFuncionario");
    private FuncionarioPnlCadastroForm pnlCadastro          = new FuncionarioPnlCadastroForm();
    private FuncionarioPnlEnderecoForm pnlEndereco          = new FuncionarioPnlEnderecoForm();
    /**
     * Plain caption of the address link button; the hover listener wraps this same text in HTML
     * underline tags.
     */
    private String strButton = JPFramePrincipal.getMessageBundle().getResString("msg.parc9979");
    /**
     * Registered with the binding, so its labels, named with pessoa.* property paths, receive the
     * current row's values.
     */
    private JPopupMenu popupInfo          = new JPopupInfo();

    /**
     * Group indices passed to getBinding().add and then to gravar, so that each save step writes
     * only the components registered under the listed indices.
     */
    private final int IND_PESSOAFORM      = 0;
    private final int IND_TABCADASTRO     = 1;
    private final int IND_TABENDERECO     = 2;
    private final int IND_TABFORMASCONTATO= 3;

    public FuncionarioMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        // Property paths for the search table columns; COLS_TYPE gives one type per entry, in the
        // same order.
        VARS_TAB = new String[]{
                            "idFuncionario",
                            "pessoa.nmPessoa",
                            "pessoa.cpfCnpj"};
        COLS_TYPE = new String[]{"INT", "STR", "STR"};

        FuncionarioPnlFuncionarioForm pnlFuncionario = new FuncionarioPnlFuncionarioForm();
        FuncionarioPnlFormaContatoForm pnlFormasContato= new FuncionarioPnlFormaContatoForm();

        JPPanel pnlEnderecoComSelecao = new JPPanel(new GridBagLayout());
        pnlEnderecoComSelecao.setBorder(BorderFactory.createEtchedBorder());
        JPPanel pnlSelecao            = new JPPanel();
        // The link button inside the address tab takes the class name as its origin, while the one
        // in the link panel uses "MENU"; its name is a binding path because pnlSelecao is
        // registered with the binding below.
        JPButtonLink btnLink = createButtonEnderecoPessoa(getClass().getName());
        btnLink.setName("pessoa.enderecoPessoa.compEndereco");
        btnLink.setText(strButton);
        // Underlines the caption on hover and restores it on exit, but only while the button is
        // enabled, so a disabled button keeps its text.
        btnLink.addMouseListener(new MouseListener(){
            public void mouseClicked(MouseEvent e) {}
            public void mousePressed (MouseEvent e) {}
            public void mouseReleased(MouseEvent e) {}
            public void mouseEntered (MouseEvent e) {
                if (((JButton)e.getSource()).isEnabled())
                    ((JButton)e.getSource()).setText("<html><body><u>"+strButton+"</u></body></html>");}
            public void mouseExited  (MouseEvent e) {
                if (((JButton)e.getSource()).isEnabled())
                    ((JButton)e.getSource()).setText("<html><body>"+strButton+"</body></html>");  }
        });
        pnlSelecao.add(btnLink);

        // Two-row grid in a single column: the address link sits at row 0, above the address panel
        // at row 1, and the same constraints object is reused with only gridy changed.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);

        pnlEnderecoComSelecao.add(pnlSelecao, gridBagConstraints);

        gridBagConstraints.gridy = 1;
        pnlEnderecoComSelecao.add(pnlEndereco, gridBagConstraints);

        dataPanel = new JPPanel(new BorderLayout());
        dataPanel.add(funcionarioForm, BorderLayout.CENTER);
        // Tab order here must match the group indices: the registration tab is group 1, the
        // address tab group 2 and the contact tab group 3.
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.dadoscadastrais"), pnlCadastro);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.funcionais"), pnlFuncionario);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.EnderecoPessoaMain"), pnlEnderecoComSelecao);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.FormaContatoPessoaMain"), pnlFormasContato);

        funcionarioForm.getCpfCnpjField().addFocusListener(new FocusListener(){
            @Override
            public void focusGained(FocusEvent e){ }
            @Override
            public void focusLost(FocusEvent e){
                // Acts only when the document value was edited, so moving focus through the field
                // without changes runs no query.
                if (((JFormattedCpfCnpjField)e.getSource()).isModified()) {
                    // Searches persons whose cpfCnpj equals the typed value; when any match
                    // exists, the user is asked whether to reuse it.
                    pessoaCon.setCriterions(new Object[]{new Object[]{"this",Restrictions.eq("cpfCnpj",((JFormattedCpfCnpjField)e.getSource()).getValue())}});
                    List<Pessoa> listPessoa = pessoaCon.getLista();
                    if (!listPessoa.isEmpty()) {
                        int resultado = JOptionPane.showConfirmDialog(dataPanel, JPFramePrincipal.getMessageBundle().getResString("msg.parc9981"),UIManager.get("OptionPane.titleText").toString(),JOptionPane.YES_NO_OPTION);
                        if (resultado==JOptionPane.YES_OPTION) {
                            // On yes, a new Funcionario that wraps the first matching person
                            // becomes the current row, so the form shows that person's data; any
                            // further matches are ignored.
                            Funcionario funcionario = new Funcionario();
                                        funcionario.setPessoa(listPessoa.get(0));
                            getBinding().changeCurrentRow(funcionario);
                        }
                    }

                    // A CNPJ offers the juridical and public-body types, a CPF offers only the
                    // physical type, and any other kind restores the panel's full list.
                    if (((JFormattedCpfCnpjField)e.getSource()).getTipo()==JFormattedCpfCnpjField.CNPJ)
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel(JPFramePrincipal.getResourceBundle()
                                .getResObject(new Object[]{"str.juridica","str.orgaopublico"},true)));
                    else if (((JFormattedCpfCnpjField)e.getSource()).getTipo()==JFormattedCpfCnpjField.CPF)
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel(JPFramePrincipal.getResourceBundle()
                                .getResObject(new Object[]{"str.fisica"},true)));
                    else
                        pnlCadastro.resetModelTpPessoa();
                }
            }
        });

        // Each pair is an association path and a flag for the controller; the sort on nmPessoa is
        // applied through the "pessoa" association.
        funcionarioCon.setJoin(new Object[]{new Object[]{"pessoa.enderecoPessoa",1},new Object[]{"pessoa.atividade",1}});
        funcionarioCon.setOrderByClause(new OrderBy[]{new OrderBy(Order.asc("nmPessoa"),"pessoa")});
        // The binding must exist before any component is added; pnlFuncionario and popupInfo are
        // added without a group index, so no gravar call in salvar selects them by index.
        setBinding(new SwingBean(getClass(),funcionarioCon,false));
        getBinding().add(funcionarioForm,false, IND_PESSOAFORM);
        getBinding().add(pnlCadastro,false, IND_TABCADASTRO);
        getBinding().add(pnlFuncionario);
        getBinding().add(popupInfo);
        getBinding().add(pnlEndereco,false, IND_TABENDERECO);
        getBinding().add(pnlFormasContato,false, IND_TABFORMASCONTATO);
        getBinding().add(pnlSelecao,false);
        // Assigns the current row again now that every component is registered, so all of them
        // display it.
        getBinding().setCurrentRow(getBinding().getCurrentRow());

        addButtonsLink();
        setSize(925, 600);
    }

    /**
     * Fills the window's link panel with an address button and an information button.
     */
    private void addButtonsLink() {
        addBtnPanelLink(createButtonEnderecoPessoa("MENU"));

        JButton btnInfo  = new JButton(Imagens.IMG_OPEN02);
                btnInfo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.informacoes"));
                btnInfo.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ev){
                        // Refreshes the binding with the local current row before showing the
                        // popup, so its labels match the selected employee. The x offset is minus
                        // the popup's preferred width: a 200-pixel popup opens at x = -200, so its
                        // right edge meets the button's left edge.
                        if (temSelecionado()) {
                            getBinding().refresh(SwingBean.REFRESH_WITH_LOCAL_CURRENT_ROW);
                            popupInfo.show((JButton)ev.getSource(), -popupInfo.getPreferredSize().width, 0);
                        }
                    }
                });
        addBtnPanelLink(btnInfo);
    }

    /**
     * Builds a button that opens EnderecoPessoaMain with the given origin; clicks are ignored
     * during an insert (action 'I') or when no row is selected, otherwise the current employee's
     * person is passed as the reference before the click is forwarded.
     */
    private JPButtonLink createButtonEnderecoPessoa(String origem) {
        JPButtonLink btnEnderecoPessoa = new JPButtonLink(Imagens.IMG_OPEN02,"br.com.evvedex.view.basico.EnderecoPessoaMain",origem,false);
        btnEnderecoPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.enderecos"));
        btnEnderecoPessoa.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ev){
                if ((getBinding().getControl().getAcao()!='I') && temSelecionado()) {
                    ((JPButtonLink)ev.getSource()).setReferencia(new Object[]{((Funcionario)getBinding().getCurrentRow()).getPessoa()});
                    ((JPButtonLink)ev.getSource()).doClique();
                }
            }
        });
        return btnEnderecoPessoa;
    }

    @Override
    public void imprimir() {
        // Runs the query first, so the row count tested next reflects the current filter; zero
        // rows shows a warning instead of a report.
        getBinding().executeQuery();
        if (getBinding().getRowCount()!=0) {
            try {
                // The report receives the binding and a complement from the navigation bar, and
                // the title parameter TituloRel comes from the resource bundle; any exception
                // shows the error message and logs it at SEVERE.
                VisualizarRelJasper preview = new VisualizarRelJasper(getBinding(),((JPNavigationBar)getNavigation()).frtComplementoRel(),null,"ClienteMain",false);
                HashMap map                 = new HashMap();
                map.put("TituloRel",JPFramePrincipal.getResourceBundle().getResString("nm.rel.FuncionarioMain"));
                preview.setParametros(map);
                preview.action();
            } catch (Exception ex) {
                String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                JOptionPane.showMessageDialog(this,message,UIManager.get("OptionPane.titleText").toString(),JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(FornecedorMain.class.getName()).log(Level.SEVERE,message,ex);
            }
        } else {
            JOptionPane.showMessageDialog(this,JPFramePrincipal.getMessageBundle().getResString("msg.parc006"),UIManager.get("OptionPane.titleText").toString(),JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Empty on purpose; this window has no cell renderers to resize.
     */
    public void refreshRendererToCells(Dimension sizeArea) {}

    @Override
    public void inserir() {
        // After the inherited insert clears the row, the address tab defaults to residential type
        // and active status.
        super.inserir();
        pnlEndereco.getCbxTpEndereco().setSelectedItem(JPFramePrincipal.getResourceBundle().getResString("str.residencial",true));
        pnlEndereco.getLbuStEndereco().setText(JPFramePrincipal.getResourceBundle().getResString("str.ativo",true));
    }

    @Override
    public void salvar() {
        Integer idTpPessoaVinculado = null;
        ((Funcionario)getBinding().getCurrentRow()).setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId()+" "+DateServer.getFormatDate("dd/MM/yyyy HH:mm"));
        // On insert, the person also receives the inclusion user and creation date. On edit, the
        // current person-type id is remembered so a change can be detected after the save.
        if (getBinding().getControl().getAcao()=='I') {
            ((Funcionario)getBinding().getCurrentRow()).getPessoa().setAssuserInc(((Funcionario)getBinding().getCurrentRow()).getAssuser());
            ((Funcionario)getBinding().getCurrentRow()).getPessoa().setDtCadastro(JPFramePrincipal.getTimer().getDataHora().getTime());
        } else {
            idTpPessoaVinculado = (((Funcionario)getBinding().getCurrentRow()).getPessoa().getTipoPessoa()!=null) ? ((Funcionario)getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null;
        }
        ((Funcionario)getBinding().getCurrentRow()).getPessoa().setAssuserPessoa(((Funcionario)getBinding().getCurrentRow()).getAssuser());
        ((Funcionario)getBinding().getCurrentRow()).getPessoa().setDtAtualizacao(JPFramePrincipal.getTimer().getDataHora().getTime());
        // Points pessoaCon at the current person and puts it into alter mode before the first
        // write.
        pessoaCon.setAcao(' ');
        pessoaCon.setObjeto(((Funcionario)getBinding().getCurrentRow()).getPessoa());

        pessoaCon.alterar();

        // Contact forms added without an owner are linked to the person before it is written, so
        // they are stored against it; a null set is skipped.
        Set<FormaContatoPessoa> formasContatoPessoa =
                                ((Funcionario)getBinding().getCurrentRow()).getPessoa().getFormaContatoPessoa();
        if (formasContatoPessoa!=null)
            for (FormaContatoPessoa forma : formasContatoPessoa)
                if (forma.getPessoa()==null)
                    forma.setPessoa(((Funcionario)getBinding().getCurrentRow()).getPessoa());

        // First step writes the person from the main form and registration groups; if it fails,
        // none of the later steps run and the employee is not saved.
        if (getBinding().gravar(new int[]{IND_PESSOAFORM,IND_TABCADASTRO },pessoaCon,false)) { //NO PESSOA.SAVEORUPDATE(EFETUO A ATUALIZAÇÃO DA PESSOA)
            // Each save prepares a new address object through incluir, tied to the current person
            // and filled from the address group.
            EnderecoPessoaCon enderecoPessoaCon = new EnderecoPessoaCon();
                              enderecoPessoaCon.incluir();
                              ((EnderecoPessoa)enderecoPessoaCon.getObjeto()).setPessoa(((Funcionario)getBinding().getCurrentRow()).getPessoa());
            if (getBinding().gravar(new int[]{IND_TABENDERECO},enderecoPessoaCon,false)) {
                // The person is put into alter mode again and linked to the address just written,
                // then stored a second time.
                pessoaCon.alterar();
                ((Pessoa)pessoaCon.getObjeto()).setEnderecoPessoa((EnderecoPessoa)enderecoPessoaCon.getObjeto());

                if (pessoaCon.gravar()) {
                    // The inherited save, which writes the employee itself, runs only after all
                    // three earlier writes succeed.
                    super.salvar();
                    // Only when the person had a type before this edit: if the new type id
                    // differs, including when it is now null, the old TipoPessoa row is deleted by
                    // id. For example, going from 7 to 9 deletes type 7; going from null to 9
                    // deletes nothing.
                    if (idTpPessoaVinculado!=null) {
                        Integer idTpPessoaNovo = (((Funcionario)getBinding().getCurrentRow()).getPessoa().getTipoPessoa()!=null) ? ((Funcionario)getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() : null;
                        if (!idTpPessoaVinculado.equals(idTpPessoaNovo)) {
                            TipoPessoaCon tipoPessoaCon = new TipoPessoaCon();
                            		      tipoPessoaCon.excluir(new Criterion[]{Restrictions.eq("idTpPessoa",idTpPessoaVinculado)});
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
        // Reacts only to the address window and to a non-null first selection, and places the
        // chosen address into the address panel.
        if (originadoPor.equals("br.com.evvedex.view.basico.EnderecoPessoaMain") && (selecionado[0]!=null))
            pnlEndereco.setEnderecoPessoa((EnderecoPessoa)selecionado[0]);
    }

    @Override
    public void showMainTab() {
        // Tab 0 is the registration data tab, the first one added in the constructor.
        funcionarioForm.showTab(0);
    }

    /**
     * A three-row popup of caption and value pairs: captions in column 0 and values in column 1.
     * The value labels are named with binding paths (creation date, update date, last user), so
     * the binding fills them. Top inset on the first row and bottom inset on the last add padding
     * inside the popup.
     */
    class JPopupInfo extends JPopupMenu {

        public JPopupInfo() {
            setLayout(new GridBagLayout());

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            JPLabel lbuDtCadastro = new JPLabel(8,false);
            lbuDtCadastro.setHorizontalAlignment(JLabel.LEFT);
            lbuDtCadastro.setName("pessoa.dtCadastro");
            lbuDtCadastro.setFont(new Font("Verdana", Font.PLAIN, 10));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx  = 1;
            gridBagConstraints.gridy  = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 0, 0, 0);
            add(lbuDtCadastro,gridBagConstraints);

            JLabel lblDtCadastro = new JLabel("dtCadastro");
            lblDtCadastro.setLabelFor(lbuDtCadastro);
            lblDtCadastro.setFont(new Font("Verdana", Font.BOLD, 9));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx   = 0;
            gridBagConstraints.gridy   = 0;
            gridBagConstraints.anchor  = GridBagConstraints.WEST;
            gridBagConstraints.insets  = new Insets(5, 10, 0, 5);
            add(lblDtCadastro,gridBagConstraints);

            JPLabel lbuDtAtualizacao = new JPLabel(8,false);
            lbuDtAtualizacao.setHorizontalAlignment(JLabel.LEFT);
            lbuDtAtualizacao.setName("pessoa.dtAtualizacao");
            lbuDtAtualizacao.setFont(new Font("Verdana", Font.PLAIN, 10));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx  = 1;
            gridBagConstraints.gridy  = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            add(lbuDtAtualizacao,gridBagConstraints);

            JLabel lblDtAtualizacao = new JLabel("dtAtualiacao");
            lblDtAtualizacao.setLabelFor(lbuDtAtualizacao);
            lblDtAtualizacao.setFont(new Font("Verdana", Font.BOLD, 9));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx  = 0;
            gridBagConstraints.gridy  = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 0, 5);
            add(lblDtAtualizacao,gridBagConstraints);

            JPLabel lbuAssuserPessoa = new JPLabel(15,false);
            lbuAssuserPessoa.setHorizontalAlignment(JLabel.LEFT);
            lbuAssuserPessoa.setName("pessoa.assuserPessoa");
            lbuAssuserPessoa.setFont(new Font("Verdana", Font.PLAIN, 10));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx  = 1;
            gridBagConstraints.gridy  = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 5, 10);
            add(lbuAssuserPessoa,gridBagConstraints);

            JLabel lblAssuserPessoa = new JLabel("assuserPessoa");
            lblAssuserPessoa.setLabelFor(lbuAssuserPessoa);
            lblAssuserPessoa.setFont(new Font("Verdana", Font.BOLD, 9));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx  = 0;
            gridBagConstraints.gridy  = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 5, 5);
            add(lblAssuserPessoa,gridBagConstraints);
        }
    }
}
