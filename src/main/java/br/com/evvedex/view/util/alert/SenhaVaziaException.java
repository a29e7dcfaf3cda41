/*
 * Checked exception carrying a fixed message looked up in the main frame's message bundle when
 * built.
 */
package br.com.evvedex.view.util.alert;

import br.com.evvedex.view.padroes.JPFramePrincipal;

public class SenhaVaziaException extends Exception {

    public SenhaVaziaException() {
        super( JPFramePrincipal.getMessageBundle().getResString("msg.parc9985") );
    }
    
}
