// Stand-in for SAT's Comercio Exterior complement binding (mx.gob.sat.comercioexterior), written for this module: only the members its code uses.
package mx.gob.sat.comercioexterior;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** SAT's c_ClavePedimento catalogue, reduced to the key the module writes. */
@XmlType(name = "c_ClavePedimento")
@XmlEnum
public enum CClavePedimento {
    @XmlEnumValue("A1")
    A_1
}
