package br.com.evvedex.view.util;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;

import java.awt.Color;
import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Orders Bean rows by one attribute. A default ORDER BY list is consulted first, and equal rows
 * compare as 0.
 */
public class ComparatorColumns implements Comparator {
    
    private String nmAtributo;
    private OrderBy[] defaultOrderBy;
    
    public ComparatorColumns(OrderBy[] defaultOrderBy,String nmAtributo){
        this.nmAtributo =  nmAtributo;
        this.defaultOrderBy  = defaultOrderBy;
    }
    
    /**
     * Orders by the first default key that tells the two beans apart before reaching this column,
     * then by the column itself.
     */
    public int compare(Object o1, Object o2) {
        int value = 0;    
        Object value1 = ((Bean)o1).getAttribute(nmAtributo);
        Object value2 = ((Bean)o2).getAttribute(nmAtributo);
        if(defaultOrderBy!=null){
            Object valueAttrOrderBy1 = null;
            Object valueAttrOrderBy2 = null;
            String nmAtributoOrderBy = null;
            int i;
            for(i=0;i<defaultOrderBy.length;i++){
                // A path of "this" means the attribute sits on the bean itself. Otherwise it is
                // prefixed, e.g. "cliente" + "." + "nome asc".
                nmAtributoOrderBy = !defaultOrderBy[i].getAssociationPath().equals("this")? defaultOrderBy[i].getAssociationPath()+"."+defaultOrderBy[i].getOrder().toString() : defaultOrderBy[i].getOrder().toString();
                // Keeps the text before the first space, so "nome asc" becomes "nome". An order
                // string with no space makes indexOf return -1 and substring throw.
                nmAtributoOrderBy = nmAtributoOrderBy.substring(0,nmAtributoOrderBy.indexOf(' '));
                if(nmAtributoOrderBy.equals(nmAtributo)){
                    // Reaching the sorted column itself ends the loop with i equal to length, so
                    // the column's own comparison decides.
                    i = defaultOrderBy.length;
                    break;
                }
                valueAttrOrderBy1 = ((Bean)o1).getAttribute(nmAtributoOrderBy);
                valueAttrOrderBy2 = ((Bean)o2).getAttribute(nmAtributoOrderBy);
                // Only non-null equal values move on to the next default key. Any difference or
                // null stops the loop there.
                if(valueAttrOrderBy1!=null && valueAttrOrderBy2!=null && valueAttrOrderBy1.equals(valueAttrOrderBy2)){
                    continue;   
                }
                break;
            }
            if(i!=defaultOrderBy.length && (valueAttrOrderBy1!=null || valueAttrOrderBy2!=null)){//a ordenacao padrao ja diferencia os objetos antes de chegar a coluna
                value = new ComparatorColumns(null, nmAtributoOrderBy).compare(o1, o2);
                if(value!=0)
                    return value;
            }
            
        }
        
        // Text compares with a pt-BR collator at PRIMARY strength, which ignores case and accents;
        // a null on either side compares as "".
        if(value1 instanceof String || value2 instanceof String){
            value1 = value1==null?"":value1; 
            value2 = value2==null?"":value2; 
            Collator collator = Collator.getInstance(new Locale("pt", "BR"));
            collator.setStrength(Collator.PRIMARY);
            value = collator.compare(value1,value2);
        } else if (value1!=null && value2!=null) {
            if(value1 instanceof Integer)    
                value = ((Integer) value1).compareTo(((Integer)value2));
            else if(value1 instanceof Double)    
                value = ((Double)value1).compareTo(((Double)value2));
            else if(value1 instanceof Date)    
                value = ((Date)value1).compareTo(((Date)value2));
            else if(value1 instanceof Long)    
                value = ((Long)value1).compareTo(((Long)value2));
            else if(value1 instanceof Color){
                // Colours order by their packed ARGB int.
                value = Integer.valueOf(((Color) value1).getRGB()).compareTo(Integer.valueOf(((Color) value2).getRGB()));
            }else if(value1 instanceof Bean){
                // Nested beans compare by key: as text if the key is a String, otherwise as the
                // Integer parsed from toString. A non-numeric key throws NumberFormatException.
                value1 = ((Bean)value1).getKey();
                value2 = ((Bean)value2).getKey();
                if(value1 instanceof String){
                    value1 = value1==null?"":value1; 
                    value2 = value2==null?"":value2; 
                    Collator collator = Collator.getInstance(new Locale("pt", "BR"));
                    collator.setStrength(Collator.PRIMARY);
                    value = collator.compare(value1,value2);
                }else{
                    value = Integer.valueOf(value1.toString()).compareTo(Integer.valueOf(value2.toString()));
                }
            }
        }else if(value1!=null || value2!=null){
            // Exactly one value is null: the non-null one sorts first. Both null gives 0.
            value = value2==null?-1:1;
        }
        return value;
    }
    
    
}
