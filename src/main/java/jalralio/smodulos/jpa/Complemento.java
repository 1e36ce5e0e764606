/*
 * JPA entity that names a complemento together with its llave; both are set only through the
 * constructor, and comId is generated on persist.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Complemento de CFDI; su llave cifrada dice a que complemento da acceso la licencia.
 */
@Entity
public class Complemento implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue
    private Integer comId;
    private String nombre;
    /**
     * Stored exactly as given; nothing in this class decrypts or checks it.
     */
    private String llave;

    public Complemento() {
    }

    public Complemento(String nombre, String llave) {
        this.nombre = nombre;
        this.llave = llave;
    }

    public String getNombre() {
        return nombre;
    }

    public String getLlave() {
        return llave;
    }
}
