/*
 * Controller for FormaContatoPessoa that stamps each contact form with the operator's id and the
 * server date-hour before delegating the save.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.FormaContatoPessoa;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class FormaContatoPessoaCon extends GenericController {

	public FormaContatoPessoaCon() {
		super(FormaContatoPessoa.class);
	}
	
	@Override
	public boolean gravar() {
		// Every object from getAllObjects() is stamped, and the session login is dereferenced
		// without a check, so a logged-in user must exist.
		for (Iterator iterFormaContatoPess = this.getAllObjects().iterator(); iterFormaContatoPess.hasNext();) {
			FormaContatoPessoa formaContatoPessoa = (FormaContatoPessoa) iterFormaContatoPess.next();
			formaContatoPessoa.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
		return super.gravar();
	}
	
}
