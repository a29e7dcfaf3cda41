/*
 * JPA entity for table bas_atividade that keeps a description plus two one-letter codes, person
 * type and status. The codes are stored as single characters, but the accessors trade in localized
 * labels read from the UIResourceBundleMOD bundle. Each getter turns the stored code into its
 * label, and each setter turns a label back into the code. A value read from a getter can
 * therefore be passed straight back to its setter.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "bas_atividade")
@SequenceGenerator(name = "SEQ_BASATIVIDADE", sequenceName = "SEQ_BASATIVIDADE")
public class Atividade extends Bean implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASATIVIDADE")
    @Column(length = 8, updatable = false)
    private Integer idAtividade;
    @Column(length = 50, nullable = false)
    private String dsAtividade;
    /**
     * Stored code F, J or P; a new instance starts as F.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String tpPessoa = "F";
    /**
     * Stored code A or I; a new instance starts as A.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String stAtividade = "A";

    public Atividade() {
    }

    public Integer getIdAtividade() {
        return idAtividade;
    }

    public void setIdAtividade(Integer idAtividade) {
        this.idAtividade = idAtividade;
    }

    public String getDsAtividade() {
        return dsAtividade;
    }

    public void setDsAtividade(String dsAtividade) {
        this.dsAtividade = dsAtividade;
    }

    /**
     * Returns the bundle text for str.fisica, str.juridica or str.orgaopublico when the code is F,
     * J or P. A null or any other stored code is returned as it is, so an unexpected database
     * value shows up raw rather than failing.
     */
    public String getTpPessoa() {
        if (tpPessoa != null) {
            if (tpPessoa.equals("F")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.fisica", true);
            } else if (tpPessoa.equals("J")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.juridica", true);
            } else if (tpPessoa.equals("P")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.orgaopublico", true);
            }
        }
        return tpPessoa;
    }

    /**
     * Expects a label, not a code. For example, passing the bundle text for str.juridica stores J.
     * The match is an exact equals against each label in turn, and a non-null string that matches
     * none of them leaves the current code unchanged; passing "J" itself does nothing unless it
     * happens to equal a label.
     */
    public void setTpPessoa(String tpPessoa) {
        if (tpPessoa != null) {
            if (tpPessoa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.fisica", true))) {
                this.tpPessoa = "F";
            } else if (tpPessoa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.juridica", true))) {
                this.tpPessoa = "J";
            } else if (tpPessoa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.orgaopublico", true))) {
                this.tpPessoa = "P";
            }
        } else {
            // Only null reaches here, so a null argument clears the field.
            this.tpPessoa = tpPessoa;
        }
    }

    public String getStAtividade() {
        if (stAtividade != null) {
            if (stAtividade.equals("A")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
            } else if (stAtividade.equals("I")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
            }

        }
        return stAtividade;
    }

    /**
     * Works like setTpPessoa: the str.ativo label stores A and the str.inativo label stores I. An
     * unmatched string keeps the old value, and null clears it.
     */
    public void setStAtividade(String stAtividade) {
        if (stAtividade != null) {
            if (stAtividade.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true))) {
                this.stAtividade = "A";
            } else if (stAtividade.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true))) {
                this.stAtividade = "I";
            }
        } else {
            this.stAtividade = stAtividade;
        }
    }

    /**
     * Shows the description, so it returns null when no description is set.
     */
    @Override
    public String toString() {
        return this.getDsAtividade();
    }
}
