package tipsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the tips server, outside code that can't be had here: at the address and path of
 * the app's tips_url it serves the tips in stubs/tips.json, a JSON array of {id, heading, tip,
 * category}.
 */
public final class TipsServer {

    public static HttpServer start(String url) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            byte[] tips = Files.readAllBytes(Paths.get("stubs", "tips.json"));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, tips.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(tips);
            }
        });
        server.start();
        return server;
    }
}
