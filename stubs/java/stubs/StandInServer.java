package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the outside servers the app calls, which can't be reached here: one small HTTP
 * server on 127.0.0.1 port 80, to which stubs/hosts points their host names. It serves the files
 * under stubs/data by path (the video lists, with Last-Modified), any other image path as the one
 * placeholder image, the stream-info page of a video built from stubs/data/streams.tsv, and the
 * payment server's API calls (PaymentServer).
 */
public class StandInServer {
    static final File DATA = new File("stubs/data");

    static HttpServer server;

    /** The path and query of each request, in order: the server's access log. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Starts the server once per class loader; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        String query = exchange.getRequestURI().getQuery();
        requests.add(query == null ? path : path + "?" + query);
        try {
            if (path.startsWith("/APICall/") && exchange.getRequestMethod().equals("POST")) {
                String reply = PaymentServer.call(path.substring("/APICall/".length()), form(exchange));
                reply(exchange, reply == null ? 404 : 200, reply == null ? "" : reply, "application/json");
                return;
            }
            if (path.equals("/get_video_info") && query != null && query.startsWith("video_id=")) {
                String page = streamInfo(query.substring("video_id=".length()));
                reply(exchange, page == null ? 404 : 200, page == null ? "" : page, "text/plain");
                return;
            }
            File file = new File(DATA, path);
            if (!file.isFile() && path.endsWith(".jpg")) {
                file = new File(DATA, "image.png");
            }
            if (!file.isFile()) {
                reply(exchange, 404, "", "text/plain");
                return;
            }
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(file.lastModified())));
            String type = path.endsWith(".json") ? "application/json" : "image/png";
            send(exchange, 200, Files.readAllBytes(file.toPath()), type);
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    /**
     * The page YouTube served for a video: url_encoded_fmt_stream_map holds the streams of
     * streams.tsv (id, type, url per line), each entry's values encoded and then the whole entry
     * encoded again, entries joined by an encoded comma. Null for an unknown video.
     */
    static String streamInfo(String videoId) throws IOException {
        List<String> entries = new ArrayList<>();
        for (String line : Files.readAllLines(new File(DATA, "streams.tsv").toPath())) {
            String[] cells = line.split("\t");
            if (cells.length == 3 && cells[0].equals(videoId)) {
                String entry = "url=" + encode(cells[2]) + "&type=" + encode(cells[1]) + "&itag=" + entries.size();
                entries.add(encode(entry));
            }
        }
        if (entries.isEmpty()) {
            return null;
        }
        return "status=ok&video_id=" + videoId + "&url_encoded_fmt_stream_map=" + String.join("%2C", entries) + "&length_seconds=60\n";
    }

    /** The fields of a form-encoded request body (HttpClient's default charset, ISO-8859-1). */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.ISO_8859_1),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.ISO_8859_1));
            } else if (!pair.isEmpty()) {
                fields.put(URLDecoder.decode(pair, StandardCharsets.ISO_8859_1), null);
            }
        }
        return fields;
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange exchange, int status, String body, String type) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
