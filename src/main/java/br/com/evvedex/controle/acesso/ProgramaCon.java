/*
 * Controller for Programa that inherits every operation from GenericController and overrides none.
 */
package br.com.evvedex.controle.acesso;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.acesso.Programa;

public class ProgramaCon extends GenericController {
	
	public ProgramaCon() {
		super(Programa.class);
	}
	
}
