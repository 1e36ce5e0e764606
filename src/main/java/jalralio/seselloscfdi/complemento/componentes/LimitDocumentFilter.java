/*
 * Document filter that keeps a text field or area within a character count. Both inserts and
 * replacements go through one computation of the room left, and the incoming text is trimmed to
 * fit.
 */
package jalralio.seselloscfdi.complemento.componentes;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Caps the number of characters of a text component. Typed or pasted text is cut at the limit,
 * so a paste keeps only the characters that still fit. Text already longer than the limit is not
 * shortened, but nothing more can be added to it.
 *
 * Applying a new limit to the same component replaces the previous one.
 */
public class LimitDocumentFilter extends DocumentFilter {

    private final int limite;

    private LimitDocumentFilter(int limite) {
        this.limite = limite;
    }

    public static void limitTextField(JTextField campo, int limite) {
        aplicar(campo.getDocument(), limite);
    }

    public static void limitTextArea(JTextArea area, int limite) {
        aplicar(area.getDocument(), limite);
    }

    private static void aplicar(Document documento, int limite) {
        // Documents that are not AbstractDocument cannot take a filter and are left without a
        // limit.
        if (documento instanceof AbstractDocument) {
            ((AbstractDocument) documento).setDocumentFilter(new LimitDocumentFilter(limite));
        }
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
        // An insert is a replacement of zero characters, so both paths share the same limit check.
        replace(fb, offset, 0, texto, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String texto, AttributeSet attrs) throws BadLocationException {
        // The characters being replaced do not count against the limit. Example: limit 10,
        // document of 8, replacing 3 gives 10 - (8 - 3) = 5, so a 7-character paste keeps its
        // first 5.
        int disponible = limite - (fb.getDocument().getLength() - length);
        if (texto != null && texto.length() > disponible) {
            // When the document is already at or over the limit, the room is zero or less and the
            // text becomes empty. super.replace still runs, so the selected characters are still
            // deleted.
            texto = disponible > 0 ? texto.substring(0, disponible) : "";
        }
        super.replace(fb, offset, length, texto, attrs);
    }
}
