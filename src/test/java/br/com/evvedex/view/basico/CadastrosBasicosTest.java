/*
 * Drives each basic registration screen through the shared include, find, change and delete cycle
 * of mantem. Each call passes the screen class, a number, the field searched by, a controller used
 * to query the database, and a lambda that fills a new record with the name it is given. Two tests
 * then go past that cycle. One checks that a second master database is refused with a message and
 * nothing is written. The other adds a supervisor to a supervision and removes it through the
 * embedded table, checking each change by reading the supervision back through its controller.
 */
package br.com.evvedex.view.basico;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.basico.AtividadeCon;
import br.com.evvedex.controle.basico.BaseDadosCon;
import br.com.evvedex.controle.basico.FormaContatoPessoaCon;
import br.com.evvedex.controle.basico.GrupoContatoCon;
import br.com.evvedex.controle.basico.MunicipioCon;
import br.com.evvedex.controle.basico.SupervisaoCon;
import br.com.evvedex.controle.basico.SupervisorCon;
import br.com.evvedex.controle.basico.UnidadeFederativaCon;
import br.com.evvedex.modelo.basico.Supervisao;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.util.controls.JPNavigationBar;

import com.toedter.calendar.JDateChooser;

import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.hibernate.criterion.Restrictions;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Os cadastros básicos abertos pelo menu: incluir, achar, alterar e excluir em cada um, e as
 * regras próprias da base de dados mestre e dos supervisores de uma supervisão.
 */
public class CadastrosBasicosTest {

    /**
     * Runs once for the whole class, so every test works on the one start made by inicia.
     */
    @BeforeClass
    public static void entra() throws Exception {
        inicia();
    }

    @Test
    public void unidadeFederativa() throws Exception {
        // Searches by nmUf, and the lambda must also give a unique two-letter code.
        mantem(UfMain.class, 2, "nmUf", new UnidadeFederativaCon(), (tela, nome) -> {
            String uf;
            // Draws letters until conta finds no existing UF with that code, so the insert never
            // repeats a stored code.
            do {
                // Math.random() * 26 lies in [0, 26), so each letter is one of 'A' to 'Z'; for
                // example 0.5 gives 'A' (65) + 13.0 = 78.0, cast to 'N'.
                uf = "" + (char) ('A' + Math.random() * 26) + (char) ('A' + Math.random() * 26);
            } while (conta(new UnidadeFederativaCon(), Restrictions.eq("uf", uf)) > 0);
            preenche(tela, "uf", uf);
            preenche(tela, "nmUf", nome);
            preenche(tela, "pais", 0);
        });
    }

    @Test
    public void municipio() throws Exception {
        mantem(MunicipioMain.class, 1, "nmMunicipio", new MunicipioCon(), (tela, nome) -> preenche(tela, "nmMunicipio", nome));
    }

    @Test
    public void atividade() throws Exception {
        mantem(AtividadeMain.class, 1, "dsAtividade", new AtividadeCon(), (tela, nome) -> {
            preenche(tela, "dsAtividade", nome);
            // The person type is picked by its visible text.
            preenche(tela, "tpPessoa", "Jurídica");
        });
    }

    @Test
    public void grupoDeContato() throws Exception {
        mantem(GrupoContatoMain.class, 1, "dsGrupoContato", new GrupoContatoCon(), (tela, nome) -> preenche(tela, "dsGrupoContato", nome));
    }

    @Test
    public void formaDeContato() throws Exception {
        mantem(FormaContatoPessoaMain.class, 1, "dsFormaContatoPessoa", new FormaContatoPessoaCon(), (tela, nome) -> {
            preenche(tela, "dsFormaContatoPessoa", nome);
            preenche(tela, "subGrupoContato", 0);
        });
    }

    @Test
    public void baseDeDadosRecusaSegundaBaseMestre() throws Exception {
        // The record from the regular cycle is saved as not master, so the cycle itself never
        // meets the master rule.
        BaseDadosMain tela = mantem(BaseDadosMain.class, 1, "dsBaseDados", new BaseDadosCon(), (t, nome) -> {
            preenche(t, "dsBaseDados", nome);
            preenche(t, "stBaseMestre", "Não");
        });
        // A fresh screen is opened for the refused insert instead of the one mantem returned.
        tela = abreTela(BaseDadosMain.class);
        aperta(tela, JPNavigationBar.INSERT);
        preenche(tela, "dsBaseDados", "Segunda mestre");
        preenche(tela, "stBaseMestre", "Sim");
        // Saving a second record marked "Sim" must raise "Base Mestre Já Existe", which
        // respondeMensagem answers with OK and returns for the check.
        aperta(tela, JPNavigationBar.COMMIT);
        assertEquals("Base Mestre Já Existe", respondeMensagem("OK"));
        // After the refusal the insert stays pending on the screen, and conta below confirms that
        // no row with that description was written.
        assertTrue(pendente(tela));
        assertEquals(0, conta(new BaseDadosCon(), Restrictions.eq("dsBaseDados", "Segunda mestre")));
        // The pending insert is discarded before EXIT so the screen closes with nothing left open.
        aperta(tela, JPNavigationBar.ROLLBACK);
        aperta(tela, JPNavigationBar.EXIT);
    }

