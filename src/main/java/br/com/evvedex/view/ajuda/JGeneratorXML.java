/*
 * A Swing panel for editing a help page as plain text with three inline markers,
 * <lnk>text='address'</lnk>, <img>file</img> and <subtitulo>...</subtitulo>, and saving it as an
 * XML document of paragraphs. generatorXML escapes the text and splits it at line breaks. It then
 * rewrites the link and image markers as XML elements, writes the file twice, and calls CriaHTML
 * to build the matching HTML page. openXml takes the reverse path, stripping the XML wrapper back
 * into marked-up text. Image markers are inserted by adicionaImagem at the caret that buscaImagem
 * saved before opening the MostraImagens dialog.
 */
package br.com.evvedex.view.ajuda;

import br.com.evvedex.modelo.basico.Ajuda;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.view.imagens.Imagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class JGeneratorXML extends JPanel
{
    private JButton btnLink = new JButton(Imagens.IMG_LINK),
                    btnImg = new JButton(Imagens.IMG_FIGURA),
                    btnSubtitulo = new JButton(Imagens.IMG_TITULO);
    private LimitaTextField limTitulo = new LimitaTextField(70);
    private JPTextField txtTitulo = new JPTextField(limTitulo,"",70);
    private JEditorPane txaUser = new JEditorPane();
    /**
     * Offset saved by buscaImagem and used later by adicionaImagem as the insertion point; it is
     * not updated on edits, so it must still be within the text length or StringBuilder.insert
     * throws.
     */
    private int caret = 0;
    /**
     * Its text is copied unescaped into the <rodape> element of every generated XML file.
     */
    private JLabel lblRodape = new JLabel("Copyright \u00a9 2009, Example Software. All rights reserved. ",SwingConstants.RIGHT);
    /**
     * Last file name used; offered as the default in the next save prompt and cleared by novo.
     */
    private String nameFiles = "";
    private Ajuda objAjuda;

    public JGeneratorXML()
    {
        this(true);
    }

    /**
     * With false, the new/open/save toolbar is left out and only the three markup buttons remain.
     */
    public JGeneratorXML(boolean enableFileButtons)
    {
        setLayout(new BorderLayout());
        if(enableFileButtons)
        {
            JToolBar pnlEsquerda = new JToolBar(SwingConstants.VERTICAL);
            pnlEsquerda.setFloatable(false);
            
            JButton btnNovo = new JButton(Imagens.IMG_ADD);
            pnlEsquerda.add(btnNovo);
            btnNovo.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed( ActionEvent evt ) {
                    novo();
                }
            });
            btnNovo.setToolTipText("Novo");
            btnNovo.setMargin(new Insets(0, 0, 0, 0));

            JButton btnAbrir = new JButton(Imagens.IMG_ABRIR);
            pnlEsquerda.add(btnAbrir);
            btnAbrir.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed( ActionEvent evt ) {
                    openXml();
                }
            });
            btnAbrir.setToolTipText("Abrir");
            btnAbrir.setMargin(new Insets(0, 0, 0, 0));

            JButton btnGerarXml = new JButton(Imagens.IMG_SAVE);
            pnlEsquerda.add(btnGerarXml);
            btnGerarXml.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed( ActionEvent evt ) {
                    generatorXML(txaUser.getText());
                }
            });
            btnGerarXml.setToolTipText("Gerar XML");
            btnGerarXml.setMargin(new Insets(0, 0, 0, 0));

            add(pnlEsquerda, BorderLayout.WEST);
        }
        JToolBar pnlDireita = new JToolBar(SwingConstants.VERTICAL);
        pnlDireita.setFloatable(false);
        pnlDireita.add(btnLink);
        btnLink.setToolTipText("Adicionar Link");
        btnLink.setMargin(new Insets(0, 0, 0, 0));
        pnlDireita.add(btnImg);
        btnImg.setToolTipText("Imagem");
        btnImg.setMargin(new Insets(0, 0, 0, 0));
        pnlDireita.add(btnSubtitulo);
        btnSubtitulo.setToolTipText("Subt\u00EDtulo");
        btnSubtitulo.setMargin(new Insets(0, 0, 0, 0));
        
        add(pnlDireita, BorderLayout.EAST);
        
        // "Título" works as a placeholder: it is selected on focus and restored when the field is
        // left empty, but generatorXML saves it as a real title if it is left unchanged.
        txtTitulo.setText("T\u00EDtulo");
        txtTitulo.addFocusListener(new FocusListener() {

            @Override
            public void focusGained( FocusEvent e ) {
                if(txtTitulo.getText().equals("T\u00EDtulo"))
                {
                    txtTitulo.selectAll();
                }
            }

            @Override
            public void focusLost( FocusEvent e ) {
               if(txtTitulo.getText().length() == 0)
               {
                txtTitulo.setText("T\u00EDtulo");
               }
            }
        });
        txtTitulo.setColumns(45);
        txtTitulo.setHorizontalAlignment(SwingConstants.CENTER);

        JPanel pnlCentral = new JPanel(new BorderLayout());
        pnlCentral.add(txtTitulo, BorderLayout.NORTH);

        pnlCentral.add( new JScrollPane(txaUser), BorderLayout.CENTER);
        txaUser.setPreferredSize(new Dimension(500,400));
        txaUser.setBorder(BorderFactory.createTitledBorder(""));

        lblRodape.setFont(new Font("Verdana",Font.BOLD,9));
        pnlCentral.add(lblRodape, BorderLayout.SOUTH);

        add(pnlCentral, BorderLayout.CENTER);


        btnImg.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                buscaImagem();
            }
        });

        // Wraps the current selection as a link marker; with no selection nothing happens. For
        // example, selecting "site" and entering "x.html" gives <lnk>site='x.html'</lnk>.
        btnLink.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                int start = txaUser.getSelectionStart();
                int end = txaUser.getSelectionEnd();

                StringBuilder buffer =  new StringBuilder(txaUser.getText());
                // The deletion is done on a copy of the text, which is only applied once a
                // selection exists and an address was entered; cancelling the prompt leaves the
                // editor untouched.
                buffer.delete(start, end);

                String selected = txaUser.getSelectedText();
                if((start - end) != 0)
                {
                String endereco = JOptionPane.showInputDialog(null,"Digite endere\u00E7o do link");
                if(endereco == null)
                {
                    return;
                }

                selected = "<lnk>"+selected+"='"+endereco+"'</lnk>";

                buffer.insert(start, selected);

                txaUser.setText(buffer.toString());
                }
            }
        });
        // Same selection replacement as the link button, but with no prompt; the selection becomes
        // <subtitulo>...</subtitulo>.
        btnSubtitulo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed( ActionEvent evt ) {
                int start = txaUser.getSelectionStart();
                int end = txaUser.getSelectionEnd();

                StringBuilder buffer =  new StringBuilder(txaUser.getText());
                buffer.delete(start, end);

                String selected = txaUser.getSelectedText();
                if((start - end) != 0)
                {
                    selected = "<subtitulo>"+selected+"</subtitulo>";
                    buffer.insert(start, selected);
                    txaUser.setText(buffer.toString());
                }
            }
        });
    }

    public void buscaImagem()
    {
        // The caret is saved first because the modal dialog below blocks until it is closed, and
        // adicionaImagem relies on this saved offset.
        caret = txaUser.getCaretPosition();
        
        MostraImagens mostra = new MostraImagens(this);
        mostra.setSize(500,300);
        mostra.setModal( true );
        mostra.setLocationRelativeTo(this);
        mostra.setVisible(true);
    }

    public void generatorXML(String textoNormal)
    {           
        String nomeArquivo = JOptionPane.showInputDialog(this, "Informe um nome para o arquivo!",nameFiles);

        // A cancelled prompt (null) and an empty name both end in the cancellation message without
        // writing anything.
        if(nomeArquivo != null && !nomeArquivo.equals(""))
        {
            nameFiles = nomeArquivo;
            // & e < do texto viram entidades do XML; só as marcas <lnk>, <img> e <subtitulo> do
            // editor continuam como tags.
            textoNormal = textoNormal.replace("&", "&amp;").replaceAll("<(?!/?(lnk|img|subtitulo)>)", "&lt;");
            // Every '\n' ends a paragraph, and the rest is added after the loop, so "a\nb" gives
            // ["a", "b"] and a trailing newline gives an empty last paragraph.
            ArrayList paragrafos = new ArrayList();
            String aux = "";

            for(int i = 0; i < textoNormal.length(); i++)
            {
                if(textoNormal.charAt(i) == '\n')
                {
                    paragrafos.add(aux);
                    aux = "";
                }
                else
                {
                    aux = aux.concat(textoNormal.charAt(i)+"");
                }

            }

            paragrafos.add(aux);

            // <lnk>descricao='endereco'</lnk> vira um elemento <link> do XML
            for(int i = 0; i < paragrafos.size(); i++)
            {
            StringBuffer paragrafo = new StringBuffer(paragrafos.get(i).toString());
                // The condition re-reads paragrafos.get(i), which the set below replaces with the
                // edited buffer, so the loop stops once no <lnk> is left in that paragraph.
                while(paragrafos.get(i).toString().indexOf("<lnk>") != -1)
                {                
                   int inicio = paragrafo.indexOf("<lnk>");
                   int fim =  paragrafo.indexOf("</lnk>") + 6;
                   // fim points just past "</lnk>", so fim - 7 also drops the closing quote. For
                   // <lnk>site='x.html'</lnk>, areaLink is "site='x.html", which yields endereco
                   // "x.html" and descricao "site"; a marker without =' makes substring throw.
                   String areaLink = paragrafo.substring(inicio + 5, fim - 7);
                   int indiceEndereco = areaLink.indexOf("='");
                   // The current <get> and <texto> are closed, the link gets its own <texto>, and
                   // new ones are reopened, so the <paragrafo><texto><get> wrapper added later
                   // stays balanced.
                   areaLink = "</get></texto><texto><link><endereco>"+areaLink.substring(indiceEndereco + 2)+"</endereco><descricao>"+areaLink.substring(0,indiceEndereco)+"</descricao></link></texto><texto><get>";
                   paragrafo.delete(inicio, fim);
                   paragrafo.insert(inicio, areaLink);
                   paragrafos.set(i, paragrafo);
                }
            }
            
            // <img>arquivo</img> vira um elemento <imagem> do XML
            for(int i = 0; i < paragrafos.size(); i++)
            {
            StringBuffer paragrafo = new StringBuffer(paragrafos.get(i).toString());
                while(paragrafos.get(i).toString().indexOf("<img>") != -1)
                {
                   int inicio = paragrafo.indexOf("<img>");
                   int fim =  paragrafo.indexOf("</img>") + 6;
                   // Here fim - 6 is exactly the start of "</img>", so areaLink is the bare file
                   // name, which is then prefixed with ../imagens/.
                   String areaLink = paragrafo.substring(inicio + 5, fim - 6);
                   areaLink = "</get></texto><texto><imagem>../imagens/"+areaLink+"</imagem></texto><texto><get>";
                   paragrafo.delete(inicio, fim);
                   paragrafo.insert(inicio, areaLink);
                   paragrafos.set(i, paragrafo);
                }
            }

            String xml = "<?xml version='1.0' encoding='ISO-8859-1'?>\n";
            xml +=       "<documento>";
            // & is replaced before <, so the & of a freshly made &lt; is not escaped again; the
            // body text is escaped in the same order.
            xml += "<titulo>"+txtTitulo.getText().replace("&", "&amp;").replace("<", "&lt;")+"</titulo>  <conteudo>";

            for(int i = 0; i < paragrafos.size(); i++)
            {
                // A paragraph that holds a subtitle is wrapped only in <paragrafo>, with no
                // <texto><get> around it.
                if(paragrafos.get(i).toString().indexOf("<subtitulo>") == -1)
                {
                xml = xml.concat("<paragrafo><texto><get>"+paragrafos.get(i).toString()+"</get></texto></paragrafo>");
                }
                else
                {
                    xml = xml.concat("<paragrafo>"+paragrafos.get(i).toString()+"</paragrafo>");
                }
            }

            xml += "</conteudo><rodape>"+lblRodape.getText()+"</rodape></documento>";
            
            try
            {
                // The first copy goes beside the compiled class because CriaHTML reads the XML
                // through getResource; the second copy goes into the source resources tree.
                URI uri = new URI (JGeneratorXML.class.getResource("").toString()+nomeArquivo+".xml");
                File file = new File(uri);
                // The writer encodes in ISO-8859-1 to match the encoding declared in the XML
                // header.
                PrintWriter teste = new PrintWriter ( new FileWriter (file, StandardCharsets.ISO_8859_1) );
                teste.println(xml);
                teste.close();
                
                uri = new URI (uri.toString().replaceAll("target/classes","src/main/resources"));
                file = new File(uri);
                PrintWriter teste2 = new PrintWriter ( new FileWriter (file, StandardCharsets.ISO_8859_1) );
                teste2.println(xml);
                teste2.close();
                
                JOptionPane.showMessageDialog(this, "Arquivo xml gerado com sucesso!");
                // CriaHTML builds the HTML page from the classes copy just written and shows its
                // own success dialog.
                new CriaHTML(nomeArquivo);
            }
            catch( Exception ex )
            {
                Logger.getLogger(JGeneratorXML.class.getName()).log(Level.SEVERE, "Erro", ex);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this, "Opera\u00E7\u00E3o de gera\u00E7\u00E3o Cancelada!");
        }
    }

    public void adicionaImagem(String imagem)
    {
        // Inserted at the offset saved by buscaImagem, not at the current caret, and the whole
        // editor text is replaced.
        imagem = "<img>"+imagem+"</img>";
        StringBuilder textoEditor = new StringBuilder(txaUser.getText());

        textoEditor.insert(caret, imagem);
        txaUser.setText(textoEditor.toString());
    }

    public void novo()
    {
        // Only YES clears the page; No, Cancel and closing the dialog keep it. The title becomes
        // empty here and gets its placeholder back only when the field loses focus.
        int i = JOptionPane.showConfirmDialog(this,"Deseja criar um novo arquivo antes de salvar suas altera\u00E7\u00F5es?");

        if(i == JOptionPane.YES_OPTION)
        {
            txaUser.setText("");
            txtTitulo.setText("");
            nameFiles = "";
        }
    }

    public void openXml()
    {  
        try
        {
            // Abre o arquivo hlp_*.xml escolhido na pasta em que generatorXML grava os arquivos.
            JFileChooser chooser = new JFileChooser(new File(JGeneratorXML.class.getResource("").toURI()));
            chooser.setFileFilter(new JSFileFilter());
            if(chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            {
                return;
            }

            StringBuilder buffer = new StringBuilder(new String(Files.readAllBytes(chooser.getSelectedFile().toPath()), StandardCharsets.ISO_8859_1));
            // +3 removes "?>" plus the newline that generatorXML writes right after the XML
            // header.
            buffer.delete(0,buffer.indexOf("?>")+3);
            buffer.delete(0, buffer.indexOf("<titulo>")+8);
            // &lt; is decoded before &amp;, so a literal "&lt;" saved as "&amp;lt;" comes back as
            // "&lt;" and not "<".
            txtTitulo.setText(buffer.substring(0,buffer.indexOf("</titulo>")).replace("&lt;", "<").replace("&amp;", "&"));
            // +10 removes "</titulo>" and one of the two spaces before <conteudo>; the remaining
            // leading space is dropped by the trim at the end.
            buffer.delete(0, buffer.indexOf("</titulo>")+10);
            int indice = buffer.indexOf("<conteudo>");
            buffer.delete(indice, indice + 10);
            // "</conteudo>" e tudo o que vem depois (rodapé e fim do documento) são removidos.
            buffer.delete(buffer.indexOf("</conteudo>"), buffer.length());

            // The first <paragrafo> is removed and each later one becomes '\n', restoring the line
            // breaks at which generatorXML split the text; three paragraphs give two newlines.
            int count = 0;
            while(buffer.indexOf("<paragrafo>") != -1)
            {
                if(count == 0)
                {
                buffer = new StringBuilder(buffer.toString().replaceFirst("<paragrafo>", ""));
                }
                else
                {
                buffer = new StringBuilder(buffer.toString().replaceFirst("<paragrafo>", "\n"));
                }
                count++;
            }
            while(buffer.indexOf("</paragrafo>") != -1)
            {
                indice = buffer.indexOf("</paragrafo>");
                buffer.delete(indice, indice + 12);
            }
            while(buffer.indexOf("<texto>") != -1)
            {
                indice = buffer.indexOf("<texto>");
                buffer.delete(indice, indice + 7);
            }
            while(buffer.indexOf("</texto>") != -1)
            {
                indice = buffer.indexOf("</texto>");
                buffer.delete(indice, indice + 8);
            }
            while(buffer.indexOf("<get>") != -1)
            {
                indice = buffer.indexOf("<get>");
                buffer.delete(indice, indice + 5);
            }
            while(buffer.indexOf("</get>") != -1)
            {
                indice = buffer.indexOf("</get>");
                buffer.delete(indice, indice + 6);
            }
            // Only the file name after the last '/' is kept, so <imagem>../imagens/a.png</imagem>
            // becomes <img>a.png</img>, the form adicionaImagem inserts.
            while ( buffer.indexOf( "<imagem>" ) != -1 )
            {
                indice = buffer.indexOf( "<imagem>" );
                int indiceFinal = buffer.indexOf( "</imagem>" ) + 9;
                String imagem = buffer.substring( indice, indiceFinal );
                imagem = imagem.replaceAll( "<imagem>", "" );
                imagem = imagem.replaceAll( "</imagem>", "" );
                imagem = "<img>" + imagem.substring( imagem.lastIndexOf( "/" ) + 1 ) + "</img>";
                buffer.delete(indice, indiceFinal);
                buffer.insert(indice, imagem);
            }
            // Rebuilds <lnk>descricao='endereco'</lnk> from the <link> element, reversing the
            // rewrite in generatorXML.
            while ( buffer.indexOf( "<link>" ) != -1 )
            {
                indice = buffer.indexOf( "<link>" );
                int indiceFinal = buffer.indexOf( "</link>" ) + 7;
                String link = buffer.substring( indice, indiceFinal );
                link = link.replaceAll( "<link>", "" );
                link = link.replaceAll( "</link>", "" );
                int inicioEndereco = link.indexOf( "<endereco>" ) + 10;
                int fimEndereco = link.indexOf( "</endereco>" );
                int inicioDescricao = link.indexOf( "<descricao>" ) + 11;
                int fimDescricao = link.indexOf( "</descricao>" );
                String endereco = link.substring( inicioEndereco, fimEndereco );
                String descricao = link.substring( inicioDescricao, fimDescricao );
                link = "<lnk>" + descricao + "='" + endereco + "'</lnk>";
                buffer.delete(indice, indiceFinal);
                buffer.insert(indice, link);
            }
            // trim removes the leftover leading space, and it also drops empty first or last
            // paragraphs, since these are only newlines.
            txaUser.setText(buffer.toString().trim().replace("&lt;", "<").replace("&amp;", "&"));
        }
        catch(Exception ex)
        {
            // Any failure, such as a file not in the expected layout, is only printed, and the
            // editor keeps its previous content.
            System.out.println("Erro ao tentar abrir xml:"+ex);
        }
    }

   public static void main(String[] args)
   {
      try
      {      
         // If this look-and-feel class cannot be loaded, a message is printed and the default look
         // stays.
         UIManager. setLookAndFeel( "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel" );
      }
      catch (Exception ex)
      {
         System.out.println( "N\u00e3o foi possivel setar o look and feeld" );
      }

      JFrame frame = new JFrame("Generator XML");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().add(new JGeneratorXML());
      frame.setSize(800,550);
      frame.setVisible(true);
   }
   
   public class JSFileFilter extends FileFilter
   {
      public JSFileFilter()
      {

      }

   @Override
   public boolean accept(File f)
   {
      // Directories are rejected too, so the chooser cannot show folders to move into.
      if (f.isDirectory())
          {
            return false;
          }
     String extension = getExtension(f);

     if (extension != null)
     {
          // A non-null extension of "xml" means the name is at least five characters long, so
          // substring(0, 4) always fits; the extension check ignores case but the "hlp_" prefix
          // does not.
          if (extension.equals("xml") && f.getName().substring(0, 4).equals("hlp_"))
          {
            return true;
          }
          else
          {
            return false;
          }
      }

      return false;
   }

   @Override
   public String getDescription()
   {
     return "XML Document";
   }


  private String getExtension(File f)
  {
     String ext = null;
     String s = f.getName();
     int i = s.lastIndexOf('.');
     // i > 0 rejects names that start with a dot, and i < length - 2 needs at least two characters
     // after the dot; for "a.x", i = 1 is not below 1, so null is returned.
     if (i > 0 &&  i < s.length() - 2)
     {
        ext = s.substring(i+1).toLowerCase();
     }
     return ext;
   }
 }
}
