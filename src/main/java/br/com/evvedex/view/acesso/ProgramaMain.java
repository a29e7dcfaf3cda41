/*
 * Sets up the program maintenance window on JanelaPadrao01. It declares five table columns, uses
 * ProgramaForm as the edit panel and ProgramaCon as the controller, sorts by module name then
 * description by default, and sizes the window to 700 by 400. It suppresses the main tab. When the
 * module window reports back, it pushes the selection into the form's module join field.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.ProgramaCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Order;

public class ProgramaMain extends JanelaPadrao01 {

    private ProgramaCon programaCon;

    public ProgramaMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem);
        this.programaCon = new ProgramaCon();
        VARS_TAB = new String[]{"idPrograma", "dsPrograma", "TipoPrograma.tpPrograma", "ModuloPrograma.nmModulo", "stPrograma"};
        // COLS_TYPE is parallel to VARS_TAB, index for index. The last entry, stPrograma, is typed
        // CHAR; the others are INT or STR.
        COLS_TYPE = new String[]{"INT", "STR", "STR", "STR", "CHAR"};
        dataPanel = new ProgramaForm();
        // The default order is set on the controller before setControl hands it over. It sorts
        // ascending by nmModulo, given with moduloPrograma, then ascending by dsPrograma, using
        // Hibernate Criteria Order.
        programaCon.setDefaultOrderBy(new OrderBy[]{
        		new OrderBy(Order.asc("nmModulo"), "moduloPrograma"), 
        	    new OrderBy(Order.asc("dsPrograma"))
        });
        
        setControl(programaCon);
        setSize(700,400);
    }

    
    /**
     * Empty override, so the inherited showMainTab behaviour does not run for this window.
     */
    @Override
	public void showMainTab() {
		// não precisa mostrar a aba
	}
    
    @Override
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
		// Reacts only to the module window; other origins are ignored. If alterado is true, the
		// join field's list is set to null before the value is applied. selecionado[0] is applied
		// either way, so on this path originadoPor must be non-null and selecionado must have at
		// least one element.
		if (originadoPor.equals("br.com.evvedex.view.acesso.ModuloProgramaMain"))
        {
			if (alterado) {
				((ProgramaForm)dataPanel).getJfdModuloPrograma().setListCON(null);
			}
		    ((ProgramaForm)dataPanel).getJfdModuloPrograma().setValue(selecionado[0]);		
        }		
    }

	public void refreshRendererToCells(Dimension sizeArea) {

		DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
		alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);

		DefaultTableCellRenderer alignCentro = new DefaultTableCellRenderer();
		alignCentro.setHorizontalAlignment(SwingConstants.CENTER);

        // column++ walks indexes 0 to 4 in order, with widths of 10, 45, 10, 20 and 15 percent,
        // summing to 100. For a width of 700 that gives 70, 315, 70, 140 and 105. Column 0 is
        // right-aligned; columns 2 and 4 are centred.
        int column = 0;
        
		TableColumn colUm = getTable().getColumnModel().getColumn(column++);
		colUm.setPreferredWidth(10*sizeArea.width/100);
		colUm.setCellRenderer(alignDireita);

		TableColumn colDois = getTable().getColumnModel().getColumn(column++);
		colDois.setPreferredWidth(45*sizeArea.width/100);
		
		TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth(10*sizeArea.width/100);
        colTres.setCellRenderer(alignCentro);

		TableColumn colQuatro = getTable().getColumnModel().getColumn(column++);
		colQuatro.setPreferredWidth(20*sizeArea.width/100);
		
		TableColumn colCinco = getTable().getColumnModel().getColumn(column++);
		colCinco.setPreferredWidth(15*sizeArea.width/100);
        colCinco.setCellRenderer(alignCentro);
	}
}
