/*
 * Checked exception carrying the user-facing reason a complement cannot be used.
 */
package jalralio.seselloscfdi.util;

public class ComplementoException extends Exception {

    public ComplementoException(String message) {
        super(message);
    }
}
