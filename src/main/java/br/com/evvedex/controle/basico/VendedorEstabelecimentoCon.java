/*
 * Controller for VendedorEstabelecimento that records the operator and the server date-hour on
 * each vendor-establishment link before saving.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.VendedorEstabelecimento;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class VendedorEstabelecimentoCon extends GenericController {

	public VendedorEstabelecimentoCon() {
		super(VendedorEstabelecimento.class);
	}

    /**
     * Sobrecarregado para gravar o usuário e data da operação 
     */
	@Override
	public boolean gravar() {
		// The stamp is applied to all objects from getAllObjects() in list order; the session
		// login is dereferenced directly, so it must be set before gravar runs.
		for (Iterator iterVend = this.getAllObjects().iterator(); iterVend.hasNext();) {
			VendedorEstabelecimento vendedorEstabelecimento = (VendedorEstabelecimento) iterVend.next();
			vendedorEstabelecimento.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
		return super.gravar();
	}
	
}
