/*
 * Builds the program edit panel with captions in column 0 and inputs in column 1. The inputs are
 * the id, a program-type combo filled from TipoProgramaCon, a description, a one-character hotkey,
 * a class text field, a module join field and a status combo. Choosing a type whose tpPrograma is
 * "OUT" forces the hotkey to "#" and disables it; any other type clears it and enables it. The
 * module join field is exposed through a getter, so ProgramaMain can update it when the module
 * window reports back.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.ModuloProgramaCon;
import br.com.evvedex.controle.acesso.TipoProgramaCon;
import br.com.evvedex.modelo.acesso.TipoPrograma;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.components.JPJoinField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ProgramaForm extends JPPanel {
    private JComboBox cbxStPrograma;
    private JComboBox cbxTpPrograma;
    private JPJoinField jfdModuloPrograma;
    private JLabel lblClassPrograma;
    private JLabel lblDsPrograma;
    private JLabel lblHotkey;
    private JLabel lblIdPrograma;
    private JLabel lblModuloPrograma;
    private JLabel lblStPrograma;
    private JLabel lblTipoPrograma;
    private JPLabel lbuIdPrograma;
    private JTextField txfClassPrograma;
    private JTextField txfDsPrograma;
    private JPTextField txfHotkey;

    public ProgramaForm() {
        initComponents();
    }

    private void initComponents() {

        lblIdPrograma = new JLabel();
        lblTipoPrograma = new JLabel();
        lblDsPrograma = new JLabel();
        lblHotkey = new JLabel();
        lblClassPrograma = new JLabel();
        lblModuloPrograma = new JLabel();
        lblStPrograma = new JLabel();
        lbuIdPrograma = new JPLabel(8);
        // The type list is fetched once, while the panel is built. The listener later casts the
        // selected item to TipoPrograma, so every item getLista returns must be of that type or
        // the cast throws.
        cbxTpPrograma = new JComboBox<>(new TipoProgramaCon().getLista().toArray());
        txfHotkey = new JPTextField();
        cbxStPrograma = new JComboBox<>();
        txfDsPrograma = new JTextField();
        txfClassPrograma = new JTextField();
        // The join field gets its own ModuloProgramaCon, the number 8 and two class names. The
        // second name is the same string ProgramaMain.refreshScreen checks to recognise updates
        // from the module window.
        jfdModuloPrograma = new JPJoinField(new ModuloProgramaCon(),
                8, "br.com.evvedex.view.acesso.ProgramaMain",
                "br.com.evvedex.view.acesso.ModuloProgramaMain");

        this.setLayout(new GridBagLayout());

        lblIdPrograma.setLabelFor(lbuIdPrograma);
        lblIdPrograma.setText("idPrograma");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblIdPrograma, gridBagConstraints);

        lblTipoPrograma.setLabelFor(cbxTpPrograma);
        lblTipoPrograma.setText("tipoPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblTipoPrograma, gridBagConstraints);

        lblDsPrograma.setLabelFor(txfDsPrograma);
        lblDsPrograma.setText("dsPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblDsPrograma, gridBagConstraints);

        lblHotkey.setLabelFor(txfHotkey);
        lblHotkey.setText("hotkey");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblHotkey, gridBagConstraints);

        lblClassPrograma.setLabelFor(txfClassPrograma);
        lblClassPrograma.setText("classPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblClassPrograma, gridBagConstraints);

        lblModuloPrograma.setLabelFor(jfdModuloPrograma);
        lblModuloPrograma.setText("moduloPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblModuloPrograma, gridBagConstraints);

        lblStPrograma.setLabelFor(cbxStPrograma);
        lblStPrograma.setText("stPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lblStPrograma, gridBagConstraints);

        // Both grid coordinates are RELATIVE, so the id lands in row 0 beside the idPrograma
        // caption.
        lbuIdPrograma.setName("idPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(lbuIdPrograma, gridBagConstraints);

        cbxTpPrograma.setName("tipoPrograma");
        // The JComboBox constructor already selected the first item before this listener existed,
        // so no event fires for it. The hotkey starts empty and enabled, and only later selections
        // change it.
        cbxTpPrograma.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cbxTpProgramaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(cbxTpPrograma, gridBagConstraints);

        txfHotkey.setColumns(2);
        // Two columns wide, with a LimitaTextField built with 1. The type listener writes "#" here
        // for OUT types.
        txfHotkey.setDocument(new LimitaTextField(1));
        txfHotkey.setName("hotkey");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(txfHotkey, gridBagConstraints);

        // Status choices come from JPFramePrincipal's resource bundle for the keys str.ativo and
        // str.inativo, not from hard-coded text.
        cbxStPrograma.setModel(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.ativo", "str.inativo"}, true)));
        cbxStPrograma.setName("stPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(cbxStPrograma, gridBagConstraints);

        txfDsPrograma.setColumns(40);
        // Shown 40 columns wide while its LimitaTextField is built with 80.
        txfDsPrograma.setDocument(new LimitaTextField(80));
        txfDsPrograma.setName("dsPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(txfDsPrograma, gridBagConstraints);

        txfClassPrograma.setColumns(40);
        // Same 40-column width as the description, but its LimitaTextField is built with 255.
        txfClassPrograma.setDocument(new LimitaTextField(255));
        txfClassPrograma.setName("classPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(txfClassPrograma, gridBagConstraints);

        jfdModuloPrograma.setName("moduloPrograma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        // Only the join field fills its cell horizontally. It stretches to column 1's width, which
        // the widest preferred component there sets, such as the 40-column text fields.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(jfdModuloPrograma, gridBagConstraints);
    }

    /**
     * DESELECTED events are skipped, and so are events while the combo is disabled. So each change
     * acts once, and a disabled combo never rewrites the hotkey. Example: switching from some type
     * to OUT fires DESELECTED for the old type (skipped), then SELECTED for OUT, which sets "#"
     * and disables the field.
     */
    private void cbxTpProgramaItemStateChanged(ItemEvent evt) {
        if (((JComboBox) evt.getSource()).isEnabled() && evt.getStateChange() == ItemEvent.SELECTED) {
            // equals is called on getTpPrograma's result, so the selected type must carry a
            // non-null code.
            if (((TipoPrograma) ((JComboBox) evt.getSource()).getSelectedItem()).getTpPrograma().equals("OUT")) {
                txfHotkey.setText("#");
                txfHotkey.setEnabled(false);
            } else {
                // Any non-OUT selection clears whatever hotkey is present, including one the user
                // typed, not just the "#".
                txfHotkey.setText("");
                txfHotkey.setEnabled(true);
            }
        }
    }

    /**
     * Returns the live join field, not a copy; ProgramaMain resets its list and sets its value
     * through this reference.
     */
    public JPJoinField getJfdModuloPrograma() {
        return jfdModuloPrograma;
    }
}
