package br.com.evvedex.view.acesso;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Form for one user: labels in column 0, fields named after the properties in column 1. The
 * password is not edited here (AlteraSenhaMain or the first login set it).
 */
public class UsuarioForm extends JPPanel {

    private JPLabel lbuIdUsuario = new JPLabel(8);
    private JPTextField txfNmUsuario = new JPTextField();
    private JPTextField txfId = new JPTextField();
    private JComboBox cbxStUsuario = new JComboBox(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.ativo", "str.inativo"}, true));
    private JPTextField txfEmail = new JPTextField();

    public UsuarioForm() {
        setLayout(new GridBagLayout());
        lbuIdUsuario.setName("idUsuario");
        txfNmUsuario.setColumns(40);
        txfNmUsuario.setDocument(new LimitaTextField(100));
        txfNmUsuario.setName("nmUsuario");
        txfId.setColumns(12);
        txfId.setDocument(new LimitaTextField(12));
        txfId.setName("id");
        cbxStUsuario.setName("stUsuario");
        txfEmail.setColumns(40);
        txfEmail.setDocument(new LimitaTextField(100));
        txfEmail.setName("email");
        Component[] campos = {lbuIdUsuario, txfNmUsuario, txfId, cbxStUsuario, txfEmail};
        for (int i = 0; i < campos.length; i++) {
            JLabel rotulo = new JLabel(campos[i].getName());
            rotulo.setLabelFor(campos[i]);
            add(rotulo, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            add(campos[i], new GridBagConstraints(1, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
    }
}
