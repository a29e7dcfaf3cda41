package br.com.evvedex.view.ajuda;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.ProgramaEmTeste;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * O CriaHTML transforma os hlp_*.xml da sua pasta em páginas HTML.
 */
public class CriaHTMLTest {

    @Test
    public void geraOHtmlComTituloETextoDoXml() throws Exception {
        String pasta = CriaHTML.class.getResource("").getPath();
        File xml = new File(pasta, "hlp_tst.xml");
        File html = new File(pasta.replaceAll("target/classes", "src/main/resources"), "hlp_tst.html");
        Files.writeString(xml.toPath(), "<?xml version='1.0' encoding='ISO-8859-1'?>\n<documento><titulo>Título de teste</titulo>  <conteudo>"
                + "<paragrafo><texto><get>Texto de teste</get></texto></paragrafo></conteudo><rodape></rodape></documento>", ISO_8859_1);
        try {
            new Thread(CriaHTML::new).start();
            assertEquals("Arquivos HTML gerados com sucesso!", ProgramaEmTeste.respondeMensagem("OK"));
            String pagina = Files.readString(html.toPath(), ISO_8859_1);
            assertTrue(pagina, pagina.contains("<h2>T&iacute;tulo de teste</h2>") && pagina.contains("<p>Texto de teste</p>"));
        } finally {
            xml.delete();
            html.delete();
        }
    }
}
