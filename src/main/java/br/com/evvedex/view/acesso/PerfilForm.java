/*
 * Builds the profile edit panel on a JPPanel with a GridBagLayout. Row 0 holds an id shown in a
 * JPLabel. Row 1 holds a description field followed by a one-character hotkey field. Components
 * are created and placed once, from the constructor, and the panel keeps no other state. The input
 * names idPerfil, dsPerfil and hotkey are set with setName.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

public class PerfilForm extends JPPanel {

    private JLabel lblDsPerfil;
    private JLabel lblHotkey;
    private JLabel lblIdPerfil;
    private JPLabel lbuIdPerfil;
    private JPTextField txfDsPerfil;
    private JPTextField txfHotkey;

    public PerfilForm() {
        initComponents();
    }

    private void initComponents() {

        lblIdPerfil = new JLabel();
        lblDsPerfil = new JLabel();
        lbuIdPerfil = new JPLabel(8);
        lblHotkey = new JLabel();
        txfHotkey = new JPTextField();
        txfDsPerfil = new JPTextField();

        this.setLayout(new GridBagLayout());

        lblIdPerfil.setLabelFor(lbuIdPerfil);
        lblIdPerfil.setText("idPerfil");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblIdPerfil, gridBagConstraints);

        lblDsPerfil.setLabelFor(txfDsPerfil);
        lblDsPerfil.setText("dsPerfil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblDsPerfil, gridBagConstraints);

        // With gridx and gridy left RELATIVE, GridBagLayout places the id in row 0 next to the
        // idPerfil caption.
        lbuIdPerfil.setName("idPerfil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lbuIdPerfil, gridBagConstraints);

        // The hotkey caption goes to column 2 of row 1 with a 15-pixel left inset. That makes it a
        // second caption-field pair to the right of the description in column 1.
        lblHotkey.setLabelFor(txfHotkey);
        lblHotkey.setText("hotkey");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        this.add(lblHotkey, gridBagConstraints);

        // Two columns wide for a field whose document is a LimitaTextField built with 1.
        // setDocument replaces any text already in the field.
        txfHotkey.setColumns(2);
        txfHotkey.setDocument(new LimitaTextField(1));
        txfHotkey.setName("hotkey");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(txfHotkey, gridBagConstraints);

        // The description is added last, but its explicit gridx 1, gridy 1 still puts it between
        // the dsPerfil caption and the hotkey caption. For explicitly placed cells, the order of
        // add calls does not change the layout.
        txfDsPerfil.setColumns(40);
        txfDsPerfil.setDocument(new LimitaTextField(60));
        txfDsPerfil.setName("dsPerfil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(txfDsPerfil, gridBagConstraints);
    }
}
