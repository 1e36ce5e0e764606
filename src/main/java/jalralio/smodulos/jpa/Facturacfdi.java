/*
 * JPA entity for an issued CFDI invoice, holding its certificate number and a one-to-one Xmlcfdi.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class Facturacfdi implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue
    private Integer fcfId;
    private String noCertificado;
    /**
     * CascadeType.ALL makes persist, merge, remove, refresh and detach of the factura apply to its
     * Xmlcfdi as well.
     */
    @OneToOne(cascade = CascadeType.ALL)
    private Xmlcfdi xmlCfdi;

    public Facturacfdi() {
    }

    public Facturacfdi(String noCertificado, Xmlcfdi xmlCfdi) {
        this.noCertificado = noCertificado;
        this.xmlCfdi = xmlCfdi;
    }

    public Integer getFcfId() {
        return fcfId;
    }

    public String getNoCertificado() {
        return noCertificado;
    }

    /**
     * Changes only this instance; FacturacfdiController.actualizarNoCertificado writes the column
     * with a bulk update instead.
     */
    public void setNoCertificado(String noCertificado) {
        this.noCertificado = noCertificado;
    }

    public Xmlcfdi getXmlCfdi() {
        return xmlCfdi;
    }
}
