/*
 * Backend stand-in: a small working replacement, on this machine, for the app's REST server,
 * which can't be had. It serves the paths of constants/WebConstants as POSTs (form or multipart)
 * dispatched on the "method" field, answers in the envelope the app's models read, keeps what the
 * app sends in memory, and serves uploaded images and the files under stubs/backend/static back.
 * What only an admin fills comes from stubs/backend/data.json.
 */
package backendstub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** One backend method: answers a request with the reply envelope. */
    public interface Method {
        JsonObject handle(Request request) throws Exception;
    }

    private final Map<String, Method> methods = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger handled = new AtomicInteger();
    private final File dir;
    private HttpServer http;
    private Store store;
    private String baseUrl;

    public BackendServer() {
        this.dir = new File(System.getProperty("backend.dir", "stubs/backend"));
        SettingsApi.register(this);
        MediaApi.register(this);
        ChatApi.register(this);
        ProductsApi.register(this);
        AccountsApi.register(this);
        JobsApi.register(this);
        PostsApi.register(this);
        ProfileApi.register(this);
        ShopsApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on " + server.baseUrl);
    }

    public void start(int port) throws IOException {
        baseUrl = "http://localhost:" + port;
        reset();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets all that the app sent and reloads the admin data. */
    public synchronized void reset() throws IOException {
        store = new Store(new File(dir, "data.json"), baseUrl);
    }

    public Store store() {
        return store;
    }

    /** Requests answered so far, and those being answered now: a test waits until both settle. */
    public int handled() {
        return handled.get();
    }

    public int inFlight() {
        return inFlight.get();
    }

    void register(String path, String method, Method handler) {
        methods.put(path + "#" + method, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] reply = answer(path, Request.parse(path, exchange.getRequestHeaders().getFirst("Content-Type"),
                        readAll(exchange.getRequestBody())));
                send(exchange, 200, "application/json; charset=utf-8", reply);
            } else {
                byte[] body = store.upload(path);
                File file = new File(dir, "static" + path);
                if (body == null && !file.isFile()) {
                    file = new File(dir, "static" + path + ".html");
                }
                if (body == null && file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                }
                if (body == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    send(exchange, 200, type == null ? "application/octet-stream" : type, body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            handled.incrementAndGet();
            inFlight.decrementAndGet();
        }
    }

    private byte[] answer(String path, Request request) throws Exception {
        Method handler = methods.get(path + "#" + request.param("method"));
        JsonObject reply;
        synchronized (this) {
            reply = handler == null
                    ? Reply.fail("Unknown method " + request.param("method") + " on " + path)
                    : handler.handle(request.with(store));
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
