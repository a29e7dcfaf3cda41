package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Ajuda;

/**
 * Controller class for "Ajuda" table. 
 * @see br.com.evvedex.modelo.basico.Ajuda
 * 
 */
public class AjudaCon extends GenericController {
	
	/**
	 * Controller for the Ajuda table with only inherited behaviour.
	 */
	public AjudaCon() {
	    super(Ajuda.class);
    }
	
}
