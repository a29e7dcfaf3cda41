/*
 * Controller for EstabelecimentoPessoa whose listing is ordered ascending by nmPessoa, reached
 * through the pessoa association.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.EstabelecimentoPessoa;

import org.hibernate.criterion.Order;

public class EstabelecimentoPessoaCon extends GenericController {

	public EstabelecimentoPessoaCon() {
		super(EstabelecimentoPessoa.class);
		this.setOrderByClause(new OrderBy[] { 
				new OrderBy(Order.asc("nmPessoa"), "pessoa")
			});
	}
	
}
