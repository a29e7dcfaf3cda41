/*
 * Holds the editing state for one persistent class and turns user actions into GenericDAO calls.
 * incluir, alterar and setObjeto fill the list of objects in edition and mark the current one;
 * gravar saves that whole list and ends the edition, while the excluir variants delete objects or
 * the rows that match criteria. getLista merges the default and current criteria and orderings
 * into one query. Every failure is logged and becomes a message from the message bundle, read back
 * through getMensagem, with false as the result (null for getLista).
 */
package br.com.evvedex.generic.controle.util.controls;

import br.com.evvedex.generic.modelo.util.controls.GenericDAO;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.util.properties.UIMessageBundle;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.criterion.Criterion;

/**
 * Controle genérico de uma classe persistente: guarda os objetos em edição (acao 'I' inclusão,
 * 'A' alteração, ' ' nenhuma), grava e exclui pelo GenericDAO e monta as consultas com critérios,
 * junções e ordenações.
 */
public abstract class GenericCON {

    /**
     * Entity class: incluir instantiates it, and every lookup, query and criteria deletion runs
     * against it.
     */
    private final Class classDAO;
    private final GenericDAO genericDao;
    /**
     * Objects in edition, the exact list that gravar hands to the DAO; it is emptied whenever a
     * new edition starts while acao is ' '.
     */
    private final List objetos = new ArrayList();
    private Object objeto;
    /**
     * ' ' outside an edition, 'I' while including, 'A' while altering; gravar puts it back to ' '
     * after a successful save.
     */
    private char acao = ' ';
    /**
     * Each entry is an Object[] pair {association path or "this", Criterion}, as
     * GenericDAO.getLista reads them; defaultCriterions has the same shape and is sent before
     * these.
     */
    private Object[] criterions;
    private Object[] defaultCriterions;
    private Object[] join;
    /**
     * Orderings of the current query; getLista sends them before defaultOrderBy, so they are the
     * primary sort keys.
     */
    private OrderBy[] orderByClause;
    private OrderBy[] defaultOrderBy;
    /**
     * -1 sets no limit, 0 makes getLista return an empty list without querying, and a positive
     * value caps the rows.
     */
    private int maxFetchSize = -1;
    private String mensagem = "";

    public GenericCON(Class classDAO, GenericDAO genericDao) {
        this.classDAO = classDAO;
        this.genericDao = genericDao;
    }

    public UIResourceBundle getResourceBundle() {
        return genericDao.getResourceBundle();
    }

    /**
     * O bundle de mensagens que acompanha o de textos (UIResourceBundleXXX → UIMessageBundleXXX).
     */
    public UIMessageBundle getMessageBundle() {
        // Finds the message bundle by renaming the text bundle's class: a class named
        // UIResourceBundleX gives the base name UIMessageBundleX, which ResourceBundle.getBundle
        // loads and which is then cast to UIMessageBundle.
        return (UIMessageBundle) UIMessageBundle.getBundle(getResourceBundle().getClass().getName().replace("UIResourceBundle", "UIMessageBundle"));
    }

    public String getLabel(String atributo) {
        return getResourceBundle().getResString(atributo);
    }

    public boolean incluir() {
        try {
            // The new instance is built before the list is touched, so a class without an
            // accessible no-argument constructor leaves the edition unchanged and returns false.
            Object novo = classDAO.getDeclaredConstructor().newInstance();
            // Only the first inclusion of an edition clears the list; later calls while acao is
            // 'I' or 'A' add to it, so one gravar can save several new objects.
            if (acao == ' ') {
                objetos.clear();
            }
            acao = 'I';
            objetos.add(novo);
            objeto = novo;
            return true;
        } catch (ReflectiveOperationException ex) {
            return erro("msg.parc012", ex);
        }
    }

    public boolean alterar() {
        if (objeto == null) {
            setMensagem(getMessageBundle().getResString("msg.parc083"));
            return false;
        }
        // Starting an alteration outside an edition makes the current object the only one to save;
        // inside an edition the list is kept as it is.
        if (acao == ' ') {
            objetos.clear();
            objetos.add(objeto);
        }
        acao = 'A';
        return true;
    }

    /**
     * Grava todos os objetos em edição numa só transação.
     */
    public boolean gravar() {
        try {
            // The live list is saved in one DAO transaction; on failure acao and the list stay as
            // they were, so the same edition can be saved again.
            genericDao.gravar(getAllObjects());
            acao = ' ';
            setMensagem(getMessageBundle().getResString("02532"));
            return true;
        } catch (RuntimeException ex) {
            return erro("msg.parc012", ex);
        }
    }

    public boolean excluir() {
        if (objeto == null) {
            setMensagem(getMessageBundle().getResString("msg.parc004"));
            return false;
        }
        return excluir(new Object[]{objeto});
    }

