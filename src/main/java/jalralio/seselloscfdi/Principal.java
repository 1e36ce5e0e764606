/*
 * Stand-alone launcher for the PSellosCFDI panel. main opens the persistence unit on the calling
 * thread, making sure the rows the panel and the licence check read exist. It then builds the
 * window on the Swing event thread: a toolbar with one button per named panel action, and the
 * panel itself. The panel receives the factory and its onSelected call before the window is packed
 * and shown.
 */
package jalralio.seselloscfdi;

import java.util.Collections;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;

import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.VentaConf;

/**
 * Arranque del panel de sellos digitales: hace la parte del programa principal que lo aloja.
 */
public class Principal {

    /**
     * Keys looked up in the panel's ActionMap; the toolbar buttons appear in this order.
     */
    public static final String[] ACCIONES = {"agregar", "eliminar", "recargar", "elegir", "generar"};

    /**
     * Abre la unidad de persistencia; en una base de datos vacia crea la configuracion que el panel lee
     * y la empresa (id 1) que revisa la licencia de los complementos.
     */
    public static EntityManagerFactory abrirBaseDeDatos(Map<String, String> propiedades) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("JalralioPU", propiedades);
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            // Each default row is inserted only when its id is absent, so starting again on an
            // existing database changes nothing.
            if (em.find(VentaConf.class, 1) == null) {
                em.persist(new VentaConf(1, false));
            }
            if (em.find(Empresa.class, 1) == null) {
                em.persist(new Empresa(1, null));
            }
            em.getTransaction().commit();
        } finally {
            // The EntityManager is closed even when the transaction fails; the factory stays open
            // and is returned to the caller, who owns it.
            em.close();
        }
        return emf;
    }

    /**
     * Ventana con el panel y una barra con un boton por cada accion del panel.
     */
    public static JFrame crearVentana(EntityManagerFactory emf) {
        PSellosCFDI panel = new PSellosCFDI();
        // The Swing Application Framework builds this map from the panel's action methods, so
        // every name in ACCIONES must match one of them.
        javax.swing.ActionMap acciones = Application.getInstance().getContext().getActionMap(panel);
        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        for (String accion : ACCIONES) {
            barra.add(new JButton(acciones.get(accion)));
        }
        JFrame frame = new JFrame("Sellos Digitales CFDI");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(barra, java.awt.BorderLayout.NORTH);
        frame.getContentPane().add(panel, java.awt.BorderLayout.CENTER);
        // The factory is handed over before onSelected, because onSelected may read from the
        // database through it.
        panel.initEntityManagerFactory(emf);
        panel.onSelected();
        frame.pack();
        frame.setLocationRelativeTo(null);
        return frame;
    }

    public static void main(String[] args) {
        final EntityManagerFactory emf = abrirBaseDeDatos(Collections.<String, String>emptyMap());
        // The window is created and shown on the event dispatch thread; only the database setup
        // runs on the main thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                crearVentana(emf).setVisible(true);
            }
        });
    }
}
