/*
 * Checks SwingBean's link between a form and a bean on real records. The first test inserts
 * through one bean and saves, confirms the row in the database, reads it back through a second
 * bean filtered on its unique description, then deletes it. The second test shows that saving with
 * the required name empty shows a message, returns false and leaves the bean untouched. It then
 * shows that filling the name lets the same save go through.
 */
package br.com.evvedex.view.util.controls;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.basico.AtividadeCon;
import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.modelo.basico.Pais;
import br.com.evvedex.view.basico.AtividadeForm;
import br.com.evvedex.view.basico.AtividadeMain;
import br.com.evvedex.view.basico.PaisForm;
import br.com.evvedex.view.basico.PaisMain;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/**
 * O formulário ligado ao bean pelo SwingBean: rótulos e campos pelo nome da propriedade, do bean
 * para a tela e da tela para o bean, e a recusa de gravar com um campo obrigatório vazio.
 */
public class SwingBeanTest {

    @Test
    public void ligaOFormularioAoBeanEDeVolta() throws Exception {
        // nanoTime keeps the description unique, so the count and the second bean's filter match
        // only this row.
        String descricao = "Atividade " + System.nanoTime();
        AtividadeCon con = new AtividadeCon();
        SwingBean binding = new SwingBean(AtividadeMain.class, con, false);
        AtividadeForm form = new AtividadeForm();
        binding.add(form);
        // Labels are found by the component they label: the required description's label ends in
        // "*", the id label does not.
        assertEquals("Descrição*", procura(form, JLabel.class, l -> l.getLabelFor() == porNome(form, JTextField.class, "dsAtividade")).getText());
        assertEquals("Código", procura(form, JLabel.class, l -> l.getLabelFor() == porNome(form, JLabel.class, "idAtividade")).getText());
        // inserir must come before typing; right after it the person-type combo shows "Física".
        assertTrue(binding.inserir());
        assertEquals("Física", porNome(form, JComboBox.class, "tpPessoa").getSelectedItem());
        porNome(form, JTextField.class, "dsAtividade").setText(descricao);
        porNome(form, JComboBox.class, "tpPessoa").setSelectedItem("Orgão Público");
        assertTrue(binding.gravar(false));
        // The combo's display text "Orgão Público" is stored as the code "P"; exactly one row must
        // have both values.
        assertEquals(1, conta(new AtividadeCon(), Restrictions.and(Restrictions.eq("dsAtividade", descricao), Restrictions.eq("tpPessoa", "P"))));

        AtividadeCon lida = new AtividadeCon();
        lida.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("dsAtividade", descricao)}});
        // This bean is built without the false flag, and primeiro loads the first row matching the
        // criterion set on lida.
        SwingBean outro = new SwingBean(AtividadeMain.class, lida);
        AtividadeForm outroForm = new AtividadeForm();
        outro.add(outroForm);
        outro.primeiro();
        assertEquals(descricao, porNome(outroForm, JTextField.class, "dsAtividade").getText());
        assertEquals("Orgão Público", porNome(outroForm, JComboBox.class, "tpPessoa").getSelectedItem());
        // The id saved through con must appear as text in the second form's id label.
        assertEquals(((br.com.evvedex.modelo.basico.Atividade) con.getObjeto()).getIdAtividade().toString(), porNome(outroForm, JLabel.class, "idAtividade").getText());
        // Deleting through the second bean leaves no test data behind.
        assertTrue(outro.excluir());
    }

    @Test
    public void campoObrigatorioVazioImpedeAGravacao() throws Exception {
        PaisCon con = new PaisCon();
        SwingBean binding = new SwingBean(PaisMain.class, con, false);
        PaisForm form = new PaisForm();
        binding.add(form);
        binding.inserir();
        porNome(form, JTextField.class, "cdIbgePais").setText("99");
        boolean[] gravou = {true};
        // invokeLater because the message dialog blocks; gravou starts true, so assertFalse proves
        // gravar stored its false result.
        SwingUtilities.invokeLater(() -> gravou[0] = binding.gravar());
        assertEquals("Atributo Nome é obrigatório!", respondeMensagem("OK").trim());
        assertFalse(gravou[0]);
        // A refused save does not copy the typed IBGE code into the bean.
        assertNull(((Pais) con.getObjeto()).getCdIbgePais());
        // o código IBGE não é obrigatório: com o nome preenchido, grava
        porNome(form, JTextField.class, "nmPais").setText("Pais " + System.nanoTime());
        // The same bean now saves, and the typed "99" reaches it as the Integer 99.
        assertTrue(naTela(() -> binding.gravar(false)));
        assertEquals(Integer.valueOf(99), ((Pais) con.getObjeto()).getCdIbgePais());
        assertTrue(con.excluir());
    }
}
