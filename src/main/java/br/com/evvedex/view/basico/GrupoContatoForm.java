/*
 * Builds the data-entry panel for a contact group as a two-column GridBagLayout grid, with
 * captions in column 0 and editors in column 1, over three rows for id, description and type. Each
 * caption is tied to its editor with setLabelFor, and each editor gets a component name equal to
 * its caption text. The id is shown in a JPLabel rather than an editable field, and the type
 * choices come from the application resource bundle.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GrupoContatoForm extends JPanel {

    private JComboBox cbxTpCampo;
    private JLabel lblIdGrupoContato;
    private JLabel lblDsGrupoContato;
    private JLabel lblTpCampo;
    private JPLabel lbuIdGrupoContato;
    private JPTextField txfDsGrupoContato;

    public GrupoContatoForm() {
        initComponents();
    }

    private void initComponents() {

        lblIdGrupoContato = new JLabel();
        lblDsGrupoContato = new JLabel();
        lbuIdGrupoContato = new JPLabel(8);
        txfDsGrupoContato = new JPTextField();
        lblTpCampo = new JLabel();
        cbxTpCampo = new JComboBox<>();

        setLayout(new GridBagLayout());

        lblIdGrupoContato.setLabelFor(lbuIdGrupoContato);
        lblIdGrupoContato.setText("idGrupoContato");
        // Every component gets a fresh GridBagConstraints, so no setting carries over from one add
        // to the next. This first caption leaves gridx and gridy at RELATIVE, which puts it in the
        // top-left cell because it is the first component added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblIdGrupoContato, gridBagConstraints);

        lblDsGrupoContato.setLabelFor(txfDsGrupoContato);
        lblDsGrupoContato.setText("dsGrupoContato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblDsGrupoContato, gridBagConstraints);

        // No gridx or gridy is set here, so GridBagLayout places this label relative to the
        // components added before it. Moving this add call elsewhere in the method can move it to
        // another cell.
        lbuIdGrupoContato.setName("idGrupoContato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lbuIdGrupoContato, gridBagConstraints);

        txfDsGrupoContato.setColumns(30);
        // The document is replaced after the columns setting. setColumns only feeds the preferred
        // width, while the LimitaTextField built with 50 becomes the document that holds the typed
        // text.
        txfDsGrupoContato.setDocument(new LimitaTextField(50));
        txfDsGrupoContato.setName("dsGrupoContato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(txfDsGrupoContato, gridBagConstraints);

        lblTpCampo.setLabelFor(cbxTpCampo);
        lblTpCampo.setText("tpCampo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblTpCampo, gridBagConstraints);

        // The items are whatever getResObject returns for the three keys, and DefaultComboBoxModel
        // keeps that array's order, so the selected index follows it.
        cbxTpCampo.setModel(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.fone", "str.email", "str.outros"}, true)));
        cbxTpCampo.setName("tpCampo");
        // Unlike the other cells, this last editor gets no insets at all.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(cbxTpCampo, gridBagConstraints);
    }

}
