/*
 * Manual run of the complement flow outside the invoice screen. It opens the database, builds two
 * sample lines, an exchange rate, an issuer CURP and a client, and first asks ComplementoUtil
 * whether the named complement exists and what mostrarComplemento returns. It then opens the INE
 * dialog or the foreign-trade dialog directly and prints the chosen complement as XML, or "Sin
 * complemento" when the dialog gives null. The database is closed and the JVM ends at the finish.
 */
package jalralio.seselloscfdi;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManagerFactory;
import javax.xml.bind.JAXB;

import jalralio.seselloscfdi.complemento.ComplementoComercioExterior;
import jalralio.seselloscfdi.complemento.ComplementoINE;
import jalralio.seselloscfdi.util.ComplementoException;
import jalralio.seselloscfdi.util.ComplementoUtil;
import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.Complemento;
import jalralio.smodulos.jpa.DetalleV;

/**
 * Ejemplo de la pantalla de facturas que usa los complementos: pregunta por el complemento
 * (INE o COMERCIO EXTERIOR, el argumento), lo pide a ComplementoUtil y, detras de la licencia,
 * abre su dialogo con unas lineas y un cliente de muestra e imprime el resultado como XML.
 */
public class EjemploComplementos {

    public static void main(String[] args) {
        // The arguments are joined with spaces, so `COMERCIO EXTERIOR` passed as two words arrives
        // as one name; with no arguments the name is INE.
        String nombre = args.length > 0 ? String.join(" ", args) : "INE";
        // abrirBaseDeDatos also creates the configuration and the company row with id 1 when they
        // are missing, so an empty database still works here.
        EntityManagerFactory emf = Principal.abrirBaseDeDatos(Collections.<String, String>emptyMap());
        List<DetalleV> lineas = Arrays.asList(
                new DetalleV("CAF-01", new BigDecimal("10"), "kg", new BigDecimal("25.50"), new BigDecimal("255.00"), new Articulo("Caf\u00e9 de grano")),
                new DetalleV("SOM-02", new BigDecimal("3"), "pieza", new BigDecimal("120.00"), new BigDecimal("360.00"), new Articulo("Sombrero de palma")));
        BigDecimal tipoCambio = new BigDecimal("17.2500");
        String curpEmisor = "GOMC800101HDFNRR09";
        Cliente cliente = new Cliente();
        cliente.setNombre("Comercializadora del Norte");
        cliente.setRfc("CNO0101019A1");
        cliente.setPais("M\u00e9xico");
        cliente.setCodigoPostal("64000");
        cliente.setColonia("Centro");
        cliente.setDomicilio("Av. Constituci\u00f3n");
        cliente.setNoExt("100");

        System.out.println("existeComplemento(" + nombre + "): " + ComplementoUtil.existeComplemento(nombre));
        try {
            // The parent is null, so any dialog it opens is centred on the screen; a
            // ComplementoException is reported by its message and the run goes on to the direct
            // dialog below.
            Object resultado = ComplementoUtil.mostrarComplemento(null, new Complemento(nombre, null), lineas, tipoCambio, curpEmisor, cliente, emf);
            System.out.println("mostrarComplemento: " + resultado);
        } catch (ComplementoException ex) {
            System.out.println("mostrarComplemento: " + ex.getMessage());
        }

        // The comparison is exact and case-sensitive: any name other than "INE", including "ine",
        // opens the foreign-trade dialog.
        Object resultado = "INE".equals(nombre)
                ? ComplementoINE.showDialog(null)
                : ComplementoComercioExterior.showDialog(null, lineas, tipoCambio, curpEmisor, cliente);
        if (resultado == null) {
            System.out.println("Sin complemento");
        } else {
            JAXB.marshal(resultado, System.out);
        }
        emf.close();
        // The JVM is ended explicitly because the AWT threads started by the dialogs would
        // otherwise keep it running after main returns.
        System.exit(0);
    }
}
