/*
 * JPA entity for table bas_basedados that names a database entry and flags whether it is the
 * master one. The flag is stored as S or N but exposed as the localized yes/no labels from the
 * UIResourceBundleMOD bundle. The getter and setter convert between code and label.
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
@Table(name = "bas_basedados")
@SequenceGenerator(name = "SEQ_BASBASEDADOS", sequenceName = "SEQ_BASBASEDADOS")
public class BaseDados extends Bean implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASBASEDADOS")
    @Column(length = 3, updatable = false)
    private Integer idBaseDados;
    /**
     * Stored code S or N; a new instance starts as N.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String stBaseMestre = "N";
    @Column(length = 50)
    private String dsBaseDados;

    public BaseDados() {
    }

    public Integer getIdBaseDados() {
        return idBaseDados;
    }

    public void setIdBaseDados(Integer idBaseDados) {
        this.idBaseDados = idBaseDados;
    }

    /**
     * N yields the str.nao label and S yields str.sim. Null or any other stored code comes back
     * unchanged.
     */
    public String getStBaseMestre() {
        if (stBaseMestre != null) {
            if (stBaseMestre.equals("N")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.nao", true);
            } else if (stBaseMestre.equals("S")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.sim", true);
            }
        }
        return stBaseMestre;
    }

    /**
     * Takes the label, not the code. For example, the str.sim text stores S. A string that matches
     * neither label leaves the flag as it was, and null sets it to null.
     */
    public void setStBaseMestre(String stBaseMestre) {
        if (stBaseMestre != null) {
            if (stBaseMestre.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.sim", true))) {
                this.stBaseMestre = "S";
            } else if (stBaseMestre.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.nao", true))) {
                this.stBaseMestre = "N";
            }
        } else {
            this.stBaseMestre = stBaseMestre;
        }
    }

    public String getDsBaseDados() {
        return dsBaseDados;
    }

    public void setDsBaseDados(String dsBaseDados) {
        this.dsBaseDados = dsBaseDados;
    }

    /**
     * Returns the description, which may be null because the column is optional.
     */
    @Override
    public String toString() {
        return this.getDsBaseDados();
    }
}
