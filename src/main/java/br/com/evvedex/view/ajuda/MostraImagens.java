/*
 * Lets the user pick one image from the images resource folder and hands the chosen file name to
 * the JGeneratorXML passed in. The constructor lists the folder through FileImageFilter and sorts
 * the files by path. It then rewrites files in the same order as the names shown in lista, so a
 * list index is also an index into files. Selecting a row previews that file; a double click or
 * the Selecionar button passes the selected name to adicionaImagem and closes the dialog. A
 * failure while reading the folder is printed and leaves an empty list, while the layout below the
 * try block is still built.
 */
package br.com.evvedex.view.ajuda;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.imageio.stream.FileImageInputStream;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MostraImagens extends JDialog {
    private JLabel lblImage = new JLabel();
    private JList lista = new JList();
    private JButton btnSelecionar = new JButton("Selecionar");
    /**
     * Holds the accepted image files in the same order as the names in lista; every listener
     * indexes it with the list's selected index.
     */
    private File[] files = null;
    private JGeneratorXML generator = null;
    
    public MostraImagens(JGeneratorXML gerador) {
        try {
            generator = gerador;
            // new File(URI) accepts only a file: URI, so this works when the images folder is a
            // plain directory on disk; otherwise the exception goes to the catch below and the
            // list stays empty.
            URI uri = new URI(getClass().getResource("/br/com/evvedex/view/imagens").toString());
            File root = new File(uri);
            files = root.listFiles(new FileImageFilter());
            
            // fazendo algum tratamento na lista de arquivos
            // para ficar ordenada
            Collection imagensDiretorio = Arrays.asList(files);
            // A TreeSet orders File objects by path name, for example a.png before b.png, and the
            // loop below writes them back into files so that files and the displayed names line up
            // index by index.
            TreeSet ts = new TreeSet(imagensDiretorio);
            Iterator i = ts.iterator();
            
            // lista formatada para exibicao
            ArrayList vetor = new ArrayList();
            
            int j = 0;
            while(i.hasNext()) {
                File f = (File) i.next();
                vetor.add(f.getName());
                files[j++] = f;
            }
            
            lista.setListData(vetor.toArray());
            lblImage.setHorizontalAlignment(SwingConstants.CENTER);
            lblImage.setVerticalAlignment(SwingConstants.CENTER);
            lista.addListSelectionListener(new ListSelectionListener(){
                public void valueChanged(ListSelectionEvent evt) {
                    // The index is -1 while the selection is cleared; without this return
                    // files[-1] would throw.
                    if(lista.getSelectedIndex() == -1) {
                        return;
                    }
                    ImageIcon image = new ImageIcon(files[lista.getSelectedIndex()].getPath());
                    lblImage.setIcon(image);
                    lblImage.setDisabledIcon(image);
                }
            });
            lista.addMouseListener(new MouseListener() {
                public void mouseReleased(MouseEvent evt) {}
                public void mousePressed(MouseEvent evt) {}
                public void mouseExited(MouseEvent evt) {}
                public void mouseEntered(MouseEvent evt) {}
                // A double click confirms the current selection; the dialog closes even when
                // nothing is selected, and in that case no image is added.
                public void mouseClicked(MouseEvent evt) {
                    if(evt.getClickCount() == 2) {
                        if(lista.getSelectedIndex() != -1) {
                            generator.adicionaImagem(files[lista.getSelectedIndex()].getName());
                        }
                        dispose();
                    }
                }
            });
            btnSelecionar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    if(lista.getSelectedIndex() != -1) {
                        generator.adicionaImagem(files[lista.getSelectedIndex()].getName());
                    }
                    dispose();
                }
            });
        } 
        catch(Exception ex) {
            System.out.println(ex);
        }
        
        // The list sits at column 0 and the preview label at column 1 of the same row, with the
        // button below the list.
        getContentPane().setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(lista);
        scroll.setBorder(BorderFactory.createTitledBorder(""));
        getContentPane().add(scroll, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 15), 0, 0));
        getContentPane().add(lblImage, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        getContentPane().add(btnSelecionar, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 0, 0, 0), 0, 0));
        setTitle("Escolha uma imagem!");
        lblImage.setBorder(BorderFactory.createTitledBorder(""));
        // The preview area takes the scroll pane's preferred size, so it does not grow with the
        // image, and the icon is centred in it without scaling.
        lblImage.setPreferredSize(scroll.getPreferredSize());
    }
    
    /**
     * Accepts a path only when it is a regular file and ImageIO has at least one reader that
     * recognises its content, so the test looks at the bytes and not at the extension. I/O errors
     * are wrapped in RuntimeException, which leaves listFiles and reaches the constructor's catch.
     */
    private class FileImageFilter implements FileFilter {
        public boolean accept(File pathname) {
            if(!pathname.isFile()) {
                return false;
            }
            FileImageInputStream input = null;
            boolean ret;
            try {
                input = new FileImageInputStream(pathname);
                final Iterator i = ImageIO.getImageReaders(input);
                ret = i.hasNext();
            }
            catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
            finally {
                // The stream is closed whether or not a reader was found, so each probed file is
                // released before the next one is tested.
                if(input != null) {
                    try {
                        input.close();
                    }
                    catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            return ret;
        }
    }
}
