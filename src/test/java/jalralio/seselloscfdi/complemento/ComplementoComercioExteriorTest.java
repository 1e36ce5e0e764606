/*
 * Tests the foreign-trade complement dialog. Each test opens it on the event thread with sale
 * lines, an exchange rate of 17.25, an issuer CURP and an optional customer. The dialog's return
 * value is kept in a future, so the test thread can fill fields and press buttons meanwhile.
 * Fields are reached through Gui.campo by their declared names, and an accepted result is
 * marshalled with JAXB so the assertions check the XML attributes it produces. Cancelling yields
 * null, and a validation failure keeps the dialog open with the future unfinished.
 */
package jalralio.seselloscfdi.complemento;

import static jalralio.seselloscfdi.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.xml.bind.JAXB;

import mx.gob.sat.comercioexterior.ComercioExterior;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jalralio.seselloscfdi.complemento.dialogos.MercanciaDialog;
import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.seselloscfdi.Gui;

class ComplementoComercioExteriorTest {

    /**
     * A CURP the dialog accepts; the rejection test changes one character of it.
     */
    private static final String CURP = "GOMC800101HDFNRR09";

    /**
     * Completed with showDialog's return value, which arrives only after the modal dialog closes.
     */
    private CompletableFuture<ComercioExterior> resultado;
    private ComplementoComercioExterior dialogo;

