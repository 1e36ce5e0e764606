/*
 * Binds Escape on a dialog's root pane so that it posts a window-closing event, so the dialog goes
 * through its normal close handling, as if its close button had been pressed.
 */
package jalralio.sutil;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class Dialogo {

    /**
     * La tecla Escape cierra el dialogo.
     */
    public static void addEscapeListener(final JDialog dialog) {
        // WHEN_IN_FOCUSED_WINDOW makes the key work whichever child has focus.
        dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cerrar");
        dialog.getRootPane().getActionMap().put("cerrar", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispatchEvent(new java.awt.event.WindowEvent(dialog, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
