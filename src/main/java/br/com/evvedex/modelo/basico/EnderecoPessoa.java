/*
 * Maps one address of a person to table bas_enderecopessoa, with required foreign keys to a Pessoa
 * and a Municipio. The address type and status are kept as one-letter codes that start as R and A.
 * Callers exchange them as labels from the UIResourceBundleMOD bundle: the getters translate codes
 * into labels and the setters translate labels back into codes. getUniaoEndereco joins street,
 * number and complement into a single display line.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "bas_enderecopessoa")
@SequenceGenerator(name = "SEQ_BASENDERECOPESSOA", sequenceName = "SEQ_BASENDERECOPESSOA")
public class EnderecoPessoa extends Bean implements Serializable{
    
    /**
     * The key comes from the sequence SEQ_BASENDERECOPESSOA and is not rewritten on update.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASENDERECOPESSOA")
    @Column(length = 8, updatable = false)
    private Integer idEndereco;
    
    @Column(length = 8)
    private Long cep;
    
    @Column(length = 100, nullable = false)
    private String dsLogradouro;
    
    /**
     * Kept as text rather than a number, so values containing letters fit. It is required and
     * holds up to 10 characters.
     */
    @Column(length = 10, nullable = false)
    private String nrEndereco;
    
    @Column(length = 30)// apartamento, bloco, sala. Informações de complemento
    private String compEndereco;
    
    @Column(length = 50)// ex.: Centro
    private String dsBairro;
    
    @Column(length = 50)
    private String dsProximidade;// Próximo a Padaria Bamboon ou atrás da Igreja Batista
    
    /**
     * The field starts as the raw code R, assigned directly and not through setTpEndereco, which
     * accepts only labels. A new address therefore reads back as the str.residencial label.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String tpEndereco = "R";
    
    @Column(length = 500)
    private String obsEndereco;
    
    /**
     * The field starts as the raw code A, so a new address reads back as the str.ativo label.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String stEndereco = "A";
    
    @Column(length = 60, nullable = false)
    private String assuser;
    
    /**
     * Persisting or merging the address also persists or merges its Pessoa. With LAZY fetching,
     * the provider may wait to load the person until it is first accessed.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch = FetchType.LAZY)
    @JoinColumn(nullable = false, name = "idPessoa")
    private Pessoa pessoa;
    
    /**
     * No fetch type is given, so the JPA default for many-to-one, eager, applies. Persist and
     * merge also cascade to the Municipio.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idMunicipio")
    private Municipio municipio;
    
    /**
     * @return the idEndereco
     */
    public Integer getIdEndereco() {
        return idEndereco;
    }

    /**
     * @param idEndereco the idEndereco to set
     */
    public void setIdEndereco(Integer idEndereco) {
        this.idEndereco = idEndereco;
    }

    /**
     * @return the cep
     */
    public Long getCep() {
        return cep;
    }

    /**
     * @param cep the cep to set
     */
    public void setCep(Long cep) {
        this.cep = cep;
    }

    /**
     * @return the dsLogradouro
     */
    public String getDsLogradouro() {
        return dsLogradouro;
    }

    /**
     * @param dsLogradouro the dsLogradouro to set
     */
    public void setDsLogradouro(String dsLogradouro) {
        this.dsLogradouro = dsLogradouro;
    }

    /**
     * @return the nrEndereco
     */
    public String getNrEndereco() {
        return nrEndereco;
    }

    /**
     * @param nrEndereco the nrEndereco to set
     */
    public void setNrEndereco(String nrEndereco) {
        this.nrEndereco = nrEndereco;
    }

    /**
     * @return the compEndereco
     */
    public String getCompEndereco() {
        return compEndereco;
    }

    /**
     * @param compEndereco the compEndereco to set
     */
    public void setCompEndereco(String compEndereco) {
        this.compEndereco = compEndereco;
    }

    /**
     * @return the dsBairro
     */
    public String getDsBairro() {
        return dsBairro;
    }

    /**
     * @param dsBairro the dsBairro to set
     */
    public void setDsBairro(String dsBairro) {
        this.dsBairro = dsBairro;
    }

    /**
     * @return the dsProximidade
     */
    public String getDsProximidade() {
        return dsProximidade;
    }

    /**
     * @param dsProximidade the dsProximidade to set
     */
    public void setDsProximidade(String dsProximidade) {
        this.dsProximidade = dsProximidade;
    }

    /**
     * @return the tpEndereco
     */
    public String getTpEndereco() {
        // R, C, B, E and O map to the labels str.residencial, str.comercial, str.cobranca,
        // str.entrega and str.outros. A null or any other code is returned unchanged.
        if (tpEndereco != null) {
            if (tpEndereco.equals("R")) {
                return ((br.com.evvedex.util.properties.UIResourceBundle)(UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))).getResString("str.residencial", true);
            } 
            else if (tpEndereco.equals("C")) {
                return ((br.com.evvedex.util.properties.UIResourceBundle)(UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))).getResString("str.comercial", true);
            } 
            else if (tpEndereco.equals("B")) {
                return ((br.com.evvedex.util.properties.UIResourceBundle)(UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))).getResString("str.cobranca", true);
            } 
            else if (tpEndereco.equals("E")) {
                return ((br.com.evvedex.util.properties.UIResourceBundle)(UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))).getResString("str.entrega", true);
            } 
            else if (tpEndereco.equals("O")) {
                return ((br.com.evvedex.util.properties.UIResourceBundle)(UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))).getResString("str.outros", true);
            }
        }
        return tpEndereco;
    }

    /**
     * @param tpEndereco the tpEndereco to set
     */
    public void setTpEndereco(String tpEndereco) {
        if (tpEndereco != null) {
            // The bundle is fetched once and reused for all five comparisons. If two labels were
            // equal, the first check in this order would win.
            UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if (tpEndereco.equals(resourceBundle.getResString("str.residencial", true))) {
                this.tpEndereco = "R";
            } 
            else if (tpEndereco.equals(resourceBundle.getResString("str.comercial", true))) {
                this.tpEndereco = "C";
            } 
            else if (tpEndereco.equals(resourceBundle.getResString("str.cobranca", true))) {
                this.tpEndereco = "B";
            } 
            else if (tpEndereco.equals(resourceBundle.getResString("str.entrega", true))) {
                this.tpEndereco = "E";
            } 
            else if (tpEndereco.equals(resourceBundle.getResString("str.outros", true))) {
                this.tpEndereco = "O";
            }
        }
        else {
            // Only null clears the field. Non-null text that matches no label falls through every
            // branch and keeps the previous code, such as the default R.
            this.tpEndereco = tpEndereco;
        }
    }

    /**
     * @return the obsEndereco
     */
    public String getObsEndereco() {
        return obsEndereco;
    }

    /**
     * @param obsEndereco the obsEndereco to set
     */
    public void setObsEndereco(String obsEndereco) {
        this.obsEndereco = obsEndereco;
    }

    /**
     * @return the stEndereco
     */
    public String getStEndereco() {
        if (stEndereco != null) {
            if (stEndereco.equals("A")) {
                return((br.com.evvedex.util.properties.UIResourceBundle)(UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))).getResString("str.ativo", true);
            } 
            else if (stEndereco.equals("I")) {
                return((br.com.evvedex.util.properties.UIResourceBundle)(UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))).getResString("str.inativo", true);
            }
        }
        return stEndereco;
    }

    /**
     * @param stEndereco the stEndereco to set
     */
    public void setStEndereco(String stEndereco) {
        if (stEndereco != null) {
            // The reverse lookup reads the same two labels once. Text that matches neither label
            // leaves the code unchanged.
            UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if (stEndereco.equals(resourceBundle.getResString("str.ativo", true))) {
                this.stEndereco = "A";
            } 
            else if (stEndereco.equals(resourceBundle.getResString("str.inativo", true))) {
                this.stEndereco = "I";
            }
        }
        else {
            // Null clears the status. No other input can do so.
            this.stEndereco = stEndereco;
        }
    }

    /**
     * @return the assuser
     */
    public String getAssuser() {
        return assuser;
    }

    /**
     * @param assuser the assuser to set
     */
    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }

    /**
     * @return the pessoa
     */
    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * @param pessoa the pessoa to set
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * @return the municipio
     */
    public Municipio getMunicipio() {
        return municipio;
    }

    /**
     * @param municipio the municipio to set
     */
    public void setMunicipio(Municipio municipio) {
        this.municipio = municipio;
    }

    
    public String getUniaoEndereco() {
        // The line is the street, a comma and a space, the number, and then " - " plus the
        // complement, but only when the complement is non-null and non-empty. For example, Rua A,
        // 12 and Sala 3 give "Rua A, 12 - Sala 3", and with an empty complement the result is "Rua
        // A, 12". A null street or number is appended by StringBuilder as the text null.
        // Neighbourhood, postal code and municipality are left out.
        StringBuilder uniaoEndereco = new StringBuilder();
        uniaoEndereco.append(this.getDsLogradouro());
        uniaoEndereco.append(", ");
        uniaoEndereco.append(this.getNrEndereco());
        if (this.getCompEndereco() != null && this.getCompEndereco().length() > 0) {
            uniaoEndereco.append(" - ").append(getCompEndereco());
        }
        return uniaoEndereco.toString();
    }
    
}
