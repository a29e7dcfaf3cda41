/*
 * Checked exception whose message is looked up in the main frame's message bundle when built,
 * filled with the field name.
 */
package br.com.evvedex.view.util.alert;

import br.com.evvedex.view.padroes.JPFramePrincipal;

/**
 * @param nmCampo - Nome do Campo
 */
public class TamanhoCampoExcedidoException extends Exception {
    
    /**
     * Passes an empty field name to the one-argument constructor, so both share one key.
     */
    public TamanhoCampoExcedidoException(){
        this("");
    }
    
    public TamanhoCampoExcedidoException( String nmCampo ){
        super( JPFramePrincipal.getMessageBundle().getResString("msg.parc9980", new Object[]{nmCampo}) );
    }
    
}
