package br.com.evvedex.view.padroes;

import br.com.evvedex.view.util.controls.Navigation;
import br.com.evvedex.view.util.security.Permissoes;

/**
 * Standard screens that also have a navigation bar and permission checks.
 */
public interface InterfaceNavigationStatus extends InterfaceInitAndRelease {
	/**
	* @return Objeto do tipo 'NavigationBar"
	*/
	public Navigation getNavigation();
	/**
	* @return Objeto controller do tipo "Permissoes"
	*/
	public Permissoes getPermissoes();
}
