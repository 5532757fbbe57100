/*
 * Holds the process-wide state every screen reads: the signed-in user, the cached events and
 * venues, the search filters and the current location, all as mutable statics. The session id and
 * the three "my events" lists persist in private preferences. The save methods load those lists
 * lazily and merge in what the server or the user just changed. store then rebuilds the list and
 * ticket entries by matching each item id to a saved or cached event and writes all three back.
 * Lookups read the caches and treat a null cache as empty.
 */
package com.velbelia.partyadvisor.utils;

import a.l.c.j_2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.widget.Toast;

import app.booking.BookingsViewModel;
import app.event.model.Event;
import app.event.model.EventFilters;
import app.event.viewmodel.EventListViewModel;
import app.model.Banner;
import app.model.EventRef;
import app.model.IdHolder;
import app.model.PartyDetails;
import app.model.PartyEntry;
import app.model.PartyInfo;
import app.model.PartyWithTicket;
import app.model.Ticket;
import app.model.TicketBundle;
import app.model.business.Business;
import app.network.ActivityListToken;
import app.network.ItemListToken;
import app.network.UserListToken;
import app.profile.model.UserProfile;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velbelia.partyadvisor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The application: the signed-in id, the shared caches and filters, and the "my events" lists
 * kept in the "UserData" preferences.
 */
public class PartyApplication extends Application {
    /**
     * Null means signed out to getFavourites and getUserEmail.
     */
    public static UserProfile currentUser;
    public static List<Event> events;
    public static List<Business> businesses;
    /**
     * The three persisted lists stay null until loadLocal reads them; the save methods call
     * loadLocal before touching them.
     */
    public static List<Event> localEvents;
    public static List<PartyWithTicket> localTickets;
    public static List<PartyInfo> localLists;
    public static EventFilters filters;
    public static BookingsViewModel bookingsViewModel;
    public static Location currentLocation;

    // The last lists and tickets the server returned; null until it answers in this process.
    private static List<PartyEntry> bookedLists;
    private static List<TicketBundle> boughtTickets;

