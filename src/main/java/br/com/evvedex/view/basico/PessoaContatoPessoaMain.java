/*
 * Maintenance screen for contacts linked to a person. It shows a list grid and a tabbed form with
 * the contact's person record, contact data, address and contact forms. The constructor builds the
 * tabs and wires them to a SwingBean binding over PessoaContatoPessoaCon. When a Pessoa reference
 * is given, the list is limited to contacts whose pessoaDoContato is that person, and the person
 * is shown in a header. Saving is a nested chain: PessoaCon writes the person, EnderecoPessoaCon
 * writes the address, the person is written again with that address, and the superclass then saves
 * the contact row.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.controle.basico.PessoaContatoPessoaCon;
import br.com.evvedex.controle.basico.TipoPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.modelo.basico.FormaContatoPessoa;
import br.com.evvedex.modelo.basico.Pessoa;
import br.com.evvedex.modelo.basico.PessoaContatoPessoa;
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
import java.awt.FlowLayout;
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
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Esta classe contém a tela de manutenção de Contato Pessoa.
 */
public class PessoaContatoPessoaMain extends JanelaPadrao01 {
    /**
     * Controller behind the grid and the final contact save. The constructor and
     * setVisibleAsOrigem give it default criterions, and the constructor gives it its ordering.
     */
    private PessoaContatoPessoaCon pessoaContatoPessoaCon = new PessoaContatoPessoaCon();
    /**
     * A single PessoaCon serves two jobs: the CPF/CNPJ lookup in the focus listener and writing
     * the person in salvar. Criterions set by the lookup stay on this instance afterwards.
     */
    private PessoaCon pessoaCon = new PessoaCon();
    /**
     * Null when the screen is opened without a reference. Otherwise element 0 is cast to Pessoa by
     * the header, the print complement and salvar.
     */
    private Object[] referencia;
    /**
     * Created lazily by createPanelAdicionalNorte, so the north area receives only one header
     * panel however often the reference changes.
     */
    private JPanel pnlCabecalho;

    /**
     * Tabbed container placed in dataPanel and bound under IND_PESSOAFORM. It also exposes the
     * CPF/CNPJ field that the focus listener watches.
     */
    private FuncionarioForm funcionarioForm = new FuncionarioForm("idContatoPessoa");

    /**
     * Bound under IND_TABCADASTRO. The CPF/CNPJ listener swaps its person-type combo model.
     */
    private FuncionarioPnlCadastroForm pnlCadastro = new FuncionarioPnlCadastroForm();
    /**
     * Wrapped with the link button in pnlEnderecoComSelecao before it becomes a tab. It receives
     * the address chosen in EnderecoPessoaMain through refreshScreen.
     */
    private FuncionarioPnlEnderecoForm pnlEndereco = new FuncionarioPnlEnderecoForm();

    /**
     * Caption for the address link button. The hover listener rewraps it in HTML on every enter
     * and exit, so it must stay plain text.
     */
    private String strButton = JPFramePrincipal.getMessageBundle().getResString("msg.parc9979");
    /**
     * Registered with the binding, so its named labels take their values from the current row. The
     * info button refreshes the binding before showing it.
     */
    private JPopupMenu popupInfo = new JPopupInfo();

    /*
     * Constantes com o indice de cada tab.
     */
    private final int IND_PESSOAFORM = 0;
    /**
     * These indices must match the order of the addTab calls and the indices passed to
     * getBinding().add. The gravar calls in salvar use them too.
     */
    private final int IND_TABCADASTRO = 1;
    /**
     * Only the address tab is named in the second gravar call in salvar, which writes it through
     * EnderecoPessoaCon.
     */
    private final int IND_TABENDERECO = 2;
    /**
     * Registered with the binding but named in no gravar call. Instead, salvar fills in the pessoa
     * of each entry in the person's FormaContatoPessoa set before the person is written.
     */
    private final int IND_TABFORMASCONTATO = 3;


