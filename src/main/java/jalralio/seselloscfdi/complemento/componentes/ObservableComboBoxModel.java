/*
 * Combo-box model on top of ObservableListModel that adds a selected item kept in the current
 * list. The item list comes from ObservableListModel, whose observer calls listaCambiada after
 * direct list changes; that repairs the selection and reaches avisarCambio. avisarCambio is
 * overridden to add a combo contents event and the single listener. Selection changes go through
 * setSelectedItem, which fires the same combo event and the listener, but only when the selected
 * object actually changes.
 */
package jalralio.seselloscfdi.complemento.componentes;

import java.util.List;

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
public class ObservableComboBoxModel<T> extends ObservableListModel<T> implements ComboBoxModel<T> {

    private static final long serialVersionUID = 4127853006318446071L;

    /**
     * Either null or an element of getItems; listaCambiada and setSelectedItem keep it that way.
     */
    private T seleccionado;
    private transient Runnable listener;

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
        // super registers the observer on the list before the combo is attached, so changes made
        // from here on already reach the model.
        super(comoObservable(items));
        this.seleccionado = getItems().isEmpty() ? null : getItems().get(0);
        // Installing the model last lets the combo read a selection that is already set.
        combo.setModel(this);
    }

    private static <T> ObservableArrayList<T> comoObservable(List<T> items) {
        if (items instanceof ObservableArrayList) {
            // The caller's list is shared, not copied, so adding to it afterwards updates this
            // combo.
            return (ObservableArrayList<T>) items;
        }
        ObservableArrayList<T> copia = new ObservableArrayList<>();
        if (items != null) {
            copia.addAll(items);
        }
        return copia;
    }

    /**
     * Shows the given list instead of the current one and selects its first item (none when it is
     * empty). The previous list is left as it was.
     */
    @Override
    public void setItems(ObservableArrayList<T> nuevos) {
        // The selection is set before super.setItems, because super calls the overridden
        // avisarCambio, and the listener it runs must already see the new selection.
        seleccionado = nuevos == null || nuevos.isEmpty() ? null : nuevos.get(0);
        super.setItems(nuevos);
    }

    /**
     * Empties the model and clears the selection. Like setItems, it leaves the previous list as it
     * was.
     */
    public void drop() {
        setItems(new ObservableArrayList<>());
    }

    public boolean isEmpty() {
        return getItems().isEmpty();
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
            // indexOf compares with equals, so an equal but different object is replaced by the
            // instance held in the list.
            int indice = getItems().indexOf(item);
            if (indice == -1) {
                return;
            }
            nuevo = getItems().get(indice);
        }
        // The comparison is by reference; choosing the item already selected fires no event and
        // does not run the listener.
        if (nuevo != seleccionado) {
            seleccionado = nuevo;
            // Indices -1 and -1 are the Swing convention for "the selection changed", as JComboBox
            // expects from its model.
            fireContentsChanged(this, -1, -1);
            avisarListener();
        }
    }

    /**
     * Selects the first item, or nothing when the model is empty.
     */
    public void selectFirst() {
        setSelectedItem(getItems().isEmpty() ? null : getItems().get(0));
    }

    /**
     * Selects the item at that position; a position outside the list is ignored.
     */
    public void selectIndex(int indice) {
        if (indice >= 0 && indice < getItems().size()) {
            setSelectedItem(getItems().get(indice));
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
     * A selected item that is no longer in the list gives way to the first one; with no selection,
     * the first item added becomes selected.
     */
    @Override
    protected void listaCambiada() {
        // Example: items [A, B] with B selected; removing B selects A, and removing both leaves
        // null.
        if (seleccionado == null || !getItems().contains(seleccionado)) {
            seleccionado = getItems().isEmpty() ? null : getItems().get(0);
        }
        avisarCambio();
    }

    @Override
    protected void avisarCambio() {
        // The row intervals are reported first, then the combo refresh, then the listener, so the
        // listener reads a model that is already consistent.
        super.avisarCambio();
        fireContentsChanged(this, -1, -1);
        avisarListener();
    }

    private void avisarListener() {
        if (listener != null) {
            listener.run();
        }
    }
}
