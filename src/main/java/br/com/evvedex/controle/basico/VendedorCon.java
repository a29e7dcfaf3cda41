package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Vendedor;

public class VendedorCon extends GenericController {

	/**
	 * Controller for Vendedor with only inherited behaviour.
	 */
	public VendedorCon() {
		super(Vendedor.class);
	}
	
}
