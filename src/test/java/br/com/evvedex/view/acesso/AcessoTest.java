/*
 * Tests the access screens through the running program. It covers the profile and branch
 * checklists of a user, deleting a user from its screen, and the permission tree of a profile,
 * each checked against the database and against the menu that the next login builds. Screens are
 * opened with abreTela, driven on the event thread with naTela, and their messages answered with
 * respondeMensagem. The drag tests move the real mouse with a Robot. Each test creates its own
 * profiles and users, and the class returns to admin and runs limpa at the end.
 */
package br.com.evvedex.view.acesso;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.*;
import static br.com.evvedex.view.util.security.Sessao.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.acesso.PerfilCon;
import br.com.evvedex.controle.acesso.UsuarioCon;
import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.modelo.acesso.Perfil;
import br.com.evvedex.modelo.acesso.Permissao;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.view.Login;
import br.com.evvedex.view.basico.UfMain;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.JPTable;
import br.com.evvedex.view.util.security.MontaMenu;
import br.com.evvedex.view.util.security.ValidaLogin;
import br.com.evvedex.view.util.security.components.JPMenuItem;
import br.com.evvedex.view.util.tree.JPTreePermissao;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.hibernate.criterion.Restrictions;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * As telas de acesso: perfis e filiais do usuário e a árvore de permissões do perfil, conferidos
 * no banco e no menu do próximo login.
 */
public class AcessoTest {

    @BeforeClass
    public static void comeca() throws Exception {
        inicia();
    }

    @AfterClass
    public static void sai() throws Exception {
        voltaAdmin();
        limpa();
    }

