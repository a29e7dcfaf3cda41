/*
 * Drives the users screen through one record's life. The screen opens with the list tab selected
 * and the form locked. INSERT switches to the maintenance tab and unlocks the form, COMMIT saves
 * and locks it again, and ROLLBACK after an edit restores the saved values. Each step is checked
 * on screen and also against the database through UsuarioCon. The record is then found again by
 * search and deleted with confirmation.
 */
package br.com.evvedex.view.padroes;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.acesso.UsuarioCon;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.view.acesso.UsuarioMain;
import br.com.evvedex.view.util.containers.JPTabbedPane;
import br.com.evvedex.view.util.controls.JPNavigationBar;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/**
 * A tela com abas (JanelaPadrao01), na de usuários aberta pelo menu: o formulário fica na aba
 * Manutenção e só se edita durante uma inclusão ou alteração.
 */
public class JanelaPadrao01Test {

    @Test
    public void incluiAlteraCancelaEExcluiNaAbaDeManutencao() throws Exception {
        inicia();
        UsuarioMain tela = abreTela(UsuarioMain.class);
        JPTabbedPane abas = procura(tela, JPTabbedPane.class, a -> true);
        JTextField nome = porNome(tela, JTextField.class, "nmUsuario");
        assertEquals(0, abas.getSelectedIndex());
        assertFalse(nome.isEnabled());
        aperta(tela, JPNavigationBar.INSERT);
        assertEquals(1, abas.getSelectedIndex());
        assertTrue(nome.isEnabled());
        // Keeps the last eight digits of nanoTime so each run uses a fresh login; a nanoTime of
        // 123456789012 gives "u56789012".
        String login = "u" + System.nanoTime() % 100000000;
        preenche(tela, "nmUsuario", "Usuário " + login);
        preenche(tela, "id", login);
        preenche(tela, "stUsuario", "Inativo");
        aperta(tela, JPNavigationBar.COMMIT);
        assertFalse(nome.isEnabled());
        assertFalse(pendente(tela));
        UsuarioCon con = new UsuarioCon();
        // The combo shows "Inativo" but the saved status must be "I". The criteria stay set on
        // con, so getLista in the next line reads this same user.
        assertEquals(1, conta(con, Restrictions.and(Restrictions.eq("id", login), Restrictions.eq("stUsuario", "I"))));
        assertTrue(((Usuario) con.getLista().get(0)).getAssuser().startsWith("admin "));
        assertNotEquals("", porNome(tela, javax.swing.JLabel.class, "idUsuario").getText());
        aperta(tela, JPNavigationBar.UPDATE);
        preenche(tela, "nmUsuario", "Outro nome");
        aperta(tela, JPNavigationBar.ROLLBACK);
        assertEquals("Usuário " + login, texto(tela, "nmUsuario"));
        assertEquals("Inativo", porNome(tela, JComboBox.class, "stUsuario").getSelectedItem());
        assertEquals(1, conta(con, Restrictions.eq("nmUsuario", "Usuário " + login)));
        // Searching column 2 with the login makes the new record current again before DELETE.
        pesquisa(tela, 2, login);
        aperta(tela, JPNavigationBar.DELETE);
        respondeMensagem("Sim");
        assertEquals(0, conta(con, Restrictions.eq("id", login)));
        aperta(tela, JPNavigationBar.EXIT);
    }
}
