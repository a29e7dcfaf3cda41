package br.com.evvedex.view.util.containers;

import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.controls.Navigation;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Esta classe é a classe principal para controlar o container das abas(tab).
 * Ela deverá controlar para que todas as meneiras de acionar uma <i>JTabbed</i>
 * consiga validar o controle <code>NavigationStatus</code>.
 */
public class JPTabbedPane extends JTabbedPane {

    //-Variáveis globais-----------------
    /**
     * Esta varíável é a instancia de navegação do painel.
     */
    private Navigation navigation = null;
    /**
     * Esta varíável possui o texto resgatado do arquivo <i>Messages_xx.properties</i>,
     * referente a mensagem na <I> chave msg.parc027</I>.
     */
    private String msgPendencias = null;
    /**
     * Este array de String é os títulos das abas.
     */
    private String[] titlesTabbed;
    /**
     * Esta constante é para identificar a aba Ajuda.
     */
    private final int TBD_AJUDA = 0;
    /**
     * Esta constante é para identificar a aba Consulta.
     */
    private final int TBD_CONSULTA = 1;
    /**
     * Esta constante é para identificar a aba Manutenção.
     */
    private final int TBD_MANUTENCAO = 2;

    /**
     * Este método é o <b>construtor</b> da classe.
     */
    public JPTabbedPane() {
    }

    /**
     * Este método é o <b>construtor</b> da classe.
     * @param tabPlacement
     */
    public JPTabbedPane(int tabPlacement) {
        super(tabPlacement);
    }

    /**
     * Este método é o <b>construtor</b> da classe.
     * @param tabPlacement
     * @param tabLayoutPolicy
     */
    public JPTabbedPane(int tabPlacement, int tabLayoutPolicy) {
        super(tabPlacement, tabLayoutPolicy);
    }

    /**
     * Este método é o <b>construtor</b> da classe.
     * @param navigation
     */
    public JPTabbedPane(Navigation navigation) {
        // Only this constructor sets navigation and the texts; with the others the pane behaves as
        // a plain JTabbedPane.
        this.navigation = navigation;
        msgPendencias = JPFramePrincipal.getMessageBundle().getResString("msg.parc027");
        titlesTabbed = JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.ajuda", "str.consulta", "str.manutencao"});
    }

    @Override
    protected void fireStateChanged() {
        if (navigation != null && getSelectedIndex() >= 0) {
            // Tabs are identified by their title, so titles must match the resource texts exactly.
            int i = getSelectedIndex();
            String tituloAba = getTitleAt(i);
            //Bloque a troca de aba pois existe uma aplicação com result em andamento.
            if (tituloAba.equals(titlesTabbed[TBD_CONSULTA]) && navigation.getStatus()) {
                return;
            }
        }
        super.fireStateChanged();
    }

    @Override
    public void setSelectedIndex(int i) {
        // With pending work, only the Manutenção and Ajuda tabs can be chosen; any other tab shows
        // a notice and the selection stays.
        if (navigation != null && navigation.getStatus()) {
            String tituloAba = getTitleAt(i);
            if (tituloAba.equals(titlesTabbed[TBD_MANUTENCAO]) || tituloAba.equals(titlesTabbed[TBD_AJUDA])) {
                super.setSelectedIndex(i);
            } else {
                JOptionPane.showMessageDialog(this, msgPendencias, UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
            }
            return;
        }
        super.setSelectedIndex(i);
    }
}
