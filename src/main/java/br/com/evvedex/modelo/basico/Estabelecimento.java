/*
 * Maps an establishment row of bas_estabelecimento that links an Empresa, an EstabelecimentoPessoa
 * and a BaseDados, each through a required foreign key. The key has no generator, so callers must
 * set idEstabelecimento before persisting. The transient selecionar flag carries a selection state
 * that is never stored.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "bas_estabelecimento")
public class Estabelecimento extends Bean implements Serializable {
    
    /**
     * The key is not generated, so a value must be assigned before persist. It is never rewritten
     * on update.
     */
    @Id
    @Column(length = 8, updatable = false, nullable = false)
    private Integer idEstabelecimento;
    
    /**
     * Persisting or merging the establishment also persists or merges its Empresa.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idEmpresa")
    private Empresa empresa;
    
    /**
     * Because updatable is false, this link is written only on insert. Reassigning it afterwards
     * changes the object but not the stored row.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idEstabelecimentoPessoa", updatable = false)
    private EstabelecimentoPessoa estabelecimentoPessoa;
    
    /**
     * This is a one-to-one link, and persist and merge cascade to the BaseDados.
     */
    @OneToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idBaseDados")
    private BaseDados baseDados;
    
    /**
     * This flag is not mapped to any column. It starts as FALSE on every new instance and on every
     * instance loaded from the database.
     */
    @Transient
    private Boolean selecionar = Boolean.FALSE;
    
    /**
     * @return the idEstabelecimento
     */
    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    /**
     * @param idEstabelecimento the idEstabelecimento to set
     */
    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    /**
     * @return the empresa
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * @param empresa the empresa to set
     */
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * @return the estabelecimentoPessoa
     */
    public EstabelecimentoPessoa getEstabelecimentoPessoa() {
        return estabelecimentoPessoa;
    }

    /**
     * @param estabelecimentoPessoa the estabelecimentoPessoa to set
     */
    public void setEstabelecimentoPessoa(EstabelecimentoPessoa estabelecimentoPessoa) {
        this.estabelecimentoPessoa = estabelecimentoPessoa;
    }

    @Override
    public String toString() {
        // Returns the trade name of the linked person. It throws NullPointerException when
        // estabelecimentoPessoa or its Pessoa is null, so both must be set before the object is
        // printed or shown.
        return this.estabelecimentoPessoa.getPessoa().getDsFantasia();
    }

    /**
     * @return the selecionar
     */
    public Boolean getSelecionar() {
        return selecionar;
    }

    /**
     * @param selecionar the selecionar to set
     */
    public void setSelecionar(Boolean selecionar) {
        this.selecionar = selecionar;
    }

    /**
     * @return the baseDados
     */
    public BaseDados getBaseDados() {
        return baseDados;
    }

    /**
     * @param baseDados the baseDados to set
     */
    public void setBaseDados(BaseDados baseDados) {
        this.baseDados = baseDados;
    }
}
