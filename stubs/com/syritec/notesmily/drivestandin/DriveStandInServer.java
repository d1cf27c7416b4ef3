// Stand-in for the Google Drive v3 REST service, which can't be reached from here: a small HTTP
// server on 127.0.0.1 (a free port) that keeps its files in memory and answers just the requests
// the real Drive client makes for DriveServiceHelperGdrive: a resumable upload of a new file
// (POST /upload/drive/v3/files?uploadType=resumable, then PUT of the bytes to the returned
// Location), a resumable update (the same POST on /upload/drive/v3/files/{id}, sent with
// X-HTTP-Method-Override: PATCH), a download (GET /drive/v3/files/{id}?alt=media) and a search
// (GET /drive/v3/files?q=..., by name and mimeType). The app talks to it when the default
// SharedPreferences string "drive_root_url" holds getRootUrl(); the Drive root URL is the default.
package com.syritec.notesmily.drivestandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Runs an in-memory HTTP server on a loopback port that imitates the few Drive v3 calls this app
 * makes. Its handler is synchronized, so requests and the getters reach the files, contents and
 * upload maps one at a time. A resumable POST or PATCH opens a session that holds the metadata,
 * and the PUT to the returned Location stores that metadata together with the bytes.
 */
public class DriveStandInServer {

    private static final String UPLOAD_PATH = "/upload/drive/v3/files";
    private static final String FILES_PATH = "/drive/v3/files";
    /** The search conditions it understands; "trashed = false" holds for every file here. */
    private static final Pattern CONDITION = Pattern.compile("(name|mimeType) = '([^']*)'");

    private final HttpServer server;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, byte[]> contents = new HashMap<>();
    /** Open upload sessions: the metadata, with its id, that the PUT of the bytes completes. */
    private final Map<String, JsonObject> uploads = new HashMap<>();
    private int lastId;

    public DriveStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int getFileCount() {
        return files.size();
    }

    /** The content of the file with this id, or null. */
    public synchronized byte[] getContent(String id) {
        return contents.get(id);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (method == null) {
            method = exchange.getRequestMethod();
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = body(exchange);

        if (path.startsWith(UPLOAD_PATH) && "resumable".equals(query.get("uploadType"))
                && ("POST".equals(method) || "PATCH".equals(method))) {
            JsonObject metadata = body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject file;
            if (path.equals(UPLOAD_PATH)) {
                file = metadata;
                // Ids are plain counters such as standin1 and standin2, not Drive's opaque ids.
                file.addProperty("id", "standin" + (++lastId));
            } else {
                JsonObject stored = files.get(path.substring(UPLOAD_PATH.length() + 1));
                if (stored == null) {
                    send(exchange, 404, error(404, "File not found"));
                    return;
                }
                file = stored.deepCopy();
                for (Map.Entry<String, JsonElement> entry : metadata.entrySet()) {
                    file.add(entry.getKey(), entry.getValue());
                }
            }
            String session = "upload" + uploads.size() + "-" + file.get("id").getAsString();
            uploads.put(session, file);
            exchange.getResponseHeaders().set("Location",
                    getRootUrl() + UPLOAD_PATH.substring(1) + "?uploadType=resumable&upload_id=" + session);
            send(exchange, 200, null);
        } else if (path.equals(UPLOAD_PATH) && "PUT".equals(method) && uploads.containsKey(query.get("upload_id"))) {
            JsonObject file = uploads.remove(query.get("upload_id"));
            String id = file.get("id").getAsString();
            files.put(id, file);
            contents.put(id, body);
            // Answers with every stored metadata field and ignores any fields parameter, whereas
            // Drive returns only the requested or default fields.
            send(exchange, 200, file.toString());
        } else if (path.startsWith(FILES_PATH + "/") && "GET".equals(method) && "media".equals(query.get("alt"))) {
            byte[] content = contents.get(path.substring(FILES_PATH.length() + 1));
            if (content == null) {
                send(exchange, 404, error(404, "File not found"));
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        } else if (path.equals(FILES_PATH) && "GET".equals(method)) {
            JsonArray found = new JsonArray();
            for (JsonObject file : files.values()) {
                boolean matches = true;
                Matcher condition = CONDITION.matcher(query.getOrDefault("q", ""));
                // Every name or mimeType condition found must hold, so an "or" is treated as
                // "and". Terms such as contains or != are skipped, backslash-escaped quotes are
                // not understood as Drive understands them, and the results are never paged.
                while (condition.find()) {
                    matches &= file.has(condition.group(1))
                            && condition.group(2).equals(file.get(condition.group(1)).getAsString());
                }
                if (matches) {
                    found.add(file);
                }
            }
            JsonObject list = new JsonObject();
            list.add("files", found);
            send(exchange, 200, list.toString());
        } else {
            send(exchange, 404, error(404, "Not supported by the stand-in: " + method + " " + path));
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    private static String error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject wrapper = new JsonObject();
        wrapper.add("error", error);
        return wrapper.toString();
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
