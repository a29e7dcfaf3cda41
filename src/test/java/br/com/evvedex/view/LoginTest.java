/*
 * Drives the running program as a user, through the shared ProgramaEmTeste helpers. It checks the
 * main window's labels, buttons, server clock and menus for admin. It also covers login refusals,
 * a password created at login, the choice of branch, the About box after repeated logons, and
 * password changes by admin and by the user. Every test that logs off ends by returning to admin,
 * and the class returns to admin again before limpa.
 */
package br.com.evvedex.view;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.util.security.Sessao.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.modelo.acesso.Perfil;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.modelo.basico.Empresa;
import br.com.evvedex.view.basico.AlteraSenhaMain;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.security.MontaMenu;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Início, login (recusas, senha criada no login, escolha de filial), troca de senha, logoff e o
 * menu que o banco concede.
 */
public class LoginTest {

    @BeforeClass
    public static void comeca() throws Exception {
        // The program starts only once per JVM; later calls return the same main window.
        inicia();
    }

    @AfterClass
    public static void sai() throws Exception {
        // Returns to the admin session in case a test failed while logged in as another user.
        voltaAdmin();
        limpa();
    }

    private static boolean mostra(String texto) throws Exception {
        // Searches the main window's labels for the exact text, on the event thread.
        return naTela(() -> procura(inicia(), JLabel.class, l -> texto.equals(l.getText())) != null);
    }

    /** Preenche os campos de senha da tela na ordem (atual, nova, confirmação) e clica em Salvar. */
    private static String salvaSenhas(AlteraSenhaMain tela, String... senhas) throws Exception {
        naTela(() -> {
            List<JPasswordField> campos = new ArrayList<>();
            // Only the screen's direct children are collected, in container order. The values fill
            // the fields from the first one, so two values leave any third field untouched.
            for (Component c : tela.getComponents()) {
                if (c instanceof JPasswordField) {
                    campos.add((JPasswordField) c);
                }
            }
            for (int i = 0; i < senhas.length; i++) {
                campos.get(i).setText(senhas[i]);
            }
            return null;
        });
        // The result is the text of the message that Salvar opens, answered with OK and trimmed.
        clicaMouse(procura(tela, AbstractButton.class, b -> "Salvar".equals(b.getText())));
        return respondeMensagem("OK").trim();
    }

    @Test
    public void adminVeMenusStatusBotoesERelogioDoServidor() throws Exception {
        Principal principal = inicia();
        assertTrue(principal.getTitle().startsWith("Evvedex ERP"));
        assertTrue(mostra("Versão: 1.0"));
        assertTrue(mostra("Evvedex Comércio - Matriz - admin"));
        assertTrue(botao("str.imprimir").isEnabled() && botao("str.buscaProgram").isEnabled());

        // The server time comes from a SQL query. The status bar clock must be within 5 seconds of
        // it, and after a 1.5 second sleep it must have moved on by at least 1 second.
        Date servidor = (Date) new PaisCon().execQuerySQL("select current_timestamp").get(0);
        long relogio = JPFramePrincipal.getTimer().getDataHora().getTimeInMillis();
        assertTrue(Math.abs(relogio - servidor.getTime()) < 5000);
        Thread.sleep(1500);
        assertTrue(JPFramePrincipal.getTimer().getDataHora().getTimeInMillis() >= relogio + 1000);

        MontaMenu montaMenu = new MontaMenu();
        List<String> menus = new ArrayList<>();
        // Collects the titles of the menus built for admin, in the order they were built.
        for (Object menu : montaMenu.getMenu(JPFramePrincipal.getSessionLogin().getUsuario())) {
            menus.add(((JMenu) menu).getText());
        }
        assertEquals("[Cadastros, Pessoas, Vendas, Acesso]", menus.toString());
        assertEquals("País", ((JMenu) montaMenu.getMenu(JPFramePrincipal.getSessionLogin().getUsuario()).get(0)).getItem(0).getText());
        assertTrue(montaMenu.getMenuItem(AlteraSenhaMain.class.getName()).isRelatorio());
    }

