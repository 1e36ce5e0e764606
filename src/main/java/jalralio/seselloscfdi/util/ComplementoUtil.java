/*
 * Recognizes the two supported complement names and opens the matching dialog for a complement
 * record. mostrarComplemento loads the company with id 1, requires its API key to be set, decrypts
 * the complement's stored key with it, and dispatches on the decrypted value rather than the
 * record's display name. Failures surface as ComplementoException.
 */
package jalralio.seselloscfdi.util;

import java.awt.Frame;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.EntityManagerFactory;

import org.jasypt.util.text.BasicTextEncryptor;

import jalralio.sacciones.JalralioException;
import jalralio.seselloscfdi.complemento.ComplementoComercioExterior;
import jalralio.seselloscfdi.complemento.ComplementoINE;
import jalralio.smodulos.controller.EmpresaController;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.Complemento;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.smodulos.jpa.Empresa;

public class ComplementoUtil {

    /**
     * Exact, case-sensitive match against the two names handled below; a null name throws
     * NullPointerException.
     */
    public static boolean existeComplemento(String nomCom) {
        if (nomCom.equals("INE") || nomCom.equals("COMERCIO EXTERIOR")) {
            return true;
        }
        return false;
    }

    public static Object mostrarComplemento(java.awt.Frame frame, Complemento comp, java.util.List<DetalleV> lDet, BigDecimal tipoCambioDolar, String curpEmp, Cliente cli, javax.persistence.EntityManagerFactory emf) throws ComplementoException {
        EmpresaController empresaController = new EmpresaController();
        empresaController.setEntityManagerFactory(emf);
        // Company id 1 must exist; a missing row makes the next line fail with
        // NullPointerException.
        Empresa emp = (Empresa) empresaController.find(1);
        if (emp.getClaveApi() != null && !emp.getClaveApi().equals("")) {
            BasicTextEncryptor bte;
            String nom = "";
            try {
                // The complement's key is decrypted with the password derived from the company's API key
                bte = new BasicTextEncryptor();
                bte.setPassword(JalralioException.check(emp.getClaveApi()));
                nom = bte.decrypt(comp.getLlave());
            } catch (Exception e) {
                throw new ComplementoException("El complemento no es válido para ésta licencia de JALRALIO");
            }
            switch (nom) {
                case "INE":
                    return ComplementoINE.showDialog(frame);
                case "COMERCIO EXTERIOR":
                    return ComplementoComercioExterior.showDialog(frame, lDet, tipoCambioDolar, curpEmp, cli);
                // A key that decrypts to any other value opens no dialog and yields null.
                default:
                    return null;
            }
        } else {
            throw new ComplementoException("El complemento ".concat(comp.getNombre()).concat(" no puede ser usado ya que JALRALIO no está activado"));
        }
    }
}
