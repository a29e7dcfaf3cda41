package br.com.evvedex.controle.acesso;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;

import java.util.Iterator;

public class UsuarioCon extends GenericController {
	
	public UsuarioCon() {
		super(Usuario.class);
	}

	/**
	 * Stamps every user in the controller with the logged-in user's id (before any logon, when the
	 * first password is created, the user's own id) and server date-hour before saving.
	 */
	@Override
	public boolean gravar() {
		Iterator iterUsu = this.getAllObjects().iterator();
		Usuario usuario = new Usuario();
		for (; iterUsu.hasNext();) {
			Usuario usuarioGravar = (Usuario) iterUsu.next();
			// The stamp is "<id> <date-hour>", for example "12 " followed by the formatted server
			// time.
			Usuario logado = JPFramePrincipal.getSessionLogin() != null ? JPFramePrincipal.getSessionLogin().getUsuario() : usuarioGravar;
			usuarioGravar.setAssuser(logado.getId() + " " + DateServer.getFormatDateHour());
			usuario.setEstabelecimento(logado.getEstabelecimento());
		}
		
	    // Returns whatever the generic save returns; an empty list simply skips stamping.
	    return super.gravar();
	}

}
