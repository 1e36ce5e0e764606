/*
 * Supplies the lookup lists used by the foreign-trade complement code: Incoterm choices, customs
 * units, countries, the states of Mexico, the USA and Canada, hard-coded Mexican municipios and
 * localidades, and postal codes, colonias and tariff fractions read line by line from CSV
 * resources on the classpath. Every member is static and the only fields are constant resource
 * paths, so nothing is kept between calls; each list-returning method builds a new list, and each
 * file lookup reopens and rescans its resource. File rows are split on commas, and their state
 * column is either turned into a TClaveEntidad by getEntidad or compared with
 * TClaveEntidad.name(). The exists methods let a caller learn whether a resource is packaged
 * before a reader opens it. Municipios, localidades and countries are ordered with
 * StringComparator, which folds acute-accented vowels onto plain ones.
 */
package jalralio.seselloscfdi.complemento.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import mx.gob.sat.comercioexterior.CINCOTERM;
import mx.gob.sat.ine.TClaveEntidad;

import jalralio.seselloscfdi.complemento.ComplementoComercioExterior.IncotermWrapepr;
import jalralio.seselloscfdi.complemento.componentes.ObservableArrayList;
import jalralio.seselloscfdi.complemento.dialogos.MercanciaDialog.UnidadDeMedidaAduana;

/**
 * A holder of static helpers and constants; it declares no instance state, so the results of its
 * methods depend only on their arguments, the hard-coded tables and the packaged CSV resources.
 */
public class ObjectBuilder
{

    /**
     * Each path starts with '/', so Class.getResourceAsStream resolves it from the classpath root
     * instead of from this class's package. Every line of the file, the first one included, goes
     * through the same split-and-check parsing as data; there is no header skipping anywhere in
     * this class.
     */
    public static final String ARCHIVO_CODIGOS_POSTALES = "/jalralio/seselloscfdi/resources/codigospostales.csv";
    /**
     * Columns as the colonia readers use them: index 1 is prefix-matched against a postal code,
     * index 2 must equal a TClaveEntidad name, and indexes 0 and 3 go straight into the Colonia
     * constructor together with the entity from getEntidad.
     */
    public static final String ARCHIVO_COLONIAS = "/jalralio/seselloscfdi/resources/colonias.csv";
    /**
     * Each line of this file becomes one FraccionArancelaria through toFraccion, which accepts
     * four or five plain columns or a description wrapped in double quotes that may itself contain
     * commas.
     */
    public static final String ARCHIVO_ARANCELES ="/jalralio/seselloscfdi/resources/aranceles.csv";
    
    /**
     * Presence test only: a null stream from the class loader means the resource is not packaged.
     * Callers can use it before getColonias or getColoniasByCP, which open the same resource and
     * hand the stream straight to an InputStreamReader.
     */
    public static final boolean existsColoniasFile() {
        if(getFileAsInputstream(ARCHIVO_COLONIAS) != null)
            return true;
        return false;
    }

    /**
     * Same presence test, for the file read by getCodigosPostales and by both single postal-code
     * lookups.
     */
    public static final boolean existsCodigosPostalesFile() {
        if(getFileAsInputstream(ARCHIVO_CODIGOS_POSTALES) != null)
            return true;
        return false;
    }
    
    /**
     * Same presence test, for the file read by getArancelares.
     */
    public static final boolean existsArancelesFile() {
        if(getFileAsInputstream(ARCHIVO_ARANCELES) != null)
            return true;
        return false;
    }
    
    /**
     * Single place where resources are opened, so every reader resolves paths the same way. Each
     * call returns a new stream owned by the caller, or null when the name does not resolve; the
     * readers in this class close theirs through try-with-resources.
     */
    public static final InputStream getFileAsInputstream(String file) {
        return ObjectBuilder.class.getResourceAsStream(file);
    }
    
    /**
     * Builds the Incoterm choices in a fixed display order: the C terms, then the D terms, then
     * EXW and the F terms, fifteen entries in all. Each entry pairs a CINCOTERM constant with a
     * Spanish label whose first three letters repeat the constant's name. The list is new on each
     * call, so a caller may add, remove or reorder entries without affecting later calls.
     */
    public static final ObservableArrayList<IncotermWrapepr> getTerminosInternacionalesDeComercio() {
        ObservableArrayList<IncotermWrapepr> incos = new ObservableArrayList<>(new IncotermWrapepr[0]);
        incos.add(new IncotermWrapepr(CINCOTERM.CFR, "CFR - Coste y flete"));
        incos.add(new IncotermWrapepr(CINCOTERM.CIF, "CIF - Coste, seguro y flete"));
        incos.add(new IncotermWrapepr(CINCOTERM.CPT, "CPT - Transporte pagado hasta"));
        incos.add(new IncotermWrapepr(CINCOTERM.CIP, "CIP - Transporte y seguro pagados hasta"));
        incos.add(new IncotermWrapepr(CINCOTERM.DAF, "DAF - Entregada en frontera"));
        incos.add(new IncotermWrapepr(CINCOTERM.DAP, "DAP - Entregada en lugar"));
        incos.add(new IncotermWrapepr(CINCOTERM.DAT, "DAT - Entregada en terminal"));
            incos.add(new IncotermWrapepr(CINCOTERM.DES, "DES - Entregada sobre buque"));
        incos.add(new IncotermWrapepr(CINCOTERM.DEQ, "DEQ - Entregada en muelle"));
        incos.add(new IncotermWrapepr(CINCOTERM.DDU, "DDU - Entregada derechos no pagados"));
        incos.add(new IncotermWrapepr(CINCOTERM.DDP, "DDP - Entregada derechos pagados"));
        incos.add(new IncotermWrapepr(CINCOTERM.EXW, "EXW - En fabrica"));
        incos.add(new IncotermWrapepr(CINCOTERM.FCA, "FCA - Franco transportista"));
        incos.add(new IncotermWrapepr(CINCOTERM.FAS, "FAS - Franco al costado del buque"));
        incos.add(new IncotermWrapepr(CINCOTERM.FOB, "FOB - Franco a bordo"));
        return incos;
    }
    
