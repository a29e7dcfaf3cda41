package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.Pessoa;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Tela principal da entidade EnderecoPessoa.
 */
public class EnderecoPessoaMain extends JanelaPadrao01 {
    //control
    private EnderecoPessoaCon enderecoPessoaCon = new EnderecoPessoaCon();
 
    //area PanelCabecalho
    private JPanel pnlCabecalho;

    // pessoa dona dos enderecos (posicao 0)
    private Object[] referencia;
    
    /** Cria a tela de enderecos, filtrando pela pessoa recebida quando informada. */
    public EnderecoPessoaMain(Permissoes permissoes, String origem, Object vlrReferencia) 
    {
        super(permissoes, origem, true, true, true);

        // VARS_TAB and COLS_TYPE are matched by position, five columns each.
        // refreshRendererToCells also expects exactly five columns.
        this.VARS_TAB  = new String[] {"tpEndereco", "uniaoEndereco", "dsBairro", "municipio.nmMunicipio", "stEndereco"};
        this.COLS_TYPE = new String[] {"CHAR", "STR", "STR", "STR", "CHAR"};
        this.dataPanel =  new EnderecoPessoaForm();
        

        // vlrReferencia must be an Object[] with the owning Pessoa at index 0. When it is null,
        // nothing is filtered by person and no header is added.
        if(vlrReferencia!=null){
            this.referencia = (Object[])vlrReferencia;
            
            createPanelAdicionalNorte();
            
            // Listing is limited to addresses whose pessoa equals the referenced person.
            enderecoPessoaCon.setDefaultCriterions(new Object[]{new Object[] {"this", Restrictions.eq("pessoa", referencia[0])}});
        }
        
        // Ordena por tipo de endereço
        this.enderecoPessoaCon.setDefaultOrderBy(new OrderBy[] {new OrderBy(Order.asc("tpEndereco"))});
        
        this.setControl(enderecoPessoaCon);

        // The search fields reuse COLS_TYPE, so they must stay in the same order and types as the
        // table columns. Here dsLogradouro takes the place of uniaoEndereco.
        addSearchBar(new String[]{"tpEndereco","dsLogradouro","dsBairro", "municipio.nmMunicipio", "stEndereco"}, this.COLS_TYPE, null);
        this.setSize(895, 520);
    }

    /**
     * Defini a largura das colunas e o Renderizador de Alinhamento de acordo com o tamanho da tabela.
     * A 1ª e a última colunas são centralizadas.
     */
    public void refreshRendererToCells(final Dimension sizeArea) 
    {
         // Widths are percentages of the table area: 15+25+25+20+15 = 100. For an 800-pixel area
         // that gives 120, 200, 200, 160 and 120.
         int column = 0;
         
         DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
         alignCenter.setHorizontalAlignment(SwingConstants.CENTER);
         
         TableColumn colUm = getTable().getColumnModel().getColumn(column++);
         colUm.setPreferredWidth(15*sizeArea.width/100);
         colUm.setCellRenderer(alignCenter);
          
         TableColumn colDois   = getTable().getColumnModel().getColumn(column++);
         colDois.setPreferredWidth(25*sizeArea.width/100); //percentual de tamanho onde em relação à area da tabela
          
         TableColumn colTres   = getTable().getColumnModel().getColumn(column++);
         colTres.setPreferredWidth(25*sizeArea.width/100); //percentual de tamanho onde em relação à area da tabela
          
         TableColumn colQuatro   = getTable().getColumnModel().getColumn(column++);
         colQuatro.setPreferredWidth(20*sizeArea.width/100); //percentual de tamanho onde em relação à area da tabela
          
         TableColumn colCinco = getTable().getColumnModel().getColumn(column++);
         colCinco.setPreferredWidth(15*sizeArea.width/100);
         colCinco.setCellRenderer(alignCenter);
    }

    /**
     * Quando recebe uma referencia, atualiza o filtro pela pessoa, o cabecalho
     * e refaz a consulta.
     */
    @Override
    public void setVisibleAsOrigem(String origem, Object[] vlrReferencia)
    {
        super.setVisibleAsOrigem(origem, vlrReferencia);
        if(vlrReferencia!=null){
            this.referencia = vlrReferencia;
            
            // The criterion is replaced before the query runs, so the new person's addresses are
            // loaded instead of the previous ones.
            enderecoPessoaCon.setDefaultCriterions(new Object[]{new Object[] {"this", Restrictions.eq("pessoa", referencia[0])}});
            
            createPanelAdicionalNorte();
            
            getBinding().executeQuery();
        }
        
    }

    /**
     * Sobrescrito sem comportamento.
     */
    @Override
    public void showMainTab(){
    }
    
    @Override
    public void imprimir(){
        if(referencia!=null){
            ((JPNavigationBar)getNavigation()).setComplementoRel( JPFramePrincipal.getResourceBundle().getResString("nm.rel.FuncionarioMain") + ": " + ((Pessoa)referencia[0]).getNmPessoa() );
        }
        super.imprimir();
    }
    
    @Override
    public void salvar(){
        if(referencia!=null){
            ((Bean)getBinding().getCurrentRow()).setAttribute("pessoa", (Pessoa)referencia[0]);
        }else if(((Bean)getBinding().getCurrentRow()).getAttribute("pessoa")==null){
            // Aberta pelo menu, sem a pessoa dona: a pessoa, obrigatória, falta ao endereço novo.
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("45010", new Object[]{enderecoPessoaCon.getLabel("pessoa")}), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        super.salvar();
    }
    
    /**
     * Metodo para adicionar Campos, Panels, ou etc na parte norte da janela.
     */
    private void createPanelAdicionalNorte(){
        // The panel is created and added to the window only once. Later calls just replace its
        // contents, which avoids stacking duplicate headers.
        if( pnlCabecalho==null ){
            java.awt.FlowLayout flowLayout = new java.awt.FlowLayout(FlowLayout.LEFT);
            flowLayout.setVgap(20);

            pnlCabecalho = new javax.swing.JPanel(flowLayout);
  
            addPanelAdicionalNorte(pnlCabecalho);
        }

        pnlCabecalho.removeAll();
        pnlCabecalho.add( new JLabel("<html><body><b>" + JPFramePrincipal.getResourceBundle().getResString("str.nome") + ": </b>"+ ((Pessoa)referencia[0]).getIdPessoa()+ " - "+((Pessoa)referencia[0]).getNmPessoa()+"</body></html>") );
    }
}
