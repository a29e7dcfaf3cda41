package br.com.evvedex.view.basico;

/**
 * O vínculo vendedor-estabelecimento usa o mesmo formulário do vínculo cliente-estabelecimento.
 */
public class VendedorEstabelecimentoForm extends ClienteEstabelecimentoForm {
}
