/*
 * A window for the subgroups of one contact group, built on JanelaPadrao02 with a SwingBean over
 * SubGrupoContatoCon. The group travels as element 0 of the reference array, given at construction
 * or through setVisibleAsOrigem. setVisibleAsOrigem filters the query to that group's id and
 * reruns it. salvar writes the group onto rows being inserted and refuses an insert when no group
 * is known, and imprimir adds the group to the report caption.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.SubGrupoContatoCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.modelo.basico.GrupoContato;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.SwingBean;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Restrictions;

public class SubGrupoContatoMain extends JanelaPadrao02 {

    private SubGrupoContatoCon sgcCon;
    private Object referencia[];

    public SubGrupoContatoMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        sgcCon = new SubGrupoContatoCon();

        // A null reference stays null here, which later makes salvar refuse inserts; a non-array
        // argument throws ClassCastException.
        this.referencia = (Object[]) referencia;

        VARS_TAB =
                new String[]{"idSubGrupoContato", "dsSubGrupoContato"};
        COLS_TYPE =
                new String[]{"INT", "STR"};

        dataPanel = new SubGrupoContatoForm();
        setBinding(new SwingBean(getClass(), sgcCon, false));
        setSize(740, 400);
    }

    /**
     * Splits the width 20/80 between the id and the description. For example, a width of 740 gives
     * 148 and 592; column 0 is right-aligned.
     */
    public void refreshRendererToCells(Dimension sizeArea) {
        // apenas para efeitos de apresentação, podemos alinhar uma coluna a direita
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);

        int column = 0;
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth(20 * sizeArea.width / 100);
        colUm.setCellRenderer(alignDireita);

        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth(80 * sizeArea.width / 100);
    }

    @Override
    public void setVisibleAsOrigem(String origem, Object[] vlrReferencia) {
        // The criterion and query run before the parent call.
        if (vlrReferencia != null) {
            // The latest reference replaces the one given at construction, and salvar and imprimir
            // use it from then on.
            referencia = vlrReferencia;
            // The criterion is placed on the "grupoContato" path and compares idGrupoContato with
            // the group's id, so element 0 must be a GrupoContato or the cast throws.
            sgcCon.setDefaultCriterions(new Object[]{new Object[]{"grupoContato", Restrictions.eq("idGrupoContato", ((GrupoContato) referencia[0]).getIdGrupoContato())}});
            // The binding started with a fetch size of 0 (empty list); with a group, list its
            // subgroups.
            sgcCon.setMaxFetchSize(-1);
            getBinding().executeQuery();
        }
        super.setVisibleAsOrigem(origem, vlrReferencia);
    }

    @Override
    public boolean salvar() {
        // The group is attached only on insert ('I'); on edit, the row keeps its existing group.
        // Shown without a group (opened from the menu), the insert is refused.
        if (getBinding().getControl().getAcao() == 'I' && referencia == null) {
            // Message 45010 is filled with the label of the grupoContato property. Returning false
            // stops the save before super.salvar runs.
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("45010", new Object[]{sgcCon.getLabel("grupoContato")}), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (getBinding().getControl().getAcao() == 'I') {
            ((Bean) getBinding().getCurrentRow()).setAttribute("grupoContato", referencia[0]);
        }
        return super.salvar();
    }

    @Override
    public void imprimir() {
        if (referencia != null) {
            ((JPNavigationBar) getNavigation()).setComplementoRel(JPFramePrincipal.getResourceBundle().getResString("nm.rel.GrupoContatoMain") + ": " + referencia[0]);
        }

        super.imprimir();
    }
}
