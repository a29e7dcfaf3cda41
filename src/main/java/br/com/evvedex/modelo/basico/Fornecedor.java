/*
 * Maps a supplier to bas_fornecedor, linked to a required Pessoa, with a status code, boolean
 * flags, notes and freight values. The status getter and setter translate between the stored code
 * and display text from the UIResourceBundleMOD bundle, so a form can work in localized text.
 * JOINED inheritance means any subclass entity keeps its own columns in a separate table joined to
 * this one by primary key.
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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "bas_fornecedor")
@Inheritance(strategy = InheritanceType.JOINED)
@SequenceGenerator(name = "SEQ_BASFORNECEDOR", sequenceName = "SEQ_BASFORNECEDOR")
public class Fornecedor extends Bean implements Serializable {
	
	/**
	 * Drawn from sequence SEQ_BASFORNECEDOR on persist and excluded from updates by updatable =
	 * false.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASFORNECEDOR")
	@Column(length = 8, updatable = false)
	private Integer idFornecedor;
	/**
	 * Required join column; PERSIST and MERGE cascade, so the Pessoa created in the constructor is
	 * saved with the supplier.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(name = "idPessoa", nullable = false)
	private Pessoa pessoa;
	@Column(columnDefinition = "char", nullable = false)
	private String stFornecedor = "A";
	/**
	 * The boxed Boolean flags have defaults, but null can still be set even though each column is
	 * declared not null.
	 */
	@Column(nullable = false)
	private Boolean stRazao = true;
	@Column(nullable = false)
	private Boolean stIpiBaseCalcIcms = false;
	@Column(length = 500)
	private String obsFornecedor;
	@Column(nullable = false)
	private Boolean stTransportadora = false;
	/**
	 * Precision 5 and scale 2 allow values up to 999.99.
	 */
	@Column(length = 7, precision = 5, scale = 2)
	private Float peFrete;
	/**
	 * Precision 17 and scale 2 give two decimal places and fifteen integer digits.
	 */
	@Column(length = 19, precision = 17, scale = 2)
	private Double vlFrete;
	@Column(length = 60, nullable = false)
	private String assuser;

	public Fornecedor() {
		// Unlike EstabelecimentoPessoa, it leaves tpPessoa at the Pessoa default.
		setPessoa(new Pessoa());
	}

	/**
	 * "A" returns the text of str.ativo and "I" the text of str.inativo; null or any other code is
	 * returned as stored.
	 */
	public String getStFornecedor() {
		if (stFornecedor != null) {
			if (stFornecedor.equals("A"))
				return ((UIResourceBundle) UIResourceBundle
						.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))
						.getResString("str.ativo", true);
			else if (stFornecedor.equals("I"))
				return ((UIResourceBundle) UIResourceBundle
						.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD"))
						.getResString("str.inativo", true);
		}
		return stFornecedor;
	}

	public void setStFornecedor(String stFornecedor) {
		if (stFornecedor != null) {
			// The bundle is fetched once here and reused for both comparisons.
			UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle
					.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
			// Expects display text; text matching neither key leaves the code unchanged, and null
			// clears it.
			if (stFornecedor.equals(resourceBundle.getResString("str.ativo", true)))
				this.stFornecedor = "A";
			else if (stFornecedor.equals(resourceBundle
					.getResString("str.inativo", true)))
				this.stFornecedor = "I";
		} else
			this.stFornecedor = stFornecedor;
	}

	public Boolean getStRazao() {
		return this.stRazao;
	}

	public void setStRazao(Boolean stRazao) {
		this.stRazao = stRazao;
	}

	public Boolean getStIpiBaseCalcIcms() {
		return stIpiBaseCalcIcms;
	}

	public void setStIpiBaseCalcIcms(Boolean stIpiBaseCalcIcms) {
		this.stIpiBaseCalcIcms = stIpiBaseCalcIcms;
	}

	public String getObsFornecedor() {
		return this.obsFornecedor;
	}

	public void setObsFornecedor(String obsFornecedor) {
		this.obsFornecedor = obsFornecedor;
	}

	public String getAssuser() {
		return assuser;
	}

	public void setAssuser(String assuser) {
		this.assuser = assuser;
	}

	public Integer getIdFornecedor() {
		return idFornecedor;
	}

	public void setIdFornecedor(Integer idFornecedor) {
		this.idFornecedor = idFornecedor;
	}

	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	public Boolean getStTransportadora() {
		return stTransportadora;
	}

	public void setStTransportadora(Boolean stTransportadora) {
		this.stTransportadora = stTransportadora;
	}

	public Float getPeFrete() {
		return peFrete;
	}

	public void setPeFrete(Float peFrete) {
		this.peFrete = peFrete;
	}

	public Double getVlFrete() {
		return vlFrete;
	}

	public void setVlFrete(Double vlFrete) {
		this.vlFrete = vlFrete;
	}

	@Override
	public String toString() {
		// Uses the Pessoa's nmPessoa and throws NullPointerException if pessoa is null.
		return getPessoa().getNmPessoa();
	}

}
