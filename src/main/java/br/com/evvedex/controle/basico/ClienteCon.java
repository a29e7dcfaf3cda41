package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Cliente;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class ClienteCon extends GenericController {

	/**
	 * Controller for Cliente.
	 */
	public ClienteCon() {
		super(Cliente.class);
	}

	/**
	 * Os vínculos com os estabelecimentos, criados junto na inclusão, saem antes.
	 */
	@Override
	public boolean excluir(Object[] excluidos) {
		return new ClienteEstabelecimentoCon().excluir(new Criterion[]{Restrictions.in("cliente", excluidos)}) && super.excluir(excluidos);
	}
	
}
