/*
 * Controller for UnidadeFederativa with only the behavior it inherits from GenericController.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.UnidadeFederativa;

public class UnidadeFederativaCon extends GenericController {

	public UnidadeFederativaCon() {
		super(UnidadeFederativa.class);
	}
	
}
