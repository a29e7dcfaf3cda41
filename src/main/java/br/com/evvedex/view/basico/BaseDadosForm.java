package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edit form for a database: labels in column 0, fields named after the properties in column 1.
 * The master combo holds the localized yes/no labels (BaseDadosCon compares with str.sim).
 */
public class BaseDadosForm extends JPanel {

    private JPLabel lbuIdBaseDados = new JPLabel(8);
    private JPTextField txfDsBaseDados = new JPTextField();
    private JComboBox cbxStBaseMestre = new JComboBox(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.sim", "str.nao"}, true));

    public BaseDadosForm() {
        setLayout(new GridBagLayout());
        lbuIdBaseDados.setName("idBaseDados");
        txfDsBaseDados.setColumns(30);
        txfDsBaseDados.setDocument(new LimitaTextField(50));
        txfDsBaseDados.setName("dsBaseDados");
        cbxStBaseMestre.setName("stBaseMestre");
        Component[] campos = {lbuIdBaseDados, txfDsBaseDados, cbxStBaseMestre};
        for (int i = 0; i < campos.length; i++) {
            JLabel rotulo = new JLabel(campos[i].getName());
            rotulo.setLabelFor(campos[i]);
            add(rotulo, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            add(campos[i], new GridBagConstraints(1, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
    }
}
