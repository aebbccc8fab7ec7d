// Stand-in for the celebrity server (getvideostatusfortest.php), which cannot be had: it lists and serves the pictures of <folder>/<package>/.
package celebrityserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class CelebrityServer {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int realPort = server.getAddress().getPort();
        server.createContext("/getvideostatusfortest.php", exchange -> list(exchange, folder, realPort));
        server.createContext("/", exchange -> serve(exchange, folder));
        server.start();
        return server;
    }

    private static void list(HttpExchange exchange, File folder, int port) throws IOException {
        String pkg = "";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] kv = field.split("=", 2);
            if (kv[0].equals("package") && kv.length == 2) {
                pkg = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        String[] names = pkg.isEmpty() ? null : new File(folder, pkg).list();
        if (names == null) {
            names = new String[0];
        }
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("{\"data\":{\"posts\":[");
        for (int i = 0; i < names.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"file_name\":\"http://localhost:").append(port)
                    .append('/').append(pkg).append('/').append(names[i]).append("\"}");
        }
        json.append("]}}");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void serve(HttpExchange exchange, File folder) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Celebrity server stand-in on http://localhost:" + args[0] + "/ serving " + args[1]);
    }
}
