/*
 * Drives Swing windows from the test thread the way a user would. It finds components by walking
 * the component tree, clicks buttons on the event thread, and polls for windows or conditions
 * until a 15-second deadline. A click that may open a modal dialog is posted with invokeLater, so
 * the test thread stays free to find and answer that dialog. The waiting helpers end with an empty
 * invokeAndWait, so pending events finish before the test reads any state.
 */
package jalralio.seselloscfdi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ayuda de las pruebas para manejar ventanas como lo hace un usuario.
 */
public final class Gui {

    private Gui() {
    }

    public static void enEdt(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /**
     * Blocks until r has run on the event thread. It must not be called from the event thread,
     * where invokeAndWait throws. Any failure, including an exception thrown by r, is rethrown
     * unchecked.
     */
    public static void esperarEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search that starts with c itself and visits children in order, returning null
     * when nothing matches; when several components match, the earliest in the tree wins.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Component> T buscar(Component c, Class<T> tipo, Predicate<T> p) {
        if (tipo.isInstance(c) && p.test((T) c)) {
            return (T) c;
        }
        if (c instanceof Container) {
            for (Component h : ((Container) c).getComponents()) {
                T t = buscar(h, tipo, p);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** El componente guardado en el campo de ese nombre: los campos de los formularios no tienen nombre propio. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object dueno, String nombre) {
        // Looks only at fields declared by the exact runtime class, not inherited ones; an unknown
        // name fails the test with an AssertionError.
        try {
            java.lang.reflect.Field f = dueno.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(dueno);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static AbstractButton boton(Component c, String texto) {
        AbstractButton b = buscar(c, AbstractButton.class, x -> texto.equals(x.getText()));
        if (b == null) {
            throw new AssertionError("No hay boton " + texto);
        }
        return b;
    }

    /** Pulsa el boton desde el hilo de eventos sin esperar, pues puede abrir un dialogo modal. */
    public static void pulsar(Component c, String texto) {
        AbstractButton b = boton(c, texto);
        enEdt(b::doClick);
    }

    /**
     * Polls every 50 ms for a showing window of the given type that passes p. On a match it
     * flushes the event queue once, so the window's pending setup events are done before it
     * returns.
     */
    public static <T extends Window> T esperarVentana(Class<T> tipo, Predicate<T> p) {
        long fin = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < fin) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && tipo.isInstance(w) && p.test(tipo.cast(w))) {
                    esperarEdt(() -> { });
                    return tipo.cast(w);
                }
            }
            dormir(50);
        }
        throw new AssertionError("No se mostro la ventana esperada");
    }

    /** Espera el mensaje de JOptionPane que se muestre, lo contesta con la opcion y regresa su texto. */
    public static String responder(Object opcion) {
        // Any showing dialog that contains a JOptionPane counts; if several are open, the first
        // one listed by Window.getWindows is answered.
        JDialog d = esperarVentana(JDialog.class, w -> buscar(w, JOptionPane.class, x -> true) != null);
        JOptionPane op = buscar(d, JOptionPane.class, x -> true);
        String texto = String.valueOf(op.getMessage());
        // Setting the pane's value closes its dialog the way a button press would, and that value
        // becomes what the showing call returns.
        esperarEdt(() -> op.setValue(opcion));
        esperar(() -> !d.isShowing());
        return texto;
    }

    public static String aceptarMensaje() {
        return responder(JOptionPane.OK_OPTION);
    }

    /**
     * Checks the condition before the deadline, so a condition that is already true returns at
     * once, after one event flush.
     */
    public static void esperar(java.util.function.BooleanSupplier condicion) {
        long fin = System.currentTimeMillis() + 15000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("La condicion no se cumplio");
            }
            dormir(50);
        }
        esperarEdt(() -> { });
    }

    /**
     * Restores the interrupt flag instead of aborting, so the calling loop keeps polling until its
     * deadline.
     */
    private static void dormir(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
