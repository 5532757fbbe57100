/*
 * Shows businesses from a filtered list request as markers on a Google map, centers the map on the
 * user's last known position and opens a details screen when a marker's info window is tapped.
 * Control runs as a chain. onCreateView sends the request, then onResponse or onError calls
 * getMapAsync, then onMapReady asks for both location permissions, and finally
 * onPermissionsChecked calls requestLocation, which sets up the map listeners, fetches the last
 * location and adds markers. The business list is shared through PartyApplication.businesses.
 * onResponse writes it, and addMarkers and onMarkerClick read it. A marker tap sets businessId,
 * which the info window click listener later passes to the details activity.
 */
package app.account.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.mikepenz.iconics.IconicsDrawable
import com.velbelia.partyadvisor.R
import com.velbelia.partyadvisor.activities.DiscoDetailsActivity
import com.velbelia.partyadvisor.utils.PartyApplication
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.mikepenz.iconics.typeface.library.ionicons.Ionicons
import app.model.business.Business
import app.model.IdHolder

/**
 * The fragment is its own listener for map, marker, API client, location, request and permission
 * callbacks, so each callback starts the next step of the setup chain.
 */
class MapsFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener, ParsedRequestListener<List<Business>>, MultiplePermissionsListener {


    /**
     * Assigned in onCreateView. onResponse writes the shown count into it.
     */
    private lateinit var tvNumberDiscoShown: TextView


    /**
     * Stays null until onMapReady. Code that runs earlier either uses safe calls or is skipped.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Stays 0 until a marker tap matches a business. The info window click sends whatever value it
     * holds.
     */
    private var businessId: Long = 0
    private var selectedBusiness: Business? = null
    /**
     * A snapshot taken in centerOnLocation. The delayed camera move reads this field when it runs,
     * not when it is posted.
     */
    private var cameraLocation: Location? = null
    /**
     * Set by the fused last-location callback or by onConnected. addMarkers uses it to choose the
     * camera target.
     */
    private var currentLocation: Location? = null
    private lateinit var mGoogleApiClient: GoogleApiClient
    private var mapFragment: SupportMapFragment? = null



    @SuppressLint("MissingPermission")
    private fun requestLocation() {

        // Without a map, none of the setup runs.
        googleMap?.let { map ->

            map.setMyLocationEnabled(true)
            map.uiSettings.setZoomControlsEnabled(false)

            // The last-location lookup is asynchronous. Unless an earlier call already set
            // currentLocation, addMarkers below finds it null and centers on the first business.
            // Later, the completion recenters the map through centerOnLocation.
            requestLocationPermissionsResult()

            map.setOnMarkerClickListener(this)
            map.setOnMarkerClickListener(this)

            val infoWindowAdapter = object : GoogleMap.InfoWindowAdapter {
                // Returning null keeps the map's default info window frame.
                override fun getInfoWindow(marker: Marker): View? {
                    return null
                }
            }
            map.setInfoWindowAdapter(infoWindowAdapter)



            val infoWindowClickListener = object : GoogleMap.OnInfoWindowClickListener {
                override fun onInfoWindowClick(marker: Marker?) {
                    // businessId comes from the most recent onMarkerClick match and is sent under
                    // the "idBussiness" key.
                    val intent: Intent? = Intent(activity, DiscoDetailsActivity::class.java)
                    intent!!.putExtra("idBussiness", businessId)
                    startActivity(intent, null)
                }
            }
            map.setOnInfoWindowClickListener(infoWindowClickListener)



            addMarkers()
        }


    }

    private fun addMarkers() {
        // The shared list is filled by onResponse. After onError it holds whatever an earlier
        // response stored, or null.
        val mArrayMarker = PartyApplication.businesses

        if (mArrayMarker != null && googleMap != null) {
            for (i in mArrayMarker.indices) {

                // Each icon is the drawable scaled to 50 by 75 pixels without filtering. The
                // bitmap is decoded and scaled again for every business.
                val height = 75
                val width = 50
                val b = (resources.getDrawable(R.drawable.ic_location_map) as BitmapDrawable).bitmap
                val smallMarker =
                    Bitmap.createScaledBitmap(b, width, height, false)
                googleMap!!.addMarker(MarkerOptions().position(LatLng(mArrayMarker[i].latitude, mArrayMarker[i].longitude)).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)))


            }

