/*
 * Stand-in for the host's URL editor: putQuery adds (or replaces) a query parameter, URL-encoded
 * as UTF-8; toURL gives the URL with the parameters appended to its query, before any fragment.
 */
package cn.uc.gamesdk.utils.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class URLEditor {
    private final String mUrl;
    private final Map<String, String> mQueries = new LinkedHashMap<String, String>();

    public URLEditor(String url) {
        mUrl = url;
    }

    /** A null value is sent as an empty one. */
    public void putQuery(String key, String value) {
        mQueries.put(key, value == null ? "" : value);
    }

    public String toURL() {
        int hash = mUrl.indexOf('#');
        String base = hash < 0 ? mUrl : mUrl.substring(0, hash);
        String fragment = hash < 0 ? "" : mUrl.substring(hash);
        StringBuilder url = new StringBuilder(base);
        char separator = base.indexOf('?') < 0 ? '?' : (base.endsWith("?") || base.endsWith("&") ? 0 : '&');
        for (Map.Entry<String, String> query : mQueries.entrySet()) {
            if (separator != 0) {
                url.append(separator);
            }
            url.append(encode(query.getKey())).append('=').append(encode(query.getValue()));
            separator = '&';
        }
        return url.append(fragment).toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
