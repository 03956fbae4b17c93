/*
 * Builds the text that a gateway response is verified against, with the request rule: sorted keys,
 * "sign" left out and raw values.
 */
package cn.uc.gamesdk.wdj.support;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 网关响应的待验签串，规则与请求相同。
 */
public class ResponseSignBuilder {

    public static String build(Map<String, String> rspMap) throws UnsupportedEncodingException {
        return ParamSigner.buildSignString(rspMap, null, false);
    }
}
