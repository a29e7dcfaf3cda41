/*
 * Controller for Pessoa; it only passes its entity class to GenericController and overrides
 * nothing.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Pessoa;

/**
 * Controller for "Pessoa" table.
 * 
 * @see br.com.evvedex.modelo.basico.Pessoa
 * 
 */
public class PessoaCon extends GenericController {

	public PessoaCon() {
		super(Pessoa.class);
	}
	
}
