/*
 * JPA entity for table bas_clienteestabelecimento that links one Cliente to one Estabelecimento,
 * with a flag marking the base link and the user who recorded it. Both links are required and
 * cascade PERSIST and MERGE, so saving the link can also insert or update the Cliente and
 * Estabelecimento it points to. Its text form walks from the Estabelecimento to a person name.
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
@Table(name = "bas_clienteestabelecimento")
@SequenceGenerator(name = "SEQ_BASCLIENTEESTABELECIMENTO", sequenceName = "SEQ_BASCLIENTEESTABELECIMENTO")
public class ClienteEstabelecimento extends Bean implements Serializable {

    /**
     * A primitive int, so an unsaved instance reads 0 rather than null. The sequence
     * SEQ_BASCLIENTEESTABELECIMENTO supplies the real value on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASCLIENTEESTABELECIMENTO")
    @Column(length = 8, updatable = false)
    private int idClienteEstabelecimento;
    /**
     * Starts as false. The column is non-null, so it should not be set to null before saving.
     */
    @Column(nullable = false)
    private Boolean stEstabelecimentoBase = false;
    @Column(length = 60, nullable = false)
    private String assuser;
    /**
     * Required join on idEstabelecimento, with PERSIST and MERGE cascade.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "idEstabelecimento", nullable = false)
    private Estabelecimento estabelecimento;
    /**
     * Required join on idCliente, with the same cascade as estabelecimento.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "idCliente", nullable = false)
    private Cliente cliente;

    public ClienteEstabelecimento() {
    }

    public int getIdClienteEstabelecimento() {
        return idClienteEstabelecimento;
    }

    public void setIdClienteEstabelecimento(int idClienteEstabelecimento) {
        this.idClienteEstabelecimento = idClienteEstabelecimento;
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }

    public Estabelecimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(Estabelecimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Boolean getStEstabelecimentoBase() {
        return stEstabelecimentoBase;
    }

    public void setStEstabelecimentoBase(Boolean stEstabelecimentoBase) {
        this.stEstabelecimentoBase = stEstabelecimentoBase;
    }

    /**
     * Follows estabelecimento, then getEstabelecimentoPessoa, then getPessoa, then getNmPessoa.
     * Every object on that path must be set, or the call fails with a NullPointerException; a new
     * instance has no estabelecimento at all.
     */
    @Override
    public String toString() {
        return this.getEstabelecimento().getEstabelecimentoPessoa().getPessoa().getNmPessoa();
    }
}
