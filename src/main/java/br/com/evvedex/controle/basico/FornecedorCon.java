/*
 * Controller bound to Fornecedor that overrides nothing from GenericController.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Fornecedor;

public class FornecedorCon extends GenericController {

	public FornecedorCon() {
		super(Fornecedor.class);
	}
	
}
