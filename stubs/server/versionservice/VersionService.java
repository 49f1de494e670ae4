// Stand-in for the studio's version service (a game's server, not rebuilt): answers
// GET /version.aspx?gid=..&ver=.. over HTTPS with "gid$newest$url", url being -1 when ver is the newest.
// Its certificate, for www.studio.example, is made once by the JDK's keytool in KEYSTORE (password
// "changeit"), which the app's JVM is to trust. The app reaches it through the JVM's HTTPS proxy setting
// (https.proxyHost, https.proxyPort): the service's port takes the proxy's CONNECT and tunnels it here.
// Run: java stubs/server/versionservice/VersionService.java <port> <newest version> <download url>
package versionservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class VersionService {
    public static final String HOST = "www.studio.example";
    public static final File KEYSTORE = new File(System.getProperty("java.io.tmpdir"), "version-service.p12");
    static final String PASSWORD = "changeit";

    /** Starts the service; closing the returned proxy socket stops it. */
    public static ServerSocket start(int port, final String newest, final String url) throws Exception {
        final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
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
        final ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, server.getAddress().getPort())).start();
                }
            } catch (IOException closed) {
                server.stop(0);
            }
        }).start();
        return proxy;
    }

    /** Reads the CONNECT request's head, answers it, then relays the bytes both ways to the HTTPS server. */
    static void tunnel(Socket client, int serverPort) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), serverPort)) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread upstream = new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            upstream.start();
            server.getInputStream().transferTo(client.getOutputStream());
            upstream.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /** The service's key and certificate, which the context also trusts (so a client may use it as well). */
    public static SSLContext sslContext() throws Exception {
        if (!KEYSTORE.exists()) {
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "version-service",
                    "-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "3650",
                    "-storetype", "PKCS12", "-keystore", KEYSTORE.getPath(), "-storepass", PASSWORD)
                    .inheritIO().start().waitFor();
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        ServerSocket proxy = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("version service on 127.0.0.1:" + proxy.getLocalPort() + ", certificate in " + KEYSTORE);
    }
}
