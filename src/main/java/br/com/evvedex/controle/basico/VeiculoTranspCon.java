/*
 * Controller for VeiculoTransp that stamps each vehicle with the operator's id and the server
 * date-hour before the generic save.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.VeiculoTransp;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class VeiculoTranspCon extends GenericController {

	public VeiculoTranspCon() {
		super(VeiculoTransp.class);
	}
	
    /**
     * Sobrecarregado para gravar o usuário e data/hora da ação 
     */
	@Override
	public boolean gravar() {
		// Every object returned by getAllObjects() gets the assuser stamp; with no session login,
		// the unguarded getSessionLogin() chain fails before anything is saved.
		for (Iterator iterVeic = this.getAllObjects().iterator(); iterVeic.hasNext();) {
			VeiculoTransp veiculoTransp = (VeiculoTransp) iterVeic.next();
			veiculoTransp.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
		return super.gravar();
	}
	
}
