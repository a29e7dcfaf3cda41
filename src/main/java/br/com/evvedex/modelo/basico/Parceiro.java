package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="bas_parceiro")
@SequenceGenerator(name="SEQ_BASPARCEIRO", sequenceName="SEQ_BASPARCEIRO")
public class Parceiro extends Bean implements Serializable {

    /**
     * Filled from SEQ_BASPARCEIRO on persist and never written by UPDATE statements.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO,generator="SEQ_BASPARCEIRO")
    @Column(length=8,updatable=false)
    private Integer      idParceiro;

    /**
     * Persist and merge cascade to the Pessoa; removal does not, and the idPessoa column is
     * declared not null.
     */
    @ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name="idPessoa",nullable=false)
    private Pessoa       pessoa;

    /**
     * Required, and only the calendar date is stored; any time of day is dropped.
     */
    @Column(nullable=false)
    @Temporal(TemporalType.DATE)
    private Date         dtCadastro;

    /**
     * Precision 5 and scale 2 describe values such as 123.45, with three digits before the point
     * and two after.
     */
    @Column(length=7,precision=5,scale=2)
    private Double       peComissao;

    /**
     * Stored as A or I, starting as A, which the getter shows as the str.ativo label.
     */
    @Column(columnDefinition="char",nullable=false)
    private String       stParceiro = "A";

    @Column(length=60,nullable=false)
    private String       assuser;

    /**
     * Gives getPessoa a non-null value on a fresh partner.
     */
    public Parceiro() {
        this.setPessoa(new Pessoa());
    }

    public Integer getIdParceiro() {
        return idParceiro;
    }

    public void setIdParceiro(Integer idParceiro) {
        this.idParceiro = idParceiro;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Date getDtCadastro() {
        return dtCadastro;
    }

    public void setDtCadastro(Date dtCadastro) {
        this.dtCadastro = dtCadastro;
    }

    public Double getPeComissao() {
        return peComissao;
    }

    public void setPeComissao(Double peComissao) {
        this.peComissao = peComissao;
    }

    public String getStParceiro() {
        if (stParceiro == null)
            return stParceiro;
        else if (stParceiro.equals("A"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
        else if (stParceiro.equals("I"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
        else
            return stParceiro;
    }

    public void setStParceiro(String stParceiro) {
        // Non-null text matching neither label leaves the status unchanged; null clears it.
        if (stParceiro != null) {
            UIResourceBundle rs = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if (stParceiro.equals(rs.getResString("str.ativo", true)))
                this.stParceiro = "A";
            else if (stParceiro.equals(rs.getResString("str.inativo", true)))
                this.stParceiro = "I";
        } else {
            this.stParceiro = stParceiro;
        }
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }
}
