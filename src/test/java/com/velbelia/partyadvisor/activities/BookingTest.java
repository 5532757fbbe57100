/*
 * Drives PartyDetailsActivity for events the stub server seeds (ids 1, 2 and 7) by tapping the
 * counters in each row. Each test then checks the resulting dialog, payment screen or request, and
 * what ends up in the UserData preferences. Payments go through only after server.markPaid, and
 * results from payment screens are delivered back by hand with receiveResult.
 */
package com.velbelia.partyadvisor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Guest lists, tickets and tables, booked from the event screen. */
public class BookingTest extends AppTest {
    /** The event's screen for the signed-in user, its booking rows built with the event. */
    private static PartyDetailsActivity open(long eventId) {
        signIn();
        return EventDetailsTest.open(eventId);
    }

    /** Books what is chosen and gives the payment screen started for a result. */
    private static IntentForResult bookForResult(PartyDetailsActivity activity) {
        activity.bookingButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The add (or, with add false, the remove) button of row i in the container. */
    private static void click(PartyDetailsActivity activity, int container, int i, boolean add, int times) {
        View row = ((ViewGroup) activity.findViewById(container)).getChildAt(i);
        // Guest list rows use their own add and remove ids; ticket and table rows share the
        // purchase ids.
        int button = container == R.id.ll_viewLists_party_details ? (add ? R.id.iv_add_ticket : R.id.iv_substract_ticket)
                : (add ? R.id.iv_add_ticket_purchase : R.id.iv_substract_ticket_purchase);
        for (int n = 0; n < times; n++) row.findViewById(button).performClick();
    }

    private static String kept(String key) {
        // An empty default keeps the contains checks false when nothing was stored; the stored
        // text serves as the failure message.
        return context().getSharedPreferences("UserData", 0).getString(key, "");
    }

    private String lastPayment() {
        List<String> ids = server.paymentIds();
        // The newest id is the payment the booking just created.
        return ids.get(ids.size() - 1);
    }

    @Test
    public void guestListIsBookedAndKeptForMyEvents() {
        PartyDetailsActivity activity = open(2);
        click(activity, R.id.ll_viewLists_party_details, 0, true, 3);
        assertEquals(activity.getString(R.string.sign_in_alert_succesful), alertAfter(() -> {
            activity.bookingButton.performClick();
            // Checked inside the action, before the reply arrives, while the button still shows
            // its loading text.
            assertTrue(activity.bookingButton.getText().toString().startsWith(activity.getString(R.string.booking_loading)));
        }));
        // Three add taps are stored as plus_people 3, next to the event's title.
        assertTrue(kept("listLocal"), kept("listLocal").contains("\"Aurora Sessions\"") && kept("listLocal").contains("\"plus_people\":3"));
    }

    @Test
    public void internalTicketsArePaidThroughPaymentActivity() {
        PartyDetailsActivity activity = open(7);
        click(activity, R.id.ll_viewTickets_party_details, 0, true, 2);
        activity.bookingButton.performClick();
        PaymentActivity payment = next(activity, PaymentActivity.class);
        // Paying before the server marks the payment paid brings up the ticket error; once it is
        // marked, the same button finishes the screen.
        assertEquals(payment.getString(R.string.error_ticket_message), alertAfter(payment.findViewById(R.id.b_pay)::performClick));
        server.markPaid(lastPayment());
        payment.findViewById(R.id.b_pay).performClick();
        waitFor(payment::isFinishing);
        // The confirmation is started by the finished payment screen, not by the event screen.
        ConfirmationListPurchaseActivity confirmation = next(payment, ConfirmationListPurchaseActivity.class);
        // The confirmation shows the event's day alone: its time is not read.
        assertEquals(LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault())),
                ((TextView) confirmation.findViewById(R.id.tv_buy_ticket_date)).getText().toString());
        // The purchase is kept under ticketLocal with its event's title.
        assertTrue(kept("ticketLocal"), kept("ticketLocal").contains("\"Techno Marathon\""));
    }

    @Test
    public void externalTicketIsPaidOnThePaymentPageAndConfirmed() throws Exception {
        PartyDetailsActivity activity = open(2);
        click(activity, R.id.ll_viewTickets_party_details, 1, true, 1);
        // External tickets start the payment page with request code 1, and tables start theirs
        // with 3.
        IntentForResult started = bookForResult(activity);
        assertEquals(1, started.requestCode);
        WebViewPayment page = Robolectric.buildActivity(WebViewPayment.class, started.intent).setup().get();
        String url = started.intent.getStringExtra("urlPayment");
        // Finishing the load of the first payment URL leaves the page open.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        assertFalse(page.isFinishing());
        server.markPaid(lastPayment());
        // Redirects aren't followed, so the Location header the server sends once the payment is
        // paid can be fed to the page, which then finishes.
        String paid = new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder().url(url).build()).execute().header("Location");
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, paid);
        assertTrue(page.isFinishing());
        // The page's own result code is passed back as if the page had returned.
        assertEquals(activity.getString(R.string.sign_in_alert_succesful),
                alertAfter(() -> shadowOf(activity).receiveResult(started.intent, shadowOf(page).getResultCode(), null)));
        assertTrue(kept("ticketLocal"), kept("ticketLocal").contains("\"Aurora Sessions\""));
    }

    @Test
    public void paidTableIsConfirmed() {
        PartyDetailsActivity activity = open(1);
        click(activity, R.id.ll_viewVips_party_details, 0, true, 1);
        IntentForResult started = bookForResult(activity);
        assertEquals(3, started.requestCode);
        // The table's payment is marked paid before its result comes back, so both confirmations
        // below depend only on the server address.
        server.markPaid(lastPayment());
        // A confirmation that can't reach the server says the booking failed.
        System.setProperty("partyadvisor.server", "http://127.0.0.1:1");
        assertEquals(activity.getString(R.string.sign_in_alert_unsuccesful),
                alertAfter(() -> shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_FIRST_USER, null)));
        // Restoring the address lets the same started intent succeed the second time, so a failed
        // confirmation can be retried.
        System.setProperty("partyadvisor.server", server.url());
        assertEquals(activity.getString(R.string.sign_in_alert_succesful),
                alertAfter(() -> shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_FIRST_USER, null)));
    }

    @Test
    public void rejectedGuestListShowsTheFailure() {
        PartyDetailsActivity activity = open(2);
        // Switching the stored id after the screen is open makes the booking go out under user 99.
        signInAs("99");
        click(activity, R.id.ll_viewLists_party_details, 0, true, 1);
        assertEquals(activity.getString(R.string.sign_in_alert_unsuccesful), alertAfter(activity.bookingButton::performClick));
    }

    /** Nothing chosen scrolls to the counters; 9 guests, 9 tickets, 1 table, one kind at a time; the booking sends the capped count. */
    @Test
    public void countersKeepTheirLimits() {
        PartyDetailsActivity activity = open(1);
        // With nothing chosen, booking only scrolls to the counters; waiting lets the scroll run.
        activity.bookingButton.performClick();
        waitFor(() -> activity.scrollView.getScrollY() > 0);
        // Ten taps stop at nine; while guests are chosen, ticket and table taps change nothing.
        click(activity, R.id.ll_viewLists_party_details, 0, true, 10);
        click(activity, R.id.ll_viewTickets_party_details, 0, true, 1);
        click(activity, R.id.ll_viewVips_party_details, 0, true, 1);
        assertEquals("9", count(activity, R.id.ll_viewLists_party_details, R.id.tv_number_tickets_selected));
        assertEquals("0", count(activity, R.id.ll_viewTickets_party_details, R.id.tv_number_tickets_selected_purchased));
        assertEquals("0", count(activity, R.id.ll_viewVips_party_details, R.id.tv_number_tickets_selected_purchased));
        click(activity, R.id.ll_viewLists_party_details, 0, false, 9);
        // Two table taps keep one table and bring up the limit toast.
        click(activity, R.id.ll_viewVips_party_details, 0, true, 2);
        assertEquals(activity.getString(R.string.limit_vip), ShadowToast.getTextOfLatestToast());
        assertEquals("1", count(activity, R.id.ll_viewVips_party_details, R.id.tv_number_tickets_selected_purchased));
        click(activity, R.id.ll_viewVips_party_details, 0, false, 1);
        // Ten ticket taps are capped at nine, and the started screen's tickets extra carries that
        // count.
        click(activity, R.id.ll_viewTickets_party_details, 0, true, 10);
        activity.bookingButton.performClick();
        String tickets = shadowOf(activity).getNextStartedActivity().getStringExtra("tickets");
        assertTrue(tickets, tickets.contains("\"count\":9"));
    }

    private static String count(PartyDetailsActivity activity, int container, int text) {
        // Reads the first row of the container only.
        return ((TextView) ((ViewGroup) activity.findViewById(container)).getChildAt(0).findViewById(text)).getText().toString();
    }
}
