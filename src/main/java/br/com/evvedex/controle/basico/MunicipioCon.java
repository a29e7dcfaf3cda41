/*
 * Controller for Municipio that adds nothing to GenericController.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Municipio;

public class MunicipioCon extends GenericController {

	public MunicipioCon() {
		super(Municipio.class);
	}
	
}
