/*
 * Swing dialog that edits one recipient address for the foreign-trade complement and swaps the
 * inputs in rows 2 to 5 by country. Most countries get free text fields, Canada and the United
 * States get a state combo plus text fields, and Mexico gets state, municipio, localidad and
 * colonia combos. For Mexico, picking a state, municipio or localidad, or typing a postal code,
 * fills in the other parts from catalogs read through ObjectBuilder, and chained listeners keep
 * the combos and the postal code field in step. showDialog opens the dialog modally and, once
 * Aceptar passes validar, returns a new DomicilioWrapper built by getWrapper. getDomicilioFromCP
 * builds a Mexican address from a Cliente's postal code and colonia without opening any window.
 */
package jalralio.seselloscfdi.complemento.dialogos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import mx.gob.sat.comercioexterior.CPais;
import mx.gob.sat.comercioexterior.ComercioExterior.Destinatario.Domicilio;
import mx.gob.sat.ine.TClaveEntidad;

import jalralio.seselloscfdi.complemento.ComplementoComercioExterior.DomicilioWrapper;
import jalralio.seselloscfdi.complemento.ComplementoINE;
import jalralio.seselloscfdi.complemento.componentes.LimitDocumentFilter;
import jalralio.seselloscfdi.complemento.componentes.ObservableArrayList;
import jalralio.seselloscfdi.complemento.componentes.ObservableComboBoxModel;
import jalralio.seselloscfdi.complemento.util.CodigoPostal;
import jalralio.seselloscfdi.complemento.util.Colonia;
import jalralio.seselloscfdi.complemento.util.Localidad;
import jalralio.seselloscfdi.complemento.util.ObjectBuilder;
import jalralio.seselloscfdi.complemento.util.Pais;
import jalralio.seselloscfdi.complemento.util.PaisUtil.CEstado;
import jalralio.seselloscfdi.complemento.util.ValidationUtil;
import jalralio.smodulos.jpa.Cliente;
import jalralio.sutil.Dialogo;

/**
 * The dialog holds two groups of widgets. One group is created in initComponents and stays in
 * place. The other is a set of combos and models created in the constructor, which asignarCombos,
 * buscarColonias and the colonia listener move in and out of panelGrid. Callers normally use
 * showDialog, which blocks until the dialog is hidden and then reads saveOnExit to decide what to
 * return.
 */
public class DomicilioComercioExterior extends javax.swing.JDialog {

    private static final long serialVersionUID = 6648037536915343241L;
    /**
     * Aceptar sets this to true and Cancelar sets it to false, each before hiding the dialog.
     * setVisible runs validar only while it is true, and showDialog returns a wrapper only if it
     * is still true after the modal call returns. After a failed Aceptar it stays true, so every
     * later hide runs validar again until Cancelar clears it.
     */
    private boolean saveOnExit;
    //<editor-fold defaultstate="collapsed" desc="Combo Box Models">

    ObservableComboBoxModel<Pais> modelPais;
    /**
     * There is one state model per country that has a state catalog. seleccionarEstado fills each
     * one only the first time that country is chosen, so switching countries back and forth keeps
     * the earlier state choice in each model.
     */
    ObservableComboBoxModel<CEstado> modelEstadoUSA;
    ObservableComboBoxModel<CEstado> modelEstadoCAN;
    ObservableComboBoxModel<CEstado> modelEstadoMEX;

    /**
     * Both models hold Localidad items. getLocalidad() is the key that is compared with postal
     * code catalog entries and stored in the Domicilio. getDescripcion() is the shown name, and
     * the municipio and localidad combos are matched to each other by it.
     */
    ObservableComboBoxModel<Localidad> modelMunicipios;
    ObservableComboBoxModel<Localidad> modelLocalidades;
    /**
     * drop() empties this model whenever the state or the typed postal code changes, and
     * buscarColonias refills it. Whether it is empty decides if row 5 shows CBColonias or
     * TFColonia.
     */
    ObservableComboBoxModel<Colonia> modelColonias;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Components">

    JComboBox<CEstado> CBEstadoUSA;
    /**
     * These combos are created in the constructor, not in initComponents, so none of them is
     * inside panelGrid until asignarCombos or buscarColonias adds it.
     */
    JComboBox<CEstado> CBEstadoCAN;
    JComboBox<CEstado> CBEstadoMEX;
    JComboBox<Localidad> CBMunicipios;
    JComboBox<Localidad> CBLocalidades;
    JComboBox<Colonia> CBColonias;
    //</editor-fold>

    Frame parent;

    /**
     * Postal code catalog entries, loaded once the first time Mexico is selected in
     * seleccionarEstado. While the list is still empty, seleccionarDatosPorCP does nothing and
     * procesarCodigoPostal returns an empty list.
     */
    ArrayList<CodigoPostal> codigosPostales;

    /**
     * Only the prefix lookup in seleccionarDatosPorCP sets this, to the first colonia it finds.
     * The state filter lambda in that method reads it, which a reassigned local variable could not
     * be.
     */
    Colonia colonia;

    /**
     * The address passed in by the caller. It is only read: the constructor uses it to prefill
     * widgets, and buscarColonias uses it to preselect the stored colonia. getWrapper never
     * changes it and always builds a new wrapper instead.
     */
    DomicilioWrapper wrapper;
    /**
     * Shared by every call of the static getDomicilioFromCP. Each search path resets it to null
     * before looking, so a match from an earlier client is never carried into the next result.
     */
    private static Colonia coloniaEncontrada = null;

    /**
     * The steps run in this order on purpose. initComponents comes first because it creates
     * panelGrid, CBPais and the text fields that every later step uses. Models and listeners are
     * set up next, and the wrapper is loaded last, so selections made while loading go through the
     * listeners registered just before. The text limits are applied after the prefill.
     */
    public DomicilioComercioExterior(java.awt.Frame parent, boolean modal, DomicilioWrapper wrapper) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        saveOnExit = false;
        codigosPostales = new ArrayList<CodigoPostal>();
        initComponents();
        this.parent = parent;
        this.wrapper = wrapper;

        // These are created here rather than in initComponents, so they start outside panelGrid.
        // asignarCombos places the ones the chosen country needs.
        CBEstadoCAN = new JComboBox<>();
        CBEstadoUSA = new JComboBox<>();
        CBEstadoMEX = new JComboBox<>();
        CBMunicipios = new JComboBox<>();
        CBLocalidades = new JComboBox<>();
        CBColonias = new JComboBox<>();

        modelPais = new ObservableComboBoxModel<>(CBPais);
        modelEstadoCAN = new ObservableComboBoxModel<>(CBEstadoCAN);
        modelEstadoUSA = new ObservableComboBoxModel<>(CBEstadoUSA);
        modelEstadoMEX = new ObservableComboBoxModel<>(CBEstadoMEX);
        modelMunicipios = new ObservableComboBoxModel<>(CBMunicipios);
        modelLocalidades = new ObservableComboBoxModel<>(CBLocalidades);
        modelColonias = new ObservableComboBoxModel<>(CBColonias);

        // Each combo gets its own model. The listeners and lookups below read and change
        // selections through the models, not through the combos.
        CBPais.setModel(modelPais);
        CBEstadoCAN.setModel(modelEstadoCAN);
        CBEstadoUSA.setModel(modelEstadoUSA);
        CBEstadoMEX.setModel(modelEstadoMEX);
        CBMunicipios.setModel(modelMunicipios);
        CBLocalidades.setModel(modelLocalidades);
        CBColonias.setModel(modelColonias);

        CBEstadoCAN.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        CBEstadoUSA.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        CBEstadoMEX.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        CBMunicipios.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        CBLocalidades.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        CBColonias.setFont(new Font("Lucida Sans", Font.BOLD, 12));

        // Fills the country list. Which country ends up selected is decided further down, either
        // from the wrapper or by picking Mexico by default.
        modelPais.setItems(ObjectBuilder.getPaises());

