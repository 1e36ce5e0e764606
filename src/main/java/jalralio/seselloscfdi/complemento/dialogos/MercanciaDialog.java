/*
 * Edits one merchandise entry of a foreign-trade complement in a modal dialog. The constructor
 * builds the widgets, fills read-only fields and a unit combo from the wrapped Mercancia, and
 * loads its specific descriptions into an editable table. The first tab holds the values and a
 * small form that adds descriptions; the second tab holds the table. Accept and Cancel set the
 * saveonexit flag and then call setVisible(false). The overridden setVisible validates and writes
 * the fields back only when that flag is set, and it keeps the dialog open on any validation
 * failure.
 */
package jalralio.seselloscfdi.complemento.dialogos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mx.gob.sat.comercioexterior.ComercioExterior;

import jalralio.seselloscfdi.complemento.ComplementoComercioExterior;
import jalralio.seselloscfdi.complemento.ComplementoINE;
import jalralio.seselloscfdi.complemento.componentes.LimitDocumentFilter;
import jalralio.seselloscfdi.complemento.componentes.MercanciaModel;
import jalralio.seselloscfdi.complemento.componentes.ObservableArrayList;
import jalralio.seselloscfdi.complemento.componentes.ObservableComboBoxModel;
import jalralio.seselloscfdi.complemento.componentes.ObservableTableModel;
import jalralio.seselloscfdi.complemento.componentes.Vectorizable;
import jalralio.seselloscfdi.complemento.util.FraccionArancelaria;
import jalralio.seselloscfdi.complemento.util.ObjectBuilder;
import jalralio.seselloscfdi.complemento.util.ValidationUtil;
import jalralio.sutil.Dialogo;

/**
 * Dialogo para la Mercancia del Complemento de Comercio Exterior
 * Utilizado para capturar los datos de: 
 *  Mercancia:
 *          descripcion
 *          Cantidad Aduana
 *          Fraccion Arancelaria
 *          Identificacion
 *          Unidad de Aduana
 *          Valor Dolares
 *          Valor Unitario Aduana
 */
public class MercanciaDialog extends JDialog {

    /**
     * Fixed id for Java serialization, which JDialog supports through Component.
     */
    private static final long serialVersionUID = -4639390412433410551L;

    /**
     * Crea y muestra el dialogo modal de mercancia
     *
     * @param parent Frame padre
     * @param mercancia La mercancia a editar
     */
    public static void showDialog(Frame parent, MercanciaModel mercancia) {
        // The dialog is modal, so setVisible(true) below blocks until the dialog is hidden. When
        // this method returns, the merchandise has been updated only if the user accepted and
        // every check passed.
        MercanciaDialog dialog = new MercanciaDialog(parent, true, mercancia);
        // A parent that exists but is not showing gets no relative placement, so the dialog keeps
        // the default location it got from pack.
        if (parent != null) {
            if (parent.isVisible()) {
                dialog.setLocationRelativeTo(parent);
            }
        } else {
            // Passing null to setLocationRelativeTo centers the dialog on the screen.
            dialog.setLocationRelativeTo(parent);
        }
        dialog.setVisible(true);
    }

    /**
     * Used as the owner of the tariff-fraction picker opened from the search button.
     */
    Frame parent;
    /**
     * Built in the constructor once initComponents has created tabla. Its item list is a separate
     * collection from the merchandise's description list until setVisible copies it back.
     */
    ObservableTableModel<DescripcionWrapper> tableModel;
    /**
     * Lists the units from ObjectBuilder.getUnidadesAduana. A selected unit with index 99 is
     * treated throughout the dialog as having no tariff fraction.
     */
    ObservableComboBoxModel<UnidadDeMedidaAduana> unidadModel;
    /**
     * Target of the edit. The scalar fields are written only inside setVisible(false) when
     * saveonexit is true.
     */
    private MercanciaModel mercancia;
    /**
     * Only the Accept button sets this to true. While it is false, hiding the dialog skips all
     * validation and saving. After a failed Accept it stays true until Cancel clears it.
     */
    private boolean saveonexit;

    /**
     * Crea dialogo con el campo mercancia editable
     *
     * @param parent el frame padre
     * @param modal indica si la ventana es modal
     * @param mercancia la mercancia a editar
     */
    public MercanciaDialog(Frame parent, boolean modal, MercanciaModel mercancia) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        // Starts as discard, so any hide before Accept leaves the merchandise's fields untouched.
        saveonexit = false;
        this.parent = parent;

        this.mercancia = mercancia;

        // Has to run first, because every widget used below, including tabla and CBUnidadAduana,
        // is created in initComponents.
        initComponents();
        // The four headers line up position by position with DescripcionWrapper.toVector and
        // setValues: marca, modelo, subModelo, numeroSerie.
        tableModel = new ObservableTableModel<>(new String[]{"Marca", "Modelo", "Sub Modelo", "Numero de Serie"}, tabla);
        // Lets cells be edited in place, as the hint label on the table tab tells the user.
        tableModel.setEditable(true);

        tabla.getTableHeader().setFont(new java.awt.Font("Lucida Sans", 1, 12));

        ComercioExterior.Mercancias.Mercancia merca = mercancia.getMercancia();

        // Replaces the empty default model of the combo so the units are listed in the order
        // ObjectBuilder returns them.
        unidadModel = new ObservableComboBoxModel<>(CBUnidadAduana, ObjectBuilder.getUnidadesAduana());
        CBUnidadAduana.setModel(unidadModel);

