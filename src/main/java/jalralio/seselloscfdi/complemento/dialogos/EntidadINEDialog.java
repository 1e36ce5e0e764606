/*
 * Modal Swing dialog that edits one INE.Entidad: a state chosen from a combo box, an optional
 * TAmbito, and a list of up to 64 integer accounting IDs. The constructor fills the models from
 * the given entity, or from a fresh one when it is null. The add, edit and remove handlers change
 * only listaModel. Nothing reaches the entity until setVisible(false) runs with saveonexit still
 * true; the selections and IDs are then written into the same INE.Entidad that getEntidad returns.
 * showDialog wraps this round trip for a new entity, relying on modal setVisible(true) blocking
 * until the dialog is hidden.
 */
package jalralio.seselloscfdi.complemento.dialogos;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import mx.gob.sat.ine.INE;
import mx.gob.sat.ine.TAmbito;

import jalralio.seselloscfdi.complemento.componentes.LimitDocumentFilter;
import jalralio.seselloscfdi.complemento.componentes.ObservableArrayList;
import jalralio.seselloscfdi.complemento.componentes.ObservableComboBoxModel;
import jalralio.seselloscfdi.complemento.componentes.ObservableListModel;
import jalralio.seselloscfdi.complemento.util.ObjectBuilder;
import jalralio.seselloscfdi.complemento.util.PaisUtil;
import jalralio.sutil.Dialogo;

