// Stand-in for the currency-rates server that ConversionViewModel asks through Retrofit:
// GET /latest?access_key=KEY answers rates.json; a request without a key gets 401.
// Run from the project root: java stubs/rates-server/RatesServer.java [port]  (default 8089)

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RatesServer {

    public static HttpServer start(int port) throws IOException {
        byte[] rates = Files.readAllBytes(Paths.get("stubs/rates-server/rates.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/latest", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            boolean keyed = query != null && query.matches("(.*&)?access_key=[^&]+(&.*)?");
            byte[] body = keyed ? rates : "{\"error\":\"missing access_key\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(keyed ? 200 : 401, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Rates server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