        // String concatenation turns a null amount into the text "null". These three amount fields
        // are set read-only in initComponents, so their text stays exactly as loaded here.
        this.TFCantidadAduana.setText(merca.getCantidadAduana() + "");
        this.TFFraccion.setText(merca.getFraccionArancelaria());
        this.TFIdentificacion.setText(merca.getNoIdentificacion());
        this.TFValorUnitarioAduana.setText(merca.getValorUnitarioAduana() + "");
        this.TFValorDolares.setText(merca.getValorDolares() + "");

        // Each wrapper keeps a reference to the existing description object, not a copy. Only the
        // list itself is new, an ObservableArrayList the table model can observe.
        ObservableArrayList<DescripcionWrapper> data = merca.getDescripcionesEspecificas()
                .stream()
                .map(i -> new DescripcionWrapper(i))
                .collect(Collectors.toCollection(ObservableArrayList::new));
        tableModel.setItems(data);

        // Swaps out the four-row placeholder DefaultTableModel that initComponents installed.
        tabla.setModel(tableModel);

        // Tab index 1 is the descriptions tab. The same "( n )" title is rebuilt after every add
        // and remove, so it replaces the "(0)" set in initComponents.
        tabpane.setTitleAt(1, "Descripciones Especificas ( " + tableModel.getItems().size() + " )");

        // Typing limits for the add-description form. The first four match the lengths setVisible
        // checks on every table row: 35, 80, 50 and 40. The fraction is held to 8 characters.
        LimitDocumentFilter.limitTextField(this.TFMarca, 35);
        LimitDocumentFilter.limitTextField(this.TFModelo, 80);
        LimitDocumentFilter.limitTextField(this.TFSubModelo, 50);
        LimitDocumentFilter.limitTextField(this.TFNumeroSerie, 40);
        LimitDocumentFilter.limitTextField(this.TFFraccion, 8);

        // Preselects the stored unit by comparing its code string with each item's index written
        // as decimal text; for example, a stored "6" matches the item whose index is 6. The loop
        // stops at the first match. With no match, or with no stored unit, the combo keeps its
        // default selection.
        if (mercancia.getMercancia().getUnidadAduana() != null) {
            for (UnidadDeMedidaAduana item : unidadModel.getItems()) {
                if (mercancia.getMercancia().getUnidadAduana().equals(item.index + "")) {
                    System.out.println("Unidad seleccionada: " + mercancia.getMercancia().getUnidadAduana());
                    this.unidadModel.selectItem(item);
                    break;
                }
            }
        }

        // Runs whenever the table model calls its listener. It scans every row for a pipe
        // character and warns about only the first one found, in the order Marca, Modelo, Numero
        // de Serie, Sub-Modelo. It only warns and switches to the table tab; the value itself
        // stays in the row.
        this.tableModel.setListener(() -> {
            for (DescripcionWrapper item : this.tableModel.getItems()) {
                // Rows whose marca is null are skipped entirely, so their other three fields are
                // not checked here.
                if (item != null && item.getMarca() != null) {
                    if (item.getMarca().contains("|")) {
                        JOptionPane.showMessageDialog(this, "El campo Marca no puede contener el carácter: | ");
                        tabpane.setSelectedIndex(1);
                        break;
                    }
                    if (item.getModelo() != null && item.getModelo().contains("|")) {
                        JOptionPane.showMessageDialog(this, "El campo Modelo no puede contener el carácter: | ");
                        tabpane.setSelectedIndex(1);
                        break;
                    }
                    if (item.getNumeroSerie() != null && item.getNumeroSerie().contains("|")) {
                        JOptionPane.showMessageDialog(this, "El campo Numero de Serie no puede contener el carácter: | ");
                        tabpane.setSelectedIndex(1);
                        break;
                    }
                    if (item.getSubModelo() != null && item.getSubModelo().contains("|")) {
                        JOptionPane.showMessageDialog(this, "El campo Sub-Modelo no puede contener el carácter: | ");
                        tabpane.setSelectedIndex(1);
                        break;
                    }
                }
            }
        });
        // Picking unit 99 empties the fraction field. An empty fraction is then skipped by
        // setVisible, so the fraction already stored in the merchandise is not overwritten.
        this.unidadModel.setListener(() -> {
            if (this.unidadModel.getSelectedItem().getIndex() == 99) {//Sin fracion arancerlaria
                TFFraccion.setText("");
            }
        });

