package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's content server (content.example, skins.example): HTTPS on
 * 127.0.0.1:443 serving the files of stubs/content by path. The JVM maps both names to 127.0.0.1
 * (-Djdk.net.hosts.file=stubs/hosts) and trusts target/content.p12, the key served here.
 */
public class ContentServer {

    /** A system property, so every class loader (Robolectric sandbox) of the JVM sees it. */
    private static final String RUNNING = "contentserver.running";

    /**
     * Starts the server once per JVM. While another process holds the port, waits and retries for
     * up to 5 minutes.
     */
    public static void start() throws Exception {
        synchronized (System.class) {
            if (System.getProperty(RUNNING) != null) {
                return;
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            char[] password = "changeit".toCharArray();
            try (InputStream in = new FileInputStream("target/content.p12")) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // JSSE builds its table of curves once, asking the first "EC" provider; under Robolectric
            // that is Conscrypt, which fails on some curves: build it with the JDK's providers.
            Provider conscrypt = Security.getProvider("Conscrypt");
            Security.removeProvider("Conscrypt");
            try {
                ssl.createSSLEngine();
            } finally {
                if (conscrypt != null) {
                    Security.insertProviderAt(conscrypt, 1);
                }
            }
            HttpsServer server = null;
            for (int attempt = 0; server == null; attempt++) {
                try {
                    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                } catch (BindException e) {
                    if (attempt >= 300) {
                        throw e;
                    }
                    Thread.sleep(1000);
                }
            }
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", ContentServer::serve);
            server.start();
            System.setProperty(RUNNING, "true");
        }
    }

    /** Answers with the file under stubs/content at the request's path, or 404. */
    private static void serve(HttpExchange exchange) throws IOException {
        File file = new File("stubs/content", exchange.getRequestURI().getPath());
        boolean found = file.isFile();
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", !found ? "text/plain"
                : name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".zip") ? "application/zip"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
