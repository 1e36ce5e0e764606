/*
 * Persists one digital seal: the certificate and private-key files as byte arrays with their file
 * names, the two validity dates, the key password, an optional PFX bundle and a flag that marks
 * the default seal. Each setter stores the new value and then passes the old and new values to
 * every listener registered through addPropertyChangeListener, so bound views see each change made
 * through a setter. The id sits on a field, so JPA reads and writes the fields directly; neither
 * the constructors nor JPA loading notify anyone.
 */
package jalralio.smodulos.jpa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
public class SelloDigital implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Marked transient so JPA maps no column for the listener list. It is created with every
     * instance, including those JPA builds through the no-argument constructor.
     */
    @Transient
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * Null until the entity is persisted, when the provider generates it; the tests pass null here
     * before creating a seal.
     */
    @Id
    @GeneratedValue
    private Integer sdiId;
    private String nombreCer;
    /**
     * Raw certificate bytes, loaded together with the row instead of on first access.
     */
    @Lob
    @Basic(fetch = javax.persistence.FetchType.EAGER)
    private byte[] fCer;
    private String nombreKey;
    @Lob
    @Basic(fetch = javax.persistence.FetchType.EAGER)
    private byte[] fKey;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaSol;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaVen;
    /**
     * The test decrypts this value with a text encryptor and gets back the typed password, so what
     * is stored here is its encrypted text.
     */
    @Column(length = 255)
    private String pwd;
    /**
     * Stays null until a PFX is generated; the table's PFX column reads false for a seal with
     * none.
     */
    @Lob
    @Basic(fetch = javax.persistence.FetchType.EAGER)
    private byte[] pfxFile;
    /**
     * Boolean rather than boolean, so an unset row can hold null.
     */
    private Boolean seleccionado;

    public SelloDigital() {
    }

    /**
     * Leaves pfxFile null, so a seal built here has no PFX until setPfxFile is called.
     */
    public SelloDigital(Integer sdiId, String nombreCer, byte[] fCer, String nombreKey, byte[] fKey, Date fechaSol, Date fechaVen, String pwd, Boolean seleccionado) {
        this.sdiId = sdiId;
        this.nombreCer = nombreCer;
        this.fCer = fCer;
        this.nombreKey = nombreKey;
        this.fKey = fKey;
        this.fechaSol = fechaSol;
        this.fechaVen = fechaVen;
        this.pwd = pwd;
        this.seleccionado = seleccionado;
    }

    public Integer getSdiId() {
        return sdiId;
    }

    public void setSdiId(Integer sdiId) {
        Integer oldSdiId = this.sdiId;
        this.sdiId = sdiId;
        changeSupport.firePropertyChange("sdiId", oldSdiId, sdiId);
    }

    public String getNombreCer() {
        return nombreCer;
    }

    public void setNombreCer(String nombreCer) {
        String oldNombreCer = this.nombreCer;
        this.nombreCer = nombreCer;
        changeSupport.firePropertyChange("nombreCer", oldNombreCer, nombreCer);
    }

    public byte[] getFCer() {
        return fCer;
    }

    /**
     * The event name is FCer, not fCer, because the JavaBeans rule keeps a name whose first two
     * letters are capitals, so it matches the property seen through getFCer. Arrays compare by
     * identity, so a new array with the same bytes still fires, while passing the same array again
     * fires nothing.
     */
    public void setFCer(byte[] fCer) {
        byte[] oldFCer = this.fCer;
        this.fCer = fCer;
        changeSupport.firePropertyChange("FCer", oldFCer, fCer);
    }

    public String getNombreKey() {
        return nombreKey;
    }

    public void setNombreKey(String nombreKey) {
        String oldNombreKey = this.nombreKey;
        this.nombreKey = nombreKey;
        changeSupport.firePropertyChange("nombreKey", oldNombreKey, nombreKey);
    }

    public byte[] getFKey() {
        return fKey;
    }

    public void setFKey(byte[] fKey) {
        byte[] oldFKey = this.fKey;
        this.fKey = fKey;
        changeSupport.firePropertyChange("FKey", oldFKey, fKey);
    }

    public Date getFechaSol() {
        return fechaSol;
    }

    public void setFechaSol(Date fechaSol) {
        Date oldFechaSol = this.fechaSol;
        this.fechaSol = fechaSol;
        changeSupport.firePropertyChange("fechaSol", oldFechaSol, fechaSol);
    }

    public Date getFechaVen() {
        return fechaVen;
    }

    public void setFechaVen(Date fechaVen) {
        Date oldFechaVen = this.fechaVen;
        this.fechaVen = fechaVen;
        changeSupport.firePropertyChange("fechaVen", oldFechaVen, fechaVen);
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        String oldPwd = this.pwd;
        this.pwd = pwd;
        changeSupport.firePropertyChange("pwd", oldPwd, pwd);
    }

    public byte[] getPfxFile() {
        return pfxFile;
    }

    public void setPfxFile(byte[] pfxFile) {
        byte[] oldPfxFile = this.pfxFile;
        this.pfxFile = pfxFile;
        changeSupport.firePropertyChange("pfxFile", oldPfxFile, pfxFile);
    }

    public Boolean getSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(Boolean seleccionado) {
        Boolean oldSeleccionado = this.seleccionado;
        this.seleccionado = seleccionado;
        changeSupport.firePropertyChange("seleccionado", oldSeleccionado, seleccionado);
    }

    /**
     * Listeners receive the events of every setter; removing one that was never added does
     * nothing.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
