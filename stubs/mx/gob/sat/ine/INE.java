// Stand-in for SAT's INE complement binding (mx.gob.sat.ine), written for this module: only the members its code uses.
package mx.gob.sat.ine;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element ine:INE of SAT's INE complement. Child elements are qualified in the INE
 * namespace (see package-info); attributes are unqualified, as in SAT's XSD.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"entidad"})
@XmlRootElement(name = "INE")
public class INE {

    @XmlElement(name = "Entidad")
    protected List<INE.Entidad> entidad;

    /** SAT's XSD fixes this to "1.1"; written unless a caller sets another value. */
    @XmlAttribute(name = "Version", required = true)
    protected String version = "1.1";

    @XmlAttribute(name = "TipoProceso", required = true)
    protected TTipoProc tipoProceso;

    @XmlAttribute(name = "TipoComite")
    protected TTipoComite tipoComite;

    @XmlAttribute(name = "IdContabilidad")
    protected Integer idContabilidad;

    public INE() {
    }

    /** The live list: adding to it adds Entidad elements. */
    public List<INE.Entidad> getEntidad() {
        if (entidad == null) {
            entidad = new ArrayList<>();
        }
        return entidad;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public void setTipoProceso(TTipoProc value) {
        this.tipoProceso = value;
    }

    public void setTipoComite(TTipoComite value) {
        this.tipoComite = value;
    }

    public void setIdContabilidad(Integer value) {
        this.idContabilidad = value;
    }

    /** Element ine:Entidad: a state key, an optional ámbito and its accounting ids. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"contabilidad"})
    public static class Entidad {

        @XmlElement(name = "Contabilidad")
        protected List<INE.Entidad.Contabilidad> contabilidad;

        @XmlAttribute(name = "ClaveEntidad", required = true)
        protected TClaveEntidad claveEntidad;

        @XmlAttribute(name = "Ambito")
        protected TAmbito ambito;

        public Entidad() {
        }

        /** The live list: adding to it adds Contabilidad elements. */
        public List<INE.Entidad.Contabilidad> getContabilidad() {
            if (contabilidad == null) {
                contabilidad = new ArrayList<>();
            }
            return contabilidad;
        }

        public TClaveEntidad getClaveEntidad() {
            return claveEntidad;
        }

        public void setClaveEntidad(TClaveEntidad value) {
            this.claveEntidad = value;
        }

        public TAmbito getAmbito() {
            return ambito;
        }

        public void setAmbito(TAmbito value) {
            this.ambito = value;
        }

        /** Element ine:Contabilidad with its required IdContabilidad. */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Contabilidad {

            @XmlAttribute(name = "IdContabilidad", required = true)
            protected int idContabilidad;

            public Contabilidad() {
            }

            public int getIdContabilidad() {
                return idContabilidad;
            }

            public void setIdContabilidad(int value) {
                this.idContabilidad = value;
            }
        }
    }
}
