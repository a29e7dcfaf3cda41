package br.com.evvedex.view.padroes;

import static br.com.evvedex.ProgramaEmTeste.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.modelo.basico.Pais;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.controls.JPStatusBar;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.JPSearchBar;
import br.com.evvedex.view.util.controls.JPTable;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.table.JTableHeader;

import org.hibernate.criterion.Restrictions;

/**
 * O que as telas de manutenção fazem nos testes: barra de navegação, formulário, pesquisa, tabela
 * e barra de status, como o usuário os usa.
 */
public final class Telas {

    private Telas() {
    }


    /**
     * This returns the first navigation bar found in the screen.
     */
    public static JPNavigationBar barra(JPanel tela) {
        return procura(tela, JPNavigationBar.class, b -> true);
    }

    /** Clica no botão da barra de navegação (JPNavigationBar.INSERT, COMMIT...). */
    public static void aperta(JPanel tela, int botao) throws Exception {
        clica(barra(tela).getButton(botao));
    }

    public static boolean pendente(JPanel tela) throws Exception {
        // getStatus is true while an insert or edit is pending.
        return naTela(() -> barra(tela).getStatus());
    }

    /** Preenche o campo do formulário pelo nome: texto, item (ou índice) do combo, ou valor. */
    public static void preenche(JPanel tela, String nome, Object valor) throws Exception {
        naTela(() -> {
            Component campo = porNome(tela, Component.class, nome);
            // An Integer on a combo picks by index. That check has to come before the
            // setSelectedItem branch. A String on a ComponentParceria falls through to setText, so
            // that field must also be a JTextComponent.
            if (campo instanceof JComboBox && valor instanceof Integer) {
                ((JComboBox) campo).setSelectedIndex((Integer) valor);
            } else if (campo instanceof JComboBox) {
                ((JComboBox) campo).setSelectedItem(valor);
            } else if (campo instanceof ComponentParceria && !(valor instanceof String)) {
                ((ComponentParceria) campo).setValue(valor);
            } else {
                ((JTextComponent) campo).setText((String) valor);
            }
            return null;
        });
    }

    public static String texto(JPanel tela, String nome) throws Exception {
        return naTela(() -> porNome(tela, JTextField.class, nome).getText());
    }

    /** Escolhe a coluna, digita o texto e clica em Pesquisar. */
    public static void pesquisa(JPanel tela, int coluna, String texto) throws Exception {
        JPSearchBar barra = procura(tela, JPSearchBar.class, b -> true);
        naTela(() -> {
            // The combo index is the table column the search runs on.
            procura(barra, JComboBox.class, c -> true).setSelectedIndex(coluna);
            procura(barra, JTextField.class, c -> true).setText(texto);
            return null;
        });
        clica(barra.getBtnPesquisar());
    }

    /** Os valores de uma coluna da tabela, de cima para baixo. */
    public static List<Object> coluna(JPanel tela, int coluna) throws Exception {
        JPTable tabela = procura(tela, JPTable.class, t -> true);
        return naTela(() -> {
            List<Object> valores = new ArrayList<>();
            for (int i = 0; i < tabela.getRowCount(); i++) {
                valores.add(tabela.getValueAt(i, coluna));
            }
            return valores;
        });
    }

    public static void clicaCabecalho(JPanel tela, int coluna) throws Exception {
        JTableHeader cabecalho = procura(tela, JPTable.class, t -> true).getTableHeader();
        naTela(() -> {
            Rectangle r = cabecalho.getHeaderRect(coluna);
            for (int tipo : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                // A press and a release 5 pixels inside the header cell, sent on the Swing thread,
                // act as one user click.
                cabecalho.dispatchEvent(new MouseEvent(cabecalho, tipo, 0, 0, r.x + 5, r.y + 5, 1, false));
            }
            return null;
        });
    }

