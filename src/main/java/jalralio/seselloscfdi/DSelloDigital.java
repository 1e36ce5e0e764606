/*
 * Runs a Swing dialog that registers a digital seal: the user picks a .cer certificate and a .key
 * private key and types the key's password, and on save the key is decrypted, paired with the
 * certificate in a PKCS#12 (PFX) keystore and handed to the SelloDigitalController to persist.
 * agregar resets all state and shows the dialog, the two browse methods fill the file, name and
 * date fields, and guardar checks them before guardarCertificado does the reading, conversion and
 * storage. The dialog's own properties and the current SelloDigital drive the text fields and
 * checkbox through a bean binding group. Every setter fires a property change so those bindings
 * repaint.
 */
package jalralio.seselloscfdi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import mx.bigdata.sat.security.KeyLoader;

import org.jasypt.util.text.BasicTextEncryptor;

import jalralio.smodulos.controller.SelloDigitalController;
import jalralio.smodulos.jpa.SelloDigital;
import jalralio.sutil.Dialogo;
import jalralio.sutil.ExtensionFileFilter;

public final class DSelloDigital extends javax.swing.JDialog {

    /**
     * Supplies the key for encrypting the password and performs the create, bulk-deselect and list
     * refresh calls at the end of guardarCertificado.
     */
    private final SelloDigitalController selloDigitalController;
    /**
     * The record being edited. Its pwd and seleccionado properties are bound to the password field
     * and checkbox, and guardarCertificado fills in its files, names, dates and PFX bytes.
     */
    private SelloDigital selloDigital;
    public static final String PROP_SELLODIGITAL = "selloDigital";
    /**
     * Created on first use and then kept, so each browse reopens where the last one ended;
     * buscarLlave also borrows its current directory.
     */
    private JFileChooser fcCer;
    /**
     * Certificate file chosen in buscarCertificado; it is read into memory only when saving, so it
     * must still exist at that point.
     */
    private File fCert;
    public static final String PROP_FCERT = "fCert";
    private File fKey;
    public static final String PROP_FKEY = "fKey";
    /**
     * Certificate validity start, copied from the certificate's notBefore when the file is parsed;
     * null until a certificate is parsed successfully.
     */
    private Date fechaSol;
    public static final String PROP_FECHASOL = "fechaSol";
    /**
     * Certificate validity end, copied from notAfter; set together with fechaSol, and guardar
     * requires both.
     */
    private Date fechaVen;
    public static final String PROP_FECHAVEN = "fechaVen";
    /**
     * Key file chooser, created lazily like fcCer and sharing its directory with it in both
     * directions.
     */
    private JFileChooser fcKey;
    /**
     * Display name of the certificate file, bound to tfCer; nomKey plays the same role for tfKey.
     */
    private String nomCer;
    public static final String PROP_NOMCER = "nomCer";
    private String nomKey;
    public static final String PROP_NOMKEY = "nomKey";

