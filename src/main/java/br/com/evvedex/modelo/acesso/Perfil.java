/*
 * Maps a profile to table ass_perfil and holds its permissions as an array filled from the
 * Permissao side, plus a selection flag that lives only in memory. Each permission points back
 * through its perfil field, which owns the foreign key, so a permission appears here only once
 * that field is set. With the list index base of 1, a permission whose idPermissao is 5 lands at
 * index 4 of the array.
 */
package br.com.evvedex.modelo.acesso;

import br.com.evvedex.generic.modelo.util.controls.Bean;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.ListIndexBase;

@Entity
@Table(name = "ass_perfil")
@SequenceGenerator(name = "SEQ_ASSPERFIL", sequenceName = "SEQ_ASSPERFIL")
public class Perfil extends Bean implements Serializable {

    public Perfil() {
    }
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_ASSPERFIL")
    @Column(length = 8, updatable = false)
    private Integer idPerfil;
    @Column(length = 60, nullable = false)
    private String dsPerfil;
    /**
     * Primitive char, so an unset hotkey is the zero character rather than null and still passes
     * the nullable=false check.
     */
    @Column(length = 1, nullable = false)
    private char hotkey;
    /**
     * Cascade ALL means saving or deleting a profile does the same to its permissions. The array
     * index is the permission's own code, only read (Hibernate 5 would write it over the code).
     */
    @OneToMany(mappedBy = "perfil", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @OrderColumn(name = "idPermissao", insertable = false, updatable = false)
    @ListIndexBase(1)
    private Permissao[] permissao;
    /**
     * Transient, so it is never read from or written to the table; every profile, new or loaded,
     * starts as FALSE until setSelecionar changes it.
     */
    @Transient
    private Boolean selecionar = Boolean.FALSE;

    public Integer getIdPerfil() {
        return idPerfil;
    }

    public void setIdPerfil(Integer idPerfil) {
        this.idPerfil = idPerfil;
    }

    public String getDsPerfil() {
        return dsPerfil;
    }

    public void setDsPerfil(String dsPerfil) {
        this.dsPerfil = dsPerfil;
    }

    @Override
    public String toString() {
        return getDsPerfil();
    }

    public Permissao[] getPermissao() {
        return permissao;
    }

    public void setPermissao(Permissao[] permissao) {
        this.permissao = permissao;
    }

    public char getHotkey() {
        return hotkey;
    }

    public void setHotkey(char hotkey) {
        this.hotkey = hotkey;
    }

    public Boolean getSelecionar() {
        return selecionar;
    }

    public void setSelecionar(Boolean selecionar) {
        this.selecionar = selecionar;
    }
}
