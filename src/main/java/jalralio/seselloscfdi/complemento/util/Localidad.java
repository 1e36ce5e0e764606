/*
 * Holds one municipio or localidad row; because a key repeats across estados, equality and hashing
 * combine the key, the estado and the descripcion, so freshly built entries match the ones already
 * in a combo.
 */
package jalralio.seselloscfdi.complemento.util;

import java.util.Objects;

import mx.gob.sat.ine.TClaveEntidad;

/**
 * Entrada de los catalogos c_Localidad y c_Municipio: clave, estado y descripcion. La clave solo
 * identifica la entrada junto con el estado.
 */
public class Localidad {

    private String localidad;
    private TClaveEntidad estado;
    private String descripcion;

    public Localidad(String localidad, TClaveEntidad estado, String descripcion) {
        this.localidad = localidad;
        this.estado = estado;
        this.descripcion = descripcion;
    }

    /**
     * Clave del catalogo, por ejemplo "01" para una localidad o "001" para un municipio.
     */
    public String getLocalidad() {
        return localidad;
    }

    public TClaveEntidad getEstado() {
        return estado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Cada llamada a ObjectBuilder arma entradas nuevas, asi que una entrada de otra lista
     * selecciona la igual en un combo.
     */
    @Override
    public boolean equals(Object obj) {
        // This also covers null, which fails instanceof; the same object passes because its fields
        // equal themselves.
        if (!(obj instanceof Localidad)) {
            return false;
        }
        Localidad otra = (Localidad) obj;
        // Key "001" under two different estados gives unequal entries, because estado is compared
        // by reference as well.
        return Objects.equals(localidad, otra.localidad) && estado == otra.estado
                && Objects.equals(descripcion, otra.descripcion);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal entries share a hash.
        return Objects.hash(localidad, estado, descripcion);
    }

    /**
     * Los combos de municipios y localidades muestran la descripcion.
     */
    @Override
    public String toString() {
        return descripcion;
    }
}
