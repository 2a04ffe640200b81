/*
 * Stand-in for the recharge / money-transfer backend, which can't be had here. A small HTTP server
 * on this machine that answers the two requests the app's own code sends to REQUEST_ACTION:
 *   type=users   usertype, page  -> a page of that type's users (statuscode USER), or ELSE
 *   type=forgot  username        -> SUCCESS for a known user, FAILED otherwise
 * Its users are read from users.csv beside this file. Run: java stubs/backend/BackendStub.java [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendStub {
    public static final int PAGE_SIZE = 10;

    public final List<String[]> users = new ArrayList<>();
    public final HttpServer server;

    public BackendStub(int port, String usersFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(usersFile), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                users.add(line.split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/request", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static String status(String statuscode, String status) {
        return "{\"statuscode\":" + quote(statuscode) + ",\"status\":" + quote(status);
    }

    public String answer(Map<String, String> form) {
        String type = form.getOrDefault("type", "");
        if (type.equals("users")) {
            List<String> page = new ArrayList<>();
            int first = Integer.parseInt(form.getOrDefault("page", "0")) * PAGE_SIZE;
            int index = 0;
            for (String[] user : users) {
                if (user[5].equals(form.get("usertype")) && index++ >= first && page.size() < PAGE_SIZE) {
                    page.add("{\"username\":" + quote(user[0]) + ",\"name\":" + quote(user[1])
                            + ",\"balance\":" + quote(user[2]) + ",\"dmrbalance\":" + quote(user[3])
                            + ",\"mobile\":" + quote(user[4]) + "}");
                }
            }
            if (page.isEmpty()) {
                return status("ELSE", "No more users") + "}";
            }
            return status("USER", page.size() + " users") + ",\"users\":[" + String.join(",", page) + "]}";
        }
        if (type.equals("forgot")) {
            for (String[] user : users) {
                if (user[0].equals(form.get("username"))) {
                    return status("SUCCESS", "Password sent to " + user[4]) + "}";
                }
            }
            return status("FAILED", "Unknown user " + form.get("username")) + "}";
        }
        return null;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = answer(parseForm(body));
        byte[] bytes = (answer == null ? "Unknown request type" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new BackendStub(port, "stubs/backend/users.csv").start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/request");
    }
}
