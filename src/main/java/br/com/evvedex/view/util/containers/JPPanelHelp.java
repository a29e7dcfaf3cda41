/*
 * Shows the help text for one reference key in a read-only HTML viewer with a Back button, and
 * lets F11 switch to an HTML editor whose changes are saved back to the database record. The
 * record is looked up only when the panel is first placed in a container. That lookup fills both
 * the viewer and the editor and puts the origin entry on urlStack. Clicked links push their URLs
 * onto the stack, and Back pops them. incTroca's parity chooses which of the two cards F11 shows
 * next, and whether it saves first.
 */
package br.com.evvedex.view.util.containers;

import br.com.evvedex.controle.basico.AjudaCon;
import br.com.evvedex.modelo.basico.Ajuda;
import br.com.evvedex.utilcomp.imagens.Imagens;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import net.atlanticbb.tantlinger.shef.HTMLEditorPane;

import org.hibernate.criterion.Restrictions;

/**
 * Esta classe é a tela de ajuda.
 */
public class JPPanelHelp extends JPanel {

    private JEditorPane html = null;
    /**
     * History of visited pages; the top is the current page and the bottom the origin, so Back
     * needs at least two entries. A null entry stands for the help text read from the database.
     */
    private Stack urlStack = new Stack();
    private CardLayout cardCentral = new CardLayout();
    /**
     * Starts at 1 and rises by one on each F11, so an odd value means the viewer is showing and an
     * even value means the editor is showing.
     */
    private int incTroca = 1;
    private AjudaCon ajudaCon = new AjudaCon();
    /**
     * Stays null until findHelpFile runs, and Back and F11 read its content after that.
     */
    private Ajuda objAjuda;
    private HTMLEditorPane editor = new HTMLEditorPane();
    private String helpfile;

    public JPPanelHelp(String helpfile) {
        setLayout(cardCentral);
        this.helpfile = helpfile;
        // The database query runs when the panel gets an ancestor rather than in the constructor,
        // and the null check in findHelpFile stops a later re-add from querying again.
        addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent event) {
                findHelpFile();

            }

            public void ancestorRemoved(AncestorEvent event) {
            }

