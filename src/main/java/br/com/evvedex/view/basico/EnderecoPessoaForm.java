/*
 * Builds the Swing panel that edits one person address, with labels in column 0 and inputs from
 * column 1 of a GridBagLayout. The constructor runs initComponents once. It first creates every
 * component, then places each one with a fresh GridBagConstraints object, so no setting carries
 * over from one component to the next. Each input gets a name through setName, and each label
 * points to its input through setLabelFor. The municipio input is a JPComboBoxGroup preset from
 * the logged-in session, and two getters expose the tpEndereco combo and the stEndereco value
 * label.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.MunicipioCon;
import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.controle.basico.UnidadeFederativaCon;
import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextArea;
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
import javax.swing.SwingConstants;

/**
 * Tela utilizada no cadastro de endereços de pessoa.
 */
public class EnderecoPessoaForm extends JPPanel
{
    //controles
    private JLabel lblCep;
    private JLabel lblCompEndereco;
    private JLabel lblDsBairro;
    private JLabel lblDsProximidade;
    private JLabel lblIdEndereco;
    private JLabel lblMunicipio;
    private JLabel lblNrEndereco;
    private JLabel lblDsLogradouro;
    private JLabel lblObservacao;

    private JLabel lblTpEndereco;
    private JLabel lblStEndereco;

    /**
     * Value side of the status pair; it sits in column 4 of row 0, to the right of lblStEndereco.
     */
    private JPLabel lbuStEndereco;

    /**
     * Shows the id in a JPLabel instead of an input component; lblIdEndereco points to it.
     */
    private JPLabel lbuIdEndereco;
    private JFormattedNumberField tffCep;
    private JPTextField txfCompEndereco;
    private JPTextField txfDsBairro;
    private JPTextField txfDsLogradouro;
    private JPTextField txfDsProximidade;
    private JPTextArea  txaObsEndereco;
    /**
     * A plain JComboBox, unlike the JP-prefixed components around it; its items are set from the
     * resource bundle in initComponents.
     */
    private JComboBox   cbxTpEndereco;
    private JPTextField txfNrEndereco;
    /**
     * Municipio selector backed by three controllers; it spans columns 1 to 4 of row 4.
     */
    private JPComboBoxGroup gcbxMunicipio;

    /**
     * Construtor da classe
     */
    public EnderecoPessoaForm()
    {
        initComponents();
    }

    /**
     * Constroi interface: definindo o tipo de layout e os componentes.
     * Atribui os controles de municipio, unidade federativa e pais ao gcbxMunicipio.
     */
    private void initComponents()
    {
        //Instanciando os objetos
        lblIdEndereco     = new JLabel();
        lblCep            = new JLabel();
        lblDsLogradouro   = new JLabel();
        lblNrEndereco     = new JLabel();
        lblCompEndereco   = new JLabel();
        lblDsBairro       = new JLabel();
        lblDsProximidade  = new JLabel();
        lblTpEndereco     = new JLabel();
        lblMunicipio      = new JLabel();

        lblStEndereco     = new JLabel();
        lbuStEndereco     = new JPLabel();

        lbuIdEndereco     = new JPLabel(8);
        tffCep            = new JFormattedNumberField(8);
        txfDsLogradouro   = new JPTextField();
        txfNrEndereco     = new JPTextField();
        txfCompEndereco   = new JPTextField();
        txfDsBairro       = new JPTextField();
        txfDsProximidade  = new JPTextField();
        // Created empty; its model is set further down from five str.* resource keys, in the order
        // residencial, comercial, cobranca, entrega, outros.
        cbxTpEndereco     = new JComboBox();
        // The text area receives its own new LimitaTextField document and an empty initial text in
        // the constructor call, instead of through setDocument as the single-line fields do.
        txaObsEndereco    = new JPTextArea(new LimitaTextField(500),"",2,50);
        // The three controllers are paired by position with the three strings: the first string is
        // null, the others are unidadeFederativa and pais. The starting value is read at
        // construction through the chain of session login, estabelecimento, estabelecimentoPessoa
        // and municipio. A session must therefore already be open when this form is created, and a
        // null anywhere in that chain throws NullPointerException here.
        gcbxMunicipio     = new JPComboBoxGroup(new GenericController[]{new MunicipioCon(), new UnidadeFederativaCon(), new PaisCon()}, new String[]{null, "unidadeFederativa", "pais"}, JPFramePrincipal.getSessionLogin().getEstabelecimento().getEstabelecimentoPessoa().getMunicipio());
        lblObservacao     = new JLabel();

        //defind Layout
        setLayout(new GridBagLayout());

        //Label IdEndereco
        lblIdEndereco.setLabelFor(lbuIdEndereco);
        lblIdEndereco.setText("idEndereco");
        // With gridx and gridy left at RELATIVE, the first component added lands in the top-left
        // cell.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The right inset of 5 is the gap between each label in column 0 and its input in column
        // 1; every column-0 label uses it.
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblIdEndereco, gridBagConstraints);

