/*
 * Tests the master-detail assistants of the basic screens and the detail screens opened without a
 * master. Each assistant test first saves a master through its controller, using a name unique to
 * the test. It then opens the assistant, finds the master by that name, moves to the detail panel,
 * and inserts and commits one detail. Finally it queries the saved rows through a controller with
 * Hibernate criteria and checks that they point at that master and at the session's company. The
 * last test logs in as new users whose profiles offer one detail screen each. It checks that
 * committing an insert without a master shows a message. The program is started before every test.
 */
package br.com.evvedex.view.basico;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.util.security.Sessao.limpa;
import static br.com.evvedex.view.util.security.Sessao.logoff;
import static br.com.evvedex.view.util.security.Sessao.logon;
import static br.com.evvedex.view.util.security.Sessao.novoPerfil;
import static br.com.evvedex.view.util.security.Sessao.novoUsuario;
import static br.com.evvedex.view.util.security.Sessao.sessao;
import static br.com.evvedex.view.util.security.Sessao.voltaAdmin;
import static org.junit.Assert.*;

import br.com.evvedex.ProgramaEmTeste;
import br.com.evvedex.controle.basico.ClienteCon;
import br.com.evvedex.controle.basico.ClienteEstabelecimentoCon;
import br.com.evvedex.controle.basico.EmpresaCon;
import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.controle.basico.EstabelecimentoPessoaCon;
import br.com.evvedex.controle.basico.GrupoContatoCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.controle.basico.SubGrupoContatoCon;
import br.com.evvedex.controle.basico.VendedorCon;
import br.com.evvedex.controle.basico.VendedorEstabelecimentoCon;
import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.modelo.basico.Cliente;
import br.com.evvedex.modelo.basico.ClienteEstabelecimento;
import br.com.evvedex.modelo.basico.Empresa;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.modelo.basico.EstabelecimentoPessoa;
import br.com.evvedex.modelo.basico.GrupoContato;
import br.com.evvedex.modelo.basico.Pessoa;
import br.com.evvedex.modelo.basico.SubGrupoContato;
import br.com.evvedex.modelo.basico.Vendedor;
import br.com.evvedex.modelo.basico.VendedorEstabelecimento;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.InterfaceNavigationStatus;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.padroes.JanelaPadrao03;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.JPSearchBar;

import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.hibernate.criterion.Restrictions;
import org.junit.Before;
import org.junit.Test;

/**
 * Os assistentes pelo menu: procurado e escolhido o mestre no primeiro painel, o segundo lista e
 * grava os detalhes dele.
 */
public class AssistentesTest {

    /**
     * An instance field, so each test method gets its own nanoTime-based name. Searching by it
     * then finds only the master that this test saved.
     */
    private final String nome = "Assistente " + System.nanoTime();

    /**
     * incluir starts a new object, the consumer fills it, and gravar saves it; both calls must
     * return true. T is an unchecked cast, so it must match the controller's object type, or the
     * caller fails with a ClassCastException.
     */
    static <T> T grava(GenericCON con, Consumer<T> preenche) {
        assertTrue(con.incluir());
        preenche.accept((T) con.getObjeto());
        assertTrue(con.gravar());
        // The object is read again after gravar, so the caller gets what the save left there, such
        // as the ids the tests later filter by.
        return (T) con.getObjeto();
    }

    /**
     * Saves a person whose name and fantasy name are both the given text. That text is what the
     * assistants' search and combos match.
     */
    static Pessoa pessoa(String nome) {
        return grava(new PessoaCon(), (Pessoa p) -> {
            p.setNmPessoa(nome);
            p.setDsFantasia(nome);
            p.setDtCadastro(new Date());
            p.setDtAtualizacao(new Date());
            p.setAssuserInc("teste");
            p.setAssuserPessoa("teste");
        });
    }

    @Before
    public void entra() throws Exception {
        // Runs before each test, not once, because detalhesSemMestre logs off and logs in as other
        // users.
        inicia();
    }

