/*
 * Abstract base for the panels shown in the main window. Each panel is handed its
 * EntityManagerFactory and told when it is selected or should take focus. getMainFrame walks up
 * the Swing hierarchy to the nearest Frame, so it returns null until the panel has been added to
 * one.
 */
package jalralio.selemento;

import java.awt.Frame;

import javax.persistence.EntityManagerFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Base de los paneles que el programa muestra en su ventana principal.
 */
public abstract class PanelElement extends JPanel {

    /**
     * Ventana en la que se muestra el panel; es el padre de sus dialogos y mensajes.
     */
    public Frame getMainFrame() {
        return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
    }

    public abstract void recuperarFocus();

    public abstract void onSelected();

    public abstract void initEntityManagerFactory(EntityManagerFactory emf);
}
