/*
 * Builds certificates and keys from input streams. The key methods read the stream as text,
 * base64-decode it through Base64Util, and hand the bytes to a KeyFactory for the named algorithm.
 * Public keys use the X.509 SubjectPublicKeyInfo encoding and private keys use PKCS#8.
 */
package cn.uc.gamesdk.wdj.support;

import android.text.TextUtils;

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

public class KeyLoader {

    /**
     * 加载证书文件
     */
    public static Certificate loadCertificate(InputStream ins) throws Exception {
        // The standard X.509 CertificateFactory reads one certificate from the stream, in either
        // DER or PEM form.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        return cf.generateCertificate(ins);
    }

    /**
     * 读取公钥文件
     */
    public static PublicKey loadPublicKey(String algorithm, InputStream ins) throws NoSuchAlgorithmException, Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        StringWriter stringWriter = new StringWriter();
        // Reads the whole stream as characters in the platform default charset before
        // base64-decoding; the stream is not closed here.
        IoUtils.copy(new InputStreamReader(ins), stringWriter);
        byte[] keyBytes = Base64Util.decode(stringWriter.toString());
        return keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 读取私钥文件，一个字符串，经base64解码
     */
    public static PrivateKey loadPrivateKey(String algorithm, InputStream ins) throws NoSuchAlgorithmException, Exception {
        PrivateKey privateKey = null;
        // A null stream or an empty or null algorithm returns null instead of throwing, unlike
        // loadPublicKey.
        if ((ins != null) && (!TextUtils.isEmpty(algorithm))) {
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            byte[] encodedKey = Base64Util.decode(IoUtils.readString(ins));
            privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
        }
        return privateKey;
    }

}
