/*
 * Swing window that lists the branches linked to a seller, with a search bar and an edit form.
 * When it is shown with a seller reference, the controller's query is limited to that seller and
 * the table reloads. Starting an insert fills the form's branch combo with the company's branches
 * not yet linked. Saving an insert attaches the referenced seller, so an insert can only be saved
 * after the window was shown with a reference.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.controle.basico.VendedorEstabelecimentoCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.modelo.basico.Vendedor;
import br.com.evvedex.modelo.basico.VendedorEstabelecimento;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.controls.JPTable;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Restrictions;

@SuppressWarnings("serial")
public class VendedorEstabelecimentoMain extends JanelaPadrao02 {

    private VendedorEstabelecimentoCon vendedorEstabelecimentoCon = new VendedorEstabelecimentoCon();
    /**
     * Array passed to setVisibleAsOrigem; element 0 is cast to Vendedor. It stays null when the
     * window is shown without a reference.
     */
    private Object[] referencia;

    public VendedorEstabelecimentoMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem, true, false, true, true);
        // VARS_TAB and COLS_TYPE pair up column by column: the branch's fantasy-name path as a
        // string, then stEstabelecimentoBase as CHAR, which setColumnsType then shows as a Boolean
        // check column.
        VARS_TAB = new String[]{
            "estabelecimento.estabelecimentoPessoa.pessoa.dsFantasia", "stEstabelecimentoBase"};
        COLS_TYPE = new String[]{"STR"         , "CHAR"};
        
        dataPanel = new VendedorEstabelecimentoForm();
        setControl(vendedorEstabelecimentoCon);

        ((JPTable) getTable()).setColumnsType(new Class[]{
           Object.class, Boolean.class        
        });
        setSize(740, 400);
        addSearchBar(new String[]{"estabelecimento.estabelecimentoPessoa.pessoa.dsFantasia", "stEstabelecimentoBase"}, COLS_TYPE, null);
        setSize(925, 600);
    }

    public void refreshRendererToCells(Dimension sizeArea) {
        DefaultTableCellRenderer alignCenter;
        int column;
        alignCenter = new DefaultTableCellRenderer();
        alignCenter.setHorizontalAlignment(SwingConstants.CENTER);
        column = 0;

        // First column takes 55% of the available width
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        // Multiplying before dividing keeps integer precision: a width of 333 gives 55*333 =
        // 18315, and 18315/100 = 183 pixels.
        colUm.setPreferredWidth((55 * sizeArea.width) / 100);
    }

    @Override
    public void setVisibleAsOrigem(String origem, Object[] vlrReferencia) {
        if(vlrReferencia!=null) {
            referencia = vlrReferencia;
            // The criterion goes on the "vendedor" association and matches the seller's id.
            // executeQuery reloads the rows before the base class shows the window. With a null
            // reference, no criterion is set and no query runs here.
            vendedorEstabelecimentoCon.setDefaultCriterions(new Object[]{new Object[]{
                    "vendedor", Restrictions.eq("idVendedor", ((Vendedor)referencia[0]).getIdVendedor())
                }}
            );
            getBinding().executeQuery();
        }
        super.setVisibleAsOrigem(origem, vlrReferencia);
    }

   

    @Override
    public boolean salvar() {
        // Only on insert ('I') is the seller from the reference attached to the new row; an edited
        // row keeps the seller it already has. Shown without a seller (opened from the menu), the
        // insert is refused.
        if (getBinding().getControl().getAcao() == 'I' && referencia == null) {
            JOptionPane.showMessageDialog(dataPanel, JPFramePrincipal.getMessageBundle().getResString("45010", new Object[]{vendedorEstabelecimentoCon.getLabel("vendedor")}), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (getBinding().getControl().getAcao() == 'I') {
            ((Bean)getBinding().getCurrentRow()).setAttribute("vendedor", referencia[0]);
        }
        return super.salvar();
    }

    @Override
    public void inserir() {
        // Branch ids already present in the controller's list are excluded from the combo, so one
        // branch is not offered twice. For example, linked ids 3 and 7 give "not in (0, 3, 7)".
        List<VendedorEstabelecimento> vinculados = vendedorEstabelecimentoCon.getLista();
        List arrIdVinculados = new ArrayList();
        // An empty "in" list matches no row, so 0 (no branch's id) keeps it from being empty.
        arrIdVinculados.add(0);
        for(VendedorEstabelecimento vinculado : vinculados ) {
            arrIdVinculados.add(vinculado.getEstabelecimento().getIdEstabelecimento());
        }
        
        EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
        // Both criteria apply to the branch itself: it must belong to the session login's company,
        // and its id must be outside the collected list.
        estabelecimentoCon.setCriterions(new Object[]{
            new Object[]{"this", Restrictions.eq("empresa", JPFramePrincipal.getSessionLogin().getEmpresa())},
            new Object[]{"this", Restrictions.not(Restrictions.in("idEstabelecimento", arrIdVinculados))}
        });
        ((VendedorEstabelecimentoForm)dataPanel).setModelEstabelecimento(
                new DefaultComboBoxModel(estabelecimentoCon.getLista().toArray()));
        // The combo model is replaced before the base insert runs.
        super.inserir();
    }

}
