// Stand-in for the app's backend at C.HOST, which can't be had here: a loopback HTTP server that keeps its
// state in memory (seeded from seed.json beside it) and answers the API paths of expert/net/api, plus the
// file store under /oss/ that the OSS stand-in uploads to. The SMS gateway is outside: each code "sent"
// is printed and kept in smsCodes.
package com.dalrania.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints are registered by path (without the leading slash) by the area classes (AccountApi, ...).
 * Every answer is JSON computed from {@link #db}; requests are served one at a time.
 */
public class BackendServer {

    /** Computes the JSON answer of one API path. */
    public interface Endpoint {
        JsonObject answer(Request request);
    }

    /** One API request: query and form fields together, and the headers the app sends. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        Request(String path, Map<String, String> params, Map<String, String> headers) {
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in expert: the expertId header, else an expertID or expertId parameter; 0 if none. */
        public int expertId() {
            String header = headers.get("expertid");
            if (header != null && !header.isEmpty()) return Integer.parseInt(header);
            return getInt("expertID", getInt("expertId", 0));
        }
    }

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Random random = new Random();

    /** All state: the seed's tables (cities, brands, tags, owners, questions, experts, ...) and what requests add. */
    public final JsonObject db;
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The income area, whose balance the My tab's figures show too. */
    final MoneyApi money;

    /** Binds 127.0.0.1:port; 0 takes a free port. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oss/", this::handleFile);
        server.createContext("/", this::handleApi);
        try (InputStream seed = BackendServer.class.getResourceAsStream("seed.json")) {
            db = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        new AccountApi(this);
        new AskApi(this);
        new MessageApi(this);
        new UserApi(this);
        money = new MoneyApi(this);
        new AnswerApi(this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL, e.g. "http://127.0.0.1:8080/": the app's host and the OSS endpoint. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers a path that answers 300 or 301 while the calling expert is logged in elsewhere or frozen. */
    public void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Registers a path of the login and registration flow, which never answers 300 or 301. */
    public void routeOpen(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        open.add(path);
    }

    // ---- helpers for the area classes ----

    public static JsonObject ok(JsonElement data) {
        JsonObject answer = fail(200, "成功");
        if (data != null) answer.add("data", data);
        return answer;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** A row's field as text; "" when absent or null. */
    public static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** A row's boolean field; false when absent or null. */
    public static boolean flag(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsBoolean();
    }

    /** Lower-case hex SHA-256 of the text's UTF-8 bytes, as the app signs its requests. */
    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The table of that name, made empty when the seed has none. */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) rows.add(row.getAsJsonObject());
        return rows;
    }

    /** The first row whose key holds that number, or null. */
    public JsonObject find(String table, String key, long value) {
        for (JsonObject row : rows(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsLong() == value) return row;
        }
        return null;
    }

    /** One more than the largest id under key in the table. */
    public int nextId(String table, String key) {
        int max = 0;
        for (JsonObject row : rows(table)) if (row.has(key)) max = Math.max(max, row.get(key).getAsInt());
        return max + 1;
    }

    public JsonObject expert(int expertId) {
        return find("experts", "expertID", expertId);
    }

    /** A page of rows in the paging shape the app's list responses share; pageTotal is the number of pages. */
    public static JsonObject page(List<JsonObject> rows, int pageNum, int numPerPage) {
        int size = Math.max(1, numPerPage);
        int pages = (rows.size() + size - 1) / size;
        int no = Math.max(1, pageNum);
        JsonArray pageData = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) pageData.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", no);
        page.addProperty("pageSize", size);
        page.addProperty("pageTotal", pages);
        page.addProperty("dataTotal", rows.size());
        page.addProperty("startOfPage", (no - 1) * size);
        page.addProperty("nextPage", no < pages);
        page.addProperty("prevPage", no > 1);
        page.add("pageData", pageData);
        return page;
    }

    /** "Sends" a new six-digit code: prints it with the phone and keeps it. */
    public String sendSms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The http URL of a stored file, given its object key or a URL. */
    public String fileUrl(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key;
        for (String path : files.keySet()) if (path.endsWith("/" + key)) return url() + path.substring(1);
        return url() + "oss/" + key;
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            Request request = new Request(path, params, headers);
            JsonObject answer;
            synchronized (this) {
                JsonObject caller = open.contains(path) ? null : expert(request.expertId());
                if (caller != null && flag(caller, "elsewhere")) {
                    answer = fail(300, "您的账号已在其他设备登录");
                } else if (caller != null && flag(caller, "frozen")) {
                    answer = fail(301, "您的账号已被冻结");
                } else {
                    answer = endpoint.answer(request);
                }
            }
            byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            switch (exchange.getRequestMethod()) {
                case "PUT":
                    files.put(path, readAll(exchange.getRequestBody()));
                    exchange.sendResponseHeaders(200, -1);
                    break;
                case "GET":
                    byte[] body = files.get(path);
                    if (body == null) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(body);
                        }
                    }
                    break;
                default:
                    exchange.sendResponseHeaders(405, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
