// Stand-in for SAT's INE complement binding (mx.gob.sat.ine), written for this module: only the members its code uses.
package mx.gob.sat.ine;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** INE t_Ambito: the values of Entidad/@Ambito. */
@XmlType(name = "t_Ambito")
@XmlEnum
public enum TAmbito {
    @XmlEnumValue("Local")
    LOCAL,
    @XmlEnumValue("Federal")
    FEDERAL
}
