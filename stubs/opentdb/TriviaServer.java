// Local stand-in for the Open Trivia DB API (https://opentdb.com/api.php), which can't be reached here.
// Serves GET /api.php?amount=N with N questions picked at random from questions.json (a resource beside this class).
package opentdb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TriviaServer {
    private static String url;

    /** Starts the server once per process; returns the endpoint URL, e.g. http://127.0.0.1:PORT/api.php */
    public static synchronized String start() throws IOException {
        if (url == null) {
            JsonArray bank;
            try (Reader in = new InputStreamReader(
                    TriviaServer.class.getResourceAsStream("questions.json"), StandardCharsets.UTF_8)) {
                bank = new Gson().fromJson(in, JsonArray.class);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api.php", exchange -> answer(exchange, bank));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
        }
        return url;
    }

    private static void answer(HttpExchange exchange, JsonArray bank) throws IOException {
        int amount = 0;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            // Only amount is read; the category, difficulty, type and encode parameters that Open
            // Trivia DB accepts are ignored, so replies are always HTML-escaped.
            for (String pair : query.split("&")) {
                if (pair.startsWith("amount=")) {
                    try {
                        amount = Integer.parseInt(pair.substring(7));
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        JsonArray results = new JsonArray();
        if (amount < 1 || amount > bank.size()) {
            reply.addProperty("response_code", 1);
        } else {
            reply.addProperty("response_code", 0);
            List<JsonElement> picks = new ArrayList<>();
            bank.forEach(picks::add);
            Collections.shuffle(picks);
            for (JsonElement pick : picks.subList(0, amount)) {
                JsonObject q = pick.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("category", escape(q.get("category").getAsString()));
                // Type and difficulty are fixed whatever the stored question holds, whereas Open
                // Trivia DB reports each question's own type and difficulty.
                r.addProperty("type", "multiple");
                r.addProperty("difficulty", "easy");
                r.addProperty("question", escape(q.get("question").getAsString()));
                r.addProperty("correct_answer", escape(q.get("correct_answer").getAsString()));
                JsonArray wrong = new JsonArray();
                for (JsonElement w : q.getAsJsonArray("incorrect_answers")) {
                    wrong.add(escape(w.getAsString()));
                }
                r.add("incorrect_answers", wrong);
                results.add(r);
            }
        }
        reply.add("results", results);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#039;");
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }
}
