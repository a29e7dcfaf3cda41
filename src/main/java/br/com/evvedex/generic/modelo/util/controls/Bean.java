/*
 * Gives entities reflective access to their attributes by dotted path. getAttribute walks the path
 * one public getter at a time, trying get before is; setAttribute resolves the path up to its last
 * segment with getAttribute and then calls a one-argument setter with the value converted by
 * converte. getKey finds the field annotated with @Id and reads it through getAttribute. Missing
 * attributes and reflection errors are logged and give null or no change instead of an exception.
 */
package br.com.evvedex.generic.modelo.util.controls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Id;

/**
 * Base das entidades: lê e grava atributos pelo caminho da propriedade ("pessoa.nmPessoa"),
 * sempre pelos getters e setters, que traduzem códigos e rótulos.
 */
public abstract class Bean {

    /**
     * Valor do caminho; null quando um elo do caminho é null ou não existe, e também para um char
     * ainda não preenchido (o char 0).
     */
    public Object getAttribute(String caminho) {
        Object valor = this;
        // For "pessoa.nmPessoa" this calls getPessoa() on this bean and then getNmPessoa() on the
        // result; a null link stops the walk with null.
        for (String nome : caminho.split("\\.")) {
            if (valor == null) {
                return null;
            }
            Method getter = getter(valor.getClass(), nome);
            if (getter == null) {
                Logger.getLogger(Bean.class.getName()).log(Level.FINE, "Atributo não encontrado: {0}", caminho);
                return null;
            }
            try {
                valor = getter.invoke(valor);
            } catch (Exception ex) {
                Logger.getLogger(Bean.class.getName()).log(Level.SEVERE, "Erro ao ler " + caminho, ex);
                return null;
            }
        }
        // A char getter on an unset field returns the char 0, which is reported as null.
        return valor instanceof Character && (Character) valor == 0 ? null : valor;
    }

    /**
     * Grava o valor no último atributo do caminho, convertido para o tipo do setter; um
     * atributo que a classe não tem é ignorado.
     */
    public void setAttribute(String caminho, Object valor) {
        Object alvo = this;
        int ponto = caminho.lastIndexOf('.');
        if (ponto != -1) {
            // For "pessoa.nmPessoa" the target is getPessoa() and only nmPessoa is set; a null or
            // missing parent makes the whole call a no-op.
            alvo = getAttribute(caminho.substring(0, ponto));
            caminho = caminho.substring(ponto + 1);
        }
        if (alvo == null) {
            return;
        }
        String nomeSetter = "set" + Character.toUpperCase(caminho.charAt(0)) + caminho.substring(1);
        // Takes the first public one-argument method named setX in the order getMethods returns
        // them, an order the platform leaves unspecified when setters are overloaded.
        for (Method setter : alvo.getClass().getMethods()) {
            if (setter.getName().equals(nomeSetter) && setter.getParameterTypes().length == 1) {
                try {
                    // Failures of conversion or of the setter, including null for a primitive
                    // parameter, are logged and swallowed.
                    setter.invoke(alvo, converte(valor, setter.getParameterTypes()[0]));
                } catch (Exception ex) {
                    Logger.getLogger(Bean.class.getName()).log(Level.SEVERE, "Erro ao gravar " + caminho, ex);
                }
                return;
            }
        }
        Logger.getLogger(Bean.class.getName()).log(Level.FINE, "Atributo não encontrado: {0}", caminho);
    }

    /**
     * Valor do atributo anotado com @Id.
     */
    public Object getKey() {
        // Subclass fields are searched before superclass fields, and the first @Id found wins; its
        // value is read through the getter, not the field.
        for (Class<?> classe = getClass(); classe != null; classe = classe.getSuperclass()) {
            for (Field field : classe.getDeclaredFields()) {
                if (field.isAnnotationPresent(Id.class)) {
                    return getAttribute(field.getName());
                }
            }
        }
        return null;
    }

    private static Method getter(Class<?> classe, String nome) {
        String sufixo = Character.toUpperCase(nome.charAt(0)) + nome.substring(1);
        // get is tried before is; getMethod sees public methods only, inherited ones included.
        for (String prefixo : new String[]{"get", "is"}) {
            try {
                return classe.getMethod(prefixo + sufixo);
            } catch (NoSuchMethodException ex) {
                // tenta o próximo prefixo
            }
        }
        return null;
    }

    private static Object converte(Object valor, Class<?> tipo) {
        // For primitive types isInstance is always false, so an Integer meant for an int parameter
        // falls through to the conversions below.
        if (valor == null || tipo.isInstance(valor)) {
            return valor;
        }
        String texto = valor.toString().trim();
        // Blank text becomes "" for String and null for every other type.
        if (texto.length() == 0) {
            return tipo == String.class ? "" : null;
        }
        if (tipo == String.class) {
            // Returns the untrimmed text.
            return valor.toString();
        }
        if (tipo == Integer.class || tipo == int.class) {
            // Numbers are narrowed directly, so 12.7 becomes 12; text is parsed, and a bad string
            // throws NumberFormatException, which setAttribute logs.
            return valor instanceof Number ? ((Number) valor).intValue() : Integer.valueOf(texto);
        }
        if (tipo == Long.class || tipo == long.class) {
            return valor instanceof Number ? ((Number) valor).longValue() : Long.valueOf(texto);
        }
        if (tipo == Double.class || tipo == double.class) {
            return valor instanceof Number ? ((Number) valor).doubleValue() : Double.valueOf(texto);
        }
        if (tipo == Float.class || tipo == float.class) {
            return valor instanceof Number ? ((Number) valor).floatValue() : Float.valueOf(texto);
        }
        if (tipo == Short.class || tipo == short.class) {
            return valor instanceof Number ? ((Number) valor).shortValue() : Short.valueOf(texto);
        }
        if (tipo == BigDecimal.class) {
            return new BigDecimal(texto);
        }
        if (tipo == Boolean.class || tipo == boolean.class) {
            // Any text other than true, in any case, gives false.
            return Boolean.valueOf(texto);
        }
        if (tipo == Character.class || tipo == char.class) {
            // Only the first character of the trimmed text is kept.
            return texto.charAt(0);
        }
        // Other types pass through unchanged, and the setter decides whether they fit.
        return valor;
    }
}
