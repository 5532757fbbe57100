/*
 * Builds the party search filter form: it inflates a data-bound layout, attaches a price filter
 * view model, and fills two checkbox grids (music styles and dress codes) from a filter options
 * view model. Music style and dress code results arrive through observers created with the
 * fragment and its root view, after loading indicators are shown and submit() is called. The grid
 * adapters are passed into the price filter view model, and the fragment listens to the range
 * seekbar to update the price text.
 */
package com.velbelia.partyadvisor.activities.home

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ListAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.adapters.CheckItemAdapter
import app.search.filter.FilterOption
import app.filter.FilterOptionsViewModel
import app.databinding.FilterFormBinding
import app.pricefilter.FilterViewModelFactory
import app.pricefilter.PriceFilterViewModel
import app.session.observer.PartyInfoObserver
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.velbelia.partyadvisor.R
import com.velbelia.partyadvisor.utils.PartyApplication
import unnamed.FilterObserver

class HomeSearchActivityFragment : Fragment(), OnRangeSeekbarChangeListener {
    /**
     * Backing lists for the two adapters, which receive them when the adapters are created in
     * onCreateView.
     */
    private val musicTypes = ArrayList<FilterOption>()
    private val dressCodes = ArrayList<FilterOption>()

    lateinit var filters: PriceFilterViewModel
    private lateinit var filterService: FilterOptionsViewModel
    private lateinit var gridAdapter: CheckItemAdapter
    private lateinit var dressCodeAdapter: CheckItemAdapter
    /**
     * Passed to the seekbar through c() together with the start value below.
     */
    private val priceRangeLimit = 500
    private var priceRangeStart = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding: FilterFormBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_search, container, false)
        val rootView = binding.root
        // Throws if the fragment is not attached to an activity.
        val context = activity!!
        // The cast throws unless the host application is a PartyApplication.
        val application = activity?.application as PartyApplication

        // The provider keeps the model scoped to this fragment, so the factory only runs when no
        // instance exists yet.
        this.filters = ViewModelProviders.of(this, FilterViewModelFactory(context, PartyApplication.filters, application.eventRepository)).get(PriceFilterViewModel::class.java)
        this.filters.bindSeekbar(rootView.findViewById(R.id.price_range))

        binding.viewModel = filters
        // The activity, not the fragment, is the lifecycle owner for binding updates.
        binding.setLifecycleOwner(context)

        this.filterService = FilterOptionsViewModel(getContext())
        this.filterService.musicStyles.observe(this, FilterObserver(0, this, rootView))
        this.filterService.dressCodes.observe(this, FilterObserver(1, this, rootView))
        // Safe calls skip these indicators if the layout lacks them.
        rootView.findViewById<View>(R.id.loading)?.visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.loading_dress_code)?.visibility = View.VISIBLE
        this.filterService.submit()
        // Any failure below is logged and the partly set up view is still returned, so later steps
        // are skipped.
        try {
            val musicTypesGrid: GridView = rootView.findViewById(R.id.music_style_grid)
            gridAdapter = CheckItemAdapter(activity as Context, musicTypes)
            musicTypesGrid.setAdapter(gridAdapter)
            // Rows for the two-column grid: 7 items gives 4, and fitGridHeight sizes for one more
            // row, so 5.
            val height = Math.ceil(gridAdapter.getCount() / 2.0)
            fitGridHeight(musicTypesGrid, gridAdapter, height.toInt(), 10)

            val dressCodeList: GridView = rootView.findViewById(R.id.dress_code_list)
            dressCodeAdapter = CheckItemAdapter(activity as Context, dressCodes)
            dressCodeList.setAdapter(dressCodeAdapter)
            // Dress codes use one row per item and no margin.
            fitGridHeight(dressCodeList, dressCodeAdapter, dressCodeAdapter.getCount(), 0)

            // The adapters must be assigned above first, since reading an unset lateinit property
            // throws.
            filters.setMusicTypeFilter(gridAdapter)
            filters.setDressCodeFilter(dressCodeAdapter)

            filters.getFiltersLiveData().observe(this, PartyInfoObserver.INSTANCE)

            filters.priceText.value = getString(R.string.price_any)
            val rangeSeekbar: CrystalRangeSeekbar? = rootView?.findViewById(R.id.price_range)
            rangeSeekbar!!.c(priceRangeLimit)
            rangeSeekbar.e(priceRangeStart)
            // The listener is registered last, after the seekbar's limits are set.
            rangeSeekbar.setOnRangeSeekbarChangeListener(this)
        }catch (e: Exception){
            Log.e("HomeSearchFragment", e.message, e)
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun fitGridHeight(
        grid: AbsListView,
        gridAdapter: ListAdapter,
        height: Int,
        margin: Int
    ) {
        //check if list is empty
        if (height <= 0 || gridAdapter.isEmpty) {
            return
        }

        val gridWIdth = grid.width
        // With UNSPECIFIED mode the width imposes no constraint on the measured item.
        val widthSpec = MeasureSpec.makeMeasureSpec(gridWIdth, MeasureSpec.UNSPECIFIED)
        val item = gridAdapter.getView(0, null, grid)
        item.measure(widthSpec, MeasureSpec.UNSPECIFIED)

        val params = grid.layoutParams
        if (params != null) {
            // Sizes for one extra row: an item 40px tall with height 4 and margin 10 gives 40 * 5
            // + 10 = 210.
            params.height = item.measuredHeight * (height+1) + margin
            grid.layoutParams = params
            grid.requestLayout()
        }

        grid.invalidateViews()
        grid.refreshDrawableState()
    }

    override fun valueChanged(leftValue: Number?, rightValue: Number?) {
        // Missing values become 0, and the right thumb value is passed as the first argument.
        filters.updatePriceText(rightValue?.toInt() ?: 0, leftValue?.toInt() ?: 0)
    }

}
