/*
 * Adapter between one foreign-trade Mercancia and a row of the goods table. toVector reads five
 * fields in column order, and setValues writes edited cells back into the same Mercancia. Text
 * cells become trimmed-empty-to-null strings, and number cells are parsed into BigDecimal.
 */
package jalralio.seselloscfdi.complemento.componentes;

import java.math.BigDecimal;

import mx.gob.sat.comercioexterior.ComercioExterior;

/**
 * A row of the goods table of ComplementoComercioExterior. It holds the Mercancia itself, not a
 * copy, so changes made on getMercancia (for example by MercanciaDialog) show after the table is
 * updated.
 */
public class MercanciaModel implements Vectorizable {

    /**
     * Shared with the caller and with MercanciaDialog; this class never replaces it.
     */
    private final ComercioExterior.Mercancias.Mercancia mercancia;
    /**
     * A service carries no tariff fraction.
     */
    private final boolean servicio;

    public MercanciaModel(ComercioExterior.Mercancias.Mercancia mercancia, boolean servicio) {
        this.mercancia = mercancia;
        this.servicio = servicio;
    }

    public ComercioExterior.Mercancias.Mercancia getMercancia() {
        return mercancia;
    }

    public boolean isServicio() {
        return servicio;
    }

    /**
     * Columns: No Identificación, Valor Dolares, Cantidad, Valor Unitario, Unidad.
     */
    @Override
    public Object[] toVector() {
        // The position of each value must match the column names given to ObservableTableModel,
        // and setValues reads the same positions.
        return new Object[]{
            mercancia.getNoIdentificacion(),
            mercancia.getValorDolares(),
            mercancia.getCantidadAduana(),
            mercancia.getValorUnitarioAduana(),
            mercancia.getUnidadAduana()};
    }

    /**
     * Takes the columns in the order of toVector; a vector with fewer than five cells is ignored.
     * Empty cells are stored as null. A number cell that does not parse leaves its value as it was.
     */
    @Override
    public void setValues(Object[] vector) {
        if (vector.length < 5) {
            return;
        }
        // Non-blank text is stored as typed, including surrounding spaces; only the blank test
        // trims.
        mercancia.setNoIdentificacion(texto(vector[0]));
        mercancia.setValorDolares(decimal(vector[1], mercancia.getValorDolares()));
        mercancia.setCantidadAduana(decimal(vector[2], mercancia.getCantidadAduana()));
        mercancia.setValorUnitarioAduana(decimal(vector[3], mercancia.getValorUnitarioAduana()));
        mercancia.setUnidadAduana(texto(vector[4]));
    }

    private static String texto(Object celda) {
        if (celda == null || celda.toString().trim().isEmpty()) {
            return null;
        }
        return celda.toString();
    }

    private static BigDecimal decimal(Object celda, BigDecimal actual) {
        // A BigDecimal cell, as toVector returns it for unedited columns, is kept as the same
        // object with no round trip through text.
        if (celda instanceof BigDecimal) {
            return (BigDecimal) celda;
        }
        String valor = texto(celda);
        if (valor == null) {
            return null;
        }
        try {
            // Trimming lets " 12.50 " parse as 12.50. Text such as "abc" throws here, and the
            // current value is kept instead.
            return new BigDecimal(valor.trim());
        } catch (NumberFormatException ex) {
            return actual;
        }
    }
}
