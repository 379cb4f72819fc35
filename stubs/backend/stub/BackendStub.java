/*
 * Replacement for the app's backend (diet-backend.example) and its quiz image host
 * (quizhost.example), which can't be had here: a small JDK-only server on this machine.
 * The app keeps its URLs; the JVM's http.proxyHost/http.proxyPort settings send them here, so each
 * request arrives with its full URL. Districts, talukas and schools come from data.tsv beside this
 * folder, images (http://quizhost.example/diet/v3/PATH) from quizhost/PATH.
 * Run alone from the project's root: java stubs/backend/stub/BackendStub.java 18089
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendStub {

    private static final File DIR = new File("stubs/backend");
    private static final String BACKEND = "/0008_webc/13_android/Diet/";
    private static final String IMAGES = "/diet/v3/";

    /** Profiles stored by updateprofile.php, under their mobile number. */
    public static final Map<String, Map<String, String>> PROFILES = new ConcurrentHashMap<>();
    /** Paths of the images served, in order. */
    public static final List<String> IMAGES_SERVED = new CopyOnWriteArrayList<>();

    private static HttpServer server;
    private static final List<String[]> ROWS = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Backend replacement on 127.0.0.1:" + args[0]);
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        for (String line : Files.readAllLines(new File(DIR, "data.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                ROWS.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStub::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if (path.startsWith(IMAGES)) {
            File image = new File(new File(DIR, "quizhost"), path.substring(IMAGES.length()));
            if (!image.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            IMAGES_SERVED.add(path.substring(IMAGES.length()));
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            return;
        }
        String name = path.startsWith(BACKEND) ? path.substring(BACKEND.length()).replaceAll("/$", "") : "";
        switch (name) {
            case "getDistrict.php":
                json(exchange, result("district", null, "district_code", "district_name"));
                break;
            case "getTaluka.php":
                json(exchange, result("taluka", String.valueOf(query.get("district_id")), null, "ta_name"));
                break;
            case "getSchool.php":
                json(exchange, result("school", String.valueOf(query.get("taluka_id")), null, "sch_name"));
                break;
            case "updateprofile.php":
                json(exchange, "{\"status\":\"" + updateProfile(exchange) + "\"}");
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The rows of one kind (under one key, when given), as {"result":[{keyField:…, nameField:…},…]}. */
    private static String result(String kind, String key, String keyField, String nameField) {
        StringBuilder json = new StringBuilder("{\"result\":[");
        for (String[] row : ROWS) {
            if (row[0].equals(kind) && (key == null || row[1].equals(key))) {
                if (json.charAt(json.length() - 1) == '}') {
                    json.append(',');
                }
                json.append('{');
                if (keyField != null) {
                    json.append(quote(keyField)).append(':').append(quote(row[1])).append(',');
                }
                json.append(quote(nameField)).append(':').append(quote(row[2])).append('}');
            }
        }
        return json.append("]}").toString();
    }

    /** Stores the profile when its district, taluka and school are in the data. */
    private static String updateProfile(HttpExchange exchange) throws IOException {
        Map<String, String> profile = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String district = profile.get("dist"), taluka = profile.get("taluka");
        if (!has("district", district, null) || !has("taluka", district, taluka)
                || !has("school", taluka, profile.get("school")) || profile.get("mobile") == null) {
            return "failed";
        }
        PROFILES.put(profile.get("mobile"), profile);
        return "updated";
    }

    private static boolean has(String kind, String key, String name) {
        for (String[] row : ROWS) {
            if (row[0].equals(kind) && row[1].equals(key) && (name == null || row[2].equals(name))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