public class EntidadINEDialog extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Working copy of the accounting IDs shown in ListaEntidadIDS; on save, its order becomes the
     * order of the entity's Contabilidad entries.
     */
    ObservableListModel<Integer> listaModel;
    /**
     * The entity that setVisible(false) fills and getEntidad returns; never null after the
     * constructor, since a null argument is replaced by a new INE.Entidad.
     */
    INE.Entidad entidad;
    /**
     * Decides whether hiding the dialog writes the form back; it starts true and only
     * BCancelarActionPerformed sets it false.
     */
    boolean saveonexit;
    /**
     * When false, the Ambito combo is disabled and the save leaves the entity's existing ambito
     * untouched.
     */
    private boolean ambito;
    /**
     * Combo model over the Mexican states; the selected CEstado's getEstado value becomes the
     * entity's ClaveEntidad on save.
     */
    ObservableComboBoxModel<PaisUtil.CEstado> modelEntidad;

    public EntidadINEDialog(Frame parent, boolean modal, INE.Entidad entidad, boolean ambito) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        listaModel = new ObservableListModel<>();
        saveonexit = true;
        // initComponents must run before the models below are built, because it creates CBEntidad,
        // CBAmbito and ListaEntidadIDS.
        initComponents();
        this.ambito = ambito;
        super.setLocationRelativeTo(parent);
        modelEntidad = new ObservableComboBoxModel<>(CBEntidad, ObjectBuilder.getEstadosMexicanos());
        ObservableComboBoxModel<TAmbito> modelAmbito = new ObservableComboBoxModel<>(CBAmbito, TAmbito.values());
        
        CBAmbito.setModel(modelAmbito);
        CBEntidad.setModel(modelEntidad);
        ListaEntidadIDS.setModel(listaModel);
        if(entidad!=null){
            this.entidad = entidad;
            System.out.println("Clave Entidad: "+entidad.getClaveEntidad());
            
            // Linear search for the state whose getEstado matches the entity's ClaveEntidad; if
            // none matches, this loop selects nothing and the combo keeps the model's initial
            // selection.
            for (int i = 0; i < modelEntidad.getItems().size(); i++) {
                if(modelEntidad.getItems().get(i).getEstado()==this.entidad.getClaveEntidad()){
                    modelEntidad.selectItem(modelEntidad.getItems().get(i));
                    break;
                }
            }
            
            // The ambito is loaded even when the ambito flag is false, so the disabled combo still
            // shows the entity's value.
            modelAmbito.selectItem(this.entidad.getAmbito());
            // Existing Contabilidad objects are flattened to their IDs for display; on save they
            // are replaced by new objects built from the list.
            listaModel.setItems(unpack(this.entidad.getContabilidad()));
        }else {
            this.entidad = new INE.Entidad();
            // A new entity has no ClaveEntidad to match, so the first state is preselected and
            // setVisible(false) always has a state to read.
            modelEntidad.selectFirst();
        }
        CBAmbito.setEnabled(ambito);
        // Caps the text field at 6 characters, matching the length check in agregar.
        LimitDocumentFilter.limitTextField(TFIDContabilidadEntidad, 6);
    }
    
    /**
     * Maps each Contabilidad to its IdContabilidad in order; an empty list gives an empty model.
     */
    private ObservableArrayList<Integer> unpack(List<INE.Entidad.Contabilidad> contabilidad){
        return contabilidad.stream().map(i -> i.getIdContabilidad())
                .collect(Collectors.toCollection(ObservableArrayList<Integer>::new));
    }
    
    /**
     * Opens the dialog for a new entity and returns it once the dialog is hidden. Because null is
     * passed as the entity, the result is a fresh INE.Entidad even after Cancelar; in that case it
     * is simply left unfilled rather than null.
     */
    public static INE.Entidad showDialog(Frame parent, boolean ambito) {
        EntidadINEDialog dialog = new EntidadINEDialog(parent, true, null, ambito);
        // Recentres only on a visible parent or, with no parent, on the screen; the constructor
        // has already centred the dialog once.
        if (parent != null) {
            if (parent.isVisible()) {
                dialog.setLocationRelativeTo(parent);
            }
        } else {
            dialog.setLocationRelativeTo(parent);
        }
        // Blocks here because the dialog is modal; by the time getEntidad is called, the
        // write-back in setVisible(false) has already run.
        dialog.setVisible(true);
        return dialog.getEntidad();
    }
    
    @Override
    public void setVisible(boolean value) {
        // The form is copied only after super.setVisible(false) returns, and hiding does not
        // block, so the entity is filled within the same call that hides the dialog.
        super.setVisible(value);

        if (!value) {
           if(saveonexit){
               // Ambito is written only when the combo was editable, so a disabled combo cannot
               // overwrite the caller's value.
               if(ambito)
                   entidad.setAmbito((TAmbito)CBAmbito.getSelectedItem());
               
               entidad.setClaveEntidad(modelEntidad.getSelectedItem().getEstado());
               // The list is cleared and rebuilt from listaModel, so edits and removals replace
               // the old entries; for example, IDs [5, 12] produce two new Contabilidad objects
               // with IdContabilidad 5 and then 12.
               entidad.getContabilidad().clear();
               listaModel.getItems().forEach(i -> {
                    INE.Entidad.Contabilidad con = new INE.Entidad.Contabilidad();
                    con.setIdContabilidad(i);
                    entidad.getContabilidad().add(con);
                });
               
               
           }
        }
    }
    
    /**
     * Returns the same object the dialog writes into, not a copy; it holds the form values only
     * after the dialog has been hidden with saving on.
     */
    public INE.Entidad getEntidad(){
        return  entidad;
    }
    
    /**
     * Accepted input is 1 to 6 characters, all ASCII digits; surrounding spaces fail the digit
     * test, so " 12" is rejected. Because the value is stored as an int, leading zeros are lost:
     * "000123" is added as 123.
     */
    public void agregar(){
        if(TFIDContabilidadEntidad.getText().length()<=6 && !TFIDContabilidadEntidad.getText().trim().isEmpty() && isNumeric(TFIDContabilidadEntidad.getText())){
            // At most six digits reach this line, so the value is at most 999999 and well inside
            // int range.
            int resultante = Integer.valueOf(TFIDContabilidadEntidad.getText());
            // The duplicate check compares Integer values, so "007" is refused once 7 is already
            // in the list.
            if(listaModel.getItems().contains(resultante)){
                JOptionPane.showMessageDialog(this, "Ya registraste este ID De contabilidad");
            }else{
                // At most 64 IDs are kept; a 65th attempt shows a message and leaves the field
                // text in place.
                if(listaModel.getItems().size()<64){
                    listaModel.add(resultante);
                    ListaEntidadIDS.updateUI();
                    // Clearing the field after a successful add lets the user type the next ID;
                    // pressing Enter again on the old text would only hit the duplicate message.
                    TFIDContabilidadEntidad.setText("");
                }else
                    JOptionPane.showMessageDialog(this, "No se pueden agregar mas de 64 elementos.");
            }
        }else{  
            // Invalid input is cleared together with the message, unlike the duplicate and limit
            // cases, which keep the text.
            JOptionPane.showMessageDialog(this, "El Id de contabilidad no es correcto, debe de constar de 6 dígitos");
            TFIDContabilidadEntidad.setText("");
        }
    }
    
    /**
     * Returns true only if every char is between '0' and '9'; an empty string returns true, which
     * is why agregar rejects blank text before calling it.
     */
    private boolean isNumeric(String texto){
        for(char caracter : texto.toCharArray())
            if(!(caracter >= '0'  && caracter <= '9'))
                return false;
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Swing setup that creates each component, wires the buttons and the Enter key to the
        // handlers below, and lays them out; the models are attached afterwards by the
        // constructor.
        panelGAP = new javax.swing.JPanel();
        PEntidad = new javax.swing.JPanel();
        LClaveEntidad = new javax.swing.JLabel();
        CBEntidad = new javax.swing.JComboBox<>();
        LAmbito = new javax.swing.JLabel();
        CBAmbito = new javax.swing.JComboBox<>();
        LIDContabilidadEntidad = new javax.swing.JLabel();
        ScrollLista = new javax.swing.JScrollPane();
        ListaEntidadIDS = new javax.swing.JList<>();
        BAgregarID = new javax.swing.JButton();
        BQuitar = new javax.swing.JButton();
        BEditar = new javax.swing.JButton();
        TFIDContabilidadEntidad = new javax.swing.JTextField();
        BAceptar = new javax.swing.JButton();
        BCancelar = new javax.swing.JButton();

        // Closing with the window's close button disposes the dialog without going through
        // BAceptarActionPerformed or BCancelarActionPerformed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Entidad");
        setMaximumSize(new java.awt.Dimension(600, 500));
        setMinimumSize(new java.awt.Dimension(436, 296));
        setResizable(false);

        panelGAP.setBackground(new java.awt.Color(255, 255, 255));

        PEntidad.setBackground(new java.awt.Color(255, 255, 255));

        LClaveEntidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        LClaveEntidad.setText("Clave Entidad:");

        CBEntidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        LAmbito.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        LAmbito.setText("Ambito:");

        CBAmbito.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        LIDContabilidadEntidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        LIDContabilidadEntidad.setText("ID Contabilidad:");

        ListaEntidadIDS.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        ScrollLista.setViewportView(ListaEntidadIDS);

        BAgregarID.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BAgregarID.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/add16.png"))); // NOI18N
        BAgregarID.setText("Agregar");
        BAgregarID.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BAgregarIDActionPerformed(evt);
            }
        });

        BQuitar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/delete16.png"))); // NOI18N
        BQuitar.setText("Quitar");
        BQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BQuitarActionPerformed(evt);
            }
        });

        BEditar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/edit16.png"))); // NOI18N
        BEditar.setText("Editar");
        BEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BEditarActionPerformed(evt);
            }
        });

        TFIDContabilidadEntidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // Key release is watched rather than key typed because typed events carry no key code, and
        // TFIDContabilidadEntidadKeyReleased compares against VK_ENTER.
        TFIDContabilidadEntidad.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TFIDContabilidadEntidadKeyReleased(evt);
            }
        });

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

        // PEntidad has a label column and a stretching field column, with Editar and Quitar
        // stacked at the left beside the list, and Cancelar and Aceptar aligned right at the
        // bottom.
        javax.swing.GroupLayout PEntidadLayout = new javax.swing.GroupLayout(PEntidad);
        PEntidad.setLayout(PEntidadLayout);
        PEntidadLayout.setHorizontalGroup(
            PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(PEntidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(LClaveEntidad, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(LAmbito, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(LIDContabilidadEntidad, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(CBEntidad, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(CBAmbito, javax.swing.GroupLayout.Alignment.TRAILING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(PEntidadLayout.createSequentialGroup()
                        .addComponent(TFIDContabilidadEntidad)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(BAgregarID))
                    .addComponent(ScrollLista, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
                .addGap(12, 12, 12))
            .addGroup(PEntidadLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(BEditar, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(BQuitar, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, PEntidadLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(BCancelar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(BAceptar)
                .addContainerGap())
        );
        PEntidadLayout.setVerticalGroup(
            PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, PEntidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(LClaveEntidad)
                    .addComponent(CBEntidad, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(LAmbito)
                    .addComponent(CBAmbito, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(LIDContabilidadEntidad)
                    .addComponent(BAgregarID)
                    .addComponent(TFIDContabilidadEntidad, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(PEntidadLayout.createSequentialGroup()
                        .addGap(16, 16, 16)
                        .addComponent(BEditar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(BQuitar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 82, Short.MAX_VALUE))
                    .addGroup(PEntidadLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(ScrollLista)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(PEntidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(BAceptar)
                    .addComponent(BCancelar)))
        );

        // panelGAP only adds container gaps around PEntidad on a white background.
        javax.swing.GroupLayout panelGAPLayout = new javax.swing.GroupLayout(panelGAP);
        panelGAP.setLayout(panelGAPLayout);
        panelGAPLayout.setHorizontalGroup(
            panelGAPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelGAPLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(PEntidad, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelGAPLayout.setVerticalGroup(
            panelGAPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelGAPLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(PEntidad, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        getContentPane().add(panelGAP, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to its preferred layout before the constructor centres it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void BAgregarIDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BAgregarIDActionPerformed
        // Same path as pressing Enter in the text field.
        agregar();
    }//GEN-LAST:event_BAgregarIDActionPerformed

    private void BQuitarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BQuitarActionPerformed
        // If removeSelectedItem returns false, the last ID in the list is removed instead; for
        // example, [5, 12, 40] becomes [5, 12].
        if(!listaModel.removeSelectedItem()){
            listaModel.getItems().removeLast();
        }
    }//GEN-LAST:event_BQuitarActionPerformed

    private void BEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BEditarActionPerformed
        // Editing is remove-and-refill: the selected ID leaves the list and goes back into the
        // text field, so it comes back only if the user adds it again, and pressing Aceptar before
        // that drops it.
        if(ListaEntidadIDS.getSelectedIndex()!=-1){
            
            int resultante = listaModel.getItems().get(ListaEntidadIDS.getSelectedIndex());
            listaModel.remove(ListaEntidadIDS.getSelectedIndex());
            ListaEntidadIDS.updateUI();
            TFIDContabilidadEntidad.setText(resultante+"");
        }
    }//GEN-LAST:event_BEditarActionPerformed

    private void BAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BAceptarActionPerformed
        // Setting the flag before hiding makes setVisible(false) write the form into the entity.
        saveonexit = true;
        setVisible(false);
    }//GEN-LAST:event_BAceptarActionPerformed

    private void BCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BCancelarActionPerformed
        // Cleared before hiding so setVisible(false) skips the write-back and the entity keeps its
        // prior values.
        saveonexit = false;
        setVisible(false);
    }//GEN-LAST:event_BCancelarActionPerformed

    private void TFIDContabilidadEntidadKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TFIDContabilidadEntidadKeyReleased
        // Enter submits the field through the same validation as the Agregar button.
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            agregar();
        }
        
    }//GEN-LAST:event_TFIDContabilidadEntidadKeyReleased

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BAceptar;
    private javax.swing.JButton BAgregarID;
    private javax.swing.JButton BCancelar;
    private javax.swing.JButton BEditar;
    private javax.swing.JButton BQuitar;
    /**
     * Holds TAmbito constants, which the save reads back with a cast from getSelectedItem.
     */
    private javax.swing.JComboBox<TAmbito> CBAmbito;
    /**
     * Its entries come from modelEntidad, which the constructor builds from
     * ObjectBuilder.getEstadosMexicanos.
     */
    private javax.swing.JComboBox<PaisUtil.CEstado> CBEntidad;
    private javax.swing.JLabel LAmbito;
    private javax.swing.JLabel LClaveEntidad;
    private javax.swing.JLabel LIDContabilidadEntidad;
    /**
     * Displays listaModel's Integer IDs; its selected index drives BEditarActionPerformed.
     */
    private javax.swing.JList<Integer> ListaEntidadIDS;
    private javax.swing.JPanel PEntidad;
    private javax.swing.JScrollPane ScrollLista;
    /**
     * Input for one accounting ID, limited to 6 characters by the constructor and checked again in
     * agregar.
     */
    private javax.swing.JTextField TFIDContabilidadEntidad;
    private javax.swing.JPanel panelGAP;
    // End of variables declaration//GEN-END:variables
}
