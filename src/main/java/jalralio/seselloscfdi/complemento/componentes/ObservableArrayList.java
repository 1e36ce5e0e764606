/*
 * ArrayList that calls back every registered model after add, addAll, clear and both remove
 * methods. The list models register one Runnable each through the package-private observer
 * methods. Notification comes only from the overrides below, because mutators not overridden here
 * never reach the private notificar.
 */
package jalralio.seselloscfdi.complemento.componentes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * ArrayList that tells the models showing it when its contents change, so that code can add or
 * remove elements on the list itself (for example model.getItems().add(x)) and the table, list or
 * combo box follows. The models register themselves when they receive the list.
 */
public class ObservableArrayList<T> extends ArrayList<T> {

    /**
     * Fixed so that lists serialized earlier can still be read.
     */
    private static final long serialVersionUID = -2871340975521630544L;

    /**
     * The models showing this list. Not serialized: a list read back is shown by no model yet.
     */
    private transient ArrayList<Runnable> observadores;

    public ObservableArrayList() {
        super();
    }

    /**
     * Starts with the elements of the array, in the same order.
     */
    public ObservableArrayList(T[] elementos) {
        super(Arrays.asList(elementos));
    }

    /**
     * Removes and returns the last element, or returns null when the list is empty.
     */
    public T removeLast() {
        // Unlike ArrayList.remove on an index, an empty list gives null instead of throwing.
        if (isEmpty()) {
            return null;
        }
        return remove(size() - 1);
    }

    void agregarObservador(Runnable observador) {
        if (observadores == null) {
            observadores = new ArrayList<>();
        }
        // A model registered twice is still told only once per change.
        if (!observadores.contains(observador)) {
            observadores.add(observador);
        }
    }

    void quitarObservador(Runnable observador) {
        if (observadores != null) {
            observadores.remove(observador);
        }
    }

    private void notificar() {
        if (observadores != null) {
            // A copy, so an observer may register or unregister while being told.
            for (Runnable observador : observadores.toArray(new Runnable[0])) {
                observador.run();
            }
        }
    }

    /**
     * Returns its argument so the bulk overrides can pass ArrayList's result through while staying
     * silent when nothing changed.
     */
    private boolean notificar(boolean cambio) {
        if (cambio) {
            notificar();
        }
        return cambio;
    }

    @Override
    public boolean add(T elemento) {
        // ArrayList.add always grows the list, so the observers are always told and the result is
        // always true.
        super.add(elemento);
        notificar();
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> elementos) {
        return notificar(super.addAll(elementos));
    }

    @Override
    public T remove(int indice) {
        // An index out of range throws inside super.remove, before any observer is told.
        T eliminado = super.remove(indice);
        notificar();
        return eliminado;
    }

    @Override
    public boolean remove(Object elemento) {
        return notificar(super.remove(elemento));
    }

    @Override
    public void clear() {
        // Emptiness is read before clearing, so clearing an already empty list notifies no one.
        boolean habia = !isEmpty();
        super.clear();
        notificar(habia);
    }
}
