package br.com.evvedex.view.acesso;

import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Form for one program type. The code is typed by the user (it is the key) and is locked when
 * editing, since its column is not updatable.
 */
public class TipoProgramaForm extends JPanel {

    private JPTextField txfTpPrograma = new JPTextField();
    private JPTextField txfDsTpPrograma = new JPTextField();

    public TipoProgramaForm() {
        setLayout(new GridBagLayout());
        txfTpPrograma.setColumns(4);
        txfTpPrograma.setDocument(new LimitaTextField(3));
        txfTpPrograma.setName("tpPrograma");
        txfDsTpPrograma.setColumns(30);
        txfDsTpPrograma.setDocument(new LimitaTextField(60));
        txfDsTpPrograma.setName("dsTpPrograma");
        Component[] campos = {txfTpPrograma, txfDsTpPrograma};
        for (int i = 0; i < campos.length; i++) {
            JLabel rotulo = new JLabel(campos[i].getName());
            rotulo.setLabelFor(campos[i]);
            add(rotulo, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            add(campos[i], new GridBagConstraints(1, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
    }
}
