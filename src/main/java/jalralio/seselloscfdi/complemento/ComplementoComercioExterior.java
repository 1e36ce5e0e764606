/*
 * Shows a modal Swing dialog that gathers the data of a ComercioExterior complement and builds
 * that object from it. The static showDialog creates the dialog and loads invoice lines through
 * setArticulos, where each DetalleV becomes a MercanciaModel row. It also loads the emisor CURP,
 * then blocks in setVisible until the dialog hides. Aceptar runs validar, whose first failing
 * check shows a message and selects the tab holding the field. It then runs guardar, which reads
 * the fields plus the shared domicilio, ext, cambioUSD and table rows into comercioExterior.
 * bloquear keeps the enabled fields in step with the chosen operation type.
 */
package jalralio.seselloscfdi.complemento;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mx.gob.sat.comercioexterior.CClavePedimento;
import mx.gob.sat.comercioexterior.CINCOTERM;
import mx.gob.sat.comercioexterior.CPais;
import mx.gob.sat.comercioexterior.ComercioExterior;

import jalralio.seselloscfdi.complemento.componentes.LimitDocumentFilter;
import jalralio.seselloscfdi.complemento.componentes.MercanciaModel;
import jalralio.seselloscfdi.complemento.componentes.ObservableArrayList;
import jalralio.seselloscfdi.complemento.componentes.ObservableComboBoxModel;
import jalralio.seselloscfdi.complemento.componentes.ObservableTableModel;
import jalralio.seselloscfdi.complemento.dialogos.DomicilioComercioExterior;
import jalralio.seselloscfdi.complemento.dialogos.MercanciaDialog;
import jalralio.seselloscfdi.complemento.util.ObjectBuilder;
import jalralio.seselloscfdi.complemento.util.ValidationUtil;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.sutil.Dialogo;

/**
 * Event handlers fill domicilio, ext and the table rows as the user works. guardar reads them
 * once, at Aceptar, into a fresh ComercioExterior, so the returned object reflects the state at
 * that moment.
 */
public class ComplementoComercioExterior extends JDialog {
    private static final long serialVersionUID = 3723857339244406450L;
    
    /**
     * Owner given to the DomicilioComercioExterior and MercanciaDialog windows opened from this
     * dialog; it may be null, as showDialog allows.
     */
    Frame parent;
    boolean modal;
    /**
     * Address placed in the Destinatario node; guardar adds a Destinatario only while this is
     * non-null. It is copied from ext whenever an address is chosen or looked up, and it is
     * cleared together with ext.
     */
    ComercioExterior.Destinatario.Domicilio domicilio;
    /**
     * Goods node rebuilt by guardar from the current table rows; it is left as it was when the
     * operation is services or the table is empty.
     */
    ComercioExterior.Mercancias mercancias;
    /**
     * Rows of the Mercancías tab. Each MercanciaModel wraps the Mercancia object that guardar
     * later adds to the complement, so editing a row edits what gets saved.
     */
    ObservableTableModel<MercanciaModel> tableModel;
    /**
     * Result handed back by showDialog: null until guardar succeeds, and set back to null whenever
     * guardar fails.
     */
    ComercioExterior comercioExterior;
    /**
     * When true, hiding the dialog through setVisible(false) also runs guardar; Cancelar clears it
     * first so that path does not build a result.
     */
    boolean saveOnExit;
    /**
     * USD exchange rate. setArticulos sets it when a rate is passed in, and guardar then replaces
     * it with whatever TFCambioUSD holds.
     */
    BigDecimal cambioUSD;
    /**
     * Sum that guardar writes as TotalUSD; guardar recomputes it from the rows on each call.
     */
    BigDecimal totalUSD;
    /**
     * Combo model over the incoterm list from ObjectBuilder; guardar reads the selected wrapper's
     * CINCOTERM from it.
     */
    ObservableComboBoxModel<IncotermWrapepr> modelINCOTERM;
    /**
     * Source for the Utilizar Información button; when null, the constructor removes that button.
     */
    Cliente cliente;
    
    /**
     * Emisor CURP given by the caller, stored even when it fails validation; guardar checks its
     * length to decide whether to write an Emisor node.
     */
    private String CURPEmisor = "";
    
    /**
     * Address chosen in DomicilioComercioExterior or found from the client's postal code, together
     * with the names shown in TFDomicilio; validar runs its country checks only while this is
     * non-null.
     */
    private DomicilioWrapper ext;
    
    /**
     * initComponents must run first, because every later step touches the generated components.
     * tableModel is created before bloquear runs at the end, since bloquear calls into it.
     */
    public ComplementoComercioExterior(Frame parent, boolean modal, Cliente cliente) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        saveOnExit = false;
        initComponents();
        this.parent = parent;
        this.cliente = cliente;
        this.modal = modal;
        setLocationRelativeTo(parent);
        // The incoterm model wraps the combo and the list from ObjectBuilder; it replaces whatever
        // model the layout code left on CBIncoterm.
        modelINCOTERM = new ObservableComboBoxModel<>(CBIncoterm,ObjectBuilder.getTerminosInternacionalesDeComercio());
        CBIncoterm.setModel(modelINCOTERM);
        tabla.getTableHeader().setFont(new java.awt.Font("Lucida Sans", 1, 12));
        
        // This five-column model replaces the four placeholder rows set in initComponents. It
        // receives tabla, and the edit handlers ask it, not the table, for the selected row.
        tableModel = new ObservableTableModel<>(new String[]{
        "No Identificación", "Valor Dolares", "Cantidad", "Valor Unitario", "Unidad"},tabla);
        tabla.setModel(tableModel);
        
        // With no client there is nothing to copy, so the button is taken out of
        // panelDestinatario.
        if (this.cliente == null) {
            this.panelDestinatario.remove(BUtilizarInformacion);
            System.out.println("Cliente == null");
        }
        
