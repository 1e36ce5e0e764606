// Stand-in for SAT's Comercio Exterior complement binding (mx.gob.sat.comercioexterior), written for this module: only the members its code uses.
package mx.gob.sat.comercioexterior;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element cce:ComercioExterior. Child elements are qualified in the ComercioExterior
 * namespace (see package-info); attributes are unqualified, as in SAT's XSD. This namespace
 * belongs to version 1.0, whose Destinatario carries a single Domicilio, as the module uses it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"emisor", "receptor", "destinatario", "mercancias"})
@XmlRootElement(name = "ComercioExterior")
public class ComercioExterior {

    @XmlElement(name = "Emisor")
    protected ComercioExterior.Emisor emisor;
    @XmlElement(name = "Receptor", required = true)
    protected ComercioExterior.Receptor receptor;
    @XmlElement(name = "Destinatario")
    protected ComercioExterior.Destinatario destinatario;
    @XmlElement(name = "Mercancias")
    protected ComercioExterior.Mercancias mercancias;

    /** SAT's XSD for this namespace fixes it to "1.0"; written unless a caller sets another value. */
    @XmlAttribute(name = "Version", required = true)
    protected String version = "1.0";
    @XmlAttribute(name = "TipoOperacion", required = true)
    protected String tipoOperacion;
    @XmlAttribute(name = "ClaveDePedimento")
    protected CClavePedimento claveDePedimento;
    @XmlAttribute(name = "CertificadoOrigen")
    protected Integer certificadoOrigen;
    @XmlAttribute(name = "NumCertificadoOrigen")
    protected String numCertificadoOrigen;
    @XmlAttribute(name = "NumeroExportadorConfiable")
    protected String numeroExportadorConfiable;
    @XmlAttribute(name = "Incoterm")
    protected CINCOTERM incoterm;
    @XmlAttribute(name = "Subdivision")
    protected Integer subdivision;
    @XmlAttribute(name = "Observaciones")
    protected String observaciones;
    @XmlAttribute(name = "TipoCambioUSD")
    protected BigDecimal tipoCambioUSD;
    @XmlAttribute(name = "TotalUSD")
    protected BigDecimal totalUSD;

    public ComercioExterior() {
    }

    public void setEmisor(ComercioExterior.Emisor value) {
        this.emisor = value;
    }

    public void setReceptor(ComercioExterior.Receptor value) {
        this.receptor = value;
    }

    public void setDestinatario(ComercioExterior.Destinatario value) {
        this.destinatario = value;
    }

    public void setMercancias(ComercioExterior.Mercancias value) {
        this.mercancias = value;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public void setTipoOperacion(String value) {
        this.tipoOperacion = value;
    }

    public void setClaveDePedimento(CClavePedimento value) {
        this.claveDePedimento = value;
    }

    public void setCertificadoOrigen(Integer value) {
        this.certificadoOrigen = value;
    }

    public void setNumCertificadoOrigen(String value) {
        this.numCertificadoOrigen = value;
    }

    public void setNumeroExportadorConfiable(String value) {
        this.numeroExportadorConfiable = value;
    }

    public void setIncoterm(CINCOTERM value) {
        this.incoterm = value;
    }

    public void setSubdivision(Integer value) {
        this.subdivision = value;
    }

    public void setObservaciones(String value) {
        this.observaciones = value;
    }

    public BigDecimal getTipoCambioUSD() {
        return tipoCambioUSD;
    }

    public void setTipoCambioUSD(BigDecimal value) {
        this.tipoCambioUSD = value;
    }

    public void setTotalUSD(BigDecimal value) {
        this.totalUSD = value;
    }

    /** Element cce:Emisor. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Emisor {

        @XmlAttribute(name = "Curp")
        protected String curp;

        public Emisor() {
        }

        public void setCurp(String value) {
            this.curp = value;
        }
    }

    /** Element cce:Receptor. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Receptor {

        @XmlAttribute(name = "Curp")
        protected String curp;
        @XmlAttribute(name = "NumRegIdTrib", required = true)
        protected String numRegIdTrib;

        public Receptor() {
        }

        public void setCurp(String value) {
            this.curp = value;
        }

        public void setNumRegIdTrib(String value) {
            this.numRegIdTrib = value;
        }
    }

    /** Element cce:Destinatario with its one cce:Domicilio. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"domicilio"})
    public static class Destinatario {

        @XmlElement(name = "Domicilio", required = true)
        protected ComercioExterior.Destinatario.Domicilio domicilio;

        @XmlAttribute(name = "NumRegIdTrib")
        protected String numRegIdTrib;
        @XmlAttribute(name = "Rfc")
        protected String rfc;
        @XmlAttribute(name = "Curp")
        protected String curp;
        @XmlAttribute(name = "Nombre")
        protected String nombre;

        public Destinatario() {
        }

        public void setDomicilio(ComercioExterior.Destinatario.Domicilio value) {
            this.domicilio = value;
        }

        public void setNumRegIdTrib(String value) {
            this.numRegIdTrib = value;
        }

        public void setRfc(String value) {
            this.rfc = value;
        }

        public void setCurp(String value) {
            this.curp = value;
        }

        public void setNombre(String value) {
            this.nombre = value;
        }

        /** Element cce:Domicilio. Estado holds the state key as text; Pais is a c_Pais key. */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Domicilio {

            @XmlAttribute(name = "Calle", required = true)
            protected String calle;
            @XmlAttribute(name = "NumeroExterior")
            protected String numeroExterior;
            @XmlAttribute(name = "NumeroInterior")
            protected String numeroInterior;
            @XmlAttribute(name = "Colonia")
            protected String colonia;
            @XmlAttribute(name = "Localidad")
            protected String localidad;
            @XmlAttribute(name = "Referencia")
            protected String referencia;
            @XmlAttribute(name = "Municipio")
            protected String municipio;
            @XmlAttribute(name = "Estado", required = true)
            protected String estado;
            @XmlAttribute(name = "Pais", required = true)
            protected CPais pais;
            @XmlAttribute(name = "CodigoPostal", required = true)
            protected String codigoPostal;

            public Domicilio() {
            }

            public String getCalle() {
                return calle;
            }

            public void setCalle(String value) {
                this.calle = value;
            }

            public String getNumeroExterior() {
                return numeroExterior;
            }

            public void setNumeroExterior(String value) {
                this.numeroExterior = value;
            }

            public String getNumeroInterior() {
                return numeroInterior;
            }

            public void setNumeroInterior(String value) {
                this.numeroInterior = value;
            }

            public String getColonia() {
                return colonia;
            }

            public void setColonia(String value) {
                this.colonia = value;
            }

            public String getLocalidad() {
                return localidad;
            }

            public void setLocalidad(String value) {
                this.localidad = value;
            }

            public String getReferencia() {
                return referencia;
            }

            public void setReferencia(String value) {
                this.referencia = value;
            }

            public String getMunicipio() {
                return municipio;
            }

            public void setMunicipio(String value) {
                this.municipio = value;
            }

            public String getEstado() {
                return estado;
            }

            public void setEstado(String value) {
                this.estado = value;
            }

            public CPais getPais() {
                return pais;
            }

            public void setPais(CPais value) {
                this.pais = value;
            }

            public String getCodigoPostal() {
                return codigoPostal;
            }

            public void setCodigoPostal(String value) {
                this.codigoPostal = value;
            }
        }
    }

