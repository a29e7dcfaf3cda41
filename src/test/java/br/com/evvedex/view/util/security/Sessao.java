/*
 * Helpers for the security tests. They build throwaway profiles and users through the controllers,
 * read a user back, and log off and on through the main window's toolbar button as a user would.
 * Every name made here comes from nome() and starts with "tac", which is the pattern limpa
 * deletes. novoUsuario takes a profile already saved by novoPerfil. voltaAdmin brings back the
 * admin session.
 */
package br.com.evvedex.view.util.security;

import static br.com.evvedex.ProgramaEmTeste.*;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.controle.acesso.PerfilCon;
import br.com.evvedex.controle.acesso.ProgramaCon;
import br.com.evvedex.controle.acesso.UsuarioCon;
import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.modelo.acesso.Perfil;
import br.com.evvedex.modelo.acesso.Permissao;
import br.com.evvedex.modelo.acesso.Programa;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.view.Login;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.hibernate.criterion.Restrictions;

/**
 * Usuários e perfis de teste (nomes "tac..." únicos, apagados no fim) e o logoff/logon pela
 * janela principal, como o usuário faz.
 */
public final class Sessao {

    /**
     * Only static helpers; no instances.
     */
    private Sessao() {
    }

    public static String nome() {
        // The modulo leaves at most seven digits; a nanoTime ending in 123456789 gives
        // "tac3456789", which matches limpa's "tac%".
        return "tac" + System.nanoTime() % 10000000;
    }

    /** Perfil com um menu no topo e um programa dentro dele. */
    public static Perfil novoPerfil(int menu, int programa, boolean incluir, boolean relatorio) {
        // incluir comes first because it creates the new Perfil that getObjeto returns.
        PerfilCon con = new PerfilCon();
        con.incluir();
        Perfil perfil = (Perfil) con.getObjeto();
        perfil.setDsPerfil(nome());
        perfil.setHotkey('T');
        // The menu permission sits at level 0 with no parent and allows include and report; the
        // program permission hangs under the menu at level 1 and uses the caller's flags.
        perfil.setPermissao(new Permissao[]{permissao(perfil, menu, 0, 0, true, true), permissao(perfil, programa, menu, 1, incluir, relatorio)});
        assertTrue(con.gravar());
        return perfil;
    }

    /**
     * Loads the Programa by id through localizar; read, change and delete are always granted, and
     * the vertical position is always 1.
     */
    private static Permissao permissao(Perfil perfil, int programa, int anterior, int nivel, boolean incluir, boolean relatorio) {
        ProgramaCon programaCon = new ProgramaCon();
        programaCon.localizar(programa);
        Permissao permissao = new Permissao();
        permissao.setPerfil(perfil);
        permissao.setPrograma((Programa) programaCon.getObjeto());
        permissao.setIdProgramaAnterior(anterior);
        permissao.setSeqHorizontal(nivel);
        permissao.setSeqVertical(1);
        permissao.setHotkey('X');
        permissao.setLer(true);
        permissao.setIncluir(incluir);
        permissao.setAlterar(true);
        permissao.setExcluir(true);
        permissao.setRelatorio(relatorio);
        return permissao;
    }

    public static Usuario novoUsuario(String senha, Perfil perfil, int... filiais) {
        UsuarioCon con = new UsuarioCon();
        con.incluir();
        Usuario usuario = (Usuario) con.getObjeto();
        usuario.setId(nome());
        usuario.setNmUsuario(usuario.getId());
        usuario.setSenha(senha);
        // The singleton is copied into a HashSet, so the profile set can be changed later.
        usuario.setPerfil(new HashSet<>(Collections.singleton(perfil)));
        Set<Estabelecimento> estabelecimentos = new HashSet<>();
        // Each branch id is loaded through its own controller; with no ids the user gets an empty
        // set.
        for (int filial : filiais) {
            EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
            estabelecimentoCon.localizar(filial);
            estabelecimentos.add((Estabelecimento) estabelecimentoCon.getObjeto());
        }
        usuario.setEstabelecimento(estabelecimentos);
        assertTrue(con.gravar());
        return usuario;
    }

