/*
 * Persists the link between one Vendedor and one Estabelecimento in table
 * bas_vendedorestabelecimento, with a flag marking whether that establishment is the seller's
 * base. Both references are required join columns and cascade persist and merge, so saving a new
 * link also saves a new Vendedor or Estabelecimento it points to.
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
@Table(name="bas_vendedorestabelecimento")
@SequenceGenerator(name="SEQ_BASVENDEDORESTABELECIMENTO",sequenceName="SEQ_BASVENDEDORESTABELECIMENTO")
public class VendedorEstabelecimento extends Bean implements Serializable {

    /**
     * The key comes from sequence SEQ_BASVENDEDORESTABELECIMENTO on persist and is kept out of
     * UPDATE statements.
     */
    @Id@GeneratedValue(strategy=GenerationType.AUTO,generator="SEQ_BASVENDEDORESTABELECIMENTO")
    @Column(length=8,updatable=false)
    private Integer idVendedorEstabelecimento;
    /**
     * Defaults to false, so a link is not the base unless set explicitly; the column rejects null.
     */
    @Column(length=8,nullable=false)
    private Boolean stEstabelecimentoBase=false;
    @Column(length=60,nullable=false)
    private String assuser;
    @ManyToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE}) @JoinColumn(name="idVendedor",nullable=false)
    private Vendedor vendedor;
    @ManyToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE}) @JoinColumn(name="idEstabelecimento",nullable=false)
    private Estabelecimento estabelecimento;

    public Integer getIdVendedorEstabelecimento() {
	return idVendedorEstabelecimento;
    }

    public void setIdVendedorEstabelecimento(Integer idVendedorEstabelecimento) {
	this.idVendedorEstabelecimento = idVendedorEstabelecimento;
    }

    public Boolean getStEstabelecimentoBase() {
	return stEstabelecimentoBase;
    }

    public void setStEstabelecimentoBase(Boolean stEstabelecimentoBase) {
	this.stEstabelecimentoBase = stEstabelecimentoBase;
    }

    public String getAssuser() {
	return assuser;
    }

    public void setAssuser(String assuser) {
	this.assuser = assuser;
    }

    public Vendedor getVendedor() {
	return vendedor;
    }

    public void setVendedor(Vendedor vendedor) {
	this.vendedor = vendedor;
    }

    public Estabelecimento getEstabelecimento() {
	return estabelecimento;
    }

    public void setEstabelecimento(Estabelecimento estabelecimento) {
	this.estabelecimento = estabelecimento;
    }

    @Override
    public String toString() {
	return this.getEstabelecimento().getEstabelecimentoPessoa().getPessoa().getNmPessoa();
    }

}
