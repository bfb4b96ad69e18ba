package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the content API server, on the JDK's HTTP server: serves the types and vods of a
 * JSON data file (stubs/content.json). GET /type/list gives every type; GET /vod/list filters by
 * type_id (0 for all), class, area, year and the keyword wd (part of the name), sorts by the sort
 * key (hits, time, store_num or score, highest first) and gives page `page` of `limit` items.
 * Answers are {"code":1,"data":{"list":[...]}}.
 */
public final class ContentServer {
    private final JsonArray types;
    private final List<JsonObject> vods = new ArrayList<>();

    private ContentServer(Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data)) {
            JsonObject db = new Gson().fromJson(reader, JsonObject.class);
            types = db.getAsJsonArray("types");
            for (JsonElement vod : db.getAsJsonArray("vods")) {
                JsonObject object = vod.getAsJsonObject();
                for (JsonElement type : types) {
                    if (type.getAsJsonObject().get("typeId").equals(object.get("typeId"))) {
                        object.add("type", type);
                    }
                }
                vods.add(object);
            }
        }
    }

    /** Serves data on 127.0.0.1 at port until the returned server is stopped. */
    public static HttpServer start(int port, Path data) throws IOException {
        ContentServer content = new ContentServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/type/list", exchange -> reply(exchange, content.types));
        server.createContext("/vod/list", exchange -> reply(exchange, content.vodList(query(exchange))));
        server.start();
        return server;
    }

    private JsonArray vodList(Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        String typeId = query.getOrDefault("type_id", "0");
        String clazz = query.getOrDefault("class", "");
        String keyword = query.getOrDefault("wd", "");
        for (JsonObject vod : vods) {
            if ((typeId.equals("0") || vod.get("typeId").getAsString().equals(typeId))
                    && (clazz.isEmpty() || Arrays.asList(vod.get("genre").getAsString().split(",")).contains(clazz))
                    && vod.get("name").getAsString().contains(keyword)
                    && matches(vod, "area", query) && matches(vod, "year", query)) {
                found.add(vod);
            }
        }
        String sort = query.getOrDefault("sort", "");
        if (!sort.isEmpty()) {
            found.sort(Comparator.comparingDouble((JsonObject vod) -> vod.get(sort).getAsDouble()).reversed());
        }
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = from; i >= 0 && i < Math.min(found.size(), from + limit); i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static boolean matches(JsonObject vod, String field, Map<String, String> query) {
        String wanted = query.getOrDefault(field, "");
        return wanted.isEmpty() || vod.get(field).getAsString().equals(wanted);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void reply(HttpExchange exchange, JsonArray list) throws IOException {
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", data);
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
