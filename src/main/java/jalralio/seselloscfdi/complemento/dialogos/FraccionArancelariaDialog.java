/*
 * Modal dialog for picking a tariff fraction from the catalog returned by ObjectBuilder. On
 * opening, it builds one normalized search text per catalog entry, in the same order as the
 * catalog. Each edit of the search field filters the list against those texts and updates the
 * count label. Aceptar or a double click stores the selected entry and disposes the dialog, and
 * showDialog returns that entry once setVisible unblocks.
 */
package jalralio.seselloscfdi.complemento.dialogos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jalralio.seselloscfdi.complemento.util.FraccionArancelaria;
import jalralio.seselloscfdi.complemento.util.ObjectBuilder;
import jalralio.seselloscfdi.complemento.util.ValidationUtil;
import jalralio.sutil.Dialogo;

/**
 * Dialogo para buscar y elegir una fraccion arancelaria del catalogo de aranceles. El texto de
 * busqueda filtra la lista por numero de fraccion o por descripcion mientras se escribe.
 */
public class FraccionArancelariaDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Crea y muestra el dialogo modal.
     *
     * @param parent Frame padre
     * @return la fraccion elegida con Aceptar o doble clic; null con Cancelar, Escape o al cerrar
     */
    public static FraccionArancelaria showDialog(Frame parent) {
        // Modal, so setVisible below blocks until the dialog is disposed.
        FraccionArancelariaDialog dialog = new FraccionArancelariaDialog(parent, true);
        // The dialog is centred on the parent only when the parent is showing, and on the screen
        // when there is no parent; a hidden parent leaves the default position.
        if (parent != null) {
            if (parent.isVisible()) {
                dialog.setLocationRelativeTo(parent);
            }
        } else {
            dialog.setLocationRelativeTo(parent);
        }
        dialog.setVisible(true);
        // Read after the dialog has closed; fraccion is still set because dispose does not clear
        // fields.
        return dialog.getFraccion();
    }

    private final List<FraccionArancelaria> aranceles;
    /**
     * Texto de busqueda de cada arancel, en el mismo orden que aranceles, para no normalizar las
     * descripciones en cada tecla.
     */
    private final List<String> textos;
    private final DefaultListModel<FraccionArancelaria> listaModel;
    /**
     * Solo Aceptar o el doble clic lo asignan; cualquier otra salida lo deja en null.
     */
    private FraccionArancelaria fraccion;

    public FraccionArancelariaDialog(Frame parent, boolean modal) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        // The components must exist before the model is installed and filtrar reads TFBuscar.
        initComponents();
        listaModel = new DefaultListModel<>();
        ListaAranceles.setModel(listaModel);

        aranceles = ObjectBuilder.getArancelares();
        textos = new ArrayList<>(aranceles.size());
        // The number and the description are joined with a space, so one search can match either
        // part.
        for (FraccionArancelaria arancel : aranceles) {
            textos.add(textoBusqueda(arancel.getFraccionArancelaria() + " " + arancel.getDescripcion()));
        }
        // With the field still empty, this first pass fills the list with the whole catalog.
        filtrar();

        // All three document events refilter, so typing, deleting and pasting each update the list
        // at once.
        TFBuscar.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                filtrar();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                filtrar();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                filtrar();
            }
        });
        ListaAranceles.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // locationToIndex gives -1 only when the list is empty; otherwise the first click
                // has already selected the row that aceptar reads.
                if (e.getClickCount() == 2 && ListaAranceles.locationToIndex(e.getPoint()) != -1) {
                    aceptar();
                }
            }
        });
    }

    public FraccionArancelaria getFraccion() {
        return fraccion;
    }

    /**
     * Sin acentos, en minusculas y sin puntos, para que "0101.21" o "caballos" encuentren lo
     * mismo que el numero o la descripcion del catalogo.
     */
    private static String textoBusqueda(String texto) {
        // Example: "0101.21" becomes "010121". The catalog number goes through the same step, so
        // searching with or without dots finds the same entry.
        return ValidationUtil.getNormalizedString(texto).toLowerCase(Locale.ROOT).replace(".", "");
    }

    /**
     * Llena la lista con los aranceles cuyo numero o descripcion contienen el texto de busqueda;
     * con el campo vacio se muestran todos.
     */
    private void filtrar() {
        String buscado = textoBusqueda(TFBuscar.getText());
        List<FraccionArancelaria> encontrados = new ArrayList<>();
        for (int i = 0; i < aranceles.size(); i++) {
            // The match is a plain substring search on the prepared text; an empty search matches
            // everything.
            if (buscado.isEmpty() || textos.get(i).contains(buscado)) {
                encontrados.add(aranceles.get(i));
            }
        }
        // Clearing the model also drops the list selection, so after each keystroke the user has
        // to pick again.
        listaModel.clear();
        listaModel.addAll(encontrados);
        // The counter reads "found de total", for example "12 de 8000".
        LEncontrados.setText(encontrados.size() + " de " + aranceles.size());
    }

    private void aceptar() {
        FraccionArancelaria seleccion = ListaAranceles.getSelectedValue();
        // Without a selection the dialog stays open and focus returns to the search field.
        if (seleccion == null) {
            JOptionPane.showMessageDialog(this, "Por favor selecciona una fracción arancelaria.");
            TFBuscar.requestFocus();
            return;
        }
        // Stored before dispose, because showDialog reads it once the modal loop ends.
        fraccion = seleccion;
        dispose();
    }

    private void initComponents() {

        panelGAP = new JPanel();
        LBuscar = new JLabel();
        TFBuscar = new JTextField();
        ScrollLista = new JScrollPane();
        ListaAranceles = new JList<>();
        LEncontrados = new JLabel();
        BAceptar = new JButton();
        BCancelar = new JButton();

        // Closing the window disposes it without calling aceptar, so fraccion stays null.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Fracción Arancelaria");
        setMinimumSize(new Dimension(600, 400));

        panelGAP.setBackground(new Color(255, 255, 255));

        LBuscar.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        LBuscar.setText("Buscar:");

        TFBuscar.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        TFBuscar.setToolTipText("Número o descripción de la fracción");

        ListaAranceles.setFont(new Font("Lucida Sans", 0, 12)); // NOI18N
        ListaAranceles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ScrollLista.setViewportView(ListaAranceles);

        LEncontrados.setFont(new Font("Lucida Sans", 0, 11)); // NOI18N

        BAceptar.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        // The icons are loaded from the classpath next to the application's classes.
        BAceptar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/okay16.png"))); // NOI18N
        BAceptar.setText("Aceptar");
        BAceptar.addActionListener(this::BAceptarActionPerformed);

        BCancelar.setFont(new Font("Lucida Sans", 1, 12)); // NOI18N
        BCancelar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seselloscfdi/resources/cancel16.png"))); // NOI18N
        BCancelar.setText("Cancelar");
        BCancelar.addActionListener(this::BCancelarActionPerformed);

        GroupLayout panelGAPLayout = new GroupLayout(panelGAP);
        panelGAP.setLayout(panelGAPLayout);
        // The search row and the list take the full width. On the bottom row, an elastic gap
        // pushes the buttons to the right of the count label.
        panelGAPLayout.setHorizontalGroup(
            panelGAPLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelGAPLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelGAPLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelGAPLayout.createSequentialGroup()
                        .addComponent(LBuscar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(TFBuscar))
                    .addComponent(ScrollLista, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                    .addGroup(panelGAPLayout.createSequentialGroup()
                        .addComponent(LEncontrados)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(BCancelar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(BAceptar)))
                .addContainerGap())
        );
        // The list is the only part that grows vertically, with a preferred height of 300.
        panelGAPLayout.setVerticalGroup(
            panelGAPLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelGAPLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelGAPLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(LBuscar)
                    .addComponent(TFBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ScrollLista, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelGAPLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(LEncontrados)
                    .addComponent(BCancelar)
                    .addComponent(BAceptar))
                .addContainerGap())
        );

        getContentPane().add(panelGAP, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void BAceptarActionPerformed(ActionEvent evt) {
        aceptar();
    }

    private void BCancelarActionPerformed(ActionEvent evt) {
        // Cancelar clears the choice explicitly, so showDialog returns null.
        fraccion = null;
        dispose();
    }

    // Variables declaration - do not modify
    private JButton BAceptar;
    private JButton BCancelar;
    private JLabel LBuscar;
    private JLabel LEncontrados;
    private JList<FraccionArancelaria> ListaAranceles;
    private JScrollPane ScrollLista;
    private JTextField TFBuscar;
    private JPanel panelGAP;
    // End of variables declaration
}
