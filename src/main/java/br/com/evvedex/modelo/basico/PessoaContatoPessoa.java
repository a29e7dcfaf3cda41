/*
 * Maps to table bas_pessoacontatopessoa a link between two Pessoa rows: the person holding the
 * contact list and the person recorded as the contact. The link also carries a contact kind, a
 * status, a limit value, a note and the saving user. Kind and status are stored as one-letter
 * codes and exposed as labels from bundle UIResourceBundleMOD, and the setters map the labels back
 * to codes. The constructor fills pessoa with an empty Pessoa so callers can set fields on
 * getPessoa() at once. Because PERSIST cascades, leaving that placeholder in place makes the
 * provider try to save the empty person as well.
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
@Table(name = "bas_pessoacontatopessoa")
@SequenceGenerator(name = "SEQ_BASPESSOACONTATOPESSOA", sequenceName = "SEQ_BASPESSOACONTATOPESSOA")
public class PessoaContatoPessoa extends Bean implements Serializable {

	/**
	 * Assigned on persist by the generator SEQ_BASPESSOACONTATOPESSOA and never updated
	 * afterwards.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASPESSOACONTATOPESSOA")
	@Column(length = 8, updatable = false)
	private Integer idContatoPessoa;
	@Column(columnDefinition = "char", nullable = false)
	private String tpContato = "T"; //tipo do contato ("C" = Conjuge, "T" = Trabalho, "O" = Outros)
	@Column(columnDefinition = "char", nullable = false)
	private String stContato = "A"; //status ("A" = Ativo, "I" = Inativo)
	@Column(length = 17, precision = 15, scale = 2)
	private Double vlLimiteAutorizado;
	@Column(length = 500)
	private String obsPessoaContato;
	@Column(length = 60, nullable = false)
	private String assuser;

	/**
	 * Both person links are required by nullable=false and cascade PERSIST and MERGE, so saving
	 * the link also saves a new contact person or merges a detached one.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(name = "idPessoaDoContato",nullable=false)
	private Pessoa pessoaDoContato; //contem toda a inforcacao da pessoa que será cadastrada
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(name = "idPessoa",nullable=false)
	private Pessoa pessoa; //contem toda a informacao da pessoa que inseriu a outra pessoa como contato

	public PessoaContatoPessoa() {
		setPessoa(new Pessoa());
	}

	public Integer getIdContatoPessoa() {
		return idContatoPessoa;
	}

	public void setIdContatoPessoa(Integer idContatoPessoa) {
		this.idContatoPessoa = idContatoPessoa;
	}

	/**
	 * "C" maps to key str.conjuge, "T" to str.trabalho and "O" to str.outros; other codes, and
	 * null, are returned as stored.
	 */
	public String getTpContato() {
		if (tpContato != null) {
			if (tpContato.equals("C")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.conjuge", true);
			} else if (tpContato.equals("T")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.trabalho", true);
			} else if (tpContato.equals("O")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.outros", true);
			} else {
				return tpContato;
			}
		} else {
			return tpContato;
		}
	}

	/**
	 * Matches only the labels, not the raw codes as Pessoa.setTpPessoa does. Passing "T" therefore
	 * changes nothing unless a bundle label is itself "T". Unmatched non-null text keeps the
	 * current code, "T" on a new object, while null is stored.
	 */
	public void setTpContato(String tpContato) {
		if (tpContato != null) {
			UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
			if (tpContato.equals(resourceBundle.getResString("str.conjuge", true))) {
				this.tpContato = "C";
			} else if (tpContato.equals(resourceBundle.getResString("str.trabalho", true))) {
				this.tpContato = "T";
			} else if (tpContato.equals(resourceBundle.getResString("str.outros", true))) {
				this.tpContato = "O";
			}
		} else {
			this.tpContato = tpContato;
		}
	}

	/**
	 * "A" gives the str.ativo label and "I" the str.inativo label; anything else, including null,
	 * passes through unchanged.
	 */
	public String getStContato() {
		if (stContato != null) {
			if (stContato.equals("A")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
			} else if (stContato.equals("I")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
			} else {
				return stContato;
			}
		} else {
			return stContato;
		}
	}

	/**
	 * Uses the same label-to-code mapping as setTpContato: the str.ativo label stores "A" and the
	 * str.inativo label stores "I". Other non-null text is ignored, and null clears the field.
	 */
	public void setStContato(String stContato) {
		if (stContato != null) {
			UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
			if (stContato.equals(resourceBundle.getResString("str.ativo", true))) {
				this.stContato = "A";
			} else if (stContato.equals(resourceBundle.getResString("str.inativo", true))) {
				this.stContato = "I";
			}
		} else {
			this.stContato = stContato;
		}
	}

	public Pessoa getPessoaDoContato() {
		return pessoaDoContato;
	}

	public void setPessoaDoContato(Pessoa pessoaDoContato) {
		this.pessoaDoContato = pessoaDoContato;
	}

	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	public Double getVlLimiteAutorizado() {
		return vlLimiteAutorizado;
	}

	public void setVlLimiteAutorizado(Double vlLimiteAutorizado) {
		this.vlLimiteAutorizado = vlLimiteAutorizado;
	}

	public String getObsPessoaContato() {
		return obsPessoaContato;
	}

	public void setObsPessoaContato(String obsPessoaContato) {
		this.obsPessoaContato = obsPessoaContato;
	}

	public String getAssuser() {
		return assuser;
	}

	public void setAssuser(String assuser) {
		this.assuser = assuser;
	}
}
