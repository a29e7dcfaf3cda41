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
 * Edit form for an activity: labels in column 0, fields named after the properties in column 1.
 * The combos hold the localized labels that the entity setters translate to codes.
 */
public class AtividadeForm extends JPanel {

    private JPLabel lbuIdAtividade = new JPLabel(8);
    private JPTextField txfDsAtividade = new JPTextField();
    private JComboBox cbxTpPessoa = new JComboBox(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.fisica", "str.juridica", "str.orgaopublico"}, true));
    private JComboBox cbxStAtividade = new JComboBox(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.ativo", "str.inativo"}, true));

    public AtividadeForm() {
        setLayout(new GridBagLayout());
        lbuIdAtividade.setName("idAtividade");
        txfDsAtividade.setColumns(30);
        txfDsAtividade.setDocument(new LimitaTextField(50));
        txfDsAtividade.setName("dsAtividade");
        cbxTpPessoa.setName("tpPessoa");
        cbxStAtividade.setName("stAtividade");
        Component[] campos = {lbuIdAtividade, txfDsAtividade, cbxTpPessoa, cbxStAtividade};
        for (int i = 0; i < campos.length; i++) {
            JLabel rotulo = new JLabel(campos[i].getName());
            rotulo.setLabelFor(campos[i]);
            add(rotulo, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            add(campos[i], new GridBagConstraints(1, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
    }
}
