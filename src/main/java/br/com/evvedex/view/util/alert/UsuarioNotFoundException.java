/*
 * Checked exception whose message is looked up in the main frame's message bundle, filled with a
 * user identifier.
 */
package br.com.evvedex.view.util.alert;

import br.com.evvedex.view.padroes.JPFramePrincipal;

public class UsuarioNotFoundException extends Exception {

    /**
     * Uses the same key as the other constructor, passing an empty identifier as the argument.
     */
    public UsuarioNotFoundException() {
        super( JPFramePrincipal.getMessageBundle().getResString("msg.parc9984", new Object[]{""}) );
    }
    
    public UsuarioNotFoundException(String idUsuario) {
        super( JPFramePrincipal.getMessageBundle().getResString("msg.parc9984", new Object[]{idUsuario}) );
    }
    
}
