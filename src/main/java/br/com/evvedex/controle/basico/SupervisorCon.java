/*
 * Controller for Supervisor whose save first stamps every listed record with the logged-in user's
 * id and the server date-hour.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Supervisor;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class SupervisorCon extends GenericController {

	public SupervisorCon() {
		super(Supervisor.class);
	}
	
    /**
     * Sobrecarregado para gravar o operador e data da ação no próprio registro 
     */
	@Override
	public boolean gravar() {
		// The loop touches all objects from getAllObjects(), not only the current one, and needs a
		// non-null session login because the call chain has no guard.
		for (Iterator iterSupervis = this.getAllObjects().iterator(); iterSupervis.hasNext();) {
			Supervisor supervisor = (Supervisor) iterSupervis.next();
			supervisor.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
		return super.gravar();
	}
	
}
