/*
 * Controller for GrupoContato with only the GenericController behavior it inherits.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.GrupoContato;

public class GrupoContatoCon extends GenericController {

	public GrupoContatoCon() {
		super(GrupoContato.class);
	}
	
}
