// Stand-in for the app's book server: serves every BookApi route the app calls (form or multipart POSTs
// at the server root, JSON envelope with status/msg), plus the simple web pages the app opens and cover images.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class BookServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public BookServer(int port) {
        try (InputStream in = BookServer.class.getResourceAsStream("books.json")) {
            store = new Store(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public void start() { http.start(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The SMS code last sent to this mobile (no SMS can be sent), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            Store.Code c = store.codes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    /** Id of the newest pay order (Alipay "A…" or WeChat "W…"), or null. */
    public String lastOrderId() {
        synchronized (store) {
            String id = null;
            for (String k : store.orders.keySet()) id = k;
            return id;
        }
    }

    /** The pay provider's notification that the order was paid: credits its coins once; false if unknown or already paid. */
    public boolean notifyPaid(String orderId) {
        synchronized (store) {
            return store.notifyPaid(orderId);
        }
    }

    public static void main(String[] args) {
        BookServer s = new BookServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.start();
        System.out.println("[BookServer] listening on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // the path as sent: java.net.URI reads "//view/a.html" as host "view" and path "/a.html"
            String path = ex.getRequestURI().toString().split("\\?", 2)[0].replaceAll("/+", "/").replaceFirst("^/", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            Store.Req q = new Store.Req();
            q.base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) multipart(q, body, type);
            else form(q.p, new String(body, StandardCharsets.UTF_8));
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) form(q.p, query.replace('?', '&'));
            // a web page's bridge call posts its parameters as one JSON field
            String bridge = q.p.get("android_post_data");
            if (bridge != null) {
                JsonParser.parseString(bridge).getAsJsonObject().entrySet().forEach(e -> q.p.putIfAbsent(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            }
            Store.Route route = store.routes.get(path);
            if (route != null) {
                Object r;
                synchronized (store) {
                    q.user = store.auth(q.p, path.equals("user/changeMyName.html"));
                    try {
                        r = route.run(q);
                    } catch (Store.Fail f) {
                        r = Store.m("status", f.status, "msg", f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        r = Store.m("status", 500, "msg", "服务器繁忙，请稍后重试");
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).replace("\"/img/", "\"" + q.base + "img/").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", image(path));
            } else if (store.files.containsKey(path)) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", store.files.get(path));
            } else {
                String html;
                synchronized (store) {
                    html = Pages.page(store, path, q);
                }
                if (html != null) send(ex, 200, "text/html; charset=utf-8", html.replace("\"/img/", "\"" + q.base + "img/").getBytes(StandardCharsets.UTF_8));
                else if (ex.getRequestMethod().equals("POST")) send(ex, 200, "application/json; charset=utf-8", gson.toJson(Store.m("status", 404, "msg", "接口不存在")).getBytes(StandardCharsets.UTF_8));
                else send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // First value wins, so explicit fields beat the ones an interceptor appends; the empty key is ignored.
    static void form(Map<String, String> p, String s) {
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = dec(i < 0 ? pair : pair.substring(0, i)), v = i < 0 ? "" : dec(pair.substring(i + 1));
            if (!k.isEmpty()) p.putIfAbsent(k, v);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void multipart(Store.Req q, byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        byte[] sep = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head > 0 && head < next) {
                String h = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(h), ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(h);
                if (name.find()) {
                    if (h.contains("filename=")) {
                        q.file = data;
                        q.fileType = ct.find() ? ct.group(1).toLowerCase() : "";
                    } else {
                        q.p.putIfAbsent(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] n, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    // A plain coloured placeholder for every cover, banner and icon URL under /img/.
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 160; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, (y > 120 ? c.darker() : c).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
