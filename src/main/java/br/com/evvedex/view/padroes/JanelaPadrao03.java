package br.com.evvedex.view.padroes;

import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.util.controls.JPSearchBar;
import br.com.evvedex.view.util.controls.Navigation;
import br.com.evvedex.view.util.controls.SwingBean;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Esta classe &eacute; uma janela padr&atilde;o que
 * apresenta uma sequ&ecirc;ncia de pain&eacute;is, navegando entre eles
 * atrav&eacute;s dos bot&otilde;es anterior e pr&oacute;ximo.
 *
 * @category view
 */

public abstract class JanelaPadrao03 extends javax.swing.JPanel implements ActionListener, InterfaceNavigationStatus {

    /**
     * Each element is an Object[] whose slot COL_NAME holds the card name and slot COL_PANEL holds
     * the JPanel. The name is also the CardLayout key, so names must be unique within the list.
     */
    private java.util.List panels; //cada item: {nome do painel, painel}

    private Permissoes permissoes; //Permissoes de acesso para o usuario logado

    private String origem = null;            //Quem solicitou o acesso a este programa

    private Object referencia = null;        //Usuario informo este programa para execucao

    private JButton btnAnterior = new JButton();

    private JButton btnProximo = new JButton();

    private JLabel lblNameActivePanel = new JLabel();

    private CardLayout cardLayout = new CardLayout();

    private JPanel pnlCentro = new JPanel(cardLayout);

    private JPanel pnlNorte = new JPanel();

    /**
     * Column indexes into each Object[] element of panels.
     */
    private final int COL_NAME = 0;

    private final int COL_PANEL = 1;

    /**
     * One header label per panel, in list order. Label i shows the row that was selected before
     * moving to panel i.
     */
    private JLabel[] arrLabelsCabecalho;

    /**
     * Construtor default
     *
     * @param permissoes Permiss&otilde;es de acesso deste programa
     * @param origem     Objeto que solicitou este programa para execu&ccedil;&atilde;o
     */
    public JanelaPadrao03(Permissoes permissoes, String origem, Object referencia) {
        this.permissoes = permissoes;
        this.origem = origem;
        this.referencia = referencia;
        this.setSize(760, 430);
    }

    /**
     * Stores the list and builds the whole interface from it, so call it once, after construction.
     * An empty list passes the null check but fails in jbInit when it reads element 0.
     */
    public void setPanels(java.util.List panels) throws Exception {
        this.panels = panels;
        if (panels != null) {
            jbInit();
        } else {
            throw new Exception("No mínimo um panel deve ser informado");
        }
    }

