/*
 * Maps a company row of table bas_empresa for JPA. The status and the tax regime are stored as
 * one-letter codes, but the getters and setters trade them as display labels read from the
 * UIResourceBundleMOD bundle. Each getter turns a known code into its label, and each setter turns
 * a known label back into its code, so a value read from a getter can be passed straight back to
 * the matching setter. The constructor uses those setters so that every new instance starts with
 * the str.ativo status and the str.simplesnacional regime.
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
import javax.swing.ImageIcon;

@Entity
@Table(name = "bas_empresa")
@SequenceGenerator(name = "SEQ_BASEMPRESA", sequenceName = "SEQ_BASEMPRESA")
public class Empresa extends Bean implements Serializable{
    /**
     * The key comes from the database sequence SEQ_BASEMPRESA. Because updatable is false, an
     * update never rewrites the key once the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASEMPRESA")
    @Column(length = 4, updatable = false)
    private Integer idEmpresa;
    @Column(length = 100, nullable = false)
    private String nmEmpresa;
    @Column(length = 100)
    private String homePage;// weblinkinternet
    @Column(length = 200)
    private String email;// email dominio
    /**
     * Holds one of the codes S, R or P, as set by setTpTributacao, in a required char column.
     */
    @Column(columnDefinition = "char", nullable = false)// identificador de tratamento do dominio de tributação dos impostos
    private String tpTributacao;// simples nacional, lucro real, lucro presumido
    /**
     * Required and up to 60 characters. Only setAssuser assigns it, so it has to be filled before
     * the entity is persisted.
     */
    @Column(length = 60, nullable = false)
    private String assuser;
    /**
     * Holds A or I, as set by setStEmpresa, in a required char column.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String stEmpresa;
    private ImageIcon logo;

    public Empresa() {
        // The defaults go through the setters as bundle labels, not as raw codes, because the
        // setters only recognise labels. This stores A and S.
        setStEmpresa(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true));
        setTpTributacao(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.simplesnacional", true));

    }

    public String getNmEmpresa() {
        return nmEmpresa;
    }

    public void setNmEmpresa(String nmEmpresa) {
        this.nmEmpresa = nmEmpresa;
    }

    public String getStEmpresa() {
        if (stEmpresa != null) {
            if (stEmpresa.equals("A")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
            } else if (stEmpresa.equals("I")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
            }
        }
        return stEmpresa;
    }

    public void setStEmpresa(String stEmpresa) {
        if (stEmpresa != null) {
            if (stEmpresa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true))) {
                this.stEmpresa = "A";
            } else if (stEmpresa.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true))) {
                this.stEmpresa = "I";
            }
        } else {
            // Only a null argument clears the field.
            this.stEmpresa = stEmpresa;
        }
    }

    @Override
    public String toString() {
        // Returns the plain name, which is null until setNmEmpresa is called.
        return getNmEmpresa();
    }

    public ImageIcon getLogo() {
        return logo;
    }

    public void setLogo(ImageIcon logo) {
        this.logo = logo;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTpTributacao() {
        // S(imples nacional)
        // R(lucro real)
        // P(lucro presumido)
        if (tpTributacao != null) {
            if (tpTributacao.equals("S")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.simplesnacional", true);
            } else if (tpTributacao.equals("R")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.lucroreal", true);
            } else if (tpTributacao.equals("P")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.lucropresumido", true);
            }
        }
        return tpTributacao;
    }

    public void setTpTributacao(String tpTributacao) {
        // This reverses getTpTributacao. A matching label is stored as S, R or P, and text that
        // matches no label is ignored, keeping the previous code. For example, for a row holding
        // R, passing back the string that getTpTributacao returned stores R again.
        if (tpTributacao != null) {
            if (tpTributacao.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.simplesnacional", true))) {
                this.tpTributacao = "S";
            } else if (tpTributacao.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.lucroreal", true))) {
                this.tpTributacao = "R";
            } else if (tpTributacao.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.lucropresumido", true))) {
                this.tpTributacao = "P";
            }
        } else {
            // Null clears the regime. No other input can set the field to null.
            this.tpTributacao = tpTributacao;
        }
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }
}
