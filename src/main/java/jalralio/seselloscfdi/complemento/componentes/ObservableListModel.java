/*
 * Swing list model that follows an ObservableArrayList. Direct changes on the list reach
 * listaCambiada through a registered observer, and setItems swaps lists by moving that observer.
 * Every change is reported as all old rows removed and all new rows added, using the size last
 * reported. removeSelectedItem finds the JList showing this model by walking every open window.
 */
package jalralio.seselloscfdi.complemento.componentes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractListModel;
import javax.swing.JList;

/**
 * List model over an ObservableArrayList. Changes made on the list returned by getItems show in
 * the JList.
 */
public class ObservableListModel<T> extends AbstractListModel<T> {

    private static final long serialVersionUID = -6702189425164395713L;

    /**
     * Replaced only through setItems, so the observer is always registered on exactly this list.
     */
    private ObservableArrayList<T> items;
    /**
     * Size the views were last told about, so a change on the list can be reported as the rows
     * removed and added.
     */
    private int tamanoAvisado;
    /**
     * One Runnable kept for the model's life. A fresh this::listaCambiada would not be equal to
     * it, and quitarObservador could never remove it.
     */
    private final transient Runnable observador = this::listaCambiada;

    public ObservableListModel() {
        this(new ObservableArrayList<>());
    }

    protected ObservableListModel(ObservableArrayList<T> items) {
        this.items = items;
        // The views start out knowing the initial size, so the first change removes exactly those
        // rows.
        this.tamanoAvisado = items.size();
        items.agregarObservador(observador);
    }

    public void add(T item) {
        items.add(item);
    }

    /**
     * Removes the item at that position of getItems.
     */
    public void remove(int indice) {
        items.remove(indice);
    }

    /**
     * The list shown. Changing it changes the JList.
     */
    public ObservableArrayList<T> getItems() {
        return items;
    }

    /**
     * Shows the given list instead of the current one, which is left as it was.
     */
    public void setItems(ObservableArrayList<T> nuevos) {
        // Unregistering first stops the old list from driving this model once it is no longer
        // shown.
        items.quitarObservador(observador);
        items = nuevos != null ? nuevos : new ObservableArrayList<>();
        items.agregarObservador(observador);
        avisarCambio();
    }

    /**
     * Removes the item selected in the JList that shows this model. Returns false, removing
     * nothing, when no such list has a selection. The list is looked for among the components of
     * the application's windows, so it must already be placed in one.
     */
    public boolean removeSelectedItem() {
        // Windows are searched in the order Window.getWindows returns them; the first JList on
        // this model with a selection wins.
        for (Window ventana : Window.getWindows()) {
            JList<?> lista = buscarListaConSeleccion(ventana);
            if (lista != null) {
                int indice = lista.getSelectedIndex();
                // Guards against a selected index the list has outgrown before the view caught up.
                if (indice < items.size()) {
                    items.remove(indice);
                    return true;
                }
            }
        }
        return false;
    }

    private JList<?> buscarListaConSeleccion(Component componente) {
        if (componente instanceof JList) {
            JList<?> lista = (JList<?>) componente;
            // Matched by model identity, so JLists showing other models are skipped.
            if (lista.getModel() == this && lista.getSelectedIndex() != -1) {
                return lista;
            }
        }
        if (componente instanceof Container) {
            for (Component hijo : ((Container) componente).getComponents()) {
                JList<?> lista = buscarListaConSeleccion(hijo);
                if (lista != null) {
                    return lista;
                }
            }
        }
        return null;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public T getElementAt(int indice) {
        // Out-of-range indices, which a view may ask for while events are pending, give null
        // instead of throwing.
        if (indice < 0 || indice >= items.size()) {
            return null;
        }
        return items.get(indice);
    }

    /**
     * The list was changed directly.
     */
    protected void listaCambiada() {
        avisarCambio();
    }

    protected void avisarCambio() {
        // Example: 3 rows reported and the list now holding 2 fires remove 0..2, then add 0..1.
        // With zero rows either event is skipped, since an interval from 0 to -1 is invalid.
        if (tamanoAvisado > 0) {
            fireIntervalRemoved(this, 0, tamanoAvisado - 1);
        }
        tamanoAvisado = items.size();
        if (tamanoAvisado > 0) {
            fireIntervalAdded(this, 0, tamanoAvisado - 1);
        }
    }
}
