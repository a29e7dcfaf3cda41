package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.SubGrupoContatoCon;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edit form for a contact: labels in column 0, fields named after the properties in column 1.
 * The subgroup list is read once, when the form is built.
 */
public class FormaContatoPessoaForm extends JPanel {

    private JPLabel lbuIdFormaContatoPessoa = new JPLabel(8);
    private JPTextField txfDsFormaContatoPessoa = new JPTextField();
    private JComboBox cbxSubGrupoContato = new JComboBox(new SubGrupoContatoCon().getLista().toArray());

    public FormaContatoPessoaForm() {
        setLayout(new GridBagLayout());
        lbuIdFormaContatoPessoa.setName("idFormaContatoPessoa");
        txfDsFormaContatoPessoa.setColumns(40);
        txfDsFormaContatoPessoa.setDocument(new LimitaTextField(200));
        txfDsFormaContatoPessoa.setName("dsFormaContatoPessoa");
        cbxSubGrupoContato.setName("subGrupoContato");
        Component[] campos = {lbuIdFormaContatoPessoa, txfDsFormaContatoPessoa, cbxSubGrupoContato};
        for (int i = 0; i < campos.length; i++) {
            JLabel rotulo = new JLabel(campos[i].getName());
            rotulo.setLabelFor(campos[i]);
            add(rotulo, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            add(campos[i], new GridBagConstraints(1, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
    }
}
