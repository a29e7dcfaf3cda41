/*
 * Maps a municipality of bas_municipio to a required UnidadeFederativa through the uf column. It
 * also holds a name, a numeric code, a postal code, a population figure and a yes/no flag. The
 * flag is stored as S or N and read and written as localized labels from the UIResourceBundleMOD
 * bundle, while the remaining fields are plain values. toString gives the name, so string
 * conversion of an instance shows it.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;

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
@Table(name="bas_municipio")
@SequenceGenerator(name="SEQ_BASMUNICIPIO", sequenceName="SEQ_BASMUNICIPIO")
public class Municipio extends Bean implements Serializable {

    /**
     * Assigned from SEQ_BASMUNICIPIO on persist and kept out of UPDATE statements.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO,generator="SEQ_BASMUNICIPIO")
    @Column(length=8,updatable=false)
    private Integer     idMunicipio;

    @Column(length=50,nullable=false)
    private String      nmMunicipio;

    @Column(length=8)
    private Integer     cdIbgeMunicipio;

    /**
     * Stored as S or N, starting as N; the accessors translate only these two letters.
     */
    @Column(columnDefinition="char",nullable=false)
    private String      stSuframa = "N";

    @Column(length=8)
    private Long        cepGeral;

    @Column(length=10)
    private Long        qtdPopulacao;

    /**
     * Saving a municipality also persists or merges its UnidadeFederativa; the uf column is
     * declared not null, so it must be set before the row is written.
     */
    @ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable=false,name="uf")
    private UnidadeFederativa unidadeFederativa;

    public Municipio() {
    }

    public Integer getIdMunicipio() {
        return idMunicipio;
    }

    public void setIdMunicipio(Integer idMunicipio) {
        this.idMunicipio = idMunicipio;
    }

    public String getNmMunicipio() {
        return nmMunicipio;
    }

    public void setNmMunicipio(String nmMunicipio) {
        this.nmMunicipio = nmMunicipio;
    }

    public Integer getCdIbgeMunicipio() {
        return cdIbgeMunicipio;
    }

    public void setCdIbgeMunicipio(Integer cdIbgeMunicipio) {
        this.cdIbgeMunicipio = cdIbgeMunicipio;
    }

    
    /**
     * N gives the str.nao label and S the str.sim label; null or any other letter is returned
     * unchanged.
     */
    public String getStSuframa() {
        if (stSuframa == null)
            return stSuframa;
        else if (stSuframa.equals("N"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.nao", true);
        else if (stSuframa.equals("S"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.sim", true);
        else
            return stSuframa;
    }

    public void setStSuframa(String stSuframa) {
        // The str.sim label is tested before str.nao, and the bundle is fetched for each test;
        // text matching neither keeps the current flag, and null clears it.
        if (stSuframa != null) {
            if (stSuframa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.sim", true)))
                this.stSuframa = "S";
            else if (stSuframa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.nao", true)))
                this.stSuframa = "N";
        } else
            this.stSuframa = stSuframa;
    }

    public Long getCepGeral() {
        return cepGeral;
    }

    public void setCepGeral(Long cepGeral) {
        this.cepGeral = cepGeral;
    }

    public Long getQtdPopulacao() {
        return qtdPopulacao;
    }

    public void setQtdPopulacao(Long qtdPopulacao) {
        this.qtdPopulacao = qtdPopulacao;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    /**
     * Returns null for a municipality without a name.
     */
    public String toString() {
        return this.getNmMunicipio();
    }
}