    @AfterEach
    void cerrar() {
        esperarEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Builds a sale line whose article has the same key as the line.
     */
    private static DetalleV linea(String clave, String cantidad, String unidad, String precio, String importe) {
        return new DetalleV(clave, new BigDecimal(cantidad), unidad, new BigDecimal(precio), new BigDecimal(importe), new Articulo(clave));
    }

    /**
     * Always starts with the same two lines, the second one with a three-decimal price, and then
     * appends any extra lines.
     */
    private static List<DetalleV> lineas(DetalleV... extra) {
        List<DetalleV> l = new java.util.ArrayList<>(List.of(
                linea("CAF-01", "10", "kg", "25.50", "255.00"),
                linea("SOM-02", "3", "Pieza", "120.004", "360.00")));
        l.addAll(List.of(extra));
        return l;
    }

    private void abrir(List<DetalleV> lineas, String curp, Cliente cliente) {
        resultado = new CompletableFuture<>();
        // showDialog blocks until the modal dialog closes, so it runs through invokeLater while
        // the test thread waits for the window.
        enEdt(() -> resultado.complete(ComplementoComercioExterior.showDialog(null, lineas, new BigDecimal("17.25"), curp, cliente)));
        dialogo = esperarVentana(ComplementoComercioExterior.class, w -> true);
    }

    private static void escribir(Object dueno, String nombre, String texto) {
        JTextComponent c = Gui.<JTextComponent>campo(dueno, nombre);
        esperarEdt(() -> c.setText(texto));
    }

    private static String texto(Object dueno, String nombre) {
        return Gui.<JTextComponent>campo(dueno, nombre).getText();
    }

    /**
     * Selects the first item whose text starts with prefijo, failing the test when none does; it
     * runs on the event thread so the selection events fire there.
     */
    private static void elegir(Object dueno, String combo, String prefijo) {
        JComboBox<?> c = Gui.<JComboBox>campo(dueno, combo);
        esperarEdt(() -> {
            for (int i = 0; i < c.getItemCount(); i++) {
                if (c.getItemAt(i).toString().startsWith(prefijo)) {
                    c.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("No hay opcion " + prefijo);
        });
    }

    /**
     * Reads the whole row in view column order.
     */
    private Object[] fila(JTable tabla, int f) {
        Object[] v = new Object[tabla.getColumnCount()];
        for (int c = 0; c < v.length; c++) {
            v[c] = tabla.getValueAt(f, c);
        }
        return v;
    }

    @Test
    void lasLineasDeVentaSonLasMercanciasConSuTotalYTipoDeCambio() throws Exception {
        abrir(lineas(linea("BUL-03", "2.0001", "bulto", "5", "10.50")), CURP, null);
        JTable tabla = buscar(dialogo, JTable.class, x -> true);
        assertEquals(3, tabla.getRowCount());
        assertArrayEquals(new Object[]{"CAF-01", new BigDecimal("255.00"), new BigDecimal("10.000"), new BigDecimal("25.50"), "1"}, fila(tabla, 0));
        // The price 120.004 is expected as 120.01, so prices are rounded up at two decimals and
        // not to the nearest cent. kg and Pieza get unit codes, while bulto gets none and shows
        // null.
        assertArrayEquals(new Object[]{"SOM-02", new BigDecimal("360.00"), new BigDecimal("3.000"), new BigDecimal("120.01"), "6"}, fila(tabla, 1));
        assertArrayEquals(new Object[]{"BUL-03", new BigDecimal("10.50"), new BigDecimal("2.001"), new BigDecimal("5.00"), null}, fila(tabla, 2));
        // The total adds up the line amounts: 255.00 + 360.00 + 10.50 = 625.50.
        assertEquals("625.50", texto(dialogo, "TFTotalUSD"));
        assertEquals("17.25", texto(dialogo, "TFCambioUSD"));
        assertEquals(CURP, texto(dialogo, "TFCURPEmisor"));
        pulsar(dialogo, "Cancelar");
        // Cancelar closes the dialog with a null result.
        assertNull(resultado.get());
    }

    @Test
    void aceptarDaElComplementoConDestinatarioYMercancias() throws Exception {
        Cliente cliente = new Cliente();
        cliente.setNombre("Comercializadora del Norte");
        cliente.setRfc("CNO0101019A1");
        cliente.setCurp("PEMJ850505MNLRRN04");
        cliente.setPais("M\u00e9xico");
        cliente.setCodigoPostal("64000");
        cliente.setColonia("Centro");
        cliente.setLocalidad("Monterrey");
        cliente.setDomicilio("Av. Constituci\u00f3n");
        cliente.setNoExt("100");
        abrir(lineas(), CURP, cliente);

        // Copying the customer's data asks the user to check the address, and the address field
        // then starts with the postal code and the locality.
        pulsar(dialogo, "Utilizar Informaci\u00f3n del Cliente");
        assertEquals("Por favor verif\u00edca que la informaci\u00f3n del domicilio sea correcta.", aceptarMensaje());
        assertTrue(texto(dialogo, "TFDomicilio").startsWith("CP 64000 Monterrey"), texto(dialogo, "TFDomicilio"));
        elegir(dialogo, "CBIncoterm", "FOB");
        elegir(dialogo, "CBCertificadoOrigen", "Funge");
        escribir(dialogo, "TFNumeroCertificadoOrigen", "ABC12345");
        escribir(dialogo, "TFNumRegIdTribReceptor", "123456789");
        escribir(dialogo, "TAObservaciones", "Env\u00edo  a\u00e9reo");

        // Descripcion especifica de la primera mercancia, desde su dialogo de edicion.
        JTable tabla = buscar(dialogo, JTable.class, x -> true);
        // Switches to the goods tab at index 2 and selects the first line, so the edit button acts
        // on it.
        esperarEdt(() -> {
            Gui.<JTabbedPane>campo(dialogo, "tabPane").setSelectedIndex(2);
            tabla.setRowSelectionInterval(0, 0);
        });
        pulsar(dialogo, "Editar mercanc\u00eda seleccionada");
        MercanciaDialog md = esperarVentana(MercanciaDialog.class, w -> true);
        escribir(md, "TFMarca", "Cafe Sierra");
        escribir(md, "TFModelo", "Tostado");
        // This click is waited for, so the description is in place before Aceptar is posted.
        esperarEdt(() -> boton(md, "Agregar Descripci\u00f3n").doClick());
        pulsar(md, "Aceptar");
        esperar(() -> !md.isShowing());

        pulsar(dialogo, "Aceptar");
        ComercioExterior ce = resultado.get();
        StringWriter xml = new StringWriter();
        JAXB.marshal(ce, xml);
        String s = xml.toString();
        // TotalUSD is 615.00, the sum of the two default lines, 255.00 + 360.00. TipoOperacion and
        // ClaveDePedimento come out without being entered, and the observation loses its double
        // space and its accents.
        for (String parte : new String[]{"TipoOperacion=\"2\"", "TipoCambioUSD=\"17.25\"", "TotalUSD=\"615.00\"",
            "Incoterm=\"FOB\"", "ClaveDePedimento=\"A1\"", "CertificadoOrigen=\"1\"", "NumCertificadoOrigen=\"ABC12345\"",
            "Observaciones=\"Envio aereo\"", "<cce:Emisor Curp=\"" + CURP + "\"/>", "<cce:Receptor NumRegIdTrib=\"123456789\"/>",
            "<cce:Destinatario Rfc=\"CNO0101019A1\" Curp=\"PEMJ850505MNLRRN04\" Nombre=\"Comercializadora del Norte\">"}) {
            assertTrue(s.contains(parte), parte + " en " + s);
        }
        // Colonia, Localidad, Municipio and Estado come out as codes, not the names stored for the
        // customer, and the country comes out as MEX.
        assertTrue(s.contains("<cce:Domicilio Calle=\"Av. Constituci\u00f3n\" NumeroExterior=\"100\" Colonia=\"0002\" Localidad=\"07\""
                + " Municipio=\"039\" Estado=\"NLE\" Pais=\"MEX\" CodigoPostal=\"64000\"/>"), s);
        // The first goods item carries the description added in its edit dialog; the second has
        // none, so its element is empty.
        assertTrue(s.matches("(?s).*<cce:Mercancia NoIdentificacion=\"CAF-01\"[^>]* UnidadAduana=\"1\"[^>]*>\\s*"
                + "<cce:DescripcionesEspecificas Marca=\"Cafe Sierra\" Modelo=\"Tostado\"/>\\s*</cce:Mercancia>\\s*"
                + "<cce:Mercancia NoIdentificacion=\"SOM-02\" CantidadAduana=\"3.000\" UnidadAduana=\"6\" ValorUnitarioAduana=\"120.01\""
                + " ValorDolares=\"360.00\"/>\\s*</cce:Mercancias>.*"), s);
    }

    @Test
    void aceptarSinCurpDelEmisorPideCorregirElTipoDeCambioMalEscrito() throws Exception {
        // No CURP is given, so the result must contain no Emisor element.
        abrir(lineas(), null, null);
        escribir(dialogo, "TFNumRegIdTribReceptor", "123456789");
        // A comma as decimal separator is rejected and the dialog stays open; once corrected,
        // 17.30 is written as 17.3.
        escribir(dialogo, "TFCambioUSD", "17,30");
        pulsar(dialogo, "Aceptar");
        assertEquals("Uno de los elementos ingresados no es correcto, por favor verifica la informaci\u00f3n ingresada.", aceptarMensaje());
        assertTrue(dialogo.isShowing());
        escribir(dialogo, "TFCambioUSD", "17.30");
        pulsar(dialogo, "Aceptar");
        // A bounded wait, so a dialog that never closes fails the test instead of hanging it.
        ComercioExterior ce = resultado.get(10, java.util.concurrent.TimeUnit.SECONDS);
        StringWriter xml = new StringWriter();
        JAXB.marshal(ce, xml);
        String s = xml.toString();
        assertTrue(s.contains("TipoCambioUSD=\"17.3\"") && s.contains("<cce:Receptor NumRegIdTrib=\"123456789\"/>"), s);
        assertTrue(s.contains("NoIdentificacion=\"SOM-02\"") && !s.contains("cce:Emisor"), s);
    }

    @Test
    void aceptarSeNiegaSinRegistroDelReceptorConCurpMalaOMercanciaSinUnidad() throws Exception {
        // The checks run in order: the receiver's tax registration, then the issuer CURP, then the
        // goods units. Each rejection keeps the dialog open and leaves the future unfinished.
        abrir(lineas(linea("BUL-03", "1", "bulto", "5", "5")), CURP, null);

        pulsar(dialogo, "Aceptar");
        assertEquals("Por favor ingresa el n\u00famero de registro fiscal del receptor", aceptarMensaje());
        assertTrue(dialogo.isShowing());
        escribir(dialogo, "TFNumRegIdTribReceptor", "123456789");

        // Differs from CURP in a single character, and the dialog rejects it.
        escribir(dialogo, "TFCURPEmisor", "GOMC800101XDFNRR09");
        pulsar(dialogo, "Aceptar");
        assertEquals("La CURP del emisor es incorrecta.", aceptarMensaje());
        assertTrue(dialogo.isShowing());
        escribir(dialogo, "TFCURPEmisor", CURP);

        pulsar(dialogo, "Aceptar");
        // The bulto line has no unit code, so Aceptar names its id and switches to the goods tab
        // at index 2.
        assertEquals("Por favor selecciona una unidad para la mercanc\u00eda con el ID: BUL-03", aceptarMensaje());
        assertTrue(dialogo.isShowing());
        assertEquals(2, Gui.<JTabbedPane>campo(dialogo, "tabPane").getSelectedIndex());
        assertFalse(resultado.isDone());
    }
}
