package br.com.evvedex;

import br.com.evvedex.view.Login;
import br.com.evvedex.view.Principal;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.containers.JPInternalFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Roda o programa como o usuário: inicia a janela principal, entra pelo diálogo de login, abre
 * telas pelo menu e responde às mensagens.
 */
public final class ProgramaEmTeste {

    /**
     * Volatile because it is written on the EDT and read by the test thread.
     */
    private static volatile Principal principal;

    private ProgramaEmTeste() {
    }

    /** Inicia o programa uma vez por JVM e entra como admin. */
    public static synchronized Principal inicia() throws Exception {
        if (principal == null) {
            // Built on the EDT without waiting, so this thread stays free to find and fill the
            // login dialog.
            SwingUtilities.invokeLater(() -> principal = new Principal());
            entra(espera(Login.class), "admin", "admin");
            // Allows up to 30 s for the window and the session. On timeout it returns whatever is
            // set, possibly null.
            long limite = System.currentTimeMillis() + 30000;
            while ((principal == null || JPFramePrincipal.getSessionLogin() == null) && System.currentTimeMillis() < limite) {
                Thread.sleep(100);
            }
        }
        return principal;
    }

    /** Preenche usuário e senha no diálogo de login e clica em Validar. */
    public static void entra(Login login, String usuario, String senha) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The user field is the first text field that is not a password field, because
            // JPasswordField is itself a JTextField.
            procura(login, JTextField.class, c -> !(c instanceof JPasswordField)).setText(usuario);
            procura(login, JPasswordField.class, c -> true).setText(senha);
        });
        clica(procura(login, AbstractButton.class, b -> "Validar".equals(b.getText())));
    }

    /** Abre a tela pelo item de menu da classe, como o menu faz, e devolve o painel dela. */
    public static <T extends JPanel> T abreTela(Class<T> tela) throws Exception {
        // Uses the same entry the menu uses, keyed by the screen's class name.
        SwingUtilities.invokeAndWait(() -> principal.trataMenuItens(null, tela.getName(), "MENU", null));
        return telaAberta(tela);
    }

    /** Espera a tela da classe aberta (pelo menu ou por um link) e devolve o painel dela. */
    public static <T extends JPanel> T telaAberta(Class<T> tela) throws Exception {
        return espera(() -> {
            for (Window janela : Window.getWindows()) {
                // Searches every window, because the internal frame may be in any of them.
                JInternalFrame frame = procura(janela, JPInternalFrame.class, f -> tela.isInstance(f.getControl()));
                if (frame != null) {
                    return tela.cast(((JPInternalFrame) frame).getControl());
                }
            }
            return null;
        });
    }

    /** Espera uma janela visível da classe. */
    public static <T extends Window> T espera(Class<T> classe) throws Exception {
        return espera(() -> {
            for (Window janela : Window.getWindows()) {
                if (classe.isInstance(janela) && janela.isShowing()) {
                    return classe.cast(janela);
                }
            }
            return null;
        });
    }

    /** Espera a mensagem (JOptionPane) aberta, fecha-a com o botão dado e devolve o texto dela. */
    public static String respondeMensagem(String botao) throws Exception {
        JDialog dialogo = espera(() -> {
            for (Window janela : Window.getWindows()) {
                // Only a showing dialog that contains a JOptionPane counts as a message.
                if (janela instanceof JDialog && janela.isShowing() && procura(janela, JOptionPane.class, c -> true) != null) {
                    return (JDialog) janela;
                }
            }
            return null;
        });
        String mensagem = String.valueOf(procura(dialogo, JOptionPane.class, c -> true).getMessage());
        clica(procura(dialogo, AbstractButton.class, b -> botao.equals(b.getText())));
        return mensagem;
    }

    public static <T> T espera(java.util.concurrent.Callable<T> busca) throws Exception {
        // Polls every 100 ms for up to 20 s. A search that returns null means "not yet".
        long limite = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limite) {
            T achado = busca.call();
            if (achado != null) {
                return achado;
            }
            Thread.sleep(100);
        }
        // Thrown as AssertionError so that the test reports a failure rather than an error.
        throw new AssertionError("Não apareceu a tempo.");
    }

    /** Uma ação na tela, que pode lançar exceções. */
    public interface Acao {
        void faz() throws Exception;
    }

    /** Executa no EDT e devolve o resultado. */
    public static <T> T naTela(java.util.concurrent.Callable<T> acao) throws Exception {
        Object[] resultado = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                resultado[0] = acao.call();
            } catch (Exception ex) {
                // Checked exceptions are wrapped here, and invokeAndWait wraps them again in
                // InvocationTargetException.
                throw new RuntimeException(ex);
            }
        });
        // Unchecked cast: the caller's T must match what acao returns.
        return (T) resultado[0];
    }

    /** Executa no EDT. */
    public static void faz(Acao acao) throws Exception {
        naTela(() -> {
            acao.faz();
            return null;
        });
    }

    /** Clica no botão sem esperar, pois o clique pode abrir um diálogo modal. */
    public static void clica(AbstractButton botao) throws Exception {
        // invokeAndWait would block while a modal dialog opened by the click stays open. The 300
        // ms pause gives the click time to act.
        SwingUtilities.invokeLater(botao::doClick);
        Thread.sleep(300);
    }

    /** Primeiro componente da classe, dentro do contêiner, que satisfaz o teste. */
    public static <T extends Component> T procura(Container conteiner, Class<T> classe, Predicate<T> teste) {
        // Searches depth first in component order. The container itself is never tested.
        for (Component componente : conteiner.getComponents()) {
            if (classe.isInstance(componente) && teste.test(classe.cast(componente))) {
                return classe.cast(componente);
            }
            if (componente instanceof Container) {
                T achado = procura((Container) componente, classe, teste);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /** Primeiro componente com o nome dado (o caminho da propriedade, nos formulários). */
    public static <T extends Component> T porNome(Container conteiner, Class<T> classe, String nome) {
        return procura(conteiner, classe, c -> nome.equals(c.getName()));
    }
}
