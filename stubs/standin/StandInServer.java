/*
 * Stand-in for the account server and the pay center that the plug-in talks to: one small HTTP
 * server on loopback (the JDK's com.sun.net.httpserver). POST /api answers the account services,
 * POST /pay creates orders. Every answer is computed from the request and from what this server
 * issued before (accounts, sids, service tickets, trade ids); nothing is a fixed reply.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    /** The order service that the plug-in's order request names. */
    private static final String ORDER_SERVICE = "cn.uc.msdk.order.create";
    private static final int FIRST_UCID = 100001;

    private final HttpServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    /** Third-party uid to its ucid. */
    private final Map<String, Integer> mUcids = new HashMap<String, Integer>();
    /** Live sids: sid to the account it belongs to. */
    private final Map<String, Session> mSids = new HashMap<String, Session>();
    /** Issued service tickets. */
    private final Map<String, Ticket> mTickets = new HashMap<String, Ticket>();
    /** How many requests each service got, for a run to see which way the plug-in went. */
    private final Map<String, Integer> mServed = new HashMap<String, Integer>();
    private int mNextUcid = FIRST_UCID;
    private long mNextTradeId = 1;

    private static final class Session {
        final int mUcid;
        final String mUid;

        Session(int ucid, String uid) {
            mUcid = ucid;
            mUid = uid;
        }
    }

    private static final class Ticket {
        final String mUid;
        final String mClusterCode;

        Ticket(String uid, String clusterCode) {
            mUid = uid;
            mClusterCode = clusterCode;
        }
    }

    private StandInServer(HttpServer server) {
        mServer = server;
    }

    /**
     * Binds settings server.host and server.port (0 takes a free port), starts serving and sets
     * settings server.url to "http://host:port/".
     */
    public static StandInServer start() throws IOException {
        String host = Settings.get("server.host", "127.0.0.1");
        HttpServer server = HttpServer.create(
                new InetSocketAddress(host, Settings.getInt("server.port", 0)), 0);
        final StandInServer standIn = new StandInServer(server);
        server.createContext("/api", exchange -> standIn.serve(exchange, true));
        server.createContext("/pay", exchange -> standIn.serve(exchange, false));
        server.start();
        Settings.set("server.url", "http://" + host + ":" + server.getAddress().getPort() + "/");
        return standIn;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Forgets every service ticket issued so far, so a later ticket login is refused (139). */
    public synchronized void forgetTickets() {
        mTickets.clear();
    }

    /** How many requests the service got so far. */
    public synchronized int served(String service) {
        Integer count = mServed.get(service);
        return count == null ? 0 : count;
    }

    private void serve(HttpExchange exchange, boolean api) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject answer;
            try {
                synchronized (this) {
                    answer = api ? answerApi(body) : answerPay(body);
                }
            } catch (RuntimeException e) {
                // A settings value this server cannot use: a server error, as a real one gives.
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    // ----------------------------------------------------------------
    // Account server: POST /api {"service", "data"} -> {"code", "msg", "data"}
    // ----------------------------------------------------------------

    private JsonObject answerApi(String body) {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return apiAnswer(0, "bad request", null);
        }
        String service = string(request, "service");
        JsonObject data = object(request, "data");
        if (service == null || data == null) {
            return apiAnswer(0, "bad request", null);
        }
        mServed.put(service, served(service) + 1);
        switch (service) {
            case "system.getGameChConfig":
                return gameChConfig(data);
            case "ngaccount.loginWithThirdPartyToken":
                return loginWithToken(data);
            case "ngaccount.loginWithServiceTicket":
                return loginWithTicket(data);
            case "ucid.user.refreshLogin":
                return refreshLogin(data);
            case "migratewdj.userCheck":
                return userCheck(data);
            default:
                return apiAnswer(0, "unknown service " + service, null);
        }
    }

    private JsonObject gameChConfig(JsonObject data) {
        String gameCh = string(data, "gameCh");
        String appKey = gameCh == null ? null : Settings.get("server.gameCh." + gameCh + ".appKey", null);
        if (appKey == null) {
            return apiAnswer(2, "unknown gameCh", null);
        }
        JsonObject config = new JsonObject();
        config.addProperty("appKey", appKey);
        config.addProperty("secretKey", Settings.get("server.gameCh." + gameCh + ".secretKey", ""));
        return apiAnswer(1, "ok", config);
    }

    private JsonObject loginWithToken(JsonObject data) {
        JsonObject extInfo = object(data, "ext_info");
        String uid = extInfo == null ? null : string(extInfo, "uid");
        String secretKey = extInfo == null ? null : secretKeyOf(string(extInfo, "appkey_id"));
        if (uid == null || uid.isEmpty() || secretKey == null
                || !tokenValid(string(data, "token"), uid, secretKey)) {
            return apiAnswer(3, "invalid token", null);
        }
        Integer ucid = mUcids.get(uid);
        boolean isNew = ucid == null;
        if (isNew) {
            ucid = mNextUcid++;
            mUcids.put(uid, ucid);
        }
        return apiAnswer(1, "ok", loginData(uid, ucid, isNew, issueTicket(uid, clusterCode(ucid))));
    }

    private JsonObject loginWithTicket(JsonObject data) {
        String serviceTicket = string(data, "serviceTicket");
        Ticket ticket = serviceTicket == null ? null : mTickets.get(serviceTicket);
        if (ticket == null || !ticket.mClusterCode.equals(string(data, "clusterCode"))) {
            return apiAnswer(139, "invalid service ticket", null);
        }
        Integer ucid = mUcids.get(ticket.mUid);
        if (ucid == null) {
            return apiAnswer(139, "invalid service ticket", null);
        }
        // The ticket stays valid, so the answer carries no new one.
        return apiAnswer(1, "ok", loginData(ticket.mUid, ucid, false, null));
    }

    private JsonObject refreshLogin(JsonObject data) {
        String sid = string(data, "sid");
        Session session = sid == null ? null : mSids.remove(sid);
        if (session == null) {
            return apiAnswer(4, "invalid sid", null);
        }
        String newSid = newId();
        mSids.put(newSid, session);
        JsonObject answer = new JsonObject();
        answer.addProperty("sid", newSid);
        answer.addProperty("timeout", Settings.getInt("server.sidTimeout", 3600));
        return apiAnswer(1, "ok", answer);
    }

    private JsonObject userCheck(JsonObject data) {
        String sid = string(data, "sid");
        String wdjUid = string(data, "wdjUid");
        String entry = wdjUid == null ? null : Settings.get("server.migrate.uid." + wdjUid, null);
        if (sid == null || !mSids.containsKey(sid) || entry == null) {
            return apiAnswer(2, "no account to migrate", null);
        }
        String[] parts = entry.split(",", 4);
        if (parts.length != 4) {
            return apiAnswer(2, "no account to migrate", null);
        }
        // The ucid goes out as the entry gives it: a number, or text that a faulty server sends.
        JsonElement ucid = JsonParser.parseString(parts[0].trim());
        String serviceTicket = null;
        for (Map.Entry<String, Ticket> issued : mTickets.entrySet()) {
            if (issued.getValue().mUid.equals(wdjUid)) {
                serviceTicket = issued.getKey();
                break;
            }
        }
        if (serviceTicket == null) {
            serviceTicket = issueTicket(wdjUid, clusterCode(ucid.getAsJsonPrimitive().isNumber() ? ucid.getAsInt() : 0));
        }
        JsonObject answer = new JsonObject();
        answer.add("ucid", ucid);
        answer.addProperty("serviceTicket", serviceTicket);
        answer.addProperty("pkgName", parts[1]);
        answer.addProperty("pkgUrl", parts[2]);
        answer.addProperty("password", parts[3]);
        return apiAnswer(1, "ok", answer);
    }

    /** A login answer for uid: a new sid and a new service ticket. */
    private JsonObject loginData(String uid, int ucid, boolean isNew, String serviceTicket) {
        String sid = newId();
        mSids.put(sid, new Session(ucid, uid));
        String clusterCode = clusterCode(ucid);
        JsonObject answer = new JsonObject();
        answer.addProperty("sid", sid);
        answer.addProperty("ucid", ucid);
        answer.addProperty("isNewAccount", isNew ? 1 : 0);
        answer.addProperty("thirdPartyUid", uid);
        answer.addProperty("gameName", Settings.get("server.gameName", ""));
        answer.addProperty("clusterCode", clusterCode);
        if (serviceTicket != null) {
            answer.addProperty("serviceTicket", serviceTicket);
        }
        answer.addProperty("timeout", Settings.getInt("server.sidTimeout", 3600));
        return answer;
    }

    private String issueTicket(String uid, String clusterCode) {
        String ticket = newId();
        mTickets.put(ticket, new Ticket(uid, clusterCode));
        return ticket;
    }

    private static String clusterCode(int ucid) {
        return "c" + (ucid % 4);
    }

    /** The secretKey of the channel (settings server.gameCh.*) whose appKey is appKey. */
    private static String secretKeyOf(String appKey) {
        if (appKey == null) {
            return null;
        }
        for (String key : Settings.keys("server.gameCh.")) {
            if (key.endsWith(".appKey") && appKey.equals(Settings.get(key))) {
                return Settings.get(key.substring(0, key.length() - ".appKey".length()) + ".secretKey");
            }
        }
        return null;
    }

    /**
     * Checks a channel token "uid.expiresAtEpochSeconds.hexHmac": the HMAC-SHA256 with secretKey
     * over "uid.expires" must match, the uid must be uid and the time must not have passed.
     */
    private static boolean tokenValid(String token, String uid, String secretKey) {
        if (token == null) {
            return false;
        }
        int macDot = token.lastIndexOf('.');
        int expiresDot = macDot <= 0 ? -1 : token.lastIndexOf('.', macDot - 1);
        if (expiresDot <= 0) {
            return false;
        }
        String signed = token.substring(0, macDot);
        long expires;
        try {
            expires = Long.parseLong(token.substring(expiresDot + 1, macDot));
        } catch (NumberFormatException e) {
            return false;
        }
        byte[] expected = hmacHex(secretKey, signed).getBytes(StandardCharsets.UTF_8);
        byte[] given = token.substring(macDot + 1).getBytes(StandardCharsets.UTF_8);
        return MessageDigest.isEqual(expected, given)
                && uid.equals(token.substring(0, expiresDot))
                && expires > System.currentTimeMillis() / 1000;
    }

    /** Hex HMAC-SHA256 of text under secretKey: the mac of a channel token. */
    public static String hmacHex(String secretKey, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject apiAnswer(int code, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    // ----------------------------------------------------------------
    // Pay center: POST /pay, form field d = JSON of the signed request params
    // ----------------------------------------------------------------

    private JsonObject answerPay(String body) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            JsonObject request = JsonParser.parseString(formField(body, "d")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (RuntimeException e) {
            return payError("INVALID_REQUEST_PARAM", "request is not a form with a JSON field d");
        }
        if (!verify(signString(params), params.get("sign"), Settings.get("app.publicKey"))) {
            return payError("INVALID_SIGN", "the sign does not match the request");
        }
        if (!ORDER_SERVICE.equals(params.get("service"))) {
            return payError("INVALID_SERVICE", "unknown service " + params.get("service"));
        }
        String orderDesc;
        BigDecimal amount;
        try {
            JsonObject reqData = JsonParser.parseString(params.get("req_data")).getAsJsonObject();
            orderDesc = string(reqData, "prd_name");
            amount = new BigDecimal(string(reqData, "order_amt"));
        } catch (RuntimeException e) {
            return payError("INVALID_REQUEST_PARAM", "req_data lacks a valid order_amt");
        }
        if (amount.signum() <= 0) {
            return payError("INVALID_REQUEST_PARAM", "order_amt must be above zero");
        }
        String tradeId = "T" + mNextTradeId++;
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("moneyInFen", amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue());
        payInfo.addProperty("outTradeNo", tradeId);
        payInfo.addProperty("orderDesc", orderDesc);
        payInfo.addProperty("itemCount", 1);
        JsonObject rspData = new JsonObject();
        rspData.addProperty("trade_id", tradeId);
        rspData.addProperty("order_amt", amount.doubleValue());
        rspData.addProperty("pay_info", payInfo.toString());

        Map<String, String> answer = new HashMap<String, String>();
        answer.put("status", "ok");
        answer.put("secure_mode", "RSA");
        answer.put("rsp_data", rspData.toString());
        answer.put("sign", sign(signString(answer), Settings.get("paycenter.privateKey")));
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : answer.entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        return json;
    }

    private static JsonObject payError(String status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("error_code", status);
        answer.addProperty("error_msg", msg);
        return answer;
    }

    /** The value of one field of a URL-encoded form, or null. */
    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(pair.substring(0, eq))) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** Entries except "sign", keys ascending, each "k=v", joined by "&". */
    private static String signString(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        Iterator<Map.Entry<String, String>> entries = new TreeMap<String, String>(params).entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return text.toString();
    }

    private static String sign(String text, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException("cannot sign with paycenter.privateKey", e);
        }
    }

    private static boolean verify(String text, String sign, String publicKey) {
        if (sign == null || publicKey == null) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    // ----------------------------------------------------------------
    // Helpers
    // ----------------------------------------------------------------

    private String newId() {
        byte[] bytes = new byte[16];
        mRandom.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static JsonObject object(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