        // When a Mexican state is chosen, its municipios and localidades are reloaded. asignarCP
        // then writes the state's two-digit prefix into the postal code field and empties the
        // colonias, so no full code from another state is left in the field.
        CBEstadoMEX.addItemListener((event) -> {
            if (event.getStateChange() == ItemEvent.SELECTED) {
                seleccionarMunicipios(modelEstadoMEX.getSelectedItem());
                asignarCP();
            }
            // Prints for both SELECTED and DESELECTED events, so a change from one state to
            // another usually logs two lines.
            System.out.println("Event state: " + event.getStateChange());
        });
        // A new municipio first takes that municipio's code from ObjectBuilder, then preselects
        // the localidad whose description matches. Next, seleccionarCodigoPostal may replace the
        // code with the one for that municipio and localidad pair. Finally, colonias are looked up
        // with whatever code the field holds at that point. A null code from the first lookup
        // leaves the field unchanged.
        CBMunicipios.addItemListener((event) -> {
            if (event.getStateChange() == ItemEvent.SELECTED) {
                String codigoPostal = ObjectBuilder.getCodigoPostalParaElMunicipio(modelMunicipios.getSelectedItem().getLocalidad(), modelEstadoMEX.getSelectedItem().getEstado());
                if (codigoPostal != null) {
                    TFCodigoPostal.setText(codigoPostal);
                    System.out.println("Codigo postal encontrado: " + codigoPostal);
                }
                for (Localidad item : modelLocalidades.getItems()) {
                    if (item.getDescripcion().equals(modelMunicipios.getSelectedItem().getDescripcion())) {
                        modelLocalidades.selectItem(item);
                        break;
                    }
                }
                seleccionarCodigoPostal();
                buscarColonias(modelEstadoMEX.getSelectedItem().getEstado(), TFCodigoPostal.getText());
            }
            System.out.println("Event state: " + event.getStateChange());
        });
        // A localidad change refreshes the code and colonias only when some municipio has the same
        // description. That municipio gets selected. For any other localidad nothing more happens
        // here.
        CBLocalidades.addItemListener((event) -> {
            if (event.getStateChange() == ItemEvent.SELECTED && seleccionarMunicipioPorLocalidad()) {
                seleccionarCodigoPostal();
                buscarColonias(modelEstadoMEX.getSelectedItem().getEstado(), TFCodigoPostal.getText());
            }
        });

