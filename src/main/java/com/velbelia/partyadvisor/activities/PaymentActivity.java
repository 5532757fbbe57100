/*
 * Runs one ticket purchase. onCreate reads the event and the two ticket extras, sums the counts in
 * the JSON list to label the pay button, and wires pay and back. pay sends idTicket and tickets
 * unchanged to ApiClient.buyTickets. On success it files the bought tickets under the event, saves
 * the event, and hands the bundles to PurchaseConfirmCallback. On failure it passes the error to
 * that callback and then shows the payment alert.
 */
package com.velbelia.partyadvisor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.event.model.Event;
import app.model.Counted;
import app.model.Ticket;
import app.model.TicketBundle;
import app.network.ApiClient;
import app.ui.handlers.PaymentDismissListener;
import app.ui.handlers.PurchaseConfirmCallback;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys the chosen tickets of an event. The event comes as the "event" extra, or by "idEvent" from
 * the cached events; "idTicket" and "tickets" (a JSON list of ticket id and count) are sent as they
 * came. A bought purchase goes on to the confirmation; an unpaid one shows the payment error.
 */
public class PaymentActivity extends AppCompatActivity {
    public Event event;
    public String idTicket;
    public String tickets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        event = getIntent().getParcelableExtra("event");
        if (event == null) {
            // With no "idEvent" extra either, the id looked up is 0.
            event = PartyApplication.getEventById(getIntent().getLongExtra("idEvent", 0));
        }
        idTicket = getIntent().getStringExtra("idTicket");
        tickets = getIntent().getStringExtra("tickets");

        // Entries with counts 2 and 3 give a count of 5, which the button text shows through the
        // buy_tickets_button format.
        int count = 0;
        for (Counted counted : new Gson().fromJson(tickets, Counted[].class)) {
            count += counted.count;
        }
        ((TextView) findViewById(R.id.tv_payment_event)).setText(event.title);
        Button payButton = findViewById(R.id.b_pay);
        payButton.setText(String.format(getString(R.string.buy_tickets_button), String.valueOf(count)));
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        findViewById(R.id.iv_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void pay() {
        // The callback is created before the request, once per tap, and both outcomes below go
        // through it.
        final PurchaseConfirmCallback confirmCallback = new PurchaseConfirmCallback(this);
        ApiClient.buyTickets(PartyApplication.getIdHolder(this), idTicket, tickets, new ParsedRequestListener<List<TicketBundle>>() {
            @Override
            public void onResponse(List<TicketBundle> bought) {
                // The event is kept first, so the tickets bought can be filed under it. As an extra
                // it comes without its tickets: the ones bought stand for them.
                if (event.tickets == null) {
                    // Only an event with no tickets gets the bought ones; an event from the cache
                    // that already has a list keeps that list.
                    List<Ticket> bookedTickets = new ArrayList<>();
                    for (TicketBundle bundle : bought) bookedTickets.add(bundle.ticket);
                    event.tickets = bookedTickets;
                }
                PartyApplication.saveEvent(event, PaymentActivity.this);
                confirmCallback.onResponse(bought);
            }

            @Override
            public void onError(ANError error) {
                // The callback hears of the error first, and only then does the alert appear, with
                // PaymentDismissListener on its button.
                confirmCallback.onError(error);
                showPaymentError();
            }
        });
    }

    public final void showPaymentError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error_ticket_title);
        builder.setMessage(R.string.error_ticket_message);
        builder.setPositiveButton(R.string.error_ticket_button, new PaymentDismissListener(this));
        builder.create().show();
    }
}
