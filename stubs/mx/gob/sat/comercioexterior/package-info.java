// Stand-in for SAT's Comercio Exterior complement binding (mx.gob.sat.comercioexterior), written for this module: only the members its code uses.
@XmlSchema(namespace = "http://www.sat.gob.mx/ComercioExterior", elementFormDefault = XmlNsForm.QUALIFIED,
        xmlns = @XmlNs(prefix = "cce", namespaceURI = "http://www.sat.gob.mx/ComercioExterior"))
package mx.gob.sat.comercioexterior;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
