/*
 * Adds the nrContratoSocial column and the stSimplesNacional flag to TipoPessoa in table
 * bas_pessoajuridica, so a Pessoa can point through tipoPessoa to this kind of record.
 */
package br.com.evvedex.modelo.basico;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "bas_pessoajuridica")
public class PessoaJuridica extends TipoPessoa {

	@Column(length = 20)
	private String nrContratoSocial;
        private Boolean stSimplesNacional = false;

	public PessoaJuridica() {
	}

	public String getNrContratoSocial() {
		return nrContratoSocial;
	}

	public void setNrContratoSocial(String nrContratoSocial) {
		this.nrContratoSocial = nrContratoSocial;
	}

        public Boolean getStSimplesNacional() {
                return stSimplesNacional;
        }

        public void setStSimplesNacional(Boolean stSimplesNacional) {
                this.stSimplesNacional = stSimplesNacional;
        }

}
