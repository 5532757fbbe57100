/*
 * Searches events and businesses as the user types. Events come from the "selectedDate" extra's
 * date when one is given, otherwise from all cached events; businesses always come from the full
 * cached list. Typing is debounced: each edit cancels the pending timer and schedules
 * updateResults 400 ms later on the UI thread, so a search runs only after a pause. updateResults
 * lowercases the query and the checked fields and strips their accents. It then puts matching
 * events and then matching businesses into one list, and shows either that list or the empty view.
 * The clear icon on the field's right empties it and refreshes at once.
 */
package com.velbelia.partyadvisor.activities;

import app.adapters.SearchResultAdapter;
import app.model.business.Business;
import app.ui.handlers.SearchResultClickListener;
import app.model.ItemRef;
import app.event.model.Event;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends AppCompatActivity {

    public EditText searchField;
    public ListView resultList;
    /**
     * Either the date-filtered events or the shared cached list; when it is null, event matching
     * is skipped.
     */
    public List<Event> events;
    /**
     * The shared cached businesses, used both to match events by venue and as results of their
     * own.
     */
    public List<Business> businesses;
    public LinearLayout emptyView;
    /**
     * Date from the intent; null or empty means all events are searched.
     */
    public String selectedDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        selectedDate = intent.getStringExtra("selectedDate");
        if(selectedDate!=null && !selectedDate.isEmpty()){
            events = PartyApplication.getEventsByDate(selectedDate);
        }
        else
            events = PartyApplication.events;
        businesses = PartyApplication.businesses;
        searchField = findViewById(R.id.et_My_events_search);

        // Scales the search icon to 45×45 px and the clear cross to 70×70 px, sets the cross to
        // alpha 100 of 255, then places the icons left and right inside the field.
        Bitmap bmIcon = ((BitmapDrawable)getResources().getDrawable(R.drawable.ic_search_gray)).getBitmap();
        bmIcon = Bitmap.createScaledBitmap(bmIcon, 45, 45, true);
        Drawable iconDrawable = new BitmapDrawable(getResources(), bmIcon);
        Bitmap bmCross = ((BitmapDrawable)getResources().getDrawable(R.drawable.ic_close_black)).getBitmap();
        bmCross = Bitmap.createScaledBitmap(bmCross, 70, 70, true);
        Drawable crossDrawable = new BitmapDrawable(getResources(), bmCross);
        crossDrawable.setAlpha(100);
        searchField.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, crossDrawable, null);
        searchField.addTextChangedListener(new TextWatcher() {
            // One timer per watcher; it is replaced on each edit because a cancelled Timer can't
            // schedule again.
            private Timer timer = new Timer();

            public void afterTextChanged(final Editable s) {
                timer.cancel();
                timer = new Timer();
                // Timer threads can't touch views, so the search moves to the UI thread. Typing
                // "rock" quickly cancels three pending runs and searches once, 400 ms after the k.
                timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateResults(SearchActivity.this);
                                }
                            });
                        }
                    }
                , 400);
            }
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
            }
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {
            }
        });

        searchField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,  MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Touch released on the clear icon at the right edge
                    if (event.getRawX() >= (searchField.getRight() - searchField.getCompoundDrawables()[2].getBounds().width())) {
                        searchField.setText("");
                        updateResults(SearchActivity.this);
                        // Returning true consumes this release, so the field itself doesn't handle
                        // it.
                        return true;
                    }
                }
                return false;
            }
        });
        resultList = findViewById(R.id.listView);
        emptyView = findViewById(R.id.ll_list_empty);
        ImageView closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Called on the UI thread by both the debounce and the clear icon. An event is added once if
     * its title or artist contains the query. Otherwise it is added once for each business entry
     * that has its businessId and a matching title. Businesses are added next when their title,
     * dress code or music style matches, so a venue can appear both through its events and on its
     * own.
     */
    public static void updateResults(SearchActivity aContext) {
        // Both tests reject only the empty string, so a query of spaces still runs.
        if (!aContext.searchField.getText().toString().isEmpty() && !aContext.searchField.getText().toString().equals("")) {
            // Lowercases, decomposes to NFD, then drops combining marks, so "Café" becomes "cafe"
            // and matches text typed without the accent.
            String searchText = Normalizer.normalize(aContext.searchField.getText().toString().toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            List<ItemRef> result = new ArrayList<>();
            if(aContext.events!=null) {
                for (int i = 0; i < aContext.events.size(); i++) {
                    String eventTitle = Normalizer.normalize(aContext.events.get(i).title.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    String artistsTitle = Normalizer.normalize(aContext.events.get(i).getArtist().toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    boolean isContains = false;

                    if (eventTitle.contains(searchText) || artistsTitle.contains(searchText)) {
                        result.add(new ItemRef(aContext.events.get(i),null));
                        isContains = true;
                    }
                    // Only events not matched by their own text fall back to the venue title,
                    // which stops the title and venue tests from adding the same event twice.
                    if (!isContains)
                        for(int j = 0;j < aContext.businesses.size();j++){
                            if(aContext.events.get(i).businessId == aContext.businesses.get(j).id){
                                String businessTitle = Normalizer.normalize(aContext.businesses.get(j).title.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                                if(businessTitle.contains(searchText))
                                    result.add(new ItemRef(aContext.events.get(i),null));
                            }
                        }

                }
            }
            // Each ItemRef holds either an event or a business, with the other set to null.
            if(aContext.businesses!=null) {
                for (int i = 0; i < aContext.businesses.size(); i++) {
                    String businessTitle = Normalizer.normalize(aContext.businesses.get(i).title.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    String dressCode = Normalizer.normalize(aContext.businesses.get(i).dressCode.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    String musicStyle = Normalizer.normalize(aContext.businesses.get(i).musicStyle.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    if (businessTitle.contains(searchText) || dressCode.contains(searchText) || musicStyle.contains(searchText))
                        result.add(new ItemRef(null,aContext.businesses.get(i)));
                }
            }
            // Each non-empty search sets a new adapter and click listener over the same list, so a
            // click maps to the current results.
            if (!result.isEmpty()) {

                aContext.emptyView.setVisibility(View.GONE);
                aContext.resultList.setVisibility(View.VISIBLE);
                aContext.resultList.setAdapter(new SearchResultAdapter(result,aContext));
                aContext.resultList.setOnItemClickListener(new SearchResultClickListener(aContext,result));
            }else{
                aContext.emptyView.setVisibility(View.VISIBLE);
                aContext.resultList.setVisibility(View.GONE);
            }

        }else{
            // An empty query shows the empty view, not every item.
            aContext.emptyView.setVisibility(View.VISIBLE);
            aContext.resultList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with a no-op enter animation and a slide-down exit.
        finish();
        overridePendingTransition(R.animator.no_anim, R.animator.slide_out_down);
    }
}
