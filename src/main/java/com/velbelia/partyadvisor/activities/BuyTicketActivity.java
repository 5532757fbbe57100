/*
 * Shows the ticket purchase screen for one event and passes the chosen counts on to payment.
 * onCreate reads the "idEvent" extra, looks up the event and its business through
 * PartyApplication, and adds one PurchaseTicketItemView per ticket type to the container. It also
 * fills the parallel ticketCounts list. Each item view calls back into onCountChanged2, which
 * updates that list and shows or hides the buy bar with the running total. Tapping the bar starts
 * PaymentActivity with the event id, a ticket id and ticketCounts serialized by Gson.
 * onCountChanged2 relies on ticketCounts and buyTicketLayout, which onCreate assigns.
 */
package com.velbelia.partyadvisor.activities;

import app.event.model.Event;
import app.model.Counted;
import app.model.business.Business;
import app.ui.items.PurchaseTicketItemView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyTicketActivity extends AppCompatActivity implements PurchaseTicketItemView.PurchaseCountListener {
    public List<PurchaseTicketItemView> ticketViews;
    public LinearLayout ticketsContainer, buyTicketLayout;
    public TextView discoNameText, partyNameText, dateText, buyTicketsText;
    public ImageView toolbarImage;
    public Business party;
    public Event event;
    /**
     * One entry per ticket of the event, in the same order as ticketViews, pairing the ticket id
     * (held in value) with its selected count.
     */
    public List<Counted> ticketCounts;
    public long idEvent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_ticket);

        toolbarImage = (ImageView) findViewById(R.id.iv_toolbar);
        partyNameText = (TextView) findViewById(R.id.tv_buy_ticket_name_party);
        discoNameText = (TextView) findViewById(R.id.tv_buy_ticket_name_disco);
        dateText = (TextView) findViewById(R.id.tv_buy_ticket_date);
        ticketsContainer = (LinearLayout) findViewById(R.id.ll_view);
        buyTicketsText = (TextView) findViewById(R.id.tv_buy_tickets);


        // Falls back to 0 when the extra is absent, and that id is passed to the lookup unchanged.
        idEvent = getIntent().getLongExtra("idEvent", 0);
        event = PartyApplication.getEventById(idEvent);
        party = PartyApplication.getBusiness(event);

        findViewById(R.id.iv_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Empties the container first so only the views built below are shown.
        ticketsContainer.removeAllViews();
        ticketViews = new ArrayList<>();
        ticketCounts = new ArrayList<>();
        for (int i = 0; i< event.tickets.size(); i++) {
            PurchaseTicketItemView ticketItemView = new PurchaseTicketItemView(BuyTicketActivity.this,event.tickets.get(i), event.tickets.get(i).id);
            ticketItemView.setListener(this);
            ticketsContainer.addView(ticketItemView);
            ticketViews.add(ticketItemView);
            // Every ticket starts at count 0, so the total stays 0 and the buy bar stays hidden
            // until an item view reports a change.
            ticketCounts.add(new Counted(event.tickets.get(i).id,0));
        }


        buyTicketLayout = (LinearLayout) findViewById(R.id.ll_buy_ticket);
        buyTicketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyTicketActivity.this,PaymentActivity.class);
                intent.putExtra("idEvent",idEvent);
                // Stays -1 when PartyApplication.events is null or no event matches; otherwise it
                // takes the id of the first ticket of the matching event. The event id is compared
                // after a cast to int.
                int idTicket = -1;
                if (PartyApplication.events != null) {
                    for (int i = 0; i < PartyApplication.events.size(); i++) {
                        if (PartyApplication.events.get(i).id == (int)idEvent)
                        {
                            idTicket = (int) PartyApplication.events.get(i).tickets.get(0).id;
                            break;
                        }
                    }
                }
                // The ticket id travels as a string, while idEvent travels as a long.
                intent.putExtra("idTicket",String.valueOf (idTicket));
                // Carries every ticket's count, zeros included, as a JSON array of Counted
                // objects.
                intent.putExtra("tickets", new Gson().toJson(ticketCounts));
                startActivity(intent);
            }
        });
        // Uses the event's own image when it has one, else an image URL chosen from the business's
        // images.
        String imageUrl = event.getImage() == null? PartyApplication.getImageUrl(party.images) : event.getImage();
        ImageLoader.getInstance().displayImage(imageUrl, toolbarImage);

        partyNameText.setText(event.title);
        discoNameText.setText(party.title.toUpperCase());
        Date today = new Date();
        // Reads only a leading year-month-day date from dateTime, then reformats it with the
        // pattern from resources in the app's locale.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat(getString( R.string.party_details_date ), PartyApplication.getLocale());
        Date date;

        try {
            // On a ParseException the date text keeps whatever the layout set.
            date = format1.parse(event.dateTime);
            dateText.setText(format2.format(date));
            int day = date.getDay();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCountChanged2(int count, boolean isNegativeCount, long idTicket) {
        int totalTickets = 0;
        for (int i= 0; i <ticketCounts.size(); i++)
        {
            if (ticketCounts.get(i).value == idTicket)
            {
                ticketCounts.get(i).count = count;
            }
            totalTickets += ticketCounts.get(i).count;
        }

        if (totalTickets != 0)
        {
            buyTicketLayout.setVisibility(View.VISIBLE);
            buyTicketsText.setText(String.format(getString(R.string.buy_tickets_button),String.valueOf(totalTickets)));
        }
        else
        {
            // INVISIBLE hides the bar but keeps its space in the layout.
            buyTicketLayout.setVisibility(View.INVISIBLE);
        }
    }


}
