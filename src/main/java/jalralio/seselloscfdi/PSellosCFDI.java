/*
 * A Swing panel that lists stored digital seals in a table and lets the user add, delete, mark a
 * default or build a PKCS#12 (PFX) keystore for the selected one. Each seal holds its private key
 * bytes, its certificate bytes and an encrypted password. Beans Binding ties the table rows to
 * selloDigitalController.listaSellos and the selected row to the selloDigital property. It also
 * ties the checkbox to efectos, a flag stored in VentaConf record 1. initEntityManagerFactory must
 * run before any action, because every controller needs the factory it passes in. That call also
 * loads efectos and starts a background thread that fills empty noCertificado fields from each
 * invoice's stored XML.
 */
package jalralio.seselloscfdi;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import mx.bigdata.sat.cfdi.v32.schema.Comprobante;
import mx.bigdata.sat.security.KeyLoader;

import org.jasypt.util.text.BasicTextEncryptor;
import org.jdesktop.application.Action;
import org.jdesktop.beansbinding.BindingGroup;

import jalralio.selemento.PanelElement;
import jalralio.seselloscfdi.util.MiCFD32;
import jalralio.smodulos.controller.FacturacfdiController;
import jalralio.smodulos.controller.SelloDigitalController;
import jalralio.smodulos.controller.VentaConfController;
import jalralio.smodulos.jpa.Facturacfdi;
import jalralio.smodulos.jpa.SelloDigital;
import jalralio.smodulos.jpa.VentaConf;
import jalralio.sutil.renderer.JalralioCellRenderer;

public class PSellosCFDI extends PanelElement {

    /**
     * Reads and writes efectosCfdi on the VentaConf record with id 1.
     */
    public VentaConfController ventaConfController = new VentaConfController();
    /**
     * Owns the list shown in the table, which the binding reads through getSelloDigitalController,
     * so every change must end with updateListaSellos to be seen.
     */
    public SelloDigitalController selloDigitalController = new SelloDigitalController();
    /**
     * Used only by the background noCertificado update, always with the EntityManager that thread
     * opens.
     */
    private FacturacfdiController facturacfdiController = new FacturacfdiController();
    /**
     * The row currently selected in tSeries, written by the READ_WRITE binding. It is null when
     * nothing is selected, which every action that needs a seal checks first.
     */
    private SelloDigital selloDigital;
    /**
     * Must match the EL name "${selloDigital}" in the selection binding, or the binding never
     * hears of changes.
     */
    public final static String PROP_SELLODIGITAL = "selloDigital";
    /**
     * Created on the first agregar call and reused afterwards.
     */
    private DSelloDigital dSell;
    /**
     * Mirrors VentaConf efectosCfdi and the checkbox state.
     */
    private boolean efectos;
    public static final String PROP_EFECTOS = "efectos";
    // Variables declaration - do not modify                     
    private JCheckBox chEfectos1;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JTable tSeries;
    private BindingGroup bindingGroup;
    // End of variables declaration                   

