/*
 * Unchecked exception whose fixed message is looked up in the main frame's message bundle when
 * built.
 */
package br.com.evvedex.view.util.alert;

import br.com.evvedex.view.padroes.JPFramePrincipal;

public class CloseOperationException extends RuntimeException {
    
    public CloseOperationException(){
        super( JPFramePrincipal.getMessageBundle().getResString("msg.parc9882") );
    }
    
}