    @Test
    public void loginAvisaCriaASenhaEEscolheAFilial() throws Exception {
        // One user has no password and branch 10001; the other has password "duas" and branches
        // 10001 and 10900.
        Perfil perfil = novoPerfil(4, 48, true, false);
        Usuario semSenha = novoUsuario(null, perfil, 10001);
        Usuario duasFiliais = novoUsuario("duas", perfil, 10001, 10900);
        logoff();
        // After logoff, the print button is disabled and there is no clock.
        assertFalse(botao("str.imprimir").isEnabled());
        assertNull(JPFramePrincipal.getTimer());

        Login login = logon();
        entra(login, "ninguem", "x");
        assertEquals("Usuário ninguem não encontrado.", respondeMensagem("OK"));
        entra(login, duasFiliais.getId(), "errada");
        assertEquals("Senha inválida para usuário " + duasFiliais.getId() + "!", respondeMensagem("OK"));
        // The refusals are shown as messages and the login dialog stays open.
        assertTrue(login.isShowing());

        // sem senha: cria a senha antes de existir sessão ou relógio
        entra(login, semSenha.getId(), "");
        AlteraSenhaMain criacao = espera(() -> {
            for (Window janela : Window.getWindows()) {
                AlteraSenhaMain tela = janela.isShowing() ? procura(janela, AlteraSenhaMain.class, t -> true) : null;
                if (tela != null) {
                    return tela;
                }
            }
            return null;
        });
        // Only the new password and its confirmation are typed, since the values are written into
        // the fields from the first.
        assertEquals("Alterações gravadas com sucesso!", salvaSenhas(criacao, "nova1", "nova1"));
        // le reads the user from the database, so this checks the stored password.
        assertEquals("nova1", le(semSenha.getId()).getSenha());
        entra(login, semSenha.getId(), "nova1");
        sessao(semSenha.getId());

        logoff();
        login = logon();
        entra(login, duasFiliais.getId(), "duas");
        JComboBox empresas = procura(login, JComboBox.class, c -> true);
        // The second combo is the branch list. Choosing company 900 must refill it and select
        // "Filial Serviços".
        JComboBox filiais = procura(login, JComboBox.class, c -> c != empresas);
        naTela(() -> {
            for (int i = 0; i < empresas.getItemCount(); i++) {
                if (((Empresa) empresas.getItemAt(i)).getIdEmpresa() == 900) {
                    empresas.setSelectedIndex(i);
                }
            }
            return null;
        });
        assertEquals("Filial Serviços", String.valueOf(filiais.getSelectedItem()));
        clica(procura(login, AbstractButton.class, b -> "Entrar".equals(b.getText())));
        // Entering with that branch puts establishment 10900 into the session, and the status
        // label names it.
        assertEquals(Integer.valueOf(10900), sessao(duasFiliais.getId()).getEstabelecimento().getIdEstabelecimento());
        assertTrue(mostra("Evvedex Serviços - Filial Serviços - " + duasFiliais.getId()));
        voltaAdmin();
    }

    /** Ajuda > Sobre abre uma só caixa, por mais logons que o usuário tenha feito. */
    @Test
    public void sobreAbreUmaCaixaDepoisDeVariosLogons() throws Exception {
        // Two logoff and logon cycles run before About is opened from the first item of the last
        // menu.
        for (int i = 0; i < 2; i++) {
            logoff();
            voltaAdmin();
        }
        JMenuBar barra = inicia().getJMenuBar();
        clica(barra.getMenu(barra.getMenuCount() - 1).getItem(0));
        respondeMensagem("OK");
        Thread.sleep(500);
        // After OK, no option pane may still be showing, which proves that only one box was
        // opened.
        assertFalse(naTela(() -> Arrays.stream(Window.getWindows()).anyMatch(j -> j.isShowing() && procura(j, JOptionPane.class, c -> true) != null)));
    }

    @Test
    public void adminRedefineEOUsuarioTrocaASuaSenha() throws Exception {
        Usuario usuario = novoUsuario("velha", novoPerfil(4, 48, true, false), 10001);
        // Admin opens the screen and types another user's id, so only the new password and its
        // confirmation are given.
        AlteraSenhaMain tela = abreTela(AlteraSenhaMain.class);
        naTela(() -> {
            procura(tela, JTextField.class, c -> !(c instanceof JPasswordField)).setText(usuario.getId());
            return null;
        });
        assertEquals("Alterações gravadas com sucesso!", salvaSenhas(tela, "redef", "redef"));
        assertEquals("redef", le(usuario.getId()).getSenha());

        logoff();
        entra(logon(), usuario.getId(), "redef");
        sessao(usuario.getId());
        AlteraSenhaMain propria = abreTela(AlteraSenhaMain.class);
        // A wrong current password is refused with a message starting "Senha não confere", and the
        // right one is accepted.
        assertTrue(salvaSenhas(propria, "errada", "propria", "propria").startsWith("Senha não confere"));
        assertEquals("Alterações gravadas com sucesso!", salvaSenhas(propria, "redef", "propria", "propria"));
        logoff();
        entra(logon(), usuario.getId(), "propria");
        sessao(usuario.getId());
        voltaAdmin();
    }
}
