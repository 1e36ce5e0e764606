/*
 * Keeps one invoice XML under a generated id. The bytes can only be set through the constructor
 * and are loaded together with the row.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * XML del CFDI de una factura, guardado como bytes.
 */
@Entity
public class Xmlcfdi implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue
    private Integer xmlId;
    @Lob
    @Basic(fetch = FetchType.EAGER)
    private byte[] cfdi;

    public Xmlcfdi() {
    }

    public Xmlcfdi(byte[] cfdi) {
        this.cfdi = cfdi;
    }

    public byte[] getCfdi() {
        return cfdi;
    }
}