        // Document filters cap what can be typed: 18 characters for each CURP field, 13 for the
        // RFC, 40 for registration and certificate numbers, 50 for the trusted exporter number,
        // and 300 for the name and the observations. validar's length checks therefore test only
        // lower bounds.
        LimitDocumentFilter.limitTextField(this.TFCURPDestinatario, 18);
        LimitDocumentFilter.limitTextField(this.TFNumRegIDTribDestinatario, 40);
        LimitDocumentFilter.limitTextField(this.TFNombreDestinatario, 300);
        LimitDocumentFilter.limitTextField(this.TFRFCDestinatario, 13);
        LimitDocumentFilter.limitTextField(this.TFCURPEmisor,18);
        LimitDocumentFilter.limitTextField(this.TFCURPReceptor,18);
        LimitDocumentFilter.limitTextField(this.TFNumRegIdTribReceptor,40);
        LimitDocumentFilter.limitTextField(this.TFNumeroCertificadoOrigen,40);
        LimitDocumentFilter.limitTextField(this.TFNumeroExportadorConfiable,50);
        LimitDocumentFilter.limitTextArea(this.TAObservaciones,300);
        // Applies the enabling rules for the first operation type, Exportación, which
        // getTipoOperacion maps to "2".
        bloquear();
    }
    
    /**
     * Fills the table with one row per line and shows the sum of the lines' getImporteSin in
     * TFTotalUSD; for example, lines of 100.50 and 20.25 show 120.75. A null list leaves the table
     * and total as they were. A null rate leaves both TFCambioUSD and cambioUSD unset. Must run
     * before the dialog is shown, as showDialog does.
     */
    public final void setArticulos(List<DetalleV> listaDetalle, BigDecimal precioDolar) {
        if (listaDetalle != null) {
           ObservableArrayList<MercanciaModel> listaMercancias = 
           listaDetalle
                    .stream()
                    .map(i -> toMercancia(i))
                    .collect(Collectors.toCollection(() -> new ObservableArrayList<>()));
            tableModel.setItems(listaMercancias);
            // The total is summed from the source lines, not from the rows, so it matches the
            // rows' ValorDolares only until a row is edited; guardar recomputes the total from the
            // rows.
            BigDecimal total = 
            listaDetalle
                    .stream()
                    .map(i -> i.getImporteSin())
                    .reduce(BigDecimal.ZERO,BigDecimal::add);
            TFTotalUSD.setText(total.toString());
        }
        if (precioDolar != null) {
            TFCambioUSD.setText(precioDolar.toString());
            cambioUSD = precioDolar;
        }
    }
    
    /**
     * The raw value is kept in CURPEmisor even when it is null or fails
     * ValidationUtil.validateCURP. Only a valid, non-empty value is copied into TFCURPEmisor; an
     * invalid one is just printed.
     */
    public void setCURPEmisor(String CURPEmisor) {
        this.CURPEmisor = CURPEmisor;
        if (CURPEmisor != null && !CURPEmisor.isEmpty()) {
            if(ValidationUtil.validateCURP(CURPEmisor)){
                this.TFCURPEmisor.setText(CURPEmisor);
            } else {
                System.out.println("La CURP del emisor ingresada no es correcta.");
            }
        }
    }
    
    /**
     * Builds one goods row from a sale line. Quantity is rounded up to 3 decimals and unit price
     * to 2 with CEILING, so 2.0001 becomes 2.001 and 10.001 becomes 10.01. CEILING goes toward
     * positive infinity, so -1.005 becomes -1.00. ValorDolares takes getImporteSin unscaled.
     */
    private MercanciaModel toMercancia(DetalleV detalle) {
        ComercioExterior.Mercancias.Mercancia mercancia = new ComercioExterior.Mercancias.Mercancia();
        // NoIdentificacion is the line's clave passed through ValidationUtil.getNormalizedString.
        mercancia.setNoIdentificacion(ValidationUtil.getNormalizedString(detalle.getClave()));
        mercancia.setCantidadAduana(detalle.getCantidad().setScale(3, RoundingMode.CEILING));
        // A unit text that getCorrectaUnidad does not know gives -1. UnidadAduana then stays
        // unset, and validar refuses to continue until a unit is picked for that row from the menu
        // or the editor.
        int unidad = getCorrectaUnidad(detalle.getUnidad());
        System.out.println(
        "Unidad encontrada: " + getUnidadAduanaToString(unidad) + " Para el articulo: " + detalle.getArticulo().getDescripcion());
        if (unidad != -1) {
            mercancia.setUnidadAduana(String.valueOf(unidad));
        }
        mercancia.setValorDolares(detalle.getImporteSin());
        mercancia.setValorUnitarioAduana(detalle.getPrecioSin().setScale(2, RoundingMode.CEILING));
        return new MercanciaModel(mercancia,false);
    }
    
    public ComercioExterior getComercioExterior() {
        return comercioExterior;
    }
    
    /**
     * Maps a free-text unit to its customs unit number, the same numbers getUnidadAduanaToString
     * turns back into names. The text is lower-cased but not trimmed, so "KG" and "Kg" give 1
     * while " kg" gives -1. Null, empty and unknown texts all give -1, and an unknown text is also
     * printed.
     */
    public int getCorrectaUnidad(String unidad) {
        if (unidad == null) {
           return -1;
        }
        if (unidad.isEmpty()) {
            return -1;
        }
        // Several spellings share one number; for example "metro cuadrado", "m2" and "metro2" all
        // give 4, and "l", "litro" and "ltro" all give 8.
        switch (unidad.toLowerCase()) {
        case "kilo": // KILO
            return 1;
            case "kg": // KILO
            return 1;
            case "gramo": // GRAMO
            return 2;
            case "g": // GRAMO
            return 2;
            case "metro": // METRO LINEAL
            return 3;
            case "m": // METRO LINEAL
            return 3;
            case "metro lineal":
            return 3;
            case "m2": // METRO CUADRADO
            return 4;
            case "metro cuadrado": // METRO CUADRADO
            return 4;
            case "metro2": // METRO CUADRADO
                return 4;
            case "m3": // METRO CUBICO
            return 5;
            case "metro3":
            return 5;
            case "metro cubico": // METRO CUBICO
            return 5;
            case "pza": // PIEZA
            return 6;
            case "pieza": // PIEZA
            return 6;
            case "cbz": // CABEZA
            return 7;
            case "kbza":
            return 7;
            case "kbeza":
            return 7;
            case "cabeza": // CABEZA
            return 7;
            case "l": // LITRO
            return 8;
            case "litro": // LITRO
            return 8;
            case "ltro": // LITRO
                return 8;
            case "pr": //PAR
            return 9;
            case "par": //PAR
            return 9;
            case "kw": // KILOWATT
            return 10;
            case "kilowatt": // KILOWATT
            return 10;
            case "kiloguat":
            return 10;
            case "kilowat":
            return 10;
            case "ciloguat":
            return 10;
            case "mil": // MILLAR
            return 11;
            case "millar": //MILLAR
            return 11;
            case "jgo": //JUEGO
            return 12;
            case "juego": //JUEGO
            return 12;
            case "kh": //KILOWATT/HORA
            return 13;
            case "kwh": // KILOWATT/HORA
            return 13;
            case "kilowatthora": //KILOWATT/HORA
            return 13;
            case "tnld": //TONELADA
            return 14;
            case "ton": //TONELADA
            return 14;
            case "tonelada": //TONELADA
            return 14;
            case "bar": //BARRIL
            return 15;
            case "barril": //BARRIL
            return 15;
            case "gn": //GRAMO NETO
            return 16;
            case "gramo neto": //GRAMO NETO
            return 16;
            case "gramoneto": //GRAMO NETO
                return 16;
            case "dcna": //DECENAS
            return 17;
            case "decena": //DECENAS
            return 17;
            case "cientos": //CIENTOS
            return 18;
            case "cien": //CIENTOS
            return 18;
            case "dcnas": //DOCENAS
            return 19;
            case "docenas": //DOCENAS
            return 19;
            case "cj": // CAJA
            return 20;
            case "caja": // CAJA
            return 20;
            case "botella": // BOTELLA
            return 21;
            case "btlla":
            return 21;
            case "bote":
            return 21;
            
        default:
            System.out.println("Unidad no encontrada: ".concat(unidad));
            return -1;
        }
    }
    
    /**
     * Maps the exact upper-case names that getUnidadAduanaToString produces back to their numbers.
     * Matching is case-sensitive and has no -1 case: any other text, including "kilo" or an empty
     * string, gives 1. A null argument throws NullPointerException, as any switch on a null String
     * does.
     */
    public int getUnidadAduana(String unidad) {
        switch (unidad) {
            case "KILO": // KILO
                return 1;
            case "GRAMO": // GRAMO
                return 2;
            case "METRO LINEAL": // METRO LINEAL
                return 3;
            case "METRO CUADRADO": // METRO CUADRADO
                return 4;
            case "METRO CUBICO": // METRO CUBICO
                return 5;
            case "PIEZA": // PIEZA
                return 6;
            case "CABEZA": // CABEZA
                return 7;
            case "LITRO": // LITRO
                return 8;
            case "PAR": //PAR
                return 9;
            case "KILOWATT": //KILOWATT
                return 10;
            case "MILLAR": //MILLAR
                return 11;
            case "JUEGO": //JUEGO
                return 12;
            case "KILOWATT/HORA": //KILOWATT/HORA
                return 13;
            case "TONELADA": //TONELADA
                return 14;
            case "BARRIL": //BARRIL
                return 15;
            case "GRAMO NETO": //GRAMO NETO
                return 16;
            case "DECENAS": // DECENAS
                return 17;
            case "CIENTOS": // CIENTOS
                return 18;
            case "DOCENAS": // DOCENAS
                 return 19;
            case "CAJA": //CAJA
                  return 20;
            case "BOTELLA": //BOTELLA
                 return 21;
            default:
                return 1;
        }
    }

    /**
     * Inverse of getUnidadAduana for 1 to 21. Any other index, including the -1 that
     * getCorrectaUnidad returns, gives an empty string, which is what toMercancia prints for an
     * unknown unit.
     */
    public static String getUnidadAduanaToString(int index) {
        switch (index) {
            case 1:  return "KILO";
            case 2:  return "GRAMO";
            case 3:  return "METRO LINEAL";
            case 4:  return "METRO CUADRADO";
            case 5:  return "METRO CUBICO";
            case 6:  return "PIEZA";
            case 7:  return "CABEZA";
            case 8:  return "LITRO";
            case 9:  return "PAR";
            case 10: return "KILOWATT";
            case 11: return "MILLAR";
            case 12: return "JUEGO";
            case 13: return "KILOWATT/HORA";
            case 14: return "TONELADA";
            case 15: return "BARRIL";
            case 16: return "GRAMO NETO";
            case 17: return "DECENAS";
            case 18: return "CIENTOS";
            case 19: return "DOCENAS";
            case 20: return "CAJA";
            case 21: return "BOTELLA";
            default:
                return "";
        }
    }
    
    /**
     * Creates the modal dialog, loads the lines, rate and emisor CURP, then blocks inside
     * setVisible(true) until the dialog is hidden. Returns the complement guardar built, or null
     * if guardar never ran or failed, as after Cancelar.
     */
    public static ComercioExterior showDialog(final Frame parent, List<DetalleV> listaDetalle, BigDecimal precioDolar,String CURPEmisor, Cliente cliente) {
        // The constructor already centred the dialog on parent. Here it is centred again only for
        // a visible parent or for a null one, where setLocationRelativeTo(null) centres it on the
        // screen; a hidden parent keeps the earlier position.
        final ComplementoComercioExterior dialog = new ComplementoComercioExterior(parent, true, cliente);
        if (parent != null) {
            if (parent.isVisible()) {
                dialog.setLocationRelativeTo(parent);
            }
        } else {
           dialog.setLocationRelativeTo(parent);
        }
        // Rows, rate and CURP are loaded before setVisible(true), since that call does not return
        // until the modal dialog is hidden.
        dialog.setArticulos(listaDetalle, precioDolar);
        dialog.setCURPEmisor(CURPEmisor);
        dialog.setVisible(true);
        return dialog.getComercioExterior();
    }
    
    @Override
    public void setVisible(boolean visible) {
        // super.setVisible comes first, so for a modal dialog a call with true blocks here, and
        // the save check runs only on a later call with false.
        super.setVisible(visible);
        // Only hiding checks saveOnExit. When it is true, guardar overwrites comercioExterior with
        // a fresh build, or with null if that build fails.
        if (visible == false) {
            if (saveOnExit) {
                guardar();
            }
        }
    }
    
    /**
     * Derives the value from the displayed text: an item starting with "No" gives 0 and any other
     * gives 1, so renaming the combo items in initComponents changes the result. With nothing
     * selected, toString on the null item throws NullPointerException.
     */
    private int getCertificadoOrigen() {
        if (CBCertificadoOrigen.getSelectedItem().toString().startsWith("No")) {
            return 0;
        } else {
            return 1;
        }
    }
    
    /**
     * Any item containing "servicios" gives "A" and any other gives "2". With the two items in
     * CBTipoOperacion, Exportación de servicios maps to "A" and Exportación maps to "2".
     */
    private String getTipoOperacion() {
        if (CBTipoOperacion.getSelectedItem().toString().contains("servicios")) {
            return "A";
        } else {
            return "2";
        }
    }
    
    /**
     * Same text rule as getCertificadoOrigen: "No tiene subdivisión" gives 0 and "Si tiene
     * subdivisión" gives 1.
     */
    private int getSubdivicion() {
        if (CBSubdivision.getSelectedItem().toString().startsWith("No")) {
            return 0;
        } else {
            return 1;
        }
    }
    
    /**
     * Builds the components, two popup menus and three tabs, and wires each listener to a handler
     * method below. Tab order matters: index 0 is Comercio Exterior, 1 is Elementos and 2 is
     * Mercancías, the indices that validar and tabPaneStateChanged use.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // menuTabla is the right-click menu of the goods table. It holds an edit entry and an
        // Asignar Unidad submenu with nine quick units plus Mas...; each quick unit sets that unit
        // on the selected row.
        menuTabla = new JPopupMenu();
        menuEditar = new JMenuItem();
        menuUnidad = new JMenu();
        menuUnidadKilo = new JMenuItem();
        menuUnidadGramo = new JMenuItem();
        menuUnidadMetroLineal = new JMenuItem();
        menuUnidadMetroCuadrado = new JMenuItem();
        menuUnidadMetroCubico = new JMenuItem();
        menuUnidadPieza = new JMenuItem();
        menuUnidadCabeza = new JMenuItem();
        menuUnidadLitro = new JMenuItem();
        menuUnidadPar = new JMenuItem();
        menuUnidadMas = new JMenuItem();
        menuTFDomicilio = new JPopupMenu();
        menuEliminarDomicilio = new JMenuItem();
        root = new JPanel();
        tabPane = new JTabbedPane();
        PComercioExterior = new JPanel();
        labelIncoterm = new JLabel();
        CBIncoterm = new JComboBox<>();
        labelClavePedimento = new JLabel();
        TFClavePedimento = new JTextField();
        labelTipoOperacion = new JLabel();
        CBTipoOperacion = new JComboBox<>();
        labelCertificadoOrigen = new JLabel();
        CBCertificadoOrigen = new JComboBox<>();
        labelExportadorConfiable = new JLabel();
        TFNumeroExportadorConfiable = new JTextField();
        labelSubdivision = new JLabel();
        CBSubdivision = new JComboBox<>();
        labelTipoCambioUSD = new JLabel();
        labelTotalUSD = new JLabel();
        TFCambioUSD = new JTextField();
        TFTotalUSD = new JTextField();
        jScrollPane1 = new JScrollPane();
        TAObservaciones = new JTextArea();
        labelCertOrigen = new JLabel();
        TFNumeroCertificadoOrigen = new JTextField();
        PElementos = new JPanel();
        panelEmisor = new JPanel();
        jLabel5 = new JLabel();
        TFCURPEmisor = new JTextField();
        panelReceptor = new JPanel();
        jLabel6 = new JLabel();
        TFCURPReceptor = new JTextField();
        jLabel7 = new JLabel();
        TFNumRegIdTribReceptor = new JTextField();
        panelDestinatario = new JPanel();
        jLabel3 = new JLabel();
        TFNombreDestinatario = new JTextField();
        jLabel8 = new JLabel();
        TFRFCDestinatario = new JTextField();
        jLabel9 = new JLabel();
        TFCURPDestinatario = new JTextField();
        jLabel10 = new JLabel();
        TFNumRegIDTribDestinatario = new JTextField();
        jLabel11 = new JLabel();
        TFDomicilio = new JTextField();
        BUtilizarInformacion = new JButton();
        panelMercancias = new JPanel();
        jScrollPane2 = new JScrollPane();
        tabla = new JTable();
        panelBotones = new JPanel();
        BEditar = new JButton();
        BCancelar = new JButton();
        BAceptar = new JButton();

        menuEditar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuEditar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/edit16.png"))); // NOI18N
        menuEditar.setText("Editar mercancía seleccionada");
        menuEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuEditarActionPerformed(evt);
            }
        });
        menuTabla.add(menuEditar);

        // Only units 1 to 9 get a direct entry; the rest are reached through Mas..., which opens
        // the full row editor.
        menuUnidad.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/unit16.png"))); // NOI18N
        menuUnidad.setText("Asignar Unidad");
        menuUnidad.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        menuUnidadKilo.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadKilo.setText("Kilo");
        menuUnidadKilo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadKiloActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadKilo);

        menuUnidadGramo.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadGramo.setText("Gramo");
        menuUnidadGramo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadGramoActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadGramo);

        menuUnidadMetroLineal.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadMetroLineal.setText("Metro Lineal");
        menuUnidadMetroLineal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadMetroLinealActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadMetroLineal);

        menuUnidadMetroCuadrado.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadMetroCuadrado.setText("Metro Cuadrado");
        menuUnidadMetroCuadrado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadMetroCuadradoActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadMetroCuadrado);

        menuUnidadMetroCubico.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadMetroCubico.setText("Metro Cubico");
        menuUnidadMetroCubico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadMetroCubicoActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadMetroCubico);

        menuUnidadPieza.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadPieza.setText("Pieza");
        menuUnidadPieza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadPiezaActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadPieza);

        menuUnidadCabeza.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadCabeza.setText("Cabeza");
        menuUnidadCabeza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadCabezaActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadCabeza);

        menuUnidadLitro.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadLitro.setText("Litro");
        menuUnidadLitro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadLitroActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadLitro);

        menuUnidadPar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadPar.setText("Par");
        menuUnidadPar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadParActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadPar);

        menuUnidadMas.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuUnidadMas.setText("Mas...");
        menuUnidadMas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuUnidadMasActionPerformed(evt);
            }
        });
        menuUnidad.add(menuUnidadMas);

        menuTabla.add(menuUnidad);

        // menuTFDomicilio belongs to TFDomicilio; its single entry clears the chosen address.
        menuEliminarDomicilio.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        menuEliminarDomicilio.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/delete16.png"))); // NOI18N
        menuEliminarDomicilio.setText("Eliminar información de Domicilio");
        menuEliminarDomicilio.setToolTipText("");
        menuEliminarDomicilio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuEliminarDomicilioActionPerformed(evt);
            }
        });
        menuTFDomicilio.add(menuEliminarDomicilio);

        // Closing from the title bar disposes the window, which also lets the modal
        // setVisible(true) in showDialog return with whatever comercioExterior holds.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Complemento Comercio Exterior");
        setBackground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(1080, Integer.MAX_VALUE));
        setMinimumSize(new Dimension(590, 630));
        setSize(new Dimension(650, 630));

        root.setBackground(new Color(255, 255, 255));

        tabPane.setBackground(new Color(255, 255, 255));
        tabPane.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tabPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                tabPaneStateChanged(evt);
            }
        });

        PComercioExterior.setBackground(new Color(255, 255, 255));

        labelIncoterm.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelIncoterm.setText("Incoterm:");

        CBIncoterm.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        labelClavePedimento.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelClavePedimento.setText("Clave de Pedimento:");

        // The pedimento key is display-only: the field is read-only, and guardar writes
        // CClavePedimento.A_1 whatever the text says.
        TFClavePedimento.setEditable(false);
        TFClavePedimento.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        TFClavePedimento.setText("A1 - IMPORTACION O EXPORTACION DEFINITIVA");

        labelTipoOperacion.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelTipoOperacion.setText("* Tipo de Operación:");

        CBTipoOperacion.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // getTipoOperacion reads these item texts and looks for "servicios"; the ItemListener
        // reruns bloquear on each change.
        CBTipoOperacion.setModel(new DefaultComboBoxModel<>(new String[]{"Exportación", "Exportación de servicios"}));
        CBTipoOperacion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                CBTipoOperacionItemStateChanged(evt);
            }
        });

        labelCertificadoOrigen.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelCertificadoOrigen.setText("Certificado de Origen:");

        CBCertificadoOrigen.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // getCertificadoOrigen tests whether the chosen text starts with "No"; changing the
        // selection reruns bloquear to enable or disable the certificate number.
        CBCertificadoOrigen.setModel(new DefaultComboBoxModel<>(new String[]{"No funge como certificado de origen", "Funge como certificado de origen"}));
        CBCertificadoOrigen.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                CBCertificadoOrigenItemStateChanged(evt);
            }
        });

        labelExportadorConfiable.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelExportadorConfiable.setText("Nº Exportador Confiable:");

        TFNumeroExportadorConfiable.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        labelSubdivision.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelSubdivision.setText("Subdivisión:");

        CBSubdivision.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // getSubdivicion applies the same "No" prefix rule to these items.
        CBSubdivision.setModel(new DefaultComboBoxModel<>(new String[]{"No tiene subdivisión", "Si tiene subdivisión"}));

        labelTipoCambioUSD.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelTipoCambioUSD.setText("Tipo Cambio USD:");

        labelTotalUSD.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelTotalUSD.setText("Total USD:");

        TFCambioUSD.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        // Read-only. setArticulos fills it, and guardar parses it only when the rows' ValorDolares
        // add up to zero.
        TFTotalUSD.setEditable(false);
        TFTotalUSD.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        jScrollPane1.setBorder(null);

        TAObservaciones.setColumns(20);
        TAObservaciones.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        TAObservaciones.setLineWrap(true);
        TAObservaciones.setRows(5);
        TAObservaciones.setWrapStyleWord(true);
        TAObservaciones.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Observaciones", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Lucida Sans", 1, 12))); // NOI18N
        TAObservaciones.setName(""); // NOI18N
        jScrollPane1.setViewportView(TAObservaciones);

        labelCertOrigen.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        labelCertOrigen.setText("Nº Certificado de Origen:");

        TFNumeroCertificadoOrigen.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        GroupLayout PComercioExteriorLayout = new GroupLayout(PComercioExterior);
        PComercioExterior.setLayout(PComercioExteriorLayout);
        PComercioExteriorLayout.setHorizontalGroup(
            PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, PComercioExteriorLayout.createSequentialGroup()
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(PComercioExteriorLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1))
                    .addGroup(PComercioExteriorLayout.createSequentialGroup()
                        .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(PComercioExteriorLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(labelClavePedimento)
                                    .addComponent(labelTipoOperacion)
                                    .addComponent(labelCertificadoOrigen)
                                    .addComponent(labelCertOrigen)))
                            .addGroup(PComercioExteriorLayout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(labelExportadorConfiable)
                                    .addComponent(labelIncoterm)
                                    .addComponent(labelSubdivision)
                                    .addComponent(labelTipoCambioUSD)
                                    .addComponent(labelTotalUSD))))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(TFTotalUSD, GroupLayout.Alignment.TRAILING)
                            .addComponent(TFCambioUSD, GroupLayout.Alignment.TRAILING)
                            .addComponent(CBSubdivision, GroupLayout.Alignment.TRAILING, 0, -1, Short.MAX_VALUE)
                            .addComponent(CBIncoterm, GroupLayout.Alignment.TRAILING, 0, -1, Short.MAX_VALUE)
                            .addComponent(TFNumeroExportadorConfiable, GroupLayout.Alignment.TRAILING)
                            .addComponent(TFNumeroCertificadoOrigen, GroupLayout.Alignment.TRAILING)
                            .addComponent(CBCertificadoOrigen, GroupLayout.Alignment.TRAILING, 0, 456, Short.MAX_VALUE)
                            .addComponent(TFClavePedimento, GroupLayout.Alignment.TRAILING)
                            .addComponent(CBTipoOperacion, GroupLayout.Alignment.TRAILING, 0, -1, Short.MAX_VALUE))))
                .addContainerGap())
        );
        PComercioExteriorLayout.setVerticalGroup(
            PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PComercioExteriorLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelTipoOperacion)
                    .addComponent(CBTipoOperacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelClavePedimento)
                    .addComponent(TFClavePedimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCertificadoOrigen)
                    .addComponent(CBCertificadoOrigen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelCertOrigen)
                    .addComponent(TFNumeroCertificadoOrigen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelExportadorConfiable)
                    .addComponent(TFNumeroExportadorConfiable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelIncoterm)
                    .addComponent(CBIncoterm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSubdivision)
                    .addComponent(CBSubdivision, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelTipoCambioUSD)
                    .addComponent(TFCambioUSD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(PComercioExteriorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelTotalUSD)
                    .addComponent(TFTotalUSD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE))
        );

        // First tab, index 0, holding the general fields; validar returns to it for the
        // certificate, exporter and total checks.
        tabPane.addTab("Comercio Exterior ", new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/general16.png")), PComercioExterior); // NOI18N

        PElementos.setBackground(new Color(255, 255, 255));

        panelEmisor.setBackground(new Color(255, 255, 255));
        panelEmisor.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Emisor", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Lucida Sans", 1, 12))); // NOI18N

        jLabel5.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        jLabel5.setText("CURP :");

        TFCURPEmisor.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        GroupLayout panelEmisorLayout = new GroupLayout(panelEmisor);
        panelEmisor.setLayout(panelEmisorLayout);
        panelEmisorLayout.setHorizontalGroup(
            panelEmisorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEmisorLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addGap(80, 80, 80)
                .addComponent(TFCURPEmisor)
                .addContainerGap())
        );
        panelEmisorLayout.setVerticalGroup(
            panelEmisorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEmisorLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEmisorLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel5)
                    .addComponent(TFCURPEmisor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelReceptor.setBackground(new Color(255, 255, 255));
        panelReceptor.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Receptor", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Lucida Sans", 1, 12))); // NOI18N

        jLabel6.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        jLabel6.setText("CURP :");

        TFCURPReceptor.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        jLabel7.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        jLabel7.setText("* Registro Fiscal");
        jLabel7.setToolTipText("Número de identificación o registro fiscal");

        TFNumRegIdTribReceptor.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        TFNumRegIdTribReceptor.setSize(new Dimension(460, 0));

        GroupLayout panelReceptorLayout = new GroupLayout(panelReceptor);
        panelReceptor.setLayout(panelReceptorLayout);
        panelReceptorLayout.setHorizontalGroup(
            panelReceptorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelReceptorLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelReceptorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(panelReceptorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(TFNumRegIdTribReceptor)
                    .addComponent(TFCURPReceptor))
                .addContainerGap())
        );
        panelReceptorLayout.setVerticalGroup(
            panelReceptorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelReceptorLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(panelReceptorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(TFCURPReceptor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelReceptorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(TFNumRegIdTribReceptor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(7, Short.MAX_VALUE))
        );

        panelDestinatario.setBackground(new Color(255, 255, 255));
        panelDestinatario.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Destinatario", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Lucida Sans", 1, 12))); // NOI18N

        jLabel3.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        jLabel3.setText("Nombre:");

        TFNombreDestinatario.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        jLabel8.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        jLabel8.setText("RFC :");

        TFRFCDestinatario.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        jLabel9.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        jLabel9.setText("CURP :");

        TFCURPDestinatario.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        jLabel10.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        jLabel10.setText("Registro Fiscal");
        jLabel10.setToolTipText("Número de identificación o registro fiscal");

        TFNumRegIDTribDestinatario.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N

        jLabel11.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        jLabel11.setText("Domicilio:");

        // Read-only: the address is picked in DomicilioComercioExterior on a left-button release,
        // and the right-button popup clears it.
        TFDomicilio.setEditable(false);
        TFDomicilio.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        TFDomicilio.setComponentPopupMenu(menuTFDomicilio);
        TFDomicilio.setCursor(new Cursor(Cursor.HAND_CURSOR));
        TFDomicilio.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                TFDomicilioMouseReleased(evt);
            }
        });

        BUtilizarInformacion.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BUtilizarInformacion.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/client16.png"))); // NOI18N
        BUtilizarInformacion.setText("Utilizar Información del Cliente");
        BUtilizarInformacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BUtilizarInformacionActionPerformed(evt);
            }
        });

        GroupLayout panelDestinatarioLayout = new GroupLayout(panelDestinatario);
        panelDestinatario.setLayout(panelDestinatarioLayout);
        panelDestinatarioLayout.setHorizontalGroup(
            panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDestinatarioLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel11)
                .addGap(463, 536, Short.MAX_VALUE))
            .addGroup(panelDestinatarioLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelDestinatarioLayout.createSequentialGroup()
                        .addGroup(panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10)
                            .addComponent(jLabel9)
                            .addComponent(jLabel8)
                            .addComponent(jLabel3))
                        .addGap(29, 29, 29)
                        .addGroup(panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(TFNumRegIDTribDestinatario, GroupLayout.Alignment.TRAILING)
                            .addComponent(TFCURPDestinatario, GroupLayout.Alignment.TRAILING)
                            .addComponent(TFNombreDestinatario, GroupLayout.Alignment.TRAILING)
                            .addComponent(TFRFCDestinatario, GroupLayout.Alignment.TRAILING)))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelDestinatarioLayout.createSequentialGroup()
                        .addGap(121, 121, 121)
                        .addComponent(TFDomicilio))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelDestinatarioLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(BUtilizarInformacion, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelDestinatarioLayout.setVerticalGroup(
            panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDestinatarioLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3)
                    .addComponent(TFNombreDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(TFRFCDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(TFCURPDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(TFNumRegIDTribDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelDestinatarioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(TFDomicilio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(BUtilizarInformacion)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout PElementosLayout = new GroupLayout(PElementos);
        PElementos.setLayout(PElementosLayout);
        PElementosLayout.setHorizontalGroup(
            PElementosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PElementosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PElementosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelEmisor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelReceptor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelDestinatario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        PElementosLayout.setVerticalGroup(
            PElementosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PElementosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelEmisor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(panelReceptor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(panelDestinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(109, Short.MAX_VALUE))
        );

        // Second tab, index 1, with the emisor, receptor and destinatario panels that most validar
        // checks return to.
        tabPane.addTab("Elementos ", new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/vendedores16.png")), PElementos); // NOI18N

        panelMercancias.setBackground(new Color(255, 255, 255));
        panelMercancias.setLayout(new BorderLayout());

        tabla.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // Placeholder model with four empty rows; the constructor replaces it with tableModel.
        tabla.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "No Identificacion", "Fraccion Arancelaria", "Cantidad Aduana", "Valor Unitario Aduana"
            }
        ));
        tabla.setComponentPopupMenu(menuTabla);
        tabla.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Single selection, because each edit and unit action works on the one row that
        // tableModel.getSelectedItem returns.
        tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tabla);

        panelMercancias.add(jScrollPane2, BorderLayout.CENTER);

        // Third tab, index 2. tabPaneStateChanged shows BEditar only while it is selected, and
        // validar opens it when a row has no unit.
        tabPane.addTab("Mercancías ", new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/articulo16.png")), panelMercancias); // NOI18N

        panelBotones.setBackground(new Color(255, 255, 255));
        panelBotones.setMaximumSize(new Dimension(32767, 50));
        panelBotones.setMinimumSize(new Dimension(218, 50));
        // Buttons align to the trailing edge with 10-pixel gaps.
        panelBotones.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 10));

        BEditar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BEditar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/edit16.png"))); // NOI18N
        BEditar.setText("Editar mercancía seleccionada");
        BEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BEditarActionPerformed(evt);
            }
        });
        panelBotones.add(BEditar);

        BCancelar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BCancelar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/cancel16.png"))); // NOI18N
        BCancelar.setText("Cancelar");
        BCancelar.setMaximumSize(new Dimension(110, 28));
        BCancelar.setMinimumSize(new Dimension(100, 28));
        BCancelar.setPreferredSize(new Dimension(110, 28));
        BCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BCancelarActionPerformed(evt);
            }
        });
        panelBotones.add(BCancelar);

        BAceptar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        BAceptar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/okay16.png"))); // NOI18N
        BAceptar.setText("Aceptar");
        BAceptar.setMaximumSize(new Dimension(100, 28));
        BAceptar.setMinimumSize(new Dimension(90, 28));
        BAceptar.setPreferredSize(new Dimension(100, 28));
        BAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BAceptarActionPerformed(evt);
            }
        });
        panelBotones.add(BAceptar);

        GroupLayout rootLayout = new GroupLayout(root);
        root.setLayout(rootLayout);
        rootLayout.setHorizontalGroup(
            rootLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rootLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rootLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabPane)
                    .addComponent(panelBotones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        rootLayout.setVerticalGroup(
            rootLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, rootLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabPane)
                .addGap(18, 18, 18)
                .addComponent(panelBotones, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13))
        );

        getContentPane().add(root, BorderLayout.CENTER);

        // pack sizes the window from the layouts' preferred sizes after the explicit sizes above;
        // the constructor positions it afterwards.
        pack();
    }

    /**
     * Opens the address dialog with the current ext, which is null at first. A null result, as
     * when that dialog returns nothing, keeps all state. Otherwise ext is replaced; when the new
     * ext carries a Domicilio, that becomes domicilio, its text fills TFDomicilio, and the country
     * decides which identifier field is enabled.
     */
    private void TFDomicilioMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TFDomicilioMouseReleased
        if (evt.getButton() == MouseEvent.BUTTON1) {   
            
            DomicilioWrapper tempWrapper = DomicilioComercioExterior.showDialog(parent, ext);
            this.requestFocus();
            if (tempWrapper != null) {
                ext = tempWrapper;
                if (ext != null) {
                    // If the returned wrapper holds no Domicilio, ext is still replaced while
                    // domicilio keeps its earlier value, and validar then stops with the
                    // missing-address message.
                    if (ext.getDomicilio() != null) {
                        domicilio = ext.getDomicilio();
                        if (domicilio != null) {
                            TFDomicilio.setText(ext.toString());
                            System.out.println(domicilio.toString());
                        // A Mexican address enables the RFC field and disables the foreign
                        // registration field, and any other country does the reverse. This matches
                        // which of the two guardar writes for each case.
                        if (ext.getDomicilio().getPais() == CPais.MEX) {
                            TFRFCDestinatario.setEnabled(true);
                            TFNumRegIDTribDestinatario.setEnabled(false);
                        } else {
                            TFRFCDestinatario.setEnabled(false);
                            TFNumRegIDTribDestinatario.setEnabled(true);
                          }
                        } else {
                            TFDomicilio.setText("");
                            System.out.println("Domicilio = null");
                        }
                    }
                } else {
                   System.out.println("Domicilio retornado: Null"); 
                }
            } 
        }
    }//GEN-LAST:event_TFDomicilioMouseReleased

    /**
     * Only a left double-click opens the editor; a single click just selects, and the right button
     * is left to the popup menu. After the editor returns, update refreshes the rows so changes to
     * the item show.
     */
    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
       if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {   
            MercanciaModel model = tableModel.getSelectedItem();
            if (model != null) {
                MercanciaDialog.showDialog(parent, model);
                tableModel.update();
                this.requestFocus();
            }
        }
    }//GEN-LAST:event_tablaMouseClicked

    /**
     * saveOnExit is cleared before hiding so the setVisible override does not call guardar;
     * comercioExterior keeps its current value.
     */
    private void BCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BCancelarActionPerformed
        saveOnExit = false;
        this.setVisible(false);
    }//GEN-LAST:event_BCancelarActionPerformed

    /**
     * An ItemListener fires for both the deselected and the selected item, so bloquear runs twice
     * per change; it only sets enabled states, so the repeat changes nothing.
     */
    private void CBTipoOperacionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_CBTipoOperacionItemStateChanged
        bloquear();
    }//GEN-LAST:event_CBTipoOperacionItemStateChanged

    /**
     * guardar reports its own failures and leaves comercioExterior null, so the dialog stays open
     * for correction; only a built object closes it.
     */
    private void BAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BAceptarActionPerformed
        if (validar()) {
            guardar();
            if (comercioExterior != null) {
                this.setVisible(false);
            }
        }
    }//GEN-LAST:event_BAceptarActionPerformed

    /**
     * Copies the client's name, RFC and CURP into the Destinatario fields, plus a looked-up
     * address for a Mexican five-digit postal code. Blank client values leave their fields
     * untouched, and an invalid RFC or CURP is reported and not copied.
     */
    private void BUtilizarInformacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BUtilizarInformacionActionPerformed
        if (cliente != null) {
            if (cliente.getNombre() != null && !cliente.getNombre().isEmpty()) {
                TFNombreDestinatario.setText(cliente.getNombre());
            }
            if (cliente.getRfc() != null && !cliente.getRfc().isEmpty()) {
                // A client counts as Mexican when getPais, lower-cased, is one of four spellings,
                // and its RFC must then pass validateRFC. For any other country, the RFC text goes
                // into the foreign registration field unchecked and the enabled fields swap to
                // match.
                if (cliente.getPais().toLowerCase().equals("mex") ||
                    cliente.getPais().toLowerCase().equals("mexico") ||
                    cliente.getPais().toLowerCase().equals("méxico") ||
                    cliente.getPais().toLowerCase().equals("mejico")) {
                        if (ValidationUtil.validateRFC(cliente.getRfc())) {
                            TFRFCDestinatario.setText(cliente.getRfc());
                            TFRFCDestinatario.setEnabled(true);
                            TFNumRegIDTribDestinatario.setEnabled(false);
                        } else {
                            JOptionPane.showMessageDialog(this, "El RFC del Destinatario es incorrecto.");
                            System.out.println("RFC MEXICO");
                        }
                } else {
                    this.TFNumRegIDTribDestinatario.setText(cliente.getRfc());
                    TFNumRegIDTribDestinatario.setEnabled(true);
                    TFRFCDestinatario.setEnabled(false);
                }
            }
            if (cliente.getCurp() != null && !cliente.getCurp().isEmpty()) {
                if (ValidationUtil.validateCURP(cliente.getCurp())) {
                    TFCURPDestinatario.setText(cliente.getCurp());
                } else {
                   JOptionPane.showMessageDialog(this, "La CURP del Destinatario es incorrecta."); 
                }
            }
            if (cliente.getCodigoPostal() != null && !cliente.getCodigoPostal().isEmpty()) {
                // The lookup runs only for a 5-character, all-numeric code of a Mexican client:
                // "12345" qualifies, while "1234" and "12a45" do not.
                if (cliente.getCodigoPostal().length() == 5) { // codigo postal valido
                    if (cliente.getPais().toLowerCase().equals("mex") ||
                        cliente.getPais().toLowerCase().equals("mexico") ||
                        cliente.getPais().toLowerCase().equals("méxico") ||
                        cliente.getPais().toLowerCase().equals("mejico")) {
                        if (ComplementoINE.isNumeric(cliente.getCodigoPostal())) {
                            // ext, the text field and domicilio change only on a non-null result.
                            DomicilioWrapper encontrado = DomicilioComercioExterior.getDomicilioFromCP(cliente);
                            if (encontrado != null) {
                                ext = encontrado;
                                TFDomicilio.setText(ext.toString());
                                domicilio = ext.getDomicilio();
                                JOptionPane.showMessageDialog(this, "Por favor verifíca que la información del domicilio sea correcta.");
                            }
                        }
                    }
                    
                }
            }
        }
    }//GEN-LAST:event_BUtilizarInformacionActionPerformed

    /**
     * Clears the address and both shared fields, so validar skips its address checks and guardar
     * leaves out the Destinatario node. Both identifier fields are enabled again, since no country
     * applies.
     */
    private void menuEliminarDomicilioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuEliminarDomicilioActionPerformed
        TFDomicilio.setText("");
        ext = null;
        domicilio = null;
        TFNumRegIDTribDestinatario.setEnabled(true);
        TFRFCDestinatario.setEnabled(true);
    }//GEN-LAST:event_menuEliminarDomicilioActionPerformed

    /**
     * Rerunning bloquear enables TFNumeroCertificadoOrigen only when the new item does not start
     * with "No".
     */
    private void CBCertificadoOrigenItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_CBCertificadoOrigenItemStateChanged
        bloquear();
    }//GEN-LAST:event_CBCertificadoOrigenItemStateChanged

    /**
     * Same editing path as the double-click, but with a message when no row is selected.
     */
    private void menuEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuEditarActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            MercanciaDialog.showDialog(parent, model);
            tableModel.update();
            this.requestFocus();
        } else {
            JOptionPane.showMessageDialog(this, "Para editar, Selecciona un elemento de la tabla.");
        }
    }//GEN-LAST:event_menuEditarActionPerformed

    /**
     * The quick unit items store the number as text, using the same numbering
     * getUnidadAduanaToString reads: "1" here is KILO. With no row selected, nothing happens and
     * no message is shown; update redraws the changed row.
     */
    private void menuUnidadKiloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadKiloActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("1");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadKiloActionPerformed

    /**
     * Stores "2", GRAMO, on the selected row.
     */
    private void menuUnidadGramoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadGramoActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("2");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadGramoActionPerformed

    /**
     * Stores "3", METRO LINEAL, on the selected row.
     */
    private void menuUnidadMetroLinealActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadMetroLinealActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("3");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadMetroLinealActionPerformed

    /**
     * Stores "4", METRO CUADRADO, on the selected row.
     */
    private void menuUnidadMetroCuadradoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadMetroCuadradoActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("4");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadMetroCuadradoActionPerformed

    /**
     * Stores "5", METRO CUBICO, on the selected row.
     */
    private void menuUnidadMetroCubicoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadMetroCubicoActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("5");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadMetroCubicoActionPerformed

    /**
     * Stores "6", PIEZA, on the selected row.
     */
    private void menuUnidadPiezaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadPiezaActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("6");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadPiezaActionPerformed

    /**
     * Stores "7", CABEZA, on the selected row.
     */
    private void menuUnidadCabezaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadCabezaActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("7");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadCabezaActionPerformed

    /**
     * Stores "8", LITRO, on the selected row.
     */
    private void menuUnidadLitroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadLitroActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("8");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadLitroActionPerformed

    /**
     * Stores "9", PAR, on the selected row.
     */
    private void menuUnidadParActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadParActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            model.getMercancia().setUnidadAduana("9");
            tableModel.update();
        }
    }//GEN-LAST:event_menuUnidadParActionPerformed

    /**
     * For units beyond the nine quick entries, the full row editor is opened; with no selection
     * nothing happens.
     */
    private void menuUnidadMasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuUnidadMasActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            MercanciaDialog.showDialog(parent, model);
            tableModel.update();
            this.requestFocus();
        }
    }//GEN-LAST:event_menuUnidadMasActionPerformed

    /**
     * BEditar applies only to the goods table, so it is shown just while the third tab, index 2,
     * is selected.
     */
    private void tabPaneStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_tabPaneStateChanged
        BEditar.setVisible(tabPane.getSelectedIndex() == 2);
    }//GEN-LAST:event_tabPaneStateChanged

    /**
     * Same editing path as menuEditar, differing only in the message shown with no selection.
     */
    private void BEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BEditarActionPerformed
        MercanciaModel model = tableModel.getSelectedItem();
        if (model != null) {
            MercanciaDialog.showDialog(parent, model);
            tableModel.update();
            this.requestFocus();
        } else {
            JOptionPane.showMessageDialog(this, "Por favor selecciona un elemento de la tabla.");
        }
    }//GEN-LAST:event_BEditarActionPerformed


    /**
     * Keeps the enabled fields in step with the operation type and the certificate choice. For
     * services ("A"), every goods-related field and the table are disabled and
     * tableModel.hiddeContent is called. For the other type they are enabled, the certificate
     * number only while CBCertificadoOrigen does not start with "No", and tableModel.update is
     * called.
     */
    private void bloquear() {
        if (getTipoOperacion().equals("A")) {
            TFClavePedimento.setEnabled(false);
            CBCertificadoOrigen.setEnabled(false);
            TFNumeroCertificadoOrigen.setEnabled(false);
            TFNumeroExportadorConfiable.setEnabled(false);
            CBIncoterm.setEnabled(false);
            CBSubdivision.setEnabled(false);
            TFCambioUSD.setEnabled(false);
            TFTotalUSD.setEnabled(false);
            tabla.setEnabled(false);
            tableModel.hiddeContent();
        } else if (getTipoOperacion().equals("1") || getTipoOperacion().equals("2")) {
            TFClavePedimento.setEnabled(true);
            CBCertificadoOrigen.setEnabled(true);
            TFNumeroCertificadoOrigen.setEnabled(true);
            TFNumeroExportadorConfiable.setEnabled(true);
            CBIncoterm.setEnabled(true);
            CBSubdivision.setEnabled(true);
            TFCambioUSD.setEnabled(true);
            TFTotalUSD.setEnabled(true);
            tabla.setEnabled(true);
            if (getCertificadoOrigen() == 0) {
                TFNumeroCertificadoOrigen.setEnabled(false);
            } else {
                TFNumeroCertificadoOrigen.setEnabled(true);
            }
            tableModel.update();
        }
    }

	/**
	 * True when the field holds a '|' anywhere, as in "AB|C"; validar refuses such fields one by
	 * one.
	 */
	private boolean containsPipe(JTextField textField) {
		return textField.getText().contains("|");
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure: it shows a message,
	 * usually selects the tab holding the field and focuses it, then returns false. Only a pass
	 * through every check returns true, after which BAceptar calls guardar.
	 */
	public boolean validar() {
        
        // Pipe checks run first, before any length or format rule, over nine fields: three on tab
        // 0 and six on tab 1. TAObservaciones is not among them.
        if(containsPipe(TFNumeroCertificadoOrigen)){
            JOptionPane.showMessageDialog(this, "El numero de certificado de origen no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(0);
            TFNumeroCertificadoOrigen.requestFocus();
            return false;
        }
        if(containsPipe(TFNumeroExportadorConfiable)){
            JOptionPane.showMessageDialog(this, "El numero de exportador confiable no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(0);
            TFNumeroExportadorConfiable.requestFocus();
            return false;
        }
        if(containsPipe(TFTotalUSD)){
            JOptionPane.showMessageDialog(this, "El total USD no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(0);
            TFTotalUSD.requestFocus();
            return false;
        }
        
        if(containsPipe(TFCURPEmisor)){
            JOptionPane.showMessageDialog(this, "La CURP del emisor no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(1);
            TFCURPEmisor.requestFocus();
            return false;
        }
        if(containsPipe(TFCURPReceptor)){
            JOptionPane.showMessageDialog(this, "La CURP del receptor no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(1);
            TFCURPReceptor.requestFocus();
            return false;
        }
        if(containsPipe(TFNumRegIdTribReceptor)){
            JOptionPane.showMessageDialog(this, "El numero de registro fiscal del receptor no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(1);
            TFNumRegIdTribReceptor.requestFocus();
            return false;
        }
        if(containsPipe(TFNombreDestinatario)){
            JOptionPane.showMessageDialog(this, "El nombre del destinatario no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(1);
            TFNombreDestinatario.requestFocus();
            return false;
        }
        if(containsPipe(TFRFCDestinatario)){
            JOptionPane.showMessageDialog(this, "El RFC del destinatario no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(1);
            TFRFCDestinatario.requestFocus();
            return false;
        }
        if(containsPipe(TFNumRegIDTribDestinatario)){
            JOptionPane.showMessageDialog(this, "El numero de registro fiscal del destinatario no puede contener el carácter: |");
            this.tabPane.setSelectedIndex(1);
            TFNumRegIDTribDestinatario.requestFocus();
            return false;
        }
        
        // The certificate number is optional, but when present it needs at least 6 characters (the
        // filter caps it at 40) and must pass validateNumCertificadoOrigen; "12345" stops at the
        // length check.
        if (!this.TFNumeroCertificadoOrigen.getText().isEmpty()) {
            if (TFNumeroCertificadoOrigen.getText().length() < 6) {
                JOptionPane.showMessageDialog(this, "El numero de caracteres del certificado de origen deben ser entre 6 y 40.");
                this.tabPane.setSelectedIndex(0);
                TFNumeroCertificadoOrigen.requestFocus();
                return false;
            }
            if (!ValidationUtil.validateNumCertificadoOrigen(TFNumeroCertificadoOrigen.getText())) {
                JOptionPane.showMessageDialog(this, "El numero de certificado de origen es incorrecto.");
                this.tabPane.setSelectedIndex(0);
                TFNumeroCertificadoOrigen.requestFocus();
                return false;
            }
        }
        // The emisor CURP is optional and is validated only when the field has text, whether typed
        // or loaded by setCURPEmisor.
        if (!this.TFCURPEmisor.getText().isEmpty()) {
            if (!ValidationUtil.validateCURP(TFCURPEmisor.getText())) {
                JOptionPane.showMessageDialog(this, "La CURP del emisor es incorrecta.");
                this.tabPane.setSelectedIndex(1);
                TFCURPEmisor.requestFocus();
                return false;
            }
        }
        // The receptor registration number is the one mandatory identifier: empty text and
        // anything under 6 characters are refused, so "12345" fails and "123456" passes this
        // check.
        if (TFNumRegIdTribReceptor.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Por favor ingresa el número de registro fiscal del receptor");
            this.tabPane.setSelectedIndex(1);
            TFNumRegIdTribReceptor.requestFocus();
            return false;
        }
        if (TFNumRegIdTribReceptor.getText().length() < 6) {
            JOptionPane.showMessageDialog(this, "El numero de caracteres del registro fiscal del receptor no puede ser menor a 6");
            this.tabPane.setSelectedIndex(1);
            TFNumRegIdTribReceptor.requestFocus();
            return false;
        }
        // Optional; an invalid receptor CURP is also printed before the message.
        if (!this.TFCURPReceptor.getText().isEmpty()) {
            if (!ValidationUtil.validateCURP(TFCURPReceptor.getText()))  {
                System.out.println("CURP Receptor: ".concat(TFCURPReceptor.getText()));
                JOptionPane.showMessageDialog(this, "La CURP del receptor es incorrecta");
                this.tabPane.setSelectedIndex(1);
                TFCURPReceptor.requestFocus();
                return false;
            }
        }
        // Address rules apply only when an address wrapper exists; with none, nothing here runs
        // and guardar writes no Destinatario.
        if (ext != null) {
            if (ext.getDomicilio() == null) {
                JOptionPane.showMessageDialog(this, "Por favor ingresa el domicilio del destinatario");
                return false;
            } else {
                // Country-specific checks: Canada needs a non-empty street and a registration
                // number accepted by validateRITCanada, and the United States needs one accepted
                // by validateRITUSA. Other countries fall through the switch with no check here.
                switch(ext.getDomicilio().getPais()) {
                    case CAN:
                        if (ext.getDomicilio().getCalle() == null) {
                            JOptionPane.showMessageDialog(this, "Por favor ingresa el nombre de la calle en el domicilio del destinatario.");
                            this.tabPane.setSelectedIndex(1);
                            return false;
                        } else if (ext.getDomicilio().getCalle().isEmpty()) {
                           JOptionPane.showMessageDialog(this, "Por favor ingresa el nombre de la calle en el domicilio del destinatario.");
                           this.tabPane.setSelectedIndex(1);
                           return false; 
                        } else if(!ValidationUtil.validateRITCanada(TFNumRegIDTribDestinatario.getText())) {
                            JOptionPane.showMessageDialog(this, "El numero de registro tributario es incorrecto");
                            this.tabPane.setSelectedIndex(1);
                            TFNumRegIDTribDestinatario.requestFocus();
                            return false;
                        }
                        break;
                    case USA:
                        if (!ValidationUtil.validateRITUSA(TFNumRegIDTribDestinatario.getText())) {
                            JOptionPane.showMessageDialog(this, "El numero de registro tributario es incorrecto");
                            this.tabPane.setSelectedIndex(1);
                            TFNumRegIDTribDestinatario.requestFocus();
                            return false;
                        }
                        break;
                }   
                // Mexico needs an RFC and any other country needs a registration number. For
                // Canada and the United States, the validators above have already judged that
                // number when reached, even when it is empty.
                if (ext.getDomicilio().getPais() == CPais.MEX) {
                    if (TFRFCDestinatario.getText().isEmpty()) {
                        JOptionPane.showMessageDialog(this, "Por favor ingresa el RFC del destinatario");
                        this.tabPane.setSelectedIndex(1);
                        TFRFCDestinatario.requestFocus();
                        return false;
                    }
                }
                if (TFNumRegIDTribDestinatario.getText().isEmpty()) {
                    if (ext.getDomicilio().getPais() != CPais.MEX) {
                       JOptionPane.showMessageDialog(this, "Por favor ingresa el Numero de Registro Tributario del destinatario");
                       this.tabPane.setSelectedIndex(1);
                       TFNumRegIDTribDestinatario.requestFocus();
                       return false; 
                    }
                }
                // The RFC format check applies only to Mexican addresses; this branch does not
                // switch tabs or move focus.
                if (!ValidationUtil.validateRFC(TFRFCDestinatario.getText()) && ext.getDomicilio().getPais() == CPais.MEX) {
                    JOptionPane.showMessageDialog(this, "El RFC del destinatario es incorrecto");
                    System.out.println("RFC en domicilio");
                    return false;
                }
            }
        } 
        // The destinatario CURP is optional and validated only when present, whether an address
        // was chosen or not.
        if (!this.TFCURPDestinatario.getText().isEmpty()) {
            if (!ValidationUtil.validateCURP(TFCURPDestinatario.getText())) {
                JOptionPane.showMessageDialog(this, "La CURP del destinatario es incorrecta");
                this.tabPane.setSelectedIndex(1);
                TFCURPDestinatario.requestFocus();
                return false;
            }
        }
        // Every row needs a unit. Rows whose unit getCorrectaUnidad did not recognise reach here
        // with a null UnidadAduana; the message names the row by NoIdentificacion and opens tab 2.
        if (!tableModel.getItems().isEmpty()) {
            for (MercanciaModel item : tableModel.getItems()) {
                if (item.getMercancia().getUnidadAduana() == null) {
                    JOptionPane.showMessageDialog(this, "Por favor selecciona una unidad para la mercancía con el ID: "
                    + item.getMercancia().getNoIdentificacion());
                    this.tabPane.setSelectedIndex(2);
                    return false;
                } else if (item.getMercancia().getUnidadAduana().isEmpty()) {
                    JOptionPane.showMessageDialog(this, "Por favor selecciona una unidad para la mercancía con el ID: "
                    + item.getMercancia().getNoIdentificacion());
                    this.tabPane.setSelectedIndex(2);
                    return false;
                }
            }
        }
        // isFlotante accepts empty text, so an empty total passes here and guardar treats it as
        // zero.
        if (!isFlotante(TFTotalUSD.getText())) {
            JOptionPane.showMessageDialog(this, "El valor en el campo total USD es incorrecto.");
            return false;
        }
        // Two fixed RFC values make the whole check fail, with no message shown.
        if(TFRFCDestinatario.getText().equals("XAXX010101000") || TFRFCDestinatario.getText().equals("XEXX010101000")){
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a new ComercioExterior from the current inputs on every call. Any exception is
     * caught, reported and logged, and leaves comercioExterior null, so Aceptar keeps the dialog
     * open and no partly built complement is returned.
     */
    private void guardar() {
        try {
            // A new object is built on each call, so nothing from an earlier attempt survives; the
            // version written is "1.0".
            comercioExterior = new ComercioExterior();
            comercioExterior.setVersion("1.0");
            comercioExterior.setTipoOperacion(getTipoOperacion());
            // An empty rate means zero. Text other than digits and dots, such as "17,25", is
            // refused through the catch below, so the rate passed in is not kept in its place.
            if (TFCambioUSD.getText().isEmpty()) {
                cambioUSD = BigDecimal.ZERO;
            } else if (isFlotante(TFCambioUSD.getText())) {
                // Parsing goes through double, and BigDecimal.valueOf(double) uses
                // Double.toString: "17.25" gives 17.25, "17.250" gives 17.25 and "17" gives 17.0.
                // Text such as "1.2.3" passes isFlotante, but Double.valueOf throws and the build
                // ends in the catch.
                cambioUSD = BigDecimal.valueOf(Double.valueOf(TFCambioUSD.getText()));
            } else {
                System.out.println("No es flotante");
                throw new NumberFormatException(TFCambioUSD.getText());
            }
            comercioExterior.setTipoCambioUSD(cambioUSD);
            // The goods-related attributes are written only for the non-services type; for "A" the
            // complement carries just version, type, rate and the nodes built below.
            if (!getTipoOperacion().equals("A")) {
                comercioExterior.setClaveDePedimento(CClavePedimento.A_1);
                comercioExterior.setCertificadoOrigen(getCertificadoOrigen());
                // The certificate number is written only when the certificate choice does not
                // start with "No" and the field has text, after normalisation.
                if (getCertificadoOrigen() != 0 && !TFNumeroCertificadoOrigen.getText().isEmpty()) {
                    comercioExterior.setNumCertificadoOrigen(ValidationUtil.getNormalizedString(TFNumeroCertificadoOrigen.getText()));
                }
                if (!TFNumeroExportadorConfiable.getText().isEmpty()) {
                   comercioExterior.setNumeroExportadorConfiable(ValidationUtil.getNormalizedString(TFNumeroExportadorConfiable.getText())); 
                }
                // The incoterm comes from the wrapper selected in the combo model.
                comercioExterior.setIncoterm(modelINCOTERM.getSelectedItem().getIncoterm());
                comercioExterior.setSubdivision(getSubdivicion());
                System.out.println("[COMPLEMENTO COMERCIO EXTERIOR] Tipo de cambio USD: " + cambioUSD
                + " Complemento: " + comercioExterior.getTipoCambioUSD());
                if (cambioUSD.compareTo(BigDecimal.ZERO) != 0) {
                    comercioExterior.setTipoCambioUSD(cambioUSD);
                }
                // The total comes from the rows' ValorDolares, so edits made in MercanciaDialog
                // count; rows of 100.50 and 20.25 give 120.75. A row with a null ValorDolares
                // makes add throw, and the build fails.
                totalUSD = 
                        tableModel.getItems()
                        .stream()
                        .map(i -> i.getMercancia().getValorDolares())
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                // A zero sum, as with an empty table, falls back to the text field; empty text
                // there means zero, as for the rate.
                if (totalUSD.compareTo(BigDecimal.ZERO) != 0) {
                    comercioExterior.setTotalUSD(totalUSD);
                } else {
                    totalUSD = TFTotalUSD.getText().isEmpty() ? BigDecimal.ZERO : BigDecimal.valueOf(Double.valueOf(TFTotalUSD.getText()));
                    comercioExterior.setTotalUSD(totalUSD);
                }
            }
            // Whitespace-only observations are skipped; otherwise the untrimmed text is normalised
            // and written.
            if (!TAObservaciones.getText().trim().isEmpty()){
                comercioExterior.setObservaciones(ValidationUtil.getNormalizedString(TAObservaciones.getText()));
            }
            // A stored CURPEmisor of exactly 12 characters suppresses the Emisor node even when
            // the field has text; a null one counts as none given. The field text is written as
            // typed, not normalised.
            if (CURPEmisor == null || CURPEmisor.length() != 12) {
                if (!TFCURPEmisor.getText().isEmpty()) {
                    ComercioExterior.Emisor emisor = new ComercioExterior.Emisor();
                    emisor.setCurp(TFCURPEmisor.getText());
                    comercioExterior.setEmisor(emisor);
                }
            }
            // The Receptor node is added on each successful build. Its registration number is the
            // typed text, which validar requires to be at least 6 characters; its CURP is set only
            // when typed.
            ComercioExterior.Receptor receptor = new ComercioExterior.Receptor();
            if (!TFCURPReceptor.getText().isEmpty()) {
                receptor.setCurp(TFCURPReceptor.getText());
            }
            receptor.setNumRegIdTrib(TFNumRegIdTribReceptor.getText());
            comercioExterior.setReceptor(receptor);
            // The Destinatario node exists only with an address. Blank or whitespace-only fields
            // are left out, and the country picks the RFC for Mexico or the registration number
            // otherwise, matching the fields the address handler enables.
            if (domicilio != null) {
                ComercioExterior.Destinatario destinatario = new ComercioExterior.Destinatario();
                if (hasValidText(TFNombreDestinatario)) {
                    destinatario.setNombre(TFNombreDestinatario.getText());
                }
                if (hasValidText(TFCURPDestinatario)) {
                    destinatario.setCurp(TFCURPDestinatario.getText());
                }
                if (domicilio.getPais() == CPais.MEX) {
                    if (hasValidText(TFRFCDestinatario)) {
                        destinatario.setRfc(TFRFCDestinatario.getText());
                    }
                } else {
                    if (hasValidText(TFNumRegIDTribDestinatario)) {
                        destinatario.setNumRegIdTrib(TFNumRegIDTribDestinatario.getText());   
                    }
                }
                destinatario.setDomicilio(domicilio);
                comercioExterior.setDestinatario(destinatario);
            }
            // The Mercancias node is added for the non-services type with a non-empty table,
            // holding each row's Mercancia object in table order.
            if (!getTipoOperacion().equals("A")) {
                if (!tableModel.getItems().isEmpty()) {
                    mercancias = new ComercioExterior.Mercancias();
                    tableModel.getItems().stream().forEach((item) -> mercancias.getMercancia().add(item.getMercancia()));
                    BigDecimal totalArancel = 
                    tableModel.getItems()
                            .stream()
                            .filter(i ->{
                                if (i.getMercancia().getFraccionArancelaria() != null) {
                                   return i.getMercancia().getFraccionArancelaria().equals("98010001"); 
                                } else {
                                    return false;
                                }
                            })
                            .map(i -> i.getMercancia().getValorDolares())
                            .reduce(BigDecimal.ZERO,BigDecimal::add); 
                    System.out.println("Total para el arancel 98010001: ".concat(totalArancel.toString()));
                    comercioExterior.setMercancias(mercancias);
                }
            }
        } catch (Exception ex) {
            // Reached for every parse, null or missing-selection failure above.
            comercioExterior = null;
            JOptionPane.showMessageDialog(this, "Uno de los elementos ingresados no es correcto, por favor verifica la información ingresada.");
            Logger.getLogger(ComplementoComercioExterior.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * True for text with at least one non-whitespace character: "  " gives false, " a " gives
     * true.
     */
    public static boolean hasValidText(JTextField txt) {
        return !txt.getText().trim().isEmpty();
    }
    
    /**
     * Accepts only digits and dots, in any count and order: "17.25" and "1.2.3" pass, while
     * "17,25", "-5" and "1e3" fail. An empty string passes because the loop never runs. Callers
     * that then call Double.valueOf must still expect a NumberFormatException.
     */
    public static boolean isFlotante(String texto) {
        for (char d : texto.toCharArray()) {
            if(d<'0' || d>'9')
                if( d!='.')
                    return false;
        }
        return true;
    }
    
    /**
     * Pairs a CINCOTERM with its display text. toString returns the text so the combo shows it,
     * while guardar takes getIncoterm from the selected wrapper.
     */
    public static final class IncotermWrapepr {
        
        CINCOTERM incoterm;
        String descripcion;
        
        public IncotermWrapepr(CINCOTERM incoterm, String descripcion) {
            this.incoterm = incoterm;
            this.descripcion = descripcion;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public CINCOTERM getIncoterm() {
            return incoterm;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setIncoterm(CINCOTERM incoterm) {
            this.incoterm = incoterm;
        }

        @Override
        public String toString() {
            return descripcion;
        }
    }
    
    /**
     * Holds a Domicilio together with the names used to display it. Only the Domicilio reaches the
     * complement; the names only feed toString for TFDomicilio.
     */
    public static final class DomicilioWrapper {
        
        private ComercioExterior.Destinatario.Domicilio domicilio;
        /**
         * estado and municipio start empty while localidad and pais start null, so a wrapper built
         * with the no-argument constructor prints "null" for the country.
         */
        private String estado = "";
        private String municipio = "";
        private String localidad;
        private String pais;
        
        public DomicilioWrapper() {
            
        }
        
        public DomicilioWrapper(ComercioExterior.Destinatario.Domicilio domicilio, String estado, String municipio, String localidad, String pais) {
            this.domicilio = domicilio;
            this.estado = estado;
            this.municipio = municipio;
            this.localidad = localidad;
            this.pais = pais;
        }

        public ComercioExterior.Destinatario.Domicilio getDomicilio() {
            return domicilio;
        }

        public void setDomicilio(ComercioExterior.Destinatario.Domicilio domicilio) {
            this.domicilio = domicilio;
        }

        public String getEstado() {
            return estado;
        }

        public void setEstado(String estado) {
            this.estado = estado;
        }

        public String getMunicipio() {
            return municipio;
        }

        public void setMunicipio(String municipio) {
            this.municipio = municipio;
        }

        public String getLocalidad() {
            return localidad;
        }

        public void setLocalidad(String localidad) {
            this.localidad = localidad;
        }

        public String getPais() {
            return pais;
        }

        public void setPais(String pais) {
            this.pais = pais;
        }

        @Override
        public String toString() {
            // Formats as "CP code municipio estado, pais": code 12345, municipio M, estado E and
            // pais P give "CP 12345 M E, P". It needs a non-null domicilio.
            return "CP " + domicilio.getCodigoPostal() + " " + municipio + " "
            + estado + ", " + pais;
        }
        
        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton BAceptar;
    private JButton BCancelar;
    private JButton BEditar;
    private JButton BUtilizarInformacion;
    private JComboBox<String> CBCertificadoOrigen;
    /**
     * Its elements are IncotermWrapepr objects, so a selection yields the wrapper and its
     * CINCOTERM.
     */
    private JComboBox<IncotermWrapepr> CBIncoterm;
    private JComboBox<String> CBSubdivision;
    private JComboBox<String> CBTipoOperacion;
    private JPanel PComercioExterior;
    private JPanel PElementos;
    private JTextArea TAObservaciones;
    private JTextField TFCURPDestinatario;
    private JTextField TFCURPEmisor;
    private JTextField TFCURPReceptor;
    private JTextField TFCambioUSD;
    private JTextField TFClavePedimento;
    private JTextField TFDomicilio;
    private JTextField TFNombreDestinatario;
    /**
     * Destinatario's foreign registration number; the receptor's is TFNumRegIdTribReceptor,
     * spelled with different capitals.
     */
    private JTextField TFNumRegIDTribDestinatario;
    private JTextField TFNumRegIdTribReceptor;
    private JTextField TFNumeroCertificadoOrigen;
    private JTextField TFNumeroExportadorConfiable;
    private JTextField TFRFCDestinatario;
    /**
     * Total shown on the general tab, filled by setArticulos and read by guardar only as a
     * fallback.
     */
    private JTextField TFTotalUSD;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel labelCertOrigen;
    private JLabel labelCertificadoOrigen;
    private JLabel labelClavePedimento;
    private JLabel labelExportadorConfiable;
    private JLabel labelIncoterm;
    private JLabel labelSubdivision;
    private JLabel labelTipoCambioUSD;
    private JLabel labelTipoOperacion;
    private JLabel labelTotalUSD;
    private JMenuItem menuEditar;
    private JMenuItem menuEliminarDomicilio;
    private JPopupMenu menuTFDomicilio;
    private JPopupMenu menuTabla;
    private JMenu menuUnidad;
    private JMenuItem menuUnidadCabeza;
    private JMenuItem menuUnidadGramo;
    private JMenuItem menuUnidadKilo;
    private JMenuItem menuUnidadLitro;
    private JMenuItem menuUnidadMas;
    private JMenuItem menuUnidadMetroCuadrado;
    private JMenuItem menuUnidadMetroCubico;
    private JMenuItem menuUnidadMetroLineal;
    private JMenuItem menuUnidadPar;
    private JMenuItem menuUnidadPieza;
    private JPanel panelBotones;
    private JPanel panelDestinatario;
    private JPanel panelEmisor;
    private JPanel panelMercancias;
    private JPanel panelReceptor;
    private JPanel root;
    private JTabbedPane tabPane;
    /**
     * Goods table; after construction its model is tableModel, not the placeholder set in
     * initComponents.
     */
    private JTable tabla;
    // End of variables declaration//GEN-END:variables
}
