/*
 * Controller bound to PessoaJuridica; it relies only on inherited GenericController behavior.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.PessoaJuridica;

public class PessoaJuridicaCon extends GenericController {

	public PessoaJuridicaCon() {
		super(PessoaJuridica.class);
	}
	
}
