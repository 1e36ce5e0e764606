/*
 * Stores one sales setting, whether the tax-effect legend is printed; the tests find it at id 1
 * after the checkbox is toggled.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class VentaConf implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * There is no generator and no setter, so the id must be given through the constructor.
     */
    @Id
    private Integer id;
    private Boolean efectosCfdi;

    public VentaConf() {
    }

    public VentaConf(Integer id, Boolean efectosCfdi) {
        this.id = id;
        this.efectosCfdi = efectosCfdi;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getEfectosCfdi() {
        return efectosCfdi;
    }

    public void setEfectosCfdi(Boolean efectosCfdi) {
        this.efectosCfdi = efectosCfdi;
    }
}
