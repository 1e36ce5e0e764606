// Stand-in for SAT's INE complement binding (mx.gob.sat.ine), written for this module: only the members its code uses.
package mx.gob.sat.ine;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** INE t_TipoProc: the values of INE/@TipoProceso. */
@XmlType(name = "t_TipoProc")
@XmlEnum
public enum TTipoProc {
    @XmlEnumValue("Ordinario")
    ORDINARIO,
    @XmlEnumValue("Precampaña")
    PRECAMPAÑA,
    @XmlEnumValue("Campaña")
    CAMPAÑA
}
