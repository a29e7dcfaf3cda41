package br.com.evvedex.view.util.components;

import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Botão Link
 */
public class JPButtonLink extends JButton {
    
    private String link;
    private String origemButton = null;
    private Object[] referencia = null;
    private String textButton = null;
    private Icon icon = Imagens.IMG_OPEN02;
    /**
     * When false, clicking does not call doClique, so the owner must attach its own listener.
     */
    private boolean addAction = true;

    /** Creates a new instance of JPButtonLink */
    public JPButtonLink(){
        super();
        setProperties();
    }
    
    public JPButtonLink(String textButton){
        super(textButton);
        setProperties();
    }
    
    
    public JPButtonLink(String textButton, String linkButton, String origemButton){
        this(textButton, linkButton, origemButton, true);
    }
    
    public JPButtonLink(String textButton, String linkButton, String origemButton, boolean addAction){
        super(textButton);
        setLink(linkButton);
        setOrigemButton(origemButton);
        this.addAction = addAction;
        setProperties();
    }
    
    public JPButtonLink(Icon icon, String linkButton, String origemButton, boolean addAction){
        super(icon);
        setLink(linkButton);
        setOrigemButton(origemButton);
        this.addAction = addAction;
        this.icon = icon;
        setProperties();
    }
    
    public JPButtonLink(Icon icon, String linkButton, String origemButton){
        this(icon, linkButton, origemButton, true);
    }
    
    public JPButtonLink(Action a){
        super(a);
        setProperties();
    }
    
    public JPButtonLink(Icon icon){
        super(icon);
        this.icon = icon;
        setProperties();
    }
    
    public JPButtonLink(String text, Icon icon){
        super(text, icon);
        this.icon = icon;
        setProperties();
    }
    
    /*
     * Seta as propriedades
     */
    public void setProperties(){
        // Reads the text already set by the JButton constructor; setProperties must run after
        // super(...), or the wrap and hover underline are lost.
        this.textButton = getText();
        setContentAreaFilled ( false );
        setFont(Util.DEFAULT_FONT);
        setBorderPainted( false );
        setFocusPainted( false );
        setIcon( icon );
        setMargin(new Insets(0,0,0,0));
        // Text-less buttons get no hover underline and no HTML wrapping.
        if(this.textButton != null && !this.textButton.equals("")){
            setText("<html><body>" + this.textButton + "</body></html>");
            // Each call adds another listener, so calling setProperties again stacks duplicate
            // hover and click handlers.
            addMouseListener(new MouseListener(){
                public void mouseClicked(MouseEvent e) {
                }
                public void mouseEntered(MouseEvent e) {
                    // Disabled buttons keep plain text, matching setEnabled.
                    if(isEnabled())
                        setText("<html><body><u>" + textButton + "</u></body></html>");
                }
                public void mouseExited(MouseEvent e) {
                    if(isEnabled())
                        setText("<html><body>" + textButton + "</body></html>");
                }
                public void mousePressed(MouseEvent e) {
                }
                public void mouseReleased(MouseEvent e) {
                }
            });
        }
        // Same rule applies: a repeated call adds a second action listener and doClique runs twice
        // per click.
        if(addAction){
            addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent evt){
                    doClique();
                }
            });
        }
    }
    
    /*
     * Seta em qual tela está o JPButtonLink 
     * @param Nome da tela
     */
    public void setOrigemButton(String origemButton){
        this.origemButton = origemButton;
    }
    
    /*
     * Seta o nome do programa
     * @param nome do programa para ser aberto.
     */
    public void setLink(String link){
        this.link = link;
    }
    
    /*
     * @param text TExto para se setado no botão
     */
    public void setText(String text){
        // Depois de construído, guarda o novo rótulo (não o HTML montado pelo próprio botão) para o
        // mouse e o setEnabled
        if(this.textButton != null && text != null && !text.startsWith("<html>"))
            this.textButton = text;
        super.setText(text);
    }
    
    /*
     * Seta um dado que será utilizado como informação a ser passada para o programa.
     * @param objeto
     */
    public void setReferencia(Object[] referencia){
        this.referencia = referencia;
    }
    
    /*
     * Retorna o objeto setado pelo programa.
     */
    public Object[] getReferencia(){
        return this.referencia;
    }
    
    public void doClique(){
        // Without a link the click does nothing.
        if(link!=null){
            Container pai = this.getParent();
            // Walks up the containers until the main frame; a button not yet placed in that frame
            // does nothing.
            while (pai != null && !(pai instanceof JPFramePrincipal)){
                pai = pai.getParent();
            }
            if(pai != null){
                ((JPFramePrincipal)pai).trataMenuItens(null,this.link,this.origemButton, this.getReferencia());
            }
        }
    }
    
    /**
     * Sobrescreve o método que torna o JPButtonLink habilitado ou não para que texto volte ao padrão.
     * @param b
     */
    public void setEnabled(boolean b){
        // textButton ainda é nulo quando chamado pelo construtor de JButton
        if(this.textButton != null && !this.textButton.equals("")){
            if (!b){
                // Plain text while disabled, so the label drops the HTML form.
                setText(this.textButton);
            }else{
                setText("<html><body>" + this.textButton + "</body></html>");
            }
        }
        super.setEnabled(b);
    }
    
}
