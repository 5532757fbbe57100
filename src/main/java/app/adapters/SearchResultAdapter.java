/*
 * Fills search-result rows that each show either an event or a business, reusing inflated rows
 * through a ViewHolder kept in the view's tag. For an event row, getView shows the title and
 * lowest positive ticket price, then finds the event's business in the app-wide business list by
 * businessId. For a business row, it hides the price and event name. In both cases the business
 * held in the party field supplies the image, name, distance from the app's current location, and
 * rating. The party and rate fields carry over between getView calls, so stale values come from
 * whatever the previous call left.
 */
package app.adapters;

import app.model.business.Business;
import app.event.model.Event;
import app.model.ItemRef;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied; getCount and getItem read it directly, so the caller's
     * changes show up on the next redraw.
     */
    public List<ItemRef> items;
    public Context context;
    /**
     * Static and reassigned by every constructor, so all instances share the inflater from the
     * most recently created adapter's context.
     */
    public static LayoutInflater inflater = null;
    /**
     * party and rate are fields rather than locals, so they persist between getView calls. An
     * event row resets them before looking up its business.
     */
    public Business party;
    public double rate = 0;

    public SearchResultAdapter(List<ItemRef> items, Context context) {
        super();
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    /**
     * Caches each row's view lookups so findViewById runs once per inflated row, not on every
     * bind.
     */
    public static class ViewHolder {
        public TextView priceText;
        public TextView discoName;
        public ImageView discoImage;
        public LinearLayout priceLayout;
        public TextView partyName;
        public TextView mark;
        public TextView distance;
        public TextView markText;
        public LinearLayout rateBackground;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply the root layout parameters
            // from the XML.
            convertView = inflater.inflate(R.layout.item_search, null);
            holder = new ViewHolder();
            holder.priceLayout= (LinearLayout) convertView.findViewById(R.id.ll_price);
            holder.priceText= (TextView) convertView.findViewById(R.id.tv_price);
            holder.discoImage= (ImageView) convertView.findViewById(R.id.iv_disco);
            holder.partyName= (TextView) convertView.findViewById(R.id.tv_name_party);
            holder.discoName= (TextView) convertView.findViewById(R.id.tv_name_disco);
            holder.rateBackground= (LinearLayout) convertView.findViewById(R.id.ll_background_rate);
            holder.markText= (TextView) convertView.findViewById(R.id.tv_mark_text);
            holder.mark= (TextView) convertView.findViewById(R.id.tv_mark);
            holder.distance= (TextView) convertView.findViewById(R.id.tv_distance);
            // The holder is stored in the tag so a recycled convertView reaches it through getTag
            // in the else branch.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The previous picture is cleared and a light grey background shown first, so a recycled
        // row never keeps another row's image while loading, or when there is no URL.
        holder.discoImage.setImageDrawable(null);
        holder.discoImage.setBackgroundColor(Color.parseColor("#F8F8F8"));

        // A non-null item marks an event row; otherwise the row shows the ItemRef's source
        // business.
        Event party = items.get(position).item;
        if(party !=null){
            holder.partyName.setText(party.title.toUpperCase());
            holder.partyName.setVisibility(View.VISIBLE);

            //Get party's min price

            double min = 0;

            // 0 also means "not set yet", so zero prices are skipped in any order: prices 0 and 10
            // give 10. The result is 0 only when there are no tickets or every price is 0.
            for (int j = 0; j < party.tickets.size(); j++) {
                if(party.tickets.get(j).price > 0 && (party.tickets.get(j).price < min || min == 0)){
                    min = party.tickets.get(j).price;
                }
            }

            // A min of 0 means no positive price was found, so the free label replaces a price.
            if(min == 0){
                holder.priceText.setText(context.getResources().getString(R.string.party_details_price_free));
            } else {
                // Whole prices lose the decimals and others keep one: min 7.0 gives "7", min 12.5
                // gives "12.5". The text goes into the minimum-price string's format slot.
                holder.priceText.setText(String.format(context.getResources().getString(R.string.party_details_minimum_price), (min % 1d == 0) ? String.format("%.0f", min) : String.format("%.1f", min)));
            }

            holder.priceLayout.setVisibility(View.VISIBLE);

            List<Business> partiesList = PartyApplication.businesses;
            // Reset before the lookup, so an event whose business is not found shows no business
            // and a rating of 0 rather than the previous row's.
            this.party = null;
            this.rate = 0;

            if(partiesList != null){
                for (int j = 0; j < partiesList.size(); j++) {

                    // The first business whose id equals the event's businessId is used; the loop
                    // stops there.
                    if(partiesList.get(j).id == party.businessId){
                        this.party = partiesList.get(j);
                        this.rate = partiesList.get(j).rating;
                        break;
                    }
                }
            }
        } else {
            this.party = items.get(position).source;

            if(this.party != null){
                this.rate = this.party.rating;
                // INVISIBLE keeps the price area's space in the layout, while GONE collapses the
                // event-name line.
                holder.priceLayout.setVisibility(View.INVISIBLE);
                holder.partyName.setVisibility(View.GONE);
            }
        }

        if(this.party != null){
            String image = PartyApplication.getImageUrl(this.party.images);

            if (image != "") {
                ImageLoader.getInstance().displayImage(image, holder.discoImage);
            }

            holder.discoName.setText(this.party.title);

            // The empty provider name is irrelevant here; only latitude and longitude feed
            // distanceTo.
            Location target = new Location("");
            target.setLatitude(this.party.latitude);
            target.setLongitude(this.party.longitude);

            Location current = PartyApplication.currentLocation;
            if (current != null) {
                // distanceTo gives meters as a float, truncated here to whole meters.
                int meters = (int) current.distanceTo(target);
                float distance;

                try {
                    // Rounds kilometres to one decimal by formatting and parsing back, both in the
                    // default locale, so comma-decimal locales round-trip too. For example, 2345 m
                    // becomes 2.345, then "2.3", then 2.3. On a parse failure the distance falls
                    // back to 0.
                    distance = NumberFormat.getInstance().parse(String.format("%.1f", (float) meters / 1000f)).floatValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                    distance = 0f;
                }

                // The decimal is dropped only for whole kilometres above 1000 m: 3000 m shows "3",
                // exactly 1000 m shows "1.0", and 400 m shows "0.4".
                if(distance % 1.0 == 0 && meters > 1000){
                    holder.distance.setText(String.format(context.getString(R.string.item_event_km), String.format("%.0f", distance)));
                } else{
                    holder.distance.setText(String.format(context.getString(R.string.item_event_km), String.format("%.1f", distance)));
                }
            } else {
                holder.distance.setText(context.getString(R.string.not_available));
            }
        } else {
            // Without a business, a recycled row's name and distance are cleared.
            holder.discoName.setText("");
            holder.distance.setText("");
        }

        // Business rows and matched event rows both use rate; an event row without a business
        // shows 0.
        holder.mark.setText(String.format("%.1f", rate));
        holder.rateBackground.setBackgroundDrawable(PartyApplication.rateBackground(this.rate, context));
        holder.markText.setText(PartyApplication.rateText(this.rate, context));

        return convertView;
    }
}
