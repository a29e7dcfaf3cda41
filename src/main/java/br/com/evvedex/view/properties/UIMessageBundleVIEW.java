/*
 * Supplies the view layer's user-facing texts as a table that maps string keys to Portuguese
 * messages, by subclassing UIMessageBundle and filling the table it inherits. The keys msg.parc893
 * and msg.parc027, which JanelaPadrao03 asks for through getResString, are among the entries, as
 * are the numeric keys grouped under the comment on generic programs. Some texts carry a {0}
 * marker and others embed \n line breaks. Both are stored here exactly as written, so any
 * substitution or line splitting happens outside this class.
 */
package br.com.evvedex.view.properties;

import br.com.evvedex.util.properties.UIMessageBundle;

/**
 * Mensagens da camada de visualiza&ccedil;&atilde;o, indexadas por chave.
 *
 * @see br.com.evvedex.util.properties.UIMessageBundle
 * @category Utilit&aacute;rio
 */
public class UIMessageBundleVIEW extends UIMessageBundle {

    /**
     * Takes no arguments and holds no other state. Each new instance assigns its own freshly built
     * table, so the texts are fixed at construction and nothing here changes them later.
     */
    public UIMessageBundleVIEW() {
        // Assigns the contents field inherited from UIMessageBundle. Each row is a two-element
        // array with the key at index 0 and the message at index 1. Each key appears once in this
        // table. The texts of the numeric keys such as 02528 begin with a space, which stays part
        // of the stored string. The comma after the last row is legal in a Java array initializer,
        // so a new row can be appended there without touching the previous line.
        contents = new Object[][]{

                {"msg.parc9980", "Valor informado para o campo {0} maior que o definido no protocolo de entrada"},
                {"msg.parc9989", "Campo {0} obrigatório"},
                {"msg.parc9983", "A confirmação da senha não confere com a nova senha informada!"},
                {"msg.parc9984", "Usuário {0} não encontrado."},
                {"msg.parc9985", "Usuário sem senha cadastrada!"},
                {"msg.parc9986", "Senha inválida para usuário {0}!"},
                {"msg.parc9987", "Senha não confere!"},

                {"msg.parc893", "Nenhum item selecionado!"},

                //Usado nos programas genericos
                {"02528", " Navegando"},
                {"02532", " Alterações gravadas com sucesso!"},
                {"02533", " Alterações Canceladas!"},
                {"34006", " Nenhum item encontrado."},
                {"34007", " Pesquisa concluída com sucesso!"},
                {"34009", " Erro ao buscar itens."},
                {"45010", " Atributo {0} é obrigatório!"},
                {"msg.parc001", "ATENÇÃO!"},
                {"msg.parc002", "Existem janelas abertas.\nDeseja salvar suas alterações?"},
                {"msg.parc003", "Confirma exclusão?"},
                {"msg.parc004", "O DADO NÃO PÔDE SER DELETADO!\nO mesmo pode estar sendo referenciado em outra tabela ou sendo editado por outro usuário."},
                {"msg.parc005", "Erro na geração do relatório!\n Contate o suporte!"},
                {"msg.parc006", "Para que o relatório seja gerado no mínimo um item deve estar na consulta."},
                {"msg.parc008", "Deseja salvar as alterações?"},
                {"msg.parc012", "Não foi possível gravar as alterações"},
                {"msg.parc013", "Selecione um nodo para ser removido!"},
                {"msg.parc017", "A tela para retorno da referência selecionada já foi fechada!"},
                {"msg.parc027", "Existem trabalhos pendentes."},
                {"msg.parc076", "ERRO AO GERAR RELATÓRIO"},
                {"msg.parc077", "Geração Concluída!"},
                {"msg.parc078", "Aguarde! Gerando Relatório"},
                {"msg.parc083", "Não existem dados para alterar!"},
                {"msg.parc085", "Você não possui permissão de acesso a este Programa\nou ele pode estar desativado!"},
                {"msg.parc211", "Data inválida. Formato da data: dd/MM/yyyy.\nPara mais informações consulte a ajuda (direita do botão Pesquisar)"},
                {"msg.parc1024", "A pesquisa pode ter resultado mais de {0} registros! No entanto,\neste é o limite máximo definido para apresentação dos resultados.\nSe o registro desejado não está sendo apresentado,\ntente limitar mais sua pesquisa."},
                {"msg.parc1025", "Selecione para prosseguir!"},
                {"msg.parc1026", "Operação Permitida somente para Fornecedor do tipo Transportadora."},
                {"msg.parc1028", "Base Mestre Já Existe"},
                {"msg.parc1029", "Selecione um Supervisor para prosseguir."},
                {"msg.parc9803", "A linha selecionada não pode ser excluída porque possui dependentes."},
                {"msg.parc9882", "Usuário abortou o fechamento da tela."},
                {"msg.parc9883", "Deseja excluir definitivamente o item selecionado?"},
                {"msg.parc9884", "Identificadas alterações. Você precisa gravá-las para prosseguir.\nGravar?"},
                {"msg.parc9885", "Limpar os campos?"},
                {"msg.parc9886", "Erro ao armazenar a imagem!"},
                {"msg.parc9917", "Filtre os resultados para prosseguir."},
                {"msg.parc9978", "Informe um valor válido para {0}"},
                {"msg.parc9979", "Clique para selecionar um outro endereço como principal"},
                {"msg.parc9991", "{0} já existe com o CPF/CNPJ informado!"},
                {"msg.parc9981", "CPF/CNPJ encontrado. Deseja utilizar estes dados para continuar o cadastro?"},
                {"msg.parc9982", "Por favor, cadastre a Nova Senha:"},
                {"msg.parc9988", "Usuário não está vinculado a nenhum Estabelecimento!"},
                {"msg.parc9990", "Selecione um item primeiramente."},
                {"msg.parc9996", "Nenhuma alteração identificada. Gravação cancelada!"},
                {"msg.parc9997", "Número inválido!"},
        };
    }

}
