/*
 * Builds a Swing panel of three captioned fields for a module record: an id shown in a JPLabel, a
 * description text field and a name text field. They sit on a two-column GridBagLayout with the
 * captions on the left. Everything is created and placed once, from the constructor. The panel
 * keeps no further state and offers no accessors. Each input's setName value equals one of the
 * VARS_TAB entries in ModuloProgramaMain.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ModuloProgramaForm extends JPanel {
    private JLabel lblDsModulo;
    private JLabel lblIdModulo;
    private JLabel lblNmModulo;
    private JPLabel lbuIdModulo;
    private JPTextField txfDsModulo;
    private JTextField txfNmModulo;

    public ModuloProgramaForm() {
        initComponents();
    }

    private void initComponents() {

        lblIdModulo = new JLabel();
        lblDsModulo = new JLabel();
        lblNmModulo = new JLabel();
        lbuIdModulo = new JPLabel(8);
        txfDsModulo = new JPTextField();
        txfNmModulo = new JTextField();

        this.setLayout(new GridBagLayout());

        // setLabelFor ties each caption to its component for accessibility and mnemonics. The
        // caption text is the same raw string used as that component's name, not localized text.
        lblIdModulo.setLabelFor(lbuIdModulo);
        lblIdModulo.setText("idModulo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblIdModulo, gridBagConstraints);

        lblDsModulo.setLabelFor(txfDsModulo);
        lblDsModulo.setText("dsModulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblDsModulo, gridBagConstraints);

        lblNmModulo.setLabelFor(txfNmModulo);
        lblNmModulo.setText("nmModulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblNmModulo, gridBagConstraints);

        // Both grid coordinates stay RELATIVE here, so GridBagLayout puts the id in row 0 beside
        // the idModulo caption, even though it is added after the row 2 caption.
        lbuIdModulo.setName("idModulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lbuIdModulo, gridBagConstraints);

        // The column count only sets the preferred width. setDocument swaps in a LimitaTextField
        // model built with 60, replacing any text the field already held.
        txfDsModulo.setColumns(40);
        txfDsModulo.setDocument(new LimitaTextField(60));
        txfDsModulo.setName("dsModulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(txfDsModulo, gridBagConstraints);

        // Unlike the description, the name field keeps its default document and gets no
        // LimitaTextField.
        txfNmModulo.setColumns(20);
        txfNmModulo.setName("nmModulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(txfNmModulo, gridBagConstraints);
    }
}
