/*
 * Maps a supervisor in bas_supervisor: a period from a required start date to an optional end
 * date, two commission percentages, a note and the recording user, tied to one required Vendedor
 * whose person name is its display text. Identity for equals and hashCode rests only on
 * idSupervisor, so sets such as Supervisao.supervisor treat two instances with the same id as one
 * entry.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "bas_supervisor")
@SequenceGenerator(name = "SEQ_BASSUPERVISOR", sequenceName = "SEQ_BASSUPERVISOR")
public class Supervisor extends Bean implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASSUPERVISOR")
    @Column(length = 8, updatable = false)
    private Integer idSupervisor;
    
    /**
     * Stored as a date only, so any time of day on the Date is dropped when written.
     */
    @Temporal(TemporalType.DATE)
    @Column(nullable = false)
    private Date dtInicio;
    
    /**
     * May be null, unlike dtInicio.
     */
    @Temporal(TemporalType.DATE)
    private Date dtFim;
    
    @Column(length = 7, precision = 5, scale = 2)
    private Double peComissao1;
    
    @Column(length = 7, precision = 5, scale = 2)
    private Double peComissao2;
    
    @Column(length = 500)
    private String obsSupervisor;
    
    @Column(length = 60, nullable = false)
    private String assuser;

    /**
     * Inverse side of Supervisao.supervisor, whose join table the Supervisao screen writes;
     * removing a Supervisor leaves the linked Supervisao rows.
     */
    @ManyToMany(targetEntity = Supervisao.class, mappedBy = "supervisor", fetch = FetchType.LAZY)
    private java.util.Set<Supervisao> supervisao;

    /**
     * Persisting or merging a supervisor cascades to its Vendedor; the idVendedor column must be
     * filled.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "idVendedor", nullable = false)
    private Vendedor vendedor;

    public Integer getIdSupervisor() {
        return idSupervisor;
    }

    public void setIdSupervisor(Integer idSupervisor) {
        this.idSupervisor = idSupervisor;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public void setDtInicio(Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public void setDtFim(Date dtFim) {
        this.dtFim = dtFim;
    }

    public Double getPeComissao1() {
        return peComissao1;
    }

    public void setPeComissao1(Double peComissao1) {
        this.peComissao1 = peComissao1;
    }

    public Double getPeComissao2() {
        return peComissao2;
    }

    public void setPeComissao2(Double peComissao2) {
        this.peComissao2 = peComissao2;
    }

    public String getObsSupervisor() {
        return obsSupervisor;
    }

    public void setObsSupervisor(String obsSupervisor) {
        this.obsSupervisor = obsSupervisor;
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }

    public java.util.Set<Supervisao> getSupervisao() {
        return supervisao;
    }

    public void setSupervisao(java.util.Set<Supervisao> supervisao) {
        this.supervisao = supervisao;
    }

    public Vendedor getVendedor() {
        return vendedor;
    }

    public void setVendedor(Vendedor vendedor) {
        this.vendedor = vendedor;
    }

    @Override
    public String toString() {
        // Requires vendedor and its pessoa to be set, since each is dereferenced without a check.
        return getVendedor().getPessoa().getNmPessoa();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Supervisor other = (Supervisor) obj;
        // The reference test only short-circuits when both ids are the same object, otherwise
        // equals decides; two instances whose ids are both null compare equal, so unsaved
        // supervisors match each other.
        if (this.idSupervisor != other.idSupervisor && (this.idSupervisor == null || !this.idSupervisor.equals(other.idSupervisor))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes only the id, matching equals: id 5 gives 73 * 7 + 5 = 516, and a null id gives
        // 511, so unsaved instances share one hash.
        int hash = 7;
        hash = 73 * hash + (this.idSupervisor != null ? this.idSupervisor.hashCode() : 0);
        return hash;
    }

}
