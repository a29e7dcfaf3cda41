/*
 * Exercises the countries screen opened from the menu: searching by column with lists, ranges and
 * empty text, sorting by header and moving with the navigation buttons, and insert, update and
 * delete with confirmation. It also covers required-field checks, closing with pending work,
 * buttons driven by permission rights, and picking a record in a screen opened from a join field.
 * Three countries sharing a random prefix are created once before all tests and removed after
 * them, so assertions can filter on that prefix whatever other data exists. Tests that edit
 * records cancel their changes or delete what they add, which keeps the three-row count the other
 * tests expect.
 */
package br.com.evvedex.view.padroes;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.acesso.ModuloProgramaCon;
import br.com.evvedex.controle.acesso.ProgramaCon;
import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.modelo.acesso.ModuloPrograma;
import br.com.evvedex.modelo.acesso.Permissao;
import br.com.evvedex.modelo.acesso.Programa;
import br.com.evvedex.modelo.basico.Pais;
import br.com.evvedex.view.Principal;
import br.com.evvedex.view.acesso.ModuloProgramaMain;
import br.com.evvedex.view.acesso.ProgramaMain;
import br.com.evvedex.view.basico.PaisMain;
import br.com.evvedex.view.util.components.JPButtonLink;
import br.com.evvedex.view.util.components.JPJoinField;
import br.com.evvedex.view.util.containers.JPInternalFrame;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.JPSearchBar;
import br.com.evvedex.view.util.controls.JPTable;
import br.com.evvedex.view.util.controls.SwingBean;
import br.com.evvedex.view.util.security.components.JPMenuItem;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.hibernate.criterion.Restrictions;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * As tarefas das telas de manutenção (JanelaPadrao02), na tela de países aberta pelo menu.
 */
public class JanelaPadrao02Test {

    /**
     * The name prefix is unique per run; the trailing space separates it from the letters that
     * paises appends.
     */
    private static final String P = "Pais T" + System.nanoTime() % 100000000 + " ";
    private static final List<Integer> IDS = new ArrayList<>();

    @BeforeClass
    public static void comeca() throws Exception {
        inicia();
        // The countries are inserted in the order B, A, C, so IDS.get(0) is B's code and
        // IDS.get(1) is A's.
        IDS.addAll(paises(P, "B", "A", "C"));
    }

    @AfterClass
    public static void apaga() {
        apagaPaises(P);
    }

    /**
     * A sorted set, so the comparison ignores the order in which the table shows the rows.
     */
    private static TreeSet<Object> nomes(PaisMain tela) throws Exception {
        return new TreeSet<>(coluna(tela, 1));
    }

    @Test
    public void pesquisaPorColunaComVariosValoresFaixaEVazia() throws Exception {
        PaisMain tela = abreTela(PaisMain.class);
        // Before any search the screen already shows a first row.
        assertTrue(status(tela).startsWith("Navegando | 1 / "));
        pesquisa(tela, 1, P);
        assertEquals(new TreeSet<>(Arrays.asList(P + "A", P + "B", P + "C")), nomes(tela));
        assertEquals("Pesquisa concluída com sucesso! | 1 / 3", status(tela));
        // A semicolon separates several values to match in the same column.
        pesquisa(tela, 1, P + "A;" + P + "C");
        assertEquals(new TreeSet<>(Arrays.asList(P + "A", P + "C")), nomes(tela));
        // A hyphen gives an inclusive range: from A to B leaves C out.
        pesquisa(tela, 1, P + "A-" + P + "B");
        assertEquals(new TreeSet<>(Arrays.asList(P + "A", P + "B")), nomes(tela));
        // The same range syntax on the code column, between the codes of B and A (the first two
        // inserted), must give exactly those two names.
        pesquisa(tela, 0, IDS.get(0) + "-" + IDS.get(1));
        assertEquals(new TreeSet<>(Arrays.asList(P + "A", P + "B")), nomes(tela));
        pesquisa(tela, 1, P + "Z");
        assertEquals("Nenhum item encontrado. | 0 / 0", status(tela));
        // Empty text brings every country, the fixtures alongside existing data such as Brasil.
        pesquisa(tela, 1, "");
        assertTrue(coluna(tela, 1).containsAll(Arrays.asList("Brasil", P + "A", P + "B", P + "C")));
        // The fetch limit is changed on the event thread; with a limit of 2, the three-row search
        // shows a warning and keeps only two rows.
        naTela(() -> {
            procura(tela, JPSearchBar.class, b -> true).setMaxFetchSize(2);
            return null;
        });
        pesquisa(tela, 1, P);
        assertTrue(respondeMensagem("OK").startsWith("A pesquisa pode ter resultado mais de 2 registros!"));
        assertEquals(2, coluna(tela, 1).size());
        aperta(tela, JPNavigationBar.EXIT);
    }

