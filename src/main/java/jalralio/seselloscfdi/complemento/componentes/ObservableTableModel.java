/*
 * Table model showing an ObservableArrayList of Vectorizable rows in a JTable it installs itself
 * on. Adding to or removing from the list refreshes the whole table through a registered observer.
 * Cell edits are rebuilt into a full vector and handed to the row's setValues. Hiding sets the row
 * count to zero without touching the items. The selection is read back from the same JTable,
 * converted to a model index, and used to get or remove rows. Every table event also runs the
 * optional listener.
 */
package jalralio.seselloscfdi.complemento.componentes;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over an ObservableArrayList of Vectorizable rows: each row shows its toVector, in
 * the order of the column names. Changes made on the list returned by getItems show in the table;
 * changes made inside a row object show after update.
 *
 * The model installs itself on the table it is built for and reads the selection from it.
 */
public class ObservableTableModel<T extends Vectorizable> extends AbstractTableModel {

    private static final long serialVersionUID = 2519960412731158342L;

    /**
     * Header texts; their count sets the number of columns, whatever length the rows' vectors
     * have.
     */
    private final String[] columnas;
    private final JTable tabla;
    private ObservableArrayList<T> items;
    /**
     * While true the table shows no rows; the items are kept and show again on update.
     */
    private boolean oculto;
    private boolean editable;
    private transient Runnable listener;
    /**
     * A single instance for the model's life, so quitarObservador in setItems can find and remove
     * it.
     */
    private final transient Runnable observador = this::fireTableDataChanged;

    public ObservableTableModel(String[] columnas, JTable tabla) {
        // Copied, so later changes to the caller's array do not alter the headers.
        this.columnas = columnas.clone();
        this.tabla = tabla;
        this.items = new ObservableArrayList<>();
        this.items.agregarObservador(observador);
        // Installing the model also gives the table its column count and names from this model.
        tabla.setModel(this);
    }

    /**
     * The rows. Adding or removing on this list changes the table.
     */
    public ObservableArrayList<T> getItems() {
        return items;
    }

    /**
     * Shows the given list instead of the current one, which is left as it was. Content hidden by
     * hiddeContent stays hidden.
     */
    public void setItems(ObservableArrayList<T> nuevos) {
        // The old list is released first, so its later changes no longer refresh this table.
        items.quitarObservador(observador);
        items = nuevos != null ? nuevos : new ObservableArrayList<>();
        items.agregarObservador(observador);
        fireTableDataChanged();
    }

    /**
     * Redraws every row from its current values and shows the content again if it was hidden.
     */
    public void update() {
        oculto = false;
        fireTableDataChanged();
    }

    /**
     * Shows an empty table without dropping the items; update shows them again.
     */
    public void hiddeContent() {
        oculto = true;
        fireTableDataChanged();
    }

    /**
     * True when there are no items, hidden or not.
     */
    public boolean isEmpy() {
        return items.isEmpty();
    }

    /**
     * The item of the row selected in the table, or null when no row is selected.
     */
    public T getSelectedItem() {
        int indice = indiceSeleccionado();
        // A valid index only; indiceSeleccionado already turns hidden or stale rows into -1.
        return indice == -1 ? null : items.get(indice);
    }

    /**
     * Removes the item of the selected row. Returns false, removing nothing, when no row is
     * selected.
     */
    public boolean removeSelectedItem() {
        int indice = indiceSeleccionado();
        if (indice == -1) {
            return false;
        }
        items.remove(indice);
        return true;
    }

    /**
     * Removes the item at that position of getItems; a position outside the list is ignored.
     */
    public void removeItem(int indice) {
        if (indice >= 0 && indice < items.size()) {
            items.remove(indice);
        }
    }

    /**
     * Removes the last item, if any.
     */
    public void removeLast() {
        items.removeLast();
    }

    /**
     * Lets the user edit the cells. An edited value is written back through the row's setValues.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Runs after every change of the table, including cell edits. One listener at a time; null
     * removes it.
     */
    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    private int indiceSeleccionado() {
        int fila = tabla.getSelectedRow();
        // While the content is hidden the table shows no rows, so any selection left in it is
        // ignored.
        if (fila == -1 || oculto) {
            return -1;
        }
        // With a sorter or filter on the table, the view row differs from the list index, and this
        // converts it.
        int indice = tabla.convertRowIndexToModel(fila);
        // A selection the list has outgrown counts as none.
        return indice < items.size() ? indice : -1;
    }

    @Override
    public int getRowCount() {
        // Only the visible count changes; the items stay in the list.
        return oculto ? 0 : items.size();
    }

    @Override
    public int getColumnCount() {
        return columnas.length;
    }

    @Override
    public String getColumnName(int columna) {
        return columnas[columna];
    }

    @Override
    public Object getValueAt(int fila, int columna) {
        // toVector is called for every cell read, so values are always current. A vector shorter
        // than the columns shows null for the missing cells.
        Object[] vector = items.get(fila).toVector();
        return columna < vector.length ? vector[columna] : null;
    }

    @Override
    public boolean isCellEditable(int fila, int columna) {
        // All cells share one flag; no row or column is singled out.
        return editable;
    }

    /**
     * Hands the row a full vector: the edited cell with its new value and the others as toVector
     * gives them, with empty cells as "" so that every cell can be read as text.
     */
    @Override
    public void setValueAt(Object valor, int fila, int columna) {
        // Edits are dropped when editing is off or the row has gone.
        if (!editable || fila >= items.size()) {
            return;
        }
        T item = items.get(fila);
        Object[] actual = item.toVector();
        // Example: five columns and a five-value row, with column 2 edited to "7", gives the old
        // values at 0, 1, 3 and 4 and "7" at 2. Any null value becomes "".
        Object[] vector = new Object[Math.max(actual.length, columnas.length)];
        for (int i = 0; i < vector.length; i++) {
            Object celda = i == columna ? valor : (i < actual.length ? actual[i] : null);
            vector[i] = celda != null ? celda : "";
        }
        item.setValues(vector);
        // Only this row is redrawn; fireTableChanged still runs the listener.
        fireTableRowsUpdated(fila, fila);
    }

    @Override
    public void fireTableChanged(TableModelEvent evento) {
        super.fireTableChanged(evento);
        if (listener != null) {
            listener.run();
        }
    }
}
