/*
 * Stand-in for the geocoding server (it can't be had here), for tests and tries: an HTTP server on
 * 127.0.0.1 at a free port, answering the forward-geocoding path with the places of
 * stubs/geocoding-places.tsv (name, longitude, latitude) whose name holds the query, ignoring
 * case, as the JSON that GeocodingResponse reads. Point MapHelper.geocodingBaseUrl at baseUrl().
 */
package geocoding;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

public class GeocodingServer {
    public final HttpServer server;

    public GeocodingServer(String placesFile) throws IOException {
        final List<String> places = Files.readAllLines(Paths.get(placesFile), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/geocoding/v5/mapbox.places/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.json$", "");
            StringBuilder features = new StringBuilder();
            for (String line : places) {
                String[] place = line.split("\t");
                // Every matching place is returned in file order, with no ranking or result limit.
                // All query parameters, the access token included, are ignored. The real service
                // ranks its matches and returns five by default.
                if (place[0].toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    String center = "[" + place[1] + "," + place[2] + "]";
                    features.append(features.length() == 0 ? "" : ",").append("{\"type\":\"Feature\",\"text\":\"").append(place[0])
                            .append("\",\"place_name\":\"").append(place[0]).append("\",\"center\":").append(center)
                            .append(",\"geometry\":{\"type\":\"Point\",\"coordinates\":").append(center).append("}}");
                }
            }
            byte[] body = ("{\"type\":\"FeatureCollection\",\"query\":[\"" + query.replace("\"", "")
                    + "\"],\"features\":[" + features + "],\"attribution\":\"stand-in\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
