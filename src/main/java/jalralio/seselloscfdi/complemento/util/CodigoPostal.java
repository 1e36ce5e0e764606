/*
 * Holds one row of the postal-code catalog, linked to municipio and localidad entries by their
 * keys and to its estado by TClaveEntidad; there are no setters, so every field keeps the value
 * given to the constructor.
 */
package jalralio.seselloscfdi.complemento.util;

import mx.gob.sat.ine.TClaveEntidad;

/**
 * Entrada del catalogo c_CodigoPostal: codigo, estado, clave de municipio y, si la hay, clave de
 * localidad.
 */
public class CodigoPostal {

    private String cp;
    private TClaveEntidad estado;
    private String municipio;
    /**
     * Null when the three-argument constructor was used, so callers must check it before matching
     * it against a localidad key.
     */
    private String localidad;

    /**
     * Codigo postal sin localidad; getLocalidad() devuelve null.
     */
    public CodigoPostal(String cp, TClaveEntidad estado, String municipio) {
        this(cp, estado, municipio, null);
    }

    public CodigoPostal(String cp, TClaveEntidad estado, String municipio, String localidad) {
        this.cp = cp;
        this.estado = estado;
        this.municipio = municipio;
        this.localidad = localidad;
    }

    public String getCP() {
        return cp;
    }

    public TClaveEntidad getEstado() {
        return estado;
    }

    /**
     * Clave del municipio, la misma que Localidad.getLocalidad() de un municipio.
     */
    public String getMunicipio() {
        return municipio;
    }

    /**
     * Clave de la localidad, o null cuando el renglon no la tiene.
     */
    public String getLocalidad() {
        return localidad;
    }

    /**
     * Returns only the code; there is no equals override, so two rows with the same code are still
     * different objects to equals and to list lookups.
     */
    @Override
    public String toString() {
        return cp;
    }
}
