/*
 * Shows one business as a marker on a Google map, with its title in a text view. The business
 * arrives either through an event (extra idEvent) or directly by business id (extra idBussiness),
 * and both view-model LiveData streams end in showLocation. Loading starts only in onMapReady, so
 * the map reference is already set when the first result is shown. A cached BusinessList goes
 * straight to the observer's onResponse; otherwise a request is sent.
 */
package com.velbelia.partyadvisor.activities

import a.f.a.a_2
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.event.model.Event
import app.event.viewmodel.EventDetailViewModel
import app.model.business.Business
import app.model.business.BusinessList
import app.viewmodel.business.BusinessObserver
import com.velbelia.partyadvisor.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MapsActivity : FragmentActivity(), OnMapReadyCallback {

    lateinit var eventRepository: EventDetailViewModel
    lateinit var businessRepository: BusinessObserver
    private lateinit var cityView: TextView

    var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        eventRepository = EventDetailViewModel(this)
        businessRepository = BusinessObserver(this)

        eventRepository.event.observe(this, object: Observer<Any?> {
            override fun onChanged(value: Any?) {
                (value as Event?)?.business?.let { showLocation(it) }
            }
        })

        businessRepository.businessLiveData.observe(this, object: Observer<Any?> {
            override fun onChanged(value: Any?) {
                (value as Business?)?.let { showLocation(it) }
            }
        })

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map)
                as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        cityView = findViewById(R.id.tv_name_disco)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // A missing extra reads as 0, so a nonzero event id takes precedence and the business id
        // is consulted only without one.
        val id = intent.getLongExtra("idEvent", 0)
        if (id != 0L) {
            eventRepository.loadEvent(id)
        } else {
            val bid = intent.getLongExtra("idBussiness", 0)
            if (bid > 0) {
                // The flag is set before the lookup, so a second onMapReady while it is still true
                // starts no new load.
                if (!businessRepository.loading) {
                    businessRepository.loading = true
                    // The cache key joins a fixed prefix and the id, e.g. business_42 for id 42.
                    val cached = businessRepository.repository.get("business_$bid") as BusinessList?
                    if (cached == null) {
                        // Not cached yet: request the business from the API
                        val request = a_2.f_2<a_2.f_2<*>>("https://api.example" + "/api/content/business")
                        request.a("Authorization", "YOUR_API_KEY")
                        request.b("id", bid.toString())
                        a_2<a_2<*>>(request).a(BusinessList::class.java, businessRepository)
                    } else {
                        // A cache hit skips the network and is delivered through the same callback
                        // object the request is given.
                        businessRepository.onResponse(cached)
                    }
                }
            }
        }
    }

    private fun showLocation(business: Business?) {

        business?.let {
            cityView.text = business.title
            val iconDrawable = resources.getDrawable(R.drawable.ic_location_map) as BitmapDrawable
            // Scaled to a fixed 50×75 px without filtering, whatever the screen density.
            val icon = Bitmap.createScaledBitmap(iconDrawable.bitmap, 50, 75, false)

            googleMap?.let {
                // Each result adds a new marker, and earlier ones stay on the map.
                it.addMarker(MarkerOptions().position(LatLng(business.latitude, business.longitude)).icon(BitmapDescriptorFactory.fromBitmap(icon)))

                // The camera first jumps to the position, then animates to zoom 16 there.
                it.moveCamera(CameraUpdateFactory.newLatLng(LatLng(business.latitude, business.longitude)));
                it.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(business.latitude, business.longitude), 16f));
            }
        }
    }
}
