/*
 * Shows a rating screen for one event and sends the rating the user picks. onCreate finds the
 * event in the app's cached local events using the "idEvent" extra. It then shows the event's
 * title and the matching business's name and first image, and stores the business id. Each of the
 * five star icons calls sendRating, which reads that stored id, so the lookup in onCreate must run
 * before any tap. When no cached event matches, the activity finishes. The close icon and system
 * back both close the screen with a slide-down exit.
 */
package com.velbelia.partyadvisor.activities;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.ui.handlers.RatingResponseCallback;
import app.model.IdHolder;
import app.event.model.Event;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class RateEventActivity extends AppCompatActivity {

    /**
     * The cached event whose id matches the intent extra, or null when none matched.
     */
    public Event event;
    public CircleImageView discoImage;
    public TextView partyNameView;
    public TextView discoNameView;

    // Posts the chosen rating for the event's business to the rating endpoint.
    public static void sendRating(RateEventActivity aContext, int aRait) {
        // businessId is the event's own, whether or not its business is loaded.
        IdHolder idHolder = PartyApplication.getIdHolder(aContext.getApplicationContext());
        long businessId = aContext.businessId;
        RatingResponseCallback callback = new RatingResponseCallback(aContext);
        // Builds the request with an authorization header; the three puts below add the user id
        // from the app's id holder, the business id and the rating, each converted to a string.
        a.f.a.a_2.g_2 request = a.e.a.a.a_2.b("https://api.service.example/api/content/businesses/rating",
                "Authorization", "YOUR_API_TOKEN");
        request.j.put("id", idHolder.id);
        request.j.put("business_id", String.valueOf(businessId));
        request.j.put("rating", String.valueOf(aRait));
        // Each star tap reaches this line again, so tapping twice builds and passes on two
        // requests.
        new a.f.a.a_2<>(request).a(callback);
    }

    /**
     * Set in onCreate from the found event; it stays 0 when no event matched, and sendRating sends
     * whatever value it holds.
     */
    public long businessId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_event);
        discoImage = findViewById(R.id.iv_disco);
        partyNameView = findViewById(R.id.tv_name_party);
        discoNameView = findViewById(R.id.tv_name_disco);
        Intent intent = getIntent();
        // A missing extra gives 0, which matches only a cached event whose id is 0.
        long idEvent = intent.getLongExtra("idEvent",0);
        event = null;
        // Linear search where the first id match wins; a null cache leaves event null.
        if(PartyApplication.localEvents != null) {
            for (int i = 0; i < PartyApplication.localEvents.size(); i++) {
                if (PartyApplication.localEvents.get(i).getId() == idEvent) {
                    event = PartyApplication.localEvents.get(i);
                    break;
                }
            }
        }
        if(event!=null){
            // Stored before the business lookup, so a rating still carries an id when the
            // businesses list is null or has no match; in that case the name and image keep their
            // layout defaults.
            businessId = event.businessId;
            if(PartyApplication.businesses !=null){
                for (int i = 0; i < PartyApplication.businesses.size(); i++) {
                    if (PartyApplication.businesses.get(i).id == event.businessId ){
                        // The business title is shown upper-cased.
                        discoNameView.setText(PartyApplication.businesses.get(i).title.toUpperCase());
                        // A business with no images keeps the default picture.
                        if (!PartyApplication.businesses.get(i).images.isEmpty())
                            ImageLoader.getInstance().displayImage(PartyApplication.businesses.get(i).images.get(0).image, discoImage);
                        break;
                    }
                }
            }
            partyNameView.setText(event.title);
        }else{
            // finish() does not return from onCreate, so the star and close listeners below are
            // still set up.
            finish();
        }
        // Star n sends 2 × n on an even scale: the first star sends 2, the third sends 6 and the
        // fifth sends 10.
        ImageView imageView1 = findViewById(R.id.iv_star1);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 sendRating(RateEventActivity.this, 2);
            }
        });
        ImageView imageView2 = findViewById(R.id.iv_star2);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRating(RateEventActivity.this, 4);
            }
        });
        ImageView imageView3 = findViewById(R.id.iv_star3);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRating(RateEventActivity.this, 6);
            }
        });
        ImageView imageView4 = findViewById(R.id.iv_star4);
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRating(RateEventActivity.this, 8);
            }
        });
        ImageView imageView5 = findViewById(R.id.iv_star5);
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRating(RateEventActivity.this, 10);
            }
        });
        ImageView closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Pairs finish with a no-op enter animation and a slide-down exit; the close icon and the
        // dialog's OK button also come through here.
        finish();
        overridePendingTransition(R.animator.no_anim, R.animator.slide_out_down);
    }


    /**
     * Builds a non-cancelable alert, so back and outside taps don't dismiss it. Its one OK button
     * dismisses the alert and then closes the screen through onBackPressed.
     */
    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.rate_event_alert_text1);
        builder.setMessage(R.string.rate_event_alert_text2);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);

        dialog.show();
    }
}
