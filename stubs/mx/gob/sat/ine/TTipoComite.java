// Stand-in for SAT's INE complement binding (mx.gob.sat.ine), written for this module: only the members its code uses.
package mx.gob.sat.ine;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** INE t_TipoComite: the values of INE/@TipoComite. */
@XmlType(name = "t_TipoComite")
@XmlEnum
public enum TTipoComite {
    @XmlEnumValue("Ejecutivo Nacional")
    EJECUTIVO_NACIONAL,
    @XmlEnumValue("Ejecutivo Estatal")
    EJECUTIVO_ESTATAL,
    @XmlEnumValue("Directivo Estatal")
    DIRECTIVO_ESTATAL
}
