/*
 * Two tests check that help pages are generated on disk. The first writes a minimal ISO-8859-1
 * help XML into the class folder and runs CriaHTML on another thread. It answers the success
 * message and checks the HTML found in the resource folder. The second drives the Generator XML
 * window: it types a title and text containing markup characters, saves under a random name, and
 * checks both success messages and the escaped HTML. It then clears the fields and reopens the XML
 * through the file chooser to see the same text come back. Both tests delete every file they
 * touched in finally blocks.
 */
package br.com.evvedex.view.ajuda;

import static br.com.evvedex.ProgramaEmTeste.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.ProgramaEmTeste;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * O CriaHTML transforma os hlp_*.xml da sua pasta em páginas HTML; o JGeneratorXML grava esses
 * arquivos e os abre de novo.
 */
public class CriaHTMLTest {

    @Test
    public void geraOHtmlComTituloETextoDoXml() throws Exception {
        // The folder of CriaHTML's package on the class path. Replacing target/classes with
        // src/main/resources points at the matching resource folder, where the HTML is read.
        String pasta = CriaHTML.class.getResource("").getPath();
        File xml = new File(pasta, "hlp_tst.xml");
        File html = new File(pasta.replaceAll("target/classes", "src/main/resources"), "hlp_tst.html");
        // Written in ISO-8859-1 to match the encoding declared in the prolog, so the accented "í"
        // reaches the parser intact.
        Files.writeString(xml.toPath(), "<?xml version='1.0' encoding='ISO-8859-1'?>\n<documento><titulo>Título de teste</titulo>  <conteudo>"
                + "<paragrafo><texto><get>Texto de teste</get></texto></paragrafo></conteudo><rodape></rodape></documento>", ISO_8859_1);
        try {
            // The constructor is started on its own thread while the test thread waits for its
            // message and answers it with "OK".
            new Thread(CriaHTML::new).start();
            assertEquals("Arquivos HTML gerados com sucesso!", ProgramaEmTeste.respondeMensagem("OK"));
            String pagina = Files.readString(html.toPath(), ISO_8859_1);
            // The accent must come out as the entity &iacute; and the text inside a p element. The
            // whole page is used as the failure message.
            assertTrue(pagina, pagina.contains("<h2>T&iacute;tulo de teste</h2>") && pagina.contains("<p>Texto de teste</p>"));
        } finally {
            // Both files are removed even when an assertion fails, so no stray hlp_tst.xml stays
            // in the folder that CriaHTML converts.
            xml.delete();
            html.delete();
        }
    }

    /** Título e texto com &, < e acentos são gravados, viram HTML e voltam iguais pelo Abrir. */
    @Test
    public void geradorGravaGeraOHtmlEAbreOArquivoDeNovo() throws Exception {
        // The name gets a suffix of up to five digits, taken as nanoTime modulo 100000. For
        // example, 123456789 gives "hlp_tst56789", which keeps it apart from the fixed hlp_tst of
        // the other test.
        String nome = "hlp_tst" + System.nanoTime() % 100000;
        String pasta = CriaHTML.class.getResource("").getPath();
        File xml = new File(pasta, nome + ".xml");
        // The same XML name in the resource folder is also deleted at the end, together with the
        // class-path copy and the HTML.
        File fonte = new File(pasta.replaceAll("target/classes", "src/main/resources"), nome + ".xml");
        File html = new File(pasta.replaceAll("target/classes", "src/main/resources"), nome + ".html");
        String titulo = "Preços & <prazos>";
        // The text mixes &, < and a subtitulo tag. The first two must be escaped, while the tag
        // must become an h3, as the assertion below checks.
        String texto = "Entrega é 2 < 3 & ok\n<subtitulo>Fim</subtitulo>";
        // main is run on the event thread and waited for. Its frame is then found by its title
        // among the showing frames.
        SwingUtilities.invokeAndWait(() -> JGeneratorXML.main(new String[0]));
        Frame janela = espera(() -> {
            for (Frame f : Frame.getFrames()) {
                if ("Generator XML".equals(f.getTitle()) && f.isShowing()) {
                    return f;
                }
            }
            return null;
        });
        // The first text field is taken as the title, and the first editor pane as the body.
        JTextField campoTitulo = procura(janela, JTextField.class, c -> true);
        JEditorPane editor = procura(janela, JEditorPane.class, c -> true);
        try {
            faz(() -> {
                campoTitulo.setText(titulo);
                editor.setText(texto);
            });
            // Toolbar buttons are matched by tooltip text, here and for Abrir below.
            clica(procura(janela, AbstractButton.class, b -> "Gerar XML".equals(b.getToolTipText())));
            // Generating asks for the file name in an option-pane dialog. The name typed there
            // becomes the base of both the XML and the HTML files.
            JDialog pedido = espera(() -> dialogo(JOptionPane.class));
            faz(() -> procura(pedido, JTextField.class, c -> true).setText(nome));
            clica(procura(pedido, AbstractButton.class, b -> "OK".equals(b.getText())));
            assertEquals("Arquivo xml gerado com sucesso!", respondeMensagem("OK"));
            // The second message names the file in upper case, for example "Arquivo
            // HLP_TST56789.HTML gerado com sucesso!".
            assertEquals("Arquivo " + nome.toUpperCase() + ".HTML gerado com sucesso!", respondeMensagem("OK"));
            String pagina = Files.readString(html.toPath(), ISO_8859_1);
            assertTrue(pagina, pagina.contains("<h2>Pre&ccedil;os &amp; &lt;prazos&gt;</h2>")
                    && pagina.contains("<p>Entrega &eacute; 2 &lt; 3 &amp; ok</p>") && pagina.contains("<h3>Fim</h3>"));

            // The fields are emptied first, so the equalities after Abrir show that the values
            // were loaded from the file.
            faz(() -> {
                campoTitulo.setText("");
                editor.setText("");
            });
            clica(procura(janela, AbstractButton.class, b -> "Abrir".equals(b.getToolTipText())));
            // dialogo returns the dialog window, and the chooser component inside it is then
            // looked up.
            JFileChooser escolha = procura(espera(() -> dialogo(JFileChooser.class)), JFileChooser.class, c -> true);
            faz(() -> {
                escolha.setSelectedFile(xml);
                escolha.approveSelection();
            });
            // A fixed pause lets the load fill the fields, since no condition is awaited before
            // they are read.
            Thread.sleep(300);
            assertEquals(titulo, naTela(campoTitulo::getText));
            assertEquals(texto, naTela(editor::getText));
        } finally {
            xml.delete();
            fonte.delete();
            html.delete();
            // The generator frame is disposed in the finally block, so it does not stay open for
            // later tests.
            faz(janela::dispose);
        }
    }

    /** O diálogo visível que contém um componente da classe. */
    private static JDialog dialogo(Class<? extends java.awt.Component> classe) {
        // Returns null when no showing JDialog contains a component of the given class.
        for (Window janela : Window.getWindows()) {
            if (janela instanceof JDialog && janela.isShowing() && procura((JDialog) janela, classe, c -> true) != null) {
                return (JDialog) janela;
            }
        }
        return null;
    }
}
