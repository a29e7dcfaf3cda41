/*
 * Maps a country row of bas_pais with a name and a numeric code and no localized fields; toString
 * returns the name, or null when none is set.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name="bas_pais")
@SequenceGenerator(name="SEQ_BASPAIS", sequenceName="SEQ_BASPAIS")
public class Pais extends Bean implements Serializable {

    /**
     * Assigned from SEQ_BASPAIS on persist and excluded from UPDATE statements, so a later merge
     * does not change the stored id.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO,generator="SEQ_BASPAIS")
    @Column(length=8,updatable=false)
    private Integer idPais;

    /**
     * Declared not null in the schema and capped at 50 characters.
     */
    @Column(length=50,nullable=false)
    private String  nmPais;

    @Column(length=4)
    private Integer cdIbgePais;

    public Pais() {
    }

    public Integer getIdPais() {
        return idPais;
    }

    public void setIdPais(Integer idPais) {
        this.idPais = idPais;
    }

    public String getNmPais() {
        return nmPais;
    }

    public void setNmPais(String nmPais) {
        this.nmPais = nmPais;
    }

    public Integer getCdIbgePais() {
        return cdIbgePais;
    }

    public void setCdIbgePais(Integer cdIbgePais) {
        this.cdIbgePais = cdIbgePais;
    }

    public String toString() {
        return this.getNmPais();
    }
}
