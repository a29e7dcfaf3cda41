package br.com.evvedex.util.properties;

import java.text.MessageFormat;

/**
 * Base dos bundles de mensagens; os marcadores {0}, {1}... recebem os parâmetros.
 */
public class UIMessageBundle extends UIResourceBundle {

    public String getResString(String chave, Object[] parametros) {
        // MessageFormat treats a single quote as an escape, so a literal apostrophe in a text must
        // be written twice.
        return MessageFormat.format(getResString(chave), parametros);
    }
}
