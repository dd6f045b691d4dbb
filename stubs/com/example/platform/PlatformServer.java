/*
 * Stand-in for the platform's servers (account, portal, game, pay, upgrade), which can't be had.
 * One small HTTP server on loopback, in this process. The SDK reaches it through the system
 * property "platform.server" (set by start()): UrlConverter.convert and the account SDK's server
 * setting turn http://HOST/PATH into http://127.0.0.1:PORT/HOST/PATH, so a route is "HOST/PATH".
 * Each part's routes (AccountRoutes, PayRoutes, ...) keep their state in memory and answer from
 * the request and that state.
 */
package com.example.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public final class PlatformServer {

    public static final String SETTING = "platform.server";

    /** Answers one request: a String (JSON or text) or a byte[] body. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public final Map<String, String> params = new HashMap<String, String>();

        Request(String method, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The player a portal request is for: its puuid, else its uname (common parameters). */
        public String user() {
            String puuid = param("puuid");
            return puuid == null || puuid.isEmpty() ? String.valueOf(param("uname")) : puuid;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static PlatformServer sInstance;

    private final Map<String, Route> mRoutes = new ConcurrentHashMap<String, Route>();
    private HttpServer mServer;

    /** Starts the server once per process, installs every part's routes and sets the setting. */
    public static synchronized PlatformServer start() throws IOException {
        if (sInstance == null) {
            PlatformServer server = new PlatformServer();
            server.listen();
            // each part's routes: XxxRoutes.install(server);
            PayRoutes.install(server);
            AccountRoutes.install(server);
            ServiceRoutes.install(server);
            FloatRoutes.install(server);
            CentreRoutes.install(server);
            sInstance = server;
        }
        System.setProperty(SETTING, sInstance.baseUrl());
        return sInstance;
    }

    public void route(String hostAndPath, Route route) {
        mRoutes.put(hostAndPath, route);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    private void listen() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::serve);
        mServer.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            String route = path.startsWith("/") ? path.substring(1) : path;
            while (route.endsWith("/")) {
                route = route.substring(0, route.length() - 1);
            }
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestHeaders(), readAll(in));
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(request.text(), request.params);
            }
            Route handler = mRoutes.get(route);
            Object answer = handler == null ? null : handler.answer(request);
            if (answer == null) {
                status = 404;
                out = ("no route " + route).getBytes(StandardCharsets.UTF_8);
            } else {
                out = answer instanceof byte[] ? (byte[]) answer
                        : answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", (out.length > 0 && out[0] == '<' ? "text/html" : "application/json")
                + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
