/*
 * Builds an INE complement through a Swing dialog. The user picks a process type and a committee
 * type, may enter an accounting ID, and keeps a table of entities that are added and edited
 * through EntidadINEDialog. Each change to either combo calls blockContent, which enables or
 * disables the fields and entity controls for that combination. Aceptar dispatches on process and
 * committee to one of three builders. Each builder fills a new INE, stores it in the ine field and
 * marshals it with JAXB into the xml field, and the dialog closes only when the builder succeeds.
 * The static open and showDialog helpers read back the xml text or the INE object once the dialog
 * is no longer visible.
 */
package jalralio.seselloscfdi.complemento;

import java.awt.Font;
import java.awt.Frame;
import java.io.StringWriter;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import mx.gob.sat.ine.INE;
import mx.gob.sat.ine.TAmbito;
import mx.gob.sat.ine.TClaveEntidad;
import mx.gob.sat.ine.TTipoComite;
import mx.gob.sat.ine.TTipoProc;

import jalralio.seselloscfdi.complemento.componentes.LimitDocumentFilter;
import jalralio.seselloscfdi.complemento.componentes.ObservableComboBoxModel;
import jalralio.seselloscfdi.complemento.componentes.ObservableTableModel;
import jalralio.seselloscfdi.complemento.componentes.Vectorizable;
import jalralio.seselloscfdi.complemento.dialogos.EntidadINEDialog;
import jalralio.sutil.Dialogo;

public class ComplementoINE extends javax.swing.JDialog {

    private static final long serialVersionUID = 3230701868855981707L;

    /**
     * Holds the last JAXB output. It starts as "" so that open returns an empty string, not null,
     * when the dialog closes without a successful Aceptar.
     */
    private String xml;
    /**
     * Holds the INE built by the last builder call. It stays null until one succeeds, and
     * generarOrdinarioEjecutivoNacional resets it to null when the accounting ID fails validation.
     */
    private INE ine;

    /**
     * Rows are EntidadWrapper objects, and each row is shown through its toVector. The builders
     * read the wrapped INE.Entidad objects straight from getItems.
     */
    ObservableTableModel<EntidadWrapper> tableModel;
    /**
     * Kept so that entity dialogs and some messages are owned by the same frame that owns this
     * dialog.
     */
    Frame parent;
    /**
     * Typed combo models; the switch statements and isAmbitoBlocked read the current enum value
     * from them.
     */
    ObservableComboBoxModel<TTipoComite> modelComite;
    ObservableComboBoxModel<TTipoProc> modelProceso;

    /**
     * The models must be created after initComponents, because they wrap combo and table instances
     * that initComponents creates. Setting the table model here replaces the placeholder rows
     * built in initComponents. The add button and the table start disabled, and a later combo
     * change runs blockContent, which re-enables them where the combination allows.
     */
    public ComplementoINE(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        xml = "";
        initComponents();
        this.parent = parent;
        super.setLocationRelativeTo(parent);

        modelComite = new ObservableComboBoxModel<>(CBTipoComite, TTipoComite.values());
        modelProceso = new ObservableComboBoxModel<>(CBTipoProceso, TTipoProc.values());
        CBTipoComite.setModel(modelComite);
        CBTipoProceso.setModel(modelProceso);

        tableModel = new ObservableTableModel<>(new String[]{"Clave Entidad", "Ambito", "Contabilidad"}, table);
        table.setModel(tableModel);

        table.getTableHeader().setFont(new Font("Lucida Sans", Font.BOLD, 12));
        BAgregarEntidad.setEnabled(false);
        table.setEnabled(false);
        modelProceso.selectFirst();

        modelComite.selectFirst();
        LimitDocumentFilter.limitTextField(TFIDContabilidad, 6);
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
    }

    public String getXml() {
        return xml;
    }

