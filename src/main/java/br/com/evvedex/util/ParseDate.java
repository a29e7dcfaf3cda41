package br.com.evvedex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Datas em texto no formato dd/MM/yyyy e formatação de datas do servidor.
 */
public class ParseDate {

    private static final String FORMATO = "dd/MM/yyyy";

    public String formatData(GregorianCalendar data, String formato) {
        SimpleDateFormat format = new SimpleDateFormat(formato);
        // Formats in the calendar's own time zone, not the JVM default one.
        format.setTimeZone(data.getTimeZone());
        return format.format(data.getTime());
    }

    public String formatDateToString(Date data) {
        return new SimpleDateFormat(FORMATO).format(data);
    }

    /**
     * A data do texto, ou null se ele não for uma data válida.
     */
    public Date parseStringToDate(String texto) {
        SimpleDateFormat format = new SimpleDateFormat(FORMATO);
        // Strict parsing rejects a day or month out of range instead of rolling it over. Text
        // after the year is still ignored, and null text throws.
        format.setLenient(false);
        try {
            return format.parse(texto.trim());
        } catch (ParseException ex) {
            return null;
        }
    }
}
