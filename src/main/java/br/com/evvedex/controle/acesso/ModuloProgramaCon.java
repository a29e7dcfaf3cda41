/*
 * Controller bound to the ModuloPrograma entity; all its behavior comes from GenericController.
 */
package br.com.evvedex.controle.acesso;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.acesso.ModuloPrograma;

/**
 * Controller for module program
 * 
 */
public class ModuloProgramaCon extends GenericController {

	public ModuloProgramaCon() {
		super(ModuloPrograma.class);
	}

	
	
}
