/*
 * Lists Booking objects in a RecyclerView, one item_ticket row each. onBindViewHolder fills the
 * title, subtitle and event date from the booking, loads its image with Glide, and attaches a
 * BookingClickListener that opens that booking. The public bookings list is the adapter's only
 * data source; clearBookings empties it and redraws every row.
 */
package app.booking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbelia.partyadvisor.R;

import app.event.model.Event;

import java.util.ArrayList;

public final class TicketAdapter extends RecyclerView.Adapter {

    /**
     * Caches no child views, so each bind looks them up again with findViewById.
     */
    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        public TicketViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.velbelia.partyadvisor.R.layout.item_ticket, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TicketViewHolder holder = (TicketViewHolder) viewHolder;
        // Positions past the list end are left unbound.
        if (position < this.bookings.size()) {
            Object obj = this.bookings.get(position);
            Booking doneBooking = (Booking) obj;
            View findViewById = holder.itemView.findViewById(R.id.title);
            ((TextView) findViewById).setText(doneBooking.getTitle());
            View findViewById2 = holder.itemView.findViewById(com.velbelia.partyadvisor.R.id.subtitle);
            ((TextView) findViewById2).setText(doneBooking.getSubtitle());
            View findViewById3 = holder.itemView.findViewById(com.velbelia.partyadvisor.R.id.note);
            TextView timeView = (TextView) findViewById3;
            Event event = doneBooking.event;
            timeView.setText(event != null && event.dateTime != null ? event.dateTime : "");
            // A new listener on each bind captures this row's booking, so a recycled row opens the
            // booking now shown.
            holder.itemView.setOnClickListener(new BookingClickListener(holder, doneBooking));
            String img = doneBooking.getImageUrl();
            // getImageUrl never returns null, so a length check is enough to skip the image load;
            // without an image a recycled row's picture is cleared.
            if (img.length() > 0) {
                // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
                Glide.with(holder.itemView).load(img).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.itemView.findViewById(R.id.image));
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.image)).setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    public final ArrayList<Booking> bookings = new ArrayList<>();

    public final void clearBookings() {
        bookings.clear();
        // A full data-set change makes every visible row bind again.
        notifyDataSetChanged();
    }
}
