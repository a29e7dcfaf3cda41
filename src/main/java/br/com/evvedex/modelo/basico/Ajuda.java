/*
 * JPA entity for table bas_ajuda that stores a text body under a short reference string. It holds
 * no logic beyond plain getters and setters.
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
@Table(name = "bas_ajuda")
@SequenceGenerator(name = "SEQ_BASAJUDA", sequenceName = "SEQ_BASAJUDA")
public class Ajuda extends Bean implements Serializable {

    /**
     * The persistence provider fills this from sequence SEQ_BASAJUDA on insert, so it is null
     * until the entity is persisted; updatable=false keeps it out of UPDATE statements.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASAJUDA")
    @Column(length = 8, updatable = false)
    private Integer idAjuda;
    @Column(length = 50, nullable = false)
    private String referencia;
    /**
     * Required by the mapping and sized for up to 8000 characters.
     */
    @Column(length = 8000, nullable = false)
    private String conteudo;

    public Ajuda() {
    }

    public Integer getIdAjuda() {
        return idAjuda;
    }

    public void setIdAjuda(Integer idAjuda) {
        this.idAjuda = idAjuda;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }
}
