package br.com.evvedex.view.padroes;

import br.com.evvedex.view.util.controls.JPSearchBar;
import br.com.evvedex.view.util.controls.SwingBean;

import java.awt.Dimension;

/**
 * Use essa interface para janelas PADRÃO, AFIM DE ATENDER TODAS AS JANELAS PADRÕES, NA QUAL
 * É NECESSÁRIO POSSUIR SEARCH BAR, BINDING, etc. 
 */
public interface InterfaceInitAndRelease {
	/**
	 * Called when the window closes, so the window's components and controllers are no longer
	 * held.
	 */
	public void releaseObjects();
	/**
	 * "MENU" as the origin hides the row selection button. Any other origin shows it.
	 */
	public void setVisibleAsOrigem(String origem, Object[] vlrReferencia);
	public void refreshRendererToCells(Dimension tamPainel);
	public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado);
	
	public SwingBean getBinding();
	/**
	* @return Objeto do tipo 'SearchBar"
	*/
	public JPSearchBar getSearchBar();
}
