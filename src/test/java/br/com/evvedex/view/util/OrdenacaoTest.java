/*
 * Checks header sorting in the countries and federative-unit screens opened from the menu. Many
 * rows sharing one value must sort in both directions, and sorting by the sigla must keep rows
 * grouped by country. Countries are created with a random prefix and units with fixed siglas. All
 * of them are removed after the tests, units first.
 */
package br.com.evvedex.view.util;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.controle.basico.UnidadeFederativaCon;
import br.com.evvedex.modelo.basico.Pais;
import br.com.evvedex.modelo.basico.UnidadeFederativa;
import br.com.evvedex.view.basico.PaisMain;
import br.com.evvedex.view.basico.UfMain;
import br.com.evvedex.view.util.controls.JPNavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A ordenação pelo cabeçalho da tabela: linhas de mesmo valor na coluna e a ordenação padrão da
 * tela (país e sigla nas unidades federativas), nas telas abertas pelo menu.
 */
public class OrdenacaoTest {

    private static final String P = "Ord T" + System.nanoTime() % 100000000 + " ";

    @BeforeClass
    public static void comeca() throws Exception {
        inicia();
    }

    @AfterClass
    public static void apaga() {
        // Units are deleted first because each one references a fixture country.
        UnidadeFederativaCon con = new UnidadeFederativaCon();
        con.setCriterions(new Object[]{new Object[]{"this", Restrictions.in("uf", new Object[]{"0A", "0B", "0C"})}});
        con.excluir(con.getLista().toArray());
        apagaPaises(P);
    }

    /** Muitas linhas com o mesmo código IBGE, intercaladas: ordenam sem erro, nos dois sentidos. */
    @Test
    public void linhasDeMesmoValorOrdenam() throws Exception {
        List<String> nomes = new ArrayList<>();
        // The names run from "00" to "31", so sorting by name gives the insertion order.
        for (int i = 0; i < 32; i++) {
            nomes.add(String.format("%02d", i));
        }
        List<Integer> ids = paises(P, nomes.toArray(new String[0]));
        for (int i = 0; i < ids.size(); i++) {
            PaisCon con = new PaisCon();
            con.localizar(ids.get(i));
            con.alterar();
            ((Pais) con.getObjeto()).setCdIbgePais(i % 2 + 1);
            assertTrue(con.gravar());
        }
        PaisMain tela = abreTela(PaisMain.class);
        pesquisa(tela, 1, P);
        // Sorting by name first leaves the equal codes interleaved before the click on the code
        // column.
        clicaCabecalho(tela, 1);
        clicaCabecalho(tela, 2);
        List<Object> codigos = coluna(tela, 2);
        assertEquals(32, codigos.size());
        assertEquals(Arrays.asList(1, 2), Arrays.asList(codigos.get(0), codigos.get(31)));
        // Ascending, the sixteen 1s fill indexes 0 to 15, so the last 1 sits at index 15;
        // descending, the 2s take those same places.
        assertEquals(16, codigos.lastIndexOf(1) + 1);
        clicaCabecalho(tela, 2);
        codigos = coluna(tela, 2);
        assertEquals(16, codigos.lastIndexOf(2) + 1);
        aperta(tela, JPNavigationBar.EXIT);
    }

    /** Ordenada pela sigla, a lista segue antes o país, que vem antes na ordenação padrão. */
    @Test
    public void siglaOrdenaDentroDoPais() throws Exception {
        List<Integer> ids = paises(P, "A", "B");
        // Country A gets 0B while country B gets 0A and 0C, so ordering by sigla alone would give
        // a different result from the one expected.
        uf("0B", "1", ids.get(0));
        uf("0A", "2", ids.get(1));
        uf("0C", "3", ids.get(1));
        UfMain tela = abreTela(UfMain.class);
        pesquisa(tela, 2, P);
        clicaCabecalho(tela, 1);
        // Ascending gives country A's 0B, then B's units by sigla. Descending reverses both,
        // giving B's 0C and 0A, then A's 0B.
        assertEquals(Arrays.asList("0B", "0A", "0C"), coluna(tela, 1));
        clicaCabecalho(tela, 1);
        assertEquals(Arrays.asList("0C", "0A", "0B"), coluna(tela, 1));
        aperta(tela, JPNavigationBar.EXIT);
    }

    /**
     * Saves a unit with the given sigla and a prefixed name, linked to the country loaded by its
     * code.
     */
    private static void uf(String sigla, String nome, int idPais) {
        PaisCon paisCon = new PaisCon();
        paisCon.localizar(idPais);
        UnidadeFederativaCon con = new UnidadeFederativaCon();
        con.incluir();
        UnidadeFederativa uf = (UnidadeFederativa) con.getObjeto();
        uf.setUf(sigla);
        uf.setNmUf(P + nome);
        uf.setPais((Pais) paisCon.getObjeto());
        assertTrue(con.gravar());
    }
}
