/*
 * Replacement for the app's backend (diet-backend.example) and its quiz image host
 * (quizhost.example), which can't be had here: a small JDK-only server on this machine.
 * The app keeps its URLs; the JVM's http.proxyHost/http.proxyPort settings send them here, so each
 * request arrives with its full URL, and its https.proxyHost/https.proxyPort settings send HTTPS
 * through a tunnel to an HTTPS server with backend.p12's key and certificate for
 * diet-backend.example. updateprofile.php answers only over HTTPS. Districts, talukas and schools
 * come from data.tsv beside this folder, images (http://quizhost.example/diet/v3/PATH) from
 * quizhost/PATH.
 * Run alone from the project's root: java stubs/backend/stub/BackendStub.java 18089 18090
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendStub {

    private static final File DIR = new File("stubs/backend");
    private static final String BACKEND = "/0008_webc/13_android/Diet/";
    private static final String IMAGES = "/diet/v3/";
    private static final char[] KEYSTORE_PASSWORD = "backend-stub".toCharArray();

    /** Profiles stored by updateprofile.php, under their mobile number. */
    public static final Map<String, Map<String, String>> PROFILES = new ConcurrentHashMap<>();
    /** Paths of the images served, in order. */
    public static final List<String> IMAGES_SERVED = new CopyOnWriteArrayList<>();

    private static HttpServer server;
    private static final List<String[]> ROWS = new ArrayList<>();

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("Backend replacement on 127.0.0.1:" + args[0] + ", HTTPS tunnel on 127.0.0.1:" + args[1]);
    }

    /** Starts the server and the HTTPS tunnel once; later calls do nothing. */
    public static synchronized void start(int port, int tunnelPort) throws IOException, GeneralSecurityException {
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
        HttpsServer secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        secure.createContext("/", BackendStub::handle);
        secure.start();
        ServerSocket tunnels = new ServerSocket(tunnelPort, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> tunnel(tunnels, secure.getAddress().getPort()));
        accept.setDaemon(true);
        accept.start();
    }

    /** TLS with backend.p12's key, trusting its certificate: the HTTPS server's, and the tests' for the app. */
    public static SSLContext tls() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "backend.p12"))) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEYSTORE_PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    /**
     * The JVM sends HTTPS through its proxy as "CONNECT host:443"; each such connection is answered
     * and then joined, byte for byte, to the HTTPS server, which does the TLS.
     */
    private static void tunnel(ServerSocket tunnels, int securePort) {
        while (true) {
            try {
                Socket client = tunnels.accept();
                InputStream in = client.getInputStream();
                for (int last = 0; last != 0x0d0a0d0a; ) { // up to the blank line after the headers
                    int next = in.read();
                    if (next < 0) {
                        throw new EOFException();
                    }
                    last = last << 8 | next;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket server = new Socket(InetAddress.getLoopbackAddress(), securePort);
                copy(client, server);
                copy(server, client);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Copies from one socket to the other until either closes, then closes both. */
    private static void copy(Socket from, Socket to) {
        Thread copy = new Thread(() -> {
            try (from; to) {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException e) {
                // the other side closed
            }
        });
        copy.setDaemon(true);
        copy.start();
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
                if (!(exchange instanceof HttpsExchange)) {
                    send(exchange, 403, "text/plain", "HTTPS only".getBytes(StandardCharsets.UTF_8));
                    break;
                }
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
