/*
 * Parses a CFDI 3.2 XML stream with JAXB into the Comprobante schema and keeps the unmarshalled
 * root inside a Documento. A new JAXBContext is built on every construction, and a malformed
 * stream surfaces as a JAXBException from the constructor.
 */
package jalralio.seselloscfdi.util;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import mx.bigdata.sat.cfdi.v32.schema.Comprobante;

/**
 * Documento CFDI 3.2 leido de un XML.
 */
public class MiCFD32 {

    private final Documento comprobante;

    public MiCFD32(InputStream in) throws JAXBException {
        comprobante = new Documento(JAXBContext.newInstance(Comprobante.class).createUnmarshaller().unmarshal(in));
    }

    public Documento getComprobante() {
        return comprobante;
    }

    /**
     * Raiz del documento leido.
     */
    public static class Documento {

        private final Object comprobante;

        Documento(Object comprobante) {
            this.comprobante = comprobante;
        }

        public Object getComprobante() {
            return comprobante;
        }
    }
}
