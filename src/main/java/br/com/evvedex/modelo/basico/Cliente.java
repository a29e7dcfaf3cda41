/*
 * JPA entity for table bas_cliente that links a Pessoa to credit, type and status settings, plus
 * audit user names and an optional Municipio. Its three coded fields are stored as one letter
 * each. Their getters and setters speak only in localized labels from the UIResourceBundleMOD
 * bundle, so screens can bind to them directly. Persisting or merging a Cliente also persists or
 * merges its Pessoa and Municipio through the cascade settings. Display through toString depends
 * on the Pessoa that the constructor creates.
 */
package br.com.evvedex.modelo.basico;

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
@Table(name = "bas_cliente")
@SequenceGenerator(name = "SEQ_BASCLIENTE", sequenceName = "SEQ_BASCLIENTE")
public class Cliente extends Bean implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BASCLIENTE")
    @Column(length = 8, updatable = false)
    private Integer idCliente;
    /**
     * Required join on idPessoa. PERSIST and MERGE cascade, so saving a Cliente with a new Pessoa
     * inserts that Pessoa as well.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "idPessoa", nullable = false)
    private Pessoa pessoa;
    /**
     * One of L, R, S, V, N or B; a new instance starts as V.
     */
    @Column(columnDefinition = "char", nullable = false)
    private String tpCreditoCliente = "V";
    /**
     * Mapped with precision 17 and scale 2, that is, two digits after the decimal point. It is
     * optional, unlike the coded fields.
     */
    @Column(length = 19, precision = 17, scale = 2)
    private Double vlCredito;
    /**
     * Optional day count with column length 3.
     */
    @Column(length = 3)
    private Integer nrDiasBloqCredito;
    @Column(columnDefinition = "char", nullable = false)
    private String tpCliente = "U";
    @Column(columnDefinition = "char", nullable = false)
    private String stCliente = "A";
    @Column(length = 200)
    private String obsCliente;
    /**
     * Both user columns are required, so they must be set before the entity is saved.
     */
    @Column(length = 60, nullable = false)
    private String assuser;
    @Column(length = 60, nullable = false)
    private String assuserInc;
    /**
     * Optional join on idMunicipio, using the same PERSIST and MERGE cascade as pessoa.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "idMunicipio")
    private Municipio municipio;

    /**
     * Starts every Cliente with an empty Pessoa, which lets toString and nested bindings reach
     * pessoa without a null check unless setPessoa(null) is called later.
     */
    public Cliente() {
        this.setPessoa(new Pessoa());
    }

    public Integer getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Maps each of the six codes to a label: L to str.liberado, R to str.restrito, S to
     * str.sustado, V to str.vista, N to str.novo and B to str.bloquear. A fresh instance therefore
     * returns the str.vista text. Null or an unknown code is returned unchanged.
     */
    public String getTpCreditoCliente() {
        if (tpCreditoCliente != null) {
            if (tpCreditoCliente.equals("L")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.liberado", true);
            } else if (tpCreditoCliente.equals("R")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.restrito", true);
            } else if (tpCreditoCliente.equals("S")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.sustado", true);
            } else if (tpCreditoCliente.equals("V")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.vista", true);
            } else if (tpCreditoCliente.equals("N")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.novo", true);
            } else if (tpCreditoCliente.equals("B")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.bloquear", true);
            }
        }
        return tpCreditoCliente;
    }

    /**
     * Reverses the getter by testing the argument against the six labels in the same order with
     * exact equals. For example, the str.bloquear text stores B. A non-null string that matches no
     * label keeps the previous code, so a raw code such as "B" is ignored unless it equals a
     * label.
     */
    public void setTpCreditoCliente(String tpCreditoCliente) {
        if (tpCreditoCliente != null) {
            if (tpCreditoCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.liberado", true))) {
                this.tpCreditoCliente = "L";
            } else if (tpCreditoCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.restrito", true))) {
                this.tpCreditoCliente = "R";
            } else if (tpCreditoCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.sustado", true))) {
                this.tpCreditoCliente = "S";
            } else if (tpCreditoCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.vista", true))) {
                this.tpCreditoCliente = "V";
            } else if (tpCreditoCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.novo", true))) {
                this.tpCreditoCliente = "N";
            } else if (tpCreditoCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.bloquear", true))) {
                this.tpCreditoCliente = "B";
            }
        } else {
            // Only a null argument gets here, and it clears the code.
            this.tpCreditoCliente = tpCreditoCliente;
        }
    }

    public Double getVlCredito() {
        return vlCredito;
    }

    public void setVlCredito(Double vlCredito) {
        this.vlCredito = vlCredito;
    }

    public Integer getNrDiasBloqCredito() {
        return nrDiasBloqCredito;
    }

    public void setNrDiasBloqCredito(Integer nrDiasBloqCredito) {
        this.nrDiasBloqCredito = nrDiasBloqCredito;
    }

    public String getTpCliente() {
        if (tpCliente != null) {
            if (tpCliente.equals("U")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.usoconsumo", true);
            } else if (tpCliente.equals("R")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.revenda", true);
            } else if (tpCliente.equals("I")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.industria", true);
            }
        }
        return tpCliente;
    }

    /**
     * Accepts one of those three labels and stores U, R or I. An unmatched label leaves the field
     * untouched, and null clears it.
     */
    public void setTpCliente(String tpCliente) {
        if (tpCliente != null) {
            if (tpCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.usoconsumo", true))) {
                this.tpCliente = "U";
            } else if (tpCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.revenda", true))) {
                this.tpCliente = "R";
            } else if (tpCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.industria", true))) {
                this.tpCliente = "I";
            }
        } else {
            this.tpCliente = tpCliente;
        }
    }

    public String getStCliente() {
        if (stCliente != null) {
            if (stCliente.equals("A")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true);
            } else if (stCliente.equals("I")) {
                return ((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true);
            }
        }
        return stCliente;
    }

    /**
     * The str.ativo label stores A and str.inativo stores I. Unmatched text is ignored, and null
     * clears the field.
     */
    public void setStCliente(String stCliente) {
        if (stCliente != null) {
            if (stCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.ativo", true))) {
                this.stCliente = "A";
            } else if (stCliente.equals(((UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD")).getResString("str.inativo", true))) {
                this.stCliente = "I";
            }
        } else {
            this.stCliente = stCliente;
        }
    }

    public String getObsCliente() {
        return obsCliente;
    }

    public void setObsCliente(String obsCliente) {
        this.obsCliente = obsCliente;
    }

    public String getAssuser() {
        return assuser;
    }

    public void setAssuser(String assuser) {
        this.assuser = assuser;
    }

    public String getAssuserInc() {
        return assuserInc;
    }

    public void setAssuserInc(String assuserInc) {
        this.assuserInc = assuserInc;
    }

    public Municipio getMunicipio() {
        return municipio;
    }

    public void setMunicipio(Municipio municipio) {
        this.municipio = municipio;
    }

    /**
     * Displays the Pessoa name, so it needs a non-null pessoa; the constructor provides one, but
     * the name itself may be null.
     */
    @Override
    public String toString() {
        return this.getPessoa().getNmPessoa();
    }
}
