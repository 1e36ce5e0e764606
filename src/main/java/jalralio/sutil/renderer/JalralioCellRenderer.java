/*
 * Renders table cells as text: a Date through FechaConverter's pattern for the same type, null as
 * an empty cell, and any other value through toString.
 */
package jalralio.sutil.renderer;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

import jalralio.sutil.converter.FechaConverter;

/**
 * Muestra las fechas de una tabla con el formato de FechaConverter del mismo tipo.
 */
public class JalralioCellRenderer extends DefaultTableCellRenderer {

    private final int tipo;

    public JalralioCellRenderer(int tipo) {
        this.tipo = tipo;
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? FechaConverter.getFormato(tipo).format((Date) value) : (value == null ? "" : value.toString()));
    }
}