    /**
     * The referencia argument must be null or an Object[] whose first element is a Pessoa, because
     * the cast below is unchecked. The steps run in order: grid definition, tabs, listeners,
     * filter and ordering, binding registration, then the link buttons.
     */
    public PessoaContatoPessoaMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);

        /*
         * Cria as variaveis para definir as colunas, e para formatar as colunas da
         * grade.
         */
        this.VARS_TAB = new String[] { "idContatoPessoa", "pessoa.nmPessoa", "vlLimiteAutorizado", "tpContato",
                                       "stContato" };
        // Types pair by position with VARS_TAB: the id is INT, nmPessoa is STR, vlLimiteAutorizado
        // is DEC, and tpContato and stContato are CHAR. Both arrays need the same five entries,
        // matching the five columns sized in refreshRendererToCells.
        this.COLS_TYPE = new String[] { "INT", "STR", "DEC", "CHAR", "CHAR" };

        PessoaContatoPessoaPnlPessoaContatoPessoaForm pnlContatoPessoaForm = new PessoaContatoPessoaPnlPessoaContatoPessoaForm();
        FuncionarioPnlFormaContatoForm pnlFormasContato = new FuncionarioPnlFormaContatoForm();

        // Cria o painel do endereco para controle.
        JPPanel pnlEnderecoComSelecao = new JPPanel(new GridBagLayout());
        pnlEnderecoComSelecao.setBorder(BorderFactory.createEtchedBorder());

        JPPanel pnlSelecao = new JPPanel();

        // Cria os componentes para edicao, como desejar.
        JPButtonLink btnLink = createButtonEnderecoPessoa(this.getClass().getName());
        // The name has the same dotted property-path form as the VARS_TAB entries. The panel
        // holding this button is added to the binding further down.
        btnLink.setName("pessoa.enderecoPessoa.compEndereco");
        btnLink.setText(strButton);

        // Only hover matters here. Entering underlines the caption and leaving removes the
        // underline; for a caption X, entering sets "<html><body><u>X</u></body></html>". A
        // disabled button is left untouched.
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
                if (((JButton) e.getSource()).isEnabled()) {
                    ((JButton) e.getSource()).setText("<html><body><u>" + strButton + "</u></body></html>");
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // After the first hover the text stays HTML-wrapped, just without the underline.
                if (((JButton) e.getSource()).isEnabled()) {
                    ((JButton) e.getSource()).setText("<html><body>" + strButton + "</body></html>");
                }
            }
        });

        // Inserir os campos des cricao no painel.
        pnlSelecao.add(btnLink);

        // Acrecenta os paineis auxiliares ao painel de endereco.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The same constraints object is reused for both cells. Only gridy changes, putting the
        // link in row 0 and the address panel in row 1.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        pnlEnderecoComSelecao.add(pnlSelecao, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        pnlEnderecoComSelecao.add(pnlEndereco, gridBagConstraints);

        /*
         * Obrigatoriamente deve existir a definicao do objeto dataPanel, onde nele
         * estarao os campos do cadastro dos dados.
         */
        dataPanel = new JPPanel(new BorderLayout());

        /*
         * Eh importante salvar a referencia do objeto funcionarioForm, pois, se estiver
         * como escuta do binding, serah atualizado automaticamente se for mudado
         * qualquer valor em qualquer campo.
         */
        dataPanel.add(funcionarioForm, BorderLayout.CENTER);

        // Tab order is registration data, contact data, address, contact forms. showMainTab opens
        // position 0, which is the registration tab.
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.dadoscadastrais"), pnlCadastro);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.funcionais"), pnlContatoPessoaForm);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.EnderecoPessoaMain"), pnlEnderecoComSelecao);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.FormaContatoPessoaMain"), pnlFormasContato);

        // Acts only when focus leaves a field whose value was modified, so moving through an
        // unchanged document triggers no lookup.
        funcionarioForm.getCpfCnpjField().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (((JFormattedCpfCnpjField) e.getSource()).isModified()) {

                    // The criterion array holds pairs of an alias and a Criterion. Here "this" is
                    // paired with an equality on cpfCnpj against the typed value.
                    pessoaCon.setCriterions(new Object[] { new Object[] { "this", Restrictions.eq("cpfCnpj", ((JFormattedCpfCnpjField) e.getSource()).getValue()) } });
                    // An empty list means the document is new, so no dialog appears and only the
                    // type combo is adjusted.
                    List<Pessoa> listPessoa = pessoaCon.getLista();

                    if (!listPessoa.isEmpty()) {
                        // If several persons share the document, only the first one returned is
                        // offered.
                        int resultado = JOptionPane.showConfirmDialog(dataPanel,
                                                                      JPFramePrincipal.getMessageBundle().getResString("msg.parc9981"),
                                                                      UIManager.get("OptionPane.titleText").toString(),
                                                                      JOptionPane.YES_NO_OPTION);
                        // On yes, the current row becomes a new contact that wraps the existing
                        // pessoa, so its data fills the form instead of a duplicate being created.
                        if (resultado == JOptionPane.YES_OPTION) {
                            PessoaContatoPessoa pessoaContatoPessoa = new PessoaContatoPessoa();
                            pessoaContatoPessoa.setPessoa(listPessoa.get(0));
                            // The new contact has no id of its own; only the found person is set
                            // on it. Every bound tab then shows that person in place of the typed
                            // data.
                            getBinding().changeCurrentRow(pessoaContatoPessoa);
                        }
                    }

                    // This runs whatever the dialog answer was. CNPJ restricts the type combo to
                    // juridica and orgao publico, CPF to fisica, and any other kind resets the
                    // combo.
                    if (((JFormattedCpfCnpjField) e.getSource()).getTipo() == JFormattedCpfCnpjField.CNPJ) {
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle()
                                                                                .getResObject(new Object[] { "str.juridica",
                                                                                                             "str.orgaopublico" },
                                                                                              true)));
                    } else if (((JFormattedCpfCnpjField) e.getSource()).getTipo() == JFormattedCpfCnpjField.CPF) {
                        pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle()
                                                                                .getResObject(new Object[] { "str.fisica" },
                                                                                              true)));
                    } else {
                        pnlCadastro.resetModelTpPessoa();
                    }
                }
            }
        });

        // Without a reference there is no header and no default filter, so every contact is
        // listed.
        if (referencia != null) {
            this.referencia = (Object[]) referencia;
            createPanelAdicionalNorte();
            // Limits the grid to contacts whose pessoaDoContato equals the referenced person.
            // setVisibleAsOrigem applies the same rule when a new reference arrives.
            pessoaContatoPessoaCon.setDefaultCriterions(new Object[] { new Object[] { "this", Restrictions.eq("pessoaDoContato", this.referencia[0]) } });
        }
        // Sorts ascending by nmPessoa reached through the "pessoa" alias, which matches the second
        // grid column.
        pessoaContatoPessoaCon.setOrderByClause(new OrderBy[] { new OrderBy(Order.asc("nmPessoa"), "pessoa") });



        // Cria o binding do objeto da classe SwingBean.
        setBinding(new SwingBean(this.getClass(), pessoaContatoPessoaCon, true));
        // The third argument is the index later passed to gravar. pnlContatoPessoaForm and
        // popupInfo are added without an index, so no gravar call in salvar names them.
        getBinding().add(funcionarioForm, false, IND_PESSOAFORM);
        getBinding().add(pnlCadastro, false, IND_TABCADASTRO);
        getBinding().add(pnlContatoPessoaForm);
        getBinding().add(popupInfo);

        getBinding().add(pnlEndereco, false, IND_TABENDERECO);
        getBinding().add(pnlFormasContato, false, IND_TABFORMASCONTATO);

        // The link panel is registered without an index, so the named button inside it is bound
        // but never written by any gravar call.
        getBinding().add(pnlSelecao, false);

        // Sets the binding's current row to itself. It runs after all registrations so the row
        // reaches every component added above.
        getBinding().setCurrentRow(getBinding().getCurrentRow());

        // The link buttons are added last, after the binding exists, because their listeners read
        // getBinding().
        addButtonsLink();

        this.setSize(970, 645); // Setar o tamanho da janela (JInternalFrame).
    }

    /**
     * Cria os botoes de link com outras janelas.
     */
    private void addButtonsLink() {
        // Cria os botoes para link com outras classes.
        addBtnPanelLink(createButtonEnderecoPessoa("MENU"));

        // Cria um botao analisador de informacoes.
        final JButton btnInfo = new JButton(Imagens.IMG_OPEN02);
        btnInfo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.informacoes"));
        btnInfo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // Does nothing without a selected row. The binding is first refreshed with the
                // local current row, so the popup labels show that row's values.
                if (temSelecionado()) {
                    getBinding().refresh(SwingBean.REFRESH_WITH_LOCAL_CURRENT_ROW);
                    // An x offset of minus the preferred width places the popup's right edge at
                    // the button's left edge. For example, a 200-pixel popup opens at x = -200.
                    popupInfo.show((JButton) ev.getSource(), -popupInfo.getPreferredSize().width, 0);
                }
            }
        });

        addBtnPanelLink(btnInfo);
    }

    /**
     * Builds a link to EnderecoPessoaMain. It is called twice: the tab copy passes this class name
     * as origem, and the link-panel copy passes "MENU".
     */
    private JPButtonLink createButtonEnderecoPessoa(String origem) {
        JPButtonLink btnEnderecoPessoa = new JPButtonLink(Imagens.IMG_OPEN02,
                                                          "br.com.evvedex.view.basico.EnderecoPessoaMain", origem,
                                                          false);
        btnEnderecoPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.enderecos"));
        btnEnderecoPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // Ignored in insert mode ('I') or with no selection. Otherwise the contact's
                // person becomes the reference before the link opens the address screen, whose
                // choice comes back through refreshScreen.
                if (((getBinding().getControl().getAcao() != 'I') && temSelecionado())) {
                    ((JPButtonLink) ev.getSource())
                                      .setReferencia(new Object[] { ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa() });
                    ((JPButtonLink) ev.getSource()).doClique();
                }
            }
        });

        return btnEnderecoPessoa;
    }

    @Override
    public void imprimir() {

        // With a reference, the report complement names the referenced person under the
        // ClienteMain caption.
        if (referencia != null)
            ((JPNavigationBar) getNavigation()).setComplementoRel(JPFramePrincipal.getResourceBundle().getResString("nm.rel.ClienteMain") + ": "
                    + ((Pessoa) referencia[0]).getNmPessoa());
        // The query is re-run first, so the row count and the report both reflect the current
        // filter.
        getBinding().executeQuery();
        if (getBinding().getRowCount() != 0) {
            try {


                // The preview uses the ClienteMain report layout fed by the binding's rows and the
                // complement text.
                VisualizarRelJasper preview = new VisualizarRelJasper(getBinding(), ((JPNavigationBar) getNavigation()).frtComplementoRel(), null, "ClienteMain", false);

                // The only extra parameter is TituloRel, the report title taken from the resource
                // bundle.
                HashMap map = new HashMap();
                map.put("TituloRel", JPFramePrincipal.getResourceBundle().getResString("nm.rel.ContatoPessoa"));
                preview.setParametros(map);
                preview.action();

            } // Fim do try.
            catch (Exception ex) {
                // Any exception in preparing or showing the report leads to an error dialog and a
                // SEVERE log entry under the FornecedorMain logger name.
                String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                JOptionPane.showMessageDialog(this, message, UIManager.get("OptionPane.titleText").toString(),
                                              JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(FornecedorMain.class.getName()).log(Level.SEVERE, message, ex);
            }
        } else {
            // With zero rows no preview is built, and only a warning is shown.
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc006"),
                                          UIManager.get("OptionPane.titleText").toString(),
                                          JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Widths are percentages of the area width: 10, 45, 15, 15 and 15, adding up to 100. For a
     * width of 900 that gives 90, 405, 135, 135 and 135 after integer division. Columns follow the
     * VARS_TAB order.
     */
    public void refreshRendererToCells(Dimension sizeArea) {
        // Alinha a celula a direita.
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);

        // Alinha a celula ao centro.
        DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
        alignCenter.setHorizontalAlignment(SwingConstants.CENTER);

        // Largura.
        int column = 0;
        TableColumn colUm = this.getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth(10 * (sizeArea.width) / 100);
        TableColumn colDois = this.getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth(45 * (sizeArea.width) / 100);

        TableColumn colTres = this.getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth(15 * (sizeArea.width) / 100);
        // The DEC limit column is right-aligned, while the two CHAR columns below are centred.
        colTres.setCellRenderer(alignDireita);

        TableColumn colQuatro = this.getTable().getColumnModel().getColumn(column++);
        colQuatro.setPreferredWidth(15 * (sizeArea.width) / 100);
        colQuatro.setCellRenderer(alignCenter);

        TableColumn colCinco = this.getTable().getColumnModel().getColumn(column++);
        colCinco.setPreferredWidth(15 * (sizeArea.width) / 100);
        colCinco.setCellRenderer(alignCenter);
    }

    @Override
    public void inserir() {
        // After the superclass prepares the new row, the address tab is preset to the residencial
        // type and the ativo status.
        super.inserir();
        pnlEndereco.getCbxTpEndereco()
                   .setSelectedItem(JPFramePrincipal.getResourceBundle().getResString("str.residencial", true));
        pnlEndereco.getLbuStEndereco().setText(JPFramePrincipal.getResourceBundle().getResString("str.ativo", true));
    }

    @Override
    public void salvar() {
        /*
         * Metodo responsavel por salvar desde um novo cliente, ate contatos e
         * endereco.
         */
        Integer idTpPessoaVinculado = null;

        // Opened from the menu there is no reference and the contact keeps the pessoa it has.
        if (referencia != null)
            ((PessoaContatoPessoa) getBinding().getCurrentRow()).setPessoaDoContato((Pessoa) referencia[0]);
        ((PessoaContatoPessoa) getBinding().getCurrentRow()).setAssuser(
                JPFramePrincipal.getSessionLogin().getUsuario().getId() + " "
                        + DateServer.getFormatDate("dd/MM/yyyy HH:mm"));
        // Atualiza o assuser e dtCadastro da pessoa.
        if (getBinding().getControl().getAcao() == 'I') {
            // In insert mode, the contact's assuser (user id plus a dd/MM/yyyy HH:mm server time)
            // becomes the person's assuserInc, and dtCadastro takes the server timer's date and
            // time.
            System.out.println("assssssss" + ((PessoaContatoPessoa) getBinding().getCurrentRow()).getAssuser());
            ((PessoaContatoPessoa) getBinding().getCurrentRow())
                                               .getPessoa()
                                               .setAssuserInc(((PessoaContatoPessoa) getBinding().getCurrentRow()).getAssuser());
            ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa()
                                                                .setDtCadastro(JPFramePrincipal.getTimer().getDataHora()
                                                                                               .getTime());
        } else {
            // When editing, the current TipoPessoa id is kept, or null if there is none. After a
            // successful save it is compared with the new one to decide whether to delete the old
            // record.
            idTpPessoaVinculado = ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa()
                                                                                      .getTipoPessoa() != null
                            ? ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa()
                                                                                  .getTipoPessoa()
                                                                                  .getIdTpPessoa()
                            : null;
        }
        ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa()
                                                            .setAssuserPessoa(((PessoaContatoPessoa) getBinding().getCurrentRow()).getAssuser());
        ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa()
                                                            .setDtAtualizacao(JPFramePrincipal.getTimer().getDataHora()
                                                                                              .getTime());

        // Antes de gravar tem de alterar a entidade adicional.
        pessoaCon.setAcao(' ');
        // setAcao(' ') followed by alterar() prepares pessoaCon with the bound person before the
        // first gravar.
        pessoaCon.setObjeto(((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa());
        pessoaCon.alterar();
        Set<FormaContatoPessoa> formasContatoPessoa = ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa()
                                                                                                          .getFormaContatoPessoa();
        // A null set is skipped. Entries that already have a pessoa keep it, and only those
        // without one receive the bound person.
        if (formasContatoPessoa != null)
            for (FormaContatoPessoa forma : formasContatoPessoa)
                if (forma.getPessoa() == null)
                    forma.setPessoa(((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa());

        // Indica os indices a serem tratados.
        if (getBinding().gravar(new int[] { IND_PESSOAFORM, IND_TABCADASTRO }, pessoaCon, false)) {
            // Each write below is nested inside the success of the one before. A failed person
            // write stops everything, so no address, no second person write and no contact save
            // happen.
            EnderecoPessoaCon enderecoPessoaCon = new EnderecoPessoaCon();
            // The address object comes from incluir() and is linked to the bound person before the
            // address tab is written into it.
            enderecoPessoaCon.incluir();
            ((EnderecoPessoa) enderecoPessoaCon.getObjeto()).setPessoa(((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa());
            // Only the address tab index is written, through the address controller.
            if (getBinding().gravar(new int[] { IND_TABENDERECO }, enderecoPessoaCon, false)) {
                // The person is written a second time, now pointing at the address just saved.
                // That address only exists once the previous step has succeeded.
                pessoaCon.alterar();
                ((Pessoa) pessoaCon.getObjeto()).setEnderecoPessoa((EnderecoPessoa) enderecoPessoaCon.getObjeto());
                if (pessoaCon.gravar()) {

                    // The contact row itself is saved last, through the superclass, and only when
                    // all three writes above succeeded.
                    super.salvar();

                    // Exclui o vinculo anterior caso o tipo de pessoa tenha mudado.
                    if (idTpPessoaVinculado != null) {
                        // The new type id, or null if the person now has no type.
                        Integer idTpPessoaNovo = ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa()
                                                                                                     .getTipoPessoa() != null
                                        ? ((PessoaContatoPessoa) getBinding().getCurrentRow()).getPessoa()
                                                                                              .getTipoPessoa()
                                                                                              .getIdTpPessoa()
                                        : null;
                        // Any difference counts as a change, including a new null. For example,
                        // old 7 and new 9 delete idTpPessoa 7. With an old value of null nothing
                        // is deleted.
                        if (!Objects.equals(idTpPessoaNovo, idTpPessoaVinculado)) {
                            TipoPessoaCon tipoPessoaCon = new TipoPessoaCon();
                            tipoPessoaCon.excluir(new Criterion[] { Restrictions.eq("idTpPessoa", idTpPessoaVinculado) });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
        // Only EnderecoPessoaMain is handled. originadoPor must not be null, because equals is
        // called on it.
        if (originadoPor.equals("br.com.evvedex.view.basico.EnderecoPessoaMain")) {
            // A null selection leaves the current address panel unchanged.
            if (selecionado[0] != null) {
                pnlEndereco.setEnderecoPessoa((EnderecoPessoa) selecionado[0]);
            }
        }
    }

    @Override
    public void showMainTab() {
        // Index 0 is the first tab added, the registration panel.
        funcionarioForm.showTab(0);
    }

    /**
     * Cria um popup que exibe as datas de cadastro e de atualizacao e o usuario
     * da pessoa do contato.
     */
    class JPopupInfo extends JPopupMenu {
        /**
         * Lays out three rows: dtCadastro, dtAtualizacao and assuserPessoa. Captions sit in column
         * 0 and values in column 1. The value labels carry pessoa.* property names so the binding
         * fills them. A top inset of 5 on the first row and a bottom inset of 5 on the last pad
         * the popup.
         */
        public JPopupInfo() {
            // Seta o layout de gerenciamento deste container.
            this.setLayout(new GridBagLayout());

            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            // Exibi o campo associado. Ex: JPLabel.
            JPLabel lbuDtCadastro = new JPLabel(8, false);
            lbuDtCadastro.setHorizontalAlignment(SwingConstants.LEFT);
            lbuDtCadastro.setName("pessoa.dtCadastro");
            lbuDtCadastro.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 0, 0, 0);
            this.add(lbuDtCadastro, gridBagConstraints);

            // The captions are literal strings, not bundle lookups, so they are not translated.
            JLabel lblDtCadastro = new JLabel("dtCadastro");
            lblDtCadastro.setLabelFor(lbuDtCadastro);
            lblDtCadastro.setFont(new Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(5, 10, 0, 5);
            this.add(lblDtCadastro, gridBagConstraints);

            JPLabel lbuDtAtualizacao = new JPLabel(8, false);
            lbuDtAtualizacao.setHorizontalAlignment(SwingConstants.LEFT);
            lbuDtAtualizacao.setName("pessoa.dtAtualizacao");
            lbuDtAtualizacao.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            this.add(lbuDtAtualizacao, gridBagConstraints);

            JLabel lblDtAtualizacao = new JLabel("dtAtualiacao");
            lblDtAtualizacao.setLabelFor(lbuDtAtualizacao);
            lblDtAtualizacao.setFont(new Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 0, 5);
            this.add(lblDtAtualizacao, gridBagConstraints);

            JPLabel lbuAssuserPessoa = new JPLabel(15, false);
            lbuAssuserPessoa.setHorizontalAlignment(SwingConstants.LEFT);
            lbuAssuserPessoa.setName("pessoa.assuserPessoa");
            lbuAssuserPessoa.setFont(new Font("Verdana", Font.PLAIN, 10));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 5, 10);
            this.add(lbuAssuserPessoa, gridBagConstraints);

            JLabel lblAssuserPessoa = new JLabel("assuserPessoa");
            lblAssuserPessoa.setLabelFor(lbuAssuserPessoa);
            lblAssuserPessoa.setFont(new Font("Verdana", Font.BOLD, 9));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 10, 5, 5);
            this.add(lblAssuserPessoa, gridBagConstraints);
        }
    }

    @Override
    public void setVisibleAsOrigem(String origem, Object[] vlrReferencia) {
        // A null reference keeps the previous reference, filter and header. A non-null one
        // replaces all three and reloads the grid.
        super.setVisibleAsOrigem(origem, vlrReferencia);

        // Recupera um valor de referencia e pesquisa todos.
        if (vlrReferencia != null) {
            referencia = vlrReferencia;
            // The same pessoaDoContato filter as in the constructor, now for the newly received
            // person.
            pessoaContatoPessoaCon.setDefaultCriterions(new Object[] { new Object[] { "this", Restrictions.eq("pessoaDoContato", referencia[0]) }
            });

            createPanelAdicionalNorte();
            // Runs after the header is rebuilt, so the grid and the header show the same person.
            getBinding().executeQuery();
        }
    }

    /**
     * Precondition: referencia is non-null with a Pessoa at index 0. The panel is created and
     * added once, then cleared and refilled on each call, so a reference change never stacks a
     * second header.
     */
    private void createPanelAdicionalNorte() {
        // Acrescenta um painel na area norte, mostrando o codigo, o nome e o
        // CPF/CNPJ da pessoa de referencia.
        if (pnlCabecalho == null) {
            FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
            // A vertical gap of 20 gives the single header label space above and below.
            flowLayout.setVgap(20);
            pnlCabecalho = new JPanel(flowLayout);
            addPanelAdicionalNorte(pnlCabecalho);
        }

        pnlCabecalho.removeAll();
        // Shows the bold name caption, then id - name - CPF/CNPJ of the referenced person,
        // separated by spaced dashes.
        pnlCabecalho.add(new JLabel("<html><body><b>"
                + JPFramePrincipal.getResourceBundle().getResString("str.nome")
                + ": </b>" + ((Pessoa) referencia[0]).getIdPessoa() + "  -  "
                + ((Pessoa) referencia[0]).getNmPessoa() + "  -  "
                + ((Pessoa) referencia[0]).getCpfCnpj() + "</body></html>"));
    }
}