    @Test
    public void ordenaPeloCabecalhoENavegaComABarraDeStatus() throws Exception {
        PaisMain tela = abreTela(PaisMain.class);
        pesquisa(tela, 1, P);
        // Recorded before sorting, to check that the current record stays the same after the order
        // changes.
        String corrente = texto(tela, "nmPais");
        // The first click sorts ascending and the second descending.
        clicaCabecalho(tela, 1);
        assertEquals(Arrays.asList(P + "A", P + "B", P + "C"), coluna(tela, 1));
        clicaCabecalho(tela, 1);
        assertEquals(Arrays.asList(P + "C", P + "B", P + "A"), coluna(tela, 1));
        SwingBean binding = tela.getBinding();
        // a linha corrente acompanha a ordenação
        assertEquals("Navegando | " + (coluna(tela, 1).indexOf(corrente) + 1) + " / 3", status(tela));
        assertEquals(corrente, texto(tela, "nmPais"));
        // In descending order the first row is C; PREV is disabled on the first row and NEXT on
        // the last.
        clica(binding.getButton(SwingBean.FIRST));
        assertEquals("Navegando | 1 / 3", status(tela));
        assertEquals(P + "C", texto(tela, "nmPais"));
        assertFalse(binding.getButton(SwingBean.PREV).isEnabled());
        clica(binding.getButton(SwingBean.NEXT));
        assertEquals(P + "B", texto(tela, "nmPais"));
        clica(binding.getButton(SwingBean.LAST));
        assertEquals("Navegando | 3 / 3", status(tela));
        assertFalse(binding.getButton(SwingBean.NEXT).isEnabled());
        clica(binding.getButton(SwingBean.PREV));
        assertEquals("Navegando | 2 / 3", status(tela));
        assertEquals(P + "B", texto(tela, "nmPais"));
        aperta(tela, JPNavigationBar.EXIT);
    }

    @Test
    public void incluiAlteraEExcluiComConfirmacao() throws Exception {
        PaisMain tela = abreTela(PaisMain.class);
        aperta(tela, JPNavigationBar.INSERT);
        preenche(tela, "nmPais", P + "D");
        // The value is typed as text but counted in the database as the integer 77.
        preenche(tela, "cdIbgePais", "77");
        aperta(tela, JPNavigationBar.COMMIT);
        assertEquals(1, conta(new PaisCon(), Restrictions.and(Restrictions.eq("nmPais", P + "D"), Restrictions.eq("cdIbgePais", 77))));
        // depois de gravar uma inclusão a tela já abre a seguinte
        assertTrue(pendente(tela));
        assertEquals("", texto(tela, "nmPais"));
        // Cancels the new, empty insert that the commit opened.
        aperta(tela, JPNavigationBar.ROLLBACK);
        pesquisa(tela, 1, P + "D");
        aperta(tela, JPNavigationBar.UPDATE);
        preenche(tela, "nmPais", P + "E");
        aperta(tela, JPNavigationBar.COMMIT);
        // After the update the table still holds only the renamed row.
        assertEquals(Arrays.asList(P + "E"), coluna(tela, 1));
        assertEquals(1, conta(new PaisCon(), Restrictions.eq("nmPais", P + "E")));
        aperta(tela, JPNavigationBar.DELETE);
        // Answering "Não" keeps the row; the second DELETE, answered with "Sim", removes it from
        // the table and the database.
        assertEquals("Confirma exclusão?", respondeMensagem("Não"));
        assertEquals(1, coluna(tela, 1).size());
        aperta(tela, JPNavigationBar.DELETE);
        respondeMensagem("Sim");
        assertEquals(0, coluna(tela, 1).size());
        assertEquals(0, conta(new PaisCon(), Restrictions.eq("nmPais", P + "E")));
        aperta(tela, JPNavigationBar.EXIT);
    }

