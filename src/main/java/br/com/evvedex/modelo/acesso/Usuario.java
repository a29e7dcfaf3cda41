/*
 * Maps a user of table ass_usuario with name, contact and status columns plus lazily loaded sets
 * of the profiles and establishments linked to it. The status follows the same pattern as
 * Programa: the field holds "A" or "I" while getStUsuario and setStUsuario exchange labels from
 * the UIResourceBundleMOD bundle, and a new user starts with the active code.
 */
package br.com.evvedex.modelo.acesso;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ass_usuario")
@SequenceGenerator(name = "SEQ_ASSUSUARIO", sequenceName = "SEQ_ASSUSUARIO")
public class Usuario extends Bean implements Serializable {

    public Usuario() {
        // Passing the str.ativo label makes setStUsuario store "A"; the setter only maps labels to
        // codes, so the code itself is not passed here.
        setStUsuario(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true));
    }
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_ASSUSUARIO")
    @Column(length = 8, updatable = false)
    private Integer idUsuario;
    @Column(length = 100, nullable = false)
    private String nmUsuario;
    /**
     * Separate from the generated key idUsuario: a required text column of up to twelve characters
     * that callers fill themselves.
     */
    @Column(length = 12, nullable = false)
    private String id;
    /**
     * Nullable, unlike most text columns here, so a user can be stored without it.
     */
    @Column(length = 12)
    private String senha;
    @Column(columnDefinition = "char", nullable = false)
    private String stUsuario;
    @Column(length = 100)
    private String email;
    @Column(length = 60, nullable = false)
    private String assuser;
    /**
     * No mappedBy, so this side owns a join table between users and profiles; with LAZY fetching
     * the set is loaded on first access, which needs an open persistence context.
     */
    @ManyToMany(targetEntity = Perfil.class, fetch = FetchType.LAZY)
    private Set<Perfil> perfil;
    /**
     * Same ownership and lazy loading as perfil, for establishments.
     */
    @ManyToMany(targetEntity = Estabelecimento.class, fetch = FetchType.LAZY)
    private Set<Estabelecimento> estabelecimento;

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getNmUsuario() {
        return nmUsuario;
    }

    public void setNmUsuario(String nmUsuario) {
        this.nmUsuario = nmUsuario;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    // Translates the stored code ("A"/"I") into its localized label
    public String getStUsuario() {
        if (stUsuario != null) {
            if (stUsuario.equals("A")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
            } else if (stUsuario.equals("I")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
            }
        }
        // A null status or any code other than "A" or "I" comes back as stored.
        return stUsuario;
    }

    // Stores the code ("A"/"I") matching the given localized label
    public void setStUsuario(String stUsuario) {
        // Example: the str.inativo label stores "I" and null clears the field, while any other
        // non-null text leaves the previous code in place.
        if (stUsuario != null) {
            if (stUsuario.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true))) {
                this.stUsuario = "A";
            } else if (stUsuario.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true))) {
                this.stUsuario = "I";
            }
        } else {
            this.stUsuario = stUsuario;
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }

    public Set<Perfil> getPerfil() {
        return perfil;
    }

    public void setPerfil(Set<Perfil> perfil) {
        this.perfil = perfil;
    }

    public Set<Estabelecimento> getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(Set<Estabelecimento> estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    @Override
    public String toString() {
        // Shows the user by name, so a user with no name set prints as null.
        return getNmUsuario();
    }
}
