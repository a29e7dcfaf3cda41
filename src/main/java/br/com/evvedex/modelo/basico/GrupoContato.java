/*
 * Maps a contact group of bas_grupocontato with a description and a one-letter field type. The
 * type accessors convert between the stored code and a localized label from the
 * UIResourceBundleMOD bundle. JPA persists the letter, while getTpCampo and setTpCampo exchange
 * label text.
 */
package br.com.evvedex.modelo.basico;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name="bas_grupocontato")
@SequenceGenerator(name="SEQ_BASGRUPOCONTATO", sequenceName="SEQ_BASGRUPOCONTATO")
public class GrupoContato extends Bean implements Serializable {

    /**
     * Assigned from SEQ_BASGRUPOCONTATO on persist and left out of UPDATE statements.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO,generator="SEQ_BASGRUPOCONTATO")
    @Column(length=8,updatable=false)
    private Integer idGrupoContato;

    @Column(length=50,nullable=false)
    private String  dsGrupoContato;

    /**
     * Stored code is O, F or E, starting as O, which the getter shows as the str.outros label.
     */
    @Column(columnDefinition="char",nullable=false)
    private String  tpCampo                         = "O";

    public GrupoContato() {
    }

    public Integer getIdGrupoContato() {
        return idGrupoContato;
    }

    public void setIdGrupoContato(Integer idGrupoContato) {
        this.idGrupoContato = idGrupoContato;
    }

    public String getDsGrupoContato() {
        return dsGrupoContato;
    }

    public void setDsGrupoContato(String dsGrupoContato) {
        this.dsGrupoContato = dsGrupoContato;
    }

    /**
     * Returns the description, so a group with no description yet gives null.
     */
    public String toString() {
        return this.getDsGrupoContato();
    }


    /**
     * Null and unrecognised codes are returned unchanged, e.g. E becomes the str.email label while
     * X stays X.
     */
    public String getTpCampo() {
        if (tpCampo == null)
            return tpCampo;
        else if (tpCampo.equals("O"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.outros", true);
        else if (tpCampo.equals("F"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.fone", true);
        else if (tpCampo.equals("E"))
            return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.email", true);
        else
            return tpCampo;
    }

    public void setTpCampo(String tpCampo) {
        // A non-null string equal to none of the three labels leaves tpCampo as it was; only null
        // clears it.
        if (tpCampo != null) {
            UIResourceBundle rs = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
            if (tpCampo.equals(rs.getResString("str.outros", true)))
                this.tpCampo = "O";
            else if (tpCampo.equals(rs.getResString("str.fone", true)))
                this.tpCampo = "F";
            else if (tpCampo.equals(rs.getResString("str.email", true)))
                this.tpCampo = "E";
        } else
            this.tpCampo = tpCampo;
    }
}
