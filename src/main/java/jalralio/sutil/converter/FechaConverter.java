/*
 * Converts between Date and text for Beans Binding, using the pattern chosen by the type number
 * given at construction. The table renderer calls getFormato too, so bound fields and table cells
 * show the same pattern.
 */
package jalralio.sutil.converter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jdesktop.beansbinding.Converter;

/**
 * Convierte Date a String y de regreso con el formato que indica el tipo.
 */
public class FechaConverter extends Converter<Date, String> {

    private final int tipo;

    public FechaConverter(int tipo) {
        this.tipo = tipo;
    }

    /**
     * Formato de fecha de cada tipo: 1 dia/mes/año, cualquier otro tambien la hora.
     */
    public static SimpleDateFormat getFormato(int tipo) {
        // Each call gets a new formatter, so no formatter state is shared between callers.
        return new SimpleDateFormat(tipo == 1 ? "dd/MM/yyyy" : "dd/MM/yyyy HH:mm:ss");
    }

    @Override
    public String convertForward(Date value) {
        return getFormato(tipo).format(value);
    }

    @Override
    public Date convertReverse(String value) {
        try {
            return getFormato(tipo).parse(value);
        } catch (ParseException ex) {
            // convertReverse cannot declare a checked exception, so the ParseException is wrapped
            // in an unchecked one.
            throw new IllegalArgumentException(ex);
        }
    }
}
