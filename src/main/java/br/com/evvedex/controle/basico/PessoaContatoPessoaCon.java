/*
 * Controller for PessoaContatoPessoa whose listing is ordered ascending by nmPessoa, taken through
 * the estabelecimentoPessoa.pessoa association path.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.PessoaContatoPessoa;

import org.hibernate.criterion.Order;

public class PessoaContatoPessoaCon extends GenericController {

	public PessoaContatoPessoaCon() {
		super(PessoaContatoPessoa.class);
		this.setOrderByClause(new OrderBy[] { 
				new OrderBy(Order.asc("nmPessoa"), "estabelecimentoPessoa.pessoa")
			});
	}
	
}
