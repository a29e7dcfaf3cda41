package br.com.evvedex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Operações sobre textos.
 */
public class TransformString {

    /**
     * Os trechos do texto entre os delimitadores, na ordem; trechos vazios ficam, a não ser que
     * descartaVazios seja true.
     */
    public Object[] getVectorTokens(String texto, String delimitador, boolean descartaVazios) {
        List<String> tokens = new ArrayList<>();
        // Pattern.quote makes "." or "|" literal. The -1 limit keeps trailing empties: "a;;b;"
        // gives a, "", b, "".
        for (String token : texto.split(Pattern.quote(delimitador), -1)) {
            if (!descartaVazios || token.length() > 0) {
                tokens.add(token);
            }
        }
        return tokens.toArray();
    }

    /**
     * Completa o texto com o caractere até o tamanho, à esquerda ou à direita.
     */
    public String preencheString(String texto, int tamanho, char caractere, boolean aEsquerda) {
        StringBuilder preenchido = new StringBuilder(texto);
        // Text already at or over tamanho comes back unchanged and is never cut. ("7", 3, '0',
        // true) gives "007".
        while (preenchido.length() < tamanho) {
            if (aEsquerda) {
                preenchido.insert(0, caractere);
            } else {
                preenchido.append(caractere);
            }
        }
        return preenchido.toString();
    }
}
