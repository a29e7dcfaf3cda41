package br.com.evvedex.view.util.components;

import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

import org.hibernate.criterion.Restrictions;

/**
 * Agrupa JComboBoxs, formando uma hierarquia entre eles.
 * Estabelece da esquerda para a direita uma ordem hierarquica. 
 * Quando alterado o JComboBox n+1, os JComboBoxs de 0 até n terão 
 * suas informações carregadas sem a necessidade do usuário fazer 
 * nenhuma seleção prévia. Se o JComboBox n não for selecionado, implicará 
 * seleção nula dos JComboBox da esquerda.
 */
public class JPComboBoxGroup extends JPPanel implements ComponentParceria {
    
    /**
     * controllers, attributeNames and allCombos are indexed together; index 0 is the rightmost
     * combo and holds the selected value.
     */
    private GenericCON[] controllers;
    private String[] attributeNames;
    private JPComboBox[] allCombos;
    /**
     * Set during refreshModels so that the item listeners skip the cascade it would otherwise
     * start.
     */
    private boolean updating = false;
    private Object defaultValue;
    /**
     * Stays true until the first load; this lets a null value with no default load only the last
     * combo instead of clearing all.
     */
    private boolean firstAccess = true;
    
    /** Separador que permite a criação de dois grupos de itens distintos */
    public static String SEPARATOR = "SEPARATOR";
    
    
    private JPPanel pnlSecundario = null;
    private JButton btnOcultarPnlSecundario;

    /*
     * Construtor
     */
    public JPComboBoxGroup() {
        setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;
        cons.anchor = GridBagConstraints.WEST;
        cons.insets = new Insets(0,0,0,0);
        add(new JPComboBox(),cons);
        cons.gridx = 1;
        add(new JPComboBox(),cons);
    }
    
    /*
     * Construtor
     * @param GenericCON[], GenericCON's a serem controlados
     * @param String[], deve-se tipar o NOME do atributo a ser manipulado. Ordem:de < para >
     */
    public JPComboBoxGroup(GenericCON[] controllers, String[] attributeNames) {
        this(controllers, attributeNames, null);
    }
    
    /*
     * Construtor
     * @param GenericCON[], GenericCON's a serem controlados
     * @param String[], deve-se tipar o NOME do atributo a ser manipulado. Ordem:de < para >
     * @param Object, home object que será chave das consultas
     */
    public JPComboBoxGroup(GenericCON[] controllers, String[] attributeNames, Object defaultValue) {
        this(controllers, attributeNames, defaultValue, true);
    }
    
