/*
 * Shows a venue's details screen. It looks up a Business by the id passed in the launching intent,
 * then fills in the name, a localized description and the rating, centers an embedded map on the
 * venue's coordinates and pages through its images. The map callback and the pager adapter both
 * read the business field loaded in onCreate, and onMapReady repeats the lookup if that field is
 * still null. Button clicks go through one listener class keyed by an action constant, which casts
 * its target back to this activity.
 */
package com.velbelia.partyadvisor.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.account.ui.GalleryFragments
import app.model.business.Business
import com.velbelia.partyadvisor.R
import com.velbelia.partyadvisor.utils.PartyApplication
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class DiscoDetailsActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var tvDetailNameDisco: TextView
    private lateinit var tvMark: TextView
    private lateinit var tvDetailDescription: TextView
    private var businessId: Long = 0
    private var business: Business? = null
    private var pageCount: Int = 0
    private var pagerAdapter: PagerAdapter? = null
    private var pager: ViewPager? = null

    private var googleMap: GoogleMap? = null

    private lateinit var llBackgroundRate: LinearLayout

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // If the lookup in onCreate found nothing, the lookup is tried once more here; if it is
        // still null, the !! below throws a NullPointerException.
        if (business == null) {
            business = PartyApplication.getBusiness(businessId)
        }
        val sidney = LatLng(business!!.latitude, business!!.longitude)
        // moveCamera jumps to the point at the current zoom, then animateCamera zooms in to level
        // 16 around the same point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(sidney))
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sidney, 16f))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disco_details)

        tvDetailNameDisco = findViewById(R.id.tv_detail_name_disco)
        tvDetailDescription = findViewById(R.id.tv_detail_description)
        tvMark = findViewById(R.id.tv_mark)
        llBackgroundRate = findViewById(R.id.ll_background_rate)

        // A missing extra gives id 0, and that id is still passed to getBusiness.
        businessId = intent.getLongExtra("idBussiness", 0)
        business = PartyApplication.getBusiness(businessId)
        business?.let { business ->

            tvDetailNameDisco.text = business.title
            // The description stays hidden unless the chosen text is non-empty. A Spanish locale
            // reads descriptionEs, and every other locale reads descriptionEn.
            tvDetailDescription.visibility = View.GONE

            (if (Locale.getDefault().language == "es") business.descriptionEs else business.descriptionEn)?.let { text ->
                if(text.length > 0) {
                    tvDetailDescription.text = text
                    tvDetailDescription.visibility = View.VISIBLE
                }
            }

            // One decimal, formatted in the default locale. For example, a rating of 3.75 shows as
            // "3.8", or as "3,8" where the locale uses a comma.
            tvMark.text = String.format("%.1f", business.rating)
            llBackgroundRate.setBackgroundDrawable(
                PartyApplication.rateBackground(business.rating, this)
            )
        }

        // The !! throws if the layout has no fragment with this id. getMapAsync later calls back
        // into onMapReady.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        (findViewById<View>(R.id.iv_back_button) as ImageView).setOnClickListener(
            ActionClickListener(
                Companion.BACK_BUTTON,
                this
            )
        )

        // There is always at least one page, so a venue with no images still shows one empty
        // gallery page; otherwise there is one page per image.
        pageCount = 1
        business?.also { currentBusiness ->
            val images = currentBusiness.images
            if(!images.isNullOrEmpty()) {
                pageCount = images.size
            }
        }
        pager = findViewById<View>(R.id.pager) as ViewPager
        pagerAdapter = PhotoPagerAdapter(supportFragmentManager)
        pager!!.adapter = pagerAdapter


        findViewById<LinearLayout>(R.id.ll_map)?.setOnClickListener(
            ActionClickListener(
                Companion.MAP_BUTTON, this
            )
        )
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.animator.no_anim, R.animator.slide_out_down)
    }


    /**
     * The target must be a DiscoDetailsActivity, or the casts fail; any action value other than
     * the two constants throws.
     */
    class ActionClickListener(var action: Int, var target: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (this.action) {
                Companion.BACK_BUTTON -> {
                    (this.target as DiscoDetailsActivity).onBackPressed()
                }
                Companion.MAP_BUTTON -> with((this.target as DiscoDetailsActivity)) {
                    var i = Intent(this@with, MapsActivity::class.java)
                    // This is the same extra key that onCreate reads, so MapsActivity receives the
                    // same business id.
                    i.putExtra("idBussiness", businessId)
                    startActivity(i)
                }
                else -> throw  NullPointerException()
            }
        }
    }

    inner class PhotoPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
    ) {
        override fun getCount(): Int {
            // pageCount is set in onCreate before the adapter is attached to the pager.
            return pageCount
        }
        override fun getItem(position: Int): Fragment {
            business?.also { currentBusiness ->
                val images = currentBusiness.images
                // A position with no matching image, such as the single page of an image-less
                // venue, gets an empty gallery fragment.
                if(images != null && images.size > position) {
                    return GalleryFragments.newInstance(images[position].image)
                }
            }
            return GalleryFragments.newInstance()
        }
    }

    companion object {
        /**
         * These values only tell the two actions apart inside ActionClickListener.
         */
        const val BACK_BUTTON = 1
        const val MAP_BUTTON = 0
    }

}
