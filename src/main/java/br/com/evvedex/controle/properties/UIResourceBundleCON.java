/*
 * Supplies the display labels for this module: the constructor fills the inherited contents table
 * with rows whose first element is a lookup key and whose second is the Portuguese text shown for
 * it. Keys are either bare field names, such as idPais, or dotted paths, such as
 * pessoa.enderecoPessoa.cep. Each path that needs a label has its own row, and nothing in this
 * class derives one key's text from another's. All lookup behaviour comes from UIResourceBundle,
 * since this class only provides data.
 */
package br.com.evvedex.controle.properties;

import br.com.evvedex.util.properties.UIResourceBundle;

/**
 * Declares no fields or methods of its own and differs from its parent only in the table its
 * constructor installs, so how a key missing from that table is handled is decided entirely by
 * inherited code.
 */
public class UIResourceBundleCON extends UIResourceBundle {

    /**
     * This constructor is the only code in the class that sets contents. Java runs the parent
     * constructor before this body, so whatever the parent may have placed in contents is replaced
     * by the array built here.
     */
    public UIResourceBundleCON() {
        // Labels are not unique: idModulo, idPerfil, idPrograma and many other identifier keys all
        // map to Código, so a label cannot be used to recover its key. Some keys occur in more
        // than one row. stEndereco, assuser, tpTributacao and municipio repeat the same text each
        // time. pessoa.dsFantasia, pessoa.cpfCnpj and estabelecimentoPessoa.pessoa.dsFantasia each
        // appear with two different texts. Which row a lookup returns depends on how the inherited
        // class reads this array, so change every row for such a key. TipoPrograma.tpPrograma and
        // tipoPrograma.tpPrograma differ only in case and are separate strings.
        this.contents = new Object[][]{

                {"idModulo", "Código"},
                {"dsModulo", "Descrição"},
                {"nmModulo", "Nome"},
                {"tipoPrograma", "Tipo"},
                {"TipoPrograma.tpPrograma", "Tipo"},
                {"tpPrograma", "Tipo"},
                {"dsTpPrograma", "Descrição do tipo"},
                {"idPerfil", "Código"},
                {"dsPerfil", "Descrição"},
                {"estabelecimento.empresa.nmEmpresa", "Empresa"},
                {"idPrograma", "Código"},
                {"dsPrograma", "Descrição"},
                {"hotkey", "Hotkey"},
                {"classPrograma", "Programa"},
                {"ModuloPrograma.nmModulo", "Módulo"},
                {"moduloPrograma", "Módulo"},
                {"stPrograma", "Situação"},
                {"idPais", "Código"},
                {"nmPais", "Nome"},

                {"cdIbgePais", "Cód.IBGE"},
                {"uf", "UF"},
                {"nmUf", "Nome"},
                {"cdIbgeUf", "Cód.IBGE"},
                {"pais.nmPais", "País"},

                {"idMunicipio", "Código"},
                {"nmMunicipio", "Nome"},
                {"pais", "País"},
                {"unidadeFederativa.nmUf", "UF"},
                {"unidadeFederativa", "Estado"},

                {"cepGeral", "Cep"},
                {"stSuframa", "SuFrama"},
                {"qtdPopulacao", "População"},

                {"cdIbgeMunicipio", "Cód.IBGE"},

                {"idEmpresa", "Código"},
                {"nmEmpresa", "Nome"},
                {"email", "Email"},
                {"stEmpresa", "Situaçao"},
                {"homePage", "Home Page"},
                {"tpTributacao", "Tributação"},
                {"logo", "Logo"},
                {"idAtividade", "Código"},
                {"dsAtividade", "Descrição"},
                {"tpPessoa", "Pessoa"},
                {"stAtividade", "Situação"},

                {"municipio.nmMunicipio", "Município"},
                {"idEndereco", "Código"},
                {"cep", "Cep"},
                {"dsLogradouro", "Logradouro"},
                {"nrEndereco", "Número"},
                {"compEndereco", "Complemento"},
                {"dsBairro", "Bairro"},
                {"dsProximidade", "Proximidade"},

                {"tpEndereco", "Tipo"},
                {"obsEndereco", "Observação"},
                {"stEndereco", "Situação"},
                {"municipio", "Município"},
                {"pessoa", "Pessoa"},

                {"uniaoEndereco", "Endereço"},
                {"EnderecoPessoa.dsLogradouro", "Endereço"},
                {"stEndereco", "Situação"},

                {"idBaseDados", "Código"},
                {"dsBaseDados", "Descrição"},
                {"stBaseMestre", "Mestre"},
                {"estabelecimentoPessoa.pessoa.dsFantasia", "Fantasia"},

                {"pessoa.idPessoa", "Código"},
                {"pessoa.nmPessoa", "Nome/Razão Social"},
                {"pessoa.cpfCnpj", "CPF/CNPJ"},
                {"pessoa.dsFantasia", "Fantasia"},
                {"pessoa.inscEstadual", "Inscrição Estadual"},
                {"pessoa.dtAniversario", "Aniversário"},
                {"pessoa.dtCadastro", "Cadastro"},
                {"pessoa.dtAtualizacao", "Últ.Atualização"},
                {"pessoa.assuserPessoa", "Ass.Atualização"},
                {"pessoa.assuserInc", "Ass.Inclusão"},
                {"pessoa.atividade", "Atividade"},
                {"pessoa.tpPessoa", "Pessoa"},

                {"ci", "RG"},
                {"orgaoExpedidor", "Orgão Expedidor"},
                {"sexo", "Sexo"},
                {"nmPai", "Nome do Pai"},
                {"nmMae", "Nome da Mãe"},
                {"estadoCivil", "Estado Civil"},
                {"nrContratoSocial", "Contrato Social"},

                {"stSimplesNacional", "Simples Nacional"},

                {"pessoa.enderecoPessoa.idEndereco", "Endereço Principal"},
                {"pessoa.enderecoPessoa.cep", "Cep"},
                {"pessoa.enderecoPessoa.dsLogradouro", "Logradouro"},
                {"pessoa.enderecoPessoa.nrEndereco", "Número"},
                {"pessoa.enderecoPessoa.compEndereco", "Complemento"},
                {"pessoa.enderecoPessoa.dsBairro", "Bairro"},
                {"pessoa.enderecoPessoa.dsProximidade", "Proximidade"},
                {"pessoa.enderecoPessoa.tpEndereco", "Tipo"},
                {"pessoa.enderecoPessoa.obsEndereco", "Observação"},
                {"pessoa.enderecoPessoa.stEndereco", "Situação"},
                {"pessoa.enderecoPessoa.municipio", "Município"},
                {"pessoa.municipio.nmMunicipio", "Município"},

                {"idFuncionario", "Código"},
                {"stFuncionario", "Situação"},
                {"stFuncionario2", "Situação 2"},
                {"nrMatricula", "Matrícula"},
                {"dtAdmissao", "Admissão"},
                {"dtDesligamento", "Desligamento"},
                {"assuser", "Assinatura"},
                {"selecionar", "Selecionar"},

                {"usuario", "Usuário"},

                {"idGrupoContato", "Código"},
                {"dsGrupoContato", "Descrição"},
                {"tpCampo", "Tipo do campo"},

                {"idSubGrupoContato", "Código"},
                {"dsSubGrupoContato", "Descrição"},
                {"grupoContato", "Grupo"},

                {"idFormaContatoPessoa", "Código"},
                {"dsFormaContatoPessoa", "Descrição"},
                {"subGrupoContato", "Forma de Contato"},
                {"subGrupoContato.dsSubGrupoContato", "Subgrupo"},
                {"subGrupoContato.grupoContato.dsGrupoContato", "Grupo"},

                {"tipoPrograma.tpPrograma", "Tipo"},

                {"idUsuario", "Código"},
                {"nmUsuario", "Nome"},
                {"id", "Login"},
                {"stUsuario", "Situação"},
                {"senha", "Senha"},

                {"idFornecedor", "Código"},
                {"stFornecedor", "Situação"},
                {"obsFornecedor", "Observação"},
                {"stRazao", "Razão"},

                {"stIpiBaseCalcIcms", "IPI base cálculo do ICMS"},

                {"idCliente", "Código"},
                {"tpCreditoCliente", "Tipo de Crédito"},
                {"vlCredito", "Valor"},
                {"nrDiasBloqCredito", "Dias para Bloqueio"},
                {"tpCliente", "Tipo"},
                {"stCliente", "Situação"},
                {"obsCliente", "Observação"},
                {"cliente", "Cliente"},

                {"idVendedor", "Código"},
                {"stVendedor", "Situação"},
                {"tpVendedor", "Tipo"},
                {"stVendaInterna", "Venda Interna"},
                {"stVendaExterna", "Venda Externa"},
                {"stVendaVarejo", "Venda Varejo"},
                {"stVendaAtacado", "Venda Atacado"},
                {"stRetencaoIRF", "Retencao IRF"},
                {"supervisao", "Supervisão"},

                {"idParceiro", "Código"},
                {"dtCadastro", "Data"},
                {"peComissao", "Comissão"},
                {"stParceiro", "Situação"},

                {"idEstabelecimentoPessoa", "Código"},
                {"tpEstabelecimento", "Tipo"},
                {"stEstabelecimento", "Situação"},
                {"tpTributacao", "Tributação"},
                {"tpVendaEstabelecimento", "Venda"},
                {"stDistribuidora", "Distribuidora"},
                {"stIndustria", "Indústria"},
                {"stConstrutora", "Construtora"},
                {"stPosto", "Posto"},
                {"inscEstaduaSt", "Inscrição Estadual"},
                {"inscMunicipal", "Inscrição Municipal"},
                {"cnae", "CNAE"},
                {"peFrete", "Peso Frete"},
                {"vlFrete", "Valor Frete"},
                {"stTransportadora", "Transportadora"},

                {"idTransportadora", "Código"},

                {"idReferenciaPessoa", "Código"},
                {"tpReferencia", "Tipo"},
                {"nmReferenciaPessoa", "Nome"},
                {"foneReferenciaPessoa", "Fone"},
                {"obsReferenciaPessoa", "Observação"},

                {"idVeiculoTransp", "Código"},
                {"tpVeiculoTransp", "Tipo"},
                {"dsVeiculo", "Descrição"},
                {"nmMotorista", "Motorista"},
                {"nrPlaca", "Placa"},
                {"nrChassi", "Chassi"},
                {"stVeiculoTransp", "Situação"},
                {"unidadeFederativa.uf", "Estado"},

                {"idSupervisao", "Código"},
                {"stSupervisao", "Situação"},
                {"dsSupervisao", "Descrição"},
                {"idSupervisor", "Código"},
                {"vendedor", "Vendedor"},
                {"dtInicio", "Início"},
                {"dtFim", "Fim"},
                {"peComissao1", "Comissão"},
                {"peComissao2", "Comissão2"},
                {"obsSupervisor", "Observação"},
                {"vendedor.pessoa.nmPessoa", "Nome"},

                {"idEstabelecimento", "Código"},
                {"empresa", "Empresa"},

                {"baseDados", "Base de Dados"},

                {"estabelecimentoPessoa", "Estabelecimento"},
                {"estabelecimentoPessoa.pessoa.dsFantasia", "Nome Fantasia"},
                {"empresa.nmEmpresa", "Empresa"},
                {"estabelecimentoPessoa.idEstabelecimentoPessoa", "Código"},
                {"estabelecimentoPessoa.pessoa.cpfCnpj", "Cpf/Cnpj"},

                {"idContatoPessoa", "Código"},
                {"tpContato", "Tipo"},
                {"stContato", "Situação"},
                {"vlLimiteAutorizado", "Limite Autorizado"},
                {"obsPessoaContato", "Observação"},

                {"assuser", "Assinatura"},

                {"stEstabelecimentoBase", "Estabelecimento Base"},

                {"estabelecimento", "Estabelecimento"},
                {"estabelecimento.estabelecimentoPessoa.pessoa.dsFantasia", "Nome"},
                {"estabelecimento.estabelecimentoPessoa.idEstabelecimentoPessoa", "Código"},
                {"estabelecimento.estabelecimentoPessoa.pessoa.nmPessoa", "Estabelecimento"},

                {"str.rel.sim", "Sim"},
                {"str.rel.nao", "Não"},

                {"excluir", "Excluir"},

                {"pessoa.nmPessoa", "Nome/Razão Social"},
                {"pessoa.dsFantasia", "Nome Fantasia"},
                {"pessoa.cpfCnpj", "Cpf/Cnpj"},
                
                {"endereco","Endereço"},
                {"municipio","Município"},

            };
        }

}
