/*
 * Controller for Atividade with no behavior of its own beyond GenericController's.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Atividade;

public class AtividadeCon extends GenericController {

	public AtividadeCon() {
		super(Atividade.class);
	}
	
}