    public EventListViewModel eventRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader is set up here, before any screen can ask it for a picture.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // City 0 and coordinates 0 stand for "no city chosen" and "no location yet".
        filters = new EventFilters(0, getLocale().getLanguage(), 0.0, 0.0, "", new ArrayList<String>(), new ArrayList<String>(), 0, 0);
        eventRepository = new EventListViewModel(this);
        bookingsViewModel = new BookingsViewModel(this);
    }

    /**
     * Every persisted value lives in this one private "UserData" file, so clearing it in
     * clearSession removes the session and all three lists at once.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    /**
     * Stores the session as the text j_2 writes for the holder under "idHolder"; getIdHolder reads
     * it back through j_2 in the same way.
     */
    public static void a(IdHolder id, Context context) {
        prefs(context).edit().putString("idHolder", new j_2().a(id)).apply();
    }

    public static IdHolder getIdHolder(Context context) {
        String json = prefs(context).getString("idHolder", null);
        return json == null ? null : (IdHolder) new j_2().a(json, IdHolder.class);
    }

    /**
     * Drops the stored id and lists along with the in-memory user data, but leaves events, venues,
     * filters and location as they were.
     */
    public static void clearSession(Context context) {
        prefs(context).edit().clear().apply();
        currentUser = null;
        // Setting the lists to null makes the next loadLocal read them again, and after the clear
        // that yields empty lists.
        localEvents = null;
        localTickets = null;
        localLists = null;
        bookedLists = null;
        boughtTickets = null;
    }

    public static String getUserEmail(Context context) {
        return currentUser == null ? null : currentUser.email;
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Needs onCreate to have built filters; the location is kept both here and in the shared
     * filters.
     */
    public static void setCurrentLocation(Location location) {
        currentLocation = location;
        filters.setLocation(location);
    }

    public static void showLoading(Context context) {
        Toast.makeText(context, R.string.talking_cloud, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for the venues the screens read, as the events map asks for them.
     */
    public static void loadBusinesses(Context context) {
        // The request body carries the stored session id, so a session must be stored first.
        ANRequest.PostRequestBuilder request = AndroidNetworking.post("https://api.example/api/content/businesses").addHeaders("Authorization", "YOUR_API_TOKEN");
        request.addBodyParameter("id", getIdHolder(context).id).build().getAsObjectList(Business.class, new ParsedRequestListener<List<Business>>() {
            @Override
            public void onResponse(List<Business> response) {
                // A reply replaces the whole venue list at once.
                businesses = response;
            }

            @Override
            public void onError(ANError error) {
            }
        });
    }

    /**
     * Linear search: the first event with a matching id wins, and null comes back when none
     * matches or nothing is cached.
     */
    public static Event getEventById(long id) {
        if (events != null) {
            for (Event event : events) {
                if (event.id == id) return event;
            }
        }
        return null;
    }

    public static List<Event> getEventsByDate(String date) {
        List<Event> found = new ArrayList<>();
        if (events != null) {
            for (Event event : events) {
                // Matches by text prefix, so a day prefix picks every event on that day whatever
                // its time; events without a dateTime never match.
                if (event.dateTime != null && event.dateTime.startsWith(date)) found.add(event);
            }
        }
        return found;
    }

    public static List<Event> getFavourites() {
        List<Event> found = new ArrayList<>();
        if (currentUser != null && events != null) {
            // Keeps the favourites' order and skips any whose event is not in the cache.
            for (EventRef ref : currentUser.getFavorites()) {
                Event event = getEventById(ref.eventId);
                if (event != null) found.add(event);
            }
        }
        return found;
    }

    public static Business getBusiness(long id) {
        if (businesses != null) {
            for (Business business : businesses) {
                if (business.id == id) return business;
            }
        }
        return null;
    }

    public static Business getBusiness(Event event) {
        if (event == null) return null;
        Business business = getBusiness(event.businessId);
        // The cached venue wins over the one embedded in the event; either may be null.
        return business != null ? business : event.business;
    }

    /**
     * The cover image, else the first one; "" when there is none.
     */
    public static String getImageUrl(List<Banner> images) {
        if (images == null || images.isEmpty()) return "";
        // The first banner marked as cover wins, even if others are marked too; with none marked,
        // the first banner is used.
        for (Banner banner : images) {
            if (banner.cover) return banner.image;
        }
        return images.get(0).image;
    }

    /**
     * The close time of the first guest list that is not external, or null.
     */
    public static String freeTimeOut(Event event) {
        // The event itself must not be null. Lists are checked in order, and ones without a close
        // time are passed over.
        if (event.lists != null) {
            for (PartyDetails list : event.lists) {
                if (!list.external && list.closeTime != null) return list.formatCloseTime();
            }
        }
        return null;
    }

    // Ratings go from 0 to 10: 8 and above is high, 5 and above is medium, the rest is low.
    private static int rateBand(double rating) {
        // Worked: 7.9 gives 1 (medium), 8.0 gives 2 (high) and 4.9 gives 0. The result indexes the
        // low, medium, high arrays below, so their order must match.
        return rating >= 8 ? 2 : rating >= 5 ? 1 : 0;
    }

    public static Drawable rateBackground(double rating, Context context) {
        int[] colors = {R.color.rate_low, R.color.rate_medium, R.color.rate_high};
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(colors[rateBand(rating)]));
        return background;
    }

    public static CharSequence rateText(double rating, Context context) {
        int[] texts = {R.string.rate_low, R.string.rate_medium, R.string.rate_high};
        return context.getString(texts[rateBand(rating)]);
    }

    private static void loadLocal(Context context) {
        SharedPreferences prefs = prefs(context);
        j_2 gson = new j_2();
        // Only lists still null are read, so changes made in memory since the last read win over
        // the stored text; a missing key gives an empty list.
        if (localEvents == null) {
            String json = prefs.getString("listEventsLocal", null);
            localEvents = json == null ? new ArrayList<Event>() : (List<Event>) gson.a(json, new ActivityListToken().b);
        }
        if (localTickets == null) {
            String json = prefs.getString("ticketLocal", null);
            localTickets = json == null ? new ArrayList<PartyWithTicket>() : (List<PartyWithTicket>) gson.a(json, new ItemListToken().b);
        }
        if (localLists == null) {
            String json = prefs.getString("listLocal", null);
            localLists = json == null ? new ArrayList<PartyInfo>() : (List<PartyInfo>) gson.a(json, new UserListToken().b);
        }
    }

    // The saved or cached event that offers this guest list (ticket false) or ticket (ticket true).
    private static Event eventOf(long itemId, boolean ticket) {
        // Saved events are searched before cached ones, so a saved copy of an event wins;
        // localEvents must already be loaded.
        List<Event> all = new ArrayList<>(localEvents);
        if (events != null) all.addAll(events);
        for (Event event : all) {
            // The flag decides which side is searched: a ticket id is never matched against guest
            // list ids, or the reverse.
            if (ticket && event.tickets != null) {
                for (Ticket t : event.tickets) if (t.id == itemId) return event;
            } else if (!ticket && event.lists != null) {
                for (PartyDetails l : event.lists) if (l.id == itemId) return event;
            }
        }
        return null;
    }

    private static PartyInfo listOf(PartyEntry entry) {
        Event event = entry.list == null ? null : eventOf(entry.list.id, false);
        // An entry whose event is unknown or has no dateTime is dropped here. It stays in
        // bookedLists, though, so it can appear once saveEvent brings its event.
        if (event == null || event.dateTime == null) return null;
        Business business = getBusiness(event);
        PartyInfo info = new PartyInfo();
        info.setList(entry);
        // Only the first ten characters of dateTime are kept as the day.
        info.setDate(event.dateTime.substring(0, 10));
        info.setPartyName(event.title);
        // A venue that can't be found leaves the venue name and image empty rather than failing.
        info.setDiscoName(business == null ? "" : business.title);
        info.setImageDisco(business == null ? "" : getImageUrl(business.images));
        return info;
    }

    private static PartyWithTicket ticketOf(TicketBundle bundle) {
        Event event = bundle.ticket == null ? null : eventOf(bundle.ticket.id, true);
        if (event == null || event.dateTime == null) return null;
        Business business = getBusiness(event);
        PartyWithTicket item = new PartyWithTicket();
        item.setTicket(bundle);
        item.setDate(event.dateTime.substring(0, 10));
        item.setPartyName(event.title);
        item.setDiscoName(business == null ? "" : business.title);
        item.setImageDisco(business == null ? "" : getImageUrl(business.images));
        return item;
    }

    /**
     * Rebuilds the lists and tickets of "my events" from the server's last answers, each with its
     * event's date, venue, party name and venue image (entries whose event is not known yet wait
     * for saveEvent), and writes the three lists.
     */
    private static void store(Context context) {
        // A null answer means the server hasn't answered in this process, so the stored list is
        // kept as loaded. Otherwise the list is rebuilt from scratch, dropping anything the server
        // no longer lists.
        if (bookedLists != null) {
            localLists = new ArrayList<>();
            for (PartyEntry entry : bookedLists) {
                PartyInfo info = listOf(entry);
                if (info != null) localLists.add(info);
            }
        }
        if (boughtTickets != null) {
            localTickets = new ArrayList<>();
            for (TicketBundle bundle : boughtTickets) {
                PartyWithTicket item = ticketOf(bundle);
                if (item != null) localTickets.add(item);
            }
        }
        // All three lists are written every time, even one that didn't change; apply writes in the
        // background.
        j_2 gson = new j_2();
        prefs(context).edit()
                .putString("listEventsLocal", gson.a(localEvents))
                .putString("ticketLocal", gson.a(localTickets))
                .putString("listLocal", gson.a(localLists))
                .apply();
    }

    public static void saveEvent(Event event, Context context) {
        loadLocal(context);
        if (event != null) {
            for (int i = 0; i < localEvents.size(); i++) {
                // i-- rechecks the index that the removal shifted, so every older copy goes; the
                // new copy is then added last.
                if (localEvents.get(i).id == event.id) localEvents.remove(i--);
            }
            localEvents.add(event);
        }
        store(context);
    }

    /**
     * The user's guest lists, as the server lists them all.
     */
    public static void saveLists(List<PartyEntry> lists, Context context) {
        loadLocal(context);
        bookedLists = new ArrayList<>(lists);
        store(context);
    }

    /**
     * The user's tickets, as the server lists them all.
     */
    public static void saveTickets(List<TicketBundle> tickets, Context context) {
        loadLocal(context);
        // Copied, so savePurchases can append to it without touching the caller's list.
        boughtTickets = new ArrayList<>(tickets);
        store(context);
    }

    /**
     * Tickets just bought, added to the ones already known.
     */
    public static void savePurchases(List<TicketBundle> tickets, Context context) {
        loadLocal(context);
        for (TicketBundle bundle : tickets) {
            // Once the server's full list is known, purchases join it and store rebuilds
            // everything. Before that they go straight into localTickets, which store keeps
            // because boughtTickets is null. Nothing is deduplicated, and in that second case a
            // purchase whose event is unknown is dropped.
            if (boughtTickets != null) {
                boughtTickets.add(bundle);
            } else {
                PartyWithTicket item = ticketOf(bundle);
                if (item != null) localTickets.add(item);
            }
        }
        store(context);
    }

    /**
     * A rated event leaves the past events that wait for a rating.
     */
    public static void saveRatedEvent(Event event, Context context) {
        loadLocal(context);
        if (event != null) {
            // The same removal as saveEvent, but nothing is added back.
            for (int i = 0; i < localEvents.size(); i++) {
                if (localEvents.get(i).id == event.id) localEvents.remove(i--);
            }
        }
        store(context);
    }
}
