// Stand-in, written for this module, for the CFDI 3.2 schema binding (not served by any registry):
// the root element Comprobante of namespace http://www.sat.gob.mx/cfd/3, with only the
// noCertificado attribute that this module reads; everything else in the document is ignored.
package mx.bigdata.sat.cfdi.v32.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Comprobante", namespace = "http://www.sat.gob.mx/cfd/3")
@XmlAccessorType(XmlAccessType.FIELD)
public class Comprobante {

    @XmlAttribute
    protected String noCertificado;

    public String getNoCertificado() {
        return noCertificado;
    }
}
