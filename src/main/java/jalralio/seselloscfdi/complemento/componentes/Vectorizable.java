/*
 * Contract that lets ObservableTableModel read cell values from any row object and write edited
 * cells back to it.
 */
package jalralio.seselloscfdi.complemento.componentes;

/**
 * A row of an ObservableTableModel. toVector gives one value per column, in the order of the
 * column names handed to the model; setValues receives a vector in that same order after a cell
 * has been edited.
 */
public interface Vectorizable {

    Object[] toVector();

    void setValues(Object[] vector);
}
