/*
 * Controller bound to TipoPrograma; it relies only on the GenericController behavior it inherits.
 */
package br.com.evvedex.controle.acesso;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.acesso.TipoPrograma;

public class TipoProgramaCon extends GenericController {
	
	public TipoProgramaCon() {
		super(TipoPrograma.class);
	}
	
}