    /*
     * Construtor
     * @param GenericCON[], GenericCON's a serem controlados
     * @param String[], deve-se tipar o NOME do atributo a ser manipulado. Ordem:de < para >
     * @param Object, home object que será chave das consultas
     * @param boolean, coloca os JPComboBoxs secundários em um painel ocultável
     */
    public JPComboBoxGroup(GenericCON[] controllers, String[] attributeNames, Object defaultValue, boolean ocultar) {
        this.controllers = controllers;
        this.attributeNames = attributeNames;
        this.defaultValue = defaultValue;
        setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridy = 0;
        cons.anchor = GridBagConstraints.WEST;
        cons.insets = new Insets(0,0,0,0);
        // One combo per controller; attributeNames must have at least as many entries.
        allCombos = new JPComboBox[controllers.length];
        for(int i=0; i<controllers.length; i++){
            allCombos[i] = new JPComboBox();
            // The name stores the index, which the listener parses back to find its neighbour.
            allCombos[i].setName(i+"");
            allCombos[i].setRenderer(new ComboBoxRenderer());
            // Reverse placement: combo 0 is rightmost, the last controller leftmost.
            cons.gridx = controllers.length - i;
            // Combo 0 has no listener, since nothing sits below it to reload.
            if(i>0){//Adiciona um ItemListener para manter todos os JPComboBox sincronizados
                allCombos[i].addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        if(e.getStateChange() == ItemEvent.SELECTED){
                            if(!isUpdating() && !SEPARATOR.equals(e.getItem())){//Verifica se os dados estão sendo atualizados; o separador é revertido pelo BlockComboListener
                                int ind = Integer.parseInt(((JPComboBox)e.getSource()).getName());
                                // Filters the next lower controller by the attribute of this
                                // selection, e.g. selecting in combo 2 reloads combo 1 with items
                                // whose attributeNames[2] equals it.
                                getControllers()[ind-1].setCriterions(new Object[]{ new Object[]{"this", Restrictions.eq(getAttributeNames()[ind], getAllCombos()[ind].getSelectedItem())} });
                                getAllCombos()[ind-1].setModel(new DefaultComboBoxModel(getControllers()[ind-1].getLista().toArray()));
                                getAllCombos()[ind-1].setSelectedItem(null);
                                // Combo ind-1 was just reloaded, so clearing starts two below the
                                // selected one.
                                ind--;
                                while(--ind>=0){//Zera todos os JPComboBoxs menores neste grupo
                                    getAllCombos()[ind].setModel(new DefaultComboBoxModel(new Object[]{}));
                                    getAllCombos()[ind].setSelectedItem(null);
                                }
                            }
                        }
                    }
                });
                if (ocultar) {
                    addInPanelSecundario(allCombos[i], cons);
                }else{
                    add(allCombos[i], cons);
                }
            }else{
                add(allCombos[i], cons);
            }
        }
    }
    
    private void addInPanelSecundario(JPComboBox comboBox, GridBagConstraints gridBagConstraint) {
        // The panel and its toggle button are built once, by the first secondary combo; later
        // combos just join that panel.
        if (pnlSecundario == null) {
            pnlSecundario = new JPPanel(new GridBagLayout());
            add(pnlSecundario, gridBagConstraint);
            int x = gridBagConstraint.gridx;
            // The toggle button takes the column just left of the panel, then gridx is restored
            // for the combo.
            gridBagConstraint.gridx--;
            btnOcultarPnlSecundario = new JButton(">");
            btnOcultarPnlSecundario.setFocusable(false);
            btnOcultarPnlSecundario.addMouseListener(new MouseListener() {

                public void mouseClicked(MouseEvent e) {
                    btnOcultarPnlSecundario.setText(pnlSecundario.isVisible()?">":"<");
                    pnlSecundario.setVisible(!pnlSecundario.isVisible());
                }

                public void mousePressed(MouseEvent e) {
                }

                public void mouseReleased(MouseEvent e) {
                }

                public void mouseEntered(MouseEvent e) {
                    // Hovering over the button collapses an open panel.
                    if (pnlSecundario.isVisible()){
                        btnOcultarPnlSecundario.setText(">");
                        pnlSecundario.setVisible(false);
                    }
                }

                public void mouseExited(MouseEvent e) {
                }
            });
            add(btnOcultarPnlSecundario, gridBagConstraint);
            pnlSecundario.setVisible(false);
            gridBagConstraint.gridx = x;
        }
        pnlSecundario.add(comboBox, gridBagConstraint);
    }

    /*
     * Carrega os models dos JPComboBoxes para serem consistentes com o Bean atual do ultimo JPComboBox
     * @param Object, Bean atualmente selecionado do ultimo JPComboBox
     */
    private void refreshModels(Object value) {
        // Index where loading starts; it is moved to the last controller on first access with no
        // value.
        int i = 0;
        if(value == null){
            // A null value falls back to the default bean, if one is set.
            if(getDefaultValue()!=null){//Executará a consulta padrão caso esta seja setado
                value = getDefaultValue();
                firstAccess = false;
            }else{
                if(!firstAccess){//Esvazia todos os JPComboBoxs
                    // Clears every lower combo's items; the last combo keeps its list and only
                    // loses its selection.
                    for(;i<getControllers().length - 1; i++){
                        getControllers()[i].setCriterions(null);
                        getAllCombos()[i].setModel(new DefaultComboBoxModel(new Object[]{}));
                        getAllCombos()[i].setSelectedItem(null);
                    }
                    getControllers()[i].setCriterions(null);
                    getAllCombos()[i].setSelectedItem(null);
                    return;
                }else{
                    i = getControllers().length - 1;
                }
            }
        }
        // Walks from the selected bean upward through its attributes, one level per controller.
        Bean anterior = (Bean)value;
        setUpdating(true);//Informa que está atualizando os JPComboBoxs
        for(;i<getControllers().length; i++){//For dos GenericControllers
            ArrayList arr = new ArrayList();
            if(anterior != null){
                if(i>0){//No primeiro GenericController é carregada somente a informação setada
                    anterior = (Bean)anterior.getAttribute(getAttributeNames()[i]);
                }
                if(i+1<getAttributeNames().length){//Verifica a posição do atributo no GenericController atual do Bean selecionado anteriormente
                    // Compares the criterion's string with one rebuilt from the current bean;
                    // equal means this list already matches, so only the selection is set.
                    if(getControllers()[i].getCriterions()!=null && 
                            ((Object[])getControllers()[i].getCriterions()[0])[1].toString().equals(Restrictions.eq(getAttributeNames()[i+1], anterior.getAttribute(getAttributeNames()[i+1])).toString())){//Verifica se o criterions existente, realiza a consulta do JPComboBox anterior ao atual.
                        for(int j=0; j<getAllCombos()[i].getItemCount(); j++){//É setado o valor do JPComboBox que realiza a consulta no bean selcionado anteriormente
                            if(getAllCombos()[i].getItemAt(j) instanceof Bean && anterior.getKey().equals(((Bean)getAllCombos()[i].getItemAt(j)).getKey())){
                                getAllCombos()[i].setSelectedIndex(j);//Seta o atributo do Bean selecionado anteriormente como atual no JPComboBox
                            }
                        }
                        break;//Sai do laço ao encontrar o primeiro JPComboBox a ser atualizado, ou seja, que obtem dados através de uma consulta realizada a partir de seu sucessor, abrindo mão dos demais, para reaproveitar a consulta existente.
                    }else{
                        // Otherwise the list is filtered by the parent attribute before loading
                        // below.
                        getControllers()[i].setCriterions(new Object[]{ new Object[]{"this", Restrictions.eq(getAttributeNames()[i+1], anterior.getAttribute(getAttributeNames()[i+1]))} });
                    }
                }else{
                    // The top combo is reloaded only while its list is still empty.
                    if(getAllCombos()[i].getModel().getSize() > 0){
                        for(int j=0; j<getAllCombos()[i].getItemCount(); j++){//É setado o valor do JPComboBox que realiza a consulta no bean selcionado anteriormente
                            if(getAllCombos()[i].getItemAt(j) instanceof Bean && anterior.getKey().equals(((Bean)getAllCombos()[i].getItemAt(j)).getKey())){
                                getAllCombos()[i].setSelectedIndex(j);//Seta o atributo do Bean selecionado anteriormente como atual no JPComboBox
                            }
                        }
                        break;//Sai do laço ao encontrar o primeiro JPComboBox a ser atualizado, ou seja, que obtem dados através de uma consulta realizada a partir de seu sucessor, abrindo mão dos demais, para reaproveitar a consulta existente.
                    }
                }
                // The current bean goes first, then a separator, then the full query result; the
                // bean may appear twice.
                arr.add(anterior);
                arr.add(JPComboBoxGroup.SEPARATOR);
            }
            arr.addAll(getControllers()[i].getLista());
            getAllCombos()[i].setModel(new DefaultComboBoxModel(arr.toArray()));
            // The listener of the previous refresh is replaced, so only one stays on each combo.
            for(ActionListener listener : getAllCombos()[i].getActionListeners()){
                if(listener instanceof BlockComboListener)
                    getAllCombos()[i].removeActionListener(listener);
            }
            getAllCombos()[i].addActionListener(new BlockComboListener( getAllCombos()[i] ));
            getAllCombos()[i].getEditor().setItem(anterior);
            firstAccess = false;
        }
        setUpdating(false);//Informa que não está atualizando os JPComboBoxs
    }

    /*
     * Retorna o objeto atualmente selecionado
     */
    public Object getValue() {
        return getAllCombos()[0].getSelectedItem();
    }

    /**
     * Setando o valor selecionado se atualizado todos valores correspondentes.
     * O valor de origem e o seguinte devem ser diferentes, o que protege 
     * também o mecanismo de controle de alteração de itens combobox
     * @param value Objeto selecionado
     */
    public void setValue(Object value) {
        // Skips the refresh when the new key equals the current one; a non-Bean value causes a
        // ClassCastException.
        if(value == null || getValue() == null || !((Bean)value).getKey().equals(((Bean)getValue()).getKey())){
            refreshModels(value);
        }
    }
    
    /*
     * Retorna um array de GenericCON
     */
    public GenericCON[] getControllers() {
        return this.controllers;
    }
    /*
     * @param GenericCON[], GenericCON's a serem controlados
     */
    public void setControllers(GenericCON[] controllers) {
        this.controllers = controllers;
    }
    
    /*
     * A array de String será referente aos atributos que fornecerão os valores
     * para o JPComboBox.
     * @param String[], deve-se tipar o NOME do atributo a ser manipulado. Ordem:de < para >
     */
    public String[] getAttributeNames() {
        return attributeNames;
    }
    /*
     * @param String[], deve-se tipar o NOME do atributo a ser manipulado. Ordem:de < para >
     */
    public void setAttributeNames(String[] attributeNames) {
        this.attributeNames = attributeNames;
    }
    /*
     * Retorna os JPComboBox's carregados
     */
    public JPComboBox[] getAllCombos() {
        return allCombos;
    }
    /*
     * @param JPComboBox[], define os JPComboBox's a serem manipulados
     */
    public void setAllCombos(JPComboBox[] allCombos) {
        this.allCombos = allCombos;
    }

    /*
     * Verificar se irá atualizar
     */
    public boolean isUpdating() {
        return updating;
    }

    /*
     * Setar estado de atualização
     */
    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
    
    /*
     * Retorna o valor padrão não preferencial
     */
    public Object getDefaultValue() {
        return defaultValue;
    }
    
    /*
     * Setar o valor padrão não preferencial
     */
    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
    
    /*
     * BlockComboListener: impede que o separador do <JPComboBox> seja 
     * selecionado, mantendo selecionado o item anterior
     */
    class BlockComboListener implements ActionListener {
        private JPComboBox combo;
        private Object currentItem;
    
        /*
         * Construtor
         * @param <JPComboBox> do listener
         */
        public BlockComboListener (JPComboBox comboBox) {
            combo = comboBox;
            // An empty combo has no first item to select.
            if(combo.getItemCount() > 0)
                combo.setSelectedIndex(0);
            currentItem = combo.getSelectedItem();
        }
    
        /* Não deve permitir que seja selecionado um item de separação.
         * Faz este tratamento verificando se o item selecionado é o separador
         * e reposiciona o ponteiro para o item anterior.
         */
        public void actionPerformed (ActionEvent e) {
            // se o item atual do <JPComboBox> for uma String e for um separador
            if (combo.getSelectedItem() instanceof String &&
                SEPARATOR.equals(combo.getSelectedItem())) {
                // então coloca o cursor no item anterior
                combo.setSelectedItem(currentItem);
            }
            else { // ou apenas guarda o item atual
                currentItem = combo.getSelectedItem();
            }
        }
    }

    class ComboBoxRenderer extends JLabel implements ListCellRenderer {
        private JSeparator separator;
    
        public ComboBoxRenderer() {
            setOpaque(true);
            setBorder(new EmptyBorder(1, 1, 1, 1));
            separator = new JSeparator(JSeparator.HORIZONTAL);
        }
        public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
        {
            // A null value is shown as empty text; the separator string is drawn as a line.
            String str = (value == null) ? "" : value.toString();
            if (SEPARATOR.equals(str)) {
                return separator;
            }
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setFont(list.getFont());
            setText(str);
            return this;
        }
    }
}
