package br.com.evvedex.util.properties;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.logging.Logger;

/**
 * Base dos bundles de textos: as subclasses preenchem {@link #contents} com pares chave/texto.
 */
public class UIResourceBundle extends ListResourceBundle {

    /**
     * ListResourceBundle reads getContents once, on the first lookup, so subclasses must fill
     * contents in their constructor. Left empty, every key comes back as itself.
     */
    protected Object[][] contents = new Object[][]{};

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * Texto da chave; uma chave sem texto volta como a própria chave.
     */
    public String getResString(String chave) {
        try {
            // A value that isn't a String makes getString throw ClassCastException, which is not
            // caught here.
            return getString(chave);
        } catch (MissingResourceException ex) {
            Logger.getLogger(getClass().getName()).warning("Chave não encontrada: " + chave);
            // Returning the key keeps the screen working and shows which text is missing.
            return chave;
        }
    }

    /**
     * Texto da chave, sem os espaços das pontas quando trim for true (valores comparados com os
     * rótulos dos modelos).
     */
    public String getResString(String chave, boolean trim) {
        String texto = getResString(chave);
        return trim ? texto.trim() : texto;
    }

    public String[] getResObject(Object[] chaves) {
        return getResObject(chaves, false);
    }

    public String[] getResObject(Object[] chaves, boolean trim) {
        String[] textos = new String[chaves.length];
        for (int i = 0; i < chaves.length; i++) {
            // null keys stay null in the same position. Other keys go through toString, so numeric
            // codes work.
            textos[i] = chaves[i] == null ? null : getResString(chaves[i].toString(), trim);
        }
        return textos;
    }
}
