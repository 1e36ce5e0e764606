// Stand-in for SAT's INE complement binding (mx.gob.sat.ine), written for this module: only the members its code uses.
@XmlSchema(namespace = "http://www.sat.gob.mx/ine", elementFormDefault = XmlNsForm.QUALIFIED,
        xmlns = @XmlNs(prefix = "ine", namespaceURI = "http://www.sat.gob.mx/ine"))
package mx.gob.sat.ine;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