    @Test
    public void recusaCampoObrigatorioVazioESairComEdicaoPendenteECancela() throws Exception {
        PaisMain tela = abreTela(PaisMain.class);
        pesquisa(tela, 1, P);
        aperta(tela, JPNavigationBar.UPDATE);
        // Clearing the required name makes COMMIT fail with a message, leaving the edit pending
        // and EXIT disabled.
        preenche(tela, "nmPais", "");
        aperta(tela, JPNavigationBar.COMMIT);
        assertEquals("Atributo Nome é obrigatório!", respondeMensagem("OK").trim());
        assertTrue(pendente(tela));
        assertFalse(barra(tela).getButton(JPNavigationBar.EXIT).isEnabled());
        JPInternalFrame janela = (JPInternalFrame) SwingUtilities.getAncestorOfClass(JPInternalFrame.class, tela);
        // Queued with invokeLater so this thread stays free to answer the "Existem trabalhos
        // pendentes." message that the close raises; the frame must stay open afterwards.
        SwingUtilities.invokeLater(janela::doDefaultCloseAction);
        assertEquals("Existem trabalhos pendentes.", respondeMensagem("OK"));
        assertFalse(janela.isClosed());
        aperta(tela, JPNavigationBar.ROLLBACK);
        assertFalse(pendente(tela));
        // The rejected change never reached the database, so all three fixtures remain under the
        // prefix.
        assertEquals(3, coluna(tela, 1).size());
        assertEquals(3, conta(new PaisCon(), Restrictions.ilike("nmPais", P + "%")));
        assertTrue(status(tela).startsWith("Alterações Canceladas!"));
        aperta(tela, JPNavigationBar.EXIT);
        // With nothing pending, EXIT closes the frame.
        assertTrue(janela.isClosed());
    }

    @Test
    public void botoesSeguemOsDireitosDaPermissao() throws Exception {
        // Loads the program record behind PaisMain and builds a permission with only the read and
        // change rights set, leaving the other rights unset.
        ProgramaCon programaCon = new ProgramaCon();
        programaCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("classPrograma", PaisMain.class.getName())}});
        Programa programa = (Programa) programaCon.getLista().get(0);
        programa.setDsPrograma("País (só consulta)");
        Permissao permissao = new Permissao();
        permissao.setPrograma(programa);
        permissao.setHotkey('P');
        permissao.setLer(true);
        permissao.setAlterar(true);
        JPMenuItem item = new JPMenuItem(permissao);
        Principal principal = inicia();
        // Opens the screen the way the menu would, through trataMenuItens on the event thread,
        // with the built item as the event source.
        SwingUtilities.invokeAndWait(() -> principal.trataMenuItens(new ActionEvent(item, 0, null), null, "MENU", null));
        PaisMain tela = espera(() -> {
            // The frame is named after the program description changed above, and that name is how
            // it is found among the open frames.
            JPInternalFrame janela = procura(principal, JPInternalFrame.class, f -> programa.getDsPrograma().equals(f.getName()));
            return janela == null ? null : (PaisMain) janela.getControl();
        });
        JPNavigationBar barra = barra(tela);
        // Without insert, delete or print rights those buttons stay disabled, while UPDATE follows
        // the change right and EXIT stays enabled.
        assertFalse(barra.getButton(JPNavigationBar.INSERT).isEnabled());
        assertTrue(barra.getButton(JPNavigationBar.UPDATE).isEnabled());
        assertFalse(barra.getButton(JPNavigationBar.DELETE).isEnabled());
        assertFalse(barra.getButton(JPNavigationBar.PRINT).isEnabled());
        assertTrue(barra.getButton(JPNavigationBar.EXIT).isEnabled());
        aperta(tela, JPNavigationBar.EXIT);
    }

    /** Com um relatório aberto, o item escolhido na tela aberta pelo link volta à tela de origem. */
    @Test
    public void selecionarDevolveAOrigemComRelatorioAberto() throws Exception {
        // Starts an insert in the programs screen so that the module join field can open the
        // modules screen through its link button.
        ProgramaMain programas = abreTela(ProgramaMain.class);
        aperta(programas, JPNavigationBar.INSERT);
        JPJoinField campo = porNome(programas, JPJoinField.class, "moduloPrograma");
        clica(procura(campo, JPButtonLink.class, b -> true));
        ModuloProgramaMain modulos = telaAberta(ModuloProgramaMain.class);
        aperta(modulos, JPNavigationBar.PRINT);
        // The report frame is found by a name starting with "R:"; inicia returns the main window
        // that holds the frames.
        JInternalFrame relatorio = espera(() -> procura(inicia(), JInternalFrame.class, f -> f.getName() != null && f.getName().startsWith("R:")));
        faz(() -> {
            ((JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, modulos)).setSelected(true);
            procura(modulos, JPTable.class, t -> true).setRowSelectionInterval(0, 0);
        });
        clica(procura(modulos, JButton.class, b -> "Selecionar".equals(b.getText())));
        assertFalse(modulos.isShowing());
        // The modules screen hides, and the join field receives the first module the controller
        // lists, matching table row 0.
        assertEquals(((ModuloPrograma) new ModuloProgramaCon().getLista().get(0)).getIdModulo(), ((ModuloPrograma) campo.getValue()).getIdModulo());
        // The report is closed and the pending insert cancelled so the programs screen can exit.
        faz(relatorio::doDefaultCloseAction);
        aperta(programas, JPNavigationBar.ROLLBACK);
        aperta(programas, JPNavigationBar.EXIT);
    }
}
