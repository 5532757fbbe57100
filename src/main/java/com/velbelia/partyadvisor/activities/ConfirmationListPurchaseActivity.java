/*
 * Shows a confirmation screen for an event passed as the Parcelable "event" extra. onCreate fills
 * in the event title, the interested count, the business title and a reformatted date, and loads
 * the toolbar image. Its button opens HomeActivity and closes this screen. The event must carry a
 * business, since the business title is read without a null check.
 */
package com.velbelia.partyadvisor.activities;

import app.event.model.Event;
import app.model.business.Business;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConfirmationListPurchaseActivity extends AppCompatActivity {
    public TextView eventTitleText, discoNameText, dateText, interestedText;
    public LinearLayout goToMainLayout;
    public ImageView toolbarImage;
    public Business party;
    public Event event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_confirmation_list_purchase );

        eventTitleText = (TextView) findViewById(R.id.tv_buy_ticket_title_event);
        toolbarImage = (ImageView) findViewById(R.id.iv_toolbar);
        interestedText = (TextView) findViewById( R.id.tv_interested_people );
        discoNameText = (TextView) findViewById( R.id.tv_buy_ticket_name_disco );
        dateText = (TextView) findViewById(R.id.tv_buy_ticket_date);
        TextView buyTicketsText = (TextView) findViewById(R.id.tv_buy_tickets);

        event = getIntent().getParcelableExtra("event");
        party = event.business;

        // Picks a business image only when the event has no image and the business has at least
        // one image. Otherwise it uses the event image, which may itself be null.
        String imageUrl = event.getImage() == null && party != null &&  party.images != null &&  party.images.size() > 0 ? PartyApplication.getImageUrl(party.images) : event.getImage();
        ImageLoader.getInstance().displayImage(imageUrl, toolbarImage);

        eventTitleText.setText(event.title);
        // The favorites value is cast to int before formatting, so any fraction is dropped; for
        // example, 12.7 would show as 12.
        interestedText.setText(String.format(getString( R.string.party_details_interested ), String.valueOf(( int ) event.getFavorites())));

        discoNameText.setText(party.title);

        Date today = new Date();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        // Formats with the device default locale, while BuyTicketActivity uses PartyApplication's
        // locale.
        SimpleDateFormat format2 = new SimpleDateFormat(getString( R.string.party_details_date ), Locale.getDefault());
        Date date;

        try
        {
            // Only a leading yyyy-MM-dd date is read; on a ParseException the date text keeps the
            // layout's value.
            date = format1.parse(event.dateTime);
            dateText.setText(format2.format(date));
            int day = date.getDay();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        goToMainLayout = (LinearLayout) findViewById(R.id.ll_go_to_main);
        // The purchase cleared the task, so Home is opened in place of this screen.
        goToMainLayout.setOnClickListener( view -> { startActivity(new Intent(this, HomeActivity.class)); finish(); } );
    }
}
