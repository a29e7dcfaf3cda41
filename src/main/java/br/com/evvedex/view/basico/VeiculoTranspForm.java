/*
 * A Swing panel for editing a transport vehicle: a read-only id label, combo boxes for type and
 * status, text fields for description, driver, plate and chassis, and a grouped federative-unit
 * selector. initComponents creates every component first and then lays them out in a two-column
 * GridBagLayout whose rows follow gridy, not the order of the add calls. Top to bottom the rows
 * are id, type, description, driver, federative unit, plate, chassis and status. Both combo boxes
 * take their items from the application resource bundle, and the federative-unit selector starts
 * at the UF of the logged-in user's establishment.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.controle.basico.UnidadeFederativaCon;
import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.components.JPComboBoxGroup;

import javax.swing.DefaultComboBoxModel;

public class VeiculoTranspForm extends JPPanel {

    public VeiculoTranspForm() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        this.lblIdVeiculoTransp = new javax.swing.JLabel();
        this.lblStVeiculoTransp = new javax.swing.JLabel();
        this.lblTpVeiculoTransp = new javax.swing.JLabel();
        this.lblDsVeiculo = new javax.swing.JLabel();
        this.lblNrPlaca = new javax.swing.JLabel();
        this.lblNrChassi = new javax.swing.JLabel();
        this.lblNmMotorista = new javax.swing.JLabel();
        this.lblUnidadeFederativa = new javax.swing.JLabel();
        this.lbuIdVeiculoTransp = new JPLabel();
        this.txfDsVeiculo = new JPTextField();
        this.txfNrPlaca = new JPTextField();
        this.txfNrChassi = new JPTextField();
        this.txfNmMotorista = new JPTextField();
        this.cbxStVeiculoTransp = new javax.swing.JComboBox<>();
        this.cbxTpVeiculoTransp = new javax.swing.JComboBox<>();
        // The initial value is read along the chain session login, establishment, establishment
        // person, municipality, federative unit. A user must already be logged in, and every link
        // in that chain must be non-null when the form is built, or construction fails with a
        // NullPointerException. The two controllers are paired by position with the strings "null"
        // and "pais" to build the grouped selector.
        this.cbxgUnidadeFederativa = new JPComboBoxGroup(new GenericController[]{new UnidadeFederativaCon(), new PaisCon()}, new String[]{"null", "pais"}, JPFramePrincipal.getSessionLogin().getEstabelecimento().getEstabelecimentoPessoa().getMunicipio().getUnidadeFederativa());

        setLayout(new java.awt.GridBagLayout());

        this.lblIdVeiculoTransp.setLabelFor(this.lbuIdVeiculoTransp);
        this.lblIdVeiculoTransp.setText("idVeiculoTransp"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // Every cell in both columns gets a 5-pixel left inset, so labels and editors are spaced
        // the same way.
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lblIdVeiculoTransp, gridBagConstraints);

        this.lblStVeiculoTransp.setLabelFor(this.cbxStVeiculoTransp);
        this.lblStVeiculoTransp.setText("stVeiculoTransp"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // This label is added second but goes in row 7, the last row. The visible order comes from
        // each gridy value, so new rows must not reuse a number between 0 and 7.
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lblStVeiculoTransp, gridBagConstraints);

        this.lblTpVeiculoTransp.setLabelFor(this.cbxTpVeiculoTransp);
        this.lblTpVeiculoTransp.setText("tpVeiculoTransp"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lblTpVeiculoTransp, gridBagConstraints);

        this.lblDsVeiculo.setLabelFor(this.txfDsVeiculo);
        this.lblDsVeiculo.setText("dsVeiculo"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lblDsVeiculo, gridBagConstraints);

        this.lblNrPlaca.setLabelFor(this.txfNrPlaca);
        this.lblNrPlaca.setText("nrPlaca"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lblNrPlaca, gridBagConstraints);

        this.lblNrChassi.setLabelFor(this.txfNrChassi);
        this.lblNrChassi.setText("nrChassi"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lblNrChassi, gridBagConstraints);

        this.lblNmMotorista.setLabelFor(this.txfNmMotorista);
        this.lblNmMotorista.setText("nmMotorista"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lblNmMotorista, gridBagConstraints);

        this.lblUnidadeFederativa.setLabelFor(this.cbxgUnidadeFederativa);
        this.lblUnidadeFederativa.setText("unidadeFederativa"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lblUnidadeFederativa, gridBagConstraints);

        // The id label is the only editor without an explicit cell and relies on GridBagLayout's
        // relative placement. Its name matches the first grid column path in VeiculoTranspMain.
        this.lbuIdVeiculoTransp.setName("idVeiculoTransp"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.lbuIdVeiculoTransp, gridBagConstraints);

        // setColumns only sets the preferred width in characters. The number passed to
        // LimitaTextField is a separate setting: for example, the description is 30 columns wide
        // but gets 100, while the plate gets 10 for both.
        this.txfDsVeiculo.setColumns(30);
        this.txfDsVeiculo.setDocument(new LimitaTextField(100));
        this.txfDsVeiculo.setName("dsVeiculo"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.txfDsVeiculo, gridBagConstraints);

        this.txfNrPlaca.setColumns(10);
        this.txfNrPlaca.setDocument(new LimitaTextField(10));
        this.txfNrPlaca.setName("nrPlaca"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.txfNrPlaca, gridBagConstraints);

        // The names nrChassi, nmMotorista and tpVeiculoTransp are not among VeiculoTranspMain's
        // grid columns, so these values show only on this form.
        this.txfNrChassi.setColumns(20);
        this.txfNrChassi.setDocument(new LimitaTextField(20));
        this.txfNrChassi.setName("nrChassi"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.txfNrChassi, gridBagConstraints);

        this.txfNmMotorista.setColumns(30);
        this.txfNmMotorista.setDocument(new LimitaTextField(60));
        this.txfNmMotorista.setName("nmMotorista"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.txfNmMotorista, gridBagConstraints);

        // Item order follows the key array: str.ativo becomes index 0 and str.inativo index 1.
        // Swapping the keys changes which item a given index selects.
        this.cbxStVeiculoTransp.setModel(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.ativo", "str.inativo"}, true)));
        this.cbxStVeiculoTransp.setName("stVeiculoTransp"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.cbxStVeiculoTransp, gridBagConstraints);

        // Built the same way as the status combo, with str.proprio at index 0 and str.terceirizado
        // at index 1.
        this.cbxTpVeiculoTransp.setModel(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.proprio", "str.terceirizado"}, true)));
        this.cbxTpVeiculoTransp.setName("tpVeiculoTransp"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.cbxTpVeiculoTransp, gridBagConstraints);

        // Named unidadeFederativa, which is the prefix of the unidadeFederativa.uf column path
        // that VeiculoTranspMain shows in its grid and search bar.
        this.cbxgUnidadeFederativa.setName("unidadeFederativa"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.cbxgUnidadeFederativa, gridBagConstraints);

    }
    // Variables declaration - do not modify
    private javax.swing.JComboBox cbxStVeiculoTransp;
    private javax.swing.JComboBox cbxTpVeiculoTransp;
    /**
     * Grouped selector built with both the federative-unit and country controllers, and seeded
     * from the session's establishment UF.
     */
    private br.com.evvedex.view.util.components.JPComboBoxGroup cbxgUnidadeFederativa;
    private javax.swing.JLabel lblDsVeiculo;
    private javax.swing.JLabel lblIdVeiculoTransp;
    private javax.swing.JLabel lblNmMotorista;
    private javax.swing.JLabel lblNrChassi;
    private javax.swing.JLabel lblNrPlaca;
    private javax.swing.JLabel lblStVeiculoTransp;
    private javax.swing.JLabel lblTpVeiculoTransp;
    private javax.swing.JLabel lblUnidadeFederativa;
    /**
     * Shows the vehicle id instead of editing it; its label points to it through setLabelFor.
     */
    private JPLabel lbuIdVeiculoTransp;
    private JPTextField txfDsVeiculo;
    private JPTextField txfNmMotorista;
    private JPTextField txfNrChassi;
    private JPTextField txfNrPlaca;
    // End of variables declaration
}
