/*
 * Splash screen that decides where the user goes next. Two things gate the move: a fixed delay
 * that sets splashDone, and a session outcome kept in sessionReady or sessionFailed. navigateNext
 * runs when the delay ends and acts only once the splash is done. onStart also starts the Firebase
 * instance-id lookup, whose result reaches onSuccess, and starts a Branch session from the
 * intent's data.
 */
package com.velbelia.partyadvisor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.network.ApiClient;
import app.ui.handlers.StartCallback;
import app.model.IdHolder;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import io.branch.referral.Branch;

import androidx.appcompat.app.AppCompatActivity;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

public final class StartActivity extends AppCompatActivity implements OnSuccessListener<InstanceIdResult> {
    public boolean splashDone;
    public String eventId;
    public boolean sessionReady;
    public boolean sessionFailed;

    /**
     * Opens HomeActivity, plus PartyDetailsActivity for a pending event id, when an id holder
     * exists and the session is ready. Opens the greeting when there is no id holder or the
     * session failed. With a holder but neither flag set, the call does nothing and the splash
     * stays.
     */
    public static final void navigateNext(StartActivity activity) {
        if (activity.splashDone) {
            if (PartyApplication.getIdHolder(activity) != null && activity.sessionReady) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                if (activity.eventId != null) {
                    try {
                        Intent intent = new Intent(activity, PartyDetailsActivity.class);
                        String eventId = activity.eventId;
                        // The id is parsed as a long, e.g. "42" becomes 42L; text that is not a
                        // number throws, so the details screen is skipped while home still opens.
                        intent.putExtra("idEvent", eventId != null ? Long.valueOf(Long.parseLong(eventId)) : null);
                        activity.startActivity(intent);
                    } catch (Exception e) {}
                }
                activity.finish();
            } else if (PartyApplication.getIdHolder(activity) == null || activity.sessionFailed) {
                activity.openGreeting();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidNetworking.enableLogging(HttpLoggingInterceptor.Level.BODY);

        // Installs the emoji provider and builds the patterns that match its emojis
        EmojiManager.install(new IosEmojiProvider());

        sessionReady = false;
        splashDone = false;
        setContentView(R.layout.activity_start);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if(extras != null && extras.containsKey("event_id")){
            // String.valueOf accepts any extra type, so a numeric event_id is kept as its decimal
            // text.
            eventId = String.valueOf(extras.get("event_id"));
        }
        if(PartyApplication.getIdHolder(this) != null){
            // A profile request is made only when an id holder is stored; the StartCallback
            // receives this activity.
            ApiClient.fetchProfile(PartyApplication.getIdHolder(this), new StartCallback(this));
        }else if(splashDone){
            openGreeting();
        }
        Handler handler = new Handler();
        // After 1680 ms the splash counts as done; e.g. with no id holder stored, navigateNext
        // then opens the greeting.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                StartActivity startActivity = StartActivity.this;
                startActivity.splashDone = true;
                navigateNext(startActivity);
            }
        }, 1680L);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the intent lets later getIntent calls, such as the Branch init in onStart,
        // read the newest link data.
        setIntent(intent);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
    }

    public final void openGreeting(){
        startActivity(new Intent(this, GreetingActivity.class));
        finish();
    }

    @Override
    public void onSuccess(InstanceIdResult instanceIdResult) {
        if(instanceIdResult == null){
            return;
        }
        String token = instanceIdResult.getToken();
        // An empty token is ignored, and the token is registered with the server only when an id
        // holder is stored.
        if(token.length() > 0){
            FirebaseMessaging.getInstance().subscribeToTopic("version_2").addOnCompleteListener(SubscribeCompleteListener.INSTANCE);
            IdHolder idHolder = PartyApplication.getIdHolder(getApplicationContext());
            if(idHolder != null){
                ApiClient.registerPush(idHolder, token, new TokenCallback(token));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this);
        Branch branchInstance = Branch.getInstance();
        BranchInitListener branchInitListener = BranchInitListener.INSTANCE;
        Intent intent = getIntent();
        branchInstance.initSession(branchInitListener, intent.getData(), this);
    }
}
