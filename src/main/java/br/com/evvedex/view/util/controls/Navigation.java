package br.com.evvedex.view.util.controls;

/**
 * Interface criada para dar suporte a telas que possuem navegação pelos registros do banco de
 * dados
 */
public interface Navigation {

    /**
     * Retorna o status da busca
     * @return verdadeiro ou falso
     */
    public boolean getStatus();
}
