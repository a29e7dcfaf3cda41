/*
 * Builds a bordered Swing form for a person's basic registration fields: type, trade name or
 * nickname, activity, state registration and a date. Below these fields, a card panel shows a
 * physical-person form, a legal-person form or an empty panel, depending on the type chosen in
 * cbxTpPessoa. Each selection event on that combo switches the card and re-captions two labels
 * from resComponents. The inner JComponentPanel presents the card area as one value. setValue
 * picks the card from the value's runtime class, and getValue saves the active sub-form's object
 * through its controller and returns the saved result.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.AtividadeCon;
import br.com.evvedex.controle.basico.PessoaFisicaCon;
import br.com.evvedex.controle.basico.PessoaJuridicaCon;
import br.com.evvedex.modelo.basico.PessoaFisica;
import br.com.evvedex.modelo.basico.PessoaJuridica;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import com.toedter.calendar.JDateChooser;

import org.hibernate.Hibernate;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FuncionarioPnlCadastroForm extends JPPanel {

    /**
     * Shared by pnlTipoPessoa and every show call; card names are the strings in resTiposPessoa,
     * so the combo's selected item text can name a card directly.
     */
    private CardLayout cardLayout = new CardLayout();
    private PessoaFisicaForm pnlPessoaFisica = new PessoaFisicaForm();
    private PessoaJuridicaForm pnlPessoaJuridica = new PessoaJuridicaForm();
    private JComponentPanel pnlTipoPessoa = new JComponentPanel();
    /**
     * Index 0 and 1 are compared against the combo selection throughout; the third entry only
     * names the empty card.
     */
    private String[] resTiposPessoa = JPFramePrincipal.getResourceBundle()
            .getResObject(new Object[]{"str.fisica", "str.juridica", "str.orgaopublico"}, true);
    /**
     * Row 0 holds captions for the first person type, row 1 for any other type; column 0 feeds
     * lblDsFantasia and column 1 feeds lblDtAniversario.
     */
    private String[][] resComponents = new String[2][2];
    private JPComboBox cbxAtividade;
    private JComboBox cbxTpPessoa;
    private JDateChooser dtcDtAniversario;
    private JLabel lblAtividade;
    private JLabel lblDsFantasia;
    private JLabel lblDtAniversario;
    private JLabel lblInscEstadual;
    private JLabel lblTpPessoa;
    private JPTextField txfDsFantasia;
    private JPTextField txfInscEstadual;

    public FuncionarioPnlCadastroForm() {
        // Filled before initComponents so both rows exist before any label is captioned from them.
        resComponents[0] = JPFramePrincipal.getResourceBundle()
                .getResObject(new Object[]{"str.apelido", "str.dtnascimento"});
        resComponents[1] = JPFramePrincipal.getResourceBundle()
                .getResObject(new Object[]{"str.fantasia", "str.dtfundacao"});
        initComponents();

        // Row 0 matches the first type, which the DefaultComboBoxModel built in initComponents
        // selects by default, so the start-up captions agree with the start-up selection.
        lblDsFantasia.setText(resComponents[0][0]);
        lblDtAniversario.setText(resComponents[0][1]);
        pnlTipoPessoa.setLayout(cardLayout);
        // Each card is registered under the same text the combo shows, which is what lets
        // cbxTpPessoaItemStateChanged call show with getSelectedItem().toString().
        pnlTipoPessoa.add(pnlPessoaFisica, resTiposPessoa[0]);
        pnlTipoPessoa.add(pnlPessoaJuridica, resTiposPessoa[1]);
        pnlTipoPessoa.add(new JPanel(), resTiposPessoa[2]);
        pnlTipoPessoa.setName("pessoa.tipoPessoa");

        // Row 5 sits below the date row (4) and spans both columns, so the sub-form lies under the
        // label and field pairs.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(pnlTipoPessoa, gridBagConstraints);
    }

    private void initComponents() {
        lblTpPessoa = new JLabel();
        lblDsFantasia = new JLabel();
        lblInscEstadual = new JLabel();
        lblDtAniversario = new JLabel();
        cbxTpPessoa = new JComboBox();
        txfDsFantasia = new JPTextField();
        txfInscEstadual = new JPTextField();
        // Built with the date format string from the resource bundle, no initial date value, and
        // '_' as the placeholder character.
        dtcDtAniversario = new JDateChooser(JPFramePrincipal.getResourceBundle()
                .getResString("dft.dateformat"), null, '_');
        lblAtividade = new JLabel();
        cbxAtividade = new JPComboBox();

        setBorder(BorderFactory.createEtchedBorder());
        setLayout(new GridBagLayout());

        lblTpPessoa.setLabelFor(cbxTpPessoa);
        // For lblDsFantasia and lblDtAniversario these placeholder texts are overwritten by the
        // constructor right after initComponents returns.
        lblTpPessoa.setText("tpPessoa");
        lblTpPessoa.setPreferredSize(new Dimension(115, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblTpPessoa, gridBagConstraints);

        lblDsFantasia.setText("dsFantasia");
        lblDsFantasia.setPreferredSize(new Dimension(115, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblDsFantasia, gridBagConstraints);

        lblInscEstadual.setLabelFor(txfInscEstadual);
        lblInscEstadual.setText("inscEstadual");
        lblInscEstadual.setPreferredSize(new Dimension(115, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblInscEstadual, gridBagConstraints);

        lblDtAniversario.setText("dtAniversario");
        lblDtAniversario.setPreferredSize(new Dimension(115, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblDtAniversario, gridBagConstraints);

        // The model is set before the listener is added, so selecting the first item by default
        // fires no handler here.
        cbxTpPessoa.setModel(new DefaultComboBoxModel(resTiposPessoa));
        cbxTpPessoa.setName("pessoa.tpPessoa");
        cbxTpPessoa.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cbxTpPessoaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cbxTpPessoa, gridBagConstraints);

        txfDsFantasia.setColumns(30);
        txfDsFantasia.setDocument(new LimitaTextField(50));
        txfDsFantasia.setName("pessoa.dsFantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(txfDsFantasia, gridBagConstraints);

        txfInscEstadual.setColumns(18);
        txfInscEstadual.setDocument(new LimitaTextField(18));
        txfInscEstadual.setName("pessoa.inscEstadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(txfInscEstadual, gridBagConstraints);

        dtcDtAniversario.setName("pessoa.dtAniversario");
        dtcDtAniversario.setPreferredSize(new Dimension(150, 28));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(dtcDtAniversario, gridBagConstraints);

        lblAtividade.setLabelFor(cbxAtividade);
        lblAtividade.setText("atividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(lblAtividade, gridBagConstraints);

        // The activity list is read from AtividadeCon once at construction; activities added later
        // appear only in a newly built panel.
        cbxAtividade.setModel(new DefaultComboBoxModel(new AtividadeCon().getLista().toArray()));
        cbxAtividade.setName("pessoa.atividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cbxAtividade, gridBagConstraints);
    }

    /**
     * Only SELECTED events act, so the paired DESELECTED event of the old item does not switch
     * cards twice. Choosing the second type shows card resTiposPessoa[1] and takes captions from
     * row 1; the third type also uses row 1, because any item not equal to resTiposPessoa[0] maps
     * to index 1.
     */
    private void cbxTpPessoaItemStateChanged(ItemEvent evt) {
        if (ItemEvent.SELECTED == evt.getStateChange()) {
            cardLayout.show(pnlTipoPessoa, cbxTpPessoa.getSelectedItem().toString());
            lblDsFantasia.setText(resComponents[cbxTpPessoa.getSelectedItem().equals(resTiposPessoa[0]) ? 0 : 1][0]);
            lblDtAniversario.setText(resComponents[cbxTpPessoa.getSelectedItem().equals(resTiposPessoa[0]) ? 0 : 1][1]);
        }
    }

    /**
     * Clearing the selection first makes the later setSelectedIndex(0) a real change, so a
     * SELECTED event always fires and the card and labels resync. This holds even when the new
     * model already had its first item selected. The model must not be empty, and its item texts
     * must match card names for the switch to show anything.
     */
    public void setModelTpPessoa(ComboBoxModel comboBoxModel) {
        cbxTpPessoa.setModel(comboBoxModel);
        cbxTpPessoa.setSelectedItem(null);
        cbxTpPessoa.setSelectedIndex(0);
    }

    /**
     * Replacing the model does not by itself fire an item event, so the visible card and captions
     * stay as they were until the next selection change.
     */
    public void resetModelTpPessoa() {
        cbxTpPessoa.setModel(new DefaultComboBoxModel(resTiposPessoa));
    }

    /**
     * An inner class, so it reads and drives the outer combo, card layout and both sub-forms.
     */
    class JComponentPanel extends JPPanel implements ComponentParceria {

        private Object value;

        @Override
        public void setValue(Object value) {
            // A person read from the database holds a lazy proxy of TipoPessoa, not of its subclass.
            value = Hibernate.unproxy(value);
            // With null and a selected type, the current type's card is shown and both sub-forms
            // are cleared. With null and no selection, or with a value of another class, nothing
            // else happens.
            this.value = value;
            if ((value == null) && (cbxTpPessoa.getSelectedItem() != null)) {
                cardLayout.show(pnlTipoPessoa, cbxTpPessoa.getSelectedItem().toString());
                pnlPessoaFisica.setValue(value);
                pnlPessoaJuridica.setValue(value);
            } else if (value instanceof PessoaFisica) {
                cardLayout.show(pnlTipoPessoa, resTiposPessoa[0]);
                pnlPessoaFisica.setValue(value);
            } else if (value instanceof PessoaJuridica) {
                cardLayout.show(pnlTipoPessoa, resTiposPessoa[1]);
                pnlPessoaJuridica.setValue(value);
            }
        }

        @Override
        public Object getValue() {
            // Expects a selected type; the type is chosen by comparing the item's text with the
            // captions.
            if (cbxTpPessoa.getSelectedItem().toString().equals(resTiposPessoa[0])) {
                if (pnlPessoaFisica.getValue() != null) {
                    PessoaFisicaCon pessoaFisicaCon = new PessoaFisicaCon();
                    // Call order is alterar, then setObjeto, then gravar. The return value is read
                    // back from the controller after gravar, not taken from the form.
                    pessoaFisicaCon.alterar();
                    pessoaFisicaCon.setObjeto(pnlPessoaFisica.getValue());
                    pessoaFisicaCon.gravar();
                    return pessoaFisicaCon.getObjeto();
                }
            } else if (cbxTpPessoa.getSelectedItem().toString().equals(resTiposPessoa[1])) {
                if (pnlPessoaJuridica.getValue() != null) {
                    // Same alterar, setObjeto, gravar sequence as the physical-person branch,
                    // using the legal-person controller.
                    PessoaJuridicaCon pessoaJuridicaCon = new PessoaJuridicaCon();
                    pessoaJuridicaCon.alterar();
                    pessoaJuridicaCon.setObjeto(pnlPessoaJuridica.getValue());
                    pessoaJuridicaCon.gravar();
                    return pessoaJuridicaCon.getObjeto();
                }
            }
            // Reached for the third type, for an unmatched selection, or when the active sub-form
            // yields null.
            return null;
        }
    }
}
