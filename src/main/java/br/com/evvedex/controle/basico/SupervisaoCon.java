/*
 * Controller for Supervisao that writes the operator id and the server date-hour into each record
 * before delegating the save.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Supervisao;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class SupervisaoCon extends GenericController {

	public SupervisaoCon() {
		super(Supervisao.class);
	}
	
    /**
     * Sobrecarregado para gravar o código do operador e a data da operação 
     * 
     */
	@Override
	public boolean gravar() {
		// Each object from getAllObjects() is stamped with "<user id> <date-hour>"; the session
		// login is dereferenced without a check, so it must be present.
		for (Iterator iterSup = this.getAllObjects().iterator(); iterSup.hasNext();) {
			Supervisao supervisao = (Supervisao) iterSup.next();
			supervisao.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
		return super.gravar();
	}
	
}
