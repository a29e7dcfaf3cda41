/*
 * Runs each database operation through Hibernate inside its own session and transaction. One
 * SessionFactory, built from the Hibernate configuration on first use, is shared by every
 * instance; executa opens a session, commits or rolls back, and always closes it. getLista turns
 * pairs of association path and Criterion, plus OrderBy entries, into a Criteria tree in which
 * each path gets one sub-criteria. Subclasses only supply the resource bundle.
 */
package br.com.evvedex.generic.modelo.util.controls;

import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Criterion;

/**
 * Acesso ao banco pelo Hibernate, com as configurações de /hibernate.cfg.xml. Cada operação abre
 * e fecha a sua sessão; os objetos lidos continuam carregando suas associações depois disso
 * (hibernate.enable_lazy_load_no_trans).
 */
public abstract class GenericDAO {

    /**
     * Static, so every subclass and instance shares the same factory.
     */
    private static SessionFactory sessionFactory;

    public abstract UIResourceBundle getResourceBundle();

    /**
     * synchronized so that concurrent first calls build only one factory.
     */
    private static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = new Configuration().configure().buildSessionFactory();
        }
        return sessionFactory;
    }

    private <T> T executa(Function<Session, T> trabalho) {
        Session session = getSessionFactory().openSession();
        Transaction transaction = session.beginTransaction();
        try {
            // Any RuntimeException from the work or the commit rolls back and is rethrown to the
            // caller; the session is closed in every case.
            T retorno = trabalho.apply(session);
            transaction.commit();
            return retorno;
        } catch (RuntimeException ex) {
            transaction.rollback();
            throw ex;
        } finally {
            session.close();
        }
    }

    /**
     * Lista da classe. joins: {caminho, tipo} buscados junto; criterions: {"this" ou caminho da
     * associação, Criterion}; maxFetchSize negativo não limita.
     */
    public List getLista(final Class classe, final Object[] joins, final Object[] criterions, final OrderBy[] orders, final int maxFetchSize) {
        return executa(session -> {
            Criteria criteria = session.createCriteria(classe);
            Map<String, Criteria> associacoes = new HashMap<>();
            associacoes.put("this", criteria);
            if (joins != null) {
                for (Object join : joins) {
                    // Only the first element of each join entry, the path, is read; that
                    // association is fetched in the same query.
                    criteria.setFetchMode((String) ((Object[]) join)[0], FetchMode.JOIN);
                }
                // A joined collection repeats the root row once per child, so whenever joins are
                // given the results are reduced to distinct root entities.
                criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
            }
            if (criterions != null) {
                for (Object criterion : criterions) {
                    Object[] par = (Object[]) criterion;
                    // Each entry is {path, Criterion}: "this" adds to the root, and any other path
                    // adds to a sub-criteria that is created once and reused.
                    associacao(associacoes, (String) par[0]).add((Criterion) par[1]);
                }
            }
            if (orders != null) {
                for (OrderBy order : orders) {
                    associacao(associacoes, order.getAssociationPath()).addOrder(order.getOrder());
                }
            }
            // Zero or a negative value sets no limit.
            if (maxFetchSize > 0) {
                criteria.setMaxResults(maxFetchSize);
            }
            return criteria.list();
        });
    }

    /**
     * Returns the cached Criteria for a path or builds it from its parent: for "pessoa.endereco"
     * it first resolves "pessoa" under "this", then creates "endereco" under that and caches both,
     * so criteria and orderings on the same path share one join.
     */
    private static Criteria associacao(Map<String, Criteria> associacoes, String caminho) {
        Criteria criteria = associacoes.get(caminho);
        if (criteria == null) {
            int ponto = caminho.lastIndexOf('.');
            criteria = ponto == -1 ? associacoes.get("this").createCriteria(caminho)
                    : associacao(associacoes, caminho.substring(0, ponto)).createCriteria(caminho.substring(ponto + 1));
            associacoes.put(caminho, criteria);
        }
        return criteria;
    }

    public Object localizar(final Class classe, final Serializable chave) {
        // session.get returns null when no row has the key.
        return executa(session -> session.get(classe, chave));
    }

    public void gravar(final List objetos) {
        // All objects are saved or updated in one transaction, so one failure undoes the whole
        // batch.
        executa(session -> {
            for (Object objeto : objetos) {
                session.saveOrUpdate(objeto);
            }
            return null;
        });
    }

    /**
     * Exclui os objetos; as posições vazias (dos arrays indexados pelo código) são puladas.
     */
    public void excluir(final List objetos) {
        executa(session -> {
            for (Object objeto : objetos) {
                if (objeto != null) {
                    session.delete(objeto);
                }
            }
            return null;
        });
    }

    public void excluir(final Class classe, final Criterion[] criterions) {
        executa(session -> {
            Criteria criteria = session.createCriteria(classe);
            // Matching entities are loaded and then deleted one by one in the same transaction.
            for (Criterion criterion : criterions) {
                criteria.add(criterion);
            }
            for (Object objeto : criteria.list()) {
                session.delete(objeto);
            }
            return null;
        });
    }

    public List execQuerySQL(final String sql) {
        // Both queries run inside a transaction through executa, so a failing query rolls back and
        // its exception reaches the caller.
        return executa(session -> session.createSQLQuery(sql).list());
    }

    public List execQueryHQL(final String hql) {
        return executa(session -> session.createQuery(hql).list());
    }
}
