/*
 * JPA entity for a company with an API key; the id has no generator, so whoever calls the
 * constructor must supply a unique value before persisting.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Empresa implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    private Integer id;
    private String claveApi;

    public Empresa() {
    }

    public Empresa(Integer id, String claveApi) {
        this.id = id;
        this.claveApi = claveApi;
    }

    public String getClaveApi() {
        return claveApi;
    }

    public void setClaveApi(String claveApi) {
        this.claveApi = claveApi;
    }
}
