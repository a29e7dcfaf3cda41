/*
 * Turns help pages written as XML into HTML by running them through the stylesheet
 * TemplateForHelp.xsl, which sits beside this class on the classpath. The no-argument constructor
 * scans this class's resource directory for names of the form hlp_*.xml and converts each one. The
 * one-argument constructor converts a single page named by its caller. Both read their input from
 * the classpath copy, and each ends with a success dialog, while any exception is only printed.
 */
package br.com.evvedex.view.ajuda;

import java.io.File;
import java.net.URI;
import java.util.Vector;

import javax.swing.JOptionPane;

public class CriaHTML
{
   public static void main(String[] args)
   {
      new CriaHTML();
   }
   
   public CriaHTML()
   {
        try
        {
            Vector arquivos = new Vector();
            // getResource("") yields the URL of this class's package directory, and new File(URI)
            // accepts only file: URIs, so the scan works only when classes are loaded from a
            // directory and not from a jar.
            URI uri = new URI(CriaHTML.class.getResource("").toString());
            File file = new File(uri);
            File filesXml[] = file.listFiles();

            for(int i = 0; i < filesXml.length; i++)
            {
                String arquivo = filesXml[i].getName();

                // Only names longer than 8 characters are checked, so "hlp_.xml" itself is skipped
                // and both four-character substrings always fit.
                if(arquivo.length() > 8)
                {
                   if(arquivo.substring(0, 4).equals("hlp_") && arquivo.substring(arquivo.length()- 4, arquivo.length()).equals(".xml"))
                   {
                      // Keeps the base name without ".xml", e.g. "hlp_menu.xml" becomes
                      // "hlp_menu", because the transform loop appends ".xml" and ".html" itself.
                      arquivos.addElement(arquivo.substring(0, arquivo.length()- 4));
                   }
                }
            }

            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer =
            tFactory.newTransformer
             (new javax.xml.transform.stream.StreamSource
                ( CriaHTML.class.getResource("TemplateForHelp.xsl").toString()));

             // HTML output in ISO-8859-1 matches the encoding JGeneratorXML declares and writes in
             // its XML files.
             transformer.setOutputProperty("method","html");
             transformer.setOutputProperty("encoding","ISO-8859-1");
             
             for(int i = 0; i < arquivos.size(); i++)
             {
            // Each page is written into the source tree by swapping "target/classes" for
            // "src/main/resources" in the class path, so the HTML lands beside its XML source.
            transformer.transform(new javax.xml.transform.stream.StreamSource(CriaHTML.class.getResource(arquivos.get(i)+".xml").toString()),
              new javax.xml.transform.stream.StreamResult( new java.io.File( CriaHTML.class.getResource("").getPath().replaceAll("target/classes","src/main/resources")+ arquivos.get(i)+".html")));
              
             }
             
          JOptionPane.showMessageDialog(null, "Arquivos HTML gerados com sucesso!");
       }
       catch (Exception e)
       {
           e.printStackTrace( );
       }
   }
   
   /**
    * nmFileXml is a base name without extension, as JGeneratorXML.generatorXML passes it; the XML
    * is read from the classpath, so it must already exist beside the compiled class.
    */
   public CriaHTML(String nmFileXml)
   {
        try
        {
            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer =
            tFactory.newTransformer
             (new javax.xml.transform.stream.StreamSource
                ( CriaHTML.class.getResource("TemplateForHelp.xsl").toString()));

             transformer.setOutputProperty("method","html");
             transformer.setOutputProperty("encoding","ISO-8859-1");
             
             // Output uses the same target/classes to src/main/resources swap as the scanning
             // constructor.
             transformer.transform(new javax.xml.transform.stream.StreamSource(CriaHTML.class.getResource(nmFileXml+".xml").toString()),
              new javax.xml.transform.stream.StreamResult( new java.io.File( CriaHTML.class.getResource("").getPath().replaceAll("target/classes","src/main/resources")+ nmFileXml+".html")));

          JOptionPane.showMessageDialog(null, "Arquivo "+nmFileXml.toUpperCase()+".HTML gerado com sucesso!");
       }
       catch (Exception e)
       {
           e.printStackTrace( );
       }
   }
}
