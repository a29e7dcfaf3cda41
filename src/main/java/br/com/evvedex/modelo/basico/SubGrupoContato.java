/*
 * Maps a contact subgroup row of bas_subgrupocontato: a generated id, a required description and a
 * required parent GrupoContato, and renders itself as the parent's description followed by its
 * own.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "bas_subgrupocontato")
@SequenceGenerator(name = "SEQ_BASSUBGRUPOCONTATO", sequenceName = "SEQ_BASSUBGRUPOCONTATO")
public class SubGrupoContato extends Bean implements Serializable{
    
    /**
     * The id comes from the SEQ_BASSUBGRUPOCONTATO sequence on insert and, being not updatable, is
     * never rewritten by an update.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASSUBGRUPOCONTATO")
    @Column(length = 8, updatable=false)
    private Integer idSubGrupoContato;
    
    @Column(length = 50, nullable = false)
    private String dsSubGrupoContato;
    
    /**
     * Persisting or merging a subgroup also persists or merges its group, so a new unsaved
     * GrupoContato is saved along with it; removal does not cascade.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idGrupoContato")
    private GrupoContato grupoContato;

    public Integer getIdSubGrupoContato() {
        return idSubGrupoContato;
    }

    public void setIdSubGrupoContato(Integer idSubGrupoContato) {
        this.idSubGrupoContato = idSubGrupoContato;
    }

    public String getDsSubGrupoContato() {
        return dsSubGrupoContato;
    }

    public void setDsSubGrupoContato(String dsSubGrupoContato) {
        this.dsSubGrupoContato = dsSubGrupoContato;
    }

    public GrupoContato getGrupoContato() {
        return grupoContato;
    }

    public void setGrupoContato(GrupoContato grupoContato) {
        this.grupoContato = grupoContato;
    }
    
    @Override
    public String toString() {
        // Needs grupoContato set; with group "Clientes" and description "VIP" this yields
        // "Clientes - VIP".
        return getGrupoContato().getDsGrupoContato() + " - " + getDsSubGrupoContato();
    }

}
