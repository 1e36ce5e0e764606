/*
 * Manages SelloDigital rows and the in-memory list shown to listeners. Each database method opens
 * a fresh EntityManager, runs its own transaction and closes it, so entities passed in or returned
 * stay detached. Selection is a per-row flag: seleccionarSello sets one row without clearing the
 * others, so calling deseleccionarSellos first leaves a single selected sello. updateListaSellos
 * rereads the table and publishes it through setListaSellos, which fires PROP_LISTASELLOS.
 */
package jalralio.smodulos.controller;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.jpa.SelloDigital;

public class SelloDigitalController {

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private EntityManagerFactory emf;
    /**
     * Starts empty, so listeners see an empty list until updateListaSellos runs.
     */
    private List<SelloDigital> listaSellos = new java.util.ArrayList<>();
    public static final String PROP_LISTASELLOS = "listaSellos";

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    public EntityManager getEntityManager() {
        // Returns null until setEntityManagerFactory has run, and the other database methods use
        // the result without checking it.
        return emf == null ? null : emf.createEntityManager();
    }

    public void crear(SelloDigital selloDigital) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            em.persist(selloDigital);
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }

    public void editar(SelloDigital selloDigital) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            // merge copies the argument's state onto a managed instance; the argument itself stays
            // detached.
            em.merge(selloDigital);
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }

    public void removeDetached(SelloDigital selloDigital) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            // getReference needs only the id, so the detached argument is never attached before it
            // is removed.
            em.remove(em.getReference(SelloDigital.class, selloDigital.getSdiId()));
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }

    /**
     * Ningun sello queda como predeterminado.
     */
    public void deseleccionarSellos() {
        actualizarSeleccionado("UPDATE SelloDigital s SET s.seleccionado = :sel", false, null);
    }

    public void seleccionarSello(Integer sdiId) {
        actualizarSeleccionado("UPDATE SelloDigital s SET s.seleccionado = :sel WHERE s.sdiId = :id", true, sdiId);
    }

    private void actualizarSeleccionado(String jpql, boolean sel, Integer sdiId) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            javax.persistence.Query q = em.createQuery(jpql).setParameter("sel", sel);
            // The statement without WHERE has no :id parameter, and setting a parameter the query
            // lacks throws IllegalArgumentException.
            if (sdiId != null) {
                q.setParameter("id", sdiId);
            }
            q.executeUpdate();
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }

    /**
     * Vuelve a leer los sellos de la base de datos y avisa a quien muestra la lista.
     */
    public void updateListaSellos() {
        EntityManager em = getEntityManager();
        try {
            // Ordered by sdiId so the list keeps the same order between rereads; the entities
            // become detached once em closes.
            setListaSellos(em.createQuery("SELECT s FROM SelloDigital s ORDER BY s.sdiId", SelloDigital.class).getResultList());
        } finally {
            em.close();
        }
    }

    /**
     * Clave con que se cifran las contraseñas de las llaves privadas. Es propia de cada instalacion:
     * se crea al azar la primera vez en el archivo que indica jalralio.clave (por omision ~/.jalralio/clave).
     */
    public String getClaveCifrado() {
        Path archivo = Paths.get(System.getProperty("jalralio.clave", System.getProperty("user.home") + "/.jalralio/clave"));
        try {
            if (!Files.exists(archivo)) {
                // 32 random bytes encode to 44 Base64 characters, and that text is the key
                // returned.
                byte[] azar = new byte[32];
                new SecureRandom().nextBytes(azar);
                // toAbsolutePath comes first so that getParent is not null even for a bare
                // relative file name.
                Files.createDirectories(archivo.toAbsolutePath().getParent());
                Files.write(archivo, Base64.getEncoder().encode(azar));
                // Clears read permission for everyone, then gives it back to the owner only; the
                // boolean results are ignored.
                archivo.toFile().setReadable(false, false);
                archivo.toFile().setReadable(true, true);
            }
            // An existing file is returned as it is, with no length or format check, so every
            // later call returns the same key.
            return new String(Files.readAllBytes(archivo), StandardCharsets.US_ASCII);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public List<SelloDigital> getListaSellos() {
        return listaSellos;
    }

    public void setListaSellos(List<SelloDigital> listaSellos) {
        List<SelloDigital> oldListaSellos = this.listaSellos;
        this.listaSellos = listaSellos;
        // PropertyChangeSupport sends no event when the old and new lists are non-null and equal
        // by List.equals.
        changeSupport.firePropertyChange(PROP_LISTASELLOS, oldListaSellos, listaSellos);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
