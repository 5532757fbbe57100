// Stand-in for the app's backend, which can't be had: a small HTTP server over in-memory state seeded from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every path the app calls, routed by path alone (any host). Parameters come from the query
 * and from form bodies. Events are dated from the day the server starts. Payments stay unpaid until
 * a test calls markPaid.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** A 1x1 PNG, served for every /img/ path the seed data names. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final List<JsonObject> bookings = new ArrayList<>();
    private final Map<String, Boolean> payments = new LinkedHashMap<>();
    private final Map<String, String> pending = new HashMap<>();
    private final Map<String, String> pushTokens = new LinkedHashMap<>();
    private final List<JsonObject> ratings = new ArrayList<>();
    private final List<String> reminders = new ArrayList<>();
    private JsonObject data;
    private HttpServer http;
    private LocalDate today;
    private int maxPageLength = Integer.MAX_VALUE;
    private long seq = 1000;

    public StubServer start() throws IOException {
        today = LocalDate.now();
        data = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/server/data.json"), UTF_8)).getAsJsonObject();
        for (JsonObject e : all("events")) {
            JsonObject b = business(e);
            e.addProperty("date_time", today.plusDays(e.remove("day").getAsLong()) + " " + e.remove("time").getAsString());
            e.addProperty("city", s(find("cities", "id", s(b, "city")), "name"));
            e.addProperty("music_style", s(b, "music_style"));
            e.addProperty("dress_code", s(b, "dress_code"));
            for (String k : new String[] {"lists", "tickets", "tables"}) if (!e.has(k)) e.add(k, new JsonArray());
        }
        for (JsonObject b : all("booked")) book(s(b, "user"), s(b, "kind"), s(b, "item"), b.get("count").getAsInt(), true);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void markPaid(String paymentId) {
        payments.put(paymentId, true);
    }

    public synchronized List<String> paymentIds() {
        return new ArrayList<>(payments.keySet());
    }

    /** The feed serves at most this many events a page, whatever page_len asks. */
    public synchronized void maxPageLength(int events) {
        maxPageLength = events;
    }

    /** User id to the last push token sent for it. */
    public synchronized Map<String, String> pushTokens() {
        return new LinkedHashMap<>(pushTokens);
    }

    /** Each as {user, business_id, rating}. */
    public synchronized List<JsonObject> ratings() {
        return new ArrayList<>(ratings);
    }

    /** E-mails a password reminder went to. */
    public synchronized List<String> reminders() {
        return new ArrayList<>(reminders);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> q = params(ex);
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/pay/")) {
                pay(ex, path.split("/"));
            } else {
                json(ex, 200, route(path, q));
            }
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(400, String.valueOf(e));
            json(ex, f.code, f.body);
        }
    }

    private JsonElement route(String path, Map<String, String> q) {
        JsonObject user = find("users", "id", q.get("id"));
        switch (path) {
            case "/api/profile":
                return profile(need(user));
            case "/api/user/login": {
                JsonObject u = find("users", "email", q.get("email"));
                if (u == null || !s(u, "password").equals(required(q, "password"))) throw new Fail(401, "wrong e-mail or password");
                return idOf(s(u, "id"));
            }
            case "/api/v2/user/login":
                // The provider's token can't be checked here; an unknown e-mail is a 404, which sends the app to registration.
                return idOf(s(need(find("users", "email", q.get("email"))), "id"));
            case "/api/user/register":
                return register(q);
            case "/api/user/reminder":
                reminders.add(s(need(find("users", "email", q.get("email"))), "email"));
                return new JsonObject();
            case "/api/user/push":
                pushTokens.put(s(need(user), "id"), required(q, "udid"));
                return new JsonObject();
            case "/api/user/logout":
                pushTokens.remove(s(need(user), "id"));
                return idOf(s(user, "id"));
            case "/api/user/password":
                checkPassword(user, q).addProperty("password", required(q, "new_password"));
                return profile(user);
            case "/api/user/update":
                for (String k : new String[] {"name", "gender", "birth_date", "image"}) {
                    if (q.get(k) != null && !q.get(k).isEmpty()) need(user).addProperty(k, q.get(k));
                }
                return profile(need(user));
            case "/api/user/delete":
                data.getAsJsonArray("users").remove(checkPassword(user, q));
                bookings.removeIf(b -> s(b, "user").equals(s(user, "id")));
                pushTokens.remove(s(user, "id"));
                return new JsonObject();
            case "/api/user/tickets":
                return tickets(mine(need(user), "ticket"));
            case "/api/user/lists": {
                JsonArray out = new JsonArray();
                for (JsonObject b : mine(need(user), "list")) {
                    out.add(about(b, "code", b.getAsJsonArray("entries").get(0).getAsJsonObject().get("code"), "created", b.get("created"), "list", b.get("item"), "plus_people", b.get("count")));
                }
                return out;
            }
            case "/api/user/no_cache/bookings":
                return wrap(bookings(need(user)));
            case "/api/book/list":
                return idOf(s(book(s(need(user), "id"), "list", q.get("list_id"), Integer.parseInt(required(q, "plus")), true), "id"));
            case "/api/book/ticket/ext":
            case "/api/book/table/ext": {
                String kind = path.contains("table") ? "table" : "ticket";
                JsonObject b = book(s(need(user), "id"), kind, q.get(kind + "_id"), Integer.parseInt(required(q, "quantity")), false);
                String pid = payment();
                b.addProperty("payment", pid);
                return obj("ids", entryIds(b), "id", s(b, "id"), "pay", true, "url", url() + "/pay/" + pid);
            }
            case "/api/book/ticket/conf": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement id : JsonParser.parseString(required(q, "ids")).getAsJsonArray()) {
                    JsonObject hit = null;
                    for (JsonObject b : bookings) {
                        if (s(b, "user").equals(s(user, "id")) && (s(b, "id").equals(id.getAsString()) || entryIds(b).contains(id.getAsString()))) hit = b;
                    }
                    if (!paid(s(need(hit), "payment"))) throw new Fail(402, "unpaid");
                    found.add(hit);
                }
                for (JsonObject b : found) b.addProperty("confirmed", true);
                return new JsonObject();
            }
            case "/api/book/ticket/buy": {
                String uid = s(need(user), "id"), key = uid + "|" + required(q, "tickets");
                JsonArray wanted = JsonParser.parseString(q.get("tickets")).getAsJsonArray();
                for (JsonElement w : wanted) item("ticket", s(w.getAsJsonObject(), "value"));
                String pid = pending.computeIfAbsent(key, k -> payment());
                if (!paid(pid)) {
                    Fail f = new Fail(402, "unpaid");
                    f.body.addProperty("payment", pid);
                    f.body.addProperty("url", url() + "/pay/" + pid);
                    throw f;
                }
                pending.remove(key);
                JsonArray out = new JsonArray();
                for (JsonElement w : wanted) {
                    JsonObject b = book(uid, "ticket", s(w.getAsJsonObject(), "value"), w.getAsJsonObject().get("count").getAsInt(), true);
                    b.addProperty("payment", pid);
                    out.addAll(tickets(Collections.singletonList(b)));
                }
                return out;
            }
            case "/api/pack/card":
                return pack(need(user), q.get("locale"));
            case "/api/content/event": {
                JsonArray out = new JsonArray();
                for (JsonObject e : all("events")) if (q.get("id") == null || s(e, "id").equals(q.get("id"))) out.add(event(e));
                return wrap(out);
            }
            case "/api/view/no_cache/event":
                return feed(q);
            case "/api/content/businesses":
                return data.get("businesses");
            case "/api/content/business": {
                JsonArray out = new JsonArray();
                out.add(need(find("businesses", "id", q.get("id"))));
                return wrap(out);
            }
            case "/api/content/businesses/rating": {
                JsonObject b = need(find("businesses", "id", q.get("business_id")));
                int rating = Integer.parseInt(required(q, "rating"));
                if (rating < 1 || rating > 10) throw new Fail(400, "rating out of range");
                ratings.add(obj("user", s(need(user), "id"), "business_id", s(b, "id"), "rating", rating));
                // The seeded rating counts as one vote.
                int votes = b.has("votes") ? b.get("votes").getAsInt() : 1;
                b.addProperty("rating", (b.get("rating").getAsDouble() * votes + rating) / (votes + 1));
                b.addProperty("votes", votes + 1);
                return new JsonObject();
            }
            case "/api/content/city":
                return wrap(data.get("cities"));
            case "/api/content/filters": {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"dress_code", "music_style"}) {
                    Set<String> values = new LinkedHashSet<>();
                    for (JsonObject b : all("businesses")) for (String v : s(b, k).split(",")) values.add(v.trim());
                    JsonArray a = new JsonArray();
                    for (String v : values) a.add(v);
                    d.add(k + "s", a);
                }
                return wrap(d);
            }
            default:
                throw new Fail(404, "no such path: " + path);
        }
    }

    /** Plain e-mail sign-ups get no id, so the app asks to check the mail; social ones sign in at once. */
    private JsonObject register(Map<String, String> q) {
        String email = required(q, "email").trim(), provider = q.getOrDefault("provider", "0");
        if (find("users", "email", email) != null) throw new Fail(403, "user already exists");
        if (provider.equals("0")) required(q, "password");
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(++seq));
        u.addProperty("email", email);
        for (String k : new String[] {"password", "name", "gender", "birth_date"}) u.addProperty(k, q.getOrDefault(k, ""));
        u.addProperty("image", "");
        u.add("profile_resource", new JsonArray());
        u.add("favorites", new JsonArray());
        u.addProperty("pack_uses", 0);
        data.getAsJsonArray("users").add(u);
        return idOf(provider.equals("0") ? "" : s(u, "id"));
    }

    /** Loyalty card: every settled booking is one use; full cards come first, then the current one. */
    private JsonObject pack(JsonObject u, String locale) {
        JsonObject pack = data.getAsJsonObject("pack"), meta = pack.getAsJsonObject("meta");
        int size = pack.get("size").getAsInt(), uses = uses(u);
        JsonArray cards = new JsonArray();
        for (int i = 0; i <= uses / size; i++) {
            boolean done = i < uses / size;
            cards.add(obj("uses", done ? size : uses % size, "total", size, "current", !done, "done", done));
        }
        return obj("data", cards, "meta", meta.get(locale != null && meta.has(locale) ? locale : "en"));
    }

    private int uses(JsonObject u) {
        return u.get("pack_uses").getAsInt() + mine(u, null).size();
    }

    /** Home feed: filtered by the query, by date then nearest first, a title row where the day changes, paged. */
    private JsonObject feed(Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "0")), len = Math.min(maxPageLength, Integer.parseInt(q.getOrDefault("page_len", "40")));
        double lat = num(q, "lat"), lng = num(q, "long"), min = num(q, "price_min"), max = num(q, "price");
        String date = q.get("date"), city = q.getOrDefault("city", "0"), locale = q.getOrDefault("locale", "es");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject e : all("events")) {
            String day = s(e, "date_time").substring(0, 10);
            if ((date != null ? day.equals(date) : day.compareTo(today.toString()) >= 0)
                    && (city.equals("0") || s(business(e), "city").equals(city))
                    && price(e) >= min && (max <= 0 || price(e) <= max)
                    && matches(q.get("music_style"), s(e, "music_style")) && matches(q.get("dress_code"), s(e, "dress_code"))) {
                hits.add(e);
            }
        }
        hits.sort(Comparator.comparing((JsonObject e) -> s(e, "date_time").substring(0, 10)).thenComparingDouble(e -> km(lat, lng, business(e))));
        JsonArray rows = new JsonArray();
        int from = Math.min(page * len, hits.size());
        String last = from > 0 ? s(hits.get(from - 1), "date_time").substring(0, 10) : "";
        for (JsonObject e : hits.subList(from, Math.min(from + len, hits.size()))) {
            JsonObject b = business(e);
            String day = s(e, "date_time").substring(0, 10), km = String.format(Locale.ROOT, "%.1f", km(lat, lng, b));
            if (!day.equals(last)) rows.add(obj("type", "title", "data", LocalDate.parse(day).format(DateTimeFormatter.ofPattern("EEEE d MMMM", new Locale(locale)))));
            last = day;
            JsonArray images = new JsonArray();
            images.add(e.get("image"));
            for (JsonElement i : b.getAsJsonArray("images")) images.add(i.getAsJsonObject().get("image"));
            rows.add(obj("type", "event", "data", obj("id", e.get("id"), "business_id", e.get("business_id"), "business_name", b.get("title"),
                    "title", e.get("title"), "date_time", e.get("date_time"), "rating", Math.round(b.get("rating").getAsDouble()), "images", images,
                    "price", price(e) == 0 ? (locale.equals("es") ? "Gratis" : "Free") : String.format(Locale.ROOT, "%.2f €", price(e)),
                    "music_type", s(e, "music_style").split(",")[0].trim(), "distance", km, "meta", km + " km")));
        }
        q.put("page", String.valueOf(page + 1));
        StringBuilder next = new StringBuilder(url() + "/api/view/no_cache/event?");
        for (Map.Entry<String, String> p : q.entrySet()) next.append(URLEncoder.encode(p.getKey(), UTF_8)).append('=').append(URLEncoder.encode(p.getValue(), UTF_8)).append('&');
        return obj("next", page * len + len < hits.size() ? next.substring(0, next.length() - 1) : "", "data", rows);
    }

    /** The payment page: unpaid HTML until a test marks it paid, then a redirect to a page carrying the paid marker. */
    private void pay(HttpExchange ex, String[] parts) throws IOException {
        String pid = parts.length > 2 ? parts[2] : "";
        if (!payments.containsKey(pid)) {
            html(ex, 404, "No such payment");
        } else if (!paid(pid)) {
            html(ex, parts.length > 3 ? 402 : 200, "Payment " + pid + ": unpaid");
        } else if (parts.length > 3) {
            html(ex, 200, "Payment " + pid + ": paid");
        } else {
            ex.getResponseHeaders().add("Location", url() + "/pay/" + pid + "/done?Ds_SignatureVersion=HMAC_SHA256_V1");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        }
    }

    /** Records a booking: one entry (QR code) per ticket, or one for a list or table. */
    private JsonObject book(String user, String kind, String itemId, int count, boolean confirmed) {
        JsonObject[] found = item(kind, itemId);
        if (count < (kind.equals("list") ? 0 : 1)) throw new Fail(400, "bad count");
        JsonArray entries = new JsonArray();
        JsonObject b = obj("id", String.valueOf(++seq), "user", user, "kind", kind, "event", found[0], "item", found[1], "count", count,
                "created", LocalDateTime.now().withNano(0).toString().replace('T', ' '), "confirmed", confirmed, "entries", entries);
        for (int i = kind.equals("ticket") ? count : 1; i > 0; i--) entries.add(obj("id", String.valueOf(++seq), "code", "PA-" + user + "-" + seq));
        bookings.add(b);
        return b;
    }

    /** The user's settled bookings: confirmed ones, and tables once their payment is paid. */
    private List<JsonObject> mine(JsonObject u, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bookings) {
            if (s(b, "user").equals(s(u, "id")) && (kind == null || s(b, "kind").equals(kind))
                    && (b.get("confirmed").getAsBoolean() || s(b, "kind").equals("table") && paid(s(b, "payment")))) out.add(b);
        }
        return out;
    }

    /** The ids of a booking's entries. */
    private static List<String> entryIds(JsonObject b) {
        List<String> ids = new ArrayList<>();
        for (JsonElement en : b.getAsJsonArray("entries")) ids.add(s(en.getAsJsonObject(), "id"));
        return ids;
    }

    private JsonArray tickets(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            for (JsonElement en : b.getAsJsonArray("entries")) {
                out.add(about(b, "id", en.getAsJsonObject().get("id"), "ticket", b.get("item"), "code", en.getAsJsonObject().get("code")));
            }
        }
        return out;
    }

    private JsonArray bookings(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject b : mine(u, null)) {
            JsonObject item = b.getAsJsonObject("item");
            JsonArray list = new JsonArray();
            for (JsonElement en : b.getAsJsonArray("entries")) {
                JsonElement id = en.getAsJsonObject().get("id");
                list.add(obj("id", id, "data", obj("id", item.get("id"), "title", item.get("title"), "close_time", s(item, "close_time"), "number", id, "soldout", false),
                        "type", b.get("kind"), "plus_people", s(b, "kind").equals("ticket") ? 0 : b.get("count").getAsInt(), "code", en.getAsJsonObject().get("code"), "used", false));
            }
            out.add(obj("id", b.get("id"), "_id", "b" + s(b, "id"), "type", b.get("kind"), "event", event(b.getAsJsonObject("event")), "bookings", list));
        }
        return out;
    }

    /** A ticket or list of the user, with the event's day, names and venue image beside it. */
    private JsonObject about(JsonObject b, Object... more) {
        JsonObject e = b.getAsJsonObject("event"), o = obj(more);
        o.add("event_id", e.get("id"));
        o.addProperty("date", s(e, "date_time").substring(0, 10));
        o.add("name_party", e.get("title"));
        o.add("name_disco", business(e).get("title"));
        o.add("image_disco", business(e).get("logo"));
        return o;
    }

    private JsonObject event(JsonObject e) {
        JsonObject out = e.deepCopy();
        out.add("business", business(e));
        return out;
    }

    private JsonObject business(JsonObject e) {
        return find("businesses", "id", s(e, "business_id"));
    }

    /** Free (0) with a guest list, else the cheapest ticket. */
    private static double price(JsonObject e) {
        double p = e.getAsJsonArray("lists").size() > 0 || e.getAsJsonArray("tickets").size() == 0 ? 0 : Double.MAX_VALUE;
        for (JsonElement t : e.getAsJsonArray("tickets")) p = Math.min(p, t.getAsJsonObject().get("price").getAsDouble());
        return p;
    }

    /** Any of the wanted comma-separated values among the given ones, ignoring case and accents; nothing wanted matches all. */
    private static boolean matches(String wanted, String have) {
        if (wanted == null || wanted.isEmpty()) return true;
        List<String> values = Arrays.asList(plain(have).split("\\s*,\\s*"));
        for (String w : plain(wanted).split("\\s*,\\s*")) if (values.contains(w)) return true;
        return false;
    }

    private static String plain(String s) {
        return Normalizer.normalize(s.toLowerCase().trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    private static double km(double lat, double lng, JsonObject b) {
        double dLat = Math.toRadians(b.get("latitude").getAsDouble() - lat), dLng = Math.toRadians(b.get("longitude").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(b.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private String payment() {
        String id = "p" + (++seq);
        payments.put(id, false);
        return id;
    }

    private boolean paid(String pid) {
        return Boolean.TRUE.equals(payments.get(pid));
    }

    private JsonObject[] item(String kind, String id) {
        for (JsonObject e : all("events")) {
            for (JsonElement i : e.getAsJsonArray(kind + "s")) if (s(i.getAsJsonObject(), "id").equals(id)) return new JsonObject[] {e, i.getAsJsonObject()};
        }
        throw new Fail(404, "no such " + kind);
    }

    private JsonObject checkPassword(JsonObject u, Map<String, String> q) {
        if (!s(need(u), "password").equals(q.get("password"))) throw new Fail(403, "wrong password");
        return u;
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("password");
        out.remove("pack_uses");
        return out;
    }

    private List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) if (value != null && value.trim().equalsIgnoreCase(s(o, key))) return o;
        return null;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject need(JsonObject o) {
        if (o == null) throw new Fail(404, "not found");
        return o;
    }

    private static String required(Map<String, String> q, String key) {
        if (q.get(key) == null || q.get(key).isEmpty()) throw new Fail(400, "missing " + key);
        return q.get(key);
    }

    private static double num(Map<String, String> q, String key) {
        return q.get(key) == null || q.get(key).isEmpty() ? 0 : Double.parseDouble(q.get(key));
    }

    /** A JSON object from keys and values, in turn. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject idOf(String id) {
        return obj("id", id);
    }

    private static JsonObject wrap(JsonElement data) {
        return obj("data", data);
    }

    /** Query parameters, then form-body fields (application/x-www-form-urlencoded). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + new String(ex.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
            int i = part.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(part.substring(0, i), UTF_8), URLDecoder.decode(part.substring(i + 1), UTF_8));
        }
        return q;
    }

    private void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).replace("\"/img/", "\"" + url() + "/img/").getBytes(UTF_8));
    }

    private static void html(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static class Fail extends RuntimeException {
        final int code;
        final JsonObject body = new JsonObject();

        Fail(int code, String message) {
            super(message);
            this.code = code;
            body.addProperty("error", message);
        }
    }
}