    /** O usuário como está no banco, com perfis e filiais. */
    public static Usuario le(String id) {
        UsuarioCon con = new UsuarioCon();
        con.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("id", id)}});
        // Assumes at least one user has this id and returns the first match.
        return (Usuario) con.getLista().get(0);
    }

    /** Botão da barra da janela principal pela dica (chave do bundle). */
    public static JButton botao(String chave) throws Exception {
        String dica = JPFramePrincipal.getResourceBundle().getResString(chave);
        // The button is matched by a tooltip equal to the bundle text, so the key must be the one
        // the main window shows.
        return procura(inicia(), JButton.class, b -> dica.equals(b.getToolTipText()));
    }

    /** Logoff pelo botão; com janelas abertas responde "Não" (fecha todas). */
    public static void logoff() throws Exception {
        // Checked before clicking, because the question is answered only when internal frames are
        // open.
        boolean janelas = naTela(() -> procura(inicia(), JDesktopPane.class, d -> true).getAllFrames().length > 0);
        clica(botao("str.logon/logoff"));
        if (janelas) {
            respondeMensagem("Não");
        }
        // The lambda gives true once the session is cleared, and null until then.
        espera(() -> JPFramePrincipal.getSessionLogin() == null ? true : null);
    }

    /** Logon pelo botão: devolve o diálogo de login aberto. */
    public static Login logon() throws Exception {
        clica(botao("str.logon/logoff"));
        return espera(Login.class);
    }

    /** Espera a sessão do usuário montada (menus e relógio). */
    public static ValidaLogin sessao(String id) throws Exception {
        // The session is ready only when it exists, the timer runs and the logged user has this
        // id; otherwise the lambda gives null.
        return espera(() -> JPFramePrincipal.getSessionLogin() != null && JPFramePrincipal.getTimer() != null
                && id.equals(JPFramePrincipal.getSessionLogin().getUsuario().getId()) ? JPFramePrincipal.getSessionLogin() : null);
    }

    /** Volta à sessão do admin, que os outros testes esperam. */
    public static void voltaAdmin() throws Exception {
        // Already logged in as admin: nothing to do.
        if (JPFramePrincipal.getSessionLogin() != null && "admin".equals(JPFramePrincipal.getSessionLogin().getUsuario().getId())) {
            return;
        }
        if (JPFramePrincipal.getSessionLogin() != null) {
            logoff();
        }
        // Logs on as admin and waits until its session is built.
        entra(logon(), "admin", "admin");
        sessao("admin");
    }

    /** Clique de mouse (para os botões que ouvem mouseClicked). */
    public static void clicaMouse(Component componente) throws Exception {
        // The click is posted with invokeLater and the caller does not wait on it, so the 300 ms
        // sleep gives the handler time to run. It is a single click at (5, 5).
        SwingUtilities.invokeLater(() -> componente.dispatchEvent(new MouseEvent(componente, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        Thread.sleep(300);
    }

    /** Apaga os usuários e perfis de teste. */
    public static void limpa() throws Exception {
        // Deletes straight through JDBC on the local PostgreSQL database, not through the
        // controllers.
        try (Connection conexao = DriverManager.getConnection("jdbc:postgresql://localhost:5432/evvedex", "evvedex", "evvedex")) {
            // Link rows that point to users and profiles go first, then users, then permissions,
            // then profiles, so each row is removed before the rows it references.
            for (String sql : new String[]{
                "delete from ass_usuario_ass_perfil where usuario_idusuario in (select idusuario from ass_usuario where id like ?)",
                "delete from ass_usuario_ass_perfil where perfil_idperfil in (select idperfil from ass_perfil where dsperfil like ?)",
                "delete from ass_usuario_bas_estabelecimento where usuario_idusuario in (select idusuario from ass_usuario where id like ?)",
                "delete from ass_usuario where id like ?",
                "delete from ass_permissao where idperfil in (select idperfil from ass_perfil where dsperfil like ?)",
                "delete from ass_perfil where dsperfil like ?"}) {
                try (PreparedStatement comando = conexao.prepareStatement(sql)) {
                    // Every statement takes the same single parameter "tac%", matching user ids
                    // and profile descriptions made by nome().
                    comando.setString(1, "tac%");
                    comando.executeUpdate();
                }
            }
        }
    }
}