        // Label CEP
        lblCep.setLabelFor(tffCep);
        lblCep.setText("cep");
        // Rows come from gridy, not from the order of the add calls: tpEndereco 2, cep 3,
        // municipio 4, dsBairro 5, dsLogradouro 6, nrEndereco 7, compEndereco 8, dsProximidade 9,
        // observacao 10. A label and its input must share the same gridy, so moving a field means
        // changing both.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblCep, gridBagConstraints);

        // Label DsLogradouro
        lblDsLogradouro.setLabelFor(txfDsLogradouro);
        lblDsLogradouro.setText("dsLogradouro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblDsLogradouro, gridBagConstraints);

        //Label NrEndereco
        lblNrEndereco.setLabelFor(txfNrEndereco);
        lblNrEndereco.setText("nrEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblNrEndereco, gridBagConstraints);

        //Label CompEndereco
        lblCompEndereco.setLabelFor(txfCompEndereco);
        lblCompEndereco.setText("compEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblCompEndereco, gridBagConstraints);

        //Label DsBairro
        lblDsBairro.setLabelFor(txfDsBairro);
        lblDsBairro.setText("dsBairro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblDsBairro, gridBagConstraints);

        //Label DsProximidade
        lblDsProximidade.setLabelFor(txfDsProximidade);
        lblDsProximidade.setText("dsProximidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblDsProximidade, gridBagConstraints);

        //Label TpEndereco
        lblTpEndereco.setLabelFor(cbxTpEndereco);
        lblTpEndereco.setText("tpEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblTpEndereco, gridBagConstraints);

        //Label Municipio
        lblMunicipio.setLabelFor(gcbxMunicipio);
        lblMunicipio.setText("municipio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblMunicipio, gridBagConstraints);

        //JPLabel IdEndereco
        lbuIdEndereco.setName("idEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // No gridx or gridy is set, so GridBagLayout places this label relative to the component
        // added just before it; reordering the add calls above moves it.
        add(lbuIdEndereco, gridBagConstraints);

        //TextField CEP
        tffCep.setColumns(8);
        tffCep.setName("cep");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(tffCep, gridBagConstraints);

        //TextField DsLogradouro
        txfDsLogradouro.setColumns(30);
        // Each single-line field gets its own new LimitaTextField as its document, because one
        // Document shared by two fields would make them show the same text. The argument varies by
        // field: 100 here, 10 for nrEndereco, 30 for compEndereco, and 50 for dsBairro and
        // dsProximidade.
        txfDsLogradouro.setDocument(new LimitaTextField(100));
        txfDsLogradouro.setName("dsLogradouro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        // A gridwidth of 4 spans columns 1 to 4, so the wide fields run underneath the stEndereco
        // pair in columns 3 and 4 of row 0.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(txfDsLogradouro, gridBagConstraints);

        //TextField NrEndereco
        txfNrEndereco.setColumns(10);
        txfNrEndereco.setDocument(new LimitaTextField(10));
        txfNrEndereco.setName("nrEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(txfNrEndereco, gridBagConstraints);

        //TextField CompEndereco
        txfCompEndereco.setColumns(30);
        txfCompEndereco.setDocument(new LimitaTextField(30));
        txfCompEndereco.setName("compEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(txfCompEndereco, gridBagConstraints);

        //TextField DsBairro
        txfDsBairro.setColumns(30);
        txfDsBairro.setDocument(new LimitaTextField(50));
        txfDsBairro.setName("dsBairro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(txfDsBairro, gridBagConstraints);

        //TextField DsProximidade
        txfDsProximidade.setColumns(30);
        txfDsProximidade.setDocument(new LimitaTextField(50));
        txfDsProximidade.setName("dsProximidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(txfDsProximidade, gridBagConstraints);

        //ComboBox TpEndereco
        cbxTpEndereco.setModel(new DefaultComboBoxModel(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.residencial", "str.comercial", "str.cobranca", "str.entrega", "str.outros"},true)));
        cbxTpEndereco.setName("tpEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // This is the only fill in the form. The combo stretches to the full width of column 1,
        // which is set by the widest component that occupies just that column.
        gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(cbxTpEndereco, gridBagConstraints);

        //TextArea ObsEndereco
        txaObsEndereco.setName("obsEndereco");
        gridBagConstraints  = new GridBagConstraints();
        gridBagConstraints.gridx  = 1;
        gridBagConstraints.gridy  = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor    = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(txaObsEndereco, gridBagConstraints);

        //GroupComboBox Municipio
        gcbxMunicipio.setName("municipio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(gcbxMunicipio, gridBagConstraints);

        // This label block comes after the inputs in the code but still lands in column 0 of row
        // 10, since its cell is set explicitly.
        lblObservacao.setLabelFor(txaObsEndereco);
        lblObservacao.setText("observacao");
        gridBagConstraints          = new GridBagConstraints();
        gridBagConstraints.gridx    = 0;
        gridBagConstraints.gridy    = 10;
        // NORTHWEST with a top inset of 2 keeps the label at the top of row 10, beside the first
        // line of the multi-line area, instead of centred on the area's full height.
        gridBagConstraints.anchor   = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets   = new Insets(2, 0, 0, 5);
        add(lblObservacao, gridBagConstraints);

        //Label StEndereco
        lblStEndereco.setHorizontalAlignment(SwingConstants.LEFT);
        lblStEndereco.setLabelFor(lbuStEndereco);
        lblStEndereco.setText("stEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx      = 3;
        gridBagConstraints.gridy      = 0;
        gridBagConstraints.anchor     = GridBagConstraints.EAST;
        // This is the only component with a weightx, so all extra horizontal space goes to column
        // 3. The EAST anchor then pushes the label to the right, against the status value in
        // column 4.
        gridBagConstraints.weightx    = 1.0;
        // The left inset of 15 keeps at least that many pixels between column 3 and whatever sits
        // to its left in row 0.
        gridBagConstraints.insets     = new Insets(0, 15, 0, 5);
        add(lblStEndereco, gridBagConstraints);

        //JPLabel StEndereco
        lbuStEndereco.setHorizontalAlignment(SwingConstants.LEFT);
        lbuStEndereco.setName("stEndereco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // The left inset of 5 separates the value from its label. Column 4 is the last column and
        // gets no extra width, so the pair stays at the right edge of row 0.
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lbuStEndereco, gridBagConstraints);


    }

    /**
     * Returns the live combo, so a caller can change its model or selection directly.
     */
    public JComboBox getCbxTpEndereco() {
        return cbxTpEndereco;
    }

    /**
     * Returns the live status label so callers can update it directly.
     */
    public JPLabel getLbuStEndereco() {
        return lbuStEndereco;
    }
}