        // Without the tariff file the picker cannot be used, so the fraction becomes typeable.
        // Otherwise it stays read-only and changes only through the picker.
        if (!ObjectBuilder.existsArancelesFile()) {
            TFFraccion.setEditable(true);
        }
    }

    /**
     * Muestra el cuadro de dialogo para editar un mercancia
     *
     * @param visible True si se desea mostrar el dialogo al terminar de
     * configurar
     */
    @Override
    public void setVisible(boolean visible) {
        // Checks run in field order. Each failure shows a message, selects the relevant tab,
        // focuses the field and returns without calling super, so the dialog stays open. Values
        // are written to the merchandise as each one passes, so a later failure returns with the
        // earlier fields already stored.
        if (visible == false && this.saveonexit) {

            // The identification is copied with no check at all.
            this.mercancia.getMercancia().setNoIdentificacion(TFIdentificacion.getText());
            // An empty fraction skips both the digits check and the write, leaving the previous
            // fraction in place.
            if (!TFFraccion.getText().isEmpty()) {
                if (!ComplementoINE.isNumeric(TFFraccion.getText())) {
                    JOptionPane.showMessageDialog(this, "La fracción arancelaria solo puede contener numeros.");
                    tabpane.setSelectedIndex(0);
                    TFFraccion.requestFocus();
                    return;
                }
                mercancia.getMercancia().setFraccionArancelaria(TFFraccion.getText());
            }

            // The text has to pass ValidationUtil first. Non-empty text must then also parse
            // through isFlotante and be greater than 0.001.
            if (!ValidationUtil.validateCantidadAduana(TFCantidadAduana.getText())) {
                JOptionPane.showMessageDialog(this, "El valor ingresado en el campo Cantidad Aduana es incorrecto.");
                System.out.println("ValidationUtil False: CantidadAduana");
                tabpane.setSelectedIndex(0);
                TFCantidadAduana.requestFocus();
                return;
            }

            // Empty text, if ValidationUtil let it through, skips the parse and keeps the stored
            // quantity.
            if (!TFCantidadAduana.getText().isEmpty()) {
                if (!ComplementoComercioExterior.isFlotante(TFCantidadAduana.getText())) {
                    JOptionPane.showMessageDialog(this, "El valor ingresado en el campo de texto de cantidad aduana es incorrecto");
                    tabpane.setSelectedIndex(0);
                    TFCantidadAduana.requestFocus();
                    return;
                }
                // The test is strictly greater, so "0.001" itself is rejected while "0.0011"
                // passes.
                if (!(Double.valueOf(TFCantidadAduana.getText()) > 0.001)) {
                    JOptionPane.showMessageDialog(this, "El valor del campo Cantidad Aduana no puede ser menor que 0.001");
                    tabpane.setSelectedIndex(0);
                    TFCantidadAduana.requestFocus();
                    return;
                }
                // BigDecimal.valueOf(double) takes Double.toString of the parsed value, so
                // trailing zeros are dropped: for example, "2.50" parses to 2.5 and is stored as
                // 2.5.
                mercancia.getMercancia().setCantidadAduana(BigDecimal.valueOf(Double.valueOf(TFCantidadAduana.getText())));
            }

            // The unit is always written as the decimal text of the selected index, the same form
            // the constructor matched against when preselecting.
            mercancia.getMercancia().setUnidadAduana(unidadModel.getSelectedItem().getIndex() + "");
            if (!ValidationUtil.validateValorUnitarioAduana(TFValorUnitarioAduana.getText())) {
                JOptionPane.showMessageDialog(this, "El valor ingresado en Valor Unitario Aduana es incorrecto");
                tabpane.setSelectedIndex(0);
                TFValorUnitarioAduana.requestFocus();
                return;
            }

            if (!TFValorUnitarioAduana.getText().isEmpty()) {
                if (!ComplementoComercioExterior.isFlotante(TFValorUnitarioAduana.getText())) {
                    JOptionPane.showMessageDialog(this, "El valor ingresado en el campo Valor Unitario Aduana es incorrecto.");
                    tabpane.setSelectedIndex(0);
                    TFValorUnitarioAduana.requestFocus();
                    return;
                }
                // Zero is allowed here: "0" passes and "-1" is rejected.
                if (!(Double.valueOf(TFValorUnitarioAduana.getText()) >= 0)) {
                    JOptionPane.showMessageDialog(this, "El valor ingresado en Valor Unitario Aduana no puede ser menor a 0");
                    tabpane.setSelectedIndex(0);
                    TFValorUnitarioAduana.requestFocus();
                    return;
                }
                // Same double-to-BigDecimal conversion as the quantity, so "10.00" is stored as
                // 10.0.
                mercancia.getMercancia().setValorUnitarioAduana(BigDecimal.valueOf(Double.valueOf(TFValorUnitarioAduana.getText())));
            }

            // If the dollar value does not parse, everything below is skipped, including the copy
            // of the descriptions, and the dialog stays open.
            if (ComplementoComercioExterior.isFlotante(TFValorDolares.getText())) {

                // With unit 99 the stored dollar value is fixed at 0.01, whatever the field shows.
                // The field still has to parse to reach this point.
                if (this.unidadModel.getSelectedItem().getIndex() == 99) {//sin fracion arancelaria
                    mercancia.getMercancia().setValorDolares(BigDecimal.valueOf(0.01));
                } else {
                    mercancia.getMercancia().setValorDolares(BigDecimal.valueOf(Double.valueOf(TFValorDolares.getText())));
                }

                // Every table row must have a marca of 1 to 35 characters. Modelo, sub-modelo and
                // serial number may be null but are limited to 80, 50 and 40 characters. The first
                // failing row stops the save.
                for (DescripcionWrapper item : tableModel.getItems()) {
                    // This is the only row check that does not switch to the descriptions tab.
                    if (item.getMarca() == null) {
                        JOptionPane.showMessageDialog(this, "Debes ingresar un valor en el campo marca.");
                        return;
                    }
                    if (item.getMarca().length() < 1 || item.getMarca().length() > 35) {
                        JOptionPane.showMessageDialog(this, "La longitud de la marca " + item.getMarca() + " no debe superar los 35 caracteres y debe tener al menos 1 caracter.");
                        tabpane.setSelectedIndex(1);
                        return;
                    }

                    if (item.getModelo() != null && item.getModelo().length() > 80) {
                        JOptionPane.showMessageDialog(this, "La longitud del modelo " + item.getModelo() + " no debe superar los 35 caracteres y debe tener al menos 1 caracter.");
                        tabpane.setSelectedIndex(1);
                        return;
                    }
                    if (item.getSubModelo() != null && item.getSubModelo().length() > 50) {
                        JOptionPane.showMessageDialog(this, "La longitud del SubModelo " + item.getSubModelo() + " no debe superar los 50 caracteres y debe tener al menos 1 caracter.");
                        tabpane.setSelectedIndex(1);
                        return;
                    }
                    if (item.getNumeroSerie() != null && item.getNumeroSerie().length() > 40) {
                        JOptionPane.showMessageDialog(this, "La longitud del numero de serie " + item.getNumeroSerie() + " no debe superar los 40 caracteres y debe tener al menos 1 caracter.");
                        tabpane.setSelectedIndex(1);
                        return;
                    }
                }

                // Clears the merchandise's list, then refills it from the table in row order. The
                // table's item list is a separate collection, so clearing this one first does not
                // empty the source. Rows added in the table appear in the merchandise and rows
                // removed disappear.
                mercancia.getMercancia().getDescripcionesEspecificas().clear();
                mercancia.getMercancia().getDescripcionesEspecificas()
                        .addAll(tableModel.getItems().stream().map(i -> i.getDescripcion()).collect(Collectors.toCollection(ArrayList::new)));

                // Reached only after every check has passed, so this is the only place an accepted
                // edit actually closes the dialog.
                super.setVisible(visible);
            } else {
                JOptionPane.showMessageDialog(this, "El valor ingresado en el campo Valor Dolares es incorrecto");
                tabpane.setSelectedIndex(0);
                TFValorDolares.requestFocus();
            }
        } else {
            // Showing the dialog, Cancel, or any hide while saveonexit is false goes straight to
            // JDialog.
            super.setVisible(visible);
        }
    }

    /**
     * Representa la unidad de medida de la fraccion arancelaria
     */
    public static class UnidadDeMedidaAduana {

        /**
         * The unit code. It is compared against the stored unit as decimal text and written back
         * the same way. The value 99 turns off the tariff fraction in this dialog.
         */
        private int index;
        /**
         * The text the combo displays for this unit.
         */
        private String descripcion;

        /**
         * Crea objeto con los datos sobre la unidad de medida
         *
         * @param index clave de la unidad de medida
         * @param descripcion descripcion de la unidad de medida
         */
        public UnidadDeMedidaAduana(int index, String descripcion) {
            this.index = index;
            this.descripcion = descripcion;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getIndex() {
            return index;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public String toString() {
            // JComboBox renders items through toString, so the description is what the user sees
            // in the list.
            return descripcion;
        }

    }

    /**
     * Wrapper para la capa de vista de las descripciones especificas
     */
    public class DescripcionWrapper implements Vectorizable {

        /**
         * The same description object that the merchandise's list holds. Every setter here changes
         * that object directly.
         */
        ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas descripcion;

        /**
         * Crea wrapper para las descripciones especificas
         *
         * @param descripcion la descripcion a convertir
         */
        public DescripcionWrapper(ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas descripcion) {
            // Stores the reference as given, with no copy.
            this.descripcion = descripcion;
        }

        public String getMarca() {
            return descripcion.getMarca();
        }

        public void setMarca(String marca) {
            this.descripcion.setMarca(marca);
        }

        public String getModelo() {
            return descripcion.getModelo();
        }

        public void setModelo(String modelo) {
            this.descripcion.setModelo(modelo);
        }

        public void setSubModelo(String submodelo) {
            this.descripcion.setSubModelo(submodelo);
        }

        public String getSubModelo() {
            return descripcion.getSubModelo();
        }

        public String getNumeroSerie() {
            return descripcion.getNumeroSerie();
        }

        public void setNumeroSerie(String numeroSerie) {
            this.descripcion.setNumeroSerie(numeroSerie);
        }

        /**
         * Obtiene el objeto original
         *
         * @return el objeto original
         */
        public ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas getDescripcion() {
            // Used to rebuild the merchandise list on Accept and to compare rows in the duplicate
            // check when adding.
            return descripcion;
        }

        /**
         * Convierte el objeto a un vector para usar el modelo de mesa
         *
         * @return el vector con los datos del objeto
         */
        @Override
        public Object[] toVector() {
            // Reads the fields directly instead of through the getters. The order must stay
            // aligned with the four table headers.
            return new Object[]{
                descripcion.marca,
                descripcion.modelo,
                descripcion.subModelo,
                descripcion.numeroSerie};
        }

        @Override
        public String toString() {
            // Text built from the four getters; nulls appear as "null".
            return "DescripcionWrapper{ "
                    + "marca=" + getMarca()
                    + " Modelo=" + getModelo()
                    + " SubModelo=" + getSubModelo()
                    + " NumeroSerie=" + getNumeroSerie() + " '}'";
        }

        /**
         * Completa los datos del objeto a partir de los del vector
         *
         * @param vector el vector con los datos
         */
        @Override
        public void setValues(Object[] vector) {
            // A vector with fewer than four entries is ignored entirely. Otherwise all four fields
            // are cleared before any is set, so a cell emptied in the table becomes null instead
            // of keeping its old value. For example, {"ACME", "", "X1", ""} gives marca ACME,
            // modelo null, subModelo X1 and numeroSerie null.
            if (vector.length >= 4) {

                this.descripcion.setMarca(null);
                this.descripcion.setModelo(null);
                this.descripcion.setSubModelo(null);
                this.descripcion.setNumeroSerie(null);

                if (!vector[0].toString().isEmpty()) {
                    this.descripcion.setMarca(vector[0].toString());
                }
                if (!vector[1].toString().isEmpty()) {
                    this.descripcion.setModelo(vector[1].toString());
                }
                if (!vector[2].toString().isEmpty()) {
                    this.descripcion.setSubModelo(vector[2].toString());
                }
                if (!vector[3].toString().isEmpty()) {
                    this.descripcion.setNumeroSerie(vector[3].toString());
                }
            }
        }

    }

    /**
     * Creates the widgets and the nested GroupLayouts. Tab 0 holds the value fields over the
     * add-description form; tab 1 holds the table with its Agregar and Quitar buttons; the button
     * row with Cancel and Accept sits below the tabs.
     */
    private void initComponents() {

        root = new JPanel();
        tabpane = new JTabbedPane();
        panelMercancia = new JPanel();
        panelContenido = new JPanel();
        labelValorDolares = new JLabel();
        TFValorDolares = new JTextField();
        labelValorUnitario = new JLabel();
        TFValorUnitarioAduana = new JTextField();
        botonSeleccionarFraccion = new JButton();
        TFIdentificacion = new JTextField();
        labelNumeroIdentifi = new JLabel();
        TFFraccion = new JTextField();
        labelFraccion = new JLabel();
        labelCantidadAduan = new JLabel();
        TFCantidadAduana = new JTextField();
        labelUnidadAduan = new JLabel();
        CBUnidadAduana = new JComboBox<>();
        panelDescripcion = new JPanel();
        jLabel1 = new JLabel();
        TFMarca = new JTextField();
        jLabel2 = new JLabel();
        TFModelo = new JTextField();
        jLabel3 = new JLabel();
        TFSubModelo = new JTextField();
        jLabel4 = new JLabel();
        TFNumeroSerie = new JTextField();
        botonAgregarDescript = new JButton();
        panelTabla = new JPanel();
        jScrollPane1 = new JScrollPane();
        tabla = new JTable();
        botonQuitarDesc = new JButton();
        jLabel5 = new JLabel();
        botonAgregarDescrip = new JButton();
        panelBotones = new JPanel();
        BCancelar = new JButton();
        BAceptar = new JButton();

        // Closing from the title bar disposes the dialog directly, without going through the
        // Accept handler.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mercancia");
        setMaximumSize(new Dimension(1000, 600));
        setMinimumSize(new Dimension(550, 550));
        // Opens at 600 by 550 and cannot be shrunk below 550 by 550.
        setPreferredSize(new Dimension(600, 550));
        getContentPane().setLayout(new BorderLayout(10, 10));

        root.setBackground(new Color(255, 255, 255));

        tabpane.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N

        panelMercancia.setBackground(new Color(255, 255, 255));

        panelContenido.setBackground(new Color(255, 255, 255));

        labelValorDolares.setFont(new Font("Lucida Sans", 1, 12));
        labelValorDolares.setText("* Valor Dolares:");

        // Read-only, like the unit value, identification and quantity fields, so these show only
        // what the constructor loaded.
        TFValorDolares.setEditable(false);
        TFValorDolares.setFont(new Font("Lucida Sans", 1, 12));

        labelValorUnitario.setFont(new Font("Lucida Sans", 1, 12));
        labelValorUnitario.setText("Valor Unitario:");

        TFValorUnitarioAduana.setEditable(false);
        TFValorUnitarioAduana.setFont(new Font("Lucida Sans", 1, 12));

        botonSeleccionarFraccion.setFont(new Font("Lucida Grande", 1, 12));
        botonSeleccionarFraccion.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/search16.png"))); // NOI18N
        // Opens the tariff-fraction picker, or explains why it cannot be used.
        botonSeleccionarFraccion.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonSeleccionarFraccionActionPerformed(evt);
            }
        });

        TFIdentificacion.setEditable(false);
        TFIdentificacion.setFont(new Font("Lucida Sans", 1, 12));

        labelNumeroIdentifi.setFont(new Font("Lucida Sans", 1, 12));
        labelNumeroIdentifi.setText("* Nº Identificación");

        // Read-only by default. The constructor makes it typeable only when the tariff file is
        // missing.
        TFFraccion.setEditable(false);
        TFFraccion.setFont(new Font("Lucida Sans", 1, 12));
        TFFraccion.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TFFraccionActionPerformed(evt);
            }
        });

        labelFraccion.setFont(new Font("Lucida Sans", 1, 12));
        labelFraccion.setText("Fracción Arancelaria:");

        labelCantidadAduan.setFont(new Font("Lucida Sans", 1, 12));
        labelCantidadAduan.setText("Cantidad:");

        TFCantidadAduana.setEditable(false);
        TFCantidadAduana.setFont(new Font("Lucida Sans", 1, 12));

        labelUnidadAduan.setFont(new Font("Lucida Sans", 1, 12));
        labelUnidadAduan.setText("Unidad de Medida:");

        CBUnidadAduana.setFont(new Font("Lucida Sans", 1, 12));

        GroupLayout panelContenidoLayout = new GroupLayout(panelContenido);
        panelContenido.setLayout(panelContenidoLayout);
        // Two columns: the labels on the left, and the fields on the right stretching to fill the
        // width. The fraction field shares its row with the search button.
        panelContenidoLayout.setHorizontalGroup(
            panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelContenidoLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(labelFraccion)
                        .addComponent(labelNumeroIdentifi)
                        .addComponent(labelValorUnitario)
                        .addComponent(labelUnidadAduan)
                        .addComponent(labelCantidadAduan)
                        .addComponent(labelValorDolares))
                    .addGap(18, 18, 18)
                    .addGroup(panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelContenidoLayout.createSequentialGroup()
                            .addComponent(TFFraccion)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(botonSeleccionarFraccion))
                        .addComponent(TFIdentificacion)
                        .addComponent(TFValorUnitarioAduana)
                        .addComponent(TFValorDolares)
                        .addComponent(TFCantidadAduana)
                        .addComponent(CBUnidadAduana, 0, -1, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // Rows from top to bottom: identification, fraction, quantity, unit, unit value and dollar
        // value.
        panelContenidoLayout.setVerticalGroup(
            panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelContenidoLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(labelNumeroIdentifi)
                        .addComponent(TFIdentificacion, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(labelFraccion)
                        .addComponent(TFFraccion, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(botonSeleccionarFraccion))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(TFCantidadAduana, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelCantidadAduan))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(labelUnidadAduan)
                        .addComponent(CBUnidadAduana, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(labelValorUnitario)
                        .addComponent(TFValorUnitarioAduana, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(panelContenidoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(labelValorDolares)
                        .addComponent(TFValorDolares, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(-1, Short.MAX_VALUE))
        );

        panelDescripcion.setBackground(new Color(255, 255, 255));
        // Only a top line in light gray, titled Descripción, separates the add form from the value
        // fields above it.
        panelDescripcion.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(1, 0, 0, 0,
                new Color(204, 204, 204)), "Descripción", TitledBorder.DEFAULT_JUSTIFICATION,
            TitledBorder.DEFAULT_POSITION, new Font("Lucida Sans", 1, 12))); // NOI18N

        jLabel1.setFont(new Font("Lucida Sans", 1, 12));
        jLabel1.setText("Marca:");

        TFMarca.setFont(new Font("Lucida Sans", 1, 12));

        jLabel2.setFont(new Font("Lucida Sans", 1, 12));
        jLabel2.setText("Modelo:");

        TFModelo.setFont(new Font("Lucida Sans", 1, 12));

        jLabel3.setFont(new Font("Lucida Sans", 1, 12));
        jLabel3.setText("Sub-Modelo:");

        TFSubModelo.setFont(new Font("Lucida Sans", 1, 12));

        jLabel4.setFont(new Font("Lucida Sans", 1, 12));
        jLabel4.setText("Numero de Serie:");

        TFNumeroSerie.setFont(new Font("Lucida Sans", 1, 12));

        botonAgregarDescript.setFont(new Font("Lucida Grande", 1, 12));
        botonAgregarDescript.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/add16.png"))); // NOI18N
        botonAgregarDescript.setText("Agregar Descripción");
        // Adds a description from the four text fields below, as opposed to botonAgregarDescrip on
        // the table tab, which adds a blank row.
        botonAgregarDescript.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAgregarDescriptActionPerformed(evt);
            }
        });

        GroupLayout panelDescripcionLayout = new GroupLayout(panelDescripcion);
        panelDescripcion.setLayout(panelDescripcionLayout);
        // The add button is pushed to the right by a flexible gap of at least 457. The four labels
        // and fields sit in two columns beneath it.
        panelDescripcionLayout.setHorizontalGroup(
            panelDescripcionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelDescripcionLayout.createSequentialGroup()
                    .addContainerGap(457, Short.MAX_VALUE)
                    .addComponent(botonAgregarDescript))
                .addGroup(panelDescripcionLayout.createSequentialGroup()
                    .addGap(5, 5, 5)
                    .addGroup(panelDescripcionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addComponent(jLabel2)
                        .addComponent(jLabel3)
                        .addComponent(jLabel4))
                    .addGap(42, 42, 42)
                    .addGroup(panelDescripcionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(TFMarca, GroupLayout.Alignment.TRAILING)
                        .addComponent(TFModelo, GroupLayout.Alignment.TRAILING)
                        .addComponent(TFSubModelo, GroupLayout.Alignment.TRAILING)
                        .addComponent(TFNumeroSerie, GroupLayout.Alignment.TRAILING)))
        );
        panelDescripcionLayout.setVerticalGroup(
            panelDescripcionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelDescripcionLayout.createSequentialGroup()
                    .addGap(21, 21, 21)
                    .addGroup(panelDescripcionLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jLabel1)
                        .addComponent(TFMarca, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(9, 9, 9)
                    .addGroup(panelDescripcionLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jLabel2)
                        .addComponent(TFModelo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(9, 9, 9)
                    .addGroup(panelDescripcionLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jLabel3)
                        .addComponent(TFSubModelo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(9, 9, 9)
                    .addGroup(panelDescripcionLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jLabel4)
                        .addComponent(TFNumeroSerie, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(13, 13, 13)
                    .addComponent(botonAgregarDescript))
        );

        GroupLayout panelMercanciaLayout = new GroupLayout(panelMercancia);
        panelMercancia.setLayout(panelMercanciaLayout);
        panelMercanciaLayout.setHorizontalGroup(
            panelMercanciaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, panelMercanciaLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelMercanciaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(panelDescripcion, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                        .addComponent(panelContenido, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // The value panel keeps its preferred height, and the description panel takes up the
        // remaining space.
        panelMercanciaLayout.setVerticalGroup(
            panelMercanciaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelMercanciaLayout.createSequentialGroup()
                    .addComponent(panelContenido, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(panelDescripcion, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
        );

        // Added first, so this is tab index 0, which the validation code selects for value errors.
        tabpane.addTab("Mercancía ",
            new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/articulo16.png")),
            panelMercancia);

        panelTabla.setBackground(new Color(255, 255, 255));

        // Placeholder model with four empty rows and four String columns. The constructor replaces
        // it with tableModel.
        tabla.setFont(new Font("Lucida Sans", 1, 12));        tabla.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Marca", "Modelo", "Sub Modelo", "Numero de Serie"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Single selection, so Quitar removes at most one row per click.
        tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tabla);

        botonQuitarDesc.setFont(new Font("Lucida Sans", 1, 12));
        botonQuitarDesc.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/delete16.png"))); // NOI18N
        botonQuitarDesc.setText("Quitar");
        botonQuitarDesc.setPreferredSize(new Dimension(100, 29));
        botonQuitarDesc.setSize(new Dimension(100, 0));
        botonQuitarDesc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonQuitarDescActionPerformed(evt);
            }
        });

        jLabel5.setForeground(new Color(51, 51, 51));
        jLabel5.setText("*Los campos son editables");

        botonAgregarDescrip.setFont(new Font("Lucida Sans", 1, 12));
        botonAgregarDescrip.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/add16.png"))); // NOI18N
        botonAgregarDescrip.setText("Agregar");
        botonAgregarDescrip.setPreferredSize(new Dimension(100, 29));
        // Adds a blank row that the user then fills in directly in the table.
        botonAgregarDescrip.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAgregarDescripActionPerformed(evt);
            }
        });

        GroupLayout panelTablaLayout = new GroupLayout(panelTabla);
        panelTabla.setLayout(panelTablaLayout);
        // The table stretches across the width. The Agregar and Quitar buttons sit above it on the
        // left at 101 wide, with the hint label pushed to the right.
        panelTablaLayout.setHorizontalGroup(
            panelTablaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelTablaLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelTablaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE)
                        .addGroup(panelTablaLayout.createSequentialGroup()
                            .addComponent(botonAgregarDescrip, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(botonQuitarDesc, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                            .addComponent(jLabel5)))
                    .addContainerGap())
        );
        panelTablaLayout.setVerticalGroup(
            panelTablaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelTablaLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelTablaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonQuitarDesc, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5)
                        .addComponent(botonAgregarDescrip, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 366, Short.MAX_VALUE)
                    .addContainerGap())
        );

        // Added second, so this is tab index 1, whose title the code rewrites with the row count.
        tabpane.addTab("Descripciones Especificas (0)", panelTabla);

        panelBotones.setBackground(new Color(255, 255, 255));
        // Buttons aligned to the right edge, Cancel before Accept, with 10-pixel gaps.
        panelBotones.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 10));

        BCancelar.setFont(new Font("Lucida Grande", 1, 12));
        BCancelar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/cancel16.png"))); // NOI18N
        BCancelar.setText("Cancelar");
        BCancelar.setMaximumSize(new Dimension(110, 28));
        BCancelar.setMinimumSize(new Dimension(100, 28));
        BCancelar.setPreferredSize(new Dimension(110, 29));
        BCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BCancelarActionPerformed(evt);
            }
        });
        panelBotones.add(BCancelar);

        BAceptar.setFont(new Font("Lucida Grande", 1, 12));
        BAceptar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/okay16.png"))); // NOI18N
        BAceptar.setText("Aceptar");
        BAceptar.setMaximumSize(new Dimension(110, 28));
        BAceptar.setMinimumSize(new Dimension(110, 28));
        BAceptar.setPreferredSize(new Dimension(110, 28));
        BAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BAceptarActionPerformed(evt);
            }
        });
        panelBotones.add(BAceptar);

        GroupLayout rootLayout = new GroupLayout(root);
        root.setLayout(rootLayout);
        rootLayout.setHorizontalGroup(
            rootLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(rootLayout.createSequentialGroup()
                    .addGap(6, 6, 6)
                    .addComponent(panelBotones, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addContainerGap())
                .addComponent(tabpane)
        );
        // The tabs take all the height above the button row, which keeps its preferred height plus
        // a 12-pixel bottom gap.
        rootLayout.setVerticalGroup(
            rootLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, rootLayout.createSequentialGroup()
                    .addComponent(tabpane)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(panelBotones, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(12, 12, 12))
        );

        getContentPane().add(root, BorderLayout.CENTER);

        // Sizes the window from its preferred size, held within the minimum set above.
        pack();
    }

    /**
     * Pressing Enter in the fraction field reaches this handler, which does nothing.
     */
    private void TFFraccionActionPerformed(ActionEvent evt) {
    }

    /**
     * The new description has every field null. It has to be filled in the table before Accept,
     * because a null marca stops the save.
     */
    private void botonAgregarDescripActionPerformed(ActionEvent evt) {
        ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas descripcion = new ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas();
        this.tableModel.getItems().add(new DescripcionWrapper(descripcion));
        tabpane.setTitleAt(1, "Descripciones Especificas ( " + tableModel.getItems().size() + " )");
    }

    private void botonSeleccionarFraccionActionPerformed(ActionEvent evt) {
        // Services and unit 99 cannot take a fraction, so the picker is not opened for either.
        if (mercancia.isServicio() || this.unidadModel.getSelectedItem().getIndex() == 99) {//Sin fraccion arancerlaria
            JOptionPane.showMessageDialog(this, "No se puede asignar un arancel a un servicio.");
            TFFraccion.requestFocus();
        } else if (ObjectBuilder.existsArancelesFile()) {
            // The picker is owned by the parent frame, not by this dialog. A null result means
            // nothing was chosen, and the field is then left as it was.
            FraccionArancelaria arancel = FraccionArancelariaDialog.showDialog(parent);
            if (arancel != null) {
                TFFraccion.setText(arancel.getFraccionArancelaria());
                // The tooltip shows the description of the chosen fraction.
                TFFraccion.setToolTipText(arancel.getDescripcion());
            }
            // Brings the focus back to this dialog after the picker closes.
            requestFocus();
        } else {
            JOptionPane.showMessageDialog(this, "No se encontro el archivo de aranceles.");
        }
    }

    /**
     * Rejects a pipe in any of the four fields, checked on the raw text. It then requires a marca,
     * normalizes the non-empty fields through ValidationUtil, and refuses a duplicate of an
     * existing row. The form is cleared only after a successful add, so on any rejection the typed
     * text stays in place.
     */
    private void botonAgregarDescriptActionPerformed(ActionEvent evt) {
        if (TFMarca.getText().contains("|")) {
            JOptionPane.showMessageDialog(this, "El campo Marca no puede contener el carácter: | ");
            TFMarca.requestFocus();
            return;
        }
        if (TFModelo.getText().contains("|")) {
            JOptionPane.showMessageDialog(this, "El campo Modelo no puede contener el carácter: | ");
            TFModelo.requestFocus();
            return;
        }
        if (TFSubModelo.getText().contains("|")) {
            JOptionPane.showMessageDialog(this, "El campo Sub-Modelo no puede contener el carácter: | ");
            TFSubModelo.requestFocus();
            return;
        }
        if (TFNumeroSerie.getText().contains("|")) {
            JOptionPane.showMessageDialog(this, "El campo Numero de Serie no puede contener el carácter: | ");
            TFNumeroSerie.requestFocus();
            return;
        }
        if (TFMarca.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Por favor ingresa la marca de la mercancía");
            TFMarca.requestFocus();
            return;
        }
        if (!TFMarca.getText().isEmpty()) {
            ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas descripcion = new ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas();
            if (!TFMarca.getText().isEmpty()) {
                descripcion.setMarca(ValidationUtil.getNormalizedString(TFMarca.getText()));
            }
            if (!TFModelo.getText().isEmpty()) {
                descripcion.setModelo(ValidationUtil.getNormalizedString(TFModelo.getText()));
            }
            if (!TFNumeroSerie.getText().isEmpty()) {
                descripcion.setNumeroSerie(ValidationUtil.getNormalizedString(TFNumeroSerie.getText()));
            }
            if (!TFSubModelo.getText().isEmpty()) {
                descripcion.setSubModelo(ValidationUtil.getNormalizedString(TFSubModelo.getText()));
            }
            //Evita que se repita la misma característica
            for (DescripcionWrapper item : tableModel.getItems()) {
                ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas des = item.getDescripcion();
                // Objects.equals treats two nulls as equal. So an existing row {ACME, null, null,
                // null} counts as a duplicate of a new entry with marca ACME and the other three
                // fields empty.
                if (Objects.equals(des.getMarca(), descripcion.getMarca())
                        && Objects.equals(des.getModelo(), descripcion.getModelo())
                        && Objects.equals(des.getNumeroSerie(), descripcion.getNumeroSerie())
                        && Objects.equals(des.getSubModelo(), descripcion.getSubModelo())) {
                    JOptionPane.showMessageDialog(this, "Ya agregaste unas características iguales anteriormente.");
                    return;
                }
            }
            TFMarca.setText("");
            TFModelo.setText("");
            TFNumeroSerie.setText("");
            TFSubModelo.setText("");
            // Goes into the table's list only. The merchandise sees it only once Accept succeeds.
            this.tableModel.getItems().add(new DescripcionWrapper(descripcion));
            this.tabpane.setTitleAt(1, "Descripciones Especificas ( " + this.tableModel.getItems().size() + " )");
        } else {
            JOptionPane.showMessageDialog(this, "Al menos tienes que ingresar un valor en el campo Marca");
            TFMarca.requestFocus();
        }
    }

    private void botonQuitarDescActionPerformed(ActionEvent evt) {
        // Removes the selected row, or the last row when nothing is selected.
        if (tabla.getSelectedRow() != -1) {
            this.tableModel.removeItem(tabla.getSelectedRow());
        } else {
            this.tableModel.removeLast();
        }
        tabpane.setTitleAt(1, "Descripciones Especificas ( " + tableModel.getItems().size() + " )");
    }

    private void BAceptarActionPerformed(ActionEvent evt) {
        // The flag is set before the hide, so the overridden setVisible takes the
        // validate-and-save path. If a check fails, the dialog stays open and the flag remains
        // true.
        saveonexit = true;
        setVisible(false);
    }

    private void BCancelarActionPerformed(ActionEvent evt) {
        // With the flag cleared, setVisible hides without saving. Rows added or removed in the
        // table change only the table's own list and are not copied back.
        saveonexit = false;
        this.setVisible(false);
    }
    // Variables declaration - do not modify
    private JButton BAceptar;
    private JButton BCancelar;
    /**
     * Typed to UnidadDeMedidaAduana; its model is replaced by unidadModel in the constructor.
     */
    private JComboBox<UnidadDeMedidaAduana> CBUnidadAduana;
    private JTextField TFCantidadAduana;
    private JTextField TFFraccion;
    private JTextField TFIdentificacion;
    private JTextField TFMarca;
    private JTextField TFModelo;
    private JTextField TFNumeroSerie;
    private JTextField TFSubModelo;
    private JTextField TFValorDolares;
    private JTextField TFValorUnitarioAduana;
    /**
     * Adds a blank row on the table tab.
     */
    private JButton botonAgregarDescrip;
    /**
     * Adds a description from the text fields on the first tab.
     */
    private JButton botonAgregarDescript;
    private JButton botonQuitarDesc;
    private JButton botonSeleccionarFraccion;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JLabel labelCantidadAduan;
    private JLabel labelFraccion;
    private JLabel labelNumeroIdentifi;
    private JLabel labelUnidadAduan;
    private JLabel labelValorDolares;
    private JLabel labelValorUnitario;
    private JPanel panelBotones;
    private JPanel panelContenido;
    private JPanel panelDescripcion;
    private JPanel panelMercancia;
    private JPanel panelTabla;
    private JPanel root;
    private JTable tabla;
    /**
     * Tab 0 holds the values and tab 1 the descriptions. The code refers to both tabs by these
     * indexes.
     */
    private JTabbedPane tabpane;
    // End of variables declaration
}
