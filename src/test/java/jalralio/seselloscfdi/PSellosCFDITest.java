/*
 * Exercises the seal management window from end to end. Each test opens a fresh in-memory H2
 * database through Principal, shows the main frame and drives its buttons and dialogs with the Gui
 * helpers. It checks both the table and the stored rows. Buttons are pressed without waiting, and
 * the message dialog that follows is answered with aceptarMensaje or responder, whose returned
 * text is asserted. Setup points the jalralio.clave property at a file in the temporary directory,
 * so the key used to encrypt seal passwords can be read back in assertions.
 */
package jalralio.seselloscfdi;

import static jalralio.seselloscfdi.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalralio.smodulos.jpa.Facturacfdi;
import jalralio.smodulos.jpa.SelloDigital;
import jalralio.smodulos.jpa.VentaConf;
import jalralio.smodulos.jpa.Xmlcfdi;

class PSellosCFDITest {

    /**
     * Static counter that gives every test its own database name. DB_CLOSE_DELAY=-1 keeps an
     * in-memory database alive after its connections close, so a test can reopen the same url and
     * find its data.
     */
    private static int base;
    private Map<String, String> url;
    private EntityManagerFactory emf;
    private JFrame frame;
    private PSellosCFDI panel;
    private JTable tabla;
    @TempDir
    File dir;

    @BeforeEach
    void abrir() {
        // The password test reads the encryption key from this same path, so the property must
        // point into this test's temporary directory.
        System.setProperty("jalralio.clave", new File(dir, "clave").getPath());
        url = Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:sellos" + (base++) + ";DB_CLOSE_DELAY=-1");
        emf = Principal.abrirBaseDeDatos(url);
        iniciar();
    }

    @AfterEach
    void cerrar() {
        // Disposes every window, including dialogs a failed test left open, before the factory is
        // closed.
        esperarEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        emf.close();
    }

    /**
     * Builds and shows the frame on the event thread and waits, so the lookups below see a
     * complete component tree. Calling it again replaces frame, panel and tabla with a new window
     * that lists what is stored.
     */
    private void iniciar() {
        esperarEdt(() -> {
            frame = Principal.crearVentana(emf);
            frame.setVisible(true);
        });
        panel = buscar(frame, PSellosCFDI.class, x -> true);
        tabla = buscar(frame, JTable.class, x -> true);
    }

    /**
     * Matches the Swing name property, not the visible text.
     */
    private static <T extends Component> T nombrado(Component c, Class<T> tipo, String nombre) {
        return buscar(c, tipo, x -> nombre.equals(x.getName()));
    }

