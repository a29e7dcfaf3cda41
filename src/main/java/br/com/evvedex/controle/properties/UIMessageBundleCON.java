package br.com.evvedex.controle.properties;

import br.com.evvedex.util.properties.UIMessageBundle;

/**
 * Message set for this module; the constructor fills the inherited contents table.
 */
public class UIMessageBundleCON extends UIMessageBundle {

    public UIMessageBundleCON() {
        // Each row is a key/text pair.
        this.contents = new Object[][]{
                // mensagens
                {"02532", " Alterações gravadas com sucesso!"},
                {"34009", " Erro ao buscar itens."},
                {"msg.parc004", "O DADO NÃO PÔDE SER DELETADO!\nO mesmo pode estar sendo referenciado em outra tabela ou sendo editado por outro usuário."},
                {"msg.parc012", "Não foi possível gravar as alterações"},
                {"msg.parc083", "Não existem dados para alterar!"},
                {"msg.parc8001", "Já existe um estabelecimento com este código!"},
            };
        }

}
