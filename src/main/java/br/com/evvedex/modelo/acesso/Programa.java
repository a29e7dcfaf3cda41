/*
 * Maps a program of table ass_programa, linked to a required TipoPrograma and ModuloPrograma, with
 * a status stored as a one-letter code but exposed through its accessors as a localized label.
 * Because the JPA annotations sit on fields, the persistence provider reads and writes the raw
 * code, while callers of getStPrograma and setStPrograma see only labels taken from the
 * UIResourceBundleMOD bundle.
 */
package br.com.evvedex.modelo.acesso;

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
@Table(name = "ass_programa")
@SequenceGenerator(name = "SEQ_ASSPROGRAMA", sequenceName = "SEQ_ASSPROGRAMA")
public class Programa extends Bean implements Serializable {

    public Programa() {
        // The default status is passed as the str.ativo label rather than as "A" because the
        // setter only maps labels to codes; the field ends up holding "A".
        setStPrograma(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true));
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_ASSPROGRAMA")
    @Column(length = 8, updatable = false)
    private Integer idPrograma;
    @Column(length = 80, nullable = false)
    private String dsPrograma;
    private String classPrograma;
    @Column(columnDefinition = "char", nullable = false)
    private String stPrograma;
    @Column(nullable = false)
    private char hotkey;
    /**
     * updatable=false leaves tpPrograma out of updates, so the type written at first insert stays
     * in the table even if setTipoPrograma is called later.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(updatable = false, nullable = false, name = "tpPrograma")
    private TipoPrograma tipoPrograma;
    /**
     * Required like the type, with the same PERSIST and MERGE cascade, but its idModulo column is
     * included in updates, so a program can move to another module.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(nullable = false, name = "idModulo")
    private ModuloPrograma moduloPrograma;

    public Integer getIdPrograma() {
        return idPrograma;
    }

    public void setIdPrograma(Integer idPrograma) {
        this.idPrograma = idPrograma;
    }

    public String getDsPrograma() {
        return dsPrograma;
    }

    public void setDsPrograma(String dsPrograma) {
        this.dsPrograma = dsPrograma;
    }

    public String getClassPrograma() {
        return classPrograma;
    }

    public void setClassPrograma(String classPrograma) {
        this.classPrograma = classPrograma;
    }

    // Translates the stored code ("A"/"I") into its localized label
    public String getStPrograma() {
        if (stPrograma != null) {
            if (stPrograma.equals("A")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
            } else if (stPrograma.equals("I")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
            }
        }
        // A null status or any code other than "A" or "I" comes back as stored.
        return stPrograma;
    }

    // Stores the code ("A"/"I") matching the given localized label
    public void setStPrograma(String stPrograma) {
        // Example: passing the str.inativo label stores "I" and null clears the field, while any
        // other non-null text leaves the previous code in place.
        if (stPrograma != null) {
            if (stPrograma.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true))) {
                this.stPrograma = "A";
            } else if (stPrograma.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true))) {
                this.stPrograma = "I";
            }
        } else {
            this.stPrograma = stPrograma;
        }
    }

    public char getHotkey() {
        return hotkey;
    }

    public void setHotkey(char hotkey) {
        this.hotkey = hotkey;
    }

    public TipoPrograma getTipoPrograma() {
        return tipoPrograma;
    }

    public void setTipoPrograma(TipoPrograma tipoPrograma) {
        this.tipoPrograma = tipoPrograma;
    }

    public ModuloPrograma getModuloPrograma() {
        return moduloPrograma;
    }

    public void setModuloPrograma(ModuloPrograma moduloPrograma) {
        this.moduloPrograma = moduloPrograma;
    }
}
