/*
 * Static server calls and the parsing of a paged event feed. Every call sets the same
 * Authorization value and its own fields, most with the user id from an IdHolder, and hands the
 * answer to the caller's listener. A ParsedRequestListener receives a model object or list; an
 * OkHttpResponseListener receives the raw response. parseItems turns a feed's data array into
 * KeyValue items. It leans on optLong and optString, so a missing or unreadable field falls back
 * to 0 or an empty string instead of discarding the whole item.
 */
package app.network;

import app.model.Event;
import app.model.IdHolder;
import app.model.KeyValue;
import app.model.PartyEntry;
import app.model.TicketBundle;
import app.profile.model.UserProfile;

import android.util.Log;

import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.interfaces.ParsedRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Returns the long under key, or 0 when the key is missing or its value cannot be read as a
     * number, so an absent id and an id of 0 look the same to callers.
     */
    public static long optLong(JSONObject json, String key) {
        try {
            return json.getLong(key);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Returns the string under key, or an empty string when the key is missing, so callers such as
     * parseItems never get null from here.
     */
    public static String optString(JSONObject json, String key) {
        try {
            String res = json.getString(key);
            // a JSON null is returned as the text "null"
            return !res.equals("null") ? res : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Builds a raw list of KeyValue items from a feed array. "title" becomes a KeyValue holding
     * its "data" string, "event" becomes one holding an Event read from the "data" object, and
     * other types are skipped. An element that throws, for example one without "type", is logged
     * and dropped while the rest carry on. Example:
     * [{"type":"title","data":"Tonight"},{"type":"event","data":{"id":7}},{"type":"ad"}] gives two
     * items; the second is an Event with id 7, business id 0, rating 0, no images and empty
     * strings.
     */
    public static ArrayList parseItems(JSONArray array) {
        ArrayList<Object> items = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                String type = obj.getString("type");
                KeyValue<?> item = null;
                if (type.equals("title")) {
                    String data = obj.getString("data");
                    item = new KeyValue(type, data);
                } else if (type.equals("event")) {
                    JSONObject eventData = obj.getJSONObject("data");
                    ArrayList<String> images = new ArrayList();
                    // The try wraps the whole loop, so a missing images array leaves the list
                    // empty, and a bad entry stops the loop but keeps the images read before it.
                    try {
                        JSONArray imagesJson = eventData.getJSONArray("images");
                        for (int j = 0; j < imagesJson.length(); j++) {
                            images.add(imagesJson.getString(j));
                        }
                    } catch (Exception ignored) {
                    }
                    long id = optLong(eventData, "id");
                    long businessId = optLong(eventData, "business_id");
                    String businessName = optString(eventData, "business_name");
                    String title = optString(eventData, "title");
                    String dateTime = optString(eventData, "date_time");
                    int rating = 0;
                    // rating stays 0 when it is missing or not an int, and the event is still
                    // kept.
                    try {
                        rating = eventData.getInt("rating");
                    } catch (Exception ignored) {
                    }
                    String price = optString(eventData, "price");
                    String musicType = optString(eventData, "music_type");
                    String distance = optString(eventData, "distance");
                    String meta = optString(eventData, "meta");
                    item = new KeyValue(type, new Event(id, businessId, businessName, title, dateTime, rating, images, price, musicType, distance, meta));
                }
                if (item != null) {
                    items.add(item);
                }
            } catch (Exception ex) {
                Log.e("API", ex.getMessage());
            }
        }
        return items;
    }

    /**
     * callback is typed for a single UserProfile, unlike the list-typed calls below.
     */
    public static void fetchProfile(IdHolder id, ParsedRequestListener<UserProfile> callback) {
        a.f.a.a_2.f_2 builder = new a.f.a.a_2.f_2<>("https://api.example/api/profile");
        builder.a("Authorization", "YOUR_API_TOKEN");
        builder.b("id", id.id);
        new a.f.a.a_2<>(builder).a(UserProfile.class, callback);
    }

    public static void fetchTickets(IdHolder id, ParsedRequestListener<List<TicketBundle>> callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/user/tickets");
        request.a("Authorization", "YOUR_API_TOKEN");
        String userId = id.id;
        request.j.put("id", userId);
        new a.f.a.a_2<>(request).b(TicketBundle.class, callback);
    }

    /**
     * listId and plus go out as given, and callback gets the raw OkHttp response, so the caller
     * reads and parses the body itself.
     */
    public static void fetchBookingList(IdHolder id, String listId, String plus, OkHttpResponseListener callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/book/list");
        request.a("Authorization", "YOUR_API_TOKEN");
        String userId = id.id;
        request.j.put("id", userId);
        request.j.put("list_id", listId);
        request.j.put("plus", plus);
        new a.f.a.a_2<>(request).a(callback);
    }

    public static void fetchLists(IdHolder id, ParsedRequestListener<List<PartyEntry>> callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/user/lists");
        request.a("Authorization", "YOUR_API_TOKEN");
        String userId = id.id;
        request.j.put("id", userId);
        new a.f.a.a_2<>(request).b(PartyEntry.class, callback);
    }

    /**
     * Unlike the other calls, no user id goes with this request; only the email does.
     */
    public static void sendReminder(String email, OkHttpResponseListener callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/user/reminder");
        request.a("Authorization", "YOUR_API_TOKEN");
        request.j.put("email", email);
        new a.f.a.a_2<>(request).a(callback);
    }

    /**
     * token goes under "udid" with the fixed os value "android"; LoginFlow calls this after login
     * and ignores the outcome.
     */
    public static void registerPush(IdHolder id, String token, OkHttpResponseListener callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/user/push");
        request.a("Authorization", "YOUR_API_TOKEN");
        String userId = id.id;
        request.j.put("id", userId);
        request.j.put("udid", token);
        request.j.put("os", "android");
        new a.f.a.a_2<>(request).a(callback);
    }

    /**
     * Deletes the account of id; the password confirms it.
     */
    public static void deleteUser(IdHolder id, String password, OkHttpResponseListener callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/user/delete");
        request.a("Authorization", "YOUR_API_TOKEN");
        request.j.put("id", id.id);
        request.j.put("password", password);
        new a.f.a.a_2<>(request).a(callback);
    }

    /**
     * Buys the tickets counted in tickets (a JSON list of ticket id and count); the answer lists
     * the tickets bought.
     */
    public static void buyTickets(IdHolder id, String ticketId, String tickets, ParsedRequestListener<List<TicketBundle>> callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/book/ticket/buy");
        request.a("Authorization", "YOUR_API_TOKEN");
        request.j.put("id", id.id);
        request.j.put("ticket_id", ticketId);
        request.j.put("tickets", tickets);
        new a.f.a.a_2<>(request).b(TicketBundle.class, callback);
    }

    /**
     * Changes the password of id; the answer is the profile.
     */
    public static void changePassword(IdHolder id, String password, String newPassword, ParsedRequestListener<UserProfile> callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/user/password");
        request.a("Authorization", "YOUR_API_TOKEN");
        request.j.put("id", id.id);
        request.j.put("password", password);
        request.j.put("new_password", newPassword);
        new a.f.a.a_2<>(request).a(UserProfile.class, callback);
    }

    /**
     * Saves the name of id's profile; the answer is the profile.
     */
    public static void updateProfile(IdHolder id, String name, ParsedRequestListener<UserProfile> callback) {
        a.f.a.a_2.g_2 request = new a.f.a.a_2.g_2<>("https://api.example/api/user/update");
        request.a("Authorization", "YOUR_API_TOKEN");
        request.j.put("id", id.id);
        request.j.put("name", name);
        new a.f.a.a_2<>(request).a(UserProfile.class, callback);
    }
}