    /** "mensagem | linha / total" como a barra de status mostra. */
    public static String status(JPanel tela) throws Exception {
        JPStatusBar barra = procura(tela, JPStatusBar.class, b -> true);
        // If the message label is empty the result starts with "|", because trim only removes the
        // leading space.
        return naTela(() -> (((JLabel) barra.getComponent(0)).getText() + " | " + ((JLabel) barra.getComponent(1)).getText()).trim());
    }

    /** Quantos registros o controle encontra com o critério. */
    public static int conta(GenericCON con, Object criterio) {
        // This replaces the controller's criteria. Until they are set again, later calls to
        // con.getLista return the same filtered records.
        con.setCriterions(new Object[]{new Object[]{"this", criterio}});
        return con.getLista().size();
    }

    /**
     * Abre a tela pelo menu e faz o ciclo de manutenção: inclui (preenchendo o formulário com o
     * nome dado), grava, acha pela pesquisa (na coluna dada, ou pelo código com -1), altera o
     * campo de texto, grava e exclui confirmando.
     * Confere cada passo no banco pelo controle.
     */
    public static <T extends JPanel> T mantem(Class<T> classe, int colunaBusca, String campo, GenericCON con, Preenchimento preenchimento) throws Exception {
        T tela = abreTela(classe);
        // The name is "T" plus at most 8 digits from the clock, unique per run.
        String nome = "T" + System.nanoTime() % 100000000;
        aperta(tela, JPNavigationBar.INSERT);
        preenchimento.preenche(tela, nome);
        aperta(tela, JPNavigationBar.COMMIT);
        // On failure, the status text is given as the assertion message.
        assertTrue(status(tela), status(tela).startsWith("Alterações gravadas com sucesso!"));
        // Some screens open a new insert right after a save. It is cancelled so that the search
        // can run.
        if (pendente(tela)) {
            aperta(tela, JPNavigationBar.ROLLBACK);
        }
        assertEquals(1, conta(con, org.hibernate.criterion.Restrictions.eq(campo, nome)));
        // sem coluna de busca para o campo, acha pelo código (coluna 0)
        pesquisa(tela, Math.max(colunaBusca, 0), colunaBusca < 0 ? ((Bean) con.getLista().get(0)).getKey().toString() : nome);
        assertEquals("Pesquisa concluída com sucesso! | 1 / 1", status(tela));
        aperta(tela, JPNavigationBar.UPDATE);
        preenche(tela, campo, nome + "x");
        aperta(tela, JPNavigationBar.COMMIT);
        assertFalse(pendente(tela));
        assertEquals(1, conta(con, org.hibernate.criterion.Restrictions.eq(campo, nome + "x")));
        aperta(tela, JPNavigationBar.DELETE);
        assertEquals("Confirma exclusão?", respondeMensagem("Sim"));
        assertEquals(0, conta(con, org.hibernate.criterion.Restrictions.eq(campo, nome + "x")));
        // After deleting the only row found, the status shows 0 / 0.
        assertEquals("Alterações gravadas com sucesso! | 0 / 0", status(tela));
        aperta(tela, JPNavigationBar.EXIT);
        return tela;
    }

    public interface Preenchimento {
        void preenche(JPanel tela, String nome) throws Exception;
    }

    /** Grava um país para cada nome, depois do prefixo, e devolve os códigos na mesma ordem. */
    public static List<Integer> paises(String prefixo, String... nomes) {
        List<Integer> ids = new ArrayList<>();
        for (String nome : nomes) {
            // Each country gets its own controller, so every loop starts a fresh insert.
            PaisCon con = new PaisCon();
            con.incluir();
            ((Pais) con.getObjeto()).setNmPais(prefixo + nome);
            assertTrue(con.gravar());
            ids.add(((Pais) con.getObjeto()).getIdPais());
        }
        return ids;
    }

    /** Exclui os países cujo nome começa pelo prefixo. */
    public static void apagaPaises(String prefixo) {
        PaisCon con = new PaisCon();
        // ilike with "%" matches every name that starts with the prefix, ignoring case.
        con.setCriterions(new Object[]{new Object[]{"this", Restrictions.ilike("nmPais", prefixo + "%")}});
        con.excluir(con.getLista().toArray());
    }
}
