package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Vendedor;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class VendedorCon extends GenericController {

	/**
	 * Controller for Vendedor.
	 */
	public VendedorCon() {
		super(Vendedor.class);
	}

	/**
	 * Os vínculos com os estabelecimentos, criados junto na inclusão, saem antes.
	 */
	@Override
	public boolean excluir(Object[] excluidos) {
		return new VendedorEstabelecimentoCon().excluir(new Criterion[]{Restrictions.in("vendedor", excluidos)}) && super.excluir(excluidos);
	}
	
}
