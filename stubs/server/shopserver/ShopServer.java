package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * The stand-in shop server (not the real one): a JDK HTTP server on this machine that answers the
 * endpoints the app calls, in the JSON shapes the app's own parsing reads, computed from an
 * in-memory store seeded from seed.json and from the request. Each part's routes are in a file of
 * their own (StartRoutes, ...). Replies are {"code":1000,"message":...,"result":...}; a refusal
 * carries another code and the message the app shows.
 */
public final class ShopServer {
    /** One endpoint: computes the reply from the store and the request. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request's path, form and query parameters, and the host the app named. */
    public static final class Request {
        public final String path;
        public final String host;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String path, String host) {
            this.path = path;
            this.host = host;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A reply with the app's error shape. */
    public static final class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as it is, without the code/message/result wrapper (e.g. an OAuth token). */
    public static final class Raw {
        final int status;
        final Object body;

        public Raw(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final Store store;
    /** While set, requests wait for it, as on a network slower than the app's first frame. */
    private volatile CountDownLatch held;
    private volatile long lastRequest = System.currentTimeMillis();

    private ShopServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server with a fresh store on a free port of 127.0.0.1. */
    public static ShopServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ShopServer server = new ShopServer(http, Store.seeded());
        StartRoutes.register(server);
        HomeRoutes.register(server);
        CategoryRoutes.register(server);
        GoodsListRoutes.register(server);
        GoodsRoutes.register(server);
        CartRoutes.register(server);
        MemberRoutes.register(server);
        PartsTreeRoutes.register(server);
        OrderRoutes.register(server);
        EnquiryRoutes.register(server);
        PointsRoutes.register(server);
        ChatRoutes.register(server);
        AccountRoutes.register(server);
        BrowseRoutes.register(server);
        CheckoutRoutes.register(server);
        ReturnsRoutes.register(server);
        FinanceRoutes.register(server);
        PromotionsRoutes.register(server);
        WearRoutes.register(server);
        CarsRoutes.register(server);
        http.createContext("/", exchange -> {
            server.lastRequest = System.currentTimeMillis();
            try {
                server.serve(exchange);
            } finally {
                server.lastRequest = System.currentTimeMillis();
            }
        });
        http.start();
        return server;
    }

    /** The value for the server setting, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The milliseconds since a request last came in or was answered. */
    public long quietFor() {
        return System.currentTimeMillis() - lastRequest;
    }

    /** Makes requests wait until {@link #release()}. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        CountDownLatch gate = held;
        held = null;
        if (gate != null) {
            gate.countDown();
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        CountDownLatch gate = held;
        if (gate != null) {
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // the raw target: a path that starts with "//" would otherwise be read as an authority
        String target = exchange.getRequestURI().toString().replaceFirst("\\?.*", "");
        String path = URLDecoder.decode(target, StandardCharsets.UTF_8).replaceFirst("^/+", "");
        Request request = new Request(path, exchange.getRequestHeaders().getFirst("X-Original-Host"));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        if (path.matches("(?i).*\\.(png|jpe?g|gif)$") || path.equals("interface/timer/pic/carBrandPic.do")) {
            sendImage(exchange, path + request.param("name"));
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type, request.params);
        } else if (type != null && type.contains("json") && body.length > 0) {
            JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        JsonObject reply = new JsonObject();
        JsonElement sent = reply;
        int status = 200;
        Route route = routes.get(path);
        if (route == null) {
            System.err.println("[shop server] no endpoint " + path + " " + request.params.keySet());
            status = 404;
            reply.addProperty("code", 404);
            reply.addProperty("message", "no such endpoint: " + path);
        } else {
            try {
                Object result = route.handle(request);
                if (result instanceof Raw) {
                    status = ((Raw) result).status;
                    sent = GSON.toJsonTree(((Raw) result).body);
                } else {
                    reply.addProperty("code", 1000);
                    reply.addProperty("message", "success");
                    reply.add("result", GSON.toJsonTree(result == null ? "" : result));
                }
            } catch (Refusal refusal) {
                reply.addProperty("code", refusal.code);
                reply.addProperty("message", refusal.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply.addProperty("code", 500);
                reply.addProperty("message", String.valueOf(e));
            }
        }
        byte[] out = GSON.toJson(sent).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Pictures the store names, and brand logos (carBrandPic.do?name=...), are plain placeholders: one solid colour, picked by the path and name. */
    private static void sendImage(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, out.size());
        try (OutputStream os = exchange.getResponseBody()) {
            out.writeTo(os);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts of a multipart form; file parts are kept by name with their file name. */
    private static void parseMultipart(String body, String type, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            int fileAt = head.indexOf("filename=\"");
            if (fileAt >= 0) {
                value = head.substring(fileAt + 10, head.indexOf('"', fileAt + 10));
            }
            into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
