// Stand-in for the app's REST API: a small loopback server with state in memory, not the real service.
package de.beltelio.app.stubs.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the paths of the app's Retrofit interfaces on 127.0.0.1. The app's base URL is the API root,
 * so "api/v3/x" and "/api/v3/x" reach the same route. Secured routes need a valid access token or a
 * refresh token (which swaps the access and id tokens in the response headers); otherwise they answer 401.
 */
public final class ApiStandIn {
    static final ObjectMapper JSON = new ObjectMapper();

    private static HttpServer server;
    private static String baseUrl;
    private static Store store;

    private ApiStandIn() {
    }

    /** Starts the stand-in on the port (0 picks a free one) and returns its base URL, ending in "/". */
    public static synchronized String start(int port) throws IOException {
        if (server != null) return baseUrl;
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        Routes routes = new Routes(store);
        s.createContext("/", ex -> serve(routes, ex));
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        store = null;
    }

    /** The running stand-in's state, for tests. */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static void serve(Routes routes, HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        Res res;
        try {
            synchronized (store) {
                res = routes.dispatch(r);
            }
        } catch (Fail f) {
            res = f.res;
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.error(400, 400, e.toString());
        }
        r.out.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        byte[] body = res.body == null ? new byte[0] : res.body;
        ex.sendResponseHeaders(res.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    /** An answer: status, content type and bytes. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, Object value) {
            try {
                return new Res(status, "application/json; charset=utf-8", JSON.writeValueAsBytes(value));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The error body: code (number or the SSO exception name), message, debugMessage. */
        static Res error(int status, Object code, String message) {
            ObjectNode n = JSON.createObjectNode();
            n.putPOJO("code", code);
            n.put("message", message);
            n.put("debugMessage", message);
            return json(status, n);
        }
    }

    /** Thrown by a handler to answer with an error. */
    static final class Fail extends RuntimeException {
        final Res res;

        Fail(int status, Object code, String message) {
            super(message, null, false, false);
            this.res = Res.error(status, code, message);
        }
    }

    static Fail notFound() {
        return new Fail(404, 404, "Not found");
    }

    /** One request: path, query, headers, body, and the response headers to send. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> out = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] body;
        Matcher match;
        Store.User user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(p.replaceAll("^/+", ""), StandardCharsets.UTF_8);
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        static void parseForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A path parameter, by its name in the route. */
        String p(String name) {
            return match.group(name);
        }

        long pl(String name) {
            return Long.parseLong(p(name));
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String name, int def) {
            String v = q(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        Long ql(String name) {
            String v = q(name);
            return v == null || v.isEmpty() ? null : Long.parseLong(v);
        }

        /** The request's language, from the locale query the app adds to each GET, else the user's. */
        String lang() {
            String l = q("locale");
            if (l == null && user != null) l = user.profile.path("locale").asText(null);
            return l == null || l.length() < 2 ? "en" : l.substring(0, 2);
        }

        ObjectNode json() {
            try {
                JsonNode n = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
                if (!n.isObject()) throw new Fail(400, 400, "Expected a JSON object");
                return (ObjectNode) n;
            } catch (IOException e) {
                throw new Fail(400, 400, "Malformed JSON: " + e.getMessage());
            }
        }

        Map<String, List<String>> form() {
            Map<String, List<String>> f = new LinkedHashMap<>();
            parseForm(new String(body, StandardCharsets.UTF_8), f);
            return f;
        }

        /** The parts of a multipart/form-data body, by name: each is its bytes. */
        Map<String, byte[]> parts() {
            String type = header("Content-Type");
            Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m == null || !m.find()) throw new Fail(400, 400, "Expected multipart/form-data");
            byte[] sep = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, byte[]> parts = new LinkedHashMap<>();
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (n.find()) parts.put(n.group(1), java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
                at = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** A page in both envelopes the app reads: Page (v3) and LegacyPage / entities.Page. */
    static ObjectNode page(List<? extends JsonNode> all, int page, int size) {
        int from = Math.min(page * size, all.size());
        int to = Math.min(from + size, all.size());
        ArrayNode content = JSON.createArrayNode().addAll(all.subList(from, to));
        int pages = size == 0 ? 0 : (all.size() + size - 1) / size;
        ObjectNode n = JSON.createObjectNode();
        n.set("content", content);
        n.put("size", size).put("number", page).put("currentPage", page)
                .put("numberOfElements", to - from).put("totalElements", all.size()).put("totalPages", pages)
                .put("first", page == 0).put("last", page + 1 >= pages);
        return n;
    }
}
