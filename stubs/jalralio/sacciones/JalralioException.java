// Licence stand-in, written for this module: the program's licence check is not part of this code.
// check(claveApi) would derive the password that opens a complement's key from the company's API
// key; this stand-in never derives one and always refuses by throwing.
package jalralio.sacciones;

public class JalralioException extends Exception {

    public JalralioException(String message) {
        super(message);
    }

    public static String check(String claveApi) throws JalralioException {
        throw new JalralioException("Licencia no disponible");
    }
}