    /**
     * Abre o assistente, procura o mestre pelo nome, passa ao painel dos detalhes (o cabeçalho
     * mostra o mestre) e começa uma inclusão.
     */
    static JanelaPadrao02 incluiDetalhe(Class<? extends JanelaPadrao03> classe, String nome) throws Exception {
        JanelaPadrao03 assistente = abreTela(classe);
        // Panel 0 is the master panel, and its search bar filters by the typed name.
        JPSearchBar busca = ((InterfaceNavigationStatus) assistente.getPanel(0)).getSearchBar();
        faz(() -> procura(busca, JTextField.class, c -> true).setText(nome));
        clica(busca.getBtnPesquisar());
        // The forward step is the button whose icon is the shared right-arrow image. The icons are
        // compared by reference.
        clica(procura(assistente, JButton.class, b -> b.getIcon() == Imagens.IMG_SETA_DIREITA));
        faz(() -> { });
        // A visible label with the master's name shows that the detail panel's header holds the
        // chosen master.
        assertNotNull(procura(assistente, JLabel.class, l -> l.isVisible() && nome.equals(l.getText())));
        JanelaPadrao02 detalhe = (JanelaPadrao02) assistente.getActivePanel();
        clica(((JPNavigationBar) detalhe.getNavigation()).getButton(JPNavigationBar.INSERT));
        return detalhe;
    }

    /** Grava, cancela a inclusão que se abre em seguida e confere que só o novo detalhe aparece. */
    static void grava(JanelaPadrao02 detalhe) throws Exception {
        // After commit another insert opens, so it is rolled back. Then exactly one row must be
        // listed, since the master is new and has only this detail.
        clica(((JPNavigationBar) detalhe.getNavigation()).getButton(JPNavigationBar.COMMIT));
        clica(((JPNavigationBar) detalhe.getNavigation()).getButton(JPNavigationBar.ROLLBACK));
        faz(() -> assertEquals(1, detalhe.getBinding().getRowCount()));
    }

    /** Escolhe no combo o item com o texto dado, ou o primeiro. */
    static void escolhe(JanelaPadrao02 detalhe, String combo, String item) throws Exception {
        faz(() -> {
            JComboBox caixa = porNome(detalhe, JComboBox.class, combo);
            // The loop runs from the last item to the first and never breaks. With item null it
            // selects every index in turn and ends on index 0; with three items it selects 2, 1,
            // then 0. With a text, the lowest matching index is the one left selected.
            for (int i = caixa.getItemCount() - 1; i >= 0; i--) {
                if (item == null || item.equals(caixa.getItemAt(i).toString())) {
                    caixa.setSelectedIndex(i);
                }
            }
        });
    }

    @Test
    public void empresaEEstabelecimentos() throws Exception {
        Empresa empresa = grava(new EmpresaCon(), (Empresa e) -> e.setNmEmpresa(nome));
        EstabelecimentoPessoa pessoa = grava(new EstabelecimentoPessoaCon(), (EstabelecimentoPessoa e) -> {
            e.setPessoa(pessoa(nome));
            e.setAssuser("teste");
            // The municipality is copied from the logged-in establishment's person, so this record
            // gets a municipality without choosing one.
            e.setMunicipio(JPFramePrincipal.getSessionLogin().getEstabelecimento().getEstabelecimentoPessoa().getMunicipio());
        });
        JanelaPadrao02 detalhe = incluiDetalhe(EmpresaFilialMain.class, nome);
        // The typed id 7 becomes the prefix of the stored establishment id, as the last assertion
        // shows.
        faz(() -> porNome(detalhe, JTextField.class, "idEstabelecimento").setText("7"));
        escolhe(detalhe, "baseDados", null);
        escolhe(detalhe, "estabelecimentoPessoa", nome);
        grava(detalhe);
        EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
        // Each criterion pairs an association path with a restriction. Here the establishments are
        // filtered by the id of the person saved above.
        estabelecimentoCon.setCriterions(new Object[]{new Object[]{"estabelecimentoPessoa", Restrictions.eq("idEstabelecimentoPessoa", pessoa.getIdEstabelecimentoPessoa())}});
        Estabelecimento estabelecimento = (Estabelecimento) estabelecimentoCon.getLista().get(0);
        assertEquals(empresa.getIdEmpresa(), estabelecimento.getEmpresa().getIdEmpresa());
        // The stored id is 7 followed by the company id padded to four digits. For example,
        // company 12 gives "70012".
        assertEquals(String.format("7%04d", empresa.getIdEmpresa()), estabelecimento.getIdEstabelecimento().toString());
    }