    /**
     * Metodo que constroi a interface grafica
     */
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());

        // Cards are added in list order, so the first element is the one CardLayout shows at
        // start.
        java.util.Iterator iter = panels.iterator();
        Object[] panel;
        while (iter.hasNext()) {
            panel = (Object[]) iter.next();
            pnlCentro.add((JPanel) panel[this.COL_PANEL], panel[this.COL_NAME]);
        }

        pnlNorte.setLayout(new BorderLayout());

        btnAnterior.setIcon(Imagens.IMG_SETA_ESQUERDA);
        btnAnterior.addActionListener(this);
        btnAnterior.setPreferredSize(new Dimension(40, 25));
        // The window starts on panel 0, so there is nothing before it.
        btnAnterior.setEnabled(false);
        // The previous button's command always holds the active index minus one. getActivePanel
        // reads it back and adds one, so starting at "-1" makes panel 0 active.
        btnAnterior.setActionCommand("-1");

        btnProximo.setIcon(Imagens.IMG_SETA_DIREITA);
        btnProximo.addActionListener(this);
        btnProximo.setPreferredSize(new Dimension(40, 25));
        // The next button's command holds the active index plus one, which is only a valid target
        // when a second panel exists.
        btnProximo.setEnabled(panels.size() > 1);
        btnProximo.setActionCommand("1");
        btnProximo.setToolTipText(panels.size() > 1 ? ((Object[]) panels.get(1))[this.COL_NAME].toString() : null);

        lblNameActivePanel.setText(((Object[]) panels.get(0))[this.COL_NAME].toString());
        lblNameActivePanel.setHorizontalAlignment(SwingConstants.CENTER);
        lblNameActivePanel.setBorder(javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createLineBorder(java.awt.Color.BLACK),
                javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 5)));
        lblNameActivePanel.setPreferredSize(new Dimension(150, 25));
        lblNameActivePanel.setFont(Util.DEFAULT_FONT);

        javax.swing.JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnAnterior);
        pnlBotoes.add(lblNameActivePanel);
        pnlBotoes.add(btnProximo);

        JPanel pnlLabels = new JPanel(new java.awt.GridBagLayout());
        // Labels stay hidden until moving forward fills them in setCabecalho. Each sits in its own
        // grid row, so they stack top to bottom.
        arrLabelsCabecalho = new JLabel[panels.size()];
        for (int i = 0; i < arrLabelsCabecalho.length; i++) {
            arrLabelsCabecalho[i] = new JLabel();
            arrLabelsCabecalho[i].setVisible(false);
            pnlLabels.add(arrLabelsCabecalho[i],
                    new java.awt.GridBagConstraints(0, i, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new Insets(5, 5, 0, 1), 0, 0));
        }

        pnlNorte.add(pnlLabels, java.awt.BorderLayout.WEST);
        pnlNorte.add(pnlBotoes, java.awt.BorderLayout.EAST);
        add(pnlNorte, BorderLayout.NORTH);
        add(pnlCentro, BorderLayout.CENTER);
    }

    /**
     * Altera o tamanho da &aacute;rea dos bot&otilde;es de navega&ccedil;&atilde;o
     * para ser poss&iacute;vel adicionar outros componentes de acordo com
     * o tamanho que voc&ecirc; desejar
     *
     * @param height int altura da &aacute;rea do cabe&ccedil;alho
     */
    public void setHeightCabecalho(int height) {
        // Keeps the current preferred width and changes only the height.
        pnlNorte.setPreferredSize(new Dimension(pnlNorte.getPreferredSize().width, height));
    }


    /**
     * Both arrow buttons share this handler. Their action command is the index of the target
     * panel, e.g. on panel 1 of 3 previous carries "0" and next carries "2".
     */
    public void actionPerformed(ActionEvent evt) {
        // Moving forward needs a selected row on the current panel, because that row is passed on
        // as the reference for the next panel. This cast assumes the active panel implements
        // InterfaceInitAndRelease.
        if (evt.getSource() == btnProximo) {
            if (((InterfaceInitAndRelease) getActivePanel()).getBinding().getCurrentRow() == null) {
                JOptionPane.showMessageDialog(this,
                        JPFramePrincipal.getMessageBundle().getResString("msg.parc893"),
                        javax.swing.UIManager.get("OptionPane.titleText").toString(),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }

        if (this.getNavigation() != null) {
            // A true status from the active panel blocks navigation in either direction while it
            // has pending work.
            if (this.getNavigation().getStatus()) {
                JOptionPane.showMessageDialog(this,
                        JPFramePrincipal.getMessageBundle().getResString("msg.parc027"),
                        javax.swing.UIManager.get("OptionPane.titleText").toString(),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }

        int size = panels.size();
        int indice = Integer.parseInt(evt.getActionCommand());
        String nmPanel = ((Object[]) panels.get(indice))[this.COL_NAME].toString();

        // Must run before the button commands are updated. setCabecalho uses getActivePanel, which
        // still returns the panel being left, so its current row is what reaches the target panel.
        setCabecalho(indice, evt.getSource() == btnProximo, null);

        cardLayout.show(pnlCentro, nmPanel);

        // Rebuilds both buttons around the new index. The previous button's command becomes indice
        // - 1, which is what makes getActivePanel now return panel indice.
        btnAnterior.setEnabled(indice - 1 >= 0);
        btnAnterior.setToolTipText(indice - 1 < 0 ? null : ((Object[]) panels.get(indice - 1))[this.COL_NAME].toString());
        btnAnterior.setActionCommand(String.valueOf(indice - 1));

        btnProximo.setEnabled(indice + 1 < size);
        btnProximo.setToolTipText(indice + 1 >= size ? null : ((Object[]) panels.get(indice + 1))[this.COL_NAME].toString());
        btnProximo.setActionCommand(String.valueOf(indice + 1));

        lblNameActivePanel.setText(nmPanel);

        if (evt.getSource() == btnProximo) {
            // Runs after the commands are updated, so subclasses see the new panel as active.
            refreshCabecalho(indice);
        }
    }

    /**
     * Metodo chamado para que o desenvolvedor possa efetuar o refresh dos labels
     * que aparecem no cabe&ccedil;alho de acordo com o indice informado
     *
     * @param indice
     */
    protected abstract void refreshCabecalho(int indice);

    /**
     * When moving forward, hands the row selected on the panel being left, followed by
     * outrosDados, to the target panel through setVisibleAsOrigem. It also shows that row as text
     * in the target's header label. When moving back, only the label of the panel just left
     * (indice + 1) is hidden. Nothing is done forward unless both panels implement
     * InterfaceInitAndRelease.
     */
    protected void setCabecalho(int indice, boolean proximo, java.util.List outrosDados) {
        if (proximo) {
            Object panel = ((Object[]) panels.get(indice))[this.COL_PANEL];
            if ((panel instanceof InterfaceInitAndRelease) && (getActivePanel() instanceof InterfaceInitAndRelease)) {
                ArrayList arrReferencias = new ArrayList();
                arrReferencias.add(((InterfaceInitAndRelease) getActivePanel()).getBinding().getCurrentRow());
                if (outrosDados != null) {
                    arrReferencias.addAll(outrosDados);
                }
                ((InterfaceInitAndRelease) panel).setVisibleAsOrigem(this.origem, arrReferencias.toArray());
                // The "" + concatenation turns a null row into the text "null" rather than
                // failing.
                arrLabelsCabecalho[indice].setText("" + ((InterfaceInitAndRelease) getActivePanel()).getBinding().getCurrentRow());
                arrLabelsCabecalho[indice].setVisible(true);
            }
        } else {
            arrLabelsCabecalho[indice + 1].setVisible(false);
        }
    }

    /**
     * Altera o texto do cabe&ccedil;alho referente ao indice informado
     * <BR>
     *
     * @param indice O &iacute;ndice da posi&ccedil;&atilde;o do label que
     *               ser&aacute; alterado o valor
     * @param text   O texto que dever&aacute; ser apresentado no label
     */
    public void setTextCabecalho(int indice, String text) {
        // indice must be between 0 and the panel count minus one, otherwise the array access
        // throws.
        arrLabelsCabecalho[indice].setText(text);
    }

    public String getTextCabecalho(int indice) {
        return arrLabelsCabecalho[indice].getText();
    }

    /**
     * The active index is derived, not stored. It is the previous button's command plus one, e.g.
     * "-1" gives panel 0.
     */
    public Object getActivePanel() {
        return ((Object[]) panels.get(Integer.parseInt(btnAnterior.getActionCommand()) + 1))[this.COL_PANEL];
    }

    /**
     * Returns null on the first panel, where the previous command is -1.
     */
    public Object getPreviousActivePanel() {
        return Integer.parseInt(btnAnterior.getActionCommand()) > -1 ? ((Object[]) panels.get(Integer.parseInt(btnAnterior.getActionCommand())))[this.COL_PANEL] : null;
    }

    /**
     * Returns null on the last panel, where the next command equals the panel count.
     */
    public Object getNextActivePanel() {
        return Integer.parseInt(btnProximo.getActionCommand()) < panels.size() ? ((Object[]) panels.get(Integer.parseInt(btnProximo.getActionCommand())))[this.COL_PANEL] : null;
    }

    public Object getPanel(int indice) {
        return ((Object[]) panels.get(indice))[this.COL_PANEL];
    }

    /**
     * @return Navigation
     */
    public Navigation getNavigation() {
        // Never returns null. A panel without its own navigation gets one whose status is always
        // false, so it never blocks navigation.
        Object panel = getActivePanel();
        if (panel instanceof InterfaceNavigationStatus) {
            return ((InterfaceNavigationStatus) panel).getNavigation();
        } else {
            return new Navigation() {
                public boolean getStatus() {
                    return false;
                }
            };
        }
    }

    public Permissoes getPermissoes() {
        return this.permissoes;
    }

    /**
     * Este metodo libera todas as refer&ecirc;ncia de objetos em mem&oacute;ria
     */
    public void releaseObjects() {
        java.util.Iterator iter = panels.iterator();
        Object[] panel;
        while (iter.hasNext()) {
            panel = (Object[]) iter.next();
            if (panel[this.COL_PANEL] instanceof InterfaceInitAndRelease) {
                ((InterfaceInitAndRelease) panel[this.COL_PANEL]).releaseObjects();
            }
        }
        // After this the window cannot be used. Every method that walks or indexes panels would
        // throw.
        panels = null;
    }

    /**
     * Atualiza o programa de acordo com a origem definida e objetos utilizados
     *
     * @param origem     Objeto de dominio ou programa que solicitou esta tela para execu&ccedil;&atilde;o
     * @param referencia Codigo do objeto informado na origem
     */
    public void setVisibleAsOrigem(String origem, Object[] referencia) {
        // Passes the same origin and references to every panel that supports it, not only the
        // active one.
        java.util.Iterator iter = panels.iterator();
        Object[] panel;
        while (iter.hasNext()) {
            panel = (Object[]) iter.next();
            if (panel[this.COL_PANEL] instanceof InterfaceInitAndRelease) {
                ((InterfaceInitAndRelease) panel[this.COL_PANEL]).setVisibleAsOrigem(origem, referencia);
            }
        }
    }

    /**
     * Metodo utilizado para refreshar os renderers das colunas de acordo
     * com o tamanho do componente visual
     */
    public void refreshRendererToCells(Dimension sizeArea) {
        java.util.Iterator iter = panels.iterator();
        Object[] panel;
        while (iter.hasNext()) {
            panel = (Object[]) iter.next();
            if (panel[this.COL_PANEL] instanceof InterfaceInitAndRelease) {
                ((InterfaceInitAndRelease) panel[this.COL_PANEL]).refreshRendererToCells(sizeArea);
            }
        }
    }


    /**
     * irá atualizar a tela de acordo com o estado atual do sistema.
     *
     * @see InterfaceNavigationStatus
     */
    public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
        // Forwards only while the active panel reports pending work and something was selected.
        if (this.getNavigation() != null) {
            if (this.getNavigation().getStatus()) {
                if (selecionado != null) {
                    Object panel = getActivePanel();
                    if (panel instanceof InterfaceInitAndRelease) {
                        ((InterfaceInitAndRelease) panel).refreshScreen(originadoPor, alterado, selecionado);
                    }
                }
            }
        }
    }

    /**
     * Retorna o objeto binding
     *
     * @return SwingBean - Objeto derivado do SwingBean
     */
    public SwingBean getBinding() {
        Object activePanel = getActivePanel();
        // Null when the active panel does not implement InterfaceInitAndRelease.
        return activePanel instanceof InterfaceInitAndRelease ? ((InterfaceInitAndRelease) activePanel).getBinding() : null;
    }

    public JPSearchBar getSearchBar() {
        throw new UnsupportedOperationException("Not supported yet.");
    }


}
