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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Formulário da empresa: um rótulo e um campo por linha; o nome de cada campo é a propriedade.
 */
public class EmpresaForm extends JPanel {

    public EmpresaForm() {
        setLayout(new GridBagLayout());
        adiciona(new JPLabel(4), "idEmpresa", 0);
        adiciona(new JPTextField(), "nmEmpresa", 100);
        adiciona(new JPTextField(), "homePage", 100);
        adiciona(new JPTextField(), "email", 200);
        adiciona(new JComboBox<>(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.simplesnacional", "str.lucroreal", "str.lucropresumido"}, true))), "tpTributacao", 0);
        adiciona(new JComboBox<>(new DefaultComboBoxModel<>(JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.ativo", "str.inativo"}, true))), "stEmpresa", 0);
    }

    /**
     * Põe o campo na próxima linha, com o rótulo (o texto vem do SwingBean) à esquerda; um campo de
     * texto recebe o limite de caracteres dado.
     */
    private void adiciona(JComponent campo, String nome, int limite) {
        int linha = getComponentCount() / 2;
        JLabel rotulo = new JLabel(nome);
        rotulo.setLabelFor(campo);
        campo.setName(nome);
        if (campo instanceof JPTextField) {
            ((JPTextField) campo).setColumns(30);
            ((JPTextField) campo).setDocument(new LimitaTextField(limite));
        }
        add(rotulo, new GridBagConstraints(0, linha, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        add(campo, new GridBagConstraints(1, linha, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
    }
}
