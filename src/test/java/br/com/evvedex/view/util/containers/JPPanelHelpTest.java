package br.com.evvedex.view.util.containers;

import static br.com.evvedex.ProgramaEmTeste.espera;
import static br.com.evvedex.ProgramaEmTeste.procura;
import static org.junit.Assert.assertEquals;

import br.com.evvedex.controle.basico.AjudaCon;

import java.awt.Frame;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/**
 * A ajuda de uma chave: vazia sem registro, editada com F11 e gravada para a chave; a chave da
 * barra de pesquisa abre a sua página.
 */
public class JPPanelHelpTest {

    @Test
    public void textoEditadoComF11VoltaAoAbrirAChave() throws Exception {
        String chave = "hlp_tst_" + System.nanoTime();
        try {
            JPDialogHelp dialogo = abre(chave);
            assertEquals("", texto(dialogo));
            JPPanelHelp painel = procura(dialogo, JPPanelHelp.class, c -> true);
            Action f11 = painel.getActionMap().get("fireDoHelp");
            SwingUtilities.invokeAndWait(() -> {
                f11.actionPerformed(null);
                procura(painel, JEditorPane.class, JEditorPane::isEditable).replaceSelection("Ajuda de teste");
                f11.actionPerformed(null);
                dialogo.dispose();
            });
            assertEquals("Ajuda de teste", texto(abre(chave)));
        } finally {
            new AjudaCon().excluir(new Criterion[]{Restrictions.eq("referencia", chave)});
        }
    }

    @Test
    public void chaveDaPesquisaAbreSuaPagina() throws Exception {
        JPDialogHelp dialogo = abre("/br/com/evvedex/view/ajuda/hlp_utl_pesquisa.html");
        espera(() -> texto(dialogo).startsWith("Pesquisa") ? true : null);
    }

    private static JPDialogHelp abre(String chave) throws Exception {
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
        Document pagina = procura(dialogo, JEditorPane.class, c -> !c.isEditable()).getDocument();
        return pagina.getText(0, pagina.getLength()).trim();
    }
}
