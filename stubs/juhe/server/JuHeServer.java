// Stand-in for the JuHe SDK's login and order server (the JuHe server can't be had here). Every
// api/ and data_report/ request must carry signature = md5(body + timestamp + app key); each
// answer is computed from the request and written on one line. /sync_data prints analytics events.
package juhe.server;

import com.galrodex.juhe.sdk.utils.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class JuHeServer {
    /** What came: the path and body of each request, or the analytics event and its properties. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final String appKey;
    /** channel user id -> {unique user id, register time} */
    private final Map<String, String[]> users = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicLong orderSeq = new AtomicLong(System.currentTimeMillis() / 1000 * 1000);

    private JuHeServer(URI hostUrl, String appKey) throws IOException {
        this.appKey = appKey;
        http = HttpServer.create(new InetSocketAddress(hostUrl.getHost(), hostUrl.getPort()), 0);
        http.createContext("/api/", this::signed);
        http.createContext("/data_report/", this::signed);
        http.createContext("/sync_data", this::analytics);
    }

    public static JuHeServer start(String hostUrl, String appKey) throws IOException {
        JuHeServer server = new JuHeServer(URI.create(hostUrl), appKey);
        server.http.start();
        System.out.println("[JuHeServer] listening on " + hostUrl);
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private void signed(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String reply;
        try {
            JSONObject answer = new JSONObject();
            String sign = EncryptUtils.md5(body + query.get("timestamp") + appKey);
            if (!sign.equals(query.get("signature"))) {
                answer.put("code", 1001).put("msg", "bad signature");
            } else {
                answer(path, new JSONObject(body.isEmpty() ? "{}" : body), answer);
            }
            reply = answer.toString();
        } catch (JSONException e) {
            reply = "{\"code\":1000,\"msg\":\"bad request\"}";
        }
        received.add(path + " " + body);
        System.out.println("[JuHeServer] " + path + " " + body + " -> " + reply);
        send(exchange, reply);
    }

    private void answer(String path, JSONObject body, JSONObject reply) throws JSONException {
        switch (path) {
            case "/api/sdk/login": {
                String channelUserId = body.optString("channel_user_id");
                if (channelUserId.isEmpty()) {
                    reply.put("code", 1002).put("msg", "no channel user id");
                    return;
                }
                boolean first = !users.containsKey(channelUserId);
                String[] user = users.computeIfAbsent(channelUserId, id -> new String[]{
                        String.valueOf(100000 + users.size()), String.valueOf(System.currentTimeMillis() / 1000)});
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                reply.put("code", 0).put("data", new JSONObject()
                        .put("unique_user_id", user[0])
                        .put("channel_user_id", channelUserId)
                        .put("username", "juhe_" + user[0])
                        .put("sdkUserName", channelUserId)
                        .put("token", token)
                        .put("extension", new JSONObject().put("register_time", user[1]).toString())
                        .put("is_first_login", first ? 1 : 0));
                return;
            }
            case "/api/sdk/create-order":
                if (!tokens.contains(body.optString("token"))) {
                    reply.put("code", 1003).put("msg", "unknown token");
                    return;
                }
                reply.put("code", 0).put("data", new JSONObject()
                        .put("order_id", String.valueOf(orderSeq.incrementAndGet()))
                        .put("channel_params", new JSONObject()
                                .put("product_id", body.optString("product_id"))
                                .put("product_name", body.optString("product_name"))
                                .put("amount", body.optString("amount"))));
                return;
            default:
                reply.put("code", 0).put("msg", "ok");
        }
    }

    private void analytics(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        try {
            JSONObject event = new JSONObject(form.get("data"));
            String line = event.getString("#event_name") + " " + event.getJSONObject("properties");
            received.add(line);
            System.out.println("[Analytics] " + line);
            send(exchange, "{\"code\":0}");
        } catch (JSONException | NullPointerException e) {
            send(exchange, "{\"code\":1000}");
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, String line) throws IOException {
        byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
