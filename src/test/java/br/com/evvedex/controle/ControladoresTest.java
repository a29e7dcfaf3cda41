/*
 * Runs the controllers against the database. Countries are created, listed by a name prefix,
 * renamed and deleted. Municipalities are listed through joined associations with ordering. Saves
 * that break a rule (a second master base, an establishment code that already exists) must fail
 * with their bundle message. A supervisor and a supervision are linked, then deleted in the order
 * the links allow. Each test builds its own controllers, and the country names carry a per-run
 * suffix so that the listings only see rows created here.
 */
package br.com.evvedex.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.ProgramaEmTeste;
import br.com.evvedex.controle.basico.BaseDadosCon;
import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.controle.basico.MunicipioCon;
import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.controle.basico.SupervisaoCon;
import br.com.evvedex.controle.basico.SupervisorCon;
import br.com.evvedex.controle.basico.UnidadeFederativaCon;
import br.com.evvedex.controle.basico.VendedorCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.BaseDados;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.modelo.basico.Municipio;
import br.com.evvedex.modelo.basico.Pais;
import br.com.evvedex.modelo.basico.Supervisao;
import br.com.evvedex.modelo.basico.Supervisor;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/**
 * Os controladores sobre o banco: incluir, alterar, listar, excluir e as gravações recusadas.
 */
public class ControladoresTest {

    /**
     * System.nanoTime gives each run a different prefix. Rows left behind by an earlier run
     * therefore never match the prefix listings.
     */
    private static final String NOME = "Pais de teste " + System.nanoTime();

    /**
     * Follows the controller cycle. incluir prepares a new object and sets the action to 'I';
     * gravar persists it and resets the action to a blank.
     */
    private Pais novoPais(String nome) {
        PaisCon paisCon = new PaisCon();
        assertTrue(paisCon.incluir());
        assertEquals('I', paisCon.getAcao());
        ((Pais) paisCon.getObjeto()).setNmPais(nome);
        assertTrue(paisCon.gravar());
        assertEquals(' ', paisCon.getAcao());
        return (Pais) paisCon.getObjeto();
    }

