package app.account.ui

import a.l.a.a.f.h.c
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
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.mikepenz.iconics.IconicsDrawable
import com.velbelia.partyadvisor.R
import com.velbelia.partyadvisor.activities.DiscoDetailsActivity
import com.velbelia.partyadvisor.utils.PartyApplication
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.mikepenz.iconics.typeface.library.ionicons.Ionicons
import app.model.business.Business
import app.model.IdHolder

class MapsFragment : Fragment(), a.l.a.a.h.d_2, a.l.a.a.h.b.b_2, a.l.a.a.h.b.d_2, a.l.a.a.c.l.e_2.b,
    a.l.a.a.c.l.e_2.c, a.l.a.a.g.b, a.f.f.d_2<List<Business>>, MultiplePermissionsListener {


    private lateinit var tvNumberDiscoShown: TextView


    private var googleMap: a.l.a.a.h.b? = null
    private var businessId: Long = 0
    private var selectedBusiness: Business? = null
    private var cameraLocation: Location? = null
    private var currentLocation: Location? = null
    private lateinit var mGoogleApiClient: a.l.a.a.c.l.e_2
    private var mapFragment: SupportMapFragment? = null



    @SuppressLint("MissingPermission")
    private fun requestLocation() {

        googleMap?.let { map ->

            // The map and its UI settings are driven directly through their binder delegates
            try {
                val mapDelegate: a.l.a.a.f.h.a_2 = map.a_5 as a.l.a.a.h.h.t
                val data = mapDelegate.c()
                c.a(data, true)
                mapDelegate.b(22, data)
            } catch (e: RemoteException) {
                // A RemoteException is rethrown wrapped in a.l.a.a.h.i.d_2, so a failed call stops
                // the rest of requestLocation, including listener setup and markers.
                throw a.l.a.a.h.i.d_2(e)
            }


            // The settings wrapper is built once and cached in map.b, so later calls skip the
            // binder round trip. queryLocalInterface returns the in-process implementation when
            // there is one, otherwise a proxy wraps the binder.
            val uiSettings: a.l.a.a.h.g_2 = try {
                if (map.b == null) {
                    val mapDelegate: a.l.a.a.f.h.a_2 = map.a_5 as a.l.a.a.h.h.t
                    val reply = mapDelegate.a(25, mapDelegate.c())
                    val binder: IBinder? = reply.readStrongBinder()
                    val settingsDelegate: a.l.a.a.h.h.e_2? = if (binder == null) {
                        null
                    } else {
                        val local: IInterface? =
                            binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate")
                        if (local is a.l.a.a.h.h.e_2) local else a.l.a.a.h.h.o(binder)
                    }
                    // The reply parcel is recycled only after the binder has been read from it.
                    reply.recycle()
                    map.b = a.l.a.a.h.g_2(settingsDelegate)
                }
                map.b
            } catch (e: RemoteException) {
                throw a.l.a.a.h.i.d_2(e)
            }

            try {
                val settingsProxy: a.l.a.a.f.h.a_2 = uiSettings.a as a.l.a.a.h.h.o
                val data = settingsProxy.c()
                c.a(data, false)
                settingsProxy.b(3, data)
            } catch (e: RemoteException) {
                throw a.l.a.a.h.i.d_2(e)
            }

            // The location is fetched asynchronously, so centering may happen before or after the
            // markers below are added.
            requestLocationPermissionsResult()

            try {
                (map.a_5 as a.l.a.a.h.h.t).a(a.l.a.a.h.o(this))
            } catch (e: RemoteException) {
                throw a.l.a.a.h.i.d_2(e)
            }
            try {
                (map.a_5 as a.l.a.a.h.h.t).a(a.l.a.a.h.l_2(this))
            } catch (e: RemoteException) {
                throw a.l.a.a.h.i.d_2(e)
            }

            val infoWindowAdapter = object : a.l.a.a.h.b.a_2 {
                override fun a(marker: a.l.a.a.h.i.b): View? {
                    return null
                }
            }
            try {
                (map.a_5 as a.l.a.a.h.h.t).a(a.l.a.a.h.n(infoWindowAdapter))
            } catch (e: RemoteException) {
                throw a.l.a.a.h.i.d_2(e)
            }



            val infoWindowClickListener = object : a.l.a.a.h.b.c {
                override fun a(marker: a.l.a.a.h.i.b?) {
                    // businessId is the one set by the most recent matching marker click.
                    val intent: Intent? = Intent(activity, DiscoDetailsActivity::class.java)
                    intent!!.putExtra("idBussiness", businessId)
                    startActivity(intent, null)
                }
            }
            try {
                (map.a_5 as a.l.a.a.h.h.t).a(a.l.a.a.h.m_2(infoWindowClickListener))
            } catch (e: RemoteException) {
                throw a.l.a.a.h.i.d_2(e)
            }



            addMarkers()
        }


    }

    /**
     * Does nothing until both the business list and the map exist. Each business gets one marker,
     * and the camera then goes to the current location, or to the first business when the location
     * is unknown.
     */
    private fun addMarkers() {
        val mArrayMarker = PartyApplication.businesses

        if (mArrayMarker != null && googleMap != null) {
            for (i in mArrayMarker.indices) {

                // The marker icon is scaled to 50 px wide by 75 px high, without filtering.
                val height = 75
                val width = 50
                val b = (resources.getDrawable(R.drawable.ic_location_map) as BitmapDrawable).bitmap
                val smallMarker =
                    Bitmap.createScaledBitmap(b, width, height, false)
                val placeMark = a.l.a.a.h.i.c()
                placeMark.g = a.l.a.a.c.q.d_2.a(smallMarker)

                placeMark.d = LatLng(mArrayMarker[i].latitude, mArrayMarker[i].longitude)
                googleMap!!.a(placeMark)


            }

            currentLocation?.let {
                googleMap!!.b(
                    a.l.a.a.c.q.d_2.a(
                        LatLng(
                            it.latitude,
                            it.longitude
                        )
                    )
                )
                // The second camera update repeats the same point with zoom 16.
                googleMap!!.a(
                    a.l.a.a.c.q.d_2.a(
                        LatLng(
                            it.latitude,
                            it.longitude
                        ), 16f
                    )
                )
            } ?: run {

                // With no location and no businesses, the camera is left where it is.
                if (mArrayMarker.isNotEmpty()) {
                    googleMap!!.b(
                        a.l.a.a.c.q.d_2.a(
                            LatLng(
                                mArrayMarker[0]!!.latitude, mArrayMarker[0]!!.longitude
                            )
                        )
                    )
                    googleMap!!.a(
                        a.l.a.a.c.q.d_2.a(
                            LatLng(
                                mArrayMarker[0]!!.latitude, mArrayMarker[0]!!.longitude
                            ), 16f
                        )
                    )
                }

            }




        }


    }

    override fun a(connectionResult: a.l.a.a.c.a_2) {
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

        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        context?.let {

            val idParty: IdHolder = PartyApplication.getIdHolder(it)
            // The request is filtered by the id from IdHolder. This fragment receives the result
            // and errors through its a.f.f.d_2<List<Business>> callbacks.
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


    override fun a(anError: a.f.c.a_2) {
        Log.d("BUSINESS", "ERROR")
        // The map still shows the user's place; it says the venues could not be loaded.
        context?.let { AlertDialog.Builder(it).setTitle(getString(R.string.error_cannot_retreive_data)).show() }
        mapFragment?.a(this)
    }

    /**
     * The map is kept before permissions are checked, because requestLocation works only on a
     * non-null map.
     */
    override fun a(googleMap: a.l.a.a.h.b) {
        this.googleMap = googleMap

        activity?.let {
            Dexter.withActivity(it)
                .withPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).withListener(this).check()
        }


    }

    override fun a(marker: a.l.a.a.h.i.b): Boolean {

        val mArrayMarker = PartyApplication.businesses

        selectedBusiness = null
        for (i in mArrayMarker.indices) {

            // A marker is matched to its business by exact equality of latitude and longitude with
            // the values set in addMarkers. If several businesses share a point, the last one in
            // the list wins.
            if (mArrayMarker[i].latitude == marker.a().d && mArrayMarker[i].longitude == marker.a().e_4) {
                selectedBusiness = mArrayMarker[i]!!
                businessId = mArrayMarker[i]!!.id
            }

        }

        if (selectedBusiness != null) {

            // Direct binder call on the marker delegate
            try {
                val markerDelegate: a.l.a.a.f.h.a_2 = marker.a_5 as a.l.a.a.f.h.i_2
                markerDelegate.b(11, markerDelegate.c())
            } catch (e: RemoteException) {
                throw a.l.a.a.h.i.d_2(e)
            }

        }
        return false

    }


    /**
     * The list is stored globally first, so addMarkers and marker clicks read this response. For
     * example, 12 businesses give the format arguments "0" and "12".
     */
    override fun a(response: List<Business>) {

        PartyApplication.businesses = response


        if (PartyApplication.businesses != null && context != null) {
            tvNumberDiscoShown.text =
                String.format(
                    getString(R.string.maps_text3), 0.toString(), PartyApplication.businesses!!.size.toString()
                )
        }

        // Map setup starts once the business request has ended: here, or on its error above.
        mapFragment?.a(this)
    }

    /**
     * The lock covers only registering the listener. The callback runs later, outside it.
     */
    @Synchronized
    private fun requestLocationPermissionsResult() {

        activity?.let {
            val client = a.l.a.a.g.c.a(it)
            client.c().a(it, a.l.a.a.k.c<Location> { task ->

                val location = task.b()
                // A null location leaves currentLocation unchanged, so the camera is not moved.
                location?.let {
                    currentLocation = location

                    currentLocation?.let {
                        centerOnLocation()
                    }
                }

            })
        }


    }

    /**
     * The current location is copied into cameraLocation, and the camera moves 1000 ms later. The
     * posted lambda reads cameraLocation when it runs, so a call in between changes the target.
     */
    private fun centerOnLocation() {
        cameraLocation = currentLocation
        if (cameraLocation == null) {
            return
        }
        Handler().postDelayed(
            { moveCameraTo(cameraLocation!!.latitude, cameraLocation!!.longitude) },
            1000
        )
    }


    private fun showPermissionDeniedDialog() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.error_location_permissions_denaid)).show()
    }

    private fun moveCameraTo(lat: Double, lng: Double) {
        val latLng = LatLng(lat, lng)
        googleMap?.b(a.l.a.a.c.q.d_2.a(latLng))
    }

    override fun b(i: Int) {
        Log.i("MapsFragment", "" + i)
    }

    @SuppressLint("MissingPermission")
    override fun b(bundle: Bundle?) {

        // Returns unless at least one of the fine or coarse location permissions is granted.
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


        val l = a.l.a.a.g.c.d
        currentLocation = l.a(mGoogleApiClient)

        currentLocation?.let {
            centerOnLocation()
        }

        // Markers are added even when no last location is known.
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
        // Two permissions are requested, so more than one granted response means both fine and
        // coarse location were granted. Any other result, including a null report, shows the
        // denied dialog.
        if (size != null && size > 1) {
            requestLocation()
        } else showPermissionDeniedDialog()
    }


    interface MapDataListener

}