    public PSellosCFDI() {
        initComponents();
        // The header would otherwise keep its default font; this makes it match the bold 12-point
        // table font.
        tSeries.getTableHeader().setFont(tSeries.getFont());
        // In the standard JTable key bindings, Enter runs selectNextRowCell. A no-op action keeps
        // Enter from moving the selection down a row.
        tSeries.getActionMap().put("selectNextRowCell", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e){ }
        });
                
    }

    @Action
    public void agregar() {
        // Modal dialog sharing this panel's controller, so seals it adds land in the same list the
        // table shows.
        if (dSell == null) {
            dSell = new DSelloDigital(getMainFrame(), true, selloDigitalController);
        }
        dSell.agregar();
    }

    @Action
    public void eliminar() {

        // Without a selection there is nothing to delete, so the method only shows a message.
        if(selloDigital == null){
            JOptionPane.showMessageDialog(getMainFrame(), "Debes seleccionar un sello digital de la lista para eliminarlo.", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;   
        }
        int opc = JOptionPane.showConfirmDialog(getMainFrame(), "Estás seguro de eliminar el sello digital seleccionado?", "Mensaje", JOptionPane.YES_NO_OPTION);
        if (opc == JOptionPane.YES_OPTION) {            
            try{
                // removeDetached works on the entity held by the table. The list is reloaded only
                // on success, and any exception leaves the table as it was and shows an error.
                selloDigitalController.removeDetached(selloDigital);
                selloDigitalController.updateListaSellos();
            }catch(Exception e){
                Logger.getLogger(PSellosCFDI.class.getName()).log(Level.SEVERE, null, e);
                JOptionPane.showMessageDialog(getMainFrame(), "El sello seleccionado no puede ser eliminado", "Mensaje", JOptionPane.ERROR_MESSAGE);
            }            
        }
    }

    @Action
    public void recargar() {
        selloDigitalController.updateListaSellos();

        // Expects a VentaConf row with id 1. Its efectosCfdi value is pushed through setEfectos,
        // so the checkbox updates without firing its action and nothing is written back.
        VentaConf vc = (VentaConf) ventaConfController.find(1);
        setEfectos(vc.getEfectosCfdi());
    }

    @Action
    public void elegir() {
        if (selloDigital == null) {
            JOptionPane.showMessageDialog(getMainFrame(), "Debes seleccionar un sello digital de la lista para elegirlo como predeterminada", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        /* Guardar el sello que se eligio como default */
        selloDigitalController.deseleccionarSellos();
        selloDigitalController.seleccionarSello(selloDigital.getSdiId());
        selloDigitalController.updateListaSellos();
        JOptionPane.showMessageDialog(getMainFrame(), "Sello digital prederminado para éste equipo ha sido guardado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
    }

    @Action
    public void generar() {
        generarPfx();
    }

    /**
     * Builds the PFX once per seal. It decrypts the stored password, loads the key and
     * certificate, packs them into an in-memory PKCS#12 store and saves the bytes on the entity.
     * Each failure stage shows its own message and returns without changing the seal.
     */
    private void generarPfx() {
        if (selloDigital == null) {
            JOptionPane.showMessageDialog(getMainFrame(), "Debes seleccionar un certificado de la lista para generar su archivo PFX", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // An existing pfxFile blocks regeneration, so a stored PFX is never overwritten here.
        if (selloDigital.getPfxFile() != null) {
            JOptionPane.showMessageDialog(getMainFrame(), "El archivo PFX ya está agregado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The seal's password is stored encrypted with a jasypt BasicTextEncryptor keyed by the
        // controller's getClaveCifrado. The plain result is used both to open the PKCS#8 key and
        // to protect the new PFX.
        BasicTextEncryptor bte = new BasicTextEncryptor();
        bte.setPassword(selloDigitalController.getClaveCifrado());
        String pass = bte.decrypt(selloDigital.getPwd());
        PrivateKey key;
        try {
            // The key bytes come from the entity, not from a file, so they are wrapped in a
            // ByteArrayInputStream.
            key = KeyLoader.loadPKCS8PrivateKey(new ByteArrayInputStream(selloDigital.getFKey()), pass);
        } catch (Exception ex) {
            Logger.getLogger(PSellosCFDI.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Error al cargar la llave privada", "Mensaje", JOptionPane.ERROR_MESSAGE);
            return;
        }
        X509Certificate cert;
        try {
            cert = KeyLoader.loadX509Certificate(new ByteArrayInputStream(selloDigital.getFCer()));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Error al cargar el certificado", "Mensaje", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(PSellosCFDI.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        try {
            // A KeyStore must be loaded before use. load(null, null) creates an empty store, and
            // without it setKeyEntry throws KeyStoreException.
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            // The alias is the certificate serial in decimal, for example serial 255 gives alias
            // "255". The entry password equals the store password, and the chain holds only this
            // certificate.
            ks.setKeyEntry(cert.getSerialNumber().toString(), key, pass.toCharArray(), new X509Certificate[]{cert});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ks.store(out, pass.toCharArray());
            // Saving through editar and then reloading makes the "PFX File" column, bound to
            // pfxFile != null, show true for this row.
            selloDigital.setPfxFile(out.toByteArray());
            selloDigitalController.editar(selloDigital);
            selloDigitalController.updateListaSellos();
            out.close();
            JOptionPane.showMessageDialog(getMainFrame(), "El archivo PFX ha sido creado de forma satisfactoria", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(getMainFrame(), "Error al crear el archivo PFX", "Mensaje", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(PSellosCFDI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the current efectos to storage. It is called from the checkbox action, after the
     * binding has already copied the checkbox state into efectos.
     */
    public void establecerEfectos() {
        ventaConfController.updateEfectosCfdi(efectos);
        JOptionPane.showMessageDialog(getMainFrame(), "El mensaje de efectos fiscales al pago ha cambiado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
    }

    public SelloDigitalController getSelloDigitalController() {
        return selloDigitalController;
    }

    public SelloDigital getSelloDigital() {
        return selloDigital;
    }

    /**
     * Called by the table selection binding as well as by code. The property change lets the
     * binding select the matching row.
     */
    public void setSelloDigital(SelloDigital selloDigital) {
        SelloDigital oldSelloDigital = this.selloDigital;
        this.selloDigital = selloDigital;
        firePropertyChange(PROP_SELLODIGITAL, oldSelloDigital, selloDigital);
    }

    public boolean isEfectos() {
        return efectos;
    }

    /**
     * Firing the change updates the checkbox through its binding. setSelected does not fire an
     * ActionEvent, so loading the value never triggers establecerEfectos.
     */
    public void setEfectos(boolean efectos) {
        boolean oldEfectos = this.efectos;
        this.efectos = efectos;
        firePropertyChange(PROP_EFECTOS, oldEfectos, efectos);
    }

    /**
     * Runs on a separate thread with its own EntityManager from the controller, closed in finally.
     * UI work is never blocked by parsing invoice XML.
     */
    public void actualizarNoDeCertificado() {
        /* Obtiene las facturas con el campo noCertificado vacío
         * y lo llena con el valor de su XML */
        new Thread() {
            @Override
            public void run() {

                EntityManager em = selloDigitalController.getEntityManager();
                if (em != null) {
                    try {
                        // Matches only the empty string, so invoices whose noCertificado is null
                        // are not selected.
                        String sql = "SELECT f FROM Facturacfdi f WHERE f.noCertificado = ''";
                        Query q = em.createQuery(sql);
                        List<Facturacfdi> lFac = q.getResultList();
                        for (Facturacfdi f : lFac) {
                            // Each invoice gets its own try and its own transaction, so one
                            // unreadable XML is logged and the loop moves on to the rest.
                            try { /* proteger una excepcion para que las demas puedan actualizarse */
                                if (f.getXmlCfdi().getCfdi() != null) {
                                    // Parses the stored CFDI bytes and takes noCertificado from
                                    // the Comprobante. It then writes it through the controller
                                    // using this thread's em, inside the transaction begun on the
                                    // next line.
                                    MiCFD32 cfdi = new MiCFD32(new ByteArrayInputStream(f.getXmlCfdi().getCfdi()));
                                    Comprobante comp = (Comprobante) cfdi.getComprobante().getComprobante();
                                    em.getTransaction().begin();
                                    facturacfdiController.actualizarNoCertificado(f.getFcfId(), comp.getNoCertificado(), em);
                                    em.getTransaction().commit();                           
                                }
                            } catch (Exception ex) {
                                // Rolls back only when the failure came after begin. A parse error
                                // before begin leaves no transaction open.
                                if (em.getTransaction().isActive()) {
                                    em.getTransaction().rollback();
                                }
                                Logger.getLogger(PSellosCFDI.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.getLogger(PSellosCFDI.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                        // Closes the EntityManager even if the query itself failed, because each
                        // run opens a fresh one.
                        em.close();
                    }
                }
            }
        }.start();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tSeries = new JTable();
        chEfectos1 = new JCheckBox();
        jSeparator1 = new JSeparator();

        setOpaque(false);

        jLabel1.setBackground(new java.awt.Color(235, 235, 235));
        jLabel1.setFont(new java.awt.Font("Lucida Sans", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Selección de Sellos Digitales para CFDI");
        jLabel1.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));

        tSeries.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tSeries.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tSeries.getTableHeader().setReorderingAllowed(false);

        // Table rows are the controller's listaSellos, reached through this panel's
        // getSelloDigitalController. All six columns are read-only.
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${selloDigitalController.listaSellos}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tSeries);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${nombreCer}"));
        columnBinding.setColumnName("Nombre Cer");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${nombreKey}"));
        columnBinding.setColumnName("Nombre Key");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fechaSol}"));
        columnBinding.setColumnName("Fecha Sol.");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fechaVen}"));
        columnBinding.setColumnName("Fecha Ven.");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        // Derived column that is true when the seal already has PFX bytes, for example after
        // generarPfx succeeds.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${pfxFile != null}"));
        columnBinding.setColumnName("PFX File");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${seleccionado}"));
        columnBinding.setColumnName("Sel");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // Keeps the selectedElement of tSeries and the selloDigital property in step in both
        // directions.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${selloDigital}"), tSeries, org.jdesktop.beansbinding.BeanProperty.create("selectedElement"));
        bindingGroup.addBinding(binding);

        tSeries.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tSeriesMouseClicked(evt);
            }
        });
        tSeries.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tSeriesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tSeries);
        // Columns 2 and 3 are the two Date columns. Columns 4 and 5 hold booleans and get fixed
        // widths.
        if (tSeries.getColumnModel().getColumnCount() > 0) {
            tSeries.getColumnModel().getColumn(2).setCellRenderer(new JalralioCellRenderer(1));
            tSeries.getColumnModel().getColumn(3).setCellRenderer(new JalralioCellRenderer(1));
            tSeries.getColumnModel().getColumn(4).setMinWidth(90);
            tSeries.getColumnModel().getColumn(4).setPreferredWidth(90);
            tSeries.getColumnModel().getColumn(4).setMaxWidth(90);
            tSeries.getColumnModel().getColumn(5).setMinWidth(60);
            tSeries.getColumnModel().getColumn(5).setPreferredWidth(60);
            tSeries.getColumnModel().getColumn(5).setMaxWidth(60);
        }

        chEfectos1.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        chEfectos1.setText("Imprimir leyenda: Efectos fiscales al pago");
        // The checkbox's selected state is bound to efectos, and the action listener below
        // persists it on each user click.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${efectos}"), chEfectos1, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);
        chEfectos1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chEfectos1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
                .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chEfectos1, GroupLayout.Alignment.LEADING)
                .addComponent(jSeparator1, GroupLayout.Alignment.LEADING))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chEfectos1)
                .addContainerGap()));

        // Activates every binding in the group, including the table and checkbox bindings added
        // above.
        bindingGroup.bind();
    }// </editor-fold>                        

    private void tSeriesMouseClicked(java.awt.event.MouseEvent evt) {                                     
        if (evt.getClickCount() == 2) {
            int row = tSeries.getSelectedRow();
        }
    }                                    

    private void tSeriesKeyPressed(java.awt.event.KeyEvent evt) {                                   
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && tSeries.getSelectedRow() != -1) {
        } else if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            tSeries.clearSelection();
        }
    }                                  

    private void chEfectos1ActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // By this point the binding has updated efectos from the checkbox.
        establecerEfectos();
    }                                          

    @Override
    public void recuperarFocus() {
    }

    @Override
    public void onSelected() {
        selloDigitalController.updateListaSellos();
    }

    @Override
    public void initEntityManagerFactory(EntityManagerFactory emf) {
        ventaConfController.setEntityManagerFactory(emf);
        selloDigitalController.setEntityManagerFactory(emf);
        facturacfdiController.setEntityManagerFactory(emf);

        VentaConf vc = (VentaConf) ventaConfController.find(1);
        setEfectos(vc.getEfectosCfdi());
        
        actualizarNoDeCertificado();
    }
}
