/*
 * Builds a tabbed Swing window for registering partners, where each partner wraps a person record
 * with registration, partner, address and contact tabs, all bound through a SwingBean over
 * ParceiroCon. The controller joins the person's address and activity and sorts by person name.
 * When the CPF/CNPJ field loses focus after an edit, the window looks for an existing person with
 * that document, offers to reuse it, and narrows the person-type choices. Saving stamps audit
 * fields, then writes the person, a new address and the person again, and only then the partner
 * itself; it removes the old person type if the type changed. Printing runs the query and opens a
 * Jasper preview.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.controle.basico.ParceiroCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.controle.basico.TipoPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.modelo.basico.FormaContatoPessoa;
import br.com.evvedex.modelo.basico.Parceiro;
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
 * ParceiroMain.
 *
 * <p>ParceiroMain, formulário de cadastro de parceiro.
 */
public class ParceiroMain extends JanelaPadrao01
{
    /**
     * Contrutor.
     *
     * @param permissoes Controle de permissões
     * @param origem Classe que originou esta janela
     * @param referencia Referencia de filtro
     */
    public ParceiroMain(Permissoes permissoes, String origem, Object referencia)
    {
        super(permissoes, origem);

        // These two arrays are parallel: entry i of COLS_TYPE gives the type of the property path
        // at entry i of VARS_TAB. Keep them the same length and order when adding a column.
        VARS_TAB = new String[]{"idParceiro", "pessoa.nmPessoa", "pessoa.cpfCnpj"};
        COLS_TYPE = new String[]{"INT", "STR", "STR"};

        ParceiroPnlParceiroForm pnlParceiro = new ParceiroPnlParceiroForm();
        FuncionarioPnlFormaContatoForm pnlFormasContato = new FuncionarioPnlFormaContatoForm();
        // The address tab stacks two rows in a grid: row 0 holds pnlSelecao with the link button
        // and row 1 holds pnlEndereco. Reusing one constraints object works because GridBagLayout
        // copies the constraints on each add.
        JPPanel pnlEnderecoComSelecao = new JPPanel(new GridBagLayout());
        pnlEnderecoComSelecao.setBorder(BorderFactory.createEtchedBorder());
        JPPanel pnlSelecao = new JPPanel();
        JPButtonLink btnLink = createButtonEnderecoPessoa(getClass().getName());
        // The name uses the same dotted person-property form as the other bound components, and
        // pnlSelecao, which holds this button, is registered with the binding further down.
        btnLink.setName("pessoa.enderecoPessoa.compEndereco");
        btnLink.setText(strButton);
        // Gives the link a hover underline by rewrapping strButton in HTML with or without <u>.
        // The isEnabled checks keep a disabled link's text unchanged, and the three empty handlers
        // exist only because MouseListener requires every method.
        btnLink.addMouseListener(new MouseListener()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
            }

            @Override
            public void mousePressed(MouseEvent e)
            {
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
            }

            @Override
            public void mouseEntered(MouseEvent e)
            {
                if (((JButton)e.getSource()).isEnabled())
                {
                    ((JButton)e.getSource()).setText("<html><body><u>" + strButton + "</u></body></html>");
                }
            }

            @Override
            public void mouseExited(MouseEvent e)
            {
                if (((JButton)e.getSource()).isEnabled())
                {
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
        gridBagConstraints.gridy = 1;
        pnlEnderecoComSelecao.add(pnlEndereco, gridBagConstraints);
        dataPanel = new JPPanel(new BorderLayout());
        dataPanel.add(funcionarioForm, BorderLayout.CENTER);
        // Tabs are added in this order: registration, partner, address, contacts. The IND_* values
        // passed to the binding below are the group numbers that gravar uses, so changing a group
        // here means checking salvar too.
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.dadoscadastrais"), pnlCadastro);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.funcionais"), pnlParceiro);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.EnderecoPessoaMain"), pnlEnderecoComSelecao);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.FormaContatoPessoaMain"), pnlFormasContato);
        funcionarioForm.getCpfCnpjField().addFocusListener(new FocusListener()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
            }

            @Override
            public void focusLost(FocusEvent e)
            {
                // The lookup only runs when the user actually edited the document. It queries
                // pessoaCon for persons whose cpfCnpj equals the field value; each criterion is
                // passed as an alias/Criterion pair, with "this" as the alias.
                if (((JFormattedCpfCnpjField)e.getSource()).isModified()) {
                    pessoaCon.setCriterions(new Object[]{new Object[]  {"this",
                                    Restrictions.eq("cpfCnpj", ((JFormattedCpfCnpjField)e.getSource()).getValue())}});
                    List<Pessoa> listPessoa = pessoaCon.getLista();
                    if (!listPessoa.isEmpty()) {
                        int resultado = JOptionPane.showConfirmDialog(dataPanel, JPFramePrincipal.getMessageBundle().getResString("msg.parc9981"),
                                            UIManager.get("OptionPane.titleText").toString(), JOptionPane.YES_NO_OPTION);
                        // On YES, a new unsaved Parceiro wrapping the first matching person
                        // becomes the current row, so the form shows that person's data and a
                        // later save links the partner to the existing person instead of creating
                        // a duplicate.
                        if (resultado == JOptionPane.YES_OPTION) {
                            Parceiro parceiro = new Parceiro();
                            parceiro.setPessoa(listPessoa.get(0));
                            getBinding().changeCurrentRow(parceiro);
                        }
                    }
                    // This type filter runs whether or not a match was found or accepted. A CNPJ
                    // offers juridica and orgaopublico, a CPF offers only fisica, and any other
                    // document type restores the full list.
                    if (((JFormattedCpfCnpjField)e.getSource()).getTipo() == JFormattedCpfCnpjField.CNPJ) {
                        pnlCadastro.setModelTpPessoa(
                                new DefaultComboBoxModel<Object>(JPFramePrincipal.getResourceBundle().
                                    getResObject(new Object[]{"str.juridica", "str.orgaopublico"}, true)));
                    } else if (((JFormattedCpfCnpjField)e.getSource()).getTipo() == JFormattedCpfCnpjField.CPF) {
                        pnlCadastro.setModelTpPessoa(
                                new DefaultComboBoxModel<Object>(JPFramePrincipal.getResourceBundle().
                                    getResObject(new Object[]{"str.fisica"}, true)));
                    } else {
                        pnlCadastro.resetModelTpPessoa();
                    }
                }
            }
        });
        // The controller is configured before the SwingBean is built around it, so the binding
        // starts with the person's address and activity joined and with ascending order on
        // nmPessoa under the pessoa alias.
        parceiroCon.setJoin(new Object[]{new Object[]{"pessoa.enderecoPessoa", 1},
                                             new Object[]{"pessoa.atividade", 1}});
        parceiroCon.setOrderByClause(new OrderBy[]{new OrderBy(Order.asc("nmPessoa"), "pessoa")});
        setBinding(new SwingBean(getClass(), parceiroCon, false));
        getBinding().add(funcionarioForm, false, IND_PESSOAFORM);
        getBinding().add(pnlCadastro, false, IND_TABCADASTRO);
        getBinding().add(pnlParceiro);
        getBinding().add(popupInfo);
        getBinding().add(pnlEndereco, false, IND_TABENDERECO);
        getBinding().add(pnlFormasContato, false, IND_TABFORMASCONTATO);
        getBinding().add(pnlSelecao, false);
        // Re-applies the current row after every component has been registered with the binding.
        getBinding().setCurrentRow(getBinding().getCurrentRow());
        addButtonsLink();
        setSize(925, 600);
    }

    /**
     * Does nothing in this window; the size argument is ignored.
     */
    public void refreshRendererToCells(Dimension sizeArea)
    {
    }

    @Override
    public void inserir()
    {
        // After the base insert clears the form, the new person's address type defaults to the
        // localized residential value and its status label to the localized active text.
        super.inserir();
        pnlEndereco.getCbxTpEndereco().setSelectedItem(JPFramePrincipal.getResourceBundle().
                getResString("str.residencial", true));
        pnlEndereco.getLbuStEndereco().setText(JPFramePrincipal.getResourceBundle().getResString("str.ativo", true));
    }

    @Override
    public void imprimir()
    {
        // The query runs first so that the row-count check and the report reflect the current
        // navigation filter. An empty result shows the msg.parc006 warning instead of a preview.
        getBinding().executeQuery();
        if (getBinding().getRowCount() != 0)
        {
            try
            {
                // Classe que visualiza a impressão
                VisualizarRelJasper preview = new VisualizarRelJasper(getBinding(),
                        ((JPNavigationBar)getNavigation()).frtComplementoRel(), null, "ClienteMain", false);
                // The report receives its title under the TituloRel key, taken from the
                // nm.rel.ParceiroMain resource.
                HashMap map = new HashMap();
                map.put("TituloRel", JPFramePrincipal.getResourceBundle().getResString("nm.rel.ParceiroMain"));
                preview.setParametros(map);
                preview.action();
            }
            catch (Exception ex)
            {
                // Any failure while building or showing the preview is reported to the user with
                // msg.parc005 and logged at SEVERE with the exception.
                String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                JOptionPane.showMessageDialog(this, message, UIManager.get("OptionPane.titleText").toString(),
                        JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(FornecedorMain.class.getName()).log(Level.SEVERE, message, ex);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc006"),
                                        UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
    }

    @Override
    public void salvar()
    {
        // Stays null on inserts and when the person had no type. Only a non-null value enables the
        // type cleanup after saving.
        Integer idTpPessoaVinculado = null;
        ((Parceiro)getBinding().getCurrentRow()).setAssuser(
                JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " +
                    DateServer.getFormatDate("dd/MM/yyyy HH:mm"));
        // Action 'I' is an insert. The partner gets its registration date, and the person takes
        // its creation stamp from the same audit string and its registration time from the app
        // timer. The stamp is the user id, a space and the date formatted as dd/MM/yyyy HH:mm, so
        // user 17 yields "17 " followed by that date-time.
        if (getBinding().getControl().getAcao() == 'I') {
            ((Parceiro)getBinding().getCurrentRow()).setDtCadastro(DateServer.getDate());
            ((Parceiro)getBinding().getCurrentRow()).getPessoa().setAssuserInc(((Parceiro)getBinding().getCurrentRow()).getAssuser());
            ((Parceiro)getBinding().getCurrentRow()).getPessoa().setDtCadastro(JPFramePrincipal.getTimer().getDataHora().getTime());
        } else {
            // On edits, the person's current type id is captured before the gravar calls below, so
            // it can be compared with the id read after them.
            idTpPessoaVinculado = ((Parceiro)getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null ?
                    ((Parceiro)getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() :
                        null;
        }
        ((Parceiro)getBinding().getCurrentRow()).getPessoa().setAssuserPessoa(
            ((Parceiro)getBinding().getCurrentRow()).getAssuser());
        ((Parceiro)getBinding().getCurrentRow()).getPessoa().setDtAtualizacao(JPFramePrincipal.getTimer().getDataHora().getTime());
        // The person is saved through pessoaCon, not parceiroCon. Its action is reset, the row's
        // Pessoa becomes its object, and alterar is called before the form groups are written into
        // it.
        pessoaCon.setAcao(' ');
        pessoaCon.setObjeto(((Parceiro)getBinding().getCurrentRow()).getPessoa());
        pessoaCon.alterar();
        // Contacts added on the contacts tab may not yet point back to their person. Any contact
        // with a null pessoa is attached to the row's person before saving, and a null set is
        // skipped.
        Set<FormaContatoPessoa> formasContatoPessoa = ((Parceiro)getBinding().getCurrentRow()).getPessoa().getFormaContatoPessoa();
        if (formasContatoPessoa != null) {
            for (FormaContatoPessoa forma : formasContatoPessoa) {
                if (forma.getPessoa() == null) {
                    forma.setPessoa(((Parceiro)getBinding().getCurrentRow()).getPessoa());
                }
            }
        }
        // Each later save runs only if the previous one returned true: person groups first, then
        // the address, then the person again with its address link, and only then super.salvar for
        // the partner. A false result skips every remaining step.
        if (getBinding().gravar(new int[]{IND_PESSOAFORM, IND_TABCADASTRO}, pessoaCon, false)) {
            // A fresh address controller is put into insert mode on every save, and its object is
            // tied to the row's person before the address tab is written into it.
            EnderecoPessoaCon enderecoPessoaCon = new EnderecoPessoaCon();
            enderecoPessoaCon.incluir();
            ((EnderecoPessoa)enderecoPessoaCon.getObjeto()).setPessoa(((Parceiro)getBinding().getCurrentRow()).getPessoa());
            if (getBinding().gravar(new int[]{IND_TABENDERECO}, enderecoPessoaCon, false)) {
                // The person is switched back to alterar so it can store a reference to the
                // address just saved.
                pessoaCon.alterar();
                ((Pessoa)pessoaCon.getObjeto()).setEnderecoPessoa((EnderecoPessoa)enderecoPessoaCon.getObjeto());
                if (pessoaCon.gravar()) {
                    super.salvar();
                    // Only edits whose person previously had a type reach this check. If the new
                    // id differs, the old TipoPessoa row is deleted by id. For example, old 5 and
                    // new 7 deletes type 5, and old 5 with no new type (null) also deletes 5,
                    // because equals(null) is false.
                    if (idTpPessoaVinculado != null) {
                        Integer idTpPessoaNovo = ((Parceiro)getBinding().getCurrentRow()).getPessoa().getTipoPessoa() != null ?
                                ((Parceiro)getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa() :
                                    null;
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
    public void refreshScreen(String originadoPor, boolean alterado, Object selecionado[])
    {
        // Callback from windows opened from here. Only a selection returned by EnderecoPessoaMain
        // with a non-null first element is applied; it loads that address into pnlEndereco. Other
        // origins are ignored.
        if (originadoPor.equals("br.com.evvedex.view.basico.EnderecoPessoaMain") &&
            selecionado[0] != null) {
            pnlEndereco.setEnderecoPessoa((EnderecoPessoa)selecionado[0]);
        }
    }

    @Override
    public void showMainTab() {
        // Selects index IND_PESSOAFORM, which is 0, on the tabbed form.
        funcionarioForm.showTab(IND_PESSOAFORM);
    }

    /**
     * Incluir os botões de ligação.
     */
    private void addButtonsLink()
    {
        // Endereços de pessoa
        addBtnPanelLink(createButtonEnderecoPessoa("MENU"));
        // Informações do ParceiroMain
        JButton btnInfo = new JButton(Imagens.IMG_OPEN02);
        // The info button opens popupInfo, whose labels show the audit fields that salvar stamps.
        btnInfo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.informacoes"));
        btnInfo.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ev)
            {
                // The popup opens only when a row is selected. The binding is refreshed first so the
                // audit labels show the current row.
                if (temSelecionado())
                {
                    getBinding().refresh(SwingBean.REFRESH_WITH_LOCAL_CURRENT_ROW);
                    // A negative x offset equal to the popup's preferred width places the popup so
                    // its right edge lines up with the button's left edge.
                    popupInfo.show((JButton)ev.getSource(),
                            -popupInfo.getPreferredSize().width, 0);
                }
            }
        });
        addBtnPanelLink(btnInfo);
    }

    /**
     * Acessar os endereços da pessoa do parceiro selecionado.
     * @param origem Origem do evento
     */
    private JPButtonLink createButtonEnderecoPessoa(String origem)
    {
        // The link targets EnderecoPessoaMain with the given origin. Two such links exist: one
        // inside the address tab with this class's name as origin, and one in the link panel with
        // "MENU" as origin.
        JPButtonLink btnEnderecoPessoa = new JPButtonLink(Imagens.IMG_OPEN02,
                "br.com.evvedex.view.basico.EnderecoPessoaMain",
                    origem, false);
        btnEnderecoPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.enderecos"));
        btnEnderecoPessoa.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ev)
            {
                // Navigation requires a selected row and is blocked during an insert, when the
                // person may not be saved yet. The target window receives the row's Pessoa as its
                // only reference element, and its selection comes back through refreshScreen.
                if (temSelecionado() && getBinding().getControl().getAcao() != 'I')
                {
                    ((JPButtonLink)ev.getSource()).setReferencia(
                       new Object[]{((Parceiro)getBinding().getCurrentRow()).getPessoa()});
                    ((JPButtonLink)ev.getSource()).doClique();
                }
            }
        });
        return btnEnderecoPessoa;
    }
    
/*
 *atributos de classe
 ************************************************************************************************************************************************************/

    private ParceiroCon parceiroCon = new ParceiroCon();
    /**
     * Shared by the CPF/CNPJ lookup and by salvar, so its criteria and action are reconfigured
     * before each use.
     */
    private PessoaCon pessoaCon = new PessoaCon();
    /**
     * The tabbed form that holds all four tabs, built with idParceiro as its key property and
     * registered in binding group IND_PESSOAFORM.
     */
    private FuncionarioForm funcionarioForm = new FuncionarioForm("idParceiro");
    private FuncionarioPnlCadastroForm pnlCadastro = new FuncionarioPnlCadastroForm();
    private FuncionarioPnlEnderecoForm pnlEndereco = new FuncionarioPnlEnderecoForm();
    /**
     * Plain label text for the address link; the hover handlers wrap it in HTML.
     */
    private String strButton = JPFramePrincipal.getMessageBundle().getResString("msg.parc9979");
    private JPopupMenu popupInfo = new JPopupInfo();
    /**
     * Binding group numbers passed to getBinding().add and to gravar; the values in both places
     * must stay matched.
     */
    private final int IND_PESSOAFORM = 0;
    private final int IND_TABCADASTRO = 1;
    private final int IND_TABENDERECO = 2;
    private final int IND_TABFORMASCONTATO = 3;

/*
 *classe interna
 ************************************************************************************************************************************************************/

    class JPopupInfo extends JPopupMenu
    {
        /**
         * Three-row caption/value grid. Column 0 holds bold captions and column 1 holds value
         * labels named with the person's property paths for registration date, update date and
         * last user, presumably for the binding to fill. The outer insets pad the top of the first
         * row, the bottom of the last row and the left edge of the caption column.
         */
        public JPopupInfo()
        {
            // Campos de controle
            setLayout(new GridBagLayout());
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            JPLabel lbuDtCadastro = new JPLabel(8, false);
            lbuDtCadastro.setHorizontalAlignment(JLabel.LEFT);
            lbuDtCadastro.setName("pessoa.dtCadastro");
            lbuDtCadastro.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 0, 0, 0);
            add(lbuDtCadastro, gridBagConstraints);
            JLabel lblDtCadastro = new JLabel("dtCadastro");
            // Each caption is linked to its value label with setLabelFor, which ties the pair
            // together for accessibility.
            lblDtCadastro.setLabelFor(lbuDtCadastro);
            lblDtCadastro.setFont(new Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 10, 0, 5);
            add(lblDtCadastro, gridBagConstraints);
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
            // The last-user label is built with a larger first argument than the two date labels,
            // since it holds the user id plus a date-time.
            JPLabel lbuAssuserPessoa = new JPLabel(15, false);
            lbuAssuserPessoa.setHorizontalAlignment(JLabel.LEFT);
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
