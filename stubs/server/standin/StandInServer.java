// Stand-in for the app's servers, which cannot be had here: the mobileApi functions, the market
// quotes and the videos, on 127.0.0.1, answered from the data files of one folder (articles.json,
// ads.json, quotes.json, videos.json, placeholder.png) and from the codes, sessions and users it
// keeps. pointApp() sets the three settings that point the app at it.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    /** The key the app's models encipher their parameters with. */
    private static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER";
    private static final int PAGE_SIZE = 10;

    private final File dataDir;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(1000);
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();

    public StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::api);
        server.createContext("/market/", this::market);
        server.createContext("/video/", this::video);
        server.createContext("/images/", this::image);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's server, market and video addresses at this server. */
    public void pointApp() {
        System.setProperty("api.base.url", baseUrl() + "/api");
        System.setProperty("market.base.url", baseUrl() + "/market/");
        System.setProperty("video.base.url", baseUrl() + "/video/");
    }

    /** The last code "sent" to that phone. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        int at = path.indexOf(";jsessionid=");
        String sessionId = at < 0 ? "" : path.substring(at + ";jsessionid=".length());
        JsonObject reply;
        try {
            Map<String, String> params = decrypt(query(exchange).get("accessSecretData"));
            reply = answer(params.getOrDefault("function", ""), params, sessionId);
        } catch (Exception e) {
            reply = reply("1000", "请求无法解析: " + e.getMessage(), null);
        }
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String function, Map<String, String> params, String sessionId) throws IOException {
        switch (function) {
            case "bwGetArticle":
                return articles(params);
            case "urSendAuthCode":
                return sendCode(params.get("mobilePhone"));
            case "moAuthCodeLogin":
                return login(sessionId, params.get("mobilePhone"), params.get("authCode"));
            case "urLoginInSave":
                return loginAgain(params.get("mobilePhone"), params.get("userId"), params.get("token"));
            case "urLogout":
                Session ended = sessions.remove(sessionId);
                return ended == null || ended.user == null ? reply("0003", "会话已失效", null) : reply("0000", "退出成功", null);
            case "plGetBannersByType":
                JsonObject ads = new JsonObject();
                ads.add("adList", withAddresses(filter(readArray("ads.json"), "type", params.get("type"))));
                return reply("0000", "成功", ads);
            default:
                return reply("1000", "未知的功能: " + function, null);
        }
    }

    /** The page pageNumber (from 1) of the articles of that ctype and categroy, newest first. */
    private JsonObject articles(Map<String, String> params) throws IOException {
        JsonArray all = filter(filter(readArray("articles.json"), "ctype", params.get("ctype")), "categroy", params.get("categroy"));
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get("createtime").getAsLong()).reversed());
        int page = Integer.parseInt(params.getOrDefault("pageNumber", "1"));
        JsonArray articleList = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(sorted.size(), page * PAGE_SIZE); i++) {
            articleList.add(sorted.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("articleList", withAddresses(articleList));
        data.addProperty("totalPage", (sorted.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return reply("0000", "成功", data);
    }

    private JsonObject sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            return reply("1001", "请填写手机号码", null);
        }
        String sessionId = newId();
        String code = String.format("%06d", random.nextInt(1000000));
        sessions.put(sessionId, new Session(phone, code));
        codes.put(phone, code);
        // Prints the code instead of sending a text message to the phone; callers read it through
        // codeFor.
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("jsessionid", sessionId);
        return reply("0000", "成功", data);
    }

    private JsonObject login(String sessionId, String phone, String code) {
        Session session = sessions.get(sessionId);
        if (session == null || session.code == null) {
            return reply("1002", "请先获取验证码", null);
        }
        if (!session.phone.equals(phone) || !session.code.equals(code)) {
            return reply("1003", "验证码错误", null);
        }
        session.code = null;
        session.user = users.computeIfAbsent(phone, User::new);
        return reply("0000", "登录成功", loginData(sessionId, session.user));
    }

    private JsonObject loginAgain(String phone, String userId, String token) {
        User user = phone == null ? null : users.get(phone);
        if (user == null || !user.userId.equals(userId) || !user.token.equals(token)) {
            return reply("1009", "登录已失效，请重新登录", null);
        }
        String sessionId = newId();
        Session session = new Session(phone, null);
        session.user = user;
        sessions.put(sessionId, session);
        return reply("0000", "登录成功", loginData(sessionId, user));
    }

    private JsonObject loginData(String sessionId, User user) {
        JsonObject data = new JsonObject();
        data.addProperty("jsessionid", sessionId);
        data.addProperty("mobilePhone", user.phone);
        data.addProperty("userName", user.userName);
        data.addProperty("nickName", user.userName);
        data.addProperty("token", user.token);
        data.addProperty("userId", user.userId);
        data.addProperty("imId", user.imId);
        data.addProperty("imToken", user.imToken);
        return data;
    }

    private void market(HttpExchange exchange) throws IOException {
        JsonElement quotes = JsonParser.parseString(read("quotes.json")).getAsJsonObject().get(query(exchange).get("currency"));
        JsonObject reply = new JsonObject();
        reply.add("data", quotes == null ? new JsonObject() : quotes);
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** getList: the videos after last_id, at most limit; getContentUrlApi: the address of video aid. */
    private void video(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        JsonArray videos = readArray("videos.json");
        JsonObject reply = new JsonObject();
        if (exchange.getRequestURI().getPath().endsWith("/getList")) {
            String lastId = query.get("last_id");
            int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
            boolean after = lastId == null || lastId.isEmpty();
            JsonArray list = new JsonArray();
            for (JsonElement video : videos) {
                JsonObject item = video.getAsJsonObject().deepCopy();
                if (after && list.size() < limit) {
                    item.remove("video_url");
                    list.add(item);
                }
                after = after || item.get("aid").getAsString().equals(lastId);
            }
            reply.add("data", withAddresses(list));
        } else {
            JsonObject body = new JsonObject();
            for (JsonElement video : withAddresses(filter(videos, "aid", query.get("aid")))) {
                JsonObject data = new JsonObject();
                data.add("video_url", video.getAsJsonObject().get("video_url"));
                body.add("data", data);
            }
            reply.add("body", body);
        }
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Every image the data names is the plain placeholder. */
    private void image(HttpExchange exchange) throws IOException {
        send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, "placeholder.png").toPath()));
    }

    private JsonArray filter(JsonArray items, String field, String value) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** Copies of the items with every path of the data ("/images/…", "/media/…") made a full address. */
    private JsonArray withAddresses(JsonArray items) {
        JsonArray copies = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsString().startsWith("/")) {
                    copy.addProperty(field.getKey(), baseUrl() + value.getAsString());
                }
            }
            copies.add(copy);
        }
        return copies;
    }

    private static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    /** Reverses the app's DefaultEncryption: URL-safe Base64 of AES/ECB/PKCS5 over a JSON object. */
    private static Map<String, String> decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        String json = new String(cipher.doFinal(Base64.getUrlDecoder().decode(data)), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            params.put(entry.getKey(), entry.getValue().getAsString());
        }
        return params;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private JsonArray readArray(String name) throws IOException {
        return new Gson().fromJson(read(name), JsonArray.class);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String newId() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static class Session {
        final String phone;
        String code;
        User user;

        Session(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    private class User {
        final String phone;
        final String userId = String.valueOf(nextUserId.incrementAndGet());
        final String token = newId();
        final String imId = "im" + userId;
        final String imToken = newId();
        final String userName;

        User(String phone) {
            this.phone = phone;
            this.userName = "用户" + phone.substring(phone.length() - 4);
        }
    }
}
