package br.com.evvedex.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Números em texto no formato brasileiro (1.234,56).
 */
public class ParseNumber {

    private static final Locale BRASIL = new Locale("pt", "BR");

    public String formatNumberToString(Number numero, int casas) {
        NumberFormat format = NumberFormat.getNumberInstance(BRASIL);
        format.setMinimumFractionDigits(casas);
        format.setMaximumFractionDigits(casas);
        // Example: formatNumberFromString("1234.5", 2) gives "1.234,50". BigDecimal input rounds
        // half up exactly, so 2.345 gives 2,35.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(numero);
    }

    /**
     * Formata o número escrito com ponto decimal (como Number.toString o escreve).
     */
    public String formatNumberFromString(String numero, int casas) {
        return formatNumberToString(new BigDecimal(numero), casas);
    }

    /**
     * O número do texto arredondado a casas decimais (-1 não arredonda), ou null se o texto não
     * for um número.
     */
    public Number parseStringToNumber(String texto, int casas) {
        texto = texto.trim();
        ParsePosition posicao = new ParsePosition(0);
        Number numero = NumberFormat.getNumberInstance(BRASIL).parse(texto, posicao);
        // parse stops at the first character it can't use. Requiring the index to reach the end
        // rejects text like "12abc".
        if (numero == null || posicao.getIndex() != texto.length()) {
            return null;
        }
        if (casas >= 0) {
            // Rounding goes through toString, so the decimal text rounds, not its binary value.
            // The result is then a Double even with casas 0: "7" gives 7.0.
            numero = new BigDecimal(numero.toString()).setScale(casas, RoundingMode.HALF_UP).doubleValue();
        }
        return numero;
    }
}
