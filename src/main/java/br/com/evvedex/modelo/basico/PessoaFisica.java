/*
 * Stores an individual's details in table bas_pessoafisica as an entity that extends TipoPessoa,
 * so a Pessoa reaches it through its tipoPessoa link. The ci, orgaoExpedidor, nmPai, nmMae and
 * assuser fields are plain columns with plain accessors. Sex and marital status are stored as
 * one-letter codes and shown as labels from bundle UIResourceBundleMOD. Each of those getters
 * turns a code into a label and each setter turns a label back into a code, so a form bound to the
 * pair keeps the same stored code across a read and a write.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.util.properties.UIResourceBundle;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "bas_pessoafisica")
public class PessoaFisica extends TipoPessoa {

	@Column(length = 20)
	private String ci;
	@Column(length = 20)
	private String orgaoExpedidor;
	/**
	 * This char column and estadoCivil below hold a single code letter and have no default, so a
	 * new instance returns null from getSexo and getEstadoCivil until a value is set.
	 */
	@Column(columnDefinition = "char")
	private String sexo;
	@Column(length = 60)
	private String nmPai;
	@Column(length = 60)
	private String nmMae;
	@Column(columnDefinition = "char")
	private String estadoCivil;
	@Column(length = 60)
	private String assuser;

	public PessoaFisica() {
	}

	public String getCi() {
		return ci;
	}

	public void setCi(String ci) {
		this.ci = ci;
	}

	public String getOrgaoExpedidor() {
		return orgaoExpedidor;
	}

	public void setOrgaoExpedidor(String orgaoExpedidor) {
		this.orgaoExpedidor = orgaoExpedidor;
	}

	/**
	 * "M" yields the str.masculino label and "F" the str.feminino label; other codes, and null,
	 * pass through unchanged.
	 */
	public String getSexo() {
		if (sexo != null) {
			if (sexo.equals("M")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.masculino", true);
			} else if (sexo.equals("F")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.feminino", true);
			} else {
				return sexo;
			}
		} else {
			return sexo;
		}
	}

	/**
	 * Only the two labels are recognised. A raw "M" or "F" matches only if a label happens to
	 * equal it; otherwise the call leaves the field as it was. Null clears the field.
	 */
	public void setSexo(String sexo) {
		if (sexo != null) {
			UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
			if (sexo.equals(resourceBundle.getResString("str.masculino", true))) {
				this.sexo = "M";
			} else if (sexo.equals(resourceBundle.getResString("str.feminino", true))) {
				this.sexo = "F";
			}
		} else {
			this.sexo = sexo;
		}
	}

	public String getNmPai() {
		return nmPai;
	}

	public void setNmPai(String nmPai) {
		this.nmPai = nmPai;
	}

	public String getNmMae() {
		return nmMae;
	}

	public void setNmMae(String nmMae) {
		this.nmMae = nmMae;
	}

	/**
	 * Seven codes map to labels: S to str.solteiro, C to str.casado, E to str.separado, D to
	 * str.divorciado, V to str.viuvo, U to str.uniao and O to str.outros. Key str.outros is the
	 * same one PessoaContatoPessoa uses for its "O" contact kind. An unknown code, or null, is
	 * returned as stored.
	 */
	public String getEstadoCivil() {
		if (estadoCivil != null) {
			if (estadoCivil.equals("S")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.solteiro", true);
			} else if (estadoCivil.equals("C")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.casado", true);
			} else if (estadoCivil.equals("E")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.separado", true);
			} else if (estadoCivil.equals("D")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.divorciado", true);
			} else if (estadoCivil.equals("V")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.viuvo", true);
			} else if (estadoCivil.equals("U")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.uniao", true);
			} else if (estadoCivil.equals("O")) {
				return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.outros", true);
			} else {
				return estadoCivil;
			}
		} else {
			return estadoCivil;
		}
	}

	/**
	 * Checks the labels in the same order as getEstadoCivil and stores the code of the first
	 * match; for example, the str.viuvo label stores "V". If two keys resolved to the same text,
	 * the earlier one would win. Unmatched text is ignored, and null clears the field.
	 */
	public void setEstadoCivil(String estadoCivil) {
		if (estadoCivil != null) {
			UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
			if (estadoCivil.equals(resourceBundle.getResString("str.solteiro", true))) {
				this.estadoCivil = "S";
			} else if (estadoCivil.equals(resourceBundle.getResString("str.casado", true))) {
				this.estadoCivil = "C";
			} else if (estadoCivil.equals(resourceBundle.getResString("str.separado", true))) {
				this.estadoCivil = "E";
			} else if (estadoCivil.equals(resourceBundle.getResString("str.divorciado", true))) {
				this.estadoCivil = "D";
			} else if (estadoCivil.equals(resourceBundle.getResString("str.viuvo", true))) {
				this.estadoCivil = "V";
			} else if (estadoCivil.equals(resourceBundle.getResString("str.uniao", true))) {
				this.estadoCivil = "U";
			} else if (estadoCivil.equals(resourceBundle.getResString("str.outros", true))) {
				this.estadoCivil = "O";
			}
		} else {
			this.estadoCivil = estadoCivil;
		}
	}

	public String getAssuser() {
		return assuser;
	}

	public void setAssuser(String assuser) {
		this.assuser = assuser;
	}
}