    public boolean excluir(Object[] excluidos) {
        try {
            // The DAO deletes first; only when it succeeds are the same objects dropped from the
            // edition list, matched by equals.
            genericDao.excluir(Arrays.asList(excluidos));
            objetos.removeAll(Arrays.asList(excluidos));
            setMensagem(getMessageBundle().getResString("02532"));
            return true;
        } catch (RuntimeException ex) {
            return erro("msg.parc004", ex);
        }
    }

    public boolean excluir(Criterion[] criterions) {
        try {
            // Deletes the rows of classDAO that match every criterion; the edition list is not
            // touched.
            genericDao.excluir(classDAO, criterions);
            setMensagem(getMessageBundle().getResString("02532"));
            return true;
        } catch (RuntimeException ex) {
            return erro("msg.parc004", ex);
        }
    }

    /**
     * Lê do banco o objeto da chave e o torna o objeto corrente.
     */
    public boolean localizar(Object chave) {
        try {
            // The cast is inside the try, so a key that is not Serializable fails as a
            // ClassCastException and ends with the message under 34009 and false.
            Object encontrado = genericDao.localizar(classDAO, (Serializable) chave);
            if (encontrado != null) {
                setObjeto(encontrado);
                return true;
            }
            // A key that is not found returns false without setting any message.
            return false;
        } catch (RuntimeException ex) {
            return erro("34009", ex);
        }
    }

    /**
     * Consulta com os critérios padrão e os atuais; null se a consulta falhar.
     */
    public List getLista() {
        // A limit of 0 is answered here, without opening a session.
        if (maxFetchSize == 0) {
            return new ArrayList();
        }
        // Defaults go first, then the current criteria: for defaults {A} and current {B} the DAO
        // gets [A, B], and each is added as a restriction, so all must hold.
        List todos = new ArrayList();
        if (defaultCriterions != null) {
            todos.addAll(Arrays.asList(defaultCriterions));
        }
        if (criterions != null) {
            todos.addAll(Arrays.asList(criterions));
        }
        // Current orderings come before the defaults: with current [nome] and default [codigo],
        // rows are sorted by nome and ties are broken by codigo.
        List<OrderBy> orders = new ArrayList<>();
        if (orderByClause != null) {
            orders.addAll(Arrays.asList(orderByClause));
        }
        if (defaultOrderBy != null) {
            orders.addAll(Arrays.asList(defaultOrderBy));
        }
        try {
            return genericDao.getLista(classDAO, join, todos.toArray(), orders.toArray(new OrderBy[0]), maxFetchSize);
        } catch (RuntimeException ex) {
            erro("34009", ex);
            return null;
        }
    }

    public List execQuerySQL(String sql) {
        return genericDao.execQuerySQL(sql);
    }

    public List execQueryHQL(String hql) {
        return genericDao.execQueryHQL(hql);
    }

    private boolean erro(String chave, Exception ex) {
        // The key doubles as the log message; returning false lets callers end with return
        // erro(...).
        Logger.getLogger(getClass().getName()).log(Level.SEVERE, chave, ex);
        setMensagem(getMessageBundle().getResString(chave));
        return false;
    }

    public Object getObjeto() {
        return objeto;
    }

    /**
     * Fora de uma edição o objeto passa a ser o único; durante uma edição ele se junta aos outros.
     */
    public void setObjeto(Object objeto) {
        // contains uses equals, so an object equal to one already listed is not added twice,
        // though it still becomes the current object.
        if (acao == ' ') {
            objetos.clear();
        }
        if (!objetos.contains(objeto)) {
            objetos.add(objeto);
        }
        this.objeto = objeto;
    }

    /**
     * Returns the live list, not a copy, so changes made to it change what gravar saves.
     */
    public List getAllObjects() {
        return objetos;
    }

    public char getAcao() {
        return acao;
    }

    public void setAcao(char acao) {
        this.acao = acao;
    }

    public Object[] getCriterions() {
        return criterions;
    }

    public void setCriterions(Object[] criterions) {
        this.criterions = criterions;
    }

    public void setDefaultCriterions(Object[] defaultCriterions) {
        this.defaultCriterions = defaultCriterions;
    }

    public void setJoin(Object[] join) {
        this.join = join;
    }

    public void setOrderByClause(OrderBy[] orderByClause) {
        this.orderByClause = orderByClause;
    }

    public OrderBy[] getDefaultOrderBy() {
        return defaultOrderBy;
    }

    public void setDefaultOrderBy(OrderBy[] defaultOrderBy) {
        this.defaultOrderBy = defaultOrderBy;
    }

    public void setMaxFetchSize(int maxFetchSize) {
        this.maxFetchSize = maxFetchSize;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public Class getClassDAO() {
        return classDAO;
    }

    public GenericDAO getGenericDao() {
        return genericDao;
    }
}
