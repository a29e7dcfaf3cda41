/*
 * Country edit form: each field is named after a country property and gets a label showing that
 * same name to its left, in a two-column GridBagLayout.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edit form for a country: labels in column 0, fields named after the properties in column 1.
 */
public class PaisForm extends JPanel {

    private JPLabel lbuIdPais = new JPLabel(8);
    private JPTextField txfNmPais = new JPTextField();
    private JFormattedNumberField tffCdIbgePais = new JFormattedNumberField(4);

    public PaisForm() {
        setLayout(new GridBagLayout());
        lbuIdPais.setName("idPais");
        txfNmPais.setColumns(30);
        txfNmPais.setDocument(new LimitaTextField(50));
        txfNmPais.setName("nmPais");
        tffCdIbgePais.setColumns(8);
        tffCdIbgePais.setName("cdIbgePais");
        // Array order sets the rows: idPais in row 0, nmPais in row 1, cdIbgePais in row 2; the
        // names must be set before this loop, because each label's text is read from its field's
        // name.
        Component[] campos = {lbuIdPais, txfNmPais, tffCdIbgePais};
        for (int i = 0; i < campos.length; i++) {
            JLabel rotulo = new JLabel(campos[i].getName());
            rotulo.setLabelFor(campos[i]);
            // All weights are zero and fill is NONE, so every cell keeps its preferred size,
            // anchored west; only the label gets a 5-pixel right gap before its field.
            add(rotulo, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            add(campos[i], new GridBagConstraints(1, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
    }
}
