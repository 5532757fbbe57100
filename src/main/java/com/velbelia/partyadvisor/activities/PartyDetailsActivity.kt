/*
 * Shows the details of one event and lets the user choose guest-list places, tickets or a table
 * for it. onCreate looks up the views, seeds the image pager from the intent extras and asks
 * EventDetailViewModel to load the event whose id comes from the "idEvent" extra. The view model's
 * LiveData observer then fills the text, price, rating, cover, map and the three groups of item
 * views. Each item view reports count changes to one of the three count callbacks, and these keep
 * only one row active at a time using the shared counters. A booking confirmation comes back
 * through onActivityResult, which posts the chosen ids and then, through submitTicketOrder, stores
 * the user's tickets and shows the result in a dialog.
 */
package com.velbelia.partyadvisor.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Explode
import android.transition.TransitionInflater
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velbelia.partyadvisor.R
import app.model.business.Business
import app.event.model.Event
import app.event.viewmodel.EventDetailViewModel
import app.account.ui.GalleryFragments
import app.model.PartyEntry
import app.model.Placeholder
import app.model.TicketBundle
import app.network.ApiClient
import com.velbelia.partyadvisor.utils.PartyApplication
import app.ui.handlers.BookingClickListener
import app.ui.handlers.EventNameClickListener
import app.ui.handlers.MapClickListener
import app.ui.items.ListTicketItemView
import app.ui.items.PurchaseTicketItemView
import app.ui.items.VipTicketItemView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.androidnetworking.interfaces.ParsedRequestListener
import com.androidnetworking.error.ANError
import com.androidnetworking.AndroidNetworking
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.ionicons.Ionicons
import java.util.ArrayList

class PartyDetailsActivity : AppCompatActivity(), OnMapReadyCallback, ListTicketItemView.ListCountListener, PurchaseTicketItemView.PurchaseCountListener, VipTicketItemView.VipCountListener, AppBarLayout.OnOffsetChangedListener{
    /**
     * The offset is 0 when the app bar is fully expanded and grows more negative as it collapses.
     * Past 400 pixels the close icon turns black, otherwise it is white: -401 gives black and -400
     * gives white. The drawable is rebuilt on every callback.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        if(i < -400){
            toolbar.navigationIcon = IconicsDrawable(this, Ionicons.Icon.ion_android_close).color(IconicsColor.colorRes(R.color.black)).actionBar()
        }else{
            toolbar.navigationIcon = IconicsDrawable(this, Ionicons.Icon.ion_android_close).color(IconicsColor.colorRes(R.color.white)).actionBar()
        }
    }

    /**
     * Bound with findViewById in onCreate. Reading any of these before that throws, because they
     * are lateinit.
     */
    internal lateinit var tv_mark: TextView
    internal lateinit var tv_detail_description: TextView
    internal lateinit var tv_details_bussiness_address: TextView
    internal lateinit var tv_price: TextView
    internal lateinit var scrollView: NestedScrollView
    internal lateinit var bookingButton: MaterialButton
    internal lateinit var mPager: ViewPager
    /**
     * Starts with the slide taken from the intent, and the event observer appends the venue images
     * to it.
     */
    internal lateinit var mPagerAdapter: SlideImagesAdapter
    /**
     * Set only in onMapReady.
     */
    internal var googleMap: GoogleMap? = null

    /**
     * Read from the "idEvent" extra, which defaults to 0. It is also the key for the lookup that
     * onMapReady falls back on.
     */
    @JvmField var eventId : Long = 0
    /**
     * The callbacks cap this at 9 and set it back to 0 once totalSelected reaches 0.
     */
    @JvmField var guestsSelected: Int = 0
    /**
     * Capped at 1, so at most one table can be selected.
     */
    @JvmField var vipsSelected: Int = 0
    /**
     * Capped at 9, like the guest counter.
     */
    @JvmField var ticketsSelected: Int = 0
    /**
     * The sum of the selections across all three groups. When it drops to 0, every row is unlocked
     * again.
     */
    private var totalSelected:Int = 0

