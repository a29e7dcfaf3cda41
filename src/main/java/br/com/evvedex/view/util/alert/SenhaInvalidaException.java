/*
 * Checked exception whose message comes from the main frame's message bundle, with one key per
 * constructor.
 */
package br.com.evvedex.view.util.alert;

import br.com.evvedex.view.padroes.JPFramePrincipal;

public class SenhaInvalidaException extends Exception {

    public SenhaInvalidaException() {
        super( JPFramePrincipal.getMessageBundle().getResString("msg.parc9987") );
    }
    
    /**
     * Uses a separate key whose message takes the given name as its only argument.
     */
    public SenhaInvalidaException(String nome) {
        super( JPFramePrincipal.getMessageBundle().getResString("msg.parc9986",new Object[] {nome}) );
    }
    
}
