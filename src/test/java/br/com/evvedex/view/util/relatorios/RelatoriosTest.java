/*
 * Drives printing from the navigation bar and reads the report's text back. relatorio finds the
 * internal frame named "R:" plus the title in any window's desktop and reads its JasperPrint
 * through reflection. It flattens the text of every page into one "|"-separated string, then
 * closes the frame so the tests can check substrings. The first test saves two groups, searches
 * both by description and checks the header, filter and rows. It then searches a name never saved
 * and expects the no-rows message. The second test prints users with their establishments.
 */
package br.com.evvedex.view.util.relatorios;

import static br.com.evvedex.ProgramaEmTeste.*;
import static org.junit.Assert.*;

import br.com.evvedex.view.acesso.UsuarioFilialMain;
import br.com.evvedex.view.basico.GrupoContatoMain;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.JPSearchBar;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

import org.junit.Test;

/**
 * Impressão pela barra de navegação: o relatório abre numa janela de Janelas → Relatórios com o
 * cabeçalho da sessão, o filtro e uma linha por linha pesquisada; sem linhas, o aviso.
 */
public class RelatoriosTest {

    /** Os textos das páginas do relatório aberto com o título dado, separados por "|"; fecha-o. */
    public static String relatorio(String titulo) throws Exception {
        // The lookup yields null while no desktop holds a frame with the expected name, and the
        // frame it returns is the report window.
        JInternalFrame frame = espera(() -> {
            for (Window janela : Window.getWindows()) {
                JDesktopPane desktop = procura(janela, JDesktopPane.class, d -> true);
                // Windows without a desktop pane give an empty array, so the loop simply skips
                // them.
                for (JInternalFrame f : desktop == null ? new JInternalFrame[0] : desktop.getAllFrames()) {
                    if (("R:" + titulo).equals(f.getName())) {
                        return f;
                    }
                }
            }
            return null;
        });
        // jasperPrint is a private field declared in JRViewer; setAccessible lets the test read
        // the printed document from the frame's JPViewer.
        Field campo = JRViewer.class.getDeclaredField("jasperPrint");
        campo.setAccessible(true);
        // Starting with "|" and appending "|" after each text frames every text in bars, so a test
        // can match a whole text as "|x|".
        StringBuilder textos = new StringBuilder("|");
        for (JRPrintPage pagina : ((JasperPrint) campo.get(procura(frame, JPViewer.class, v -> true))).getPages()) {
            textos(pagina.getElements(), textos);
        }
        // The frame is closed so that the next print finds only its own report.
        faz(() -> frame.doDefaultCloseAction());
        return textos.toString();
    }

    /**
     * Texts nested in a JRPrintFrame are not in the page's top-level list, so frames are walked
     * recursively; other element types add nothing.
     */
    static void textos(List<JRPrintElement> elementos, StringBuilder textos) {
        for (JRPrintElement e : elementos) {
            if (e instanceof JRPrintText) {
                textos.append(((JRPrintText) e).getFullText()).append('|');
            } else if (e instanceof JRPrintFrame) {
                textos(((JRPrintFrame) e).getElements(), textos);
            }
        }
    }

    static void pesquisa(GrupoContatoMain tela, String valor) throws Exception {
        JPSearchBar barra = procura(tela, JPSearchBar.class, b -> true);
        faz(() -> {
            // Column 1 of this bar is the description, which the report echoes as "Filtro:
            // Descrição = ...".
            procura(barra, JComboBox.class, c -> true).setSelectedIndex(1);
            procura(barra, JTextField.class, c -> true).setText(valor);
        });
        clica(barra.getBtnPesquisar());
    }

    @Test
    public void imprimeAsLinhasPesquisadasOuAvisaSemLinhas() throws Exception {
        inicia();
        GrupoContatoMain tela = abreTela(GrupoContatoMain.class);
        JPNavigationBar barra = procura(tela, JPNavigationBar.class, b -> true);
        String nome = "Rel " + System.nanoTime();
        clica(barra.getButton(JPNavigationBar.INSERT));
        for (String s : new String[]{"A", "B"}) {
            faz(() -> porNome(tela, JTextField.class, "dsGrupoContato").setText(nome + s));
            clica(barra.getButton(JPNavigationBar.COMMIT));
        }
        clica(barra.getButton(JPNavigationBar.ROLLBACK));

        // The ";" separator joins the two names, so both saved groups are found.
        pesquisa(tela, nome + "A;" + nome + "B");
        clica(barra.getButton(JPNavigationBar.PRINT));
        String rel = relatorio("Grupos de Contato");
        // The "\n" inside some expected strings shows that company and branch, and date and user,
        // each share one text element.
        for (String texto : new String[]{"|Grupos de Contato|", "|Evvedex Comércio\nMatriz\n", "|Data: ", "\nUsuário: admin|",
                                         "|Filtro: Descrição = " + nome + "A;" + nome + "B|", "|" + nome + "A|", "|" + nome + "B|"}) {
            assertTrue(texto + " em " + rel, rel.contains(texto));
        }

        // No group named with suffix C was saved, so the search finds no rows and printing shows
        // msg.parc006 instead of a report.
        pesquisa(tela, nome + "C");
        clica(barra.getButton(JPNavigationBar.PRINT));
        assertEquals(JPFramePrincipal.getMessageBundle().getResString("msg.parc006"), respondeMensagem("OK"));
    }

    @Test
    public void imprimeCadaUsuarioComSeusEstabelecimentos() throws Exception {
        inicia();
        clica(procura(abreTela(UsuarioFilialMain.class), JPNavigationBar.class, b -> true).getButton(JPNavigationBar.PRINT));
        String rel = relatorio(JPFramePrincipal.getResourceBundle().getResString("nm.rel.UsuarioFilialMain"));
        // admin's line is followed by its establishment texts, one per element.
        assertTrue(rel, rel.contains("|admin - Administrador|Evvedex Comércio|Matriz|"));
    }
}
