/*
 * Generates, for the tests, a fresh RSA key pair and writes a self-signed DER certificate valid
 * from INICIO to FIN. It also writes the private key as PKCS#8 encrypted with the given password
 * using triple-DES. Both files go into the given directory under nombre, which is also used as the
 * certificate's subject and issuer.
 */
package jalralio.seselloscfdi;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PKCS8Generator;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8EncryptorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Crea en la prueba un certificado .cer y su llave .key cifrada, como los que emite el SAT.
 */
public final class Certificados {

    /**
     * Fixed validity dates, so tests can compare table values with them exactly.
     */
    public static final Date INICIO = new Date(1700000000000L);
    public static final Date FIN = new Date(1800000000000L);

    public final File cer;
    public final File key;

    public Certificados(File dir, String nombre, String password) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        KeyPair kp = kpg.generateKeyPair();
        X500Name x500 = new X500Name("CN=" + nombre);
        byte[] der = new JcaX509v3CertificateBuilder(x500, BigInteger.valueOf(30001000L), INICIO, FIN, x500, kp.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();
        cer = new File(dir, nombre + ".cer");
        Files.write(cer.toPath(), der);
        // getContent returns the DER bytes of the encrypted key rather than PEM text. The provider
        // is passed directly, so Bouncy Castle does not need to be registered globally.
        byte[] llave = new JcaPKCS8Generator(kp.getPrivate(), new JceOpenSSLPKCS8EncryptorBuilder(PKCS8Generator.DES3_CBC)
                .setProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider()).setPassword(password.toCharArray()).build()).generate().getContent();
        key = new File(dir, nombre + ".key");
        Files.write(key.toPath(), llave);
    }
}
