/*
 * JPA entity for an article that holds only a description; artId is generated by the provider on
 * persist, and JPA uses the no-argument constructor.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Articulo implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue
    private Integer artId;
    private String descripcion;

    public Articulo() {
    }

    public Articulo(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
