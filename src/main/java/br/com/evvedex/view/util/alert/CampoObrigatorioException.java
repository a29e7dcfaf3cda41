/*
 * Checked exception whose message is looked up in the main frame's message bundle when built,
 * filled with the field name.
 */
package br.com.evvedex.view.util.alert;

import br.com.evvedex.view.padroes.JPFramePrincipal;

/**
 * @param nmCampo - Nome do Campo
 */
public class CampoObrigatorioException extends Exception {
    
    /**
     * Passes an empty field name to the one-argument constructor.
     */
    public CampoObrigatorioException(){
        this("");
    }
    
    public CampoObrigatorioException( String nmCampo ){
        super( JPFramePrincipal.getMessageBundle().getResString("msg.parc9989", new Object[]{nmCampo}) );
    }
    
}
