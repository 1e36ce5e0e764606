/*
 * Drives the INE complement dialog through its Swing widgets and checks the INE object and XML it
 * produces. Each test opens the dialog with abrir, which starts ComplementoINE.showDialog through
 * enEdt and completes resultado with its return value, so the test thread later reads the outcome
 * with resultado.get(). Widgets are found by type or by the class of their items and are changed
 * inside esperarEdt. Every window is disposed after each test so that the next search for a dialog
 * cannot find a leftover one.
 */
package jalralio.seselloscfdi.complemento;

import static jalralio.seselloscfdi.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import mx.gob.sat.ine.INE;
import mx.gob.sat.ine.TAmbito;
import mx.gob.sat.ine.TClaveEntidad;
import mx.gob.sat.ine.TTipoComite;
import mx.gob.sat.ine.TTipoProc;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jalralio.seselloscfdi.complemento.dialogos.EntidadINEDialog;
import jalralio.seselloscfdi.complemento.util.PaisUtil;

class ComplementoINETest {

    /**
     * Completed with whatever showDialog returns, which is null when the dialog is cancelled, as
     * the cancel test asserts.
     */
    private CompletableFuture<INE> resultado;
    private ComplementoINE dialogo;

    @AfterEach
    void cerrar() {
        esperarEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * The choices are made only after esperarVentana has the dialog, and the committee is skipped
     * for null because the campaign tests pick no committee.
     */
    private void abrir(TTipoProc proceso, TTipoComite comite) {
        resultado = new CompletableFuture<>();
        enEdt(() -> resultado.complete(ComplementoINE.showDialog(null)));
        dialogo = esperarVentana(ComplementoINE.class, w -> true);
        esperarEdt(() -> {
            elegir(dialogo, proceso);
            if (comite != null) {
                elegir(dialogo, comite);
            }
        });
    }

    private static void elegir(Window w, Object valor) {
        // The combo is picked by the class of its first item, so a TTipoProc, TTipoComite or
        // TAmbito constant lands in the matching combo without knowing its position. Empty combos
        // are ruled out before getItemAt(0) is read.
        buscar(w, JComboBox.class, c -> c.getItemCount() > 0 && c.getItemAt(0).getClass() == valor.getClass()).setSelectedItem(valor);
    }

    private void agregarEntidad(TClaveEntidad clave, TAmbito ambito, String... ids) {
        pulsar(dialogo, "Agregar Entidad");
        EntidadINEDialog d = esperarVentana(EntidadINEDialog.class, w -> true);
        esperarEdt(() -> {
            // The state combo holds PaisUtil.CEstado items, so the loop below selects the index
            // whose getEstado equals the wanted clave.
            JComboBox<?> estados = buscar(d, JComboBox.class, c -> c.getItemAt(0) instanceof PaisUtil.CEstado);
            for (int i = 0; i < estados.getItemCount(); i++) {
                if (((PaisUtil.CEstado) estados.getItemAt(i)).getEstado() == clave) {
                    estados.setSelectedIndex(i);
                }
            }
            if (ambito != null) {
                elegir(d, ambito);
            }
        });
        // Each id is typed and added in its own EDT step, so the entity dialog handles one Agregar
        // before the next text is set.
        for (String id : ids) {
            esperarEdt(() -> buscar(d, JTextField.class, x -> true).setText(id));
            esperarEdt(() -> boton(d, "Agregar").doClick());
        }
        pulsar(d, "Aceptar");
        // Waits until the entity dialog is hidden, so the steps that follow act on the main
        // dialog.
        esperar(() -> !d.isShowing());
    }

    @Test
    void ordinarioNacionalDaElIdDeContabilidadSinEntidades() throws Exception {
        abrir(TTipoProc.ORDINARIO, TTipoComite.EJECUTIVO_NACIONAL);
        JTextField id = buscar(dialogo, JTextField.class, x -> true);
        esperarEdt(() -> id.setText("12a"));
        pulsar(dialogo, "Aceptar");
        // The value 12a is rejected and the dialog stays open; 123 then passes and closes it with
        // no entities.
        assertEquals("El ID de contabilidad no debe pasar de 6 d\u00edgitos.", aceptarMensaje());
        assertTrue(dialogo.isShowing());
        esperarEdt(() -> id.setText("123"));
        pulsar(dialogo, "Aceptar");
        INE ine = resultado.get();
        assertTrue(ine.getEntidad().isEmpty());
        String xml = ComplementoINE.toXML(ine);
        assertTrue(xml.contains("http://www.sat.gob.mx/ine"), xml);
        assertTrue(xml.contains("IdContabilidad=\"123\""), xml);
        assertTrue(xml.contains("TipoComite=\"Ejecutivo Nacional\""), xml);
        assertTrue(xml.contains("TipoProceso=\"Ordinario\""), xml);
    }

    @Test
    void cancelarTrasUnIdDeContabilidadIncorrectoNoDaComplemento() throws Exception {
        abrir(TTipoProc.ORDINARIO, TTipoComite.EJECUTIVO_NACIONAL);
        esperarEdt(() -> buscar(dialogo, JTextField.class, x -> true).setText("12a"));
        pulsar(dialogo, "Aceptar");
        aceptarMensaje();
        pulsar(dialogo, "Cancelar");
        assertNull(resultado.get());
    }

    @Test
    void ordinarioEstatalDaSusEntidadesSinAmbito() throws Exception {
        abrir(TTipoProc.ORDINARIO, TTipoComite.EJECUTIVO_ESTATAL);
        pulsar(dialogo, "Aceptar");
        assertEquals("Por favor ingresa al menos una entidad", aceptarMensaje());
        assertTrue(dialogo.isShowing());
        // The second JAL entity with the same null ambito is rejected with a message. The result
        // therefore keeps only the first entity, with ids 100 and 200.
        agregarEntidad(TClaveEntidad.JAL, null, "100", "200");
        agregarEntidad(TClaveEntidad.JAL, null, "300");
        assertEquals("No se pueden repetir entidades con un mismo ambito", aceptarMensaje());
        pulsar(dialogo, "Aceptar");
        List<INE.Entidad> entidades = resultado.get().getEntidad();
        assertEquals(1, entidades.size());
        assertEquals(TClaveEntidad.JAL, entidades.get(0).getClaveEntidad());
        assertNull(entidades.get(0).getAmbito());
        assertEquals(List.of(100, 200), entidades.get(0).getContabilidad().stream().map(c -> c.getIdContabilidad()).toList());
        assertTrue(dialogo.getXml().contains("ClaveEntidad=\"JAL\""), dialogo.getXml());
    }

    @Test
    void campanaDaLasEntidadesConSuAmbitoYSinComite() throws Exception {
        abrir(TTipoProc.CAMPAÑA, null);
        // The same state is accepted twice here because the ambitos differ, and the entities come
        // back in the order they were added.
        agregarEntidad(TClaveEntidad.NLE, TAmbito.LOCAL, "1");
        agregarEntidad(TClaveEntidad.NLE, TAmbito.FEDERAL, "2");
        pulsar(dialogo, "Aceptar");
        List<INE.Entidad> entidades = resultado.get().getEntidad();
        assertEquals(TAmbito.LOCAL, entidades.get(0).getAmbito());
        assertEquals(TAmbito.FEDERAL, entidades.get(1).getAmbito());
        String xml = ComplementoINE.toXML(resultado.get());
        assertFalse(xml.contains("TipoComite"), xml);
        assertTrue(xml.contains("TipoProceso=\"Campa\u00f1a\""), xml);
    }

    @Test
    void elIdDeContabilidadDeLaEntidadDebeSerNumerico() {
        abrir(TTipoProc.CAMPAÑA, null);
        pulsar(dialogo, "Agregar Entidad");
        EntidadINEDialog d = esperarVentana(EntidadINEDialog.class, w -> true);
        esperarEdt(() -> buscar(d, JTextField.class, x -> true).setText("1x"));
        // The value 1x is rejected inside the entity dialog itself, before any entity reaches the
        // main dialog.
        pulsar(d, "Agregar");
        assertEquals("El Id de contabilidad no es correcto, debe de constar de 6 d\u00edgitos", aceptarMensaje());
    }
}
