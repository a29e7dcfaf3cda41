/*
 * Maps a person record to table bas_pessoa through JPA and Hibernate annotations, linking it to an
 * activity, a main address, a set of contact forms and a TipoPessoa record, which the PessoaFisica
 * and PessoaJuridica subclasses can fill. The annotations sit on the fields, so the provider reads
 * and writes the fields directly and the accessors serve only callers. The person kind is stored
 * as a one-letter code, and getTpPessoa and setTpPessoa expose it as a translated label. A screen
 * can therefore bind to the label while the column keeps the code.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "bas_pessoa")
@SequenceGenerator(name = "SEQ_BASPESSOA", sequenceName = "SEQ_BASPESSOA")
public class Pessoa extends Bean implements Serializable {

    /**
     * Assigned on persist by the generator SEQ_BASPESSOA declared on the class; updatable=false
     * keeps the value out of UPDATE statements once the row exists.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASPESSOA")
    @Column(length = 8, updatable = false)
    private Integer idPessoa;
    @Column(length = 100, nullable = false)
    private String nmPessoa;
    @Column(length = 50)
    private String dsFantasia;
    @Column(length = 18)
    private String cpfCnpj;
    @Column(length = 18)
    private String inscEstadual;
    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day held in this field or the
     * two dates below is lost when the row is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dtAniversario;
    @Temporal(TemporalType.DATE)
    @Column(nullable = false)
    private Date dtCadastro;
    @Column(nullable = false)
    @Temporal(TemporalType.DATE)
    private Date dtAtualizacao;
    /**
     * Both user columns below are declared non-nullable, so they need values before the row is
     * flushed; nothing in this class fills them.
     */
    @Column(length = 60, nullable = false)
    private String assuserPessoa; //assusser de atualizacao
    @Column(length = 60, nullable = false)
    private String assuserInc; //assuser de inclusao
    /**
     * Holds the raw code that the provider reads and writes. It starts as "F" and changes only
     * through setTpPessoa.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String tpPessoa = "F"; //tp pessoa("F", "J" ou "P")
    /**
     * Lazy many-to-one links, here and for the address below: the provider may hand back an
     * uninitialised proxy, which has to be read while its session is still open. PERSIST and MERGE
     * cascade, so saving a person also saves a new activity or address or merges a detached one,
     * but removing the person leaves them in place.
     */
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
    @JoinColumn(name = "idAtividade")
    private Atividade atividade;
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
    @JoinColumn(name = "idEnderecoPrincipal")
    private EnderecoPessoa enderecoPessoa;
    /**
     * Relacionamento que irá conter qual a lista de contatos que a pessoa possui
     */
    @ManyToMany(targetEntity = FormaContatoPessoa.class, cascade = {CascadeType.ALL, CascadeType.REMOVE}, fetch = FetchType.EAGER)
    @Cascade( {
        // DELETE_ORPHAN makes Hibernate delete a contact form once it is taken out of this set, on
        // top of cascading every operation. The set loads eagerly, and SUBSELECT fetches the sets
        // of all persons returned by one query with a single extra query.
        org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN
    })
    @Fetch(value = FetchMode.SUBSELECT)
    private Set<FormaContatoPessoa> formaContatoPessoa = new HashSet<FormaContatoPessoa>();
    /**
     * Join column idTpPessoa. The target, TipoPessoa, is extended by PessoaFisica and
     * PessoaJuridica, so this link can hold either; it is lazy and cascaded like the many-to-one
     * links above.
     */
    @OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
    @JoinColumn(name = "idTpPessoa")
    private TipoPessoa tipoPessoa;

    public Pessoa() {
    }

    public Integer getIdPessoa() {
        return idPessoa;
    }

    public void setIdPessoa(Integer idPessoa) {
        this.idPessoa = idPessoa;
    }

    public String getNmPessoa() {
        return nmPessoa;
    }

    public void setNmPessoa(String nmPessoa) {
        this.nmPessoa = nmPessoa;
    }

    public String getDsFantasia() {
        return dsFantasia;
    }

    public void setDsFantasia(String dsFantasia) {
        this.dsFantasia = dsFantasia;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getInscEstadual() {
        return inscEstadual;
    }

    public void setInscEstadual(String inscEstadual) {
        this.inscEstadual = inscEstadual;
    }

    public Date getDtAniversario() {
        return dtAniversario;
    }

    public void setDtAniversario(Date dtAniversario) {
        this.dtAniversario = dtAniversario;
    }

    public Date getDtCadastro() {
        return dtCadastro;
    }

    public void setDtCadastro(Date dtCadastro) {
        this.dtCadastro = dtCadastro;
    }

    public Date getDtAtualizacao() {
        return dtAtualizacao;
    }

    public void setDtAtualizacao(Date dtAtualizacao) {
        this.dtAtualizacao = dtAtualizacao;
    }

    public String getAssuserPessoa() {
        return assuserPessoa;
    }

    public void setAssuserPessoa(String assuserPessoa) {
        this.assuserPessoa = assuserPessoa;
    }

    public String getAssuserInc() {
        return assuserInc;
    }

    public void setAssuserInc(String assuserInc) {
        this.assuserInc = assuserInc;
    }

    /**
     * Turns the stored code into a label from bundle UIResourceBundleMOD: "F" gives key
     * str.fisica, "J" gives str.juridica and "P" gives str.orgaopublico. An unknown code, or null,
     * comes back unchanged, and the bundle is looked up again on every call.
     */
    public String getTpPessoa() {
        if (tpPessoa != null) {
            if (tpPessoa.equals("F")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.fisica", true);
            } else if (tpPessoa.equals("J")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.juridica", true);
            } else if (tpPessoa.equals("P")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.orgaopublico", true);
            } else {
                return tpPessoa;
            }
        } else {
            return tpPessoa;
        }
    }

    /**
     * Accepts either the raw code or the label that getTpPessoa returns, so getter output fed back
     * in keeps the same code; for example, the str.juridica label stores "J". Non-null text
     * matching none of the six values is ignored and the old code stays, while null is stored as
     * null.
     */
    public void setTpPessoa(String tpPessoa) {
        if (tpPessoa != null) {
            if (tpPessoa.equals("F") || tpPessoa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.fisica", true))) {
                this.tpPessoa = "F";
            } else if (tpPessoa.equals("J") || tpPessoa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.juridica", true))) {
                this.tpPessoa = "J";
            } else if (tpPessoa.equals("P") || tpPessoa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.orgaopublico", true))) {
                this.tpPessoa = "P";
            }
        } else {
            this.tpPessoa = tpPessoa;
        }
    }

    /**
     * Returns the field itself, not a copy. Hibernate tracks orphans on the set instance it
     * loaded, so on a managed person change the contents of this set rather than handing a new set
     * to setFormaContatoPessoa.
     */
    public Set<FormaContatoPessoa> getFormaContatoPessoa() {
        return formaContatoPessoa;
    }

    public void setFormaContatoPessoa(Set<FormaContatoPessoa> formaContatoPessoa) {
        this.formaContatoPessoa = formaContatoPessoa;
    }

    public EnderecoPessoa getEnderecoPessoa() {
        return enderecoPessoa;
    }

    public void setEnderecoPessoa(EnderecoPessoa enderecoPessoa) {
        this.enderecoPessoa = enderecoPessoa;
    }

    public Atividade getAtividade() {
        return atividade;
    }

    public void setAtividade(Atividade atividade) {
        this.atividade = atividade;
    }

    public TipoPessoa getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(TipoPessoa tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    /**
     * Returns the name alone, which is null until setNmPessoa is called or the row is loaded.
     */
    @Override
    public String toString() {
    	return getNmPessoa();
    }
}
