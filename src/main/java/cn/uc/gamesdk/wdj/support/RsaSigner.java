/*
 * Signs UTF-8 text and checks signatures with SHA1withRSA. Each call loads its key from the key
 * text through KeyLoader, and signatures pass through Base64Util in both directions.
 */
package cn.uc.gamesdk.wdj.support;

import java.io.ByteArrayInputStream;
import java.security.Signature;

/**
 * SHA1withRSA 签名与验签，密钥为 Base64 文本（私钥 PKCS#8，公钥 X.509），签名为 Base64。
 */
public class RsaSigner {

    private static final String ALGORITHM = "SHA1withRSA";

    public static String sign(String data, String privateKey) throws ApiException {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            // The key text is handed to KeyLoader as UTF-8 bytes. A key that fails to load ends in
            // the catch below.
            signature.initSign(KeyLoader.loadPrivateKey("RSA", new ByteArrayInputStream(privateKey.getBytes("UTF-8"))));
            signature.update(data.getBytes("UTF-8"));
            return Base64Util.encode(signature.sign());
        } catch (Exception e) {
            throw new ApiException("sign error", e);
        }
    }

    public static boolean verify(String data, String sign, String publicKey) throws ApiException {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(KeyLoader.loadPublicKey("RSA", new ByteArrayInputStream(publicKey.getBytes("UTF-8"))));
            signature.update(data.getBytes("UTF-8"));
            // A signature that does not match returns false. A sign string that fails to decode or
            // verify throws and is wrapped below.
            return signature.verify(Base64Util.decode(sign));
        } catch (Exception e) {
            throw new ApiException("verify error", e);
        }
    }
}
