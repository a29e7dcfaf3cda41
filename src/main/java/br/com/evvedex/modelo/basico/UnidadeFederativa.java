/*
 * Maps a federative unit in bas_uf, keyed by a two-character code that callers assign, with a
 * required name, an optional numeric code and a required Pais; its name is its display text.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "bas_uf")
public class UnidadeFederativa extends Bean implements Serializable {

    /**
     * No generator, so the code must be set before persisting, and it cannot be changed by an
     * update once stored.
     */
    @Id
    @Column(length = 2, updatable = false)
    private String uf;
    @Column(length = 50, nullable = false)
    private String nmUf;
    @Column(length = 4)
    private Integer cdIbgeUf;
    /**
     * Saving or merging a unit also saves or merges its Pais.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idPais")
    private Pais pais;

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getNmUf() {
        return nmUf;
    }

    public void setNmUf(String nmUf) {
        this.nmUf = nmUf;
    }

    public Integer getCdIbgeUf() {
        return cdIbgeUf;
    }

    public void setCdIbgeUf(Integer cdIbgeUf) {
        this.cdIbgeUf = cdIbgeUf;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    @Override
    public String toString() {
        return getNmUf();
    }
    
      
}
