/*
 * Fills list rows for Business entries, showing each one's title, image, rating badge and distance
 * from the user. getView reuses recycled rows through a DiscoViewHolder stored as the view's tag,
 * so the findViewById lookups run only when a row is first inflated. The rating background and
 * text, the image URL and the user's location all come from static members of PartyApplication,
 * and the distance appears only once PartyApplication.currentLocation is set.
 */
package app.adapters;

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

import app.model.business.Business;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class DiscoListAdapter extends BaseAdapter {
    /**
     * Backing list read by position; it is kept as given, so changes to it show after
     * notifyDataSetChanged.
     */
    public List<Business> discos;
    /**
     * Each adapter inflates with the context it was created with.
     */
    public LayoutInflater inflater = null;
    public Context context;

    public DiscoListAdapter(List<Business> discos, Context context) {
        this.discos = discos;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return discos.size();
    }

    @Override
    public Object getItem(int position) {
        return discos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds one row's child views so a recycled row can be refilled without searching its
     * hierarchy again.
     */
    public static class DiscoViewHolder {
        public TextView name;
        public ImageView image;
        public LinearLayout background;
        public TextView distance;
        public TextView mark;
        public TextView markText;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        DiscoViewHolder viewHolder;
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_disco, null);
            viewHolder = new DiscoViewHolder();
            viewHolder.image = (ImageView) vi.findViewById(R.id.iv_disco);
            viewHolder.name = (TextView) vi.findViewById(R.id.tv_name_disco);
            viewHolder.background = (LinearLayout) vi.findViewById(R.id.ll_background_rate);
            viewHolder.markText = (TextView) vi.findViewById(R.id.tv_mark_text);
            viewHolder.mark = (TextView) vi.findViewById(R.id.tv_mark);
            viewHolder.distance = (TextView) vi.findViewById(R.id.tv_distance);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (DiscoViewHolder) vi.getTag();
        }

        // Clears the recycled row's old picture and shows a plain background colour until the
        // loader delivers the new image.
        viewHolder.image.setImageDrawable(null);
        viewHolder.image.setBackgroundColor(Color.parseColor("#F8F8F8"));
        Business business = discos.get(position);
        if (business != null) {
            viewHolder.name.setText(business.title);
            String url = PartyApplication.getImageUrl(business.images);
            if (url != "") {
                ImageLoader.getInstance().displayImage(url, viewHolder.image);
            }
            double rate = business.rating;
            viewHolder.mark.setText(String.format("%.1f", rate));
            viewHolder.background.setBackgroundDrawable(PartyApplication.rateBackground(rate, this.context));
            viewHolder.markText.setText(PartyApplication.rateText(rate, this.context));

            Location businessLoc = new Location("");
            businessLoc.setLatitude(business.latitude);
            businessLoc.setLongitude(business.longitude);
            Location userLoc = PartyApplication.currentLocation;
            if (userLoc != null) {
                // Straight-line distance in whole meters, with the fraction cut off by the int
                // cast.
                int distance = (int) userLoc.distanceTo(businessLoc);
                float distanceKm = 0f;
                try {
                    // Rounds to one decimal by formatting and parsing back in the default locale,
                    // so the separator written matches the one parsed; a failed parse leaves 0,
                    // shown as 0.0.
                    Number number = NumberFormat.getInstance().parse(String.format("%.1f", distance / 1000f));
                    distanceKm = number.floatValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Whole kilometres above 1000 m drop the decimal: 2000 m gives 2 and 2345 m gives
                // 2.3, while exactly 1000 m gives 1.0 and 1020 m rounds to 1.0 and shows 1.
                if (distanceKm % 1 == 0f && distance > 1000) {
                    viewHolder.distance.setText(String.format(
                            context.getString(R.string.item_event_km), String.format("%.0f", distanceKm)));
                } else {
                    viewHolder.distance.setText(String.format(
                            context.getString(R.string.item_event_km), String.format("%.1f", distanceKm)));
                }
            } else {
                // Without a known user location no distance can be computed.
                viewHolder.distance.setText(context.getString(R.string.not_available));
            }
        }

        return vi;
    }
}
