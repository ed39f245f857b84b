// Stand-in for the app's backend, which can't be had here: a small server on this machine that answers
// the two requests of com.renritra.renritra.api.api from the data in data.json beside it. Updates are
// kept in memory. Start it with: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInBackend
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class StandInBackend {
    /** Per subdomain: its "settings" and its "users". */
    public final JsonObject data;
    private final HttpServer server;

    public StandInBackend(int port, Path dir) throws IOException {
        data = new JsonParser().parse(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dashboard", exchange -> reply(exchange, "application/json",
                dashboard(read(exchange), exchange.getRequestHeaders().getFirst("Host")).toString().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/update", exchange -> reply(exchange, "application/json",
                update(read(exchange)).toString().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/slide.png", exchange -> reply(exchange, "image/png", Files.readAllBytes(dir.resolve("slide.png"))));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject dashboard(JsonObject request, String host) {
        JsonObject user = user(request), out = new JsonObject();
        out.addProperty("status", user != null);
        if (user != null) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(request.get("subdomain").getAsString())
                    .getAsJsonObject("settings").entrySet()) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
            for (JsonElement slide : out.getAsJsonArray("slider")) {
                JsonObject o = slide.getAsJsonObject();
                o.addProperty("image", "http://" + host + "/" + o.get("image").getAsString());
            }
            out.add("account", user.get("account"));
            out.add("wallet", user.get("wallet"));
            out.add("name", user.get("name"));
            out.add("usercall", user.get("username"));
            out.add("useremail", user.get("email"));
            out.add("result", user.get("notification"));
        }
        return out;
    }

    private JsonObject update(JsonObject request) {
        JsonObject user = user(request), out = new JsonObject();
        out.addProperty("status", user != null);
        if (user != null) {
            user.add("notification", request.get("notification"));
            out.addProperty("message", "Notification setting saved");
        } else {
            out.addProperty("message", "Session expired, please log in again");
        }
        return out;
    }

    /** The user whose username and token the request carries, under its subdomain; null if none. */
    private JsonObject user(JsonObject request) {
        JsonElement site = data.get(text(request, "subdomain"));
        if (site == null) {
            return null;
        }
        for (JsonElement u : site.getAsJsonObject().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (text(user, "username").equals(text(request, "username")) && text(user, "token").equals(text(request, "token"))) {
                return user;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject read(HttpExchange exchange) {
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInBackend backend = new StandInBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Path.of("stubs/server"));
        System.out.println("Stand-in backend on http://127.0.0.1:" + backend.port() + "/");
    }
}
