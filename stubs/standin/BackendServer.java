// Stand-in for the ride service's backend (its API host, H5 pages, pictures and the JPush delivery): an in-memory HTTP server on loopback.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves every path of YaoBaApi and HttpApi (form fields, the token/uid headers, multipart parts) in
 * the {code, errorMsg, data} envelope, plus the H5 pages (any h5/view/NAME.html, and invited.html?uid=X
 * whose form signs a phone up under inviter X), a small generated PNG for any picture path, and
 * push/poll?rid=ID&wait=MS, the long poll the JPush stand-in reads its messages from.
 */
public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final PushBox push = new PushBox();
    final Backend backend = new Backend(push);

    private BackendServer(HttpServer http) {
        this.http = http;
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts a server on the loopback interface; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base address the app's "yaoba.server" property takes, e.g. http://127.0.0.1:8080/ */
    public String url() {
        InetSocketAddress address = http.getAddress();
        String host = address.getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + address.getPort() + "/";
    }

    public void stop() {
        push.close();
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code made for this phone, as the console shows it. */
    public String lastCode(String phone) {
        return backend.lastCode(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[standin] backend serving at " + server.url() + " (run the app with -Dyaoba.server="
                + server.url() + ")");
        Object forever = new Object();
        synchronized (forever) {
            while (true) {
                forever.wait();
            }
        }
    }

    private void serve(HttpExchange ex) {
        try {
            String raw = ex.getRequestURI().toString();
            int q = raw.indexOf('?');
            String path = q < 0 ? raw : raw.substring(0, q);
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            decodeForm(q < 0 ? "" : raw.substring(q + 1), form);
            if (path.matches("(?i)https?://.*")) {
                path = path.replaceFirst("(?i)https?://[^/]*", "");
            }
            path = path.replaceAll("/{2,}", "/").replaceFirst("^/", "");
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                multipart(body, attribute(type, "boundary"), form, files);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                        form.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                } else {
                    decodeForm(text, form);
                }
            }
            if (path.startsWith("api/")) {
                JSONObject envelope = new JSONObject(true);
                try {
                    Object data = backend.call(path, form, files, ex.getRequestHeaders().getFirst("token"),
                            ex.getRequestHeaders().getFirst("uid"));
                    envelope.put("code", 200);
                    envelope.put("errorMsg", "");
                    envelope.put("data", data);
                } catch (Backend.Refusal r) {
                    envelope.put("code", r.code);
                    envelope.put("errorMsg", r.getMessage());
                    envelope.put("data", r.data);
                }
                send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(envelope,
                        SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect));
            } else if (path.equals("push/poll")) {
                String wait = form.get("wait");
                long millis = wait == null || !wait.matches("\\d+") ? 20000 : Math.min(Long.parseLong(wait), 30000);
                JSONObject envelope = new JSONObject(true);
                envelope.put("code", 200);
                envelope.put("errorMsg", "");
                envelope.put("data", push.take(String.valueOf(form.get("rid")), millis));
                send(ex, 200, "application/json; charset=utf-8", envelope.toJSONString());
            } else if (path.equals("h5/invited.do")) {
                String message;
                int status = 200;
                try {
                    message = backend.signUp(form.get("phone"), form.get("uid"));
                } catch (Backend.Refusal r) {
                    message = r.getMessage();
                    status = 400;
                }
                send(ex, status, "text/html; charset=utf-8", page("invited", "<p id=\"result\">" + escape(message) + "</p>"));
            } else if (path.matches("h5/view/[^/]+\\.html")) {
                String name = path.substring("h5/view/".length(), path.length() - ".html".length());
                String content = "<p>" + escape(name) + "</p>";
                if (name.equals("invited")) {
                    content = "<form method=\"post\" action=\"/h5/invited.do\">"
                            + "<input type=\"hidden\" name=\"uid\" value=\"" + escape(form.get("uid")) + "\"/>"
                            + "<input type=\"tel\" name=\"phone\" placeholder=\"手机号\"/>"
                            + "<button type=\"submit\">注册</button></form>";
                }
                send(ex, 200, "text/html; charset=utf-8", page(name, content));
            } else if (path.matches("(?i).+\\.(png|jpe?g|gif|webp|bmp)")) {
                // Every picture path gets PNG bytes labelled image/png, whatever extension it asks
                // for (a .jpg or .gif request included), where a real picture host would return
                // the stored file in its own format.
                send(ex, 200, "image/png", png(path));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } catch (IOException | InterruptedException gone) {
            // the client went away, or the server is stopping
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void decodeForm(String text, Map<String, String> form) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** The value of name="..." (or name=...) in a header, or null. */
    private static String attribute(String header, String name) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=(?:\"([^\"]*)\"|([^;\\s]*))", Pattern.CASE_INSENSITIVE)
                .matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to form. */
    private static void multipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        if (boundary == null) {
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int start = text.indexOf("\r\n", pos) + 2;
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, start);
            if (start < 2 || headersEnd < 0 || next < 0) {
                return;
            }
            String headers = text.substring(start, headersEnd);
            byte[] content = Arrays.copyOfRange(body, Math.min(headersEnd + 4, next), next);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    files.put(name, content);
                } else {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width\"/><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>" + content + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /** A 64x48 PNG in one colour taken from the path. */
    static byte[] png(String seed) {
        int width = 64, height = 48, rgb = seed.hashCode();
        byte[] rows = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            rows[i++] = 0;
            for (int x = 0; x < width; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(head, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
