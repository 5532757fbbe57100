/*
 * Lets the user choose music style, price, distance and dress code filters and return them to the
 * caller. Music and dress code options come from the businesses hosting events on the date in the
 * "dateSelected" extra. Price values are fixed at 1 to 4 and distance values at 1 to 3. Earlier
 * selections from the intent extras preselect chips, and chip listeners keep four selected lists
 * in step. Apply returns those lists under the same extra keys they arrived with. Clear returns
 * RESULT_CANCELED, the close icon returns code 100, and every button ends through onBackPressed.
 */
package com.velbelia.partyadvisor.activities;

import app.event.model.Event;
import app.model.business.Business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterActivity extends AppCompatActivity
{
    /**
     * Hold the uppercase option strings, not the display labels, so they can be compared with the
     * incoming extras.
     */
    public ArrayList<String> dressCodeSelected, musicSelected;
    /**
     * Hold 1-based values: chip index i is stored as i + 1.
     */
    public ArrayList<Integer> priceSelected, distanceSelected;
    /**
     * Chip labels, where index i of each array matches index i of the matching options or values
     * list.
     */
    public String[] priceLabels, distanceLabels, musicStyles, dressCodes;
    /**
     * The value for chip i is i + 1, which lets the deselect listeners find what chipSelected
     * stored.
     */
    public List<Integer> priceValues, distanceValues;
    public Button clearButton, applyButton;
    public List<String> musicStyleOptions, dressCodeOptions;
    public String dateSelected;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        dateSelected = getIntent().getStringExtra("dateSelected");
        // Each of these extras is null when absent; the preselection loops below check for that.
        List<Integer> rangePrice = getIntent().getIntegerArrayListExtra("rangePrice");
        List<Integer> distance = getIntent().getIntegerArrayListExtra("distance");
        List<String> musicStyleSelect = getIntent().getStringArrayListExtra("musicStyle");
        List<String> dressCodeSelect = getIntent().getStringArrayListExtra("dressCode");

        List<Business> allDiscos = PartyApplication.businesses;
        List<Event> events = PartyApplication.getEventsByDate(dateSelected);
        List<Business> filteredDiscos = new ArrayList<>();
        // A business is added once per matching event, so one with two events that day appears
        // twice. The option lists are deduplicated below, so repeats do no harm there.
        for (int i = 0; i < events.size(); ++i)
        {
            for (int j = 0; j<allDiscos.size(); j++)
            {
                if (events.get(i).businessId == allDiscos.get(j).id)
                    filteredDiscos.add(allDiscos.get(j));
            }
        }

        musicStyleOptions = new ArrayList<>();
        for (int i = 0; i < filteredDiscos.size(); i++)
        {
            // Splits the comma-separated styles, so musicStyle must not be null.
            List<String> musicS = Arrays.asList(filteredDiscos.get(i).musicStyle.split(","));
            for (int j = 0; j< musicS.size(); j++)
            {
                // Removes one leading space or, only when there is none, one trailing space. For
                // example, " Rock " becomes "Rock ", which is uppercased to "ROCK " and kept apart
                // from "ROCK".
                String singleMusicStyle = musicS.get(j).startsWith(" ")? musicS.get(j).substring(1) : musicS.get(j).endsWith(" ") ? musicS.get(j).substring(0, musicS.get(j).length() - 1) : musicS.get(j);
                // Uppercasing merges case variants, so "rock" and "Rock" both become "ROCK".
                singleMusicStyle = singleMusicStyle.toUpperCase();
                // Skips repeats and empty entries, such as the middle one in "Rock,,Pop" or a lone
                // " " after its space is removed.
                if (!musicStyleOptions.contains(singleMusicStyle) && !singleMusicStyle.isEmpty())
                    musicStyleOptions.add(singleMusicStyle);
            }
        }

        dressCodeOptions= new ArrayList<>();
        for (int i = 0; i < filteredDiscos.size(); i++){
            List<String> dressC = Arrays.asList(filteredDiscos.get(i).dressCode.split(","));
            for (int j = 0; j< dressC.size(); j++) {
                // Same trimming, uppercasing and deduplication as for music styles.
                String singleDressCode = dressC.get(j).startsWith(" ") ? dressC.get(j).substring(1) : dressC.get(j).endsWith(" ") ? dressC.get(j).substring(0, dressC.get(j).length() - 1) : dressC.get(j);
                singleDressCode = singleDressCode.toUpperCase();
                if (!dressCodeOptions.contains(singleDressCode) && !singleDressCode.isEmpty()){
                    dressCodeOptions.add(singleDressCode);
                }
            }
        }

        priceValues= new ArrayList<>();
        priceValues.add(1);
        priceValues.add(2);
        priceValues.add(3);
        priceValues.add(4);

        distanceValues = new ArrayList<>();
        distanceValues.add(1);
        distanceValues.add(2);
        distanceValues.add(3);

        // Label i corresponds to price value i + 1, so "€€€" is 3.
        priceLabels = new String[4];
        priceLabels[0] = "€";
        priceLabels[1] = "€€";
        priceLabels[2] = "€€€";
        priceLabels[3] = "€€€€";

        distanceLabels = new String[3];
        distanceLabels[0] = getString(R.string.filter_distance_text1);
        distanceLabels[1] = getString(R.string.filter_distance_text2);
        distanceLabels[2] = getString(R.string.filter_distance_text3);

        musicStyles = new String[musicStyleOptions.size()];
        for (int i = 0; i<musicStyleOptions.size(); i++) {
            // Display form keeps the first character and lowercases the rest, so "HIP HOP" shows
            // as "Hip hop". Because empty options were excluded, substring(0,1) always has a
            // character to take.
            musicStyles[i] = musicStyleOptions.get(i).substring(0,1) + musicStyleOptions.get(i).substring(1).toLowerCase();
        }

        dressCodes = new String[dressCodeOptions.size()];
        for (int i = 0; i<dressCodeOptions.size(); i++) {
            dressCodes[i] = dressCodeOptions.get(i).substring(0,1) + dressCodeOptions.get(i).substring(1).toLowerCase();
        }

        priceSelected = new ArrayList<>();
        distanceSelected = new ArrayList<>();
        musicSelected = new ArrayList<>();
        dressCodeSelected = new ArrayList<>();

        // Create View
        ChipCloud fireTvCloudMusic = ( ChipCloud ) findViewById(R.id.chip_cloud_music);

        // MULTI mode lets any number of music chips be selected at once.
        new ChipCloud.Configure()
                .chipCloud(fireTvCloudMusic)
                .selectedColor(getResources().getColor(R.color.orangeParty))
                .selectedFontColor(getResources().getColor(R.color.white))
                .deselectedColor(getResources().getColor(R.color.colorDivider))
                .deselectedFontColor(getResources().getColor(R.color.colorTextFilter))
                .selectTransitionMS(0)
                .deselectTransitionMS(0)
                .labels(musicStyles)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                .chipListener(new ChipListener(){
                    @Override
                    public void chipDeselected(final int index)
                    {
                        // Removes by the uppercase option string at that index, which is what
                        // chipSelected added.
                        musicSelected.remove(musicSelected.indexOf(musicStyleOptions.get(index)));
                    }

                    @Override
                    public void chipSelected(final int index)
                    {
                        musicSelected.add(musicStyleOptions.get(index));
                    }
                }).build();

        // An incoming value preselects a chip only when it equals the uppercase option exactly,
        // which is the form Apply returns.
        if (musicStyleOptions != null && musicStyleSelect != null)
        {
            for (int i = 0; i < musicStyleOptions.size(); i++)
            {
                for (int j = 0; j < musicStyleSelect.size(); j++)
                {
                    if (musicStyleOptions.get(i).equals(musicStyleSelect.get(j)))
                    {
                        fireTvCloudMusic.setSelectedChip(i);
                    }
                }
            }
        }

        ChipCloud fireTvCloudPrice = (ChipCloud) findViewById(R.id.chip_cloud_price);

        // SINGLE mode allows one price chip to be selected at a time.
        new ChipCloud.Configure()
                .chipCloud(fireTvCloudPrice)
                .selectedColor(getResources().getColor(R.color.orangeParty))
                .selectedFontColor(getResources().getColor(R.color.white))
                .deselectedColor(getResources().getColor(R.color.colorDivider))
                .deselectedFontColor(getResources().getColor(R.color.colorTextFilter))
                .selectTransitionMS(0)
                .deselectTransitionMS(0)
                .labels(priceLabels)
                .mode(ChipCloud.Mode.SINGLE)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                .chipListener(new ChipListener(){
                    @Override
                    public void chipDeselected(final int index)
                    {
                        priceSelected.remove(priceSelected.indexOf(priceValues.get(index)));
                    }

                    @Override
                    public void chipSelected(final int index)
                    {
                        // Stores index + 1, the same number as priceValues.get(index); for
                        // example, chip 1 ("€€") stores 2.
                        priceSelected.add(index + 1);
                    }
                }).build();

        // Chip i is preselected when any incoming price equals i + 1.
        if (priceValues != null && rangePrice != null)
        {
            for (int i = 0; i < priceValues.size(); i++)
            {
                for (int j = 0; j < rangePrice.size(); j++)
                {
                    if (priceValues.get(i) == rangePrice.get(j))
                    {
                        fireTvCloudPrice.setSelectedChip(i);
                    }
                }
            }
        }

        ChipCloud fireTvCloudDistance =(ChipCloud) findViewById(R.id.chip_cloud_distance);

        new ChipCloud.Configure()
                .chipCloud(fireTvCloudDistance)
                .selectedColor(getResources().getColor(R.color.orangeParty))
                .selectedFontColor(getResources().getColor(R.color.white))
                .deselectedColor(getResources().getColor(R.color.colorDivider))
                .deselectedFontColor(getResources().getColor(R.color.colorTextFilter))
                .selectTransitionMS(0)
                .deselectTransitionMS(0)
                .labels(distanceLabels)
                .mode(ChipCloud.Mode.SINGLE)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                .chipListener(new ChipListener(){
                    @Override
                    public void chipDeselected(final int index)
                    {
                        distanceSelected.remove(distanceSelected.indexOf(distanceValues.get(index)));
                    }

                    @Override
                    public void chipSelected(final int index)
                    {
                        // Stores index + 1, matching distanceValues, so the first distance label
                        // is sent as 1.
                        distanceSelected.add(index + 1);
                    }
                }).build();

        // Chip i is preselected when any incoming distance equals i + 1.
        if (distanceValues != null && distance != null)
        {
            for (int i = 0; i < distanceValues.size(); i++)
            {
                for (int j = 0; j < distance.size(); j++)
                {
                    if (distanceValues.get(i) == distance.get(j))
                    {
                        fireTvCloudDistance.setSelectedChip(i);
                    }
                }
            }
        }

        ChipCloud fireTvCloudDressCode = ( ChipCloud ) findViewById(R.id.chip_cloud_dress_code);

        new ChipCloud.Configure()
                .chipCloud(fireTvCloudDressCode)
                .selectedColor(getResources().getColor(R.color.orangeParty))
                .selectedFontColor(getResources().getColor(R.color.white))
                .deselectedColor(getResources().getColor(R.color.colorDivider))
                .deselectedFontColor(getResources().getColor(R.color.colorTextFilter))
                .selectTransitionMS(0)
                .deselectTransitionMS(0)
                .labels(dressCodes)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                .chipListener(new ChipListener(){
                    @Override
                    public void chipDeselected(final int index)
                    {
                        dressCodeSelected.remove(dressCodeSelected.indexOf(dressCodeOptions.get(index)));
                    }

                    @Override
                    public void chipSelected(final int index)
                    {
                        // Stores the uppercase option, the same form the incoming "dressCode"
                        // extra is compared against.
                        dressCodeSelected.add(dressCodeOptions.get(index));
                    }
                }).build();

        // Preselects dress code chips by exact match on the uppercase option.
        if (dressCodeOptions!=null && dressCodeSelect!=null)
        {
            for (int i = 0; i<dressCodeOptions.size(); i++)
            {
                for (int j = 0; j<dressCodeSelect.size(); j++)
                {
                    if (dressCodeOptions.get(i).equals(dressCodeSelect.get(j)))
                    {
                        fireTvCloudDressCode.setSelectedChip(i);
                    }
                }
            }
        }

        clearButton = (Button) findViewById(R.id.b_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No data is returned.
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });

        applyButton = (Button) findViewById(R.id.b_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Uses the same keys that onCreate reads, so a caller can pass the result straight
                // back to reopen with the same chips selected.
                bundle.putStringArrayList("musicStyle", musicSelected);
                bundle.putIntegerArrayList("rangePrice", priceSelected);
                bundle.putIntegerArrayList("distance", distanceSelected);
                bundle.putStringArrayList("dressCode", dressCodeSelected);

                Intent result = new Intent();
                result.putExtras(bundle);

                // A group's list is empty when nothing in it is picked.
                setResult(RESULT_OK, result);
                onBackPressed();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 100 differs from both RESULT_OK and RESULT_CANCELED, so the caller can tell
                // closing apart from clearing or applying.
                setResult(100);
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, then replaces the exit transition: no animation for the
        // screen underneath and a slide-down for this one.
        finish();
        this.overridePendingTransition(R.animator.no_anim,R.animator.slide_out_down);
    }

}
