/*
 * Turns key material from input streams into java.security objects. An X.509 certificate is parsed
 * straight from the stream. A public key and a private key are each read as Base64 text, decoded
 * to bytes and wrapped in an X.509 or PKCS#8 key spec for the named algorithm's KeyFactory. Only
 * the private-key method checks its inputs; the other two pass them on as given.
 */
package cn.uc.gamesdk.wdj.pay.uc.util;

import android.text.TextUtils;

import cn.uc.gamesdk.wdj.support.Base64Util;
import cn.uc.gamesdk.wdj.support.IoUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 密匙读取，返回匙实体类
 * 
 * 
 */
public class KeyReader {

    /**
     * get certificate<br>
     * 
     * @param is
     *            in put stream
     * @return certificate
     * @throws Exception
     *             ..
     */
    public static Certificate getCertificateFromX509(InputStream is) throws Exception {
        // Parses one certificate from the stream's current position; malformed input makes
        // generateCertificate throw CertificateException.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        return cf.generateCertificate(is);
    }

    /**
     * get public key <br>
     * 
     * @param algorithm
     *            algorithm
     * @param is
     *            in put stream
     * @return public key
     * @throws NoSuchAlgorithmException
     *             this NoSuchAlgorithmException
     * @throws Exception
     *             this Exception
     */
    public static PublicKey getPublicKeyFromX509(String algorithm, InputStream is)
            throws NoSuchAlgorithmException, Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        // InputStreamReader is given no charset, so the stream is read with the platform default
        // before the text is decoded.
        StringWriter writer = new StringWriter();
        IoUtils.copy(new InputStreamReader(is), writer);
        byte[] encodedKey = Base64Util.decode(writer.toString());
        // The decoded bytes must be a DER-encoded X.509 public key, or generatePublic throws
        // InvalidKeySpecException.
        return keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
    }

    /**
     * get private key <br>
     * 
     * @param algorithm
     *            algorithm
     * @param is
     *            in putstream
     * @return private key
     * @throws NoSuchAlgorithmException
     *             this NoSuchAlgorithmException
     * @throws Exception this Exception
     */
    public static PrivateKey getPrivateKeyFromPKCS8(String algorithm, InputStream is)
            throws NoSuchAlgorithmException, Exception {
        // A null stream or an empty algorithm returns null instead of throwing, so callers must
        // check the result.
        if (is == null || TextUtils.isEmpty(algorithm)) {
            return null;
        }
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        PrivateKey privateKey = null;
        byte[] encodedKey = Base64Util.decode(IoUtils.readString(is));
        // The decoded bytes must be a DER-encoded PKCS#8 private key for the same algorithm, or
        // generatePrivate throws InvalidKeySpecException.
        privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
        return privateKey;
    }
}