    private List<Pais> paisesComecando(String prefixo) {
        PaisCon paisCon = new PaisCon();
        // Each criterion pairs an association path with a Criterion, where "this" is the root
        // entity. ilike with prefix + "%" matches names that start with the prefix, ignoring case.
        paisCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.ilike("nmPais", prefixo + "%")}});
        // Descending by name, so for the same prefix the name ending " B" comes before the one
        // ending " A".
        paisCon.setOrderByClause(new OrderBy[]{new OrderBy(Order.desc("nmPais"))});
        return paisCon.getLista();
    }

    @Test
    public void incluiAlteraListaEExclui() {
        Pais pais = novoPais(NOME + " A");
        novoPais(NOME + " B");
        assertNotNull(pais.getIdPais());

        List<Pais> paises = paisesComecando(NOME);
        assertEquals(Arrays.asList(NOME + " B", NOME + " A"), Arrays.asList(paises.get(0).getNmPais(), paises.get(1).getNmPais()));

        PaisCon paisCon = new PaisCon();
        // localizar loads the row by id into the controller's object, and alterar then allows
        // changing and saving it.
        assertTrue(paisCon.localizar(pais.getIdPais()));
        assertTrue(paisCon.alterar());
        ((Pais) paisCon.getObjeto()).setNmPais(NOME + " C");
        assertTrue(paisCon.gravar());
        // After " A" is renamed to " C", the descending order puts " C" first, ahead of " B".
        assertEquals(NOME + " C", paisesComecando(NOME).get(0).getNmPais());

        // One controller deletes every row with the prefix; setObjeto points it at each row in
        // turn.
        for (Pais excluido : paisesComecando(NOME)) {
            paisCon.setObjeto(excluido);
            assertTrue(paisCon.excluir());
        }
        assertTrue(paisesComecando(NOME).isEmpty());
        // Once the row is gone, localizar returns false instead of throwing.
        assertFalse(paisCon.localizar(pais.getIdPais()));
    }

    @Test
    public void listaPorAssociacaoComJuncaoEOrdem() {
        MunicipioCon municipioCon = new MunicipioCon();
        // The criterion below on the nested path unidadeFederativa.pais is paired with a join
        // declared for that same path.
        municipioCon.setJoin(new Object[]{new Object[]{"unidadeFederativa.pais", 1}});
        municipioCon.setCriterions(new Object[]{new Object[]{"unidadeFederativa.pais", Restrictions.eq("nmPais", "Brasil")},
            new Object[]{"unidadeFederativa", Restrictions.eq("uf", "SP")}});
        // An OrderBy with an association path orders by a property of that association, here nmUf
        // of unidadeFederativa.
        municipioCon.setOrderByClause(new OrderBy[]{new OrderBy(Order.asc("nmUf"), "unidadeFederativa")});
        List<Municipio> municipios = municipioCon.getLista();
        assertFalse(municipios.isEmpty());
        assertEquals("Brasil", municipios.get(0).getUnidadeFederativa().getPais().getNmPais());

        UnidadeFederativaCon ufCon = new UnidadeFederativaCon();
        assertFalse(ufCon.getLista().isEmpty());
        // A max fetch size of 0 makes the same listing come back empty, so the limit is applied by
        // getLista.
        ufCon.setMaxFetchSize(0);
        assertTrue(ufCon.getLista().isEmpty());
    }

    @Test
    public void recusaSegundaBaseMestre() {
        // A new base marked as master with "Sim" must be refused: gravar returns false and leaves
        // msg.parc1028 in getMensagem.
        BaseDadosCon baseDadosCon = new BaseDadosCon();
        baseDadosCon.incluir();
        ((BaseDados) baseDadosCon.getObjeto()).setDsBaseDados("Outra mestre");
        ((BaseDados) baseDadosCon.getObjeto()).setStBaseMestre("Sim");
        assertFalse(baseDadosCon.gravar());
        assertEquals(JPFramePrincipal.getMessageBundle().getResString("msg.parc1028"), baseDadosCon.getMensagem());
    }

    @Test
    public void recusaCodigoDeEstabelecimentoQueJaExiste() {
        EstabelecimentoCon existente = new EstabelecimentoCon();
        // Establishment 10001 must exist. Its company, person and base are copied, so the new
        // establishment differs only in its code.
        assertTrue(existente.localizar(10001));
        Estabelecimento atual = (Estabelecimento) existente.getObjeto();

        EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
        estabelecimentoCon.incluir();
        Estabelecimento novo = (Estabelecimento) estabelecimentoCon.getObjeto();
        novo.setIdEstabelecimento(1);
        novo.setEmpresa(atual.getEmpresa());
        novo.setEstabelecimentoPessoa(atual.getEstabelecimentoPessoa());
        novo.setBaseDados(atual.getBaseDados());
        // Code 1 with these copied links is expected to clash with an existing code, so gravar
        // fails and leaves msg.parc8001 from the controller's own bundle.
        assertFalse(estabelecimentoCon.gravar());
        assertEquals(estabelecimentoCon.getMessageBundle().getResString("msg.parc8001"), estabelecimentoCon.getMensagem());
    }

    /**
     * O vínculo que a supervisão grava (como a tela de supervisão) é o que o supervisor lê; excluir
     * o supervisor ainda ligado não leva a supervisão, e excluir a supervisão não leva o vendedor.
     */
    @Test
    public void supervisorESupervisaoLigados() throws Exception {
        // The program is started and logged in before these controllers are used.
        ProgramaEmTeste.inicia();
        SupervisorCon supervisorCon = new SupervisorCon();
        // Supervisor 600 is read only to borrow an existing seller for the new supervisor.
        assertTrue(supervisorCon.localizar(600));
        Supervisor exemplo = (Supervisor) supervisorCon.getObjeto();
        assertTrue(supervisorCon.incluir());
        Supervisor supervisor = (Supervisor) supervisorCon.getObjeto();
        supervisor.setVendedor(exemplo.getVendedor());
        supervisor.setDtInicio(new Date());
        assertTrue(supervisorCon.gravar());

        SupervisaoCon supervisaoCon = new SupervisaoCon();
        assertTrue(supervisaoCon.incluir());
        Supervisao supervisao = (Supervisao) supervisaoCon.getObjeto();
        supervisao.setDsSupervisao(NOME);
        // The link is set from the supervision side, as the supervision screen does; it is read
        // back from the supervisor side below.
        supervisao.setSupervisor(new HashSet<>(Collections.singleton(supervisor)));
        supervisao.setVendedor(new HashSet<>(Collections.singleton(exemplo.getVendedor())));
        assertTrue(supervisaoCon.gravar());

        supervisorCon = new SupervisorCon();
        // The join on supervisao makes the supervisor come back with its set of supervisions, so
        // the set can be counted.
        supervisorCon.setJoin(new Object[]{new Object[]{"supervisao", 1}});
        supervisorCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("idSupervisor", supervisor.getIdSupervisor())}});
        Supervisor lido = (Supervisor) supervisorCon.getLista().get(0);
        assertEquals(1, lido.getSupervisao().size());
        assertEquals(supervisao.getIdSupervisao(), lido.getSupervisao().iterator().next().getIdSupervisao());

        supervisorCon.setObjeto(lido);
        // A supervisor that is still linked cannot be deleted, and the failed delete leaves the
        // supervision in place.
        assertFalse(supervisorCon.excluir());
        assertTrue(new SupervisaoCon().localizar(supervisao.getIdSupervisao()));

        // Deleting the supervision removes only the supervision: its seller remains. The
        // supervisor, now unlinked, can then be deleted.
        assertTrue(supervisaoCon.excluir());
        assertFalse(new SupervisaoCon().localizar(supervisao.getIdSupervisao()));
        assertTrue(new VendedorCon().localizar(exemplo.getVendedor().getIdVendedor()));
        assertTrue(supervisorCon.excluir());
    }
}
