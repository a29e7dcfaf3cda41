/*
 * Provides the panel for changing a user's password, showing different fields depending on the
 * caller's permissions and on where it was opened from. jbInit lays out the id, an optional
 * current-password row, the new password and its confirmation, and fills the id from the session
 * user or from referencia. On OK, btnOk_mouseClicked picks the Usuario to change and checks the
 * current password when required. It then checks that the new password and its confirmation match
 * and are not blank, and saves through UsuarioCon. Each failed check is thrown as its own
 * exception and shown as a warning; Cancel and a successful save both close the internal frame.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.acesso.UsuarioCon;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.util.properties.UIResourceBundle;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.alert.SenhaInvalidaException;
import br.com.evvedex.view.util.alert.SenhaVaziaException;
import br.com.evvedex.view.util.alert.SenhasDiferentesException;
import br.com.evvedex.view.util.alert.UsuarioNotFoundException;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.hibernate.criterion.Restrictions;

public class AlteraSenhaMain extends JPanel {
    private JTextField txfIdUsuario = new JTextField(new LimitaTextField(10), null, 0);
    private JPasswordField pfdSenhaAtual = new JPasswordField(new LimitaTextField(10),null, 0);
    private JPasswordField pfdNovaSenha = new JPasswordField(new LimitaTextField(10),null, 0);
    private JPasswordField pfdConfirmacao = new JPasswordField(new LimitaTextField(10),null, 0);
    
    private int larguraJanela = 370;
    private int alturaJanela = 220;
    
    private Logger logger = Logger.getLogger("br.com.evvedex.view.acesso");
    /**
     * Labels from the resource bundle, indexed in the order of the keys passed in the constructor:
     * 0 str.usuario, 1 str.senha, 2 str.novasenha, 3 str.confirmasenha, 4 str.salvar, 5
     * str.cancelar.
     */
    private String[] resources = null;
    private Permissoes permissoes;
    private Object referencia = null;
    /**
     * Ter este atributo eh muito importante para definir como tratar o Usuario que sera buscado
     * pois quando se vem do botao de Login eh necessario considerar o id digitado pelo usuario como
     * referencia na alteracao da senha. Ja quando se vem de um menu a senha digitada na 
     * JPFrame eh considerada como senha atual
     */
    private String origem;
    public AlteraSenhaMain(Permissoes permissoes,String origem,Object referencia) {
        this.permissoes = permissoes;
        this.origem = origem;
        this.referencia = referencia;
        UIResourceBundle resourceBundle = JPFramePrincipal.getResourceBundle();
        this.resources = resourceBundle.getResObject(
                new Object[]{"str.usuario", "str.senha"
                    ,"str.novasenha", "str.confirmasenha", "str.salvar", "str.cancelar"});
        // Layout errors are logged as severe and not rethrown, so the panel is left as far as
        // jbInit got.
        try {
            jbInit();
        }catch(Exception ex) {
            logger.log(Level.SEVERE, "Erro na inicializa\u00e7\u00e3o de AlteraSenha", ex);
        }
    }
    private void jbInit() throws Exception {
        setLayout(new GridBagLayout());
        JLabel lblIdUsuario = new JLabel(resources[0]);
        lblIdUsuario.setFont(new Font("Verdana", Font.BOLD, 13));
        txfIdUsuario.setPreferredSize(new Dimension(170, 30));
        // With a session the id is the logged user's; without one it is the text form of
        // referencia, so a null referencia shows the word null.
        txfIdUsuario.setText(JPFramePrincipal.getSessionLogin() != null ? 
            JPFramePrincipal.getSessionLogin().getUsuario().getId() : ""+referencia);
        // Only with isRelatorio may the id be edited; with origem MENU that typed id is what
        // btnOk_mouseClicked looks up.
        txfIdUsuario.setEnabled(permissoes.isRelatorio());
        
        // The row goes at grid row 1 and is added only when the user lacks isRelatorio and origem
        // is not the Login class name; the id row is added after it but sits at row 0.
        if (!permissoes.isRelatorio() && !origem.equals("br.com.evvedex.view.Login")) {
            JLabel lblSenhaAtual = new JLabel(resources[1]);
            lblSenhaAtual.setFont(new Font("Verdana", Font.BOLD, 13));
            pfdSenhaAtual.setPreferredSize(new Dimension(170, 30));        
            //senha atual
            this.add(lblSenhaAtual, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            this.add(pfdSenhaAtual, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
        
        //idUsuario
        this.add(lblIdUsuario, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        this.add(txfIdUsuario, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        JLabel lblNovaSenha = new JLabel(resources[2]);
        lblNovaSenha.setFont(new Font("Verdana", Font.BOLD, 13));
        pfdNovaSenha.setPreferredSize(new Dimension(170, 30));            

        //senha
        this.add(lblNovaSenha, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        this.add(pfdNovaSenha, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        JLabel lblConfirmacao = new JLabel(resources[3]);
        lblConfirmacao.setFont(new Font("Verdana", Font.BOLD, 13));
        pfdConfirmacao.setPreferredSize(new Dimension(170, 30));        

        this.add(lblConfirmacao, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        this.add(pfdConfirmacao, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        JButton btnOk = new JButton(resources[4]);//Ok
        btnOk.setFont(new Font("Verdana", Font.BOLD, 13));
        // The save runs from a mouse listener, so only a mouse click on the button triggers it;
        // keyboard activation fires an action event and no MouseEvent.
        btnOk.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent ev) {
                btnOk_mouseClicked(ev);
            }
        });
        
        this.add(btnOk, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            
        JButton btnCancelar = new JButton(resources[5]);//Cancela
        btnCancelar.setFont(new Font("Verdana", Font.BOLD, 13));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancelar_actionPerformed();
            }
        });

        this.add(btnCancelar, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            
        // Sizes the panel to 370 by 220 and records that size as its minimum.
        this.setSize(larguraJanela, alturaJanela);
        this.setMinimumSize(this.getSize());        
    }
    /**
     * Closes the hosting internal frame through JPFramePrincipal; the OK path also calls it after
     * a successful save.
     */
    public void btnCancelar_actionPerformed() {
        JPFramePrincipal.closeInternalFrame();
    }
    private void btnOk_mouseClicked(MouseEvent e) {
        try {
            // para controlar o Usuario a ser buscado como origem da 
            // alteracao de senha.
            UsuarioCon usuarioCon = new UsuarioCon();
            Usuario usuario = JPFramePrincipal.getSessionLogin() != null ? 
                JPFramePrincipal.getSessionLogin().getUsuario() : null;
            // The user is looked up by the typed id when a user with isRelatorio comes from MENU,
            // or when there is no session at all; the first match in the result list is used.
            if ((origem.equals("MENU") && permissoes.isRelatorio()) || usuario == null) {
                usuarioCon.setCriterions(new Object[]{
                    new Object[]{"this", Restrictions.eq("id", txfIdUsuario.getText())}
                });
                List usuarios = usuarioCon.getLista();
                if(usuarios.isEmpty()) {// eh como se a pesquisa tivesse voltado em branco
                    throw new UsuarioNotFoundException();
                }
                // se a lista de usuario nao tiver vazia significa que o Usuario foi encontrado
                usuario = (Usuario)usuarios.get(0);
            }
            else if (!origem.equals("br.com.evvedex.view.Login")) { // fazer esta checagem apenas quando nao se vem do Login
                // antes de trocar a senha sera necessario comparar a senha atual para verificar
                // se eh o Usuario conectado
                if (!new String(this.pfdSenhaAtual.getPassword()).trim().equals(
                    JPFramePrincipal.getSessionLogin().getUsuario().getSenha())) {
                    // Reached only with a session and an origem other than the Login class name:
                    // the trimmed current password must equal the session user's stored senha.
                    // Coming from Login with a session, the session user is changed without this
                    // check.
                    throw new SenhaInvalidaException();
                }
            }

            // Both entries are trimmed before comparing, so "abc " and "abc" count as equal; this
            // mismatch test runs before the blank test.
            if (!new String(this.pfdNovaSenha.getPassword()).trim().equals(
                new String(this.pfdConfirmacao.getPassword()).trim())) {
                throw new SenhasDiferentesException();
            }
            // Blank means empty after trimming, so a new password made only of spaces, typed the
            // same twice, passes the match test above and stops here.
            if(new String(this.pfdNovaSenha.getPassword()).trim().length() == 0) {
                throw new SenhaVaziaException();
            }
            // The new password is set on the object the controller holds after alterar, and gravar
            // then saves it; the stored value is the trimmed text.
            usuarioCon.setObjeto(usuario);
            usuarioCon.alterar();
            // enviando a nova senha digitada para o objeto
            ((Usuario)usuarioCon.getObjeto()).setSenha(new String(this.pfdNovaSenha.getPassword()).trim());
            // On success the controller's message is shown and the frame closes; on failure the
            // same message is shown as an error and the form stays open for another try.
            if (usuarioCon.gravar()) {
                JOptionPane.showMessageDialog(this, usuarioCon.getMensagem(), 
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
                this.btnCancelar_actionPerformed();
            }
            else {
                JOptionPane.showMessageDialog(this, usuarioCon.getMensagem(), 
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.ERROR_MESSAGE);
            }

        }catch(UsuarioNotFoundException ex) {
            // Each of the four validation exceptions is logged as a warning and shown with its own
            // message while the panel stays open; other exceptions are not caught here.
            logger.warning(ex.getMessage());
            JOptionPane.showMessageDialog(this, ex.getMessage(), 
                UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);            
        }catch(SenhaInvalidaException ex) {
            logger.warning(ex.getMessage());
            JOptionPane.showMessageDialog(this, ex.getMessage(), 
                UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }catch(SenhaVaziaException ex) {
            logger.warning(ex.getMessage());
            JOptionPane.showMessageDialog(this, ex.getMessage(), 
                UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }catch (SenhasDiferentesException ex) {
            logger.warning(ex.getMessage());
            JOptionPane.showMessageDialog(this, ex.getMessage(), 
                UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
    }
}
