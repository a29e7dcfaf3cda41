package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Cliente;

public class ClienteCon extends GenericController {

	/**
	 * Controller for Cliente with only inherited behaviour.
	 */
	public ClienteCon() {
		super(Cliente.class);
	}
	
}
