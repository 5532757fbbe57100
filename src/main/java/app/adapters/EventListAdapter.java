/*
 * Fills list rows for events, combining each event's own data with the business it belongs to. The
 * price cell is derived from the event's lists and tickets, and the free time-out label comes from
 * PartyApplication.freeTimeOut. The disco name, picture, rating badge and distance come from the
 * entry in PartyApplication.businesses whose id matches the event's businessId. Rows are recycled
 * through an EventViewHolder kept in the view's tag.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.model.Event;
import app.model.business.Business;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class EventListAdapter extends BaseAdapter {
    public List<Event> events;
    /**
     * Static, so every instance shares one inflater and each constructor replaces it with one from
     * its own context.
     */
    public static LayoutInflater inflater = null;
    public Context context;

    public EventListAdapter(List<Event> events, Context context) {
        this.events = events;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches one row's child views for reuse when the list recycles that row.
     */
    public static class EventViewHolder {
        public TextView price;
        public ImageView image;
        public TextView partyName;
        public TextView freeTimeOut;
        public TextView discoName;
        public LinearLayout background;
        public TextView distance;
        public TextView mark;
        public TextView markText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        EventViewHolder viewHolder;
        // A new row is inflated only when the list has none to recycle; otherwise the holder comes
        // back from the tag set below.
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_event, null);
            viewHolder = new EventViewHolder();
            viewHolder.price = (TextView) vi.findViewById(R.id.tv_price);
            viewHolder.image = (ImageView) vi.findViewById(R.id.iv_disco);
            viewHolder.partyName = (TextView) vi.findViewById(R.id.tv_name_party);
            viewHolder.freeTimeOut = (TextView) vi.findViewById(R.id.tv_free_time_out_list);
            viewHolder.discoName = (TextView) vi.findViewById(R.id.tv_name_disco);
            viewHolder.background = (LinearLayout) vi.findViewById(R.id.ll_background_rate);
            viewHolder.markText = (TextView) vi.findViewById(R.id.tv_mark_text);
            viewHolder.mark = (TextView) vi.findViewById(R.id.tv_mark);
            viewHolder.distance = (TextView) vi.findViewById(R.id.tv_distance);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (EventViewHolder) vi.getTag();
        }

        // Resets the picture first, because the image is only reloaded when a matching business
        // with a URL is found.
        viewHolder.image.setImageDrawable(null);
        viewHolder.image.setBackgroundColor(Color.parseColor("#F8F8F8"));
        Event event = events.get(position);
        // Party names are shown upper-cased in the default locale.
        viewHolder.partyName.setText(event.title.toUpperCase());

        // Neither lists nor tickets: no price to show
        if ((event.lists == null || event.lists.isEmpty())
                && (event.tickets == null || event.tickets.isEmpty())) {
            viewHolder.price.setText("-");
        } else if (event.lists == null || event.lists.isEmpty()) {
            // 0 doubles as "not yet set", so zero prices are skipped in any order, e.g. prices
            // 0, 15, 10 and 15, 10, 0 both give 10; only all-zero prices give 0.
            double minPrice = 0;
            for (int i = 0; i < event.tickets.size(); i++) {
                if (event.tickets.get(i).price > 0 && (event.tickets.get(i).price < minPrice || minPrice == 0)) {
                    minPrice = event.tickets.get(i).price;
                }
            }
            // Whole prices lose the decimal in the minimum-price text: 10.0 shows as 10 and 12.5
            // as 12.5.
            if ((minPrice) % 1 == 0) {
                viewHolder.price.setText(String.format(this.context.getResources().getString(R.string.party_details_minimum_price), String.format("%.0f", minPrice)));
            } else {
                viewHolder.price.setText(String.format(this.context.getResources().getString(R.string.party_details_minimum_price), String.format("%.1f", minPrice)));
            }
        } else {
            // Any non-empty list makes the event show the free text, whatever its tickets cost.
            viewHolder.price.setText(this.context.getResources().getString(R.string.party_details_price_free));
        }

        // A null time-out hides the label; GONE also frees its space in the row.
        String timeOut = PartyApplication.freeTimeOut(event);
        if (timeOut != null) {
            viewHolder.freeTimeOut.setText(String.format(this.context.getString(R.string.item_event_free), timeOut));
            viewHolder.freeTimeOut.setVisibility(View.VISIBLE);
        } else {
            viewHolder.freeTimeOut.setVisibility(View.GONE);
        }
        // Linear scan for the event's business; the break stops at the first matching id, so a
        // later duplicate id is never used.
        List<Business> discos = PartyApplication.businesses;
        if (discos != null) {
            for (int j = 0; j < discos.size(); j++) {
                if (discos.get(j).id == event.businessId) {
                    viewHolder.discoName.setText(discos.get(j).title);
                    String url = PartyApplication.getImageUrl(discos.get(j).images);
                    if (url != "") {
                        ImageLoader.getInstance().displayImage(url, viewHolder.image);
                    }
                    // The rating drives three views: the number with one decimal, the background
                    // drawable and the text from PartyApplication.
                    double rate = discos.get(j).rating;
                    viewHolder.mark.setText(String.format("%.1f", rate));
                    viewHolder.background.setBackgroundDrawable(PartyApplication.rateBackground(rate, this.context));
                    viewHolder.markText.setText(PartyApplication.rateText(rate, this.context));

                    Location businessLoc = new Location("");
                    businessLoc.setLatitude(discos.get(j).latitude);
                    businessLoc.setLongitude(discos.get(j).longitude);
                    Log.d("Milo", "Loading");
                    if (PartyApplication.currentLocation != null) {
                        Log.d("Milo", "Hey");
                        // Distance from the user in whole meters, truncated by the cast.
                        int distance = (int) PartyApplication.currentLocation.distanceTo(businessLoc);
                        float distanceKm = 0f;
                        try {
                            // The round trip through String.format and NumberFormat in the default
                            // locale rounds to one decimal, e.g. 2345 m gives 2.3; on a parse
                            // error distanceKm stays 0.
                            Number number = NumberFormat.getInstance().parse(String.format("%.1f", distance / 1000f));
                            distanceKm = number.floatValue();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Only whole values above 1000 m drop the decimal: 3000 m shows 3, 999 m
                        // shows 1.0 and 1500 m shows 1.5.
                        if (distanceKm % 1 == 0f && distance > 1000) {
                            viewHolder.distance.setText(String.format(
                                    context.getString(R.string.item_event_km), String.format("%.0f", distanceKm)));
                        } else {
                            viewHolder.distance.setText(String.format(
                                    context.getString(R.string.item_event_km), String.format("%.1f", distanceKm)));
                        }
                    } else {
                        // With no known user location the distance field shows the not-available
                        // text.
                        viewHolder.distance.setText(context.getString(R.string.not_available));
                    }
                    // Stops after the first match so later businesses cannot overwrite the row.
                    break;
                }
            }
        }
        return vi;
    }
}
