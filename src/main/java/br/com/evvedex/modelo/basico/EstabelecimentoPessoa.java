/*
 * Maps an establishment row in bas_estabelecimentopessoa that belongs to a Pessoa and a Municipio
 * and carries short code columns and boolean flags. The getters for status, type, taxation and
 * sales type turn the stored code into display text from the UIResourceBundleMOD bundle. The
 * matching setters turn that same display text back into the code, so a form can bind to the
 * localized text while the table keeps the code. The constructor starts each instance with a new
 * Pessoa whose tpPessoa is "J", and that Pessoa is cascaded on persist and merge.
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

/**
 * Ids come from the database sequence SEQ_BASESTABELECIMENTOPESSOA through the generator of the
 * same name that the id field references.
 */
@Entity
@Table(name = "bas_estabelecimentopessoa")
@SequenceGenerator(name = "SEQ_BASESTABELECIMENTOPESSOA", sequenceName = "SEQ_BASESTABELECIMENTOPESSOA")
public class EstabelecimentoPessoa extends Bean implements Serializable {
    
	/**
	 * The persistence provider fills this in on persist, and updatable = false leaves it out of
	 * UPDATE statements, so changing it on a managed entity does not move the row.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASESTABELECIMENTOPESSOA")
    @Column(length = 8, updatable = false)
    private Integer idEstabelecimentoPessoa;
	
    /**
     * The join column may be null, but toString dereferences this object, so it must stay non-null
     * for display; cascading PERSIST lets the Pessoa built in the constructor be inserted together
     * with this row.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name = "idPessoa")
	private Pessoa pessoa;    
    
	/**
	 * Holds the code, never the display text: the setter only stores "A", "I" or null, and the
	 * default is "A".
	 */
	@Column(columnDefinition = "char", nullable = false)
    private String stEstabelecimento = "A";
    
	/**
	 * Holds "F" or "M" (default "F"); the getter and setter convert to and from the bundle texts.
	 */
	@Column(columnDefinition = "char", nullable = false)
    private String tpEstabelecimento = "F";
    
    /**
     * Holds "S", "R" or "P" (default "S"), and unlike the other code columns it may be null in the
     * table.
     */
    @Column(columnDefinition = "char")
    private String tpTributacao = "S";
    
    /**
     * Not mapped as char, and besides single letters it holds the two-letter codes "AV" and "VA";
     * the default is "N".
     */
    @Column(nullable = false)
    private String tpVendaEstabelecimento = "N";
    
    /**
     * These primitive flags default to false and cannot be null in Java, which matches their
     * not-null columns.
     */
    @Column(nullable = false)
    private boolean stIndustria = false;
    
    @Column(nullable = false)
    private boolean stDistribuidora = false;
    
    @Column(nullable = false)
    private boolean stConstrutora = false;
    
    @Column(nullable = false)
    private boolean stPosto = false;
    
    @Column(length = 18)
    private String inscEstaduaSt;
    
    @Column(length = 18)
    private String inscMunicipal;
    
    @Column(length = 7)
    private Integer cnae;
    
    @Column(length = 60)
    private String logo;
    
    /**
     * Declared not null and never set here, so callers must fill it before the entity is persisted
     * or merged.
     */
    @Column(length = 60, nullable = false)
    private String assuser;
    