    /** As datas digitadas como nas outras telas (dd/MM/yyyy): só acha o supervisor gravado com elas. */
    @Test
    public void supervisor() throws Exception {
        // Same pattern as the text typed into the date editors below, so the parsed Dates match
        // what the screen saves.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        SupervisorCon con = new SupervisorCon();
        // Each criterion is an {alias, Restriction} pair on "this"; both dates must match exactly.
        con.setDefaultCriterions(new Object[]{new Object[]{"this", Restrictions.eq("dtInicio", formato.parse("01/03/2026"))},
                                              new Object[]{"this", Restrictions.eq("dtFim", formato.parse("31/12/2026"))}});
        mantem(SupervisorMain.class, -1, "obsSupervisor", con, (tela, nome) -> {
            preenche(tela, "vendedor", 0);
            // The dates go in as text in the JTextField inside each JDateChooser editor, not
            // through setDate.
            faz(() -> {
                ((JTextField) porNome(tela, JDateChooser.class, "dtInicio").getDateEditor().getUiComponent()).setText("01/03/2026");
                ((JTextField) porNome(tela, JDateChooser.class, "dtFim").getDateEditor().getUiComponent()).setText("31/12/2026");
            });
            // Decimal comma, as the screen's number fields expect.
            preenche(tela, "peComissao1", "2,5");
            preenche(tela, "obsSupervisor", nome);
        });
    }

    @Test
    public void supervisaoIncluiERetiraSupervisores() throws Exception {
        mantem(SupervisaoMain.class, 1, "dsSupervisao", new SupervisaoCon(), (tela, nome) -> preenche(tela, "dsSupervisao", nome));
        SupervisaoMain tela = abreTela(SupervisaoMain.class);
        // The supervisors panel is found by its component name, and the add button inside it by
        // identity of its icon.
        JPanel supervisores = porNome(tela, JPanel.class, "supervisor");
        JTable tabela = procura(supervisores, JTable.class, t -> true);
        JButton adiciona = procura(supervisores, JButton.class, b -> b.getIcon() == Imagens.IMG_ADICIONAR_MENOR);
        // Add stays disabled until the screen enters insert mode.
        assertFalse(adiciona.isEnabled());
        // Keeps at most eight digits of nanoTime; for example 123456789012 % 100000000 = 56789012
        // gives "S56789012".
        String nome = "S" + System.nanoTime() % 100000000;
        aperta(tela, JPNavigationBar.INSERT);
        preenche(tela, "dsSupervisao", nome);
        naTela(() -> {
            // Picks the first supervisor offered by the panel's combo before adding it.
            procura(supervisores, JComboBox.class, c -> true).setSelectedIndex(0);
            return null;
        });
        clica(adiciona);
        assertEquals(1, tabela.getRowCount());
        aperta(tela, JPNavigationBar.COMMIT);
        aperta(tela, JPNavigationBar.ROLLBACK);
        SupervisaoCon con = new SupervisaoCon();
        // Called only so the controller loads the matching supervisions; its count is ignored and
        // getLista reads the loaded list.
        conta(con, Restrictions.eq("dsSupervisao", nome));
        assertEquals(1, ((Supervisao) con.getLista().get(0)).getSupervisor().size());
        // Reloads the saved supervision into the screen so it can be edited.
        pesquisa(tela, 1, nome);
        aperta(tela, JPNavigationBar.UPDATE);
        // Removal is done through the button editor in column 0 of the first row, selecting the
        // row first.
        naTela(() -> {
            tabela.setRowSelectionInterval(0, 0);
            tabela.editCellAt(0, 0);
            ((JButton) tabela.getEditorComponent()).doClick();
            return null;
        });
        assertEquals(0, tabela.getRowCount());
        aperta(tela, JPNavigationBar.COMMIT);
        // Reads the same controller again to see that the removal was saved.
        assertEquals(0, ((Supervisao) con.getLista().get(0)).getSupervisor().size());
        // The supervision is deleted and the confirmation answered with "Sim" so no test record
        // remains.
        aperta(tela, JPNavigationBar.DELETE);
        respondeMensagem("Sim");
        aperta(tela, JPNavigationBar.EXIT);
    }
}
