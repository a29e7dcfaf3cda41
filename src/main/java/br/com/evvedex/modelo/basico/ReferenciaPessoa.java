/*
 * Maps to table bas_referenciapessoa a reference attached to one Pessoa, holding a name, a phone,
 * a note, the saving user and a reference kind. The kind is stored as a one-letter code and shown
 * as a label from bundle UIResourceBundleMOD. getTpReferencia turns the code into a label and
 * setTpReferencia turns a label back into the code, so the pair keeps the same stored code across
 * a read and a write.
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
@Table(name = "bas_referenciapessoa")
@SequenceGenerator(name = "SEQ_BASREFERENCIAPESSOA", sequenceName = "SEQ_BASREFERENCIAPESSOA")
public class ReferenciaPessoa extends Bean implements Serializable {

	/**
	 * Assigned on persist by the generator SEQ_BASREFERENCIAPESSOA; updatable=false keeps it out
	 * of later updates.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASREFERENCIAPESSOA")
	@Column(length = 8, updatable = false)
	private Integer idReferenciaPessoa;
	/**
	 * Starts as "P", which getTpReferencia shows with the str.pessoal label.
	 */
	@Column(columnDefinition = "char", nullable = false)
	private String tpReferencia = "P"; //tipo da referencia ("C" = Comercial, "B" = Bancaria, "P" = Pessoal)
	@Column(length = 60, nullable = false)
	private String nmReferenciaPessoa;
	@Column(length = 60, nullable = false)
	private String foneReferenciaPessoa;
	@Column(length = 500)
	private String obsReferenciaPessoa;
	@Column(length = 60, nullable = false)
	private String assuser;
	/**
	 * Unlike the links in PessoaContatoPessoa, the join column idPessoa carries no nullable=false
	 * here. PERSIST and MERGE cascade to the person, so saving a reference also saves a new person
	 * or merges a detached one.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(name = "idPessoa")
	private Pessoa pessoa; //contem toda a informacao da pessoa para qual foi adicionada a referencia

	public ReferenciaPessoa() {
	}

	public Integer getIdReferenciaPessoa() {
		return idReferenciaPessoa;
	}

	public void setIdReferenciaPessoa(Integer idReferenciaPessoa) {
		this.idReferenciaPessoa = idReferenciaPessoa;
	}

	/**
	 * "C" maps to key str.comercial, "B" to str.bancaria and "P" to str.pessoal; any other stored
	 * value, including null, is returned unchanged.
	 */
	public String getTpReferencia() {
		if (tpReferencia != null) {
			if (tpReferencia.equals("C")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.comercial", true);
			} else if (tpReferencia.equals("B")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.bancaria", true);
			} else if (tpReferencia.equals("P")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.pessoal", true);
			} else {
				return tpReferencia;
			}
		} else {
			return tpReferencia;
		}
	}

	/**
	 * Accepts labels only; for example, the str.bancaria label stores "B". Text matching none of
	 * the three labels keeps the previous code, which is "P" on a new object, and null clears the
	 * field.
	 */
	public void setTpReferencia(String tpReferencia) {
		if (tpReferencia != null) {
			UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
			if (tpReferencia.equals(resourceBundle.getResString("str.comercial", true))) {
				this.tpReferencia = "C";
			} else if (tpReferencia.equals(resourceBundle.getResString("str.bancaria", true))) {
				this.tpReferencia = "B";
			} else if (tpReferencia.equals(resourceBundle.getResString("str.pessoal", true))) {
				this.tpReferencia = "P";
			}
		} else {
			this.tpReferencia = tpReferencia;
		}
	}

	public String getNmReferenciaPessoa() {
		return nmReferenciaPessoa;
	}

	public void setNmReferenciaPessoa(String nmReferenciaPessoa) {
		this.nmReferenciaPessoa = nmReferenciaPessoa;
	}

	public String getFoneReferenciaPessoa() {
		return foneReferenciaPessoa;
	}

	public void setFoneReferenciaPessoa(String foneReferenciaPessoa) {
		this.foneReferenciaPessoa = foneReferenciaPessoa;
	}

	public String getObsReferenciaPessoa() {
		return obsReferenciaPessoa;
	}

	public void setObsReferenciaPessoa(String obsReferenciaPessoa) {
		this.obsReferenciaPessoa = obsReferenciaPessoa;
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
}