    @Test
    public void grupoESubgrupos() throws Exception {
        GrupoContato grupo = grava(new GrupoContatoCon(), (GrupoContato g) -> g.setDsGrupoContato(nome));
        JanelaPadrao02 detalhe = incluiDetalhe(GrupoSubGrupoContatoMain.class, nome);
        abreTela(GrupoSubGrupoContatoMain.class); // o item de menu escolhido de novo mantém o grupo
        faz(() -> porNome(detalhe, JTextField.class, "dsSubGrupoContato").setText("Sub " + nome));
        grava(detalhe);
        SubGrupoContatoCon subGrupoContatoCon = new SubGrupoContatoCon();
        // "this" applies the restriction to the subgroup itself rather than to an association.
        subGrupoContatoCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("dsSubGrupoContato", "Sub " + nome)}});
        assertEquals(grupo.getIdGrupoContato(), ((SubGrupoContato) subGrupoContatoCon.getLista().get(0)).getGrupoContato().getIdGrupoContato());
    }

    @Test
    public void clienteEEstabelecimentos() throws Exception {
        Cliente cliente = grava(new ClienteCon(), (Cliente c) -> {
            c.setPessoa(pessoa(nome));
            c.setAssuser("teste");
            c.setAssuserInc("teste");
        });
        JanelaPadrao02 detalhe = incluiDetalhe(ClienteFilialMain.class, nome);
        // A null item leaves the first establishment selected. The last assertion expects it to
        // belong to the session's company.
        escolhe(detalhe, "estabelecimento", null);
        grava(detalhe);
        ClienteEstabelecimentoCon con = new ClienteEstabelecimentoCon();
        con.setCriterions(new Object[]{new Object[]{"cliente", Restrictions.eq("idCliente", cliente.getIdCliente())}});
        List<ClienteEstabelecimento> vinculos = con.getLista();
        // Exactly one link is expected because the client was created in this test.
        assertEquals(1, vinculos.size());
        assertEquals(JPFramePrincipal.getSessionLogin().getEmpresa().getIdEmpresa(), vinculos.get(0).getEstabelecimento().getEmpresa().getIdEmpresa());
    }

    @Test
    public void vendedorEEstabelecimentos() throws Exception {
        Vendedor vendedor = grava(new VendedorCon(), (Vendedor v) -> {
            v.setPessoa(pessoa(nome));
            v.setAssuser("teste");
        });
        JanelaPadrao02 detalhe = incluiDetalhe(VendedorFilialMain.class, nome);
        escolhe(detalhe, "estabelecimento", null);
        grava(detalhe);
        VendedorEstabelecimentoCon con = new VendedorEstabelecimentoCon();
        con.setCriterions(new Object[]{new Object[]{"vendedor", Restrictions.eq("idVendedor", vendedor.getIdVendedor())}});
        List<VendedorEstabelecimento> vinculos = con.getLista();
        assertEquals(1, vinculos.size());
        assertEquals(JPFramePrincipal.getSessionLogin().getEmpresa().getIdEmpresa(), vinculos.get(0).getEstabelecimento().getEmpresa().getIdEmpresa());
    }

    /**
     * As telas de detalhe pelo menu de um perfil que as tem, sem o mestre: gravar uma inclusão
     * avisa que o mestre falta, sem exceção, e a inclusão continua aberta.
     */
    @Test
    public void detalhesSemMestre() throws Exception {
        // Each row holds three values: the number passed to the profile, the detail screen class,
        // and the attribute the message must name.
        Object[][] telas = {{18, EstabelecimentoMain.class, "empresa"}, {30, ClienteEstabelecimentoMain.class, "cliente"},
                            {31, VendedorEstabelecimentoMain.class, "vendedor"}, {16, SubGrupoContatoMain.class, "grupo"}};
        for (Object[] tela : telas) {
            // A new user with password "d" and a profile built from the row's number, so the menu
            // offers that row's screen.
            Usuario usuario = novoUsuario("d", novoPerfil(1, (Integer) tela[0], true, false), 10001);
            logoff();
            ProgramaEmTeste.entra(logon(), usuario.getId(), "d"); // entra() desta classe encobre a do programa
            sessao(usuario.getId());
            JanelaPadrao02 detalhe = abreTela((Class<JanelaPadrao02>) tela[1]);
            clica(((JPNavigationBar) detalhe.getNavigation()).getButton(JPNavigationBar.INSERT));
            clica(((JPNavigationBar) detalhe.getNavigation()).getButton(JPNavigationBar.COMMIT));
            // The message is trimmed and compared ignoring case. For the first row it must read
            // "Atributo empresa é obrigatório!".
            assertTrue(tela[2].toString(), ("Atributo " + tela[2] + " é obrigatório!").equalsIgnoreCase(respondeMensagem("OK").trim()));
            // After the refusal, the navigation status must still be true, meaning the insert
            // stays open and no exception occurred.
            assertTrue(naTela(() -> ((JPNavigationBar) detalhe.getNavigation()).getStatus()));
            // The insert is rolled back before the next row logs in as another user.
            clica(((JPNavigationBar) detalhe.getNavigation()).getButton(JPNavigationBar.ROLLBACK));
        }
        // After all rows, the admin session is restored and cleanup runs, so later tests start as
        // admin again.
        voltaAdmin();
        limpa();
    }
}
