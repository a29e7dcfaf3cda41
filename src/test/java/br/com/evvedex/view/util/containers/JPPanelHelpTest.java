/*
 * Tests the help dialog for a key. A key with no stored help shows empty text, and text typed in
 * the editor opened with F11 is saved and shown when the key is opened again. The back button
 * returns from a followed link to the key's text, and a key that is a resource path shows that
 * page. Records created for a key are deleted in finally blocks, and every help dialog is disposed
 * after each test.
 */
package br.com.evvedex.view.util.containers;

import static br.com.evvedex.ProgramaEmTeste.espera;
import static br.com.evvedex.ProgramaEmTeste.procura;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.controle.basico.AjudaCon;
import br.com.evvedex.modelo.basico.Ajuda;
import br.com.evvedex.utilcomp.imagens.Imagens;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.junit.After;
import org.junit.Test;

/**
 * A ajuda de uma chave: vazia sem registro, editada com F11 e gravada para a chave; o botão voltar
 * retorna do link ao texto da chave; a chave da barra de pesquisa abre a sua página.
 */
public class JPPanelHelpTest {

    @Test
    public void textoEditadoComF11VoltaAoAbrirAChave() throws Exception {
        // nanoTime makes the key unique, so no help is stored for it yet.
        String chave = "hlp_tst_" + System.nanoTime();
        try {
            JPDialogHelp dialogo = abre(chave);
            assertEquals("", texto(dialogo));
            JPPanelHelp painel = procura(dialogo, JPPanelHelp.class, c -> true);
            Action f11 = painel.getActionMap().get("fireDoHelp");
            // The first F11 makes the editor editable, the text is inserted, and the second F11
            // saves it. All of this runs in one event-thread call before the dialog is disposed.
            SwingUtilities.invokeAndWait(() -> {
                f11.actionPerformed(null);
                procura(painel, JEditorPane.class, JEditorPane::isEditable).replaceSelection("Ajuda de teste");
                f11.actionPerformed(null);
                dialogo.dispose();
            });
            // A new dialog for the same key must read back the saved text.
            assertEquals("Ajuda de teste", texto(abre(chave)));
        } finally {
            new AjudaCon().excluir(new Criterion[]{Restrictions.eq("referencia", chave)});
        }
    }

    @Test
    public void voltarDepoisDoLinkMostraOTextoDaChave() throws Exception {
        String chave = "hlp_tst_" + System.nanoTime();
        // The link points at the bundled search help page, whose text begins with "Pesquisa".
        URL pagina = JPPanelHelp.class.getResource("/br/com/evvedex/view/ajuda/hlp_utl_pesquisa.html");
        AjudaCon con = new AjudaCon();
        con.incluir();
        ((Ajuda) con.getObjeto()).setReferencia(chave);
        ((Ajuda) con.getObjeto()).setConteudo("<html><body><p>Inicio</p><p><a href=\"" + pagina + "\">link</a></p></body></html>");
        assertTrue(con.gravar());
        try {
            JPDialogHelp dialogo = abre(chave);
            JEditorPane html = procura(dialogo, JEditorPane.class, c -> !c.isEditable());
            JButton voltar = procura(dialogo, JButton.class, b -> b.getIcon() == Imagens.IMG_PREV);
            assertTrue(texto(dialogo).startsWith("Inicio"));
            // The loop runs twice so the back button is also checked after a second visit to the
            // link.
            for (int vez = 0; vez < 2; vez++) {
                // clica no link; a página carrega em segundo plano
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        // Takes the bounds one character into the word "link" and clicks at half
                        // their height, which lands inside the link.
                        Rectangle r = html.modelToView2D(texto(dialogo).indexOf("link") + 1).getBounds();
                        html.dispatchEvent(new MouseEvent(html, MouseEvent.MOUSE_CLICKED, 0, 0, r.x, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                });
                // Each wait repeats until the page shows the expected opening text, since the page
                // loads asynchronously.
                espera(() -> texto(dialogo).startsWith("Pesquisa") ? true : null);
                SwingUtilities.invokeAndWait(voltar::doClick);
                espera(() -> texto(dialogo).startsWith("Inicio") ? true : null);
            }
        } finally {
            new AjudaCon().excluir(new Criterion[]{Restrictions.eq("referencia", chave)});
        }
    }

    @Test
    public void chaveDaPesquisaAbreSuaPagina() throws Exception {
        JPDialogHelp dialogo = abre("/br/com/evvedex/view/ajuda/hlp_utl_pesquisa.html");
        espera(() -> texto(dialogo).startsWith("Pesquisa") ? true : null);
    }

    /** Fecha as ajudas abertas, que ficariam sobre a janela principal nos testes seguintes. */
    @After
    public void fecha() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window janela : Window.getWindows()) {
                if (janela instanceof JPDialogHelp) {
                    janela.dispose();
                }
            }
        });
    }

    private static JPDialogHelp abre(String chave) throws Exception {
        // A one-element array lets the lambda on the event thread hand the dialog back.
        JPDialogHelp[] dialogo = new JPDialogHelp[1];
        SwingUtilities.invokeAndWait(() -> {
            dialogo[0] = new JPDialogHelp((Frame) null, "Ajuda", false, chave);
            dialogo[0].setVisible(true);
        });
        // O texto é lido quando o painel se mostra, num evento que a fila entrega depois.
        SwingUtilities.invokeAndWait(() -> { });
        return dialogo[0];
    }

    /** O texto que a página de ajuda mostra. */
    private static String texto(JPDialogHelp dialogo) throws Exception {
        // The non-editable editor holds the displayed page; its whole text is returned trimmed.
        Document pagina = procura(dialogo, JEditorPane.class, c -> !c.isEditable()).getDocument();
        return pagina.getText(0, pagina.getLength()).trim();
    }
}