    /**
     * The button opens a modal chooser, so it is clicked without waiting. The file is then chosen
     * and approved on the event thread, and the method waits until the chooser dialog has closed.
     */
    private void elegirArchivo(DSelloDigital d, String boton, File f) {
        enEdt(nombrado(d, javax.swing.JButton.class, boton)::doClick);
        JDialog dc = esperarVentana(JDialog.class, w -> buscar(w, JFileChooser.class, x -> true) != null);
        JFileChooser fc = buscar(dc, JFileChooser.class, x -> true);
        esperarEdt(() -> {
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
        esperar(() -> !dc.isShowing());
    }

    /** Agrega un sello con el dialogo y regresa el mensaje que muestra Guardar. */
    private String agregar(Certificados c, String pwd, boolean predeterminado) {
        pulsar(frame, "Agregar");
        DSelloDigital d = esperarVentana(DSelloDigital.class, w -> true);
        // With c null both file buttons are skipped, leaving the dialog without a certificate or
        // key.
        if (c != null) {
            elegirArchivo(d, "jButton1", c.cer);
            elegirArchivo(d, "jButton2", c.key);
        }
        esperarEdt(() -> {
            nombrado(d, JPasswordField.class, "pfPass").setText(pwd);
            nombrado(d, JCheckBox.class, "chbSel").setSelected(predeterminado);
        });
        // Guardar shows a message, so it is posted without waiting; aceptarMensaje then waits for
        // that message and confirms it.
        pulsar(d, "Guardar");
        return aceptarMensaje();
    }

    /**
     * Counts rows through a separate EntityManager, so the result shows what was committed,
     * whatever the window shows.
     */
    private long sellosGuardados() {
        EntityManager em = emf.createEntityManager();
        try {
            return em.createQuery("SELECT COUNT(s) FROM SelloDigital s", Long.class).getSingleResult();
        } finally {
            em.close();
        }
    }

    /**
     * Selection changes go through the event thread, where Swing models are meant to be changed.
     */
    private void seleccionar(int fila) {
        esperarEdt(() -> tabla.setRowSelectionInterval(fila, fila));
    }

    @Test
    void listaLosSellosAlIniciarYAlRecargar() {
        // Inserts a seal directly through the controller, bypassing the dialog, then rebuilds the
        // window to check that startup lists what is already stored.
        panel.getSelloDigitalController().crear(new SelloDigital(null, "a.cer", new byte[1], "a.key", new byte[1], Certificados.INICIO, Certificados.FIN, "x", false));
        iniciar();
        assertEquals(1, tabla.getRowCount());
        assertEquals("a.cer", tabla.getValueAt(0, 0));
        assertEquals("a.key", tabla.getValueAt(0, 1));
        // Column 4 is false because the constructor leaves pfxFile null; column 5 shows the
        // seleccionado flag.
        assertEquals(Boolean.FALSE, tabla.getValueAt(0, 4));
        assertEquals(Boolean.FALSE, tabla.getValueAt(0, 5));
        String[] fecha = new String[1];
        // The renderer is prepared on the event thread to read the text that is actually shown;
        // the start date is expected in the day-only pattern.
        esperarEdt(() -> fecha[0] = ((javax.swing.JLabel) tabla.prepareRenderer(tabla.getCellRenderer(0, 2), 0, 2)).getText());
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(Certificados.INICIO), fecha[0]);
        panel.getSelloDigitalController().crear(new SelloDigital(null, "b.cer", new byte[1], "b.key", new byte[1], Certificados.INICIO, Certificados.FIN, "x", true));
        // The second seal shows up only after Recargar, so the test polls for two rows.
        pulsar(frame, "Recargar");
        esperar(() -> tabla.getRowCount() == 2);
        assertEquals(Boolean.TRUE, tabla.getValueAt(1, 5));
    }

    @Test
    void agregarGuardaElSelloConSuPfxYLoHacePredeterminado() throws Exception {
        // Both seals are saved as the default. The assertions below check that only the later one
        // keeps the flag and that its PFX column reads true.
        assertEquals("El archivo PFX ha sido creado de forma satisfactoria", agregar(new Certificados(dir, "uno", "12345678a"), "12345678a", true));
        assertEquals("El archivo PFX ha sido creado de forma satisfactoria", agregar(new Certificados(dir, "dos", "clave"), "clave", true));
        esperar(() -> tabla.getRowCount() == 2);
        assertEquals("uno.cer", tabla.getValueAt(0, 0));
        assertEquals("dos.key", tabla.getValueAt(1, 1));
        assertEquals(Certificados.FIN, tabla.getValueAt(1, 3));
        assertEquals(Boolean.TRUE, tabla.getValueAt(1, 4));
        assertEquals(Boolean.FALSE, tabla.getValueAt(0, 5));
        assertEquals(Boolean.TRUE, tabla.getValueAt(1, 5));
        // Decrypts the stored password with the key text, read as ASCII from the temporary key
        // file. Getting back the typed password shows the column holds its encrypted form.
        org.jasypt.util.text.BasicTextEncryptor bte = new org.jasypt.util.text.BasicTextEncryptor();
        bte.setPassword(new String(java.nio.file.Files.readAllBytes(new File(dir, "clave").toPath()), StandardCharsets.US_ASCII));
        assertEquals("clave", bte.decrypt(panel.getSelloDigitalController().getListaSellos().get(1).getPwd()));
    }

    @Test
    void agregarRechazaSinCertificadoYConContrasenaIncorrecta() throws Exception {
        // Without files Guardar refuses to save.
        assertEquals("Debes de agregar el certificado de sello digital", agregar(null, "x", true));
        esperarEdt(() -> buscar(frame, PSellosCFDI.class, x -> true));
        // The rejected dialog stays open. It is hidden here because the next Agregar's
        // esperarVentana would otherwise find it first.
        for (Window w : Window.getWindows()) {
            if (w instanceof DSelloDigital) {
                esperarEdt(() -> w.setVisible(false));
            }
        }
        // The key was encrypted with one password and a different one is typed, so the save is
        // refused. Together with the first failure, nothing is stored.
        assertEquals("La contrase\u00f1a de la llave privada es incorrecta", agregar(new Certificados(dir, "tres", "buena"), "mala", true));
        assertEquals(0, sellosGuardados());
    }

    @Test
    void eliminarQuitaElSelloSeleccionado() throws Exception {
        // With no row selected, Eliminar shows a warning instead of asking for confirmation.
        pulsar(frame, "Eliminar");
        assertEquals("Debes seleccionar un sello digital de la lista para eliminarlo.", aceptarMensaje());
        agregar(new Certificados(dir, "uno", "pw"), "pw", true);
        esperar(() -> tabla.getRowCount() == 1);
        seleccionar(0);
        pulsar(frame, "Eliminar");
        // Answering YES confirms the deletion, and the row disappears from both the table and the
        // database.
        assertEquals("Est\u00e1s seguro de eliminar el sello digital seleccionado?", responder(JOptionPane.YES_OPTION));
        esperar(() -> tabla.getRowCount() == 0);
        assertEquals(0, sellosGuardados());
    }

    @Test
    void elegirDejaUnSoloSelloPredeterminado() throws Exception {
        pulsar(frame, "Elegir");
        assertEquals("Debes seleccionar un sello digital de la lista para elegirlo como predeterminada", aceptarMensaje());
        agregar(new Certificados(dir, "uno", "pw"), "pw", true);
        agregar(new Certificados(dir, "dos", "pw"), "pw", false);
        esperar(() -> tabla.getRowCount() == 2);
        // Choosing the second seal must clear the flag of the first, which was added as the
        // default.
        seleccionar(1);
        pulsar(frame, "Elegir");
        assertEquals("Sello digital prederminado para \u00e9ste equipo ha sido guardado", aceptarMensaje());
        assertEquals(Boolean.FALSE, tabla.getValueAt(0, 5));
        assertEquals(Boolean.TRUE, tabla.getValueAt(1, 5));
    }

    @Test
    void generarCreaElPfxDeUnSelloQueNoLoTiene() throws Exception {
        // Removing the PFX through the controller and then reloading leaves a seal without one, so
        // Generar has something to build.
        agregar(new Certificados(dir, "uno", "pw"), "pw", true);
        SelloDigital s = panel.getSelloDigitalController().getListaSellos().get(0);
        s.setPfxFile(null);
        panel.getSelloDigitalController().editar(s);
        pulsar(frame, "Recargar");
        esperar(() -> Boolean.FALSE.equals(tabla.getValueAt(0, 4)));
        seleccionar(0);
        pulsar(frame, "Generar");
        assertEquals("El archivo PFX ha sido creado de forma satisfactoria", aceptarMensaje());
        assertEquals(Boolean.TRUE, tabla.getValueAt(0, 4));
        // The row is selected again before the second press; a seal that already has its PFX is
        // refused instead of regenerated.
        seleccionar(0);
        pulsar(frame, "Generar");
        assertEquals("El archivo PFX ya est\u00e1 agregado", aceptarMensaje());
    }

    @Test
    void efectosFiscalesSeGuardanYSeLeenAlReiniciar() {
        // Found by the start of its label. One click saves the setting and confirms it with a
        // message.
        JCheckBox efectos = buscar(frame, JCheckBox.class, x -> x.getText().startsWith("Imprimir leyenda"));
        assertFalse(efectos.isSelected());
        enEdt(efectos::doClick);
        assertEquals("El mensaje de efectos fiscales al pago ha cambiado", aceptarMensaje());
        // The in-memory database outlives the factory, so reopening the same url must bring back
        // the saved setting in both the checkbox and VentaConf row 1.
        cerrar();
        emf = Principal.abrirBaseDeDatos(url);
        iniciar();
        assertTrue(buscar(frame, JCheckBox.class, x -> x.getText().startsWith("Imprimir leyenda")).isSelected());
        EntityManager em = emf.createEntityManager();
        assertTrue(em.find(VentaConf.class, 1).getEfectosCfdi());
        em.close();
    }

    @Test
    void alIniciarLasFacturasSinNoCertificadoLoTomanDeSuXml() {
        // One invoice has an empty certificate number and the other has its own. Starting the
        // window must fill only the empty one from the XML attribute and leave the other
        // unchanged.
        String xml = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" version=\"3.2\" noCertificado=\"30001000000300023708\"/>";
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        Facturacfdi sinNo = new Facturacfdi("", new Xmlcfdi(xml.getBytes(StandardCharsets.UTF_8)));
        Facturacfdi conNo = new Facturacfdi("20001000000300022815", new Xmlcfdi(xml.getBytes(StandardCharsets.UTF_8)));
        em.persist(sinNo);
        em.persist(conNo);
        em.getTransaction().commit();
        em.close();
        iniciar();
        // The update is polled because it may not be finished when iniciar returns. Each pass uses
        // a new EntityManager, so it reads the committed row and not a cached entity.
        esperar(() -> {
            EntityManager e = emf.createEntityManager();
            try {
                return "30001000000300023708".equals(e.find(Facturacfdi.class, sinNo.getFcfId()).getNoCertificado());
            } finally {
                e.close();
            }
        });
        EntityManager e = emf.createEntityManager();
        assertEquals("20001000000300022815", e.find(Facturacfdi.class, conNo.getFcfId()).getNoCertificado());
        e.close();
    }
}
