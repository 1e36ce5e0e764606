/*
 * Holds one row of the colonia catalog; the four fields are set once in the constructor and never
 * changed, which keeps equals and hashCode stable inside hashed collections and distinct().
 */
package jalralio.seselloscfdi.complemento.util;

import java.util.Objects;

import mx.gob.sat.ine.TClaveEntidad;

/**
 * Entrada del catalogo c_Colonia: clave de la colonia, codigo postal, nombre y estado.
 */
public class Colonia {

    private String colonia;
    private String cp;
    private String nombre;
    private TClaveEntidad estado;

    /**
     * The arguments are not checked; null is stored as given.
     */
    public Colonia(String colonia, String cp, String nombre, TClaveEntidad estado) {
        this.colonia = colonia;
        this.cp = cp;
        this.nombre = nombre;
        this.estado = estado;
    }

    /**
     * Clave de la colonia, que es lo que se escribe en el domicilio.
     */
    public String getColonia() {
        return colonia;
    }

    public String getCP() {
        return cp;
    }

    public String getNombre() {
        return nombre;
    }

    public TClaveEntidad getEstado() {
        return estado;
    }

    /**
     * Compara todos los campos; ObjectBuilder.getColonias usa distinct() sobre las colonias
     * leidas, asi que las filas repetidas del archivo cuentan una sola vez.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Colonia)) {
            return false;
        }
        Colonia otra = (Colonia) obj;
        // Any field may be null, and Objects.equals treats two nulls as equal; estado is compared
        // by reference rather than through equals.
        return Objects.equals(colonia, otra.colonia)
                && Objects.equals(cp, otra.cp)
                && Objects.equals(nombre, otra.nombre)
                && estado == otra.estado;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so rows that are equal always get the
        // same hash.
        return Objects.hash(colonia, cp, nombre, estado);
    }

    /**
     * El combo de colonias muestra el nombre.
     */
    @Override
    public String toString() {
        return nombre;
    }
}