    /**
     * Builds and binds the components before the controller is stored, so the bindings first see a
     * null selloDigital and show their empty unreadable values until agregar supplies a record.
     */
    public DSelloDigital(java.awt.Frame parent, boolean modal, SelloDigitalController uc) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        initComponents();
        this.selloDigitalController = uc;
    }

    /**
     * Starts a new entry: clears every property, attaches a fresh SelloDigital and shows the
     * dialog centred on its parent. If the dialog was built modal, setVisible blocks here until
     * guardarCertificado hides it or the window is closed.
     */
    public void agregar() {
        // Going through null first guarantees a change event for the new record even if it
        // compared equal to the previous one, so the password and checkbox bindings always rebind
        // to the new object.
        this.setSelloDigital(null);
        SelloDigital sd = new SelloDigital(null, "", null, "", null, null, null, "", true);
        this.setSelloDigital(sd);
        this.setFechaSol(null);
        this.setFechaVen(null);
        this.setFCert(null);
        this.setFKey(null);
        this.setNomCer("");
        this.setNomKey("");
        // Each reset goes through a setter so the bound fields are emptied too; assigning the
        // fields directly would leave old file names and dates on screen.
        tfCer.requestFocus();

        this.setLocationRelativeTo(this.getParent());
        this.setVisible(true);
    }

    /**
     * Turns the chosen files into a stored record in a fixed order: copy names and dates, read
     * both files into byte arrays, decrypt the key with the typed password, parse the certificate,
     * encrypt the password, build the PFX, then persist. Any failing step shows a message and
     * returns with the dialog still open; values written to selloDigital by earlier steps stay
     * there and are overwritten on the next attempt. Called only from guardar, which has already
     * checked that fCert, fKey and both dates are set.
     */
    private void guardarCertificado() {
        //leo el archivo del certificado
        try {
            //cargo el nombre del archivo
            selloDigital.setNombreCer(fCert.getName());
            //cargo la fecha de solicitud del certificado
            selloDigital.setFechaSol(fechaSol);
            //cargo la fecha de vencimiento del certificado
            selloDigital.setFechaVen(fechaVen);
            //cargo el archivo del certificado
            FileInputStream fin = new FileInputStream(fCert);
            // The buffer is sized from the file length at this moment and filled by a single read,
            // so fCer holds the raw certificate bytes as they sit on disk.
            byte[] cont = new byte[(int) fCert.length()];
            fin.read(cont);
            fin.close();
            selloDigital.setFCer(cont);
        } catch (IOException ex) {
            Logger.getLogger(DSelloDigital.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Error al cargar el certificado", "Mensaje", JOptionPane.ERROR_MESSAGE);
            return;
        }
        //leo el archivo de la llave privada
        try {
            //cargo el nombre del archivo
            selloDigital.setNombreKey(fKey.getName());
            //cargo el archivo de la llave privada
            FileInputStream fin = new FileInputStream(fKey);
            // Same approach for the key: the undecrypted key file bytes are what gets stored in
            // fKey.
            byte[] cont = new byte[(int) fKey.length()];
            fin.read(cont);
            fin.close();
            selloDigital.setFKey(cont);
        } catch (IOException ex) {
            Logger.getLogger(DSelloDigital.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Error al cargar la llave privada", "Mensaje", JOptionPane.ERROR_MESSAGE);
            return;
        }
        //Revisar contraseña
        PrivateKey key;
        // The plaintext password is taken straight from the field and kept in this local. It is
        // needed unencrypted both to decrypt the key and to protect the PFX, while the record's
        // pwd later receives only the encrypted form.
        String pass = String.valueOf(pfPass.getPassword());
        try {
            // Decrypting the PKCS#8 key from the bytes just stored is what validates the password.
            // Any exception here, whatever its cause, ends with the incorrect-password message and
            // returns focus to the password field.
            key = KeyLoader.loadPKCS8PrivateKey(new ByteArrayInputStream(selloDigital.getFKey()), pass);
        } catch (Exception ex) {
            Logger.getLogger(DSelloDigital.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "La contrase\u00f1a de la llave privada es incorrecta", "Mensaje", JOptionPane.ERROR_MESSAGE);
            pfPass.requestFocus();
            return;
        }
        //cargo el certificado
        X509Certificate cert;
        try {
            // The certificate is parsed again from the stored bytes rather than kept from
            // buscarCertificado, so the certificate placed in the PFX is exactly the one saved in
            // fCer.
            cert = KeyLoader.loadX509Certificate(new ByteArrayInputStream(selloDigital.getFCer()));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Error al cargar el certificado", "Mensaje", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DSelloDigital.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        //Encriptar password
        BasicTextEncryptor bte = new BasicTextEncryptor();
        // Jasypt's BasicTextEncryptor derives its cipher from this password, so the same
        // controller key is needed to decrypt pwd later. The encrypted text is set before the PFX
        // is built, so it stays on the record even when that step fails.
        bte.setPassword(selloDigitalController.getClaveCifrado());
        selloDigital.setPwd(bte.encrypt(pass));
        //creo el PFX
        try {
            // An empty in-memory PKCS#12 store; load(null, null) initialises it, and without that
            // call setKeyEntry would throw.
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            // The entry alias is the certificate serial number in decimal, and the entry holds the
            // key with a one-element chain made of this certificate. The key password doubles as
            // the entry password and, on store, as the keystore password.
            ks.setKeyEntry(cert.getSerialNumber().toString(), key, pass.toCharArray(), new X509Certificate[]{cert});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Serialising into a byte stream means the PFX exists only as bytes on the record and
            // is never written to a file.
            ks.store(out, pass.toCharArray());
            selloDigital.setPfxFile(out.toByteArray());
            out.close();
            JOptionPane.showMessageDialog(this, "El archivo PFX ha sido creado de forma satisfactoria", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Error al crear el archivo PFX", "Mensaje", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DSelloDigital.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        try {
            // Only a record without an id is created and the list refreshed. In both cases the
            // dialog is hidden once this block finishes without an exception.
            if (selloDigital.getSdiId() == null) {
                //verifico si se va a marcar el sello como seleccionado
                if (selloDigital.getSeleccionado()) {
                    // When the new seal is marked as the default, the existing seals are
                    // deselected before it is created, so the new record is not among those the
                    // bulk deselect acts on.
                    selloDigitalController.deseleccionarSellos();
                }
                selloDigitalController.crear(selloDigital);
                selloDigitalController.updateListaSellos();
            }
            this.setVisible(false);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "El sello digital no se guard\u00f3, es posible que exista otro igual ", "Mensaje", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Validates in screen order, certificate then key then password, and focuses the first missing
     * field. Only when all three checks pass does it call guardarCertificado.
     */
    public void guardar() {
        // The dates are set only after a certificate parses, so a null date means no usable
        // certificate has been chosen yet, even if fCert is set.
        if (fCert == null || fechaSol == null || fechaVen == null) {
            JOptionPane.showMessageDialog(this, "Debes de agregar el certificado de sello digital", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            tfCer.requestFocus();
            return;
        }
        if (fKey == null) {
            JOptionPane.showMessageDialog(this, "Debes de agregar la llave privada de sello digital", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            tfKey.requestFocus();
            return;
        }
        // Reads the password through the record, which the READ_WRITE binding keeps in step with
        // pfPass, while guardarCertificado reads the field itself. The check only rejects an empty
        // string; whether the password is right is decided later, when the key is decrypted.
        if (selloDigital.getPwd().equals("")) {
            JOptionPane.showMessageDialog(this, "Debes de intoducir la contrase\u00f1a de la clave privada", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            pfPass.requestFocus();
            return;
        }
        // Password correctness is left to guardarCertificado, since only the key decryption can
        // prove it.
        this.guardarCertificado();
    }

    /**
     * Lets the user choose a .cer file and parses it at once, so the dates shown come from the
     * certificate's validity period and an unreadable file is rejected before it is kept.
     */
    public void buscarCertificado() {
        // The filter is attached only on creation; the chooser is then reused, keeping its last
        // directory for the rest of the dialog's life.
        if (fcCer == null) {
            fcCer = new JFileChooser();
            fcCer.setMultiSelectionEnabled(false);
            String[] ext = new String[]{"CER"};
            FileFilter filter = new ExtensionFileFilter("Certificado de Sello Digital (*.cer)", ext);
            fcCer.setFileFilter(filter);
        }
        // If the key chooser has been used, browsing for the certificate starts in its folder,
        // since a certificate and its key usually sit side by side.
        if (fcKey != null) {
            fcCer.setCurrentDirectory(fcKey.getCurrentDirectory());
        }
        // Cancelling or closing the chooser leaves every current value untouched.
        if (fcCer.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File f = fcCer.getSelectedFile();
            if (f != null) {
                //leer certificado
                try (FileInputStream fin = new FileInputStream(f)) {
                    // Parsing happens before any setter runs, so if the file is not a valid
                    // certificate the previous file, name and dates stay as they were.
                    X509Certificate cert = KeyLoader.loadX509Certificate(fin);
                    // The validity start and end are shown as the request and expiry dates.
                    setFechaSol(cert.getNotBefore());
                    setFechaVen(cert.getNotAfter());
                    //se limpia antes para que siempre se notifique el cambio
                    setFCert(null);
                    setFCert(f);
                    setNomCer("");
                    setNomCer(f.getName());
                } catch (Exception ex) {
                    // An informational dialog is shown and the exception is logged; the earlier
                    // selection stays in place.
                    JOptionPane.showMessageDialog(this, "Error al leer el certificado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
                    Logger.getLogger(DSelloDigital.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Lets the user choose the .key file. Unlike the certificate, the key is not opened here,
     * because decrypting it needs the password. Its contents are checked only in
     * guardarCertificado.
     */
    public void buscarLlave() {
        if (fcKey == null) {
            fcKey = new JFileChooser();
            fcKey.setMultiSelectionEnabled(false);
            String[] ext = new String[]{"KEY"};
            FileFilter filter = new ExtensionFileFilter("Llave Privada de Sello Digital (*.key)", ext);
            fcKey.setFileFilter(filter);
        }
        // Mirrors buscarCertificado: start in the folder last used for the certificate.
        if (fcCer != null) {
            fcKey.setCurrentDirectory(fcCer.getCurrentDirectory());
        }
        if (fcKey.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File f = fcKey.getSelectedFile();
            if (f != null) {
                //leer llave privada
                try {
                    //se limpia antes para que siempre se notifique el cambio
                    setFKey(null);
                    // Resetting to null and "" first forces a change event, so the field updates
                    // even when the same file is chosen again.
                    setFKey(f);
                    setNomKey("");
                    setNomKey(f.getName());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(this, "Error al leer la llave privada", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
                    Logger.getLogger(DSelloDigital.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Get the value of fCert
     *
     * @return the value of fCert
     */
    public File getFCert() {
        return fCert;
    }

    /**
     * Set the value of fCert
     *
     * @param fCert new value of fCert
     */
    public void setFCert(File fCert) {
        File oldFCert = this.fCert;
        this.fCert = fCert;
        // Every setter follows this pattern. The event is what keeps the bound text fields in
        // step; writing a field directly would not update the screen.
        firePropertyChange(PROP_FCERT, oldFCert, fCert);
    }

    /**
     * Get the value of fKey
     *
     * @return the value of fKey
     */
    public File getFKey() {
        return fKey;
    }

    /**
     * Set the value of fKey
     *
     * @param fKey new value of fKey
     */
    public void setFKey(File fKey) {
        File oldFKey = this.fKey;
        this.fKey = fKey;
        firePropertyChange(PROP_FKEY, oldFKey, fKey);
    }

    /**
     * Get the value of selloDigital
     *
     * @return the value of selloDigital
     */
    public SelloDigital getSelloDigital() {
        return selloDigital;
    }

    /**
     * Set the value of selloDigital
     *
     * @param selloDigital new value of selloDigital
     */
    public void setSelloDigital(SelloDigital selloDigital) {
        SelloDigital oldSelloDigital = this.selloDigital;
        this.selloDigital = selloDigital;
        firePropertyChange(PROP_SELLODIGITAL, oldSelloDigital, selloDigital);
    }

    /**
     * Get the value of fechaVen
     *
     * @return the value of fechaVen
     */
    public Date getFechaVen() {
        return fechaVen;
    }

    /**
     * Set the value of fechaVen
     *
     * @param fechaVen new value of fechaVen
     */
    public void setFechaVen(Date fechaVen) {
        Date oldFechaVen = this.fechaVen;
        this.fechaVen = fechaVen;
        firePropertyChange(PROP_FECHAVEN, oldFechaVen, fechaVen);
    }

    /**
     * Get the value of fechaSol
     *
     * @return the value of fechaSol
     */
    public Date getFechaSol() {
        return fechaSol;
    }

    /**
     * Set the value of fechaSol
     *
     * @param fechaSol new value of fechaSol
     */
    public void setFechaSol(Date fechaSol) {
        Date oldFechaSol = this.fechaSol;
        this.fechaSol = fechaSol;
        firePropertyChange(PROP_FECHASOL, oldFechaSol, fechaSol);
    }

    /**
     * Get the value of nomKey
     *
     * @return the value of nomKey
     */
    public String getNomKey() {
        return nomKey;

    }

    /**
     * Set the value of nomKey
     *
     * @param nomKey new value of nomKey
     */
    public void setNomKey(String nomKey) {
        String oldNomKey = this.nomKey;
        this.nomKey = nomKey;
        firePropertyChange(PROP_NOMKEY, oldNomKey, nomKey);
    }

    /**
     * Get the value of nomCer
     *
     * @return the value of nomCer
     */
    public String getNomCer() {
        return nomCer;
    }

    /**
     * Set the value of nomCer
     *
     * @param nomCer new value of nomCer
     */
    public void setNomCer(String nomCer) {
        String oldNomCer = this.nomCer;
        this.nomCer = nomCer;
        firePropertyChange(PROP_NOMCER, oldNomCer, nomCer);
    }
    private javax.swing.JButton bGuardar;
    private javax.swing.JCheckBox chbSel;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel lBuscar2;
    private javax.swing.JLabel lBuscar3;
    private javax.swing.JLabel lBuscar4;
    private javax.swing.JLabel lBuscar5;
    private javax.swing.JLabel lBuscar6;
    private javax.swing.JPanel pCont;
    private javax.swing.JPasswordField pfPass;
    private javax.swing.JTextField tfCer;
    private javax.swing.JTextField tfKey;
    private javax.swing.JTextField tfFechaSol;
    private javax.swing.JTextField tfFechaVen;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * Builds the form, wires the event handlers and creates the bindings between this dialog's
     * properties and the fields. Everything is added to bindingGroup and only bound at the end, so
     * the fields get their first values in one pass.
     */
    private void initComponents() {

        // Holds every binding below; its bind() call near the end activates them all at once.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        tfCer = new javax.swing.JTextField();
        lBuscar2 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        tfKey = new javax.swing.JTextField();
        lBuscar3 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        lBuscar4 = new javax.swing.JLabel();
        pfPass = new javax.swing.JPasswordField();
        chbSel = new javax.swing.JCheckBox();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        lBuscar5 = new javax.swing.JLabel();
        lBuscar6 = new javax.swing.JLabel();
        tfFechaSol = new javax.swing.JTextField();
        tfFechaVen = new javax.swing.JTextField();
        jSeparator3 = new javax.swing.JSeparator();
        jPanel1 = new javax.swing.JPanel();
        bGuardar = new javax.swing.JButton();

        // Closing the window disposes the dialog, so agregar resets all state before each reuse.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Sello Digital");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jPanel2.setBackground(new java.awt.Color(235, 235, 235));
        jPanel2.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);

        // The file fields cannot be typed into; the name shown comes only from nomCer through the
        // binding, and a double-click or Enter opens the chooser instead.
        tfCer.setEditable(false);
        tfCer.setColumns(5);
        tfCer.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        tfCer.setName("tfCer"); // NOI18N

        // READ_WRITE binding of tfCer's text to this dialog's nomCer. It listens for the property
        // change events fired by setNomCer.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${nomCer}"), tfCer, org.jdesktop.beansbinding.BeanProperty.create("text"));
        // A null nomCer is shown as an empty field; the unreadable value covers the case where the
        // property cannot be resolved.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        tfCer.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tfCerMouseClicked(evt);
            }
        });
        tfCer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfCerActionPerformed(evt);
            }
        });

        lBuscar2.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        lBuscar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/cert16.png"))); // NOI18N
        lBuscar2.setText("Archivo *.cer correspondiente al Certificado de Sello Digital");
        lBuscar2.setName("lBuscar2"); // NOI18N

        jButton1.setText("...");
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        tfKey.setEditable(false);
        tfKey.setColumns(5);
        tfKey.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        tfKey.setName("tfKey"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${nomKey}"), tfKey, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        tfKey.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tfKeyMouseClicked(evt);
            }
        });
        tfKey.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfKeyActionPerformed(evt);
            }
        });

        lBuscar3.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        lBuscar3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/key16.png"))); // NOI18N
        lBuscar3.setText("Archivo *.key correspondiente a la Llave Privada de Sello Digital");
        lBuscar3.setName("lBuscar3"); // NOI18N

        jButton2.setText("...");
        jButton2.setName("jButton2"); // NOI18N
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        lBuscar4.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        lBuscar4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/password16.png"))); // NOI18N
        lBuscar4.setText("Contrase\u00f1a de la Llave Privada de Sello Digital");
        lBuscar4.setName("lBuscar4"); // NOI18N

        pfPass.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        pfPass.setName("pfPass"); // NOI18N

        // The password field's text is bound to the current record's pwd. While selloDigital is
        // null the path is unreadable and the field shows "".
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${selloDigital.pwd}"), pfPass, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        chbSel.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        chbSel.setText("Establecer como Sello Digital Predeterminado");
        chbSel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        chbSel.setName("chbSel"); // NOI18N

        // The checkbox drives selloDigital.seleccionado, which guardarCertificado reads to decide
        // whether to deselect the other seals. No null or unreadable value is set for this
        // binding.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${selloDigital.seleccionado}"), chbSel, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        jSeparator1.setName("jSeparator1"); // NOI18N

        jSeparator2.setName("jSeparator2"); // NOI18N

        lBuscar5.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        lBuscar5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/fecha16.png"))); // NOI18N
        lBuscar5.setText("Fecha de Solicitud");
        lBuscar5.setName("lBuscar5"); // NOI18N

        lBuscar6.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        lBuscar6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/fecha16.png"))); // NOI18N
        lBuscar6.setText("Fecha de Vencimiento");
        lBuscar6.setName("lBuscar6"); // NOI18N

        tfFechaSol.setEditable(false);
        tfFechaSol.setColumns(5);
        tfFechaSol.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        tfFechaSol.setFocusable(false);
        tfFechaSol.setName("tfFechaSol"); // NOI18N

        // The date fields are read-only and unfocusable; their text is fechaSol and fechaVen
        // formatted by FechaConverter and left empty while the dates are null.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fechaSol}"), tfFechaSol, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        binding.setConverter(new jalralio.sutil.converter.FechaConverter(1));
        bindingGroup.addBinding(binding);

        tfFechaVen.setEditable(false);
        tfFechaVen.setColumns(5);
        tfFechaVen.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        tfFechaVen.setFocusable(false);
        tfFechaVen.setName("tfFechaVen"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fechaVen}"), tfFechaVen, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        binding.setConverter(new jalralio.sutil.converter.FechaConverter(1));
        bindingGroup.addBinding(binding);

        jSeparator3.setName("jSeparator3"); // NOI18N

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setOpaque(false);

        // The only save control; the mnemonic lets Alt+G trigger guardar.
        bGuardar.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/save16.png"))); // NOI18N
        bGuardar.setMnemonic('G');
        bGuardar.setText("Guardar");
        bGuardar.setToolTipText("Guardar Categor\u00eda");
        bGuardar.setName("bGuardar"); // NOI18N
        bGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bGuardarActionPerformed(evt);
            }
        });
        jPanel1.add(bGuardar);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally everything shares one column. The two date fields sit side by side at a
        // fixed 180 pixels each, and each browse button sits to the right of its file field.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lBuscar3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lBuscar5)
                            .addComponent(tfFechaSol, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lBuscar6)
                            .addComponent(tfFechaVen, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jSeparator3)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(pfPass, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lBuscar4, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(tfKey, javax.swing.GroupLayout.Alignment.LEADING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2))
                    .addComponent(jSeparator1)
                    .addComponent(chbSel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSeparator2)
                    .addComponent(lBuscar2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(tfCer)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1))
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the certificate block, dates, key block, password and checkbox stack with
        // 10-pixel separators. The stretchable gap before jPanel1 pushes the save button to the
        // bottom.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tfCer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lBuscar5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfFechaSol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lBuscar6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfFechaVen, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lBuscar3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tfKey, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lBuscar4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pfPass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chbSel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Activates all bindings after the components exist. The fields then take their first
        // values from this dialog, which are still unset since no record has been attached.
        bindingGroup.bind();

        // Sizes the non-resizable dialog to the preferred layout size.
        pack();
    }

    private void bGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bGuardarActionPerformed
        guardar();
    }//GEN-LAST:event_bGuardarActionPerformed

    /**
     * A JTextField fires an action on Enter, so Enter on the read-only certificate field opens the
     * chooser.
     */
    private void tfCerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfCerActionPerformed
        buscarCertificado();
    }//GEN-LAST:event_tfCerActionPerformed

    private void tfKeyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfKeyActionPerformed
        buscarLlave();
    }//GEN-LAST:event_tfKeyActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        buscarCertificado();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * A single click only focuses the field; a second click within the same sequence opens the
     * chooser.
     */
    private void tfCerMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tfCerMouseClicked
        if (evt.getClickCount() == 2) {
            buscarCertificado();
        }
    }//GEN-LAST:event_tfCerMouseClicked

    /**
     * Same double-click shortcut for the key field.
     */
    private void tfKeyMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tfKeyMouseClicked
        if (evt.getClickCount() == 2) {
            buscarLlave();
        }
    }//GEN-LAST:event_tfKeyMouseClicked

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        buscarLlave();
    }//GEN-LAST:event_jButton2ActionPerformed

}
