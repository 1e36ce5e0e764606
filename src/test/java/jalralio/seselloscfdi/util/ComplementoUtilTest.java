/*
 * Checks ComplementoUtil on a fresh in-memory H2 database. The name check accepts only two exact
 * upper-case names. mostrarComplemento refuses a complement both before and after the company gets
 * an API key, each time with its own message.
 */
package jalralio.seselloscfdi.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.jupiter.api.Test;

import jalralio.seselloscfdi.Principal;
import jalralio.smodulos.jpa.Complemento;
import jalralio.smodulos.jpa.Empresa;

class ComplementoUtilTest {

    @Test
    void existeComplementoSoloParaIneYComercioExterior() {
        assertTrue(ComplementoUtil.existeComplemento("INE"));
        assertTrue(ComplementoUtil.existeComplemento("COMERCIO EXTERIOR"));
        // Lower case fails, so the name match is case-sensitive.
        assertFalse(ComplementoUtil.existeComplemento("ine"));
        assertFalse(ComplementoUtil.existeComplemento("PAGOS"));
    }

    @Test
    void mostrarComplementoNoAbreNadaSinLicencia() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connections close, so the
        // key committed below is still there for the next call.
        EntityManagerFactory emf = Principal.abrirBaseDeDatos(Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:licencia;DB_CLOSE_DELAY=-1"));
        Complemento ine = new Complemento("INE", "llave");
        ComplementoException sinClave = assertThrows(ComplementoException.class,
                () -> ComplementoUtil.mostrarComplemento(null, ine, null, null, null, null, emf));
        assertEquals("El complemento INE no puede ser usado ya que JALRALIO no est\u00e1 activado", sinClave.getMessage());

        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        // This assumes the opened database already holds company 1, since find would give null
        // otherwise. The commit matters because the call below receives only the factory.
        em.find(Empresa.class, 1).setClaveApi("CLAVE-API");
        em.getTransaction().commit();
        em.close();
        ComplementoException conClave = assertThrows(ComplementoException.class,
                () -> ComplementoUtil.mostrarComplemento(null, ine, null, null, null, null, emf));
        assertEquals("El complemento no es v\u00e1lido para \u00e9sta licencia de JALRALIO", conClave.getMessage());
        emf.close();
    }
}
