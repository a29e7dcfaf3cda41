/*
 * Builds the Swing panel for an establishment: three rows in a GridBagLayout, with
 * idEstabelecimento in a numeric field, baseDados in a combo and estabelecimentoPessoa in a second
 * combo. The constructor runs initComponents once, which reads the baseDados list through a new
 * BaseDadosCon at that point and copies it into the combo model. The estabelecimentoPessoa combo
 * keeps its starting model until a caller supplies one through setModelEstabelecimento.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.BaseDadosCon;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

/**
 * Tela utilizada no cadastro de estabelecimentos.
 */
public class EstabelecimentoForm extends JPPanel
{
    //controles
    private JLabel lblIdEstabelecimento;
    private JLabel lblBaseDados;
    private JLabel lblEstabelecimentoPessoa;

    private JPComboBox   cbxBaseDados;
    private JPComboBox   cbxEstabelecimentoPessoa;

    private JFormattedNumberField tffIdEstabelecimento;

    /**
     * Construtor da classe
     */
    public EstabelecimentoForm()
    {
        initComponents();
    }

    /**
     * Constroi interface: definindo o tipo de layout e os componentes.
     * Carrega as bases de dados em cbxBaseDados.
     */
    private void initComponents()
    {
        //Instanciando os objetos
        lblIdEstabelecimento     = new JLabel();
        lblBaseDados             = new JLabel();
        lblEstabelecimentoPessoa = new JLabel();

        tffIdEstabelecimento     = new JFormattedNumberField(8);
        // Starts without items. Its model is replaced further down with the BaseDadosCon list
        // turned into an array, so later changes to that list are not seen by the combo.
        cbxBaseDados             = new JPComboBox();
        cbxEstabelecimentoPessoa = new JPComboBox();

        //defind Layout
        setLayout(new GridBagLayout());

        //Label IdEstabelecimento
        lblIdEstabelecimento.setLabelFor(tffIdEstabelecimento);
        lblIdEstabelecimento.setText("idEstabelecimento");
        // With gridx and gridy at RELATIVE, this first component lands in the top-left cell. The
        // id field below also uses RELATIVE, so it is placed relative to the add call just before
        // it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Every component here uses the same left inset of 5 and a WEST anchor, so labels and
        // inputs line up on the left.
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdEstabelecimento, gridBagConstraints);

        // Label BaseDados
        lblBaseDados.setLabelFor(cbxBaseDados);
        lblBaseDados.setText("baseDados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblBaseDados, gridBagConstraints);

        // Label EstabelecimentoPessoa
        lblEstabelecimentoPessoa.setLabelFor(cbxEstabelecimentoPessoa);
        lblEstabelecimentoPessoa.setText("estabelecimentoPessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblEstabelecimentoPessoa, gridBagConstraints);

        // Id
        tffIdEstabelecimento.setColumns(8);
        tffIdEstabelecimento.setName("idEstabelecimento");
        gridBagConstraints        = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(tffIdEstabelecimento, gridBagConstraints);

        //cbxBaseDados
        cbxBaseDados.setModel(new javax.swing.DefaultComboBoxModel( new BaseDadosCon().getLista().toArray() ) );
        cbxBaseDados.setName("baseDados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cbxBaseDados, gridBagConstraints);

        //cbxEstabelecimentoPessoa
        cbxEstabelecimentoPessoa.setMinimumSize(new Dimension(300, 25));
        cbxEstabelecimentoPessoa.setName("estabelecimentoPessoa");
        cbxEstabelecimentoPessoa.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cbxEstabelecimentoPessoa, gridBagConstraints);
    }

    /**
     * Método acessor do campo idEstabelecimento.
     */
    public JFormattedNumberField getTffIdEstabelecimento() {
        return tffIdEstabelecimento;
    }

    /**
     * Replaces the whole model, so from then on the combo's items and selection come from the
     * given model.
     */
    public void setModelEstabelecimento(ComboBoxModel model) {
        cbxEstabelecimentoPessoa.setModel(model);
    }

}
