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
@Table(name = "bas_veiculotransp")
@SequenceGenerator(name = "SEQ_BASVEICULOTRANSP", sequenceName = "SEQ_BASVEICULOTRANSP")
public class VeiculoTransp extends Bean implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASVEICULOTRANSP")
    @Column(length = 8, updatable = false)
    private Integer idVeiculoTransp;
    @Column(length = 10)
    private String nrPlaca;
    @Column(length = 20)
    private String nrChassi;
    @Column(length = 100, nullable = false)
    private String dsVeiculo;
    @Column(length = 60)
    private String nmMotorista;
    /**
     * New vehicles start active (A) and of kind P; these defaults hold until a setter receives a
     * recognized label or null.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String stVeiculoTransp = "A";
    @Column(columnDefinition = "char", nullable = false)
    private String tpVeiculoTransp = "P";    
    /**
     * Not updatable, so the user is written on insert only and later changes to this field are
     * left out of updates.
     */
    @Column(length = 60, updatable = false)
    private String assuser;
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "idTransportadora")
    private Fornecedor fornecedor;
    /**
     * Joined through the column uf, which refers to the two-character key of UnidadeFederativa.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "uf")
    private UnidadeFederativa unidadeFederativa;

    public Integer getIdVeiculoTransp() {
        return idVeiculoTransp;
    }

    public void setIdVeiculoTransp(Integer idVeiculoTransp) {
        this.idVeiculoTransp = idVeiculoTransp;
    }

    public String getNrPlaca() {
        return nrPlaca;
    }

    public void setNrPlaca(String nrPlaca) {
        this.nrPlaca = nrPlaca;
    }

    public String getNrChassi() {
        return nrChassi;
    }

    public void setNrChassi(String nrChassi) {
        this.nrChassi = nrChassi;
    }

    public String getDsVeiculo() {
        return dsVeiculo;
    }

    public void setDsVeiculo(String dsVeiculo) {
        this.dsVeiculo = dsVeiculo;
    }

    public String getNmMotorista() {
        return nmMotorista;
    }

    public void setNmMotorista(String nmMotorista) {
        this.nmMotorista = nmMotorista;
    }

    public String getStVeiculoTransp() {
        if(stVeiculoTransp !=null){
            if(stVeiculoTransp.equals("A")){
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
            }
            else if(stVeiculoTransp.equals("I")){
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
            }
        }
        return stVeiculoTransp;
    }

    public void setStVeiculoTransp(String stVeiculoTransp) {
        // Inverse of the getter: only an exact match of a label changes the code, so unmatched
        // text keeps the previous code, while null clears it.
        if(stVeiculoTransp !=null){
            UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if(stVeiculoTransp.equals(resourceBundle.getResString("str.ativo", true))){
                this.stVeiculoTransp = "A";
            }
            else if(stVeiculoTransp.equals(resourceBundle.getResString("str.inativo", true))){
                this.stVeiculoTransp = "I";
            }
        }
        else{
            this.stVeiculoTransp = stVeiculoTransp;
        }
    }

    public String getTpVeiculoTransp() {
        // P maps to the str.proprio text and T to str.terceirizado; anything else is returned as
        // stored.
        if(tpVeiculoTransp !=null){
            if(tpVeiculoTransp.equals("P")){
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.proprio", true);
            }
            else if(tpVeiculoTransp.equals("T")){
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.terceirizado", true);
            }
        }
        return tpVeiculoTransp;
    }

    public void setTpVeiculoTransp(String tpVeiculoTransp) {
        // Mirrors setStVeiculoTransp: the str.proprio text stores P, str.terceirizado stores T,
        // other text changes nothing and null is stored as null. For example, passing back what
        // getTpVeiculoTransp returned for T stores T again.
        if(tpVeiculoTransp !=null){
            UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if(tpVeiculoTransp.equals(resourceBundle.getResString("str.proprio", true))){
                this.tpVeiculoTransp = "P";
            }
            else if(tpVeiculoTransp.equals(resourceBundle.getResString("str.terceirizado", true))){
                this.tpVeiculoTransp = "T";
            }
        }
        else{
            this.tpVeiculoTransp = tpVeiculoTransp;
        }        
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }
    
}
