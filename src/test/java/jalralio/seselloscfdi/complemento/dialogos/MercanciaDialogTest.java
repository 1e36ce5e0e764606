/*
 * Tests the goods editor of the foreign-trade complement, both when reached from the complement's
 * goods table and when opened alone on a Mercancia. abrirComplemento starts
 * ComplementoComercioExterior.showDialog with sale lines and returns the table whose model is an
 * ObservableTableModel, from which mercancia reads the edited Mercancia objects. abrirMercancia
 * opens MercanciaDialog directly. Fields are reached by name through Gui.campo and changes run on
 * the EDT. Each test checks the messages shown and that the Mercancia changes only on a valid
 * Aceptar.
 */
package jalralio.seselloscfdi.complemento.dialogos;

import static jalralio.seselloscfdi.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import mx.gob.sat.comercioexterior.ComercioExterior;
import mx.gob.sat.comercioexterior.ComercioExterior.Mercancias.Mercancia;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jalralio.seselloscfdi.complemento.ComplementoComercioExterior;
import jalralio.seselloscfdi.complemento.componentes.MercanciaModel;
import jalralio.seselloscfdi.complemento.componentes.ObservableTableModel;
import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.seselloscfdi.Gui;

class MercanciaDialogTest {

    /**
     * Receives the complement's return value. Cancelar on the complement gives null even after
     * goods were edited.
     */
    private CompletableFuture<ComercioExterior> resultado;
    private ComplementoComercioExterior complemento;