        // Keeps row 5 in step with the colonia model. An empty model brings back the free text
        // field. When a colonia is selected, its own postal code is written into TFCodigoPostal,
        // which replaces whatever code the field held.
        modelColonias.setListener(() -> {
            if (modelColonias.isEmpty()) {
                panelGrid.remove(CBColonias);
                panelGrid.remove(TFColonia);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 5;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFColonia, gridBagConstraints);
            }
            if (modelColonias.getSelectedItem() != null) {
                TFCodigoPostal.setText(modelColonias.getSelectedItem().getCP());
            }
        });

        // Prefill from an existing address. For any country other than Mexico, the Pais with the
        // same CPais is selected first, and the Canadian and US state lookups below scan the
        // models that seleccionarEstado fills when that country is chosen. A country with no entry
        // in the list leaves the current selection unchanged.
        if (wrapper != null) {
            System.out.println("Pais: " + wrapper.getDomicilio().getPais());
            if (wrapper.getDomicilio().getPais() != CPais.MEX) {
                for (int i = 0; i < modelPais.getSize(); i++) {
                    if (modelPais.getItems().get(i).getCpais() == wrapper.getDomicilio().getPais()) {
                        modelPais.selectItem(modelPais.getItems().get(i));
                        break;
                    }
                }
            }
            // This runs before the country switch. For Mexico, seleccionarDatosPorCP rewrites the
            // field from the catalog. For other countries the stored code is kept as it was.
            TFCodigoPostal.setText(wrapper.getDomicilio().getCodigoPostal());
            switch (wrapper.getDomicilio().getPais()) {
                case CAN:

                    // The stored estado string is compared with the enum name of each CEstado in
                    // the list. If nothing matches, the combo keeps its current selection.
                    for (int i = 0; i < modelEstadoCAN.getSize(); i++) {
                        if (modelEstadoCAN.getItems().get(i).getEstado().name().equals(wrapper.getDomicilio().getEstado())) {
                            modelEstadoCAN.selectIndex(i);
                            break;
                        }
                    }
                    TFMunicipio.setText(wrapper.getDomicilio().getMunicipio());
                    TFLocalidad.setText(wrapper.getDomicilio().getLocalidad());
                    TFColonia.setText(wrapper.getDomicilio().getColonia());
                    TFCalle.setText(wrapper.getDomicilio().getCalle());
                    TFNumeroExterior.setText(wrapper.getDomicilio().getNumeroExterior());
                    TFNumeroInterior.setText(wrapper.getDomicilio().getNumeroInterior());
                    TAReferencia.setText(wrapper.getDomicilio().getReferencia());
                    break;
                case USA:
                    for (int i = 0; i < modelEstadoUSA.getSize(); i++) {
                        if (modelEstadoUSA.getItems().get(i).getEstado().name().equals(wrapper.getDomicilio().getEstado())) {
                            modelEstadoUSA.selectIndex(i);
                            break;
                        }
                    }
                    TFMunicipio.setText(wrapper.getDomicilio().getMunicipio());
                    TFLocalidad.setText(wrapper.getDomicilio().getLocalidad());
                    TFColonia.setText(wrapper.getDomicilio().getColonia());
                    TFCalle.setText(wrapper.getDomicilio().getCalle());
                    TFNumeroExterior.setText(wrapper.getDomicilio().getNumeroExterior());
                    TFNumeroInterior.setText(wrapper.getDomicilio().getNumeroInterior());
                    TAReferencia.setText(wrapper.getDomicilio().getReferencia());
                    break;
                // Mexico is rebuilt from the postal code, not from the stored texts.
                // seleccionarDatosPorCP selects the state, municipio and localidad and looks up
                // colonias, and buscarColonias then preselects the stored colonia. Only the
                // street, numbers and reference are copied straight from the wrapper.
                case MEX:
                    Optional<Pais> pais = modelPais.getItems().stream().filter(i -> i.getCpais() == CPais.MEX).findFirst();
                    if (pais.isPresent()) {
                        modelPais.selectItem(pais.get());
                        seleccionarEstado(modelPais.getSelectedItem().getCpais());
                    }
                    seleccionarDatosPorCP(wrapper.getDomicilio().getCodigoPostal());
                    TAReferencia.setText(wrapper.getDomicilio().getReferencia());
                    TFNumeroExterior.setText(wrapper.getDomicilio().getNumeroExterior());
                    TFNumeroInterior.setText(wrapper.getDomicilio().getNumeroInterior());
                    TFCalle.setText(wrapper.getDomicilio().getCalle());
                    break;
                // Any other country fills every part from free text, including the state, which
                // goes in TFEstado.
                default:
                    TFEstado.setText(wrapper.getDomicilio().getEstado());
                    TFMunicipio.setText(wrapper.getDomicilio().getMunicipio());
                    TFLocalidad.setText(wrapper.getDomicilio().getLocalidad());
                    TFColonia.setText(wrapper.getDomicilio().getColonia());
                    TFCalle.setText(wrapper.getDomicilio().getCalle());
                    TFNumeroExterior.setText(wrapper.getDomicilio().getNumeroExterior());
                    TFNumeroInterior.setText(wrapper.getDomicilio().getNumeroInterior());
                    TAReferencia.setText(wrapper.getDomicilio().getReferencia());
                    break;
            }
        } else {
            // With no wrapper, Mexico is selected by default and its state, municipio and
            // localidad combos are filled. If the country list has no Mexico entry, nothing is
            // selected here.
            Optional<Pais> pais = modelPais.getItems().stream().filter(i -> i.getCpais() == CPais.MEX).findFirst();
            if (pais.isPresent()) {
                modelPais.selectItem(pais.get());
                seleccionarEstado(modelPais.getSelectedItem().getCpais());
            }
        }
        // These limits are applied after the initial text is loaded. The postal code limit is the
        // one asignarCombos set for the country (12, or 5 for Mexico), and later country changes
        // reset it the same way.
        LimitDocumentFilter.limitTextField(TFCalle, 100);
        LimitDocumentFilter.limitTextField(TFNumeroExterior, 55);
        LimitDocumentFilter.limitTextField(TFNumeroInterior, 55);
        LimitDocumentFilter.limitTextField(TFColonia, 120);
        LimitDocumentFilter.limitTextField(TFLocalidad, 120);
        LimitDocumentFilter.limitTextArea(TAReferencia, 250);

        LimitDocumentFilter.limitTextField(TFMunicipio, 120);
        LimitDocumentFilter.limitTextField(TFEstado, 30);

        if (modelPais.getSelectedItem().getCpais() == CPais.MEX) {
            LimitDocumentFilter.limitTextField(TFCodigoPostal, 5);
        }
        // The popup on the colonia combo offers manual entry. menuColoniaActionPerformed then
        // swaps in TFColonia and leaves the colonia list as it is.
        CBColonias.setComponentPopupMenu(popMenuCBColonia);
    }

    /**
     * Replaces the municipio list with the given state's municipios. It then loads the localidades
     * of whichever municipio the model has selected after the reload. The state listener,
     * seleccionarEstado and both postal code lookups call it.
     */
    public final void seleccionarMunicipios(CEstado estado) {
        modelMunicipios.setItems(ObjectBuilder.getMunicipios(estado));
        seleccionarLocalidades(modelMunicipios.getSelectedItem());
    }

    /**
     * Opens the dialog modally and blocks inside setVisible(true) until the dialog is hidden. If
     * Aceptar passed validation, the result is a new wrapper from getWrapper; if the dialog was
     * cancelled or closed without saving, it is null. With a null parent, setLocationRelativeTo
     * centers the dialog on screen. With a parent that is not visible, no location is set.
     */
    public static DomicilioWrapper showDialog(java.awt.Frame parent, DomicilioWrapper domicilio) {
        DomicilioComercioExterior dialog = new DomicilioComercioExterior(parent, true, domicilio);
        if (parent != null) {
            if (parent.isVisible()) {
                dialog.setLocationRelativeTo(parent);
            }
        } else {
            dialog.setLocationRelativeTo(parent);
        }
        dialog.setVisible(true);
        if (dialog.isSaveOnExit()) {
            return dialog.getWrapper();
        } else {
            return null;
        }
    }

    /**
     * When hiding after Aceptar, a failed validar cancels the hide, so the dialog stays open and
     * the modal call in showDialog keeps blocking. Showing the dialog, and hiding it with
     * saveOnExit false, go straight to the superclass.
     */
    @Override
    public void setVisible(boolean value) {
        if (!value && saveOnExit) {
            if (validar()) {
                super.setVisible(value);
            }
        } else {
            super.setVisible(value);
        }
    }

    /**
     * True when the field's text contains a pipe character. validar rejects such text in every
     * address field.
     */
    private boolean containsPipe(JTextField textField) {
        return textField.getText().contains("|");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message, focuses
     * the field at fault and returns false. First, no field may contain a pipe. Next comes the
     * country's postal code or state rule. Last, the street and the postal code must not be blank.
     * Returns true only when every check passes.
     */
    public boolean validar() {
        if (containsPipe(TFCodigoPostal)) {
            JOptionPane.showMessageDialog(this, "El codigo postal no puede contener el carácter: |");
            TFCodigoPostal.requestFocus();
            return false;
        }

        if (containsPipe(TFEstado)) {
            JOptionPane.showMessageDialog(this, "El campo de estado no puede contener el carácter: |");
            TFEstado.requestFocus();
            return false;
        }
        if (containsPipe(TFMunicipio)) {
            JOptionPane.showMessageDialog(this, "El campo de municipio no puede contener el carácter: |");
            TFMunicipio.requestFocus();
            return false;
        }
        if (containsPipe(TFLocalidad)) {
            JOptionPane.showMessageDialog(this, "El campo de localidad no puede contener el carácter: |");
            TFLocalidad.requestFocus();
            return false;
        }
        if (containsPipe(TFColonia)) {
            JOptionPane.showMessageDialog(this, "El campo colonia no puede contener el carácter: |");
            TFColonia.requestFocus();
            return false;
        }
        if (containsPipe(TFCalle)) {
            JOptionPane.showMessageDialog(this, "El campo calle no puede contener el carácter: |");
            TFCalle.requestFocus();
            return false;
        }
        if (containsPipe(TFNumeroExterior)) {
            JOptionPane.showMessageDialog(this, "El campo numero exterio no puede contener el carácter: |");
            TFNumeroExterior.requestFocus();
            return false;
        }
        if (containsPipe(TFNumeroInterior)) {
            JOptionPane.showMessageDialog(this, "El campo numero interior no puede contener el carácter: |");
            TFNumeroInterior.requestFocus();
            return false;
        }

        if (TAReferencia.getText().contains("|")) {
            JOptionPane.showMessageDialog(this, "La referencia no puede contener el carácter: |");
            TAReferencia.requestFocus();
            return false;
        }

        // Postal code rules per country. Canada and the United States are checked against
        // ValidationUtil patterns. Mexico needs five numeric characters whose first two map to the
        // selected state. Any other country only requires TFEstado to be filled.
        switch (modelPais.getSelectedItem().getCpais()) {
            case CAN:
                if (!ValidationUtil.validateCPCanada(TFCodigoPostal.getText())) {
                    JOptionPane.showMessageDialog(this, "El codigo postal no concuerda con el formato de Canada");
                    TFCodigoPostal.requestFocus();
                    return false;
                }
                break;
            case USA:
                if (!ValidationUtil.validateCPUSA(TFCodigoPostal.getText())) {
                    JOptionPane.showMessageDialog(this, "El codigo postal no concuerda con el formato de Estados Unidos");
                    TFCodigoPostal.requestFocus();
                    return false;
                }
                break;
            case MEX:
                // A trimmed length under five is rejected. Together with the field's
                // five-character limit for Mexico, only a five-character code gets past this
                // point, so for example '4410' fails here.
                if (TFCodigoPostal.getText().trim().length() < 5) {
                    JOptionPane.showMessageDialog(this, "El codigo postal debe contar con 5 digitos.");
                    TFCodigoPostal.requestFocus();
                    return false;
                }
                if (!ComplementoINE.isNumeric(TFCodigoPostal.getText())) {
                    JOptionPane.showMessageDialog(this, "El codigo postal debe contener únicamente caractéres numéricos.");
                    TFCodigoPostal.requestFocus();
                    return false;
                }
                // The first two digits pick a state through obtenerEstadoPorCP, and that state
                // must be the selected one. For example, '44100' gives 44 and CEstado.JAL. The
                // prefixes 00 and 17 to 19 map to no state, so they always fail.
                int codigoEstado = Integer.valueOf(TFCodigoPostal.getText().substring(0, 2));
                CEstado estado = obtenerEstadoPorCP(codigoEstado);
                if (estado == null || modelEstadoMEX.getSelectedItem().getEstado() != estado.getEstado()) {
                    JOptionPane.showMessageDialog(this, "El codigo postal no concuerda para el estado seleccionado.");
                    TFCodigoPostal.requestFocus();
                    return false;
                }
                // A colonia made of exactly four digits is rejected, for example '4410'. Longer or
                // shorter numeric text is allowed here.
                if (ComplementoINE.isNumeric(TFColonia.getText()) && TFColonia.getText().length() == 4) {
                    JOptionPane.showMessageDialog(this, "El nombre de la colonia es incorrecto.");
                    TFColonia.requestFocus();
                    return false;
                }
                break;
            default:
                if (TFEstado.getText().isEmpty()) {
                    JOptionPane.showMessageDialog(this, "Por favor ingresa el estado");
                    TFEstado.requestFocus();
                    return false;
                }
                break;
        }
        // Street and postal code are required for every country, matching the asterisk labels
        // built in initComponents.
        if (TFCalle.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Por favor ingresa el nombre de la calle");
            TFCalle.requestFocus();
            return false;
        }
        if (TFCodigoPostal.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Por favor ingresa el codigo postal");
            TFCodigoPostal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Builds a new wrapper from what is on screen when it is called; showDialog calls it only
     * after validation has passed. The first switch fills the Domicilio with catalog codes: enum
     * names, and municipio and localidad keys. The second switch fills the wrapper's readable
     * names. Optional texts that are blank are left unset instead of being stored as empty
     * strings.
     */
    public DomicilioWrapper getWrapper() {
        DomicilioWrapper wrap = new DomicilioWrapper();
        Domicilio domi = new Domicilio();
        switch (modelPais.getSelectedItem().getCpais()) {
            case CAN:
                domi.setPais(CPais.CAN);
                domi.setCodigoPostal(TFCodigoPostal.getText());
                // The estado is stored as the enum name of the chosen CEstado, the same form the
                // constructor matches when it prefills the combo.
                domi.setEstado(modelEstadoCAN.getSelectedItem().getEstado().name());
                if (!TFMunicipio.getText().trim().isEmpty()) {
                    domi.setMunicipio(TFMunicipio.getText());
                }
                if (!TFLocalidad.getText().trim().isEmpty()) {
                    domi.setLocalidad(TFLocalidad.getText());
                }
                if (!TFColonia.getText().trim().isEmpty()) {
                    domi.setColonia(TFColonia.getText());
                }
                break;
            case USA:
                domi.setPais(CPais.USA);
                domi.setCodigoPostal(TFCodigoPostal.getText());
                domi.setEstado(modelEstadoUSA.getSelectedItem().getEstado().name());
                if (!TFMunicipio.getText().trim().isEmpty()) {
                    domi.setMunicipio(TFMunicipio.getText());
                }
                if (!TFLocalidad.getText().trim().isEmpty()) {
                    domi.setLocalidad(TFLocalidad.getText());
                }
                if (!TFColonia.getText().trim().isEmpty()) {
                    domi.setColonia(TFColonia.getText());
                }
                break;
            case MEX:
                domi.setPais(CPais.MEX);
                domi.setCodigoPostal(TFCodigoPostal.getText());
                domi.setEstado(modelEstadoMEX.getSelectedItem().getEstado().name());
                // Municipio and localidad store the Localidad key, not the shown description. The
                // localidad is skipped when none is selected.
                domi.setMunicipio(modelMunicipios.getSelectedItem().getLocalidad());
                if (modelLocalidades.getSelectedItem() != null) {
                    domi.setLocalidad(modelLocalidades.getSelectedItem().getLocalidad());
                }
                // The colonia combo is used only when the model has items, one of them is
                // selected, and CBColonias is still inside panelGrid. After manual entry the combo
                // has no parent, so the typed TFColonia text is used even though the list still
                // has items.
                if (!modelColonias.isEmpty()) {
                    if (modelColonias.getSelectedItem() != null && CBColonias.getParent() != null) {
                        System.out.println("Visible: " + CBColonias.isVisible());
                        System.out.println("Parent != null " + (CBColonias.getParent() != null));
                        domi.setColonia(modelColonias.getSelectedItem().getColonia());
                    } else {
                        if (!TFColonia.getText().trim().isEmpty()) {
                            domi.setColonia(TFColonia.getText());
                        }
                    }
                } else {
                    if (!TFColonia.getText().trim().isEmpty()) {
                        domi.setColonia(TFColonia.getText());
                    }
                }
                break;
            // Other countries take the country code from the selected Pais and every other part
            // from the free text fields.
            default:
                domi.setPais(modelPais.getSelectedItem().getCpais());
                domi.setCodigoPostal(TFCodigoPostal.getText());

                if (!TFEstado.getText().trim().isEmpty()) {
                    domi.setEstado(TFEstado.getText());
                }
                if (!TFMunicipio.getText().trim().isEmpty()) {
                    domi.setMunicipio(TFMunicipio.getText());
                }
                if (!TFLocalidad.getText().trim().isEmpty()) {
                    domi.setLocalidad(TFLocalidad.getText());
                }
                if (!TFColonia.getText().trim().isEmpty()) {
                    domi.setColonia(TFColonia.getText());
                }
                break;
        }

        // Street, numbers and reference apply to every country. Blank ones stay unset.
        if (!TFCalle.getText().trim().isEmpty()) {
            domi.setCalle(TFCalle.getText());
        }

        if (!TFNumeroExterior.getText().trim().isEmpty()) {
            domi.setNumeroExterior(TFNumeroExterior.getText());
        }

        if (!TFNumeroInterior.getText().trim().isEmpty()) {
            domi.setNumeroInterior(TFNumeroInterior.getText());
        }

        if (!TAReferencia.getText().trim().isEmpty()) {
            domi.setReferencia(TAReferencia.getText());
        }

        wrap.setDomicilio(domi);

        // Readable names for the wrapper: state names come from the CEstado combos or TFEstado,
        // and for Mexico the municipio and localidad are their descriptions. Unlike the Domicilio,
        // the text fields are copied here even when they are blank.
        switch (modelPais.getSelectedItem().getCpais()) {
            case CAN:
                wrap.setEstado(modelEstadoCAN.getSelectedItem().getNombre());
                wrap.setMunicipio(TFMunicipio.getText());
                wrap.setPais(modelPais.getSelectedItem().getNombrePais());
                wrap.setLocalidad(TFLocalidad.getText());
                break;
            case USA:
                wrap.setEstado(modelEstadoUSA.getSelectedItem().getNombre());
                wrap.setMunicipio(TFMunicipio.getText());
                wrap.setPais(modelPais.getSelectedItem().getNombrePais());
                wrap.setLocalidad(TFLocalidad.getText());
                break;
            case MEX:
                wrap.setMunicipio(modelMunicipios.getSelectedItem().getDescripcion());
                wrap.setPais(modelPais.getSelectedItem().getNombrePais());
                if (modelLocalidades.getSelectedItem() != null) {
                    wrap.setLocalidad(modelLocalidades.getSelectedItem().getDescripcion());
                }
                wrap.setEstado(modelEstadoMEX.getSelectedItem().getNombre());
                break;
            default:
                wrap.setEstado(TFEstado.getText());
                wrap.setMunicipio(TFMunicipio.getText());
                wrap.setPais(modelPais.getSelectedItem().getNombrePais());
                wrap.setLocalidad(TFLocalidad.getText());
                break;
        }
        System.out.println("Domicilio: " + domi.toString());
        System.out.println("Wrapper: " + wrap.toString());
        return wrap;
    }

    /**
     * Lays out the widgets for the country first, then loads its state list the first time only.
     * For Mexico it also loads the postal code catalog once and refreshes municipios and
     * localidades for the selected state. Other countries need no lookups.
     */
    public final void seleccionarEstado(CPais pais) {
        asignarCombos(pais);
        switch (pais) {
            case CAN:
                if (modelEstadoCAN.isEmpty()) {
                    modelEstadoCAN.setItems(ObjectBuilder.getEstadosCanadienses());
                }
                break;
            case USA:
                if (modelEstadoUSA.isEmpty()) {
                    modelEstadoUSA.setItems(ObjectBuilder.getEstadosAmericanos());
                }
                break;
            case MEX:
                if (modelEstadoMEX.isEmpty()) {
                    modelEstadoMEX.setItems(ObjectBuilder.getEstadosMexicanos());
                }
                if (codigosPostales.isEmpty()) {
                    codigosPostales = ObjectBuilder.getCodigosPostales();
                }
                seleccionarMunicipios(modelEstadoMEX.getSelectedItem());
                break;
            default:
                break;
        }
    }

    /**
     * Loads the municipio's localidades and preselects the first one whose description equals the
     * municipio's. If none matches, the model keeps whatever selection setItems left.
     */
    public final void seleccionarLocalidades(Localidad municipio) {
        modelLocalidades.setItems(ObjectBuilder.getLocalidades(municipio));
        for (Localidad item : modelLocalidades.getItems()) {
            if (item.getDescripcion().equals(municipio.getDescripcion())) {
                modelLocalidades.selectItem(item);
                break;
            }
        }
    }

    /**
     * Resets the postal code to the selected state's prefix from getCodigoEstado, so the user only
     * has to type the rest. For example, a state whose TClaveEntidad is JAL gives '44', and DIF
     * gives '10'. A result of -1 leaves the field as it is. The colonia list is then dropped and
     * TFColonia is shown in row 5.
     */
    public void asignarCP() {
        TClaveEntidad entidad = modelEstadoMEX.getSelectedItem().getEstado();
        int codigoEstado = getCodigoEstado(entidad);
        if (codigoEstado != -1) {
            TFCodigoPostal.setText(codigoEstado + "");
        }
        modelColonias.drop();
        panelGrid.remove(TFColonia);
        panelGrid.remove(CBColonias);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFColonia, gridBagConstraints);
    }

    /**
     * Asks the catalog for the code that matches the selected state, municipio key and localidad
     * key. If any of the three selections is missing, or the result is null, TFCodigoPostal is
     * left untouched.
     */
    public void seleccionarCodigoPostal() {
        if (modelMunicipios.getSelectedItem() != null && modelLocalidades.getSelectedItem() != null && modelEstadoMEX.getSelectedItem() != null) {
            String municipio = modelMunicipios.getSelectedItem().getLocalidad();
            String localidad = modelLocalidades.getSelectedItem().getLocalidad();
            TClaveEntidad estado = modelEstadoMEX.getSelectedItem().getEstado();
            String result = ObjectBuilder.getCodigosPostalesPorMunicipioLocalidad(estado, municipio, localidad);
            if (result != null) {
                System.out.println("Codigo postal encontrado: " + result);
                TFCodigoPostal.setText(result);
            }
        }
    }

    /**
     * Looks for a municipio whose description equals the selected localidad's and selects the
     * first one found. Returns false when the localidad's name is not also a municipio's name.
     */
    public boolean seleccionarMunicipioPorLocalidad() {
        for (Localidad item : modelMunicipios.getItems()) {
            if (item.getDescripcion().equals(modelLocalidades.getSelectedItem().getDescripcion())) {
                modelMunicipios.selectItem(item);
                System.out.println("Municipio encontrado: " + item.getDescripcion());
                return true;
            }
        }
        return false;
    }

    /**
     * A five-character code is cut to its first four characters before the lookup, so '44100'
     * becomes '4410'. Codes of any other length are passed unchanged.
     */
    private void buscarColonias(TClaveEntidad entidad, String codigoPostal) {
        String cp = codigoPostal;
        
        if (codigoPostal.length() == 5) {
            cp = cp.substring(0, 4);
            System.out.println("CP resultante: " + cp);
        }
        
        // The new list replaces the model's items. If the caller's wrapper holds a non-empty
        // colonia, the first entry with the same colonia value and the same state enum name is
        // selected.
        ObservableArrayList<Colonia> colonias = ObjectBuilder.getColoniasByCP(entidad, cp);
        System.out.println("Numero de colonias encontrados: " + colonias.size() + " con el codigo postal: " + codigoPostal);
        modelColonias.setItems(colonias);
        if (!colonias.isEmpty() && wrapper != null && wrapper.getDomicilio() != null) {
            if (wrapper.getDomicilio().getColonia() != null) {
                if (!wrapper.getDomicilio().getColonia().isEmpty()) {
                    for (Colonia col : modelColonias.getItems()) {
                        if (wrapper.getDomicilio().getColonia().equals(col.getColonia())) {
                            if (col.getEstado().name().equals(wrapper.getDomicilio().getEstado())) {
                                modelColonias.selectItem(col);
                                System.out.println("Colonia seleccionada: " + col.getColonia());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Row 5 is rebuilt: the combo when colonias were found, the text field otherwise.
        // Container.remove does nothing for a component that is not a child, so both removes can
        // run whichever component is currently shown.
        panelGrid.remove(TFColonia);
        panelGrid.remove(CBColonias);
        if (!colonias.isEmpty()) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 5;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(2, 0, 2, 0);
            panelGrid.add(CBColonias, gridBagConstraints);
        } else {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 5;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(2, 0, 2, 0);
            panelGrid.add(TFColonia, gridBagConstraints);
        }
    }

    /**
     * Builds a Mexican address from a client's data without showing the dialog. A wrapper is
     * returned on the exact postal code path, once state, municipio and a non-empty localidad list
     * are all found, and on the colonia path, when the client's colonia is found by its exact name
     * among those of the postal code's 4-digit prefix. Every other path returns null.
     */
    public static DomicilioWrapper getDomicilioFromCP(Cliente cliente) {
        
        DomicilioWrapper wrapper = new DomicilioWrapper();
        Domicilio domicilio = new Domicilio();
        wrapper.setDomicilio(domicilio);
        String codigoPostal = cliente.getCodigoPostal();
        domicilio.setPais(CPais.MEX);
        wrapper.setPais(CPais.MEX.name());
        System.out.println("Generando Domicilio por CP: " + codigoPostal);
        // Exact match on the whole postal code against the full catalog. When several entries
        // share the code, only the first one supplies the state and municipio.
        ArrayList<CodigoPostal> codigos = ObjectBuilder.getCodigosPostales().stream().filter((i) -> i.getCP().equals(codigoPostal)).collect(Collectors.toCollection(ArrayList::new));
        System.out.println("Numero de codigos postales encontrados: " + codigos.size());
        if (!codigos.isEmpty()) {
            CodigoPostal resultCP = codigos.get(0);
            System.out.println("Codigo postal encontrado: " + resultCP.getCP() + ", " + resultCP.getEstado() + ", " + resultCP.getMunicipio());
            // The CEstado whose TClaveEntidad matches the entry's. If none matches, the method
            // logs a message and returns null.
            Optional<CEstado> optionalEstado = Stream.of(CEstado.values()).filter((i) -> i.getEstado() == resultCP.getEstado()).findFirst();

            // Asignamos el estado del codigo postal
            domicilio.setEstado(resultCP.getEstado().name());

            // Municipio is stored as the catalog key, the same form getWrapper stores.
            domicilio.setMunicipio(resultCP.getMunicipio());

            domicilio.setCodigoPostal(codigoPostal);

            if (optionalEstado.isPresent()) {

                wrapper.setEstado(optionalEstado.get().getNombre());

                // The municipio is matched by both state and key among all municipios, because the
                // same key occurs in more than one state.
                Optional<Localidad> municipio = ObjectBuilder.getMunicipios().parallelStream().filter((a) -> a.getEstado() == optionalEstado.get().getEstado()).filter((i) -> i.getLocalidad().equals(resultCP.getMunicipio())).findFirst();
                if (municipio.isPresent()) {
                    // Municipio
                    wrapper.setMunicipio(municipio.get().getDescripcion());
                    ObservableArrayList<Localidad> localidades = ObjectBuilder.getLocalidades(municipio.get());
                    if (!localidades.isEmpty()) {
                        // Localidades del municipio
                        Localidad localidad = null;
                        // The localidad is matched by comparing its description with the client's
                        // text. If nothing matches, it stays unset and the wrapper is still
                        // returned.
                        for (Localidad localidade : localidades) {
                            if (localidade.getDescripcion().equals(cliente.getLocalidad())) {
                                localidad = localidade;
                                System.out.println("Localidad Encontrada: " + localidade.getDescripcion());
                                break;
                            }
                        }
                        if (localidad != null) {
                            domicilio.setLocalidad(localidad.getLocalidad());
                            wrapper.setLocalidad(localidad.getDescripcion());
                        }

                        // Unlike buscarColonias, this lookup gets the full postal code, not its
                        // first four characters.
                        ObservableArrayList<Colonia> colonias = ObjectBuilder.getColoniasByCP(optionalEstado.get().getEstado(), codigoPostal);
                        System.out.println("Numero de colonias encontrados: " + colonias.size() + " con el codigo postal: " + codigoPostal);
                        coloniaEncontrada = null;
                        
                        for (Colonia colonia : colonias) {
                            // The first colonia whose name equals the client's or starts with it
                            // is taken. For example, a client value 'Centro' accepts a listed
                            // 'Centro Norte' if that entry comes first. A null client colonia
                            // leaves the colonia unset.
                            if (cliente.getColonia() != null && (colonia.getNombre().equals(cliente.getColonia()) || colonia.getNombre().startsWith(cliente.getColonia()))) {
                                coloniaEncontrada = colonia;
                                System.out.println("Colonia Encontrada: " + coloniaEncontrada.getNombre());
                                break;
                            } 
                        }
                        if (coloniaEncontrada != null) {
                            domicilio.setColonia(coloniaEncontrada.getColonia());
                        }
                        // Street and exterior and interior numbers are copied from the client only
                        // when they are non-empty.
                        if (cliente.getDomicilio() != null && !cliente.getDomicilio().isEmpty()) {
                            domicilio.setCalle(cliente.getDomicilio());
                        }
                        if (cliente.getNoExt() != null && !cliente.getNoExt().isEmpty()) {
                            domicilio.setNumeroExterior(cliente.getNoExt());
                        }
                        if (cliente.getNoInt() != null && !cliente.getNoInt().isEmpty()) {
                            domicilio.setNumeroInterior(cliente.getNoInt());
                        }
                        return wrapper;
                    } else {
                        System.out.println("No se encontraron localidades.");
                    }
                } else {
                    System.out.println("No se encontraron municipios");
                }
            } else {
                System.out.println("No se encontaron estados");
            }
        }else if (cliente.getColonia() != null) {
            // Buscar por lista de colonias
            if (!cliente.getColonia().isEmpty()) {
                // Reached only when no catalog entry has this exact postal code. Here the colonia
                // name must match exactly, and the result carries state, colonia and postal code
                // but no municipio or localidad.
                System.out.println("Buscando por lista de colonias");
                // The state is taken from the first two digits, and colonias are searched by the
                // first four. A shorter postal code, or a prefix of no state, finds no colonia.
                CEstado estado = codigoPostal == null || codigoPostal.length() < 4 ? null : obtenerEstadoPorCP(Integer.valueOf(codigoPostal.substring(0, 2)));
                ArrayList<Colonia> colonias = estado == null ? new ArrayList<>() : ObjectBuilder.getColonias(estado.getEstado(), codigoPostal.substring(0, 4));
                System.out.println("Numero de colonias encontradas: " + colonias);
                //Buscamos la colonia igual al cliente;
                coloniaEncontrada = null;
                for (Colonia colonia : colonias) {
                    if (colonia.getNombre().equals(cliente.getColonia())) {
                        coloniaEncontrada = colonia;
                        System.out.println("Colonia encontrada: "+coloniaEncontrada.getNombre());
                        break;
                    }
                }
                if (coloniaEncontrada != null) {
                    domicilio.setEstado(coloniaEncontrada.getEstado().name());
                    domicilio.setColonia(coloniaEncontrada.getColonia());
                    domicilio.setCodigoPostal(cliente.getCodigoPostal());

                    if (cliente.getDomicilio() != null && !cliente.getDomicilio().isEmpty()) {
                        domicilio.setCalle(cliente.getDomicilio());
                    }
                    if (cliente.getNoExt() != null && !cliente.getNoExt().isEmpty()) {
                        domicilio.setNumeroExterior(cliente.getNoExt());
                    }
                    if (cliente.getNoInt() != null && !cliente.getNoInt().isEmpty()) {
                        domicilio.setNumeroInterior(cliente.getNoInt());
                    }
                    // estado cannot be null here, because a null estado leads to an empty colonia
                    // list and so no match.
                    wrapper.setEstado(estado.getNombre());
                    return wrapper;
                }
            } else {
                System.out.println("No se puede buscar una colonia cuando el cliente no tiene asignada correctamente una colonia.");
            }
        }

        // Returned whenever the state, municipio, localidades or a matching colonia could not be
        // found, or the client has no colonia to search by.
        return null;
    }

    /**
     * Fills the Mexican combos from a postal code. It needs a non-null code of at least four
     * characters, the catalog loaded by seleccionarEstado, and Mexico selected; otherwise it does
     * nothing. An exact catalog entry drives state, municipio, localidad and colonias. Without
     * one, the first colonia under the code's first four characters decides the state and
     * municipio.
     */
    private void seleccionarDatosPorCP(String codigoPostal) {
        System.out.println("Seleccionando datos por codigo postal.");

        if (codigoPostal == null) {
            return;
        }
        System.out.println("Buscando: " + codigoPostal);
        if (!codigosPostales.isEmpty() && !codigoPostal.isEmpty() && codigoPostal.length() >= 4 && modelPais.getSelectedItem().getCpais() == CPais.MEX) {
            // Only the first exact entry is used, as in getDomicilioFromCP.
            ArrayList<CodigoPostal> codigos = codigosPostales.stream().filter((i) -> i.getCP().equals(codigoPostal)).collect(Collectors.toCollection(ArrayList::new));
            if (!codigos.isEmpty()) {
                System.out.println("Buscando por lista de codigos postales.");
                CodigoPostal resultCP = codigos.get(0);
                System.out.println("Codigo postal encontrado: " + resultCP.getCP() + ", " + resultCP.getEstado() + ", " + resultCP.getMunicipio());
                Optional<CEstado> optionalEstado = Stream.of(CEstado.values()).filter((i) -> i.getEstado() == resultCP.getEstado()).findFirst();
                if (optionalEstado.isPresent()) {
                    modelEstadoMEX.selectItem(optionalEstado.get());
                    seleccionarMunicipios(optionalEstado.get());
                    // The municipio is found by state and key among all municipios, then selected
                    // in the model that seleccionarMunicipios has just reloaded.
                    Optional<Localidad> municipio = ObjectBuilder.getMunicipios().parallelStream().filter((a) -> a.getEstado() == optionalEstado.get().getEstado()).filter((i) -> i.getLocalidad().equals(resultCP.getMunicipio())).findFirst();
                    if (municipio.isPresent()) {
                        modelMunicipios.selectItem(municipio.get());
                        Localidad localidadEncontrada = null;
                        // The localidad with the municipio's description is preselected. Without
                        // it the colonia lookup is skipped, and the branch below clears the
                        // colonia and shows the empty text field.
                        for (Localidad item : modelLocalidades.getItems()) {
                            if (item.getDescripcion().equals(municipio.get().getDescripcion())) {
                                modelLocalidades.selectItem(item);
                                localidadEncontrada = item;
                                System.out.println("Localidad encontrada: " + item.getDescripcion());
                                break;
                            }
                        }
                        // The selections above write their own municipio's postal code into the
                        // field, so the code being looked up is put back.
                        TFCodigoPostal.setText(codigoPostal);
                        if (localidadEncontrada != null) {
                            buscarColonias(optionalEstado.get().getEstado(), codigoPostal);
                            return;
                        } else {
                            System.out.println("No se encontro ninguna localidad.");
                            CBColonias.setSelectedItem(null);
                            TFColonia.setText("");
                            panelGrid.remove(TFColonia);
                            panelGrid.remove(CBColonias);
                            GridBagConstraints gridBagConstraints = new GridBagConstraints();
                            gridBagConstraints.gridx = 1;
                            gridBagConstraints.gridy = 5;
                            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                            gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                            panelGrid.add(TFColonia, gridBagConstraints);
                        }
                    }
                }
            } else {
                // Buscar por lista de colonias
                System.out.println("Buscando por lista de colonias");
                // The prefix search is limited to the currently selected state and uses the code's
                // first four characters.
                ArrayList<Colonia> colonias = ObjectBuilder.getColonias(modelEstadoMEX.getSelectedItem().getEstado(), codigoPostal.substring(0, 4));
                if (!colonias.isEmpty()) {
                    colonia = colonias.get(0);
                    TFColonia.setText(colonia.getNombre());
                    Optional<CEstado> optionalEstado = Stream.of(CEstado.values()).filter((i) -> {
                        return i.getEstado() == colonia.getEstado();
                    }).findFirst();
                    if (optionalEstado.isPresent()) {
                        modelEstadoMEX.selectItem(optionalEstado.get());

                        System.out.println("Estado encontrado: " + optionalEstado.get().getNombre());

                        // The matched colonia's own code supplies a four-character prefix, and the
                        // first catalog code that starts with it supplies the municipio key.
                        String header = colonia.getCP().substring(0, 4);

                        System.out.println("Codigo de municipio colonia: " + header);

                        ArrayList<CodigoPostal> resultCodigos = ObjectBuilder.getCodigosPostales().stream()
                                .filter((i) -> i.getCP().startsWith(header))
                                .collect(Collectors.toCollection(ArrayList::new));

                        TFColonia.setText("");

                        if (!resultCodigos.isEmpty()) {
                            String claveMunicipio = resultCodigos.get(0).getMunicipio();
                            // The key is looked up among the state's municipios just loaded, since
                            // the same key exists in other states.
                            seleccionarMunicipios(optionalEstado.get());
                            Optional<Localidad> resultMunicipio = modelMunicipios.getItems().stream()
                                    .filter((i) -> i.getLocalidad().equals(claveMunicipio))
                                    .findFirst();
                            if (resultMunicipio.isPresent()) {
                                Localidad municipio = resultMunicipio.get();

                                System.out.println("Municipio encontrado: " + municipio);
                                modelMunicipios.selectItem(municipio);
                            }
                        }
                    }
                } else {
                    System.out.println("Lista de colonias vacia, no se encontro informacion para el CP: " + codigoPostal);
                }
            }
        }
    }

    /**
     * Returns the catalog entries for the municipio's state and key. When a localidad is also
     * given, only entries with a non-null localidad equal to its key remain. The result is a new
     * list, and it is empty when the catalog is not loaded yet or municipio is null.
     */
    public ArrayList<CodigoPostal> procesarCodigoPostal(Localidad municipio, Localidad localidad) {

        if (!codigosPostales.isEmpty() && municipio != null) {
            ArrayList<CodigoPostal> codigos = codigosPostales.stream().filter((i) -> i.getEstado() == municipio.getEstado() && i.getMunicipio().equals(municipio.getLocalidad())).collect(Collectors.toCollection(ArrayList::new));
            if (localidad != null) {
                codigos = codigos.stream().filter((a) -> a.getLocalidad() != null).filter((i) -> i.getLocalidad().equals(localidad.getLocalidad())).collect(Collectors.toCollection(ArrayList::new));
            }
            return codigos;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Maps the first two digits of a Mexican postal code to a state. Prefixes 1 to 16 give
     * CEstado.DIF, and every other state owns one prefix or a run of them; for example, 44 to 49
     * give CEstado.JAL. The ranges do not overlap, so their order in the chain does not change the
     * result. 0, 17 to 19, and values outside 1 to 99 return null.
     */
    private static CEstado obtenerEstadoPorCP(int codigo) {
        if (codigo >= 1 && codigo <= 16) {
            return CEstado.DIF;
        } else if (codigo == 20) {
            return CEstado.AGU;
        } else if (codigo >= 21 && codigo <= 22) {
            return CEstado.BCN;
        } else if (codigo == 23) {
            return CEstado.BCS;
        } else if (codigo == 24) {
            return CEstado.CAM;
        } else if (codigo >= 29 && codigo <= 30) {
            return CEstado.CHP;
        } else if (codigo >= 31 && codigo <= 33) {
            return CEstado.CHH;
        } else if (codigo >= 25 && codigo <= 27) {
            return CEstado.COA;
        } else if (codigo == 28) {
            return CEstado.COL;
        } else if (codigo >= 34 && codigo <= 35) {
            return CEstado.DUR;
        } else if (codigo >= 36 && codigo <= 38) {
            return CEstado.GUA;
        } else if (codigo >= 39 && codigo <= 41) {
            return CEstado.GRO;
        } else if (codigo >= 42 && codigo <= 43) {
            return CEstado.HID;
        } else if (codigo >= 44 && codigo <= 49) {
            return CEstado.JAL;
        } else if (codigo >= 50 && codigo <= 57) {
            return CEstado.MEX;
        } else if (codigo >= 58 && codigo <= 61) {
            return CEstado.MIC;
        } else if (codigo == 62) {
            return CEstado.MOR;
        } else if (codigo == 63) {
            return CEstado.NAY;
        } else if (codigo >= 64 && codigo <= 67) {
            return CEstado.NLE;
        } else if (codigo >= 68 && codigo <= 71) {
            return CEstado.OAX;
        } else if (codigo >= 72 & codigo <= 75) {
            return CEstado.PUE;
        } else if (codigo == 76) {
            return CEstado.QTO;
        } else if (codigo == 77) {
            return CEstado.ROO;
        } else if (codigo >= 78 && codigo <= 79) {
            return CEstado.SLP;
        } else if (codigo >= 80 && codigo <= 82) {
            return CEstado.SIN;
        } else if (codigo >= 83 && codigo <= 85) {
            return CEstado.SON;
        } else if (codigo == 86) {
            return CEstado.TAB;
        } else if (codigo >= 87 && codigo <= 89) {
            return CEstado.TAM;
        } else if (codigo == 90) {
            return CEstado.TLA;
        } else if (codigo >= 91 && codigo <= 96) {
            return CEstado.VER;
        } else if (codigo == 97) {
            return CEstado.YUC;
        } else if (codigo >= 98 && codigo <= 99) {
            return CEstado.ZAC;
        } else {
            return null;
        }
    }

    /**
     * Used by asignarCP as the reverse of obtenerEstadoPorCP. Each state gives the lowest prefix
     * of its range, except DIF, which gives 10, a value inside its 1 to 16 range. Every value maps
     * back to the same state. Any other entity gives -1, which asignarCP treats as no prefix.
     */
    private static int getCodigoEstado(TClaveEntidad estado) {
        switch (estado) {
            case AGU:
                return 20;
            case BCN:
                return 21;
            case BCS:
                return 23;
            case CAM:
                return 24;
            case CHP:
                return 29;
            case CHH:
                return 31;
            case COA:
                return 25;
            case COL:
                return 28;
            case DIF:
                return 10;
            case DUR:
                return 34;
            case GUA:
                return 36;
            case GRO:
                return 39;
            case HID:
                return 42;
            case JAL:
                return 44;
            case MEX:
                return 50;
            case MIC:
                return 58;
            case MOR:
                return 62;
            case NAY:
                return 63;
            case NLE:
                return 64;
            case OAX:
                return 68;
            case PUE:
                return 72;
            case QTO:
                return 76;
            case ROO:
                return 77;
            case SLP:
                return 78;
            case SIN:
                return 80;
            case SON:
                return 83;
            case TAB:
                return 86;
            case TAM:
                return 87;
            case TLA:
                return 90;
            case VER:
                return 91;
            case YUC:
                return 97;
            case ZAC:
                return 98;
            default:
                return -1;
        }
    }

    private int firstTwoDigits(String text) {
        if (text != null) {
            String result = text.substring(0, 2);
            if (ComplementoINE.isNumeric(result)) {
                System.out.println("First Two Digits of " + text + ": " + result);
                return Integer.valueOf(result);
            }
        }
        System.out.println("First Two Digits: " + -1);
        return -1;
    }

    /**
     * Removes every swappable widget from rows 2 to 5 and re-adds the set the country needs, all
     * in column 1 with the same insets. The state row gets weightx 20, so column 1 takes the spare
     * width. The postal code limit is reset to 12 first, then to 5 for Mexico.
     */
    private void asignarCombos(CPais pais) {
        panelGrid.remove(CBEstadoCAN);
        panelGrid.remove(CBEstadoMEX);
        panelGrid.remove(CBEstadoUSA);
        panelGrid.remove(CBMunicipios);
        panelGrid.remove(CBLocalidades);
        panelGrid.remove(CBColonias);
        panelGrid.remove(TFMunicipio);
        panelGrid.remove(TFLocalidad);
        panelGrid.remove(TFColonia);
        panelGrid.remove(TFEstado);
        LimitDocumentFilter.limitTextField(TFCodigoPostal, 12);
        switch (pais) {
            case CAN:

                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.weightx = 20;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(CBEstadoCAN, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFMunicipio, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFLocalidad, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 5;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFColonia, gridBagConstraints);

                break;

            case USA:

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.weightx = 20;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(CBEstadoUSA, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFMunicipio, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFLocalidad, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 5;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFColonia, gridBagConstraints);
                break;

            case MEX:
                LimitDocumentFilter.limitTextField(TFCodigoPostal, 5);
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.weightx = 20;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(CBEstadoMEX, gridBagConstraints);
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(CBMunicipios, gridBagConstraints);
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(CBLocalidades, gridBagConstraints);
                // For Mexico the colonia combo is shown only when the colonias file exists and the
                // model already holds colonias. Otherwise row 5 gets the text field until
                // buscarColonias finds some.
                if (ObjectBuilder.existsColoniasFile() && !modelColonias.isEmpty()) {
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = 5;
                    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                    panelGrid.add(CBColonias, gridBagConstraints);
                } else {
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = 5;
                    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                    panelGrid.add(TFColonia, gridBagConstraints);
                }
                break;

            default:
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.weightx = 20;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFEstado, gridBagConstraints);
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFMunicipio, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFLocalidad, gridBagConstraints);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 5;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.insets = new Insets(2, 0, 2, 0);
                panelGrid.add(TFColonia, gridBagConstraints);
                break;
        }
    }

    
    public boolean isSaveOnExit() {
        return saveOnExit;
    }

    /**
     * Builds the fixed layout. panelGrid is a GridBagLayout with labels in column 0 and inputs in
     * column 1, one row each: 0 pais, 1 postal code, 2 estado, 3 municipio, 4 localidad, 5
     * colonia, 6 calle, 7 and 8 the exterior and interior numbers. Rows 2 to 5 start with text
     * fields that asignarCombos may replace. Below the grid sit the reference area in a scroll
     * pane and the button row.
     */
    private void initComponents() {
        popMenuCBColonia = new JPopupMenu();
        menuColonia = new JMenuItem();
        panelRoot = new JPanel();
        jScrollPane1 = new JScrollPane();
        TAReferencia = new JTextArea();
        panelGrid = new JPanel();
        CBPais = new JComboBox<>();
        TFEstado = new JTextField();
        TFNumeroInterior = new JTextField();
        TFCalle = new JTextField();
        jLabel9 = new JLabel();
        jLabel5 = new JLabel();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        TFColonia = new JTextField();
        TFMunicipio = new JTextField();
        jLabel8 = new JLabel();
        TFNumeroExterior = new JTextField();
        TFLocalidad = new JTextField();
        jLabel1 = new JLabel();
        TFCodigoPostal = new JTextField();
        jLabel7 = new JLabel();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        panelBotones = new JPanel();
        BCancelar = new JButton();
        BAceptar = new JButton();
        menuColonia.setFont(new Font("Lucida Grande", Font.BOLD, 12));
        menuColonia.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/edit16.png")));
        menuColonia.setText("Ingresar Manualmente");
        menuColonia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuColoniaActionPerformed(evt);
            }
        });
        popMenuCBColonia.add(menuColonia);
        setTitle("Domicilio del Destinatario");
        // The dialog may shrink to 530 by 550 and grow to 900 by 750 pixels. The pack() call at
        // the end sets the starting size from the laid-out content.
        setMaximumSize(new Dimension(900, 750));
        setMinimumSize(new Dimension(530, 550));
        setSize(new Dimension(530, 550));
        panelRoot.setBackground(new Color(255, 255, 255));
        jScrollPane1.setBorder(null);
        TAReferencia.setColumns(20);
        TAReferencia.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        TAReferencia.setLineWrap(true);
        TAReferencia.setRows(5);
        TAReferencia.setWrapStyleWord(true);
        TAReferencia.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Referencia", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Lucida Sans", Font.BOLD, 12)));
        TAReferencia.setMargin(new Insets(10, 10, 10, 10));
        jScrollPane1.setViewportView(TAReferencia);
        panelGrid.setBackground(new Color(255, 255, 255));
        panelGrid.setLayout(new GridBagLayout());
        CBPais.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Country changes go through CBPaisItemStateChanged, which redoes the layout and loads
        // that country's states.
        CBPais.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                CBPaisItemStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(CBPais, gridBagConstraints);
        TFEstado.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 20;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFEstado, gridBagConstraints);
        TFNumeroInterior.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFNumeroInterior, gridBagConstraints);
        TFCalle.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFCalle, gridBagConstraints);
        jLabel9.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel9.setText("* Calle:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        panelGrid.add(jLabel9, gridBagConstraints);
        jLabel5.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel5.setText("Localidad:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        panelGrid.add(jLabel5, gridBagConstraints);
        jLabel2.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel2.setText("* Pais:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        panelGrid.add(jLabel2, gridBagConstraints);
        jLabel4.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel4.setText("Municipio:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        panelGrid.add(jLabel4, gridBagConstraints);
        TFColonia.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFColonia, gridBagConstraints);
        TFMunicipio.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFMunicipio, gridBagConstraints);
        jLabel8.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel8.setText("Numero Exterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        panelGrid.add(jLabel8, gridBagConstraints);
        TFNumeroExterior.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFNumeroExterior, gridBagConstraints);
        TFLocalidad.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFLocalidad, gridBagConstraints);
        jLabel1.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel1.setText("* Codigo Postal:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        panelGrid.add(jLabel1, gridBagConstraints);
        TFCodigoPostal.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        TFCodigoPostal.setToolTipText("Escribe el codigo postal de tu ciudad o colonia para auto-completar.");
        // Postal code autocompletion runs on key release, when the typed character is already part
        // of the field's text.
        TFCodigoPostal.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TFCodigoPostalKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFCodigoPostal, gridBagConstraints);
        jLabel7.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel7.setText("Numero Interior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        panelGrid.add(jLabel7, gridBagConstraints);
        jLabel3.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel3.setText("* Estado:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        panelGrid.add(jLabel3, gridBagConstraints);
        jLabel6.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel6.setText("Colonia:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        panelGrid.add(jLabel6, gridBagConstraints);
        panelBotones.setBackground(new Color(255, 255, 255));
        panelBotones.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
        BCancelar.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        BCancelar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/cancel16.png")));
        BCancelar.setText("Cancelar");
        BCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BCancelarActionPerformed(evt);
            }
        });
        panelBotones.add(BCancelar);
        BAceptar.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        BAceptar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/okay16.png")));
        BAceptar.setText("Aceptar");
        BAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BAceptarActionPerformed(evt);
            }
        });
        panelBotones.add(BAceptar);
        // Stacks panelGrid at its preferred height, then the reference scroll pane, which takes
        // any extra height, then the buttons aligned to the right, all stretched to the same
        // width.
        GroupLayout panelRootLayout = new GroupLayout(panelRoot);
        panelRoot.setLayout(panelRootLayout);
        panelRootLayout.setHorizontalGroup(
                panelRootLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelRootLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelRootLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(panelBotones, -1, -1, Short.MAX_VALUE)
                                        .addComponent(panelGrid, GroupLayout.Alignment.LEADING, -1, -1, Short.MAX_VALUE)
                                        .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, -1, 388, Short.MAX_VALUE))
                                .addContainerGap())
        );
        panelRootLayout.setVerticalGroup(
                panelRootLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelRootLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(panelGrid, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, -1, 260, Short.MAX_VALUE)
                                .addGap(18, 18, 18)
                                .addComponent(panelBotones, -2, -1, -2))
        );
        getContentPane().add(panelRoot, BorderLayout.CENTER);
        pack();
    }

    /**
     * Clears saveOnExit first, so setVisible skips validation and showDialog returns null.
     */
    private void BCancelarActionPerformed(ActionEvent evt) {
        saveOnExit = false;
        setVisible(false);
    }

    /**
     * Only SELECTED events act. The DESELECTED event fired for the previous country is ignored.
     */
    private void CBPaisItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            seleccionarEstado(modelPais.getSelectedItem().getCpais());
        }
    }

    /**
     * Marks the result for saving. setVisible then keeps the dialog open if validar fails.
     */
    private void BAceptarActionPerformed(ActionEvent evt) {
        saveOnExit = true;
        setVisible(false);
    }

    /**
     * Acts only for Mexico. Two digits that form a known prefix switch the state when it differs
     * from the selected one; for example, '44' selects CEstado.JAL. Reaching five digits drops the
     * colonias and fills everything through seleccionarDatosPorCP. Other lengths do nothing.
     * Non-numeric text shows a message, and asignarCP resets the field to the state's prefix.
     */
    private void TFCodigoPostalKeyReleased(KeyEvent evt) {
        if (modelPais.getSelectedItem().getCpais() == CPais.MEX) {
            if (ComplementoINE.isNumeric(TFCodigoPostal.getText())) {
                if (TFCodigoPostal.getText().length() == 2) {
                    if (ComplementoINE.isNumeric(TFCodigoPostal.getText())) {
                        CEstado result = obtenerEstadoPorCP(Integer.valueOf(TFCodigoPostal.getText()));
                        if (result != null) {
                            if (modelEstadoMEX.getSelectedItem() != result) {
                                // Selecting the state and its municipios rewrites the field (state
                                // prefix, municipio's code), so the typed digits are put back.
                                String tecleado = TFCodigoPostal.getText();
                                modelEstadoMEX.selectItem(result);
                                seleccionarMunicipios(modelEstadoMEX.getSelectedItem());
                                // The old state's colonias are dropped, and the colonia model
                                // listener then brings back TFColonia.
                                modelColonias.drop();
                                TFCodigoPostal.setText(tecleado);
                            }
                        }
                    }
                } else if (TFCodigoPostal.getText().length() == 5) {
                    // The list is emptied before the lookup, so an earlier code's colonias do not
                    // stay on screen when the new code finds none.
                    modelColonias.drop();
                    seleccionarDatosPorCP(TFCodigoPostal.getText());
                }
            } else {
                JOptionPane.showMessageDialog(this, "El código postal mexicano se compone de 5 dígitos.");
                asignarCP();
            }
        }
    }

    /**
     * Shows TFColonia in place of the combo but keeps the colonia model's items. getWrapper sees
     * that the combo has no parent and takes the typed text. updateUI refreshes the panel so the
     * swapped component is drawn.
     */
    private void menuColoniaActionPerformed(ActionEvent evt) {
        panelGrid.remove(TFColonia);
        panelGrid.remove(CBColonias);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        panelGrid.add(TFColonia, gridBagConstraints);
        panelGrid.updateUI();
    }

    private JButton BAceptar;
    private JButton BCancelar;
    private JComboBox<Pais> CBPais;
    private JTextArea TAReferencia;
    private JTextField TFCalle;
    private JTextField TFCodigoPostal;
    private JTextField TFColonia;
    private JTextField TFEstado;
    private JTextField TFLocalidad;
    private JTextField TFMunicipio;
    private JTextField TFNumeroExterior;
    private JTextField TFNumeroInterior;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JMenuItem menuColonia;
    private JPanel panelBotones;
    private JPanel panelGrid;
    private JPanel panelRoot;
    private JPopupMenu popMenuCBColonia;
}
