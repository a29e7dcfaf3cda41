package br.com.evvedex.controle.properties;

import br.com.evvedex.util.properties.UIMessageBundle;

/**
 * Empty message set for this module; the constructor fills the inherited contents table.
 */
public class UIMessageBundleCON extends UIMessageBundle {

    public UIMessageBundleCON() {
        // Each row is a key/text pair. No messages are defined here yet, so the table has no rows.
        this.contents = new Object[][]{
                // mensagens
            };
        }

}
