/*
 * Controller bound to PessoaFisica; it relies only on inherited GenericController behavior.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.PessoaFisica;

public class PessoaFisicaCon extends GenericController {

	public PessoaFisicaCon() {
		super(PessoaFisica.class);
	}
	
}
