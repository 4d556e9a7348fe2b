/*
 * A stand-in of the ThreeGames app's back-end server, which can't be had here. It serves only the
 * three calls that the app makes (net/api): POST login, POST user/config/get and
 * GET push/log/needPlayGame, from the users and pushed games in data.txt beside it, and answers in
 * the app's JSON ({"code":...,"message":"...","data":...}).
 *
 * Run from the project root: java stubs/ThreeGamesServer.java [port, default 8080] [data file]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves three HTTP calls from users and queued games read at start from a whitespace-separated
 * data file. Login hands out a random UUID token kept in memory. A needPlayGame call finds its
 * user by the token header and takes that user's next game off the queue, or answers needDoGame
 * false. Every answer goes out with HTTP status 200, and its result code sits only in the JSON.
 */
public class ThreeGamesServer {

    static class User {
        long id;
        String username, password;
        String[] roles;
        int loginOut;
        final Queue<String[]> games = new ArrayDeque<>();
    }

    private static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final Map<String, User> TOKENS = new ConcurrentHashMap<>();
    private static final AtomicLong PLAY_GAME_ID = new AtomicLong();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/data.txt"))) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("user")) {
                User user = new User();
                user.id = Long.parseLong(f[1]);
                user.username = f[2];
                user.password = f[3];
                user.roles = f[4].split(",");
                user.loginOut = Integer.parseInt(f[5]);
                USERS.put(user.username, user);
            } else if (f[0].equals("game")) {
                USERS.get(f[1]).games.add(f);
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> form = form(exchange);
                if (path.equals("/login")) {
                    login(exchange, form.get("username"), form.get("password"));
                } else if (path.equals("/user/config/get")) {
                    userConfig(exchange, form.get("id"));
                } else if (path.equals("/push/log/needPlayGame")) {
                    needPlayGame(exchange, TOKENS.get(String.valueOf(exchange.getRequestHeaders().getFirst("token"))));
                } else {
                    answer(exchange, 404, "no such call: " + path, "null");
                }
            } catch (Exception e) {
                answer(exchange, 500, String.valueOf(e.getMessage()), "null");
            }
        });
        server.start();
        System.out.println("ThreeGames stand-in server on http://127.0.0.1:" + port + "/ with users " + USERS.keySet());
    }

    private static void login(HttpExchange exchange, String username, String password) throws IOException {
        User user = username == null ? null : USERS.get(username);
        if (user == null || !user.password.equals(password)) {
            answer(exchange, 400, "用户名或密码错误", "null");
            return;
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, user);
        answer(exchange, 200, "登录成功", "{\"token\":\"" + token + "\",\"info\":{\"id\":" + user.id
                + ",\"username\":\"" + user.username + "\",\"nickname\":\"" + user.username
                + "\",\"roles\":[\"" + String.join("\",\"", user.roles) + "\"]}}");
    }

    private static void userConfig(HttpExchange exchange, String id) throws IOException {
        for (User user : USERS.values()) {
            if (String.valueOf(user.id).equals(id)) {
                answer(exchange, 200, "", "{\"id\":" + user.id + ",\"userId\":" + user.id + ",\"loginOut\":" + user.loginOut + "}");
                return;
            }
        }
        answer(exchange, 400, "用户不存在", "null");
    }

    private static void needPlayGame(HttpExchange exchange, User user) throws IOException {
        if (user == null) {
            answer(exchange, 401, "用户身份已过期", "null");
            return;
        }
        String[] game;
        synchronized (user) {
            game = user.games.poll();
        }
        if (game == null) {
            answer(exchange, 200, "", "{\"needDoGame\":false}");
            return;
        }
        answer(exchange, 200, "", "{\"playGameId\":" + PLAY_GAME_ID.incrementAndGet() + ",\"needDoGame\":true,\"gameVersion\":" + game[2] + ",\"intervalDuration\":" + game[3]
                + ",\"displayDuration\":" + game[4] + ",\"correctNumberOccurrenceNumber\":" + game[5]
                + ",\"errorNumberOccurrenceNumber\":" + game[6] + ",\"practiseDuration\":" + game[7]
                + ",\"practiseOccurrenceNumber\":" + game[8] + "}");
    }

    /** The form fields of a POST body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int code, String message, String data) throws IOException {
        byte[] body = ("{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
