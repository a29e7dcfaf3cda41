/*
 * A list-and-form window for a person's references, built on JanelaPadrao01 with
 * ReferenciaPessoaCon as its control and ReferenciaPessoaForm as its form. A person can be passed
 * at construction or later through setVisibleAsOrigem, and it is kept in referencia[0]. While a
 * person is set, the query is limited to rows whose pessoa equals it, a header shows its id and
 * name, salvar stamps it on the current row, and imprimir adds its name to the report caption.
 * Rows are ordered by name ascending.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.ReferenciaPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.Pessoa;
import br.com.evvedex.modelo.basico.ReferenciaPessoa;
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

public class ReferenciaPessoaMain extends JanelaPadrao01 {

    private ReferenciaPessoaCon referenciaPessoaCon;
    private JPanel pnlCabecalho;
    /**
     * Holds the person in element 0 and stays null until a reference is given; each use below
     * checks it, or runs only after it is set, before casting element 0 to Pessoa.
     */
    private Object referencia[];

    public ReferenciaPessoaMain(Permissoes permissoes, String origem, Object referencia) {

        super(permissoes, origem, true, true, true);
        referenciaPessoaCon = new ReferenciaPessoaCon();
        // Parallel arrays: entry i of VARS_TAB pairs with entry i of COLS_TYPE, five of each here.
        VARS_TAB =
                new String[]{"idReferenciaPessoa", "nmReferenciaPessoa", "foneReferenciaPessoa", "tpReferencia", "obsReferenciaPessoa"};
        COLS_TYPE =
                new String[]{"INT", "STR", "STR", "CHAR", "STR"};

        dataPanel = new ReferenciaPessoaForm();
        if (referencia != null) {
            // The reference arrives as a plain Object, and a non-array argument would throw
            // ClassCastException on this cast.
            this.referencia = (Object[]) referencia;
            // The header reads element 0, so it must be built after referencia is assigned.
            createPanelAdicionalNorte();
            // The criterion pairs "this" with pessoa equal to referencia[0], so only that person's
            // references are listed.
            referenciaPessoaCon.setDefaultCriterions(
                    new Object[]{new Object[]{"this",
                        Restrictions.eq("pessoa", this.referencia[0])}});
        }
        referenciaPessoaCon.setDefaultOrderBy(
                new OrderBy[]{new OrderBy(Order.asc("nmReferenciaPessoa"))});

        setControl(referenciaPessoaCon);
        // The search bar repeats the five property names and reuses COLS_TYPE, so its fields line
        // up with the table's types.
        addSearchBar(new String[]{"idReferenciaPessoa", "nmReferenciaPessoa", "foneReferenciaPessoa", "tpReferencia", "obsReferenciaPessoa"}, COLS_TYPE, null);
        setSize(895, 520);

    }

    /**
     * Gives the five columns 10, 30, 15, 20 and 25 percent of the width. For example, a width of
     * 800 gives 80, 240, 120, 160 and 200, and integer division drops any fraction. Column 0 is
     * right-aligned and column 3 is centred; getColumn throws if the table has fewer than five
     * columns.
     */
    public void refreshRendererToCells(Dimension sizeArea) {
        DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
        alignCenter.setHorizontalAlignment(SwingConstants.CENTER);

        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);

        int column = 0;
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth(10 * sizeArea.width / 100);
        colUm.setCellRenderer(alignDireita);

        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth(30 * sizeArea.width / 100);

        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth(15 * sizeArea.width / 100);

        TableColumn colQuatro = getTable().getColumnModel().getColumn(column++);
        colQuatro.setPreferredWidth(20 * sizeArea.width / 100);
        colQuatro.setCellRenderer(alignCenter);

        TableColumn colCinco = getTable().getColumnModel().getColumn(column++);
        colCinco.setPreferredWidth(25 * sizeArea.width / 100);
    }

    /**
     * Redefinição do Método, para de acordo com
     *
     * @param vlrReferencia definir uma consulta padrão para esta janela.
     */
    @Override
    public void setVisibleAsOrigem(String origem, Object vlrReferencia[]) {
        super.setVisibleAsOrigem(origem, vlrReferencia);

        if (vlrReferencia != null) {
            // This replaces any person given at construction, so the criterion and header below
            // follow the latest reference.
            referencia = vlrReferencia;

            referenciaPessoaCon.setDefaultCriterions(
                    new Object[]{new Object[]{"this",
                        Restrictions.eq("pessoa", referencia[0])}});
            // Called again for a new person, this reuses the existing header panel and only swaps
            // its label.
            createPanelAdicionalNorte();
            getBinding().executeQuery(); /*Executa a consulta com as condições acima*/
        }
    }

    /**
     * Overridden with an empty body, so the base class's main-tab behaviour does not run for this
     * window.
     */
    @Override
    public void showMainTab() {
    }

    @Override
    public void imprimir() {
        // The caption becomes the resource text for "nm.rel.ClienteMain", then ": ", then the
        // person's name.
        if (referencia != null)
            ((JPNavigationBar) getNavigation()).setComplementoRel(JPFramePrincipal.getResourceBundle().getResString("nm.rel.ClienteMain") + ": " + ((Pessoa) referencia[0]).getNmPessoa());
        super.imprimir();
    }

    @Override
    public void salvar() {
        /*Associa a pessoa de referência ao registro atual*/
        if (referencia != null)
            ((ReferenciaPessoa) getBinding().getCurrentRow()).setPessoa(((Pessoa) referencia[0]));

        super.salvar();
    }

    private void createPanelAdicionalNorte() {
        // The panel is created and added to the north area only once; later calls reuse it.
        if (pnlCabecalho == null) {
            FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
            flowLayout.setVgap(20);
            pnlCabecalho = new JPanel(flowLayout);
            addPanelAdicionalNorte(pnlCabecalho);
        }
        // Clearing first keeps a single label when the person changes.
        pnlCabecalho.removeAll();

        // The bold caption is followed by "id - name"; for example, id 7 renders as the caption,
        // ": 7 - ", and the name.
        pnlCabecalho.add(new JLabel("<html><body><b>"
                + JPFramePrincipal.getResourceBundle().getResString("str.nome")
                + ": </b>" + ((Pessoa) referencia[0]).getIdPessoa()
                + " - " + ((Pessoa) referencia[0]).getNmPessoa() + "</body></html>"));
    }
}
