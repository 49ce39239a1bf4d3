// Stand-in for the portal's web API, which is not part of this repository: an HTTPS server on port 443 of the
// address that stubs/hosts gives the app's hosts (127.0.0.1),
// answering POSTs to /Publish/api/ffpapi/<name> and /Publish/api/portalapi/<name> (case-insensitive) with one
// SQL statement per endpoint (sql/endpoints.sql) on an in-memory H2 database made from sql/schema.sql.
package portalstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start builds the database and endpoint table before it opens the HTTPS server, and does nothing
 * on later calls in the same JVM. The schema is split at semicolons that end a line, and chunks
 * holding only comments are skipped. In endpoints.sql, each "-- endpoint:" line begins one
 * statement, which ends at the first line ending in a semicolon. The handler picks a statement by
 * the request path's last segment and binds named parameters from the JSON or form body. Any
 * column value comes back as a string, with a SQL NULL as an empty string. An unknown endpoint
 * answers 404, and any exception answers 500 with the exception's text.
 */
public class PortalServer {

    private static final String DB = "jdbc:h2:mem:portal;DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE";
    private static final Map<String, String> ENDPOINTS = new HashMap<>();
    private static Connection connection;

    /** Starts the server once per JVM. */
    public static synchronized void start() throws Exception {
        if (connection != null) {
            return;
        }
        connection = DriverManager.getConnection(DB);
        try (Statement st = connection.createStatement()) {
            for (String sql : read("schema.sql").split(";\\s*(\\r?\\n|$)")) {
                if (!sql.replaceAll("(?m)^\\s*--.*$", "").trim().isEmpty()) {
                    st.execute(sql);
                }
            }
        }
        String name = null;
        StringBuilder sql = new StringBuilder();
        for (String line : read("endpoints.sql").split("\\r?\\n")) {
            if (line.startsWith("-- endpoint:")) {
                name = line.substring("-- endpoint:".length()).trim().toLowerCase();
                sql.setLength(0);
            } else if (name != null && !line.trim().startsWith("--")) {
                sql.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    ENDPOINTS.put(name, sql.toString().trim().replaceAll(";$", ""));
                    name = null;
                }
            }
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("portal.keystore", "target/portal.jks"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName("ffp.dravatec.gov.in"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", PortalServer::handle);
        server.start();
    }

    private static String read(String file) {
        InputStream in = PortalServer.class.getResourceAsStream("/portal/" + file);
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private static void handle(HttpExchange exchange) {
        int status = 200;
        String answer;
        try {
            String path = exchange.getRequestURI().getPath().toLowerCase();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String sql = ENDPOINTS.get(name);
            if (!path.matches("/publish/api/(ffpapi|portalapi)/[^/]+") || sql == null) {
                status = 404;
                answer = "no such endpoint: " + path;
            } else {
                String body;
                try (Scanner s = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A")) {
                    body = s.hasNext() ? s.next() : "";
                }
                answer = run(sql, params(body, exchange.getRequestHeaders().getFirst("Content-Type"))).toString();
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        try {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
            // the app has gone away
        } finally {
            exchange.close();
        }
    }

    /** The request's values: a JSON object body, or form fields as Volley's getParams sends them. */
    static Map<String, String> params(String body, String contentType) throws Exception {
        Map<String, String> values = new HashMap<>();
        if (body.trim().startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.isNull(key) ? null : json.get(key).toString());
            }
        } else if (!body.trim().isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    /** Runs one statement with its :named parameters bound; a query answers its rows, any other []. */
    static synchronized JSONArray run(String sql, Map<String, String> values) throws Exception {
        List<String> names = new ArrayList<>();
        StringBuilder jdbc = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (!quoted && c == ':' && i + 1 < sql.length() && Character.isJavaIdentifierStart(sql.charAt(i + 1))) {
                int end = i + 1;
                while (end < sql.length() && Character.isJavaIdentifierPart(sql.charAt(end))) {
                    end++;
                }
                names.add(sql.substring(i + 1, end));
                jdbc.append('?');
                i = end - 1;
            } else {
                jdbc.append(c);
            }
        }
        JSONArray rows = new JSONArray();
        try (PreparedStatement st = connection.prepareStatement(jdbc.toString())) {
            for (int i = 0; i < names.size(); i++) {
                st.setString(i + 1, values.get(names.get(i)));
            }
            if (!st.execute()) {
                return rows;
            }
            try (ResultSet rs = st.getResultSet()) {
                ResultSetMetaData meta = rs.getMetaData();
                while (rs.next()) {
                    JSONObject row = new JSONObject();
                    for (int c = 1; c <= meta.getColumnCount(); c++) {
                        String value = rs.getString(c);
                        row.put(meta.getColumnLabel(c), value == null ? "" : value);
                    }
                    rows.put(row);
                }
            }
        }
        return rows;
    }

    /** Lets tests and the start read or change the data directly: a query with ? parameters. */
    public static JSONArray query(String sql, Object... args) throws Exception {
        Map<String, String> values = new HashMap<>();
        StringBuilder named = new StringBuilder();
        int n = 0;
        for (char c : sql.toCharArray()) {
            if (c == '?') {
                values.put("p" + n, args[n] == null ? null : args[n].toString());
                named.append(":p").append(n++);
            } else {
                named.append(c);
            }
        }
        return run(named.toString(), values);
    }
}
