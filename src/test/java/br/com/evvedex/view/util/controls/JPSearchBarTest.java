/*
 * Exercises the search bar against live country rows. Each test drives the bar's column combo,
 * text field and search button on the Swing event thread, then reads the names of the rows the
 * bound SwingBean holds. The three countries are created once for the class under a unique prefix
 * P and deleted by that prefix after all tests. The static list IDS holds their ids, and the range
 * tests rely on index 0 being Ar's, 1 Br's and 2 Ce's.
 */
package br.com.evvedex.view.util.controls;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.apagaPaises;
import static br.com.evvedex.view.padroes.Telas.paises;
import static org.junit.Assert.*;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.modelo.basico.Pais;
import br.com.evvedex.view.basico.PaisMain;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * O que a barra de pesquisa busca a partir do texto digitado: separadores sobrando, faixa de
 * textos que inclui os que começam pelo fim da faixa, número inválido, critérios mantidos, colunas
 * sem tipos e a consulta que falha.
 */
public class JPSearchBarTest {

    /**
     * The nanoTime suffix taken modulo 100000000 has at most eight digits, and with the trailing
     * space it makes names unique per run; pesquisa strips exactly P.length() characters, so only
     * "Ar", "Br" and "Ce" are compared.
     */
    private static final String P = "Pesq" + System.nanoTime() % 100000000 + " ";
    private static final List<Integer> IDS = new ArrayList<>();

    /**
     * JUnit builds one instance per test method, so each test gets its own bean and bar and no
     * column choice or kept criterion leaks into another test.
     */
    private final SwingBean binding = new SwingBean(PaisMain.class, new PaisCon(), false);
    private final JPSearchBar barra = new JPSearchBar(binding, new String[]{"idPais", "nmPais"}, new String[]{"INT", "STR"});
    /**
     * The predicate accepts any component, so this is the first JTextField found inside the bar.
     */
    private final JTextField texto = procura(barra, JTextField.class, c -> true);

    @BeforeClass
    public static void comeca() {
        IDS.addAll(paises(P, "Ar", "Br", "Ce"));
    }

    @AfterClass
    public static void apaga() {
        apagaPaises(P);
    }

    /**
     * Must run on the event thread. The column index follows the constructor's arrays: 0 is
     * idPais, 1 is nmPais. It is chosen before typing and clicking.
     */
    private void digita(int coluna, String digitado) {
        procura(barra, JComboBox.class, c -> true).setSelectedIndex(coluna);
        texto.setText(digitado);
        barra.getBtnPesquisar().doClick();
    }

    private TreeSet<String> pesquisa(int coluna, String digitado) throws Exception {
        // invokeAndWait makes the search finish before the rows are read.
        SwingUtilities.invokeAndWait(() -> digita(coluna, digitado));
        TreeSet<String> nomes = new TreeSet<>();
        for (Object pais : binding.getAllRows()) {
            nomes.add(((Pais) pais).getNmPais().substring(P.length()));
        }
        return nomes;
    }

    @Test
    public void separadoresSobrandoEFaixaDeTextos() throws Exception {
        // Leading, trailing and doubled separators are dropped; the next line shows the bar also
        // rewrites the field to the normalised list.
        assertEquals("[Br, Ce]", pesquisa(1, ";-" + P + "Br;;" + P + "Ce-;").toString());
        assertEquals(P + "Br;" + P + "Ce;", texto.getText());
        // The upper bound "C" is below P+"Ce" in plain string order, yet Ce is returned because
        // texts starting with the range's end are included.
        assertEquals("[Ar, Br, Ce]", pesquisa(1, P + "Ar-" + P + "C").toString());
        // A numeric range on idPais from Ar's id to Br's id returns both ends.
        assertEquals("[Ar, Br]", pesquisa(0, IDS.get(0) + "-" + IDS.get(1)).toString());
    }

    @Test
    public void numeroInvalidoAvisaEMantidosSeSomam() throws Exception {
        // All three rows are loaded first, so the next step can show that a failed search keeps
        // them.
        assertEquals("[Ar, Br, Ce]", pesquisa(1, P).toString());
        // invokeLater, not invokeAndWait, because the warning dialog blocks the event thread until
        // respondeMensagem answers it.
        SwingUtilities.invokeLater(() -> digita(0, "x"));
        assertEquals("Número inválido!", respondeMensagem("OK"));
        assertEquals(3, binding.getRowCount());
        assertEquals("[Ar, Br]", pesquisa(1, P + "Ar;" + P + "Br").toString());
        // Ticking the bar's checkbox keeps the current name criterion (Ar;Br), so the id range
        // Br..Ce is combined with it and only Br satisfies both.
        SwingUtilities.invokeAndWait(() -> procura(barra, JCheckBox.class, c -> true).setSelected(true));
        assertEquals("[Br]", pesquisa(0, IDS.get(1) + "-" + IDS.get(2)).toString());
    }

    @Test
    public void semTiposAsColunasSaoTexto() throws Exception {
        SwingBean semTipos = new SwingBean(PaisMain.class, new PaisCon(), false);
        JPSearchBar barra = new JPSearchBar(semTipos, new String[]{"idPais", "nmPais"}, null);
        // With null types both columns are searched as text; newSearch is called directly, and the
        // prefix P+"B" matches only Br.
        SwingUtilities.invokeAndWait(() -> barra.newSearch(1, P + "B"));
        assertEquals(1, semTipos.getRowCount());
        assertEquals(P + "Br", ((Pais) semTipos.getAllRows().get(0)).getNmPais());
    }

    @Test
    public void consultaQueFalhaAvisaESemLinhas() throws Exception {
        SwingBean falha = new SwingBean(PaisMain.class, new PaisCon(), false);
        // Declaring idPais as STR makes the search on column 0 fail, which the bean reports in its
        // message and answers with zero rows.
        JPSearchBar barra = new JPSearchBar(falha, new String[]{"idPais", "nmPais"}, new String[]{"STR", "STR"});
        SwingUtilities.invokeAndWait(() -> barra.newSearch(0, "1"));
        assertEquals(" Erro ao buscar itens.", falha.getMensagem());
        assertEquals(0, falha.getRowCount());
    }
}
