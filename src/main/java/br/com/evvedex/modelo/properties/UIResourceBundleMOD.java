/*
 * Supplies the key-to-text pairs that the model loads by name through UIResourceBundle.getBundle,
 * for example to turn seller codes into labels and back. Each inner array is one pair of key and
 * display text, held in the inherited contents field and filled once in the constructor.
 */
package br.com.evvedex.modelo.properties;

public class UIResourceBundleMOD extends br.com.evvedex.util.properties.UIResourceBundle{

    public UIResourceBundleMOD(){
	// Callers look keys up by exact strings, such as str.ativo and str.vendedor in Vendedor.
	// Renaming a key or changing its text changes what those setters accept, because they compare
	// incoming text against these values.
	contents = new Object[][]{
	    {"str.ativo","Ativo"},{"str.inativo","Inativo"},
	    {"str.sim","Sim"},{"str.nao","Não"},
	    {"str.simplesnacional","Simples Nacional"},{"str.lucroreal","Lucro Real"},{"str.lucropresumido","Lucro Presumido"},
	    {"str.fisica","Física"},{"str.juridica","Jurídica"},{"str.orgaopublico","Orgão Público"},
	    {"str.matriz","Matriz"},{"str.filial","Filial"},
	    {"str.naovende","Não Vende"},{"str.atacado","Atacado"},{"str.varejo","Varejo"},{"str.atacadovarejo","Atacado e Varejo"},{"str.varejoatacado","Varejo e Atacado"},
	    {"str.comercial","Comercial"},{"str.residencial","Residencial"},{"str.cobranca","Cobrança"},{"str.entrega","Entrega"},{"str.outros","Outros"},
	    {"str.trabalho","Trabalho"},
	    {"str.trabalhando","Trabalhando"},{"str.laudo","Laudo"},{"str.desligado","Desligado"},{"str.ferias","Férias"},{"str.licenca","Licença"},{"str.ausente","Ausente"},
	    {"str.solteiro","Solteiro"},{"str.casado","Casado"},{"str.separado","Separado"},{"str.divorciado","Divorciado"},{"str.viuvo","Viúvo"},{"str.uniao","União Estável"},
	    {"str.masculino","Masculino"},{"str.feminino","Feminino"},
	    {"str.vendedor","Vendedor"},{"str.representante","Representante"},
	    {"str.liberado","Liberado"},{"str.restrito","Restrito"},{"str.sustado","Sustado"},{"str.vista","Vista"},{"str.novo","Novo"},{"str.bloquear","Bloquear"},
	    {"str.usoconsumo","Uso/Consumo"},{"str.revenda","Revenda"},{"str.industria","Indústria"},{"str.bancaria","Bancária"},
	    {"str.pessoal","Pessoal"},{"str.proprio","Próprio"},{"str.terceirizado","Terceirizado"},
	    {"str.conjuge","Cônjuge"},{"str.trabalho","Trabalho"},
	    {"str.email","E-mail"},{"str.fone","Fone"}
	};
    }//fim do metodo UIResourceBundleMOD();

}//fim da classe
