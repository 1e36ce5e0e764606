package jalralio.seselloscfdi.complemento.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import mx.gob.sat.ine.TClaveEntidad;
import jalralio.seselloscfdi.complemento.componentes.ObservableArrayList;
import jalralio.seselloscfdi.complemento.dialogos.MercanciaDialog.UnidadDeMedidaAduana;

public class ObjectBuilder {

    /**
     * Builds a FraccionArancelaria from one CSV line already split on commas, with the raw line
     * kept so a quoted description can be recovered whole. Returns null for any line it cannot
     * map, so callers must handle null.
     */
    private static FraccionArancelaria toFraccion(String[] flds, String str) {
        try {
            if (flds.length == 5) {
                if (str.contains("\"")) {
                    // The description is everything between the first and last quote. A line with
                    // a single quote makes this substring throw, and the line is then skipped.
                    String desc = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                    // A quote in the third field means one comma fell inside the description, so
                    // only the fields after it remain.
                    if (flds[2].contains("\"")) {
                        return new FraccionArancelaria(flds[0], desc, flds[3], flds[4]);
                    } else {
                        return new FraccionArancelaria(flds[0], desc, flds[2], flds[3]);
                    }
                } else {
                    return new FraccionArancelaria(
                            flds[0], flds[1], flds[2], flds[3], flds[4]);
                }
            } else if (flds.length == 4) {
                return new FraccionArancelaria(
                        flds[0], flds[1], flds[2], flds[3]);
            } else if (str.contains("\"")) {
                String desc = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                // The four-argument form is used when the description ends in the third-to-last
                // field, and the five-argument form otherwise.
                if (flds[flds.length - 3].contains("\"")) {
                    return new FraccionArancelaria(
                            flds[0], desc, flds[flds.length - 2], flds[flds.length - 1]);
                } else {
                    return new FraccionArancelaria(
                            flds[0], desc, flds[flds.length - 3],
                            flds[flds.length - 2], flds[flds.length - 1]);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, "Error al leer la fracción arancelaria", ex);
        }
        // Reached both for unsupported field layouts and after a logged exception.
        System.out.println("Omitiendo: " + str);
        return null;
    }

    /**
     * Loads the colonias of one state whose second column starts with collect; an empty prefix
     * matches the whole state. Rows keep file order. On an IOException the error is logged and an
     * empty list is returned. Rows with fewer than four columns throw.
     */
    public static final ObservableArrayList<Colonia> getColonias(TClaveEntidad estado, String collect) {
        try {
            ObservableArrayList<Colonia> lista = new ObservableArrayList<>();
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(getFileAsInputstream(
                                    "/jalralio/seselloscfdi/resources/colonias.csv")))) {
                lista = br.lines().parallel()
                        .map(lin -> lin.split(","))
                        .filter(o -> o[2].equals(estado.name()) && o[1].startsWith(collect))
                        .map(l -> new Colonia(l[0], l[1], l[3], getEntidad(l[2])))
                        .distinct()
                        .collect(Collectors.toCollection(ObservableArrayList::new));
            } catch (IOException ex) {
                Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
            }
            return lista;
        } catch (Throwable thrown) {
            // rethrown as is, without wrapping
            throw rethrow$(thrown);
        }
    }

    /**
     * Same filter as getColonias, but sorted by name with String.compareTo, which is accent- and
     * case-sensitive.
     */
    public static final ObservableArrayList<Colonia> getColoniasByCP(TClaveEntidad estado, String string) {
        try {
            System.out.println("Estado Name: " + estado.name());
            ObservableArrayList<Colonia> lista = new ObservableArrayList<>();
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(getFileAsInputstream("/jalralio/seselloscfdi/resources/colonias.csv")))) {
                lista = br.lines().parallel()
                        .map(lin -> lin.split(","))
                        .filter(o -> o[2].equals(estado.name()) && o[1].startsWith(string))
                        .distinct()
                        .map(l -> new Colonia(l[0], l[1], l[3], getEntidad(l[2])))
                        .sorted((o1, o2) -> o1.getNombre().compareTo(o2.getNombre()))
                        .collect(Collectors.toCollection(ObservableArrayList::new));
            } catch (IOException ex) {
                Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
            }
            return lista;
        } catch (Throwable thrown) {
            // rethrown as is, without wrapping
            throw rethrow$(thrown);
        }
    }

    /**
     * A null code throws NullPointerException, since switch on a String requires a non-null value.
     */
    public static TClaveEntidad getEntidad(String string) {
        switch (string) {
            case "AGU":
                return TClaveEntidad.AGU;
            case "BCN":
                return TClaveEntidad.BCN;
            case "BCS":
                return TClaveEntidad.BCS;
            case "CAM":
                return TClaveEntidad.CAM;
            case "CHH":
                return TClaveEntidad.CHH;
            case "CHP":
                return TClaveEntidad.CHP;
            case "COA":
                return TClaveEntidad.COA;
            case "COL":
                return TClaveEntidad.COL;
            case "DIF":
                return TClaveEntidad.DIF;
            case "DUR":
                return TClaveEntidad.DUR;
            case "GRO":
                return TClaveEntidad.GRO;
            case "GUA":
                return TClaveEntidad.GUA;
            case "HID":
                return TClaveEntidad.HID;
            case "JAL":
                return TClaveEntidad.JAL;
            case "MEX":
                return TClaveEntidad.MEX;
            case "MIC":
                return TClaveEntidad.MIC;
            case "MOR":
                return TClaveEntidad.MOR;
            case "NAY":
                return TClaveEntidad.NAY;
            case "NLE":
                return TClaveEntidad.NLE;
            case "OAX":
                return TClaveEntidad.OAX;
            case "PUE":
                return TClaveEntidad.PUE;
            // Both QUE and QTO map to QTO, so either spelling in the data resolves.
            case "QUE":
            case "QTO":
                return TClaveEntidad.QTO;
            case "ROO":
                return TClaveEntidad.ROO;
            case "SIN":
                return TClaveEntidad.SIN;
            case "SLP":
                return TClaveEntidad.SLP;
            case "SON":
                return TClaveEntidad.SON;
            case "TAB":
                return TClaveEntidad.TAB;
            case "TAM":
                return TClaveEntidad.TAM;
            case "TLA":
                return TClaveEntidad.TLA;
            case "VER":
                return TClaveEntidad.VER;
            case "YUC":
                return TClaveEntidad.YUC;
            case "ZAC":
                return TClaveEntidad.ZAC;
            // Unknown codes yield null rather than an exception.
            default:
                return null;
        }
    }

    /**
     * Null arguments throw NullPointerException.
     */
    public static int StringComparator(String valueA, String valueB) {
        return compare(valueA.toCharArray(), valueB.toCharArray());
    }

    /**
     * Only the common prefix is compared, so strings that differ only in length compare equal. For
     * example, "Ana" and "Anabel" give 0. Case is kept, so every uppercase letter sorts before
     * every lowercase one.
     */
    private static int compare(char[] charA, char[] charB) {
        if (charA.length < charB.length) {
            for (int i = 0; i < charA.length; i++) {
                if (processAcentos(charA[i]) < processAcentos(charB[i])) {
                    return -1;
                } else if (processAcentos(charA[i]) > processAcentos(charB[i])) {
                    return 1;
                }
            }
            return 0;
        } else {
            for (int i = 0; i < charB.length; i++) {
                if (processAcentos(charA[i]) < processAcentos(charB[i])) {
                    return -1;
                } else if (processAcentos(charA[i]) > processAcentos(charB[i])) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * Only acute-accented vowels are folded, so "Álamo" equals "Alamo". Other marks such as Ñ or Ü
     * are returned unchanged.
     */
    public static char processAcentos(char chr) {
        switch (chr) {
            case 'Á':
                return 'A';
            case 'É':
                return 'E';
            case 'Í':
                return 'I';
            case 'Ó':
                return 'O';
            case 'Ú':
                return 'U';
            case 'á':
                return 'a';
            case 'é':
                return 'e';
            case 'í':
                return 'i';
            case 'ó':
                return 'o';
            case 'ú':
                return 'u';
            default:
                return chr;
        }
    }

    /**
     * Returns a new list on each call, so callers may change it freely. The codes run 1 to 21 in
     * insertion order.
     */
    public static final ArrayList<UnidadDeMedidaAduana> getUnidadesAduana() {
        ArrayList<UnidadDeMedidaAduana> localidad = new ArrayList<>();
        localidad.add(new UnidadDeMedidaAduana(1, "KILO"));
        localidad.add(new UnidadDeMedidaAduana(2, "GRAMO"));
        localidad.add(new UnidadDeMedidaAduana(3, "METRO LINEAL"));
        localidad.add(new UnidadDeMedidaAduana(4, "METRO CUADRADO"));
        localidad.add(new UnidadDeMedidaAduana(5, "METRO CUBICO"));
        localidad.add(new UnidadDeMedidaAduana(6, "PIEZA"));
        localidad.add(new UnidadDeMedidaAduana(7, "CABEZA"));
        localidad.add(new UnidadDeMedidaAduana(8, "LITRO"));
        localidad.add(new UnidadDeMedidaAduana(9, "PAR"));
        localidad.add(new UnidadDeMedidaAduana(10, "KILOWATT"));
        localidad.add(new UnidadDeMedidaAduana(11, "MILLAR"));
        localidad.add(new UnidadDeMedidaAduana(12, "JUEGO"));
        localidad.add(new UnidadDeMedidaAduana(13, "KILOWATT/HORA"));
        localidad.add(new UnidadDeMedidaAduana(14, "TONELADA"));
        localidad.add(new UnidadDeMedidaAduana(15, "BARRIL"));
        localidad.add(new UnidadDeMedidaAduana(16, "GRAMO NETO"));
        localidad.add(new UnidadDeMedidaAduana(17, "DECENAS"));
        localidad.add(new UnidadDeMedidaAduana(18, "CIENTOS"));
        localidad.add(new UnidadDeMedidaAduana(19, "DOCENAS"));
        localidad.add(new UnidadDeMedidaAduana(20, "CAJA"));
        localidad.add(new UnidadDeMedidaAduana(21, "BOTELLA"));
        return localidad;
    }
}
