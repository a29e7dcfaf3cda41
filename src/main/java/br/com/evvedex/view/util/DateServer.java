package br.com.evvedex.view.util;

import br.com.evvedex.util.ParseDate;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Server date and time formatted with the patterns from the resource bundle.
 */
public class DateServer {
    
    
    /**
     * One shared formatter serves every static call.
     */
    private static ParseDate format = new ParseDate();
    
    /**
     *
     * Retorna a data/hora do servidor no formato de data definido no properties de strings
     * Ver properties p/ alteração
     *
     */
    public static Object getFormatDateHour(){
        // Pattern dft.datehourformat, e.g. "25/12/2024 14:30:00" in the pt-BR bundle. Before the
        // logon starts the clock (first password made at the login) the local time is used.
        return format.formatData(JPFramePrincipal.getTimer() != null ? JPFramePrincipal.getTimer().getDataHora() : new GregorianCalendar(),JPFramePrincipal.getResourceBundle().getResString("dft.datehourformat"));
    }
    
    /**
     *
     * Retorna a data do servidor no formato de data definido no properties de strings
     * Ver properties p/ alteração
     *
     */    
    public static Object getFormatDate(){
        return format.formatData(JPFramePrincipal.getTimer().getDataHora(),JPFramePrincipal.getResourceBundle().getResString("dft.dateformat"));
    }    
    
    /**
     *
     * Retorna a hora do servidor no formato de data definido no properties de strings
     * Ver properties p/ alteração
     *
     */        
    public static Object getFormatHour(){
        return format.formatData(JPFramePrincipal.getTimer().getDataHora(),JPFramePrincipal.getResourceBundle().getResString("dft.hourformat"));
    }
    
    /**
     *
     * Retorna uma data ou hora do servidor formatada para o formato da string de formato passada
     * @param formatoData String - String de formato da data/hora a ser formatada
     */        
    public static Object getFormatDate(String formatoData){
        // Unlike the other methods, this one logs failures and returns null instead of throwing.
        GregorianCalendar gc=null;
        try {
            gc = JPFramePrincipal.getTimer().getDataHora();
            return format.formatData(gc,formatoData);
        } catch (Exception ex) {
            Logger.getLogger(DateServer.class.getName()).log(Level.SEVERE, "Não foi possível recuperar a data no formato indicado. {0} . {1}",new Object[]{formatoData,ex});
        }
        return null;
    }
    
    /**
     * 
     * Retorna a data corrente
     */
    public static Date getDate(){
        // Date taken from the main frame's timer, not from the local clock.
        return JPFramePrincipal.getTimer().getDataHora().getTime();
    }
    
}
