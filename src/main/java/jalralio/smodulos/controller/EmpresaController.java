/*
 * Looks up Empresa rows by id; setEntityManagerFactory must be called before find, and each call
 * opens and closes its own EntityManager, so the returned entity is detached.
 */
package jalralio.smodulos.controller;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.jpa.Empresa;

public class EmpresaController {

    private EntityManagerFactory emf;

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    public Object find(Integer id) {
        EntityManager em = emf.createEntityManager();
        try {
            return em.find(Empresa.class, id);
        } finally {
            em.close();
        }
    }
}