    @AfterEach
    void cerrar() {
        esperarEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    private static DetalleV linea(String clave, String cantidad, String unidad, String precio) {
        BigDecimal c = new BigDecimal(cantidad);
        BigDecimal p = new BigDecimal(precio);
        // The importe is cantidad times precio, so linea with 2 and 50 carries 100.
        return new DetalleV(clave, c, unidad, p, c.multiply(p), new Articulo("Articulo " + clave));
    }

    /** Abre el complemento con las lineas y regresa su tabla de mercancias, ya en su pestana. */
    private JTable abrirComplemento(DetalleV... lineas) {
        resultado = new CompletableFuture<>();
        enEdt(() -> resultado.complete(ComplementoComercioExterior.showDialog(null, List.of(lineas), new BigDecimal("17.50"), null, null)));
        complemento = esperarVentana(ComplementoComercioExterior.class, w -> true);
        // The table is found by the type of its model, and the tab at index 2 is selected
        // afterwards.
        JTable tabla = buscar(complemento, JTable.class, t -> t.getModel() instanceof ObservableTableModel);
        esperarEdt(() -> buscar(complemento, JTabbedPane.class, x -> true).setSelectedIndex(2));
        return tabla;
    }

    @SuppressWarnings("unchecked")
    private static Mercancia mercancia(JTable tabla, int fila) {
        // The cast assumes the model's items are MercanciaModel objects, and fila indexes the
        // model's item list.
        return ((ObservableTableModel<MercanciaModel>) tabla.getModel()).getItems().get(fila).getMercancia();
    }

    private static MercanciaDialog abrirMercancia(Mercancia m) {
        enEdt(() -> MercanciaDialog.showDialog(null, new MercanciaModel(m, false)));
        return esperarVentana(MercanciaDialog.class, w -> true);
    }

    /**
     * Only these fields are set, so the fraction and the descriptions start empty. Tests check
     * that they stay that way after a rejected Aceptar.
     */
    private static Mercancia mercancia(String cantidad) {
        Mercancia m = new Mercancia();
        m.setNoIdentificacion("A1");
        m.setCantidadAduana(new BigDecimal(cantidad));
        m.setUnidadAduana("6");
        m.setValorUnitarioAduana(new BigDecimal("5.00"));
        m.setValorDolares(new BigDecimal("10.00"));
        return m;
    }

    private static void texto(MercanciaDialog d, String campo, String valor) {
        esperarEdt(() -> Gui.<JTextField>campo(d, campo).setText(valor));
    }

    private static void agregarDescripcion(MercanciaDialog d, String marca, String modelo, String subModelo, String serie) {
        texto(d, "TFMarca", marca);
        texto(d, "TFModelo", modelo);
        texto(d, "TFSubModelo", subModelo);
        texto(d, "TFNumeroSerie", serie);
        pulsar(d, "Agregar Descripci\u00f3n");
        // The empty EDT step waits until events queued by the button are handled, before the
        // caller reads the table or a message.
        esperarEdt(() -> { });
    }

    @Test
    void editarLaFilaCambiaUnidadFraccionYDescripciones() throws Exception {
        JTable tabla = abrirComplemento(linea("A1", "2", "pieza", "50"), linea("B2", "1", "kilo", "10"));
        // Column 4 shows 6 for the pieza line before any editing.
        assertEquals("6", tabla.getValueAt(0, 4));
        esperarEdt(() -> tabla.setRowSelectionInterval(0, 0));
        pulsar(complemento, "Editar mercanc\u00eda seleccionada");
        MercanciaDialog d = esperarVentana(MercanciaDialog.class, w -> true);

        esperarEdt(() -> {
            JComboBox<MercanciaDialog.UnidadDeMedidaAduana> unidades = campo(d, "CBUnidadAduana");
            assertEquals("PIEZA", unidades.getSelectedItem().toString());
            for (int i = 0; i < unidades.getItemCount(); i++) {
                if (unidades.getItemAt(i).getDescripcion().equals("CAJA")) {
                    unidades.setSelectedIndex(i);
                }
            }
        });

        enEdt(Gui.<AbstractButton>campo(d, "botonSeleccionarFraccion")::doClick);
        FraccionArancelariaDialog f = esperarVentana(FraccionArancelariaDialog.class, w -> true);
        JList<?> lista = buscar(f, JList.class, x -> true);
        // Filtering by tequila leaves exactly one entry, and Aceptar copies its fraction 22089003
        // into TFFraccion.
        esperarEdt(() -> buscar(f, JTextField.class, x -> true).setText("tequila"));
        assertEquals(1, lista.getModel().getSize());
        esperarEdt(() -> lista.setSelectedIndex(0));
        pulsar(f, "Aceptar");
        esperar(() -> !f.isShowing());
        assertEquals("22089003", Gui.<JTextField>campo(d, "TFFraccion").getText());

        // The marca Acmé is stored as Acme and the empty submodelo as null, as the later asserts
        // show. The second description is removed before Aceptar.
        agregarDescripcion(d, "Acm\u00e9", "X1", "", "SN1");
        agregarDescripcion(d, "Otra", "", "", "");
        JTable descripciones = campo(d, "tabla");
        assertEquals(2, descripciones.getRowCount());
        esperarEdt(() -> descripciones.setRowSelectionInterval(1, 1));
        pulsar(d, "Quitar");
        esperarEdt(() -> { });
        assertEquals(1, descripciones.getRowCount());

        pulsar(d, "Aceptar");
        esperar(() -> !d.isShowing());
        // Choosing CAJA changes column 4 of the first row to 20. The second row stays at 1 and has
        // no fraction.
        assertEquals("20", tabla.getValueAt(0, 4));
        assertEquals("1", tabla.getValueAt(1, 4));
        Mercancia m = mercancia(tabla, 0);
        assertEquals("22089003", m.getFraccionArancelaria());
        assertEquals(1, m.getDescripcionesEspecificas().size());
        ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas desc = m.getDescripcionesEspecificas().get(0);
        assertEquals("Acme", desc.getMarca());
        assertEquals("X1", desc.getModelo());
        assertNull(desc.getSubModelo());
        assertEquals("SN1", desc.getNumeroSerie());
        assertNull(mercancia(tabla, 1).getFraccionArancelaria());

        // Cancelling the whole complement discards everything, so resultado is null.
        pulsar(complemento, "Cancelar");
        assertNull(resultado.get());
    }

    @Test
    void dobleClicAbreElEditorYCancelarDejaLaFilaIgual() {
        JTable tabla = abrirComplemento(linea("A1", "2", "pieza", "50"), linea("B2", "1", "kilo", "10"));
        esperarEdt(() -> tabla.setRowSelectionInterval(1, 1));
        // A MOUSE_CLICKED event with a click count of 2 at a point inside row 1 opens that row's
        // editor, as TFIdentificacion showing B2 confirms.
        enEdt(() -> tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                5, tabla.getCellRect(1, 0, true).y + 2, 2, false, MouseEvent.BUTTON1)));
        MercanciaDialog d = esperarVentana(MercanciaDialog.class, w -> true);
        assertEquals("B2", Gui.<JTextField>campo(d, "TFIdentificacion").getText());
        esperarEdt(() -> Gui.<JComboBox<?>>campo(d, "CBUnidadAduana").setSelectedIndex(19));
        agregarDescripcion(d, "Acme", "", "", "");
        // Cancel leaves the row's unidad at 1 and its descriptions empty, although both were
        // changed in the dialog.
        pulsar(d, "Cancelar");
        esperar(() -> !d.isShowing());
        assertEquals("1", tabla.getValueAt(1, 4));
        assertTrue(mercancia(tabla, 1).getDescripcionesEspecificas().isEmpty());
    }

    @Test
    void laFraccionDebeElegirseYSerNumerica() {
        Mercancia m = mercancia("2");
        MercanciaDialog d = abrirMercancia(m);
        JTextField fraccion = campo(d, "TFFraccion");

        enEdt(Gui.<AbstractButton>campo(d, "botonSeleccionarFraccion")::doClick);
        FraccionArancelariaDialog f = esperarVentana(FraccionArancelariaDialog.class, w -> true);
        // Aceptar with nothing selected shows a message and keeps the chooser open. Cancelar then
        // leaves TFFraccion empty.
        pulsar(f, "Aceptar");
        assertEquals("Por favor selecciona una fracci\u00f3n arancelaria.", aceptarMensaje());
        assertTrue(f.isShowing());
        pulsar(f, "Cancelar");
        esperar(() -> !f.isShowing());
        assertEquals("", fraccion.getText());

        // Sin el archivo de aranceles la fraccion se escribe a mano.
        esperarEdt(() -> fraccion.setText("0101.21"));
        // The dot in 0101.21 makes the check fail, and the Mercancia keeps a null fraction.
        pulsar(d, "Aceptar");
        assertEquals("La fracci\u00f3n arancelaria solo puede contener numeros.", aceptarMensaje());
        assertTrue(d.isShowing());
        assertNull(m.getFraccionArancelaria());
    }

    @Test
    void laCantidadAduanaDebeSerMayorQue0001() {
        // Una venta de 0.0004 llega como 0.001 por el redondeo hacia arriba del complemento.
        Mercancia m = mercancia("0.001");
        MercanciaDialog d = abrirMercancia(m);
        // The value 0.001 itself is rejected with the lower-limit message.
        pulsar(d, "Aceptar");
        assertEquals("El valor del campo Cantidad Aduana no puede ser menor que 0.001", aceptarMensaje());
        assertTrue(d.isShowing());

        // The value 0.0005 gets a different message, and the Mercancia keeps 0.001 because a
        // failed Aceptar writes nothing back.
        texto(d, "TFCantidadAduana", "0.0005");
        pulsar(d, "Aceptar");
        assertEquals("El valor ingresado en el campo Cantidad Aduana es incorrecto.", aceptarMensaje());
        assertTrue(d.isShowing());
        assertEquals(new BigDecimal("0.001"), m.getCantidadAduana());
    }

    @Test
    void lasDescripcionesConBarraRepetidasOSinMarcaSeRechazan() {
        Mercancia m = mercancia("2");
        MercanciaDialog d = abrirMercancia(m);
        JTable descripciones = campo(d, "tabla");

        agregarDescripcion(d, "Acme|X", "", "", "");
        // The rejected text stays in TFMarca and no row is added.
        assertEquals("El campo Marca no puede contener el car\u00e1cter: | ", aceptarMensaje());
        assertEquals(0, descripciones.getRowCount());
        assertEquals("Acme|X", Gui.<JTextField>campo(d, "TFMarca").getText());

        agregarDescripcion(d, "Acme", "", "", "");
        agregarDescripcion(d, "Acme", "", "", "");
        // A second identical description is rejected, leaving one row.
        assertEquals("Ya agregaste unas caracter\u00edsticas iguales anteriormente.", aceptarMensaje());
        assertEquals(1, descripciones.getRowCount());

        // Editing the marca cell is checked by the same pipe rule as the TFMarca field.
        enEdt(() -> descripciones.setValueAt("Ac|me", 0, 0));
        assertEquals("El campo Marca no puede contener el car\u00e1cter: | ", aceptarMensaje());
        esperarEdt(() -> descripciones.setValueAt("Acme", 0, 0));

        // After Agregar, Aceptar fails with the missing-marca message, the dialog stays open, and
        // the Mercancia's descriptions stay empty.
        pulsar(d, "Agregar");
        esperarEdt(() -> { });
        pulsar(d, "Aceptar");
        assertEquals("Debes ingresar un valor en el campo marca.", aceptarMensaje());
        assertTrue(d.isShowing());
        assertTrue(m.getDescripcionesEspecificas().isEmpty());
    }
}