    /**
     * One view per entry of event.lists, in the same order, so a callback's position indexes both
     * this list and event.lists.
     */
    private var guestViews: MutableList<ListTicketItemView>? = null
    /**
     * Written through setBusy. Nothing in this class reads it.
     */
    @JvmField var busy: Boolean = false
    /**
     * Set to false in onCreate and in resetBookingButton. If it is true when the event arrives,
     * the observer skips the booking listener and the item rows.
     */
    @JvmField var bookingDisabled: Boolean = false

    /**
     * Read from the "favourite" extra. When it is true, onBackPressed returns RESULT_OK with the
     * launching intent.
     */
    private var favourite = false
    /**
     * The event's business. The observer fills it, or onMapReady fills it from PartyApplication if
     * the map is ready first.
     */
    @JvmField var eventDetails : Business? = null
    private var ticketViews: MutableList<PurchaseTicketItemView>? = null
    private var vipViews: MutableList<VipTicketItemView>? = null
    /**
     * Read for request code 1 in onActivityResult. This class never assigns it.
     */
    @JvmField var ticketIds: Array<String>? = null
    /**
     * The id of the guest list whose count changed last.
     */
    @JvmField var selectedGuestId : Int = 0
    /**
     * The ticket and table callbacks share this field, so whichever group changed last decides the
     * value.
     */
    @JvmField var selectedTicketId: Long = 0
    /**
     * Sent as the only id when request code 3 is confirmed.
     */
    @JvmField var pendingName: String = ""
    /**
     * Created with this activity. Its event LiveData drives the whole detail screen.
     */
    private lateinit var eventDetailRepository: EventDetailViewModel
    @JvmField var event: Event? = null
    internal lateinit var tv_detail_name_party: TextView
    internal lateinit var tv_detail_name_disco: TextView
    internal lateinit var ll_background_rate: LinearLayout
    internal lateinit var toolbar: Toolbar
    /**
     * Found in onCreate but nullable. The observer dereferences them with !!, so the layout must
     * contain them.
     */
    internal var listsContainer: LinearLayout? = null
    internal var ticketsContainer: LinearLayout? = null
    internal var vipsContainer: LinearLayout? = null
    internal var vipTitle: TextView? = null
    internal var guestsTitle: TextView? = null
    internal var ticketsTitle: TextView? = null
    /**
     * The guest-list callback; add tells it whether the count went up. It records the list id,
     * enables only the touched list row and disables every ticket and table row, so selections
     * can't mix groups. Adding raises both counters while guestsSelected is below 9. Removing
     * lowers them while the total is above 0. Once the total reaches 0, every row gets its active
     * icons back, all rows are enabled again and the button returns to the plain ticket label.
     */
    override fun onCountChanged(minus: Int, add: Boolean, position: Int) {
        // The position is the index the observer gave ListTicketItemView, so it maps straight to
        // event.lists.
        selectedGuestId = event!!.lists!![position].id.toInt()
        for (i in guestViews!!.indices) {
            if (i != position) {
                (guestViews!![i]).setCountEnabled(false)
            } else {
                (guestViews!![i]).setCountEnabled(true)
            }
        }
        if(ticketViews!=null){
            for(i in ticketViews!!.indices){
                (ticketViews!![i]).setCountEnabled(false)
            }
        }
        if(vipViews!=null){
            for(i in vipViews!!.indices){
                (vipViews!![i]).setCountEnabled(false)
            }
        }
        if (add) {
            // At 8 an add gives 9. The next add changes neither the counters nor the label.
            if (guestsSelected < 9) {
                totalSelected++
                guestsSelected++
                bookingButton.setText(R.string.join_list)
            }
        } else {
            // The check is on totalSelected, and guestsSelected is lowered together with it.
            if (totalSelected > 0) {
                totalSelected--
                guestsSelected--
            }
            // The last selection was removed, so every group is unlocked.
            if (totalSelected == 0) {
                for (i in guestViews!!.indices) {
                    (guestViews!![i]).showActiveIcons()
                }
                if(ticketViews!=null){
                    for(i in ticketViews!!.indices){
                        (ticketViews!![i]).showActiveIcons()
                        (ticketViews!![i]).setCountEnabled(true)
                    }
                }
                if(vipViews!=null){
                    for(i in vipViews!!.indices){
                        (vipViews!![i]).showActiveIcons()
                        (vipViews!![i]).setCountEnabled(true)
                    }
                }
                bookingButton.setText(R.string.ticket)
            }
        }
        // The guest rows are enabled again whenever nothing is selected after this call.
        if (totalSelected == 0) {
            for (i in guestViews!!.indices) {
                (guestViews!![i]).setCountEnabled(true)
            }
        }
    }