            public void ancestorMoved(AncestorEvent event) {
            }
        });

        JPanel pnlCentro = new JPanel(new BorderLayout());

        JPanel pnlNorte = new JPanel();
        pnlNorte.setLayout(new FlowLayout(FlowLayout.LEFT));
        JButton btnImprimir = new JButton();
        btnImprimir.setIcon(Imagens.IMG_PRINT);
        btnImprimir.setDisabledIcon(Imagens.IMG_PRINT_DESAB);
        btnImprimir.setBorderPainted(false);
        btnImprimir.setMargin(new Insets(0, 0, 0, 0));
        pnlNorte.add(btnImprimir);
        JButton btnVoltar = new JButton();
        btnVoltar.setIcon(Imagens.IMG_PREV);
        btnVoltar.setDisabledIcon(Imagens.IMG_PREV_DESAB);
        btnVoltar.setBorderPainted(false);
        btnVoltar.setMargin(new Insets(0, 0, 0, 0));

        pnlNorte.add(btnVoltar);
        btnVoltar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                try {
                    //Esta é a origem
                    if (urlStack.size() <= 1) {
                        return;
                    }
                    urlStack.pop(); // esta é a URL atual
                    // For example, with the stack [null, a, b], Back pops b and loads a. Pressed
                    // again, it pops a, finds null and shows the record's text.
                    String paginaAnterior = (String) urlStack.peek();
                    if (paginaAnterior == null) {
                        // Volta ao texto da ajuda num documento novo, sem a URL da página deixada
                        html.setDocument(html.getEditorKit().createDefaultDocument());
                        html.setText(objAjuda.getConteudo());
                    } else {
                        html.setPage(paginaAnterior);
                    }
                } catch (Exception ex) {
                    Logger.getLogger(JPPanelHelp.class.getName()).log(Level.SEVERE, "Não foi possível voltar para página anterior", ex);
                }
            }
        });
        pnlCentro.add(pnlNorte, BorderLayout.NORTH);

        html = new JEditorPane();
        html.setContentType("text/html; charset=ISO-8859-1");
        html.setEditable(false);
        html.addHyperlinkListener(createHyperLinkListener());

        JScrollPane scroller = new JScrollPane();
        JViewport vp = scroller.getViewport();
        vp.add(html);
        pnlCentro.add(scroller, BorderLayout.CENTER);
        // These card names must match the ones fireDoHelp passes to cardCentral.show.
        add(pnlCentro, "view");
        add(editor, "manutencao");

        // F11 alterna entre a visualização e a edição da ajuda.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F11"), "fireDoHelp");
        getActionMap().put("fireDoHelp", new AbstractAction("fireDoHelp") {

            public void actionPerformed(ActionEvent evt) {
                fireDoHelp();
            }
        });
    }

    /**
     * Queries with an equality criterion on referencia, limited to one result. When nothing
     * matches, it uses a new Ajuda with empty content, which a later F11 save stores under
     * helpfile.
     */
    private void findHelpFile() {
        if (objAjuda == null) {
            ajudaCon.setCriterions(new Object[]{
                        new Object[]{"this", Restrictions.eq("referencia", helpfile)}});
            ajudaCon.setMaxFetchSize(1);
            List<Ajuda> listAjuda = ajudaCon.getLista();
            if (listAjuda.isEmpty()) {
                objAjuda = new Ajuda();
                objAjuda.setConteudo("");
            } else {
                objAjuda = listAjuda.get(0);
            }
            html.setText(objAjuda.getConteudo());
            editor.setText(objAjuda.getConteudo());
            // O texto lido é a origem do histórico
            urlStack.push(null);
            // A key naming a page of the classpath (the search bar's) shows that page while no
            // record holds it; the page then takes the origin's place.
            URL pagina = getClass().getResource(helpfile);
            // Only when no record exists. Replacing the null origin with the page URL makes Back
            // return to this page instead of the empty text.
            if (listAjuda.isEmpty() && pagina != null) {
                try {
                    html.setPage(pagina);
                    urlStack.set(0, pagina.toString());
                } catch (IOException ex) {
                    Logger.getLogger(JPPanelHelp.class.getName()).log(Level.SEVERE, "IOE", ex);
                }
            }
        }
    }

    private void fireDoHelp() {
        // Saves only when leaving the editor (even incTroca) and the text differs from the stored
        // content, so toggling without edits writes nothing.
        if (incTroca % 2 == 0 && !objAjuda.getConteudo().equals(editor.getText())) {
            objAjuda.setConteudo(editor.getText());
            objAjuda.setReferencia(helpfile);
            ajudaCon.setObjeto(objAjuda);
            // alterar runs before gravar on the same object, and the viewer is then refreshed so
            // it shows the saved text.
            ajudaCon.alterar();
            ajudaCon.gravar();
            html.setText(objAjuda.getConteudo());
        }
        // For example, the first F11 (1) shows "manutencao" and leaves 2; the second (2) shows
        // "view" and leaves 3.
        cardCentral.show(this, incTroca++ % 2 == 0 ? "view" : "manutencao");
    }

    /** Defines a hyperlink listener for the browser. */
    public HyperlinkListener createHyperLinkListener() {
        return new HyperlinkListener() {

            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only activated links navigate. Links inside frames are handed to the HTML
                // document and are not pushed onto the history.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    if (e instanceof HTMLFrameHyperlinkEvent) {
                        ((HTMLDocument) html.getDocument()).processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent) e);
                    } else {
                        try {
                            html.setPage(e.getURL());
                            // The URL is pushed only after setPage succeeds, so a page that fails
                            // to load adds no history entry.
                            urlStack.push(e.getURL().toString());
                        } catch (IOException ioe) {
                            Logger.getLogger(JPPanelHelp.class.getName()).log(Level.SEVERE, "IOE", ioe);
                        }
                    }
                }
            }
        };
    }
}