            // moveCamera jumps to the target at the current zoom, then animateCamera zooms in to
            // level 16 on the same point.
            currentLocation?.let {
                googleMap!!.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            it.latitude,
                            it.longitude
                        )
                    )
                )
                googleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            it.latitude,
                            it.longitude
                        ), 16f
                    )
                )
            } ?: run {

                // With an empty list the camera stays where it is.
                if (mArrayMarker.isNotEmpty()) {
                    googleMap!!.moveCamera(
                        CameraUpdateFactory.newLatLng(
                            LatLng(
                                mArrayMarker[0]!!.latitude, mArrayMarker[0]!!.longitude
                            )
                        )
                    )
                    googleMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                mArrayMarker[0]!!.latitude, mArrayMarker[0]!!.longitude
                            ), 16f
                        )
                    )
                }

            }




        }


    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.i("MapsFragment", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(R.layout.fragment_maps, container, false)

        val tvCity = view!!.findViewById<TextView>(R.id.tv_city)
        tvCity.text = "BARCELONA"

        tvNumberDiscoShown = view.findViewById<TextView>(R.id.tv_number_disco_shown)

        // If this lookup finds no map fragment, the later getMapAsync safe calls do nothing and
        // map setup never starts.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        context?.let {

            val idParty: IdHolder = PartyApplication.getIdHolder(it)
            // The request is filtered by the id from IdHolder. This fragment receives the result
            // and errors through its ParsedRequestListener<List<Business>> callbacks.
            val request = a.e.a.a.a_2.b(
                "https://api.example/api/content/businesses",
                "Authorization",
                "YOUR_API_TOKEN"
            )

            a.e.a.a.a_2.a(request.j, "id", idParty.id, request).b(Business::class.java, this)
            val backButton =
                view.findViewById<LinearLayout>(R.id.backButtonContainer)
            backButton?.setOnClickListener { activity?.finish() }

            val ivBack = view.findViewById<ImageView>(R.id.backButton)
            ivBack?.let { backView ->
                val backIcon = IconicsDrawable(it, Ionicons.Icon.ion_ios_arrow_back)
                backView.setImageDrawable(backIcon)
            }
        }


        return view
    }


    /**
     * The request failed, so the list is not replaced.
     */
    override fun onError(anError: ANError) {
        Log.d("BUSINESS", "ERROR")
        // The map still shows the user's place; it says the venues could not be loaded.
        context?.let { AlertDialog.Builder(it).setTitle(getString(R.string.error_cannot_retreive_data)).show() }
        // The error path still starts map setup, so the user's position and any earlier list are
        // shown.
        mapFragment?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        activity?.let {
            // Both permissions are requested in one check. The outcome arrives in
            // onPermissionsChecked or onPermissionRationaleShouldBeShown.
            Dexter.withActivity(it)
                .withPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).withListener(this).check()
        }


    }

    override fun onMarkerClick(marker: Marker): Boolean {

        val mArrayMarker = PartyApplication.businesses

        // The value is reset first, so a tap that matches no business leaves no earlier selection
        // behind.
        selectedBusiness = null
        for (i in mArrayMarker.indices) {

            // This is exact double equality, which matches because each marker was placed from the
            // same latitude and longitude. When two businesses share coordinates, the later one in
            // the list wins.
            if (mArrayMarker[i].latitude == marker.position.latitude && mArrayMarker[i].longitude == marker.position.longitude) {
                selectedBusiness = mArrayMarker[i]!!
                businessId = mArrayMarker[i]!!.id
            }

        }

        if (selectedBusiness != null) {

            marker.showInfoWindow()

        }
        // Returning false lets the map also run its default handling, which centers on the marker
        // and shows its info window.
        return false

    }


    override fun onResponse(response: List<Business>) {

        // Replaces the shared list that addMarkers and onMarkerClick read.
        PartyApplication.businesses = response


        if (PartyApplication.businesses != null && context != null) {
            // The first argument is always "0" and the second is the list size. For example, 12
            // businesses pass "0" and "12".
            tvNumberDiscoShown.text =
                String.format(
                    getString(R.string.maps_text3), 0.toString(), PartyApplication.businesses!!.size.toString()
                )
        }

        // Map setup starts once the business request has ended: here, or on its error above.
        mapFragment?.getMapAsync(this)
    }

    /**
     * The lock is held only while the request is issued. The completion listener runs later,
     * outside it.
     */
    @Synchronized
    private fun requestLocationPermissionsResult() {

        activity?.let {
            val client = LocationServices.getFusedLocationProviderClient(it)
            // Binding the listener to the activity ties its delivery to that activity's lifecycle.
            client.lastLocation.addOnCompleteListener(it, OnCompleteListener<Location> { task ->

                val location = task.result
                location?.let {
                    currentLocation = location

                    currentLocation?.let {
                        centerOnLocation()
                    }
                }

            })
        }


    }

    private fun centerOnLocation() {
        cameraLocation = currentLocation
        if (cameraLocation == null) {
            return
        }
        // Handler() uses the calling thread's looper. After one second the camera moves to the
        // stored point and keeps its current zoom.
        Handler().postDelayed(
            { moveCameraTo(cameraLocation!!.latitude, cameraLocation!!.longitude) },
            1000
        )
    }


    private fun showPermissionDeniedDialog() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.error_location_permissions_denaid)).show()
    }

    /**
     * Does nothing before onMapReady has stored a map.
     */
    private fun moveCameraTo(lat: Double, lng: Double) {
        val latLng = LatLng(lat, lng)
        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    override fun onConnectionSuspended(i: Int) {
        Log.i("MapsFragment", "" + i)
    }

    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {

        // Returns only when both permissions are missing. Either one is enough to read the last
        // location.
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }


        val l = LocationServices.FusedLocationApi
        // This is null when no fix is known. addMarkers then falls back to the first business.
        currentLocation = l.getLastLocation(mGoogleApiClient)

        currentLocation?.let {
            centerOnLocation()
        }

        // Adding markers here again puts a second marker on top of any earlier one at the same
        // place.
        addMarkers()

    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        val size = permissions?.size
        // A non-empty pending list asks for the permissions again; onPermissionsChecked follows. A
        // null or empty list shows the denied dialog.
        if (size != null && size > 0) {
            token?.continuePermissionRequest()
        } else showPermissionDeniedDialog()
    }

    override fun onPermissionsChecked(granted: MultiplePermissionsReport?) {
        var size = granted?.grantedPermissionResponses?.size
        // Two permissions are requested, so this needs both granted. Fine plus coarse gives 2 and
        // calls requestLocation. Coarse alone gives 1 and shows the denied dialog.
        if (size != null && size > 1) {
            requestLocation()
        } else showPermissionDeniedDialog()
    }


    interface MapDataListener

}
