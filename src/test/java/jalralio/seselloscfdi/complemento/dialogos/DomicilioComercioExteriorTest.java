/*
 * Exercises the foreign-trade address dialog row by row and checks the Domicilio and
 * DomicilioWrapper it returns. The dialog's input widgets are found by their GridBagLayout
 * position in column 1, so the helpers address them by row number. Every read or write runs on the
 * EDT, and valor carries a result back to the test thread. teclear sends real key events while
 * escribir only sets text, which lets the tests tell typing-driven behaviour apart from plain text
 * changes. abrir starts showDialog through enEdt, resultado receives its return value, and all
 * windows are disposed after each test.
 */
package jalralio.seselloscfdi.complemento.dialogos;

import static jalralio.seselloscfdi.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mx.gob.sat.comercioexterior.CPais;
import mx.gob.sat.comercioexterior.ComercioExterior.Destinatario.Domicilio;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jalralio.seselloscfdi.complemento.ComplementoComercioExterior.DomicilioWrapper;
import jalralio.seselloscfdi.complemento.util.Pais;
import jalralio.smodulos.jpa.Cliente;

class DomicilioComercioExteriorTest {

    private CompletableFuture<DomicilioWrapper> resultado;
    private DomicilioComercioExterior dialogo;

    @AfterEach
    void cerrar() {
        esperarEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    private void abrir(DomicilioWrapper anterior) {
        resultado = new CompletableFuture<>();
        enEdt(() -> resultado.complete(DomicilioComercioExterior.showDialog(null, anterior)));
        dialogo = esperarVentana(DomicilioComercioExterior.class, w -> true);
    }

    /**
     * The list is a holder that the lambda can write to. Reading r.get(0) assumes esperarEdt has
     * run the block before it returns, which every caller here relies on.
     */
    private static <T> T valor(Supplier<T> s) {
        List<T> r = new ArrayList<>();
        esperarEdt(() -> r.add(s.get()));
        return r.get(0);
    }

    /** Lo que muestra la columna de captura en ese renglon: 0 pais, 1 CP, 2 estado, 3 municipio, 4 localidad, 5 colonia, 6 calle, 7 y 8 numeros. */
    private Component fila(int renglon) {
        // Only the panel with a GridBagLayout is searched. A row with no component in column 1
        // fails the test with an AssertionError instead of returning null.
        JPanel grid = buscar(dialogo, JPanel.class, p -> p.getLayout() instanceof GridBagLayout);
        GridBagLayout layout = (GridBagLayout) grid.getLayout();
        for (Component c : grid.getComponents()) {
            if (layout.getConstraints(c).gridx == 1 && layout.getConstraints(c).gridy == renglon) {
                return c;
            }
        }
        throw new AssertionError("Renglon vacio " + renglon);
    }

    /** Las opciones del combo del renglon, o null si ahi hay un campo de texto. */
    private List<String> opciones(int renglon) {
        return valor(() -> {
            // Returns null for text rows, so callers such as the colonia check can fall back to
            // leer.
            if (!(fila(renglon) instanceof JComboBox)) {
                return null;
            }
            JComboBox<?> c = (JComboBox<?>) fila(renglon);
            List<String> l = new ArrayList<>();
            for (int i = 0; i < c.getItemCount(); i++) {
                l.add(String.valueOf(c.getItemAt(i)));
            }
            return l;
        });
    }

    private void elegir(int renglon, String nombre) {
        List<String> l = opciones(renglon);
        // If the name is missing, the test fails and the message lists the available options,
        // instead of indexOf returning -1 to setSelectedIndex.
        assertTrue(l.contains(nombre), nombre + " no esta en " + l);
        esperarEdt(() -> ((JComboBox<?>) fila(renglon)).setSelectedIndex(l.indexOf(nombre)));
    }

    private void elegirPais(CPais pais) {
        esperarEdt(() -> {
            JComboBox<?> c = (JComboBox<?>) fila(0);
            for (int i = 0; i < c.getItemCount(); i++) {
                // Country items are Pais objects, so the match is made on getCpais rather than on
                // the displayed text.
                if (((Pais) c.getItemAt(i)).getCpais() == pais) {
                    c.setSelectedIndex(i);
                }
            }
        });
    }

    /** Escribe tecla por tecla sobre todo el texto del campo, como el usuario. */
    private void teclear(int renglon, String s) {
        // Selecting all the text first makes the first typed character replace the old text, as it
        // would for a user typing over it.
        esperarEdt(() -> ((JTextField) fila(renglon)).selectAll());
        for (char ch : s.toCharArray()) {
            // One EDT step per character lets the field's key handling for each character finish
            // before the next character is sent.
            esperarEdt(() -> {
                JTextField f = (JTextField) fila(renglon);
                long t = System.currentTimeMillis();
                int tecla = KeyEvent.getExtendedKeyCodeForChar(ch);
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, t, 0, tecla, ch));
                // As AWT requires, KEY_TYPED carries VK_UNDEFINED and only the character, while
                // the pressed and released events carry the extended key code.
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, ch));
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, t, 0, tecla, ch));
            });
        }
    }

    private void escribir(int renglon, String s) {
        // setText fires no key events, so any lookup the dialog runs on keystrokes does not
        // happen.
        esperarEdt(() -> ((JTextField) fila(renglon)).setText(s));
    }

    private String leer(int renglon) {
        // Combos report the text of their selected item and text fields report their content, so
        // one helper reads any row.
        return valor(() -> fila(renglon) instanceof JComboBox
                ? String.valueOf(((JComboBox<?>) fila(renglon)).getSelectedItem())
                : ((JTextField) fila(renglon)).getText());
    }

    private static List<Object> campos(Domicilio d) {
        // The order follows the dialog's rows, so a whole address can be compared as a single
        // list.
        return Arrays.asList(d.getPais(), d.getCodigoPostal(), d.getEstado(), d.getMunicipio(), d.getLocalidad(),
                d.getColonia(), d.getCalle(), d.getNumeroExterior(), d.getNumeroInterior());
    }

    @Test
    void mexicoElEstadoYElCodigoPostalLlenanMunicipioLocalidadYColonias() throws Exception {
        abrir(null);
        // Picking Nuevo León fills the postal code row with 64 and limits the municipio and
        // localidad choices to that state.
        elegir(2, "Nuevo León");
        assertEquals("64", leer(1));
        assertEquals(List.of("Guadalupe", "Monterrey", "San Nicolás de los Garza", "San Pedro Garza García"), opciones(3));
        assertTrue(opciones(4).containsAll(List.of("Ciudad Apodaca", "Linares", "Monterrey")), opciones(4).toString());
        assertFalse(opciones(4).contains("Aguascalientes"));
        elegir(3, "San Pedro Garza García");
        assertEquals(List.of("66220", "San Pedro Garza García"), List.of(leer(1), leer(4)));
        assertEquals(List.of("Del Valle"), opciones(5));
        // CP tecleado, CP que queda, estado, municipio, localidad y colonias ofrecidas ("": colonia de texto libre vacia).
        for (String[] caso : new String[][] {
                {"64010", "64010", "Nuevo León", "Monterrey", "Monterrey", ""},
                {"66221", "66220", "Nuevo León", "San Pedro Garza García", "San Pedro Garza García", "[Del Valle]"},
                {"06600", "06600", "Distrito Federal", "Ciudad de México", "Ciudad de México", "[Juárez]"},
                {"20000", "20000", "Aguascalientes", "Aguascalientes", "Aguascalientes", "[Barrio de Guadalupe, Barrio de San Marcos, Zona Centro]"}}) {
            teclear(1, caso[0]);
            // In the second case, the typed 66221 ends up as 66220 in the field while the other
            // rows follow San Pedro Garza García. In the first case, the colonia is an empty text
            // field.
            assertEquals(List.of(caso[1], caso[2], caso[3], caso[4]), List.of(leer(1), leer(2), leer(3), leer(4)), caso[0]);
            // When row 5 is a text field, opciones gives null and its text is compared; otherwise
            // the options list is compared as printed.
            assertEquals(caso[5], opciones(5) == null ? leer(5) : opciones(5).toString(), caso[0]);
        }
        elegir(5, "Barrio de San Marcos");
        escribir(6, "Av. Madero");
        escribir(7, "120");
        escribir(8, "B");
        pulsar(dialogo, "Aceptar");
        DomicilioWrapper w = resultado.get();
        // The stored fields hold codes rather than the names shown, for example AGU in estado
        // after Aguascalientes was chosen. toString and getLocalidad still give names.
        assertEquals(List.of(CPais.MEX, "20000", "AGU", "001", "01", "0002", "Av. Madero", "120", "B"), campos(w.getDomicilio()));
        assertEquals("CP 20000 Aguascalientes Aguascalientes, México", w.toString());
        assertEquals("Aguascalientes", w.getLocalidad());
    }

    @Test
    void estadosUnidosYCanadaTienenSusEstadosYFormatoDeCodigoPostalYOtroPaisEsTextoLibre() throws Exception {
        // Each case holds the country, the number of state options, the state picked, a postal
        // code that fails the country's format, one that passes, the state code stored, and the
        // expected error.
        for (Object[] caso : new Object[][] {
                {CPais.USA, 50, "California", "9021", "90210-1234", "CA", "El codigo postal no concuerda con el formato de Estados Unidos"},
                {CPais.CAN, 13, "Ontario", "k1a 0b1", "K1A 0B1", "ON", "El codigo postal no concuerda con el formato de Canada"}}) {
            abrir(null);
            elegirPais((CPais) caso[0]);
            assertEquals(caso[1], opciones(2).size());
            elegir(2, (String) caso[2]);
            // Codes 9021 and the lowercase k1a 0b1 are rejected. The stored code is exactly the
            // second value written, so K1A 0B1 keeps its upper case and its space.
            escribir(1, (String) caso[3]);
            escribir(3, "Municipio");
            escribir(6, "Main St");
            pulsar(dialogo, "Aceptar");
            assertEquals(caso[6], aceptarMensaje());
            assertTrue(dialogo.isShowing());
            escribir(1, (String) caso[4]);
            pulsar(dialogo, "Aceptar");
            DomicilioWrapper w = resultado.get();
            Domicilio d = w.getDomicilio();
            assertEquals(List.of(caso[0], caso[4], caso[5], "Municipio", "Main St"),
                    List.of(d.getPais(), d.getCodigoPostal(), d.getEstado(), d.getMunicipio(), d.getCalle()));
            assertNull(d.getColonia());
            assertEquals(caso[2], w.getEstado());
            // Al abrirlo de nuevo, el codigo postal del pais sigue admitiendo mas de 5 caracteres.
            abrir(w);
            escribir(1, (String) caso[4]);
            assertEquals(caso[4], leer(1));
            pulsar(dialogo, "Aceptar");
            assertEquals(caso[4], resultado.get().getDomicilio().getCodigoPostal());
        }
        abrir(null);
        // For this country the state row is free text, so it must be typed, and the missing state
        // is the error raised here.
        elegirPais(CPais.DEU);
        escribir(1, "10115");
        escribir(6, "Unter den Linden");
        pulsar(dialogo, "Aceptar");
        assertEquals("Por favor ingresa el estado", aceptarMensaje());
        escribir(2, "Berlin");
        // Row 4 fills localidad and row 3 is left empty, so municipio stays null.
        escribir(4, "Mitte");
        escribir(5, "Dorotheenstadt");
        pulsar(dialogo, "Aceptar");
        Domicilio d = resultado.get().getDomicilio();
        assertEquals(List.of(CPais.DEU, "10115", "Berlin", "Mitte", "Dorotheenstadt", "Unter den Linden"),
                List.of(d.getPais(), d.getCodigoPostal(), d.getEstado(), d.getLocalidad(), d.getColonia(), d.getCalle()));
        assertNull(d.getMunicipio());
    }

    @Test
    void unCodigoPostalMexicanoDeOtroEstadoSeRechaza() throws Exception {
        abrir(null);
        // Typing 64000 sets the state to Nuevo León through the key-driven lookup.
        teclear(1, "64000");
        assertEquals("Nuevo León", leer(2));
        escribir(6, "Zaragoza");
        // Pegado con el raton: no hay tecla que vuelva a buscar el estado.
        escribir(1, "20000");
        pulsar(dialogo, "Aceptar");
        assertEquals("El codigo postal no concuerda para el estado seleccionado.", aceptarMensaje());
        assertTrue(dialogo.isShowing());
        // The result stays pending because the dialog is still open after the rejection.
        assertFalse(resultado.isDone());
        // Choosing Aguascalientes and then retyping the code makes the postal code and the state
        // agree, so Aceptar succeeds with AGU and 001.
        elegir(2, "Aguascalientes");
        teclear(1, "20000");
        pulsar(dialogo, "Aceptar");
        Domicilio d = resultado.get().getDomicilio();
        assertEquals(List.of("20000", "AGU", "001"), List.of(d.getCodigoPostal(), d.getEstado(), d.getMunicipio()));
    }

    @Test
    void laInformacionDelClienteDaElDomicilioDeSuCodigoPostal() throws Exception {
        Cliente cliente = new Cliente();
        cliente.setNombre("Cliente");
        cliente.setPais("México");
        cliente.setCodigoPostal("64000");
        cliente.setColonia("Barrio");
        cliente.setLocalidad("Monterrey");
        cliente.setDomicilio("Morelos");
        cliente.setNoExt("300");
        cliente.setNoInt("4");
        // getDomicilioFromCP builds the wrapper from the client without opening a dialog. The
        // colonia Barrio resolves to 0003, while calle and the numbers are copied from the client.
        DomicilioWrapper w = DomicilioComercioExterior.getDomicilioFromCP(cliente);
        List<Object> esperado = List.of(CPais.MEX, "64000", "NLE", "039", "07", "0003", "Morelos", "300", "4");
        assertEquals(esperado, campos(w.getDomicilio()));
        assertEquals(List.of("Nuevo León", "Monterrey", "Monterrey"), List.of(w.getEstado(), w.getMunicipio(), w.getLocalidad()));

        // Al pulsar el domicilio, el dialogo se abre con el del cliente y Aceptar lo deja igual.
        abrir(w);
        // The dialog shows the colonia Barrio Antiguo for that code rather than the client's text
        // Barrio, yet Aceptar keeps the same stored fields.
        assertEquals(List.of("64000", "Nuevo León", "Monterrey", "Monterrey", "Barrio Antiguo", "Morelos"),
                List.of(leer(1), leer(2), leer(3), leer(4), leer(5), leer(6)));
        pulsar(dialogo, "Aceptar");
        assertEquals(esperado, campos(resultado.get().getDomicilio()));

        cliente.setCodigoPostal("64999");
        // With colonia Barrio, code 64999 gives null instead of an address.
        assertNull(DomicilioComercioExterior.getDomicilioFromCP(cliente));

        // Un codigo postal fuera del catalogo da el domicilio de la colonia de igual nombre entre las de sus 4 primeros digitos.
        cliente.setColonia("Centro");
        cliente.setCodigoPostal("64001");
        w = DomicilioComercioExterior.getDomicilioFromCP(cliente);
        // In this case only estado and colonia are resolved, and municipio and localidad stay
        // null.
        assertEquals(Arrays.asList(CPais.MEX, "64001", "NLE", null, null, "0002", "Morelos", "300", "4"), campos(w.getDomicilio()));
        assertEquals("Nuevo León", w.getEstado());
        // With colonia Centro, the code 17000, the three-character 640 and null all give null.
        for (String cp : new String[]{"17000", "640", null}) {
            cliente.setCodigoPostal(cp);
            assertNull(DomicilioComercioExterior.getDomicilioFromCP(cliente), cp);
        }
    }
}