    /**
     * The ticket callback, following the same locking rules as the guest one. The cap is 9
     * tickets, the label becomes buy_ticket, and when the total returns to 0 ticketsSelected is
     * forced to 0.
     */
    override fun onCountChanged2(amount: Int, add: Boolean, idx: Long) {
        // idx is the Long position that the observer passed to PurchaseTicketItemView. It is
        // turned back into an Int to index event.tickets.
        selectedTicketId = event!!.tickets!![idx.toInt()].id.toInt().toLong()
        for (i in ticketViews!!.indices) {
            if (i != idx.toInt()) {
                (ticketViews!![i]).setCountEnabled(false)
            } else {
                (ticketViews!![i]).setCountEnabled(true)
            }
        }
        if(guestViews!=null){
            for(i in guestViews!!.indices){
                (guestViews!![i]).setCountEnabled(false)
            }
        }
        if(vipViews!=null){
            for(i in vipViews!!.indices){
                (vipViews!![i]).setCountEnabled(false)
            }
        }

        if (add) {
            if (ticketsSelected < 9) {
                totalSelected++
                ticketsSelected++
                bookingButton.setText(R.string.buy_ticket)
            }
        } else {
            if (totalSelected > 0) {
                totalSelected--
                ticketsSelected--
            }
            if (totalSelected == 0) {
                // Makes sure the ticket counter ends at 0 together with the total.
                ticketsSelected = 0
                if(guestViews!=null){
                    for(i in guestViews!!.indices){
                        (guestViews!![i]).showActiveIcons()
                        (guestViews!![i]).setCountEnabled(true)
                    }
                }
                if(vipViews!=null){
                    for(i in vipViews!!.indices){
                        (vipViews!![i]).showActiveIcons()
                        (vipViews!![i]).setCountEnabled(true)
                    }
                }
                for (i in ticketViews!!.indices) {
                    (ticketViews!![i]).showActiveIcons()
                    (ticketViews!![i]).setCountEnabled(true)
                }
                bookingButton.setText(R.string.ticket)
            }
        }
        // When nothing is selected, only the ticket rows are enabled again here. The other groups
        // were already enabled in the branch above.
        if (totalSelected == 0) {
            for (i in ticketViews!!.indices) {
                (ticketViews!![i]).setCountEnabled(true)
            }
        }
    }

