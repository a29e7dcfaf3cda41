/*
 * Controller bound to TipoPessoa that adds nothing to GenericController.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.TipoPessoa;

public class TipoPessoaCon extends GenericController {

	public TipoPessoaCon() {
		super(TipoPessoa.class);
	}
	
}
