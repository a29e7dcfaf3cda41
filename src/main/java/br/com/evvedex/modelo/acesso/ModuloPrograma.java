/*
 * Maps a module row of table ass_moduloprograma to a JPA entity whose key comes from the
 * SEQ_ASSMODULOPROGRAMA sequence and whose description also serves as its display text.
 */
package br.com.evvedex.modelo.acesso;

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
@Table(name = "ass_moduloprograma")
@SequenceGenerator(name = "SEQ_ASSMODULOPROGRAMA", sequenceName = "SEQ_ASSMODULOPROGRAMA")
public class ModuloPrograma extends Bean implements Serializable {

    public ModuloPrograma() {
    }

    /**
     * Assigned from the sequence on insert; updatable=false keeps the key column out of every
     * UPDATE, so changing it on a managed instance does not reach the table.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_ASSMODULOPROGRAMA")
    @Column(length = 8, updatable = false)
    private Integer idModulo;
    @Column(nullable = false, length = 80)
    private String dsModulo;
    @Column(nullable = false, length = 20)
    private String nmModulo;

    public Integer getIdModulo() {

        return idModulo;
    }

    public void setIdModulo(Integer idModulo) {
        this.idModulo = idModulo;
    }

    public String getDsModulo() {
        return dsModulo;
    }

    public void setDsModulo(String dsModulo) {
        this.dsModulo = dsModulo;
    }

    public String getNmModulo() {
        return nmModulo;
    }

    public void setNmModulo(String nmModulo) {
        this.nmModulo = nmModulo;
    }

    @Override
    public String toString() {
        // Returns the description, so a module with no dsModulo set yet prints as null.
        return getDsModulo();
    }
}
