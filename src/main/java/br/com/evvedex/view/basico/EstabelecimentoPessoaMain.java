/*
 * A Swing window that maintains establishment-person records through a SwingBean binding backed by
 * EstabelecimentoPessoaCon. Its list columns are id, name and CPF/CNPJ, and its form has four
 * tabs: registration data, job data, address, and contact forms. Leaving the CPF/CNPJ field looks
 * up existing Pessoa rows, can load a match into a new record, and swaps the person-type choices.
 * Saving runs in a fixed chain: the Pessoa is written through PessoaCon, then a new address
 * through EnderecoPessoaCon, then the Pessoa again linked to that address, and only then the base
 * save. Link buttons open the address window for the current person, and an info popup shows audit
 * fields of the current row.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.controle.basico.EstabelecimentoPessoaCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.controle.basico.TipoPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.modelo.basico.EstabelecimentoPessoa;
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
import javax.swing.UIManager;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class EstabelecimentoPessoaMain extends JanelaPadrao01 {

    /**
     * Main-entity controller; the constructor sets its joins and ordering before the binding is
     * built on it, so those settings shape what the list loads.
     */
    private EstabelecimentoPessoaCon estabelecimentoPessoaCon = new EstabelecimentoPessoaCon();
    /**
     * Shared by the CPF/CNPJ focus listener, which queries through it, and by salvar(), which
     * writes the Pessoa through it twice per save.
     */
    private PessoaCon pessoaCon = new PessoaCon();
    
    /**
     * Hosts every tab and exposes the CPF/CNPJ field; registered in the binding at IND_PESSOAFORM,
     * and showMainTab() also passes that value as a tab index.
     */
    private FuncionarioForm funcionarioForm = new FuncionarioForm("idEstabelecimentoPessoa");
    /**
     * Kept as a field because the focus listener replaces its person-type combo model after the
     * CPF/CNPJ value changes.
     */
    private FuncionarioPnlCadastroForm pnlCadastro = new FuncionarioPnlCadastroForm();
    /**
     * Reached from the constructor, inserir() and refreshScreen(), so it is held as a field
     * instead of a constructor local.
     */
    private FuncionarioPnlEnderecoForm pnlEndereco = new FuncionarioPnlEnderecoForm();
    /**
     * Link text. The hover listener wraps it in HTML, underlined on enter and plain on exit.
     */
    private String strButton = JPFramePrincipal.getMessageBundle().getResString("msg.parc9979");
    
    /**
     * Created in the constructor and registered with the binding so its named labels are filled;
     * the info button then shows it.
     */
    private JPopupMenu popupInfo;

    /**
     * Binding indices for gravar() in salvar(); IND_PESSOAFORM = 0 also selects the first added
     * tab, registration data, in showMainTab().
     */
    private final int IND_PESSOAFORM = 0;
    private final int IND_TABCADASTRO = 1;
    private final int IND_TABENDERECO = 2;
    private final int IND_TABFORMASCONTATO = 3;
    
    public EstabelecimentoPessoaMain(Permissoes permissoes, String origem, Object referencia) {
        
        super(permissoes, origem);
        popupInfo = new EstabelecimentoPessoaMain.JPopupInfo();
    
        // Property paths of the list columns; nested paths such as pessoa.nmPessoa read through
        // the joined Pessoa.
        VARS_TAB = new String[]{
            "idEstabelecimentoPessoa", 
            "pessoa.nmPessoa",
            "pessoa.cpfCnpj"
        };
        
        // Each entry types the VARS_TAB column at the same position: the id as INT, and the name
        // and CPF/CNPJ as STR.
        COLS_TYPE = new String[]{"INT","STR","STR"};
        
        EstabelecimentoPessoaPnlEstabelecimentoPessoaForm pnlEstabelecimentoPessoa = new EstabelecimentoPessoaPnlEstabelecimentoPessoaForm();
        FuncionarioPnlFormaContatoForm pnlFormasContato = new FuncionarioPnlFormaContatoForm();
        
        // The address tab stacks the link button (row 0) above the address panel (row 1) in one
        // GridBagLayout.
        JPPanel pnlEnderecoComSelecao = new JPPanel(new GridBagLayout());
            pnlEnderecoComSelecao.setBorder(BorderFactory.createEtchedBorder());
        JPPanel pnlSelecao = new JPPanel();
        JPButtonLink btnLink = createButtonEnderecoPessoa(this.getClass().getName());
            // Named with a property path like the other bound components, because its container
            // pnlSelecao is registered with the binding.
            btnLink.setName("pessoa.enderecoPessoa.compEndereco");
            btnLink.setText(strButton);
            btnLink.addMouseListener(new MouseListener(){
                @Override
                public void mouseClicked(MouseEvent e) {}
                @Override
                public void mousePressed(MouseEvent e) {}
                @Override
                public void mouseReleased(MouseEvent e) {}
                @Override
                public void mouseEntered(MouseEvent ev) {
                    // Only an enabled button changes text on hover, so a disabled link never shows
                    // the underline.
                    if(((JButton)ev.getSource()).isEnabled()){
                      ((JButton)ev.getSource()).setText("<html><body><u>"+strButton+"</u></body></html>");
                    }
                }
                @Override
                public void mouseExited(MouseEvent ev) {
                    if(((JButton)ev.getSource()).isEnabled()){ 
                      ((JButton)ev.getSource()).setText("<html><body>"+strButton+"</body></html>");
                    }
                }
            });
            pnlSelecao.add(btnLink);
        // One constraints object is reused; only gridy changes between the two add calls, so the
        // address panel lands directly below the selector.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx=0;
            gridBagConstraints.gridy=0;
            gridBagConstraints.anchor=GridBagConstraints.CENTER;
            gridBagConstraints.insets=new Insets(0,0,0,0);
        pnlEnderecoComSelecao.add(pnlSelecao,gridBagConstraints);
        gridBagConstraints.gridy=1;
        pnlEnderecoComSelecao.add(pnlEndereco,gridBagConstraints);

        // dataPanel holds the tabbed form and is also the parent of the confirmation dialog raised
        // on CPF/CNPJ lookup.
        dataPanel = new JPPanel(new BorderLayout());
        dataPanel.add(funcionarioForm, BorderLayout.CENTER);

        // Tab order is registration, job data, address, contact forms; the IND_* constants are
        // binding indices, not these tab positions.
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.dadoscadastrais"), pnlCadastro);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("str.funcionais"), pnlEstabelecimentoPessoa);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.EnderecoPessoaMain"), pnlEnderecoComSelecao);
        funcionarioForm.addTab(JPFramePrincipal.getResourceBundle().getResString("nm.rel.FormaContatoPessoaMain"), pnlFormasContato);

        
        funcionarioForm.getCpfCnpjField().addFocusListener(new FocusListener(){

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Runs only when the user actually changed the value, so tabbing through an
                // untouched field neither queries nor resets the type list.
                if (((JFormattedCpfCnpjField)e.getSource()).isModified()){
                    // Finds every Pessoa whose cpfCnpj equals the typed value; the criteria stay
                    // set on pessoaCon until something else replaces them.
                    pessoaCon.setCriterions(new Object[][]{{"this",Restrictions.eq("cpfCnpj",((JFormattedCpfCnpjField)e.getSource()).getValue())}});
                    List<Pessoa> listPessoa = pessoaCon.getLista();
                    // On a match, a YES answer replaces the current row with a new
                    // EstabelecimentoPessoa wrapping the first match, so the form shows that
                    // person's stored data; NO keeps what was typed.
                    if (!listPessoa.isEmpty()){
                        int resultado = JOptionPane.showConfirmDialog(dataPanel, 
                                                                      JPFramePrincipal.getMessageBundle().getResString("msg.parc9981"), 
                                                                      UIManager.get("OptionPane.titleText").toString(),
                                                                      JOptionPane.YES_NO_OPTION);
                        if (resultado == JOptionPane.YES_OPTION){
                            EstabelecimentoPessoa estabelecimentoPessoa = new EstabelecimentoPessoa();
                                                  estabelecimentoPessoa.setPessoa(listPessoa.get(0));
                            getBinding().changeCurrentRow(estabelecimentoPessoa);
                        }
                    }
                    // tipo 1: CNPJ, tipo 0: CPF
                    if (((JFormattedCpfCnpjField)e.getSource()).getTipo() == JFormattedCpfCnpjField.CNPJ){
                       // A CNPJ offers the two legal-entity choices; a CPF offers only the
                       // natural-person choice.
                       pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel(
                           JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.juridica", "str.orgaopublico"},true)));                        
                    }else if (((JFormattedCpfCnpjField)e.getSource()).getTipo() == JFormattedCpfCnpjField.CPF){
                          pnlCadastro.setModelTpPessoa(new DefaultComboBoxModel(
                              JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.fisica"},true)));                                         
                    }else {
                          // Neither CPF nor CNPJ type: the panel's own default list is restored.
                          pnlCadastro.resetModelTpPessoa();
                    }
                }
                
            }
            
        });
        
        // Both paths under pessoa are joined so list rows carry the address and activity along
        // with the person.
        estabelecimentoPessoaCon.setJoin(new Object[][]{{"pessoa.enderecoPessoa",1},{"pessoa.atividade",1}});
        estabelecimentoPessoaCon.setOrderByClause(new OrderBy[]{new OrderBy(Order.asc("nmPessoa"),"pessoa")});
        
        // Built after the controller is configured, because the binding takes the controller as it
        // stands at this point.
        setBinding(new SwingBean(getClass(), estabelecimentoPessoaCon, false));
        // The indices given here are the binding indices used in salvar(): IND_PESSOAFORM and
        // IND_TABCADASTRO are saved with the Pessoa, IND_TABENDERECO with the address, and
        // IND_TABFORMASCONTATO is the contact-forms panel.
        getBinding().add(funcionarioForm, false, IND_PESSOAFORM);
        getBinding().add(pnlCadastro, false, IND_TABCADASTRO);
        // Registered without an index, so none of the index-based gravar calls in salvar() include
        // it.
        getBinding().add(pnlEstabelecimentoPessoa);
        
        // The popup's labels carry pessoa.* names, which lets the binding fill them like any other
        // bound component.
        getBinding().add(popupInfo);

        getBinding().add(pnlEndereco, false, IND_TABENDERECO);
        getBinding().add(pnlFormasContato, false, IND_TABFORMASCONTATO);
        getBinding().add(pnlSelecao, false);

        // Re-applies the current row after all components are registered, so the late additions
        // get values too.
        getBinding().setCurrentRow(getBinding().getCurrentRow());

        addButtonsLink();
        setSize(925, 600);
    }
    
    private void addButtonsLink(){
      // The menu copy of the address link uses the origin "MENU"; the tab copy uses this class
      // name.
      addBtnPanelLink(createButtonEnderecoPessoa("MENU"));
      
      JButton btnInfo = new JButton(Imagens.IMG_OPEN02);
              btnInfo.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.informacoes"));
              btnInfo.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent ev) {
                  // Acts only with a selected row. It refreshes from the local current row so the
                  // popup labels match it. The popup opens with x = -width, so a 200-pixel-wide
                  // popup starts at -200 and its right edge meets the button's left edge.
                  if (temSelecionado()){                      
                    getBinding().refresh(SwingBean.REFRESH_WITH_LOCAL_CURRENT_ROW);
                    popupInfo.show((JButton)ev.getSource(), 
                                   -1*popupInfo.getPreferredSize().width, 
                                    0);
                  }
                }
              });
          
      addBtnPanelLink(btnInfo);
    }
    
    /**
     * Builds a link to the address window. Clicks are ignored while the binding is inserting ('I')
     * or nothing is selected. Otherwise the current row's Pessoa is passed as a one-element
     * reference array before doClique() opens the window.
     */
    private JPButtonLink createButtonEnderecoPessoa(String origem){
      JPButtonLink btnEnderecoPessoa = new JPButtonLink(Imagens.IMG_OPEN02,"br.com.evvedex.view.basico.EnderecoPessoaMain",origem,false) ;
                   btnEnderecoPessoa.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.enderecos"));                           
                   btnEnderecoPessoa.addActionListener(new ActionListener(){
                      @Override
                      public void actionPerformed(ActionEvent ev){   
                          if (getBinding().getControl().getAcao() != 'I'){
                            if (temSelecionado()){
                               ((JPButtonLink)ev.getSource()).setReferencia(
                               new Object[]{((br.com.evvedex.modelo.basico.EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa()});
                               ((JPButtonLink)ev.getSource()).doClique();
                            }
                          }
                      }
                   });

      return btnEnderecoPessoa;
    }
    
    public void refreshRendererToCells(Dimension sizeArea){
    }
    
    @Override
    public void inserir(){
        // Defaults are set after super.inserir() so they apply to the new blank row: address type
        // residential, status active, both from the resource bundle.
        super.inserir();
        pnlEndereco.getCbxTpEndereco().setSelectedItem(JPFramePrincipal.getResourceBundle().getResString("str.residencial",true));
        pnlEndereco.getLbuStEndereco().setText(JPFramePrincipal.getResourceBundle().getResString("str.ativo",true));
    }

    @Override
    public void salvar(){
        // Holds the person-type id from before the save. It is filled only when editing, so on
        // insert it stays null and the type cleanup at the end is skipped.
        Integer idTpPessoaVinculado = null;
        ((EstabelecimentoPessoa)getBinding().getCurrentRow()).setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDate("dd/MM/yyyy HH:mm"));
        // On insert, the Pessoa also receives the creation audit text (user id, a space, then the
        // date as dd/MM/yyyy HH:mm) and its registration date.
        if (getBinding().getControl().getAcao() == 'I'){
            ((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().setAssuserInc(((EstabelecimentoPessoa)getBinding().getCurrentRow()).getAssuser());
            ((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().setDtCadastro(JPFramePrincipal.getTimer().getDataHora().getTime());
        }else{
            // Read before any gravar call writes the form values, so it still holds the previous
            // type id.
            idTpPessoaVinculado = (((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().getTipoPessoa()!=null?((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa():null);
        }
        ((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().setAssuserPessoa(((EstabelecimentoPessoa)getBinding().getCurrentRow()).getAssuser());
        ((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().setDtAtualizacao(JPFramePrincipal.getTimer().getDataHora().getTime());
        // Resets the action, points the controller at the current Pessoa and switches it to update
        // mode, all before gravar uses it.
        pessoaCon.setAcao(' ');
        pessoaCon.setObjeto(((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa());
        pessoaCon.alterar();
        // New contact forms without an owner are linked to this Pessoa before it is written; forms
        // that already have one are left as they are.
        Set<FormaContatoPessoa> formasContatoPessoa = ((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().getFormaContatoPessoa();
        if (formasContatoPessoa != null){
          for(FormaContatoPessoa forma:formasContatoPessoa){
            if (forma.getPessoa() == null){
                forma.setPessoa(((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa());
            }
          }
        }
        // Each later step runs only when the previous gravar returns true, so a failure stops the
        // chain and super.salvar() is never reached.
        if (getBinding().gravar(new int[]{IND_PESSOAFORM,IND_TABCADASTRO}, pessoaCon, false)){
            // Each save starts a new controller in insert mode, so the address tab is written as a
            // new EnderecoPessoa owned by this Pessoa.
            EnderecoPessoaCon enderecoPessoaCon = new EnderecoPessoaCon();
                              enderecoPessoaCon.incluir();
            ((br.com.evvedex.modelo.basico.EnderecoPessoa)enderecoPessoaCon.getObjeto()).setPessoa(((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa());
            if (getBinding().gravar(new int[]{IND_TABENDERECO}, enderecoPessoaCon, false)){
                // Switches back to update so the Pessoa can point at the address just saved and be
                // written again.
                pessoaCon.alterar();
                ((Pessoa)pessoaCon.getObjeto()).setEnderecoPessoa(((EnderecoPessoa)enderecoPessoaCon.getObjeto()));
                if (pessoaCon.gravar()){
                    // The establishment record itself is saved only after the person and the
                    // address are both stored.
                    super.salvar();
                    if (idTpPessoaVinculado != null){
                        Integer idTpPessoaNovo = (((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().getTipoPessoa()!=null?((EstabelecimentoPessoa)getBinding().getCurrentRow()).getPessoa().getTipoPessoa().getIdTpPessoa():null);
                        // If editing changed the type, or cleared it (new id null), the previously
                        // linked TipoPessoa row is deleted by its id.
                        if (!idTpPessoaVinculado.equals(idTpPessoaNovo)){
                            TipoPessoaCon tipoPessoaCon = new TipoPessoaCon();
                            tipoPessoaCon.excluir(new Criterion[]{Restrictions.eq("idTpPessoa", idTpPessoaVinculado)});
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado){
        // Callback from other windows. Only the address window is handled, and its first selected
        // element is loaded into the address panel when it is not null.
        if (originadoPor.equals("br.com.evvedex.view.basico.EnderecoPessoaMain")){
            if (selecionado[0] != null){
                pnlEndereco.setEnderecoPessoa(((EnderecoPessoa)selecionado[0]));
            }
        }
    }

    @Override
    public void imprimir(){    
        
        // Re-runs the query so the row count and the report reflect current data; zero rows shows
        // a warning and builds no report.
        getBinding().executeQuery();

        if (getBinding().getRowCount() != 0) {
            try {
                    VisualizarRelJasper preview = new VisualizarRelJasper(
                                                getBinding(), 
                                                ((JPNavigationBar)getNavigation()).frtComplementoRel(),
                                                null,
                                                "ClienteMain",
                                                false);

                    // The report title comes from the resource bundle and is passed as the
                    // TituloRel parameter.
                    HashMap map = new HashMap();
                            map.put("TituloRel", JPFramePrincipal.getResourceBundle().getResString("nm.rel.EstabelecimentoPessoaMain"));
                    preview.setParametros(map);
                    preview.action();
            } catch (Exception ex) {
                // Any report failure shows an error dialog and logs the exception at SEVERE with
                // the same message.
                String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
                JOptionPane.showMessageDialog(this, message,
                        UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(FornecedorMain.class.getName()).log(Level.SEVERE, message, ex);
            }
        } // end if
        else {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc006"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
    }
    
    @Override
    public void showMainTab(){
      funcionarioForm.showTab(IND_PESSOAFORM);
    }

    /**
     * Three rows, each a caption in column 0 and a value in column 1: registration date, update
     * date, person audit text. The values are filled through their pessoa.* names. The insets give
     * the first row a top margin and the last row a bottom margin.
     */
    class JPopupInfo extends javax.swing.JPopupMenu{
        public JPopupInfo(){
        
        this.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        JPLabel lbuDtCadastro = new JPLabel(8,false);
                lbuDtCadastro.setHorizontalAlignment(JLabel.LEFT);
                lbuDtCadastro.setName("pessoa.dtCadastro");
                lbuDtCadastro.setFont(new java.awt.Font("Verdana",Font.PLAIN,10));
                // A fresh constraints object per component, so no setting leaks from one cell to
                // the next.
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx=1;
                gridBagConstraints.gridy=0;
                gridBagConstraints.anchor=GridBagConstraints.WEST;
                gridBagConstraints.insets=new Insets(5,0,0,0);
        add(lbuDtCadastro,gridBagConstraints);

        JLabel lblDtCadastro = new JLabel("dtCadastro");
               lblDtCadastro.setLabelFor(lbuDtCadastro);
               lblDtCadastro.setFont(new java.awt.Font("Verdana",Font.BOLD,9));
               gridBagConstraints = new GridBagConstraints();
               gridBagConstraints.gridx=0;
               gridBagConstraints.gridy=0;
               gridBagConstraints.anchor=GridBagConstraints.WEST;
               gridBagConstraints.insets=new Insets(5,10,0,5);
        add(lblDtCadastro,gridBagConstraints);

        JPLabel lbuDtAtualizacao = new JPLabel(8,false);
                lbuDtAtualizacao.setHorizontalAlignment(JLabel.LEFT);
                lbuDtAtualizacao.setName("pessoa.dtAtualizacao");
                lbuDtAtualizacao.setFont(new java.awt.Font("Verdana",Font.PLAIN,10));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx=1;
                gridBagConstraints.gridy=1;
                gridBagConstraints.anchor=GridBagConstraints.WEST;
                gridBagConstraints.insets=new Insets(0,0,0,0);
        add(lbuDtAtualizacao,gridBagConstraints);

        JLabel lblDtAtualizacao = new JLabel("dtAtualiacao");
               lblDtAtualizacao.setLabelFor(lbuDtAtualizacao);
               lblDtAtualizacao.setFont(new java.awt.Font("Verdana",Font.BOLD,9));
               gridBagConstraints = new GridBagConstraints();
               gridBagConstraints.gridx=0;
               gridBagConstraints.gridy=1;
               gridBagConstraints.anchor=GridBagConstraints.WEST;
               gridBagConstraints.insets=new Insets(0,10,0,5);
        add(lblDtAtualizacao,gridBagConstraints);
        
        // Created with 15 where the date labels use 8, for the longer audit text.
        JPLabel lbuAssuserPessoa = new JPLabel(15,false);
               lbuAssuserPessoa.setHorizontalAlignment(JLabel.LEFT);
               lbuAssuserPessoa.setName("pessoa.assuserPessoa");
               lbuAssuserPessoa.setFont(new java.awt.Font("Verdana",Font.PLAIN,10));
               gridBagConstraints = new GridBagConstraints();
               gridBagConstraints.gridx=1;
               gridBagConstraints.gridy=2;
               gridBagConstraints.anchor=GridBagConstraints.WEST;
               gridBagConstraints.insets=new Insets(0,0,5,10);
        add(lbuAssuserPessoa,gridBagConstraints);
        
        JLabel lblAssuserPessoa = new JLabel("assuserPessoa");
               lblAssuserPessoa.setLabelFor(lbuAssuserPessoa);
               lblAssuserPessoa.setFont(new java.awt.Font("Verdana",Font.BOLD,9));
               gridBagConstraints = new GridBagConstraints();
               gridBagConstraints.gridx=0;
               gridBagConstraints.gridy=2;
               gridBagConstraints.anchor=GridBagConstraints.WEST;
               gridBagConstraints.insets=new Insets(0,10,5,5);
        add(lblAssuserPessoa,gridBagConstraints);
        
      } // end constructor
    } // end class JpopupInfo
} // end class EstabelecimentoPessoaMain
