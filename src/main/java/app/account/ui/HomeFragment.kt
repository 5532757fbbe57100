/*
 * A fragment that shows a scrolling list of events, wires four filter buttons, and reloads the
 * list when a date is picked. onCreateView inflates the layout, attaches the adapter and two
 * scroll listeners, takes the shared EventListViewModel from the application object, and observes
 * loading, events and loadingMore for the view's lifetime. It then calls filterByDate("") to start
 * the first fetch. A click either opens another activity or shows a date picker. The picked date
 * comes back through onDateSet, which formats it and calls filterByDate, which changes the shared
 * PartyApplication.filters before each load.
 */
package app.account.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EventAdapter
import app.event.InfiniteScrollListener
import app.event.viewmodel.EventListViewModel
import com.velbelia.partyadvisor.R
import com.velbelia.partyadvisor.activities.CitiesActivity
import com.velbelia.partyadvisor.activities.EventMapActivity
import com.velbelia.partyadvisor.activities.home.HomeSearchActivity
import com.velbelia.partyadvisor.utils.PartyApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The fragment passes itself as the click listener to the buttons and as the date callback to
 * DatePickerDialog.
 */
class HomeFragment : Fragment(), View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * The adapter starts with an empty list and is kept across view recreations because it belongs
     * to the fragment, not the view.
     */
    val eventAdapter = EventAdapter(arrayListOf())

    lateinit var eventListView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager

    // pagination
    var isLoading = false
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    var firstVisibleItem: Int = 0

    // manages event requests
    lateinit var eventRepository: EventListViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // set view listeners
        view.findViewById<View>(R.id.filter_date_button).setOnClickListener(this)
        view.findViewById<View>(R.id.filter_filters_button).setOnClickListener(this)
        view.findViewById<View>(R.id.filter_location_button).setOnClickListener(this)
        view.findViewById<View>(R.id.filter_map_button).setOnClickListener(this)
        MapsFragment()
        // display Event list
        eventListView = view.findViewById(R.id.events)
        eventListView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        eventListView.layoutManager = layoutManager
        eventListView.adapter = eventAdapter
        // Both listeners are registered, so each scroll event reaches both of them.
        eventListView.addOnScrollListener(InfiniteScrollListener(eventListView, eventAdapter))
        eventListView.addOnScrollListener(RecyclerScrollListener(this))

        // The fragment must be attached here: a null activity makes the cast to PartyApplication
        // fail.
        eventRepository =
            activity?.application.let { it as PartyApplication }.eventRepository

        // watch for loading changes, while this view lasts
        eventRepository.loading.observe(viewLifecycleOwner, EventStateObserver(0, this, view))
        // watch for results
        eventRepository.events.observe(viewLifecycleOwner, EventsObserver(this))
        // for pagination
        eventRepository.loadingMore.observe(viewLifecycleOwner, EventStateObserver(1, this, view))
        // fetch events
        filterByDate("")

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call makes this a no-op while viewCache is null.
        viewCache?.clear()
    }

    /**
     * Only the date field of the shared filters is overwritten, so any other filter values already
     * set stay in effect for this load.
     */
    fun filterByDate(date: String) {
        val filters = PartyApplication.filters
        filters.date = date
        eventRepository.loadEvents(filters)
    }

    override fun onClick(view: View?) {
        if (view != null) {
            val intent: Intent
            // The filters and location cases only assign the intent and reach startActivity below.
            // The map and date cases return early, and any other id is ignored.
            when (view.id) {
                R.id.filter_filters_button -> {
                    intent = Intent(activity, HomeSearchActivity::class.java)
                }
                R.id.filter_location_button -> {
                    intent = Intent(activity, CitiesActivity::class.java)
                }
                R.id.filter_map_button -> {
                    // The activity starts only while the fragment still has a host.
                    if (host != null) {
                        startActivity(Intent(activity, EventMapActivity::class.java), null)
                    }

                    return
                }
                R.id.filter_date_button -> {
                    // Without a context, no dialog is shown.
                    context?.let {
                        val calendar = Calendar.getInstance()
                        val datePickerDialog = DatePickerDialog(
                            it, this,
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                        // The minimum date is the current moment, so earlier days cannot be
                        // picked.
                        datePickerDialog.datePicker.minDate = calendar.timeInMillis
                        datePickerDialog.show()
                    }

                    return
                }
                else -> return
            }

            startActivity(intent, null)
        }
    }

    var viewCache: HashMap<Int, View>? = null

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Locale.ENGLISH keeps the digits in the formatted text independent of the device locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        // The picker's month is zero-based, like Calendar's, so it is passed on unchanged. The
        // time of day stays at the current time, but only the date part is formatted.
        calendar.set(year, month, dayOfMonth)
        val date = formatter.format(calendar.time)
        filterByDate(date)
    }
}