    /**
     * The table callback. It uses the same locking as the other two, but the cap is 1: the first
     * add takes vipsSelected from 0 to 1, and any further add is ignored until the table is
     * removed.
     */
    override fun onCountChanged(amount: Int, add: Boolean, idx: Long) {
        // The table's id goes into selectedTicketId, the same field the ticket callback writes.
        selectedTicketId = event!!.tables!![idx.toInt()].id.toInt().toLong()
        for (i in vipViews!!.indices) {
            if (i != idx.toInt()) {
                (vipViews!![i]).setCountEnabled(false)
            } else {
                (vipViews!![i]).setCountEnabled(true)
            }
        }
        if(guestViews!=null){
            for(i in guestViews!!.indices){
                (guestViews!![i]).setCountEnabled(false)
            }
        }
        if(ticketViews!=null){
            for(i in ticketViews!!.indices){
                (ticketViews!![i]).setCountEnabled(false)
            }
        }

        if (add) {
            // This single-table limit is what separates tables from the two groups capped at 9.
            if (vipsSelected < 1) {
                totalSelected++
                vipsSelected++
                bookingButton.setText(R.string.buy_vips)
            }
        } else {
            if (totalSelected > 0) {
                totalSelected--
                vipsSelected--
            }
            if (totalSelected == 0) {
                // Forces the table counter to 0 together with the total.
                vipsSelected = 0
                if(guestViews!=null){
                    for(i in guestViews!!.indices){
                        (guestViews!![i]).showActiveIcons()
                        (guestViews!![i]).setCountEnabled(true)
                    }
                }
                if(ticketViews!=null){
                    for(i in ticketViews!!.indices){
                        (ticketViews!![i]).showActiveIcons()
                        (ticketViews!![i]).setCountEnabled(true)
                    }
                }
                for (i in vipViews!!.indices) {
                    (vipViews!![i]).showActiveIcons()
                    (vipViews!![i]).setCountEnabled(true)
                }
                bookingButton.setText(R.string.ticket)
            }
        }
        if (totalSelected == 0) {
            for (i in vipViews!!.indices) {
                (vipViews!![i]).setCountEnabled(true)
            }
        }
    }

