/*
 * Builds the municipality data-entry panel as a GridBagLayout grid with captions in column 0 and
 * editors in column 1, in seven rows from id down to IBGE code. Captions are created and placed
 * first, then the editors, each linked to its caption by setLabelFor and named after the caption
 * text. Three numeric fields use JFormattedNumberField, and the SUFRAMA choice comes from the
 * resource bundle. The federative-unit selector is a JPComboBoxGroup fed by two controllers and
 * preset from the logged-in session.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.controle.basico.UnidadeFederativaCon;
import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.components.JPComboBoxGroup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class MunicipioForm extends JPPanel {

    private JComboBox acbstSuframa;
    private JPComboBoxGroup gcbxUf;
    private JPLabel jplIdMunicipio;
    private JFormattedNumberField jtfcdIbgeMunicipio;
    private JFormattedNumberField jtfcepGeral;
    private JPTextField jtfnmMunicipio;
    private JFormattedNumberField jtfqtdPopulacao;
    private JLabel lblcdIbgeMunicipio;
    private JLabel lblcepGeral;
    private JLabel lblidMunicipio;
    private JLabel lblnmMunicipio;
    private JLabel lblqtdPopulacao;
    private JLabel lblstSuframa;
    private JLabel lblunidadeFederativa;

    public MunicipioForm() {
        initComponents();
    }

    /**
     * All components are created before any is laid out, because the setLabelFor calls on the
     * captions need their editors to exist already.
     */
    private void initComponents() {

        lblidMunicipio = new JLabel();
        lblnmMunicipio = new JLabel();
        lblunidadeFederativa = new JLabel();
        lblcepGeral = new JLabel();
        lblstSuframa = new JLabel();
        lblqtdPopulacao = new JLabel();
        lblcdIbgeMunicipio = new JLabel();
        jtfnmMunicipio = new JPTextField();
        acbstSuframa = new JComboBox<>();
        jtfqtdPopulacao = new JFormattedNumberField(10);
        jtfcdIbgeMunicipio = new JFormattedNumberField(8);
        jtfcepGeral = new JFormattedNumberField(8);
        jplIdMunicipio = new JPLabel(8);
        // The selector receives a UnidadeFederativaCon and a PaisCon paired with the names null
        // and "pais". Its starting value is read through the session login, establishment, person
        // record and municipality. That chain is evaluated each time a MunicipioForm is built, so
        // the form depends on the session login being available when it is constructed.
        gcbxUf = new JPComboBoxGroup(new GenericController[]{new UnidadeFederativaCon(), new PaisCon()}, new String[]{null, "pais"}, JPFramePrincipal.getSessionLogin().getEstabelecimento().getEstabelecimentoPessoa().getMunicipio().getUnidadeFederativa());

        setLayout(new GridBagLayout());

        lblidMunicipio.setLabelFor(jplIdMunicipio);
        lblidMunicipio.setText("idMunicipio");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Captions carry a 5-pixel gap below and to the right, which spaces the rows and separates
        // the captions from the editors; the editors themselves have no insets.
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(lblidMunicipio, gridBagConstraints);

        lblnmMunicipio.setLabelFor(jtfnmMunicipio);
        lblnmMunicipio.setText("nmMunicipio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(lblnmMunicipio, gridBagConstraints);

        lblunidadeFederativa.setLabelFor(gcbxUf);
        lblunidadeFederativa.setText("unidadeFederativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(lblunidadeFederativa, gridBagConstraints);

        lblcepGeral.setLabelFor(jtfcepGeral);
        lblcepGeral.setText("cepGeral");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(lblcepGeral, gridBagConstraints);

        lblstSuframa.setLabelFor(acbstSuframa);
        lblstSuframa.setText("stSuframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(lblstSuframa, gridBagConstraints);

        lblqtdPopulacao.setLabelFor(jtfqtdPopulacao);
        lblqtdPopulacao.setText("qtdPopulacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(lblqtdPopulacao, gridBagConstraints);

        lblcdIbgeMunicipio.setLabelFor(jtfcdIbgeMunicipio);
        lblcdIbgeMunicipio.setText("cdIbgeMunicipio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(lblcdIbgeMunicipio, gridBagConstraints);

        // Editors are added in a different order from their rows, which has no effect on placement
        // because each one sets gridy explicitly; only the id label further down relies on add
        // order.
        jtfnmMunicipio.setColumns(30);
        jtfnmMunicipio.setDocument(new LimitaTextField(50));
        jtfnmMunicipio.setName("nmMunicipio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jtfnmMunicipio, gridBagConstraints);

        // The items are whatever getResObject returns for the two keys, in that array's order, so
        // index 0 is the entry for str.sim.
        acbstSuframa.setModel(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.sim", "str.nao"}, true)));
        acbstSuframa.setName("stSuframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(acbstSuframa, gridBagConstraints);

        // All three number fields end up with a columns value of 10, whatever was passed to their
        // constructors, so they share one width setting.
        jtfqtdPopulacao.setColumns(10);
        jtfqtdPopulacao.setName("qtdPopulacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jtfqtdPopulacao, gridBagConstraints);

        jtfcdIbgeMunicipio.setColumns(10);
        jtfcdIbgeMunicipio.setName("cdIbgeMunicipio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jtfcdIbgeMunicipio, gridBagConstraints);

        jtfcepGeral.setColumns(10);
        jtfcepGeral.setName("cepGeral");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jtfcepGeral, gridBagConstraints);

        // With gridx and gridy left at RELATIVE, this label's cell depends on the components added
        // before it. Reordering the add calls above can move it away from its caption in row 0.
        jplIdMunicipio.setName("idMunicipio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jplIdMunicipio, gridBagConstraints);

        // The name "unidadeFederativa" matches the caption and the association prefix the listing
        // window uses for the state name column.
        gcbxUf.setName("unidadeFederativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(gcbxUf, gridBagConstraints);
    }

}
