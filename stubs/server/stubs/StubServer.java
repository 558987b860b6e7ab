package stubs;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend and stream hosts, which are not reachable from here: an HTTP server on this
 * machine (JDK HttpServer) that serves the files under stubs/data. A path names a file there ("/main" is
 * main.json, "/hls/one/index.m3u8" that file); "{base}" in a text file becomes this server's address. A test can
 * make a path answer with another file or with an error status, and reads the requests it got, with their headers.
 */
public final class StubServer implements AutoCloseable {

    /** One request as received. */
    public static final class Request {
        public final String path;
        public final Headers headers;

        Request(String path, Headers headers) {
            this.path = path;
            this.headers = headers;
        }
    }

    private static final Path DATA = Paths.get("stubs/data");

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> errors = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers path with another file under stubs/data from now on. */
    public void serve(String path, String file) {
        errors.remove(path);
        files.put(path, file);
    }

    /** Answers path with this HTTP status and no body from now on. */
    public void fail(String path, int status) {
        errors.put(path, status);
    }

    public List<Request> requestsTo(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(new Request(path, exchange.getRequestHeaders()));
        Integer error = errors.get(path);
        String name = files.getOrDefault(path, path.substring(1));
        Path file = DATA.resolve(name.contains(".") ? name : name + ".json").normalize();
        if (error == null && (!file.startsWith(DATA) || !Files.isRegularFile(file))) {
            error = 404;
        }
        if (error != null) {
            exchange.sendResponseHeaders(error, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String type = contentType(file.toString());
        if (type.startsWith("text") || type.startsWith("application/json") || type.endsWith("mpegurl")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".ts")) return "video/mp2t";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
