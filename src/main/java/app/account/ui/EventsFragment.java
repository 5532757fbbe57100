/*
 * Shows one day's events in a list, either sorted by distance from the user's stored location or
 * narrowed by city, music style, dress code, price and distance criteria. onCreateView wires the
 * controls and starts a load through loadEvents. showNearbyEvents and filterEvents both read
 * events and businesses from PartyApplication for the date from getDateFilter, then fill the list
 * or show the empty view. The filter criteria live in fields that FilterActivity returns through
 * onActivityResult and that are sent back to it when it is reopened. Location fixes from the GPS
 * listener, the fused client and permission results are stored in PartyApplication, where both
 * list methods read them for distances.
 */
package app.account.ui;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.EventListAdapter;
import app.event.model.Event;
import app.model.DataResponse;
import app.model.business.Business;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.FilterActivity;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;
import com.velbelia.partyadvisor.activities.SearchActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;
import com.velbelia.partyadvisor.views.CalendarView;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Of the Google API client callbacks, only onConnected acts; the other two are empty.
 */
public class EventsFragment extends Fragment implements CalendarView.DaySelectionListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Both location permissions; they are requested together in onCreateView, and onResume checks
     * each one before a location lookup.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Request code that pairs the permission request in onCreateView with the matching branch in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 69;
    /**
     * The map button calls this without a null check, so the host must assign it before that
     * button can be clicked.
     */
    public MapListener mapListener;

    /**
     * Date in yyyy-MM-dd form used to pick events; empty means getDateFilter derives the date from
     * the clock.
     */
    public String dateFilter = "";
    /**
     * Built by showNearbyEvents and reused by it while it is still the list's adapter;
     * filterEvents installs a separate adapter.
     */
    public EventListAdapter eventsAdapter;
    /**
     * Set by a city choice or an accepted filter and cleared by a cancelled one; while true,
     * onResume leaves the shown list alone.
     */
    public boolean filterApplied = false;
    /**
     * Price ranges from FilterActivity; null turns this criterion off, otherwise a business passes
     * only when its priceRange equals one entry.
     */
    public ArrayList<Integer> priceRanges;
    /**
     * Music styles from FilterActivity; null turns the criterion off, otherwise a business passes
     * when its normalized style text contains any entry.
     */
    public ArrayList<String> musicStyles;
    /**
     * Dress codes from FilterActivity, matched the same way as music styles; null turns the
     * criterion off.
     */
    public ArrayList<String> dressCodes;
    /**
     * Distance codes from FilterActivity: 1, 2 and 3 mean within 5, 20 and 50 km in filterEvents,
     * and any other value never matches.
     */
    public ArrayList<Integer> distances;
    public List<Event> events;
    /**
     * Spinner item text used as the key for cityDistance when useCityFilter is true.
     */
    public String cityName;
    /**
     * When true, filterEvents measures distance from the chosen city's centre instead of from the
     * user's location.
     */
    public boolean useCityFilter = false;
    /**
     * Read by onConnected for the last fused location and disconnected in onStop if it is
     * connected.
     */
    public GoogleApiClient locationClient;
    /**
     * Kept so onDestroyView can remove the updates that onCreateView requested.
     */
    public LocationManager locationManager;

    public ImageView searchButton;

    public CalendarView calendarView;

    public Spinner citySpinner;

    public SwipeRefreshLayout swipeRefresh;

    public ListView eventsList;

    public TextView filterLabel;

    public ImageView filterIcon;

    public LinearLayout emptyView;

    public LinearLayout mapButton;

    public LinearLayout filterButton;

    /**
     * Lets the host open the map when the map button is clicked.
     */
    public interface MapListener {
        void openMap();
    }

    public EventsFragment() {

    }

    /**
     * Stores each non-null GPS fix in PartyApplication, where the sort and the distance filters
     * read it; status and provider changes are only logged.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                PartyApplication.setCurrentLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle bundle) {
            Log.d("EventsFragments", "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("EventsFragments", "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d("EventsFragments", "onProviderDisabled");
        }
    };

    /**
     * Builds the view, starts location updates or asks for permissions, and wires the city
     * spinner, calendar, refresh, map, filter and search controls, then loads the events as a pull
     * to refresh does.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_events, container, false);

        LinearLayout llDetail = view.findViewById(R.id.ll_detail_disco);

        //spinner de seleccionar ciudad
        citySpinner = view.findViewById(R.id.sp_city_events_fragment);
        // Updates start only when both permissions are held. If neither permission needs a
        // rationale, both are requested; otherwise a dialog explains them first.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Asks for GPS fixes at least 100000 ms (100 s) and 100 m apart, delivered to
            // locationListener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100000, 100, locationListener);
            // The last known GPS fix, if any, seeds the current location so the first sort has a
            // point to measure from.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                PartyApplication.setCurrentLocation(location);
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // No rationale is due for either permission, so both are requested directly, in one
            // request whose result comes back to onRequestPermissionsResult.
            requestPermissions(locationPermissions, MY_PERMISSIONS_REQUEST_LOCATION);
        } else {
            // Show the permission explanation dialog here...
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.event_permission_title));
            builder.setMessage(getString(R.string.event_permission_text2));
            builder.setCancelable(true);

            // The positive button runs checkLocationAndLoad, which lists events only if a
            // permission is already held and GPS is off; the negative button just closes the
            // dialog.
            builder.setPositiveButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkLocationAndLoad();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }

        //establezco un listado para las ciudades
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.cities_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(adapter);
        // Selects the first item without animation, before the listener is attached.
        citySpinner.setSelection(0, false);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // Any selection, the location item included, counts as an applied filter, so
                // onResume will not replace the filtered list afterwards.
                filterApplied = true;
                // The two location labels switch back to measuring from the user. Any other item
                // is taken as a city name for cityDistance, which knows only the six names in its
                // switch.
                if (!citySpinner.getSelectedItem().toString().equals("TU UBICACIÓN") && !citySpinner.getSelectedItem().toString().equals("YOUR UBICATION")) {
                    useCityFilter = true;
                    cityName = citySpinner.getSelectedItem().toString();
                } else {
                    useCityFilter = false;
                }

                // Refilters at once with the new city and the current criteria.
                filterEvents();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        calendarView = view.findViewById(R.id.bottomMenuView);
        calendarView.setListener(this);

        swipeRefresh = view.findViewById(R.id.swiperefresh);
        // A pull reloads from the server through loadEvents; showNearbyEvents is where the refresh
        // indicator is stopped.
        swipeRefresh.setOnRefreshListener(
                () -> {
                    // vuelve a descargar los eventos
                    loadEvents(EventsFragment.this);
                }
        );

        eventsList = (ListView) view.findViewById(R.id.listView);

        mapButton = view.findViewById(R.id.ll_show_disco_maps);
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapListener.openMap();
            }
        });

        filterButton = view.findViewById(R.id.ll_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen receives the current date and criteria, with null for any
                // criterion that is off.
                Intent filterIntent = new Intent(getActivity(), FilterActivity.class);
                filterIntent.putExtra("dateSelected", getDateFilter());
                filterIntent.putExtra("rangePrice", priceRanges);
                filterIntent.putExtra("distance", distances);
                filterIntent.putExtra("musicStyle", musicStyles);
                filterIntent.putExtra("dressCode", dressCodes);
                // Opened only once both events and businesses are loaded in PartyApplication;
                // request code 11 is the one onActivityResult checks.
                if(PartyApplication.events != null && PartyApplication.businesses != null){
                    startActivityForResult(filterIntent, 11, null);
                    getActivity().overridePendingTransition(R.animator.slide_in_up, R.animator.no_anim);
                }
            }
        });


        searchButton = (ImageView) view.findViewById(R.id.iv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                // Search gets the same date that the list uses.
                searchIntent.putExtra("selectedDate", getDateFilter());
                startActivity(searchIntent, null);
                getActivity().overridePendingTransition(R.animator.slide_in_up, R.animator.no_anim);
            }
        });

        emptyView = (LinearLayout) view.findViewById(R.id.ll_list_empty);
        filterIcon = (ImageView) view.findViewById(R.id.iv_filter);
        filterLabel = (TextView) view.findViewById(R.id.tv_filter);
        loadEvents(this);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // An empty permissions array, as when the request is interrupted, leaves
                // everything unchanged.
                if (permissions.length > 0) {
                    boolean permissionsOk = true;
                    // Every result must be granted; a single denial keeps the list from loading
                    // here.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            permissionsOk = false;
                        }
                    }
                    if (permissionsOk) {
                        checkLocationAndLoad();

                    } else {
                        String permission = permissions[0];
                        if (getActivity() != null) {
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                    getActivity(),
                                    permission
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs either location permission, and with neither nothing happens. It lists events at once
     * only when the GPS provider is off or its state cannot be read, since any exception leaves
     * isEnabled false.
     */
    public final void checkLocationAndLoad() {

        LocationManager locationManager = (LocationManager)
                getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            boolean isEnabled = false;
            try {
                isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ignored) {
                //do nothing
            }
            // If GPS is disabled, show the events right away
            if (!isEnabled) {
                showNearbyEvents();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11 matches the launch of the filter screen. OK replaces the criteria,
        // cancel clears them, and any other result code changes nothing.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                // On OK the result is expected to carry extras holding all four lists.
                Bundle extras = data.getExtras();
                musicStyles = extras.getStringArrayList("musicStyle");
                priceRanges = extras.getIntegerArrayList("rangePrice");
                distances = extras.getIntegerArrayList("distance");
                dressCodes = extras.getStringArrayList("dressCode");
                // Empty selections become null so filterEvents skips that check; an empty list
                // would otherwise match nothing and reject every business.
                if(musicStyles.isEmpty()) musicStyles = null;
                if(priceRanges.isEmpty()) priceRanges = null;
                if(distances.isEmpty()) distances = null;
                if(dressCodes.isEmpty()) dressCodes = null;
                // The calendar is shown again, and the orange label and icon mark the filter as
                // active.
                calendarView.setVisibility(View.VISIBLE);
                filterApplied = true;
                filterLabel.setTextColor(getResources().getColor(R.color.orangeParty));
                filterIcon.setColorFilter(getResources().getColor(R.color.orangeParty));
                filterEvents();
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                filterApplied = false;
                filterLabel.setTextColor(getResources().getColor(R.color.gray7Fx3));
                filterIcon.setColorFilter(getResources().getColor(R.color.gray7Fx3));
                musicStyles = null;
                priceRanges = null;
                distances = null;
                dressCodes = null;
                // Cancelling restores the distance-sorted list for the current date; the spinner's
                // city plays no part in that list.
                showNearbyEvents();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The updates asked for with this view end with it.
        locationManager.removeUpdates(locationListener);
        super.onDestroyView();
    }

    @Override
    public void onStop() {

        // si el cliente esta conectado, nos desconectamos
        if (locationClient != null && locationClient.isConnected()) {
            locationClient.disconnect();
        }

        super.onStop();
    }

    /**
     * Lists the current date's events nearest first, or shows the empty view when the list is null
     * or empty.
     */
    public final void showNearbyEvents() {
        Log.d("DATADA", "EI");
        events = PartyApplication.getEventsByDate(getDateFilter());
        if (events != null && !events.isEmpty()) {

            // Sorts in place by distance from PartyApplication.currentLocation to each event's
            // business, truncated to whole metres; for example, 1200.7 m and 1200.2 m both become
            // 1200 and tie.
            Collections.sort(events, new Comparator<Event>() {
                @Override
                public int compare(Event o1, Event o2) {

                    // Each event must resolve to a business, since its coordinates are read
                    // without a null check.
                    Business b1 = PartyApplication.getBusiness(o1);
                    Location location1 = new Location("");
                    location1.setLatitude(b1.latitude);
                    location1.setLongitude(b1.longitude);

                    Business b2 = PartyApplication.getBusiness(o2);
                    Location location2 = new Location("");
                    location2.setLatitude(b2.latitude);
                    location2.setLongitude(b2.longitude);

                    // Without a current location both stay 0, every pair ties, and the stable sort
                    // keeps the original order.
                    int disco1 = 0;
                    int disco2 = 0;

                    if (PartyApplication.currentLocation != null) {
                        disco1 = (int) (PartyApplication.currentLocation.distanceTo(location1));
                        disco2 = (int) (PartyApplication.currentLocation.distanceTo(location2));
                    }

                    if (disco1 < disco2) {
                        return -1;
                    } else if (disco1 > disco2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // The first call, and the first after filterEvents set its own adapter, creates the
            // adapter and its click listener. Later calls swap the adapter's list and notify it.
            // The listener reads the events field at click time, so positions follow the list last
            // sorted here.
            if (eventsAdapter == null || eventsList.getAdapter() != eventsAdapter) {
                eventsAdapter = new EventListAdapter(events, getActivity());
                eventsList.setAdapter(eventsAdapter);
                eventsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent detailsIntent = new Intent(getActivity(), PartyDetailsActivity.class);
                        detailsIntent.putExtra("idEvent", events.get(position).id);
                        startActivity(detailsIntent, null);
                        getActivity().overridePendingTransition(R.animator.slide_in_up, R.animator.no_anim);
                    }
                });

            } else {
                eventsAdapter.events = events;
                eventsAdapter.notifyDataSetChanged();
            }
            // Shows the refresh layout and hides the empty view; an empty or null list does the
            // reverse.
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Stops any running pull-to-refresh indicator in both cases.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Rebuilds the list from the date's events, keeping each event whose business passes every
     * active criterion. Unlike showNearbyEvents, it keeps the stored order and leaves the refresh
     * indicator as it is.
     */
    public final void filterEvents() {
        List<Event> auxEvents = PartyApplication.getEventsByDate(getDateFilter());
        // Events are matched to businesses by id in a nested loop, so the work grows with events
        // times businesses.
        List<Business> auxBusinesses = PartyApplication.businesses;

        /*
         * Se hace un bucle anidado en donde se recorren los registros de los negocios
         * y se comprueba si tiene un evento en el día especificado, si la tiene se
         * comprueban todos los demás filtros como el estilo de música, códigos de ropa
         * etc., si cumple con todos los filtros, se añade al listado aux a mostrar*/
        List<Event> tmp = new ArrayList<>();
        for (int i = 0; i < auxEvents.size(); i++) {
            // Guards against adding the same event twice when more than one business carries its
            // id.
            boolean eventFiltered = false;
            for (int j = 0; j < auxBusinesses.size(); j++) {
                if (auxEvents.get(i).businessId == auxBusinesses.get(j).id) {

                    // Starts as a pass, and each active criterion below can only turn it into a
                    // fail; music is the exception, starting at fail and passing on its first
                    // match.
                    boolean booleanFilter = true;
                    // Text is lowercased, decomposed with NFD and stripped of combining marks, so
                    // "Electrónica" becomes "electronica" and matches a filter entry of
                    // "ELECTRONICA".
                    String uppercaseBusinessMusicStyles = Normalizer.normalize(auxBusinesses.get(j).musicStyle.toLowerCase(), Normalizer.Form.NFD)
                            .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    if (musicStyles != null) {
                        booleanFilter = false;
                        for (int k = 0; k < musicStyles.size(); k++) {
                            String uppercaseAuxiliaryMusicStyles = Normalizer.normalize(musicStyles.get(k).toLowerCase(), Normalizer.Form.NFD)
                                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                            // Matching is by substring, so a style text of "house, techno" passes
                            // the filter entry "techno".
                            if (uppercaseBusinessMusicStyles.contains(uppercaseAuxiliaryMusicStyles)) {
                                booleanFilter = true;
                                break;
                            }
                        }
                    }


                    // Dress codes use the same normalization and substring rule; a miss on every
                    // entry fails the business.
                    String uppercaseBusinessDressCode = Normalizer.normalize(auxBusinesses.get(j).dressCode.toLowerCase(), Normalizer.Form.NFD)
                            .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    if (dressCodes != null) {
                        boolean dressCodeFound = false;
                        for (int k = 0; k < dressCodes.size(); k++) {
                            String uppercaseAuxiliaryDressCode = Normalizer.normalize(dressCodes.get(k).toLowerCase(), Normalizer.Form.NFD)
                                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                            if (uppercaseBusinessDressCode.contains(uppercaseAuxiliaryDressCode)) {
                                dressCodeFound = true;
                                break;
                            }
                        }
                        if (!dressCodeFound) {
                            booleanFilter = false;
                        }
                    }

                    if (priceRanges != null) {
                        boolean priceFound = false;
                        // The business's price range must equal a selected value exactly; for
                        // example, priceRange 2 passes [1, 2] and fails [3].
                        long range = auxBusinesses.get(j).priceRange;
                        for (int k = 0; k < priceRanges.size(); k++) {
                            if (range == (priceRanges.get(k))) {
                                priceFound = true;
                                break;
                            }
                        }
                        if (!priceFound) {
                            booleanFilter = false;
                        }
                    }

                    // City mode measures from the chosen city's centre and user mode from
                    // PartyApplication.currentLocation; both use the same 1, 2 and 3 distance
                    // codes.
                    if (useCityFilter) {
                        //calculo la distancia centro de la ciudad entre las coordenadas
                        //del negocio
                        String uppercaseName = cityName;
                        double longitude = auxBusinesses.get(j).longitude;
                        double latitude = auxBusinesses.get(j).latitude;

                        //checkeo si tiene una distancia establecida
                        if (distances != null) {
                            boolean distanceFound = false;
                            for (int k = 0; k<distances.size(); k++){
                                // Example: a business 12 km from the centre gives 12000. With
                                // distances [1, 2], code 1 fails and code 2 passes, so the
                                // business stays.
                                int distancia = (int) cityDistance(uppercaseName, longitude, latitude);
                                int checkDistancia = distances.get(k).intValue();
                                if(checkDistancia == 1){
                                    //5km
                                    if(distancia <= 5000){
                                        distanceFound = true;
                                        break;
                                    }
                                } else if(checkDistancia == 2){
                                    //20km
                                    if(distancia <= 20000){
                                        distanceFound = true;
                                        break;
                                    }
                                } else if(checkDistancia == 3){
                                    //50km
                                    if(distancia <= 50000){
                                        distanceFound = true;
                                        break;
                                    }
                                }
                            }
                            if (!distanceFound) {
                                booleanFilter = false;
                            }
                        } else {
                            //si no hay ninguna distancia establecida a partir de 50km quitamos el filtro
                            int distancia = (int) cityDistance(uppercaseName, longitude, latitude);
                            if(distancia > 50000){
                                booleanFilter = false;
                            }
                        }

                    } else {
                        double longitude = auxBusinesses.get(j).longitude;
                        double latitude = auxBusinesses.get(j).latitude;
                        if (distances != null) {
                            boolean distanceFound = false;

                            Location auxLocation = new Location("");
                            auxLocation.setLatitude(latitude);
                            auxLocation.setLongitude(longitude);

                            // sin ubicación del usuario ningún negocio cumple el filtro
                            if (PartyApplication.currentLocation != null) {
                                for (int k = 0; k<distances.size(); k++){
                                    // Distance from the user's stored fix in metres, truncated to
                                    // an int and checked against the same thresholds as city mode.
                                    int distancia = (int) (PartyApplication.currentLocation.distanceTo(auxLocation));
                                    int checkDistancia = distances.get(k);
                                    if(checkDistancia == 1){
                                        //5km
                                        if(distancia <= 5000){
                                            distanceFound = true;
                                            break;
                                        }
                                    } else if(checkDistancia == 2){
                                        //20km
                                        if(distancia <= 20000){
                                            distanceFound = true;
                                            break;
                                        }
                                    } else if(checkDistancia == 3){
                                        //50km
                                        if(distancia <= 50000){
                                            distanceFound = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!distanceFound) {
                                booleanFilter = false;
                            }
                        } else {
                            Location auxLocation = new Location("");
                            auxLocation.setLatitude(latitude);
                            auxLocation.setLongitude(longitude);

                            // With no distance criterion, a business must still be within 50 km of
                            // the user, and with no known location none passes.
                            if (PartyApplication.currentLocation == null) {
                                booleanFilter = false;
                            } else {
                                int distancia = (int) (PartyApplication.currentLocation.distanceTo(auxLocation));
                                if(distancia > 50000){
                                    booleanFilter = false;
                                }
                            }
                        }
                    }


                    if (booleanFilter && !eventFiltered) {
                        eventFiltered = true;
                        tmp.add(auxEvents.get(i));
                    }
                }
            }
        }

        final List<Event> results = tmp;
        if (!results.isEmpty()) {
            // The click listener indexes results, so tapped positions match this adapter's rows.
            eventsList.setAdapter(new EventListAdapter(results, getActivity()));
            eventsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent detailsIntent = new Intent(getActivity(), PartyDetailsActivity.class);
                    detailsIntent.putExtra("idEvent", results.get(position).id);
                    startActivity(detailsIntent, null);
                    getActivity().overridePendingTransition(R.animator.slide_in_up, R.animator.no_anim);
                }
            });
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns dateFilter when it is set. Otherwise it returns the date from 8 hours ago: at 03:00
     * that is the previous day's date, and from 08:00 on it is the current day's.
     */
    public final String getDateFilter() {
        if (!dateFilter.isEmpty()) {
            return dateFilter;
        } else {
            SimpleDateFormat dateFormat;
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar auxCalendar = Calendar.getInstance();
            auxCalendar.add(Calendar.HOUR_OF_DAY, -8);
            return dateFormat.format(auxCalendar.getTime());
        }
    }

    /**
     * Shows the loading indicator with the fragment's context, then passes DataResponse.class and
     * a ListLoadCallback holding the fragment to the request object's a method.
     */
    public static void loadEvents(EventsFragment eventsFragment) {
        PartyApplication.showLoading(eventsFragment.getContext());
        ListLoadCallback httpCallback = new ListLoadCallback(eventsFragment);

        a.f.a.a_2.f_2 requestBuilder = new a.f.a.a_2.f_2<>("https://api.events.example/api/content/event");
        requestBuilder.a("Authorization", "YOUR_API_TOKEN");
        a.f.a.a_2 call = new a.f.a.a_2<>(requestBuilder);

        call.a(DataResponse.class, httpCallback);
    }


    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    /**
     * Proceeds when either permission is held, since it returns only when both are denied. A null
     * last location changes nothing; a fix is stored and the nearby list rebuilt, replacing any
     * filtered list.
     */
    @Override
    public void onConnected(Bundle dataBundle) {
        // SI el activity es nulo, salimos del método
        if (getActivity() == null) {
            return;
        }

        // Chequeamos la versión de android
        if (Build.VERSION.SDK_INT >= 23) {
            // Si no disponemos de permiso para acceder a la localización, salimos del método
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // Obtener la última localización
        Location location = LocationServices.FusedLocationApi.getLastLocation(
                locationClient);
        if (location != null) {
            PartyApplication.setCurrentLocation(location);
            showNearbyEvents();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // sin ubicación conocida, comprobamos los permisos antes de cargar
        if (PartyApplication.currentLocation == null) {
            boolean permissionsOk = true;
            for (String permission : locationPermissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsOk = false;
                }
            }
            if (permissionsOk) {
                checkLocationAndLoad();
            }
        } else {
            if (!filterApplied) showNearbyEvents();
        }
    }

    /**
     * Returns the great-circle distance in metres from the named city's centre to the given point,
     * using the haversine formula on a 6371 km sphere. Names must match the cases exactly,
     * uppercase and accented; any other name leaves the centre at latitude 0, longitude 0.
     */
    public final double cityDistance(String city, double userLong, double userLat){
        double latitude = 0;
        double longitude = 0;
        switch (city){
            case "BARCELONA":
                //calculate distance between business point and center of barcelona
                latitude = 41.417391;
                longitude = 2.179363;
                break;
            case "CASTELLÓN":
                //calculate distance between business point and center of castellón
                latitude = 39.98471;
                longitude = -0.037647;
                break;
            case "ALICANTE":
                //calculate distance between business point and center of alicante
                latitude = 38.359852;
                longitude = -0.481622;
                break;
            case "MADRID":
                //calculate distance between business point and center of madrid
                latitude = 40.415522;
                longitude = -3.707041;
                break;
            case "MÁLAGA":
                //calculate distance between business point and center of málaga
                latitude = 36.721275;
                longitude = -4.421399;
                break;
            case "VALENCIA":
                //calculate distance between business point and center of valencia
                latitude = 39.467690;
                longitude = -0.372444;
                break;
        }

        double Radius = 6371;//radius of earth in Km
        double lat1 = latitude;
        double lat2 = userLat;
        double lon1 = longitude;
        double lon2 = userLong;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // a is the haversine of the central angle and c is that angle in radians; c times 6371
        // times 1000 gives metres. For example, Madrid's centre to Valencia's comes to roughly 300
        // km, beyond every distance code.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        c = c * Radius * 1000;
        return Math.sqrt(c * c + Math.pow((0 - 0), 2));
    }
}
