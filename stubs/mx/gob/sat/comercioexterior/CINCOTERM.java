// Stand-in for SAT's Comercio Exterior complement binding (mx.gob.sat.comercioexterior), written for this module: only the members its code uses.
package mx.gob.sat.comercioexterior;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** SAT's c_INCOTERM catalogue; each XML value is the constant name. */
@XmlType(name = "c_INCOTERM")
@XmlEnum
public enum CINCOTERM {
    CFR, CIF, CPT, CIP, DAF, DAP, DAT, DDP, DDU, DEQ, DES, EXW, FAS, FCA, FOB
}
