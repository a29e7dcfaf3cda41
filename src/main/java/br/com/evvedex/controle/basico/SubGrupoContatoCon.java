/*
 * Controller for SubGrupoContato that sets a default ordering by parent group and then by subgroup
 * description.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.SubGrupoContato;

import org.hibernate.criterion.Order;

/**
 * Subgroup of contact controller. 
 * */
public class SubGrupoContatoCon extends GenericController {

	public SubGrupoContatoCon() {
		super(SubGrupoContato.class);
		// Rows sort first by dsGrupoContato through the grupoContato association, then by
		// dsSubGrupoContato, so subgroups appear grouped under their parent.
		this.setDefaultOrderBy(new OrderBy[] { 
			new OrderBy(Order.asc("dsGrupoContato"), "grupoContato"),
			new OrderBy(Order.asc("dsSubGrupoContato"))
		});
	}
	
}
