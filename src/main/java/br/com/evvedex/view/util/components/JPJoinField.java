package br.com.evvedex.view.util.components;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.view.imagens.Imagens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Campo que relaciona com tabela complementar, física ou aplicativa:<br/>
 * - JTextField - Para código;<br/>
 * - JLabel - Para descrição;<br/>
 * - JButtonLink - Para abordar o programa responsável;<br/>
 * 
 */

public class JPJoinField extends JPanel implements ComponentParceria {
    
    private GenericController genericCON;
    private List listCON;
    private int columnsCodigo;
    private String programLink;
    private String programOrigin;
    private Object value;
    private JPButtonLink btnLink;
    private JPLabel lbuDescricao;
    private JPTextField txfCodigo;
    
    /* Constructor */
    public JPJoinField() {
        // Has no controller, so leaving the code field throws until setGenericCON is called.
        this(null, 8, null, null);
    }

    /*
     * Constructor
     * @param GenericController
     * @param Integer, column size
     * @param String, Programa Origem
     * @param String, Programa Destino
     */
    public JPJoinField(GenericController genericCON, int columnsCodigo, String programOrigin, String programLink) {
        setGenericCON(genericCON);
        setColumnsCodigo(columnsCodigo);
        setProgramLink(programLink);
        setProgramOrigin(programOrigin);
        initComponents();
    }
    
    private void initComponents() {
        // Code field uses a number formatter sized by columnsCodigo.
        txfCodigo = new JFormattedNumberField( getColumnsCodigo() );
        lbuDescricao = new JPLabel( 8 );
        btnLink = new JPButtonLink();

        setLayout(new GridBagLayout());
        txfCodigo.setColumns( getColumnsCodigo() );
        txfCodigo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txfCodigoFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(txfCodigo, gridBagConstraints);
        lbuDescricao.setHorizontalAlignment(SwingConstants.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(lbuDescricao, gridBagConstraints);
        // Icons are set after construction, replacing the default icon the button set in
        // setProperties.
        btnLink.setIcon(Imagens.IMG_SETA_ABRE_JANELA);
        btnLink.setDisabledIcon(Imagens.IMG_SETA_ABRE_DESAB);
        // Link and origin are read once here; later calls to setProgramLink or setProgramOrigin do
        // not reach the button.
        btnLink.setLink(getProgramLink());
        btnLink.setOrigemButton(getProgramOrigin());
        btnLink.setPreferredSize(new Dimension(21,21));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(btnLink, gridBagConstraints);
    }

    private void txfCodigoFocusLost(FocusEvent evt) {
        // The list is fetched once and cached; later changes to the controller are not seen unless
        // setListCON(null) is called.
        if(getListCON() == null){
            setListCON(getGenericCON().getLista());
        }
        for(Object item:getListCON()){
            // Matches on the key's text, so "007" does not match key 7.
            if(((Bean)item).getKey().toString().equals(txfCodigo.getText())){
                setValue(item);
                return;
            }
        }
        // An unmatched or empty code clears both the description and the code field.
        setValue(null);
    }
    
    /*
     * Retorna o objeto contido no GenericController, de acordo com o código
     * passado.
     */
    public Object getValue() {
        return value;
    }
    
    /*
     * Carrega os objetos nos campos de visualização desse componente
     * @param Object, Objeto contido no GenericController.
     */
    public void setValue(Object value) {
        this.value = value;
        if(value != null){
            lbuDescricao.setText( value.toString() );
            // Value must be a Bean; its key is written back as the code text.
            txfCodigo.setText( ((Bean)value).getKey().toString() );
        }else{
            lbuDescricao.setText( "" );
            txfCodigo.setText( "" );
        }
    }
    
    /*
     * Retorna o GenericController desse componente
     */
    public GenericController getGenericCON() {
        return genericCON;
    }
    
    /*
     * Atribui o GenericController a ser cruzado com o código de origem.
     * @param GenericController
     */
    public void setGenericCON(GenericController genericCON) {
        this.genericCON = genericCON;
    }
    
    /*
     * Lista correspondente a tabela setada
     */
    public List getListCON() {
        return listCON;
    }

    /*
     * Seta uma lista correspondente a tabela setada
     */
    public void setListCON(List listCON) {
        this.listCON = listCON;
    }

    /*
     * Retorna tamanho de caracteres do campo de código
     */
    public int getColumnsCodigo() {
        return columnsCodigo;
    }

    /*
     * Seta tamanho de caracteres do conteúdo do campo de código
     */
    public void setColumnsCodigo(int columnsCodigo) {
        this.columnsCodigo = columnsCodigo;
    }

    /*
     * Seta o estado de todos componetes do JPJoinField
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        txfCodigo.setEnabled(enabled);
        lbuDescricao.setEnabled(enabled);
        btnLink.setEnabled(enabled);
    }

    /*
     * Retorna o programa a ser aberto
     */
    public String getProgramLink() {
        return programLink;
    }

    /*
     * Seta o link para abrir o programa.
     *
     */
    public void setProgramLink(String programLink) {
        this.programLink = programLink;
    }

    /*
     * Retorna o programa de origem
     */
    public String getProgramOrigin() {
        return programOrigin;
    }

    /*
     * Seta o programa de origem para permitir voltar sem reabrir o programa anterior.
     */
    public void setProgramOrigin(String programOrigin) {
        this.programOrigin = programOrigin;
    }
    
}