    /**
     * Required join with no default in the constructor, so a Municipio must be set before
     * persisting; it is cascaded on persist and merge like pessoa.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idMunicipio")
    private Municipio municipio;      
    
    public EstabelecimentoPessoa() {
        // Gives toString a non-null Pessoa from the start and lets the cascade insert it with this
        // row.
        setPessoa(new Pessoa());
        this.getPessoa().setTpPessoa("J");
    }
    
    /**
     * Returns the bundle text for str.ativo when the code is "A" and for str.inativo when it is
     * "I"; null or any other code comes back unchanged. The bundle is looked up on each call.
     */
    public String getStEstabelecimento() {
        if (stEstabelecimento != null) {
            if (stEstabelecimento.equals("A")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
            else if (stEstabelecimento.equals("I")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
        }
        return stEstabelecimento;
    }
    
    /**
     * Reverse of the getter: the argument is compared with the current bundle texts, so it must be
     * the display text. Example: the text of str.inativo stores "I". A string equal to neither
     * text leaves the field unchanged rather than clearing it.
     */
    public void setStEstabelecimento(String stEstabelecimento) {
        if (stEstabelecimento != null) {
            if (stEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true))) this.stEstabelecimento = "A";
            else if (stEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true))) this.stEstabelecimento = "I";
        } else {
            // Only null reaches this branch, so it clears the field even though the column is
            // declared not null.
            this.stEstabelecimento = stEstabelecimento;
        }
    }
    
    public String getTpEstabelecimento() {
        if (tpEstabelecimento != null) {
            // "F" maps to str.filial and "M" to str.matriz; other codes and null are returned as
            // stored.
            if (tpEstabelecimento.equals("F")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.filial", true);
            else if (tpEstabelecimento.equals("M")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.matriz", true);
        }
        return tpEstabelecimento;
    }
    
    public void setTpEstabelecimento(String tpEstabelecimento) {
        if (tpEstabelecimento != null) {
            // Matches the texts of str.filial and str.matriz in that order; an unmatched non-null
            // value keeps the previous code.
            if (tpEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.filial", true))) this.tpEstabelecimento = "F";
            else if (tpEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.matriz", true))) this.tpEstabelecimento = "M";
        } else {
            this.tpEstabelecimento = tpEstabelecimento;
        }
    }
    
    public String getTpTributacao() {
        if (tpTributacao != null) {
            // Three codes map to three bundle keys; any other stored value is returned raw.
            if (tpTributacao.equals("S")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.simplesnacional", true);
            else if (tpTributacao.equals("R")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.lucroreal", true);
            else if (tpTributacao.equals("P")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.lucropresumido", true);
        }
        return tpTributacao;
    }
    
    public void setTpTributacao(String tpTributacao) {
        if (tpTributacao != null) {
            // The checks run in the order S, R, P, so if two bundle texts were equal the first
            // match would win; unmatched text leaves the field unchanged.
            if (tpTributacao.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.simplesnacional", true))) this.tpTributacao = "S";
            else if (tpTributacao.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.lucroreal", true))) this.tpTributacao = "R";
            else if (tpTributacao.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.lucropresumido", true))) this.tpTributacao = "P";
        } else {
            this.tpTributacao = tpTributacao;
        }
    }
    
    public String getTpVendaEstabelecimento() {
        if (tpVendaEstabelecimento != null) {
            // Five codes, two of them two letters, each map to their own bundle key; an unlisted
            // code is returned raw.
            if (tpVendaEstabelecimento.equals("N")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.naovende", true);
            else if (tpVendaEstabelecimento.equals("A")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.atacado", true);
            else if (tpVendaEstabelecimento.equals("V")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.varejo", true);
            else if (tpVendaEstabelecimento.equals("AV")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.atacadovarejo", true);
            else if (tpVendaEstabelecimento.equals("VA")) return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.varejoatacado", true);
        }
        return tpVendaEstabelecimento;
    }
    
    public void setTpVendaEstabelecimento(String tpVendaEstabelecimento) {
        if (tpVendaEstabelecimento != null) {
            // Example: the text of str.atacadovarejo stores "AV". Text matching none of the five
            // keys leaves the current code in place, and null clears it.
            if (tpVendaEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.naovende", true))) this.tpVendaEstabelecimento = "N";
            else if (tpVendaEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.atacado", true))) this.tpVendaEstabelecimento = "A";
            else if (tpVendaEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.varejo", true))) this.tpVendaEstabelecimento = "V";
            else if (tpVendaEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.atacadovarejo", true))) this.tpVendaEstabelecimento = "AV";
            else if (tpVendaEstabelecimento.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.varejoatacado", true))) this.tpVendaEstabelecimento = "VA";
        } else {
            this.tpVendaEstabelecimento = tpVendaEstabelecimento;
        }
    }
    
    public boolean getStIndustria() { return stIndustria; }
    public void setStIndustria(boolean stIndustria) { this.stIndustria = stIndustria; }

    public boolean getStDistribuidora() { return stDistribuidora; }
    public void setStDistribuidora(boolean stDistribuidora) { this.stDistribuidora = stDistribuidora; }

    public boolean getStConstrutora() { return stConstrutora; }
    public void setStConstrutora(boolean stConstrutora) { this.stConstrutora = stConstrutora; }

    public boolean getStPosto() { return stPosto; }
    public void setStPosto(boolean stPosto) { this.stPosto = stPosto; }

    public String getInscEstaduaSt() { return inscEstaduaSt; }
    public void setInscEstaduaSt(String inscEstaduaSt) { this.inscEstaduaSt = inscEstaduaSt; }

    public String getInscMunicipal() { return inscMunicipal; }
    public void setInscMunicipal(String inscMunicipal) { this.inscMunicipal = inscMunicipal; }

    public Integer getCnae() { return cnae; }
    public void setCnae(Integer cnae) { this.cnae = cnae; }

    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }

    public String getAssuser() { return assuser; }
    public void setAssuser(String assuser) { this.assuser = assuser; }

    public Municipio getMunicipio() { return municipio; }
    public void setMunicipio(Municipio municipio) { this.municipio = municipio; }

    /**
     * Shows the Pessoa's dsFantasia, so it throws NullPointerException if pessoa has been set to
     * null.
     */
    @Override
    public String toString() { return this.getPessoa().getDsFantasia(); }

	public Integer getIdEstabelecimentoPessoa() {
		return idEstabelecimentoPessoa;
	}

	public void setIdEstabelecimentoPessoa(Integer idEstabelecimentoPessoa) {
		this.idEstabelecimentoPessoa = idEstabelecimentoPessoa;
	}

	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}
}
