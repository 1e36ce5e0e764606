/*
 * JPA entity for one sale line: key, quantity, unit, unit price and amount, with a many-to-one
 * link to an Articulo. Values are fixed at construction and have no setters.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Linea de una venta.
 */
@Entity
public class DetalleV implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue
    private Integer detId;
    private String clave;
    private BigDecimal cantidad;
    private String unidad;
    private BigDecimal precioSin;
    /**
     * Stored, not derived: nothing here checks it against cantidad times precioSin.
     */
    private BigDecimal importeSin;
    /**
     * Many lines may point to one Articulo; with no cascade, that Articulo must already be managed
     * or persisted when the line is persisted.
     */
    @ManyToOne
    private Articulo articulo;

    public DetalleV() {
    }

    public DetalleV(String clave, BigDecimal cantidad, String unidad, BigDecimal precioSin, BigDecimal importeSin, Articulo articulo) {
        this.clave = clave;
        this.cantidad = cantidad;
        this.unidad = unidad;
        this.precioSin = precioSin;
        this.importeSin = importeSin;
        this.articulo = articulo;
    }

    public String getClave() {
        return clave;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public String getUnidad() {
        return unidad;
    }

    public BigDecimal getPrecioSin() {
        return precioSin;
    }

    public BigDecimal getImporteSin() {
        return importeSin;
    }

    public Articulo getArticulo() {
        return articulo;
    }
}
