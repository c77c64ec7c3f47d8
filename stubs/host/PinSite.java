/* Stand-in for the pin site the app reads: a local HTTP server on 127.0.0.1 that builds, from a folder of
 * pins (<folder>/<id>/pin.properties + media files), the pin pages with their initial-state JSON, the short
 * link pages with og:url, and the media files (with Range). */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinSite {

    private static final Pattern PIN_PAGE = Pattern.compile(".*/pin/([^/]+)/?");
    private static final Pattern SHORT_LINK = Pattern.compile("/pin\\.it/([^/]+)/?");
    private static final Pattern MEDIA = Pattern.compile("/media/([^/]+)/([^/]+)");

    private final File folder;
    private final HttpServer server;
    public final String base;

    public PinSite(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A link that passes the app's own check and names the pin page. */
    public String pinLink(String id) {
        return base + "/pinterest.com/pin/" + id + "/";
    }

    public String shortLink(String id) {
        return base + "/pin.it/" + id;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Matcher m;
            if ((m = SHORT_LINK.matcher(path)).matches() && pin(m.group(1)) != null) {
                send(exchange, 200, "text/html", "<html><head><meta property=\"og:url\" content=\""
                        + pinLink(m.group(1)) + "\"></head><body></body></html>");
            } else if ((m = MEDIA.matcher(path)).matches() && new File(new File(folder, m.group(1)), m.group(2)).isFile()) {
                sendFile(exchange, new File(new File(folder, m.group(1)), m.group(2)));
            } else if ((m = PIN_PAGE.matcher(path)).matches() && pin(m.group(1)) != null) {
                send(exchange, 200, "text/html", "<html><head><title>pin</title></head><body>"
                        + "<script id=\"initial-state\" type=\"application/json\">" + pinJson(m.group(1)) + "</script></body></html>");
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private Properties pin(String id) throws IOException {
        File file = new File(new File(folder, id), "pin.properties");
        if (!file.isFile()) return null;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return p;
    }

    private String media(String id, String name) {
        return name == null || name.isEmpty() ? "" : base + "/media/" + id + "/" + name;
    }

    /** The page's one-line JSON, in the shape PinFetcher.parseJsonPins reads. */
    private String pinJson(String id) throws Exception {
        Properties p = pin(id);
        String media = p.getProperty("media");
        JSONObject data = new JSONObject()
                .put("id", id)
                .put("description", p.getProperty("description", ""))
                .put("grid_title", p.getProperty("title", ""))
                .put("page_metadata", new JSONObject().put("metatags", new JSONObject().put("og:url", pinLink(id))))
                .put("closeup_attribution", new JSONObject()
                        .put("full_name", p.getProperty("author", ""))
                        .put("id", p.getProperty("authorId", ""))
                        .put("image_medium_url", media(id, p.getProperty("authorPicture"))));
        if (media.endsWith(".mp4")) {
            data.put("images", new JSONObject().put("orig", new JSONObject().put("url", media(id, p.getProperty("cover")))));
            data.put("videos", new JSONObject().put("video_list", new JSONObject().put("V_720P",
                    new JSONObject().put("url", media(id, media)).put("thumbnail", media(id, p.getProperty("cover"))))));
        } else {
            data.put("images", new JSONObject().put("orig", new JSONObject().put("url", media(id, media))));
        }
        return new JSONObject().put("resourceResponses", new JSONArray().put(new JSONObject()
                .put("response", new JSONObject().put("data", data)))).toString();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        long length = file.length(), start = 0, end = length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only a single bytes=start- or bytes=start-end range is honoured. A suffix range such as
        // bytes=-500, or a list of ranges, fails this pattern, so the whole file goes out with
        // 200; HTTP allows a server to ignore Range this way.
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        boolean partial = m != null && m.matches();
        if (partial) {
            start = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".gif") ? "image/gif" : name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(partial ? 206 : 200, end - start + 1);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[8192];
            long left = end - start + 1;
            int n;
            while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                out.write(buf, 0, n);
                left -= n;
            }
        }
    }
}
