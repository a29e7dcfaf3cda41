/*
 * Controller for Permissao that sets a default four-level ascending ordering when it is
 * constructed.
 */
package br.com.evvedex.controle.acesso;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.acesso.Permissao;

import org.hibernate.criterion.Order;

/**
 * Controller for permission. 
 */
public class PermissaoCon extends GenericController {
	
	public PermissaoCon() {
	    super(Permissao.class);
	    // Sorting is by idPerfil first, then idProgramaAnterior, then seqHorizontal and
	    // seqVertical, so rows of one profile stay together; reordering the entries changes which
	    // key wins ties.
	    this.setDefaultOrderBy(new OrderBy[] {
	       new OrderBy(Order.asc("idPerfil")),
	       new OrderBy(Order.asc("idProgramaAnterior")),
	       new OrderBy(Order.asc("seqHorizontal")),
	       new OrderBy(Order.asc("seqVertical"))
	    });
    }
	
}
