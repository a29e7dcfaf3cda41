/*
 * Controller bound to Funcionario; it inherits every operation from GenericController and
 * overrides none.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Funcionario;

/**
 * Controller for "Funcionario" table. 
 * @see br.com.evvedex.modelo.basico.Funcionario 
 * */
public class FuncionarioCon extends GenericController {

	public FuncionarioCon() {
		super(Funcionario.class);
	}
	
}
