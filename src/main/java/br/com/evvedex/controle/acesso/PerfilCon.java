/*
 * Controller for Perfil that adds nothing to the GenericController behavior it configures.
 */
package br.com.evvedex.controle.acesso;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.acesso.Perfil;

public class PerfilCon extends GenericController {
	
	public PerfilCon() {
	    super(Perfil.class);
    }
	
}
