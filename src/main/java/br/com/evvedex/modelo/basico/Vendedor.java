/*
 * Persists a seller record in table bas_vendedor, tied to one required Pessoa and an optional
 * Supervisao. Status and type are stored as one-letter codes but exposed as text. Those two codes
 * are translated both ways through UIResourceBundleMOD: the getters return the label for the
 * stored code, and the setters expect that label and store the matching code. The remaining flags
 * and references are plain accessors.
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
@Table(name="bas_vendedor")
@SequenceGenerator(name="SEQ_BASVENDEDOR",sequenceName="SEQ_BASVENDEDOR")
public class Vendedor extends Bean implements Serializable {

    /**
     * The provider assigns the key from sequence SEQ_BASVENDEDOR on persist, and updatable=false
     * keeps it out of UPDATE statements.
     */
    @Id@GeneratedValue(strategy=GenerationType.AUTO,generator="SEQ_BASVENDEDOR")
    @Column(length=8,updatable=false)
    private Integer idVendedor;
    /**
     * With PERSIST and MERGE cascading, saving or merging a Vendedor also saves or merges its
     * Pessoa, including the blank one the constructor creates.
     */
    @ManyToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE}) @JoinColumn(name="idPessoa",nullable=false)
    private Pessoa pessoa;
    @Column(columnDefinition="char",nullable=false)//A=Ativo,I=Inativo
    private String stVendedor="A";
    @Column(columnDefinition="char",nullable=false)//V=Vendedor,R=Representante
    private String tpVendedor="V";
    @Column(nullable=false)
    private Boolean stVendaInterna=true;
    @Column(nullable=false)
    private Boolean stVendaExterna=false;
    @Column(nullable=false)
    private Boolean stVendaVarejo=true;
    @Column(nullable=false)
    private Boolean stVendaAtacado=false;
    private Boolean stRetencaoIRF=false;
    @Column(length=60,nullable=false)
    private String assuser;
    @ManyToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE}) @JoinColumn(name="idSupervisao")
    private Supervisao supervisao;

    public Vendedor(){
	// Creating an empty Pessoa means getPessoa is not null on a new instance, so toString does not
	// hit a null reference there.
	this.setPessoa(new Pessoa());
    }

    public Integer getIdVendedor() {
	return idVendedor;
    }

    public void setIdVendedor(Integer idVendedor) {
	this.idVendedor = idVendedor;
    }

    public Pessoa getPessoa() {
	return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
	this.pessoa = pessoa;
    }

    public String getStVendedor() {
	// Maps the code to its label, e.g. "A" gives the text under str.ativo ("Ativo"); any other
	// code, or null, is returned unchanged.
	if(stVendedor != null){
	    if(stVendedor.equals("A")){
		return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo",true);
	    }else if(stVendedor.equals("I")){
		return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo",true);
	    }//fim else if
	}
	return stVendedor;
    }

    public void setStVendedor(String stVendedor) {
	// Takes the label, not the code: "Ativo" stores "A" and "Inativo" stores "I". Any other
	// non-null text, including "A" itself, leaves the stored code as it was, and null is stored as
	// null.
	if(stVendedor != null){
	    UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
	    if(stVendedor.equals(resourceBundle.getResString("str.ativo",true))){
		this.stVendedor = "A";
	    }else if(stVendedor.equals(resourceBundle.getResString("str.inativo",true))){
		this.stVendedor = "I";
	    }//fim else if
	}else{
	    this.stVendedor = stVendedor;
	}
    }

    public String getTpVendedor() {
	// Same mapping for type: "V" gives the str.vendedor label and "R" the str.representante label;
	// other values pass through unchanged.
	if(tpVendedor != null){
	    if(tpVendedor.equals("V")){
		return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.vendedor",true);
	    }else if(tpVendedor.equals("R")){
		return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.representante",true);
	    }//fim else if
	}
	return tpVendedor;
    }

    public void setTpVendedor(String tpVendedor) {
	// Expects the label: "Representante" stores "R". Unmatched non-null text keeps the current
	// code, and null clears it.
	if(tpVendedor != null){
	    UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
	    if(tpVendedor.equals(resourceBundle.getResString("str.vendedor",true))){
		this.tpVendedor = "V";
	    }else if(tpVendedor.equals(resourceBundle.getResString("str.representante",true))){
		this.tpVendedor = "R";
	    }//fim else if
	}else{
	    this.tpVendedor = tpVendedor;
	}
    }

    public Boolean getStVendaInterna() {
	return stVendaInterna;
    }

    public void setStVendaInterna(Boolean stVendaInterna) {
	this.stVendaInterna = stVendaInterna;
    }

    public Boolean getStVendaExterna() {
	return stVendaExterna;
    }

    public void setStVendaExterna(Boolean stVendaExterna) {
	this.stVendaExterna = stVendaExterna;
    }

    public Boolean getStVendaVarejo() {
	return stVendaVarejo;
    }

    public void setStVendaVarejo(Boolean stVendaVarejo) {
	this.stVendaVarejo = stVendaVarejo;
    }

    public Boolean getStVendaAtacado() {
	return stVendaAtacado;
    }

    public void setStVendaAtacado(Boolean stVendaAtacado) {
	this.stVendaAtacado = stVendaAtacado;
    }

    public Boolean getStRetencaoIRF() {
	return stRetencaoIRF;
    }

    public void setStRetencaoIRF(Boolean stRetencaoIRF) {
	this.stRetencaoIRF = stRetencaoIRF;
    }

    public String getAssuser() {
	return assuser;
    }

    public void setAssuser(String assuser) {
	this.assuser = assuser;
    }

    public Supervisao getSupervisao() {
	return supervisao;
    }

    public void setSupervisao(Supervisao supervisao) {
	this.supervisao = supervisao;
    }

    @Override
    public String toString() {
	return this.getPessoa().getNmPessoa();
    }

}
