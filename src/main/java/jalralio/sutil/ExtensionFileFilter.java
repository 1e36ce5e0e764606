/*
 * Decides which files a Swing file chooser lists by comparing the end of each file name with each
 * of the given extensions.
 */
package jalralio.sutil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro de JFileChooser que muestra las carpetas y los archivos con alguna de las extensiones,
 * sin importar mayusculas o minusculas.
 */
public class ExtensionFileFilter extends FileFilter {

    private final String description;
    private final String[] extensions;

    public ExtensionFileFilter(String description, String[] extensions) {
        this.description = description;
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String nombre = f.getName();
        for (String ext : extensions) {
            // Compares the last ext.length()+1 characters with a dot plus the extension, ignoring
            // case. For "a.CER" and "cer" the offset is 5-3-1=1 and ".CER" matches. A name too
            // short gives a negative offset, which regionMatches treats as no match.
            if (nombre.regionMatches(true, nombre.length() - ext.length() - 1, "." + ext, 0, ext.length() + 1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
