/*
 * Pairs a CPais value with its display name; there is no equals override, so a selection matches
 * only the same instance.
 */
package jalralio.seselloscfdi.complemento.util;

import mx.gob.sat.comercioexterior.CPais;

/**
 * Pais del catalogo c_Pais con el nombre que se muestra al usuario.
 */
public class Pais {

    private CPais cpais;
    private String nombrePais;

    public Pais(CPais cpais, String nombrePais) {
        this.cpais = cpais;
        this.nombrePais = nombrePais;
    }

    public CPais getCpais() {
        return cpais;
    }

    public String getNombrePais() {
        return nombrePais;
    }

    /**
     * El combo de paises muestra el nombre.
     */
    @Override
    public String toString() {
        return nombrePais;
    }
}
