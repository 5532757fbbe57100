/*
 * Handles a tap on the booking button of the party details screen by checking the activity's
 * selection counters in four independent blocks, so more than one can run on a single tap. Nothing
 * selected scrolls the page to the bottom. Guests alone show a spinner in the button and fetch the
 * booking list. Tickets alone open payment or request an external ticket link. VIP tables request
 * a table payment link. The shared busy flag is set before each external request and is cleared by
 * TicketPaymentCallback or TablePaymentCallback when the reply arrives.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;

import app.event.model.Event;
import app.model.Counted;
import app.model.Link;
import app.model.Options;
import app.model.Ticket;
import app.model.IdHolder;
import app.network.ApiClient;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;
import com.velbelia.partyadvisor.activities.PaymentActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookingClickListener implements View.OnClickListener {
    public final PartyDetailsActivity activity;

    public BookingClickListener(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    public final void onClick(View view) {
        List<Ticket> list;
        PartyDetailsActivity partyDetailsActivity = this.activity;
        // Posted rather than run inline, so the scroll happens on a later pass of the main loop
        // instead of inside the click dispatch.
        if (partyDetailsActivity.guestsSelected == 0 && partyDetailsActivity.ticketsSelected == 0) {
            new Handler().post(new ScrollToBookingRunnable(this.activity));
        }
        PartyDetailsActivity partyDetailsActivity2 = this.activity;
        // Guests without tickets: bookingDisabled is raised and the button is relabelled with a
        // spinner until PartyDetailsCallback either moves on to requestTicketPurchase or calls
        // resetBookingButton.
        if (partyDetailsActivity2.guestsSelected > 0 && partyDetailsActivity2.ticketsSelected == 0) {
            partyDetailsActivity2.bookingDisabled = true;
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(partyDetailsActivity2);
            // -1 as an ARGB int is opaque white, the only spinner colour.
            progressDrawable.setColorSchemeColors(new int[]{-1});
            progressDrawable.setStyle(CircularProgressDrawable.LARGE);
            // The three trailing spaces leave room for the spinner. The span covers only the last
            // one, from length-1 to length, and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. For a 10-character
            // label the string is 13 long and the span sits on index 12.
            SpannableString spannableString = new SpannableString(this.activity.getString(R.string.booking_loading) + "   ");
            spannableString.setSpan(new BookingLoadingSpan(progressDrawable), spannableString.length() - 1, spannableString.length(), 33);
            progressDrawable.start();
            // Without this callback the drawable's invalidations would reach no view and the
            // spinner would not animate inside the button text.
            progressDrawable.setCallback(new BookingButtonDrawableCallback(this.activity));
            Button bookingButton = this.activity.bookingButton;
            if (bookingButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bookingButton");
                throw null;
            }
            bookingButton.setText(spannableString);
            PartyDetailsActivity partyDetailsActivity3 = this.activity;
            // Guest id and guest count are sent as strings, and the reply goes to
            // PartyDetailsCallback.
            ApiClient.fetchBookingList(PartyApplication.getIdHolder(partyDetailsActivity3), String.valueOf(partyDetailsActivity3.selectedGuestId), String.valueOf(partyDetailsActivity3.guestsSelected), new PartyDetailsCallback(partyDetailsActivity3));
        }
        PartyDetailsActivity partyDetailsActivity4 = this.activity;
        // Tickets without guests: the selected ticket is looked up among the event's tickets, and
        // a null event or an empty list skips the block silently.
        if (partyDetailsActivity4.ticketsSelected > 0 && partyDetailsActivity4.guestsSelected == 0) {
            Event event = partyDetailsActivity4.event;
            if (!(event == null || (list = event.getTickets()) == null || list.isEmpty())) {
                Ticket ticket = null;
                // Scans the whole list, so if two tickets share the id the last one wins; no match
                // leaves ticket null and nothing happens.
                for (Ticket t : list) if (t.id == partyDetailsActivity4.selectedTicketId) ticket = t;
                if (ticket != null) {
                    // A non-external ticket, or any ticket while busy is already set, goes to
                    // PaymentActivity in the app; only an external ticket with no request in
                    // flight goes to the backend.
                    if (!ticket.external || partyDetailsActivity4.busy) {
                        Intent intent = new Intent(partyDetailsActivity4, PaymentActivity.class);
                        intent.putExtra("event", event);
                        intent.putExtra("idTicket", String.valueOf(partyDetailsActivity4.selectedTicketId));
                        // The tickets extra is built from a one-element Counted array pairing the
                        // selected ticket id with the ticket count, for example id 42 with 3
                        // tickets.
                        intent.putExtra("tickets", new a.l.c.j_2().a(new Counted[]{new Counted(partyDetailsActivity4.selectedTicketId, partyDetailsActivity4.ticketsSelected)}));
                        partyDetailsActivity4.startActivity(intent);
                    } else {
                        // Set before the request, so a second tap while it is pending takes the
                        // PaymentActivity branch instead of sending another request;
                        // TicketPaymentCallback clears it.
                        partyDetailsActivity4.busy = true;
                        IdHolder session = PartyApplication.getIdHolder(partyDetailsActivity4.getApplicationContext());
                        long ticketId = partyDetailsActivity4.selectedTicketId;
                        int quantity = partyDetailsActivity4.ticketsSelected;
                        TicketPaymentCallback ticketPaymentCallback = new TicketPaymentCallback(event, partyDetailsActivity4);
                        a.f.a.a_2.g_2 request = a.e.a.a.a_2.b("https://backend.example/api/book/ticket/ext",
                                "Authorization", "YOUR_API_KEY");
                        // Session id, ticket id and quantity are added as strings, and the reply
                        // is parsed as Options for TicketPaymentCallback.
                        request.j.put("id", session.id);
                        request.j.put("ticket_id", Long.toString(ticketId));
                        a.e.a.a.a_2.a(request.j, "quantity", Integer.toString(quantity), request).a(Options.class, ticketPaymentCallback);
                    }
                }
            }
        }
        PartyDetailsActivity partyDetailsActivity5 = this.activity;
        // VIP tables are checked independently of the blocks above, and busy here stops a second
        // table request while one is pending; selectedTicketId is sent as the table id.
        if (partyDetailsActivity5.vipsSelected > 0 && !partyDetailsActivity5.busy) {
            partyDetailsActivity5.busy = true;
            IdHolder session = PartyApplication.getIdHolder(partyDetailsActivity5.getApplicationContext());
            long tableId = partyDetailsActivity5.selectedTicketId;
            int quantity = partyDetailsActivity5.vipsSelected;
            TablePaymentCallback tablePaymentCallback = new TablePaymentCallback(partyDetailsActivity5);
            a.f.a.a_2.g_2 request = a.e.a.a.a_2.b("https://backend.example/api/book/table/ext",
                    "Authorization", "YOUR_API_KEY");
            request.j.put("id", session.id);
            request.j.put("table_id", Long.toString(tableId));
            // The reply is parsed as Link and handled by TablePaymentCallback, which clears busy.
            a.e.a.a.a_2.a(request.j, "quantity", Integer.toString(quantity), request).a(Link.class, tablePaymentCallback);
        }
    }
}
