// Stand-in for the app's server (https://app.api.example) on loopback, with stubs/replies.json.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ReplyServer {
    private final JsonObject topics;
    private final HttpServer http;

    public ReplyServer(int port) throws IOException {
        topics = JsonParser.parseString(Files.readString(Path.of("stubs/replies.json"))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/v1/replies", exchange -> send(exchange, new Gson().toJson(replies(exchange)).getBytes(UTF_8)));
        http.createContext("/avatar/", exchange -> send(exchange, Files.readAllBytes(Path.of("stubs/avatar.png"))));
        http.start();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private Map<String, Object> replies(HttpExchange exchange) {
        try {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
            }
            JsonObject body = exchange.getRequestMethod().equals("POST") ? JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), UTF_8)).getAsJsonObject() : null;
            List<JsonElement> list = topics.getAsJsonArray(body != null ? body.get("topicId").getAsString()
                    : query.get("topicId")).asList();
            if (body == null) {
                int size = Integer.parseInt(query.get("pageSize"));
                int from = Math.min((Integer.parseInt(query.get("page")) - 1) * size, list.size());
                return Map.of("errorcode", 0, "vdata", Map.of("total", list.size(),
                        "list", list.subList(from, Math.min(from + size, list.size()))));
            }
            list.add(0, new Gson().toJsonTree(Map.of("poster", "游客", "postTime", System.currentTimeMillis() / 1000,
                    "postText", body.get("content").getAsString())));
            return Map.of("errorcode", 0);
        } catch (RuntimeException e) {
            return Map.of("errorcode", 1, "errordesc", e.toString());
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
