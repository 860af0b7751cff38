// Stand-in for the app's backend: answers the is-user-free form POST with the JSON that
// UserIsFreeBean reads. Run: java stubs/backend/UserIsFreeServer.java [port] [isLogin]
// (defaults 80 and false); a run of the app reaches it as api.example through a hosts file.

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UserIsFreeServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        boolean isLogin = args.length > 1 && Boolean.parseBoolean(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/WifiTask/getAppUserIsFreeEncry", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + form);
            int status = "POST".equals(exchange.getRequestMethod()) ? 200 : 405;
            byte[] body = ("{\"code\":200,\"data\":{\"isLogin\":" + isLogin + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("UserIsFreeServer on 127.0.0.1:" + port + ", isLogin " + isLogin);
    }
}
