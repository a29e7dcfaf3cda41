/*
 * Controller for ReferenciaPessoa that stamps each reference with the operator id and the server
 * date-hour before the generic save.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.ReferenciaPessoa;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class ReferenciaPessoaCon extends GenericController {

	public ReferenciaPessoaCon() {
		super(ReferenciaPessoa.class);
	}

	@Override
	public boolean gravar() {
		// The stamp goes on every object from getAllObjects(); the direct getSessionLogin() chain
		// means gravar needs an active login.
		for (Iterator iterRefPess = this.getAllObjects().iterator(); iterRefPess.hasNext();) {
			ReferenciaPessoa referenciaPessoa = (ReferenciaPessoa) iterRefPess.next();
			referenciaPessoa.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
		return super.gravar();
	}
	
}
