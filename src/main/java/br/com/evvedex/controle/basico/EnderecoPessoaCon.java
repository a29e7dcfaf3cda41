/*
 * Controller for EnderecoPessoa that records the operator and the server date-hour on each address
 * before the generic save.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class EnderecoPessoaCon extends GenericController {

	public EnderecoPessoaCon() {
		super(EnderecoPessoa.class);
	}
	
	@Override
	public boolean gravar() {
		// The loop covers every object from getAllObjects() and dereferences the session login
		// directly, so an active login must exist before gravar runs.
		for (Iterator iterEnderecoPess = this.getAllObjects().iterator(); iterEnderecoPess.hasNext();) {
			EnderecoPessoa enderecoPessoa = (EnderecoPessoa) iterEnderecoPess.next();
			enderecoPessoa.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
		return super.gravar();
	}
	
}
