/*
 * Maps one permission of table ass_permissao: it ties a Perfil to a Programa and records a hotkey,
 * a vertical and a horizontal sequence, a previous-program number and five boolean flags. Both
 * links are required foreign key columns owned here, idPrograma and idPerfil, and persisting or
 * merging a permission carries the same operation to its program and profile.
 */
package br.com.evvedex.modelo.acesso;

import br.com.evvedex.generic.modelo.util.controls.Bean;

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
@Table(name = "ass_permissao")
@SequenceGenerator(name = "SEQ_ASSPERMISSAO", sequenceName = "SEQ_ASSPERMISSAO")
public class Permissao extends Bean implements Serializable {

    public Permissao() {
    }
    /**
     * Besides being the key, this value is read by Perfil as the permission's position in its
     * array with base 1, so idPermissao 3 sits at index 2.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_ASSPERMISSAO")
    @Column(length = 10, updatable = false)
    private Integer idPermissao;
    /**
     * Primitive ints and booleans default to 0 and false when never set, so a new permission is
     * stored with those values rather than failing the not-null checks.
     */
    @Column(length = 8, nullable = false)
    private int idProgramaAnterior;
    @Column(nullable = false)
    private char hotkey;
    @Column(length = 5, nullable = false)
    private int seqVertical;
    @Column(length = 5, nullable = false)
    private int seqHorizontal;
    @Column(nullable = false)
    private boolean ler;
    @Column(nullable = false)
    private boolean incluir;
    @Column(nullable = false)
    private boolean alterar;
    @Column(nullable = false)
    private boolean excluir;
    @Column(nullable = false)
    private boolean relatorio;
    /**
     * With PERSIST and MERGE cascaded, saving a permission whose program is still new inserts the
     * program too; removal is not cascaded, so deleting a permission leaves its program in place.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idPrograma")
    private Programa programa;
    /**
     * This side owns the idPerfil column that Perfil.permissao is mapped by, so the link is
     * written to the table only through setPerfil, not by adding to the profile's array.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idPerfil")
    private Perfil perfil;

    public Integer getIdPermissao() {
        return idPermissao;
    }

    public void setIdPermissao(Integer idPermissao) {
        this.idPermissao = idPermissao;
    }

    public int getIdProgramaAnterior() {
        return idProgramaAnterior;
    }

    public void setIdProgramaAnterior(int idProgramaAnterior) {
        this.idProgramaAnterior = idProgramaAnterior;
    }

    public char getHotkey() {
        return hotkey;
    }

    public void setHotkey(char hotkey) {
        this.hotkey = hotkey;
    }

    public int getSeqVertical() {
        return seqVertical;
    }

    public void setSeqVertical(int seqVertical) {
        this.seqVertical = seqVertical;
    }

    public int getSeqHorizontal() {
        return seqHorizontal;
    }

    public void setSeqHorizontal(int seqHorizontal) {
        this.seqHorizontal = seqHorizontal;
    }

    public boolean isLer() {
        return ler;
    }

    public void setLer(boolean ler) {
        this.ler = ler;
    }

    public boolean isIncluir() {
        return incluir;
    }

    public void setIncluir(boolean incluir) {
        this.incluir = incluir;
    }

    public boolean isAlterar() {
        return alterar;
    }

    public void setAlterar(boolean alterar) {
        this.alterar = alterar;
    }

    public boolean isExcluir() {
        return excluir;
    }

    public void setExcluir(boolean excluir) {
        this.excluir = excluir;
    }

    public boolean isRelatorio() {
        return relatorio;
    }

    public void setRelatorio(boolean relatorio) {
        this.relatorio = relatorio;
    }

    public Programa getPrograma() {
        return programa;
    }

    public void setPrograma(Programa programa) {
        this.programa = programa;
    }

    public Perfil getPerfil() {
        return perfil;
    }

    public void setPerfil(Perfil perfil) {
        this.perfil = perfil;
    }
}
