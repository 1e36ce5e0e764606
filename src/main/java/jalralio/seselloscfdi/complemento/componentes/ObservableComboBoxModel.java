package jalralio.seselloscfdi.complemento.componentes;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box model over an ObservableArrayList, built from an array or a plain list when needed.
 * Changes made on the list returned by getItems show in the combo. Whenever the items are given or
 * replaced the first one is selected, so a model with items has a selection until
 * selectItem(null) or drop.
 *
 * The model installs itself on the combo it is built for; calling setModel again with it is
 * harmless.
 */
public class ObservableComboBoxModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {

    private static final long serialVersionUID = 4127853006318446071L;

    private ObservableArrayList<T> items;
    private T seleccionado;
    /**
     * Size the views were last told about, so a change on the list can be reported as the rows
     * removed and added.
     */
    private int tamanoAvisado;
    private transient Runnable listener;
    private final transient Runnable observador = this::listaCambiada;

    /**
     * An empty model, to be filled with setItems.
     */
    public ObservableComboBoxModel(JComboBox<T> combo) {
        this(combo, new ObservableArrayList<>());
    }

    public ObservableComboBoxModel(JComboBox<T> combo, T[] items) {
        this(combo, new ObservableArrayList<>(items));
    }

    /**
     * An ObservableArrayList is shown as it is, so later changes on it show in the combo; any other
     * list is copied.
     */
    public ObservableComboBoxModel(JComboBox<T> combo, List<T> items) {
        if (items instanceof ObservableArrayList) {
            this.items = (ObservableArrayList<T>) items;
        } else {
            this.items = new ObservableArrayList<>();
            if (items != null) {
                this.items.addAll(items);
            }
        }
        this.items.agregarObservador(observador);
        this.tamanoAvisado = this.items.size();
        this.seleccionado = this.items.isEmpty() ? null : this.items.get(0);
        combo.setModel(this);
    }

    /**
     * The list shown. Changing it changes the combo.
     */
    public ObservableArrayList<T> getItems() {
        return items;
    }

    /**
     * Shows the given list instead of the current one and selects its first item (none when it is
     * empty). The previous list is left as it was.
     */
    public void setItems(ObservableArrayList<T> nuevos) {
        items.quitarObservador(observador);
        items = nuevos != null ? nuevos : new ObservableArrayList<>();
        items.agregarObservador(observador);
        seleccionado = items.isEmpty() ? null : items.get(0);
        avisarCambio();
    }

    /**
     * Empties the model and clears the selection. Like setItems, it leaves the previous list as it
     * was.
     */
    public void drop() {
        setItems(new ObservableArrayList<>());
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public T getElementAt(int indice) {
        if (indice < 0 || indice >= items.size()) {
            return null;
        }
        return items.get(indice);
    }

    @Override
    public T getSelectedItem() {
        return seleccionado;
    }

    /**
     * Accepts null, which clears the selection, or an item of the current list. Anything else is
     * ignored, so getSelectedItem always returns an item of the list or null.
     */
    @Override
    public void setSelectedItem(Object item) {
        T nuevo = null;
        if (item != null) {
            int indice = items.indexOf(item);
            if (indice == -1) {
                return;
            }
            nuevo = items.get(indice);
        }
        if (nuevo != seleccionado) {
            seleccionado = nuevo;
            fireContentsChanged(this, -1, -1);
            avisarListener();
        }
    }

    /**
     * Selects the first item, or nothing when the model is empty.
     */
    public void selectFirst() {
        setSelectedItem(items.isEmpty() ? null : items.get(0));
    }

    /**
     * Selects the item at that position; a position outside the list is ignored.
     */
    public void selectIndex(int indice) {
        if (indice >= 0 && indice < items.size()) {
            setSelectedItem(items.get(indice));
        }
    }

    /**
     * Selects the item only when it is in the current list (or is null).
     */
    public void selectItem(T item) {
        setSelectedItem(item);
    }

    /**
     * Runs after every change of the items or of the selection, including those made by the user
     * in the combo. One listener at a time; null removes it.
     */
    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    /**
     * The list was changed directly. A selected item that is no longer in it gives way to the first
     * one; with no selection, the first item added becomes selected.
     */
    private void listaCambiada() {
        if (seleccionado == null || !items.contains(seleccionado)) {
            seleccionado = items.isEmpty() ? null : items.get(0);
        }
        avisarCambio();
    }

    private void avisarCambio() {
        if (tamanoAvisado > 0) {
            fireIntervalRemoved(this, 0, tamanoAvisado - 1);
        }
        tamanoAvisado = items.size();
        if (tamanoAvisado > 0) {
            fireIntervalAdded(this, 0, tamanoAvisado - 1);
        }
        fireContentsChanged(this, -1, -1);
        avisarListener();
    }

    private void avisarListener() {
        if (listener != null) {
            listener.run();
        }
    }
}