    /** Element cce:Mercancias. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"mercancia"})
    public static class Mercancias {

        @XmlElement(name = "Mercancia", required = true)
        protected List<ComercioExterior.Mercancias.Mercancia> mercancia;

        public Mercancias() {
        }

        /** The live list: adding to it adds Mercancia elements. */
        public List<ComercioExterior.Mercancias.Mercancia> getMercancia() {
            if (mercancia == null) {
                mercancia = new ArrayList<>();
            }
            return mercancia;
        }

        /** Element cce:Mercancia. UnidadAduana holds the c_UnidadMedidaAduana key as text. */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"descripcionesEspecificas"})
        public static class Mercancia {

            @XmlElement(name = "DescripcionesEspecificas")
            protected List<ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas> descripcionesEspecificas;

            @XmlAttribute(name = "NoIdentificacion", required = true)
            protected String noIdentificacion;
            @XmlAttribute(name = "FraccionArancelaria")
            protected String fraccionArancelaria;
            @XmlAttribute(name = "CantidadAduana")
            protected BigDecimal cantidadAduana;
            @XmlAttribute(name = "UnidadAduana")
            protected String unidadAduana;
            @XmlAttribute(name = "ValorUnitarioAduana")
            protected BigDecimal valorUnitarioAduana;
            @XmlAttribute(name = "ValorDolares", required = true)
            protected BigDecimal valorDolares;

            public Mercancia() {
            }

            /** The live list: adding to it adds DescripcionesEspecificas elements. */
            public List<ComercioExterior.Mercancias.Mercancia.DescripcionesEspecificas> getDescripcionesEspecificas() {
                if (descripcionesEspecificas == null) {
                    descripcionesEspecificas = new ArrayList<>();
                }
                return descripcionesEspecificas;
            }

            public String getNoIdentificacion() {
                return noIdentificacion;
            }

            public void setNoIdentificacion(String value) {
                this.noIdentificacion = value;
            }

            public String getFraccionArancelaria() {
                return fraccionArancelaria;
            }

            public void setFraccionArancelaria(String value) {
                this.fraccionArancelaria = value;
            }

            public BigDecimal getCantidadAduana() {
                return cantidadAduana;
            }

            public void setCantidadAduana(BigDecimal value) {
                this.cantidadAduana = value;
            }

            public String getUnidadAduana() {
                return unidadAduana;
            }

            public void setUnidadAduana(String value) {
                this.unidadAduana = value;
            }

            public BigDecimal getValorUnitarioAduana() {
                return valorUnitarioAduana;
            }

            public void setValorUnitarioAduana(BigDecimal value) {
                this.valorUnitarioAduana = value;
            }

            public BigDecimal getValorDolares() {
                return valorDolares;
            }

            public void setValorDolares(BigDecimal value) {
                this.valorDolares = value;
            }

            /**
             * Element cce:DescripcionesEspecificas. The fields are public because the goods
             * dialog (another package) reads them directly.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DescripcionesEspecificas {

                @XmlAttribute(name = "Marca", required = true)
                public String marca;
                @XmlAttribute(name = "Modelo")
                public String modelo;
                @XmlAttribute(name = "SubModelo")
                public String subModelo;
                @XmlAttribute(name = "NumeroSerie")
                public String numeroSerie;

                public DescripcionesEspecificas() {
                }

                public String getMarca() {
                    return marca;
                }

                public void setMarca(String value) {
                    this.marca = value;
                }

                public String getModelo() {
                    return modelo;
                }

                public void setModelo(String value) {
                    this.modelo = value;
                }

                public String getSubModelo() {
                    return subModelo;
                }

                public void setSubModelo(String value) {
                    this.subModelo = value;
                }

                public String getNumeroSerie() {
                    return numeroSerie;
                }

                public void setNumeroSerie(String value) {
                    this.numeroSerie = value;
                }
            }
        }
    }
}
