/*
 * Controller bound to Parceiro; all of its operations come from GenericController unchanged.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Parceiro;

/**
 * Controller for "Parceiro" table.
 * 
 * @see br.com.evvedex.modelo.basico.Parceiro
 * 
 */
public class ParceiroCon extends GenericController {

	public ParceiroCon() {
		super(Parceiro.class);
	}
	
}
