/*
 * Stand-in for the host's raw HTTP client: POSTs a form body with java.net.HttpURLConnection and
 * returns the answer body. Timeouts come from the setting http.timeoutMillis.
 */
package cn.uc.gamesdk.lib.network.ok;

import standin.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkRequest {

    /**
     * POSTs body as application/x-www-form-urlencoded. Returns the answer body, or null when the
     * server answers with a status other than 2xx; a network failure throws IOException.
     */
    public byte[] post(String url, byte[] body) throws IOException {
        return post(url, "application/x-www-form-urlencoded; charset=UTF-8", body);
    }

    static byte[] post(String url, String contentType, byte[] body) throws IOException {
        int timeout = Settings.getInt("http.timeoutMillis", 15000);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, count);
                }
                return answer.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
