/*
 * Maps a supervision group in bas_supervisao with a description, an active flag, the recording
 * user and two many-to-many sets, of Vendedor and of Supervisor, both owned by this side. The
 * status is stored as the code A or I, while its getter and setter trade in localized labels from
 * the UIResourceBundleMOD bundle, so a screen bound to them shows and returns text and the
 * database keeps the code.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "bas_supervisao")
@SequenceGenerator(name = "SEQ_BASSUPERVISAO", sequenceName = "SEQ_BASSUPERVISAO")
public class Supervisao extends Bean implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASSUPERVISAO")
    @Column(length = 8, updatable = false)
    private Integer idSupervisao;
    @Column(length = 100, nullable = false)
    private String dsSupervisao;
    @Column(columnDefinition = "char", nullable = false)
    private String stSupervisao = "A";
    @Column(length = 60, nullable = false)
    private String assuser;

    @ManyToMany(targetEntity = Vendedor.class, fetch = FetchType.LAZY)
    private java.util.Set<Vendedor> vendedor;

    /**
     * Loaded with every Supervisao; with SUBSELECT, the sets for all Supervisao returned by one
     * query are filled by a single extra query instead of one per row, while vendedor waits until
     * first accessed.
     */
    @ManyToMany(targetEntity = Supervisor.class, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SUBSELECT)
    private java.util.Set<Supervisor> supervisor;

    public Integer getIdSupervisao() {
        return idSupervisao;
    }

    public void setIdSupervisao(Integer idSupervisao) {
        this.idSupervisao = idSupervisao;
    }

    public String getDsSupervisao() {
        return dsSupervisao;
    }

    public void setDsSupervisao(String dsSupervisao) {
        this.dsSupervisao = dsSupervisao;
    }

    public String getStSupervisao() {
        if (stSupervisao != null) {
            if (stSupervisao.equals("A")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
            } else if (stSupervisao.equals("I")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
            }
        }
        return stSupervisao;
    }

    public void setStSupervisao(String stSupervisao) {
        // The reverse of the getter: the str.ativo text stores A and str.inativo stores I, so
        // feeding back what the getter returned keeps the code. Text matching neither label leaves
        // the current code as it was, and null is stored as null.
        if (stSupervisao != null) {
            UIResourceBundle resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if (stSupervisao.equals(resourceBundle.getResString("str.ativo", true))) {
                this.stSupervisao = "A";
            } else if (stSupervisao.equals(resourceBundle.getResString("str.inativo", true))) {
                this.stSupervisao = "I";
            }
        } else {
            this.stSupervisao = stSupervisao;
        }
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }

    public java.util.Set<Vendedor> getVendedor() {
        return vendedor;
    }

    public void setVendedor(java.util.Set<Vendedor> vendedor) {
        this.vendedor = vendedor;
    }

    public java.util.Set<Supervisor> getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(java.util.Set<Supervisor> supervisor) {
        this.supervisor = supervisor;
    }

    @Override
    public String toString() {
        return getDsSupervisao();
    }
}