	/**
	 * Obtiene los municipios advirtiendo el estado al que
	 * pertenecen, para esto se compara mediante el código de 
	 * estado usando la clase PaisUtil.
     * @param estado estado del que se obtienen los municipios
	 * @return Array list de municipios
	 */
    public static final ObservableArrayList<Localidad> getMunicipios(PaisUtil.CEstado estado){
        // getMunicipios() rebuilds the whole hard-coded table, then only rows whose state is == to
        // estado.getEstado() are kept, a reference comparison rather than equals. Sorting uses
        // StringComparator on the description. Example for JAL: the rows Guadalajara, Zapopan and
        // Puerto Vallarta come back as Guadalajara, Puerto Vallarta, Zapopan.
        // Collectors.toCollection with ObservableArrayList::new hands the caller a fresh
        // observable list; estado must not be null, or getEstado() throws.
        return getMunicipios().stream().filter(i->i.getEstado() == estado.getEstado())
                .sorted((A, B)->StringComparator(A.getDescripcion(), B.getDescripcion()))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    //
    // Obtiene las localidades del mismo estado que el municipio dado.
    // @param municipio
    //
    public static final ObservableArrayList<Localidad> getLocalidades(Localidad municipio) {
        // Only the municipio's state takes part in the filter; its code and description are
        // ignored, so any two municipios of one state give the same list. Example: for the JAL
        // municipio Zapopan the result is every JAL row of getLocalidades, sorted by name with
        // StringComparator, and it starts with Acatlán de Juárez because c precedes h at the third
        // letter of Ahualulco.
        return getLocalidades().stream()
                .filter(i->i.getEstado() == municipio.getEstado())
                .sorted((A, B)->StringComparator(A.getDescripcion(), B.getDescripcion()))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    /**
     * The PaisWrapper constants are sorted by name before mapping, so the Pais list comes out in
     * accent-folded name order, not declaration order. Each Pais is built from the wrapper's
     * country key and name; the wrappers themselves are not kept.
     */
    public static final ObservableArrayList<Pais> getPaises() {
        return Stream.of(PaisUtil.PaisWrapper.values())
                .sorted((A, B)->StringComparator(A.getNombre(), B.getNombre()))
                .map(i -> new Pais(i.getCpais(), i.getNombre()))        
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }

    /**
     * Unlike getPaises, this keeps the PaisWrapper objects themselves and their declaration order,
     * with no sorting.
     */
    public static final ObservableArrayList<PaisUtil.PaisWrapper> getPaisesWrapper(){
        return new ObservableArrayList<>(PaisUtil.PaisWrapper.values());
    }
    
    /**
     * Keeps the CEstado constants whose country key equals the text MEX, in declaration order.
     * getPais() is called with equals on its result, so it must not return null for any constant.
     * The two methods below differ only in the key they compare with.
     */
    public static final ObservableArrayList<PaisUtil.CEstado> getEstadosMexicanos() {
        return Stream.of(PaisUtil.CEstado.values())
                .filter(i -> i.getPais().equals("MEX"))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    /**
     * Same filter as getEstadosMexicanos, with the country key USA.
     */
    public static final ObservableArrayList<PaisUtil.CEstado> getEstadosAmericanos() {
        return Stream.of(PaisUtil.CEstado.values())
                .filter(i -> i.getPais().equals("USA"))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    /**
     * Same filter as getEstadosMexicanos, with the country key CAN.
     */
    public static final ObservableArrayList<PaisUtil.CEstado> getEstadosCanadienses() {
        return Stream.of(PaisUtil.CEstado.values())
                .filter(i -> i.getPais().equals("CAN"))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    // Columnas del archivo: codigo postal, entidad, municipio y, opcionalmente, localidad
    public static final ArrayList<CodigoPostal> getCodigosPostales() {
        // Filled in file order, since this stream is sequential.
        ArrayList<CodigoPostal> codigos = new ArrayList<>();
        // A new resource stream is opened on each call, so the whole file is reread every time.
        // try-with-resources closes the reader, and the resource stream beneath it, whether the
        // lines parse or not.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getFileAsInputstream(ObjectBuilder.ARCHIVO_CODIGOS_POSTALES)))){
            // String.split drops trailing empty strings, so a line such as 20000,AGU,001, yields
            // three fields, not four, and takes the three-argument constructor. Lines with fewer
            // than three fields never reach the action.
            reader.lines()
                    .map(i -> i.split(","))
                    .filter(a -> a.length >= 3)
                    .forEach(line -> {
                        // Lines with five or more fields match neither branch and are skipped
                        // without any message. The state text goes through getEntidad, so an
                        // unknown key produces a CodigoPostal whose state is null instead of an
                        // error.
                        if(line.length == 3)
                            codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2]));
                        else if(line.length == 4)
                            codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2], line[3]));
                    });
            
        } catch (IOException ex) {
            // Logged at SEVERE and not rethrown; the list gathered so far is still returned. The
            // IOException caught here can only come from closing the reader, because
            // BufferedReader.lines() reports read errors while streaming as UncheckedIOException,
            // which this clause does not catch.
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Never null; empty when no line had three or four fields.
        return codigos;
    }
    
    /**
     * Returns the postal code of the first file row whose state, municipio and localidad columns
     * all equal the arguments, or null when none does. Example: with estado JAL, municipio 039 and
     * localidad 03, the earliest line of the form cp,JAL,039,03 supplies cp. All three comparisons
     * are exact and case-sensitive, with no trimming.
     */
    public static final String getCodigosPostalesPorMunicipioLocalidad(TClaveEntidad estado, String municipio, String localidad) {
        // Collects every matching row; only the first is returned below.
        ArrayList<CodigoPostal> codigos = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getFileAsInputstream(ObjectBuilder.ARCHIVO_CODIGOS_POSTALES)))){
            // The parallel stream may split and filter lines on several threads, but
            // forEachOrdered hands the surviving rows to the action one at a time and in file
            // order, so the ArrayList, which is not thread-safe, is filled in order and without
            // races.
            reader.lines().parallel()
                    .map(i->i.split(","))
                    .filter(a -> {
                        // The length test comes first, so a[3] always exists when it is read.
                        // estado.name() is the constant's name, such as QTO, and a null estado
                        // throws NullPointerException, which is not caught here.
                        if(a.length >=4 && estado.name().equals(a[1]) && a[2].equals(municipio) && a[3].equals(localidad)) 
                            return true;
                        return false;
                    })
                    .forEachOrdered(line -> {
                if(line.length == 3)
                    codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2]));
                else if(line.length == 4)
                    codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2], line[3]));
                    });
                    // Returning from inside the try still closes the reader before the value
                    // reaches the caller.
                    if(!codigos.isEmpty()) {
                        return codigos.get(0).getCP();
                    }
        } catch (IOException ex) {
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached when no row matched, or after a logged IOException from closing the reader.
        return null;        
    }
    
    /**
     * Postal code for a municipio: the first row, in file order, whose state column equals
     * estado.name() and whose municipio column equals codigoMunicipio. Codes are compared as text,
     * so 039 must keep its leading zero, as the codes in getMunicipios do. The localidad column is
     * ignored, so both three- and four-field rows qualify. Arguments come municipio first, then
     * state, the reverse of the lookup above.
     */
    public static final String getCodigoPostalParaElMunicipio(String codigoMunicipio, TClaveEntidad estado) {
        
        ArrayList<CodigoPostal> codigos = new ArrayList<>();
        
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getFileAsInputstream(ObjectBuilder.ARCHIVO_CODIGOS_POSTALES)))){
            // A new resource stream is opened on each call. The length filter runs before the
            // field filter, so b[1] and b[2] always exist when they are read.
            reader.lines().parallel()
                    .map(i->i.split(","))
                    .filter(a -> a.length >= 3)
                    .filter(b -> {
                        // A null estado throws NullPointerException here, and only IOException is
                        // caught below, so it reaches the caller.
                        if(b[1].equals(estado.name()) && b[2].equals(codigoMunicipio)) 
                            return true;
                        return false;
                    })
                    .forEachOrdered(line -> {
                        // forEachOrdered keeps file order across the parallel stream, so get(0)
                        // below is the earliest matching line, whichever thread filtered it.
                        if(line.length == 3)
                            codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2]));
                        else if(line.length == 4)
                            codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2], line[3]));
                    });
        } catch (IOException ex) {
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The result is chosen after the try block has closed the reader; null means no row
        // matched.
        if(!codigos.isEmpty())
            return codigos.get(0).getCP();
        
        return null;
    }
    
    /**
     * Every line of the aranceles file goes through toFraccion, and the lines it rejects, returned
     * as null, are dropped. The stream is parallel, but Collectors.toCollection merges its partial
     * lists in encounter order, so the result follows the file's order.
     */
    public static final ObservableArrayList<FraccionArancelaria> getArancelares(){
        ObservableArrayList<FraccionArancelaria> aranceles = new ObservableArrayList<>(new FraccionArancelaria[0]);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getFileAsInputstream(ObjectBuilder.ARCHIVO_ARANCELES)))){
            // Each line is split once for its field count and is also passed whole, because a
            // quoted description has to be cut out of the raw text rather than rebuilt from the
            // split pieces.
            aranceles = reader.lines().parallel()
                    .map(i->ObjectBuilder.toFraccion(i.split(","), i))
                    .filter(a -> a != null)
                    .collect(Collectors.toCollection(ObservableArrayList::new));
        } catch (IOException ex) {
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        return aranceles;
    }

    /**
     * Builds one FraccionArancelaria from a line's comma-split fields and the raw line, or prints
     * the line to standard output and returns null when its shape is not handled. Without quotes
     * only four or five fields are accepted and passed through. With quotes, the text between the
     * first and last double quote becomes the description, whatever commas it contains, and the
     * fields that follow it are taken from the end of the array. Any exception during this work is
     * logged and the line is rejected the same way.
     */
    private static FraccionArancelaria toFraccion(String[] flds, String str) {
        try {
            // Five fields cover both an unquoted five-column line and a quoted four-column line
            // whose description contains exactly one comma.
            if (flds.length == 5) {
                if (str.contains("\"")) {
                    // indexOf and lastIndexOf find the outermost quotes. A line with a single
                    // quote character makes the start index exceed the end index, substring
                    // throws, and the catch below rejects the line.
                    String desc = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                    // A quote in the third field means one comma fell inside the description, so
                    // only the fields after it remain; otherwise all five fields are there.
                    if (flds[2].contains("\"")) {
                        // Example: 0101,"Uno, dos",X,Y splits into 0101, "Uno, dos" with the comma
                        // dividing it into two fields, X and Y; flds[2] is ' dos"' with the
                        // closing quote, desc is Uno, dos, and X and Y follow it.
                        return new FraccionArancelaria(flds[0], desc, flds[3], flds[4]);
                    } else {
                        // Example: 0101,"Uno",A,X,Y splits into five fields with no comma inside
                        // the quotes; desc is Uno, replacing flds[1], which still carries its
                        // quote characters, and A, X and Y follow.
                        return new FraccionArancelaria(flds[0], desc, flds[2], flds[3], flds[4]);
                    }
                } else {
                    // No quote anywhere on the line: each of the five columns passes through
                    // unchanged.
                    return new FraccionArancelaria(
                            flds[0], flds[1], flds[2], flds[3], flds[4]);
                }
            } else if (flds.length == 4) {
                // Four fields go to the four-argument constructor as they are; no description is
                // cut out on this path, so any quote characters stay in the field.
                return new FraccionArancelaria(
                        flds[0], flds[1], flds[2], flds[3]);
            } else if (str.contains("\"")) {
                String desc = str.substring(str.indexOf("\"") + 1, str.lastIndexOf("\""));
                // Counting from the end means the number of commas inside the description does not
                // matter. Example: 0101,"Uno, dos, tres",X,Y splits into six fields; flds[3] is '
                // tres"' with the closing quote, so only X and Y follow the description and the
                // four-argument constructor is used.
                if (flds[flds.length - 3].contains("\"")) {
                    return new FraccionArancelaria(
                            flds[0], desc, flds[flds.length - 2], flds[flds.length - 1]);
                } else {
                    // Example: 0101,"Uno, dos, tres",A,X,Y splits into seven fields; flds[4] is A
                    // with no quote, so A, X and Y all follow the description and the
                    // five-argument constructor is used.
                    return new FraccionArancelaria(
                            flds[0], desc, flds[flds.length - 3],
                            flds[flds.length - 2], flds[flds.length - 1]);
                }
            }
        } catch (Exception ex) {
            // Catches any exception: substring errors from a lone quote, a negative index when a
            // quoted line has fewer than three fields, and whatever the constructors throw. After
            // logging, control falls through to the same print and null as a line of unhandled
            // shape.
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, "Error al leer la fracción arancelaria", ex);
        }
        // Every rejected line, whether by shape or by exception, is echoed here; getArancelares
        // drops the null returned below.
        System.out.println("Omitiendo: " + str);
        return null;
    }

    /**
     * Loads the colonias of one state whose second column starts with cp; an empty prefix
     * matches the whole state. Rows keep file order. On an IOException the error is logged and an
     * empty list is returned. Rows with fewer than four columns throw.
     */
    public static final ObservableArrayList<Colonia> getColonias(TClaveEntidad estado, String cp) {
        // The outer try only routes every throwable, checked or not, through relanzar; the inner
        // try deals with IOException from closing the reader.
        try {
            ObservableArrayList<Colonia> lista = new ObservableArrayList<>();
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(getFileAsInputstream(ARCHIVO_COLONIAS)))) {
                // distinct relies on Colonia's equals and hashCode to drop repeated rows. On this
                // ordered stream it keeps the first occurrence of each, and toCollection merges
                // the parallel results in encounter order, so the returned list follows the file.
                // Example: with cp 44 every colonia of the state whose postal code begins 44 is
                // returned; a full five-digit code narrows the result to that code.
                lista = br.lines().parallel()
                        .map(lin -> lin.split(","))
                        .filter(o -> o[2].equals(estado.name()) && o[1].startsWith(cp))
                        .map(l -> new Colonia(l[0], l[1], l[3], getEntidad(l[2])))
                        .distinct()
                        .collect(Collectors.toCollection(ObservableArrayList::new));
            } catch (IOException ex) {
                // Logged at SEVERE and not rethrown; the list already assigned above is what is
                // returned.
                Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
            }
            return lista;
        } catch (Throwable thrown) {
            // rethrown as is, without wrapping
            throw relanzar(thrown);
        }
    }

    /**
     * Same query as getColonias, but the result is ordered by Colonia name with String.compareTo.
     * That compares UTF-16 code units, so uppercase sorts before lowercase and accented letters
     * after z, unlike the StringComparator order used for municipios and localidades. Rows with
     * fewer than four fields throw and are rethrown unchanged through relanzar.
     */
    public static final ObservableArrayList<Colonia> getColoniasByCP(TClaveEntidad estado, String cp) {
        try {
            // Writes the state key to standard output on every call.
            System.out.println("Estado Name: " + estado.name());
            ObservableArrayList<Colonia> lista = new ObservableArrayList<>();
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(getFileAsInputstream(ARCHIVO_COLONIAS)))) {
                // A new resource stream is opened on each call, so every lookup rescans the whole
                // file; nothing is cached between calls.
                lista = br.lines().parallel()
                        .map(lin -> lin.split(","))
                        .filter(o -> o[2].equals(estado.name()) && o[1].startsWith(cp))
                        .map(l -> new Colonia(l[0], l[1], l[3], getEntidad(l[2])))
                        .distinct()
                        .sorted((o1, o2) -> o1.getNombre().compareTo(o2.getNombre()))
                        .collect(Collectors.toCollection(ObservableArrayList::new));
            } catch (IOException ex) {
                Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
            }
            return lista;
        } catch (Throwable thrown) {
            // rethrown as is, without wrapping
            throw relanzar(thrown);
        }
    }

    /**
     * Maps a three-letter state key from the CSV files to its TClaveEntidad constant. Every key
     * returns the constant of the same name, except that QUE is also accepted and yields QTO.
     * Unknown keys return null instead of throwing, while a null key throws NullPointerException,
     * as any switch on a String does.
     */
    public static TClaveEntidad getEntidad(String clave) {
        switch (clave) {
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
            case "QUE":
            // Both spellings give QTO. The lookups that compare the state column with
            // estado.name() match the text QTO only, since they never call this method for the
            // comparison.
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
            // Matching is exact, so lower-case keys or keys with surrounding spaces also end here
            // and give null.
            default:
                return null;
        }
    }

    /**
     * Accent-insensitive comparison used to sort municipios, localidades and countries. Both
     * strings are compared character by character after processAcentos folds the ten
     * acute-accented vowels onto plain ones, so Mérida and Merida order alike. Case is kept, so
     * uppercase letters still sort before lowercase ones. Returns only -1, 0 or 1, never a
     * difference of characters.
     */
    public static int StringComparator(String valueA, String valueB) {
        // toCharArray gives new arrays, so neither argument is changed; a null argument throws
        // NullPointerException.
        return compare(valueA.toCharArray(), valueB.toCharArray());
    }

    /**
     * The loop runs over the length of the shorter array, and the first position whose folded
     * characters differ decides the sign; if none differs within that length the result is 0.
     * Example: Acayucan against Acámbaro folds á to a at index 2, then differs at index 3, y
     * against m, giving 1.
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
            // Equal lengths also land here; the bound is then the common length.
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
     * Folds only the ten acute-accented vowels, upper and lower case, onto their plain letters. Ñ,
     * ü and every other character pass through unchanged and compare by their char value, which
     * puts ñ after every unaccented lowercase letter. Example: Ébano folds its first letter to E
     * and sorts among names starting with E.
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
     * Customs units of measure, as a new list on each call: 21 entries numbered 1 to 21 in
     * ascending order, each pairing its number with a name in capitals. While this order is kept,
     * entry n sits at index n - 1, so a caller holding a number can index the list directly.
     */
    public static final ArrayList<UnidadDeMedidaAduana> getUnidadesAduana() {
        ArrayList<UnidadDeMedidaAduana> unidades = new ArrayList<>();
        unidades.add(new UnidadDeMedidaAduana(1, "KILO"));
        unidades.add(new UnidadDeMedidaAduana(2, "GRAMO"));
        unidades.add(new UnidadDeMedidaAduana(3, "METRO LINEAL"));
        unidades.add(new UnidadDeMedidaAduana(4, "METRO CUADRADO"));
        unidades.add(new UnidadDeMedidaAduana(5, "METRO CUBICO"));
        unidades.add(new UnidadDeMedidaAduana(6, "PIEZA"));
        unidades.add(new UnidadDeMedidaAduana(7, "CABEZA"));
        unidades.add(new UnidadDeMedidaAduana(8, "LITRO"));
        unidades.add(new UnidadDeMedidaAduana(9, "PAR"));
        unidades.add(new UnidadDeMedidaAduana(10, "KILOWATT"));
        unidades.add(new UnidadDeMedidaAduana(11, "MILLAR"));
        unidades.add(new UnidadDeMedidaAduana(12, "JUEGO"));
        unidades.add(new UnidadDeMedidaAduana(13, "KILOWATT/HORA"));
        unidades.add(new UnidadDeMedidaAduana(14, "TONELADA"));
        unidades.add(new UnidadDeMedidaAduana(15, "BARRIL"));
        unidades.add(new UnidadDeMedidaAduana(16, "GRAMO NETO"));
        unidades.add(new UnidadDeMedidaAduana(17, "DECENAS"));
        unidades.add(new UnidadDeMedidaAduana(18, "CIENTOS"));
        unidades.add(new UnidadDeMedidaAduana(19, "DOCENAS"));
        unidades.add(new UnidadDeMedidaAduana(20, "CAJA"));
        unidades.add(new UnidadDeMedidaAduana(21, "BOTELLA"));
        return unidades;
    }
    
    /**
     * Builds the list of localidades, each made from a locality code, a state key and a name.
     */
    public static final ArrayList<Localidad> getLocalidades() {
        // Filled in blocks by locality code: every state's 01 row, then every 02 row, and so on.
        // Within a block states follow the key order that getEntidad lists. A code alone does not
        // identify a locality; only the pair of code and state key does. getLocalidades(Localidad)
        // filters and sorts a new list taken from this one, so the raw order matters only to
        // callers of this method.
        ArrayList<Localidad> localidades = new ArrayList<Localidad>();
        // Block 01 has one row for each of the 32 state keys, and block 02 does too; later blocks
        // leave out states that have run out of codes.
        localidades.add(new Localidad("01", TClaveEntidad.AGU, "Aguascalientes"));
        localidades.add(new Localidad("01", TClaveEntidad.BCN, "Ensenada"));
        localidades.add(new Localidad("01", TClaveEntidad.BCS, "Ciudad Constitución"));
        localidades.add(new Localidad("01", TClaveEntidad.CAM, "San Francisco de Campeche"));
        localidades.add(new Localidad("01", TClaveEntidad.CHH, "Santa Rosalía de Camargo"));
        localidades.add(new Localidad("01", TClaveEntidad.CHP, "Comitán de Domínguez"));
        localidades.add(new Localidad("01", TClaveEntidad.COA, "Ciudad Acuña"));
        localidades.add(new Localidad("01", TClaveEntidad.COL, "Colima"));
        // DIF rows 01 through 16 all carry this same name, so only the code tells them apart.
        // Stream.sorted is stable on this ordered list, so sorting by name leaves those sixteen
        // rows in their code order.
        localidades.add(new Localidad("01", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("01", TClaveEntidad.DUR, "Victoria de Durango"));
        localidades.add(new Localidad("01", TClaveEntidad.GRO, "Acapulco de Juárez"));
        localidades.add(new Localidad("01", TClaveEntidad.GUA, "Acámbaro"));
        localidades.add(new Localidad("01", TClaveEntidad.HID, "Actopan"));
        localidades.add(new Localidad("01", TClaveEntidad.JAL, "Ameca"));
        localidades.add(new Localidad("01", TClaveEntidad.MEX, "Ciudad Adolfo López Mateos"));
        localidades.add(new Localidad("01", TClaveEntidad.MIC, "Apatzingán de la Constitución"));
        localidades.add(new Localidad("01", TClaveEntidad.MOR, "Cuautla (Cuautla de Morelos)"));
        localidades.add(new Localidad("01", TClaveEntidad.NAY, "Santiago Ixcuintla"));
        localidades.add(new Localidad("01", TClaveEntidad.NLE, "Ciudad Apodaca"));
        localidades.add(new Localidad("01", TClaveEntidad.OAX, "Juchitán (Juchitán de Zaragoza)"));
        localidades.add(new Localidad("01", TClaveEntidad.PUE, "Atlixco"));
        localidades.add(new Localidad("01", TClaveEntidad.QTO, "Querétaro"));
        localidades.add(new Localidad("01", TClaveEntidad.ROO, "Cancún"));
        localidades.add(new Localidad("01", TClaveEntidad.SIN, "Los Mochis"));
        localidades.add(new Localidad("01", TClaveEntidad.SLP, "Ciudad Valles"));
        localidades.add(new Localidad("01", TClaveEntidad.SON, "San Luis Río Colorado"));
        localidades.add(new Localidad("01", TClaveEntidad.TAB, "Cárdenas"));
        localidades.add(new Localidad("01", TClaveEntidad.TAM, "Altamira"));
        localidades.add(new Localidad("01", TClaveEntidad.TLA, "Apizaco"));
        localidades.add(new Localidad("01", TClaveEntidad.VER, "Acayucan"));
        localidades.add(new Localidad("01", TClaveEntidad.YUC, "Mérida"));
        localidades.add(new Localidad("01", TClaveEntidad.ZAC, "Fresnillo"));
        
        localidades.add(new Localidad("02", TClaveEntidad.AGU, "Calvillo"));
        localidades.add(new Localidad("02", TClaveEntidad.BCN, "Mexicali"));
        localidades.add(new Localidad("02", TClaveEntidad.BCS, "La Paz"));
        localidades.add(new Localidad("02", TClaveEntidad.CAM, "Ciudad del Carmen"));
        localidades.add(new Localidad("02", TClaveEntidad.CHH, "Chihuahua"));
        localidades.add(new Localidad("02", TClaveEntidad.CHP, "San Cristóbal de las Casas"));
        localidades.add(new Localidad("02", TClaveEntidad.COA, "Frontera"));
        localidades.add(new Localidad("02", TClaveEntidad.COL, "Manzanillo"));
        localidades.add(new Localidad("02", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("02", TClaveEntidad.DUR, "Gómez Palacio"));
        localidades.add(new Localidad("02", TClaveEntidad.GRO, "Chilpancingo de los Bravo"));
        localidades.add(new Localidad("02", TClaveEntidad.GUA, "San miguel de Allende"));
        localidades.add(new Localidad("02", TClaveEntidad.HID, "Apan"));
        localidades.add(new Localidad("02", TClaveEntidad.JAL, "Ciudad Guzmán"));
        localidades.add(new Localidad("02", TClaveEntidad.MEX, "Chimalhuacán"));
        localidades.add(new Localidad("02", TClaveEntidad.MIC, "Los Reyes de Salgado"));
        localidades.add(new Localidad("02", TClaveEntidad.MOR, "Cuernavaca"));
        localidades.add(new Localidad("02", TClaveEntidad.NAY, "Tepic"));
        localidades.add(new Localidad("02", TClaveEntidad.NLE, "San Pedro Garza García"));
        localidades.add(new Localidad("02", TClaveEntidad.OAX, "Oaxaca de Juárez"));
        localidades.add(new Localidad("02", TClaveEntidad.PUE, "Izúcar de Matamoros"));
        localidades.add(new Localidad("02", TClaveEntidad.QTO, "San Juan del Rio"));
        localidades.add(new Localidad("02", TClaveEntidad.ROO, "Cozumel"));
        localidades.add(new Localidad("02", TClaveEntidad.SIN, "Culiacán Rosales"));
        localidades.add(new Localidad("02", TClaveEntidad.SLP, "Ébano"));
        localidades.add(new Localidad("02", TClaveEntidad.SON, "Agua Prieta"));
        localidades.add(new Localidad("02", TClaveEntidad.TAB, "Villahermosa"));
        localidades.add(new Localidad("02", TClaveEntidad.TAM, "Ciudad Camargo"));
        localidades.add(new Localidad("02", TClaveEntidad.TLA, "Villa Vicente Guerrero"));
        localidades.add(new Localidad("02", TClaveEntidad.VER, "Naranjos"));
        localidades.add(new Localidad("02", TClaveEntidad.YUC, "Tizimín"));
        localidades.add(new Localidad("02", TClaveEntidad.ZAC, "Jerez de García Salinas"));
        
        // From block 03 on, a state with no row for the code is simply left out. QTO, for example,
        // has rows 01, 02 and 04 only, so it is absent here and present in block 04.
        localidades.add(new Localidad("03", TClaveEntidad.AGU, "San Francisco de los Romo"));
        localidades.add(new Localidad("03", TClaveEntidad.BCN, "Tecate"));
        localidades.add(new Localidad("03", TClaveEntidad.BCS, "Cabo San Lucas"));
        localidades.add(new Localidad("03", TClaveEntidad.CAM, "Calkini"));
        localidades.add(new Localidad("03", TClaveEntidad.CHH, "Cuauhtémoc"));
        localidades.add(new Localidad("03", TClaveEntidad.CHP, "Tapachula de Córdova y Ordóñez"));
        localidades.add(new Localidad("03", TClaveEntidad.COA, "Matamoros"));
        localidades.add(new Localidad("03", TClaveEntidad.COL, "Tecoman"));
        localidades.add(new Localidad("03", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("03", TClaveEntidad.DUR, "Ciudad Lerdo"));
        localidades.add(new Localidad("03", TClaveEntidad.GRO, "Iguala de la Independencia"));
        localidades.add(new Localidad("03", TClaveEntidad.GUA, "Celaya"));
        localidades.add(new Localidad("03", TClaveEntidad.HID, "Pachuca de Soto"));
        localidades.add(new Localidad("03", TClaveEntidad.JAL, "Guadalajara"));
        localidades.add(new Localidad("03", TClaveEntidad.MEX, "Coacalco de Berriozabal"));
        localidades.add(new Localidad("03", TClaveEntidad.MIC, "Ciudad Hidalgo"));
        localidades.add(new Localidad("03", TClaveEntidad.MOR, "Galeana"));
        localidades.add(new Localidad("03", TClaveEntidad.NAY, "Tuxpan"));
        localidades.add(new Localidad("03", TClaveEntidad.NLE, "Ciudad General Escobedo"));
        localidades.add(new Localidad("03", TClaveEntidad.OAX, "Salina Cruz"));
        localidades.add(new Localidad("03", TClaveEntidad.PUE, "Puebla (Heroica Puebla)"));
        localidades.add(new Localidad("03", TClaveEntidad.ROO, "Felipe Carrillo Puerto"));
        localidades.add(new Localidad("03", TClaveEntidad.SIN, "Escuinapa de Hidalgo"));
        localidades.add(new Localidad("03", TClaveEntidad.SLP, "Matehuala"));
        localidades.add(new Localidad("03", TClaveEntidad.SON, "Heroica Caborca"));
        localidades.add(new Localidad("03", TClaveEntidad.TAB, "Comalcalco"));
        localidades.add(new Localidad("03", TClaveEntidad.TAM, "Ciudad Madero"));
        localidades.add(new Localidad("03", TClaveEntidad.TLA, "Tlaxcala (Tlaxcala de Xicotencatl)"));
        localidades.add(new Localidad("03", TClaveEntidad.VER, "Boca del RÍO"));
        localidades.add(new Localidad("03", TClaveEntidad.YUC, "Ticul"));
        localidades.add(new Localidad("03", TClaveEntidad.ZAC, "Zacatecas"));
        
        localidades.add(new Localidad("04", TClaveEntidad.AGU, "Jesús María"));
        localidades.add(new Localidad("04", TClaveEntidad.BCN, "Tijuana"));
        localidades.add(new Localidad("04", TClaveEntidad.BCS, "San José del Cabo"));
        localidades.add(new Localidad("04", TClaveEntidad.CAM, "Candelaria"));
        localidades.add(new Localidad("04", TClaveEntidad.CHH, "Delicias"));
        localidades.add(new Localidad("04", TClaveEntidad.CHP, "Tuxtla Gutiérrez"));
        localidades.add(new Localidad("04", TClaveEntidad.COA, "Monclova"));
        localidades.add(new Localidad("04", TClaveEntidad.COL, "Ciudad de Villa de Álvarez"));
        localidades.add(new Localidad("04", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("04", TClaveEntidad.DUR, "Santiago Papasquiaro"));
        localidades.add(new Localidad("04", TClaveEntidad.GRO, "Taxco de Alarcón"));
        localidades.add(new Localidad("04", TClaveEntidad.GUA, "Cortazar"));
        localidades.add(new Localidad("04", TClaveEntidad.HID, "Ciudad de Fray Bernardino de Sahagún"));
        localidades.add(new Localidad("04", TClaveEntidad.JAL, "Lagos de Moreno"));
        localidades.add(new Localidad("04", TClaveEntidad.MEX, "Cuautitlán Izcalli"));
        localidades.add(new Localidad("04", TClaveEntidad.MIC, "Jacona de Plancarte"));
        localidades.add(new Localidad("04", TClaveEntidad.MOR, "Jojutla"));
        localidades.add(new Localidad("04", TClaveEntidad.NAY, "Acaponeta"));
        localidades.add(new Localidad("04", TClaveEntidad.NLE, "Guadalupe"));
        localidades.add(new Localidad("04", TClaveEntidad.OAX, "San Juan Bautista Tuxtepec"));
        localidades.add(new Localidad("04", TClaveEntidad.PUE, "San Martín Texmelucan de Labastida"));
        localidades.add(new Localidad("04", TClaveEntidad.QTO, "El Pueblito"));
        localidades.add(new Localidad("04", TClaveEntidad.ROO, "Chetumal"));
        localidades.add(new Localidad("04", TClaveEntidad.SIN, "Guasave"));
        localidades.add(new Localidad("04", TClaveEntidad.SLP, "Rioverde"));
        localidades.add(new Localidad("04", TClaveEntidad.SON, "Ciudad Obregón"));
        localidades.add(new Localidad("04", TClaveEntidad.TAB, "Emiliano Zapata"));
        localidades.add(new Localidad("04", TClaveEntidad.TAM, "Ciudad Mante"));
        localidades.add(new Localidad("04", TClaveEntidad.TLA, "Huamantla"));
        localidades.add(new Localidad("04", TClaveEntidad.VER, "Coatepec"));
        localidades.add(new Localidad("04", TClaveEntidad.YUC, "Motul de Carrillo Puerto"));
        // Names repeat across states: Guadalupe for NLE and ZAC, Tuxpan for NAY, JAL and MIC. Any
        // lookup by name must therefore carry the state key as well.
        localidades.add(new Localidad("04", TClaveEntidad.ZAC, "Guadalupe"));
        
        localidades.add(new Localidad("05", TClaveEntidad.AGU, "Pabellón de Arteaga"));
        localidades.add(new Localidad("05", TClaveEntidad.BCN, "Playas de Rosarito"));
        localidades.add(new Localidad("05", TClaveEntidad.BCS, "Loreto"));
        localidades.add(new Localidad("05", TClaveEntidad.CAM, "Escárcega"));
        localidades.add(new Localidad("05", TClaveEntidad.CHH, "Hidalgo del Parral"));
        localidades.add(new Localidad("05", TClaveEntidad.CHP, "Venustiano Carranza"));
        localidades.add(new Localidad("05", TClaveEntidad.COA, "Parras de la Fuente"));
        localidades.add(new Localidad("05", TClaveEntidad.COL, "Ciudad de Armería"));
        localidades.add(new Localidad("05", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("05", TClaveEntidad.DUR, "Canatlán"));
        localidades.add(new Localidad("05", TClaveEntidad.GRO, "Arcelia"));
        localidades.add(new Localidad("05", TClaveEntidad.GUA, "Guanajuato"));
        localidades.add(new Localidad("05", TClaveEntidad.HID, "Tula de Allende"));
        localidades.add(new Localidad("05", TClaveEntidad.JAL, "Ocotlán"));
        localidades.add(new Localidad("05", TClaveEntidad.MEX, "Ecatepec de Morelos"));
        localidades.add(new Localidad("05", TClaveEntidad.MIC, "La piedad de Cabadas"));
        localidades.add(new Localidad("05", TClaveEntidad.MOR, "Puente de Ixtla"));
        localidades.add(new Localidad("05", TClaveEntidad.NAY, "Tecuala"));
        localidades.add(new Localidad("05", TClaveEntidad.NLE, "Linares"));
        localidades.add(new Localidad("05", TClaveEntidad.OAX, "Matías Romero Avendaño"));
        localidades.add(new Localidad("05", TClaveEntidad.PUE, "Tehuacan"));
        localidades.add(new Localidad("05", TClaveEntidad.ROO, "Playa del Carmen"));
        localidades.add(new Localidad("05", TClaveEntidad.SIN, "Mazatlán"));
        localidades.add(new Localidad("05", TClaveEntidad.SLP, "San Luis Potosí"));
        localidades.add(new Localidad("05", TClaveEntidad.SON, "Empalme"));
        localidades.add(new Localidad("05", TClaveEntidad.TAB, "Jalpa de Méndez"));
        localidades.add(new Localidad("05", TClaveEntidad.TAM, "Heroica Matamoros"));
        localidades.add(new Localidad("05", TClaveEntidad.TLA, "Calpulalpan"));
        localidades.add(new Localidad("05", TClaveEntidad.VER, "Agua dulce"));
        localidades.add(new Localidad("05", TClaveEntidad.YUC, "Valladolid"));
        localidades.add(new Localidad("05", TClaveEntidad.ZAC, "Río Grande"));
        
        // COL has rows 01 to 05 only, so from this block on it no longer appears.
        localidades.add(new Localidad("06", TClaveEntidad.AGU, "Rincón de Romos"));
        localidades.add(new Localidad("06", TClaveEntidad.BCN, "Rodolfo Sánchez T. (Maneadero)"));
        localidades.add(new Localidad("06", TClaveEntidad.BCS, "Puerto Adolfo López Mateos"));
        localidades.add(new Localidad("06", TClaveEntidad.CAM, "Sabancuy"));
        localidades.add(new Localidad("06", TClaveEntidad.CHH, "Juárez"));
        localidades.add(new Localidad("06", TClaveEntidad.CHP, "Jiquipilas"));
        localidades.add(new Localidad("06", TClaveEntidad.COA, "Piedras Negras"));
        localidades.add(new Localidad("06", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("06", TClaveEntidad.DUR, "San Juan del Río del Centauro del Norte"));
        localidades.add(new Localidad("06", TClaveEntidad.GRO, "Ayutla de los Libres"));
        localidades.add(new Localidad("06", TClaveEntidad.GUA, "Irapuato"));
        localidades.add(new Localidad("06", TClaveEntidad.HID, "Tulancingo"));
        localidades.add(new Localidad("06", TClaveEntidad.JAL, "Puerto Vallarta"));
        localidades.add(new Localidad("06", TClaveEntidad.MEX, "Huixquilucan de Degollado"));
        localidades.add(new Localidad("06", TClaveEntidad.MIC, "Morelia"));
        localidades.add(new Localidad("06", TClaveEntidad.MOR, "Santa Rosa Treinta"));
        localidades.add(new Localidad("06", TClaveEntidad.NAY, "Compostela"));
        localidades.add(new Localidad("06", TClaveEntidad.NLE, "Montemorelos"));
        localidades.add(new Localidad("06", TClaveEntidad.OAX, "Heroica Ciudad de Huajuapan de León"));
        localidades.add(new Localidad("06", TClaveEntidad.PUE, "Teziutlan"));
        localidades.add(new Localidad("06", TClaveEntidad.ROO, "Kantunilkín"));
        localidades.add(new Localidad("06", TClaveEntidad.SIN, "Guamúchil"));
        localidades.add(new Localidad("06", TClaveEntidad.SLP, "Soledad de Graciano Sánchez"));
        localidades.add(new Localidad("06", TClaveEntidad.SON, "Heroica Guaymas"));
        localidades.add(new Localidad("06", TClaveEntidad.TAM, "Nuevo Laredo"));
        localidades.add(new Localidad("06", TClaveEntidad.TLA, "Chiautempan"));
        localidades.add(new Localidad("06", TClaveEntidad.VER, "Coatzacoalcos"));
        localidades.add(new Localidad("06", TClaveEntidad.YUC, "Kanasín"));
        localidades.add(new Localidad("06", TClaveEntidad.ZAC, "Ciudad Cuauhtémoc"));
        
        localidades.add(new Localidad("07", TClaveEntidad.AGU, "Asientos"));
        localidades.add(new Localidad("07", TClaveEntidad.BCN, "San Felipe"));
        localidades.add(new Localidad("07", TClaveEntidad.BCS, "Todos Santos"));
        localidades.add(new Localidad("07", TClaveEntidad.CAM, "Hopelchén"));
        localidades.add(new Localidad("07", TClaveEntidad.CHH, "Nuevo Casas Grandes"));
        localidades.add(new Localidad("07", TClaveEntidad.CHP, "Villaflores"));
        localidades.add(new Localidad("07", TClaveEntidad.COA, "Sabinas"));
        localidades.add(new Localidad("07", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("07", TClaveEntidad.DUR, "Peñón Blanco"));
        localidades.add(new Localidad("07", TClaveEntidad.GRO, "Atoyac de Álvarez"));
        localidades.add(new Localidad("07", TClaveEntidad.GUA, "León de los Aldama"));
        localidades.add(new Localidad("07", TClaveEntidad.HID, "Zimapan"));
        localidades.add(new Localidad("07", TClaveEntidad.JAL, "San Juan de los Lagos"));
        localidades.add(new Localidad("07", TClaveEntidad.MEX, "Los Reyes Acaquilpan (La Paz)"));
        localidades.add(new Localidad("07", TClaveEntidad.MIC, "Pátzcuaro"));
        localidades.add(new Localidad("07", TClaveEntidad.MOR, "Zacatepec de Hidalgo"));
        localidades.add(new Localidad("07", TClaveEntidad.NAY, "Francisco I. Madero (Puga)"));
        localidades.add(new Localidad("07", TClaveEntidad.NLE, "Monterrey"));
        localidades.add(new Localidad("07", TClaveEntidad.OAX, "Loma Bonita"));
        localidades.add(new Localidad("07", TClaveEntidad.PUE, "San Andrés Cholula"));
        localidades.add(new Localidad("07", TClaveEntidad.ROO, "Isla Mujeres"));
        localidades.add(new Localidad("07", TClaveEntidad.SIN, "Navolato"));
        localidades.add(new Localidad("07", TClaveEntidad.SLP, "Charcas"));
        localidades.add(new Localidad("07", TClaveEntidad.SON, "Hermosillo"));
        localidades.add(new Localidad("07", TClaveEntidad.TAB, "Macuspana"));
        localidades.add(new Localidad("07", TClaveEntidad.TAM, "Reynosa"));
        localidades.add(new Localidad("07", TClaveEntidad.VER, "Córdoba"));
        localidades.add(new Localidad("07", TClaveEntidad.ZAC, "Ojocaliente"));
        
        // BCN has rows 01 to 07 only, so from this block on it no longer appears.
        localidades.add(new Localidad("08", TClaveEntidad.AGU, "Tepezalá"));
        localidades.add(new Localidad("08", TClaveEntidad.BCS, "Heroica Mulegé"));
        localidades.add(new Localidad("08", TClaveEntidad.CAM, "Champotón"));
        localidades.add(new Localidad("08", TClaveEntidad.CHP, "Las Margaritas"));
        localidades.add(new Localidad("08", TClaveEntidad.COA, "Saltillo"));
        localidades.add(new Localidad("08", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("08", TClaveEntidad.DUR, "Francisco I. Madero"));
        localidades.add(new Localidad("08", TClaveEntidad.GUA, "Moroleón"));
        localidades.add(new Localidad("08", TClaveEntidad.HID, "Huejutla de Reyes"));
        localidades.add(new Localidad("08", TClaveEntidad.JAL, "Tepatitlán de Morelos"));
        localidades.add(new Localidad("08", TClaveEntidad.MEX, "Metepec"));
        localidades.add(new Localidad("08", TClaveEntidad.MIC, "Sahuayo de Morelos"));
        localidades.add(new Localidad("08", TClaveEntidad.MOR, "Tlaquiltenango"));
        localidades.add(new Localidad("08", TClaveEntidad.NAY, "Villa Hidalgo (El Nuevo)"));
        localidades.add(new Localidad("08", TClaveEntidad.NLE, "Ciudad Sabinas Hidalgo"));
        localidades.add(new Localidad("08", TClaveEntidad.OAX, "Puerto Escondido"));
        localidades.add(new Localidad("08", TClaveEntidad.PUE, "San Pedro Cholula"));
        localidades.add(new Localidad("08", TClaveEntidad.ROO, "Bacalar"));
        localidades.add(new Localidad("08", TClaveEntidad.SIN, "Quila"));
        localidades.add(new Localidad("08", TClaveEntidad.SLP, "Salinas de Hidalgo"));
        localidades.add(new Localidad("08", TClaveEntidad.SON, "Huatabampo"));
        localidades.add(new Localidad("08", TClaveEntidad.TAB, "Tenosique de Pino Suárez"));
        localidades.add(new Localidad("08", TClaveEntidad.TAM, "Ciudad Río Bravo"));
        localidades.add(new Localidad("08", TClaveEntidad.VER, "Tres Valles"));
        localidades.add(new Localidad("08", TClaveEntidad.ZAC, "Villa Hidalgo"));
        
        localidades.add(new Localidad("09", TClaveEntidad.AGU, "Cosío"));
        localidades.add(new Localidad("09", TClaveEntidad.BCS, "Villa Alberto Andrés Alvarado Arámburo"));
        localidades.add(new Localidad("09", TClaveEntidad.CAM, "Hecelchakán"));
        localidades.add(new Localidad("09", TClaveEntidad.CHH, "Madera"));
        localidades.add(new Localidad("09", TClaveEntidad.CHP, "Arriaga"));
        localidades.add(new Localidad("09", TClaveEntidad.COA, "Nueva Rosita"));
        localidades.add(new Localidad("09", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("09", TClaveEntidad.DUR, "Nombre de Dios"));
        localidades.add(new Localidad("09", TClaveEntidad.GRO, "San Jerónimo de Juárez"));
        localidades.add(new Localidad("09", TClaveEntidad.GUA, "Salamanca"));
        localidades.add(new Localidad("09", TClaveEntidad.HID, "Tlaxcoapan"));
        localidades.add(new Localidad("09", TClaveEntidad.JAL, "Tlaquepaque"));
        localidades.add(new Localidad("09", TClaveEntidad.MEX, "Naucalpan de Juárez"));
        localidades.add(new Localidad("09", TClaveEntidad.MIC, "Uruapan"));
        localidades.add(new Localidad("09", TClaveEntidad.NAY, "Ruiz"));
        localidades.add(new Localidad("09", TClaveEntidad.NLE, "San Nicolás de los Garza"));
        localidades.add(new Localidad("09", TClaveEntidad.OAX, "Río Grande o Piedra Parada"));
        localidades.add(new Localidad("09", TClaveEntidad.PUE, "Huauchinango"));
        localidades.add(new Localidad("09", TClaveEntidad.SIN, "Ahome"));
        localidades.add(new Localidad("09", TClaveEntidad.SLP, "Cárdenas"));
        localidades.add(new Localidad("09", TClaveEntidad.SON, "Navojoa"));
        localidades.add(new Localidad("09", TClaveEntidad.TAB, "Teapa"));
        localidades.add(new Localidad("09", TClaveEntidad.TAM, "San Fernando"));
        localidades.add(new Localidad("09", TClaveEntidad.VER, "Jáltipan de Morelos"));
        localidades.add(new Localidad("09", TClaveEntidad.ZAC, "Villanueva"));
        
        // Each later block lists fewer states; from code 60 on only VER remains.
        localidades.add(new Localidad("10", TClaveEntidad.BCS, "San Ignacio"));
        localidades.add(new Localidad("10", TClaveEntidad.CHH, "Colonia Anáhuac"));
        localidades.add(new Localidad("10", TClaveEntidad.CHP, "Palenque"));
        localidades.add(new Localidad("10", TClaveEntidad.COA, "San Pedro"));
        localidades.add(new Localidad("10", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("10", TClaveEntidad.DUR, "Vicente Guerrero"));
        localidades.add(new Localidad("10", TClaveEntidad.GRO, "Ciudad Apaxtla de Castrejón"));
        localidades.add(new Localidad("10", TClaveEntidad.GUA, "San Francisco del Rincón"));
        localidades.add(new Localidad("10", TClaveEntidad.HID, "Tizayuca"));
        localidades.add(new Localidad("10", TClaveEntidad.JAL, "Zapopan"));
        localidades.add(new Localidad("10", TClaveEntidad.MEX, "Ciudad Nezahualcoyotl"));
        localidades.add(new Localidad("10", TClaveEntidad.MIC, "Zacapu"));
        localidades.add(new Localidad("10", TClaveEntidad.NAY, "San Blas"));
        localidades.add(new Localidad("10", TClaveEntidad.NLE, "Ciudad Santa Catarina"));
        localidades.add(new Localidad("10", TClaveEntidad.PUE, "Acatlán de Osorio"));
        localidades.add(new Localidad("10", TClaveEntidad.SIN, "Higuera de Zaragoza"));
        localidades.add(new Localidad("10", TClaveEntidad.SLP, "Cerritos"));
        localidades.add(new Localidad("10", TClaveEntidad.SON, "Heroica Nogales"));
        localidades.add(new Localidad("10", TClaveEntidad.TAB, "Paraíso"));
        localidades.add(new Localidad("10", TClaveEntidad.TAM, "Tampico"));
        localidades.add(new Localidad("10", TClaveEntidad.VER, "Xalapa-Enríquez"));
        localidades.add(new Localidad("10", TClaveEntidad.ZAC, "Villa de Cos"));
        
        localidades.add(new Localidad("11", TClaveEntidad.BCS, "Guerrero Negro"));
        localidades.add(new Localidad("11", TClaveEntidad.CAM, "Pomuch"));
        localidades.add(new Localidad("11", TClaveEntidad.CHH, "Juan Aldama"));
        localidades.add(new Localidad("11", TClaveEntidad.CHP, "Ocosingo"));
        localidades.add(new Localidad("11", TClaveEntidad.COA, "Torreón"));
        localidades.add(new Localidad("11", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("11", TClaveEntidad.DUR, "El Salto"));
        localidades.add(new Localidad("11", TClaveEntidad.GRO, "Ciudad Altamirano"));
        localidades.add(new Localidad("11", TClaveEntidad.GUA, "Silao"));
        localidades.add(new Localidad("11", TClaveEntidad.HID, "Santiago Tulantepec"));
        localidades.add(new Localidad("11", TClaveEntidad.JAL, "Tlajomulco de Zúñiga"));
        localidades.add(new Localidad("11", TClaveEntidad.MEX, "Villa Nicolás Romero"));
        localidades.add(new Localidad("11", TClaveEntidad.MIC, "Zamora de Hidalgo"));
        localidades.add(new Localidad("11", TClaveEntidad.NAY, "Ixtlán del Río"));
        localidades.add(new Localidad("11", TClaveEntidad.NLE, "Doctor Arroyo"));
        localidades.add(new Localidad("11", TClaveEntidad.OAX, "Santiago Suchilquitongo"));
        localidades.add(new Localidad("11", TClaveEntidad.PUE, "Cuautlancingo"));
        localidades.add(new Localidad("11", TClaveEntidad.SIN, "Choix"));
        localidades.add(new Localidad("11", TClaveEntidad.SLP, "Tamuin"));
        localidades.add(new Localidad("11", TClaveEntidad.SON, "Puerto Peñasco"));
        localidades.add(new Localidad("11", TClaveEntidad.TAB, "Frontera"));
        localidades.add(new Localidad("11", TClaveEntidad.TAM, "Ciudad Victoria"));
        localidades.add(new Localidad("11", TClaveEntidad.VER, "Minatitlán"));
        localidades.add(new Localidad("11", TClaveEntidad.ZAC, "Nochistlán de Mejía"));
        
        localidades.add(new Localidad("12", TClaveEntidad.CHH, "José Mariano Jiménez"));
        localidades.add(new Localidad("12", TClaveEntidad.CHP, "Tonalá"));
        localidades.add(new Localidad("12", TClaveEntidad.COA, "Castaños"));
        localidades.add(new Localidad("12", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("12", TClaveEntidad.DUR, "Santa María del Oro"));
        localidades.add(new Localidad("12", TClaveEntidad.GRO, "Buenavista de Cuellar"));
        localidades.add(new Localidad("12", TClaveEntidad.GUA, "Jerécuaro"));
        localidades.add(new Localidad("12", TClaveEntidad.HID, "Ixmiquilpan"));
        localidades.add(new Localidad("12", TClaveEntidad.JAL, "Tonalá"));
        localidades.add(new Localidad("12", TClaveEntidad.MEX, "Tecamac de Felipe Villanueva"));
        localidades.add(new Localidad("12", TClaveEntidad.MIC, "Heroica Zitácuaro"));
        localidades.add(new Localidad("12", TClaveEntidad.NAY, "Bucerías"));
        localidades.add(new Localidad("12", TClaveEntidad.NLE, "Ciénega de Flores"));
        localidades.add(new Localidad("12", TClaveEntidad.OAX, "San Felipe Jalapa de Díaz"));
        localidades.add(new Localidad("12", TClaveEntidad.PUE, "Tepeaca"));
        localidades.add(new Localidad("12", TClaveEntidad.SIN, "Villa Unión"));
        localidades.add(new Localidad("12", TClaveEntidad.SLP, "Tamasopo"));
        localidades.add(new Localidad("12", TClaveEntidad.SON, "Heroica Ciudad de Cananea"));
        localidades.add(new Localidad("12", TClaveEntidad.TAB, "Cunduacán"));
        localidades.add(new Localidad("12", TClaveEntidad.TAM, "González"));
        localidades.add(new Localidad("12", TClaveEntidad.VER, "Orizaba"));
        localidades.add(new Localidad("12", TClaveEntidad.ZAC, "Víctor Rosales"));
        
        localidades.add(new Localidad("13", TClaveEntidad.CHH, "Manuel Ojinaga"));
        localidades.add(new Localidad("13", TClaveEntidad.CHP, "Mapastepec"));
        localidades.add(new Localidad("13", TClaveEntidad.COA, "Francisco I. Madero (Chávez)"));
        localidades.add(new Localidad("13", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("13", TClaveEntidad.GRO, "Cutzamala de Pinzón"));
        localidades.add(new Localidad("13", TClaveEntidad.GUA, "Santiago Maravatío"));
        localidades.add(new Localidad("13", TClaveEntidad.HID, "Tepeji del Rio"));
        localidades.add(new Localidad("13", TClaveEntidad.JAL, "Tuxpan"));
        localidades.add(new Localidad("13", TClaveEntidad.MEX, "Tepotzotlán"));
        localidades.add(new Localidad("13", TClaveEntidad.MIC, "Paracho de Verduzco"));
        localidades.add(new Localidad("13", TClaveEntidad.NAY, "Las Varas"));
        localidades.add(new Localidad("13", TClaveEntidad.NLE, "Hualahuises"));
        localidades.add(new Localidad("13", TClaveEntidad.OAX, "Bahias de Huatulco"));
        localidades.add(new Localidad("13", TClaveEntidad.PUE, "Tecamachalco"));
        localidades.add(new Localidad("13", TClaveEntidad.SIN, "Sinaloa de Leyva"));
        localidades.add(new Localidad("13", TClaveEntidad.SLP, "Ciudad del Maíz"));
        localidades.add(new Localidad("13", TClaveEntidad.SON, "Sonoita"));
        localidades.add(new Localidad("13", TClaveEntidad.TAB, "Huimanguillo"));
        localidades.add(new Localidad("13", TClaveEntidad.TAM, "Jaumave"));
        localidades.add(new Localidad("13", TClaveEntidad.VER, "Papantla de Olarte"));
        localidades.add(new Localidad("13", TClaveEntidad.ZAC, "Valparaíso"));
        
        localidades.add(new Localidad("14", TClaveEntidad.CHH, "Bachíniva"));
        localidades.add(new Localidad("14", TClaveEntidad.CHP, "Las Rosas"));
        localidades.add(new Localidad("14", TClaveEntidad.COA, "Cuatro Ciénegas de Carranza"));
        localidades.add(new Localidad("14", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("14", TClaveEntidad.GRO, "Coyuca de Catalán"));
        localidades.add(new Localidad("14", TClaveEntidad.GUA, "Romita"));
        localidades.add(new Localidad("14", TClaveEntidad.HID, "Cruz Azul"));
        localidades.add(new Localidad("14", TClaveEntidad.JAL, "Tototlán"));
        localidades.add(new Localidad("14", TClaveEntidad.MEX, "Tlalnepantla de Baz"));
        localidades.add(new Localidad("14", TClaveEntidad.MIC, "Tangancícuaro de Arista"));
        localidades.add(new Localidad("14", TClaveEntidad.NAY, "Xalisco"));
        localidades.add(new Localidad("14", TClaveEntidad.OAX, "Putla Villa de Guerrero"));
        localidades.add(new Localidad("14", TClaveEntidad.PUE, "Zacatlán"));
        localidades.add(new Localidad("14", TClaveEntidad.SIN, "Mocorito"));
        localidades.add(new Localidad("14", TClaveEntidad.SLP, "Cedral"));
        localidades.add(new Localidad("14", TClaveEntidad.SON, "Magdalena de Kino"));
        localidades.add(new Localidad("14", TClaveEntidad.TAM, "Ciudad Gustavo Díaz Ordaz"));
        localidades.add(new Localidad("14", TClaveEntidad.VER, "Poza Rica de Hidalgo"));
        localidades.add(new Localidad("14", TClaveEntidad.ZAC, "Luis Moya"));
        
        localidades.add(new Localidad("15", TClaveEntidad.CHH, "Saucillo"));
        localidades.add(new Localidad("15", TClaveEntidad.CHP, "Chiapa de Corzo"));
        localidades.add(new Localidad("15", TClaveEntidad.COA, "Nadadores"));
        localidades.add(new Localidad("15", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("15", TClaveEntidad.GRO, "Tierra Colorada"));
        localidades.add(new Localidad("15", TClaveEntidad.GUA, "Tarandacuao"));
        localidades.add(new Localidad("15", TClaveEntidad.HID, "Tepeapulco"));
        localidades.add(new Localidad("15", TClaveEntidad.JAL, "San Diego de Alejandría"));
        localidades.add(new Localidad("15", TClaveEntidad.MEX, "Santa Maria Tultepec"));
        localidades.add(new Localidad("15", TClaveEntidad.MIC, "Maravatío de Ocampo"));
        localidades.add(new Localidad("15", TClaveEntidad.NAY, "San pedro Lagunillas"));
        localidades.add(new Localidad("15", TClaveEntidad.NLE, "Cadereyta Jiménez"));
        localidades.add(new Localidad("15", TClaveEntidad.OAX, "Cosolapa"));
        localidades.add(new Localidad("15", TClaveEntidad.PUE, "Xicotepec"));
        localidades.add(new Localidad("15", TClaveEntidad.SIN, "Angostura"));
        localidades.add(new Localidad("15", TClaveEntidad.SLP, "Tierra Nueva"));
        localidades.add(new Localidad("15", TClaveEntidad.TAM, "Estación Manuel (Úrsulo Galván)"));
        localidades.add(new Localidad("15", TClaveEntidad.VER, "San Andrés Tuxtla"));
        localidades.add(new Localidad("15", TClaveEntidad.ZAC, "Moyahua de Estrada"));
        
        localidades.add(new Localidad("16", TClaveEntidad.CHP, "Cacahoatán"));
        localidades.add(new Localidad("16", TClaveEntidad.COA, "Ramos Arizpe"));
        localidades.add(new Localidad("16", TClaveEntidad.DIF, "Ciudad de México"));
        localidades.add(new Localidad("16", TClaveEntidad.GRO, "Coyuca de Benítez"));
        localidades.add(new Localidad("16", TClaveEntidad.GUA, "Huanímaro"));
        localidades.add(new Localidad("16", TClaveEntidad.JAL, "La Resolana"));
        localidades.add(new Localidad("16", TClaveEntidad.MEX, "Tultitlán de Mariano Escobedo"));
        localidades.add(new Localidad("16", TClaveEntidad.MIC, "Zinapécuaro de Figueroa"));
        localidades.add(new Localidad("16", TClaveEntidad.NAY, "La peñita de Jaltemba"));
        localidades.add(new Localidad("16", TClaveEntidad.OAX, "Tlacolula de Matamoros"));
        localidades.add(new Localidad("16", TClaveEntidad.PUE, "Ciudad Serdán"));
        localidades.add(new Localidad("16", TClaveEntidad.SIN, "San Blas"));
        localidades.add(new Localidad("16", TClaveEntidad.SLP, "Villa de Reyes"));
        localidades.add(new Localidad("16", TClaveEntidad.TAM, "Xicoténcatl"));
        localidades.add(new Localidad("16", TClaveEntidad.VER, "Túxpam de Rodríguez Cano"));
        localidades.add(new Localidad("16", TClaveEntidad.ZAC, "Sombrerete"));
        
        localidades.add(new Localidad("17", TClaveEntidad.CHP, "Ocozocoautla de Espinosa"));
        localidades.add(new Localidad("17", TClaveEntidad.COA, "Nava"));
        localidades.add(new Localidad("17", TClaveEntidad.GRO, "Olinalá"));
        localidades.add(new Localidad("17", TClaveEntidad.GUA, "Comonfort"));
        localidades.add(new Localidad("17", TClaveEntidad.JAL, "Atotonilco el Alto"));
        localidades.add(new Localidad("17", TClaveEntidad.MEX, "Cuautitlán"));
        localidades.add(new Localidad("17", TClaveEntidad.MIC, "Puruándiro"));
        localidades.add(new Localidad("17", TClaveEntidad.NAY, "Jala"));
        localidades.add(new Localidad("17", TClaveEntidad.NLE, "Santiago"));
        localidades.add(new Localidad("17", TClaveEntidad.OAX, "San Pablo Villa de Mitla"));
        localidades.add(new Localidad("17", TClaveEntidad.PUE, "Amozoc"));
        localidades.add(new Localidad("17", TClaveEntidad.SIN, "La Cruz"));
        localidades.add(new Localidad("17", TClaveEntidad.SLP, "Fracción el Refugio"));
        localidades.add(new Localidad("17", TClaveEntidad.TAM, "Ciudad Miguel Alemán"));
        localidades.add(new Localidad("17", TClaveEntidad.VER, "Veracruz"));
        localidades.add(new Localidad("17", TClaveEntidad.ZAC, "Jalpa"));
        
        localidades.add(new Localidad("18", TClaveEntidad.CHP, "Cintalapa de Figueroa"));
        localidades.add(new Localidad("18", TClaveEntidad.COA, "Zaragoza"));
        localidades.add(new Localidad("18", TClaveEntidad.GRO, "Marquelia"));
        localidades.add(new Localidad("18", TClaveEntidad.GUA, "Uriangato"));
        localidades.add(new Localidad("18", TClaveEntidad.JAL, "Jalostotitlán"));
        localidades.add(new Localidad("18", TClaveEntidad.MEX, "Ixtapaluca"));
        localidades.add(new Localidad("18", TClaveEntidad.MIC, "Yurécuaro"));
        localidades.add(new Localidad("18", TClaveEntidad.NAY, "Ahuacatlán"));
        localidades.add(new Localidad("18", TClaveEntidad.NLE, "El cercado"));
        localidades.add(new Localidad("18", TClaveEntidad.OAX, "Natividad"));
        localidades.add(new Localidad("18", TClaveEntidad.SIN, "El rosario"));
        localidades.add(new Localidad("18", TClaveEntidad.SLP, "Tamazunchale"));
        localidades.add(new Localidad("18", TClaveEntidad.TAM, "Soto la Marina"));
        localidades.add(new Localidad("18", TClaveEntidad.VER, "Tierra Blanca"));
        localidades.add(new Localidad("18", TClaveEntidad.ZAC, "Loreto"));
        
        localidades.add(new Localidad("19", TClaveEntidad.CHP, "Pichucalco"));
        localidades.add(new Localidad("19", TClaveEntidad.COA, "San Buenaventura"));
        localidades.add(new Localidad("19", TClaveEntidad.GRO, "Zumpango del Río"));
        localidades.add(new Localidad("19", TClaveEntidad.GUA, "Pénjamo"));
        localidades.add(new Localidad("19", TClaveEntidad.JAL, "Poncitlán"));
        localidades.add(new Localidad("19", TClaveEntidad.MEX, "Texcoco de Mora"));
        localidades.add(new Localidad("19", TClaveEntidad.MIC, "Huetamo de Núñez"));
        localidades.add(new Localidad("19", TClaveEntidad.OAX, "Teotitlán de Flores Magón"));
        localidades.add(new Localidad("19", TClaveEntidad.SIN, "Estación Naranjo"));
        localidades.add(new Localidad("19", TClaveEntidad.SLP, "Santa María del Río"));
        localidades.add(new Localidad("19", TClaveEntidad.TAM, "Ciudad Tula"));
        localidades.add(new Localidad("19", TClaveEntidad.VER, "Cosamaloapan"));
        localidades.add(new Localidad("19", TClaveEntidad.ZAC, "Juan Aldama"));
        
        localidades.add(new Localidad("20", TClaveEntidad.CHP, "Puerto Madero (San Benito)"));
        localidades.add(new Localidad("20", TClaveEntidad.COA, "Ciudad Melchor Múzquiz"));
        localidades.add(new Localidad("20", TClaveEntidad.GRO, "San Luis de la Loma"));
        localidades.add(new Localidad("20", TClaveEntidad.GUA, "Cuerámaro"));
        localidades.add(new Localidad("20", TClaveEntidad.JAL, "Arandas"));
        localidades.add(new Localidad("20", TClaveEntidad.MEX, "Toluca de Lerdo"));
        localidades.add(new Localidad("20", TClaveEntidad.MIC, "Tacámbaro de Codallos"));
        localidades.add(new Localidad("20", TClaveEntidad.NLE, "Anáhuac"));
        localidades.add(new Localidad("20", TClaveEntidad.OAX, "Santa María Huatulco"));
        localidades.add(new Localidad("20", TClaveEntidad.SIN, "Aguaruto"));
        localidades.add(new Localidad("20", TClaveEntidad.SLP, "El Naranjo"));
        localidades.add(new Localidad("20", TClaveEntidad.TAM, "Nueva Ciudad Guerrero"));
        localidades.add(new Localidad("20", TClaveEntidad.VER, "Carlos A. Carrillo"));
        
        localidades.add(new Localidad("21", TClaveEntidad.CHP, "Pijijiapan"));
        localidades.add(new Localidad("21", TClaveEntidad.COA, "Viesca"));
        localidades.add(new Localidad("21", TClaveEntidad.GRO, "Petatlán"));
        localidades.add(new Localidad("21", TClaveEntidad.GUA, "Empalme Escobedo (Escobedo)"));
        localidades.add(new Localidad("21", TClaveEntidad.JAL, "Talpa de Allende"));
        localidades.add(new Localidad("21", TClaveEntidad.MEX, "Valle de Chalco Solidaridad"));
        localidades.add(new Localidad("21", TClaveEntidad.MIC, "Ciudad Lázaro Cárdenas"));
        localidades.add(new Localidad("21", TClaveEntidad.NLE, "García"));
        localidades.add(new Localidad("21", TClaveEntidad.OAX, "San Juan Bautista Cuicatlán"));
        localidades.add(new Localidad("21", TClaveEntidad.SIN, "Cosalá"));
        localidades.add(new Localidad("21", TClaveEntidad.TAM, "Valle Hermoso"));
        localidades.add(new Localidad("21", TClaveEntidad.VER, "Pánuco"));
        
        localidades.add(new Localidad("22", TClaveEntidad.CHP, "Reforma"));
        localidades.add(new Localidad("22", TClaveEntidad.COA, "Morelos"));
        localidades.add(new Localidad("22", TClaveEntidad.GRO, "La Unión"));
        localidades.add(new Localidad("22", TClaveEntidad.GUA, "San Luis de la Paz"));
        localidades.add(new Localidad("22", TClaveEntidad.JAL, "Etzatlán"));
        localidades.add(new Localidad("22", TClaveEntidad.MEX, "Tejupilco de Hidalgo"));
        localidades.add(new Localidad("22", TClaveEntidad.MIC, "Las Guacamayas"));
        localidades.add(new Localidad("22", TClaveEntidad.NLE, "Ciudad Benito Juárez"));
        localidades.add(new Localidad("22", TClaveEntidad.OAX, "Villa Sola de Vega"));
        localidades.add(new Localidad("22", TClaveEntidad.SIN, "San Ignacio"));
        localidades.add(new Localidad("22", TClaveEntidad.VER, "Tampico Alto"));
        
        localidades.add(new Localidad("23", TClaveEntidad.CHP, "Huixtla"));
        localidades.add(new Localidad("23", TClaveEntidad.COA, "Arteaga"));
        localidades.add(new Localidad("23", TClaveEntidad.GRO, "San Luis San Pedro"));
        localidades.add(new Localidad("23", TClaveEntidad.GUA, "Valle de Santiago"));
        localidades.add(new Localidad("23", TClaveEntidad.JAL, "Sayula"));
        localidades.add(new Localidad("23", TClaveEntidad.MEX, "Chalco de Díaz Covarrubias"));
        localidades.add(new Localidad("23", TClaveEntidad.MIC, "Jiquilpan de Juárez"));
        localidades.add(new Localidad("23", TClaveEntidad.OAX, "Ocotlán de Morelos"));
        localidades.add(new Localidad("23", TClaveEntidad.SIN, "Topolobampo"));
        localidades.add(new Localidad("23", TClaveEntidad.VER, "Tempoal de Sánchez"));
        
        localidades.add(new Localidad("24", TClaveEntidad.CHP, "Motozintla de Mendoza"));
        localidades.add(new Localidad("24", TClaveEntidad.COA, "Allende"));
        localidades.add(new Localidad("24", TClaveEntidad.GRO, "Teloloapan"));
        localidades.add(new Localidad("24", TClaveEntidad.GUA, "Abasolo"));
        localidades.add(new Localidad("24", TClaveEntidad.JAL, "Ahualulco de Mercado"));
        localidades.add(new Localidad("24", TClaveEntidad.MEX, "Amatepec"));
        localidades.add(new Localidad("24", TClaveEntidad.MIC, "Tuxpan"));
        localidades.add(new Localidad("24", TClaveEntidad.OAX, "Villa de Zaachila"));
        localidades.add(new Localidad("24", TClaveEntidad.SIN, "Lic. Benito Juárez (Campo Gobierno)"));
        localidades.add(new Localidad("24", TClaveEntidad.VER, "Tantoyuca"));
        
        localidades.add(new Localidad("25", TClaveEntidad.CHP, "Acala"));
        localidades.add(new Localidad("25", TClaveEntidad.GRO, "Técpan de Galeana"));
        localidades.add(new Localidad("25", TClaveEntidad.GUA, "Rincón de Tamayo"));
        localidades.add(new Localidad("25", TClaveEntidad.JAL, "Autlán de Navarro"));
        localidades.add(new Localidad("25", TClaveEntidad.MIC, "Cotija de la Paz"));
        localidades.add(new Localidad("25", TClaveEntidad.OAX, "Miahuatlán de Porfirio Díaz"));
        localidades.add(new Localidad("25", TClaveEntidad.VER, "Gutiérrez Zamora"));
        
        localidades.add(new Localidad("26", TClaveEntidad.GRO, "Huitzuco"));
        localidades.add(new Localidad("26", TClaveEntidad.GUA, "Villagrán"));
        localidades.add(new Localidad("26", TClaveEntidad.JAL, "Magdalena"));
        localidades.add(new Localidad("26", TClaveEntidad.MEX, "Melchor Ocampo"));
        localidades.add(new Localidad("26", TClaveEntidad.MIC, "Nueva Italia de Ruiz"));
        localidades.add(new Localidad("26", TClaveEntidad.OAX, "Unión Hidalgo"));
        localidades.add(new Localidad("26", TClaveEntidad.VER, "Platón Sánchez"));
        
        localidades.add(new Localidad("27", TClaveEntidad.GRO, "Tixtla de Guerrero"));
        localidades.add(new Localidad("27", TClaveEntidad.GUA, "Yuriria"));
        localidades.add(new Localidad("27", TClaveEntidad.JAL, "San Julián"));
        localidades.add(new Localidad("27", TClaveEntidad.MEX, "San Vicente Chicoloapan de Juárez"));
        localidades.add(new Localidad("27", TClaveEntidad.MIC, "Cuitzeo del Porvenir"));
        localidades.add(new Localidad("27", TClaveEntidad.OAX, "El Camarón"));
        localidades.add(new Localidad("27", TClaveEntidad.VER, "Juan Rodríguez Clara"));
        
        localidades.add(new Localidad("28", TClaveEntidad.GRO, "Tepecoacuilco de Trujano"));
        localidades.add(new Localidad("28", TClaveEntidad.GUA, "Apaseo el Grande"));
        localidades.add(new Localidad("28", TClaveEntidad.JAL, "Cocula"));
        localidades.add(new Localidad("28", TClaveEntidad.MEX, "Capulhuac"));
        localidades.add(new Localidad("28", TClaveEntidad.OAX, "San Pedro Mixtepec -Dto. 22-"));
        localidades.add(new Localidad("28", TClaveEntidad.VER, "Huatusco de Chicuellar"));
        
        localidades.add(new Localidad("29", TClaveEntidad.GRO, "San Marcos"));
        localidades.add(new Localidad("29", TClaveEntidad.GUA, "Purísima de Bustos"));
        localidades.add(new Localidad("29", TClaveEntidad.JAL, "El Grullo"));
        localidades.add(new Localidad("29", TClaveEntidad.MEX, "Juchitepec de Mariano Riva Palacio"));
        localidades.add(new Localidad("29", TClaveEntidad.OAX, "Santa Cruz Itundujia"));
        localidades.add(new Localidad("29", TClaveEntidad.VER, "Ixtaczoquitlán"));
        
        localidades.add(new Localidad("30", TClaveEntidad.GRO, "Azoyú"));
        localidades.add(new Localidad("30", TClaveEntidad.GUA, "Salvatierra"));
        localidades.add(new Localidad("30", TClaveEntidad.JAL, "San Miguel el Alto"));
        localidades.add(new Localidad("30", TClaveEntidad.MEX, "Tequixquiac"));
        localidades.add(new Localidad("30", TClaveEntidad.OAX, "Chahuites"));
        localidades.add(new Localidad("30", TClaveEntidad.VER, "Río Blanco"));
        
        localidades.add(new Localidad("31", TClaveEntidad.GRO, "Tlapehuala"));
        localidades.add(new Localidad("31", TClaveEntidad.GUA, "Marfil"));
        localidades.add(new Localidad("31", TClaveEntidad.JAL, "Tala"));
        localidades.add(new Localidad("31", TClaveEntidad.MEX, "Xonacatlán"));
        localidades.add(new Localidad("31", TClaveEntidad.OAX, "Heroica Ciudad de Ejutla de Crespo"));
        localidades.add(new Localidad("31", TClaveEntidad.VER, "Isla"));
        
        localidades.add(new Localidad("32", TClaveEntidad.GRO, "San Luis Acatlán"));
        localidades.add(new Localidad("32", TClaveEntidad.GUA, "San José Iturbide"));
        localidades.add(new Localidad("32", TClaveEntidad.JAL, "La Barca"));
        localidades.add(new Localidad("32", TClaveEntidad.MEX, "San Mateo Atenco"));
        localidades.add(new Localidad("32", TClaveEntidad.OAX, "San Pedro Tapanatepec"));
        localidades.add(new Localidad("32", TClaveEntidad.VER, "Cuitláhuac"));
        
        localidades.add(new Localidad("33", TClaveEntidad.GRO, "Chilapa de Álvarez"));
        localidades.add(new Localidad("33", TClaveEntidad.GUA, "Apaseo el Alto"));
        localidades.add(new Localidad("33", TClaveEntidad.JAL, "Jamay"));
        localidades.add(new Localidad("33", TClaveEntidad.OAX, "Vicente Camalote"));
        localidades.add(new Localidad("33", TClaveEntidad.VER, "Fortín de las Flores"));
        
        localidades.add(new Localidad("34", TClaveEntidad.GRO, "Tlapa de Comonfort"));
        localidades.add(new Localidad("34", TClaveEntidad.GUA, "Ciudad Manuel Doblado"));
        localidades.add(new Localidad("34", TClaveEntidad.JAL, "Yahualica de González Gallo"));
        localidades.add(new Localidad("34", TClaveEntidad.OAX, "Villa de Tamazulápam del Progreso"));
        localidades.add(new Localidad("34", TClaveEntidad.VER, "Alvarado"));
        
        localidades.add(new Localidad("35", TClaveEntidad.GRO, "Tlalixtaquilla"));
        localidades.add(new Localidad("35", TClaveEntidad.GUA, "Jaral del Progreso"));
        localidades.add(new Localidad("35", TClaveEntidad.JAL, "Colotlán"));
        localidades.add(new Localidad("35", TClaveEntidad.OAX, "San Juan Bautista lo de Soto"));
        localidades.add(new Localidad("35", TClaveEntidad.VER, "José Cardel"));
        
        localidades.add(new Localidad("36", TClaveEntidad.GRO, "Cuajinicuilapa"));
        localidades.add(new Localidad("36", TClaveEntidad.GUA, "San Diego de la Unión"));
        localidades.add(new Localidad("36", TClaveEntidad.JAL, "Cihuatlán"));
        localidades.add(new Localidad("36", TClaveEntidad.MEX, "Chiconcuac"));
        localidades.add(new Localidad("36", TClaveEntidad.OAX, "San Juan Cacahuatepec"));
        localidades.add(new Localidad("36", TClaveEntidad.VER, "Banderilla"));
        
        localidades.add(new Localidad("37", TClaveEntidad.GRO, "Huamuxtitlan"));
        localidades.add(new Localidad("37", TClaveEntidad.GUA, "Santa Cruz Juventino Rosas"));
        localidades.add(new Localidad("37", TClaveEntidad.JAL, "Zapotiltic"));
        localidades.add(new Localidad("37", TClaveEntidad.OAX, "San Pedro Totolapa"));
        localidades.add(new Localidad("37", TClaveEntidad.VER, "Paraje Nuevo"));
        
        localidades.add(new Localidad("38", TClaveEntidad.GRO, "Cruz Grande"));
        localidades.add(new Localidad("38", TClaveEntidad.GUA, "Doctor Mora"));
        localidades.add(new Localidad("38", TClaveEntidad.JAL, "Villa Corona"));
        localidades.add(new Localidad("38", TClaveEntidad.OAX, "San Miguel el Grande"));
        localidades.add(new Localidad("38", TClaveEntidad.VER, "Playa Vicente"));
        
        localidades.add(new Localidad("39", TClaveEntidad.GRO, "Ocotito"));
        localidades.add(new Localidad("39", TClaveEntidad.GUA, "Dolores Hidalgo Cuna de la Independencia Nacional"));
        localidades.add(new Localidad("39", TClaveEntidad.JAL, "Teocaltiche"));
        localidades.add(new Localidad("39", TClaveEntidad.MEX, "Almoloya de Juárez"));
        localidades.add(new Localidad("39", TClaveEntidad.OAX, "Zimatlán de Álvarez"));
        localidades.add(new Localidad("39", TClaveEntidad.VER, "Altotonga"));
        
        localidades.add(new Localidad("40", TClaveEntidad.GRO, "Copala"));
        localidades.add(new Localidad("40", TClaveEntidad.MEX, "Ocoyoacac"));
        localidades.add(new Localidad("40", TClaveEntidad.OAX, "San Pablo Huitzo"));
        localidades.add(new Localidad("40", TClaveEntidad.VER, "Juan Díaz Covarrubias"));
        
        localidades.add(new Localidad("41", TClaveEntidad.GRO, "Zihuatanejo"));
        localidades.add(new Localidad("41", TClaveEntidad.JAL, "Tequila"));
        localidades.add(new Localidad("41", TClaveEntidad.MEX, "Zumpango"));
        localidades.add(new Localidad("41", TClaveEntidad.OAX, "San Francisco Telixtlahuaca"));
        localidades.add(new Localidad("41", TClaveEntidad.VER, "Cuichapa"));
        
        localidades.add(new Localidad("42", TClaveEntidad.JAL, "El Quince (San José el Quince)"));
        localidades.add(new Localidad("42", TClaveEntidad.OAX, "Mariscala de Juárez"));
        localidades.add(new Localidad("42", TClaveEntidad.VER, "Santiago Tuxtla"));
        
        localidades.add(new Localidad("43", TClaveEntidad.JAL, "San José el Verde (El Verde)"));
        localidades.add(new Localidad("43", TClaveEntidad.OAX, "Santiago Pinotepa Nacional"));
        localidades.add(new Localidad("43", TClaveEntidad.VER, "Huayacocotla"));
        
        localidades.add(new Localidad("44", TClaveEntidad.JAL, "Jocotepec"));
        localidades.add(new Localidad("44", TClaveEntidad.OAX, "Santiago Jamiltepec"));
        localidades.add(new Localidad("44", TClaveEntidad.VER, "Paso de Ovejas"));
        
        localidades.add(new Localidad("45", TClaveEntidad.JAL, "Tecalitlán"));
        localidades.add(new Localidad("45", TClaveEntidad.OAX, "San Pedro Pochutla"));
        localidades.add(new Localidad("45", TClaveEntidad.VER, "Catemaco"));
        
        localidades.add(new Localidad("46", TClaveEntidad.JAL, "Chapala"));
        localidades.add(new Localidad("46", TClaveEntidad.OAX, "Heroica Ciudad de Tlaxiaco"));
        localidades.add(new Localidad("46", TClaveEntidad.VER, "Nogales"));
        
        localidades.add(new Localidad("47", TClaveEntidad.JAL, "Ajijic"));
        localidades.add(new Localidad("47", TClaveEntidad.OAX, "San Juan Bautista Valle Nacional"));
        localidades.add(new Localidad("47", TClaveEntidad.VER, "Las Choapas"));
        
        localidades.add(new Localidad("48", TClaveEntidad.JAL, "San Ignacio Cerro Gordo"));
        localidades.add(new Localidad("48", TClaveEntidad.OAX, "Lagunas"));
        localidades.add(new Localidad("48", TClaveEntidad.VER, "General Miguel Alemán (Potrero Nuevo)"));
        
        localidades.add(new Localidad("49", TClaveEntidad.JAL, "Zacoalco de Torres"));
        localidades.add(new Localidad("49", TClaveEntidad.OAX, "Ciudad Ixtepec"));
        localidades.add(new Localidad("49", TClaveEntidad.VER, "Coatzintla"));
        
        localidades.add(new Localidad("50", TClaveEntidad.JAL, "Huejuquilla el Alto"));
        localidades.add(new Localidad("50", TClaveEntidad.OAX, "Santiago Juxtlahuaca"));
        localidades.add(new Localidad("50", TClaveEntidad.VER, "Ángel R. Cabada"));
        
        localidades.add(new Localidad("51", TClaveEntidad.JAL, "Villa Hidalgo"));
        localidades.add(new Localidad("51", TClaveEntidad.OAX, "San Sebastián Tecomaxtlahuaca"));
        localidades.add(new Localidad("51", TClaveEntidad.VER, "San Rafael"));
        
        localidades.add(new Localidad("52", TClaveEntidad.JAL, "Unión de San Antonio"));
        localidades.add(new Localidad("52", TClaveEntidad.OAX, "Asunción Nochixtlán"));
        localidades.add(new Localidad("52", TClaveEntidad.VER, "Tlacojalpan"));
        
        localidades.add(new Localidad("53", TClaveEntidad.JAL, "Las Pintitas"));
        localidades.add(new Localidad("53", TClaveEntidad.OAX, "San Francisco Ixhuatán"));
        localidades.add(new Localidad("53", TClaveEntidad.VER, "Cosoleacaque"));
        
        localidades.add(new Localidad("54", TClaveEntidad.JAL, "Tamazula de Gordiano"));
        localidades.add(new Localidad("54", TClaveEntidad.OAX, "San Blas Atempa"));
        localidades.add(new Localidad("54", TClaveEntidad.VER, "Lerdo de Tejada"));
        
        localidades.add(new Localidad("55", TClaveEntidad.JAL, "Acatlán de Juárez"));
        localidades.add(new Localidad("55", TClaveEntidad.OAX, "Santo Domingo Tehuantepec"));
        localidades.add(new Localidad("55", TClaveEntidad.VER, "Tihuatlán"));
        
        localidades.add(new Localidad("56", TClaveEntidad.JAL, "Valle de Guadalupe"));
        localidades.add(new Localidad("56", TClaveEntidad.OAX, "Cuilápam de Guerrero"));
        localidades.add(new Localidad("56", TClaveEntidad.VER, "Atoyac"));
        
        localidades.add(new Localidad("57", TClaveEntidad.OAX, "El Rosario"));
        localidades.add(new Localidad("57", TClaveEntidad.VER, "Huiloapan de Cuauhtémoc"));
        
        localidades.add(new Localidad("58", TClaveEntidad.OAX, "Santa Lucia del Camino"));
        localidades.add(new Localidad("58", TClaveEntidad.VER, "Cazones de Herrera"));
        
        localidades.add(new Localidad("59", TClaveEntidad.OAX, "San Antonio de la Cal"));
        localidades.add(new Localidad("59", TClaveEntidad.VER, "Yecuatla"));
        
        // Codes 60 to 69 belong to VER alone, and 63, 64 and 65 have no row, so the numbering has
        // gaps; nothing in this class assumes that codes run without gaps.
        localidades.add(new Localidad("60", TClaveEntidad.VER, "Soledad de Doblado"));
        
        localidades.add(new Localidad("61", TClaveEntidad.VER, "Cerro Azul"));
        
        localidades.add(new Localidad("62", TClaveEntidad.VER, "Tezonapa"));
        
        localidades.add(new Localidad("66", TClaveEntidad.VER, "Sihuapan"));
        
        localidades.add(new Localidad("67", TClaveEntidad.VER, "El Higo"));
        
        localidades.add(new Localidad("68", TClaveEntidad.VER, "Paso del Macho"));
        
        localidades.add(new Localidad("69", TClaveEntidad.VER, "Tlapacoyan"));
        // The returned list belongs to the caller; the next call rebuilds the same contents from
        // scratch.
        return localidades;
    }

    /**
     * Builds the list of municipios, each made from a SAT c_Municipio code, a state key and a name.
     */
    public static final ArrayList<Localidad> getMunicipios() {
        // As in getLocalidades, a new list is built on every call, so callers may sort or filter
        // their copy freely.
        ArrayList<Localidad> municipios = new ArrayList<Localidad>();
        // Codes are the three-digit SAT c_Municipio keys, as text with leading zeros. They must
        // equal the third column of codigospostales.csv, which is compared with equals.
        // Rows follow the state key order of getLocalidades; within a state the capital comes
        // first.
        municipios.add(new Localidad("001", TClaveEntidad.AGU, "Aguascalientes"));
        // Municipio codes repeat across states, such as 001 for AGU, BCN, GRO and SIN, so, as with
        // localidades, a municipio is identified by its code and state together.
        municipios.add(new Localidad("003", TClaveEntidad.AGU, "Calvillo"));
        municipios.add(new Localidad("005", TClaveEntidad.AGU, "Jesús María"));
        // Each name is spelled exactly as a locality of the same state in getLocalidades, accents
        // and parentheses included. DomicilioComercioExterior preselects the locality whose
        // description equals the chosen municipio's, and the reverse.
        municipios.add(new Localidad("002", TClaveEntidad.BCN, "Mexicali"));
        // getMunicipios(CEstado) re-sorts by name, so the order of rows in this list shows only to
        // callers of the raw list.
        municipios.add(new Localidad("001", TClaveEntidad.BCN, "Ensenada"));
        municipios.add(new Localidad("004", TClaveEntidad.BCN, "Tijuana"));
        municipios.add(new Localidad("003", TClaveEntidad.BCS, "La Paz"));
        municipios.add(new Localidad("008", TClaveEntidad.BCS, "San José del Cabo"));
        // The SAT municipio is Campeche; it carries its seat's locality name so the match holds.
        // Othón P. Blanco (Chetumal), Centro (Villahermosa) and others below do the same.
        municipios.add(new Localidad("002", TClaveEntidad.CAM, "San Francisco de Campeche"));
        municipios.add(new Localidad("003", TClaveEntidad.CAM, "Ciudad del Carmen"));
        // Each code here is what getCodigoPostalParaElMunicipio compares with the file's municipio
        // column; for Chihuahua that lookup runs with 019 and CHH.
        municipios.add(new Localidad("019", TClaveEntidad.CHH, "Chihuahua"));
        municipios.add(new Localidad("037", TClaveEntidad.CHH, "Juárez"));
        municipios.add(new Localidad("101", TClaveEntidad.CHP, "Tuxtla Gutiérrez"));
        municipios.add(new Localidad("078", TClaveEntidad.CHP, "San Cristóbal de las Casas"));
        municipios.add(new Localidad("089", TClaveEntidad.CHP, "Tapachula de Córdova y Ordóñez"));
        municipios.add(new Localidad("030", TClaveEntidad.COA, "Saltillo"));
        municipios.add(new Localidad("035", TClaveEntidad.COA, "Torreón"));
        municipios.add(new Localidad("002", TClaveEntidad.COL, "Colima"));
        municipios.add(new Localidad("007", TClaveEntidad.COL, "Manzanillo"));
        // Every DIF locality is named "Ciudad de México", so this alcaldía (Cuauhtémoc, 015)
        // matches all 16 of them and the first in list order, code "01", is preselected.
        municipios.add(new Localidad("015", TClaveEntidad.DIF, "Ciudad de México"));
        municipios.add(new Localidad("005", TClaveEntidad.DUR, "Victoria de Durango"));
        municipios.add(new Localidad("007", TClaveEntidad.DUR, "Gómez Palacio"));
        municipios.add(new Localidad("029", TClaveEntidad.GRO, "Chilpancingo de los Bravo"));
        municipios.add(new Localidad("001", TClaveEntidad.GRO, "Acapulco de Juárez"));
        // GUA has four rows; StringComparator sorts them to Celaya, Guanajuato, Irapuato, León de
        // los Aldama.
        municipios.add(new Localidad("015", TClaveEntidad.GUA, "Guanajuato"));
        municipios.add(new Localidad("020", TClaveEntidad.GUA, "León de los Aldama"));
        municipios.add(new Localidad("017", TClaveEntidad.GUA, "Irapuato"));
        municipios.add(new Localidad("007", TClaveEntidad.GUA, "Celaya"));
        municipios.add(new Localidad("048", TClaveEntidad.HID, "Pachuca de Soto"));
        municipios.add(new Localidad("039", TClaveEntidad.JAL, "Guadalajara"));
        municipios.add(new Localidad("120", TClaveEntidad.JAL, "Zapopan"));
        municipios.add(new Localidad("067", TClaveEntidad.JAL, "Puerto Vallarta"));
        // MEX has four rows, sorted to Ecatepec de Morelos, Naucalpan de Juárez, Tlalnepantla de
        // Baz, Toluca de Lerdo; Tlalnepantla precedes Toluca because l comes before o at the
        // second letter.
        municipios.add(new Localidad("106", TClaveEntidad.MEX, "Toluca de Lerdo"));
        municipios.add(new Localidad("057", TClaveEntidad.MEX, "Naucalpan de Juárez"));
        municipios.add(new Localidad("104", TClaveEntidad.MEX, "Tlalnepantla de Baz"));
        municipios.add(new Localidad("033", TClaveEntidad.MEX, "Ecatepec de Morelos"));
        municipios.add(new Localidad("053", TClaveEntidad.MIC, "Morelia"));
        municipios.add(new Localidad("102", TClaveEntidad.MIC, "Uruapan"));
        municipios.add(new Localidad("007", TClaveEntidad.MOR, "Cuernavaca"));
        municipios.add(new Localidad("006", TClaveEntidad.MOR, "Cuautla (Cuautla de Morelos)"));
        municipios.add(new Localidad("017", TClaveEntidad.NAY, "Tepic"));
        // NLE and ZAC both have a "Guadalupe"; only the state key tells them apart.
        municipios.add(new Localidad("039", TClaveEntidad.NLE, "Monterrey"));
        municipios.add(new Localidad("019", TClaveEntidad.NLE, "San Pedro Garza García"));
        municipios.add(new Localidad("026", TClaveEntidad.NLE, "Guadalupe"));
        municipios.add(new Localidad("046", TClaveEntidad.NLE, "San Nicolás de los Garza"));
        municipios.add(new Localidad("067", TClaveEntidad.OAX, "Oaxaca de Juárez"));
        municipios.add(new Localidad("043", TClaveEntidad.OAX, "Juchitán (Juchitán de Zaragoza)"));
        municipios.add(new Localidad("114", TClaveEntidad.PUE, "Puebla (Heroica Puebla)"));
        municipios.add(new Localidad("156", TClaveEntidad.PUE, "Tehuacan"));
        // Rows use the QTO constant; getEntidad turns both QUE and QTO from the files into this
        // same constant.
        municipios.add(new Localidad("014", TClaveEntidad.QTO, "Querétaro"));
        municipios.add(new Localidad("016", TClaveEntidad.QTO, "San Juan del Rio"));
        // Listed as Chetumal then Cancún, but sorting by name reverses them, since a comes before
        // h at the second letter.
        municipios.add(new Localidad("004", TClaveEntidad.ROO, "Chetumal"));
        municipios.add(new Localidad("005", TClaveEntidad.ROO, "Cancún"));
        municipios.add(new Localidad("006", TClaveEntidad.SIN, "Culiacán Rosales"));
        municipios.add(new Localidad("012", TClaveEntidad.SIN, "Mazatlán"));
        municipios.add(new Localidad("001", TClaveEntidad.SIN, "Los Mochis"));
        municipios.add(new Localidad("028", TClaveEntidad.SLP, "San Luis Potosí"));
        municipios.add(new Localidad("013", TClaveEntidad.SLP, "Ciudad Valles"));
        municipios.add(new Localidad("030", TClaveEntidad.SON, "Hermosillo"));
        municipios.add(new Localidad("018", TClaveEntidad.SON, "Ciudad Obregón"));
        // TAB has only this row, so the municipio list filtered for TAB holds a single element.
        municipios.add(new Localidad("004", TClaveEntidad.TAB, "Villahermosa"));
        // TAM rows sort to Ciudad Victoria, Nuevo Laredo, Reynosa, Tampico.
        municipios.add(new Localidad("041", TClaveEntidad.TAM, "Ciudad Victoria"));
        municipios.add(new Localidad("032", TClaveEntidad.TAM, "Reynosa"));
        municipios.add(new Localidad("038", TClaveEntidad.TAM, "Tampico"));
        municipios.add(new Localidad("027", TClaveEntidad.TAM, "Nuevo Laredo"));
        municipios.add(new Localidad("033", TClaveEntidad.TLA, "Tlaxcala (Tlaxcala de Xicotencatl)"));
        municipios.add(new Localidad("087", TClaveEntidad.VER, "Xalapa-Enríquez"));
        municipios.add(new Localidad("193", TClaveEntidad.VER, "Veracruz"));
        municipios.add(new Localidad("039", TClaveEntidad.VER, "Coatzacoalcos"));
        municipios.add(new Localidad("050", TClaveEntidad.YUC, "Mérida"));
        municipios.add(new Localidad("102", TClaveEntidad.YUC, "Valladolid"));
        municipios.add(new Localidad("056", TClaveEntidad.ZAC, "Zacatecas"));
        municipios.add(new Localidad("010", TClaveEntidad.ZAC, "Fresnillo"));
        // ZAC's Guadalupe has code 017 and NLE's has 026; a postal-code lookup by municipio picks
        // the right one only when the matching state is passed with the code.
        municipios.add(new Localidad("017", TClaveEntidad.ZAC, "Guadalupe"));
        // Every state key has at least one row, so getMunicipios(CEstado) is never empty for a
        // Mexican state. The declared type is ArrayList, as in getLocalidades.
        return municipios;
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException relanzar(Throwable thrown) throws T {
        // The cast to T is unchecked. At run time T is erased, so the same throwable object is
        // thrown unchanged, whatever its real class. When a caller does not name T and nothing
        // else constrains it, the compiler infers RuntimeException, so the caller needs no throws
        // clause for a checked exception. The method never returns normally. Its RuntimeException
        // return type exists only so a caller can write "throw relanzar(e);" and satisfy the
        // compiler's flow analysis. If thrown is null, the throw statement raises a
        // NullPointerException instead.
        throw (T) thrown;
    }

}
