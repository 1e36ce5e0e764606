/*
 * Changes a factura's certificate number with a bulk JPQL update run in the EntityManager the
 * caller passes in.
 */
package jalralio.smodulos.controller;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

public class FacturacfdiController {

    private EntityManagerFactory emf;

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    /**
     * Cambia el numero de certificado de la factura dentro de la transaccion de quien llama.
     */
    public void actualizarNoCertificado(Integer fcfId, String noCertificado, EntityManager em) {
        // executeUpdate needs an active transaction on em; being a bulk update, it bypasses
        // entities already loaded in em, and an unknown fcfId changes zero rows without error.
        em.createQuery("UPDATE Facturacfdi f SET f.noCertificado = :noCertificado WHERE f.fcfId = :id")
                .setParameter("noCertificado", noCertificado)
                .setParameter("id", fcfId)
                .executeUpdate();
    }
}
