/*
 * Builds the entry panel for one supervisor record. The constructor first loads the seller links
 * of the logged-in session's establishment, ordered by the linked person's name, and keeps each
 * link's Vendedor. Then initComponents lays the labels and inputs out on a GridBagLayout and fills
 * the seller combo from that list. The list must be complete before initComponents runs, because
 * the combo model is built from it once and is not refreshed later.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.VendedorEstabelecimentoCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.Vendedor;
import br.com.evvedex.modelo.basico.VendedorEstabelecimento;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextArea;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import com.toedter.calendar.JDateChooser;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class SupervisorForm extends JPPanel {

	/**
	 * Filled only by the constructor, in query order, one entry per VendedorEstabelecimento row;
	 * no de-duplication is done, so a seller returned by two rows would appear twice in the combo.
	 */
	private List<Vendedor> vendedores = new ArrayList<Vendedor>();
	private JPComboBox cbxVendedor;
	private JDateChooser jdcDtFim;
	private JDateChooser jdcDtInicio;
	private JLabel lblDtFim;
	private JLabel lblDtInicio;
	private JLabel lblIdSupervisor;
	private JLabel lblObsSupervisor;
	private JLabel lblPeComissao1;
	private JLabel lblPeComissao2;
	private JLabel lblVendedor;
	private JPLabel lbuIdSupervisor;
	private JFormattedNumberField tffPeComissao1;
	private JFormattedNumberField tffPeComissao2;
	private JPTextArea txaObsSupervisor;

	public SupervisorForm() {
        VendedorEstabelecimentoCon vendedorEstabelecimentoCon = new VendedorEstabelecimentoCon();
        
        // Each inner array pairs an alias ("this", the queried entity itself) with a Hibernate
        // criterion; here the only filter keeps rows whose establishment equals the one held by
        // the current session login.
        vendedorEstabelecimentoCon.setCriterions(
        	new Object[]
			{
				new Object[] {"this", Restrictions.eq("estabelecimento", JPFramePrincipal.getSessionLogin().getEstabelecimento())}
			}
		);
        
        // Sorts by nmPessoa on the path vendedor.pessoa, so the combo lists sellers alphabetically
        // by person name, since the loop below keeps the query order.
        vendedorEstabelecimentoCon.setOrderByClause(
	        new OrderBy[] {
	            new OrderBy(Order.asc("nmPessoa"), "vendedor.pessoa")}
		);
        
        // When the establishment has no seller links, the list is empty and the combo starts with
        // no items.
        List<VendedorEstabelecimento> lista = vendedorEstabelecimentoCon.getLista();
        for (VendedorEstabelecimento vendEstab : lista) {
        	vendedores.add(vendEstab.getVendedor());
		}
		
		// Runs last because the combo model reads vendedores; calling it before the loop would
		// leave the combo empty.
		initComponents();
	}

	/**
	 * Grid layout: column 0 holds the labels and column 1 the fields; columns 2 and 3 form a
	 * second label/field pair on rows 2 and 3. Rows are 0 id, 1 seller, 2 start and end dates, 3
	 * the two commission fields, and 4 the observation area.
	 */
	private void initComponents() {
		lblIdSupervisor = new JLabel();
		lblVendedor = new JLabel();
		lblDtInicio = new JLabel();
		lblDtFim = new JLabel();
		lblPeComissao1 = new JLabel();
		lblPeComissao2 = new JLabel();
		lblObsSupervisor = new JLabel();
		lbuIdSupervisor = new JPLabel();
		cbxVendedor = new JPComboBox();
		// The date pattern comes from the resource bundle key "dft.dateformat"; no explicit mask
		// pattern is given, and '_' is the placeholder character for unfilled positions.
		jdcDtInicio = new JDateChooser(JPFramePrincipal.getResourceBundle().getResString("dft.dateformat"), null, '_');
		jdcDtFim = new JDateChooser(JPFramePrincipal.getResourceBundle().getResString("dft.dateformat"), null, '_');
		tffPeComissao1 = new JFormattedNumberField(5, 2);
		tffPeComissao2 = new JFormattedNumberField(5, 2);
		txaObsSupervisor = new JPTextArea(3, 40);

		setLayout(new GridBagLayout());

		// The id is shown in a label, not an editable field, so the user cannot type it.
		lblIdSupervisor.setLabelFor(lbuIdSupervisor);
		lblIdSupervisor.setText("idSupervisor");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblIdSupervisor, gridBagConstraints);

		lblVendedor.setLabelFor(cbxVendedor);
		lblVendedor.setText("vendedor");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblVendedor, gridBagConstraints);

		lblDtInicio.setLabelFor(jdcDtInicio);
		lblDtInicio.setText("dtInicio");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblDtInicio, gridBagConstraints);

		lblDtFim.setLabelFor(jdcDtFim);
		lblDtFim.setText("dtFim");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// The wider 40-pixel left inset separates the second label column from the fields of the
		// first pair on the same row.
		gridBagConstraints.insets = new Insets(0, 40, 0, 0);
		add(lblDtFim, gridBagConstraints);

		lblPeComissao1.setLabelFor(tffPeComissao1);
		lblPeComissao1.setText("peComissao1");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblPeComissao1, gridBagConstraints);

		lblPeComissao2.setLabelFor(tffPeComissao2);
		lblPeComissao2.setText("peComissao2");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 40, 0, 0);
		add(lblPeComissao2, gridBagConstraints);

		lblObsSupervisor.setLabelFor(txaObsSupervisor);
		lblObsSupervisor.setText("obsSupervisor");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		// NORTHWEST and the extra top inset keep this label level with the first line of the
		// multi-row text area instead of its vertical centre.
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(lblObsSupervisor, gridBagConstraints);

		lbuIdSupervisor.setName("idSupervisor");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		// Spanning three columns lets the id label take the full width of columns 1 to 3.
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lbuIdSupervisor, gridBagConstraints);

		// DefaultComboBoxModel copies the array, so later changes to vendedores do not show in the
		// combo.
		cbxVendedor.setModel(new DefaultComboBoxModel<Object>(vendedores.toArray()));
		cbxVendedor.setName("vendedor");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		// HORIZONTAL fill, across three columns, stretches the combo to the width of both field
		// columns.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(cbxVendedor, gridBagConstraints);

		jdcDtInicio.setName("dtInicio");
		// Both date choosers get the same 120x25 preferred size, so the two date columns line up.
		jdcDtInicio.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(jdcDtInicio, gridBagConstraints);

		jdcDtFim.setName("dtFim");
		jdcDtFim.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(jdcDtFim, gridBagConstraints);

		tffPeComissao1.setColumns(10);
		tffPeComissao1.setName("peComissao1");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(tffPeComissao1, gridBagConstraints);

		tffPeComissao2.setColumns(10);
		tffPeComissao2.setName("peComissao2");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(tffPeComissao2, gridBagConstraints);

		txaObsSupervisor.setName("obsSupervisor");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 3;
		// gridheight 2 with BOTH fill lets the text area take rows 4 and 5 and grow in both
		// directions as the panel is resized.
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(txaObsSupervisor, gridBagConstraints);
	}
 
}
