/*
 * Controller bound to Pais with only inherited behavior.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Pais;

public class PaisCon extends GenericController {

	public PaisCon() {
		super(Pais.class);
	}
	
}
