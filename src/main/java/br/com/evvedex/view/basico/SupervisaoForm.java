/*
 * A single-row panel for editing a supervision record: a label for the id, a text field for the
 * description, and a combo for the status. Each value component is named after its property,
 * "idSupervisao", "dsSupervisao" and "stSupervisao", the same names SupervisaoMain lists in
 * VARS_TAB. Everything sits on row 0 of a GridBagLayout, with captions in columns 0, 2 and 4 and
 * their values in columns 1, 3 and 5.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class SupervisaoForm extends JPPanel {
    private JComboBox cbxStSupervisao;
    private JLabel lblDsSupervisao;
    private JLabel lblIdSupervisao;
    private JLabel lblStSupervisao;
    private JPLabel lbuIdSupervisao;
    private JPTextField txfDsSupervisao;

    public SupervisaoForm() {
        initComponents();
    }

    /**
     * Each component gets a fresh GridBagConstraints, so settings from one add never carry over to
     * the next.
     */
    private void initComponents() {
        lblIdSupervisao = new JLabel();
        lblDsSupervisao = new JLabel();
        lblStSupervisao = new JLabel();
        lbuIdSupervisao = new JPLabel();
        txfDsSupervisao = new JPTextField();
        cbxStSupervisao = new JComboBox<>();

        setLayout(new GridBagLayout());

        lblIdSupervisao.setLabelFor(lbuIdSupervisao);
        lblIdSupervisao.setText("idSupervisao");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // This first caption keeps the default RELATIVE grid position, and as the first component
        // added it lands at column 0 of row 0.
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(lblIdSupervisao, gridBagConstraints);

        lblDsSupervisao.setLabelFor(txfDsSupervisao);
        lblDsSupervisao.setText("dsSupervisao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The left insets differ: the captions in columns 2 and 4 and the id value use 25, while
        // the first caption, the text field and the combo use 5.
        gridBagConstraints.insets = new Insets(10, 25, 0, 0);
        add(lblDsSupervisao, gridBagConstraints);

        lblStSupervisao.setLabelFor(cbxStSupervisao);
        lblStSupervisao.setText("stSupervisao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 25, 0, 0);
        add(lblStSupervisao, gridBagConstraints);

        // The id is shown in a label rather than a text field, so the form offers no input for it.
        lbuIdSupervisao.setName("idSupervisao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 25, 0, 0);
        add(lbuIdSupervisao, gridBagConstraints);

        txfDsSupervisao.setColumns(30);
        // setColumns(30) only sets the preferred width; the length rule comes from the
        // LimitaTextField document built with 100.
        txfDsSupervisao.setDocument(new LimitaTextField(100));
        txfDsSupervisao.setName("dsSupervisao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(txfDsSupervisao, gridBagConstraints);

        // The model is built from the resource keys "str.ativo" and "str.inativo", in that order,
        // so the active entry is first.
        cbxStSupervisao.setModel(new DefaultComboBoxModel<>(
            JPFramePrincipal.getResourceBundle().getResObject(
                new Object[]{"str.ativo", "str.inativo"}, true)));
        cbxStSupervisao.setName("stSupervisao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Only this last cell has horizontal weight, so it absorbs any extra width and the
        // west-anchored row stays packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(cbxStSupervisao, gridBagConstraints);
    }

}
