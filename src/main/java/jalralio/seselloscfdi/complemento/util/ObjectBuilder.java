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

public class ObjectBuilder
{

    public static final String ARCHIVO_CODIGOS_POSTALES = "/jalralio/seselloscfdi/resources/codigospostales.csv";
    public static final String ARCHIVO_COLONIAS = "/jalralio/seselloscfdi/resources/colonias.csv";
    public static final String ARCHIVO_ARANCELES ="/jalralio/seselloscfdi/resources/aranceles.csv";
    
    public static final boolean existsColoniasFile() {
        if(getFileAsInputstream(ARCHIVO_COLONIAS) != null)
            return true;
        return false;
    }

    public static final boolean existsCodigosPostalesFile() {
        if(getFileAsInputstream(ARCHIVO_CODIGOS_POSTALES) != null)
            return true;
        return false;
    }
    
    public static final boolean existsArancelesFile() {
        if(getFileAsInputstream(ARCHIVO_ARANCELES) != null)
            return true;
        return false;
    }
    
    /**
     * The leading slash makes the path absolute from the classpath root. The result is null when
     * the resource is missing.
     */
    public static final InputStream getFileAsInputstream(String file) {
        return ObjectBuilder.class.getResourceAsStream(file);
    }
    
    /**
     * A new list is built on each call, so callers can change it without affecting others. Entries
     * appear in the order added.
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
        // The municipios are kept when their state matches, then sorted by description with
        // StringComparator.
        return getMunicipios().stream().filter(i->i.getEstado() == estado.getEstado())
                .sorted((A, B)->StringComparator(A.getDescripcion(), B.getDescripcion()))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    //
    // Obtiene las localidades del mismo estado que el municipio dado.
    // @param municipio
    //
    public static final ObservableArrayList<Localidad> getLocalidades(Localidad municipio) {
        // Only the state is compared, so every locality of the municipio's state is returned,
        // sorted by description.
        return getLocalidades().stream()
                .filter(i->i.getEstado() == municipio.getEstado())
                .sorted((A, B)->StringComparator(A.getDescripcion(), B.getDescripcion()))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    public static final ObservableArrayList<Pais> getPaises() {
        // Sorting by name happens before mapping, so the resulting Pais list is in alphabetical
        // name order.
        return Stream.of(PaisUtil.PaisWrapper.values())
                .sorted((A, B)->StringComparator(A.getNombre(), B.getNombre()))
                .map(i -> new Pais(i.getCpais(), i.getNombre()))        
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }

    public static final ObservableArrayList<PaisUtil.PaisWrapper> getPaisesWrapper(){
        // Countries keep their declaration order here, unlike getPaises, which sorts by name.
        return new ObservableArrayList<>(PaisUtil.PaisWrapper.values());
    }
    
    public static final ObservableArrayList<PaisUtil.CEstado> getEstadosMexicanos() {
        // Only entries whose country code is "MEX" are kept, in their declaration order.
        return Stream.of(PaisUtil.CEstado.values())
                .filter(i -> i.getPais().equals("MEX"))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    public static final ObservableArrayList<PaisUtil.CEstado> getEstadosAmericanos() {
        return Stream.of(PaisUtil.CEstado.values())
                .filter(i -> i.getPais().equals("USA"))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    public static final ObservableArrayList<PaisUtil.CEstado> getEstadosCanadienses() {
        return Stream.of(PaisUtil.CEstado.values())
                .filter(i -> i.getPais().equals("CAN"))
                .collect(Collectors.toCollection(ObservableArrayList::new));
    }
    
    // Columnas del archivo: codigo postal, entidad, municipio y, opcionalmente, localidad
    public static final ArrayList<CodigoPostal> getCodigosPostales() {
        ArrayList<CodigoPostal> codigos = new ArrayList<>();
        // The resource must exist, because a missing file gives a null stream here and fails
        // outside the IOException handler; existsCodigosPostalesFile checks this.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getFileAsInputstream(ObjectBuilder.ARCHIVO_CODIGOS_POSTALES)))){
            reader.lines()
                    .map(i -> i.split(","))
                    .filter(a -> a.length >= 3)
                    .forEach(line -> {
                        // split drops trailing empty fields, so "01000,X,Y," yields three columns
                        // and is stored without localidad. Rows with more than four columns are
                        // skipped.
                        if(line.length == 3)
                            codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2]));
                        else if(line.length == 4)
                            codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2], line[3]));
                    });
            
        } catch (IOException ex) {
            // On a read error, the rows parsed so far are still returned.
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        return codigos;
    }
    
    public static final String getCodigosPostalesPorMunicipioLocalidad(TClaveEntidad estado, String municipio, String localidad) {
        ArrayList<CodigoPostal> codigos = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getFileAsInputstream(ObjectBuilder.ARCHIVO_CODIGOS_POSTALES)))){
            // forEachOrdered runs the action one element at a time in file order, so the plain
            // ArrayList is filled without concurrent adds even though the stream is parallel.
            reader.lines().parallel()
                    .map(i->i.split(","))
                    .filter(a -> {
                        // A row matches only with at least four columns and equal state name,
                        // municipio and localidad; the first such row in file order gives the
                        // result.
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
                    // Returning inside the try still closes the reader first; null means no row
                    // matched.
                    if(!codigos.isEmpty()) {
                        return codigos.get(0).getCP();
                    }
        } catch (IOException ex) {
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;        
    }
    
    public static final String getCodigoPostalParaElMunicipio(String codigoMunicipio, TClaveEntidad estado) {
        
        ArrayList<CodigoPostal> codigos = new ArrayList<>();
        
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getFileAsInputstream(ObjectBuilder.ARCHIVO_CODIGOS_POSTALES)))){
            // The parallel stream is consumed with forEachOrdered, so codigos keeps file order and
            // is never added to concurrently.
            reader.lines().parallel()
                    .map(i->i.split(","))
                    .filter(a -> a.length >= 3)
                    .filter(b -> {
                        if(b[1].equals(estado.name()) && b[2].equals(codigoMunicipio)) 
                            return true;
                        return false;
                    })
                    .forEachOrdered(line -> {
                        if(line.length == 3)
                            codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2]));
                        else if(line.length == 4)
                            codigos.add(new CodigoPostal(line[0], ObjectBuilder.getEntidad(line[1]), line[2], line[3]));
                    });
        } catch (IOException ex) {
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Only the first match in file order is returned, even when the municipio has several
        // codes; null when none matches.
        if(!codigos.isEmpty())
            return codigos.get(0).getCP();
        
        return null;
    }
    
    public static final ObservableArrayList<FraccionArancelaria> getArancelares(){
        ObservableArrayList<FraccionArancelaria> aranceles = new ObservableArrayList<>(new FraccionArancelaria[0]);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getFileAsInputstream(ObjectBuilder.ARCHIVO_ARANCELES)))){
            // toFraccion also receives the raw line. Null results are dropped, and collect keeps
            // file order despite the parallel stream. On an IOException the empty list from above
            // is returned.
            aranceles = reader.lines().parallel()
                    .map(i->ObjectBuilder.toFraccion(i.split(","), i))
                    .filter(a -> a != null)
                    .collect(Collectors.toCollection(ObservableArrayList::new));
        } catch (IOException ex) {
            Logger.getLogger(ObjectBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        return aranceles;
    }

}
