/*
 * Root entity of a joined inheritance tree over bas_tipopessoa, holding only a sequence-generated
 * id; each subclass table joins to this row by that key.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "bas_tipopessoa")
@Inheritance(strategy = InheritanceType.JOINED)
@SequenceGenerator(name = "SEQ_BASTIPOPESSOA", sequenceName = "SEQ_BASTIPOPESSOA")
public class TipoPessoa extends Bean implements Serializable {

    /**
     * A primitive int, so a new instance reads 0 until the provider assigns a value from
     * SEQ_BASTIPOPESSOA on persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASTIPOPESSOA")
    @Column(length = 8, updatable=false)
    private int idTpPessoa;

    public int getIdTpPessoa() {
        return idTpPessoa;
    }

    public void setIdTpPessoa(int idTpPessoa) {
        this.idTpPessoa = idTpPessoa;
    }
}
