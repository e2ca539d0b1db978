/*
 * Stand-in for the recitation sound servers that the app names (downloads and streaming): a small
 * HTTP file server that answers GET /download/sounds/<reader>/m/<NNN>/<NNN>.mp3 with that file from
 * the folder it is given, and 404 for any file it does not have.
 */
package soundserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoundServer {
    private static final Pattern PATH = Pattern.compile("/download/sounds/(\\d+)/m/(\\d{3})/(\\d{3})\\.mp3");

    private final File folder;
    private final HttpServer server;

    public SoundServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public SoundServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        File file = m.matches() && m.group(2).equals(m.group(3))
                ? new File(folder, m.group(1) + "/m/" + m.group(2) + "/" + m.group(3) + ".mp3") : null;
        boolean found = "GET".equals(exchange.getRequestMethod()) && file != null && file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
        exchange.getResponseHeaders().set("Content-Type", found ? "audio/mpeg" : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on its own: SoundServer FOLDER PORT. */
    public static void main(String[] args) throws IOException {
        new SoundServer(new File(args[0]), Integer.parseInt(args[1])).start();
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + args[1]);
    }
}
