/*
 * Runs a guest sign-in for one booking list. onCreate reads the guest count, list id and event
 * from the launching intent, starts a booking-list request whose callback receives this activity,
 * and shows a progress bar. signInUser reloads the holder's lists, stores them with the event in
 * PartyApplication, hides the bar and shows a success or failure dialog. In both dialogs, OK
 * leaves the activity through onBackPressed.
 */
package com.velbelia.partyadvisor.activities;

import app.booking.BookingsViewModel;
import app.event.model.Event;
import app.model.business.Business;
import app.network.ApiClient;
import app.ui.handlers.SignInGuestCallback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class SignInListActivity extends AppCompatActivity {
    /**
     * When the intent lacks the extras, the guest count defaults to 0 and the list id to -1, and
     * event stays null if no parcel was passed.
     */
    public int numGuests = 0;
    public ProgressBar  progressBar;
    public int idList;
    public Event event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_list);
        progressBar  = findViewById(R.id.progresbar_loading);
        numGuests = getIntent().getIntExtra("numGuests", 0);
        idList = getIntent().getIntExtra("idList", -1);
        event = getIntent().getParcelableExtra("event");

        if(event != null){
            Business business = event.business;
        }

        // Both numbers are sent as decimal text, e.g. list 12 with 3 guests goes out as "12" and
        // "3"; a missing list goes out as "-1".
        ApiClient.fetchBookingList(PartyApplication.getIdHolder(this), Integer.toString(idList),
                String.valueOf(numGuests), new SignInGuestCallback(this));

        // In the shown code, only signInUser's two handlers hide the bar again.
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void showSignInSuccessDialog(){
        BookingsViewModel bookingsViewModel = PartyApplication.bookingsViewModel;
        // The shared bookings view model is refreshed only when it exists and holds a context; the
        // dialog is shown either way.
        if (bookingsViewModel != null && bookingsViewModel.context != null) {
            bookingsViewModel.loading.b(Boolean.valueOf(true));
            bookingsViewModel.refresh();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.sign_in_alert_title);
        builder.setMessage(getString(R.string.sign_in_alert_succesful));
        builder.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onBackPressed();
            }
        });

        Dialog dialog = builder.create();
        // Not cancelable, so only OK can close it, and OK also leaves the activity; the failure
        // dialog has no such lock.
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void signInUser(){
        ApiClient.fetchLists(PartyApplication.getIdHolder(this), new ParsedRequestListener() {
            @Override
            public void onError(ANError anError) {
                Log.d("Ticket service", "ERROR");
                progressBar.setVisibility(View.GONE);
                showSignInFailureDialog();
            }

            @Override
            public void onResponse(Object o) {
                List bookingLists = (List) o;
                PartyApplication.saveLists(bookingLists,SignInListActivity.this.getApplicationContext());
                // The saved event is the one from the launching intent, so it is null when no
                // event parcel was passed.
                PartyApplication.saveEvent(event,SignInListActivity.this.getApplicationContext());
                progressBar.setVisibility(View.GONE);
                showSignInSuccessDialog();
            }
        });
    }

    public final void showSignInFailureDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.sign_in_alert_unsuccesful_title);
        builder.setMessage(R.string.sign_in_alert_unsuccesful);
        builder.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onBackPressed();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }
}
