/*
 * Contact subgroup form: a label for the id and a text field for the description, each with a
 * caption to its left on a GridBagLayout; the group itself is not a field here.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Formulário do subgrupo de contato; o grupo é o escolhido no assistente (SubGrupoContatoMain o
 * grava).
 */
public class SubGrupoContatoForm extends JPanel {

    public SubGrupoContatoForm() {
        setLayout(new GridBagLayout());
        JPLabel lbuIdSubGrupoContato = new JPLabel(8);
        lbuIdSubGrupoContato.setName("idSubGrupoContato");
        JPTextField txfDsSubGrupoContato = new JPTextField();
        txfDsSubGrupoContato.setColumns(30);
        txfDsSubGrupoContato.setDocument(new LimitaTextField(50));
        txfDsSubGrupoContato.setName("dsSubGrupoContato");
        // Captions show the raw property names rather than resource text, and setLabelFor ties
        // each caption to its component for accessibility and mnemonic focus.
        JLabel lblIdSubGrupoContato = new JLabel("idSubGrupoContato");
        lblIdSubGrupoContato.setLabelFor(lbuIdSubGrupoContato);
        JLabel lblDsSubGrupoContato = new JLabel("dsSubGrupoContato");
        lblDsSubGrupoContato.setLabelFor(txfDsSubGrupoContato);
        // One Insets instance serves all four constraints; GridBagLayout clones the constraints,
        // insets included, when each component is added, so later changes to it do not reach
        // placed components. Unlike PaisForm, the field column also gets the 5-pixel right gap.
        Insets insets = new Insets(0, 0, 0, 5);
        add(lblIdSubGrupoContato, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        add(lbuIdSubGrupoContato, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        add(lblDsSubGrupoContato, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        add(txfDsSubGrupoContato, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
    }
}
