/*
 * Reads and updates the single sales configuration row through short-lived EntityManagers;
 * setEntityManagerFactory must run first.
 */
package jalralio.smodulos.controller;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.jpa.VentaConf;

public class VentaConfController {

    private EntityManagerFactory emf;

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    public Object find(Integer id) {
        EntityManager em = emf.createEntityManager();
        try {
            // The returned entity is detached after close, so changes made to it are not saved.
            return em.find(VentaConf.class, id);
        } finally {
            em.close();
        }
    }

    /**
     * Guarda en la configuracion de venta (id 1) si se imprime la leyenda de efectos fiscales al pago.
     */
    public void updateEfectosCfdi(boolean efectosCfdi) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            // The row with id 1 must exist; the managed entity is flushed on commit, so no merge
            // or persist is needed.
            em.find(VentaConf.class, 1).setEfectosCfdi(efectosCfdi);
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }
}
