/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * does the backend's work in memory, seeded from stubs/backend/data.json. It answers for any host,
 * so the app reaches it as its HTTP proxy (http.proxyHost/http.proxyPort) with its host names as
 * written. Run on its own: see the README.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    static final String[] FLAGS = {"spin", "video_show", "quiz", "vocuballary", "click_ad", "daily_check_in", "rating_done",
            "fb_share", "whats_app_share", "parent_code_verify", "app_install_verify", "todays_task", "you_tube_subscriber"};

    private final JSONObject data;
    private final List<JSONObject> users = new ArrayList<>();
    private final HttpServer server;
    /**
     * How many requests have come in.
     */
    public volatile int requests;

    public Backend(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8));
        JSONArray seeded = data.getJSONArray("users");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject user = seeded.getJSONObject(i);
            int net = 0;
            JSONArray credits = user.getJSONArray("credits");
            for (int j = 0; j < credits.length(); j++) {
                net += credits.getJSONObject(j).getInt("tagCredit");
            }
            users.add(newUser(user, net));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a fresh stand-in on a free port and makes it this JVM's HTTP proxy.
     */
    public static Backend startAsProxy() throws IOException, JSONException {
        Backend backend = new Backend(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException, JSONException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests++;
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/images/")) {
            Path file = Paths.get("stubs/backend/images", call);
            send(exchange, Files.isRegularFile(file) ? Files.readAllBytes(file) : null, "image/png");
            return;
        }
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject reply = answer(call, body.isEmpty() ? new JSONObject() : new JSONObject(body));
            answer = reply == null ? null : reply.toString();
        } catch (JSONException e) {
            answer = "{\"response\": false, \"message\": \"Bad request\"}";
        }
        send(exchange, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /**
     * Answers with the bytes, or 404 where there are none.
     */
    private static void send(HttpExchange exchange, byte[] bytes, String contentType) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String call, JSONObject request) throws JSONException {
        switch (call) {
            case "news":
                return reply(true, "", data.getJSONArray("news"));
            case "more_apps":
                return reply(true, "", data.getJSONArray("moreApps"));
            case "login":
                return login(request);
            case "spin": case "daily_check_in": case "parent_code": case "credit_history": case "friend_list":
            case "tickets": case "add_ticket": case "gift_cards": case "redeem": case "redeem_history":
                JSONObject user = findUser("token", request.optString("token"));
                if (user == null || !user.getString("uniqueId").equals(request.optString("uniqueId"))) {
                    return reply(false, "Invalid user, please sign in again.", null);
                }
                return userCall(call, user, request);
            default:
                return null;
        }
    }

    private JSONObject userCall(String call, JSONObject user, JSONObject request) throws JSONException {
        JSONObject settings = data.getJSONObject("settings");
        JSONObject flag = user.getJSONObject("flag");
        String today = LocalDate.now().toString();
        if (!today.equals(user.getString("day"))) {
            user.put("day", today);
            flag.put("spin", "0");
            flag.put("daily_check_in", "0");
        }
        switch (call) {
            case "spin":
                if (flag.getInt("spin") >= settings.getInt("spinLimit")) {
                    return reply(false, "Your today task finish.", account(user));
                }
                flag.put("spin", String.valueOf(flag.getInt("spin") + 1));
                credit(user, "Spin Game", request.getInt("point"));
                return reply(true, "You won " + request.getInt("point") + " Points", account(user));
            case "daily_check_in":
                if (flag.getString("daily_check_in").equals("1")) {
                    return reply(false, "You have already checked in today. Come back tomorrow.", account(user));
                }
                flag.put("daily_check_in", "1");
                credit(user, "Daily Check-In", settings.getInt("dailyCheckInPoint"));
                return reply(true, "Checked in: " + settings.getInt("dailyCheckInPoint") + " Credits added.", account(user));
            case "parent_code":
                String code = request.optString("code").trim();
                JSONObject parent = findUser("invitationCode", code);
                if (parent == null) {
                    return reply(false, "Invalid invitation code.", null);
                } else if (parent == user) {
                    return reply(false, "You cannot use your own invitation code.", null);
                } else if (!user.getString("parentCode").isEmpty()) {
                    return reply(false, "You have already used an invitation code.", null);
                }
                user.put("parentCode", parent.getString("invitationCode"));
                flag.put("parent_code_verify", "1");
                return reply(true, "Invitation code of " + parent.getString("name") + " applied.", account(user));
            case "credit_history":
                return reply(true, "", user.getJSONArray("credits"));
            case "friend_list":
                JSONArray friends = new JSONArray();
                for (JSONObject other : users) {
                    if (other.getString("parentCode").equals(user.getString("invitationCode"))) {
                        friends.put(new JSONObject().put("name", other.getString("name")).put("email", other.getString("email")));
                    }
                }
                return reply(true, "", friends);
            case "add_ticket":
                if (request.optString("message").trim().isEmpty()) {
                    return reply(false, "Please write your message.", user.getJSONArray("tickets"));
                }
                user.getJSONArray("tickets").put(new JSONObject().put("message", request.getString("message").trim())
                        .put("status", "Open").put("date", today));
                return reply(true, "Ticket raised.", user.getJSONArray("tickets"));
            case "tickets":
                return reply(true, "", user.getJSONArray("tickets"));
            case "gift_cards":
                return reply(true, "", data.getJSONArray("giftCards"));
            case "redeem":
                return redeem(user, request.optString("giftCardId"));
            default:
                return reply(true, "", user.getJSONArray("redeems"));
        }
    }

    private JSONObject redeem(JSONObject user, String giftCardId) throws JSONException {
        JSONArray giftCards = data.getJSONArray("giftCards");
        for (int i = 0; i < giftCards.length(); i++) {
            JSONObject card = giftCards.getJSONObject(i);
            if (card.getString("id").equals(giftCardId)) {
                int credit = card.getInt("credit");
                if (user.getInt("netBalance") < credit) {
                    return reply(false, "Insufficient balance: " + card.getString("name") + " needs " + credit + " Credits.", account(user));
                }
                user.put("netBalance", user.getInt("netBalance") - credit);
                user.put("reedemBalance", user.getInt("reedemBalance") + credit);
                user.getJSONArray("redeems").put(new JSONObject().put("name", card.getString("name")).put("credit", credit)
                        .put("date", LocalDate.now().toString()));
                return reply(true, card.getString("name") + " redeemed. It will be sent to " + user.getString("email") + ".", account(user));
            }
        }
        return reply(false, "Gift card not found.", null);
    }

    private JSONObject login(JSONObject request) throws JSONException {
        String email = request.optString("email").trim().toLowerCase();
        if (email.isEmpty()) {
            return reply(false, "Email is required.", null);
        }
        JSONObject user = findUser("email", email);
        if (user == null) {
            String name = request.optString("name").trim();
            JSONObject profile = new JSONObject().put("email", email).put("name", name.isEmpty() ? email.split("@")[0] : name)
                    .put("token", UUID.randomUUID().toString()).put("uniqueId", UUID.randomUUID().toString())
                    .put("invitationCode", newInvitationCode()).put("parentCode", "").put("credits", new JSONArray());
            user = newUser(profile, 0);
            users.add(user);
        }
        JSONObject account = account(user);
        account.put("user", new JSONObject().put("token", user.get("token")).put("uniqueId", user.get("uniqueId"))
                .put("email", user.get("email")).put("name", user.get("name")).put("photoUrl", "")
                .put("invitationCode", user.get("invitationCode")));
        account.put("settings", data.getJSONObject("settings"));
        return reply(true, "Welcome " + user.getString("name"), account);
    }

    private JSONObject newUser(JSONObject profile, int net) throws JSONException {
        JSONObject flag = new JSONObject();
        for (String name : FLAGS) {
            flag.put(name, "0");
        }
        return profile.put("netBalance", net).put("totalBalance", net).put("reedemBalance", 0).put("flag", flag)
                .put("day", LocalDate.now().toString()).put("tickets", new JSONArray()).put("redeems", new JSONArray());
    }

    private String newInvitationCode() {
        Random random = new Random();
        String code;
        do {
            code = String.format("WG%04d", random.nextInt(10000));
        } while (findUser("invitationCode", code) != null);
        return code;
    }

    private void credit(JSONObject user, String tagName, int credit) throws JSONException {
        user.put("netBalance", user.getInt("netBalance") + credit);
        user.put("totalBalance", user.getInt("totalBalance") + credit);
        user.getJSONArray("credits").put(new JSONObject().put("tagName", tagName).put("tagCredit", credit)
                .put("date", LocalDate.now().toString()));
    }

    private JSONObject account(JSONObject user) throws JSONException {
        JSONObject balance = new JSONObject().put("netBalance", user.get("netBalance"))
                .put("totalBalance", user.get("totalBalance")).put("reedemBalance", user.get("reedemBalance"));
        return new JSONObject().put("balance", balance).put("flag", user.getJSONObject("flag"));
    }

    private JSONObject findUser(String key, String value) {
        for (JSONObject user : users) {
            if (user.optString(key).equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject reply(boolean response, String message, Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("response", response).put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }
}
