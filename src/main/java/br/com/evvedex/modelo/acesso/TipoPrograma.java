/*
 * Maps a program type of table ass_tipoprograma whose key is a code of up to three characters and
 * whose description is its display text.
 */
package br.com.evvedex.modelo.acesso;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ass_tipoprograma")
public class TipoPrograma extends Bean implements Serializable {

    public TipoPrograma() {
    }
    /**
     * No generator, so tpPrograma must be set by the caller before the entity is persisted.
     */
    @Id
    @Column(length = 3, updatable = false, nullable = false)
    private String tpPrograma;
    @Column(nullable = false, length = 60)
    private String dsTpPrograma;

    public String getTpPrograma() {
        return tpPrograma;
    }

    public void setTpPrograma(String tpPrograma) {
        this.tpPrograma = tpPrograma;
    }

    public String getDsTpPrograma() {
        return dsTpPrograma;
    }

    public void setDsTpPrograma(String dsTpPrograma) {
        this.dsTpPrograma = dsTpPrograma;
    }

    @Override
    public String toString() {
        // Null until a description is set.
        return dsTpPrograma;
    }
}
