/*
 * Maps one contact entry of a Pessoa to bas_formacontatopessoa: free text in dsFormaContatoPessoa,
 * classified by a SubGrupoContato. Both relations are required join columns and cascade on persist
 * and merge. Besides accessors, the only logic is toString, which returns the description.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;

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
@Table(name = "bas_formacontatopessoa")
@SequenceGenerator(name = "SEQ_BASFORMACONTATOPESSOA", sequenceName = "SEQ_BASFORMACONTATOPESSOA")
public class FormaContatoPessoa extends Bean implements Serializable {
	/**
	 * Filled in from sequence SEQ_BASFORMACONTATOPESSOA on persist; updatable = false keeps it out
	 * of updates.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASFORMACONTATOPESSOA")
	@Column(length = 8, updatable = false)
	private Integer idFormaContatoPessoa;
	@Column(length = 200, nullable = false)
	private String dsFormaContatoPessoa;
	/**
	 * Declared not null and not defaulted, so it must be set before persisting.
	 */
	@Column(length = 60, nullable = false)
	private String assuser;
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(nullable = false, name = "idSubGrupoContato")
	private SubGrupoContato subGrupoContato;
	/**
	 * Loaded lazily, so reading it outside an open persistence context may fail, depending on the
	 * provider.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false, name = "idPessoa")
	private Pessoa pessoa;

	public Integer getIdFormaContatoPessoa() {
		return idFormaContatoPessoa;
	}

	public void setIdFormaContatoPessoa(Integer idFormaContatoPessoa) {
		this.idFormaContatoPessoa = idFormaContatoPessoa;
	}

	public String getDsFormaContatoPessoa() {
		return dsFormaContatoPessoa;
	}

	public void setDsFormaContatoPessoa(String dsFormaContatoPessoa) {
		this.dsFormaContatoPessoa = dsFormaContatoPessoa;
	}

	public String getAssuser() {
		return assuser;
	}

	public void setAssuser(String assuser) {
		this.assuser = assuser;
	}

	public SubGrupoContato getSubGrupoContato() {
		return subGrupoContato;
	}

	public void setSubGrupoContato(SubGrupoContato subGrupoContato) {
		this.subGrupoContato = subGrupoContato;
	}

	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	@Override
	public String toString() {
		// Returns null while the description is unset.
		return getDsFormaContatoPessoa();
	}
}
