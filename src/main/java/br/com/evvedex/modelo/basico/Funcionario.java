/*
 * Maps an employee row of bas_funcionario to a Pessoa and keeps two one-letter status codes. The
 * status getters and setters translate between each stored code and a label from the
 * UIResourceBundleMOD bundle. The mapping annotations sit on the fields, so JPA reads and writes
 * the single-letter codes while callers of the accessors see and pass localized text. A setter
 * accepts only a label its matching getter can return, so passing a getter's result back to its
 * setter keeps the code as it was. A newly constructed employee already holds a fresh Pessoa,
 * which the cascade persists or merges along with it.
 */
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
@Table(name="bas_funcionario")
@SequenceGenerator(name="SEQ_BASFUNCIONARIO", sequenceName="SEQ_BASFUNCIONARIO")
public class Funcionario extends Bean implements Serializable {

    /**
     * Filled by the provider from the SEQ_BASFUNCIONARIO sequence on persist; updatable=false
     * keeps the column out of UPDATE statements, so changing the value after insert does not reach
     * the row.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO,generator="SEQ_BASFUNCIONARIO")
    @Column(length=8,updatable=false)
    private Integer     idFuncionario;

    /**
     * Persisting or merging an employee also persists or merges this Pessoa; removal is not
     * cascaded, and the idPessoa join column is declared not null.
     */
    @ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name="idPessoa",nullable=false)
    private Pessoa      pessoa;

    /**
     * Stored code is A or I, and new rows start as A, which the getter shows as the str.ativo
     * label.
     */
    @Column(columnDefinition="char",nullable=false)
    private String      stFuncionario                   = "A";

    @Column(columnDefinition="char",nullable=false)
    private String      stFuncionario2                  = "T";

    @Column(length=30)
    private String      nrMatricula;

    
    /**
     * The TemporalType.DATE mapping keeps only the calendar date, so any time of day is dropped
     * when stored.
     */
    @Column(nullable=false)
    @Temporal(TemporalType.DATE)
    private Date        dtAdmissao;

    @Temporal(TemporalType.DATE)
    private Date        dtDesligamento;
     
    @Column(length=60,nullable=false)
    private String      assuser;

    /**
     * Ensures getPessoa is non-null on a new employee, so callers can fill pessoa fields without a
     * null check.
     */
    public Funcionario() {
        this.setPessoa(new Pessoa());        
    }

    public String getStFuncionario() {
        // Null passes through and an unrecognised code is returned as is, so the result is either
        // a label or the raw stored letter; the bundle is looked up again on each call.
        if (stFuncionario == null)
            return stFuncionario;
        else if (stFuncionario.equals("A"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
        else if (stFuncionario.equals("I"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
        else
            return stFuncionario;
    }

    public void setStFuncionario(String stFuncionario) {
        // Input is compared with the current labels, e.g. the str.inativo text stores I; a
        // non-null value matching neither label leaves the field unchanged, while null clears it.
        if (stFuncionario != null) {
            UIResourceBundle rs = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if (stFuncionario.equals(rs.getResString("str.ativo", true)))
                this.stFuncionario = "A";
            else if (stFuncionario.equals(rs.getResString("str.inativo", true)))
                this.stFuncionario = "I";
        } else {
            this.stFuncionario = stFuncionario;
        }
    }

    public String getStFuncionario2() {
        if (stFuncionario2 == null)
            return stFuncionario2;
        else if (stFuncionario2.equals("T"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.trabalhando", true);
        else if (stFuncionario2.equals("L"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.laudo", true);
        else if (stFuncionario2.equals("D"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.desligado", true);
        else if (stFuncionario2.equals("F"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ferias", true);
        else if (stFuncionario2.equals("I"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.licenca", true);
        else if(stFuncionario2.equals("A"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ausente", true);
        else
            return stFuncionario2;
    }

    public void setStFuncionario2(String stFuncionario2) {
        // Labels are checked in the same order as in the getter and the first equal one wins; a
        // non-null string matching none keeps the previous code.
        if (stFuncionario2 != null) {
            UIResourceBundle rs = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if (stFuncionario2.equals(rs.getResString("str.trabalhando", true)))
                this.stFuncionario2 = "T";
            else if (stFuncionario2.equals(rs.getResString("str.laudo", true)))
                this.stFuncionario2 = "L";
            else if (stFuncionario2.equals(rs.getResString("str.desligado", true)))
                this.stFuncionario2 = "D";
            else if (stFuncionario2.equals(rs.getResString("str.ferias", true)))
                this.stFuncionario2 = "F";
            else if (stFuncionario2.equals(rs.getResString("str.licenca", true)))
                this.stFuncionario2 = "I";
            else if (stFuncionario2.equals(rs.getResString("str.ausente", true)))
                this.stFuncionario2 = "A";
        } else {
            this.stFuncionario2 = stFuncionario2;
        }
    }

    public String getNrMatricula() {
        return nrMatricula;
    }

    public void setNrMatricula(String nrMatricula) {
        this.nrMatricula = nrMatricula;
    }

    public Date getDtAdmissao() {
        return dtAdmissao;
    }

    public void setDtAdmissao(Date dtAdmissao) {
        this.dtAdmissao = dtAdmissao;
    }

    public Date getDtDesligamento() {
        return dtDesligamento;
    }

    public void setDtDesligamento(Date dtDesligamento) {
        this.dtDesligamento = dtDesligamento;
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }

    
    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }


    public Integer getIdFuncionario() {
        return idFuncionario;
    }

    public void setIdFuncionario(Integer idFuncionario) {
        this.idFuncionario = idFuncionario;
    }

}
