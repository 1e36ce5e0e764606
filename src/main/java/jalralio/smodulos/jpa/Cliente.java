/*
 * JPA entity that holds a customer's tax identifiers and address as plain strings, with a
 * generated cliId and a getter and setter for each field. This class checks no value; every field
 * keeps whatever text the caller sets.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Cliente implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until the entity is persisted, and no getter exposes it.
     */
    @Id
    @GeneratedValue
    private Integer cliId;
    private String nombre;
    /**
     * Stored as given; format checks such as ValidationUtil.validateRFC are not applied in this
     * class.
     */
    private String rfc;
    private String curp;
    /**
     * A plain text column; nothing here ties it to the Pais or CPais types.
     */
    private String pais;
    /**
     * Stored as text, so leading zeros in a postal code are kept.
     */
    private String codigoPostal;
    private String colonia;
    private String localidad;
    private String domicilio;
    private String noExt;
    private String noInt;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    public String getCurp() {
        return curp;
    }

    public void setCurp(String curp) {
        this.curp = curp;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getColonia() {
        return colonia;
    }

    public void setColonia(String colonia) {
        this.colonia = colonia;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getDomicilio() {
        return domicilio;
    }

    public void setDomicilio(String domicilio) {
        this.domicilio = domicilio;
    }

    public String getNoExt() {
        return noExt;
    }

    public void setNoExt(String noExt) {
        this.noExt = noExt;
    }

    public String getNoInt() {
        return noInt;
    }

    public void setNoInt(String noInt) {
        this.noInt = noInt;
    }
}
