/*
 * Opens the ticket screen for a tapped booking row, passing the Booking to the activity. The
 * context comes from the holder's item view at click time.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velbelia.partyadvisor.activities.TicketActivity;

public final class BookingClickListener implements View.OnClickListener {
    public final TicketAdapter.TicketViewHolder holder;
    public final Booking booking;

    public BookingClickListener(TicketAdapter.TicketViewHolder holder, Booking booking) {
        this.holder = holder;
        this.booking = booking;
    }

    @Override
    public final void onClick(View view) {
        Context ctx = this.holder.itemView.getContext();
        
        if (ctx != null) {
            Intent intent = new Intent(ctx, TicketActivity.class);
            // Booking is Parcelable, so the intent carries it whole under the "booking" key.
            intent.putExtra("booking", booking);
            ctx.startActivity(intent);
        }
    }
}
