/*
 * Hosts the home screen: a three-page ViewPager whose pages are mirrored by toolbar buttons for
 * profile, logo and a gift-icon right tab. Both a tap on a button and a swipe end in selectTab.
 * selectTab moves the pager, slides the toolbar sideways by a screen-derived offset and swaps each
 * icon between its highlighted and regular drawable. The navigating flag is raised by selectTab
 * and cleared only when the pager reports an idle scroll state; isNavigating exposes it. Back from
 * the profile page returns to the middle home page.
 */
package com.velbelia.partyadvisor.activities

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import app.account.ui.AccountFragment
import app.account.ui.RegisterPagerAdapter
import app.ui.handlers.ToolbarScrollListener
import app.pack.model.PackRepository
import com.velbelia.partyadvisor.R
import com.velbelia.partyadvisor.utils.LocationService
import com.velbelia.partyadvisor.utils.PartyApplication
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.typeicons.Typeicons

class HomeActivity : AppCompatActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Maps each toolbar ImageView id to its regular, not highlighted, drawable; selectTab restores
     * these on each icon that isn't the current tab.
     */
    class IconMap: HashMap<Int, Int>() {
        init {
            put(R.id.logo, R.drawable.ic_min_logo_black)
            put(R.id.profile, R.drawable.ic_home_profile)
        }
    }

    private lateinit var pager: ViewPager
    private lateinit var homeStatePagerAdapter: RegisterPagerAdapter
    lateinit var toolbarContainer: RelativeLayout

    private val settings = PackRepository.INSTANCE
    /**
     * Built at field initialisation with the activity as its context, then registered as a
     * lifecycle observer in onCreate.
     */
    private val locationService: LocationService = LocationService(this)

    /**
     * Two tinted copies of the same gift icon, built once in onCreate: the accent copy marks the
     * right tab as selected, and the regular copy is used for every other tab.
     */
    private lateinit var rightAccentDrawable: Drawable
    private lateinit var rightRegularDrawable: Drawable

    private val icons = IconMap()
    /**
     * Page index to tab id: page 0 is profile, 1 is the logo/home page and 2 is the right tab.
     * onPageSelected relies on this order.
     */
    private val tabIds = arrayOf(R.id.profile, R.id.logo_container, R.id.rightContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        lifecycle.addObserver(locationService)
        PartyApplication.loadBusinesses(this)
        pager = findViewById(R.id.view_pager_container)
        toolbarContainer = findViewById(R.id.toolbar_container)
        val logo = findViewById<LinearLayout>(R.id.logo_container)
        val profileImage = findViewById<ImageView>(R.id.profile)

        val accentDrawable = IconicsDrawable(this, Typeicons.Icon.typ_gift)
        accentDrawable.color(IconicsColor.colorRes(R.color.colorPrimary))
        rightAccentDrawable = accentDrawable
        val regularDrawable = IconicsDrawable(this, Typeicons.Icon.typ_gift)
        regularDrawable.color(IconicsColor.colorRes(R.color.textColor))
        rightRegularDrawable = regularDrawable

        findViewById<ImageView>(R.id.rightButton)?.apply {
            setImageDrawable(IconicsDrawable(context, Typeicons.Icon.typ_gift))
        }

        homeStatePagerAdapter = RegisterPagerAdapter(supportFragmentManager)

        // getMargin returns a pixel dimension, which is passed through applyDimension as a dp
        // value before it goes to the scroll listener.
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getMargin(), resources.displayMetrics)

        pager.apply {
            adapter = homeStatePagerAdapter
            // The adapter is reset to its home state before the pager opens on the middle page.
            RegisterPagerAdapter.COMPANION.resetHome()
            currentItem = 1
            addOnPageChangeListener(this@HomeActivity)
            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // toolbar scroll handling.
            if (Build.VERSION.SDK_INT >= 23) {
                setOnScrollChangeListener(ToolbarScrollListener(this@HomeActivity, margin))
            }
        }

        profileImage.apply {
            isClickable = true
            setOnClickListener(this@HomeActivity)
        }

        logo.setOnClickListener(this)
        findViewById<View>(R.id.rightContainer)?.setOnClickListener(this)
    }

    private var navigating = false

    /**
     * Shared by clicks and page swipes. An id matching no branch still resets both icons and the
     * right button to their regular drawables.
     */
    private fun selectTab(tab: Int) {
        navigating = true
        var highlighted = -1
        var right = rightRegularDrawable
        when(tab) {
            R.id.logo_container -> {
                RegisterPagerAdapter.COMPANION.resetHome()
                // Home sits at page 1, with the toolbar back at zero translation.
                switchTab(1, 0.0f)
                highlighted = R.id.logo
                (findViewById<View>(R.id.logo) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_min_logo_red))
            }
            R.id.profile -> {
                val tabField = RegisterPagerAdapter.COMPANION.profileIndex()
                // The profile page index comes from the adapter, and the toolbar slides right by
                // the positive offset.
                switchTab(tabField, getTabOffset())
                // If the first page is an AccountFragment whose view exists, it is scrolled back
                // to the top, so reopening profile never lands mid-scroll.
                val registerPage = homeStatePagerAdapter.pages.firstOrNull()

                if (registerPage is AccountFragment) {
                    registerPage.view?.findViewById<NestedScrollView>(R.id.scroll)?.scrollTo(0,0)
                }

                highlighted = R.id.profile
                (findViewById<View>(R.id.profile) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_home_profile_red))
            }
            R.id.rightContainer -> {
                // The right tab fetches the pack each time it is selected, then slides the toolbar
                // left by the same distance the profile tab slides it right.
                settings.fetchPack(this)
                RegisterPagerAdapter.COMPANION.markRightTab()
                switchTab(2, -1 * getTabOffset())
                right = rightAccentDrawable
            }
        }

        findViewById<ImageView>(R.id.rightButton)?.apply {
            setImageDrawable(right)
        }

        // Skips the highlighted icon, which its branch above already set to the red variant; with
        // the right tab selected, highlighted stays -1 and both icons return to regular.
        icons.forEach { (key, value) ->
            val icon = findViewById<ImageView>(key)
            if (highlighted != key) {
                icon.setImageDrawable(resources.getDrawable(value))
            }
        }
    }

    /**
     * Offset = half the display width − 50 dp + half the margin dimension, converted as dp.
     * Example at density 2 on a 1080-px-wide screen with a margin of 16: 540 − 100 + 32/2 = 456
     * px.
     */
    private fun getTabOffset(): Float {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val size = windowManager?.let {
            Point().also { s -> it.defaultDisplay.getSize(s) }
        }
        // If the window manager is unavailable, the width part stays 0 and only the margin term
        // remains.
        var sum = 0.0f

        size?.let {
            // Float division keeps the half pixel: a 1081-px-wide display gives 540.5 before
            // 50 dp is subtracted.
            sum = it.x / 2.toFloat()
            sum -= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, resources.displayMetrics)
        }
        var margin = 0.0f
        try {
            margin = this.resources.getDimension(R.dimen.margin)
        } catch (e: Exception) {
            // The margin stays 0 when the dimension can't be read
        }
        sum += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, resources.displayMetrics) / 2
        return sum
    }

    /**
     * Flips the sign for a negative index: signedOffset(-1, 456f) gives -456f, and any index of 0
     * or more returns the offset unchanged.
     */
    fun signedOffset(tabIndex: Int, offset: Float): Float {
        return if (tabIndex < 0) -1 * offset else offset
    }

    override fun onBackPressed() {
        // From the profile page, back returns to the home page instead of leaving
        val onProfile = pager.currentItem == RegisterPagerAdapter.COMPANION.profileIndex()
        if (onProfile) {
            RegisterPagerAdapter.COMPANION.resetHome()
            pager.currentItem = 1
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        selectTab(view.id)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Only the idle state ends navigation, so navigating stays true through the dragging and
        // settling that follow a tab switch.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.navigating = false
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * The page changes at once while the toolbar translation animates over 300 ms. The offset is
     * absolute, so repeated calls with the same value don't accumulate.
     */
    fun switchTab(position: Int, offset: Float) {
        pager.currentItem = position
        toolbarContainer.animate()?.translationX(offset)?.duration = 300
    }

    override fun onPageSelected(position: Int) {
        // Positions past the end of tabIds are ignored; a swipe to page 0 runs the same profile
        // branch as tapping the profile icon.
        if (this.tabIds.size > position) {
            this.selectTab(this.tabIds[position])
        }
    }

    fun isNavigating(): Boolean {
        return this.navigating
    }

    /**
     * Returns the margin dimension in pixels, or 0 if it can't be read.
     */
    fun getMargin(): Float {
        var sum = 0.0f
        try {
            sum = this.resources.getDimension(R.dimen.margin)
        } catch (e: Exception) {
            // Falls back to 0 when the dimension can't be read
        }
        return sum
    }
}
