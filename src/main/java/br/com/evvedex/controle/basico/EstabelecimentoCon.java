/*
 * Controller for Estabelecimento that lists records by the linked person's name. On insert it
 * builds the final id from the entered id plus the company id, and it rejects an id that is
 * already in use.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.util.TransformString;

import org.hibernate.criterion.Order;

public class EstabelecimentoCon extends GenericController {

	private TransformString transformString;

	/**
	 * Construtor para classe EstabelecimentoCon
	 */
	public EstabelecimentoCon() {
		super(Estabelecimento.class);
		transformString = new TransformString();

		this.setOrderByClause(new OrderBy[] { 
			new OrderBy(Order.asc("nmPessoa"), "estabelecimentoPessoa.pessoa")
		});
	}

	/**
	 * Sobrecarregado para gravar a identifiação do estabelecimento (código
	 * definido pela primeira vez com o código da empresa).
	 * 
	 */
	@Override
	public boolean gravar() {
		// On insert, the entered id is concatenated with the company id, which preencheString pads
		// to four characters with '0'. For example, 12 with a padded 0007 gives 120007. A result
		// beyond int range makes parseInt throw.
		if (getAcao() == 'I') {
			((Estabelecimento) this.getObjeto()).setIdEstabelecimento(Integer.parseInt(((Estabelecimento) this.getObjeto()).getIdEstabelecimento().toString() + this.transformString.preencheString(((Estabelecimento) this.getObjeto()).getEmpresa().getIdEmpresa().toString(), 4, '0', true)));
			EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
			// A fresh controller checks whether the composed id already exists; if it does,
			// msg.parc8001 is set and false is returned without saving.
			if (estabelecimentoCon.localizar(((Estabelecimento) this.getObjeto()).getIdEstabelecimento())) {
				this.setMensagem(getMessageBundle().getResString("msg.parc8001"));
				return false;
			}
		}
		return super.gravar();
	}
}
