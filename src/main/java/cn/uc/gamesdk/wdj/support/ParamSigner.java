/*
 * Builds the text that a gateway request is signed over. The map is copied into a sorted map, then
 * each entry except "sign" and the excluded keys is written as key=value, with "&" between
 * entries.
 */
package cn.uc.gamesdk.wdj.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网关请求的待签名串：除 sign 外的参数按键名升序，以 "k=v" 用 "&" 连接。
 */
public class ParamSigner {

    public static final String SIGN_RSA = "RSA";

    /**
     * @param params 参数
     * @param excludeKeys 另外不参与签名的键名，可为 null
     * @param urlEncode 值是否先做 UTF-8 URL 编码
     */
    public static String buildSignString(Map<String, String> params, String[] excludeKeys, boolean urlEncode)
            throws UnsupportedEncodingException {
        List<String> excludes = excludeKeys == null ? null : Arrays.asList(excludeKeys);
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders keys in ascending String order, so {b=2, a=1} gives "a=1&b=2".
        // The caller's map is left as it was.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            String key = entry.getKey();
            if ("sign".equals(key) || (excludes != null && excludes.contains(key))) {
                continue;
            }
            // A null value signs as an empty string, so {a=null} gives "a=".
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are URL-encoded, never keys. A space in a value becomes "+" under
            // URLEncoder.
            sb.append(key).append('=').append(urlEncode ? URLEncoder.encode(value, "UTF-8") : value);
        }
        return sb.toString();
    }
}