    /**
     * With modal true, setVisible blocks until the dialog is disposed, so the returned text is the
     * result of the session. Example: the user presses Cancelar, so nothing was marshalled and the
     * result is "". With modal false, setVisible returns at once, and the result is whatever xml
     * holds at that moment, normally "".
     */
    public static String open(java.awt.Frame parent, boolean modal) {
        ComplementoINE ine = new ComplementoINE(parent, modal);
        ine.setVisible(true);
        return ine.getXml();
    }

    /**
     * Always modal, so getINE runs after the dialog closes. It returns null if the user cancels or
     * closes the window before a builder succeeds.
     */
    public static INE showDialog(java.awt.Frame parent) {
        ComplementoINE ine = new ComplementoINE(parent, true);
        ine.setLocationRelativeTo(parent);        
        ine.setVisible(true);
        return ine.getINE();
    }

    public INE getINE() {
        return ine;
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">                      
    private void initComponents() {

        panelRoot = new javax.swing.JPanel();
        root = new javax.swing.JPanel();
        PGeneral = new javax.swing.JPanel();
        LTipoDeProceso = new javax.swing.JLabel();
        CBTipoProceso = new javax.swing.JComboBox<>();
        LTipoDeComite = new javax.swing.JLabel();
        CBTipoComite = new javax.swing.JComboBox<>();
        LIDContabilidad = new javax.swing.JLabel();
        TFIDContabilidad = new javax.swing.JTextField();
        BAceptar = new javax.swing.JButton();
        BCancelar = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        BAgregarEntidad = new javax.swing.JButton();
        BEditarEntidad = new javax.swing.JButton();
        BQuitarEntidad = new javax.swing.JButton();

        // Closing the window only disposes the dialog. The ine and xml fields keep their last
        // values, which is what the static helpers return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Complemento INE");
        setBackground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(600, 600));
        setMinimumSize(new java.awt.Dimension(500, 500));
        setPreferredSize(new java.awt.Dimension(440, 500));
        setResizable(false);

        panelRoot.setBackground(new java.awt.Color(255, 255, 255));

        root.setBackground(new java.awt.Color(255, 255, 255));

        PGeneral.setBackground(new java.awt.Color(255, 255, 255));
        PGeneral.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(204, 204, 204)));

        LTipoDeProceso.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        LTipoDeProceso.setText("Tipo de Proceso:");

        CBTipoProceso.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // Any change of process type re-runs blockContent. The same happens for the committee
        // combo below, so the enabled state always follows the current pair.
        CBTipoProceso.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                CBTipoProcesoItemStateChanged(evt);
            }
        });

        LTipoDeComite.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        LTipoDeComite.setText("Tipo de Comite:");

        CBTipoComite.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        CBTipoComite.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                CBTipoComiteItemStateChanged(evt);
            }
        });

        LIDContabilidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        LIDContabilidad.setText("ID Contabilidad:");

        TFIDContabilidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        javax.swing.GroupLayout PGeneralLayout = new javax.swing.GroupLayout(PGeneral);
        PGeneral.setLayout(PGeneralLayout);
        PGeneralLayout.setHorizontalGroup(
            PGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(PGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(LTipoDeProceso)
                    .addComponent(LTipoDeComite)
                    .addComponent(LIDContabilidad))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(PGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(TFIDContabilidad,javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(CBTipoComite,javax.swing.GroupLayout.Alignment.TRAILING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(CBTipoProceso,javax.swing.GroupLayout.Alignment.TRAILING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        PGeneralLayout.setVerticalGroup(
            PGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(PGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(LTipoDeProceso)
                    .addComponent(CBTipoProceso,javax.swing.GroupLayout.PREFERRED_SIZE, -1,javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(PGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(CBTipoComite,javax.swing.GroupLayout.PREFERRED_SIZE, -1,javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(LTipoDeComite))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(PGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(LIDContabilidad)
                    .addComponent(TFIDContabilidad,javax.swing.GroupLayout.PREFERRED_SIZE, -1,javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        BAceptar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/okay16.png"))); // NOI18N
        BAceptar.setText("Aceptar");
        BAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BAceptarActionPerformed(evt);
            }
        });

        BCancelar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/cancel16.png"))); // NOI18N
        BCancelar.setText("Cancelar");
        BCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BCancelarActionPerformed(evt);
            }
        });

        table.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // Placeholder rows only. The constructor replaces this model with an ObservableTableModel
        // before the dialog is shown.
        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"asd", "asd", "asd"},
                {"asd", "asd", "asd"},
                {"asd", "asd", "asd"},
                {null, "asd", "asd"}
            },
            new String [] {
                "Clave Entidad", "Ambito", "Contabilidad"
            }
        ));
        // A double-click anywhere in the table opens the editor for the selected row, the same as
        // the Editar button.
        table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(table);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        BAgregarEntidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BAgregarEntidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/add16.png"))); // NOI18N
        BAgregarEntidad.setText("Agregar Entidad");
        BAgregarEntidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BAgregarEntidadActionPerformed(evt);
            }
        });
        // jPanel1 holds the three entity buttons in a row above the table.
        jPanel1.add(BAgregarEntidad);

        BEditarEntidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BEditarEntidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/refresh16.png"))); // NOI18N
        BEditarEntidad.setText("Editar Entidad");
        BEditarEntidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BEditarEntidadActionPerformed(evt);
            }
        });
        jPanel1.add(BEditarEntidad);

        BQuitarEntidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BQuitarEntidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/delete16.png"))); // NOI18N
        BQuitarEntidad.setText("Quitar Entidad");
        BQuitarEntidad.setMaximumSize(new java.awt.Dimension(131, 29));
        BQuitarEntidad.setMinimumSize(new java.awt.Dimension(131, 29));
        BQuitarEntidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BQuitarEntidadActionPerformed(evt);
            }
        });
        jPanel1.add(BQuitarEntidad);

        javax.swing.GroupLayout rootLayout = new javax.swing.GroupLayout(root);
        root.setLayout(rootLayout);
        // The Cancelar/Aceptar pair is right-aligned in its own horizontal group. The general
        // panel, button panel and table share the full width below.
        rootLayout.setHorizontalGroup(
            rootLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rootLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(BCancelar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(BAceptar)
                .addGap(6, 6, 6))
            .addGroup(rootLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rootLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
                    .addComponent(PGeneral, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane2))
                .addContainerGap())
        );
        rootLayout.setVerticalGroup(
            rootLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rootLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(PGeneral, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rootLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(BAceptar)
                    .addComponent(BCancelar))
                .addContainerGap())
        );

        javax.swing.GroupLayout panelRootLayout = new javax.swing.GroupLayout(panelRoot);
        panelRoot.setLayout(panelRootLayout);
        panelRootLayout.setHorizontalGroup(
            panelRootLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelRootLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(root, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelRootLayout.setVerticalGroup(
            panelRootLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelRootLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(root, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelRoot, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelRoot, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog from the preferred sizes set above before the constructor centres it on
        // the parent.
        pack();
    }// </editor-fold>                        

    private void CBTipoProcesoItemStateChanged(java.awt.event.ItemEvent evt) {                                               
       blockContent();
    }                                              

    private void BAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                         
        boolean cerrar = false;
        
        // Builder choice. ORDINARIO with EJECUTIVO_NACIONAL needs no entities, ORDINARIO with
        // EJECUTIVO_ESTATAL needs at least one, and CAMPAÑA or PRECAMPAÑA needs at least one and
        // ignores the committee. Any other committee under ORDINARIO leaves cerrar false, so the
        // dialog stays open and nothing is built.
        switch ((TTipoProc) CBTipoProceso.getSelectedItem()) {
            case ORDINARIO:
                switch (modelComite.getSelectedItem()) {
                    case EJECUTIVO_NACIONAL:
                        cerrar = generarOrdinarioEjecutivoNacional();
                        break;
                    case EJECUTIVO_ESTATAL:
                        cerrar = generarOrdinarioEjecutivoEstatal();
                        break;
                    default:
                        break;
                }
                break;
            case CAMPAÑA:
            case PRECAMPAÑA:
                cerrar = generarCampanas();
                break;
            default:
                break;
        }

        // The dialog is disposed only when a builder returned true. A failed validation keeps it
        // open so the user can correct the input.
        if(cerrar){
            dispose();
        }
        
        System.out.println(xml);
    }                                        

    private void BCancelarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        dispose();
    }                                         

    private void CBTipoComiteItemStateChanged(java.awt.event.ItemEvent evt) {                                              
        blockContent();
    }                                             

    private void BAgregarEntidadActionPerformed(java.awt.event.ActionEvent evt) {                                                
        // The table holds at most 64 entities, so with 64 rows present the dialog is not even
        // opened. The isAmbitoBlocked flag goes to the entity dialog so that it matches the
        // current process and committee.
        if(tableModel.getItems().size() < 64){
            INE.Entidad entidad = EntidadINEDialog.showDialog(parent, isAmbitoBlocked());
            requestFocus();
            // An entity comes back with its contabilidad list, and it is added only when that list
            // is not empty. A dialog closed without any IDs therefore adds nothing.
            if (!entidad.getContabilidad().isEmpty()) {            
                for (EntidadWrapper item : tableModel.getItems()) {
                    // Duplicates are keyed on the clave plus ambito pair, compared by identity as
                    // enum constants. Example: the same clave with two different ambitos is
                    // accepted, but the same clave with the same ambito is rejected and nothing is
                    // added.
                    if(entidad.getClaveEntidad() == item.getClaveEntidad() && entidad.getAmbito() == item.getAmbito()){
                        JOptionPane.showMessageDialog(parent, "No se pueden repetir entidades con un mismo ambito");
                        return;
                    }                
                }            
                tableModel.getItems().add(new EntidadWrapper(entidad));
            }
        }else{
            JOptionPane.showMessageDialog(this, "El numero de entidades no pueden ser mas de 64.");
        }                                               
    }                                               

    private void tableMouseClicked(java.awt.event.MouseEvent evt) {                                   
        if (evt.getClickCount() == 2) {
            editarSeleccionado();
        }
    }                                  

    private void BEditarEntidadActionPerformed(java.awt.event.ActionEvent evt) {                                               
        editarSeleccionado();
    }                                              

    private void BQuitarEntidadActionPerformed(java.awt.event.ActionEvent evt) {                                               
        // Removes the selected row. When removeSelectedItem returns false, the last row is removed
        // instead, so the button still removes a row when nothing is selected.
        if(!tableModel.removeSelectedItem()){
            tableModel.removeLast();
        }
    }                                              

    /**
     * Returns false only for ORDINARIO together with a committee other than EJECUTIVO_NACIONAL,
     * which in practice means EJECUTIVO_ESTATAL. It returns true for ORDINARIO with
     * EJECUTIVO_NACIONAL and for every other process type.
     */
    public boolean isAmbitoBlocked(){
        if(modelProceso.getSelectedItem() == TTipoProc.ORDINARIO){
            if(modelComite.getSelectedItem() == TTipoComite.EJECUTIVO_NACIONAL){
                return true;
            }
            return false;
        }
        return true;
    }
    
    /**
     * Opens a modal entity dialog on the Entidad held by the selected wrapper, then calls update
     * so the table redraws once the dialog returns. With no selection the user gets a message,
     * unless the table is empty, in which case nothing happens.
     */
    private void editarSeleccionado(){
        if(tableModel.getSelectedItem() != null){
            EntidadINEDialog dialog = new EntidadINEDialog(parent, true, tableModel.getSelectedItem().getEntidad(), isAmbitoBlocked());
            dialog.setVisible(true);
            tableModel.update();
        }else if(!tableModel.isEmpy()){
            JOptionPane.showMessageDialog(parent, "Selecciona un elemento antes de editar.", "Elemento no seleccionado.", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * No entities are added here. Only the committee, the process and, if the field holds any
     * non-blank text, the accounting ID are set.
     */
    private boolean generarOrdinarioEjecutivoNacional() {
        ine = new INE();
        ine.setTipoComite(modelComite.getSelectedItem());
        ine.setTipoProceso(modelProceso.getSelectedItem());
        // Blankness is tested on trimmed text, but the length and digit checks use the raw text.
        // Example: "123456" gives IdContabilidad 123456. "1234567" fails the length check. " 12"
        // passes the blank check but fails isNumeric because of the space.
        if (!TFIDContabilidad.getText().trim().isEmpty()) {
            if(TFIDContabilidad.getText().length() > 6 || !isNumeric(TFIDContabilidad.getText())){
                JOptionPane.showMessageDialog(this, "El ID de contabilidad no debe pasar de 6 dígitos.");
                TFIDContabilidad.setText("");
                // On a failed check the half-built INE is discarded, so showDialog can never
                // return an object that has a rejected ID.
                ine = null;
                return false;
            }
            ine.setIdContabilidad(Integer.valueOf(TFIDContabilidad.getText()));
        }
        ine.setVersion("1.0");
        marshaller(ine);
        return true;
    }
    
    private void blockContent(){
        // Every control in the general panel is re-enabled first, and the add button and the table
        // are turned back on. The switch below then disables only what the current pair needs, so
        // leaving a restrictive combination restores the controls.
        Stream.of(PGeneral.getComponents()).forEach(i -> i.setEnabled(true));         
        tableModel.update();    
        BAgregarEntidad.setEnabled(true);
        table.setEnabled(true);
        
        switch (modelProceso.getSelectedItem()) {
            case ORDINARIO:
                switch(modelComite.getSelectedItem()){
                    case EJECUTIVO_NACIONAL:
                        BAgregarEntidad.setEnabled(false);
                        table.setEnabled(false);
                        // For the national committee, the entity list cannot be added to or
                        // clicked, and its rows are hidden. The tableModel.update call above is
                        // what brings them back when another combination is picked.
                        tableModel.hiddeContent();
                        break;
                    case EJECUTIVO_ESTATAL:
                        TFIDContabilidad.setEnabled(false);
                    default:
                        break;
                }
                break;
            case CAMPAÑA:
            case PRECAMPAÑA:
                // Campaign processes disable the committee combo and the accounting ID field.
                // generarCampanas sets neither value.
                CBTipoComite.setEnabled(false);
                TFIDContabilidad.setEnabled(false);
                break;
            default:
                break;
        }
    }
    
    private boolean generarOrdinarioEjecutivoEstatal() {        
        if(!tableModel.getItems().isEmpty()){        
            ine = new INE();
            ine.setTipoComite(modelComite.getSelectedItem());
            ine.setTipoProceso(modelProceso.getSelectedItem());
            ine.setVersion("1.0");
            // getEntidad returns the wrapper's own object, so clearing the ambito here also clears
            // it on the entities still shown in the table. Every entity is added to the INE's
            // entity list in table order.
            tableModel.getItems().stream().map(i -> i.getEntidad()).forEach(entidad -> {
                entidad.setAmbito(null);
                ine.getEntidad().add(entidad);
            });
            marshaller(ine);
            return true;
        }else{
            JOptionPane.showMessageDialog(this, "Por favor ingresa al menos una entidad");
            return false;
        }
    }
    
    /**
     * Used for both CAMPAÑA and PRECAMPAÑA. It leaves the committee unset and keeps each entity's
     * ambito as entered, and it fails with a message when the table is empty.
     */
    private boolean generarCampanas() {        
        if(!tableModel.getItems().isEmpty()){
            ine = new INE();
            ine.setTipoProceso(modelProceso.getSelectedItem());
            ine.setVersion("1.0");
            tableModel.getItems().stream().map(i -> i.getEntidad()).forEach(entidad -> {
                ine.getEntidad().add(entidad);
            });
            marshaller(ine);
            return true;
        }else{
            JOptionPane.showMessageDialog(this, "Por favor ingresa al menos una entidad");
            return false;
        }
    }
    
    /**
     * Stores the result of toXML. That result is null if marshalling threw, and this still counts
     * as success for the caller.
     */
    private void marshaller(INE ine){        
        xml = toXML(ine);
    }
    
    /**
     * Accepts only ASCII '0' to '9'. Example: "042" gives true and "4-2" gives false. An empty
     * string gives true because the loop never runs, which is why the caller checks for blank text
     * first.
     */
    public static boolean isNumeric(String texto){
        for(char d : texto.toCharArray()){
            if(d < '0' || d > '9'){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Builds a new JAXBContext for INE on every call and writes indented XML into a string. If a
     * JAXBException is thrown, it is logged at SEVERE and null is returned instead of rethrown.
     */
    public static String toXML(INE ine){
        try {
            StringWriter sw = new StringWriter();
            Marshaller m = JAXBContext.newInstance(INE.class).createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            m.marshal(ine, sw);
            return sw.toString();
        } catch (JAXBException ex) {
            Logger.getLogger(ComplementoINE.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    /**
     * An inner, non-static class that adapts one INE.Entidad to a table row. The wrapper shares
     * the entity object rather than copying it, so edits and the ambito clearing in the builders
     * show up in the table.
     */
    public class EntidadWrapper implements Vectorizable{
        INE.Entidad entidad;

        public EntidadWrapper(INE.Entidad entidad) {
            this.entidad = entidad;
        }

        public TAmbito getAmbito() {
            return entidad.getAmbito();
        }

        public TClaveEntidad getClaveEntidad() {
            return entidad.getClaveEntidad();
        }

        public INE.Entidad getEntidad() {
            return entidad;
        }

        /**
         * Returns the entity's own contabilidad list, not a snapshot.
         */
        public List<INE.Entidad.Contabilidad> getIDs() {
            return entidad.getContabilidad();
        }

        @Override
        public String toString() {
            return "EntidadWrapper{" + "entidad=" + entidad + '}';
        }

        /**
         * The third column shows the single accounting ID when there is exactly one, and otherwise
         * a count. Example: with three IDs it shows "3 ID's", and with none it shows "0 ID's".
         */
        @Override
        public Object[] toVector() {
            if(entidad.getContabilidad().size() != 1){
                return new Object[]{getClaveEntidad(), getAmbito(), entidad.getContabilidad().size() + " ID's"};
            }else{
                return new Object[]{getClaveEntidad(), getAmbito(), entidad.getContabilidad().get(0).getIdContabilidad()};
            }                    
        }
        
        @Override
        public void setValues(Object[] vector) {
            
        }
    }
    
    // Variables declaration - do not modify                     
    private javax.swing.JButton BAceptar;
    private javax.swing.JButton BAgregarEntidad;
    private javax.swing.JButton BCancelar;
    private javax.swing.JButton BEditarEntidad;
    private javax.swing.JButton BQuitarEntidad;
    /**
     * The combos are typed with the SAT enums, so the selected item can be cast straight to
     * TTipoProc or TTipoComite in the switch statements.
     */
    private javax.swing.JComboBox<TTipoComite> CBTipoComite;
    private javax.swing.JComboBox<TTipoProc> CBTipoProceso;
    private javax.swing.JLabel LIDContabilidad;
    private javax.swing.JLabel LTipoDeComite;
    private javax.swing.JLabel LTipoDeProceso;
    private javax.swing.JPanel PGeneral;
    /**
     * Read only when the national ordinary complement is built. blockContent disables it for the
     * state committee and for both campaign process types.
     */
    private javax.swing.JTextField TFIDContabilidad;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPanel panelRoot;
    private javax.swing.JPanel root;
    /**
     * A double-click on the table calls editarSeleccionado. blockContent disables the table under
     * the national committee.
     */
    private javax.swing.JTable table;
    // End of variables declaration                   
}