    /**
     * Request code 2 closes the activity whatever the result is. Codes 1 and 3 post a
     * confirmation. Any other request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            2 -> finish()
            // Only result code 1 confirms the booking: request 1 the tickets in ticketIds (set
            // before, otherwise the !! below throws), request 3 the table in pendingName.
            1, 3 -> if (resultCode == 1) {
                // The holder's id is sent as the "id" parameter.
                val holder = PartyApplication.getIdHolder(applicationContext)
                val ids = if (requestCode == 3) arrayOf(pendingName) else ticketIds!!
                // If the post fails, the failure dialog is shown. If it succeeds, the event is
                // saved and submitTicketOrder refreshes the stored tickets.
                val listener = object : ParsedRequestListener<Placeholder> {
                    override fun onError(anError: ANError) {
                        val error = anError.errorBody
                        showSignInFailedDialog()
                    }

                    override fun onResponse(response: Placeholder) {
                        PartyApplication.saveEvent(event, applicationContext)
                        submitTicketOrder()
                    }
                }

                // Builds a JSON-style array by hand. For ids a and b it gives ["a","b"], and an
                // empty array gives [].
                var ticketsStr = "["
                for (i in ids.indices) {
                    ticketsStr += "\"" + ids[i] + "\""
                    if (i < ids.size - 1) {
                        ticketsStr += ","
                    }
                }
                ticketsStr += "]"
                // A form-encoded POST whose response is parsed as Placeholder. Only the listener
                // above acts on it.
                AndroidNetworking.post("https://booking.example/api/book/ticket/conf").addHeaders("Authorization", "YOUR_API_KEY")
                        .addBodyParameter("id", holder.id)
                        .addBodyParameter("ids", ticketsStr)
                        .build()
                        .getAsObject(Placeholder::class.java, listener)
            }
        }
    }

    /**
     * Both the toolbar's up button and the three dialogs' OK buttons end up here.
     */
    override fun onBackPressed() {
        if (favourite) {
            setResult(Activity.RESULT_OK, intent)
        }
        // On API 21 and above, finishAfterTransition plays the exit transition before the activity
        // closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        } else {
            finish()
        }
    }

    /**
     * The steps run in this order: window features, layout, toolbar, pager, observer registration,
     * view lookups, and last the load request.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= 21) {
            val transition = Explode()
            // Window features must be requested before setContentView, which is why this comes
            // first.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.exitTransition = transition
        }

        setContentView(R.layout.activity_party_details)
        // The enter transition waits until supportStartPostponedEnterTransition is called.
        supportPostponeEnterTransition()
        bookingDisabled = false
        if (Build.VERSION.SDK_INT >= 21) {
            window.sharedElementEnterTransition = TransitionInflater.from(this).inflateTransition(R.transition.event_detail)
        }
        toolbar = findViewById(R.id.toolbar)
        // Starts white, which matches the expanded state that onOffsetChanged maps to white.
        toolbar.navigationIcon = IconicsDrawable(this, Ionicons.Icon.ion_android_close).color(IconicsColor.colorRes(R.color.white)).actionBar()

        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        // The safe call skips the listener if the layout has no app bar.
        appBarLayout?.addOnOffsetChangedListener(this)

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.title = ""

        // If the extras are missing, both stay empty, and the pager then starts with no slides.
        var imageUrl = ""
        var imageTitle = ""
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // The transition name is read only on API 21 and above. Otherwise the title is
                // empty.
                imageTitle = if (Build.VERSION.SDK_INT >= 21 && extras.getString("transitionName") != null) extras.getString("transitionName")!! else ""
                extras.getString("imageURL")?.let { url -> imageUrl = url }
            }
        }

        mPager = findViewById(R.id.pager)
        // The intent's image is the first slide, so it can be shown before the event loads.
        mPagerAdapter = SlideImagesAdapter(supportFragmentManager, imageUrl, imageTitle)
        mPager.adapter = mPagerAdapter

        eventDetailRepository = EventDetailViewModel(this)
        // Runs on every emission, and a null event is ignored. Each emission rebuilds the screen's
        // content from the new event.
        eventDetailRepository.event.observe(this, Observer { loadedEvent ->
            loadedEvent?.let { e ->
                event = e
                eventDetails = e.business

                // Appends venue images except the one equal to the intent's URL, so the first
                // slide isn't shown twice. Every image must have a non-null image field.
                eventDetails?.images?.takeIf { it.isNotEmpty() }?.let { images ->
                    mPagerAdapter.slideImages.addAll(images.filter { x -> x.image != mPagerAdapter.imageUrl }.map { y -> GalleryFragments.newInstance(y.image!!) }.toList())
                    // The pager only learns about the added slides through this call.
                    mPagerAdapter.notifyDataSetChanged()
                }


                event?.let {
                    // The cover appears only for a non-empty URL. Any error here is logged, so the
                    // rest of the screen still fills.
                    it.cover?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                        try {
                            findViewById<LinearLayout?>(R.id.cover_content)?.visibility = View.VISIBLE
                            val img : ImageView = findViewById(R.id.cover_img)!!

                            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(img)
                        } catch (e : Exception) {
                            Log.e("PartyDetailsActivity", e.message, e)
                        }
                    }

                    // Null or empty values fall back to the default given as the third argument.
                    setTextOrDefault(R.id.date_time, it.getFormattedDate(), "")
                    setTextOrDefault(R.id.dress_text, it.dressCode, getString(R.string.elegant))
                    // This text always starts with "+", so it is never empty and the default is
                    // never used.
                    setTextOrDefault(R.id.age_text, "+" + it.minAge, getString(R.string.plus_18))
                    setTextOrDefault(R.id.dj_text, it.getArtist(), getString(R.string.resident_dj))
                    // Shows only the first comma-separated style, so "house,techno" shows "house".
                    // Null or empty shows nothing.
                    setTextOrDefault(R.id.music_text, it.musicStyle.takeIf { !it.isNullOrEmpty() }?.let { s -> s.split(",".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()[0] }, "")
                    tv_detail_name_party.text = it.title
                    // With no lists and no tickets the price is "-". Any guest list makes it the
                    // free label, even if tickets exist. Otherwise it is the lowest ticket price
                    // found below.
                    if(it.lists.isNullOrEmpty() && it.tickets.isNullOrEmpty()) {
                        tv_price.text = "-"
                    } else if(!it.lists.isNullOrEmpty())
                        tv_price.text = resources.getString(R.string.party_details_price_free)
                    else {
                        var p = 0.0
                        for(i in 0 until it.tickets!!.size) {
                            // A price of 0.0 is skipped, and p stays 0.0 until a price is set.
                            // Prices [0, 15, 10] and [10, 0, 15] give 10, and the result is 0 only
                            // if every ticket is 0.
                            if(it.tickets!![i].price > 0 && (it.tickets!![i].price < p || p == 0.0))
                                p = it.tickets!![i].price
                        }

                        // display the lowest ticket price
                        tv_price.text =
                                if(p % 1 == 0.0) String.format(resources.getString(R.string.party_details_minimum_price), String.format("%.0f",p))
                                else String.format(resources.getString(R.string.party_details_minimum_price), String.format("%.1f", p))
                    }
                    // Shown with one decimal, so 4.0 shows "4.0". PartyApplication.rateBackground
                    // picks the badge background from the same value.
                    val mark = eventDetails!!.rating
                    tv_mark.text = String.format("%.1f", mark)
                    ll_background_rate.setBackgroundDrawable(PartyApplication.rateBackground(mark, this))
                    eventDetails?.let { b ->
                        b.title?.let { tv_detail_name_disco.text = it }
                        // Tapping the venue name opens the venue.
                        tv_detail_name_disco.setOnClickListener(EventNameClickListener(this))
                        tv_details_bussiness_address.text = b.address
                    }
                    // stops at the first list that is not external
                    for (i in 0 until it.lists!!.size) {
                        if (!it.lists!![i].isExternal) {
                            break
                        }
                    }
                    tv_detail_description.text = event!!.description
                }

                // Asks for the map on every emission. onMapReady then centres it on the venue.
                val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
                mapFragment!!.getMapAsync(this)

                val mapLayout: FrameLayout? = findViewById<CardView>(R.id.ll_map)
                if (mapLayout != null)
                    mapLayout.setOnClickListener(MapClickListener(this))

                // The lists, tickets and tables of the event must all be non-null here, because
                // each is read with !!.
                if (!bookingDisabled) {
                    bookingButton.setOnClickListener(BookingClickListener(this))

                    val detailButton = findViewById<LinearLayout>(R.id.ll_buttons_party_details)
                    // The button block is hidden only when there are neither tickets nor lists.
                    // Tables are not checked.
                    if ((event!!.tickets == null || event!!.tickets!!.isEmpty()) && (event!!.lists == null || event!!.lists!!.isEmpty())) {
                        detailButton.visibility = View.GONE
                    }



                    // Clearing the container and the view list first keeps a repeated emission
                    // from adding the rows twice.
                    listsContainer!!.removeAllViews()
                    guestViews = ArrayList()
                    val listsSize = event!!.lists!!.size
                    for (i in 0 until listsSize) {
                        val list = event!!.lists!![i]
                        // The index i is what onCountChanged later receives as its position.
                        val listView = ListTicketItemView(this, list, i)
                        listView.setListener(this)
                        listsContainer!!.addView(listView)
                        guestViews!!.add(listView)
                    }
                    if (guestViews!!.isNotEmpty()) {
                        // The section title is shown only when the group has rows.
                        guestsTitle!!.visibility = View.VISIBLE
                    }

                    ticketsContainer!!.removeAllViews()
                    ticketViews = ArrayList()
                    val ticketsSize = event!!.tickets!!.size
                    for (i in 0 until ticketsSize) {
                        val ticket = event!!.tickets!![i]
                        // The index is passed as a Long, and onCountChanged2 turns it back into an
                        // Int.
                        val ticketView = PurchaseTicketItemView(this, ticket, i.toLong())
                        ticketView.setListener(this)
                        ticketsContainer!!.addView(ticketView)
                        ticketViews!!.add(ticketView)
                    }
                    if (ticketViews!!.isNotEmpty()) {
                        ticketsTitle!!.visibility = View.VISIBLE
                    }
                    vipsContainer!!.removeAllViews()
                    vipViews = ArrayList()
                    val tablesSize = event!!.tables!!.size
                    for (i in 0 until tablesSize) {
                        val table = event!!.tables!![i]
                        // The same index scheme lets the table callback find its entry in
                        // event.tables.
                        val vipView = VipTicketItemView(this, table, i.toLong())
                        vipView.setListener(this)
                        vipsContainer!!.addView(vipView)
                        vipViews!!.add(vipView)
                    }
                    if (vipViews!!.isNotEmpty()) {
                        vipTitle!!.visibility = View.VISIBLE
                    }
                }

            }
        })

        // These lookups come after observe but before loadEvent. LiveData delivers only once the
        // activity has started, so the observer finds them bound.
        tv_detail_name_party = findViewById(R.id.tv_detail_name_party)
        tv_detail_name_disco = findViewById(R.id.tv_detail_name_disco)
        tv_mark = findViewById(R.id.tv_mark)
        ll_background_rate = findViewById(R.id.ll_background_rate)
        tv_detail_description = findViewById(R.id.tv_detail_description)
        tv_details_bussiness_address = findViewById(R.id.tv_details_bussiness_address)
        tv_price = findViewById(R.id.tv_price)
        scrollView = findViewById(R.id.sv_event_details)

        bookingButton = findViewById(R.id.bookingButton)
        listsContainer = findViewById(R.id.ll_viewLists_party_details)
        val buyTicketsTitle: TextView? = findViewById(R.id.tv_buy_tickets)
        ticketsContainer = findViewById(R.id.ll_viewTickets_party_details)
        vipsContainer = findViewById(R.id.ll_viewVips_party_details)

        vipTitle = findViewById(R.id.tv_vip_title)
        guestsTitle = findViewById(R.id.tv_guests_title)
        ticketsTitle = findViewById(R.id.tv_tickets_title)


        // Defaults to 0 if the extra is missing.
        eventId = getIntent().getLongExtra("idEvent", 0)
        favourite = getIntent().getBooleanExtra("favourite", false)
        // Starts the load whose result reaches the observer registered above.
        eventDetailRepository.loadEvent(eventId)
    }

    /**
     * Centres the map on the venue: it moves there first and then animates to zoom 16. If the
     * observer has not yet set eventDetails, it takes the event and business from PartyApplication
     * using eventId.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        if (eventDetails == null) {
            event = PartyApplication.getEventById(eventId)
            eventDetails = PartyApplication.getBusiness(event)
        }
        this.googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(eventDetails!!.latitude,
                eventDetails!!.longitude)))
        this.googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(
                LatLng(eventDetails!!.latitude, eventDetails!!.longitude), 16f))
    }

    /**
     * The dialog can be cancelled, which is the AlertDialog default. Its OK button closes the
     * dialog and leaves through onBackPressed.
     */
    fun showSignInFailedDialog() {
        val bookingFailureFragment = AlertDialog.Builder(this)
        bookingFailureFragment.setTitle(R.string.sign_in_alert_unsuccesful_title)
        bookingFailureFragment.setMessage(R.string.sign_in_alert_unsuccesful)
        bookingFailureFragment.setPositiveButton(android.R.string.ok) { dialog, which ->
            dialog.dismiss()
            onBackPressed()
        }
        val dialog = bookingFailureFragment.create()
        dialog.show()
    }

    /**
     * This dialog can't be cancelled, so OK, which leaves through onBackPressed, is the only way
     * out.
     */
    private fun showBookingSuccessDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.ticket_buy_alert_title)
        builder.setMessage(getString(R.string.sign_in_alert_succesful))
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            dialog.dismiss()
            onBackPressed()
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Shows a ticket error whose button also leaves through onBackPressed.
     */
    fun showTicketErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.error_ticket_title)
        builder.setMessage(R.string.error_ticket_message)
        builder.setPositiveButton(R.string.error_ticket_button) { dialog, which ->
            dialog.dismiss()
            onBackPressed()
        }
        builder.create().show()
    }

    /**
     * Casts the view to TextView and sets s, or d when s is null or empty. The let block only
     * supplies d.
     */
    fun setTextOrDefault(id: Int, s : String?, d : String?) {
        (findViewById<View>(id) as TextView).text = s?.takeIf { it.isNotEmpty() } ?: let {
            d
        }
    }

    /**
     * Fetches the user's lists. Either way the booking button is reset. On failure the failure
     * dialog is shown. On success the lists and event are stored, the bookings view model is
     * refreshed if there is one, and a success dialog that can't be cancelled is shown.
     */
    fun requestTicketPurchase() {
        ApiClient.fetchLists(PartyApplication.getIdHolder(this), object: ParsedRequestListener<List<PartyEntry>> {
            override fun onError(anError: ANError) {
                resetBookingButton()
                showSignInFailedDialog()
            }

            override fun onResponse(response: List<PartyEntry>) {
                PartyApplication.saveLists(response, applicationContext)
                PartyApplication.saveEvent(event, applicationContext)
                resetBookingButton()
                PartyApplication.bookingsViewModel?.refresh()

                val bookingSuccessFragment = AlertDialog.Builder(this@PartyDetailsActivity)
                bookingSuccessFragment.setTitle(R.string.sign_in_alert_title)
                val sign_in_alert = getString(R.string.sign_in_alert_succesful)
                bookingSuccessFragment.setMessage(sign_in_alert)
                bookingSuccessFragment.setPositiveButton(android.R.string.ok) { dialog, which ->
                    dialog.dismiss()
                    onBackPressed()
                }
                val dialog = bookingSuccessFragment.create()
                dialog.setCancelable(false)
                dialog.show()
            }
        })
    }

    /**
     * Called after a confirmed booking. It stores the user's tickets and the event, then shows the
     * success dialog. Failures are logged and show the failure dialog.
     */
    fun submitTicketOrder() {
        ApiClient.fetchTickets(PartyApplication.getIdHolder(this), object : ParsedRequestListener<List<TicketBundle>> {
            override fun onError(anError: ANError) {
                Log.d("Ticket service", "ERROR ${anError.errorBody}")
                showSignInFailedDialog()
            }

            override fun onResponse(response: List<TicketBundle>) {
                PartyApplication.saveTickets(response, applicationContext)
                PartyApplication.saveEvent(event, applicationContext)
                showBookingSuccessDialog()
            }
        })
    }

    fun getBookingButton(): MaterialButton {
        return bookingButton
    }

    /**
     * Only stores the flag.
     */
    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun getScrollView(): NestedScrollView {
        return scrollView
    }

    /**
     * Re-enables booking, clears the button icon and sets the tickets label. This is a different
     * string from the ticket label the count callbacks restore.
     */
    fun resetBookingButton() {
        this.bookingDisabled = false
        bookingButton.setIcon(null)
        bookingButton.text = getString(R.string.tickets)
    }

    /**
     * The toolbar's up button behaves like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Holds the slide fragments in a list. getItem returns the stored instance at that position,
     * and with this behaviour only the visible page is resumed.
     */
    inner class SlideImagesAdapter(fm: FragmentManager, val imageUrl : String?, val imageTitle : String?) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

        val slideImages = ArrayList<Fragment>()

        /**
         * Seeds the first slide from the intent's URL and title. A null or empty URL adds no
         * slide.
         */
        init {
            imageUrl?.takeIf { it.isNotEmpty() }?.let {
                slideImages.add(GalleryFragments.newInstance(it, imageTitle ?: ""))
            }
        }

        override fun getCount(): Int {
            return slideImages.size
        }

        override fun getItem(position: Int): Fragment {
            return slideImages[position]
        }
    }
}
