/*
 * A JanelaPadrao01 window listing, searching, printing and saving transport vehicles, with a
 * VeiculoTranspForm as its data panel and a VeiculoTranspCon as its controller. It can be opened
 * for one supplier: the reference array, whose element 0 is a Fornecedor, restricts the query to
 * that supplier's vehicles. It also adds a header showing the supplier's id and name, puts the
 * supplier's name on printed reports and stamps the supplier onto each saved row. The reference
 * can come from the constructor or later from setVisibleAsOrigem, which then re-runs the query.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.VeiculoTranspCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.Fornecedor;
import br.com.evvedex.modelo.basico.VeiculoTransp;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class VeiculoTranspMain extends JanelaPadrao01 {

    private VeiculoTranspCon veiculoTranspCon = new VeiculoTranspCon();
    /**
     * Header panel, created on first use by createPanelAdicionalNorte and then reused, so the
     * north area gets only one panel however many times the reference changes.
     */
    private JPanel pnlCabecalho;
    /**
     * When set, element 0 is cast to Fornecedor in the header, in imprimir and in salvar. When it
     * is null, the window shows all vehicles and skips those steps.
     */
    private Object[] referencia;

    public VeiculoTranspMain(final Permissoes permissoes, final String origem, final Object referencia) {
        super(permissoes, origem, true, true, true);
        // Colunas contidas no grid;
        VARS_TAB = new String[]{"idVeiculoTransp", "dsVeiculo", "nrPlaca", "unidadeFederativa.uf", "stVeiculoTransp"};
        COLS_TYPE = new String[]{"INT", "STR", "STR", "STR", "CHAR"};
        dataPanel = new VeiculoTranspForm();//Instancia JPanel
        // The Object parameter must really be an Object[], or the cast throws ClassCastException.
        // this.referencia has to be assigned before createPanelAdicionalNorte runs, because the
        // header reads element 0 from the field.
        if (referencia != null) {
            this.referencia = (Object[]) referencia;
            createPanelAdicionalNorte();
            // The filter uses the property "fornecedor", here and in setVisibleAsOrigem.
            veiculoTranspCon.setDefaultCriterions(new Object[]{new Object[]{"this", Restrictions.eq("fornecedor", this.referencia[0])}});
        }
        veiculoTranspCon.setDefaultOrderBy(new OrderBy[]{new OrderBy(Order.asc("dsVeiculo"))});
        setControl(veiculoTranspCon);
        // The search bar reuses the grid's five column paths and COLS_TYPE, so search fields and
        // grid columns line up one to one.
        addSearchBar(new String[]{"idVeiculoTransp", "dsVeiculo", "nrPlaca", "unidadeFederativa.uf", "stVeiculoTransp"}, COLS_TYPE, null);
        setSize(895, 520);
    }

    /**
     * The five shares add up to 100 percent, and integer division truncates each one. With the
     * 895-pixel window width, for example, the columns would get 89, 268, 179, 179 and 179. The id
     * is right-aligned, while the UF and status columns are centred.
     */
    @SuppressWarnings("unchecked")
    public void refreshRendererToCells(final Dimension sizeArea) {
        //Cell Renderer Text Center
        final DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
        alignCenter.setHorizontalAlignment(SwingConstants.CENTER);
        //Cell Renderer Text Right
        final DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);
        int column = 0;
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth(10 * sizeArea.width / 100);
        colUm.setCellRenderer(alignDireita);
        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth(30 * sizeArea.width / 100);
        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth(20 * sizeArea.width / 100);
        TableColumn colQuatro = getTable().getColumnModel().getColumn(column++);
        colQuatro.setPreferredWidth(20 * sizeArea.width / 100);
        colQuatro.setCellRenderer(alignCenter);
        TableColumn colCinco = getTable().getColumnModel().getColumn(column++);
        colCinco.setPreferredWidth(20 * sizeArea.width / 100);
        colCinco.setCellRenderer(alignCenter);
    }

    @Override
    public void setVisibleAsOrigem(String origem, Object[] vlrReferencia) {
        super.setVisibleAsOrigem(origem, vlrReferencia);
        if (vlrReferencia != null) {
            this.referencia = vlrReferencia;
            veiculoTranspCon.setDefaultCriterions(new Object[]{new Object[]{"this", Restrictions.eq("fornecedor", referencia[0])}});
            createPanelAdicionalNorte();
            getBinding().executeQuery();
        }
    }

    @Override
    public void showMainTab() {
    }

    @Override
    public void imprimir() {
        if (referencia != null) {
            ((JPNavigationBar) getNavigation()).setComplementoRel(JPFramePrincipal.getResourceBundle().getResString("nm.rel.Transportadora/Fornecedor") + ": " + ((Fornecedor) referencia[0]).getPessoa().getNmPessoa());
        }
        super.imprimir();
    }

    @Override
    public void salvar() {
        // The current row has to be a VeiculoTransp. It is tied to the referenced supplier before
        // the inherited save runs, so vehicles saved from a supplier-filtered window belong to
        // that supplier.
        if (referencia != null) {
            ((VeiculoTransp) getBinding().getCurrentRow()).setFornecedor((Fornecedor) referencia[0]);
        }
        super.salvar();
    }

    private void createPanelAdicionalNorte() {
        // Only the first call builds the panel and registers it in the north area. Later calls
        // reuse it, and removeAll clears the old label, so switching suppliers replaces the header
        // instead of adding a second line.
        if (pnlCabecalho == null) {
            final FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
            flowLayout.setVgap(20);
            pnlCabecalho = new JPanel(flowLayout);
            addPanelAdicionalNorte(pnlCabecalho);
        }
        pnlCabecalho.removeAll();
        // The HTML label shows the bold resource text for str.nome, then the supplier's person id
        // and name joined by " - ".
        pnlCabecalho.add(new JLabel("<html><body><b>" + JPFramePrincipal.getResourceBundle().getResString("str.nome") + ": </b>" + ((Fornecedor) referencia[0]).getPessoa().getIdPessoa() + " - " + ((Fornecedor) referencia[0]).getPessoa().getNmPessoa() + "</body></html>"));
    }
}
