/*
 * Runs the events map opened from home's map button, with location permission granted, denied, or
 * granted on a second ask. It checks the markers, the shown count, the my-location layer, the
 * camera, and the screens a marker's info window starts, then the single-venue map screen and its
 * cache. openMap signs in, optionally grants both permissions before any activity exists, and
 * builds EventMapActivity from the intent home starts. It keeps that activity in the field
 * openVenue reads. The last location on LocationServices is static, so it is cleared after every
 * test.
 */
package com.velbelia.partyadvisor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.karumi.dexter.DexterActivity;
import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The events map, its venues as markers and the user's place; a venue opened from its marker, and the venue's map. */
public class EventsMapTest extends AppTest {
    /**
     * Fine and coarse location go together: the same pair is granted up front and answered in the
     * permission results.
     */
    private static final String[] WANTED = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private EventMapActivity activity;

    /**
     * The events map sits inside the content fragment and is found through that fragment's child
     * manager.
     */
    private static GoogleMap mapOf(Fragment host) {
        return ((SupportMapFragment) host.getChildFragmentManager().findFragmentById(R.id.map)).map;
    }

    /**
     * The venue screens host the map fragment directly in the activity's own manager.
     */
    private static GoogleMap mapOf(FragmentActivity host) {
        return ((SupportMapFragment) host.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    /**
     * Granting happens before home and the map screen are built, so the screen sees the permission
     * from its first check.
     */
    private GoogleMap openMap(boolean granted) {
        signIn();
        if (granted) {
            shadowOf((Application) context()).grantPermissions(WANTED);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.filter_map_button).performClick();
        // The map screen is built from home's started intent, so it gets exactly the extras home
        // passes.
        activity = Robolectric.buildActivity(EventMapActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GoogleMap map = mapOf(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main_content));
        // The wait ends on markers or on a started activity. Without permission, the screen starts
        // the permission request instead of filling markers, so a wait on markers alone would
        // never be met in the denied tests.
        waitFor(() -> !map.markers.isEmpty() || shadowOf(activity).peekNextStartedActivity() != null);
        return map;
    }

    /** The marker's info window, opened by a tap on the marker, then tapped. */
    private Intent openVenue(GoogleMap map, double latitude) {
        // Markers are matched by exact latitude, which holds because the expected values are the
        // seeded coordinates. Every matching marker is tapped, but only the next started intent is
        // returned.
        for (Marker m : map.markers) {
            if (m.getPosition().latitude == latitude) {
                map.clickMarker(m);
                // The info window has to be showing after the marker tap before it can itself be
                // tapped.
                assertTrue(m.infoWindowShown);
                map.clickInfoWindow(m);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MapsActivity openVenueMap(Intent intent) {
        // The wait is on markers because the venue's position reaches the map after setup.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        waitFor(() -> !mapOf(maps).markers.isEmpty());
        return maps;
    }

    @After
    public void forgetLocation() {
        // The last location is static state shared by all tests, so leaving it set would place the
        // user on maps in later tests.
        LocationServices.setLastLocation(null);
    }

    @Test
    public void venuesBecomeMarkersAroundTheUser() {
        Location here = new Location("test");
        here.setLatitude(40.42);
        here.setLongitude(-3.70);
        // The location is set before opening so the camera can centre on it.
        LocationServices.setLastLocation(here);
        GoogleMap map = openMap(true);

        // Five seeded venues give five markers, and the count text carries the same number.
        assertEquals(5, map.markers.size());
        assertTrue(((TextView) activity.findViewById(R.id.tv_number_disco_shown)).getText().toString().contains("5"));
        assertTrue(map.myLocationEnabled);
        // Advancing the main looper by 1100 ms lets the delayed camera move happen. After that the
        // camera equals the user's place within 1e-9.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(40.42, map.camera.latitude, 1e-9);
        assertEquals(-3.70, map.camera.longitude, 1e-9);

        // The marker at 40.423 is the venue with business id 2, which its info window passes on.
        Intent venue = openVenue(map, 40.423);
        assertEquals(DiscoDetailsActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals(2, venue.getLongExtra("idBussiness", 0));
    }

    @Test
    public void deniedLocationShowsItsAlert() {
        openMap(false);
        // The permission screen the map started is answered as denied for both permissions. Idling
        // the looper then delivers the result, and the denied alert appears.
        DexterActivity dexter = next(activity, DexterActivity.class);
        dexter.onRequestPermissionsResult(42, WANTED, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_location_permissions_denaid), shadowOf(alert).getTitle());
    }

    /** Asked again after a refusal: the user's place shows only once the location is granted. */
    @Test
    public void locationAskedAgainShowsTheUserOnlyOnceGranted() {
        // The rationale flag for fine location models a user who refused before. The map must stay
        // without the my-location layer until both permissions are granted and reported.
        shadowOf(context().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        GoogleMap map = openMap(false);
        DexterActivity dexter = next(activity, DexterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.myLocationEnabled);
        // The grant is made before the result arrives, so any permission check made on that result
        // passes.
        shadowOf((Application) context()).grantPermissions(WANTED);
        dexter.onRequestPermissionsResult(42, WANTED, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.myLocationEnabled);
    }

    /** With the venues out of reach, the map still shows the user's place and says the data could not load. */
    @Test
    public void venuesOutOfReachStillShowTheMap() {
        signIn();
        shadowOf((Application) context()).grantPermissions(WANTED);
        // The unreachable port is set before the activity is built, so the venue load fails. The
        // wait is on the my-location layer because no markers will ever come.
        System.setProperty("partyadvisor.server", "http://127.0.0.1:1");
        activity = Robolectric.buildActivity(EventMapActivity.class).setup().get();
        GoogleMap map = mapOf(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main_content));
        waitFor(() -> map.myLocationEnabled);
        assertEquals(activity.getString(R.string.error_cannot_retreive_data), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void venueShowsItsDetailsAndItsMap() {
        // The marker at 40.4168 is opened through its info window, and the venue screen is built
        // from the intent it starts.
        DiscoDetailsActivity venue = Robolectric.buildActivity(DiscoDetailsActivity.class, openVenue(openMap(true), 40.4168)).setup().get();
        assertEquals("Sala Aurora", ((TextView) venue.findViewById(R.id.tv_detail_name_disco)).getText().toString());
        assertEquals("Techno club in the centre.", ((TextView) venue.findViewById(R.id.tv_detail_description)).getText().toString());
        assertEquals(View.VISIBLE, venue.findViewById(R.id.tv_detail_description).getVisibility());
        assertEquals("8.2", ((TextView) venue.findViewById(R.id.tv_mark)).getText().toString());
        assertEquals(2, ((ViewPager) venue.findViewById(R.id.pager)).getAdapter().getCount());
        // The venue screen's own map is centred on the venue's longitude.
        assertEquals(-3.7038, mapOf(venue).camera.longitude, 1e-9);

        venue.findViewById(R.id.ll_map).performClick();
        MapsActivity maps = openVenueMap(shadowOf(venue).getNextStartedActivity());
        assertEquals("Sala Aurora", ((TextView) maps.findViewById(R.id.tv_name_disco)).getText().toString());
        assertNull(maps.businessRepository.errorMessage.a());
        assertEquals(40.4168, mapOf(maps).markers.get(0).getPosition().latitude, 1e-9);
        // Opened from a venue, the map zooms to exactly 16.
        assertEquals(16f, mapOf(maps).zoom, 0);
    }

    /** The venue's map keeps what the server sent for a few seconds, and shows it again without asking. */
    @Test
    public void venueMapComesFromTheCacheWhileItLasts() {
        // The business id is put as a long, matching how the screens read it. The server is
        // pointed at a dead port only after the first open, so the second open can only show the
        // name from what the first one cached.
        Intent intent = new Intent(context(), MapsActivity.class).putExtra("idBussiness", 4L);
        openVenueMap(intent);
        System.setProperty("partyadvisor.server", "http://127.0.0.1:1");
        MapsActivity again = openVenueMap(intent);
        assertEquals("La Nave", ((TextView) again.findViewById(R.id.tv_name_disco)).getText().toString());
    }
}
