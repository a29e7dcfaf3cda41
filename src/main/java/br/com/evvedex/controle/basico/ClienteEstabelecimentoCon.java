/*
 * Controller for ClienteEstabelecimento that writes the logged-in user's id and the server
 * date-hour into each record before the generic save.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.basico.ClienteEstabelecimento;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;
import java.util.List;

public class ClienteEstabelecimentoCon extends GenericController {

	public ClienteEstabelecimentoCon() {
		super(ClienteEstabelecimento.class);
	}
	
	@Override
	public boolean gravar() {
		// An active session login is required, because getSessionLogin() is dereferenced directly;
		// assuser is the user id, one space, then DateServer's formatted date-hour.
		for (Iterator iterClienteEstab = this.getAllObjects().iterator(); iterClienteEstab.hasNext();) {
			ClienteEstabelecimento clienteEstabelecimento = (ClienteEstabelecimento)iterClienteEstab.next();
			clienteEstabelecimento.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
		}
	    return super.gravar();
	}
	
	@Override
	public List getAllObjects() {
	    return super.getAllObjects();
	} 
	
}
