/*
 * Controller for Empresa whose save first writes the operator id and the server date-hour into
 * every object from getAllObjects().
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.Empresa;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class EmpresaCon extends GenericController {

	public EmpresaCon() {
		super(Empresa.class);
	}
	
    /**
     * Sobrecarregado para gravar o código do operador e a data com hora do sistema.
     */
	@Override
	public boolean gravar() {
		// Each listed object gets the stamp, not just the current one; it needs a session login,
		// since getSessionLogin() is dereferenced without a check.
		for (Iterator iterEmp = this.getAllObjects().iterator(); iterEmp.hasNext();) {
			Empresa empresa = (Empresa) iterEmp.next();
			empresa.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
		return super.gravar();
	}
}
