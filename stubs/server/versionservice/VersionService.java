// Stand-in for the studio's version service (a game's server, not rebuilt): answers
// GET /version.aspx?gid=..&ver=.. with "gid$newest$url", url being -1 when ver is the newest.
// The app reaches it through the JVM's proxy setting (http.proxyHost, http.proxyPort).
// Run: java stubs/server/versionservice/VersionService.java <port> <newest version> <download url>
package versionservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class VersionService {
    public static HttpServer start(int port, final String newest, final String url) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/version.aspx", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getQuery();
                for (String pair : (raw == null ? "" : raw).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
                String answer = query.get("gid") + "$" + newest + "$" + (newest.equals(query.get("ver")) ? "-1" : url);
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("version service on 127.0.0.1:" + args[0]);
    }
}
