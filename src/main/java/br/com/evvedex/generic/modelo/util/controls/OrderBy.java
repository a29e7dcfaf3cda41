package br.com.evvedex.generic.modelo.util.controls;

import org.hibernate.criterion.Order;

/**
 * Uma ordenação da consulta: a Order do Hibernate e o caminho da associação onde ela se aplica
 * ("this" para a própria classe).
 */
public class OrderBy {

    private Order order;
    private String associationPath;

    /**
     * "this" is the key GenericDAO uses for the root criteria.
     */
    public OrderBy(Order order) {
        this(order, "this");
    }

    /**
     * associationPath is dot-separated and resolved level by level by GenericDAO.
     */
    public OrderBy(Order order, String associationPath) {
        this.order = order;
        this.associationPath = associationPath;
    }

    public Order getOrder() {
        return order;
    }

    public String getAssociationPath() {
        return associationPath;
    }
}
