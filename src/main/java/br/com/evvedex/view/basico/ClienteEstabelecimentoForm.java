/*
 * Builds a one-row panel with a label, a combo of establishments and a checkbox that starts
 * hidden. The combo is filled once during construction from EstabelecimentoCon's list, and
 * setModelEstabelecimento lets the caller replace that model later.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.utilcomp.components.JPCheckBox;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

public class ClienteEstabelecimentoForm extends JPPanel {

    private JPComboBox cbxEstabelecimento;
    private JPCheckBox chkStEstabelecimentoBase;
    private JLabel lblEstabelecimento;

    public ClienteEstabelecimentoForm() {
        initComponents();
        // initComponents must run first because the checkbox is created there; it stays in the
        // layout but is not shown.
        this.chkStEstabelecimentoBase.setVisible(false);
    }
    
    /**
     * Replaces the whole model, dropping the list loaded at construction.
     */
    public void setModelEstabelecimento(ComboBoxModel model){
        this.cbxEstabelecimento.setModel(model);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        lblEstabelecimento = new JLabel();
        chkStEstabelecimentoBase = new JPCheckBox();
        cbxEstabelecimento = new JPComboBox();

        setLayout(new GridBagLayout());

        lblEstabelecimento.setLabelFor(cbxEstabelecimento);
        lblEstabelecimento.setText("estabelecimento");

        // The label keeps the default constraints, while the combo and checkbox are placed at
        // columns 1 and 2 of row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblEstabelecimento, gridBagConstraints);

        chkStEstabelecimentoBase.setText("stEstabelecimentoBase");
        chkStEstabelecimentoBase.setName("stEstabelecimentoBase"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(chkStEstabelecimentoBase, gridBagConstraints);

        // Queries the controller once, at construction time; rows added later appear only if a new
        // model is set.
        cbxEstabelecimento.setModel(new DefaultComboBoxModel(new EstabelecimentoCon().getLista().toArray()));
        // Minimum and preferred sizes are both 300 by 25, so the combo keeps its width when the
        // panel is narrow.
        cbxEstabelecimento.setMinimumSize(new Dimension(300, 25));
        cbxEstabelecimento.setName("estabelecimento");
        cbxEstabelecimento.setPreferredSize(new Dimension(300, 25));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cbxEstabelecimento, gridBagConstraints);
    }
}
