package com.selredex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's server, JDK only: serves the files in stubs/server/data ("{host}" in them
 * becomes this server's address), answers /search?keyword= with the apps of hot.json and
 * common.json whose name holds the keyword, and logs each /report it gets.
 * Run from the project folder: java stubs/server/com/selredex/server/StubServer.java [port]
 */
public class StubServer {
    private static final Path DATA = Paths.get("stubs/server/data").toAbsolutePath();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("serving on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = null;
        if (path.equals("/report")) {
            System.out.println("report: " + URLDecoder.decode(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            body = "ok".getBytes();
        } else if (path.equals("/search")) {
            String query = exchange.getRequestURI().getRawQuery();
            String keyword = URLDecoder.decode(query == null ? "" : query.replaceFirst("^keyword=", ""), "UTF-8");
            List<String> hits = new ArrayList<>();
            for (String file : new String[]{"hot.json", "common.json"}) {
                for (String line : Files.readAllLines(DATA.resolve(file))) {
                    int name = line.indexOf("\"appName\": \"");
                    if (!keyword.isEmpty() && name >= 0 && line.substring(name + 12, line.indexOf('"', name + 12)).contains(keyword)) {
                        hits.add(line.replaceAll(",$", ""));
                    }
                }
            }
            body = ("[" + String.join(",\n", hits) + "]").replace("{host}", host).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = DATA.resolve(path.substring(1)).normalize();
            if (file.startsWith(DATA) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                if (!path.startsWith("/apk/") && !path.startsWith("/icon/")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
