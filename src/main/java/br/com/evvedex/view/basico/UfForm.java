/*
 * A Swing panel of input fields for a federative unit: the UF code, the name, a numeric IBGE code
 * and a country picked from a combo box. The constructor builds everything in one pass through
 * initComponents, which fills a two-column GridBagLayout with labels on the left and editors on
 * the right. The country list is read once, at construction, from PaisCon. Each editor's component
 * name matches a column path that UfMain lists for its table, and UfMain installs this panel as
 * its data panel.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UfForm extends JPanel {

    public UfForm() {
        initComponents();
    }

    /**
     * Components are all created before any of them is placed, because setLabelFor links each
     * label to an editor and that editor has to exist already. Each add call gets a fresh
     * GridBagConstraints, so no cell, anchor or inset carries over from one component to the next.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.lblUf = new JLabel();
        this.lblnmUf = new JLabel();
        this.lblcdIbgeUf = new JLabel();
        this.txfUf = new JPTextField();
        this.txfnmUf = new JPTextField();
        this.cdIbgeUf = new JFormattedNumberField(4);
        this.cbxPais = new JPComboBox();
        this.lblpais = new JLabel();

        // The panel's own name is set here, while each editor gets its own name further down.
        setName("idUf"); // NOI18N
        setLayout(new GridBagLayout());

        this.lblUf.setLabelFor(this.txfUf);
        this.lblUf.setText("Uf"); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Every label gets 5 pixels of right padding, which keeps it clear of the editor in column
        // 1.
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(this.lblUf, gridBagConstraints);

        this.lblnmUf.setLabelFor(this.txfnmUf);
        this.lblnmUf.setText("nmUf"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(this.lblnmUf, gridBagConstraints);

        this.lblcdIbgeUf.setLabelFor(this.cdIbgeUf);
        this.lblcdIbgeUf.setText("cdIbgeUf"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(this.lblcdIbgeUf, gridBagConstraints);

        this.txfUf.setColumns(8);
        this.txfUf.setDocument(new LimitaTextField(2));
        this.txfUf.setName("uf"); // NOI18N
        this.txfUf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txfUfActionPerformed(evt);
            }
        });
        // Unlike the other editors, this one has no explicit gridx or gridy. GridBagLayout
        // therefore places it relative to the components added before it, so reordering the add
        // calls can move it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(this.txfUf, gridBagConstraints);

        this.txfnmUf.setColumns(30);
        this.txfnmUf.setDocument(new LimitaTextField(50));
        this.txfnmUf.setName("nmUf"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(this.txfnmUf, gridBagConstraints);

        this.cdIbgeUf.setColumns(8);
        this.cdIbgeUf.setName("cdIbgeUf"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(this.cdIbgeUf, gridBagConstraints);

        // The countries are fetched once, and the DefaultComboBoxModel keeps its own copy of the
        // array, so countries added later will not appear until the model is rebuilt. If the list
        // is non-empty the model preselects its first country; if it is empty the combo has no
        // selection.
        this.cbxPais.setModel(new DefaultComboBoxModel<>(new PaisCon().getLista().toArray()));
        this.cbxPais.setName("pais"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(this.cbxPais, gridBagConstraints);

        this.lblpais.setLabelFor(this.cbxPais);
        this.lblpais.setText("pais"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(this.lblpais, gridBagConstraints);

    }//GEN-END:initComponents

    private void txfUfActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txfUfActionPerformed
    }//GEN-LAST:event_txfUfActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox cbxPais;
    /**
     * Numeric editor whose name, cdIbgeUf, matches the INT column with the same path in UfMain's
     * table.
     */
    private JFormattedNumberField cdIbgeUf;
    private JLabel lblUf;
    private JLabel lblcdIbgeUf;
    private JLabel lblnmUf;
    private JLabel lblpais;
    private JPTextField txfUf;
    private JPTextField txfnmUf;
    // End of variables declaration//GEN-END:variables
}