    /**
     * Every matching item is selected in turn, so when several match the last one stays selected.
     * When none match, the selection is left as it was.
     */
    private static void escolhe(JComboBox combo, Predicate<Object> item) throws Exception {
        naTela(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (item.test(combo.getItemAt(i))) {
                    combo.setSelectedIndex(i);
                }
            }
            return null;
        });
    }

    /**
     * Sets the checkbox in column 0 of the screen's first JPTable at the given row.
     */
    private static void marca(JPanel tela, int linha, boolean marcada) throws Exception {
        naTela(() -> {
            procura(tela, JPTable.class, t -> true).setValueAt(marcada, linha, 0);
            return null;
        });
    }

    /**
     * Validates the login, builds that user's menu and flattens it into each menu title followed
     * by its item texts. One menu with one item gives, for example, ["Cadastros", "Unidade
     * Federativa"].
     */
    private static List<String> menu(String usuario, String senha) throws Exception {
        List<String> itens = new ArrayList<>();
        for (Object menu : new MontaMenu().getMenu(new ValidaLogin(usuario, senha, Login.WITH_EMPRESA_AND_FILIAL).getUsuario())) {
            itens.add(((JMenu) menu).getText());
            for (int i = 0; i < ((JMenu) menu).getItemCount(); i++) {
                itens.add(((JMenu) menu).getItem(i).getText());
            }
        }
        return itens;
    }

    /** Abre a tela de usuário e perfis ou filiais e escolhe o usuário no cabeçalho. */
    private static <T extends JPanel> T abreParaUsuario(Class<T> classe, Usuario usuario) throws Exception {
        T tela = abreTela(classe);
        // The user combo is the one whose first item is a Usuario. The user is matched by id,
        // because the combo holds its own instances.
        escolhe(procura(tela, JComboBox.class, c -> c.getItemCount() > 0 && c.getItemAt(0) instanceof Usuario),
                u -> ((Usuario) u).getIdUsuario().equals(usuario.getIdUsuario()));
        return tela;
    }

    @Test
    public void perfisDoUsuarioMarcadosGravadosECancelados() throws Exception {
        Perfil acesso = novoPerfil(4, 48, true, false);
        Perfil cadastros = novoPerfil(1, 11, true, true);
        Usuario usuario = novoUsuario("s", acesso, 10001);
        UsuarioPerfilMain tela = abreParaUsuario(UsuarioPerfilMain.class, usuario);
        // Rows are located by the profile description in column 1; column 0 holds the checkmarks
        // as Booleans.
        int linhaAcesso = coluna(tela, 1).indexOf(acesso.getDsPerfil());
        int linhaCadastros = coluna(tela, 1).indexOf(cadastros.getDsPerfil());
        assertEquals(Boolean.TRUE, coluna(tela, 0).get(linhaAcesso));
        assertEquals(Boolean.FALSE, coluna(tela, 0).get(linhaCadastros));

        // Clicking the header of column 0 checks every row. ROLLBACK then restores the marks as
        // stored, with only the user's profile checked.
        clicaCabecalho(tela, 0);
        assertFalse(coluna(tela, 0).contains(Boolean.FALSE));
        aperta(tela, JPNavigationBar.ROLLBACK);
        assertEquals(Boolean.FALSE, coluna(tela, 0).get(linhaCadastros));
        assertEquals(Boolean.TRUE, coluna(tela, 0).get(linhaAcesso));

        marca(tela, linhaAcesso, false);
        marca(tela, linhaCadastros, true);
        aperta(tela, JPNavigationBar.COMMIT);
        assertEquals("Alterações gravadas com sucesso!", respondeMensagem("OK").trim());
        List<Integer> perfis = new ArrayList<>();
        for (Perfil perfil : le(usuario.getId()).getPerfil()) {
            perfis.add(perfil.getIdPerfil());
        }
        // After COMMIT, the user keeps exactly the profile checked here. The next login's menu
        // shows Cadastros with its single item.
        assertEquals(List.of(cadastros.getIdPerfil()), perfis);
        assertEquals(List.of("Cadastros", "Unidade Federativa"), menu(usuario.getId(), "s"));
        aperta(tela, JPNavigationBar.EXIT);
    }

    @Test
    public void filiaisDoUsuarioGravadas() throws Exception {
        Usuario usuario = novoUsuario("f", novoPerfil(4, 48, true, false), 10001);
        UsuarioFilialMain tela = abreParaUsuario(UsuarioFilialMain.class, usuario);
        // The row named "Matriz" comes checked. The other branch is found by its name in column 2.
        assertEquals(Boolean.TRUE, coluna(tela, 0).get(coluna(tela, 2).indexOf("Matriz")));
        marca(tela, coluna(tela, 2).indexOf("Filial Serviços"), true);
        aperta(tela, JPNavigationBar.COMMIT);
        assertEquals("Alterações gravadas com sucesso!", respondeMensagem("OK").trim());
        // A TreeSet sorts the ids, so the string comparison does not depend on the set's order.
        TreeSet<Integer> filiais = new TreeSet<>();
        for (Estabelecimento filial : le(usuario.getId()).getEstabelecimento()) {
            filiais.add(filial.getIdEstabelecimento());
        }
        assertEquals("[10001, 10900]", filiais.toString());
        // With two stored branches, the login offers a choice of branch.
        assertTrue(new ValidaLogin(usuario.getId(), "f", Login.WITH_EMPRESA_AND_FILIAL).hasSeveralFiliais());
        aperta(tela, JPNavigationBar.EXIT);
    }

    /** Duas filiais com o mesmo nome fantasia: as duas vêm marcadas e continuam gravadas. */
    @Test
    public void filiaisDeMesmoNomeMarcadasEGravadas() throws Exception {
        EstabelecimentoCon matriz = new EstabelecimentoCon();
        assertTrue(matriz.localizar(10001));
        Estabelecimento atual = (Estabelecimento) matriz.getObjeto();
        EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
        estabelecimentoCon.incluir();
        Estabelecimento outra = (Estabelecimento) estabelecimentoCon.getObjeto();
        // Code 2 with the same company, person and base as 10001 gives a second row also named
        // "Matriz".
        outra.setIdEstabelecimento(2);
        outra.setEmpresa(atual.getEmpresa());
        outra.setEstabelecimentoPessoa(atual.getEstabelecimentoPessoa());
        outra.setBaseDados(atual.getBaseDados());
        assertTrue(estabelecimentoCon.gravar());
        Usuario usuario = novoUsuario("m", novoPerfil(4, 48, true, false), 10001, outra.getIdEstabelecimento());
        try {
            UsuarioFilialMain tela = abreParaUsuario(UsuarioFilialMain.class, usuario);
            List<Object> marcas = new ArrayList<>();
            for (int i = 0; i < coluna(tela, 2).size(); i++) {
                if ("Matriz".equals(coluna(tela, 2).get(i))) {
                    marcas.add(coluna(tela, 0).get(i));
                }
            }
            // Both "Matriz" rows must be checked, so the marks follow each row rather than its
            // name.
            assertEquals(List.of(true, true), marcas);
            aperta(tela, JPNavigationBar.COMMIT);
            assertEquals("Alterações gravadas com sucesso!", respondeMensagem("OK").trim());
            TreeSet<Integer> filiais = new TreeSet<>();
            for (Estabelecimento filial : le(usuario.getId()).getEstabelecimento()) {
                filiais.add(filial.getIdEstabelecimento());
            }
            assertEquals(new TreeSet<>(List.of(10001, outra.getIdEstabelecimento())), filiais);
            aperta(tela, JPNavigationBar.EXIT);
        } finally {
            // The user is deleted first, then the extra establishment, even when the checks above
            // fail.
            UsuarioCon usuarioCon = new UsuarioCon();
            usuarioCon.setObjeto(le(usuario.getId()));
            assertTrue(usuarioCon.excluir());
            assertTrue(estabelecimentoCon.excluir());
        }
    }

    /** Excluir o usuário pela tela apaga só ele e seus vínculos: o perfil e a filial ficam. */
    @Test
    public void usuarioExcluidoSemOPerfilEAFilial() throws Exception {
        Perfil perfil = novoPerfil(4, 48, true, false);
        Usuario usuario = novoUsuario("x", perfil, 10001);
        UsuarioMain tela = abreTela(UsuarioMain.class);
        // pesquisa looks up the user id in column 2. DELETE asks for confirmation, which is
        // answered "Sim".
        pesquisa(tela, 2, usuario.getId());
        aperta(tela, JPNavigationBar.DELETE);
        assertEquals("Confirma exclusão?", respondeMensagem("Sim"));
        // conta counts the rows matching the criterion: the user is gone, while its profile and
        // establishment 10001 remain.
        assertEquals(0, conta(new UsuarioCon(), Restrictions.eq("id", usuario.getId())));
        assertEquals(1, conta(new PerfilCon(), Restrictions.eq("idPerfil", perfil.getIdPerfil())));
        assertEquals(1, conta(new EstabelecimentoCon(), Restrictions.eq("idEstabelecimento", 10001)));
        aperta(tela, JPNavigationBar.EXIT);
    }

    /**
     * Walks the tree depth first from the root and returns the first node whose text matches, or
     * null when none does.
     */
    private static DefaultMutableTreeNode no(JTree arvore, String texto) {
        Enumeration nos = ((DefaultMutableTreeNode) arvore.getModel().getRoot()).depthFirstEnumeration();
        while (nos.hasMoreElements()) {
            DefaultMutableTreeNode no = (DefaultMutableTreeNode) nos.nextElement();
            if (texto.equals(no.toString())) {
                return no;
            }
        }
        return null;
    }

    private static void seleciona(JTree arvore, String texto) throws Exception {
        naTela(() -> {
            TreePath caminho = new TreePath(no(arvore, texto).getPath());
            // scrollPathToVisible expands the parents, which the selection and getPathBounds need
            // for a collapsed node.
            arvore.scrollPathToVisible(caminho);
            arvore.setSelectionPath(caminho);
            return null;
        });
    }

    private static Point ponto(JTree arvore, String texto) throws Exception {
        return naTela(() -> {
            TreePath caminho = new TreePath(no(arvore, texto).getPath());
            arvore.scrollPathToVisible(caminho);
            Rectangle r = arvore.getPathBounds(caminho);
            // The point is 10 pixels into the row and at its vertical middle, then converted to
            // screen coordinates for the Robot. Bounds at (20, 40) with height 18 give (30, 49)
            // before conversion.
            Point ponto = new Point(r.x + 10, r.y + r.height / 2);
            SwingUtilities.convertPointToScreen(ponto, arvore);
            return ponto;
        });
    }

    /** Arrasta com o mouse o nó de uma árvore e o solta sobre o nó da outra. */
    private static void arrasta(JTree origem, String texto, JTree destino, String alvo) throws Exception {
        Point de = ponto(origem, texto);
        Point para = ponto(destino, alvo);
        Robot robo = new Robot();
        robo.mouseMove(de.x, de.y);
        robo.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // The mouse moves in 10 steps of 60 ms, so the drag gesture is recognized and dragOver
        // fires along the way. From (100, 100) to (300, 200), step 5 is at (200, 150). The 500 ms
        // wait after release lets the drop finish.
        for (int i = 1; i <= 10; i++) {
            robo.mouseMove(de.x + (para.x - de.x) * i / 10, de.y + (para.y - de.y) * i / 10);
            Thread.sleep(60);
        }
        robo.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        Thread.sleep(500);
    }

    private static void escolhePerfil(PermissaoMain tela, Perfil perfil) throws Exception {
        // The profile is picked by id, and the button with the IMG_OK icon loads its tree.
        escolhe(procura(tela, JComboBox.class, c -> true), p -> p instanceof Perfil && ((Perfil) p).getIdPerfil().equals(perfil.getIdPerfil()));
        clica(procura(tela, AbstractButton.class, b -> b.getIcon() == Imagens.IMG_OK));
    }

    private static AbstractButton botao(JPanel tela, String texto) {
        // Buttons are matched either by their text or by their tooltip.
        return procura(tela, AbstractButton.class, b -> texto.equals(b.getText()) || texto.equals(b.getToolTipText()));
    }

    /** Um item com a tecla de atalho apagada continua com o seu programa ao gravar. */
    @Test
    public void itemSemTeclaDeAtalhoGravado() throws Exception {
        Perfil perfil = novoPerfil(4, 48, true, false);
        PermissaoMain tela = abreTela(PermissaoMain.class);
        JPTreePermissao permissoes = procura(tela, JPTreePermissao.class, t -> "Arvore2".equals(t.getName()));
        escolhePerfil(tela, perfil);
        // A node's text is the hotkey letter, the program name and its rights in brackets, with
        // '-' for a right that is missing.
        seleciona(permissoes, "X Alterar Senha [L I A E -]");
        naTela(() -> {
            // The hotkey field is cleared; Atualizar applies it to the selected node and Salvar
            // writes the tree.
            procura(tela, JTextField.class, t -> true).setText("");
            return null;
        });
        clica(botao(tela, "Atualizar"));
        clica(botao(tela, "Salvar"));
        assertEquals("Alterações gravadas com sucesso!", respondeMensagem("OK").trim());
        PerfilCon perfilCon = new PerfilCon();
        perfilCon.localizar(perfil.getIdPerfil());
        List<String> linhas = new ArrayList<>();
        for (Permissao p : ((Perfil) perfilCon.getObjeto()).getPermissao()) {
            if (p != null) {
                linhas.add(p.getPrograma().getIdPrograma() + ":" + p.getHotkey());
            }
        }
        // The cleared item is saved with a blank hotkey and still linked to its program, next to
        // the entry that keeps X.
        assertEquals("[48: , 4:X]", new TreeSet<>(linhas).toString());
        clica(botao(tela, "Sair"));
    }

    /**
     * Módulos e tipos da árvore de programas não são programas: arrastá-los sobre um menu com itens,
     * ou um item do perfil sobre eles, é recusado sem erro.
     */
    @Test
    public void moduloETipoArrastadosSaoRecusadosSemErro() throws Exception {
        Perfil perfil = novoPerfil(4, 48, true, false);
        PermissaoMain tela = abreTela(PermissaoMain.class);
        JPTreePermissao programas = procura(tela, JPTreePermissao.class, t -> "Arvore1".equals(t.getName()));
        JPTreePermissao permissoes = procura(tela, JPTreePermissao.class, t -> "Arvore2".equals(t.getName()));
        escolhePerfil(tela, perfil);
        // The first child of the program tree's root is a module, and the module's first child is
        // a type.
        DefaultMutableTreeNode modulo = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) programas.getModel().getRoot()).getChildAt(0);
        DefaultMutableTreeNode tipo = (DefaultMutableTreeNode) modulo.getChildAt(0);
        String menu = "X Menu Acesso [L I A E R]";
        assertEquals(1, no(permissoes, menu).getChildCount());

        // Exceptions thrown on the event thread during the drags reach the default handler and are
        // collected here. The previous handler is restored in finally.
        List<Throwable> erros = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler anterior = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, erro) -> erros.add(erro));
        try {
            arrasta(programas, modulo.toString(), permissoes, menu);
            arrasta(programas, tipo.toString(), permissoes, menu);
            arrasta(permissoes, menu, programas, modulo.toString());
            arrasta(permissoes, menu, programas, tipo.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(anterior);
        }
        // The refused drags raised nothing, the menu still has its single child, and the type is
        // still under its module.
        assertEquals("[]", erros.toString());
        assertEquals(1, no(permissoes, menu).getChildCount());
        assertEquals(modulo, tipo.getParent());
        // The refused drops did not mark the permission tree as modified.
        assertFalse(permissoes.isModify());
        clica(botao(tela, "Sair"));
    }

    @Test
    public void arvoreDoPerfilGravadaEOMenuDoProximoLogin() throws Exception {
        Perfil perfil = novoPerfil(4, 48, true, false);
        Perfil outro = novoPerfil(4, 48, true, false);
        Usuario usuario = novoUsuario("p", perfil, 10001);
        PermissaoMain tela = abreTela(PermissaoMain.class);
        JPTreePermissao programas = procura(tela, JPTreePermissao.class, t -> "Arvore1".equals(t.getName()));
        JPTreePermissao permissoes = procura(tela, JPTreePermissao.class, t -> "Arvore2".equals(t.getName()));
        escolhePerfil(tela, perfil);

        // tira o menu Acesso; põe Cadastros (seta), UF (duplo clique) e País (arrastando) nele
        seleciona(permissoes, "X Menu Acesso [L I A E R]");
        clica(botao(tela, "Remover"));
        seleciona(permissoes, perfil.getDsPerfil());
        seleciona(programas, "Menu Cadastros");
        clica(botao(tela, "Adicionar"));
        seleciona(permissoes, "C Menu Cadastros [L I A E R]");
        seleciona(programas, "Unidade Federativa");
        naTela(() -> {
            Rectangle r = programas.getPathBounds(programas.getSelectionPath());
            // A synthetic double click, with a click count of 2, on the selected program adds it
            // under the selected menu node.
            programas.dispatchEvent(new MouseEvent(programas, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 2, false));
            return null;
        });
        arrasta(programas, "País", permissoes, "U Unidade Federativa [L I A E R]");
        // Dropping onto an item that is not a menu adds nothing, so País only enters when dropped
        // on Menu Cadastros.
        assertNull("só menus recebem itens", no(permissoes, "P País [L I A E R]"));
        arrasta(programas, "País", permissoes, "C Menu Cadastros [L I A E R]");
        seleciona(permissoes, "P País [L I A E R]");
        // País moves above Unidade Federativa.
        clica(botao(tela, "Mover para cima"));
        seleciona(permissoes, "U Unidade Federativa [L I A E R]");
        naTela(() -> {
            // Unidade Federativa gets hotkey F and loses its insert right.
            procura(tela, JTextField.class, t -> true).setText("F");
            procura(tela, JCheckBox.class, c -> "Incluir".equals(c.getText())).setSelected(false);
            return null;
        });
        clica(botao(tela, "Atualizar"));
        clica(botao(tela, "Salvar"));
        assertEquals("Alterações gravadas com sucesso!", respondeMensagem("OK").trim());

        PerfilCon perfilCon = new PerfilCon();
        perfilCon.localizar(perfil.getIdPerfil());
        List<String> linhas = new ArrayList<>();
        for (Permissao p : ((Perfil) perfilCon.getObjeto()).getPermissao()) {
            if (p != null) {
                linhas.add(p.getPrograma().getIdPrograma() + ":" + p.getIdProgramaAnterior() + "," + p.getSeqHorizontal() + ","
                        + p.getSeqVertical() + "," + p.getHotkey() + "," + p.isIncluir());
            }
        }
        // Each entry reads program:previous program, horizontal sequence, vertical sequence,
        // hotkey, incluir. Menu Cadastros (1) sits at the top with previous 0. Under it, País (10)
        // is first and Unidade Federativa (11) second, with F and no insert right.
        assertEquals("[10:1,1,1,P,true, 11:1,1,2,F,false, 1:0,0,1,C,true]", new TreeSet<>(linhas).toString());
        assertEquals(List.of("Cadastros", "País", "Unidade Federativa"), menu(usuario.getId(), "p"));
        MontaMenu montaMenu = new MontaMenu();
        montaMenu.getMenu(new ValidaLogin(usuario.getId(), "p", Login.WITH_EMPRESA_AND_FILIAL).getUsuario());
        JPMenuItem itemUf = montaMenu.getMenuItem(UfMain.class.getName());
        // The menu built from the saved tree gives the item mnemonic F and no insert right.
        assertEquals('F', itemUf.getMnemonic());
        assertFalse(itemUf.isIncluir());

        // cancelar recarrega; trocar de perfil oferece gravar no perfil que se deixa
        seleciona(permissoes, "F Unidade Federativa [L - A E R]");
        clica(botao(tela, "Remover"));
        clica(botao(tela, "Cancelar"));
        // Cancelling with a pending removal asks whether to save. "Não" reloads the tree, so the
        // removed node is back.
        assertEquals("Deseja salvar as alterações?", respondeMensagem("Não"));
        assertNotNull(no(permissoes, "F Unidade Federativa [L - A E R]"));
        seleciona(permissoes, "P País [L I A E R]");
        clica(botao(tela, "Remover"));
        escolhePerfil(tela, outro);
        // Switching profiles with a pending removal offers to save the profile being left. "Sim"
        // saves it, and OK answers the confirmation.
        assertEquals("Deseja salvar as alterações?", respondeMensagem("Sim"));
        respondeMensagem("OK");
        // The saved removal drops País from the next menu. The other profile's tree, now loaded,
        // still shows its Menu Acesso.
        assertEquals(List.of("Cadastros", "Unidade Federativa"), menu(usuario.getId(), "p"));
        assertNotNull(no(permissoes, "X Menu Acesso [L I A E R]"));
        clica(botao(tela, "Sair"));

        // no próximo login o menu é a árvore gravada, e o direito que falta desliga o botão
        logoff();
        entra(logon(), usuario.getId(), "p");
        sessao(usuario.getId());
        UfMain uf = abreTela(UfMain.class);
        // Without the insert right, the INSERT button on the UF screen is disabled.
        assertFalse(barra(uf).getButton(JPNavigationBar.INSERT).isEnabled());
        voltaAdmin();
    }
}
