/*
 * Holds one row of the tariff-fraction catalog as plain strings; the validity dates are kept as
 * text and never parsed, and with no equals override, list entries match only by identity.
 */
package jalralio.seselloscfdi.complemento.util;

/**
 * Renglon del catalogo c_FraccionArancelaria. Solo la fraccion y la descripcion se usan fuera de
 * esta clase; las otras columnas del archivo se guardan tal como vienen.
 */
public class FraccionArancelaria {

    private String fraccionArancelaria;
    private String descripcion;
    private String inicioVigencia;
    private String finVigencia;
    /**
     * Null when the four-argument constructor was used.
     */
    private String unidadMedida;

    /**
     * Renglon de cuatro columnas: el archivo no trae la unidad de medida, que era la ultima.
     */
    public FraccionArancelaria(String fraccionArancelaria, String descripcion, String inicioVigencia,
            String finVigencia) {
        // Passes null to the five-argument constructor so that every field is assigned in one
        // place.
        this(fraccionArancelaria, descripcion, inicioVigencia, finVigencia, null);
    }

    public FraccionArancelaria(String fraccionArancelaria, String descripcion, String inicioVigencia,
            String finVigencia, String unidadMedida) {
        this.fraccionArancelaria = fraccionArancelaria;
        this.descripcion = descripcion;
        this.inicioVigencia = inicioVigencia;
        this.finVigencia = finVigencia;
        this.unidadMedida = unidadMedida;
    }

    public String getFraccionArancelaria() {
        return fraccionArancelaria;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Lo que muestra la lista de FraccionArancelariaDialog: "01012101 - Descripcion".
     */
    @Override
    public String toString() {
        // A null field prints as the text null, because string concatenation converts it that way.
        return fraccionArancelaria + " - " + descripcion;
    }
}
