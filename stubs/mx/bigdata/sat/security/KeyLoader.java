// Stand-in, written for this module, for the SAT security library's KeyLoader (not served by any
// registry): only the two loaders its code calls. The work is handed on to Bouncy Castle and the JDK.
package mx.bigdata.sat.security;

import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;

public final class KeyLoader {

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private KeyLoader() {
    }

    /**
     * Decrypts a password-protected PKCS#8 DER private key (SAT's .key files); throws on a wrong password.
     */
    public static PrivateKey loadPKCS8PrivateKey(InputStream in, String password) throws Exception {
        PKCS8EncryptedPrivateKeyInfo info = new PKCS8EncryptedPrivateKeyInfo(in.readAllBytes());
        PrivateKeyInfo pki = info.decryptPrivateKeyInfo(
                new JceOpenSSLPKCS8DecryptorProviderBuilder().setProvider(BC).build(password.toCharArray()));
        return new JcaPEMKeyConverter().setProvider(BC).getPrivateKey(pki);
    }

    /**
     * Reads a DER (or PEM) X.509 certificate (SAT's .cer files).
     */
    public static X509Certificate loadX509Certificate(InputStream in) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
    }
}
